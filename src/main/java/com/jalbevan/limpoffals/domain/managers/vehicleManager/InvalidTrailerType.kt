/*
 * Error when a trailer's type does not fit its vehicle; it stays open for subclassing.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

open class InvalidTrailerType(
    message:String = "Trailer type does not match the transport" //неправильный тип трейлера
): ComVehicleException(message)
