/*
 * Outcomes a scan can report: success, error, start, stop or time-out.
 */
package com.jalbevan.limpoffals.bluetooth

enum class BleScanStatus {
    SUCCESS,
    ERROR,
    START,
    STOP,
    TIME_OUT
}
