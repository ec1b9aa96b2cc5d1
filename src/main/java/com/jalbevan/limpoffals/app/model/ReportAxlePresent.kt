/*
 * Display row for one axle in a report item, with weights already formatted.
 */
package com.jalbevan.limpoffals.app.model

class ReportAxlePresent(
    val title: String,
    val num:Int,
    val totalWeight: String,
    val cargoWeight:String,
    val percent:Int)
