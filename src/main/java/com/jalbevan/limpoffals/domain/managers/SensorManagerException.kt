/*
 * Open exception type for sensor manager errors, carrying only a message.
 */
package com.jalbevan.limpoffals.domain.managers

open class SensorManagerException(message:String):Exception(message) {
}
