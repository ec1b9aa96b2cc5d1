/*
 * Transport carrying a TrailerType that defaults to EMPTY; toString puts the type before
 * Transport's text.
 */
package com.jalbevan.limpoffals.domain.model.transport

class Trailer() : Transport() {
    var trailerType: TrailerType = TrailerType.EMPTY

    /**
     * Builds a new Trailer with the same id, name, description and type, and adds element copies
     * of axleCircuits to its list.
     */
    fun copy2(): Trailer {
        val trailer = Trailer()

        trailer.id = id
        trailer.name = name
        trailer.description = description
        trailer.trailerType = trailerType
        trailer.axleCircuits.addAll(
            axleCircuits.map { it.copy() }
        )

        return trailer
    }

    override fun toString(): String {
        return "trailer type: $trailerType\n" + super.toString()
    }
}
