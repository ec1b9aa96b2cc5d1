/*
 * Screen for exporting the current configuration by sharing it, and for importing one from a file
 * the user picks. Setup reads the navigation arguments, wires the buttons and toolbar, and
 * observes the view model. A shortcut argument can start either action right away. On first visit
 * it shows a two-step tap-target walkthrough. An import passes the picked Uri through
 * ConfigFileManager.processFile into viewModel.saveConfigOnFile. A ConfigDone state then pops the
 * fragment off the back stack.
 */
package com.jalbevan.limpoffals.app.ui.garage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.databinding.FragmentSyncConfigBinding
import com.jalbevan.limpoffals.domain.util.shareConfig.ConfigFileManager
import com.jalbevan.limpoffals.domain.util.shareConfig.InvalidFileExtension
import com.jalbevan.limpoffals.domain.util.shareConfig.NoVehiclesAvailable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SyncConfigFragment :
    BaseFragment<FragmentSyncConfigBinding>() {

    private val TAG = this::class.simpleName

    private val viewModel: SyncConfigViewModel by viewModel()
    private val args: SyncConfigFragmentArgs by navArgs()
    private val fileProcessor: ConfigFileManager by inject()


    override fun getViewBinding() = FragmentSyncConfigBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments(savedInstanceState)
        initListener()
        initObserver()

        // The help flag is only set inside the second target's callback, so the walkthrough
        // appears again until both targets have finished.
        if (!getHelp("SYNC_HELP")) {
            showTapTarget(
                binding.uploadImg,
                getString(R.string.tap_target_sync_upload_title),
                getString(R.string.tap_target_sync_upload_msg)
            ) {
                showTapTarget(
                    binding.downloadImg,
                    getString(R.string.tap_target_sync_download_title),
                    getString(R.string.tap_target_sync_download_msg)
                ) {
                    setHelp("SYNC_HELP")
                }
            }
        }
    }

    private fun initArguments(savedInstanceState: Bundle?) {

        // The demo flag is copied into the view model before the toolbar reads it back, so both
        // show the same mode.
        viewModel.demoMode = args.isDemo
        binding.fixToolBar.showDemo(viewModel.demoMode)

        // Shortcuts case: navigate user
        if (savedInstanceState == null) {
            // The null check keeps a recreated fragment, such as after rotation, from firing the
            // shortcut again; any other value, including the default empty string, does nothing.
            if (args.shortcut == "export") uploadAction()
            else if (args.shortcut == "import") toFileManager()
        }
    }

    private fun initListener() {

        binding.uploadBtn.setOnClickListener {
            uploadAction()
        }

        binding.downloadBtn.setOnClickListener {
            toFileManager()
        }

        // Only the left toolbar action is handled; every other event is ignored.
        binding.fixToolBar.event = {
            if (it is EventToolBar.OnLeftAction)
                findNavController().popBackStack()
        }
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed; DefaultState needs no reaction.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SyncConfigState.ConfigDone -> {
                    findNavController().popBackStack()
                }
                is SyncConfigState.DefaultState -> {
                }
            }
        }
    }


    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires.
     */
    private val fileChooserActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker or a result without a Uri is silently ignored.
            result.data?.data?.let { openFile(it) }
        }
    }

    private fun openFile(uri: Uri) {
        try {
            val config = fileProcessor.processFile(requireContext(), uri)
            viewModel.saveConfigOnFile(config)
        } catch (exception: InvalidFileExtension) {
            shortToast(exception.message ?: "")
        }
    }

    private fun uploadAction() {
        viewModel.getConfig().also {
            try {
                // The stamp is the current day as day.month.four-digit year; a missing vehicle
                // list becomes a toast instead of a share.
                fileProcessor.shareConfig(requireContext(), it, getCurrentTimeStamp())
            } catch (exception: NoVehiclesAvailable) {
                shortToast(exception.message ?: "")
            }
        }
    }

    private fun toFileManager() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Accepting any MIME type leaves the extension check entirely to processFile.
        intent.type = "*/*"

        val chooseFile = Intent.createChooser(intent, "firmware")
        fileChooserActivityResult.launch(chooseFile)
    }

    private fun getCurrentTimeStamp() =
        SimpleDateFormat(
            "dd.MM.yyyy", Locale.getDefault()
        ).format(
            Date()
        )
}
