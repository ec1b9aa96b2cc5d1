/*
 * Defines report-list events. OnClick carries the ItemReportPresent that was clicked.
 */
package com.jalbevan.limpoffals.app.adapters.reports

import com.jalbevan.limpoffals.app.model.ItemReportPresent

sealed class EventReportItem {
    data class OnClick(val item: ItemReportPresent) : EventReportItem()
}
