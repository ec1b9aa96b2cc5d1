/*
 * Error for an unselected vehicle type; callers may replace the message.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

open class EmptyVehicleType (
        message:String = "Vehicle type not selected"
        ): ComVehicleException(message)
