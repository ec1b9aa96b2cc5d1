/*
 * Checks the setup-wizard verifier's failure messages on a fresh two-axle truck built through
 * ComVehiclesManager, with no sensors and no calibration. Each expected message is formatted from
 * a string resource, with the axle list spelled out in full.
 */
package com.jalbevan.limpoffals.domain.util

import android.app.Application
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.CircuitManagerImpl
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.TrailerFactoryImpl
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.TrailerManagerImpl
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.VehicleFactoryImpl
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.VehicleParametersSetterImpl
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupWizardVerifierTest {

    private val context = RuntimeEnvironment.getApplication()
    private val verifier = SetupWizardVerifier(context)
    private val axis = context.getString(R.string.axis)

    /** A two-axle truck as the wizard builds it: no sensors, no calibration yet. */
    private val manager = ComVehiclesManager(
        VehicleFactoryImpl(), TrailerFactoryImpl(), VehicleParametersSetterImpl(),
        TrailerManagerImpl(), CircuitManagerImpl()
    ).apply { createNewVehicle(VehicleClass.TRUCK, 2, "Truck", "A 111 AA 36") }

    @Test
    fun airCircuitsWithoutSensorAreNamed() {
        // The list is compared character for character: each entry is the axis label, a number and
        // a full stop, with two spaces between entries and one at the end.
        assertEquals(
            VerifierResult.Failure(context.getString(R.string.add_sensor_error_1_msg, "$axis 1.  $axis 2. ")),
            verifier.verifierSensor(manager.findCircuitsWithAirSuspensionAndNoSensor())
        )
    }

    @Test
    fun missingCalibrationNamesAxlesThenCircuits() {
        // With nothing calibrated, the message names the axles that lack an empty weight, not the
        // circuits.
        assertEquals(
            VerifierResult.Failure(context.getString(R.string.calibration_msg_2, "$axis 1.  $axis 2. ")),
            verifier.verifierEmptyCalibration(
                manager.findAxlesWithEmptyCalibrationWeight(), manager.findCircuitWithEmptyCalibrationPressure()
            )
        )
        val circuits = manager.transport!!.circuits
        // Gives the first axle of each circuit an empty weight of 2500.
        circuits.forEach { manager.setAxleEmpty(it.axle[0].id, 2500) }
        // Only the first circuit gets an empty pressure, so the message that follows names just
        // axis 2, for the circuit still without one.
        manager.setCircuitPressureEmpty(circuits[0].id, 1.5f)
        assertEquals(
            VerifierResult.Failure(context.getString(R.string.calibration_msg_4, "$axis 2. ")),
            verifier.verifierEmptyCalibration(
                manager.findAxlesWithEmptyCalibrationWeight(), manager.findCircuitWithEmptyCalibrationPressure()
            )
        )
    }
}
