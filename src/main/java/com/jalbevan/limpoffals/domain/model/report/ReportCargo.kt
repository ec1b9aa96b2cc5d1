/*
 * Groups report items under one id, type and name, and add appends items in call order.
 */
package com.jalbevan.limpoffals.domain.model.report

import java.util.UUID

class ReportCargo(
    val id: String = UUID.randomUUID().toString(),
    val type: ReportType,
    val name: String,
    val isDemo: Boolean,
) {
    /**
     * The list is public and mutable, so callers can also replace or edit it directly.
     */
    var items: ArrayList<ReportItem> = arrayListOf()

    fun add(item: ReportItem) {
        items.add(item)
    }

    override fun toString(): String {
        return "ReportCargo(\n" +
                "id = '$id',\n" +
                "type = $type,\n" +
                "name = $name,\n" +
                "items: ${items.joinToString(separator = "\n") { it.toString() }}"
    }
}
