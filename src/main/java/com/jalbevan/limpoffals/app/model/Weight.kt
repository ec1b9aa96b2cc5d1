/*
 * Pairs a pressure reading with a weight, both zero by default.
 */
package com.jalbevan.limpoffals.app.model

class Weight(var pressure: Float = 0f, var weight: Int = 0)
