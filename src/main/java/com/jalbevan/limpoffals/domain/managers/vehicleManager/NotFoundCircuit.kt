/*
 * Error for an unknown circuit id; the default message embeds that id.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

class NotFoundCircuit (
    id:String,
    message:String = "There is no airbag with this id($id)"
): ComVehicleException(message)
