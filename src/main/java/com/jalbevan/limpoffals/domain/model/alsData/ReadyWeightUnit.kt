/*
 * Units for ReadyWeightData getters: KG returns stored values unchanged, T divides them by 1000.
 */
package com.jalbevan.limpoffals.domain.model.alsData

enum class ReadyWeightUnit {
    KG,
    T
}
