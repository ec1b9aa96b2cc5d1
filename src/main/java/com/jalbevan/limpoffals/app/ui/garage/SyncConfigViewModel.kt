/*
 * Keeps the stored transports whose names match the current mode and saves new ones through the
 * repository. getConfig reads every transport, keeps those with "DEMO" in the name only when
 * demoMode is true, then drops any transport listed as a trailer of a truck or van.
 * saveConfigOnFile creates only items that match the mode and whose id is not found yet, then
 * posts ConfigDone. Set demoMode before calling either method, since both read it.
 */
package com.jalbevan.limpoffals.app.ui.garage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository

class SyncConfigViewModel(
    private val transportRepository: TransportEntityRepository
) : ViewModel() {

    val state: MutableLiveData<SyncConfigState> = MutableLiveData(SyncConfigState.DefaultState())

    var demoMode = false

    private fun getAllTransportRealm(): List<TransportEntity> = transportRepository.findAllTransports()

    fun getConfig(): List<TransportEntity> {
        val allTransport = getAllTransportRealm()
        val filtered = if (demoMode) {
            allTransport.filter { it.name.contains("DEMO") }
        } else {
            allTransport.filterNot { it.name.contains("DEMO") }
        }
        return if (filtered.isEmpty()) ArrayList() else filterTrailers(filtered)
    }

    fun saveConfigOnFile(list: List<TransportEntity>) {
        list.forEach { transport ->
            if (isDB(transport.id).not()) {
                if (demoMode) {
                    if (transport.name.contains("DEMO")) {
                        transportRepository.createTransport(transport)
                    }
                } else {
                    if (transport.name.contains("DEMO").not()) {
                        transportRepository.createTransport(transport)
                    }
                }
            }
        }
        // This is posted even when the list is empty or nothing was created.
        state.postValue(SyncConfigState.ConfigDone())
    }

    // Drops transports that are attached as trailers to a truck or van.
    private fun filterTrailers(transports: List<TransportEntity>): List<TransportEntity> {
        // For example, a truck whose trailers are A and B removes A and B. Trailers attached to
        // any other type stay in the list.
        val recordsToRemove = transports.asSequence()
            .filter { it.type == TransportClass.TRUCK.name || it.type == TransportClass.VAN.name }
            .flatMap { it.trailers }
            .map { it.id }
            .toSet()
        return transports.filterNot { t -> t.id in recordsToRemove }
    }

    fun isDB(favoriteId: String): Boolean = transportRepository.findTransportById(favoriteId) != null
}
