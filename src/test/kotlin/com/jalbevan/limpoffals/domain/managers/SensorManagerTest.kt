/*
 * Feeds hand-built advertisements through SensorManager.convert and checks what the resulting
 * sensor reports, both for frames with and without a leading extra byte and for frames marked
 * defect. Each conversion takes the first list the manager's sensors flow emits, which must hold
 * exactly one sensor. The last test checks how ALSensor keeps its id and role across readData.
 */
package com.jalbevan.limpoffals.domain.managers

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.ALSensorData
import com.jalbevan.limpoffals.domain.model.sensors.BluetoothSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Frames as a sensor advertises them (role M, id 11223344, 3000 mV, 2.40 bar, 28.5 °C). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorManagerTest {

    /**
     * Turns space-separated hex pairs into bytes; toInt(16) followed by toByte stores values above
     * 7F as negative signed bytes, so "B2" becomes 178 and then -78.
     */
    private fun hex(s: String) = s.split(" ").map { it.toInt(16).toByte() }.toByteArray()

    /** Runs one advertisement of service 0x1400 carrying [frame] through SensorManager.convert. */
    private fun convert(frame: String): BluetoothSensor {
        val data = hex(frame)
        // The last field's length byte counts the three bytes after it plus the frame: 15 for a
        // 12-byte frame and 16 for the 13-byte one.
        val advert = hex("02 01 06 03 03 00 14 04 09 41 4C 53") +
            byteArrayOf((data.size + 3).toByte(), 0x16, 0x00, 0x14) + data
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("FF:01:86:28:99:AB")
        shadowOf(device).setName("ALS_1")
        val manager = SensorManager()
        return runBlocking {
            // Started undispatched, the collector is already subscribed inside first() before
            // convert runs.
            val sensors = async(start = CoroutineStart.UNDISPATCHED) { manager.sensors.first() }
            manager.convert(ScanResult(device, ScanRecord.parseFromBytes(advert), -60, 0L))
            // single() fails the test if the list is empty or holds more than one sensor.
            sensors.await().single()
        }
    }

    @Test
    fun oldAndNewFramesDecodeToTheSameReading() {
        // Both forms must decode to the same reading; each assert message carries its frame, so a
        // failure shows which form broke.
        for (frame in listOf(
            "B2 11 22 33 44 0B B8 00 F0 00 1C 80",
            "01 B2 11 22 33 44 0B B8 00 F0 00 1C 80"
        )) {
            val sensor = convert(frame)
            val data = sensor.readData() as ALSensorData
            assertEquals(frame, SensorStatus.ONLINE, sensor.status)
            assertEquals(frame, "ALS_3707777860", sensor.name)
            assertEquals(frame, "DD003344", sensor.idSensor)
            assertEquals(frame, SensorRole.MASTER, sensor.role)
            assertEquals(frame, 3000.toShort(), data.battery)
            assertEquals(frame, 2.40f, data.pressure, 1e-4f)
            assertEquals(frame, 28.5f, data.temperature, 1e-4f)
            assertEquals(frame, 2.3945f, data.pressureCor, 1e-3f)
        }
    }

    @Test
    fun defectFramesReadAsDefectWithNoPressure() {
        // The same header with a different tail must give status DEFECT and exactly zero pressure
        // and temperature, while id, role and battery still decode.
        for (frame in listOf(
            "B2 11 22 33 44 0B B8 00 DE AD DE AD",
            "01 B2 11 22 33 44 0B B8 00 DE AD DE AD"
        )) {
            val sensor = convert(frame)
            val data = sensor.readData() as ALSensorData
            assertEquals(frame, SensorStatus.DEFECT, sensor.status)
            assertEquals(frame, "DD003344", sensor.idSensor)
            assertEquals(frame, SensorRole.MASTER, sensor.role)
            assertEquals(frame, 3000.toShort(), data.battery)
            assertEquals(frame, 0f, data.pressure, 0f)
            assertEquals(frame, 0f, data.temperature, 0f)
        }
    }

    @Test
    fun readBeforeAFrameFixesNoIdAndAStoredIdStays() {
        val sensor = ALSensor("ALS_1", "FF:01:86:28:99:AB")
        // toString runs before any frame is set, and the id read afterwards must still come from
        // the frame.
        sensor.toString()
        sensor.sourceData = hex("B2 11 22 33 44 0B B8 00 F0 00 1C 80")
        sensor.readData()
        assertEquals("DD003344", sensor.idSensor)
        assertEquals(SensorRole.MASTER, sensor.role)

        val stored = ALSensor("ALS_1", "FF:01:86:28:99:AB")
        stored.idSensor = "DD003344"
        stored.role = SensorRole.MASTER
        // readData with no frame set must leave the stored id and role in place.
        stored.readData()
        assertEquals("DD003344", stored.idSensor)
        assertEquals(SensorRole.MASTER, stored.role)
    }
}
