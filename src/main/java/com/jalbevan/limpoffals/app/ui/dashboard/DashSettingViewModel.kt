/*
 * Edits one stored commercial vehicle or trailer and lists the trailers that can be attached to
 * it. initVehicle must run first: it loads the entity, hands the domain object to
 * ComVehiclesManager (which holds the edited copy) and records a string stamp for change
 * detection. The setters and add/delete calls then edit the manager's copy, and saveTransport
 * writes that copy and its trailers back to the repository. Demo mode switches which records are
 * listed and appends a "_DEMO" suffix to edited names and descriptions.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Transport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashSettingViewModel(
    private val comVehiclesManager: ComVehiclesManager,
    private val transportRepository: TransportEntityRepository,
    private val transportDomainToPresent: TransportDomainToPresent,
    private val transportEntityToDomain: TransportEntityToDomain,
    private val transportDomainToEntity: TransportDomainToEntity,
) : ViewModel() {
    /**
     * When on, listing shows only transports whose name contains "DEMO", and edits get the "_DEMO"
     * suffix.
     */
    private var isDemoMode = false

    private val scope = viewModelScope
    private var jobSaveCar: Job? = null
    /**
     * Snapshot loaded by initVehicle; edits go to the manager's transport, not to this field.
     */
    private var vehicle: CommercialVehicles? = null
    /**
     * An empty string means no trailer is selected, which makes setTrailerData do nothing.
     */
    private var currentTrailerId = ""
    /**
     * toString of the vehicle as loaded, compared by isEdit() against the manager's current
     * transport.
     */
    private var initVehicleStamp = ""
    /**
     * Filled with the vehicle's trailers on the first getFreeTrailers call and added back to the
     * list on later calls.
     */
    private val bufferTrailer = arrayListOf<CommercialVehicles>()

    fun setDemoMode(isOn: Boolean) {
        isDemoMode = isOn
    }

    fun getDemoMode(): Boolean {
        return isDemoMode
    }

    fun setCurrentTrailerId(id: String) {
        currentTrailerId = id

    }

    fun initVehicle(vehicleId: String) {
        // An unknown id yields null, and the !! below then throws.
        val entityTransport: TransportEntity? = transportRepository.findTransportById(
            transportId = vehicleId,
        )



        vehicle = transportEntityToDomain.mapTransport(entityTransport!!)
        initVehicleStamp = vehicle.toString()
        // Only a vehicle or a trailer reaches the manager; other CommercialVehicles types are
        // stamped but not handed over.
        if (vehicle is VehicleTransport) {
            comVehiclesManager.setVehicle(vehicle as VehicleTransport)
        } else if (vehicle is TrailerTransport) {
            comVehiclesManager.setTrailer(vehicle as TrailerTransport)
        }
    }




    fun getTrailersInVehicle(): ArrayList<GarageListItem> {
        if (vehicle == null) return arrayListOf()
        val trailers =
            if (vehicle is VehicleTransport) (vehicle as VehicleTransport).trailers else arrayListOf()
        return TransportDomainToPresent().vehicleToGarage(trailers)
    }

    fun fetchDash2(): GarageListItem {
        // Throws if initVehicle has not run.
        return transportDomainToPresent.vehicleToGarageItem(vehicle!!)
    }

    private fun fetchTransport(list: List<CommercialVehicles>): ArrayList<GarageListItem> {
        return TransportDomainToPresent().vehicleToGarage(list)
    }


    fun getFreeTrailers(transportClass: TransportClass): ArrayList<GarageListItem> {
        val items =
            transportRepository.findAllTransports().map { transportEntityToDomain.mapTransport(it) }
        var list = items.toMutableList()
        // VAN keeps only VanTrailer and TRUCK only SemiTrailer, both after filterTransport; other
        // classes keep every transport, unfiltered.
        when (transportClass) {
            TransportClass.VAN -> {
                list = filterTransport(list)
                    .filterIsInstance<VanTrailer>().toMutableList()
            }

            TransportClass.TRUCK -> {
                list = filterTransport(list)
                    .filterIsInstance<SemiTrailer>().toMutableList()
            }

            else -> {}
        }
        if (bufferTrailer.isEmpty()) {
            // Throws ClassCastException unless the loaded item is a VehicleTransport.
            bufferTrailer.addAll((vehicle as VehicleTransport).trailers)
        } else {
            list.addAll(bufferTrailer)
        }
        list.addAll((vehicle as VehicleTransport).trailers)
        // Drops every id currently attached to the loaded vehicle, so the trailers added just
        // above never reach the result.
        list = list.filter { it.id !in (vehicle as VehicleTransport).trailers.map { e -> e.id } }
            .toMutableList()
        return fetchTransport(list)
    }

    fun addTrailer(trailerId: String) {
        val flt = transportRepository.findTransportById(
            transportId = trailerId,
        )
        if (flt != null) {
            val vt = transportEntityToDomain.mapTransport(flt)
            // An id with no stored record is ignored.
            comVehiclesManager.updateTransport(vt as Transport)
        }
    }

    private fun filterTransport(list: List<CommercialVehicles>): ArrayList<CommercialVehicles> {
        // Ids of every trailer attached to any vehicle, so those trailers are left out as not
        // free.
        val trailersIds = list.filterIsInstance<VehicleTransport>()
            .flatMap { va -> va.trailers.map { it.id } }
            .toSet()
        var nList = list.filter { it.id !in trailersIds }
        // Matches "DEMO" anywhere in the name, so a name suffixed "_DEMO" by the setters is a demo
        // item.
        nList = if (isDemoMode) nList.filter { it.name.contains("DEMO") } else nList.filter {
            !it.name.contains(
                "DEMO",
            )
        }
        return ArrayList<CommercialVehicles>(nList)
    }

    fun setVehicleData(name: String, description: String) {
        if (isDemoMode) {
            // Example: "Box" becomes "Box_DEMO", while "Box_DEMO" is left as is.
            val name2 = if (name.contains("_DEMO")) name else "${name}_DEMO"
            val description2 =
                if (description.contains("_DEMO")) description else "${description}_DEMO"
            comVehiclesManager.editeVehicleBaseInfo(name2, description2)
        } else {
            comVehiclesManager.editeVehicleBaseInfo(name, description)
        }
    }


    fun saveTransport(func: () -> Unit) {
        // Throws if the manager holds no transport, i.e. initVehicle did not set one.
        val transport = comVehiclesManager.transport!!
        val entityVT = transportDomainToEntity.mapTransport(vehicle = transport)
        val trailersE = if (transport is VehicleTransport) {
            transport.trailers.map { t ->
                transportDomainToEntity.mapTransport(vehicle = t)
            }
        } else {
            listOf()
        }

        // The write runs synchronously, before the delayed callback is launched.
        transportRepository.updateInfoAndTrailers(transport = entityVT, trailers = trailersE)
        // func runs on viewModelScope about 500 ms after the write, unless the ViewModel is
        // cleared first and the scope is cancelled.
        jobSaveCar = scope.launch {
            delay(500)
            jobCancel(job = jobSaveCar)
            func()
        }
    }

    private fun jobCancel(job: Job?) {
        if (job?.isActive == true) job.cancel()
    }


    fun setTrailerData(name: String, description: String) {
        if (currentTrailerId == "") {
            return
        } else {
            // With both fields non-empty, demo mode adds the suffix; if either is empty, control
            // falls to the final call, which passes the raw values without a suffix.
            if (name != "" && description != "") {
                if (isDemoMode) {
                    val name2 = if (name.contains("_DEMO")) name else "${name}_DEMO"
                    val description2 =
                        if (description.contains("_DEMO")) description else "${description}_DEMO"
                    comVehiclesManager.editeTrailerBaseInfo(currentTrailerId, name2, description2)
                } else {
                    comVehiclesManager.editeTrailerBaseInfo(currentTrailerId, name, description)
                }
                return
            }

        }
        comVehiclesManager.editeTrailerBaseInfo(currentTrailerId, name, description)

    }

    fun deleteTrailer() {
        val flt = transportRepository.findTransportById(
            transportId = currentTrailerId,
        )
        if (flt != null) {
            // Throws ClassCastException if the selected id refers to a non-trailer transport.
            val vt = transportEntityToDomain.mapTransport(flt) as TrailerTransport
            comVehiclesManager.deleteTrailer(vt)
        }

    }

    fun isEdit(): Boolean {
        // Counts as edited whenever toString differs from the stamp, so it sees only changes that
        // toString reflects.
        return comVehiclesManager.transport.toString() != initVehicleStamp
    }

    fun isEdit(name: String, description: String): Boolean {
        val t = comVehiclesManager.transport
        // True when either field differs, and also when the manager holds no transport, since a
        // null name never equals the given String.
        return if (t?.name == name && comVehiclesManager.transport?.description == description) false else true
    }


    fun getType(): VehicleClass {
        if (vehicle == null) return VehicleClass.EMPTY
        // A Truck with no trailers reports TRUCK, a Truck with trailers and any Van report VAN,
        // and anything else reports EMPTY.
        val type = if (vehicle is Truck) {
            if ((vehicle as Truck).trailers.isEmpty()) {
                VehicleClass.TRUCK
            } else {
                VehicleClass.VAN
            }
        } else if (vehicle is Van) {
            VehicleClass.VAN
        } else {
            VehicleClass.EMPTY
        }
        return type
    }


}
