/*
 * Holds a report's postal address and prints it as "country, city, address num".
 */
package com.jalbevan.limpoffals.domain.model.report

class ReportAddress(
    val country: String,
    val city: String,
    val address: String,
    val num: String
) {
    override fun toString(): String {
        return "$country, $city, $address $num"
    }
}
