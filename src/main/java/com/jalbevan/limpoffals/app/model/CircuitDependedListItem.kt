/*
 * Selectable list row whose title must be given; id defaults to empty and the checked flag to
 * false.
 */
package com.jalbevan.limpoffals.app.model

class CircuitDependedListItem(
    var id: String = "",
    var title: String,
    var isCheck: Boolean = false
)
