/*
 * Robolectric tests of the garage screen in MainActivity. Vehicles are built through
 * ComVehiclesManager and saved through the repository the way the setup wizard does. The activity
 * is then launched, and the tests check the list rows, navigation to the dashboard, the demo
 * switch, deletion after confirmation, favourite marking while scrolling, and the first-run hints.
 * Koin's global context supplies the manager, mapper and repository; it is started with the test
 * application, so saveTruck can run before the activity launches, and it is stopped after each
 * test.
 */
package com.jalbevan.limpoffals.ui.garage

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.custom.EasyDialog
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GarageFragmentTest {

    /**
     * Looked up on each access because the application changes from test to test.
     */
    private val prefs get() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
    private val repository get() = GlobalContext.get().get<TransportEntityRepository>()

    @Before
    fun setUp() {
        // Empties Realm so the garage starts without vehicles from an earlier test.
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        // No favourite, so launch stays on the garage unless a test sets one.
        prefs.saveString("FAVORITE_VEHICLE", "")
        prefs.saveBoolean("IS_DEMO", false)
        // Hints count as seen; the hint test turns this off itself.
        prefs.saveBoolean("GARAGE_HELP", true)
    }

    @After
    fun tearDown() = stopKoin()

    /** Saves a truck (and a semitrailer) as the setup wizard does; returns the truck's id. */
    private fun saveTruck(name: String, trailer: String? = null): String {
        // createNewVehicle builds a new transport in the manager, and the optional semitrailer is
        // attached to it; the transport is then mapped to an entity and persisted. Each call
        // starts a new transport, so every call saves a separate vehicle with its own id.
        val manager = GlobalContext.get().get<ComVehiclesManager>()
        manager.createNewVehicle(VehicleClass.TRUCK, 2, name, "2 axles")
        trailer?.let { manager.createNewTrailer(TrailerClass.SEMI_TRAILER, 3, it, "3 axles") }
        repository.createTransport(GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!))
        return manager.transport!!.id
    }

    /**
     * Runs main-looper tasks due within the given number of seconds; the default is one.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
    /**
     * Null when the nav controller has no current destination yet.
     */
    private fun MainActivity.destination() = host().navController.currentDestination?.id
    private fun MainActivity.cars() = findViewById<RecyclerView>(R.id.my_car)!!
    /**
     * Names of the attached rows, in list order.
     */
    private fun MainActivity.names() = cars().let { rv -> (0 until rv.childCount).map { text(rv.getChildAt(it), R.id.car_name) } }
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun favouriteVehicleOpensItsDashboard() {
        // With the saved truck's id as favourite, launch opens that truck's dashboard instead of
        // the garage.
        prefs.saveString("FAVORITE_VEHICLE", saveTruck("Volvo FH"))
        assertEquals(R.id.dashboard, start().destination())
    }

    @Test
    fun listShowsVehiclesWithTrailersAndATapOpensTheDashboard() {
        val id = saveTruck("Volvo FH", "Schmitz")
        saveTruck("MAN TGX")
        val activity = start()
        // Rows appear in the order the vehicles were saved.
        assertEquals(listOf("Volvo FH", "MAN TGX"), activity.names())
        val item = activity.cars().getChildAt(0)
        // The trailer label is the trailer's name, a newline, three spaces, the axle description,
        // and a final newline.
        assertEquals("Schmitz\n   3 axles\n", text(item, R.id.trailer_name))

        item.performClick()
        idle()
        assertEquals(R.id.dashboard, activity.destination())
        // The dashboard receives the tapped vehicle's id as its vehicleId argument.
        assertEquals(id, activity.host().navController.currentBackStackEntry!!.arguments!!.getString("vehicleId"))
    }

    @Test
    fun demoButtonInTheBottomSheetShowsOnlyDemoVehicles() {
        saveTruck("Volvo FH")
        // The name carries the DEMO marker that decides which mode lists the vehicle.
        saveTruck("DEMO Scania")
        val activity = start()
        assertEquals(listOf("Volvo FH"), activity.names())

        // The arrow opens the bottom sheet that holds the demo button.
        activity.findViewById<View>(R.id.arrow)!!.performClick()
        idle()
        activity.findViewById<View>(R.id.demo)!!.performClick()
        idle()
        assertEquals(listOf("DEMO Scania"), activity.names())
        // In demo mode the button's text switches to exit_demo; it is searched from the decor
        // view.
        assertEquals(activity.getString(R.string.exit_demo), text(activity.window.decorView, R.id.demo))
        assertTrue(prefs.getBoolean("IS_DEMO"))
    }

    @Test
    fun deleteFromTheLongPressMenuAfterConfirming() {
        val id = saveTruck("Volvo FH")
        val activity = start()
        // Set after launch so the app still opens on the garage; deleting the vehicle must then
        // clear it.
        prefs.saveString("FAVORITE_VEHICLE", id)
        activity.cars().getChildAt(0).performLongClick()
        idle()
        val windows = WindowManagerGlobal.getInstance()
        // The popup menu is its own window root; the newest window is the last name in the list.
        val popup = windows.getRootView(windows.viewRootNames.last())
        // Descends through first children until the menu's ListView is found.
        val list = generateSequence(popup) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<ListView>().first()
        // Picks the delete entry by its title text.
        val delete = (0 until list.childCount).first { text(list.getChildAt(it), R.id.title) == activity.getString(R.string.car_menu_delete) }
        list.performItemClick(list.getChildAt(delete), delete, 0)
        idle()
        // The confirmation is an EasyDialog added to the nav host's child fragments; single()
        // fails if it is missing or shown twice.
        val dialog = activity.host().childFragmentManager.fragments.filterIsInstance<EasyDialog>().single()
        dialog.requireView().findViewById<View>(R.id.positive_btn)!!.performClick()
        idle()
        // After confirming, the vehicle is gone, the favourite is cleared, and the empty-garage
        // message is visible.
        assertNull(repository.findTransportById(id))
        assertEquals("", prefs.getString("FAVORITE_VEHICLE"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.msg)!!.visibility)
    }

    @Test
    fun rowsScrolledIntoViewShowNoStarOrTrailersOfTheFavourite() {
        prefs.saveString("FAVORITE_VEHICLE", saveTruck("Volvo FH", "Schmitz"))
        (1..7).forEach { saveTruck("MAN $it") }
        val activity = start()
        // The favourite opens on its dashboard; back shows the garage with its starred row on top
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Names of attached rows that show the favourite star or the temperature block.
        val marked = { activity.cars().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.favorite)!!.isShown || it.findViewById<View>(R.id.temperature_block)!!.isShown }
            .map { text(it, R.id.car_name) } }
        assertEquals(listOf("Volvo FH"), marked())
        // Forty scrolls of 50 px each move 2000 px down; rows reusing the top row's holder must
        // not keep its marks.
        repeat(40) { activity.cars().scrollBy(0, 50) }
        assertEquals(emptyList<String>(), marked())
    }

    @Test
    fun firstRunHintsShowOnceTheirTargetsAreTapped() {
        // Unseen hints make the garage show its tap-target hints on launch.
        prefs.saveBoolean("GARAGE_HELP", false)
        val activity = start()
        // The hints are TapTargetViews added directly to the window's decor view.
        val hints = { (activity.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map(d::getChildAt) }.filterIsInstance<TapTargetView>() }
        repeat(3) {
            val hint = hints().last()
            // The hints come in this order: action, then optional_btn, then demo; each one waits
            // for its own target to be tapped.
            val target = listOf(R.id.action, R.id.optional_btn, R.id.demo)[it].let { id -> activity.findViewById<View>(id)!! }
            // Screen coordinates of the target; half the width and height are added to aim at its
            // centre.
            val at = IntArray(2).also(target::getLocationOnScreen)
            val x = at[0] + target.width / 2f
            val y = at[1] + target.height / 2f
            // A down and up pair at the target's centre counts as tapping the target, which
            // dismisses that hint and brings up the next one.
            hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
            idle()
        }
        // After the last hint, the flag is saved as seen and no hint view is left.
        assertTrue(prefs.getBoolean("GARAGE_HELP"))
        assertEquals(emptyList<View>(), hints())
    }
}
