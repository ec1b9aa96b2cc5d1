/*
 * Holds two weight readings, one for the empty state and one loaded.
 */
package com.jalbevan.limpoffals.app.model

class Calibration {
    var empty: Weight = Weight()
    var loaded: Weight = Weight()
}
