/*
 * Lists transport categories, with an EMPTY entry beside the three kinds.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class TransportType{
    VEHICLE, TRAILER, ROAD_TRAIN,EMPTY
}
