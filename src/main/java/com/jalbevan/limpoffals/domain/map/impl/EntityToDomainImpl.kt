/*
 * Implements EntityToDomain by handing report entities to ReportEntityToDomain and transport
 * entities to TransportEntityToDomain, both injected through the constructor. It keeps no state
 * and adds no checks, so any exception from those mappers reaches the caller unchanged.
 */
package com.jalbevan.limpoffals.domain.map.impl

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.map.EntityToDomain
import com.jalbevan.limpoffals.domain.map.report.ReportEntityToDomain
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.model.report.ReportCargo
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

class EntityToDomainImpl(

        private val report: ReportEntityToDomain,
        private val transport: TransportEntityToDomain

): EntityToDomain {
    override fun mapReport(reportCargo: ReportCargoEntity): ReportCargo =
            report.mapReport(reportCargo)

    override fun mapTransport(vehicle: TransportEntity): CommercialVehicles =
        transport.mapTransport(vehicle)
}
