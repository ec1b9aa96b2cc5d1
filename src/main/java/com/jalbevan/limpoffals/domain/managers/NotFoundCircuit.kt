/*
 * Transport manager error whose default message embeds the airbag's sensor id.
 */
package com.jalbevan.limpoffals.domain.managers

class NotFoundCircuit(
    sensorId: String,
    message: String = "A airbag with this id ($sensorId) is not associated with the vehicle"
) : TransportManagerException(message)
