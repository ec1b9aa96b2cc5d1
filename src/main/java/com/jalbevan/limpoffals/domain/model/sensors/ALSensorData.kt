/*
 * Holds one parsed frame: battery, raw and corrected pressure, case temperature, id and role.
 * toString leaves out pressureCor.
 */
package com.jalbevan.limpoffals.domain.model.sensors

class ALSensorData() : SensorData {

    var battery: Short = 0              //уровень батареи
    var pressure: Float = 0.0f              //Давление
    var pressureCor: Float = 0.0f        //Корректированное давление
    var temperature: Float = 0.0f        //Температура корпуса
    /**
     * The placeholder id and the SLAVE role stay until parsing sets them.
     */
    var id:String = "000000"
    var role: SensorRole = SensorRole.SLAVE

    override fun toString(): String {
        return  "   id: $id\n" +
                "   role: $role\n" +
                "   battery: $battery\n" +
                "   pressure: $pressure\n" +
                "   temperature: $temperature"
    }
}
