/*
 * Groups four AddressArray ranges: device type, role, id and body.
 */
package com.jalbevan.limpoffals.domain.model.sensors

data class VAStruct(
    val deviceTypeRange: AddressArray,
    val roleRange: AddressArray,
    val idRange: AddressArray,
    val bodyRange: AddressArray,
)
