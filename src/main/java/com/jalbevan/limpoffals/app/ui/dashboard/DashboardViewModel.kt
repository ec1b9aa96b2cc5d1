/*
 * Drives a vehicle dashboard by loading a stored transport, mapping it to the domain model and
 * handing it to the vehicle, report and sensor managers. It then runs a Bluetooth LE scan cycle,
 * or a demo timer, so that sensor readings arrive through the sensorManager.sensors flow. Each
 * batch of readings goes to addSensor, which recomputes axle weights, posts the LiveData values,
 * sends the total weight and raises defect or master-offline states once per new item. Callers
 * need setVehicleId, then fetchVpt, then fetchAxle before scanning, because addSensor and the
 * image and axle methods rely on vehicle and axles being filled.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.bluetooth.le.ScanResult
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.model.TransportAxleImg
import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScanStatus
import com.jalbevan.limpoffals.domain.BleScanUseCase
import com.jalbevan.limpoffals.domain.demoMode.DemoModeConst
import com.jalbevan.limpoffals.domain.managers.PressureProcessor
import com.jalbevan.limpoffals.domain.managers.SensorManager
import com.jalbevan.limpoffals.domain.managers.report.NotFoundLocation
import com.jalbevan.limpoffals.domain.managers.report.ReportException
import com.jalbevan.limpoffals.domain.managers.report.ReportManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.model.sensors.TimeStampEdit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import com.jalbevan.limpoffals.domain.testNetwork.WeightRepository
import com.jalbevan.limpoffals.domain.util.VehicleImgGenerator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val bleScanUseCase: BleScanUseCase,
    private val pressureProcessor: PressureProcessor,
    private val comVehiclesManager: ComVehiclesManager,
    private val mapperTransportDomainToPresent: TransportDomainToPresent,
    private val mapperTransportEntityToDomain: TransportEntityToDomain,
    private val sensorManager: SensorManager,
    private val transportRepository: TransportEntityRepository,
    private val reportManager: ReportManager,
    private val repository: WeightRepository
) : ViewModel() {
    private val TAG = DashboardViewModel::class.java.simpleName

    private val scope = viewModelScope
    /**
     * jobScan holds the collection of scan results, and jobScanStop holds the collection of the
     * scanner-cancel response; startScan cancels jobScanStop before starting a new scan.
     */
    private var jobScan: Job? = null
    private var jobScanStop: Job? = null
    private var scanTimer: Timer? = null
    private var scanTimerDemo: Timer? = null
    /**
     * Defect items already reported, so DefectSensors is raised only for items not yet in this
     * set; membership uses DashboardAxleItem equality.
     */
    private val handledDefect = mutableSetOf<DashboardAxleItem>()
    /**
     * Master items already reported offline; it is cleared once no master is offline, so a later
     * outage is reported again.
     */
    private val handledMasterOffline = mutableSetOf<DashboardAxleItem>()
    private var vehicle: CommercialVehicles? = null
    private var currentVehicleId: String = ""
    /**
     * Scan period in milliseconds; each scan is stopped 59_000 ms after it starts, leaving about
     * one second idle before the next tick.
     */
    private val scanInterval = 60_000L
    /**
     * Demo readings repeat every 10 s, with the first one 5 s after scanDemo.
     */
    private val scanIntervalDemo = 10_000L


    /**
     * Written with value rather than postValue, so it must be set on the main thread; addSensor
     * runs in viewModelScope, whose dispatcher is the main thread.
     */
    private val totalCargo = MutableLiveData<Float>()

    val state = MutableLiveData<DashboardState>()
    val listInfo = MutableLiveData<ArrayList<DashboardAxleItem>>(ArrayList())
    val percent = MutableLiveData<Float>()
    val cargo = MutableLiveData<Float>()
    var isGrid = false
    var demoMode = false
    val axles = arrayListOf<DashboardAxleItem>()
    /**
     * Demo value that starts at 90 and rises by one for each sensor batch in demo mode; it is
     * spliced into the payload as a 2-byte big-endian short.
     */
    var tmp = 90

    /**
     * Collection lasts as long as viewModelScope, and every emission triggers a full recalculation
     * of weights and states in addSensor.
     */
    init {
        scope.launch {
            sensorManager.sensors.collect { sensors ->
                @Suppress("UNCHECKED_CAST")
                addSensor(sensors.toMutableList() as MutableList<ALSensor>)
            }
        }
    }

    fun getTransport(): CommercialVehicles? {
        return comVehiclesManager.transport
    }

    fun setVehicleId(id: String) {
        currentVehicleId = id
    }

    fun findCircuitsWithAirSuspensionAndNoSensor(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitsWithAirSuspensionAndNoSensor()
    }


    fun findAxlesWithEmptyCalibrationWeight(): List<Axle> {
        return comVehiclesManager.findAxlesWithEmptyCalibrationWeight()
    }

    fun findCircuitWithEmptyCalibrationPressure(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitWithEmptyCalibrationPressure()
    }

    fun findAxlesWithLoadCalibrationWeight(): List<Axle> {
        return comVehiclesManager.findAxlesWithLoadedCalibrationWeight()
    }

    fun findCircuitWithLoadCalibrationPressure(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitWithLoadedCalibrationPressure()
    }

    fun findCircuitPressureError(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitPressureError()
    }

    fun fetchVpt() {
        // An unknown id returns early and leaves vehicle unchanged, so the later vehicle!! calls
        // fail if nothing was ever loaded.
        val entity = transportRepository.findTransportById(currentVehicleId) ?: return

        vehicle = mapperTransportEntityToDomain.mapTransport(entity)
        reportManager.setVehicle(vehicle!!, demoMode)

        // Only these two subtypes are passed to comVehiclesManager; any other result is given to
        // reportManager alone.
        when (vehicle) {
            is VehicleTransport -> {
                comVehiclesManager.setVehicle(vehicle as VehicleTransport)
            }

            is TrailerTransport -> {
                comVehiclesManager.setTrailer(vehicle as TrailerTransport)
            }
        }
    }

    fun getTimeStamp(): TimeStampEdit {
        // With no stored entity, a default TimeStampEdit is returned.
        val entity = transportRepository.findTransportById(currentVehicleId) ?: return TimeStampEdit()
        return TimeStampEdit(
            entity.editSensorsTimeStamp,
            entity.editCircuitTimeStamp,
            entity.editCalibrationEmptyTimeStamp,
            entity.editCalibrationLoadTimeStamp
        )
    }

    fun initImg(): TransportAxleImg {
        // Requires fetchVpt to have set vehicle first.
        return VehicleImgGenerator().getImgVehicle(vehicle!!)
    }

    fun getRoadTrainSize(): Int {
        // Counts trailers minus one, so three trailers give 2, an empty list gives -1 and
        // non-VehicleTransport values give 0.
        return if (vehicle is VehicleTransport) (vehicle as VehicleTransport).trailers.size - 1 else 0
    }

    fun fetchAxle(): ArrayList<DashboardAxleItem> {
        // The same axles list is refilled in place and posted, so observers receive the same
        // instance each time.
        axles.clear()
        val accounting = mapperTransportDomainToPresent.vehicleToDashboard(vehicle!!)
        axles.addAll(accounting)
        listInfo.postValue(axles)
        return accounting

    }

    /**
     * The demo timer is cancelled only if demoMode is true at the moment of this call.
     */
    fun stopCycle() {
        scanTimer?.cancel()
        scanTimer = null
        jobCancel(jobScan)
        jobCancel(jobScanStop)

        if (demoMode) {
            scanTimerDemo?.cancel()
            scanTimerDemo = null
        }
    }


    fun startScanPeriodically() {
        scanTimer = Timer()
        // Timer tasks run on the timer's background thread; each tick starts a scan and schedules
        // a one-shot stop on the same timer.
        scanTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                startScan()
                scanTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        stopScan()
                    }
                }, scanInterval - 1000)
            }
        }, 0, scanInterval)
    }

    fun startScan() {
        Log.d(TAG, "startScan")
        jobCancel(jobScanStop)
        val ALSensors = comVehiclesManager.getALSensors()

        // The expected sensors are registered before scanning, and the scan filter then uses every
        // MAC address on the vehicle.
        sensorManager.setALSensorsScan(ALSensors)
        val allSensors = comVehiclesManager.getAllMacSensors()
        val config = BleScanConfig.macList(allSensors)

        jobScan = scope.launch {
            // Statuses other than SUCCESS, START and TIME_OUT are ignored.
            bleScanUseCase.invoke(config).collect { response ->
                when (response.status) {
                    BleScanStatus.SUCCESS -> scanSensorSuccess(response.data)
                    BleScanStatus.START -> scanSensorStart()
                    BleScanStatus.TIME_OUT -> scanSensorTimeOut()
                    else -> {}
                }
            }
        }

    }

    fun scanDemo() {

        val ALSensors = comVehiclesManager.getALSensors()
        // The demo list is limited to sensors whose ids are configured on the current vehicle.
        val mac = ALSensors.map { it.idSensor }.toSet()
        val alSensors = DemoModeConst().listDemo3.filter { mac.contains(it.idSensor) }

        sensorManager.setALSensorsScan(ALSensors)
        scanTimerDemo = Timer()
        scanTimerDemo?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Each tick reads new demo data and converts it, and the result comes back through
                // the sensors flow into addSensor.
                for (alsDemo in alSensors) {
                    alsDemo.readData()
                    sensorManager.convertDemo(alsDemo)
                }

            }
        }, 5_000, scanIntervalDemo)
    }

    private fun scanSensorSuccess(result: ArrayList<ScanResult>?) {
        result ?: return
        // Iterates over a copy, so changes to result during the loop do not affect it; entries
        // without a scan record or service data are skipped.
        for (scanResult in ArrayList(result)) {
            scanResult.scanRecord ?: continue
            scanResult.scanRecord!!.serviceData ?: continue
            sensorManager.convert(scanResult)
        }
    }

    fun stopScan() {
        // Observers are told the scan stopped before the scan job and the scanner are cancelled.
        state.postValue(DashboardState.StopBleScannerByMac())
        jobCancel(jobScan)

        jobScanStop = scope.launch {
            // The stop collection cancels itself as soon as the cancel request reports SUCCESS.
            bleScanUseCase.cancel().collect { response ->
                if (response.status == BleScanStatus.SUCCESS) {
                    jobCancel(jobScanStop)
                }
            }
        }

        // In demo mode the collected sensors are cleared at the end of each cycle.
        if (demoMode)
            sensorManager.clearSensors()
    }

    fun setLazy(id: String, lazyState: Boolean) {
        comVehiclesManager.updateAxleIsLazyState(id, lazyState)
        // The axle list is rebuilt so that the posted list reflects the new lazy flag.
        fetchAxle()
    }

    private fun addSensor(sensors: MutableList<ALSensor>) {
        Log.d(TAG, "addSensor")
        // One coefficient is drawn per batch and shared by every sensor and circuit in it.
        val coef = randomCoefficient(sensorManager.isCoef)
        if (demoMode)
            tmp++
        sensors.forEach { sensor ->
            val tires = comVehiclesManager.findCircuitBySensorId(sensor.idSensor)

            // Demo mode: replace bytes 7..8 of the payload with the rising tmp value
            if (demoMode && sensor.sourceData.size >= 12) {
                // The splice keeps bytes 0..6 and 9..11 and inserts the two tmp bytes, giving
                // 7+2+3 = 12 bytes; for tmp 91 the middle bytes are 0x00 0x5B, and any bytes past
                // 12 are dropped.
                val bArray = sensor.sourceData.copyOfRange(0, 7)
                val buffer = ByteBuffer.allocate(2)
                buffer.order(ByteOrder.BIG_ENDIAN)
                buffer.putShort(tmp.toShort())
                val eArray = sensor.sourceData.copyOfRange(9, 12)
                val byteBuffer12 = ByteBuffer.allocate(12)
                    .order(ByteOrder.BIG_ENDIAN)
                    .put(bArray)
                    .put(buffer.array())
                    .put(eArray)

                if (tires.isNotEmpty()) {
                    // last() needs at least one circuit for this sensor with a nonzero num.
                    val sensorTire = tires.filter { it.alsId == sensor.idSensor && it.num != 0 }
                    val pressure = sensorTire.last().pressureData.loaded
                    // The payload is replaced only while loaded pressure ×100 is at least tmp;
                    // with loaded 1.2 the limit is 120, so once tmp reaches 121 the sensor's own
                    // data is kept.
                    if (pressure * 100 >= tmp) {
                        val newArray = byteBuffer12.array()
                        sensor.sourceData = newArray
                    }
                }
            }

            // Each circuit found for the sensor feeds the shared axles list with its own pressure
            // data and the batch coefficient.
            tires.forEach { tire ->
                pressureProcessor.getAxleWeight(axles, sensor, tire.pressureData, coef)
            }
        }

        // The load percentage is computed and posted only for VehicleTransport vehicles.
        if (vehicle is VehicleTransport) {
            val newPercent = pressureProcessor.calculateTotalPercentNew(
                axles,
                (vehicle as VehicleTransport).maxCargoWeight
            )
            percent.postValue(newPercent)

            Log.e(
                TAG,
                "max = ${(vehicle as VehicleTransport).maxCargoWeight} " +
                        "all = ${(vehicle as VehicleTransport).cargoWeightCalibrated}" +
                        " percent = ${((vehicle as VehicleTransport).cargoWeightCalibrated.toFloat() / (vehicle as VehicleTransport).maxCargoWeight.toFloat()) * 100}"
            )
        }

        listInfo.postValue(axles)
        cargo.postValue(pressureProcessor.calculateCargoWeight(axles))
        // Set synchronously so that the value read just below is the fresh total.
        totalCargo.value = pressureProcessor.calculateTotalWeight(axles)
        // The weight is sent only while at least one sensor is online.
        if (sensorManager.isOneSensorOnline())
            try {
                totalCargo.value?.let { sendWeight(it) }
            } catch (e: ReportException) {
                Log.e(TAG, "reportManual: ${e.message}")
            }

        val defectSensor = axles
            .filter { it.status == SensorStatus.DEFECT }
            .filter { it !in handledDefect }


        val masterOfflineSensors = axles
            .filter { it.source?.role == SensorRole.MASTER }
            .filter {
                it.status == SensorStatus.OFFLINE
                        && it !in handledMasterOffline
            }


        if (defectSensor.isNotEmpty())
            // DefectSensors is set immediately, while the master status is posted later, so
            // observers receive the defect state first.
            state.value = DashboardState.DefectSensors(defectSensor)

        // false is posted only for masters that have newly gone offline; true is posted whenever
        // no master is offline, which also resets the handled set.
        if(masterOfflineSensors.isNotEmpty()) {
            state.postValue(DashboardState.MasterSensorsStatus(false))
        } else if (axles.none { it.source?.role == SensorRole.MASTER && it.status == SensorStatus.OFFLINE }) {
            state.postValue(DashboardState.MasterSensorsStatus(true))
            handledMasterOffline.clear()
        }
        // Items are recorded after the states are posted, so the next batch skips them.
        handledMasterOffline.addAll(masterOfflineSensors)
        handledDefect.addAll(defectSensor)
    }

    fun sendWeight(weight: Float) {
        Log.e(TAG, "sendWeight: $weight")
        // Fire-and-forget: the result is only logged, and the caller does not wait for it.
        scope.launch {
            val r = repository.sendWeight(weight)
            Log.e(TAG, "result: $r")
        }
    }

    private fun randomCoefficient(isCoefficient: Boolean): Float {
        if (isCoefficient) {
            // The value lies in [0.95, 1.05); an exact 1.0 is pushed to between 1.05 and 1.15.
            var randomComfortable = Random.nextDouble(0.95, 1.05)
            if (randomComfortable == 1.0) {
                randomComfortable += Random.nextDouble(0.05, 0.1)
            }
            return randomComfortable.toFloat()
        }
        return 1F
    }

    private fun scanSensorStart() {
        state.postValue(DashboardState.StartBleScannerByMac())
    }


    private fun scanSensorTimeOut() {
        state.postValue(DashboardState.TimeOutBleScannerByMac())
    }

    /**
     * Null or already finished jobs are left alone.
     */
    private fun jobCancel(job: Job?) {
        if (job?.isActive == true) {
            job.cancel()
        }
    }

    fun isAllSensorOnline() = sensorManager.isAllSensorOnline()

    fun default() {
        state.postValue(DashboardState.DefaultState())
    }

    fun generateReport() {
        try {
            // Only NotFoundLocation is caught and logged; other exceptions reach the caller.
            reportManager.generateManualReport(axles)
        } catch (e: NotFoundLocation) {
            Log.e(TAG, "reportManual: ${e.message}")
        }
    }

}
