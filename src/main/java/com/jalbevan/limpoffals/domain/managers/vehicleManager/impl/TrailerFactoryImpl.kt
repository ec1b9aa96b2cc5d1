/*
 * Turns a TrailerClass value into a new trailer instance. The when covers every enum constant, so
 * a new constant will not compile until it gets a branch here.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager.impl

import com.jalbevan.limpoffals.domain.managers.vehicleManager.EmptyTrailerType
import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerFactory
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer

class TrailerFactoryImpl : TrailerFactory {
    override fun createTrailer(type: TrailerClass): TrailerTransport =
            when(type) {
                TrailerClass.VAN_TRAILER -> VanTrailer()
                TrailerClass.SEMI_TRAILER -> SemiTrailer()
                // EMPTY names no trailer to build, so it throws EmptyTrailerType instead of
                // returning a placeholder.
                TrailerClass.EMPTY -> throw EmptyTrailerType()
            }
}
