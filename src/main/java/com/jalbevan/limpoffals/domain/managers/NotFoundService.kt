/*
 * Sensor manager error rather than transport, with a default unknown-sensor message.
 */
package com.jalbevan.limpoffals.domain.managers

class NotFoundService(message:String = "Unknown sensor") :SensorManagerException(message)
