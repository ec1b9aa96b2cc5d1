/*
 * Stores one transport in Realm with its Bluetooth sensors, axle circuits and nested trailer
 * transports, plus edit timestamps and calibrated weights; the type is kept as a TransportClass
 * name string.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import com.jalbevan.limpoffals.app.model.TransportClass
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TransportEntity : RealmObject(){
    /**
     * Upserts through copyToRealmOrUpdate match on this key, so saving an entity whose id already
     * exists overwrites that stored row.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var description: String = ""
    // TransportClass cannot be stored in realm
    // map it to string
    var type: String = TransportClass.UNKNOWN.name
    var sensors: RealmList<BluetoothSensorEntity> = RealmList()
    var axleCircuits: RealmList<CircuitEntity> = RealmList()
    /**
     * Trailers are TransportEntity objects too, so a transport can hold a chain of trailers.
     */
    var trailers: RealmList<TransportEntity> = RealmList()

    // timestamps of the latest edits
    var editCircuitTimeStamp: Long = 0
    var editSensorsTimeStamp: Long = 0
    var editCalibrationEmptyTimeStamp: Long = 0
    var editCalibrationLoadTimeStamp: Long = 0


    // calibrated value
    var maxCargoWeight: Int = 0
    // calibrated cargo weight
    var cargoWeightCalibrated: Int = 0

    /**
     * Prints each trailer's full text inside this one; timestamps and weights are not printed.
     */
    override fun toString(): String {
        return "id: $id name: $name description: $description\n" +
                "type: $type\n" +
                "sensors: \n${sensors.joinToString("") { it.toString() }}\n" +
                "circuits: \n${axleCircuits.joinToString("") { it.toString() }}\n" +
                "trailer: ${trailers.joinToString("") { it.toString() }}\n"
    }
}
