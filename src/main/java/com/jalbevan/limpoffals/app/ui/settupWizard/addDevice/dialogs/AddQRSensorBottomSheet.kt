/*
 * Shows a full-screen camera dialog that reads one code, checks that it is a sensor label of the
 * expected role, and turns it into an ALSensor for the given circuit item. onCreateView inflates
 * the layout, wires the two buttons and builds the scanner; onResume starts the preview and
 * onPause releases it. Every path closes the dialog. The close button, the scan button and a
 * matching scan report through the event callback, while a wrong or unreadable code only shows a
 * toast. Decoded text is first checked by checkRole, then parsed by parseQr, which rebuilds the ID
 * bytes and passes them through parseID2.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.util.print
import com.jalbevan.limpoffals.databinding.DialogQrScannerBinding
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * axle is handed back whole in OnBt and by id in OnLink; role is the only role a scanned label may
 * carry to be accepted.
 */
class AddQRSensorBottomSheet(
    val axle: CircuitListItem = CircuitListItem(),
    val role: SensorRole = SensorRole.SLAVE
) : DialogFragment() {

    private var _binding: DialogQrScannerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var codeScanner: CodeScanner


    /**
     * Set by the host before showing; when it is null, every path still closes the sheet but
     * nothing is reported.
     */
    var event: ((EventScan) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the custom full-screen dialog theme
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // A sheet that the system rebuilds has lost its circuit and its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            _binding= DialogQrScannerBinding.inflate(inflater, container, false)
        initListener()
        initScanner()

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    private fun initListener() {
        binding.closeBtn.setOnClickListener {
            dismiss()
            event?.invoke(EventScan.OnClose())

        }

        binding.scanBtn.setOnClickListener {
            dismiss()
            event?.invoke(EventScan.OnBt(axle))
        }
    }

    private fun initScanner() {


        codeScanner = CodeScanner(requireContext(), binding.scannerView).apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE
            // SINGLE stops decoding after one result; tapping the scanner view calls startPreview
            // to scan again.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false

            decodeCallback = DecodeCallback { result ->
                requireActivity().runOnUiThread {


                    val roleSensor=checkRole(result.text)
                    Log.d("AddQRSensorBottomSheet","it.text ${result.text}")
                    Log.d("AddQRSensorBottomSheet","roleSensor ${roleSensor?.name} role ${role.name}")
                    // A null roleSensor means the code is not a sensor label. It never equals
                    // role, so it takes the toast branch, the same as a master/slave mismatch.
                    if (role == roleSensor) {
                        // checkRole has just passed the same split and checks, so parseQr does not
                        // reach its empty fallback here.
                        val sensor = parseQr(result.text)

                        dismiss()

                        event?.invoke(EventScan.OnLink(axle.id, sensor))
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getText(R.string.master_slave_sensor_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()



                    }


                }
            }

            errorCallback = ErrorCallback { error ->
                requireActivity().runOnUiThread {
                    Toast.makeText(
                        requireContext(),
                        "Camera initialization error: ${error.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        binding.scannerView.setOnClickListener {
            codeScanner.startPreview()
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        if (binding.scannerView.visibility == View.VISIBLE) {
            // Pairs with startPreview in onResume, so the camera is released whenever the sheet
            // leaves the foreground.
            codeScanner.releaseResources()
        }
        super.onPause()
    }

    private fun parseQr(qrCode: String): ALSensor {

        // Fields are split on single spaces, so a doubled space adds an empty field and the size
        // check rejects the code.
        val sepStr = qrCode.split(" ")
        if (sepStr.size != 4 || !isValidHexId(sepStr[0])) {
            return ALSensor("", "")
        }

        val sensor = ALSensor(sepStr[1], sepStr[2])

        val idSens = hexStringToByteArray(sepStr[0])
        sensor.idSensor = parseID2(idSens)
        // The !! holds because this code has already passed the same checks that make checkRole
        // return non-null.
        sensor.role = checkRole(qrCode)!!

        return sensor

    }


    private fun checkRole(qrCode: String): SensorRole? {
        // A code that is not a sensor label (four fields, a valid hex ID) has no role, so it is
        // refused like a wrong role. A fourth field that is empty counts as SLAVE.
        val sepStr = qrCode.split(" ")
        if (sepStr.size != 4 || !isValidHexId(sepStr[0])) {
            return null
        }

        return sepStr[3].firstOrNull()?.let { SensorRole.fromString(it) } ?: SensorRole.SLAVE

    }

    private fun isValidHexId(hex: String): Boolean =
        hex.length >= 8 && hex.length % 2 == 0 && hex.all { Character.digit(it, 16) >= 0 }

    private fun hexStringToByteArray(hexString: String): ByteArray {
        val byteArray = ByteArray(hexString.length / 2)
        for (i in hexString.indices step 2) {
            val hexPair = hexString.substring(i, i + 2)
            // Each pair is read as 0..255 and narrowed to a signed byte, so "FF" becomes -1.
            // isValidHexId guarantees an even length, so substring never runs past the end.
            byteArray[i / 2] = hexPair.toInt(16).toByte()
        }
        return byteArray
    }


    // Derives the printable sensor ID from the first four bytes of the QR code's hex field
    private fun parseID2(source: ByteArray): String {
        // isValidHexId requires at least eight hex digits, so source has at least four bytes; any
        // bytes after the fourth are ignored.
        val macInt = ByteBuffer.wrap(source.copyOfRange(0, 4)).order(ByteOrder.BIG_ENDIAN).int

        val mac = macInt
        val macInvert = macInt.inv()

        // Kotlin infix operators share one precedence and group left to right, so this reads as
        // ((A or B) shl 16 or C) shl 8 or D. B is shifted out, and the resulting bytes are the
        // inverted second byte, zero, the third byte and the fourth byte. Example: 12 34 56 78
        // gives CB 00 56 78.
        val checksum =
            ((macInvert shr 16) and 0xFF) or (((macInvert shr 24) and 0xFF) shl 24) shl 16 or
                    ((mac shr 8) and 0xFF) shl 8 or (mac and 0xFF)

        // The checksum is written back big-endian so the bytes keep that order before the print
        // extension is applied.
        return ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(checksum).array()
            .print()

    }



}
