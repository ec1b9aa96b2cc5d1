/*
 * Picks the axle-layout picture for a commercial vehicle from its concrete type and axle counts. A
 * towing vehicle with trailers is matched on its own axle count and on its first trailer's count.
 * Without trailers, and for a standalone trailer, only its own count matters. Each branch merely
 * overwrites a starting value, so any unmatched type or count returns VAN_2.
 */
package com.jalbevan.limpoffals.domain.util

import com.jalbevan.limpoffals.app.model.TransportAxleImg
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

/**
 * Keeps no state, so one instance can serve any number of calls.
 */
class VehicleImgGenerator {
    fun getImgVehicle(car: CommercialVehicles): TransportAxleImg {
        // Fallback result: a 4-axle Van, or a Truck whose first trailer has 5 axles, returns this.
        var img = TransportAxleImg.VAN_2
        var axleTrailer: Int
        // This when has no else branch, so a vehicle that is neither kind leaves the default
        // untouched.
        when(car) {
            is VehicleTransport -> {
                // Only the first trailer is read, and later trailers in the list never change the
                // picture.
                if (car.trailers.isNotEmpty()) {
                    // Vehicle subtypes other than Truck and Van fall through here and keep the
                    // default.
                    when (car) {
                        is Truck -> {
                            // A 2-axle truck whose first trailer has 3 axles yields
                            // TRUCK_2_SEMITRAILER_3; trailers with 2 to 4 axles are covered.
                            when (car.countTotalAxles()) {
                                2 -> {
                                    // Indexing the first trailer relies on the non-empty check
                                    // above.
                                    axleTrailer =
                                        car.trailers[0].countTotalAxles()
                                    when (axleTrailer) {
                                        2 -> img = TransportAxleImg.TRUCK_2_SEMITRAILER_2
                                        3 -> img = TransportAxleImg.TRUCK_2_SEMITRAILER_3
                                        4 -> img = TransportAxleImg.TRUCK_2_SEMITRAILER_4
                                    }
                                }
                                3 -> {
                                    axleTrailer =
                                        car.trailers[0].countTotalAxles()
                                    when (axleTrailer) {
                                        2 -> img = TransportAxleImg.TRUCK_3_SEMITRAILER_2
                                        3 -> img = TransportAxleImg.TRUCK_3_SEMITRAILER_3
                                        4 -> img = TransportAxleImg.TRUCK_3_SEMITRAILER_4
                                    }
                                }
                            }
                        }
                        is Van -> {
                            // Vans follow the truck pattern but pair only with 2- or 3-axle
                            // trailers, so a 4-axle trailer keeps VAN_2.
                            when (car.countTotalAxles()) {
                                2 -> {
                                    axleTrailer =
                                        car.trailers[0].countTotalAxles()
                                    when (axleTrailer) {
                                        2 -> img = TransportAxleImg.VAN_2_TRAILER_2
                                        3 -> img = TransportAxleImg.VAN_2_TRAILER_3
                                    }
                                }
                                3 -> {
                                    axleTrailer =
                                        car.trailers[0].countTotalAxles()
                                    when (axleTrailer) {
                                        2 -> img = TransportAxleImg.VAN_3_TRAILER_2
                                        3 -> img = TransportAxleImg.VAN_3_TRAILER_3
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without trailers, the bare truck or van picture comes from its own axle
                    // count alone.
                    when(car) {
                        is Truck-> {
                            when(car.countTotalAxles()) {
                                2 -> img = TransportAxleImg.TRUCK_2
                                3 -> img = TransportAxleImg.TRUCK_3
                            }
                        }
                        is Van -> {
                            when(car.countTotalAxles()) {
                                2 -> img = TransportAxleImg.VAN_2
                                3 -> img = TransportAxleImg.VAN_3
                            }
                        }
                    }
                }
            }
            is TrailerTransport -> {
                // Semitrailers cover 2 to 4 axles and van trailers 2 or 3; other trailer subtypes
                // keep the default.
                when(car) {
                    is SemiTrailer -> {
                        when(car.countTotalAxles()) {
                            2 -> img = TransportAxleImg.SEMITRAILER_2
                            3 -> img = TransportAxleImg.SEMITRAILER_3
                            4 -> img = TransportAxleImg.SEMITRAILER_4
                        }
                    }
                    is VanTrailer -> {
                        when(car.countTotalAxles()) {
                            2 -> img = TransportAxleImg.TRAILER_2
                            3 -> img = TransportAxleImg.TRAILER_3
                        }
                    }
                }
            }
        }
        return img
    }
}
