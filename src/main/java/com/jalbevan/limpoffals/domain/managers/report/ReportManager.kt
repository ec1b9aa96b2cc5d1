/*
 * Builds cargo reports for the selected vehicle and stores them through the report repository.
 * Location fixes from the provider feed two fields: the latest position and an anchor position.
 * Together with the cargo at the anchor, these decide whether a background call extends the
 * current report, starts a new one or does nothing. setVehicle must be called before either
 * generate method, since both throw EmptyVehicle without a vehicle and NotFoundLocation before any
 * fix arrives. Reading and deleting map repository entities back to domain reports, filtered by
 * the demo flag.
 */
package com.jalbevan.limpoffals.domain.managers.report

import android.location.Address
import android.location.Location
import android.util.Log

import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.domain.managers.provider.InternetChecker
import com.jalbevan.limpoffals.domain.managers.provider.LocationProvider
import com.jalbevan.limpoffals.domain.managers.provider.ReportGenerator
import com.jalbevan.limpoffals.domain.map.DomainToEntity
import com.jalbevan.limpoffals.domain.map.EntityToDomain
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportType
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository

import kotlin.math.abs

class ReportManager(private val locationProvider: LocationProvider,
                    private val internetChecker: InternetChecker,
                    private val reportGenerator: ReportGenerator,
                    private val mapperToEntity: DomainToEntity,
                    private val mapperToDomain: EntityToDomain,
                    private val reportRepository: ReportEntityRepository,
                    ) {
    private val TAG = ReportManager::class.simpleName
    /**
     * Latest non-null fix; every later fix overwrites it.
     */
    private var location : Location? = null
    /**
     * Anchor that distance is measured from; set by the first fix and moved only when a background
     * report is restarted.
     */
    private var initialLocation : Location? = null
    /**
     * Cargo at the anchor; null counts as 0 in the cargo difference.
     */
    private var initCargo : Float? = null
    /**
     * Background report being built in memory; null until the first background call.
     */
    private var report : ReportCargo?
    private var vehicle : CommercialVehicles?
    private var isDemo : Boolean = false


    /**
     * Requests a fix at construction so a position may already be known when the first report is
     * requested.
     */
    init {
        getLocation()
        report = null
        vehicle = null
    }

    fun setVehicle(vehicle: CommercialVehicles, isDemo: Boolean){
       this.vehicle = vehicle
        this.isDemo = isDemo
    }

    private fun isInternet(): Boolean{
        return internetChecker.isInternetAvailable()
    }
    private fun getLocation() {
        // Only non-null fixes are kept, so a failed lookup leaves the previous position in place.
        locationProvider.getCurrentLocation(){location2 ->
            if (location2 != null){
                if (initialLocation == null ){
                    initialLocation = location2
                    this.location = location2
                } else {
                    this.location = location2
                }
            }
        }
    }

    private fun checkDistanceAndCargo(cargo: Float): Boolean {
        return if (initialLocation != null && location != null) {
            val distance =
                locationProvider.getDistance(initialLocation!!, location!!)
            val cargoDifference = abs(cargo - (initCargo ?: 0f))
            (distance < 30f && cargoDifference >= 300f)
        } else {
            false
        }
    }

    /**
     * Classifies the change since the anchor using 30 for distance and 300 for cargo difference.
     * Example with initCargo 1000: cargo 1400 at distance 10 gives CHANGE_CARGO, and at distance
     * 50 gives CHANGE_CARGO_AND_LOCATION; cargo 1100 at distance 50 gives CHANGE_LOCATION. A
     * distance of exactly 30 matches no branch and yields WITHOUT_CHANGES, as does a missing fix.
     */
    private fun checkDistanceAndCargo2(cargo: Float): CargoAndLocation {
        return if (initialLocation != null && location != null) {
            val distance =
                locationProvider.getDistance(initialLocation!!, location!!)
            val cargoDifference = abs(cargo - (initCargo ?: 0f))
            if (distance < 30f && cargoDifference >= 300f){
                Log.d(TAG, "CHANGE_CARGO distance = $distance cargoDifference = $cargoDifference")
                CargoAndLocation.CHANGE_CARGO
            }
            else if (distance > 30f && cargoDifference >= 300f){
                Log.d(TAG, "CHANGE_CARGO_AND_LOCATION distance = $distance cargoDifference = $cargoDifference")
                CargoAndLocation.CHANGE_CARGO_AND_LOCATION
            } else if (distance > 30f && cargoDifference <= 300f){
                Log.d(TAG, "CHANGE_LOCATION distance = $distance cargoDifference = $cargoDifference")
                CargoAndLocation.CHANGE_LOCATION
            } else CargoAndLocation.WITHOUT_CHANGES
        } else {
            CargoAndLocation.WITHOUT_CHANGES
        }
    }





    /**
     * Builds a MANUAL report with a single item and saves it at once; the background report,
     * anchor and initCargo are left untouched. Without internet the address list is empty.
     */
    @Throws(NotFoundLocation::class)
    fun generateManualReport(axles : ArrayList<DashboardAxleItem>){
        if (vehicle == null) throw EmptyVehicle()
        if (location == null) throw NotFoundLocation()
        val address = if (isInternet()) {
            locationProvider.getCityName(location!!)
        }  else {
            emptyList<Address>()
        }
        val cargo = reportGenerator.generateReport(ReportType.MANUAL, isDemo)
        cargo.add(reportGenerator.addItem(axles, vehicle!!, location!!, address, isInternet()))
        reportRepository.createReport(mapperToEntity.mapReport(cargo))
    }

    /**
     * Each call requests a new fix before the vehicle and location checks.
     */
    @Throws(EmptyVehicle::class, NotFoundLocation::class)
    fun generateBackgroundReport(axles : ArrayList<DashboardAxleItem>){
        getLocation()
        if (vehicle == null) throw EmptyVehicle()
        if (location == null) throw NotFoundLocation()
        val address = if (isInternet()) {
            locationProvider.getCityName(location!!)
        }  else {
            emptyList<Address>()
        }

        // The first call after construction keeps the report only in memory and records the
        // starting cargo.
        if (report == null) {
            initCargo = reportGenerator.getCargo(axles)
            report = reportGenerator.generateReport(ReportType.BACKGROUND, isDemo)
            report!!.add(reportGenerator.addItem(axles, vehicle!!, location!!, address, isInternet()))
        } else {
            val cargo = reportGenerator.getCargo(axles)
            val cargoAndLocation = checkDistanceAndCargo2(cargo)

            when(cargoAndLocation){
                CargoAndLocation.CHANGE_CARGO -> Log.d(TAG, "CHANGE_CARGO")
                CargoAndLocation.CHANGE_LOCATION -> Log.d(TAG, "CHANGE_LOCATION")
                CargoAndLocation.CHANGE_CARGO_AND_LOCATION -> Log.d(TAG, "CHANGE_CARGO_AND_LOCATION")
                CargoAndLocation.WITHOUT_CHANGES -> Log.d(TAG, "WITHOUT_CHANGES")
            }

            // Classifies again with the same cargo; only this second result drives the update
            // below.
            var answer2 = checkDistanceAndCargo2(cargo)

            when(answer2){
                CargoAndLocation.CHANGE_CARGO -> {
                    Log.d(TAG, "Изменился вес добавляем запись отчет")
                    // A background report is stored only once its first change arrives
                    if (report!!.items.size == 1 && reportRepository.findReportById(report!!.id) == null){
                    reportRepository.createReport(mapperToEntity.mapReport(report!!))
                }
                    val item = reportGenerator.addItem(axles, vehicle!!, location!!, address, isInternet())
                    report!!.add(item)
                    // Moves the cargo baseline so the next item needs another change of 300; the
                    // anchor position stays where it was.
                    initCargo = cargo
                    val entity = mapperToEntity.mapItemReport(item)
                    reportRepository.addItem(report!!.id, entity)
                }
                CargoAndLocation.CHANGE_CARGO_AND_LOCATION -> {
                    Log.d(TAG, "Изменилась локация и вес создаем новый отчет")
                    initCargo = reportGenerator.getCargo(axles)
                    // Replaces the in-memory report with a new one stored immediately; both
                    // anchors are reset to the current cargo and position.
                    report = reportGenerator.generateReport(ReportType.BACKGROUND, isDemo)
                    report!!.add(reportGenerator.addItem(axles, vehicle!!, location!!, address, isInternet()))
                    if (report!!.items.size == 1){
                        reportRepository.createReport(mapperToEntity.mapReport(report!!))
                    }
                    initCargo= cargo
                    initialLocation = location
                }
                // A change of location alone leaves the report, anchor and cargo baseline as they
                // are.
                CargoAndLocation.CHANGE_LOCATION -> {

                }
                CargoAndLocation.WITHOUT_CHANGES -> {

                }
            }
        }
        }

    /**
     * Maps each stored report for the given demo flag to the domain model.
     */
    fun getAllReport(isDemo: Boolean): List<ReportCargo>{
        val report = reportRepository.findAllReport(isDemo)
        val reportList = mutableListOf<ReportCargo>()
        report.forEach {
            reportList.add(mapperToDomain.mapReport(it))
        }
        return reportList
    }

    /**
     * Deletes reports one at a time by id; the in-memory background report is not cleared.
     */
    fun delete(isDemo: Boolean) {
        val temp = reportRepository.findAllReport(isDemo)
        temp.forEach {
            reportRepository.deleteReport(it.id)
        }
    }

    fun getReport(id: String): ReportCargo{
        val reportEntity = reportRepository.findReportById(id)
        // The !! operator throws NullPointerException when no report has this id.
        return mapperToDomain.mapReport(reportEntity!!)
    }
}
