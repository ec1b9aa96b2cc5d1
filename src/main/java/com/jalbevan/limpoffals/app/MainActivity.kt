/*
 * Hosts the main navigation graph and keeps the action bar in step with whichever NavController is
 * currently active. At creation it reads a view URI or a shortcut extra from the launching intent
 * and inflates the graph with one of them as a default argument. It also picks the start screen.
 * Each newly created fragment view hands its controller to onNavControllerActivated, which moves
 * the single destination listener onto that controller. The listener then rewrites the title and
 * the Up arrow on every destination change.
 */
package com.jalbevan.limpoffals.app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.jalbevan.limpoffals.R
import java.util.regex.Pattern

class MainActivity : AppCompatActivity() {

    private var navController: NavController? = null

    private var uri: Uri? = null

    /**
     * Destinations that isStartDestination treats as top level, alongside the current parent
     * graph's own start destination.
     */
    private val topLevelDestinations = setOf(getMyDevicesDestination(), getSignInDestination())

    private var shortcutFunction = ""

    private val fragmentListener: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                // We are interested in activation of the Navigation Component, so we wait until
                // a fragment's view is created AND it is not the root nav host hosting
                // fragment (NavHostFragment).
                if (f !is NavHostFragment)
                    onNavControllerActivated(f.findNavController())
            }
        }

    private val destinationListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, arguments ->
            supportActionBar?.title = prepareTitle(destination.label, arguments)
            // The Up arrow is hidden only on destinations that isStartDestination reports as
            // starting points.
            supportActionBar?.setDisplayHomeAsUpEnabled(!isStartDestination(destination))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val intent = intent
        // Only a view intent supplies a URI; any other launch leaves uri null, so the shortcut
        // extra is passed to the graph instead.
        if (Intent.ACTION_VIEW == intent.action) {
            uri = intent.data
        }
        // A missing extra becomes an empty string, which is still added as the shortcut default.
        shortcutFunction = intent.getStringExtra("shortcut_function") ?: ""

        val navHostController = getRootNavController()

        prepareRootNavController(isSignedIn = isSignedIn(), navHostController)
        onNavControllerActivated(navHostController)

        // Recursive registration also reports fragments nested inside other fragments, so their
        // controllers reach onNavControllerActivated as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, true)

        requestedOrientation = if (isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        // The callback is removed and the controller reference cleared before super, so no further
        // fragment events reach this activity.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        this.navController = null

        super.onDestroy()
    }

    /**
     * Delegates the Up button in the action bar to the active navigation controller.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navigatedUp = navController?.navigateUp()
        Log.d("Fragment", "onSupportNavigateUp $navigatedUp")
        // Elvis binds tighter than ||, so this is (navigatedUp ?: true) || super: with no
        // controller it returns true, and super runs only when navigateUp returns false.
        return navigatedUp
            ?: true || super.onSupportNavigateUp()
    }

    private fun isTablet(context: Context): Boolean {
        // Infix and binds tighter than >=, so the masked size class is compared; large and xlarge
        // screens lock to sensor landscape, all others to portrait.
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private fun prepareRootNavController(isSignedIn: Boolean, navController: NavController) {
        val inflater = navController.navInflater
        val graph = inflater.inflate(getMainNavigationGraphId())

        // Because isSignedIn returns false as written, the graph starts at garage.
        val startDestination =
            if (isSignedIn) getMyDevicesDestination() else getSignInDestination()

        // Exactly one graph-level default argument is added: uri when a view intent supplied one,
        // otherwise shortcut.
        if (this.uri != null) {
            uri?.let {
                val argument = NavArgument.Builder().setDefaultValue(it.toString()).build()
                graph.addArgument("uri", argument)
            }
        } else {
            val argument = NavArgument.Builder().setDefaultValue(shortcutFunction).build()
            graph.addArgument("shortcut", argument)
        }
        graph.setStartDestination(startDestination)

        navController.graph = graph
    }

    private fun onNavControllerActivated(navController: NavController) {
        // Repeated calls with the same controller return early, so the listener is never added
        // twice to one controller.
        if (this.navController == navController) {
            return
        }

        // The listener is moved off the previous controller first, so only the active controller
        // updates the action bar.
        this.navController?.removeOnDestinationChangedListener(destinationListener)
        navController.addOnDestinationChangedListener(destinationListener)

        this.navController = navController
    }

    private fun getRootNavController(): NavController {
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return navHostFragment.navController
    }

    private fun isStartDestination(destination: NavDestination?): Boolean {
        if (destination == null) return false
        val parent = destination.parent ?: return false
        val startDestinations = topLevelDestinations + parent.startDestinationId
        val id: Int = destination.id
        // The order of checks matters. A destination without a parent graph has already returned
        // false. Garage is always a start point, and dashboard never is, even though it is in
        // topLevelDestinations. Other ids fall back to the set check.
        if (destination.id == R.id.garage) {
            return true
        }
        if (destination.id == R.id.dashboard) {
            return false
        }
        return startDestinations.contains(id)
    }

    private fun prepareTitle(label: CharSequence?, arguments: Bundle?): String {
        if (label == null) return ""

        val title = StringBuffer()
        val fillInPattern = Pattern.compile("\\{(.+?)\\}")
        val matcher = fillInPattern.matcher(label)
        while (matcher.find()) {
            val argName = matcher.group(1)
            // A placeholder with no matching key throws IllegalArgumentException, e.g. the label
            // "Device {name}" with arguments lacking name.
            require(!(arguments == null || !arguments.containsKey(argName))) { "Could not find $argName in $arguments to fill label $label" }
            // An empty replacement followed by a literal append means a $ or \ in the argument
            // value is not read as a group reference; e.g. "Device {name}" with name=A1 gives
            // "Device A1".
            matcher.appendReplacement(title, "")
            title.append(arguments!![argName].toString())
        }
        matcher.appendTail(title)
        return title.toString()
    }

    /**
     * Get the [R.navigation.mobile_navigation] resource Id.
     * @return resource Id of the main navigation graph.
     */
    private fun getMainNavigationGraphId() = R.navigation.mobile_navigation
    private fun isSignedIn() = false

    /**
     * Get the destination Id to use when navigating to the *my devices* screen of the main nav graph.
     * @return resource Id of the dashboard screen.
     */
    private fun getMyDevicesDestination() = R.id.dashboard

    /**
     * Get the destination Id to use when navigating to the *sign in* screen of the main nav graph.
     * @return resource Id of the garage screen.
     */
    private fun getSignInDestination() = R.id.garage

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("FragmentGovno", "onRequestPermissionsResult")
    }
}
