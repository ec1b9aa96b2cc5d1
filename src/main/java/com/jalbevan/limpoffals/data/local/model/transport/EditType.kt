/*
 * Lists four kinds of edit: sensors, circuit, empty and load.
 */
package com.jalbevan.limpoffals.data.local.model.transport

enum class EditType {
    SENSORS,
    CIRCUIT,
    EMPTY,
    LOAD
}
