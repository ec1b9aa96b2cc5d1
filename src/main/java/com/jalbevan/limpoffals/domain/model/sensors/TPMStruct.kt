/*
 * Holds the [start, end) byte ranges used to read battery, pressure and temperature from a frame
 * body.
 */
package com.jalbevan.limpoffals.domain.model.sensors

data class TPMStruct(
    val batteryRange: AddressArray,
    val pressureRange: AddressArray,
    val temperatureRange: AddressArray,
    val defectRange: AddressArray
)
