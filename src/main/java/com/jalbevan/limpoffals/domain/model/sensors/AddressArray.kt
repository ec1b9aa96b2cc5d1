/*
 * A start and end pair that marks where one field sits in a frame.
 */
package com.jalbevan.limpoffals.domain.model.sensors

data class AddressArray(
    val start: Int,
    val end: Int
)
