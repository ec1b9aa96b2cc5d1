/*
 * Turns sensor pressure readings into axle weights and load percentages and writes them onto
 * dashboard and circuit items in place. getAxleWeight converts a matching sensor's corrected
 * pressure into total and cargo weight with a linear calibration model, then derives the axle
 * percent. The total methods only sum values already stored on the items, so they reflect the
 * latest getAxleWeight calls.
 */
package com.jalbevan.limpoffals.domain.managers

import android.util.Log
import com.jalbevan.limpoffals.app.model.CircuitSVItem
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.model.SensorUI
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationPressureData
import com.jalbevan.limpoffals.domain.model.alsData.ReadyWeightData
import com.jalbevan.limpoffals.domain.model.alsData.ReadyWeightUnit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.ALSensorData
import java.util.Date

class PressureProcessor {

    /**
     * Sums cargo over axles with num not 0 and divides it by the summed loaded minus empty: empty
     * 10000, loaded 30000 and cargo 5000 give 25. Non-positive cargo or capacity gives 0.
     */
    fun calculateTotalPercent(axles: ArrayList<DashboardAxleItem>): Float {
        var percent = 0F

        val axles = axles.filter { it.num != 0 }
        var totalEmpty = 0
        var totalLoaded = 0
        var cargoWeight = 0F

        axles.forEach { axle ->
            totalEmpty += axle.weightData.empty
            totalLoaded += axle.weightData.loaded
            cargoWeight += axle.weight.getCargoWeight(ReadyWeightUnit.KG)
        }

        val total = totalEmpty + cargoWeight
        if (total > totalEmpty) {
            val max = totalLoaded - totalEmpty
            if (max > 0) {
                percent = (cargoWeight / (max)) * 100
            }
        }
        return percent

    }

    /**
     * Same as calculateTotalPercent, but the capacity comes from max: cargo 5000 with max 20000
     * gives 25, and a max of 0 or less gives 0.
     */
    fun calculateTotalPercentNew(axles: ArrayList<DashboardAxleItem>, max: Int): Float {
        var percent = 0F

        val axles = axles.filter { it.num != 0 }
        var totalEmpty = 0
        var cargoWeight = 0F

        axles.forEach { axle ->
            totalEmpty += axle.weightData.empty
            cargoWeight += axle.weight.getCargoWeight(ReadyWeightUnit.KG)
        }

        val total = totalEmpty + cargoWeight
        if (total > totalEmpty) {
            if (max > 0) {
                percent = (cargoWeight / (max)) * 100
            }
        }
        return percent

    }

    /**
     * Unlike the percent methods, this sums every axle, including those with num 0.
     */
    fun calculateCargoWeight(axles: ArrayList<DashboardAxleItem>): Float {
        var weight = 0F
        axles.forEach { weight += it.weight.getCargoWeight(ReadyWeightUnit.KG) }
        return weight
    }

    fun calculateTotalWeight(axles: ArrayList<DashboardAxleItem>): Float {
        var weight = 0F
        axles.forEach { weight += it.weight.getTotalWeight(ReadyWeightUnit.KG) }
        return weight
    }

    /**
     * Updates in place each axle bound to this sensor whose num is not 0: the timestamp, status
     * and sensor snapshot, then the weight and percent from the sensor's reading.
     */
    fun getAxleWeight(
        list: ArrayList<DashboardAxleItem>,
        sensor: ALSensor,
        calibration: CalibrationPressureData,
        coef: Float
    ) {
        Log.d("PressureProcessor", "sensor: ${sensor.name} ${sensor.role.name}")

        val correspondingAxles = list.filter { it.sensorId == sensor.idSensor && it.num != 0 }
        correspondingAxles.forEach { axle ->
            axle.timeStamp = Date().time
            axle.status = sensor.status
            axle.source = sensor.toSensorUI(sensor.idSensor)

            val weightData =
                calculateReadyWeightData(axle, sensor.readData(), calibration, coef)
            val percent = calculateAxlePercent2(axle, weightData.cargoWeight)

            axle.weight = weightData
            axle.percent = percent
        }
    }

