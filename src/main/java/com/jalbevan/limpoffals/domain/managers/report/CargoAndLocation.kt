package com.jalbevan.limpoffals.domain.managers.report

/**
 * Enumerates which of cargo and location changed: one, both, or neither.
 */
enum class CargoAndLocation {
    CHANGE_CARGO,
    CHANGE_LOCATION,
    CHANGE_CARGO_AND_LOCATION,
    WITHOUT_CHANGES
}
