/*
 * Immutable total and cargo weights held in kilograms, read back in kilograms or tonnes and
 * formatted as text, with tonnes as the default unit throughout.
 */
package com.jalbevan.limpoffals.domain.model.alsData

class ReadyWeightData(
    val totalWeight: Float = 0f,
    val cargoWeight: Float = 0f,
) {
    fun getTotalWeight(unit: ReadyWeightUnit = ReadyWeightUnit.T): Float {
        return when (unit) {
            ReadyWeightUnit.KG -> totalWeight
            // Tonnes divide the stored value by 1000, so 12500 becomes 12.5.
            ReadyWeightUnit.T -> totalWeight / 1000
        }
    }

    fun getCargoWeight(unit: ReadyWeightUnit = ReadyWeightUnit.T): Float {
        return when (unit) {
            ReadyWeightUnit.KG -> cargoWeight
            ReadyWeightUnit.T -> cargoWeight / 1000
        }
    }

    override fun toString(): String {
        return "totalWeight: ${
            String.format(
                "%.2f",
                getTotalWeight()
            )
        } t cargoWeight: ${String.format("%.2f", getCargoWeight())} t"
    }

    /**
     * count sets the decimal places in the pattern, so count 1 for 12500 kg in tonnes gives
     * "12.5"; String.format uses the default locale, so the separator may be a comma.
     */
    fun getTotalWeightTitle(count: Int = 2, unit: ReadyWeightUnit = ReadyWeightUnit.T): String{
        return when(unit){
            ReadyWeightUnit.KG -> String.format("%.${count}f", getTotalWeight(unit))
            ReadyWeightUnit.T -> String.format("%.${count}f", getTotalWeight(unit))
        }
    }

    fun getCargoWeightTitle(count: Int = 2, unit: ReadyWeightUnit = ReadyWeightUnit.T): String{
        return when(unit){
            ReadyWeightUnit.KG -> String.format("%.${count}f", getCargoWeight(unit))
            ReadyWeightUnit.T -> String.format("%.${count}f", getCargoWeight(unit))
        }
    }
}