    /**
     * Replaces each circuit's sensor snapshot with the sensor whose idSensor matches; if several
     * match, the last one in sensors wins. The second loop only logs.
     */
    fun calculateCurrentWeightAxleSV(list: ArrayList<CircuitSVItem>, sensors: List<ALSensor>) {
        for (item in list) {

         Log.d("PressureProcessor", "circuit ${item.circuitTitle} ${item.sensor?.id}")
                sensors.forEach  {
                    Log.d("PressureProcessor", "Sensor ${it.status} ${it.idSensor}")
                    if (it.idSensor == item.sensor?.id) {
                        item.timeStamp = Date().time
                        item.sensor = it.toSensorUI(it.idSensor)
                    }
                }



        }
        for (item in list) {

            Log.d("PressureProcessor", "circuit  ${item.sensor?.id} ${item.sensor?.status}")
        }
    }

    /**
     * Makes the same updates as calculateCurrentWeightAxleSV but loops over sensors first; the new
     * snapshot keeps the same id, so a later sensor with that id still wins.
     */
    fun calculateCurrentWeightAxleSV2(list: ArrayList<CircuitSVItem>, sensors: List<ALSensor>) {
        sensors.forEach { sensor ->
            val corresponding = list.filter { it.sensor?.id == sensor.idSensor }
            corresponding.forEach {
                it.timeStamp = Date().time
                it.sensor = sensor.toSensorUI(sensor.idSensor)

            }

        }

    }


    /**
     * Gives the percent of a capacity widened by calibrationPercent: empty 10000, loaded 30000 and
     * calibrationPercent 80 give maxWeight 25000, so weight 5000 yields 20. Returns 0 for
     * non-positive weight or when loaded is not above empty.
     */
    private fun calculateAxlePercent2(data: DashboardAxleItem, weight: Float): Float {
        val empty = data.weightData.empty
        val loaded = data.weightData.loaded
        val calibrationCoefficient: Float = data.calibrationPercent / 100F
        // payload at full calibration, scaled by the calibration percent
        val maxWeight = (loaded - empty.toFloat()) / calibrationCoefficient
        return if ((empty + weight) > empty) {
            if (loaded - empty > 0)
                weight / maxWeight * 100F
            else 0F
        } else 0F
    }

    /**
     * Fits a linear model through two points, matching the calibration pressures to the axle's
     * empty and loaded weights. Calibration 2.0 and 6.0 with weights 10000 and 30000 give 0.0002
     * per unit and a zero-weight pressure of 0, so pressureCor 3.0 with coef 1 gives total 15000
     * and cargo 5000.
     */
    private fun calculateReadyWeightData(
        axle: DashboardAxleItem,
        sensorData: ALSensorData,
        calibration: CalibrationPressureData,
        coef: Float
    ): ReadyWeightData {
        val empty = axle.weightData.empty
        val loaded = axle.weightData.loaded
        val calibrationEmpty = calibration.empty.toFloat()
        // pressure change per unit of weight
        val weightCoefficient = (calibration.loaded - calibrationEmpty) / (loaded - empty)
        // pressure extrapolated to zero weight
        val emptyFakePressure = calibrationEmpty - weightCoefficient * empty
        val totalWeight =
            (sensorData.pressureCor - emptyFakePressure) / weightCoefficient * coef
        val cargoWeight = totalWeight - empty
        // Non-positive cargo is clamped to an empty axle with zero cargo.
        return if ((empty + cargoWeight) > empty) {
            ReadyWeightData(totalWeight, cargoWeight)
        } else ReadyWeightData(empty.toFloat(), 0F)
    }

    /**
     * Builds a UI snapshot whose id comes from the argument; readData() is called separately for
     * each reading field.
     */
    private fun ALSensor.toSensorUI(sensorId: String): SensorUI {
        return SensorUI(
            name = name,
            mac = mac,
            rssi = rssi,
            id = sensorId,
            battery = this.readData().battery,
            pressure = this.readData().pressure,
            pressureCor = this.readData().pressureCor,
            temperature = this.readData().temperature,
            status = this.status,
            timeStamp = this.lastOnlineTimeStamp,
            role = this.role
        )
    }
}
