package com.jalbevan.limpoffals.ui.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.dashboard.DashboardFragment
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    private val prefs get() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        listOf("GARAGE_HELP", "DASHBOARD_HELP_1", "DASHBOARD_HELP_2").forEach { prefs.saveBoolean(it, true) }
        prefs.saveBoolean("IS_DEMO", false)
        prefs.saveString("FAVORITE_VEHICLE", "")
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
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
        assertTrue(list.layoutManager is LinearLayoutManager && list.layoutManager !is GridLayoutManager)
    }

    /** A three-axle truck as the wizard leaves it: a sensor on each circuit, calibrated empty and loaded. */
    private fun storeTruck(): String {
        val manager = GlobalContext.get().get<ComVehiclesManager>().apply {
            createNewVehicle(VehicleClass.TRUCK, 3, "Volvo", "FH 460")
            transport!!.circuits.forEachIndexed { i, circuit ->
                setAxleEmpty(circuit.axle[0].id, 3000)
                setAxleLoaded(circuit.axle[0].id, 8000)
                setCircuitPressureEmpty(circuit.id, 1f)
                setCircuitPressureLoaded(circuit.id, 5f)
            }
            addMax(15000)
            addAll(15000)
        }
        val repo = GlobalContext.get().get<TransportEntityRepository>()
        val entity = GlobalContext.get().get<TransportDomainToEntity>().mapTransport(manager.transport!!)
        repo.createTransport(entity)
        repo.editAxleCircuits(entity.id, entity.axleCircuits, EditType.LOAD)
        return entity.id
    }

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun current(): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches the app on the garage and taps the stored truck's row. */
    private fun openDashboard(): DashboardFragment {
        storeTruck()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val garage = current().find<RecyclerView>(R.id.my_car)
        (0 until garage.childCount).map { garage.getChildAt(it)!! }
            .first { it.findViewById<TextView>(R.id.car_name)!!.text == "Volvo" }.performClick()
        idle()
        return current() as DashboardFragment
    }
}
