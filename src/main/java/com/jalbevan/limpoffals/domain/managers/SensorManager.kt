/*
 * Keeps the live list of ALS Bluetooth sensors, built from BLE scan results or demo sensors, and
 * publishes it through a shared flow after every change. convert and convertDemo either refresh
 * the sensor matched by MAC address or add a new ALSensor. In both cases they set its timestamp,
 * RSSI, raw bytes and status from checkDefect, then call readData. A loop started at construction
 * marks silent sensors OFFLINE unless demo mode is on. The list is a CopyOnWriteArrayList so the
 * timer coroutine can iterate it while other calls change it.
 */
package com.jalbevan.limpoffals.domain.managers

import android.bluetooth.le.ScanResult
import android.util.Log
import com.jalbevan.limpoffals.app.util.print
import com.jalbevan.limpoffals.domain.BleUUID
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.BluetoothSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SensorManager {
    private val arr: ByteArray =
        byteArrayOf(0, 0, 8, 23, 106, 0, -6, 0, 29, 102)

    private val sensorList: MutableList<BluetoothSensor> = CopyOnWriteArrayList()
    // Utility
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default+job)
    // Emitter
    private var sensorsEvent = MutableSharedFlow<List<BluetoothSensor>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * No replay is set, so collectors see only emissions made after they subscribe. One extra
     * buffer slot with DROP_OLDEST means tryEmit never fails and a slow collector gets just the
     * newest list. Each emission passes the live sensorList itself, not a copy.
     */
    val sensors get() = sensorsEvent

    /**
     * Set by convertDemo and cleared by convert; while true the timer skips the timeout check.
     */
    var isDemo = false
    /**
     * Recomputed on every accepted packet in convert: false only when a MASTER sensor exists and
     * is ONLINE.
     */
    var isCoef = false
    var coef = 1f

    companion object {
        private const val timerInterval = 30_000L
        /**
         * Milliseconds; with the 30 s check interval, a silent sensor turns OFFLINE between 20 and
         * about 50 s after its last packet.
         */
        private const val sensorTimeout = 20_000
        /**
         * Compared with the print() text of five status bytes in checkDefect.
         */
        private const val defectMsg = "00DEADDEAD"
        private const val defectMsgOld = "DEADDEAD"
    }
    init {
        // Starts the timeout loop as soon as the manager is built.
        startSensorTimeoutChecker()
    }

    fun clearSensors(){
        sensorList.clear()
        sensorsEvent.tryEmit(sensorList)
    }
    // Обработка списка сенсоров после сканирования
    fun convert(result: ScanResult) {
        Log.d("SensorManager", "convert ${result.device.name}")
        isDemo = false
        // check service
        val service = result.scanRecord?.serviceData?.entries?.firstOrNull {
            // Takes the first service-data entry whose UUID matches either ALS service. A missing
            // scan record, no match or an empty payload ends the call with nothing emitted.
            it.key.uuid == BleUUID().ALS_SERVICE || it.key.uuid == BleUUID().ALS_SERVICE2
        }?.takeIf { it.value?.isNotEmpty() == true } ?: "return null".let {
            Log.d("SensorManager", it)
            return
        }
        val data: ByteArray = service.value
        val name = result.device.name ?: "return null".let {
            Log.d("SensorManager", it)
            return
        }
        if (!name.contains("ALS"))
            "return !ALS".let {
                Log.d("SensorManager", it)
                return
            }
        // Shorter payloads are dropped because parseID2 and checkDefect read up to index 11 for 12
        // bytes, or index 12 for longer ones.
        if (data.size < 12) "return < 12".let {
            Log.d("SensorManager", it)
            return
        }
        // Coefficient mode stays on unless the master sensor is online
        val masterSensor = sensorList.find { it.role == SensorRole.MASTER }
        // The master is looked up before this packet is applied, so isCoef reflects its state from
        // earlier packets or timer checks.
        if (masterSensor == null) {
            isCoef = true
            Log.d("SensorManager", "empty master sensor")
        } else {
            when (masterSensor.status) {
                SensorStatus.ONLINE -> isCoef = false
                SensorStatus.SEARCH -> isCoef = true
                SensorStatus.OFFLINE -> isCoef = true
                SensorStatus.DEFECT -> isCoef = true
            }
        }

        Log.d("SensorManager", "------------------------convert ${result.device.name}")
        val key = service.key
        // For a known MAC the existing object is updated in place and keeps its name.
        sensorList.find { it.mac == result.device.address }?.also {
            it.lastOnlineTimeStamp = Date().time
            it.rssi = result.rssi

            it.sourceData = data
            it.status = checkDefect(data)
            it.readData()
        } ?: run {
            // The name is the device-name prefix before the first underscore plus the parsed ID,
            // e.g. "ALS_X" becomes "ALS_3405796984".
            val newSensor = ALSensor(
                result.device.name.split("_")[0] + "_${parseID2(data)}",
                result.device.address
            )
            newSensor.lastOnlineTimeStamp = Date().time
            newSensor.rssi = result.rssi

            newSensor.sourceData = data
            newSensor.status = checkDefect(data)
            newSensor.readData()
            sensorList.add(newSensor)
        }
        sensorsEvent.tryEmit(sensorList)
    }

    /**
     * Reads four bytes big-endian, from offset 1 for a 12-byte payload or offset 2 for longer
     * ones, and returns the mixed value as an unsigned decimal string.
     */
    private fun parseID2(data: ByteArray): String {
        val byteBuffer = ByteBuffer.wrap(
            data.copyOfRange(
                if (data.size <= 12) 1 else 2,
                if (data.size <= 12) 5 else 6
            )
        )
        val t =
            byteBuffer.order(ByteOrder.BIG_ENDIAN).int
        // Mixes bytes of the raw and the inverted word into the sensor ID
        val inverted = t.inv()
        // Kotlin infix calls bind left to right, so for t bytes B3 B2 B1 B0 the result is inv(B2),
        // 0, B1, B0. inv(B3) is shifted out of the Int and the second byte is always zero.
        // Example: bytes 12 34 56 78 hex give CB005678 hex, returned as "3405796984".
        val b = (t and 0xFF) or
                ((((inverted shr 16 and 0xFF) or ((inverted shr 24 and 0xFF) shl 24)) shl 16 or (t shr 8 and 0xFF)) shl 8)
        Log.d("DataProcessor", "parseID2 ${b.toUInt()}")
        return b.toUInt().toString()
    }

    /**
     * Same update-or-add path as convert, but without service, name or length checks. The stored
     * sensor is a new ALSensor copying name, MAC, RSSI and bytes, not the passed object.
     */
    fun convertDemo(result: ALSensor){
        isDemo = true
        sensorList.find { it.mac == result.mac }?.also {
            it.lastOnlineTimeStamp = Date().time
            it.rssi = result.rssi

            it.sourceData = result.sourceData
            it.status = checkDefect(result.sourceData)
            it.readData()
        }?: run {
            val newSensor = ALSensor(
                result.name,
                result.mac
            )
            newSensor.lastOnlineTimeStamp = Date().time
            newSensor.rssi = result.rssi

            newSensor.sourceData = result.sourceData
            newSensor.status = checkDefect(result.sourceData)
            newSensor.readData()
            sensorList.add(newSensor)
        }
        sensorsEvent.tryEmit(sensorList)
    }
    // TODO Перенести в каждый тип сенсора
    fun checkDefect(byteArray: ByteArray):SensorStatus{
        // Payloads of 12 bytes or fewer use bytes 7–11, longer ones bytes 8–12. The result is
        // DEFECT only when their print() text equals defectMsg, otherwise ONLINE, which also
        // restores an OFFLINE sensor on a new packet.
        return if (byteArray.size <= 12) {
            val sum = byteArray.copyOfRange(7, 12)
            if (sum.print() == defectMsg) SensorStatus.DEFECT else SensorStatus.ONLINE
        }else {
            val sum = byteArray.copyOfRange(8, 13)
            if (sum.print() == defectMsg) SensorStatus.DEFECT else SensorStatus.ONLINE
        }
    }

    //----------------------------Timer Blok----------------------------//
    // Функция для запуска периодической проверки
    private fun startSensorTimeoutChecker() {
        scope.launch {
            // The check runs before the wait, so the first one happens right away, then every
            // timerInterval until the scope is cancelled.
            while (isActive) { // work while scope is active
                checkAndUpdateSensors()
                delay(timerInterval) // 30 sec delay
            }
        }
    }

    private fun checkAndUpdateSensors() {
        // In demo mode timestamps are not compared, so demo sensors never time out, but the list
        // is still re-emitted.
        if (isDemo) {
            sensorsEvent.tryEmit(sensorList)
            return
        }
        val currentTime = Date().time
        // Only moves sensors to OFFLINE; a later packet sets them back. Example: a last packet 25
        // 000 ms ago exceeds 20 000, so the sensor goes OFFLINE.
        sensorList.forEach { sensor ->
            if (currentTime - sensor.lastOnlineTimeStamp > sensorTimeout) {
                sensor.status = SensorStatus.OFFLINE // Предполагается, что SensorStatus — это enum
            }
        }
        sensorsEvent.tryEmit(sensorList)
    }

    fun setALSensorsScan(alSensors:List<ALSensor>?){
        // Null leaves the list untouched; otherwise the given objects replace the contents as they
        // are.
        alSensors ?: return
        sensorList.clear()
        sensorList.addAll(alSensors)
        sensorsEvent.tryEmit(sensorList)
    }

    //----------------------------Status Blok----------------------------//
    // Check all sensors
    fun isAllSensorOnline(): Boolean = sensorList.all { it.status == SensorStatus.ONLINE }
    /**
     * On an empty list isAllSensorOnline returns true while this returns false.
     */
    fun isOneSensorOnline(): Boolean = sensorList.any { it.status == SensorStatus.ONLINE }

    /**
     * Needs exactly four space-separated parts, and the first character of the fourth part goes to
     * SensorRole.fromString. A wrong part count or a null result gives SLAVE.
     */
    private fun checkRole(it: String): SensorRole {
        val tmp = it.split(" ")
        if (tmp.size != 4) {
            return SensorRole.SLAVE
        }

        val rolePart = tmp[3]
        val role = SensorRole.fromString(rolePart[0])
        return role?:SensorRole.SLAVE
    }
}
