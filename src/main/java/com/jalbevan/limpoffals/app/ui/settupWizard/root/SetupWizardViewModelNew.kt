/*
 * Drives a vehicle setup wizard. It keeps the user's wizard choices (transport type, vehicle and
 * trailer class, axle counts), builds and edits the vehicle through ComVehiclesManager, and writes
 * the result to TransportEntityRepository. Bluetooth sensor scans run through ALSensorsInteractor,
 * and their results flow back through a collected state flow into the circuit and sensor lists.
 * Each save method posts a loading state, calls the repository directly, then waits two seconds on
 * an IO coroutine before posting success. Screens read results through the LiveData fields and the
 * fetch methods, which map the manager's current transport into list items.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import com.jalbevan.limpoffals.app.model.AxleListItem
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.model.CircuitSVItem
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.Calibration
import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScannerParam
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.domain.BleUUID
import com.jalbevan.limpoffals.domain.managers.bleSensors.ALSensorsInteractor
import com.jalbevan.limpoffals.domain.managers.bleSensors.SensorsState
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Transport
import com.jalbevan.limpoffals.domain.model.transport.TransportType
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetupWizardViewModelNew(
    private val comVehiclesManager: ComVehiclesManager,
    private val transportDomainToPresent: TransportDomainToPresent,
    private val transportEntityToDomain: TransportEntityToDomain,
    private val transportDomainToEntity: TransportDomainToEntity,
    private val transportRepository: TransportEntityRepository,
    private val alSensorsInteractor: ALSensorsInteractor,
    ) : ViewModel() {

    internal val TAG = javaClass.simpleName

    /**
     * Parent of every save coroutine. onCleared cancels it, so a success state still waiting out
     * its two-second delay is never posted after the ViewModel is gone.
     */
    private val viewModelJob: CompletableJob = Job()
    private val scope = CoroutineScope(Dispatchers.IO + viewModelJob)

    var demoMode = false
    /**
     * Working list of circuit items that sensor scans update and pressure calibration reads.
     * fetchCircuitSV fills it. It is posted to circuitListSV as the same instance each time, not
     * as a copy.
     */
    private val circuitSV = ArrayList<CircuitSVItem>()


    /**
     * Axle counts the wizard collects and hands to createNewVehicle and createNewTrailer. Both
     * start at 0 until the setters run.
     */
    private var vehicleAxle: Int = 0
    private var trailerAxle: Int = 0


    private var transportClass: TransportType = TransportType.EMPTY
    private var vehicleClass: VehicleClass = VehicleClass.EMPTY
    private var trailerClass: TrailerClass = TrailerClass.EMPTY
    private var calibration: Calibration? = null
    /**
     * Circuit ids passed to the circuit mapper in fetchCircuits. addSaveCircuit appends to it
     * without checking for duplicates.
     */
    private var saveCircuits = ArrayList<String>()


    fun setCalibration(calibration: Calibration) {
        this.calibration = calibration
    }

    fun getTransport(): CommercialVehicles? {
        return comVehiclesManager.transport
    }


    private val circuitListSV = MutableLiveData<ArrayList<CircuitSVItem>>()


    val trailers = MutableLiveData<ArrayList<GarageListItem>>()
    val sensors = MutableLiveData<ArrayList<ALSensor>>(arrayListOf())
    val axisList = ArrayList<AxleListItem>()


    val state = MutableLiveData<SetupWizardState>()


    /**
     * The interactor gets viewModelScope before collection starts, so its own work ends with this
     * ViewModel.
     */
    init {
        alSensorsInteractor.setCoroutineScope(viewModelScope)

        observeSensorsState()
    }

    private fun observeSensorsState() {
        // Only ScanningResults changes any data. Every other state is just logged. ScanningResults
        // is expected to carry a non-null sensor list.
        viewModelScope.launch {
            alSensorsInteractor.sensorsStateFlow.collect { newState ->
                when (newState) {
                    is SensorsState.Idle -> {
                        Log.d(TAG, "Idle")
                    }

                    is SensorsState.ScanningError -> {
                        Log.d(TAG, "ScanningError")
                    }

                    is SensorsState.ScanningResults -> {
                        addSensors(newState.sensors!!.toMutableList(), newState.scanConfig)
                    }

                    is SensorsState.ScanningStarted -> {
                        Log.d(TAG, "ScanningStarted")
                    }

                    is SensorsState.ScanningStopped -> {
                        Log.d(TAG, "ScanningStopped")
                    }

                    is SensorsState.ScanningTimedOut -> {
                        Log.d(TAG, "ScanningTimedOut")
                    }
                }
            }

        }
    }


    /**
     * For a MAC_LIST scan, the manager's known sensors are registered with the interactor first,
     * and then the scan is limited to all known MAC addresses. A UUID scan registers nothing and
     * filters on the ALS service UUID.
     */
    fun scan(param: BleScannerParam) {
        when(param) {
            BleScannerParam.MAC_LIST -> alSensorsInteractor.setALSensorsScan(comVehiclesManager.getALSensors())
            BleScannerParam.UUID -> {}
        }

        val config = when (param) {
            BleScannerParam.MAC_LIST -> BleScanConfig.macList(comVehiclesManager.getAllMacSensors())
            BleScannerParam.UUID -> BleScanConfig.uuid(BleUUID().ALS_SERVICE2)
        }

        alSensorsInteractor.startScanning(config)
    }



    fun stopScan() {
        alSensorsInteractor.stopScanning()
    }

    /**
     * The scan config comes back with each result, so the scan mode picks the handler. Results
     * with no config are dropped.
     */
    internal fun addSensors(sensors: MutableList<ALSensor>, scanConfig: BleScanConfig?) {
        when(scanConfig?.mode) {
            BleScannerParam.MAC_LIST -> addSensorMacList(sensors)
            BleScannerParam.UUID -> addSensorUUID(sensors)
            null -> {}
        }
    }

    private fun addSensorUUID(sensorsNew: List<ALSensor>) {
        // Replaces the whole sensors list with the list as it was passed in.
        this.sensors.postValue(sensorsNew as ArrayList<ALSensor>)
    }

    /**
     * Updates only circuits whose bound sensor id matches a scanned sensor. For example, if
     * circuit A holds s1 and circuit B holds s2 and the scan returns only s2, B gets the fresh s2
     * reading and A keeps its old one. Circuits with no sensor never match.
     */
    private fun addSensorMacList(sensorsNew: MutableList<ALSensor>) {
        val uiSensors = sensorsNew.map { transportDomainToPresent.mapSensor(it) }

        circuitSV.forEach { circuitSV ->
            val newSensUi = uiSensors.firstOrNull { it.id == circuitSV.sensor?.id }

            if (newSensUi != null) {
                circuitSV.sensor = newSensUi
            }
        }

        circuitListSV.postValue(circuitSV)
    }


    /**
     * The id must exist in the repository, or the non-null assertion throws. A vehicle goes to
     * setVehicle and a trailer to setTrailer. Any other mapped type is ignored.
     */
    fun initVehicle(vehicleId: String) {
        val vehicle = transportEntityToDomain.mapTransport(
            transportRepository.findTransportById(vehicleId)!!
        )

        when (vehicle) {
            is VehicleTransport -> comVehiclesManager.setVehicle(vehicle)

            is TrailerTransport -> comVehiclesManager.setTrailer(vehicle)

        }
    }


    /**
     * Only a VehicleTransport has trailers, so any other transport, or none, gives an empty list.
     * The list is mapped twice, so the posted list and the returned list are separate objects.
     */
    private fun fetchTrailers(): ArrayList<GarageListItem> {
        var list: List<CommercialVehicles> = arrayListOf()
        val transport = comVehiclesManager.transport
        if (transport is VehicleTransport) list = transport.trailers

        trailers.postValue(
            TransportDomainToPresent().vehicleToGarage(list)
        )
        return TransportDomainToPresent().vehicleToGarage(list)
    }

    fun fetchCircuits(): ArrayList<CircuitListItem> {
        // The ids collected by addSaveCircuit go to the mapper together with the current
        // transport.
        return transportDomainToPresent.vehicleToCircuits(comVehiclesManager.transport, saveCircuits)
    }

    fun fetchCircuitSV(): ArrayList<CircuitSVItem> {
        // Posts the emptied list first, then refills the same instance and posts again. Because
        // LiveData delivers only the latest pending postValue, observers may see only the filled
        // list. The returned list is the mapper's result, not circuitSV.
        circuitSV.clear()
        circuitListSV.postValue(circuitSV)

        val list = transportDomainToPresent.vehicleToCircuitSV(comVehiclesManager.transport)
        circuitSV.addAll(list)
        circuitListSV.postValue(circuitSV)
        return list
    }

    /**
     * Replaces the contents of axisList in place, so holders of that list see the new axles.
     */
    fun fetchAxleNew(): ArrayList<AxleListItem> {
        axisList.clear()
        val list = transportDomainToPresent.vehicleToAxles(comVehiclesManager.transport)
        axisList.addAll(list)
        return list
    }

    /**
     * Uses the class and axle count stored earlier, so setVehicleType and setCountAxleVehicle must
     * run first. Otherwise EMPTY and 0 are used.
     */
    fun setDataVehicle(name: String, description: String) {
        comVehiclesManager.createNewVehicle(getTypeVehicle(), getAxleCountVehicle(), name, description)
    }

    fun setDataTrailer(name: String, description: String) {
        comVehiclesManager.createNewTrailer(
            getTypeTrailer(), getAxleCountTrailer(), name, description
        )
    }


    /**
     * Needs a current transport, or the non-null assertion throws. The repository write happens on
     * the calling thread. Only the success post is delayed.
     */
    fun saveBaseTransportDataVehicle() {
        state.postValue(SetupWizardState.SaveCarLoading())

        val transport = transportDomainToEntity.mapTransport(comVehiclesManager.transport!!)
        transportRepository.createTransport(transport)


        // After the two-second delay the field is already assigned, so the job cancels itself.
        // Cancellation only takes effect at the next suspension point, and postValue does not
        // suspend, so the success state is still posted.
        jobSaveCar = scope.launch {
            delay(2000)
            jobCancel(jobSaveCar)
            state.postValue(SetupWizardState.SaveCarSuccess())
        }
    }

    /**
     * When the current transport is a vehicle, only its trailers are created, and each one is
     * linked to the vehicle's id. The vehicle itself is not written here. Otherwise the current
     * transport is saved as a standalone trailer.
     */
    fun saveBaseTransportDataTrailer() {
        state.postValue(SetupWizardState.SaveCarLoading())


        val getTransport = comVehiclesManager.transport


        if (getTransport is VehicleTransport) {
            getTransport.trailers.forEach { trailer ->
                val transport = transportDomainToEntity.mapTransport(trailer)
                transportRepository.createTransport(transport)
                transportRepository.addTrailer(getTransport.id, trailer.id)
            }

        } else {
            val transport = transportDomainToEntity.mapTransport(comVehiclesManager.transport!!)
            transportRepository.createTransport(transport)
        }


        jobSaveCar = scope.launch {
            delay(2000)
            jobCancel(jobSaveCar)
            state.postValue(SetupWizardState.SaveCarSuccess())
        }
    }

    private var jobSaveCar: Job? = null
    private var jobSaveSensors: Job? = null

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }


    fun isFilterList(id: String) = comVehiclesManager.isFilterList(id)


    /**
     * Writes the axle circuits with the given edit type for the vehicle and for each of its
     * trailers, or for the single non-vehicle transport. A null transport throws in the else
     * branch.
     */
    fun saveCircuit(editType: EditType) {
        state.postValue(SetupWizardState.SaveSensorsLoading())

        val getTransport = comVehiclesManager.transport


        if (getTransport is VehicleTransport) {
            transportDomainToEntity.mapTransport(getTransport).apply {
                transportRepository.editAxleCircuits(id, axleCircuits, editType)
            }

            getTransport.trailers.forEach { trailer ->
                transportDomainToEntity.mapTransport(trailer).apply {
                    transportRepository.editAxleCircuits(id, axleCircuits, editType)
                }
            }

        } else {
            transportDomainToEntity.mapTransport(getTransport!!).apply {
                transportRepository.editAxleCircuits(id, axleCircuits, editType)
            }
        }


        jobSaveSensors = scope.launch {
            delay(2000)
            // Reads its own Job from the coroutine context instead of the field. As in the other
            // saves, the post that follows does not suspend, so it still runs.
            jobCancel(coroutineContext[Job])
            state.postValue(SetupWizardState.SaveSensorsSuccess())
        }
    }


    /**
     * Stores both the sensors and the axle circuits (with EditType.SENSORS) for every transport in
     * the set, in the same order as saveCircuit.
     */
    fun saveSensors() {
        state.postValue(SetupWizardState.SaveSensorsLoading())

        val getTransport = comVehiclesManager.transport


        if (getTransport is VehicleTransport) {
            transportDomainToEntity.mapTransport(getTransport).apply {
                transportRepository.editSensors(id, sensors)
                transportRepository.editAxleCircuits(id, axleCircuits, EditType.SENSORS)
            }

            getTransport.trailers.forEach { trailer ->
                transportDomainToEntity.mapTransport(trailer).apply {
                    transportRepository.editSensors(id, sensors)
                    transportRepository.editAxleCircuits(id, axleCircuits, EditType.SENSORS)
                }
            }

        } else {
            transportDomainToEntity.mapTransport(getTransport!!).apply {
                transportRepository.editSensors(id, sensors)
                transportRepository.editAxleCircuits(id, axleCircuits, EditType.SENSORS)
            }
        }


        jobSaveSensors = scope.launch {
            delay(2000)
            jobCancel(jobSaveSensors)
            // The flag is computed after the delay from whatever transport the manager holds then.
            // It is true for a Van, and true for a Truck only if it has trailers. For example, a
            // Truck with two trailers gives true and a bare Truck gives false. Semi trailers, van
            // trailers and any other type give false.
            state.postValue(
                SetupWizardState.SaveSensorsSuccess(
                    when (getTransport()) {
                        is Van -> true
                        is SemiTrailer -> false
                        is VanTrailer -> false
                        is Truck -> (getTransport() as Truck).trailers.isNotEmpty()
                        else -> false
                    }
                )
            )
        }
    }


    fun findCircuitsWithAirSuspensionAndNoSensor() =
        comVehiclesManager.findCircuitsWithAirSuspensionAndNoSensor()

    fun findAxlesWithEmptyCalibrationWeight() =
        comVehiclesManager.findAxlesWithEmptyCalibrationWeight()

    fun findAxlesWithLoadedCalibrationWeight() =
        comVehiclesManager.findAxlesWithLoadedCalibrationWeight()

    fun findCircuitWithEmptyCalibrationPressure() =
        comVehiclesManager.findCircuitWithEmptyCalibrationPressure()

    fun findCircuitWithLoadedCalibrationPressure() =
        comVehiclesManager.findCircuitWithLoadedCalibrationPressure()




     /**
      * Resets the manager's data and returns the wizard state to its default. The local choices,
      * such as classes and axle counts, are left unchanged.
      */
     fun clearData() {
        comVehiclesManager.clearData()
        state.postValue(SetupWizardState.DefaultState())
    }

    fun updateTransport(vehicle: Transport) =
        comVehiclesManager.updateTransport(vehicle)

    /**
     * Despite its name, the parameter is treated as a circuit id and looked up by circuit.
     */
    fun getTransportByAxleId(circuitId: String) =
        comVehiclesManager.getTransportByCircuitId(circuitId)


    fun addNewSensor(id: String, sensor: ALSensor) {
        comVehiclesManager.addSensor(id, sensor)
    }

    /**
     * Only EMPTY and LOADED store a weight. Any other calibration value is ignored.
     */
    fun setAxleWeight(type: Calibration, axleId: String, weight: Int) {
        when (type) {
            Calibration.EMPTY -> comVehiclesManager.setAxleEmpty(axleId, weight)
            Calibration.LOADED -> comVehiclesManager.setAxleLoaded(axleId, weight)
            else -> {}
        }
    }

    fun setCircuitPressure(type: Calibration) {

        when (type) {
            Calibration.EMPTY -> setPressureEmpty()
            Calibration.LOADED -> setPressureLoad()
            else -> {}
        }
    }

    /**
     * Copies each circuit's current corrected pressure into the manager. Every item in circuitSV
     * must have a sensor bound, or the non-null assertion throws. Run a scan first so the readings
     * are current.
     */
    private fun setPressureLoad() {
        circuitSV.forEach {
            comVehiclesManager.setCircuitPressureLoaded(it.id, it.sensor!!.pressureCor)
        }
    }

    private fun setPressureEmpty() {
        circuitSV.forEach {
            comVehiclesManager.setCircuitPressureEmpty(it.id, it.sensor!!.pressureCor)
        }
    }

    fun findCircuitPressureError() = comVehiclesManager.findCircuitPressureError()

    fun deleteSensor(circuitId: String, sensorId: String) {
        comVehiclesManager.deleteSensor(circuitId, sensorId)
    }

    fun setTransportType(type: TransportType) {
        transportClass = type
    }

    fun setVehicleType(type: VehicleClass) {
        vehicleClass = type
    }

    fun setTrailerType(type: TrailerClass) {
        trailerClass = type
    }

    fun getTypeTransport(): TransportType = transportClass

    fun getTypeVehicle(): VehicleClass = vehicleClass

    fun getTypeTrailer(): TrailerClass = trailerClass

    fun getAxleCountVehicle(): Int = vehicleAxle

    fun getAxleCountTrailer(): Int = trailerAxle

    fun setCountAxleVehicle(value: Int) {
        vehicleAxle = value
    }

    fun setCountAxleTrailer(value: Int) {
        trailerAxle = value
    }

    /**
     * Null-safe, and only cancels a job that is still active.
     */
    private fun jobCancel(job: Job?) {
        if (job != null) {
            if (job.isActive) job.cancel()
        }
    }

    /**
     * Keeps circuits that are not marked saved and have a positive num. For example, a circuit
     * with num 0 is left out even when unsaved.
     */
    fun findNotSave() = fetchCircuits().filter { circuitUI ->
        !circuitUI.isSave && circuitUI.num > 0
    }


    fun addSaveCircuit(circuitId: String) {
        saveCircuits.add(circuitId)
    }

    /**
     * Presets a van with a van trailer and zero trailer axles, then reposts the current vehicle's
     * trailer list.
     */
    fun addTrailer() {
        this.vehicleClass = VehicleClass.VAN
        this.trailerClass = TrailerClass.VAN_TRAILER
        this.trailerAxle = 0

        fetchTrailers()
    }

}
