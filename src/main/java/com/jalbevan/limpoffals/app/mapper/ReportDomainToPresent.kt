/*
 * Converts ReportCargo domain reports into presentation models. A summary takes its time, address
 * and vehicle text from the first item, but its cargo, total and percent from the last item. A
 * detail pairs that summary with one row per item, and each row lists a vehicle header followed by
 * that vehicle's axle rows. Weights are shown with two decimals and a " t" suffix.
 */
package com.jalbevan.limpoffals.app.mapper

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.BaseReportPresent
import com.jalbevan.limpoffals.app.model.DetailReportPresent
import com.jalbevan.limpoffals.app.model.ItemReportPresent
import com.jalbevan.limpoffals.app.model.ReportAxlePresent
import com.jalbevan.limpoffals.domain.model.report.ReportAxle
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.report.VehicleReport
import kotlin.math.roundToInt

class ReportDomainToPresent {

    /**
     * One summary per report, in input order; an empty list gives an empty list.
     */
    fun mapBaseReports(reportList: List<ReportCargo>): List<BaseReportPresent> {
        val list = mutableListOf<BaseReportPresent>()
        reportList.forEach {

            list.add(mapBaseReport(it))
        }
        return list
    }

    fun mapDetailReport(report: ReportCargo): DetailReportPresent {
        return DetailReportPresent(
            mapBaseReport(report),
            mapItemReport(report)
        )
    }


    private fun mapBaseReport(report: ReportCargo): BaseReportPresent {
        return BaseReportPresent(
            id = report.id,
            name = report.name,
            timeStamp = mapFirsTime(report),
            type = report.type,
            address = mapAddressForBaseReport(report),
            vehicle = mapVehicleInfoForBaseReport(report),
            cargo = mapCargo(report),
            total = mapTotalCargo(report),
            percent = mapPercentCargo(report),
            isDemo = report.isDemo,
            img = R.drawable.img_shit_truck
        )
    }

    /**
     * 0 stands for a report with no items.
     */
    private fun mapFirsTime(report: ReportCargo): Long {

        return if (report.items.isEmpty()) {
            0
        } else {
            report.items.first().timeStamp
        }
    }

    /**
     * Header row for a vehicle: num and percent are 0, the title is "name (description)", and the
     * weights are formatted from the OnT fields as they are, with no division.
     */
    private fun mapReportVehiclePresent(vehicle: VehicleReport): ReportAxlePresent {
        return ReportAxlePresent(
            title = vehicle.vehicleName + " (" + vehicle.vehicleDescription + ")",
            num = 0,
            totalWeight = formatTwoDecimalPlaces(vehicle.totalWeightOnT) + " t",
            cargoWeight = formatTwoDecimalPlaces(vehicle.cargoWeightOnT) + " t",
            percent = 0
        )
    }

    /**
     * toInt drops any fraction of the axle percent.
     */
    private fun mapReportAxlePresent(axle: ReportAxle): ReportAxlePresent {
        return ReportAxlePresent(
            title = ( axle.num).toString(),
            num = axle.num,
            totalWeight = formatTwoDecimalPlaces(axle.totalWeightOnT) + " t",
            cargoWeight = formatTwoDecimalPlaces(axle.cargoWeightOnT) + " t",
            percent = axle.percent.toInt()
        )
    }

    /**
     * Item weights are sums of per-vehicle values rounded first and then divided by 1000: cargo
     * weights 1234.4 and 800.2 give 1234 + 800 = 2034, shown as "2.03 t".
     */
    private fun mapItemReport(report: ReportCargo): ArrayList<ItemReportPresent> {
        val list = arrayListOf<ItemReportPresent>()
        report.items.forEach { item ->
            list.add(
                ItemReportPresent(
                    timeStamp = item.timeStamp,
                    totalWeight = formatTwoDecimalPlaces(mapTotalItem(item.vehicleReport)/1000f) + " t",
                    cargoWeight = formatTwoDecimalPlaces(mapCargoItem(item.vehicleReport)/1000f) + " t",
                    percent = mapPercentCargo(item.vehicleReport),
                    list = mapAxleReport(item)
                )
            )
        }
        return list
    }


