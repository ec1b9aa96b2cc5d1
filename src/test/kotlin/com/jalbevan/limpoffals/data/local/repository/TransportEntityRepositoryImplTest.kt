/*
 * Runs the transport repository against the test Realm. Two transports are created, linked as
 * truck and trailer, read back with their circuits, axles and sensors, edited, and deleted. Each
 * test starts from an empty store and stops Koin afterwards so the next test's app can start it
 * again.
 */
package com.jalbevan.limpoffals.data.local.repository

import com.jalbevan.limpoffals.data.local.model.transport.AxleEntity
import com.jalbevan.limpoffals.data.local.model.transport.BluetoothSensorEntity
import com.jalbevan.limpoffals.data.local.model.transport.CalibrationPressureDataEntity
import com.jalbevan.limpoffals.data.local.model.transport.CalibrationWeightDataEntity
import com.jalbevan.limpoffals.data.local.model.transport.CircuitEntity
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportEntityRepositoryImplTest {
    private val repository = TransportEntityRepositoryImpl()

    @Before
    fun setUp() = repository.deleteAll()

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a circuit with one axle. For example, circuit("c3", 5f) gives pressures 5 and 10, of
     * which the first reads back as empty, and weights 1000 and 3000, of which the second reads
     * back as loaded.
     */
    private fun circuit(id: String, empty: Float) = CircuitEntity().apply {
        this.id = id
        calibrationPressureData = CalibrationPressureDataEntity(empty, 2 * empty)
        axle.add(AxleEntity().apply {
            this.id = "$id-axle"
            calibrationWeightData = CalibrationWeightDataEntity(1000, 3000)
        })
    }

    private fun sensor(id: String) = BluetoothSensorEntity().apply { this.id = id; role = "M" }

    @Test
    fun storesFindsEditsAndDeletesATransportWithItsTrailerCircuitsAndSensors() {
        repository.createTransport(TransportEntity().apply {
            id = "truck"
            name = "Truck"
            axleCircuits.add(circuit("c1", 1f))
            sensors.add(sensor("s1"))
        })
        repository.createTransport(TransportEntity().apply {
            id = "trailer"
            axleCircuits.add(circuit("c2", 2f))
            sensors.add(sensor("s2"))
        })
        // Links the trailer to the truck by their ids, after both have been stored.
        repository.addTrailer("truck", "trailer")

        val found = repository.findTransportById("truck")!!
        assertEquals("Truck", found.name)
        assertEquals(3000, found.axleCircuits.single().axle.single().calibrationWeightData!!.loaded)
        assertEquals(listOf("s1"), found.sensors.map { it.id })
        // The trailer comes back attached to the truck and carries its own circuit, c2.
        assertEquals(listOf("c2"), found.trailers.single().axleCircuits.map { it.id })

        // Replaces the truck's circuits with c3. Under EditType.EMPTY only the empty-calibration
        // timestamp is expected to change, as the asserts below check.
        repository.editAxleCircuits("truck", listOf(circuit("c3", 5f)), EditType.EMPTY)
        repository.editSensors("truck", listOf(sensor("s3")))
        val edited = repository.findTransportById("truck")!!
        assertEquals(5f, edited.axleCircuits.single().calibrationPressureData!!.empty, 0f)
        assertEquals(listOf("s3"), edited.sensors.map { it.id })
        assertTrue(edited.editCalibrationEmptyTimeStamp > 0)
        // A zero circuit timestamp shows that this edit did not stamp the circuit edit time.
        assertEquals(0L, edited.editCircuitTimeStamp)

        repository.deleteTransport("truck")
        // The trailer is gone too, so deleting a truck also removes its trailers.
        assertEquals(emptyList<TransportEntity>(), repository.findAllTransports())
        // Nothing of the truck, its trailer or the replaced circuits and sensors is left behind.
        Realm.getDefaultInstance().use { realm ->
            listOf(
                CircuitEntity::class.java, AxleEntity::class.java, CalibrationPressureDataEntity::class.java,
                CalibrationWeightDataEntity::class.java, BluetoothSensorEntity::class.java
            ).forEach { assertNull(realm.where(it).findFirst()) }
        }
    }
}
