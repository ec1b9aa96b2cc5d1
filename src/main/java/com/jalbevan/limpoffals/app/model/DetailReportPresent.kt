/*
 * Detailed view of one report: it wraps a summary and its item rows, and its getters read base on
 * each access.
 */
package com.jalbevan.limpoffals.app.model

import java.util.ArrayList

class DetailReportPresent(val base: BaseReportPresent, val list: ArrayList<ItemReportPresent>) {
    val id:String
        get() = base.id
    val name:String
        get() = base.name
    val address:String
        get() = base.address
    val vehicle:String
        get() = base.vehicle
    val percent:Int
        get() = base.percent
    /**
     * Private because they are used only to build cargoTitle and totalTitle.
     */
    private val cargo:Int
        get() = base.cargo
    private val total:Int
        get() = base.total
    val img:Int
        get() = base.img
    /**
     * Divides by 1000 and formats two decimals plus " t" in the default locale, so 12500 shows as
     * "12.50 t".
     */
    val cargoTitle:String
        get() = String.format("%.2f", cargo.toFloat()/1000) + " t"
    val totalTitle:String
        get() = String.format("%.2f", total.toFloat()/1000) + " t"
}
