/*
 * Sensor contract: readData returns a SensorData, and copy returns another Sensor.
 */
package com.jalbevan.limpoffals.domain.model.sensors

interface Sensor {
    fun readData():SensorData
    fun copy():Sensor
}
