/*
 * Backs a setup wizard that builds a vehicle or trailer, fits air-suspension sensors to it,
 * calibrates it and stores it. The wizard's choices (transport, vehicle and trailer class, axle
 * counts, demo flag) sit in plain fields until setDataVehicle or setDataTrailer passes them to
 * comVehiclesManager, which holds the transport that most other methods read or change. The save
 * methods map that transport to entities and write it through transportRepository, then post
 * loading and, one second later, success events on the state LiveData. Sensor data comes in
 * through sensorManager from either a BLE scan or a demo list. The collector started in init sends
 * each update to the sensors LiveData or to the circuitSV weights, depending on the mode that scan
 * or scanDemo last stored in scanConfig.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import android.bluetooth.le.ScanResult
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
import com.jalbevan.limpoffals.bluetooth.BleScanStatus
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.domain.BleScanUseCase
import com.jalbevan.limpoffals.domain.BleUUID
import com.jalbevan.limpoffals.domain.demoMode.DemoModeConst
import com.jalbevan.limpoffals.domain.managers.PressureProcessor
import com.jalbevan.limpoffals.domain.managers.SensorManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.BluetoothSensor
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

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetupWizardViewModel(
    private val bleScanUseCase: BleScanUseCase,
    val sensorManager: SensorManager,
    val comVehiclesManager: ComVehiclesManager,
    private val pressureProcessor: PressureProcessor,
    private val transportDomainToPresent: TransportDomainToPresent,
    private val transportEntityToDomain: TransportEntityToDomain,
    private val transportDomainToEntity: TransportDomainToEntity,
    private val transportRepository: TransportEntityRepository
) : ViewModel() {
    
    private val TAG = javaClass.simpleName
    private val scope = viewModelScope
    /**
     * Holds either the scan collector or the scan-cancel collector; both scan methods and stopScan
     * overwrite it.
     */
    private var jobScan: Job? = null
    private var jobSaveCar: Job? = null
    private var jobSaveSensors: Job? = null
    /**
     * Stays null until scan or scanDemo sets it; while it is null, addSensor drops every sensor
     * update.
     */
    private var scanConfig: BleScanConfig? = null
    
    /**
     * Filled by fetchCircuitSV and read by setPressureEmpty and setPressureLoad; the same list
     * instance is posted to circuitListSV each time, so observers always receive this one object.
     */
    private val circuitSV = ArrayList<CircuitSVItem>()
    private var transportClass = TransportType.EMPTY
    private var vehicleClass = VehicleClass.EMPTY
    private var trailerClass = TrailerClass.EMPTY
    private val axisList = ArrayList<AxleListItem>()
    /**
     * Circuit ids recorded by addSaveCircuit and passed to vehicleToCircuits; nothing here clears
     * it, and duplicate ids are kept.
     */
    private var saveCircuits = ArrayList<String>()
    /**
     * Axle counts set by setCountAxleVehicle and setCountAxleTrailer and read only when the
     * transport is created.
     */
    private var vehicleAxle = 0
    private var trailerAxle = 0
    
    /**
     * When true, setDataVehicle and setDataTrailer append "_DEMO" to the name and the description.
     */
    private var isDemoMode = false
    
    // LiveData
    private val circuitListSV = MutableLiveData<ArrayList<CircuitSVItem>>()
    private val trailers = MutableLiveData<ArrayList<GarageListItem>>()
    private val sensors = MutableLiveData<ArrayList<ALSensor>>(ArrayList())
    private val state = MutableLiveData<SetupWizardState>()
    
    /**
     * Starting the collector here means sensor updates are handled for the whole life of
     * viewModelScope, including updates that arrive before any scan is configured (those are
     * dropped).
     */
    init {
        sensorDataUpdate()
    }
    
    fun getCircuitListSV(): MutableLiveData<ArrayList<CircuitSVItem>> = circuitListSV
    fun getTrailers(): MutableLiveData<ArrayList<GarageListItem>> = trailers
    fun getSensors(): MutableLiveData<ArrayList<ALSensor>> = sensors
    fun getState(): MutableLiveData<SetupWizardState> = state
    
    fun setDemoMode(isOn: Boolean) {
        isDemoMode = isOn
    }
    
    fun getDemoMode(): Boolean = isDemoMode
    
    /**
     * Each emission from sensorManager.sensors is copied into a new mutable list, so later routing
     * never works on the manager's own list.
     */
    private fun sensorDataUpdate() {
        viewModelScope.launch {
            sensorManager.sensors.collect { list ->
                val newList = list.toMutableList()
                // On the JVM, toMutableList builds an ArrayList, which is what this cast relies
                // on.
                addSensor(newList as ArrayList<BluetoothSensor>)
            }
        }
    }
    
    private fun addSensor(sensors: ArrayList<BluetoothSensor>) {
        Log.d(TAG, "alSensors: " + sensors.size)
        // Entries that are not ALSensor are dropped before routing.
        val alSensors = sensors.filterIsInstance<ALSensor>()
        
        // MAC_LIST mode updates circuit weights and UUID mode shows raw sensors; any other mode,
        // or a null config, ignores the update.
        when (scanConfig?.mode) {
            BleScannerParam.MAC_LIST -> addSensorMacList(alSensors)
            BleScannerParam.UUID -> addSensorUUID(alSensors)
            else -> {}
        }
    }
    
    private fun addSensorUUID(sensorList: List<ALSensor>) {
        // Replaces the shown sensor list with every ALSensor currently known to sensorManager.
        sensors.postValue(sensorList as ArrayList<ALSensor>)
    }
    
    private fun addSensorMacList(sensors: List<ALSensor>) {
        // Sensors are not shown directly in MAC mode: the processor receives circuitSV together
        // with the sensors, and circuitSV is then posted again so observers redraw from it.
        pressureProcessor.calculateCurrentWeightAxleSV(circuitSV, sensors)
        circuitListSV.postValue(circuitSV)
    }
    
    /**
     * Sets up the same scan config that scan would, but instead of a BLE scan it feeds a fixed
     * demo sensor list through sensorManager.convertDemo. LOADED selects listDemo3, and any other
     * calibration selects listDemo2.
     */
    fun scanDemo(isMac: Boolean = false, calibration: Calibration) {
        Log.d(TAG, "scanDemo " + calibration)
        sensorManager.clearSensors()
        
        // The config is assigned inside the coroutine, so it takes effect only once the coroutine
        // runs; updates handled before that find a null config and are ignored.
        jobScan = scope.launch {
            if (isMac) {
                val listMac = comVehiclesManager.getAllMacSensors()
                scanConfig = BleScanConfig.macList(listMac)
                val macListToScan = comVehiclesManager.getALSensors()
                sensorManager.setALSensorsScan(macListToScan)
            } else {
                scanConfig = BleScanConfig.uuid(BleUUID().ALS_SERVICE2)
            }
            
            val listD = if (calibration == Calibration.LOADED) {
                DemoModeConst().listDemo3
            } else {
                DemoModeConst().listDemo2
            }
            
            // Each demo sensor runs readData before convertDemo receives it.
            for (sensor in listD) {
                sensor.readData()
                sensorManager.convertDemo(sensor)
            }
        }
    }
    
    /**
     * Clears earlier sensors, so every scan starts from an empty list. MAC mode limits the scan to
     * the MACs of sensors already on the transport and registers those ALSensors with
     * sensorManager; otherwise the scan matches devices advertising ALS_SERVICE2.
     */
    fun scan(isMac: Boolean = false) {
        Log.d(TAG, "scan")
        sensorManager.clearSensors()
        
        if (isMac) {
            val listMac = comVehiclesManager.getAllMacSensors()
            scanConfig = BleScanConfig.macList(listMac)
            val macListToScan = comVehiclesManager.getALSensors()
            sensorManager.setALSensorsScan(macListToScan)
        } else {
            scanConfig = BleScanConfig.uuid(BleUUID().ALS_SERVICE2)
        }
        
        jobScan = scope.launch {
            // scanConfig was assigned just above, so the assertion holds. SUCCESS batches are
            // converted, START and TIME_OUT become state events, and any other status is ignored.
            bleScanUseCase.invoke(scanConfig!!).collect { response ->
                when (response.status) {
                    BleScanStatus.SUCCESS -> scanSensorSuccess(response.data!!)
                    BleScanStatus.START -> state.postValue(SetupWizardState.StartBleScannerByMac())
                    BleScanStatus.TIME_OUT -> state.postValue(SetupWizardState.TimeOutBleScannerByMac())
                    else -> {}
                }
            }
        }
    }
    
    /**
     * First cancels the running scan collector, then stores a new job in jobScan that collects the
     * result of the cancel request.
     */
    fun stopScan() {
        Log.d(TAG, "stopScan")
        jobCancel(jobScan)
        jobScan = scope.launch {
            bleScanUseCase.cancel().collect { response ->
                if (response.status == BleScanStatus.SUCCESS) {
                    jobCancel(jobScan)
                }
            }
        }
    }
    
    /**
     * A null batch is ignored, and only results that carry both a scan record and service data
     * reach sensorManager.convert.
     */
    private fun scanSensorSuccess(results: ArrayList<ScanResult>?) {
        if (results == null) return
        
        for (scan in results.toMutableList()) {
            if (scan.scanRecord == null) continue
            if (scan.scanRecord?.serviceData == null) continue
            sensorManager.convert(scan)
        }
    }
    
    /**
     * Loads the stored transport by id, maps it to the domain model and installs it as a vehicle
     * or a trailer; any other type is ignored. An unknown id throws NullPointerException at the
     * assertion.
     */
    fun initVehicle(vehicleId: String) {
        val vEntity = transportRepository.findTransportById(vehicleId)!!
        val vDomain = transportEntityToDomain.mapTransport(vEntity)
        
        if (vDomain is VehicleTransport) {
            comVehiclesManager.setVehicle(vDomain)
        } else if (vDomain is TrailerTransport) {
            comVehiclesManager.setTrailer(vDomain)
        }
    }
    
    /**
     * Only a VehicleTransport has trailers; any other transport gives an empty list. The garage
     * items are posted to trailers, and a second mapping of the same list is returned.
     */
    private fun fetchTrailers(): ArrayList<GarageListItem> {
        val transport = comVehiclesManager.transport
        val trailerList = if (transport is VehicleTransport) {
            transport.trailers
        } else {
            ArrayList()
        }
        
        val transportToPresent = TransportDomainToPresent()
        trailers.postValue(transportToPresent.vehicleToGarage(trailerList))
        
        return TransportDomainToPresent().vehicleToGarage(trailerList)
    }
    
    /**
     * Builds circuit items for the current transport; circuits whose ids are in saveCircuits are
     * passed along so the mapper can mark them.
     */
    fun fetchCircuits(): ArrayList<CircuitListItem> {
        val vehicle = comVehiclesManager.transport
        return transportDomainToPresent.vehicleToCircuits(vehicle, saveCircuits)
    }
    
    /**
     * Rebuilds circuitSV from the current transport. It posts the emptied list first and then the
     * refilled one, and it returns the mapper's own list rather than circuitSV.
     */
    fun fetchCircuitSV(): ArrayList<CircuitSVItem> {
        circuitSV.clear()
        circuitListSV.postValue(circuitSV)
        
        val vehicle = comVehiclesManager.transport
        val listCircuitSV = transportDomainToPresent.vehicleToCircuitSV(vehicle)
        circuitSV.addAll(listCircuitSV)
        circuitListSV.postValue(circuitSV)
        
        return listCircuitSV
    }
    
    /**
     * Refills axisList from the current transport and returns the mapper's list.
     */
    fun fetchAxleNew(): ArrayList<AxleListItem> {
        axisList.clear()
        
        val vehicle = comVehiclesManager.transport
        val list = transportDomainToPresent.vehicleToAxles(vehicle)
        axisList.addAll(list)
        
        return list
    }
    
    /**
     * Uses vehicleClass and vehicleAxle, so setVehicleType and setCountAxleVehicle must be called
     * first. In demo mode, name "Truck1" becomes "Truck1_DEMO".
     */
    fun setDataVehicle(name: String, description: String) {
        if (getDemoMode()) {
            comVehiclesManager.createNewVehicle(
                getTypeVehicle(),
                getAxleCountVehicle(),
                "${name}_DEMO",
                "${description}_DEMO"
            )
        } else {
            comVehiclesManager.createNewVehicle(
                getTypeVehicle(),
                getAxleCountVehicle(),
                name,
                description
            )
        }
    }
    
    /**
     * Uses trailerClass and trailerAxle, so setTrailerType and setCountAxleTrailer must be called
     * first; demo mode adds the same "_DEMO" suffix.
     */
    fun setDataTrailer(name: String, description: String) {
        if (getDemoMode()) {
            comVehiclesManager.createNewTrailer(
                getTypeTrailer(),
                getAxleCountTrailer(),
                "${name}_DEMO",
                "${description}_DEMO"
            )
        } else {
            comVehiclesManager.createNewTrailer(
                getTypeTrailer(),
                getAxleCountTrailer(),
                name,
                description
            )
        }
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
    
    /**
     * Requires a transport in comVehiclesManager, or the assertion throws. The write happens
     * before this returns, and success is posted one second after the loading event.
     */
    fun saveBaseTransportDataVehicle() {
        state.postValue(SetupWizardState.SaveCarLoading())
        
        val vehicleEntity = transportDomainToEntity.mapTransport(comVehiclesManager.transport!!)
        transportRepository.createTransport(vehicleEntity)
        
        jobSaveCar = scope.launch {
            delay(1000)
            jobCancel(jobSaveCar)
            state.postValue(SetupWizardState.SaveCarSuccess())
        }
    }
    
    /**
     * For a vehicle, only its trailers are created, each linked to the vehicle id, and the vehicle
     * itself is not written here. For a standalone trailer, the trailer itself is created.
     */
    fun saveBaseTransportDataTrailer() {
        state.postValue(SetupWizardState.SaveCarLoading())
        
        val transport = comVehiclesManager.transport
        
        if (transport is VehicleTransport) {
            for (trailer in transport.trailers) {
                val trailerEntity = transportDomainToEntity.mapTransport(trailer)
                transportRepository.createTransport(trailerEntity)
                transportRepository.addTrailer(transport.id, trailer.id)
            }
        } else {
            val vehicleEntity = transportDomainToEntity.mapTransport(comVehiclesManager.transport!!)
            transportRepository.createTransport(vehicleEntity)
        }
        
        jobSaveCar = scope.launch {
            delay(1000)
            jobCancel(jobSaveCar)
            state.postValue(SetupWizardState.SaveCarSuccess())
        }
    }
    
    fun setCountAxleVehicle(value: Int) {
        vehicleAxle = value
    }
    
    fun setCountAxleTrailer(value: Int) {
        trailerAxle = value
    }
    
    /**
     * Does nothing for a null job or for one that is no longer active.
     */
    private fun jobCancel(job: Job?) {
        if (job == null) return
        
        if (!job.isActive) return
        
        job.cancel()
    }
    
    /**
     * Gathers the idSensor of every ALSensor on the transport and, for a vehicle, on each attached
     * trailer; any other type gives an empty list.
     */
    private fun getAllIdSensors(transport: CommercialVehicles): ArrayList<String> {
        val listId = ArrayList<String>()
        
        if (transport is VehicleTransport) {
            val alSensors = transport.sensors.filterIsInstance<ALSensor>()
            listId.addAll(alSensors.map { it.idSensor })
            
            for (trailer in transport.trailers) {
                listId.addAll(trailer.sensors.filterIsInstance<ALSensor>().map { it.idSensor })
            }
        } else if (transport is TrailerTransport) {
            listId.addAll(transport.sensors.filterIsInstance<ALSensor>().map { it.idSensor })
        }
        
        return listId
    }
    
    /**
     * True when the id is already taken, either by comVehiclesManager's own check or by a sensor
     * on another stored transport.
     */
    fun isFilterList(id: String): Boolean {
        return comVehiclesManager.isFilterList(id) || isFilterList2(id)
    }
    
    /**
     * Leaves out the stored copy of the current transport, so its own sensors do not count as
     * taken. If no transport is set, every stored transport is compared. For example, an id "A"
     * fitted to another stored trailer gives true.
     */
    private fun isFilterList2(id: String): Boolean {
        val vehicleList = transportRepository.findAllTransports().filter { entity ->
            entity.id != comVehiclesManager.transport?.id
        }
        
        val allSensorIds = ArrayList<String>()
        for (entity in vehicleList) {
            val domain = transportEntityToDomain.mapTransport(entity)
            allSensorIds.addAll(getAllIdSensors(domain))
        }
        
        return allSensorIds.filter { it == id }.isNotEmpty()
    }
    
    /**
     * EMPTY also stores maxCargoWeight, LOAD also stores cargoWeightCalibrated, and any other type
     * stores only the circuits. A vehicle's circuits and those of each trailer are saved with the
     * given editType; a non-vehicle transport must be non-null or the assertion throws.
     */
    fun saveCircuit(editType: EditType) {
        state.postValue(SetupWizardState.SaveSensorsLoading())
        
        val transport = comVehiclesManager.transport
        
        if (transport is VehicleTransport) {
            val vehicleEntity = transportDomainToEntity.mapTransport(transport)
            
            when (editType) {
                EditType.EMPTY -> transportRepository.addMaxCargoTransport(
                    vehicleEntity.id,
                    transport.maxCargoWeight
                )
                EditType.LOAD -> transportRepository.addAllCargoTransport(
                    vehicleEntity.id,
                    transport.cargoWeightCalibrated
                )
                else -> {}
            }
            
            transportRepository.editAxleCircuits(
                vehicleEntity.id,
                vehicleEntity.axleCircuits,
                editType
            )
            
            for (trailer in transport.trailers) {
                val trailerEntity = transportDomainToEntity.mapTransport(trailer)
                transportRepository.editAxleCircuits(
                    trailerEntity.id,
                    trailerEntity.axleCircuits,
                    editType
                )
            }
        } else {
            val transportEntity = transportDomainToEntity.mapTransport(transport!!)
            transportRepository.editAxleCircuits(
                transportEntity.id,
                transportEntity.axleCircuits,
                editType
            )
        }
        
        jobSaveSensors = scope.launch {
            delay(1000)
            jobCancel(jobSaveSensors)
            state.postValue(SetupWizardState.SaveSensorsSuccess())
        }
    }
    
    /**
     * Writes the sensors and axle circuits, with EditType.SENSORS, for the transport and every
     * trailer of a vehicle. With isBack, SaveSensorsSuccess2 is posted at once and there is no
     * delay; otherwise SaveSensorsSuccess follows after one second.
     */
    fun saveSensors(isBack: Boolean = false) {
        state.postValue(SetupWizardState.SaveSensorsLoading())
        
        val transport = comVehiclesManager.transport
        
        if (transport is VehicleTransport) {
            val vehicleEntity = transportDomainToEntity.mapTransport(transport)
            transportRepository.editSensors(vehicleEntity.id, vehicleEntity.sensors)
            transportRepository.editAxleCircuits(
                vehicleEntity.id,
                vehicleEntity.axleCircuits,
                EditType.SENSORS
            )
            
            for (trailer in transport.trailers) {
                val trailerEntity = transportDomainToEntity.mapTransport(trailer)
                transportRepository.editSensors(trailerEntity.id, trailerEntity.sensors)
                transportRepository.editAxleCircuits(
                    trailerEntity.id,
                    trailerEntity.axleCircuits,
                    EditType.SENSORS
                )
            }
        } else {
            val transportEntity = transportDomainToEntity.mapTransport(transport!!)
            transportRepository.editSensors(transportEntity.id, transportEntity.sensors)
            transportRepository.editAxleCircuits(
                transportEntity.id,
                transportEntity.axleCircuits,
                EditType.SENSORS
            )
        }
        
        if (isBack) {
            state.postValue(SetupWizardState.SaveSensorsSuccess2())
        } else {
            jobSaveSensors = scope.launch {
                delay(1000)
                jobCancel(jobSaveSensors)
                
                val transport = getTransport()
                // A Van always gives true and a Truck gives true only when it has trailers;
                // SemiTrailer, VanTrailer and any other type give false. For example, a Truck with
                // two trailers gives true.
                val isTrailer = when (transport) {
                    is Van -> true
                    is SemiTrailer, is VanTrailer -> false
                    is Truck -> transport.trailers.isNotEmpty()
                    else -> false
                }
                
                state.postValue(SetupWizardState.SaveSensorsSuccess(isTrailer))
            }
        }
    }
    
    fun findCircuitsWithAirSuspensionAndNoSensor(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitsWithAirSuspensionAndNoSensor()
    }
    
    /**
     * Returns circuits that are not marked saved and whose num is above zero.
     */
    fun findNotSave(): List<CircuitListItem> {
        return fetchCircuits().filter { !it.isSave && it.num > 0 }
    }
    
    fun findAxlesWithEmptyCalibrationWeight(): List<Axle> {
        return comVehiclesManager.findAxlesWithEmptyCalibrationWeight()
    }
    
    fun findAxlesWithLoadedCalibrationWeight(): List<Axle> {
        return comVehiclesManager.findAxlesWithLoadedCalibrationWeight()
    }
    
    fun findCircuitWithEmptyCalibrationPressure(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitWithEmptyCalibrationPressure()
    }
    
    fun findCircuitWithLoadedCalibrationPressure(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitWithLoadedCalibrationPressure()
    }
    
    /**
     * Resets trailers, the manager's data, the state and both classes. The axle counts, transport
     * type, demo flag, saveCircuits and scanConfig keep their values.
     */
    fun clearData() {
        trailers.postValue(ArrayList())
        comVehiclesManager.clearData()
        state.postValue(SetupWizardState.DefaultState())
        vehicleClass = VehicleClass.EMPTY
        trailerClass = TrailerClass.EMPTY
    }
    
    fun addSaveCircuit(circuitId: String) {
        saveCircuits.add(circuitId)
    }
    
    fun getTransport(): CommercialVehicles? = comVehiclesManager.transport
    
    fun updateTransport(vehicle: Transport) {
        comVehiclesManager.updateTransport(vehicle)
    }
    
    fun getTransportByAxleId(circuitId: String): CommercialVehicles? {
        return comVehiclesManager.getTransportByCircuitId(circuitId)
    }
    
    fun addNewSensor(id: String, sensor: ALSensor) {
        comVehiclesManager.addSensor(id, sensor)
    }
    
    /**
     * Calibration values other than EMPTY and LOADED are ignored.
     */
    fun setAxleWeight(type: Calibration, axleId: String, weight: Int) {
        when (type) {
            Calibration.EMPTY -> comVehiclesManager.setAxleEmpty(axleId, weight)
            Calibration.LOADED -> comVehiclesManager.setAxleLoaded(axleId, weight)
            else -> {}
        }
    }
    
    /**
     * Uses the current circuitSV readings, so fetchCircuitSV and a MAC scan must have filled them
     * first.
     */
    fun setCircuitPressure(type: Calibration) {
        when (type) {
            Calibration.EMPTY -> setPressureEmpty()
            Calibration.LOADED -> setPressureLoad()
            else -> {}
        }
    }
    
    /**
     * Stores each circuit's current pressureCor as its loaded calibration pressure; any circuit in
     * circuitSV without a sensor throws at the assertion.
     */
    private fun setPressureLoad() {
        for (item in circuitSV) {
            comVehiclesManager.setCircuitPressureLoaded(
                item.id,
                item.sensor!!.pressureCor
            )
        }
    }
    
    /**
     * Same as setPressureLoad, but stores the pressure as the empty calibration.
     */
    private fun setPressureEmpty() {
        for (item in circuitSV) {
            comVehiclesManager.setCircuitPressureEmpty(
                item.id,
                item.sensor!!.pressureCor
            )
        }
    }
    
    fun findCircuitPressureError(): List<AxleCircuit> {
        return comVehiclesManager.findCircuitPressureError()
    }
    
    fun deleteSensor(circuitId: String, sensorId: String) {
        comVehiclesManager.deleteSensor(circuitId, sensorId)
    }
    
    /**
     * Presets the vehicle class to VAN, the trailer class to VAN_TRAILER and the trailer axle
     * count to 0, then reposts the trailer list.
     */
    fun addTrailer() {
        vehicleClass = VehicleClass.VAN
        trailerClass = TrailerClass.VAN_TRAILER
        trailerAxle = 0
        fetchTrailers()
    }
    
    fun setMaxCargo(value: Int) {
        comVehiclesManager.addMax(value)
    }
    
    fun setAllCargo(value: Int) {
        comVehiclesManager.addAll(value)
    }
}
