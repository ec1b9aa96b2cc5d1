/*
 * Robolectric tests of the reports list and its detail screen. Reports are saved through Koin's
 * ReportManager after a network location and an internet-capable network are set up, with Geocoder
 * shadowed to return one fixed address. The app is then launched, the garage's bottom sheet
 * opened, and its report button tapped. The checks cover row text, time sorting through the
 * toolbar popup, weights shown in tonnes, demo filtering, and a background report's readings. The
 * ActivityController is kept in a field so tearDown can pause, stop and destroy the activity
 * before Koin is stopped.
 */
package com.jalbevan.limpoffals.ui.reports

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.ui.reports.ReportDetailFragment
import com.jalbevan.limpoffals.app.ui.reports.ReportsFragment
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.domain.managers.report.ReportManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.model.alsData.ReadyWeightData
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import io.realm.Realm
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The geocoder's answer for any position (the app makes a new Geocoder per lookup). */
@Implements(Geocoder::class)
class BerlinGeocoder {
    /**
     * Replaces Geocoder.getFromLocation for every Geocoder instance and any coordinates, always
     * returning the same single address.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int) = listOf(Address(Locale.GERMANY).apply {
        // The detail screen is expected to join these as country, locality and street separated by
        // commas, with the house number after the street and a space.
        countryName = "Germany"; locality = "Berlin"; thoroughfare = "Unter den Linden"; subThoroughfare = "5"
    })
}

/**
 * Every test runs on a 411 by 891 dp screen, which fixes how many rows are laid out and so which
 * children the row helpers read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BerlinGeocoder::class], qualifiers = "w411dp-h891dp")
class ReportsFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferencesManager.getInstance(app)
    /**
     * Set only by openReports(launch = true); tearDown checks isInitialized because a test may end
     * before launching.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        // Marks the garage and both dashboard hints as seen so no overlay covers the buttons the
        // tests tap.
        listOf("GARAGE_HELP", "DASHBOARD_HELP_1", "DASHBOARD_HELP_2").forEach { prefs.saveBoolean(it, true) }
        prefs.saveBoolean("IS_DEMO", false)
        prefs.saveString("FAVORITE_VEHICLE", "")
    }

    @After
    fun tearDown() {
        // Takes the activity down in lifecycle order before Koin goes away.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun listsSavedReportsAndSortsThemByTime() {
        // Saved in this order, so the first one is the older report.
        saveReport("Volvo", "FH 460", 5500f to 2500f)
        saveReport("MAN", "TGX", 7000f to 4000f)
        val reports = openReports()
        // Rows read "brand (model)", and the list opens oldest first.
        assertEquals(listOf("Volvo (FH 460)", "MAN (TGX)"), rows(reports, R.id.vehicle_info))

        sortBy(reports, 1) // newest first
        assertEquals(listOf("MAN (TGX)", "Volvo (FH 460)"), rows(reports, R.id.vehicle_info))
        sortBy(reports, 0) // oldest first
        assertEquals(listOf("Volvo (FH 460)", "MAN (TGX)"), rows(reports, R.id.vehicle_info))
        // Cargo in kg is shown in tonnes with two decimals: 2500 becomes 2.50 t and 4000 becomes
        // 4.00 t.
        assertEquals(listOf("2.50 t", "4.00 t"), rows(reports, R.id.cargo_info))
    }

    @Test
    fun opensOneReportWithItsAxlesWeightsAndAddress() {
        // Two axles: the totals add up to 5500 + 6750 = 12250 kg and the cargo to 2500 + 3750 =
        // 6250 kg.
        saveReport("Volvo", "FH 460", 5500f to 2500f, 6750f to 3750f)
        val reports = openReports()
        list(reports, R.id.reports).getChildAt(0)!!.performClick()
        idle()
        val detail = current() as ReportDetailFragment
        assertEquals("Volvo (FH 460)", detail.text(R.id.name))
        assertEquals("Germany, Berlin, Unter den Linden 5", detail.text(R.id.address))
        // Summed cargo: 6250 kg is shown as 6.25 t.
        assertEquals("6.25 t", detail.text(R.id.cargo))
        // Summed total: 12250 kg is shown as 12.25 t.
        assertEquals("12.25 t", detail.text(R.id.cargo_total_info))
        val axles = list(detail, R.id.reports)
        // Row 0 of the axle list is a header with the vehicle's name; rows 1 and 2 are the axles.
        assertEquals("Volvo (FH 460)", axles.getChildAt(0)!!.find<TextView>(R.id.title).text)
        assertEquals(listOf("5.50 t", "6.75 t"), (1..2).map { axles.getChildAt(it)!!.find<TextView>(R.id.cargo_total_info).text })
        assertEquals(listOf("2.50 t", "3.75 t"), (1..2).map { axles.getChildAt(it)!!.find<TextView>(R.id.cargo_info).text })
    }

    @Test
    fun emptyListShowsItsMessageAndDemoModeShowsOnlyDemoReports() {
        // A demo report is hidden in normal mode, so the list is empty and shows its message.
        saveReport("Demo", "Truck", 6000f to 3000f, demo = true)
        val reports = openReports()
        assertEquals(View.VISIBLE, reports.requireView().find<View>(R.id.empty_reports).visibility)
        assertEquals(0, list(reports, R.id.reports).adapter!!.itemCount)

        // A normal report is saved while the app is already running.
        saveReport("Volvo", "FH 460", 5500f to 2500f)
        reports.requireView().find<View>(R.id.left_btn).performClick()
        idle()
        // The demo button sits on the garage's toolbar-opened screen, reached after left_btn.
        current().requireView().find<View>(R.id.demo).performClick()
        idle()
        // Reopening the reports without relaunching (launch = false) in demo mode lists only the
        // demo report.
        assertEquals(listOf("Demo (Truck)"), rows(openReports(launch = false), R.id.vehicle_info))
    }

    @Test
    fun backgroundReportListsItsReadingsAndOpensOneReadingsAxles() {
        // The lambda replaces generateManualReport; two background saves for the same truck are
        // expected to show as one report with two readings.
        saveReport("Volvo", "FH 460", 5500f to 2500f) { generateBackgroundReport(it) }
        saveReport("Volvo", "FH 460", 6000f to 3000f) { generateBackgroundReport(it) }
        val reports = openReports()
        list(reports, R.id.reports).getChildAt(0)!!.performClick()
        idle()
        val detail = current()
        // reports_main lists the readings; the axle list (R.id.reports) shows one reading's axles.
        val readings = list(detail, R.id.reports_main)
        assertEquals(listOf("2.50 t", "3.00 t"), (0..1).map { readings.getChildAt(it)!!.find<TextView>(R.id.cargo_info).text })

        readings.getChildAt(1)!!.performClick()
        idle()
        val axles = list(detail, R.id.reports)
        assertEquals(View.VISIBLE, axles.visibility)
        // The second reading's only axle has a total of 6000 kg, shown as 6.00 t.
        assertEquals("6.00 t", axles.getChildAt(1)!!.find<TextView>(R.id.cargo_total_info).text)
        // Back first closes the axle view inside the same screen, showing the readings again.
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, readings.visibility)
        assertEquals(View.INVISIBLE, axles.visibility)
    }

    /** Saves a manual report, as the dashboard's save button does (or a background reading), for a truck with one axle per load (total to cargo, kg). */
    private fun saveReport(
        brand: String, model: String, vararg loads: Pair<Float, Float>, demo: Boolean = false,
        save: ReportManager.(ArrayList<DashboardAxleItem>) -> Unit = { generateManualReport(it) }
    ) {
        val koin = GlobalContext.get()
        val manager = koin.get<ReportManager>()
        // Gives the location manager a network position for the report to record.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.517; longitude = 13.389 })
        // Marks the active network as internet-capable so connectivity checks made while saving
        // see it online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // Lets callbacks queued by the simulated location and network run before saving.
        idle()
        // One axle per load, named after the brand and model.
        val vehicle = koin.get<ComVehiclesManager>().run { createNewVehicle(VehicleClass.TRUCK, loads.size, brand, model); transport!! }
        manager.setVehicle(vehicle, demo)
        // Each pair becomes one axle item numbered from 1, holding the total and cargo weights;
        // percent is cargo / 50, so 2500 kg gives 50.
        manager.save(ArrayList(loads.mapIndexed { i, (total, cargo) ->
            DashboardAxleItem().apply { num = i + 1; circuitTitle = brand; weight = ReadyWeightData(total, cargo); percent = cargo / 50 }
        }))
        // Keeps consecutive reports from sharing a save time, which the time-sort assertions rely
        // on.
        Thread.sleep(5)
    }

