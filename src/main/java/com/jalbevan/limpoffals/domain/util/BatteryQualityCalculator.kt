/*
 * Maps a voltage to a battery level using ascending thresholds, so 2.2 gives AVERAGE and 3.3 or
 * more gives GREAT.
 */
package com.jalbevan.limpoffals.domain.util

class BatteryQualityCalculator {

    fun determineBatteryQuality(voltage: Float): BatteryQuality {
        return when {
            voltage < 1.7f -> BatteryQuality.Empty
            voltage < 2.0f -> BatteryQuality.BAD
            voltage < 2.5f -> BatteryQuality.AVERAGE
            voltage < 3.3f -> BatteryQuality.GOOD
            else -> BatteryQuality.GREAT
        }
    }
}
