/*
 * Error for an unselected trailer type; callers may replace the message.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

open class EmptyTrailerType(
    message:String = "Trailer type not selected"
): ComVehicleException(message)
