/*
 * Realm-stored Bluetooth sensor keyed by a string id, with a name, a MAC and a free-text role.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BluetoothSensorEntity: RealmObject {

    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var mac: String = ""
    var role: String = ""

    constructor()

    /**
     * role is left out of the printed text.
     */
    override fun toString(): String {
        return "id: $id name: $name mac: $mac"
    }

}
