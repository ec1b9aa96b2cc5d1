/*
 * Suspension kinds; fromString returns null unless the text exactly matches an entry's str.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class SuspensionType(val str: String){
    SPRING("SPRING"),
    AIR("AIR");
    companion object{
        fun fromString(suspensionString: String) : SuspensionType? =
            entries.firstOrNull{ it.str == suspensionString }
    }
}
