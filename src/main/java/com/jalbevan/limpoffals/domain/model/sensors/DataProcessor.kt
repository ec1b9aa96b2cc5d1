/*
 * Turns a raw sensor frame into ALSensorData. processData picks the layout by length: a frame of
 * exactly 12 bytes uses struct, and a longer frame uses structNew, whose bytes 6..12 are cut out
 * as a body and read with structTP offsets. In both layouts, a slice covering the pressure and
 * temperature bytes is first compared as printed text with a fixed marker. On a match, only role,
 * id and battery are parsed, and pressure and temperature are set to 0. Otherwise pressure is also
 * scaled by a coefficient taken or interpolated from a temperature table.
 */
package com.jalbevan.limpoffals.domain.model.sensors

import com.jalbevan.limpoffals.app.util.print
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DataProcessor() {

    companion object {
        // Адреса для старого формата
        const val ID_START_OLD = 0
        /**
         * The *_OLD constants are [start, end) offsets read by the ...Old parsers: id is 3 bytes
         * from 0, battery is 2 bytes from 3, pressure is 2 bytes from 5 and temperature is 2 bytes
         * from 8, so byte 7 is never read.
         */
        const val ID_END_OLD = 3
        const val BATTERY_START_OLD = 3
        const val BATTERY_END_OLD = 5
        const val PRESSURE_START_OLD = 5
        const val PRESSURE_END_OLD = 7
        const val TEMPERATURE_START_OLD = 8
        const val TEMPERATURE_END_OLD = 10


        /**
         * Ranges are [start, end) into the whole frame. defectRange overlaps the pressure and
         * temperature ranges.
         */
        val struct = AlsStruct(
            //  ALS Sensor Struct
            roleRange = AddressArray(0, 1),
            idRange = AddressArray(1, 5),
            batteryRange = AddressArray(5, 7),
            pressureRange = AddressArray(7, 9),
            temperatureRange = AddressArray(10, 12),
            defectRange = AddressArray(7, 12)
        )
        /**
         * Byte 1, the roleRange here, is where parseFlag11 reads the inverted role character.
         */
        val structNew = VAStruct(
            // Все что приходит начинает вот с этого момента
            deviceTypeRange = AddressArray(0, 1),
            roleRange = AddressArray(1, 2),
            idRange = AddressArray(2, 6),
            bodyRange = AddressArray(6, 13)
        )
        // Body Data Struct
        val structTP = TPMStruct(
            batteryRange = AddressArray(0, 2),
            pressureRange = AddressArray(2, 4),
            temperatureRange = AddressArray(5, 7),
            defectRange = AddressArray(0, 7)
        )
    }

    /**
     * A frame shorter than 12 bytes, empty included, returns a default ALSensorData. The old
     * layout reads the defect marker from bytes 7..11 and the new one from bytes 8..12, so the
     * frame must reach at least 12 bytes.
     */
    fun processData(source: ByteArray): ALSensorData {
        if (source.size < 12) { return ALSensorData() }
            // Shorter frames have already returned, so only a frame of exactly 12 bytes gets here.
            // Any longer frame takes the body layout, which copies bytes 6..12 and so needs 13
            // bytes, as every frame over 12 has.
            if (source.size <= 12) {
            // OLD TPM Sensor data format
            return when (checkDefect(source,struct.defectRange)){
                SensorStatus.OFFLINE -> initData(source)
                SensorStatus.ONLINE -> initData(source)
                SensorStatus.DEFECT ->  initDefect(source)
                SensorStatus.SEARCH ->  {ALSensorData()}
            }
        } else {
            // NEW TPM Sensor data format
            return when (checkDefect(source,AddressArray(8, 13))){
                SensorStatus.OFFLINE -> initData22(source)
                SensorStatus.ONLINE -> initData22(source)
                SensorStatus.DEFECT ->  initDefect22(source)
                SensorStatus.SEARCH ->  {ALSensorData()}
            }
        }

    }

    /**
     * This runs when the marker matches, so the pressure and temperature bytes hold the marker
     * rather than readings. Both become 0, and pressureCor is left unassigned.
     */
    private fun initDefect(source: ByteArray): ALSensorData {
        val role    = parseFlag(source)
        val id      = parseID2(source,struct.idRange)
        val battery = parseBattery(source,struct.batteryRange)
        val pressure = 0f
        val temperature = 0f
        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.temperature = temperature
            this.role = role
        }
    }
    /**
     * Same as initDefect, but the role comes from byte 1 and the battery from the first two body
     * bytes, which are frame bytes 6..7.
     */
    private fun initDefect22(source: ByteArray): ALSensorData {
        val role    = parseFlag11(source)
        val id      = parseID2(source,structNew.idRange)
        val battery = parseBattery(source.copyOfRange(structNew.bodyRange.start, structNew.bodyRange.end),structTP.batteryRange)
        val pressure = 0f
        val temperature = 0f
        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.temperature = temperature
            this.role = role
        }
    }
    /**
     * Reads role from byte 0, id from 1..4, battery from 5..6, pressure from 7..8 and temperature
     * from 10..11, while byte 9 is not read. pressureCor needs both pressure and temperature, so
     * it is computed after them.
     */
    private fun initData(source: ByteArray): ALSensorData {
        val role    = parseFlag(source)
        val id      = parseID2(source,struct.idRange)
        val battery = parseBattery(source,struct.batteryRange)
        val pressure = parsePressure(source,struct.pressureRange)
        val temperature = parseTemperature(source,struct.temperatureRange)
        val pressureCor = calculatePressureCorrection(pressure, temperature)

        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.pressureCor = pressureCor
            this.temperature = temperature
            this.role = role
        }
    }
    private fun parseFlag (source:ByteArray): SensorRole {
        // All 8 bits are inverted before the byte becomes a character: 0xB2 gives 0x4D 'M'
        // (MASTER) and 0xAC gives 0x53 'S'. Any other result falls back to SLAVE.
        val roleChar = source[0].toUByte().inv().toInt().toChar()
        return SensorRole.fromString(roleChar)?:SensorRole.SLAVE
    }
    private fun parseID2(source:ByteArray, range: AddressArray): String {
        val idBytes = source.copyOfRange(range.start, range.end)
        // The range must hold at least 4 bytes or reading the int throws; both id ranges are
        // exactly 4.
        val value = ByteBuffer.wrap(idBytes).order(ByteOrder.BIG_ENDIAN).int
        val inverted = value.inv()
        // Two low bytes stay as they are, the inverted third byte goes to the top byte
        val id4Bytes = value and 0xFF
        val id3Bytes = (value shr 8) and 0xFF
        val id1Bytes = (inverted shr 16) and 0xFF
        // Bits 16..23 of the result stay zero and the range's first byte is dropped. For example,
        // bytes 12 34 56 78 give CB 00 56 78, since 0x34 inverted is 0xCB.
        val id = id4Bytes or (id3Bytes shl 8) or (id1Bytes shl 24)
        return ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(id).array().print()
    }
    private fun initData22(source: ByteArray): ALSensorData {
        val role    = parseFlag11(source)
        val key     = source[0]
        val id      = parseID2(source,structNew.idRange)
        // The body is frame bytes 6..12, so structTP offsets are body-relative: battery sits at
        // frame 6..7, pressure at 8..9 and temperature at 11..12, and frame byte 10 is unread.
        val body    = source.copyOfRange(structNew.bodyRange.start, structNew.bodyRange.end)
        val battery = parseBattery(body,structTP.batteryRange)
        val pressure = parsePressure(body,structTP.pressureRange)
        val temperature = parseTemperature(body,structTP.temperatureRange)
        val pressureCor = calculatePressureCorrection(pressure, temperature)

        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.pressureCor = pressureCor
            this.temperature = temperature
            this.role = role
        }
    }
    private fun parseFlag11 (source:ByteArray): SensorRole {
        // Same inversion as parseFlag, but on byte 1, since byte 0 lies in structNew's
        // deviceTypeRange.
        val roleChar = source[1].toUByte().inv().toInt().toChar()
        return SensorRole.fromString(roleChar)?:SensorRole.SLAVE
    }
    private fun parseID(source:ByteArray, range: AddressArray): String {
        val idBytes = source.copyOfRange(range.start, range.end)
        return idBytes.print()
    }
    private fun parseBattery(source:ByteArray, range: AddressArray): Short {
        val batteryBytes = source.copyOfRange(range.start, range.end)
        // Two bytes are read as a signed big-endian Short, so 0x0BB8 is 3000 and values from
        // 0x8000 up come out negative.
        return ByteBuffer.wrap(batteryBytes).order(ByteOrder.BIG_ENDIAN).short
    }
    private fun parsePressure(source:ByteArray, range: AddressArray): Float {
        val pressureBytes = source.copyOfRange(range.start, range.end)
        val value = ByteBuffer.wrap(pressureBytes).order(ByteOrder.BIG_ENDIAN).short.toUShort().toFloat()
        // Read as unsigned 16 bits, raw values above 65000 give 0 and others are divided by 100.
        // For example, 0x0FA0 is 4000, giving 40.0, while 0xFFFF gives 0.
        return if (value > 65000f) 0f else value/100
    }
    private fun parseTemperature(source:ByteArray, range: AddressArray): Float {
        val temperatureBytes = source.copyOfRange(range.start, range.end)
        // A signed 16-bit value divided by 256 keeps fractions of 1/256: 0x1980 is 6528, giving
        // 25.5, and 0xFF00 gives -1.0.
        return ByteBuffer.wrap(temperatureBytes).order(ByteOrder.BIG_ENDIAN).short/256f
    }
    private fun checkDefect(byteArray: ByteArray, range:AddressArray): SensorStatus {
        // The range is compared as printed text. Only an exact match is DEFECT, and anything
        // else counts as ONLINE.
        val currentOffset = byteArray.copyOfRange(range.start, range.end).print()
        return when(currentOffset){
             "00DEADDEAD" ->    SensorStatus.DEFECT
             else         ->    SensorStatus.ONLINE
        }
    }

    /**
     * Like initDefect, but positions come from the *_OLD constants and no role is set.
     */
    private fun initDefectOld(source: ByteArray): ALSensorData {
        val id = parseIDOld(source)
        val battery = parseBatteryOld(source)
        val pressure = 0f
        val temperature = 0f
        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.temperature = temperature
        }
    }

    /**
     * Reads the *_OLD offsets the way initData reads struct, but leaves role unassigned.
     */
    private fun initDataOld(source: ByteArray): ALSensorData {
        val id = parseIDOld(source)
        val battery = parseBatteryOld(source)
        val pressure = parsePressureOld(source)
        val temperature = parseTemperatureOld(source)
        val pressureCor = calculatePressureCorrection(pressure, temperature)

        // Создание объекта с распарсенными данными
        return ALSensorData().apply {
            this.id = id
            this.battery = battery
            this.pressure = pressure
            this.pressureCor = pressureCor
            this.temperature = temperature
        }
    }
    private fun parseIDOld(source:ByteArray): String {
        val idBytes = source.copyOfRange(ID_START_OLD, ID_END_OLD)
        return idBytes.print()
    }
    private fun parseBatteryOld(source:ByteArray): Short {
        val batteryBytes = source.copyOfRange(BATTERY_START_OLD, BATTERY_END_OLD)
        return ByteBuffer.wrap(batteryBytes).order(ByteOrder.BIG_ENDIAN).short
    }
    private fun parsePressureOld(source:ByteArray): Float {
        val pressureBytes = source.copyOfRange(PRESSURE_START_OLD, PRESSURE_END_OLD)
        val value = ByteBuffer.wrap(pressureBytes).order(ByteOrder.BIG_ENDIAN).short.toUShort().toFloat()
        // Same as parsePressure except that the cut-off is 65530, so raw values from 65001 to
        // 65530 still count as readings.
        return if (value > 65530f) 0f else value/100
    }
    private fun parseTemperatureOld(source:ByteArray): Float {
        val temperatureBytes = source.copyOfRange(TEMPERATURE_START_OLD, TEMPERATURE_END_OLD)
        return ByteBuffer.wrap(temperatureBytes).order(ByteOrder.BIG_ENDIAN).short/256f
    }
    private fun checkDefectOld(byteArray: ByteArray): SensorStatus {
        // Compares bytes 6..9 as printed text, which is a different slice and marker from
        // checkDefect.
        val currentOffset = byteArray.copyOfRange(6, TEMPERATURE_END_OLD).print()
        return when(currentOffset){
            "DEADDEAD"  ->    SensorStatus.DEFECT
            else        ->    SensorStatus.ONLINE
        }
    }

    private fun calculatePressureCorrection(pressure: Float, temperature: Float): Float {
        // Multiplies the parsed pressure by a coefficient close to 1: for example, 40.0 at
        // temperature 35 gives about 40.00037.
        return pressure * this.findCoefficientForTemperature(temperature.toDouble()).toFloat()
    }

    private fun findCoefficientForTemperature(temperature: Double): Double {
        val temperatureMap = mapOf(
            35 to 1.000009352,
            34 to 0.9987860991,
            33 to 0.9984802858,
            30 to 0.9981744725,
            26 to 0.9969512195,
            22 to 0.9948300296,
            18 to 0.992692154,
             14 to 0.9911926606,
            10 to 0.9887629342,
            6 to 0.9839484293,
            2 to 0.9806736035,
            -1 to 0.9773955774,
            -2 to 0.9767922468,
            -3 to 0.9761889162,
            -4 to 0.974105223,
            -6 to 0.9732016004,
            -7 to 0.971448342,
             -8 to 0.970546068,
            -10 to 0.9687775052,
             -11 to 0.9678765962,
            -13 to 0.965536774,
            -14 to 0.9643373494,
            -16 to 0.9605574324,
            -18 to 0.9602584728,
            -20 to 0.9562039126,
            -21 to 0.9559058441,
            -22 to 0.955309707,
            -23 to 0.9536052156,
            -24 to 0.951819438,
             -25 to 0.9509265493,
            -26 to 0.9480128941,
            -27 to 0.9458417113,
            -28 to 0.9460695819,
            -29 to 0.9448773077,
            -30 to 0.9416750078
        )
        // toInt truncates toward zero, so 25.9 becomes 25 and -0.5 becomes 0.
        val temperatureInt = temperature.toInt()

        // An exact key returns its coefficient directly, so 34.7 truncates to 34 and uses 0.99879
        // with no interpolation.
        if (temperatureInt in temperatureMap) {
            return temperatureMap[temperatureInt] ?: 0.0
        } else {
            val sortedKeys = temperatureMap.keys.sorted()
            // The neighbours are the nearest keys strictly below and above the truncated value,
            // for example 22 and 26 for 25.9.
            val lowerTemp = sortedKeys.filter { it < temperatureInt }.maxOrNull() ?: 30
            val upperTemp = sortedKeys.filter { it > temperatureInt }.minOrNull() ?: -30

            val lowerCoefficient = temperatureMap[lowerTemp] ?: 0.0
            val upperCoefficient = temperatureMap[upperTemp] ?: 0.0

            // Линейная интерполяция
            val fraction = (temperature - lowerTemp) / (upperTemp - lowerTemp)
            // The fraction uses the untruncated temperature: 25.9 gives (25.9 - 22) / 4 = 0.975,
            // which yields a coefficient of about 0.99690, between 0.99483 and 0.99695.
            val interpolatedCoeff = (1 - fraction) * lowerCoefficient + fraction * upperCoefficient
            return interpolatedCoeff
        }
    }

}
