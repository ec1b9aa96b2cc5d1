/*
 * Models one Bluetooth pressure sensor whose raw frame in sourceData is parsed into ALSensorData
 * on each read and never stored. copy keeps the cached id, the role and the frame, while clone
 * starts blank. toString and getOrder both trigger a fresh parse.
 */
package com.jalbevan.limpoffals.domain.model.sensors

import java.text.SimpleDateFormat

class ALSensor(name: String, mac: String) : BluetoothSensor(name, mac), Cloneable {

    override fun readData(): ALSensorData {
        // A new DataProcessor is built on each call, so parsing keeps no state between reads.
        val data_processor = DataProcessor()
        // Id and role are cached on the first read of a filled frame; later reads never refresh
        // them, and a read before any frame arrives leaves them unset.
        val sensorData = data_processor.processData(sourceData)
        if (idSensor == "" && sourceData.isNotEmpty()) {
            idSensor = sensorData.id
            role = sensorData.role
        }
        return sensorData
    }

    /**
     * The copy points to the same frame array, so later writes into that array show up in both
     * sensors.
     */
    override fun copy(): ALSensor {
        val sensor = ALSensor(this.name, this.mac)
        sensor.idSensor = idSensor
        sensor.sourceData = sourceData
        sensor.role = role
        return sensor
    }
    /**
     * Only name and mac are carried over; id, role and frame stay at their defaults.
     */
    override fun clone(): Sensor {
        return ALSensor(this.name, this.mac)
    }

    override fun toString(): String {
        val formatter = SimpleDateFormat("HH:mm:ss.SSS")
        // Shows the millisecond stamp as time of day only, in the default time zone.
        val tmpDate = formatter.format(lastOnlineTimeStamp)
        // Printing parses the frame and can cache id and role as a side effect.
        return "ALSensor:\n" +
                "name: $name\n" +
                "mac: $mac\n" +
                "role: $role\n" +
                "idSensor: $idSensor\n" +
                "rssi: $rssi\n" +
                "lastOnlineTimeStamp: ${tmpDate}\n" +
                "status: $status\n" +
                "sensorData:\n" +
                readData()
    }

    /**
     * Returns 1 when the role parsed from the frame matches order and 2 otherwise; for example,
     * order SLAVE with a SLAVE frame gives 1.
     */
    fun getOrder(order:SensorRole):Int {
        if (order == SensorRole.MASTER) {
            return when (this.readData().role) {
                SensorRole.MASTER -> 1
                SensorRole.SLAVE -> 2
            }
        } else {
            return when (this.readData().role) {
                SensorRole.MASTER -> 2
                SensorRole.SLAVE -> 1
            }
        }
    }
}
