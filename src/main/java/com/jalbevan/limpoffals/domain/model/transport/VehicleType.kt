/*
 * Lists vehicle types, TRUCK and VAN, plus the EMPTY value Vehicle starts with.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class VehicleType {
    TRUCK, VAN, EMPTY
}
