/*
 * Maps the role characters 'M' and 'S' to enum entries, and fromString returns null for any other
 * character.
 */
package com.jalbevan.limpoffals.domain.model.sensors

enum class SensorRole(val role: Char) {
    MASTER('M'),
    SLAVE('S');

    companion object {
        fun fromString(role: Char): SensorRole? {
            return entries.firstOrNull { it.role == role}
        }
    }
}
