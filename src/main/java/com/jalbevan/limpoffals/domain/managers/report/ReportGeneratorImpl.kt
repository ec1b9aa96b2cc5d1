/*
 * Builds report objects from live axle readings. A report is named by inserting the current date
 * and time into a string resource. Each entry records a timestamp, coordinates, an address and one
 * summary per circuit. Axle readings are grouped by circuit title. A circuit whose title matches
 * the tractor or one of its trailers also gets that unit's id and description, plus total and
 * cargo weight computed by the pressure processor. When there is no internet or geocoding found
 * nothing, address fields fall back to a localized unknown placeholder.
 */
package com.jalbevan.limpoffals.domain.managers.report

import android.content.Context
import android.location.Address
import android.location.Location
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.domain.managers.PressureProcessor
import com.jalbevan.limpoffals.domain.managers.provider.ReportGenerator
import com.jalbevan.limpoffals.domain.model.report.ReportAddress
import com.jalbevan.limpoffals.domain.model.report.ReportAxle
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.report.ReportType
import com.jalbevan.limpoffals.domain.model.report.VehicleReport
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import java.text.SimpleDateFormat
import java.util.Date

class ReportGeneratorImpl(
    private val context: Context,
    private val pressureProcessor: PressureProcessor
) : ReportGenerator {

    override fun generateReport(type: ReportType, isDemo: Boolean): ReportCargo {
        // The name is fixed at creation, so it shows when generateReport was called, not when
        // entries are added later.
        val report = ReportCargo(type = type, name = generateName(), isDemo = isDemo)
        return report
    }

    override fun getCargo(axles: ArrayList<DashboardAxleItem>): Float {
        // Passes every axle given, across all circuits, to the pressure processor.
        val cargo = pressureProcessor.calculateCargoWeight(axles)
        return cargo
    }

    override fun addItem(axles: ArrayList<DashboardAxleItem>, vehicle: CommercialVehicles, location: Location, address: List<Address>, isInternet: Boolean): ReportItem {
        // The timestamp is epoch milliseconds at the moment of the call. Only the coordinates come
        // from the location; the address comes from the separately geocoded list.
        val cargo = ReportItem(
            timeStamp = Date().time,
            latitude = location.latitude,
            longitude = location.longitude,
            address = getReportAddress(address, isInternet),
            vehicleReport = getVehicleReport(axles, vehicle),
        )
        return cargo
    }

    private fun generateName(): String {
        val date = Date()
        // Zero-padded day.month.year, then hours and minutes on a 24-hour clock.
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")
        val formattedDateTime = sdf.format(date.time)
        // The resource string is used as a format pattern, so it needs one placeholder that takes
        // the formatted date and time.
        return context.resources.getString(R.string.report_title).format(formattedDateTime)
    }

    private fun getVehicleReport(axisList: ArrayList<DashboardAxleItem>, vehicle: CommercialVehicles): List<VehicleReport> {
        val vehicleReportList = mutableListOf<VehicleReport>()

        // groupBy keeps the order in which titles first appear, and the axle order inside each
        // group, so the report follows the input order.
        val groupedMap = axisList.groupBy { it.circuitTitle }
        // Axles with an empty circuit title are left out of the report entirely.
        val groupedAxisList = groupedMap.filterKeys { it != "" }

        groupedAxisList.forEach { (title, axleList) ->
            val report = VehicleReport(title)

            // For each axle, unit data is matched first, but only when the vehicle is a
            // VehicleTransport; other vehicle types get no unit data. Then the axle itself is
            // appended.
            axleList.forEach { axisItem ->
                when(vehicle) {
                    is VehicleTransport -> {
                        if (title == vehicle.name) {
                            // Weights are recomputed from the full axle list filtered by title,
                            // which gives the same axles as this group.
                            val (weight, cargo) = filterAxleAndCargo(axisList, title)
                            report.setData(
                                id = vehicle.id,
                                description = vehicle.description,
                                total = weight,
                                cargo = cargo
                            )
                        }
                        // Trailers are checked after the tractor, so setData runs once for each
                        // unit whose name equals the title, in that order.
                        vehicle.trailers.forEach { trailers ->
                            if (title == trailers.name) {
                                val (weight, cargo) = filterAxleAndCargo(axisList, title)
                                report.setData(
                                    id = trailers.id,
                                    description = trailers.description,
                                    total = weight,
                                    cargo = cargo
                                )
                            }
                        }
                    }
                }

                // Each axle adds its number, total and cargo weight, percent and sensor status as
                // read.
                report.add(ReportAxle(
                    num = axisItem.num,
                    totalWeight = axisItem.weight.totalWeight,
                    cargoWeight = axisItem.weight.cargoWeight,
                    percent = axisItem.percent,
                    sensorStatus = axisItem.status
                ))
            }
            // Every circuit with a non-empty title produces a report, even when no unit name
            // matches it.
            vehicleReportList.add(report)
        }
        return vehicleReportList
    }

    private fun filterAxleAndCargo(axisList: ArrayList<DashboardAxleItem>, title: String): Pair<Float, Float> {
        // Example: axles A and B on circuit X and C on circuit Y, with title X, give [A, B].
        val filteredAxisList = ArrayList(axisList.filter { it.circuitTitle == title })
        val weight = pressureProcessor.calculateTotalWeight(filteredAxisList)
        val cargo = pressureProcessor.calculateCargoWeight(filteredAxisList)
        // The pair is (total weight, cargo weight), and callers destructure it in that order.
        return Pair(weight, cargo)
    }

    private fun getReportAddress(address: List<Address>, isInternet: Boolean): ReportAddress {
        // Only the first address is used. Each missing field falls back to the same
        // unknown-address string.
        return if (isInternet && address.isNotEmpty()) {
            val country = address[0].countryName?: context.resources.getString(R.string.unknown_address)
            // City tries locality, then sub-admin area, then the placeholder.
            val locality = address[0].locality ?: address[0].subAdminArea ?: context.resources.getString(R.string.unknown_address)
            val streetName = address[0].thoroughfare ?: context.resources.getString(R.string.unknown_address)
            val streetNumber = address[0].subThoroughfare ?: context.resources.getString(R.string.unknown_address)
            ReportAddress(
                country = country,
                city = locality,
                address = streetName,
                num = streetNumber
            )
        } else {
            // Without internet or without a geocoding result, all four fields are the placeholder.
            val country = context.resources.getString(R.string.unknown_address)
            val region = context.resources.getString(R.string.unknown_address)
            val street = context.resources.getString(R.string.unknown_address)
            val block = context.resources.getString(R.string.unknown_address)
            ReportAddress(
                country = country,
                city = region,
                address = street,
                num = block
            )
        }


    }
}
