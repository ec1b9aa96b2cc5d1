/*
 * Mutable record for one axle: id, display title, weight calibration, ratio and lazy flags. copy()
 * keeps the same id but gives the copy its own weight data, so editing one leaves the other's
 * calibration alone.
 */
package com.jalbevan.limpoffals.domain.model.alsData

import java.util.UUID

open class Axle(
    var num: Int,
) {
    var id: String = UUID.randomUUID().toString()

    /**
     * Set once from num at construction; changing num later leaves the title as it was.
     */
    var title: String = num.toString()

    var weightData = CalibrationWeightData()

    var ratio: Float = 100f

    var isLazy: Boolean = false

    var isLazyState = false

    fun copy(): Axle {
        val newObject = Axle(num)

        newObject.id = this.id
        newObject.weightData = weightData.copy()
        newObject.ratio = this.ratio
        newObject.isLazy = this.isLazy
        newObject.isLazyState = this.isLazyState
        newObject.title = this.title

        return newObject
    }

    override fun toString(): String {
        var data = ""
        data += "\nid: $id\n"
        data += "title: $title\n"
        data += "calibration: $weightData\n"
        data += "ratio: $ratio\n"
        data += "isLazy: $isLazy\n"

        return data
    }
}
