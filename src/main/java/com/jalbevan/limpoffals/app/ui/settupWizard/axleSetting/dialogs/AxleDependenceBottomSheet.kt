/*
 * Shows the other axle circuits as a checklist in a bottom sheet and merges the checked ones into
 * the current circuit when the user leaves. The view model is shared with the host, so the list
 * comes from it and the merge goes back to it. The back control slides in on creation. Tapping it
 * plays a slide-out animation, and only when that ends does the sheet call unionCircuit and goBack
 * inside withEditBottomSheet.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.DependAxleAdapter
import com.jalbevan.limpoffals.app.base.BaseBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS.withEditBottomSheet
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogAxleDependenceBinding

class AxleDependenceBottomSheet : BaseBottomSheet() {
    private val viewModel: AxleSettingViewModel by sharedViewModel()
    private var _binding: DialogAxleDependenceBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    var adapter: DependAxleAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogAxleDependenceBinding.inflate(inflater, container, false)
        // Inflation must come first because all three init steps read binding.
        initListener()
        initRv()
        initView()
        return binding.root
    }

    private fun initView() {
        val sl = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_left_to_ight)
        binding.left.startAnimation(sl)
    }

    private fun initListener() {
        // Loaded once per view and reused by every click.
        val sr = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_out_right_to_left)
        binding.left.setOnClickListener {
            backAction(sr)
        }

    }

    private fun backAction(sr: Animation) {
        binding.left.startAnimationWithListener(sr) {
            onEnd {
                withEditBottomSheet {
                    // The non-null assertion relies on initRv having set adapter in onCreateView
                    // before any click can arrive.
                    viewModel.unionCircuit(adapter!!.getChecked())
                    goBack()
                }
            }
        }
    }

    private fun initRv() {
        viewModel.getOtherIds()
        adapter = DependAxleAdapter(requireContext(), viewModel.getOtherIds())
        binding.axisList.layoutManager = LinearLayoutManager(context)
        binding.axisList.adapter = adapter
    }
}
