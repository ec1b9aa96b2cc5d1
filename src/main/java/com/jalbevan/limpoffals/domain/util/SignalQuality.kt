/*
 * Signal strength levels ordered from worst to best, chosen from RSSI values.
 */
package com.jalbevan.limpoffals.domain.util

enum class SignalQuality {
    VERY_BAD, BAD, AVERAGE, GOOD, VERY_GOOD, GREAT
}
