/*
 * Immutable report summary; DetailReportPresent reads its values through getters and shows cargo
 * and total divided by 1000 as tonnes.
 */
package com.jalbevan.limpoffals.app.model

import com.jalbevan.limpoffals.domain.model.report.ReportType

class BaseReportPresent(
    val id: String,
    val name: String,
    val timeStamp: Long,
    val type: ReportType,
    val address: String,
    val vehicle: String,
    val cargo: Int,
    val total: Int,
    val percent: Int,
    val isDemo: Boolean,
    val img: Int
)
