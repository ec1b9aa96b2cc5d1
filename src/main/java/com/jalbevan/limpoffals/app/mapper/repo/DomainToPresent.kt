/*
 * Contract for turning domain report records into presentation models: a list of summaries, or one
 * report with its item detail.
 */
package com.jalbevan.limpoffals.app.mapper.repo

import com.jalbevan.limpoffals.app.model.BaseReportPresent
import com.jalbevan.limpoffals.app.model.DetailReportPresent
import com.jalbevan.limpoffals.domain.model.report.ReportCargo

interface DomainToPresent {
    fun mapReportBase(reports: List<ReportCargo>): List<BaseReportPresent>
    fun mapReportDetail(report: ReportCargo): DetailReportPresent
}
