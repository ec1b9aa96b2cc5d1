/*
 * Base for Bluetooth sensors that holds the fixed name and mac plus mutable link state: signal
 * strength, last event time, id, status, role and the raw frame.
 */
package com.jalbevan.limpoffals.domain.model.sensors

abstract class BluetoothSensor(
    val name: String,
    val mac: String
) : Sensor {
    var rssi = 0
    var lastOnlineTimeStamp = 0L    //время срабатывания последнего события (мс)
    var idSensor :String = ""
    var status: SensorStatus = SensorStatus.SEARCH
    var role: SensorRole = SensorRole.SLAVE


    /**
     * Starts empty, and ALSensor treats an empty array as no frame received yet.
     */
    var sourceData: ByteArray = ByteArray(0)
}
