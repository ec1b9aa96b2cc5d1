/*
 * Transport manager error that passes the caller's message to its parent.
 */
package com.jalbevan.limpoffals.domain.managers

class LazyException(message:String):TransportManagerException(message)