    /**
     * Each vehicle's weight is rounded before summing, so fractions never accumulate; an empty
     * list gives 0, and a NaN weight makes roundToInt throw.
     */
    private fun mapCargoItem(vehicleReport: List<VehicleReport>): Int {
        var result = 0
        if (vehicleReport.isEmpty()) {
            result = 0
        } else {
            vehicleReport.forEach {
                result = result.plus(it.cargoWeight.roundToInt())
            }
        }
        return result
    }

    private fun mapTotalItem(vehicleReport: List<VehicleReport>): Int {
        var result = 0
        if (vehicleReport.isEmpty()) {
            result = 0
        } else {
            vehicleReport.forEach {
                result = result.plus(it.totalWeight.roundToInt())
            }
        }
        return result
    }

    /**
     * Averages the percent of every axle of every vehicle, with each axle counting equally: 80, 90
     * and 95 give 88.33, truncated to 88. If no vehicle has axles the list is empty, and its NaN
     * average converts to 0.
     */
    private fun mapPercentCargo(vehicleReport: List<VehicleReport>): Int {
        var result = 0

        if (vehicleReport.isEmpty()) {
            result = 0
        } else {
            val bb= mutableListOf<ReportAxle>()
            vehicleReport.forEach {
                bb.addAll(it.axles)
            }
            result = bb.map { it.percent }.average().toInt()
        }

        return result
    }


    /**
     * Flattens vehicles and axles into one list: two vehicles with 2 and 3 axles give 7 rows, with
     * each vehicle header placed directly before its axles.
     */
    private fun mapAxleReport(item: ReportItem): ArrayList<ReportAxlePresent> {
        val list2 = arrayListOf<ReportAxlePresent>()
        item.vehicleReport.forEach { vehicle ->
            list2.add(mapReportVehiclePresent(vehicle))
            vehicle.axles.forEach { axle ->
                list2.add(mapReportAxlePresent(axle))
            }
        }
        return list2
    }

    /**
     * Only the last item counts here, as in mapPercentCargo(ReportCargo) and mapTotalCargo below.
     */
    private fun mapCargo(item: ReportCargo): Int {
        var result = 0

        if (item.items.isEmpty()) {
            result = 0
        } else {
            item.items.last().vehicleReport.forEach {
                result = result.plus(it.cargoWeight.roundToInt())
            }
        }
        return result
    }

    private fun mapPercentCargo(report: ReportCargo): Int {
        var result = 0

        if (report.items.isEmpty()) {
            result = 0
        } else {
            val bb= mutableListOf<ReportAxle>()
            report.items.last().vehicleReport.forEach {
                bb.addAll(it.axles)
            }
            result = bb.map { it.percent }.average().toInt()
        }
        return result
    }

    private fun mapTotalCargo(item: ReportCargo): Int {
        var result = 0
        if (item.items.isEmpty()) {
            result = 0
        } else {
            item.items.last().vehicleReport.forEach {
                result = result.plus(it.totalWeight.roundToInt())
            }
        }
        return result
    }

    /**
     * Empty string when there are no items.
     */
    private fun mapAddressForBaseReport(item: ReportCargo): String {
      return   if(item.items.isEmpty()){
           ""
        }else{
            item.items[0].address.toString()
        }

    }

    /**
     * Both checks are needed, because a first item with no vehicles would otherwise make
     * vehicleReport[0] throw.
     */
    private fun mapVehicleInfoForBaseReport(item: ReportCargo): String {
        return if (item.items.isEmpty() || item.items[0].vehicleReport.isEmpty()) {
            ""
        } else {
            item.items[0].vehicleReport[0].vehicleName + " (" + item.items[0].vehicleReport[0].vehicleDescription + ")"
        }
    }
    /**
     * String.format uses the default locale, so some locales show a comma as the decimal
     * separator, such as "2,03".
     */
    fun formatTwoDecimalPlaces(value: Float): String {
        return "%.2f".format(value)
    }
}
