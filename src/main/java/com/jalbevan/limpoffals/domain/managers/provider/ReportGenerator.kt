/*
 * Contract for building cargo reports: creating an empty report of a given type, computing cargo
 * weight from axle readings, and producing one report entry from axle data, the vehicle, a
 * location, its resolved addresses and whether the internet is available.
 */
package com.jalbevan.limpoffals.domain.managers.provider

import android.location.Address
import android.location.Location
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.report.ReportType
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

interface ReportGenerator {
    fun generateReport(type: ReportType, isDemo: Boolean): ReportCargo
    fun getCargo(axles: ArrayList<DashboardAxleItem>): Float
    fun addItem(axles: ArrayList<DashboardAxleItem>, vehicle: CommercialVehicles, location: Location, address: List<Address>, isInternet: Boolean): ReportItem
}
