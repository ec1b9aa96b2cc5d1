/*
 * Reads fields of android.os.Build, so each getter returns a fixed value for the running device
 * and OS. The class keeps no state, and getOsVersionCode gives the numeric API level.
 */
package com.jalbevan.limpoffals.app.util

import android.os.Build

class PhoneInfoHelper {

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getSerialNumber(): String {
        return Build.ID
    }

    fun getOsVersionName(): String {
        return Build.VERSION.RELEASE
    }

    fun getOsVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getOsCodeName(): String {
        return Build.VERSION.CODENAME
    }

    fun getOsIncremental(): String {
        return Build.VERSION.INCREMENTAL
    }
}
