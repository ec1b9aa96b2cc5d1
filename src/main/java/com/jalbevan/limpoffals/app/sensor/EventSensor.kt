/*
 * Events reporting Bluetooth or GPS turning on (true) or off (false).
 */
package com.jalbevan.limpoffals.app.sensor

sealed class EventSensor {
    class BluetoothStateChanged(val state: Boolean) : EventSensor()
    class GpsStateChanged(val state: Boolean) : EventSensor()
}
