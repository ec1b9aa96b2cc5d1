/*
 * Declares report storage on top of the generic CRUD contract: creating reports, listing them by a
 * demo flag, finding or deleting one by id, and attaching items to a report by id.
 */
package com.jalbevan.limpoffals.domain.repo

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportItemEntity
import com.jalbevan.limpoffals.data.local.repository.CrudRepository

interface ReportEntityRepository: CrudRepository<ReportCargoEntity> {
    fun createReport(report: ReportCargoEntity)
    fun findAllReport(isDemo: Boolean): List<ReportCargoEntity>
    /**
     * Nullable result, so callers must handle a missing report.
     */
    fun findReportById(reportId: String): ReportCargoEntity?
    fun addItem(reportId: String, itemEntity: ReportItemEntity)
    fun deleteReport(reportId: String)
}
