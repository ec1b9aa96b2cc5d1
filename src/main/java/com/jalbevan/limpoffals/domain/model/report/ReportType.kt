/*
 * Tells whether a report was made manually or in the background.
 */
package com.jalbevan.limpoffals.domain.model.report

enum class ReportType {
    MANUAL,
    BACKGROUND
}
