/*
 * Raised on export when the list is empty or writing fails.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

class NoVehiclesAvailable(
    message: String
): ShareConfigException(message)
