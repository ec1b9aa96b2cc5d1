/*
 * Turns a vehicle or trailer class into a list of RadioRV choices, each with a drawable, a title
 * read through the held Context and an axle count. The public getters only dispatch on the enum to
 * private builders, and an EMPTY class gives an empty list. Every call builds a fresh ArrayList
 * and resolves its titles again.
 */
package com.jalbevan.limpoffals.app.util

import android.content.Context

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.RadioRV
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass

class Stuff(val context: Context) {

    /**
     * The when has no else, so adding a VehicleClass constant breaks compilation until a branch is
     * added here and in getTrailer.
     */
    fun getVehicle(vehicle: VehicleClass): ArrayList<RadioRV> {
        return when (vehicle) {
            VehicleClass.TRUCK -> getTruckType()
            VehicleClass.VAN -> getVanType()
            VehicleClass.EMPTY -> arrayListOf()
        }
    }

    /**
     * Maps the vehicle to the trailer list it pulls: a TRUCK gets semitrailer choices and a VAN
     * gets trailer choices.
     */
    fun getTrailer(vehicle: VehicleClass): ArrayList<RadioRV> {
        return when (vehicle) {
            VehicleClass.TRUCK -> getSemitrailerType()
            VehicleClass.VAN -> getTrailerType()
            VehicleClass.EMPTY -> arrayListOf()
        }
    }

    /**
     * Gives the same lists as the VehicleClass overload, keyed by trailer class instead, so
     * SEMI_TRAILER matches TRUCK and VAN_TRAILER matches VAN.
     */
    fun getTrailer(trailer: TrailerClass): ArrayList<RadioRV> {
        return when (trailer) {
            TrailerClass.SEMI_TRAILER -> getSemitrailerType()
            TrailerClass.VAN_TRAILER -> getTrailerType()
            TrailerClass.EMPTY -> arrayListOf()
        }
    }

    private fun getTruckType(): ArrayList<RadioRV> {
        return arrayListOf(
            RadioRV(
                icon = R.drawable.selector_type_truck_a2,
                title = context.getString(R.string.type_truck_a2),
                countAxis = 2
            ),
            RadioRV(
                icon = R.drawable.selector_type_truck_a3,
                title = context.getString(R.string.type_truck_a3),
                countAxis = 3
            )
        )
    }

    private fun getVanType(): ArrayList<RadioRV> {
        return arrayListOf(
            RadioRV(
                icon = R.drawable.selector_type_van_a2,
                title = context.getString(R.string.type_van_a2),
                countAxis = 2
            ),
            RadioRV(
                icon = R.drawable.selector_type_van_a3,
                title = context.getString(R.string.type_van_a3),
                countAxis = 3
            )
        )
    }

    /**
     * This is the only builder with three entries, with axle counts 2, 3 and 4; each list is
     * ordered by rising countAxis.
     */
    private fun getSemitrailerType(): ArrayList<RadioRV> {
        return arrayListOf(
            RadioRV(
                icon = R.drawable.selector_type_semitrailer_a2,
                title = context.getString(R.string.type_semitrailer_a2),
                countAxis = 2
            ),
            RadioRV(
                icon = R.drawable.selector_type_semitrailer_a3,
                title = context.getString(R.string.type_semitrailer_a3),
                countAxis = 3
            ),
            RadioRV(
                icon = R.drawable.selector_type_semitrailer_a4,
                title = context.getString(R.string.type_semitrailer_a4),
                countAxis = 4
            )
        )
    }

    private fun getTrailerType(): ArrayList<RadioRV> {
        return arrayListOf(
            RadioRV(
                icon = R.drawable.selector_type_trailer_a2,
                title = context.getString(R.string.type_trailer_a2),
                countAxis = 2
            ),
            RadioRV(
                icon = R.drawable.selector_type_trailer_a3,
                title = context.getString(R.string.type_trailer_a3),
                countAxis = 3
            )
        )
    }
}
