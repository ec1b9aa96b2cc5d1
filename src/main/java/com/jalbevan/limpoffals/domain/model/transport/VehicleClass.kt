/*
 * Lists vehicle classes, TRUCK and VAN, plus an EMPTY entry.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class VehicleClass {
    EMPTY, TRUCK, VAN
}
