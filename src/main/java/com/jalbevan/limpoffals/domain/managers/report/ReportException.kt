/*
 * Open base class for all report errors, carrying only a message.
 */
package com.jalbevan.limpoffals.domain.managers.report

open class ReportException(message: String) : Exception(message)
