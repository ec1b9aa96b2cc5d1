/*
 * Rebuilds domain cargo reports from stored Realm entities, as the inverse of
 * ReportDomainToEntity. It walks the report, its items, their vehicle reports and their axles,
 * copying each level into a plain ArrayList. Stored enum names are turned back into ReportType and
 * SensorStatus with valueOf, which throws IllegalArgumentException for a name that matches no
 * constant.
 */
package com.jalbevan.limpoffals.domain.map.report

import com.jalbevan.limpoffals.data.local.model.report.ReportAddressEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportAxleEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportItemEntity
import com.jalbevan.limpoffals.data.local.model.report.VehicleReportEntity
import com.jalbevan.limpoffals.domain.model.report.ReportAddress
import com.jalbevan.limpoffals.domain.model.report.ReportAxle
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.report.ReportType
import com.jalbevan.limpoffals.domain.model.report.VehicleReport
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus

import io.realm.RealmList

class ReportEntityToDomain {

    /**
     * The constructor takes id, type, name and isDemo, and the items are set afterwards from the
     * entity's list. A stored type string that matches no ReportType constant makes valueOf throw,
     * so the whole report fails to load instead of loading partly.
     */
    fun mapReport(realmReportCargo: ReportCargoEntity): ReportCargo {
        val reportCargo =  ReportCargo(
                realmReportCargo.id,
                ReportType.valueOf(realmReportCargo.type),
                realmReportCargo.name,
                realmReportCargo.isDemo)
        reportCargo.items = mapRealmReportItemsToDomain(realmReportCargo.items)
        return reportCargo
    }

    /**
     * Copies into a new ArrayList of new ReportItem objects, so the result does not hold the
     * RealmList and keeps the stored order.
     */
    private fun mapRealmReportItemsToDomain(items : RealmList<ReportItemEntity>) : ArrayList<ReportItem> {
        val list = ArrayList<ReportItem>()
        for(item in items) {
            list.add(
                    ReportItem(
                    timeStamp = item.timeStamp,
                    latitude = item.latitude,
                    longitude = item.longitude,
                    address = mapRealmReportAddressToDomain(item.address),
                    vehicleReport = mapRealmVehicleReportsToDomain(item.vehicleReport)
            ))

        }

        return list
    }

    // A missing address maps to an empty one
    private fun mapRealmReportAddressToDomain(address: ReportAddressEntity?): ReportAddress {
        return if (address != null) ReportAddress(
                country = address.country,
                city = address.city,
                address = address.address,
                num = address.num
        ) else ReportAddress("", "", "", "")
    }

    private fun mapRealmVehicleReportsToDomain(reports : RealmList<VehicleReportEntity>): List<VehicleReport> {
        val list = ArrayList<VehicleReport>()
        for(vehicle in reports) {
            // Only vehicleName is passed to the constructor. The id, vehicleId, description,
            // weights and axles are assigned afterwards in apply, which overwrites whatever the
            // constructor set for them.
            val vehicleReport = VehicleReport(
                    vehicleName = vehicle.vehicleName
            ).apply {
                id = vehicle.id
                vehicleId = vehicle.vehicleId
                vehicleDescription = vehicle.vehicleDescription
                totalWeight = vehicle.totalWeight
                cargoWeight = vehicle.cargoWeight
                axles = mapRealmReportAxlesToDomain(vehicle.axles)
            }
            list.add(vehicleReport)
        }
        return list
    }

    private fun mapRealmReportAxlesToDomain(axles: RealmList<ReportAxleEntity>) : ArrayList<ReportAxle> {
        val list = ArrayList<ReportAxle>()
        for(axle in axles) {
            // Each axle is rebuilt field by field. The sensorStatus is parsed with
            // SensorStatus.valueOf, so an unknown stored name throws and stops the mapping of the
            // whole report.
            list.add(
                    ReportAxle(
                            num = axle.num,
                            totalWeight = axle.totalWeight,
                            cargoWeight = axle.cargoWeight,
                            percent = axle.percent,
                            sensorStatus = SensorStatus.valueOf(axle.sensorStatus)
                    )
            )
        }
        return list
    }

}
