/*
 * Selects how a scan filters devices: by address list or by service UUID.
 */
package com.jalbevan.limpoffals.bluetooth

enum class BleScannerParam {
    MAC_LIST,
    UUID
}
