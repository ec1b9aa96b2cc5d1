/*
 * Builds and shows confirmation dialogs with EasyDialog.Builder for denied permissions, axis and
 * car deletion, calibration and sensor messages, road-train completion and unsaved settings or
 * reports. Every method follows the same three steps. It builds a dialog requested as
 * non-cancelable, using string and drawable resources or a caller-supplied message, then attaches
 * an EasyDialogClickListener, then shows the dialog on the host fragment's parent fragment
 * manager. A button press dismisses the dialog first and then runs the matching caller lambda;
 * both lambdas default to doing nothing. No state is kept between calls, so each call builds and
 * shows a new, independent dialog.
 */
package com.jalbevan.limpoffals.app.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.ui.custom.EasyDialog
import com.jalbevan.limpoffals.app.ui.custom.EasyDialogClickListener

/**
 * Holds the Context, used only to resolve strings, and the Fragment whose parentFragmentManager
 * hosts each dialog. Both are public, hence the suppressed visibility inspection. No dialog
 * reference is stored, so this class cannot later dismiss or query a dialog it has shown.
 */
@Suppress("MemberVisibilityCanBePrivate")
class BottomSheetBox(
    val context: Context,
    val fragment: Fragment
) {

    /**
     * Dialog for a denied location permission, using the shared permission_ban_app labels with a
     * cancel icon on negative and a settings icon on positive. In every method here, a trailing
     * lambda binds to the last parameter, negative, so pass positive by name when using
     * trailing-lambda syntax.
     */
    fun banLocationPermission(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        // isCancelable(false) asks that the dialog close only through its buttons. Because
        // dismissed() below is empty, any other way of closing would run neither lambda.
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.permission_ban_location_title))
            .message(context.resources.getString(R.string.permission_ban_location_msg))
            .negative(
                context.resources.getString(R.string.permission_ban_app_negative),
                R.drawable.ic_cancel
            )
            .positive(
                context.resources.getString(R.string.permission_ban_app_positive),
                R.drawable.ic_settings
            )
            .build()

        // The listener is attached before show() so it is already in place when the dialog
        // appears. The tag argument is ignored because each dialog gets its own listener object.
        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                // Dismissing before invoking means the dialog is already closing if the callback
                // opens another dialog or navigates away, and it has still been dismissed if the
                // callback throws.
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            // No callback on dismissal; with the default empty lambdas, pressing either button has
            // no effect beyond closing the dialog.
            override fun dismissed() {}

        })

        // parentFragmentManager throws IllegalStateException when the fragment is not associated
        // with a manager, so call this only while the fragment is added. The null tag means the
        // dialog is not registered under any name.
        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Same flow and buttons as banLocationPermission, differing only in the title and message
     * resources. Any change to button behaviour has to be repeated in each copy.
     */
    fun banReadStoragePermission(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.permission_ban_read_storage_title))
            .message(context.resources.getString(R.string.permission_ban_read_storage_msg))
            .negative(
                context.resources.getString(R.string.permission_ban_app_negative),
                R.drawable.ic_cancel
            )
            .positive(
                context.resources.getString(R.string.permission_ban_app_positive),
                R.drawable.ic_settings
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        // Nothing here checks for an already open dialog, so a second call while the first is
        // showing shows another one, each running the lambdas it was given.
        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Same flow as the other permission dialogs, with camera-specific title and message and the
     * shared permission_ban_app button labels.
     */
    fun banCameraPermission(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.permission_ban_camera_title))
            .message(context.resources.getString(R.string.permission_ban_camera_msg))
            .negative(
                context.resources.getString(R.string.permission_ban_app_negative),
                R.drawable.ic_cancel
            )
            .positive(
                context.resources.getString(R.string.permission_ban_app_positive),
                R.drawable.ic_settings
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Confirmation before deleting an axis. The positive button carries the delete icon and the
     * negative the cancel icon, and the deletion itself happens only in whatever the caller passes
     * as positive.
     */
    fun deleteAxisDialog(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        // Title, message and both labels all come from delete_axis_* resources, so wording changes
        // belong in the string files rather than here.
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.delete_axis_title))
            .message(context.resources.getString(R.string.delete_axis_msg))
            .negative(
                context.resources.getString(R.string.delete_axis_negative),
                R.drawable.ic_cancel
            )
            .positive(
                context.resources.getString(R.string.delete_axis_positive),
                R.drawable.ic_delete
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Same shape as deleteAxisDialog but built from delete_car_* resources. Both lambdas default
     * to empty, so a caller that omits positive gets a dialog whose delete button only closes it.
     */
    fun deleteCarDialog(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.delete_car_title))
            .message(context.resources.getString(R.string.delete_car_msg))
            .negative(
                context.resources.getString(R.string.delete_car_negative),
                R.drawable.ic_cancel
            )
            .positive(
                context.resources.getString(R.string.delete_car_positive),
                R.drawable.ic_delete
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Region: Calibration
     */

    fun calibrationErrorEmpty(
        msg: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        // Unlike the permission dialogs, the message is the caller's msg while the title stays
        // fixed. The negative button reuses the shared sw_skip label with a skip icon, and the
        // positive uses an edit icon.
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.calibration_error_1_title))
            .message(msg)
            .negative(context.resources.getString(R.string.sw_skip), R.drawable.ic_skip)
            .positive(
                context.resources.getString(R.string.calibration_error_1_positive),
                R.drawable.ic_edit
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Builds exactly the same dialog as calibrationErrorEmpty, with the same resources, icons and
     * listener. The two differ only in their names, so a change to one must be mirrored to keep
     * them alike.
     */
    fun calibrationErrorLoaded(
        msg: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.calibration_error_1_title))
            .message(msg)
            .negative(context.resources.getString(R.string.sw_skip), R.drawable.ic_skip)
            .positive(
                context.resources.getString(R.string.calibration_error_1_positive),
                R.drawable.ic_edit
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Single-button variant: only a positive button is configured and there is no negative lambda,
     * so the negative handler below only closes the dialog.
     */
    fun calibrationError(
        msg: String,
        positive: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.calibration_error_1_title))
            .message(msg)
            .positive(
                context.resources.getString(R.string.calibration_error_1_positive),
                R.drawable.ic_edit
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            // Present because the interface requires it. If this callback ever fires, the dialog
            // closes and nothing reaches the caller.
            override fun negative(tag: String) {
                dialog.dismiss()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Configures the same single positive button as calibrationError, yet still accepts a negative
     * lambda. That lambda runs only if the listener's negative callback fires; the builder here
     * adds no negative button.
     */
    fun calibrationAxleMsg(
        msg: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.calibration_error_1_title))
            .message(msg)
            .positive(
                context.resources.getString(R.string.calibration_error_1_positive),
                R.drawable.ic_edit
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * The caller's msg appears under a fixed add_sensor title. The negative button shows the later
     * icon and the positive the device icon, each with its add_sensor_error_1 label.
     */
    fun addSensorMsg(
        msg: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.add_sensor_error_1_title))
            .message(msg)
            .negative(
                context.resources.getString(R.string.add_sensor_error_1_negative),
                R.drawable.ic_later
            )
            .positive(
                context.resources.getString(R.string.add_sensor_error_1_positive),
                R.drawable.ic_device_icon
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Overload that takes the message text. Because msg comes first and has no default, a call
     * starting with a String picks this version. A call with no arguments, or with only lambdas,
     * picks the resource-text overload further down.
     */
    fun saveSettingsMsg(
        msg: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        // Uses save_settings_error_1 resources with later and settings icons, separate from the
        // error_3 resources and close and save icons of the other overload.
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.save_settings_error_1_title))
            .message(msg)
            .negative(
                context.resources.getString(R.string.save_settings_error_1_negative),
                R.drawable.ic_later
            )
            .positive(
                context.resources.getString(R.string.save_settings_error_1_positive),
                R.drawable.ic_settings
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Here the negative button carries the settings icon and the positive a done icon, so unlike
     * most dialogs in this class, negative is not paired with a cancel icon.
     */
    fun doneRoadTrainDialog(
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.done_road_train_title))
            .message(context.resources.getString(R.string.done_road_train_msg))
            .negative(
                context.resources.getString(R.string.done_road_train_negative),
                R.drawable.ic_settings
            )
            .positive(
                context.resources.getString(R.string.done_road_train_positive),
                R.drawable.ic_done
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Overload with no msg. Both text and buttons come from save_settings_error_3 resources, with
     * a close icon on negative and a save icon on positive. saveSettingsMsg { } binds its lambda
     * to negative here.
     */
    fun saveSettingsMsg(
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.save_settings_error_3_title))
            .message(context.resources.getString(R.string.save_settings_error_3_msg))
            .negative(
                context.resources.getString(R.string.save_settings_error_3_negative),
                R.drawable.ic_close_2
            )
            .positive(
                context.resources.getString(R.string.save_settings_error_3_positive),
                R.drawable.ic_save
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        dialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Same shape and icons as the resource-text saveSettingsMsg, but built from save_report_error
     * resources. The positive lambda runs on the save button and the negative lambda on the close
     * button.
     */
    fun saveReportMsg(
        positive: () -> Unit = {},
        negative: () -> Unit = {},
    ) {
        val dialog = EasyDialog.Builder()
            .isCancelable(false)
            .title(context.resources.getString(R.string.save_report_error_title))
            .message(context.resources.getString(R.string.save_report_error_msg))
            .negative(
                context.resources.getString(R.string.save_report_error_negative),
                R.drawable.ic_close_2
            )
            .positive(
                context.resources.getString(R.string.save_report_error_positive),
                R.drawable.ic_save
            )
            .build()

        dialog.setEasyListener(object : EasyDialogClickListener {
            override fun positive(tag: String) {
                dialog.dismiss()
                positive.invoke()
            }

            override fun negative(tag: String) {
                dialog.dismiss()
                negative.invoke()
            }

            override fun dismissed() {}

        })

        // As in every method, show() is the last step, after the listener is set. The method
        // returns nothing, so the user's choice reaches the caller only through the lambdas.
        dialog.show(fragment.parentFragmentManager, null)
    }
}
