/*
 * Shows a setup-wizard completion screen by inflating its generated view binding and handing it to
 * BaseFragment through getViewBinding.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.done

import android.os.Bundle
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.databinding.FragmentDoneSettingBinding

class DoneSettingFragment:BaseFragment<FragmentDoneSettingBinding>() {
    override fun getViewBinding(): FragmentDoneSettingBinding {
        // Inflates with no parent container, so the layout's root is not attached to or sized
        // against any parent here.
        return FragmentDoneSettingBinding.inflate(layoutInflater)
    }

    /**
     * Adds no setup of its own beyond the superclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
