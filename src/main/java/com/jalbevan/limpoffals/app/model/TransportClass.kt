/*
 * Lists vehicle categories, each paired with the text used to look it up.
 */
package com.jalbevan.limpoffals.app.model

enum class TransportClass(val string: String) {
    VAN("VAN"),
    TRUCK("TRUCK"),
    TRAILER("TRAILER"),
    SEMITRAILER("SEMITRAILER"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(suspensionString: String): TransportClass? {
            // Matching is exact and case-sensitive, and an unmatched string gives null rather than
            // UNKNOWN.
            return entries.firstOrNull { it.string == suspensionString }
        }
    }
}
