/*
 * Holds two fixed demo lists of five ALSensor entries each; the entries differ only in signal
 * strength and online status, and have empty names, ids and source bytes.
 */
package com.jalbevan.limpoffals.domain.demoMode

import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus

class DemoModeConst {
    /**
     * All five sensors are ONLINE, with rssi from -90 to -60; each DemoModeConst instance builds
     * its own mutable list.
     */
    val listDemo2 = arrayListOf(
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -75
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -80
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -90
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -60
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -75
            status = SensorStatus.ONLINE
        }
    )

    /**
     * Same shape as listDemo2, except that the first entry is OFFLINE; the other four are ONLINE,
     * with rssi from -90 to -70.
     */
    val listDemo3 = arrayListOf(
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -65
            status = SensorStatus.OFFLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -75
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -70
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -90
            status = SensorStatus.ONLINE
        },
        ALSensor("", "").apply {
            idSensor = ""
            sourceData = byteArrayOf()
            rssi = -80
            status = SensorStatus.ONLINE
        }
    )
}
