/*
 * Stores transport records, meaning tractors and the trailers linked to them, in the default
 * Realm. Each operation opens its own Realm instance, closes it through use, and makes its writes
 * inside executeTransaction. Reads return detached copies made with copyFromRealm, so callers can
 * keep using them after the instance closes. Writes look up the managed object by its "id" field
 * through the private findTransportById(realm, id) and change it in place. Deleting a transport
 * walks its trailers, sensors, circuits, axles and calibration objects, removing each child before
 * its parent.
 */
package com.jalbevan.limpoffals.data.local.repository

import com.jalbevan.limpoffals.data.local.model.transport.BluetoothSensorEntity
import com.jalbevan.limpoffals.data.local.model.transport.CircuitEntity
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository

import io.realm.Realm

import java.util.Date

class TransportEntityRepositoryImpl : CrudRepositoryImpl<TransportEntity>(), TransportEntityRepository {

    /**
     * Cascades the delete by hand: for each trailer it removes the sensors, then the calibration
     * weight data and the axles, then the calibration pressure data and the circuits, and then the
     * trailer itself. After that it does the same for the transport's own sensors and circuits,
     * and finally deletes the transport. An unknown id deletes nothing.
     */
    override fun deleteTransport(transportId: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val findTransportById = findTransportById(realm, transportId)
                // The loop iterates over a snapshot because deleting objects removes them from a
                // live RealmList, which would shift the indices. A snapshot keeps its size and
                // positions fixed while the loop runs.
                findTransportById?.trailers?.createSnapshot()?.let { trailerSnapshot ->
                    for (i in 0 until trailerSnapshot.size) {
                        val trailer = trailerSnapshot[i]
                        // A trailer that is no longer valid, for example because it was already
                        // deleted, is skipped so that none of its children are touched.
                        if (trailer?.isValid != true) {
                            continue
                        }
                        val sensorTrailerSnapshot = trailerSnapshot[i]?.sensors?.createSnapshot()
                        if (sensorTrailerSnapshot != null) {
                            for (j in 0 until sensorTrailerSnapshot.size) {
                                sensorTrailerSnapshot[j]?.deleteFromRealm()
                            }
                        }

                        val circuitsTrailerSnapshot = trailerSnapshot[i]!!.axleCircuits.createSnapshot()
                        for (j in 0 until circuitsTrailerSnapshot.size) {
                            val weightDataTrailerSnapshot = circuitsTrailerSnapshot[j]!!.axle.createSnapshot()
                            for (k in 0 until weightDataTrailerSnapshot.size) {
                                // Every axle must have calibrationWeightData, or the !! throws and
                                // the whole transaction is rolled back.
                                weightDataTrailerSnapshot[k]?.calibrationWeightData!!.deleteFromRealm()
                                weightDataTrailerSnapshot[k]?.deleteFromRealm()
                            }
                            // In the same way, each circuit must carry calibrationPressureData.
                            circuitsTrailerSnapshot[j]?.calibrationPressureData!!.deleteFromRealm()
                            circuitsTrailerSnapshot[j]?.deleteFromRealm()
                        }
                        trailerSnapshot[i]?.deleteFromRealm()
                    }
                }
                val sensorTractorSnapshot = findTransportById?.sensors?.createSnapshot()
                if (sensorTractorSnapshot != null) {
                    for (i in 0 until sensorTractorSnapshot.size) {
                        sensorTractorSnapshot[i]!!.deleteFromRealm()
                    }
                }

                // If the transport was not found, the transaction ends here with nothing deleted.
                val circuitsTrailerSnapshot = findTransportById?.axleCircuits?.createSnapshot()
                    ?: return@executeTransaction
                for (j in 0 until circuitsTrailerSnapshot.size) {
                    val weightDataTrailerSnapshot = circuitsTrailerSnapshot[j]!!.axle.createSnapshot()
                    for (k in 0 until weightDataTrailerSnapshot.size) {
                        weightDataTrailerSnapshot[k]!!.calibrationWeightData!!.deleteFromRealm()
                        weightDataTrailerSnapshot[k]!!.deleteFromRealm()
                    }
                    circuitsTrailerSnapshot[j]!!.calibrationPressureData!!.deleteFromRealm()
                    circuitsTrailerSnapshot[j]!!.deleteFromRealm()
                }
                // The elvis return above ensures the transport is non-null here, so it can be
                // deleted directly.
                findTransportById.deleteFromRealm()
            }
        }
    }

    /**
     * The whole result is copied out of the Realm, so the list is still usable after the instance
     * closes. An empty table gives an empty list.
     */
    override fun findAllTransports(): List<TransportEntity> {
        Realm.getDefaultInstance().use { realm ->
            val transports =
                realm.where(TransportEntity::class.java).findAll()
            return realm.copyFromRealm(transports)
        }
    }

    /**
     * Returns a managed object that is valid only while the given realm is open, and only on its
     * thread. It returns null when no object has that id.
     */
    private fun findTransportById(realm: Realm, transportId: String): TransportEntity? {
        return realm
            .where(TransportEntity::class.java)
            .equalTo("id", transportId)
            .findFirst()
    }

    /**
     * Returns a detached copy, or null when the id is unknown.
     */
    override fun findTransportById(transportId: String): TransportEntity? {
        Realm.getDefaultInstance().use { realm ->
            val copyFromRealm =
                findTransportById(realm, transportId)?.let { realm.copyFromRealm(it) }
                    ?: return null
            return copyFromRealm
        }
    }

    /**
     * Realm.deleteAll clears objects of every class in the Realm, not only transports.
     */
    override fun deleteAll() {
        Realm.getDefaultInstance().use { instance ->
            instance.executeTransaction { realm ->
                realm.deleteAll()
            }
        }
    }

    /**
     * Copies the name and description onto the stored transport and rebuilds its trailer links
     * from the given list, also updating each matched trailer's name and description. An unknown
     * transport id changes nothing.
     */
    override fun updateInfoAndTrailers(transport: TransportEntity, trailers: List<TransportEntity>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val userTransport = findTransportById(realm , transport.id)
                userTransport?.apply {
                    name = transport.name
                    description = transport.description
                    // Both branches clear the list. RealmList.clear removes only the links, so the
                    // trailer objects themselves stay stored.
                    if (trailers.isNotEmpty()) {
                        this.trailers.clear()
                        trailers.forEach {
                            // Each trailer is looked up in this same realm, so the list receives
                            // managed objects.
                            val trailer = findTransportById(realm, it.id)
                            trailer?.apply {
                                name = it.name
                                description = it.description
                            }
                            this.trailers.add(trailer)
                        }
                    } else this.trailers.clear()
                }
            }
        }
    }

    /**
     * Inserts the transport, or overwrites the stored object that has the same primary key, along
     * with its nested objects.
     */
    override fun createTransport(transport: TransportEntity) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(transport)
            }
        }
    }

    /**
     * The transport must exist, or the !! throws. The trailer link is appended without any check
     * for duplicates.
     */
    override fun addTrailer(transportId: String, trailerId: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val transport = findTransportById(realm, transportId)
                val trailer = findTransportById(realm, trailerId)
                transport!!.trailers.add(trailer)
            }
        }
    }

    /**
     * deleteAllFromRealm removes the old sensor objects themselves, not just the links, before the
     * new list is added.
     */
    override fun editSensors(transportId: String, newSensors: List<BluetoothSensorEntity>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val oldTransport = findTransportById(realm , transportId)
                // for delete old sensors
                oldTransport?.sensors?.deleteAllFromRealm()
                // add new sensors
                oldTransport?.sensors?.addAll(newSensors)
            }
        }
    }

    /**
     * Replaces the transport's circuits and records when the change was made.
     */
    override fun editAxleCircuits(
        transportId: String,
        newCircuits: List<CircuitEntity>,
        editType: EditType
    ) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val oldTransport = findTransportById(realm , transportId)
                // for delete old circuits
                oldTransport?.axleCircuits?.forEach {
                    it.axle.forEach { axleEntity ->
                        axleEntity.calibrationWeightData?.deleteFromRealm()
                    }
                    it.axle.deleteAllFromRealm()
                    it.calibrationPressureData?.deleteFromRealm() }
                oldTransport?.axleCircuits?.deleteAllFromRealm()
                // add new circuits
                oldTransport?.axleCircuits?.addAll(newCircuits)
                // Example: EditType.CIRCUIT sets editCircuitTimeStamp to the current epoch
                // milliseconds. Any other value sets no timestamp.
                when(editType) {
                    EditType.SENSORS -> oldTransport?.editSensorsTimeStamp = Date().time
                    EditType.CIRCUIT -> oldTransport?.editCircuitTimeStamp = Date().time
                    EditType.EMPTY -> oldTransport?.editCalibrationEmptyTimeStamp = Date().time
                    EditType.LOAD -> oldTransport?.editCalibrationLoadTimeStamp = Date().time
                    else -> {}
                }
            }
        }
    }

    /**
     * Overwrites maxCargoWeight. An unknown id is ignored.
     */
    override fun addMaxCargoTransport(transportId: String, maxCargo: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val transport = findTransportById(realm, transportId)
                transport?.maxCargoWeight = maxCargo
            }
        }
    }

    /**
     * Overwrites cargoWeightCalibrated. An unknown id is ignored.
     */
    override fun addAllCargoTransport(transportId: String, allCargoCalibrated: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val transport = findTransportById(realm, transportId)
                transport?.cargoWeightCalibrated = allCargoCalibrated
            }
        }
    }
}
