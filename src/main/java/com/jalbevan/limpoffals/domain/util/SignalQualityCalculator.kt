/*
 * Buckets an RSSI value into ten-unit bands, so -90 and below is VERY_BAD, -75 is AVERAGE, and
 * anything above -50 is GREAT.
 */
package com.jalbevan.limpoffals.domain.util

class SignalQualityCalculator {

    fun calculateSignalQuality(rssi: Int): SignalQuality {
        return when {
            rssi in Int.MIN_VALUE..-90 -> SignalQuality.VERY_BAD
            rssi in -89..-80 -> SignalQuality.BAD
            rssi in -79..-70 -> SignalQuality.AVERAGE
            rssi in -69..-60 -> SignalQuality.GOOD
            rssi in -59..-50 -> SignalQuality.VERY_GOOD
            else -> SignalQuality.GREAT
        }
    }
}
