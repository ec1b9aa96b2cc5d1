/*
 * Implements DomainToEntity by delegation alone. Report and item calls go to ReportDomainToEntity,
 * and vehicle calls go to TransportDomainToEntity; both are passed in through the constructor. The
 * class keeps no state of its own, so its output depends entirely on those two mappers.
 */
package com.jalbevan.limpoffals.domain.map.impl

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportItemEntity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.map.DomainToEntity
import com.jalbevan.limpoffals.domain.map.report.ReportDomainToEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.report.ReportItem
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

class DomainToEntityImpl(

        private val report: ReportDomainToEntity,
        private val transport: TransportDomainToEntity

): DomainToEntity {
    override fun mapReport(reportCargo: ReportCargo): ReportCargoEntity =
            report.mapReport(reportCargo)

    /**
     * Maps a lone item with the same field copying that the whole-report mapping applies to each
     * of the report's items.
     */
    override fun mapItemReport(item: ReportItem): ReportItemEntity =
            report.mapReportItem(item)

    override fun mapTransport(vehicle: CommercialVehicles): TransportEntity =
        transport.mapTransport(vehicle)
}
