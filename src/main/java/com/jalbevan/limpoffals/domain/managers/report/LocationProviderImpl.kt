/*
 * Implements the location contract on top of the platform LocationManager and Geocoder. The
 * current location is requested once from the network provider and handed to the caller's
 * callback. A missing location permission produces a null callback instead of a thrown exception.
 * Reverse geocoding asks for at most one address and turns I/O failures into an empty list.
 * Distance is the straight-line measure between two locations, in metres.
 */
package com.jalbevan.limpoffals.domain.managers.report

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.jalbevan.limpoffals.domain.managers.provider.LocationProvider
import java.io.IOException
import java.util.Locale

class LocationProviderImpl(val context: Context) : LocationProvider {
    private val locationManager =context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun getCurrentLocation(callback: (Location?) -> Unit) {
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                callback(location)
                // Unregisters after the first fix so the listener does not stay attached to the
                // manager.
                locationManager.removeUpdates(this)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }

        try {
            // A null Looper delivers the update through the calling thread's looper, so the
            // calling thread must have one. The callback runs only when a fix actually arrives.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null)
        } catch (e: SecurityException) {
            // Обработка случая, когда нет разрешения
            callback(null)
        }
    }
    override fun getCityName(location: Location): List<Address> {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            // Requests at most one result, so the returned list has zero or one address.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude,1)
            addresses?:emptyList()
        } catch (e: IOException) {
            emptyList()
        }
    }

    override fun getDistance(initialLocation: Location, currentLocation: Location): Float {
        return initialLocation.distanceTo(currentLocation)
    }
}
