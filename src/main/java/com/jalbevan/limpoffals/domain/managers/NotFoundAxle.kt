/*
 * Transport manager error for an unknown axle id, with a default message.
 */
package com.jalbevan.limpoffals.domain.managers

class NotFoundAxle(message:String = "Axis with this id does not exist") : TransportManagerException(message)
