/*
 * Implements DomainToPresent by passing report lists and single reports straight to
 * ReportDomainToPresent and returning its results unchanged.
 */
package com.jalbevan.limpoffals.app.mapper

import com.jalbevan.limpoffals.app.mapper.repo.DomainToPresent
import com.jalbevan.limpoffals.app.model.BaseReportPresent
import com.jalbevan.limpoffals.app.model.DetailReportPresent
import com.jalbevan.limpoffals.domain.model.report.ReportCargo

/**
 * Holds no state of its own; all mapping rules live in the injected reportMapper.
 */
class DomainToPresentImpl(private val reportMapper:ReportDomainToPresent): DomainToPresent{


    override fun mapReportBase(reports: List<ReportCargo>): List< BaseReportPresent> {
      return  reportMapper.mapBaseReports(reports)
    }

    override fun mapReportDetail(report: ReportCargo): DetailReportPresent {
       return reportMapper.mapDetailReport(report)
    }
}
