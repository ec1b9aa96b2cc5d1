/*
 * Report exception for an unchanged weight, with a default message.
 */
package com.jalbevan.limpoffals.domain.managers.report

class WeightHasntChanged(message: String = "Weight hasn't changed") : ReportException(message)
