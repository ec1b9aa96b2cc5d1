/*
 * Robolectric tests of the setup wizard's sensor-linking page, reached from a stored truck's
 * long-press menu in the garage. A SensorStandIn advertises two sensors with fixed frames. The
 * tests link them to circuits by Bluetooth scan or by feeding QR text to the scanner, save through
 * the wizard toolbar, and read the stored transport back to check each circuit's sensor id and the
 * stored sensors. Other cases cover the Bluetooth enable prompt, a sensor of the wrong role,
 * unusable QR text, a sheet open while the activity is recreated, and unlinking. Fragments are
 * found by walking every fragment manager recursively, and waitFor polls the main looper with real
 * sleeps for work that needs real time.
 */
package com.jalbevan.limpoffals.ui.sensors

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.custom.EasyDialog
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.LinkDeviceFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.AddQRSensorBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.AddSensorBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardFragment
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import io.realm.Realm
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import servers.SensorStandIn
import servers.SensorStandIn.Companion.frame

/** Wizard page 4 opened from the garage's "add sensors", with two sensors advertising. */
@RunWith(RobolectricTestRunner::class)
class LinkSensorsTest {
    /**
     * The sensor with role M; the tests expect it on circuit 1 with the id DD003344.
     */
    private val master = SensorStandIn.Sensor("C4:00:00:00:00:01", "ALS_M", frame('M', "DD003344", 3000, 2.4f, 28.5f))
    /**
     * The sensor with role S, expected on circuit 2.
     */
    private val slave = SensorStandIn.Sensor("C4:00:00:00:00:02", "ALS_S", frame('S', "12005678", 3000, 1.5f, 20f))
    /**
     * Built fresh in setUp with both sensors added, so each test starts with the same two
     * advertisements.
     */
    private lateinit var sensors: SensorStandIn
    private lateinit var activity: MainActivity
    /**
     * Kept so recreate() can rebuild the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val koin get() = GlobalContext.get()
    private val repository get() = koin.get<TransportEntityRepository>()

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        // Empties the app's preferences file, so no favourite or demo flag carries over and launch
        // stays on the garage.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().clear().commit()
        sensors = SensorStandIn()
        sensors.add(master)
        sensors.add(slave)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun linksMasterToFirstCircuitAndSlaveToSecondByScan() {
        val truckId = storedTruck()
        val page = openLinkPage()
        // Circuit 1 gets the master from its scan sheet, and circuit 2 gets the slave.
        tapSensor(openScanSheet(page, 1), master)
        tapSensor(openScanSheet(page, 2), slave)
        // After the scan, circuit 1's row shows the linked sensor's name.
        assertEquals("ALS_3707777860", circuitRow(page, 1).findViewById<TextView>(R.id.axis_val)!!.text)
        tapSave()

        val stored = repository.findTransportById(truckId)!!
        // Each circuit keeps its sensor id in circuit order, and the sensors are stored in the
        // order they were linked.
        assertEquals(listOf("DD003344", "12005678"), stored.axleCircuits.map { it.alsId })
        assertEquals(listOf(master.mac, slave.mac), stored.sensors.map { it.mac })
    }

    @Test
    fun scanSheetOpensOnceBluetoothIsTurnedOnFromThePrompt() {
        storedTruck()
        val page = openLinkPage()
        // With Bluetooth off, tapping a circuit must first ask to turn it on.
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(false) }
        circuitRow(page, 1).performClick()
        idle()
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.action)
        // Bluetooth is switched on before the OK result is delivered, so the scan sheet that opens
        // next can scan.
        adapter.setEnabled(true)
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null)
        idle()
        // Exactly one scan sheet must be open after the prompt, and it must list the master.
        tapSensor(fragments().filterIsInstance<AddSensorBottomSheet>().single(), master)
    }

    @Test
    fun sensorOfWrongRoleIsGreyedOutWithItsMessage() {
        storedTruck()
        val page = openLinkPage()
        val sheet = openScanSheet(page, 1)
        // The slave is offered to circuit 1, which takes the master role.
        val row = tapSensor(sheet, slave)

        // The refused row is redrawn with the disabled background, a toast explains why, and the
        // circuit stays empty.
        assertEquals(R.drawable.sensor_item_bg_disable, shadowOf(row.background).createdFromResId)
        assertEquals(activity.getString(R.string.master_slave_sensor_msg), ShadowToast.getTextOfLatestToast())
        assertEquals("", circuitRow(page, 1).findViewById<TextView>(R.id.axis_val)!!.text.toString())
    }

    @Test
    fun linksBySensorQrLabel() {
        // The second circuit is on springs and is left without a sensor.
        val truckId = storedTruck(springSecond = true)
        // The label holds four space-separated fields: an eight-character id, the sensor name, the
        // MAC and the role.
        decodeQr(openLinkPage(), "00223344 ALS_3707777860 ${master.mac} M")
        tapSave()

        val stored = repository.findTransportById(truckId)!!
        // Only circuit 1 gets an id; the one stored sensor takes its name from the label.
        assertEquals(listOf("DD003344", ""), stored.axleCircuits.map { it.alsId })
        assertEquals("ALS_3707777860", stored.sensors.single().name)
    }

    @Test
    fun qrLabelWithAShortIdIsIgnored() {
        storedTruck()
        val page = openLinkPage()
        // The first field has six characters instead of eight, so the label opens no QR sheet and
        // links nothing.
        decodeQr(page, "223344 ALS_3707777860 ${master.mac} M")
        assertEquals(0, fragments().filterIsInstance<AddQRSensorBottomSheet>().size)
        assertEquals("", circuitRow(page, 1).findViewById<TextView>(R.id.axis_val)!!.text.toString())
    }

    @Test
    fun qrCodeThatIsNoSensorLabelKeepsTheLinkedSensor() {
        storedTruck(linked = true)
        val page = openLinkPage()
        // Text that is not a sensor label, given to circuit 2, shows the role message and leaves
        // that circuit's linked sensor in place.
        decodeQr(page, "https://example.com", num = 2)
        assertEquals(activity.getString(R.string.master_slave_sensor_msg), ShadowToast.getTextOfLatestToast())
        assertEquals("ALS_302012024", circuitRow(page, 2).findViewById<TextView>(R.id.axis_val)!!.text.toString())
    }

    @Test
    fun bluetoothOptionOfTheQrSheetScansForSensors() {
        storedTruck()
        val page = openLinkPage()
        // The QR sheet's scan button goes back to Bluetooth scanning.
        openQrSheet(page, 1).requireView().findViewById<View>(R.id.scan_btn)!!.performClick()
        idle()
        tapSensor(fragments().filterIsInstance<AddSensorBottomSheet>().single(), master)
        assertEquals("ALS_3707777860", circuitRow(page, 1).findViewById<TextView>(R.id.axis_val)!!.text)
    }

    @Test
    fun sheetsRebuiltByTheSystemClose() {
        storedTruck()
        openScanSheet(openLinkPage(), 1)
        // After recreation with a sheet open, no scan sheet is left, but the link page is still
        // there to open the QR sheet from.
        recreate()
        assertEquals(0, fragments().filterIsInstance<AddSensorBottomSheet>().size)
        openQrSheet(fragments().filterIsInstance<LinkDeviceFragment>().single(), 1)
        recreate()
        assertEquals(0, fragments().filterIsInstance<AddQRSensorBottomSheet>().size)
    }

    @Test
    fun unlinksTheSensorOfACircuit() {
        val truckId = storedTruck(linked = true)
        val page = openLinkPage()
        val sheet = openScanSheet(page, 2)
        // The scan sheet of a linked circuit shows its current sensor.
        assertEquals("ALS_302012024", sheet.requireView().findViewById<TextView>(R.id.sensor_name)!!.text)
        sheet.requireView().findViewById<View>(R.id.delete_btn)!!.performClick()
        // The sheet's motion transition takes the sensor block away; it runs on draws and real time.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val block = sheet.requireView().findViewById<View>(R.id.sensor_block)!!
        // Draws on each poll until the sensor block has gone.
        waitFor { sheet.requireView().draw(canvas); block.takeIf { it.visibility == View.GONE } }
        sheet.requireView().findViewById<View>(R.id.close_btn)!!.performClick()
        idle()
        tapSave()
        // The check finds circuit 2 without a sensor; "skip" saves as it is and leaves.
        fragments().filterIsInstance<EasyDialog>().single().requireView().findViewById<View>(R.id.negative_btn)!!.performClick()
        idle()

        val stored = repository.findTransportById(truckId)!!
        // Circuit 2 is saved without an id, and only the master stays among the sensors.
        assertEquals(listOf("DD003344", ""), stored.axleCircuits.map { it.alsId })
        assertEquals(listOf(master.mac), stored.sensors.map { it.mac })
    }

    /** A two-axle truck with air suspension (the second circuit on springs if asked), stored as the wizard stores it. */
    private fun storedTruck(springSecond: Boolean = false, linked: Boolean = false): String {
        val manager = koin.get<ComVehiclesManager>()
        // A new two-axle truck with an empty model, which gives the two circuits the tests use.
        manager.createNewVehicle(VehicleClass.TRUCK, 2, "Volvo", "")
        val circuits = manager.transport!!.circuits
        if (springSecond) manager.setSuspension(circuits[1].id, SuspensionType.SPRING)
        // Links the master to the first circuit and the slave to the second under the given names;
        // readData parses each sensor's frame before it is added.
        if (linked) listOf(master to "ALS_3707777860", slave to "ALS_302012024").forEachIndexed { i, (s, name) ->
            manager.addSensor(circuits[i].id, ALSensor(name, s.mac).apply { sourceData = s.frame; readData() })
        }
        // Persists the transport in the same entity form the wizard saves.
        repository.createTransport(koin.get<TransportDomainToEntity>().mapTransport(manager.transport!!))
        return manager.transport!!.id
    }

