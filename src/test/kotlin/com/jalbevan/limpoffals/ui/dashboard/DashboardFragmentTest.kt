/*
 * Exercises the live dashboard of a calibrated three-axle truck. SensorStandIn supplies the BLE
 * frames and WeightServer receives the totals the app sends. openDashboard stores the truck,
 * launches MainActivity on the garage and taps the truck. waitFor then repeatedly re-advertises
 * the frames and runs the looper until the UI shows the expected values. The tests cover per-axle
 * weights, cargo and percentage, the axle sheet and the lift axle, manual reports with location
 * and address, the defective-sensor alert, switching between list and grid, and restoring state
 * after recreation. tearDown destroys the activity, closes WeightServer and stops Koin.
 */
package com.jalbevan.limpoffals.ui.dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.dashboard.AxleInfoBottomSheet
import com.jalbevan.limpoffals.app.ui.dashboard.DashSettingFragment
import com.jalbevan.limpoffals.app.ui.dashboard.DashboardFragment
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import com.jalbevan.limpoffals.ui.reports.BerlinGeocoder
import io.realm.Realm
import java.time.Duration
import kotlin.math.abs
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import servers.SensorStandIn
import servers.WeightServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DashboardFragmentTest {

    private val prefs get() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<MainActivity>

    private val sensors = SensorStandIn()
    private val weightServer = WeightServer()

    @Before
    fun setUp() {
        // Points weight_url at the local WeightServer before any screen is built.
        GlobalContext.get().setProperty("weight_url", weightServer.url)
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        listOf("GARAGE_HELP", "DASHBOARD_HELP_1", "DASHBOARD_HELP_2").forEach { prefs.saveBoolean(it, true) }
        prefs.saveBoolean("IS_DEMO", false)
        prefs.saveString("FAVORITE_VEHICLE", "")
    }

    @After
    fun tearDown() {
        // Only when a test launched the activity, so that its components are torn down before Koin
        // stops.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        weightServer.close()
        stopKoin()
    }

    @Test
    fun liveLoadsShowAxleWeightsCargoAndPercentAndTheTotalGoesToTheWeightServer() {
        val dashboard = openDashboard()
        val list = dashboard.find<RecyclerView>(R.id.axis_list)
        // Calibration 1 bar = 3000 kg, 5 bar = 8000 kg; at 35 °C the pressure correction is 1.00001
        waitFor { rowText(list, 1) == "5.50t / 50%" && rowText(list, 2) == "6.75t / 75%" && rowText(list, 3) == "4.25t / 25%" }
        // Cargo is 2500 + 3750 + 1250 = 7500 kg, shown as 7.50.
        waitFor { dashboard.find<TextView>(R.id.msg).text.contains("7.50") }
        // The ring shows the percent of the same batch's cargo: 7.50 t of 15 t
        assertEquals("50.0 %", drawnText(dashboard.find(R.id.progress)))
        // 5500 + 6750 + 4250 = 16500 kg is the total weight, and it should arrive at the server
        // within 1 kg.
        waitFor { weightServer.weights.any { abs(it - 16500f) < 1f } }
        // After a change of pressure too: 4 bar on each circuit, 11.25 t of 15 t
        val loaded = frames(listOf(4f, 4f, 4f))
        // Each sensor keeps its MAC and name but gets a new frame, chosen by the digit at the end
        // of its ALS_i name. At 4 bar each axle carries 6750 kg, so cargo is 3 × 3750 = 11250 kg.
        sensors.sensors.replaceAll { SensorStandIn.Sensor(it.mac, it.name, loaded[it.name.last().digitToInt()]) }
        waitFor { dashboard.find<TextView>(R.id.msg).text.contains("11.25") }
        assertEquals("75.0 %", drawnText(dashboard.find(R.id.progress)))
    }

    @Test
    fun axleSheetShowsItsSensorAndRaisesAndLowersTheLiftAxle() {
        val dashboard = openDashboard()
        val list = dashboard.find<RecyclerView>(R.id.axis_list)
        waitFor { rowText(list, 3) == "4.25t / 25%" }
        // Position 3 is the third circuit, which storeTruck made the lift axle and which reads 2
        // bar.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val sheet = dashboard.parentFragmentManager.fragments.filterIsInstance<AxleInfoBottomSheet>().single()
        assertEquals("2.00 bar", sheet.find<TextView>(R.id.pressure_vol).text.toString())
        assertEquals("35.00 °C", sheet.find<TextView>(R.id.temperature_vol).text.toString())
        assertEquals(R.drawable.ic_battery_level_3, shadowOf(sheet.find<ImageView>(R.id.battery_img).drawable).createdFromResId)
        assertEquals(R.drawable.ic_signal_4, shadowOf(sheet.find<ImageView>(R.id.signal_img).drawable).createdFromResId)

        val lift = sheet.find<View>(R.id.lazy_switch)
        lift.performClick()
        // Raising the lift axle replaces that row's weight with the raised-axle title; lowering it
        // brings back the weight shown before.
        waitFor { rowText(list, 3) == dashboard.getString(R.string.axle_lazy_up_title) }
        lift.performClick()
        waitFor { rowText(list, 3) == "4.25t / 25%" }

        // Rebuilt by the system (e.g. on rotation), the sheet closes and the dashboard goes on
        controller.recreate()
        idle()
        val again = current() as DashboardFragment
        assertEquals(0, again.parentFragmentManager.fragments.filterIsInstance<AxleInfoBottomSheet>().size)
        waitFor { rowText(again.find(R.id.axis_list), 3) == "4.25t / 25%" }
    }

    @Test
    @Config(shadows = [BerlinGeocoder::class])
    fun savesAManualReportWithTheFixAndItsAddress() {
        val dashboard = openDashboard()
        val list = dashboard.find<RecyclerView>(R.id.axis_list)
        waitFor { rowText(list, 3) == "4.25t / 25%" }
        val reports = GlobalContext.get().get<ReportEntityRepository>()

        // No fix yet: the report is refused with the code's own message
        dashboard.find<View>(R.id.save_report).performClick()
        idle()
        // With no location, the report is refused: only a log line appears and no report is
        // stored.
        assertTrue(ShadowLog.getLogsForTag("DashboardViewModel").any { it.msg == "reportManual: Not found location" })
        assertEquals(0, reports.findAllReport(false).size)

        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // An active network with internet capability is set up together with a simulated location
        // fix. The address lookup is then answered by the BerlinGeocoder shadow.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 51.67; longitude = 39.21
        })
        idle()
        dashboard.find<View>(R.id.save_report).performClick()
        idle()
        val item = reports.findAllReport(false).single().items.single()
        assertEquals(51.67 to 39.21, item.latitude to item.longitude)
        assertEquals("Berlin", item.address!!.city)
        // The report stores the same total of 16500 kg that the dashboard computes for 3, 4 and 2
        // bar.
        assertEquals(16500f, item.vehicleReport.single().totalWeight, 1f)
    }

    @Test
    fun defectiveMasterSensorRaisesTheAlert() {
        val frames = frames(listOf(3f, 4f, 2f)).toMutableList()
        // The first circuit's master frame is replaced with a defect frame, while the other
        // circuits keep their normal frames.
        frames[0] = SensorStandIn.defectFrame('M', "A100C0D0", 2950)
        val dashboard = openDashboard(frames)
        val alert = dashboard.find<View>(R.id.alertView)
        waitFor { alert.visibility == View.VISIBLE }
        assertEquals(dashboard.getString(R.string.defect_sensor_title), alert.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(dashboard.getString(R.string.defect_master_sensor_msg), alert.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
    }

    @Test
    fun switchesBetweenListAndGrid() {
        val dashboard = openDashboard()
        val list = dashboard.find<RecyclerView>(R.id.axis_list)
        assertTrue(list.layoutManager !is GridLayoutManager)

        dashboard.find<View>(R.id.optional_btn).performClick()
        idle()
        assertTrue(list.layoutManager is GridLayoutManager)

        dashboard.find<View>(R.id.optional_btn).performClick()
        idle()
        // GridLayoutManager extends LinearLayoutManager, so the list layout is proven by being
        // linear and not a grid.
        assertTrue(list.layoutManager is LinearLayoutManager && list.layoutManager !is GridLayoutManager)
    }

    @Test
    fun afterRecreationOneTapLeavesTheGridAndSettingsOpenTheSameVehicle() {
        openDashboard().find<View>(R.id.optional_btn).performClick()
        idle()
        controller.recreate()
        idle()
        val dashboard = current() as DashboardFragment
        val list = dashboard.find<RecyclerView>(R.id.axis_list)
        // The grid choice survives the activity being recreated, and a single tap leaves it.
        assertTrue(list.layoutManager is GridLayoutManager)
        dashboard.find<View>(R.id.optional_btn).performClick()
        idle()
        assertTrue(list.layoutManager !is GridLayoutManager)

        dashboard.find<View>(R.id.right_btn).performClick()
        idle()
        // The settings opened from the recreated dashboard belong to the same stored vehicle.
        assertEquals("Volvo", (current() as DashSettingFragment).find<TextView>(R.id.vehicle_name).text.toString())
    }

    /** The text a view draws. */
    private fun drawnText(view: View): String {
        var text = ""
        // Draws the view onto a 200 × 200 bitmap and captures the text passed to drawText. Only
        // the last string survives, and the result is empty if nothing was drawn.
        view.draw(object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawText(t: String, x: Float, y: Float, paint: Paint) { text = t }
        })
        return text
    }

    /**
     * Returns null while the row at that position is not bound, so waitFor keeps polling instead
     * of failing.
     */
    private fun rowText(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.axis_val)?.text?.toString()

    /** Lets the main looper and the app's timer threads run until [done], for at most 20 s. */
    private fun waitFor(done: () -> Boolean) {
        // Each of the 200 rounds advertises the frames again, runs 100 ms of looper time and
        // sleeps 100 ms so that the timer threads can run. It fails with an error after that.
        repeat(200) {
            sensors.advertise()
            idle(100)
            if (done()) return
            Thread.sleep(100)
        }
        error("timed out")
    }

    /** Sensor frames (master on the first circuit) at 35 °C, where the pressure correction is about 1. */
    private fun frames(pressures: List<Float>) = pressures.mapIndexed { i, bar ->
        SensorStandIn.frame(if (i == 0) 'M' else 'S', "A100C0D$i", 2950, bar, 35f)
    }

    /** A three-axle truck as the wizard leaves it: a sensor on each circuit, calibrated empty and loaded. */
    private fun storeTruck(frames: List<ByteArray>) {
        val manager = GlobalContext.get().get<ComVehiclesManager>().apply {
            createNewVehicle(VehicleClass.TRUCK, 3, "Volvo", "FH 460")
            transport!!.circuits.forEachIndexed { i, circuit ->
                val mac = "00:11:22:33:44:0$i"
                // Registers the sensor for advertising under the MAC and name that the stored
                // ALSensor uses, so that live frames reach this circuit.
                sensors.add(mac, "ALS_$i", frames[i])
                addSensor(circuit.id, ALSensor("ALS_$i", mac).apply { sourceData = frames[i]; readData() })
                // Makes the third circuit's axle a lift axle, the one the axle sheet test raises
                // and lowers.
                if (i == 2) setLazy(circuit.id, circuit.axle[0].id, true)
                // Every axle is calibrated as 3000 kg at 1 bar when empty and 8000 kg at 5 bar
                // when loaded.
                setAxleEmpty(circuit.axle[0].id, 3000)
                setAxleLoaded(circuit.axle[0].id, 8000)
                setCircuitPressureEmpty(circuit.id, 1f)
                setCircuitPressureLoaded(circuit.id, 5f)
            }
        }
        val repo = GlobalContext.get().get<TransportEntityRepository>()
        val entity = GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!)
        repo.createTransport(entity)
        // The cargo figures and the calibrations are written after createTransport. The maximum
        // cargo of 15000 kg is the base for the dashboard's 50% and 75%.
        repo.addMaxCargoTransport(entity.id, 15000)
        repo.editAxleCircuits(entity.id, entity.axleCircuits, EditType.EMPTY)
        repo.addAllCargoTransport(entity.id, 15000)
        repo.editAxleCircuits(entity.id, entity.axleCircuits, EditType.LOAD)
    }

    /**
     * Throws if the fragment has no view or the view with that id is missing.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun current(): Fragment {
        // The screen shown is the primary navigation fragment of the NavHost in fragmentContainer.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches the app on the garage and taps the stored truck's row. */
    private fun openDashboard(frames: List<ByteArray> = frames(listOf(3f, 4f, 2f))): DashboardFragment {
        // The truck must be stored before the activity starts, so that the garage lists it on
        // first layout.
        storeTruck(frames)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val garage = current().find<RecyclerView>(R.id.my_car)
        (0 until garage.childCount).map { garage.getChildAt(it)!! }
            .first { it.findViewById<TextView>(R.id.car_name)!!.text == "Volvo" }.performClick()
        idle()
        return current() as DashboardFragment
    }
}
