/*
 * Declares an empty class with no members or behavior.
 */
package com.jalbevan.limpoffals.domain.managers

class SensorManagerExternalSyntheticBackport0
