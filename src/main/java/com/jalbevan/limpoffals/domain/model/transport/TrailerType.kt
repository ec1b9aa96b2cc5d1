/*
 * Enumerates trailer types; Trailer starts with EMPTY by default.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class TrailerType{
    SEMITRAILER,
    TRAILER,
    EMPTY
}
