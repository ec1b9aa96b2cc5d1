/*
 * Checks that, with an empty database, the launcher intent names SplashActivity and the splash
 * leads to a MainActivity showing the add-first-vehicle message. Robolectric records started
 * activities instead of launching them, so each step is built by hand from the recorded intent,
 * and the main looper is idled after each start. Texts are gathered by a recursive walk of the
 * view tree.
 */
package com.jalbevan.limpoffals

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.ui.splash.SplashActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import java.time.Duration

/** Starts the app as the launcher does and saves what the screen shows to target/start-app.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {

    /**
     * The app started for each test sets up Koin; stopping it lets the next test's app start Koin
     * again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherOpensTheGarage() {
        // Deletes every stored object, so no vehicle exists and the add-first-vehicle message is
        // what MainActivity should show.
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.deleteAll() } }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advancing the main looper by two seconds runs the splash's pending and delayed work,
        // including starting the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next: Intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Only visible, non-blank texts are gathered, and they are printed so a failing run shows
        // what the screen held.
        val texts = texts(main.window.decorView)
        println("Screen texts: $texts")
        assertTrue(texts.contains(main.getString(R.string.add_first_vehicle_msg)))
        screenshot(main, File("target/start-app.png"))
    }

    private fun texts(view: View): List<String> = when {
        // Invisible and gone views are skipped together with their whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: AppCompatActivity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
