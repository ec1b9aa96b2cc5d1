/*
 * Contract for getting a device location asynchronously, turning it into addresses, and measuring
 * the distance between two locations.
 */
package com.jalbevan.limpoffals.domain.managers.provider

import android.location.Address
import android.location.Location

interface LocationProvider {
    fun getCurrentLocation(callback: (Location?) -> Unit)
    fun getCityName(location: Location): List<Address>
    fun getDistance(initialLocation: Location, currentLocation: Location): Float
}
