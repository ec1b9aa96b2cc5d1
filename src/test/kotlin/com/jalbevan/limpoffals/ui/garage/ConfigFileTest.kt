/*
 * Robolectric tests that drive MainActivity through the garage's configuration-file export and
 * import. Vehicles are put into Realm, the garage is launched, and buttons or popup-menu items are
 * clicked, with the main looper advanced after each step so queued work finishes. Exports are
 * checked by reading back the text behind the uri the app hands to the chooser. Imports are
 * checked by answering the file picker, or by launching with a VIEW intent, with a file written to
 * the app's external Download folder and served through its FileProvider. Each test starts from an
 * empty Realm and preset preferences, and Koin is stopped afterwards.
 */
package com.jalbevan.limpoffals.ui.garage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfigFileTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved on every access because each test runs with a fresh application and files dir;
     * offered() writes import files here and the share test reads the exported file from here.
     */
    private val downloads get() = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Vehicle t1 has the same id as the one the import tests store, but a different name; the
     * tests expect the stored row's name to stay and only t2 to be added, giving two rows.
     */
    private val twoVehicles = """[{"id":"t1","name":"Volvo renamed","type":"TRUCK"},{"id":"t2","name":"Krone","type":"TRAILER"}]"""

    @Before
    fun setUp() {
        // An app that takes the shared file
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // FileProvider keeps each authority's roots in a static cache, and every test has its own files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Removes every Realm object so vehicles stored by an earlier test never show up in this
        // garage.
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        // The preferences singleton outlives each test's application
        SharedPreferencesManager.getInstance(context).apply {
            // Marks the garage and sync hints as already seen so no overlay covers the buttons,
            // turns demo mode off, and clears the favourite so launch stays on the garage instead
            // of opening a dashboard.
            saveBoolean("GARAGE_HELP", true); saveBoolean("SYNC_HELP", true); saveBoolean("IS_DEMO", false); saveString("FAVORITE_VEHICLE", "")
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * copyToRealmOrUpdate replaces an entry with the same id rather than adding a second one.
     */
    private fun store(id: String, name: String) = Realm.getDefaultInstance().use {
        it.executeTransaction { r -> r.copyToRealmOrUpdate(TransportEntity().apply { this.id = id; this.name = name; type = "TRUCK" }) }
    }

    /**
     * Advances the main looper's clock by two seconds, running every task posted or delayed within
     * that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets the
     * start destination and its list finish loading.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The view of the current destination inside the NavHostFragment; the !! fails the test if no
     * primary navigation fragment is set yet.
     */
    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun tap(activity: MainActivity, id: Int) {
        // requireViewById throws if the id is not on the current screen, so tapping a missing
        // button fails right here.
        screen(activity).requireViewById<View>(id).performClick()
        idle()
    }

    /** The text behind the uri of the share intent the app just sent to the chooser. */
    private fun sharedText(activity: MainActivity): String {
        // The app starts a chooser, so the real ACTION_SEND intent sits in EXTRA_INTENT;
        // nextStartedActivity consumes the intent, so each call reads the next started activity.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Reading through the content resolver resolves the FileProvider uri, so the test sees
        // exactly what a receiving app would.
        return context.contentResolver.openInputStream(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.reader().readText()
    }

    /** A file another app left in the Download folder, offered through the app's FileProvider. */
    private fun offered(name: String): Uri =
        FileProvider.getUriForFile(context, "com.jalbevan.limpoffals.fileprovider", File(downloads, name).apply { writeText(twoVehicles) })

    /** Answers the file picker the app just opened with the file. */
    private fun pick(activity: MainActivity, name: String) {
        // The started intent is a chooser whose wrapped intent must be ACTION_GET_CONTENT.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Delivers the picker result as RESULT_OK with the offered uri as data, the way a real
        // picker answers.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(offered(name)))
        idle()
    }

    private fun garageNames(activity: MainActivity): List<String> {
        val list = screen(activity).requireViewById<RecyclerView>(R.id.my_car)
        // Only attached children are read, so this lists the rows laid out on screen, in order.
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.car_name).text.toString() }
    }

    @Test
    fun sharingOneVehicleWritesItsFileAndSendsItsUri() {
        store("t1", "Volvo")
        val activity = launch()
        // A long press on the first row opens the vehicle's popup menu.
        screen(activity).requireViewById<RecyclerView>(R.id.my_car).getChildAt(0).performLongClick()
        idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Finds the share entry by its item id rather than by position, so reordering the menu
        // does not break the test.
        menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == R.id.share_vehicle }, 0)
        idle()

        val text = sharedText(activity)
        // The export must have written a file named from the vehicle's name with the alsconf
        // extension, and the shared uri must carry that same text.
        assertEquals(File(downloads, "ALS_config_Volvo.alsconf").readText(), text)
        assertTrue(text, text.startsWith("[{") && text.contains("\"id\":\"t1\""))
    }

    @Test
    fun exportingAllSharesTheVehiclesOfTheCurrentMode() {
        // The second name carries the DEMO marker; normal mode must leave it out of the export and
        // demo mode must export only it.
        store("t1", "Volvo"); store("t2", "Scania_DEMO")
        val activity = launch()
        // optional_btn shows the configuration actions and upload_btn exports the garage.
        tap(activity, R.id.optional_btn)
        tap(activity, R.id.upload_btn)
        val text = sharedText(activity)
        assertTrue(text, text.contains("Volvo") && !text.contains("DEMO"))

        // left_btn and then demo switch the garage to demo mode before exporting again.
        tap(activity, R.id.left_btn)
        tap(activity, R.id.demo)
        tap(activity, R.id.optional_btn)
        tap(activity, R.id.upload_btn)
        val demo = sharedText(activity)
        assertTrue(demo, demo.contains("Scania_DEMO") && !demo.contains("Volvo"))
    }

    @Test
    fun importingAFileAddsItsNewVehiclesToTheGarage() {
        store("t1", "Volvo")
        val activity = launch()
        tap(activity, R.id.optional_btn)
        tap(activity, R.id.download_btn)
        pick(activity, "cars.alsconf")
        // Stored t1 keeps its stored name and only the file's t2 is added, so the garage shows two
        // rows in this order.
        assertEquals(listOf("Volvo", "Krone"), garageNames(activity))
    }

    @Test
    fun aFileWithAnotherExtensionAndAnEmptyGaragesExportAreRefusedWithTheirMessages() {
        val activity = launch()
        tap(activity, R.id.optional_btn)
        tap(activity, R.id.upload_btn)
        // With an empty garage, export shows its message and starts no activity.
        assertEquals(context.getString(R.string.empty_transport_config_msg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        tap(activity, R.id.download_btn)
        // A file with a json extension is picked instead of an alsconf one.
        pick(activity, "cars.json")
        assertEquals(context.getString(R.string.invalid_file_extension_msg), ShadowToast.getTextOfLatestToast())
        // The download button is still found, so the screen stayed on the garage after the
        // refusal.
        assertNotNull(screen(activity).findViewById(R.id.download_btn))
        // The refused file wrote nothing to Realm.
        assertTrue(Realm.getDefaultInstance().use { it.where(TransportEntity::class.java).findAll().isEmpty() })
    }

    @Test
    fun aConfigurationFileOpenedFromAnotherAppIsImportedIntoTheGarage() {
        store("t1", "Volvo")
        // Launching with ACTION_VIEW and the file's uri imports it at startup, with no picker
        // involved.
        val activity = launch(Intent(Intent.ACTION_VIEW, offered("ALS_config_fleet.alsconf")))
        assertEquals(listOf("Volvo", "Krone"), garageNames(activity))
    }

    @Test
    fun theLauncherShortcutsExportAndImport() {
        store("t1", "Volvo")
        // As res/xml/shortcuts builds them
        fun shortcut(function: String) = launch(Intent(Intent.ACTION_VIEW)
            .setClassName(context, MainActivity::class.java.name).putExtra("shortcut_function", function))

        // The export shortcut shares the garage right after launch.
        assertTrue(sharedText(shortcut("export")).contains("Volvo"))

        // The import shortcut opens the file picker, which pick() then answers.
        val activity = shortcut("import")
        pick(activity, "cars.alsconf")
        assertEquals(listOf("Volvo", "Krone"), garageNames(activity))
    }
}
