package com.jalbevan.limpoffals.ui.dashboard

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.dashboard.DashSettingFragment
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashSettingFragmentTest {

    private val repo get() = GlobalContext.get().get<TransportEntityRepository>()
    private val prefs get() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        listOf("GARAGE_HELP", "DASH_SETTING_HELP_1", "DASH_SETTING_HELP_2").forEach { prefs.saveBoolean(it, true) }
        prefs.saveBoolean("IS_DEMO", false)
        prefs.saveString("FAVORITE_VEHICLE", "")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun renamesVehicleAndChangesItsDescription() {
        val id = store { createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "FH 460") }
        val fragment = openSettings("Volvo")

        fragment.requireView().findViewById<TextView>(R.id.vehicle_name)!!.text = "Scania"
        fragment.requireView().findViewById<TextView>(R.id.vehicle_description)!!.text = "R 450"
        save(fragment)

        val stored = repo.findTransportById(id)!!
        assertEquals("Scania" to "R 450", stored.name to stored.description)
    }

    private fun store(build: ComVehiclesManager.() -> Unit): String {
        val manager = GlobalContext.get().get<ComVehiclesManager>().apply(build)
        repo.createTransport(GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!))
        return manager.transport!!.id
    }

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private lateinit var activity: MainActivity

    private fun current(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches the app on the garage, long-presses the vehicle's row and picks "info" in its menu. */
    private fun openSettings(name: String): DashSettingFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = current().view!!.findViewById<RecyclerView>(R.id.my_car)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.car_name)!!.text == name }
        row.performLongClick()
        idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val items = (menu as? ListView) ?: menu.findViewById(android.R.id.list)!!
        items.performItemClick(null, 1, 1)
        idle()
        return current() as DashSettingFragment
    }

    private fun save(fragment: DashSettingFragment) {
        fragment.requireView().findViewById<android.view.View>(R.id.right_btn)!!.performClick()
        idle(2000)
    }
}
