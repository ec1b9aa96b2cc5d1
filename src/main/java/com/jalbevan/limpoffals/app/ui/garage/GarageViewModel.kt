/*
 * Builds the garage list for the current mode and imports configurations into the repository. To
 * build the list, it loads every stored transport, maps each to a domain object and drops trailers
 * already linked to a vehicle. It then keeps only names with or without "DEMO" to match
 * `demoMode`, maps the result to list items and flags the favorite. Saving also reads `demoMode`,
 * so toggle the mode before fetching or saving.
 */
package com.jalbevan.limpoffals.app.ui.garage

import androidx.lifecycle.ViewModel
import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository

class GarageViewModel(
    private val transportRepository: TransportEntityRepository,
    private val transportEntityToDomain: TransportEntityToDomain,
    private val transportDomainToPresent: TransportDomainToPresent
) : ViewModel() {

    var demoMode: Boolean = false

    fun setDemoMode() {
        // Flips the flag rather than setting it, so two calls restore the previous mode.
        this.demoMode = !demoMode
    }


    fun delall() {
        transportRepository.deleteAll()
    }

    /**
     * The "DEMO" match is case-sensitive: with demoMode false, "Truck" is kept but "Truck DEMO" is
     * dropped.
     */
    fun fetchTransport(favoriteId: String): ArrayList<GarageListItem> {
        val listVehicleRealm = getAllTransportRealm()
        val listTransport: List<CommercialVehicles> = if (demoMode) {
            listVehicleRealm.filter { it.name.contains("DEMO") }
        } else {
            listVehicleRealm.filter { !it.name.contains("DEMO") }
        }

        val listPresent = transportDomainToPresent.vehicleToGarage(listTransport)
        // Sets the flag on every item whose id matches and leaves the other items untouched.
        for (item in listPresent) if (item.vehicleId == favoriteId) {
            item.isFavorite = true
        }
        return listPresent
    }

    fun isFavoriteVehicleDemo(favoriteId: String): Boolean {
        // Returns false when no entity has this id.
        return transportRepository.findTransportById(favoriteId)?.name?.contains("DEMO") ?: false
    }


    private fun getAllTransportRealm(): ArrayList<CommercialVehicles> {
        val listVehicleRealm = ArrayList<CommercialVehicles>()
        transportRepository.findAllTransports().forEach {
            listVehicleRealm.add(transportEntityToDomain.mapTransport(it))
        }
            return filterTransport(listVehicleRealm)
    }

    // Drops trailers that are already attached to a vehicle
    private fun filterTransport(listVehicleRealm: List<CommercialVehicles>): ArrayList<CommercialVehicles> {
        // Example: a vehicle V with trailers T1 and T2 in [V, T1, T2, T3] gives the set {T1, T2},
        // so only [V, T3] is returned.
        val trailerListIds = listVehicleRealm
            .asSequence()
            .filterIsInstance<VehicleTransport>()
            .flatMap { it.trailers.map { transport -> transport.id } }.toSet()

        return listVehicleRealm.filterTo(ArrayList()) { !trailerListIds.contains(it.id) }
    }

    fun deleteVehicle(vehicleId: String) {
        transportRepository.deleteTransport(vehicleId)
    }

    fun getConfig(vehicleId: String): TransportEntity? {
        return transportRepository.findTransportById(vehicleId)
    }

    fun saveConfigOnFile(list: List<TransportEntity>) {
        list.forEach {
            // Skips ids already stored, so reimporting a list creates no duplicates.
            if (!isDB(it.id)) {
                if (demoMode) {
                    if (it.name.contains("DEMO")) {
                        transportRepository.createTransport(it)
                    }
                } else {
                    if (!it.name.contains("DEMO")) {
                        transportRepository.createTransport(it)
                    }
                }

            }

        }
    }

    fun isDB(favoriteId: String): Boolean {

        val instance = transportRepository.findTransportById(favoriteId)
        return instance != null
    }
}
