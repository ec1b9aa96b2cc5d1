package com.jalbevan.limpoffals.domain.managers

import android.app.Application
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationPressureData
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationWeightData
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PressureProcessorTest {

    /** A sensor whose 12-byte frame reads [pressure] (hundredths of a bar) at 35 °C (coefficient ~1). */
    private fun sensor(id: Byte, pressure: Int) = ALSensor("ALS_$id", "FF:01:86:28:99:A$id").apply {
        sourceData = byteArrayOf(0xB2.toByte(), 0x11, 0x22, 0x33, id, 0x0B, 0xB8.toByte(),
            (pressure shr 8).toByte(), pressure.toByte(), 0, 0x23, 0x00)
        readData()
    }

    private fun axle(num: Int, sensor: ALSensor) = DashboardAxleItem().apply {
        this.num = num
        sensorId = sensor.idSensor
        weightData = CalibrationWeightData().apply { empty = 2500; loaded = 6250 }
    }

    @Test
    fun calibrationsAndLivePressureGiveAxleWeightAndCargo() {
        // 1.5 bar at 2500 kg empty, 3.0 bar at 6250 kg loaded: 0.0004 bar per kg, 0.5 bar at zero weight.
        val calibration = CalibrationPressureData().apply { empty = 1.5f; loaded = 3.0f }
        val loaded = sensor(0x44, 200)
        val belowEmpty = sensor(0x45, 100)
        val axles = arrayListOf(axle(1, loaded), axle(2, belowEmpty), axle(0, loaded))
        val processor = PressureProcessor()
        processor.getAxleWeight(axles, loaded, calibration, 1f)
        processor.getAxleWeight(axles, belowEmpty, calibration, 1f)

        assertEquals(3750f, axles[0].weight.totalWeight, 0.5f)
        assertEquals(1250f, axles[0].weight.cargoWeight, 0.5f)
        assertEquals(100f / 3, axles[0].percent, 0.05f)
        assertEquals(loaded.idSensor, axles[0].source?.id)
        // Below the empty calibration an axle weighs its empty weight and carries nothing.
        assertEquals(2500f, axles[1].weight.totalWeight, 0f)
        assertEquals(0f, axles[1].weight.cargoWeight, 0f)
        // Axle 0 is no real axle and is left alone.
        assertEquals(0f, axles[2].weight.totalWeight, 0f)
        assertEquals(6250f, processor.calculateTotalWeight(axles), 1f)
        assertEquals(1250f, processor.calculateCargoWeight(axles), 0.5f)
    }
}
