package com.jalbevan.limpoffals.domain.managers.report

/**
 * Report error for empty vehicle data, with a default message.
 */
class EmptyVehicle(message: String = "Empty vehicle data") : ReportException(message)
