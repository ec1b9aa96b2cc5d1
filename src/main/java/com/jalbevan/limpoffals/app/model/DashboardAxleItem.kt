/*
 * Mutable per-axle dashboard state, combining calibration data, the ready weight, load percent,
 * suspension and the live sensor's status and battery.
 */
package com.jalbevan.limpoffals.app.model

import com.jalbevan.limpoffals.domain.model.alsData.CalibrationWeightData
import com.jalbevan.limpoffals.domain.model.alsData.ReadyWeightData
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType

class DashboardAxleItem {
    var num: Int = 0
    var source: SensorUI? = null
    var timeStamp: Long = 0L
    var weightData: CalibrationWeightData = CalibrationWeightData()
    var weight: ReadyWeightData = ReadyWeightData()
    var percent: Float = 0f
    var id: String = ""
    var circuitTitle: String = ""
    var suspension: SuspensionType = SuspensionType.AIR
    /**
     * Computed once from num's initial value, so title is "0" unless assigned later.
     */
    var title: String = num.toString()
    /**
     * Starts at 100, unlike percent, which starts at 0.
     */
    var calibrationPercent:Float=100f
    /**
     * Starts as SEARCH until a sensor status is set.
     */
    var status: SensorStatus=SensorStatus.SEARCH
    var sensorId:String=""
    var battery:Float=0f
    var isLazy:Boolean=false
    var isLazyState:Boolean=false
    override fun toString(): String {
        // Shows only number, circuit, calibration data, weight and source; the line break puts
        // source on a second line.
        return "num=$num, circuit='$circuitTitle', calibration=$weightData weight=$weight\n source=$source)"
    }
}
