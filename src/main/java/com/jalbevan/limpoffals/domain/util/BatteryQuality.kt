/*
 * Battery levels ordered from empty to great, chosen from voltage readings.
 */
package com.jalbevan.limpoffals.domain.util

enum class BatteryQuality {
    Empty, BAD, AVERAGE, GOOD, GREAT
}
