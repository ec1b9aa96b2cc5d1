/*
 * Builds the navigation action from the reports list to a report's detail screen, putting the
 * report id in the arguments under "reportId". Callers can only reach it through the NavDirections
 * factory, because the class and its constructor are private.
 */
package com.jalbevan.limpoffals.app.ui.reports

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

class ReportsFragmentDirections private constructor() {
    private data class ActionReportsToReportDetail(
        val reportId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_reports_to_reportDetail
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reportId", this.reportId)
                return result
            }
    }

    companion object {
        fun actionReportsToReportDetail(reportId: String): NavDirections =
                ActionReportsToReportDetail(reportId)
    }
}
