/*
 * Declares the reverse direction, rebuilding domain objects from stored entities. Unlike
 * DomainToEntity, it has no separate mapping for a single report item.
 */
package com.jalbevan.limpoffals.domain.map

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

interface EntityToDomain {
    fun mapReport(reportCargo: ReportCargoEntity): ReportCargo
    fun mapTransport(vehicle: TransportEntity): CommercialVehicles
}
