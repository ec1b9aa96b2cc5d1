/*
 * Shows the user's vehicles as a list or grid, with a bottom sheet that switches demo mode, and
 * sends each user action to a navigation destination that carries the current demo flag. In
 * onCreate the demo flag is read from stored help flags, and the "uri" or "shortcut" arguments
 * either import a shared config file or open sync. In onViewCreated the fragment may instead jump
 * straight to the favorite vehicle's dashboard and skip all view setup. The view model supplies
 * vehicle lists, configs and the demo flag, and demoAction writes the flag back to storage. A GPS
 * listener can also append time, altitude and speed lines to a per-day text file.
 */
package com.jalbevan.limpoffals.app.ui.garage

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.EventVehicle
import com.jalbevan.limpoffals.app.adapters.GarageAdapter
import com.jalbevan.limpoffals.app.adapters.util.SlideInItemAnimator
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.app.util.toDateString
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.databinding.DialogContextMenuBinding
import com.jalbevan.limpoffals.databinding.FragmentGarageBinding
import com.jalbevan.limpoffals.domain.util.shareConfig.ConfigFileManager
import com.jalbevan.limpoffals.domain.util.shareConfig.InvalidFileExtension
import com.jalbevan.limpoffals.domain.util.shareConfig.NoVehiclesAvailable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class GarageFragment : BaseFragment<FragmentGarageBinding>(), SensorEventListener {
  private val TAG = this::class.simpleName

  private var _bottomBinding: DialogContextMenuBinding? = null
  /**
   * Throws until onViewCreated assigns _bottomBinding, so anything using it must run after that
   * assignment. When the favorite redirect returns early, it stays null.
   */
  private val bottomBinding get() = _bottomBinding!!

  /**
   * Resolved through Koin on first access, which is onCreate, before any view exists.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<GarageViewModel>() }
  private val fileProcessor: ConfigFileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDefaultScope().get() }

  /**
   * Replaced on every initRV call. deleteVehicle removes rows through whichever adapter is
   * current.
   */
  private var adapter: GarageAdapter? = null

  /**
   * Must be assigned before startTrackingLocation runs, since a lateinit read before assignment
   * throws.
   */
  private lateinit var locationManager: LocationManager

  /**
   * Belongs to this fragment instance, so a newly created instance checks the favorite again.
   */
  private var isFavorite = true
  /**
   * Read from arguments only when no file uri was passed. A non-empty value means sync should
   * open.
   */
  private var shortcut = ""

  /**
   * Null until initBottomSheet runs. Every use is null-safe, so toggles before then do nothing.
   */
  var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

  /**
   * Kept so onDestroyView can stop the infinite color animation, whose listener writes to the view
   * binding.
   */
  private var demoArrowAnimator: ValueAnimator? = null

  override fun getViewBinding() = FragmentGarageBinding.inflate(layoutInflater)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When the favorite redirect happens, none of the init calls below run, so listeners, list and
    // bottom sheet stay unset for this view.
    if (favoriteAction()) return // действие перебивает остальные, если избранное уже настроено.

    _bottomBinding = binding.bottom // инициализим байндинг

    // Must come before iniDemoBtn and initRV, which both read demoMode.
    viewModel.demoMode = getHelp("IS_DEMO") // проверяем включено ли демо

    iniDemoBtn() // конфигурируем дэмо кнопку
    initListener() // навешиваем слушатели
    initRV() // конфигурируем список машин
    initBottomSheet() // конфигурируем боковой блок(демо режим)
    initHelpView() // конфигурируем подсказки
  }

  private fun startTrackingLocation() {
    // без разрешения на геолокацию отслеживание не запускаем
    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
      && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) return

    Log.d(TAG, "startTrackingLocation")

    // Updates come from the GPS provider no more than once per 1000 ms and only after at least 1 m
    // of movement.
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1.0f, object : LocationListener {
      override fun onLocationChanged(location: Location) {
        val altitude = location.altitude
        // For example, 10 m/s times 3.6 gives 36 km/h.
        val speed = location.speed * 3.6 // м/с -> км/ч
        binding.content.tiltTextView?.text = "Высота: $altitude м\nСкорость: $speed км/ч"

        // Current time in whole seconds, formatted by toDateString for the log line.
        val time = (Date().time / 1000).toDateString("HH:mm:ss")
        // String.format without a locale uses the device default, so the decimal separator follows
        // device settings.
        val altitudeText = String.format("%.2f", altitude)
        val speedText = String.format("%.2f", speed)
        // Each fix adds one line in the order time, altitude, speed.
        saveToFile("$time, $altitudeText, $speedText\n")
      }

      override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        Log.d(TAG, "onStatusChanged")
      }

      override fun onProviderEnabled(provider: String) {
        Log.d(TAG, "onProviderEnabled")
      }

      override fun onProviderDisabled(provider: String) {
        Log.d(TAG, "onProviderDisabled")
      }
    })
  }

  /**
   * Returns quietly when the fragment is detached. An IOException is logged and swallowed, so
   * callers never see a failure.
   */
  fun saveToFile(str: String) {
    if (context == null) return
    try {
      val externalFilesDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
      if (externalFilesDir != null) {
        // дописываем строку в лог текущего дня
        val fileName = "ALS_log_" + (Date().time / 1000).toDateString("dd.MM.yyyy") + ".txt"
        val file = File(externalFilesDir, fileName)
        // The true flag opens in append mode and creates the file if missing, so lines from the
        // same day build up in one file.
        val stream = FileOutputStream(file, true)
        stream.write(str.toByteArray(Charsets.UTF_8))
        stream.close()
        Log.d(TAG, "File saved: $fileName $str")
      } else {
        Log.e(TAG, "Failed to access external files directory")
      }
    } catch (e: IOException) {
      Log.e(TAG, "Error while saving file: ${e.message}")
    }
  }

  /**
   * Set by checkArguments from the "uri" argument.
   */
  private var fileUri: Uri? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read before checkArguments so demo mode can block the file import and the sync shortcut.
    viewModel.demoMode = getHelp("IS_DEMO")
    checkArguments() // проверяем переданы ли аргументы
  }

  private fun checkArguments() {
    arguments?.let { args ->
      fileUri = Uri.parse(args.getString("uri", "")) // проверяем на наличие ссылки на файл
      if (fileUri.toString() != "" && fileUri != null) {
        // если наличие ссылки на файл не пустое, то
        if (viewModel.demoMode) {
          shortToast(getString(R.string.qr_demo_msg)) // если включено ДЕМО
          // то выводим сообщение с информацией об действие при ДЕМО режиме
        } else {
          // The import runs in onCreate, before the view is built. Only InvalidFileExtension is
          // caught inside openFile.
          openFile(fileUri!!) // иначе запускаем обработку файла
        }
      } else { // если ссылки на файл нет, проверяем shortcut
        shortcut = args.getString("shortcut", "")
        /* shortcut является признаком того, что необходимо перейти в раздел синхронизации */
        if (shortcut != "") {
          if (viewModel.demoMode) {
            shortToast(getString(R.string.qr_demo_msg)) // если включено ДЕМО
            // то выводим сообщение с информацией об действие при ДЕМО режиме
          } else {
            // Navigates from onCreate using the shortcut overload of goToSync.
            goToSync(shortcut)
          }
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Re-read on each resume so the demo button label matches a flag another screen may have
    // changed.
    viewModel.demoMode = getHelp("IS_DEMO")
    iniDemoBtn()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onDestroyView() {
    // Cancelled before the view goes away, since the infinite animator would otherwise keep
    // writing to the destroyed binding.
    demoArrowAnimator?.cancel()
    demoArrowAnimator = null
    super.onDestroyView()
  }

  /**
   * Chains three tap targets, each shown from the previous one's callback. The sheet is expanded
   * for the third so the demo button is visible. GARAGE_HELP is set only in the last callback, so
   * a tour that stops early shows again next time.
   */
  private fun initHelpView() {
    if (!getHelp("GARAGE_HELP")) {
      showTapTarget(
        binding.content.fixToolBar.binding.action,
        getString(R.string.tap_target_garage_add_title),
        getString(R.string.tap_target_garage_add_msg)
      ) {
        showTapTarget(
          binding.content.fixToolBar.binding.optionalBtn,
          getString(R.string.tap_target_garage_sync_title),
          getString(R.string.tap_target_garage_sync_msg)
        ) {
          sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

          showTapTarget(
            binding.bottom.demo,
            getString(R.string.tap_target_garage_demo_title),
            getString(R.string.tap_target_garage_demo_msg)
          ) {
            setHelp("GARAGE_HELP")
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
          }
        }
      }
    }
  }

  private fun initBottomSheet() {
    // Posted so the width is measured after layout. This moves the demo button left by its own
    // width while the sheet is collapsed.
    bottomBinding.demo.post {
      bottomBinding.demo.translationX = 0f - bottomBinding.demo.width
    }

    val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottom.root)
    sheetBehavior = bottomSheetBehavior

    //настройки скрываемости
    bottomSheetBehavior.isHideable = false

    // callback когда bottom sheet изменяет состояние
    bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {}

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset runs from 0 (collapsed) to 1 (expanded). At 0.5 the arrow turns 90 degrees
        // and the demo button sits at -444 px, sliding in to 0 at full expansion.
        bottomBinding.arrow.rotation = slideOffset * 180
        bottomBinding.demo.translationX = (1 - slideOffset) * -888
        // Fires on every slide callback, so a drag produces many short vibrations.
        vibrationManager.vibrate(20)
      }
    })

    // анимация стрелки демо режима
    animateDemoArrow()

    val bottomSheetWidth = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
    // A non-positive dimension falls back to full width.
    binding.bottom.root.layoutParams.width = if (bottomSheetWidth > 0) bottomSheetWidth else ViewGroup.LayoutParams.MATCH_PARENT
  }

  private fun animateDemoArrow() {
    val arrow = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_arrow)
    val colorStart = ContextCompat.getColor(requireContext(), R.color.white)
    val colorMiddle = ContextCompat.getColor(requireContext(), R.color.center)
    val colorEnd = ContextCompat.getColor(requireContext(), R.color.main_color)


    // Cycles white, then center, then main_color over 3000 ms, then reverses, forever, until
    // onDestroyView cancels it.
    val colorAnimator = ValueAnimator()
    demoArrowAnimator = colorAnimator
    colorAnimator.setIntValues(colorStart, colorMiddle, colorEnd)
    colorAnimator.setEvaluator(ArgbEvaluator())
    colorAnimator.addUpdateListener {
      // The cast holds because setIntValues with ArgbEvaluator yields packed ARGB ints.
      binding.bottom.arrow.setColorFilter(it.animatedValue as Int)
    }
    colorAnimator.repeatCount = ValueAnimator.INFINITE
    colorAnimator.repeatMode = ValueAnimator.REVERSE

    colorAnimator.duration = 3000

    colorAnimator.start()

    binding.bottom.arrow.startAnimation(arrow)
  }

  private fun initListener() {
    val bounce = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce)
    with(binding) {
      content.fixToolBar.event = { toolBarAction(it) }
      // demoAction runs only when the bounce animation ends, not on the tap itself.
      bottom.demo.setOnClickListener {
        vibrationManager.vibrate(50)
        bottom.demo.startAnimationWithListener(bounce) {
          onEnd { demoAction() }
        }
      }
      bottom.arrow.setOnClickListener {
        demoArrowAction()
      }
      bottom.report.setOnClickListener { goToReports() }
    }
  }

  private fun demoArrowAction() {
    // Only the two resting states toggle. Taps while dragging or settling are ignored.
    if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    else if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
  }

  /**
   * Collapses the sheet, asks the view model to update the flag, then rebuilds the button and list
   * from the new value. It saves that value under IS_DEMO so onCreate and onResume read it back.
   */
  fun demoAction() {
    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    viewModel.setDemoMode()
    iniDemoBtn()
    initRV()
    setDemo("IS_DEMO", viewModel.demoMode)
  }

  /**
   * The left toolbar action is ignored here. Right opens the setup wizard for a new vehicle, and
   * optional opens sync.
   */
  private fun toolBarAction(it: EventToolBar) {
    when (it) {
      is EventToolBar.OnLeftAction -> {}

      is EventToolBar.OnRightAction -> goToLinkCar()
      is EventToolBar.OnOptionalAction -> {
        goToSync()
      }
    }
  }

  private fun iniDemoBtn() {
    // The label offers to exit when demo mode is on and to enter it otherwise.
    binding.bottom.demo.setText(if (viewModel.demoMode) R.string.exit_demo else R.string.go_to_demo)
    binding.content.fixToolBar.showDemo(viewModel.demoMode)
  }

  /**
   * Passes the stored favorite id to fetchTransport. An empty result hides the recycler and shows
   * the message view instead.
   */
  private fun initRV() {
    val fav = SharedPreferencesManager.getInstance(requireContext())
      .getString("FAVORITE_VEHICLE")

    val linerLayout = getLinerLayout()

    viewModel.fetchTransport(fav).let { list ->
      if (list.isEmpty()) {
        binding.content.myCar.gone()
        binding.content.msg.show()
      } else {
        binding.content.myCar.show()
        binding.content.msg.gone()
      }

      adapter = GarageAdapter(list)

      with(binding) {
        content.myCar.layoutManager = linerLayout
        content.myCar.adapter = adapter
        content.myCar.itemAnimator = SlideInItemAnimator()
        // The number given to goToSetupWizard is the wizard's starting position: 3 for axles, 4
        // for sensors, 5 for empty, 6 for load.
        adapter?.event = {
          when (it) {
            is EventVehicle.OnClick -> goToDashboard(it.vehicle.vehicleId)
            is EventVehicle.OnEditInfo -> editInfoAction(it.vehicleId)
            is EventVehicle.OnEditAxle -> goToSetupWizard(it.vehicleId, 3) // переход к настройке активных осей
            is EventVehicle.OnEditSensors -> goToSetupWizard(it.vehicleId, 4)
            is EventVehicle.OnEditEmpty -> goToSetupWizard(it.vehicleId, 5)
            is EventVehicle.OnEditLoad -> goToSetupWizard(it.vehicleId, 6)
            is EventVehicle.OnDelete -> deleteVehicleAction(it.vehicleId, it.position)
            is EventVehicle.OnShare -> shareConfigAction(it.vehicleId)
          }
        }
      }
    }
  }

  /**
   * @return true - действие в избранном
   */
  private fun favoriteAction(): Boolean {
    if (isFavorite) {
      // Cleared at the first check so that the favorite opens once, at start: coming back to the
      // garage shows the list instead of jumping to the dashboard again.
      isFavorite = false
      SharedPreferencesManager.getInstance(requireContext())
        .getString("FAVORITE_VEHICLE").let {
          // Demo mode follows the favorite even when no navigation happens.
          viewModel.demoMode = viewModel.isFavoriteVehicleDemo(it)
          // Navigates only for a non-empty id that viewModel.isDB accepts. Otherwise the normal
          // garage setup continues.
          if (it != "" && viewModel.isDB(it)) {
            goToDashboard(it)
            return true
          }
        }
    }
    return false
  }

  private fun openFile(uri: Uri) {
    try {
      // The processed file result goes straight to the view model to be saved.
      viewModel.saveConfigOnFile( // сохраняем
        fileProcessor.processFile(requireContext(), uri) // обрабатываем файл полученный по ссылке
      )
    } catch (e: InvalidFileExtension) {
      shortToast(e.message ?: "")
    }
  }

  private fun shareConfigAction(vehicle: String) {
    val config = viewModel.getConfig(vehicle)

    // An id with no config does nothing.
    if (config == null) return

    try {
      // Shares a one-element list, using the config's name for the share.
      fileProcessor.shareConfig(requireContext(), arrayListOf(config), config.name)
    } catch (e: NoVehiclesAvailable) {
      shortToast(e.message ?: "")
    }
  }

  private fun getLinerLayout(): LinearLayoutManager {
    // Phone portrait gets a single-column list, phone landscape and small tablets two columns, and
    // large tablets three.
    val linerLayout = when (getDeviceType(requireContext())) {
      DeviceType.PHONE_VERTICAL -> {
        LinearLayoutManager(context)
      }

      DeviceType.PHONE_HORIZONTAL -> {
        GridLayoutManager(context, 2)
      }

      DeviceType.SMALL_TABLET_VERTICAL, DeviceType.SMALL_TABLET_HORIZONTAL -> {
        GridLayoutManager(context, 2)
      }

      DeviceType.LARGE_TABLET_VERTICAL, DeviceType.LARGE_TABLET_HORIZONTAL -> {
        GridLayoutManager(context, 3)
      }
    }
    return linerLayout
  }

  private fun deleteVehicleAction(vehicle: String, position: Int) {
    // Deletion runs only from the confirm callback. The second callback does nothing.
    bottomSheetBox.deleteCarDialog({
      deleteVehicle(vehicle, position)
    }, {})
  }


  private fun deleteVehicle(vehicle: String, position: Int) {
    val shared = SharedPreferencesManager.getInstance(requireContext())
    val favVehicle = shared.getString("FAVORITE_VEHICLE")

    //  если удаляемый vehicle избранный, то затираем его
    if (favVehicle == vehicle) shared.saveString("FAVORITE_VEHICLE", "")

    viewModel.deleteVehicle(vehicle)
    // Removes the row at the position reported by the adapter event, then checks whether the list
    // is now empty.
    adapter?.removeItem(position)

    if (adapter?.itemCount == 0) {
      binding.content.myCar.gone()
      binding.content.msg.show()
    }
  }

  /**
   * Both SensorEventListener callbacks are empty, so sensor events change nothing here.
   */
  override fun onSensorChanged(event: SensorEvent) {}

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

  private fun goToSync(shortcut: String) {
    // Used by checkArguments, and passes the shortcut string on to the sync screen.
    val action = GarageFragmentDirections.actionGarageToSyncConfig(shortcut)
    findNavController().navigate(action)
  }

  private fun goToSetupWizard(vehicleId: String, initPos: Int) {
    val action = GarageFragmentDirections.actionGarageToSetupWizard(
      initPos, vehicleId, true, isDemo = viewModel.demoMode
    )
    findNavController().navigate(action)
  }

  private fun editInfoAction(id: String) {
    val action = GarageFragmentDirections.actionGarageToDashSetting(id, viewModel.demoMode)
    findNavController().navigate(action)
  }

  private fun goToSync() {
    // Toolbar variant, passes the demo flag instead of a shortcut.
    val action = GarageFragmentDirections.actionGarageToSyncConfig(isDemo = viewModel.demoMode)
    findNavController().navigate(action)
  }

  private fun goToLinkCar() {
    val action = GarageFragmentDirections.actionGarageToSetupWizard(isDemo = viewModel.demoMode)
    findNavController().navigate(action)
  }

  private fun goToReports() {
    val action = GarageFragmentDirections.actionGarageToReports(viewModel.demoMode)
    findNavController().navigate(action)
  }

  private fun goToDashboard(vehicle: String) {
    val fragment = findNavController().currentDestination?.id
    // Navigates only while the garage is the current destination, so a second trigger after
    // leaving it does nothing.
    if (fragment == R.id.garage) {
      val action = GarageFragmentDirections.actionGarageToDashboard(vehicle, viewModel.demoMode)
      findNavController().navigate(action)
    }
  }
}
