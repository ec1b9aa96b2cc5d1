/*
 * Copies a domain cargo report into storage entities, level by level: report, items, vehicle
 * reports, then axles, with a new RealmList at each level. Enums are stored as their constant
 * names, and ReportEntityToDomain reads them back with valueOf, so renaming a constant makes
 * records saved under the old name unreadable. Nothing is written to Realm here.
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
import com.jalbevan.limpoffals.domain.model.report.VehicleReport

import io.realm.RealmList

class ReportDomainToEntity {

    /**
     * The id is copied as it is, so the entity keeps the domain report's identity. The type is
     * kept as its enum constant name.
     */
    fun mapReport(reportCargo: ReportCargo) = ReportCargoEntity().apply {
        id = reportCargo.id
        type = reportCargo.type.name
        name = reportCargo.name
        items = mapReportItemsToRealm(reportCargo.items)
        isDemo = reportCargo.isDemo
    }

    /**
     * Builds one item entity with the same field copying that mapReportItemsToRealm repeats inline
     * for each item. A change to the item fields has to be made in both places.
     */
    fun mapReportItem(item: ReportItem) = ReportItemEntity().apply {
        timeStamp = item.timeStamp
        latitude = item.latitude
        longitude = item.longitude
        address = mapReportAddressToRealm(item.address)
        vehicleReport = mapVehicleReportsToRealm(item.vehicleReport)
    }

    /**
     * Keeps the items in their domain order. An empty list yields an empty RealmList, not null.
     */
    private fun mapReportItemsToRealm(items: List<ReportItem>) : RealmList<ReportItemEntity> {
        val list = RealmList<ReportItemEntity>()
        for(item in items) {
            val realmItem = ReportItemEntity().apply {
                timeStamp = item.timeStamp
                latitude = item.latitude
                longitude = item.longitude
                address = mapReportAddressToRealm(item.address)
                vehicleReport = mapVehicleReportsToRealm(item.vehicleReport)
            }
            list.add(realmItem)
        }
        return list
    }

    /**
     * Every item gets a new address entity, so an item mapped here never ends up with a null
     * address.
     */
    private fun mapReportAddressToRealm(addressData: ReportAddress) =
        ReportAddressEntity().apply {
            country = addressData.country
            city = addressData.city
            address = addressData.address
            num = addressData.num
        }

    /**
     * Each vehicle report, and through mapReportAxlesToRealm each of its axles, gets a new entity
     * in the same order as the source list.
     */
    private fun mapVehicleReportsToRealm(reports: List<VehicleReport>): RealmList<VehicleReportEntity> {
        val list = RealmList<VehicleReportEntity>()
        for(vehicle in reports) {
            val realmVehicle = VehicleReportEntity().apply {
                id = vehicle.id
                vehicleName = vehicle.vehicleName
                vehicleId = vehicle.vehicleId
                vehicleDescription = vehicle.vehicleDescription
                totalWeight = vehicle.totalWeight
                cargoWeight = vehicle.cargoWeight
                axles = mapReportAxlesToRealm(vehicle.axles)
            }
            list.add(realmVehicle)
        }
        return list
    }

    private fun mapReportAxlesToRealm(axles : List<ReportAxle>) : RealmList<ReportAxleEntity> {
        val list = RealmList<ReportAxleEntity>()
        for(axle in axles) {
            val realmAxle = ReportAxleEntity().apply {
                num = axle.num
                totalWeight = axle.totalWeight
                cargoWeight = axle.cargoWeight
                percent = axle.percent
                // Stored as the constant's name so that SensorStatus.valueOf can read it back.
                sensorStatus = axle.sensorStatus.name
            }
            list.add(realmAxle)
        }
        return list
    }
}
