/*
 * Error for an axle id that matches no axle; the default message leaves out the id.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

class NotFoundAxle (
        message:String = "Axis with this id does not exist"
        ): ComVehicleException(message)
