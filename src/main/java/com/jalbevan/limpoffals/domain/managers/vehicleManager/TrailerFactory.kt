/*
 * Turns a chosen trailer class into a trailer object.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport

interface TrailerFactory {
    /**
     * Maps one TrailerClass value to a TrailerTransport.
     */
    fun createTrailer(type: TrailerClass): TrailerTransport
}
