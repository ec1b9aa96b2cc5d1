/*
 * Fetches a report by id from ReportManager and maps the domain result into the
 * DetailReportPresent used by the detail screen, recomputing it on each call.
 */
package com.jalbevan.limpoffals.app.ui.reports

import androidx.lifecycle.ViewModel
import com.jalbevan.limpoffals.app.mapper.repo.DomainToPresent
import com.jalbevan.limpoffals.app.model.DetailReportPresent
import com.jalbevan.limpoffals.domain.managers.report.ReportManager

class ReportDetailViewModel(
    private val reportManager: ReportManager,
    private val domainToPresent: DomainToPresent
): ViewModel() {
     fun fetchReports(id: String):DetailReportPresent = domainToPresent.mapReportDetail(reportManager.getReport(id))
}
