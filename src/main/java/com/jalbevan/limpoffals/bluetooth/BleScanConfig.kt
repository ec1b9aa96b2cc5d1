/*
 * Describes one scan. The mode picks the filter, and each factory function fills only the field
 * matching its mode, leaving mac empty.
 */
package com.jalbevan.limpoffals.bluetooth

import java.util.UUID

data class BleScanConfig(
    val mode: BleScannerParam,
    val macList: ArrayList<String> = arrayListOf(),
    val mac: String = "",
    val uuid: UUID? = null
) {

    companion object {

        fun macList(macList: ArrayList<String>) = BleScanConfig(BleScannerParam.MAC_LIST, macList = macList)

        fun uuid(uuid: UUID) = BleScanConfig(BleScannerParam.UUID, uuid = uuid)

    }

}
