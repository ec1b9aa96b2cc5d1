/*
 * Groups the frame position of each field, one AddressArray per value, including a defect range.
 */
package com.jalbevan.limpoffals.domain.model.sensors

data class AlsStruct(
    val roleRange: AddressArray,
    val idRange: AddressArray,
    val batteryRange: AddressArray,
    val pressureRange: AddressArray,
    val temperatureRange: AddressArray,
    val defectRange: AddressArray
)
