/*
 * Report error for a location that could not be found, with a default message.
 */
package com.jalbevan.limpoffals.domain.managers.report

class NotFoundLocation(message: String = "Not found location") : ReportException(message)
