/*
 * Declares conversions from domain models to the local entity classes used for storage: a whole
 * cargo report, a single report item on its own, and a commercial vehicle.
 */
package com.jalbevan.limpoffals.domain.map

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportItemEntity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

interface DomainToEntity {
    fun mapReport(reportCargo: ReportCargo): ReportCargoEntity

    fun mapItemReport(item: ReportItem): ReportItemEntity

    fun mapTransport(vehicle: CommercialVehicles): TransportEntity
}
