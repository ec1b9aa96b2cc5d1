/*
 * Shows the saved reports in a list whose layout depends on the device type and orientation, and
 * lets the user sort them or open one. The demo flag from getHelp("IS_DEMO") goes to the view
 * model before initRv runs, because fetchReports reads that flag to choose which reports to load.
 * The toolbar's left action pops the back stack, and its right action opens a popup that sorts the
 * adapter in place. Tapping a report navigates to its detail screen with a shared-element
 * transition, and the first frame's transition is held until the list is about to draw.
 */
package com.jalbevan.limpoffals.app.ui.reports

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.reports.ReportAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.base.BaseFragment.DeviceType
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.databinding.FragmentReportsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportsFragment : BaseFragment<FragmentReportsBinding>() {

    private val viewModel: ReportsViewModel by viewModel()
    /**
     * Kept as a field so the sort menu can reorder the list later; it stays null until initRv
     * runs, so a sort picked before then does nothing through the safe calls.
     */
    private var adapter: ReportAdapter? = null
    override fun getViewBinding() = FragmentReportsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val help = getHelp("IS_DEMO")
        // Must run before initRv, since fetchReports there uses this flag to choose demo or real
        // reports.
        this.viewModel.setDemoMode(help)
        binding.fixToolBar.showDemo(help)
        initListener()
        initRv()
        // The enter transition waits for the list's first pre-draw, so the shared-element views
        // exist before the animation starts.
        postponeEnterTransition()
        binding.reports.doOnPreDraw { startPostponedEnterTransition() }

    }

    private fun initRv() {
        val device = this@ReportsFragment.requireContext()
        val type = getDeviceType(device)
        Log.d("ReportsFragment", "alSensors: $type")
        // Tags the name and main views with per-report transition names; for id "7" they become
        // "name_7" and "main_7", and the detail screen must use the same names for the shared
        // elements to match.
        val onClick = ReportAdapter.OnClickListener { data, nameView, imageView, mainView ->
            val options = FragmentNavigatorExtras(
                nameView to "name_${data.id}",
                mainView to "main_${data.id}"
            )
            val direction = ReportsFragmentDirections.actionReportsToReportDetail(data.id)
            // Navigation only happens inside the callback given to close2, not straight away.
            binding.fixToolBar.close2{
                findNavController().navigate(direction, options)
            }
        }
        val listSensors = viewModel.fetchReports()
        // On an empty result the list is hidden and the empty view shown, but the adapter is still
        // attached below, so later sorting works on an empty list.
        if (listSensors.isEmpty()) {
            binding.reports.hide()
            binding.emptyReports.show()
        } else {
            binding.reports.show()
            binding.emptyReports.hide()
        }
        adapter = ReportAdapter(listSensors, onClick)
        binding.reports.layoutManager = getLinerLayout()
        binding.reports.adapter = adapter

    }

    private fun getLinerLayout(): LinearLayoutManager {
        val context = requireContext()
        // Phones held upright get one column, phones held sideways and small tablets get 2, and
        // large tablets get 3; GridLayoutManager extends LinearLayoutManager, so every branch fits
        // the return type.
        return when (getDeviceType(context)) {
            DeviceType.PHONE_VERTICAL -> {
                LinearLayoutManager(context)
            }
            DeviceType.PHONE_HORIZONTAL -> {
                // Use grid layout with more columns for horizontal orientation
                GridLayoutManager(context, 2)
            }
            DeviceType.SMALL_TABLET_VERTICAL, DeviceType.SMALL_TABLET_HORIZONTAL -> {
                GridLayoutManager(context, 2)
            }
            DeviceType.LARGE_TABLET_VERTICAL, DeviceType.LARGE_TABLET_HORIZONTAL -> {
                GridLayoutManager(context, 3)
            }
        }
    }

    private fun initListener() {
        // The optional action is matched but has no effect.
        binding.fixToolBar.event = {
            when (it) {
                is EventToolBar.OnLeftAction -> {
                    findNavController().popBackStack()
                }
                is EventToolBar.OnOptionalAction -> {

                }
                is EventToolBar.OnRightAction -> {
                    val alertButton = binding.fixToolBar.binding.rightBtn
                    popupSortMenu(alertButton)
                }

            }
        }

    }


    @SuppressLint("RestrictedApi")
    private fun popupSortMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.reports_sort_menu)
        popupMenu.setForceShowIcon(true)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.ascending -> {
                    adapter?.sortAscending()
                }
                R.id.descending -> {
                    adapter?.sortDescending()
                }

            }
            // Returning true marks every menu click as handled, including ids that match neither
            // sort option.
            true
        }
        popupMenu.show()
    }

}
