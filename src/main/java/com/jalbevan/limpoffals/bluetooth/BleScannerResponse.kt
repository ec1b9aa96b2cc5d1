/*
 * Wraps a scan payload of any type with a BleScanStatus; the factory methods fill in the status,
 * and start, stop and timeOut always leave data null.
 */
package com.jalbevan.limpoffals.bluetooth

data class BleScannerResponse<out T>(
    val data: T?,
    val status: BleScanStatus?
) {
    companion object {
        fun <T> success(data: T): BleScannerResponse<T> {
            return BleScannerResponse(data, BleScanStatus.SUCCESS)
        }

        /**
         * Unlike success, this accepts a null payload.
         */
        fun <T> error(data: T?): BleScannerResponse<T> {
            return BleScannerResponse(data, BleScanStatus.ERROR)
        }

        fun <T> start(): BleScannerResponse<T> {
            return BleScannerResponse(null, BleScanStatus.START)
        }

        fun <T> stop(): BleScannerResponse<T> {
            return BleScannerResponse(null, BleScanStatus.STOP)
        }

        fun <T> timeOut(): BleScannerResponse<T> {
            return BleScannerResponse(null, BleScanStatus.TIME_OUT)
        }
    }

    /**
     * Only the status is printed; data is left out of the text.
     */
    override fun toString(): String {
        return "BleResponse:" +
                "\nstatus = $status"

    }
}
