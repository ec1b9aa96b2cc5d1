/*
 * Drives the app's setup wizard end to end under Robolectric. Each test launches MainActivity,
 * taps through the wizard's pages by view id, and then reads what was saved through the transport
 * repository taken from Koin. The helpers find the current navigation screen, the pager page on
 * show, and any bottom sheet or dialog. Each tap is followed by idling the main looper, so posted
 * work settles before the next step. The Realm store is emptied before each test and Koin is
 * stopped after it, so no test sees another's saved vehicles.
 */
package com.jalbevan.limpoffals.ui.wizard

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.custom.EasyDialog
import com.jalbevan.limpoffals.app.ui.garage.GarageFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardFragment
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
import org.junit.After
import servers.SensorStandIn
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.AddSensorBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetupWizardTest {

    /**
     * Set only by start(), so any helper that reads it must run after start().
     */
    private lateinit var activity: MainActivity
    /**
     * Kept for recreate(), which builds a new activity; the activity field still holds the old one
     * after that.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Resolved on every read rather than cached, so each test reaches the repository of the Koin
     * context that is live at that moment.
     */
    private val repo get() = GlobalContext.get().get<TransportEntityRepository>()

    /**
     * Deletes every stored row, so checks such as findAllTransports().single() count only what the
     * current test saved.
     */
    @Before
    fun setUp() = Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }

    /**
     * Stopping the global Koin context lets the next test's application start a fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    private fun start() {
        // setup() takes the activity through create, start, resume and visible before the first
        // idle.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    /**
     * Advances the main looper's clock by one second four times, which runs delayed tasks posted
     * up to four seconds ahead, such as navigation transitions.
     */
    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * The nav host's current destination; the !! fails the test if the host has no primary
     * fragment.
     */
    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws ClassCastException when the current screen is not the wizard.
     */
    private fun wizard() = screen() as SetupWizardFragment

    /** The pager's page now shown (ViewPager2 tags its fragments "f" + position). */
    private fun page(): View =
        activity.supportFragmentManager.findFragmentByTag("f${wizard().currentPosition}")!!.requireView()

    /**
     * requireViewById throws if the id is missing. A disabled or hidden view fails with its
     * resource entry name rather than being clicked silently.
     */
    private fun tap(view: View, id: Int) = view.requireViewById<View>(id).let { v ->
        assertTrue("${v.resources.getResourceEntryName(id)} can't be tapped", v.isEnabled && v.isShown)
        v.performClick(); idle()
    }
    /**
     * The index counts only children that are laid out, and an index past them makes getChildAt
     * return null.
     */
    private fun tapRow(list: View, index: Int) { (list as RecyclerView).getChildAt(index).performClick(); idle() }
    /**
     * Sets the text directly, with no key events and no idle afterwards.
     */
    private fun type(id: Int, text: String) = page().requireViewById<EditText>(id).setText(text)
    /**
     * Selects the axle option by clicking the radio inside the row at that index.
     */
    private fun pickAxles(listId: Int, index: Int) =
        tap(page().requireViewById<RecyclerView>(listId).getChildAt(index), R.id.radio)
    private fun next() = tap(screen().requireView(), R.id.next_action)
    /**
     * Clicks skip_btn on the wizard screen itself, not on the pager page.
     */
    private fun skip() = tap(screen().requireView(), R.id.skip_btn)
    private fun plus() = tap(screen().requireView().requireViewById(R.id.fixToolBar), R.id.right_btn)
    /**
     * Bottom sheets are looked up by the fragment tag "tag"; the !! fails if none is shown.
     */
    private fun sheet(): View = activity.supportFragmentManager.findFragmentByTag("tag")!!.requireView()
    /**
     * Depth-first search: it checks the view itself, then its children in order, and returns null
     * when no ListView is found.
     */
    private fun View.findList(): ListView? = this as? ListView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findList() } }

    /**
     * single() requires exactly one EasyDialog among the current screen's sibling fragments.
     */
    private fun easyDialog(): View = screen().parentFragmentManager.fragments.filterIsInstance<EasyDialog>().single().requireView()
    /**
     * Children without a click listener are dropped, so indices count only tappable circuit rows.
     */
    private fun circuitRows() = page().requireViewById<RecyclerView>(R.id.axis_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.hasOnClickListeners() }
    }

    /**
     * Order matters: plus opens the wizard, a transport kind is chosen before the first next, then
     * car_1, the axle option and both texts before the second next.
     */
    private fun addTruck(transport: Int, axlesIndex: Int, name: String, description: String) {
        plus()
        tap(page(), transport)
        next()
        tap(page(), R.id.car_1)
        pickAxles(R.id.list_vehicle, axlesIndex)
        type(R.id.car_title, name)
        type(R.id.car_description_title, description)
        next()
    }

    /**
     * Presses nothing afterwards; each caller decides whether to skip or go next.
     */
    private fun typeTrailer(axlesIndex: Int, name: String, description: String) {
        pickAxles(R.id.list_trailer, axlesIndex)
        type(R.id.car_title, name)
        type(R.id.car_description_title, description)
    }

    @Test
    fun addTruckAndReachDonePage() {
        // Registered before start(); its frame carries DD003344, which the last check expects on
        // the rear circuit.
        val sensors = SensorStandIn()
        sensors.add("C4:00:00:00:00:01", "ALS_M", SensorStandIn.frame('M', "DD003344", 3000, 2.4f, 28.5f))
        start()
        addTruck(R.id.transport_1, 0, "Truck 1", "Volvo")
        skip()
        // Only the front circuit offers a suspension choice; each circuit is opened and saved
        circuitRows().forEachIndexed { i, row ->
            row.performClick(); idle()
            // This choice on the first circuit is what the check below reads as SPRING.
            if (i == 0) tap(sheet(), R.id.suspension_2)
            tap(sheet(), R.id.done_btn)
        }
        next()
        // The rear (air) circuit is the master's: the scan sheet lists the sensor, a tap links it
        page().requireViewById<RecyclerView>(R.id.axis_list).getChildAt(2).performClick(); idle()
        val scan = activity.supportFragmentManager.fragments.filterIsInstance<AddSensorBottomSheet>().single()
        val list = scan.requireView().requireViewById<RecyclerView>(R.id.info_list)
        // Polls up to 1000 times with 10 ms sleeps (about ten seconds) until scan rows appear;
        // once they exist, each later round does nothing.
        repeat(1000) { if (list.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        tapRow(list, 0)
        next()
        assertEquals(SetupWizardFragment.SETUP_DONE, wizard().currentPosition)
        next()
        assertTrue(screen() is GarageFragment)

        // single() also proves that exactly one transport was saved.
        val truck = repo.findAllTransports().single()
        assertEquals(listOf("Truck 1", "Volvo", "TRUCK"), listOf(truck.name, truck.description, truck.type))
        assertEquals(listOf("SPRING", "AIR"), truck.axleCircuits.map { it.suspension })
        // Index 1 is the rear circuit that the sensor was linked to.
        assertEquals("DD003344", truck.axleCircuits[1].alsId)
    }

    @Test
    fun addSemiTrailer() {
        start()
        plus()
        tap(page(), R.id.transport_2)
        next()
        // Choosing transport_2 goes straight to the trailer page.
        assertEquals(SetupWizardFragment.ADD_TRAILER, wizard().currentPosition)
        tap(page(), R.id.trailer_1)
        // Axle option 1 gives this trailer three axles, as checked below.
        typeTrailer(1, "Trailer 1", "Schmitz")
        next()

        assertEquals(SetupWizardFragment.AXLE_SETTING, wizard().currentPosition)
        // The trailer is already stored when the axle page opens, before any axle setting is
        // saved.
        val trailer = repo.findAllTransports().single()
        assertEquals(listOf("Trailer 1", "Schmitz", "SEMITRAILER"), listOf(trailer.name, trailer.description, trailer.type))
        assertEquals(3, trailer.axleCircuits.flatMap { it.axle }.size)
        tap(screen().requireView(), R.id.back_action)
        assertEquals(SetupWizardFragment.ADD_TRAILER, wizard().currentPosition)
    }

    @Test
    fun buildRoadTrain() {
        start()
        addTruck(R.id.transport_3, 1, "Train", "Scania")
        typeTrailer(0, "Semi", "Krone")
        // With only one trailer typed, the following next is refused with road_train_error.
        skip()
        next()
        assertEquals(activity.getString(R.string.road_train_error), ShadowToast.getTextOfLatestToast())
        typeTrailer(0, "Dolly", "Kogel")
        skip()
        // The page's strip shows both trailers, laid out with a height
        val strip = page().requireViewById<RecyclerView>(R.id.trailers)
        // Only rows that are shown and have a height are read, so pooled or unlaid rows are not
        // counted.
        assertEquals(listOf("Semi", "Dolly"), (0 until strip.childCount).map { strip.getChildAt(it) }
            .filter { it.isShown && it.height > 0 }.map { it.requireViewById<TextView>(R.id.name).text.toString() })
        next()
        tap(easyDialog(), R.id.positive_btn)

        assertEquals(SetupWizardFragment.AXLE_SETTING, wizard().currentPosition)
        val all = repo.findAllTransports()
        val truck = all.single { it.type == "TRUCK" }
        assertEquals(listOf("Semi", "Dolly"), truck.trailers.map { it.name })
        // The truck plus its two trailers.
        assertEquals(3, all.size)
    }

    @Test
    fun editAxleCircuitsFromGarage() {
        // A three-axle semi-trailer with pressures 1 (empty) and 5 (loaded) on every circuit is
        // stored before start(), so the garage lists it at launch.
        val manager = GlobalContext.get().get<ComVehiclesManager>()
        manager.createNewTrailer(TrailerClass.SEMI_TRAILER, 3, "Semi 3", "Krone")
        manager.transport!!.circuits.forEach {
            manager.setCircuitPressureEmpty(it.id, 1f)
            manager.setCircuitPressureLoaded(it.id, 5f)
        }
        repo.createTransport(GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!))
        start()

        // The popup is taken as the last window added, and the axle_setting entry is found by its
        // id rather than by position.
        fun openAxleSetting() {
            val row = screen().requireView().requireViewById<RecyclerView>(R.id.my_car).getChildAt(0)
            row.performLongClick(); idle()
            // the long-press menu is a popup window holding a list of the menu's items
            val menu = WindowManagerGlobal.getInstance().windowViews.last().findList()!!
            val item = (0 until menu.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.axle_setting }
            menu.performItemClick(null, item, 0); idle()
        }
        // Uses the same toolbar button as plus(); on this screen it saves and returns to the
        // garage.
        fun save() = tap(screen().requireView().requireViewById(R.id.fixToolBar), R.id.right_btn)

        // First axle a lift axle, joined with the second into one circuit
        openAxleSetting()
        circuitRows()[0].performClick(); idle()
        tap(sheet(), R.id.lazy_axis_switch)
        tap(sheet(), R.id.dependent)
        tap(sheet(), R.id.go_to_axle)
        tapRow(sheet().requireViewById(R.id.axis_list), 0)
        tap(sheet(), R.id.left)
        tap(sheet(), R.id.done_btn)
        save()
        assertTrue(screen() is GarageFragment)
        var circuits = repo.findAllTransports().single().axleCircuits
        // The three axles now form two circuits, of sizes 2 and 1.
        assertEquals(listOf(2, 1), circuits.map { it.axle.size })
        assertEquals(listOf(true, false), circuits[0].axle.map { it.isLazy })
        // The untouched circuit keeps its calibration pressures
        assertEquals(1f to 5f, circuits[1].calibrationPressureData!!.let { it.empty to it.loaded })

        // Split them again from the joined circuit's axle list
        openAxleSetting()
        circuitRows()[0].performClick(); idle()
        tapRow(sheet().requireViewById(R.id.axis_list), 1)
        tap(sheet(), R.id.dependent)
        tap(sheet(), R.id.left)
        tap(sheet(), R.id.done_btn)
        save()
        circuits = repo.findAllTransports().single().axleCircuits
        // Splitting gives back three single-axle circuits.
        assertEquals(listOf(1, 1, 1), circuits.map { it.axle.size })

        // A sheet that the system rebuilds (e.g. on rotation) closes
        openAxleSetting()
        circuitRows()[0].performClick(); idle()
        // recreate() replaces the activity, so the check below reads the new one through
        // controller.get().
        controller.recreate(); idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("tag"))
    }

    @Test
    fun wizardOpensOnAPhoneWithoutBluetooth() {
        // Set before start(), so Bluetooth is already unsupported when the app launches.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        start()
        plus()
        assertTrue(screen() is SetupWizardFragment)
    }

    @Test
    fun emptyNameOrNoTypeIsRefused() {
        start()
        plus()
        // Next with no transport kind chosen shows the empty_transport_type toast.
        next()
        assertEquals(activity.getString(R.string.empty_transport_type), ShadowToast.getTextOfLatestToast())
        tap(page(), R.id.transport_1)
        next()
        // The first next moves on from the kind page; this one, with no name typed, sets the error
        // on car_name.
        next()
        val name = page().requireViewById<TextInputLayout>(R.id.car_name)
        assertEquals(activity.getString(R.string.empty_car_name), name.error.toString())
        type(R.id.car_title, "Truck 1")
        type(R.id.car_description_title, "Volvo")
        // No car type was tapped, so next is refused, the wizard stays on ADD_VEHICLE, and nothing
        // is stored.
        next()
        assertEquals(activity.getString(R.string.empty_car_type), ShadowToast.getTextOfLatestToast())
        assertEquals(SetupWizardFragment.ADD_VEHICLE, wizard().currentPosition)
        assertEquals(0, repo.findAllTransports().size)
    }
}
