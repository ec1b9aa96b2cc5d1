package com.jalbevan.limpoffals.domain.managers.report

/**
 * Report error for a failed distance calculation, with a default message.
 */
class FailedToCalculateDistance(message: String = "Failed to Calculate Distance") : ReportException(message)
