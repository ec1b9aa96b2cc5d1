/*
 * Shows the detail screen for one report, whose id comes from the navigation arguments. The view
 * model supplies the report, which fills the header text, the load percentage and the progress
 * bar. The report type picks the list layout. MANUAL shows the axle list of the last entry at
 * once. BACKGROUND shows the main list, and tapping a row swaps in that row's axle list with a
 * fade. The isNested flag is set by that swap and read by the back-press callback registered in
 * onAttach, so a back press first returns to the main list before it leaves the screen.
 */
package com.jalbevan.limpoffals.app.ui.reports

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.reports.ReportAxleAdapter
import com.jalbevan.limpoffals.app.adapters.reports.ReportItemAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.model.DetailReportPresent
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.hideFade
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.adapters.reports.EventReportItem
import com.jalbevan.limpoffals.databinding.FragmentReportDetailBinding
import com.jalbevan.limpoffals.domain.model.report.ReportType
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class ReportDetailFragment : BaseFragment<FragmentReportDetailBinding>() {
    /**
     * Adapter for the nested `reports` list; it stays null until a nested list is built and is
     * replaced on every main-list click.
     */
    private var adapter: ReportAxleAdapter? = null
    private var adapterMain: ReportItemAdapter? = null
    /**
     * True only while a clicked row's axle list is on screen; in MANUAL mode it stays false, so a
     * back press leaves straight away.
     */
    private var isNested = false
    private val viewModel: ReportDetailViewModel by viewModel()
    private val args: ReportDetailFragmentArgs by navArgs()

    override fun getViewBinding(): FragmentReportDetailBinding =
        FragmentReportDetailBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getHelp("IS_DEMO").let { binding.fixToolBar.showDemo(it) }
        initRv()
        initTransition()
        initViewData()
        initListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from creation, so it takes every back press; being registered with the fragment
        // as lifecycle owner ties it to this fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isNested){
                    // Cleared before the fade so the next back press takes the leave branch.
                    isNested = false
                    // The main list fades in only after the nested list has finished its 200 ms
                    // fade out.
                    binding.reports.hideFade(200){
                        binding.reportsMain.showFade(200){

                        }
                    }
                } else {
                    binding.fixToolBar.close2()
                    backAnim()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun initListener() {
        with(binding){
            fixToolBar.event = {
                when(it){
                    is EventToolBar.OnLeftAction -> backAnim()
                    is EventToolBar.OnOptionalAction -> {}
                    is EventToolBar.OnRightAction -> {}
                }
            }
        }
    }

    /**
     * Shared by the toolbar's left action and the back press; it starts a 400 ms slide-out on both
     * lists and pops the back stack without waiting for the animation.
     */
    private fun backAnim(){
        val slideOutAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.nav_slide_out_bottom
        ).apply {
            duration = 400
        }
        with(binding) {
            reports.startAnimation(slideOutAnimation)
            reportsMain.startAnimation(slideOutAnimation)
        }
        findNavController().popBackStack()
    }

    private fun initViewData(){
        val data = viewModel.fetchReports(args.reportId)
        with(binding){
            fixToolBar.setTitle(data.name)
            img.setImageResource(R.drawable.img_truck_2_semitrailer_2)
            name.text = data.vehicle
            address.text = data.address
            cargo.text = data.cargoTitle
            cargoTotalInfo.text = data.totalTitle
            // The same percent drives the label and the bar, e.g. 85 gives "85%" with the bar at
            // 85.
            cargoPercent.text = "${data.percent}%"
            progressBar.progress = data.percent

            // Only values strictly above 100 turn the label and bar red, e.g. 120 turns red while
            // 100 keeps the default colour.
            if (data.percent > 100) {
                cargoPercent.setColor(requireContext(), R.color.red)
                val redColor = ContextCompat.getColor(requireContext(), R.color.red)
                progressBar.progressTintList = ColorStateList.valueOf(redColor)
            }
        }
    }

    private fun initTransition(){
        with(binding){
            // Names are keyed by report id, e.g. "7" gives "name_7" and "main_7", so the move
            // transition pairs views that carry the same names.
            fixToolBar.binding.title.transitionName = "name_${args.reportId}"
            main.transitionName = "main_${args.reportId}"
        }
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // The enter transition waits at most 200 ms before it runs.
        postponeEnterTransition(200, TimeUnit.MILLISECONDS)
    }

    private fun initRv(){
        val data = viewModel.fetchReports(args.reportId)
        // Types other than MANUAL and BACKGROUND leave both lists without an adapter.
        when(data.base.type){
            ReportType.MANUAL -> {
                initNestedRV(data)
            }
            ReportType.BACKGROUND -> {
                initAllRV(data)
            }
            else -> {}
        }
    }

    private fun initNestedRV(reportDetail: DetailReportPresent){
        // Only the last entry's axle list is used; last() throws NoSuchElementException if the
        // report's list is empty.
        adapter = ReportAxleAdapter(reportDetail.list.last().list)

        with(binding){
            reports.layoutManager = LinearLayoutManager(context)
            reports.adapter = adapter
            // This mode has no main list, so the nested one is shown directly.
            reportsMain.hide()
            reports.show()
        }
    }

    private fun initAllRV(reportDetail: DetailReportPresent){
        adapterMain = ReportItemAdapter(reportDetail.list)

        with(binding){
            reportsMain.layoutManager = LinearLayoutManager(context)
            reportsMain.adapter = adapterMain
            adapterMain?.event = {
                when(it){
                    is EventReportItem.OnClick -> {
                        // Set before the swap so a back press fades back to the main list.
                        isNested = true
                        // A fresh adapter is built from the clicked row's own list on each click.
                        adapter = ReportAxleAdapter(it.item.list)
                        binding.reports.layoutManager = LinearLayoutManager(context)
                        binding.reports.adapter = adapter
                        binding.reportsMain.hideFade(200){
                            binding.reports.showFade(200){

                            }
                        }

                    }
                }
            }
        }
    }
}
