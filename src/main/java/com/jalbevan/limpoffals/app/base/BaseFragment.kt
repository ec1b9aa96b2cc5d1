/*
 * Base for fragments that owns a view binding, creates permission, sensor, bottom-sheet and
 * vibration helpers, and sets up activity-result launchers. Results from permission checks, the
 * Bluetooth prompt, location and app settings screens, and Bluetooth/GPS sensor changes all go out
 * as EventBase values through the single `event` callback, which subclasses set in order to react.
 * The launchers are registered in `init` and `onCreate`, so the fragment's `launch` helpers work
 * once it is created. It also provides tap-target tutorial overlays, screen-size classification,
 * keyboard helpers, preference flags and a connectivity check.
 */
package com.jalbevan.limpoffals.app.base

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.sensor.EventSensor
import com.jalbevan.limpoffals.app.sensor.SensorStateManager
import com.jalbevan.limpoffals.app.util.BottomSheetBox
import com.jalbevan.limpoffals.app.util.VibrationManager
import com.jalbevan.limpoffals.app.util.hideKeyboard
import com.jalbevan.limpoffals.app.util.permission.DefaultPermissionManager
import com.jalbevan.limpoffals.app.util.permission.PermissionStateManager
import com.jalbevan.limpoffals.app.util.permission.PermissionStatus
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Subclasses build their binding in getViewBinding and read it through `binding`, which only works
 * between onCreateView and onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    abstract fun getViewBinding(): VB

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, such as from
     * a callback that fires after the view is gone.
     */
    val binding get() = _binding!!

    private lateinit var sensorState: SensorStateManager
    private val permissionManager: DefaultPermissionManager
    lateinit var permissionState: PermissionStateManager
    private lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>
    private lateinit var enableLocationLauncher: ActivityResultLauncher<Intent>
    private lateinit var appSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var bottomSheetBox: BottomSheetBox
    private val TAG = BaseFragment::class.simpleName

    /**
     * The permission launcher is registered at construction, because registerForActivityResult
     * must be called before the fragment reaches the started state.
     */
    init {
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            handlePermissionsResult(permissions)
        }
        permissionManager = DefaultPermissionManager(permissionLauncher)
    }

    /**
     * Single listener for every EventBase this class produces; while it is null, all events are
     * silently dropped.
     */
    var event: ((EventBase) -> Unit)? = null

    lateinit var vibrationManager: VibrationManager

    /**
     * Highlights a view with a dimmed overlay. The callback runs only when the target itself is
     * tapped, and it runs before the overlay is dismissed; tapping outside cancels without calling
     * it.
     */
    fun showTapTarget(
        targetView: View,
        title: String,
        description: String,
        radius: Int = 40,
        onTargetClick: () -> Unit
    ) {
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(targetView, title, description)
                .targetRadius(radius)
                .titleTextSize(20)
                .descriptionTextSize(14)
                .dimColor(R.color.box_background_color)
                .drawShadow(true)
                .cancelable(true)
                .transparentTarget(true)
                .targetCircleColor(R.color.white)
                .outerCircleColor(R.color.main_color)
                .textColor(R.color.white)
                .descriptionTextColor(R.color.white)
                .targetCircleColorInt(Color.WHITE),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    onTargetClick.invoke()
                    view.dismiss(true)
                }
            }
        )
    }

    fun showTap() {
    }

    /**
     * Same overlay as showTapTarget, but aimed at a screen rectangle, for targets that are not
     * backed by a View.
     */
    fun showTapTarget2(
        targetView: Rect,
        title: String,
        description: String,
        radius: Int = 40,
        onTargetClick: () -> Unit
    ) {
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forBounds(targetView, title, description)
                .targetRadius(radius)
                .titleTextSize(20)
                .descriptionTextSize(14)
                .dimColor(R.color.box_background_color)
                .drawShadow(true)
                .cancelable(true)
                .transparentTarget(true)
                .targetCircleColor(R.color.white)
                .outerCircleColor(R.color.main_color)
                .textColor(R.color.white)
                .descriptionTextColor(R.color.white)
                .targetCircleColorInt(Color.WHITE),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    onTargetClick.invoke()
                    view.dismiss(true)
                }
            }
        )
    }


    /**
     * The grant results are only logged, so a finished permission request does not emit any event.
     */
    private fun handlePermissionsResult(permissions: Map<String, Boolean>) {
        Log.d(TAG, "handlePermissionsResult ${permissions}")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getViewBinding receives no inflater or container, so the subclass has to inflate its own
        // layout.
        _binding = getViewBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar home button.
        setHasOptionsMenu(true)
        initComponent()
        initLaunchers()
    }

    private fun initComponent() {
        // requireActivity and requireContext are valid here because onCreate runs after the
        // fragment is attached.
        permissionState = PermissionStateManager(requireActivity())
        sensorState = SensorStateManager(requireContext())
        // Forwards only Bluetooth and GPS sensor events, mapped one-to-one onto EventBase and
        // dropped when event is null or the view is gone (the handlers update the view).
        sensorState.event = {
            if (_binding != null) when (it) {
                is EventSensor.BluetoothStateChanged -> {
                    event?.invoke(EventBase.BluetoothStateChanged(it.state))
                }

                is EventSensor.GpsStateChanged -> {
                    event?.invoke(EventBase.GpsStateChanged(it.state))
                }
            }
        }
        bottomSheetBox = BottomSheetBox(requireContext(), this)
        vibrationManager = VibrationManager(requireContext())
    }

    /**
     * Each launcher routes its result to its own handler, and each handler turns it into one
     * EventBase.
     */
    private fun initLaunchers() {
        enableBluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleBluetoothActivityResult(result)
            }
        enableLocationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleLocationActivityResult()
            }
        appSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleAppSettingsResult(result)
            }
    }

    /**
     * Requests every permission in the set, including any that are already granted.
     */
    private fun requestMultiplePermission222(permissions: Permissions) {
        Log.d(TAG, "requestMultiplePermission222")
        permissionManager.requestPermissions(permissions.getPermissions())
    }

    fun isTablet(context: Context): Boolean {
        // Check screen layout size
        val screenLayout = context.resources.configuration.screenLayout
        // The mask keeps only the size bits, so LARGE and XLARGE screens both count as tablets.
        return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    enum class DeviceType {
        PHONE_VERTICAL,
        PHONE_HORIZONTAL,
        SMALL_TABLET_VERTICAL,
        SMALL_TABLET_HORIZONTAL,
        LARGE_TABLET_VERTICAL,
        LARGE_TABLET_HORIZONTAL
    }

    /**
     * Example: 1080x2400 px at density 2.75 gives about 393x873 dp, smallest 393, so
     * PHONE_VERTICAL. 1600x2560 px at density 2.0 gives 800x1280 dp, so LARGE_TABLET_VERTICAL.
     * Only smallest widths from 600 up to just under 635 dp count as small tablets.
     */
    fun getDeviceType(context: Context): DeviceType {
        // Get screen size and density
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val density = displayMetrics.density

        // Calculate screen width in dp (density-independent pixels)
        val widthDp = screenWidth / density
        val heightDp = screenHeight / density
        // The smallest side does not change when the device rotates, so rotation only switches
        // between the vertical and horizontal variant of the same size class.
        val smallestWidthDp = if (widthDp < heightDp) widthDp else heightDp

        // Check screen orientation
        val isLandscape = screenWidth > screenHeight

        Log.d("ReportsFragment", "smallestWidthDp: $smallestWidthDp")

        // Determine device type based on screen size and orientation
        return when {
            smallestWidthDp < 600 -> { // Phone
                if (isLandscape) DeviceType.PHONE_HORIZONTAL else DeviceType.PHONE_VERTICAL
            }

            smallestWidthDp < 635 -> { // Small tablet
                if (isLandscape) DeviceType.SMALL_TABLET_HORIZONTAL else DeviceType.SMALL_TABLET_VERTICAL
            }

            else -> { // Large tablet
                if (isLandscape) DeviceType.LARGE_TABLET_HORIZONTAL else DeviceType.LARGE_TABLET_VERTICAL
            }
        }
    }

    /**
     * Nothing is returned; the outcome is reported through `event` or by starting a permission
     * request. Statuses other than FORBIDDEN and ASK count as allowed, so an empty permission set
     * yields PermissionAllowed.
     */
    fun getPermissionStatus(permissions: Permissions) {
        var allAllowed = true
        var atLeastOneForbidden = false
        var atLeastOneToAsk = false

        for (permission in permissions.getPermissions()) {
            val status = permissionState.getPermissionStatus(permission)

            when (status) {
                PermissionStatus.FORBIDDEN -> {
                    atLeastOneForbidden = true
                    allAllowed = false
                }

                PermissionStatus.ASK -> {
                    atLeastOneToAsk = true
                    allAllowed = false
                }

                else -> {

                }
            }

            Log.d(TAG, "PermissionStatus ${permission} ${status}")
        }

        if (allAllowed) {
            Log.d(TAG, "All permissions are ALLOWED")
            event?.invoke(EventBase.PermissionAllowed(permissions))
        } else {
            // These checks are independent, so a mix of FORBIDDEN and ASK emits
            // PermissionForbidden and also starts a request for the whole set.
            if (atLeastOneForbidden) {
                Log.d(TAG, "At least one permission is FORBIDDEN")
                event?.invoke(EventBase.PermissionForbidden(permissions))
            }
            if (atLeastOneToAsk) {
                Log.d(TAG, "At least one permission needs to be ASKed")
                requestMultiplePermission222(permissions)
            }
        }
    }

    fun btOn() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // RESULT_OK from the system prompt becomes BluetoothEnabledSuccess; any other result
        // becomes BluetoothEnabledFailure.
        enableBluetoothLauncher.launch(enableBtIntent)
    }

    fun enableGps() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The settings screen returns no useful result code, so LocationEnabledSuccess is sent on
        // every return, and the real state has to be read through checkGpsStatus.
        enableLocationLauncher.launch(intent)
    }

    fun goToAppSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The details screen that opens is the one for the package named in this literal, not
            // the one reported by the context.
            val uri = Uri.fromParts("package", "com.jalbevan.limpoffals", null)
            data = uri
        }
        appSettingsLauncher.launch(intent)
    }

    fun checkBluetooth(): Boolean {
        return sensorState.isBluetoothEnabled()
    }

    fun checkGpsStatus(): Boolean {
        return sensorState.isLocationEnabled()
    }

    private fun handleAppSettingsResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data: Intent? = result.data
        // ReturnFromSetting is emitted whatever the result code and data are.
        event?.invoke(EventBase.ReturnFromSetting())
    }

    private fun handleLocationActivityResult() {
        event?.invoke(EventBase.LocationEnabledSuccess())
    }

    private fun handleBluetoothActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Bluetooth is enabled
            event?.invoke(EventBase.BluetoothEnabledSuccess())
        } else {
            // Bluetooth enabling failed or was canceled
            event?.invoke(EventBase.BluetoothEnabledFailure())
        }
    }

    /**
     * The callback is bound to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed. The dispatcher runs only the most recently added enabled callback, so calling
     * this twice still pops only once per back press.
     */
    fun backStack() {
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The toolbar up arrow pops the navigation back stack instead of going to the
            // activity.
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun initEditText(view: EditText) {
        view.isEnabled = true
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.hideKeyboard()
        // Returning true for DONE consumes that action, so the default handling for it is skipped;
        // other actions fall through to the default.
        view.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE
        }
    }

    fun hideKeyBoard() {
        val imm = requireContext().getSystemService(InputMethodManager::class.java)
        // If the fragment has no view, the token is null.
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showKeyBoard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard, so calling it while the keyboard is already showing hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sensor listeners follow the fragment, not its view, which is why the sensor callback in
        // initComponent checks `_binding` before forwarding.
        sensorState.unregisterListeners()
    }

    /**
     * setHelp only ever stores true under the key; getHelp reads the same key back through the
     * shared preferences wrapper.
     */
    fun setHelp(key: String) {
        SharedPreferencesManager.getInstance(requireContext()).saveBoolean(key, true)
    }

    fun getHelp(key: String): Boolean {
        return SharedPreferencesManager.getInstance(requireContext()).getBoolean(key)
    }

    fun setDemo(key: String, value: Boolean) {
        SharedPreferencesManager.getInstance(requireContext()).saveBoolean(key, value)
    }

    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false

        val networkCapabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // NET_CAPABILITY_INTERNET means the network claims internet access; it does not confirm
        // that the connection is validated or reachable.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {

    }

}
