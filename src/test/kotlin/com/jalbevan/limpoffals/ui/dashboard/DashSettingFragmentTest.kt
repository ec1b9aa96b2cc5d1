/*
 * Checks the vehicle settings screen that is reached from the garage's long-press info item:
 * renaming a vehicle, attaching and detaching a semi-trailer, creating a trailer through the
 * wizard, marking a favourite vehicle, and refusing an empty name. Vehicles are built with
 * ComVehiclesManager and persisted before the activity starts. Each test then opens
 * DashSettingFragment, edits its fields, presses save and reads the repository back. setUp clears
 * Realm and resets the preference flags that the garage and settings screens read, so each test
 * starts on the garage without a favourite vehicle.
 */
package com.jalbevan.limpoffals.ui.dashboard

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.app.ui.dashboard.DashSettingFragment
import com.jalbevan.limpoffals.app.ui.dashboard.DashboardFragment
import com.jalbevan.limpoffals.app.ui.garage.GarageFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.addTrailer.AddTrailerFragment
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.google.android.material.textfield.TextInputLayout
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashSettingFragmentTest {

    private val repo get() = GlobalContext.get().get<TransportEntityRepository>()
    private val prefs get() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        prefs.saveBoolean("GARAGE_HELP", true)
        // Both settings help flags are set to false, unlike GARAGE_HELP, which is set to true.
        listOf("DASH_SETTING_HELP_1", "DASH_SETTING_HELP_2").forEach { prefs.saveBoolean(it, false) }
        prefs.saveBoolean("IS_DEMO", false)
        prefs.saveString("FAVORITE_VEHICLE", "")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun renamesVehicleAndChangesItsDescription() {
        val id = store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val fragment = openSettings("Volvo")

        // The text is set directly on the view and no typing is simulated, so only the value read
        // at save time matters.
        fragment.requireView().findViewById<TextView>(R.id.vehicle_name)!!.text = "Scania"
        fragment.requireView().findViewById<TextView>(R.id.vehicle_description)!!.text = "R 450"
        save(fragment)

        val stored = repo.findTransportById(id)!!
        assertEquals("Scania" to "R 450", stored.name to stored.description)
    }

    @Test
    fun attachesAFreeSemiTrailerRenamesItAndDetachesIt() {
        val truck = store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val trailer = store { createNewTrailer(TrailerClass.SEMI_TRAILER, 3, "Krone", "SD 27") }

        // The picker is the garage-style list nested inside trailer_info_view, and it lists the
        // stored trailers by name.
        var fragment = openSettings("Volvo")
        val picker = fragment.requireView().findViewById<View>(R.id.trailer_info_view)!!.findViewById<RecyclerView>(R.id.my_car)!!
        row(picker, "Krone").performClick()
        idle()
        fragment.requireView().findViewById<TextView>(R.id.trailer_name)!!.text = "Krone Cool"
        save(fragment)
        // After saving, the truck holds exactly one trailer, the chosen one, and the trailer's new
        // name is written to its own entity.
        assertEquals(listOf(trailer), repo.findTransportById(truck)!!.trailers.map { it.id })
        assertEquals("Krone Cool", repo.findTransportById(trailer)!!.name)

        // launch = false reuses the activity that save left on the garage and reopens the settings
        // from there.
        fragment = openSettings("Volvo", launch = false)
        fragment.requireView().findViewById<View>(R.id.delete_trailer)!!.performClick()
        idle()
        save(fragment)
        assertEquals(0, repo.findTransportById(truck)!!.trailers.size)
        // Detaching only removes the link: the trailer entity still exists and keeps the name
        // given earlier.
        assertEquals("Krone Cool", repo.findTransportById(trailer)!!.name)
    }

    @Test
    fun createsANewTrailerThroughTheWizard() {
        store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val fragment = openSettings("Volvo")
        fragment.requireView().findViewById<View>(R.id.add_trailer)!!.performClick()
        idle()

        // The wizard page is found among the activity's fragments; single fails unless exactly one
        // AddTrailerFragment is present.
        val page = activity.supportFragmentManager.fragments.single { it is AddTrailerFragment }.requireView()
        page.findViewById<TextView>(R.id.car_title)!!.text = "Schmitz"
        page.findViewById<TextView>(R.id.car_description_title)!!.text = "S.KO"
        // Picks the radio button in the first row of the trailer type list. The assertion below
        // shows that this row produces a SEMITRAILER.
        page.findViewById<RecyclerView>(R.id.list_trailer)!!.getChildAt(0).findViewById<View>(R.id.radio)!!.performClick()
        idle()
        current().requireView().findViewById<View>(R.id.next_action)!!.performClick()
        // Two seconds of looper time, so that the wizard can finish creating the trailer before
        // the repository is queried.
        idle(2000)

        val created = repo.findAllTransports().single { it.name == "Schmitz" }
        assertEquals(TransportClass.SEMITRAILER.name to "S.KO", created.type to created.description)
    }

    @Test
    fun favouriteVehicleOpensAtTheNextLaunchAndBackShowsTheGarage() {
        store { createNewVehicle(VehicleClass.TRUCK, 2, "MAN", "TGX") }
        // With two vehicles stored, the vehicleId of the dashboard that opens at launch shows
        // which vehicle was marked.
        val id = store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val fragment = openSettings("Volvo")
        fragment.requireView().findViewById<View>(R.id.infoSwitch)!!.performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back leads to the garage, where Volvo's row shows the favourite mark.
        assertEquals(View.VISIBLE, row(current().requireView().findViewById(R.id.my_car)!!, "Volvo").findViewById<View>(R.id.favorite)!!.visibility)
        activity.finish()

        // A second launch opens the favourite vehicle's dashboard directly, and pressing back from
        // that dashboard leads to the garage.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dashboard = current() as DashboardFragment
        assertEquals(id, dashboard.requireArguments().getString("vehicleId"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(current() is GarageFragment)
    }

    @Test
    fun emptyNameIsRefusedWithTheVerifiersMessage() {
        val id = store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val fragment = openSettings("Volvo")
        fragment.requireView().findViewById<TextView>(R.id.vehicle_name)!!.text = ""
        save(fragment)

        val layout = fragment.requireView().findViewById<TextInputLayout>(R.id.vehicle_name_l)!!
        // The error text set on the name field's TextInputLayout must equal the empty_car_name
        // resource. The stored name stays unchanged and the screen stays open.
        assertEquals(fragment.getString(R.string.empty_car_name), layout.error.toString())
        assertEquals("Volvo", repo.findTransportById(id)!!.name)
        assertTrue(current() is DashSettingFragment)
    }

    /**
     * Applies build to the shared ComVehiclesManager, persists the vehicle it produced and returns
     * that vehicle's id. Each call therefore stores whatever the manager's transport is after
     * build runs.
     */
    private fun store(build: ComVehiclesManager.() -> Unit): String {
        val manager = GlobalContext.get().get<ComVehiclesManager>().apply(build)
        repo.createTransport(GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!))
        return manager.transport!!.id
    }

    /**
     * Runs the main looper for ms of its clock, 1000 by default, and executes every task that
     * falls due.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private lateinit var activity: MainActivity

    private fun current(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches the app on the garage, long-presses the vehicle's row and picks "info" in its menu. */
    private fun openSettings(name: String, launch: Boolean = true): DashSettingFragment {
        if (launch) activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        row(current().requireView().findViewById(R.id.my_car)!!, name).performLongClick()
        idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup's content is either the ListView itself or a view that contains
        // android.R.id.list, and both cases are handled.
        val items = (menu as? ListView) ?: menu.findViewById(android.R.id.list)!!
        // Picks the item by its id R.id.info and not by its position in the menu.
        items.performItemClick(null, (0 until items.count).first { (items.adapter.getItem(it) as MenuItem).itemId == R.id.info }, 0)
        idle()
        return current() as DashSettingFragment
    }

    /**
     * Only rows that are laid out are searched; first throws if no row shows that name.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.car_name)!!.text == name }

    private fun save(fragment: DashSettingFragment) {
        fragment.requireView().findViewById<View>(R.id.right_btn)!!.performClick()
        idle(2000)
    }
}
