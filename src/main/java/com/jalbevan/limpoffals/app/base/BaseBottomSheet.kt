/*
 * Base bottom sheet fragment that opens already expanded, skips the collapsed state, uses one
 * fixed style, and gives subclasses a VibrationManager built on each resume.
 */
package com.jalbevan.limpoffals.app.base

import android.app.Dialog
import android.os.Bundle
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.VibrationManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheet: BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
            if (dialog is BottomSheetDialog) {
                val behavior = dialog.behavior
                behavior.setSkipCollapsed(true)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.bottom_sheet_main2
    }

    /**
     * Only assigned in onResume, so reading it before the first resume throws
     * UninitializedPropertyAccessException; each later resume replaces the instance.
     */
    lateinit var vibrationManager: VibrationManager

    override fun onResume() {
        super.onResume()
        vibrationManager= VibrationManager(requireContext())
    }
}
