/*
 * Four sensor states, of which DataProcessor's frame checks only ever produce ONLINE or DEFECT.
 */
package com.jalbevan.limpoffals.domain.model.sensors

enum class SensorStatus {
    SEARCH,
    OFFLINE,
    ONLINE,
    DEFECT
}
