package com.jalbevan.limpoffals.ui.garage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.MenuItem
import android.widget.ListView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConfigFileTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().clear()
            .putBoolean("GARAGE_HELP", true).putBoolean("SYNC_HELP", true).commit()
    }

    @After
    fun tearDown() = stopKoin()

    private fun store(id: String, name: String) = Realm.getDefaultInstance().use {
        it.executeTransaction { r -> r.copyToRealmOrUpdate(TransportEntity().apply { this.id = id; this.name = name; type = "TRUCK" }) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sharingOneVehicleWritesItsFileAndSendsItsUri() {
        store("t1", "Volvo")
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = activity.requireViewById<RecyclerView>(R.id.my_car)
        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val share = (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == R.id.share_vehicle }
        menu.performItemClick(null, share, 0)
        idle()

        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val text = context.contentResolver.openInputStream(uri)!!.reader().readText()
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ALS_config_Volvo.alsconf")
        assertEquals(file.readText(), text)
        assertTrue(text, text.startsWith("[{") && text.contains("\"id\":\"t1\""))
    }
}
