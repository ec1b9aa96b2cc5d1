/*
 * Transport manager error whose default message embeds the unassociated sensor id.
 */
package com.jalbevan.limpoffals.domain.managers

class NotFoundSensor(
    sensorId:String,
    message: String = "A sensor with this id ($sensorId) is not associated with the vehicle"
) :TransportManagerException(message)
