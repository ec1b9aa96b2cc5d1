/*
 * Base bottom sheet dialog that subclasses extend by implementing actionEvent. It forces the sheet
 * fully expanded once shown and makes both the window and the sheet's parent transparent. On every
 * resume it rebuilds the VibrationManager and sizes the window from a dimension resource.
 * findInput is a helper for reaching the first text field inside a view tree.
 */
package com.jalbevan.limpoffals.app.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import com.jalbevan.limpoffals.app.util.VibrationManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.owl93.dpb.R
import java.util.Objects

abstract class BaseDialog : BottomSheetDialogFragment() {
    abstract fun actionEvent()

    /**
     * Depth-first search in child order: a nested group is searched completely before its later
     * siblings, so the first EditText in layout order wins; returns null when the tree has none.
     */
    fun findInput(np: ViewGroup): EditText? {
        val childCount = np.childCount
        for (i in 0 until childCount) {
            val nextChild = np.getChildAt(i)
            if (nextChild is ViewGroup) {
                val found = findInput(nextChild)
                if (found != null) {
                    return found
                }
            } else if (nextChild is EditText) {
                return nextChild
            }
        }
        return null
    }

    override fun getTheme(): Int {
        return com.jalbevan.limpoffals.R.style.AppBottomSheetDialogTheme
    }

    /**
     * Window.requestFeature only takes effect before content is set on the window, so this must
     * run early; a missing dialog or window makes it do nothing.
     */
    fun initDialog() {
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (Objects.requireNonNull(
            if (view != null) requireView().parent else null
        ) as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null) {
            // Runs when the dialog is shown, looks up the sheet view and expands it; if the view
            // is not found, the state is left unchanged.
            dialog.setOnShowListener { d: DialogInterface ->
                val bsd = Objects.requireNonNull(d) as BottomSheetDialog
                val sheet = bsd.findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from(
                                sheet
                        )
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    lateinit var vibrationManager: VibrationManager

    override fun onResume() {
        super.onResume()
        vibrationManager= VibrationManager(requireContext())
        // A positive dimension gives a fixed width, such as 600 px; zero falls back to full width.
        // Height is always full, and dialog!! throws if the fragment has no dialog.
        val bottomSheetWidth = requireContext().resources
            .getDimensionPixelSize(com.jalbevan.limpoffals.R.dimen.bottom_sheet_width)
        val width = if (bottomSheetWidth > 0) bottomSheetWidth else ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
