/*
 * Axle subtype that adds a second lazy-state flag and otherwise behaves as Axle.
 */
package com.jalbevan.limpoffals.domain.model.alsData

class LiftingAxle(
    num: Int
) : Axle(
    num = num
) {
    var isLazyState2 = false
}