    /** Garage: long-press the truck and choose "add sensors" in its menu. */
    private fun openLinkPage(): LinkDeviceFragment {
        // Launches a new activity on every call and keeps its controller for recreate().
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        // findViewHolderForAdapterPosition(0) takes the first vehicle by adapter position, not by
        // child index.
        activity.findViewById<RecyclerView>(R.id.my_car)!!.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup's content is either the menu ListView itself or a group with it as its first
        // child.
        val menu = content as? ListView ?: (content as ViewGroup).getChildAt(0) as ListView
        // Finds add_sensors by its item id, so menu order does not matter.
        val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.add_sensors }
        menu.performItemClick(menu.getChildAt(at), at, menu.adapter.getItemId(at))
        idle()
        return fragments().filterIsInstance<LinkDeviceFragment>().single()
    }

    /**
     * Positions 1 and 2 of axisList hold the truck's two circuits; the !! fails if the row is not
     * laid out.
     */
    private fun circuitRow(page: LinkDeviceFragment, num: Int) = page.binding.axisList.findViewHolderForAdapterPosition(num)!!.itemView

    private fun openScanSheet(page: LinkDeviceFragment, num: Int): AddSensorBottomSheet {
        circuitRow(page, num).performClick()
        idle()
        // last() takes the newest sheet if an earlier one is still attached.
        return fragments().filterIsInstance<AddSensorBottomSheet>().last()
    }

    /** Waits until the scan sheet lists [sensor], then taps its row. */
    private fun tapSensor(sheet: AddSensorBottomSheet, sensor: SensorStandIn.Sensor): View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.info_list)!!
        // Polls until a laid-out row's entry in listInfo, found through its adapter position, has
        // this sensor's MAC; the scan results arrive over real time.
        val row = waitFor {
            (0 until list.childCount).map { list.getChildAt(it)!! }
                .firstOrNull { sheet.listInfo[list.getChildAdapterPosition(it)].mac == sensor.mac }
        }
        row.performClick()
        idle()
        return row
    }

    /** Opens the QR sheet from circuit [num]'s scan sheet. */
    private fun openQrSheet(page: LinkDeviceFragment, num: Int): AddQRSensorBottomSheet {
        // The camera permission is granted up front so the QR sheet opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openScanSheet(page, num).requireView().findViewById<View>(R.id.scan_btn)!!.performClick()
        idle()
        return fragments().filterIsInstance<AddQRSensorBottomSheet>().single()
    }

    /** Opens the QR sheet of circuit [num] and lets the scanner decode [text]. */
    private fun decodeQr(page: LinkDeviceFragment, text: String, num: Int = 1) {
        val qr = openQrSheet(page, num)
        // codeScanner is a private field of the sheet, read by reflection.
        val scanner = AddQRSensorBottomSheet::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(qr) as CodeScanner
        // Hands the text straight to the decode callback, as if the camera had read a QR code.
        scanner.decodeCallback!!.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE))
        idle()
    }

    /** The system rebuilds the activity, as on rotation. */
    private fun recreate() {
        // Destroys the activity and builds it again from its saved state, as the system does on
        // rotation.
        controller.recreate()
        // The rebuilt activity is a new object, so the field must point at it.
        activity = controller.get()
        idle()
    }

    private fun tapSave() {
        // The wizard toolbar's right button saves the transport.
        fragments().filterIsInstance<SetupWizardFragment>().single().binding.fixToolBar.binding.rightBtn.performClick()
        idle()
    }

    /**
     * Every fragment in the activity, including nested children, depth first.
     */
    private fun fragments() = activity.supportFragmentManager.fragments.flatMap { all(it) }
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Up to 1000 tries about 10 ms apart, roughly ten seconds of real time. Each try first runs
     * pending main-looper tasks and then checks, returning the first non-null value; otherwise it
     * fails with "not seen".
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("not seen")
    }
}
