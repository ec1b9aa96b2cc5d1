/*
 * Base exception for vehicle setup errors; the subclasses supply default messages.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

open class ComVehicleException(message:String): Exception(message)
