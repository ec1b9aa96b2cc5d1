/*
 * Turns setup-wizard input into a VerifierResult: each public method runs its checks in a fixed
 * order and returns a Failure carrying a localized message for the first check that trips, or
 * Success when none do. Messages are built from string resources read through the held Context, so
 * results are ready to show to the user. The list-based checks treat any non-empty list as a
 * failure and write its entries into the message, using two private helpers that share one layout.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.jalbevan.limpoffals.domain.util

import android.content.Context
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

/**
 * Holds only the Context used to resolve string resources; every message is fetched when a check
 * fails, so it follows the current locale.
 */
class SetupWizardVerifier(val context: Context) {

    /**
     * Checks a vehicle's name, description, vehicle class and axle count in that order and stops
     * at the first miss. Name and description failures pass false as the second Failure argument,
     * while the class and axle failures leave it at its default.
     */
    fun verifierVehicle(
        name: String,
        description: String,
        typeTrailer: VehicleClass,
        axleCountTrailer: Int
    ): VerifierResult {

        if (name.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_name), false)
        }
        if (description.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_description), false)
        }
        if (typeTrailer == VehicleClass.EMPTY) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_type))
        }
        // Only a count of exactly zero fails here.
        if (axleCountTrailer == 0) {
            return VerifierResult.Failure(context.getString(R.string.empty_car_axis))
        }

        return VerifierResult.Success()
    }

    /**
     * Name-and-description overload. Unlike the four-argument version, both of its failures leave
     * the second Failure argument at its default.
     */
    fun verifierVehicle(
        name: String,
        description: String
    ): VerifierResult {

        if (name.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_name))
        }
        if (description.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_description))
        }

        return VerifierResult.Success()
    }

    /**
     * Trailer form of the four-argument vehicle check: name, description, trailer class, then axle
     * count, with the same false flag on the first two failures. The description and axle failures
     * reuse the car messages.
     */
    fun verifierTrailer(
        name: String,
        description: String,
        typeTrailer: TrailerClass,
        axleCountTrailer: Int
    ): VerifierResult {

        if (name.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_trailer_name), false)
        }
        if (description.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_description), false)
        }
        if (typeTrailer == TrailerClass.EMPTY) {

            return VerifierResult.Failure(context.getString(R.string.empty_trailer_type))
        }
        if (axleCountTrailer == 0) {
            return VerifierResult.Failure(context.getString(R.string.empty_car_axis))
        }

        return VerifierResult.Success()
    }

    /**
     * Trailer overload that checks only the name, then the description; its failures keep the
     * default second argument.
     */
    fun verifierTrailer(
        name: String,
        description: String
    ): VerifierResult {

        if (name.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_trailer_name))
        }
        if (description.isEmpty()) {

            return VerifierResult.Failure(context.getString(R.string.empty_car_description))
        }

        return VerifierResult.Success()
    }


    /**
     * Callers pass the circuits that need reporting, so an empty list means success and any entry
     * means failure. Each entry adds the second value of its getCircuitTile() pair. For two
     * entries whose values are 1 and 3, the list text reads "<axis> 1.  <axis> 3. ", with the
     * prefix before the first and the separator between them. That text fills the format slot of
     * add_sensor_error_1_msg.
     */
    fun verifierSensor(sensors: List<AxleCircuit>): VerifierResult {
        if (sensors.isNotEmpty()) {

            val textDuplicate = sensors.joinToString(
                prefix = context.getText(R.string.axis).toString() + " ",
                separator = " " + context.getText(R.string.axis) + " "
            ) {
                "${it.getCircuitTile().second}. "
            }
            val textMsg: String =
                String.format(context.getString(R.string.add_sensor_error_1_msg), textDuplicate)

            return VerifierResult.Failure(error = textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Fails if any garage item has an empty vehicle name or description. The message is fixed, so
     * it does not say which item failed, and filter scans the whole list even after a match.
     */
    fun verifierTrailersData(
        list: ArrayList<GarageListItem>
    ): VerifierResult {

        if (list.filter { it.vehicleName == "" || it.vehicleDescription == "" }.isNotEmpty()) {

            val textMsg: String = context.getString(R.string.save_settings_error_2_msg)

            return VerifierResult.Failure(error = textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Same layout as verifierSensor, but it labels each entry with its num field and uses the
     * save_settings_error_1_msg template.
     */
    fun verifierCircuit(sensors: List<CircuitListItem>): VerifierResult {
        if (sensors.isNotEmpty()) {

            val textDuplicate = sensors.joinToString(
                prefix = context.getText(R.string.axis).toString() + " ",
                separator = " " + context.getText(R.string.axis) + " "
            ) {
                "${it.num}. "
            }
            val textMsg: String =
                String.format(context.getString(R.string.save_settings_error_1_msg), textDuplicate)

            return VerifierResult.Failure(error = textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Axles are checked before circuits, so when both lists have entries only the axles appear in
     * the message. Success needs both lists to be empty.
     */
    fun verifierEmptyCalibration(
        axles: List<Axle>,
        circuits: List<AxleCircuit>
    ): VerifierResult {

        if (axles.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_2),
                    getMsgCalibration(axles)
                )

            return VerifierResult.Failure(textMsg)
        }
        if (circuits.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_4),
                    getMsgCalibration2(circuits)
                )

            return VerifierResult.Failure(textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Reports the first non-empty list in this order: axles, circuits, then circuits with pressure
     * errors. Each list has its own message template.
     */
    fun verifierLoadCalibration(
        axles: List<Axle>,
        circuits: List<AxleCircuit>,
        circuitErrorPressure: List<AxleCircuit>
    ): VerifierResult {

        if (axles.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_5),
                    getMsgCalibration(axles)
                )

            return VerifierResult.Failure(textMsg)
        }
        if (circuits.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_4),
                    getMsgCalibration2(circuits)
                )

            return VerifierResult.Failure(textMsg)
        }
        if (circuitErrorPressure.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_3),
                    getMsgCalibration2(circuitErrorPressure)
                )

            return VerifierResult.Failure(textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Same order as verifierEmptyCalibration, but an axle failure returns a fixed message without
     * listing the axles. Circuit failures still list their numbers.
     */
    fun verifierEmptyCalibration2(
        axles: List<Axle>,
        circuits: List<AxleCircuit>
    ): VerifierResult {

        if (axles.isNotEmpty()) {
            val textMsg: String =
                context.getString(R.string.calibration_empty_msg_verify)

            return VerifierResult.Failure(textMsg)
        }
        if (circuits.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_4),
                    getMsgCalibration2(circuits)
                )

            return VerifierResult.Failure(textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Load-calibration form of the fixed-message variant. Axles give a fixed message, while
     * circuits and pressure-error circuits are listed by num under their own templates.
     */
    fun verifierLoadCalibration2(
        axles: List<Axle>,
        circuits: List<AxleCircuit>,
        circuitErrorPressure: List<AxleCircuit>
    ): VerifierResult {

        if (axles.isNotEmpty()) {
            val textMsg: String =
                context.getString(R.string.calibration_load_msg_verify)

            return VerifierResult.Failure(textMsg)
        }
        if (circuits.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_4),
                    getMsgCalibration2(circuits)
                )

            return VerifierResult.Failure(textMsg)
        }
        if (circuitErrorPressure.isNotEmpty()) {
            val textMsg: String =
                String.format(
                    context.getString(R.string.calibration_msg_3),
                    getMsgCalibration2(circuitErrorPressure)
                )

            return VerifierResult.Failure(textMsg)
        }

        return VerifierResult.Success()
    }

    /**
     * Fails for an empty list or a single entry; two or more trailers pass. The size is the only
     * thing checked.
     */
    fun verifierRoadTrainSize(
        sensors: List<TrailerTransport>
    ): VerifierResult {

        if (sensors.size < 2) {

            val textMsg: String = context.getString(R.string.road_train_error)

            return VerifierResult.Failure(error = textMsg)
        }

        return VerifierResult.Success()
    }


    /**
     * Writes each axle's num using the same prefix and separator layout as the sensor and circuit
     * messages. For axles numbered 2 and 4 it gives "<axis> 2.  <axis> 4. ".
     */
    private fun getMsgCalibration(errorList: List<Axle>): String {
        return errorList.joinToString(
            prefix = context.getText(R.string.axis).toString() + " ",
            separator = " " + context.getText(R.string.axis) + " "
        ) {
            "${it.num}. "
        }
    }

    /**
     * Same text as getMsgCalibration, taking AxleCircuit items and reading their num field.
     */
    private fun getMsgCalibration2(errorList: List<AxleCircuit>): String {
        return errorList.joinToString(
            prefix = context.getText(R.string.axis).toString() + " ",
            separator = " " + context.getText(R.string.axis) + " "
        ) {
            "${it.num}. "
        }
    }


    /**
     * Branches are tested top to bottom. A Truck passes only when it has at least one trailer, and
     * a Van always passes. SemiTrailer, VanTrailer and every other type fail with the same
     * empty-trailers message.
     */
    fun verifierEmptyTrailers(vehicle: CommercialVehicles): VerifierResult {
        return when (vehicle) {
            is Truck -> {
                if (vehicle.trailers.isNotEmpty()) {
                    VerifierResult.Success()
                } else {
                    VerifierResult.Failure(
                        error = context.getString(R.string.empty_trailers_calibration_msg)
                    )
                }
            }

            is Van -> VerifierResult.Success()

            is SemiTrailer, is VanTrailer -> {
                VerifierResult.Failure(
                    error = context.getString(R.string.empty_trailers_calibration_msg)
                )
            }

            else -> {
                VerifierResult.Failure(
                    error = context.getString(R.string.empty_trailers_calibration_msg)
                )
            }
        }
    }

    /**
     * A VehicleTransport passes only when maxCargoWeight is above zero, so zero or a negative
     * value fails. Trailers and all other types pass without any check.
     */
    fun verifierNewCalibration(vehicle: CommercialVehicles): VerifierResult {
        return when (vehicle) {
            is VehicleTransport -> {
                if (vehicle.maxCargoWeight > 0) {
                    VerifierResult.Success()
                } else {
                    VerifierResult.Failure(
                        error = context.getString(R.string.empty_max_cargo_weight_msg)
                    )
                }
            }

            is TrailerTransport -> {
                VerifierResult.Success()
            }

            else -> {
                VerifierResult.Success()
            }
        }
    }

    /**
     * Same branching as verifierNewCalibration, but it tests cargoWeightCalibrated instead of the
     * maximum cargo weight. A value of zero or below fails.
     */
    fun verifierNewCalibration2(vehicle: CommercialVehicles): VerifierResult {
        return when (vehicle) {
            is VehicleTransport -> {
                if (vehicle.cargoWeightCalibrated > 0) {
                    VerifierResult.Success()
                } else {
                    VerifierResult.Failure(
                        error = context.getString(R.string.empty_cargo_eight_calibrated_msg)
                    )
                }
            }

            is TrailerTransport -> {
                VerifierResult.Success()
            }

            else -> {
                VerifierResult.Success()
            }
        }
    }


}
