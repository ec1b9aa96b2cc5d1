/*
 * Declares transport storage on top of the generic CRUD contract: creating, finding, deleting and
 * clearing transports, linking a trailer by id, and replacing the axle circuits, sensors and cargo
 * figures of the transport named by the given id.
 */
package com.jalbevan.limpoffals.domain.repo

import com.jalbevan.limpoffals.data.local.model.transport.BluetoothSensorEntity
import com.jalbevan.limpoffals.data.local.model.transport.CircuitEntity
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.data.local.repository.CrudRepository

interface TransportEntityRepository: CrudRepository<TransportEntity> {
    fun createTransport(transport: TransportEntity)
    fun findAllTransports(): List<TransportEntity>
    /**
     * Nullable result, so callers must handle a missing transport.
     */
    fun findTransportById(transportId: String): TransportEntity?
    fun deleteTransport(transportId: String)
    fun addTrailer(transportId: String, trailerId: String)
    /**
     * How the new circuits are applied depends on the given edit type.
     */
    fun editAxleCircuits(transportId: String, newCircuits: List<CircuitEntity>, editType: EditType)
    fun updateInfoAndTrailers(transport: TransportEntity, trailers: List<TransportEntity>)
    fun editSensors(transportId: String, newSensors: List<BluetoothSensorEntity>)
    fun addAllCargoTransport(transportId: String, allCargoCalibrated: Int)
    fun addMaxCargoTransport(transportId: String, maxCargo: Int)
    fun deleteAll()
}
