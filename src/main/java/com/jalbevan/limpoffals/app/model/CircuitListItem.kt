/*
 * Mutable editing model for one circuit, holding its axles, suspension type and the linked als
 * record's id and name.
 */
package com.jalbevan.limpoffals.app.model

import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType

import java.util.ArrayList

class CircuitListItem {
    var isSave: Boolean = false
    var num: Int = 0
    var id: String = ""
    var title: String = ""
    var axle: ArrayList<Axle> = arrayListOf()
    /**
     * Suspension starts as AIR until the caller assigns another type.
     */
    var suspension: SuspensionType = SuspensionType.AIR
    var alsId: String = ""
    var alsName: String = ""
}
