/*
 * Builds full 128-bit UUIDs for the BLE services, characteristics and notification descriptor from
 * their 16-bit short numbers.
 */
package com.jalbevan.limpoffals.domain

import java.util.UUID

class BleUUID {
    // батарейка
    val BATTARY_SERVICE = convertFromInteger(0x180F)
    val BATTARY_CHAR = convertFromInteger(0x2A19)

    // данные
    val ALS_SERVICE = convertFromInteger(0xfe00)
    val ALS_SERVICE2 = convertFromInteger(0x1400)

    // уведомления
    val CCC_DESCRIPTOR = convertFromInteger(0x2902)

    private fun convertFromInteger(i: Long): UUID {
        val MSB = 0x0000000000001000L
        val LSB = -0x7fffff7fa064cb05L
        val value = i and -0x1L
        // The short number goes into bits 32 and up of the high half: 0x180F gives
        // 0x0000180F00001000, and the low half stays fixed.
        return UUID(MSB or (value shl 32), LSB)
    }
}
