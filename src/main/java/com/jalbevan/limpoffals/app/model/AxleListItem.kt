/*
 * Mutable row model for one axle; title reads num before any assignment, so it starts as "0".
 */
package com.jalbevan.limpoffals.app.model

class AxleListItem {
    var num: Int = 0
    var id: String = ""
    var circuitTitle: String = ""
    var calibration: Calibration = Calibration()
    var title: String = num.toString()
}
