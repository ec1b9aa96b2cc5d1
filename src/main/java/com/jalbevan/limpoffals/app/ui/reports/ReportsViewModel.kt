/*
 * Loads reports for the list screen by passing its demo flag to the report manager and mapping the
 * domain reports into presentation models. The flag starts as false on each new instance, so the
 * fragment must set it before fetching.
 */
package com.jalbevan.limpoffals.app.ui.reports

import androidx.lifecycle.ViewModel
import com.jalbevan.limpoffals.app.mapper.repo.DomainToPresent
import com.jalbevan.limpoffals.app.model.BaseReportPresent
import com.jalbevan.limpoffals.domain.managers.report.ReportManager

class ReportsViewModel(
    private val reportManager: ReportManager,
    private val domainToPresent: DomainToPresent
) : ViewModel() {
    private var isDemoMode = false
    val demoMode: Boolean
        get() = isDemoMode

    fun setDemoMode(isOn: Boolean) {
        isDemoMode = isOn
    }

    private val TAG = "ReportsViewModel"

    fun fetchReports(): List<BaseReportPresent> {
        return domainToPresent.mapReportBase(reportManager.getAllReport(isDemoMode))
    }

    /**
     * Uses the flag passed in, not the stored isDemoMode.
     */
    fun delete(isDemo: Boolean) {
        reportManager.delete(isDemo)
    }
}
