/*
 * Drives the empty and loaded calibration pages of the setup wizard end to end and checks what
 * reaches the TransportEntityRepository. Each test stores a two-axle truck through
 * ComVehiclesManager and maps it to an entity. SensorStandIn is then made to advertise new
 * pressures, and the page is opened from the garage's long-press menu. The test fills one
 * AxleCalibrationBottomSheet per axle, types the cargo weight and presses the wizard's save
 * button. After that it reads the stored entity back and checks that navigation returned to the
 * garage. Call order matters: storeTruck, then advertise, then openFromGarage, then
 * enterAxleWeights, then save.
 */
package com.jalbevan.limpoffals.ui.calibration

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.custom.EasyDialog
import com.jalbevan.limpoffals.app.ui.garage.GarageFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.CalibrationEmptyFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.CalibrationLoadedFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.dialogs.AxleCalibrationBottomSheet
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import servers.SensorStandIn
import java.time.Duration

/** Wizard pages 5 and 6, opened from the garage's long-press menu on a stored truck with a sensor on each circuit. */
@RunWith(RobolectricTestRunner::class)
class CalibrationTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so a SensorStandIn is only created in tests that call advertise.
     */
    private val sensors by lazy { SensorStandIn() }
    /**
     * Set by openFromGarage; helpers that use it must run after that call.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so that a test can recreate the activity as the system would.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val repository get() = GlobalContext.get().get<TransportEntityRepository>()

    @Before
    fun setUp() {
        // Each test starts from an empty Realm, so the garage lists only the truck stored here and
        // the menu opened in openFromGarage belongs to it.
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        // commit is synchronous, so the flags are written before the activity reads them.
        context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().clear()
            .putBoolean("GARAGE_HELP", true).commit()
    }

    @After
    fun tearDown() = stopKoin()

    /** Stores a two-axle truck whose sensors last read 0.5 bar; [empty] also stores an empty calibration. */
    private fun storeTruck(empty: Boolean = false): String {
        val manager = GlobalContext.get().get<ComVehiclesManager>()
        manager.createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH")
        val truck = manager.transport!!
        truck.circuits.forEachIndexed { i, circuit ->
            manager.addSensor(circuit.id, ALSensor("ALS_$i", "AA:BB:CC:DD:EE:0$i").apply {
                // readData parses this frame, which makes 0.5 bar the sensor's last known pressure
                // before the test advertises new values.
                sourceData = SensorStandIn.frame('M', "1100000$i", 3000, 0.5f, 35f)
                readData()
            })
            if (empty) {
                // With empty set, every circuit gets an empty calibration of 6000 kg per axle at
                // 0.5 bar. The loaded calibration test starts from this state.
                manager.setAxleEmpty(circuit.axle.single().id, 6000)
                manager.setCircuitPressureEmpty(circuit.id, 0.5f)
            }
        }
        // Persists the manager's in-memory truck. The returned id is what stored() later looks up.
        repository.createTransport(GlobalContext.get().get<TransportDomainToEntity>().mapTransport(truck))
        return truck.id
    }

    /** The sensors now advertise these pressures (bar). */
    private fun advertise(vararg bar: Float) = bar.forEachIndexed { i, p ->
        sensors.add("AA:BB:CC:DD:EE:0$i", "ALS_$i", SensorStandIn.frame('M', "1100000$i", 3000, p, 35f))
    }

    /**
     * idleFor advances the main looper's clock by the given time and runs whatever falls due. The
     * default of 0 runs only tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Long-presses the garage's only vehicle, picks [menuId] and returns the wizard page that opens. */
    private inline fun <reified T : Fragment> openFromGarage(menuId: Int): View {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.my_car)!!
        // Row 0 is the only vehicle because setUp cleared the Realm.
        list.getChildAt(0).performLongClick()
        idle(1)
        val menu = shadowOf(context).latestPopupWindow.contentView as ListView
        // Finds the position whose MenuItem has menuId instead of relying on the menu's order.
        // first throws if the menu lacks the item.
        menu.performItemClick(null, (0 until menu.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == menuId }, 0)
        idle(1)
        // single fails if the page of type T is missing or present twice.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    /** Taps the first axle and saves a sheet per weight; the page opens the next axle's sheet itself. */
    private fun enterAxleWeights(page: View, vararg weights: Int) {
        // Child 1 is tapped for the first axle, so the rows for axles start at child 1.
        page.findViewById<RecyclerView>(R.id.axis_list)!!.getChildAt(1).performClick()
        weights.forEach { weight ->
            idle()
            // The newest sheet is used, because after each save the page itself opens the sheet
            // for the next axle.
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AxleCalibrationBottomSheet>().last()
            sheet.requireView().findViewById<EditText>(R.id.calibration_data)!!.setText(weight.toString())
            sheet.requireView().findViewById<View>(R.id.done_btn)!!.performClick()
            idle(1)
        }
    }

    /** Types the cargo weight and taps the wizard's save button (the toolbar's, when editing). */
    private fun save(page: View, cargo: String) {
        page.findViewById<EditText>(R.id.cargo_data)!!.setText(cargo)
        wizard().requireView().findViewById<View>(R.id.right_btn)!!.performClick()
        // Two seconds of looper time, so that the save work and the navigation after it are
        // finished before the stored entity is read.
        idle(2)
    }

    /**
     * The wizard's current page is the NavHost's primary navigation fragment, and the save button
     * is looked up there.
     */
    private fun wizard() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /** The sensor strip's readings, once the scanner's first batch (from its timer thread) has reached the page. */
    private fun assertShownPressures(page: View, vararg expected: String) {
        val strip = page.findViewById<ViewGroup>(R.id.sensors)!!
        var shown = emptyList<String>()
        // Polls up to 1000 times with a 10 ms sleep because the values are posted from a timer
        // thread. The final assertEquals reports the last strip seen if the values never matched.
        repeat(1000) {
            idle()
            shown = (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.sensor_vol)!!.text.toString() }
            if (shown == expected.toList()) return
            Thread.sleep(10)
        }
        assertEquals(expected.toList(), shown)
    }

    /**
     * Throws if the truck was never stored.
     */
    private fun stored(id: String): TransportEntity = repository.findTransportById(id)!!

    @Test
    fun emptyCalibrationStoresLivePressuresAxleWeightsAndMaxCargo() {
        val id = storeTruck()
        advertise(1.5f, 1.8f)
        val page = openFromGarage<CalibrationEmptyFragment>(R.id.calibration_empty)
        assertShownPressures(page, "1.50 bar", "1.80 bar")

        enterAxleWeights(page, 7000, 9000)
        save(page, "18000")

        val truck = stored(id)
        assertEquals(18000, truck.maxCargoWeight)
        assertEquals(listOf(7000, 9000), truck.axleCircuits.map { it.axle.single().calibrationWeightData!!.empty })
        // Stored pressures are rounded to two decimals before they are compared. For example,
        // 1.4999 × 100 rounds to 150, which gives 1.5.
        assertEquals(listOf(1.5f, 1.8f), truck.axleCircuits.map { Math.round(it.calibrationPressureData!!.empty * 100) / 100f })
        // Saving the last wizard page returns navigation to the garage.
        assertTrue(wizard() is GarageFragment)
    }

    @Test
    fun loadedCalibrationStoresLivePressuresAxleWeightsAndCargo() {
        val id = storeTruck(empty = true)
        advertise(2.5f, 2.8f)
        val page = openFromGarage<CalibrationLoadedFragment>(R.id.calibration_load)
        assertShownPressures(page, "2.50 bar", "2.80 bar")

        enterAxleWeights(page, 11000, 14000)
        save(page, "13000")

        val truck = stored(id)
        assertEquals(13000, truck.cargoWeightCalibrated)
        // Loaded weights are kept alongside the empty ones that storeTruck(empty = true) wrote, in
        // the loaded field of each axle.
        assertEquals(listOf(11000, 14000), truck.axleCircuits.map { it.axle.single().calibrationWeightData!!.loaded })
        assertEquals(listOf(2.5f, 2.8f), truck.axleCircuits.map { Math.round(it.calibrationPressureData!!.loaded * 100) / 100f })
        assertTrue(wizard() is GarageFragment)
    }

    @Test
    fun axleSheetRebuiltByTheSystemCloses() {
        storeTruck()
        openFromGarage<CalibrationEmptyFragment>(R.id.calibration_empty).findViewById<RecyclerView>(R.id.axis_list)!!.getChildAt(1).performClick()
        idle()
        // Rebuilds the activity with the first axle's sheet open. The sheet must not come back
        // after the system restores the fragments.
        controller.recreate()
        idle(1)
        assertEquals(0, controller.get().supportFragmentManager.fragments.filterIsInstance<AxleCalibrationBottomSheet>().size)
    }

    @Test
    fun savingWithAnAxleLeftEmptyIsRefusedWithTheVerifiersMessage() {
        val id = storeTruck()
        advertise(1.5f, 1.8f)
        val page = openFromGarage<CalibrationEmptyFragment>(R.id.calibration_empty)
        enterAxleWeights(page, 7000)
        // The second axle's sheet is closed through its right button, so no weight is entered for
        // it.
        activity.supportFragmentManager.fragments.filterIsInstance<AxleCalibrationBottomSheet>().last()
            .requireView().findViewById<View>(R.id.right)!!.performClick()
        idle(1)
        save(page, "18000")

        val dialog = wizard().parentFragmentManager.fragments.filterIsInstance<EasyDialog>().single()
        assertEquals("Enter the empty weight for: Axle 2. ", dialog.requireView().findViewById<TextView>(R.id.msg)!!.text)
        // A refused save writes nothing. Axle 1 keeps 0 even though its sheet received 7000, so
        // weights are only stored together with the whole save.
        assertEquals(0, stored(id).maxCargoWeight)
        assertEquals(listOf(0, 0), stored(id).axleCircuits.map { it.axle.single().calibrationWeightData!!.empty })
    }
}