    /** Launches the app on the garage, opens its bottom sheet by the arrow and taps the report button. */
    private fun openReports(launch: Boolean = true): ReportsFragment {
        // A new activity only when asked; otherwise the running one is reused and must already
        // show the garage.
        if (launch) controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val garage = current()
        garage.requireView().find<View>(R.id.arrow).performClick()
        idle()
        garage.requireView().find<View>(R.id.report).performClick()
        idle()
        // The cast fails the test if the report button did not open ReportsFragment.
        return current() as ReportsFragment
    }

    /** Taps the toolbar's sort button and the popup menu's entry at [position]. */
    private fun sortBy(reports: Fragment, position: Int) {
        // right_btn opens the sort popup.
        reports.requireView().find<View>(R.id.right_btn).performClick()
        idle()
        val menu = shadowOf(app).latestPopupWindow!!.contentView!!.findList()!!
        // Clicks the entry as a list tap would, with a freshly built item view, its position and
        // the adapter's id for it.
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, menu.adapter.getItemId(position))
        idle()
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null if there is
     * none.
     */
    private fun View.findList(): ListView? = this as? ListView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it)!!.findList() } }

    /**
     * Reads the given text view from each attached row of the main report list.
     */
    private fun rows(fragment: Fragment, id: Int): List<String> = list(fragment, R.id.reports).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it)!!.find<TextView>(id).text.toString() }
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun list(fragment: Fragment, id: Int) = fragment.requireView().find<RecyclerView>(id)

    private fun Fragment.text(id: Int) = requireView().find<TextView>(id).text.toString()

    /**
     * Runs main-looper tasks due within the given milliseconds; the default is one second.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The screen currently shown by the NavHostFragment; the !! fails if none is set.
     */
    private fun current(): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }
}
