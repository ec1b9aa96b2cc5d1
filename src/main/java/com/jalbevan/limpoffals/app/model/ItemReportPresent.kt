/*
 * One report measurement with its time, weights as text, percent and axle rows.
 */
package com.jalbevan.limpoffals.app.model

import java.util.ArrayList

class ItemReportPresent(
    val timeStamp:Long,
    val totalWeight:String,
    val cargoWeight:String,
    val percent:Int,
    val list:ArrayList<ReportAxlePresent>
)
