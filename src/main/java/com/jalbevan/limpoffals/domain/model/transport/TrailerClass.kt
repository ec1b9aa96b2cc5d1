/*
 * Enumerates trailer classes: EMPTY, van trailer and semi-trailer.
 */
package com.jalbevan.limpoffals.domain.model.transport

enum class TrailerClass{
    EMPTY,
    VAN_TRAILER,
    SEMI_TRAILER
}
