/*
 * Transport manager error that carries only the caller's message.
 */
package com.jalbevan.limpoffals.domain.managers

class DependedException(message:String):TransportManagerException(message)
