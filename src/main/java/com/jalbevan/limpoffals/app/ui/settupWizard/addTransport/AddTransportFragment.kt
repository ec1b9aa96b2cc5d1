/*
 * Lets the user pick one of three transport types in the setup wizard and stores the choice in a
 * view model shared through Koin's sharedViewModel. Each click handler checks its own button,
 * clears the other two, then plays a bounce animation, vibrates and passes the matching
 * TransportType to the view model. helpView shows a one-time tap-target hint on the first button.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addTransport

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.databinding.FragmentAddTransportBinding
import com.jalbevan.limpoffals.domain.model.transport.TransportType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddTransportFragment : BaseFragment<FragmentAddTransportBinding>() {

    private val viewModel: SetupWizardViewModel by sharedViewModel()

    override fun getViewBinding() = FragmentAddTransportBinding.inflate(layoutInflater)

    /**
     * setOnClickListener replaces any earlier listener, so attaching on every resume does not
     * stack handlers.
     */
    override fun onResume() {
        super.onResume()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            // All three buttons are set explicitly, so exactly one stays checked whatever the
            // previous state was.
            transport1.setOnClickListener {
                transport1.isChecked = true
                transport2.isChecked = false
                transport3.isChecked = false
                transportTypeAction(transport1, TransportType.VEHICLE)
            }
            transport2.setOnClickListener {
                transport1.isChecked = false
                transport2.isChecked = true
                transport3.isChecked = false
                transportTypeAction(transport2, TransportType.TRAILER)
            }
            transport3.setOnClickListener {
                transport1.isChecked = false
                transport2.isChecked = false
                transport3.isChecked = true
                transportTypeAction(transport3, TransportType.ROAD_TRAIN)
            }
        }
    }

    private fun transportTypeAction(radio: RadioButton, type: TransportType) {
        val animation: Animation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce_2)
        vibrationManager.vibrate(50L)
        radio.startAnimation(animation)
        viewModel.setTransportType(type)
    }

    /**
     * The hint appears only while getHelp returns false for this key, and its callback passes the
     * same key to setHelp.
     */
    fun helpView() {
        if (!getHelp("ADD_TRANSPORT_HELP")) {
            showTapTarget(
                binding.transport1,
                getString(R.string.tap_target_transport_title),
                getString(R.string.tap_target_transport_msg),
                70
            ) {
                setHelp("ADD_TRANSPORT_HELP")
            }
        }
    }

}
