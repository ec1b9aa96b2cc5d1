/*
 * Row model tying an optional sensor and its timestamp to a circuit title.
 */
package com.jalbevan.limpoffals.app.model

class CircuitSVItem {
    var sensor:SensorUI?=null
    var timeStamp:Long=0L
    var id: String = ""
    var title: String = ""
    var circuitTitle:String=""
}
