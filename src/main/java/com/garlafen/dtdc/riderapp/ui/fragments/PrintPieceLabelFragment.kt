/*
 * Shows one consignment from a pickup task and prints piece-level labels for a chosen range of its
 * pieces. handleArguments must run before showCnDetails, because showCnDetails looks up the
 * consignment using the task and CN number read from the arguments. Tapping print opens a series
 * dialog, and its result comes back through onActivityResult. From there the flow goes to the
 * Bluetooth permission check, then to the saved printer settings or a device picker.
 * printAfterPrinterSelected then hands a PrintLabelModel to RoutingLabelViewModel, whose state
 * observer hides the loader and toasts the outcome.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentPrintPieceLabelBinding
import com.garlafen.dtdc.riderapp.features.print_label.RoutingLabelState
import com.garlafen.dtdc.riderapp.features.print_label.RoutingLabelViewModel
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PrintLabelModel
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.SelectBluetoothDeviceDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.SelectSeriesDialog
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.convertToDateString
import com.garlafen.dtdc.riderapp.utils.getPrintableAddress
import com.garlafen.dtdc.riderapp.utils.launchAppSettingScreen
import com.garlafen.dtdc.riderapp.utils.setTextAndHideIfEmpty
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintPieceLabelFragment : RiderFragment() {

    /* ----------------------------------------------------
     * Lateinit vars
    ---------------------------------------------------- */
    private lateinit var mBinding: FragmentPrintPieceLabelBinding
    /**
     * Registered in onViewCreated and launched only from checkBluetoothPermission when a runtime
     * Bluetooth permission is missing.
     */
    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>

    /* ----------------------------------------------------
     * vars
    ---------------------------------------------------- */
    private var taskListData: PickupTask? = null
    /**
     * Matched against each consignment's reference_number in showCnDetails; it becomes an empty
     * string when the argument is absent.
     */
    private var cnNo: String? = null
    /**
     * Stays null when no consignment matches cnNo, and then the print tap opens no dialog.
     */
    private var scannedCn: PickupConsignment? = null
    private val routingLabelViewModel by viewModel<RoutingLabelViewModel>()

    /* ----------------------------------------------------
     * Overriding functions
    ---------------------------------------------------- */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentPrintPieceLabelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first, since showCnDetails and the print flow depend on taskListData
        // and cnNo.
        handleArguments()
        initToolbar()
        observeListener()
        // The callback only handles denial: if any of the three permissions is not granted, it
        // shows a toast and opens app settings. On full grant nothing resumes the print, so the
        // user taps print again.
        requestMultiplePermissions = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { it1 ->
            if (
                it1[Manifest.permission.BLUETOOTH_SCAN] != true ||
                it1[Manifest.permission.BLUETOOTH_CONNECT] != true ||
                it1[Manifest.permission.BLUETOOTH_ADVERTISE] != true
            ) {
                this@PrintPieceLabelFragment.showToast("BLUETOOTH PERMISSION DENIED")
                context.launchAppSettingScreen()
            }
        }
        showCnDetails()
        mBinding.apply {
            tvPrint.setOnClickListener { showSelectPiecesDialog() }
        }

    }

    /**
     * Receives the range chosen in SelectSeriesDialog, matched by PIECE_DIALOG_REQUEST_CODE.
     * Missing extras default to 1, which gives a one-piece range of piece 1. A self-added task is
     * treated as an ad hoc pickup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIECE_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val startPiece = data.getIntExtra("ARGUMENT_START_SERIES", 1)
                val endPiece = data.getIntExtra("ARGUMENT_END_SERIES", 1)
                val reconfigurePrintSettings = data.getBooleanExtra("RECONFIGURE_PRINT_SETTINGS", false)
                checkBluetoothPermission(
                    startPiece,
                    endPiece,
                    reconfigurePrintSettings,
                    taskListData?.isSelfAdded == true,
                )
            }
        }
    }

    /**
     * When visible, the fragment removes itself and reports TAG as the screen that handled back;
     * otherwise the parent class decides.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            riderActivity.removeSelf(this@PrintPieceLabelFragment)
            return TAG
        } else super.onBackPressed()

    }

    /* ----------------------------------------------------
     * Helper functions
    ---------------------------------------------------- */
    private fun handleArguments() {
        arguments?.let {
            // The serialized task wins; if it is absent, the first task of the bulk pickup array
            // is used, and get(0) throws on an empty task list.
            taskListData = it.getSerializable(ARG_PICKUP_TASK) as PickupTask?
                ?: getBulkPickupArray()?.pickupTasks?.get(0)
            cnNo = arguments?.getString(ARG_CN_NO, "") ?: ""
        }
    }

    private fun showCnDetails() {
        // The elvis operator falls back to consignments only when validScansConsigments is null. A
        // non-null but empty scan list therefore yields no match.
        scannedCn = (taskListData?.validScansConsigments ?: taskListData?.consignments)?.find {
            cnNo == it.reference_number
        }
        mBinding.apply {
            tvCustomerName.text = taskListData?.customer_name
            tvCnNo.text = scannedCn?.reference_number
            tvLoadType.setTextAndHideIfEmpty(taskListData?.load_type)
            tvNumPieces.setTextAndHideIfEmpty("${scannedCn?.num_pieces} Pieces")
            tvWeight.setTextAndHideIfEmpty("${scannedCn?.weight} Kg")
            tvDateTime.setTextAndHideIfEmpty(
                taskListData?.completion_time?.convertToDateString(
                    "dd MMM, hh:mm aa"
                ) ?: ""
            )
            // When a scan list exists, both addresses come from the matched consignment's origin
            // and destination details. Otherwise the sender is built from the task location fields
            // joined by spaces, and the receiver comes from deliverylocation.
            taskListData?.validScansConsigments?.let {
                tvSenderAddress.text = scannedCn?.origin_details.getPrintableAddress()
                tvReceiverAddress.text = scannedCn?.destination_details.getPrintableAddress()

            } ?: run {
                tvSenderAddress.text =
                    " ${taskListData?.location_address_line_1} ${taskListData?.location_address_line_2} ${taskListData?.location_city} ${taskListData?.location_pincode}"
                tvReceiverAddress.text = scannedCn?.deliverylocation.getPrintableAddress()

            }
        }

    }

    private fun initToolbar() {
        mBinding.appToolbar.apply {
            tvToolbarLabel.text = getString(R.string.print_cn_piece)
            ivToolbarBack.setOnClickListener { onBackPressed() }
        }
    }

    private fun showSelectPiecesDialog() {
        // The dialog opens only when the consignment and its num_pieces are non-null. This
        // fragment and the request code are passed so the chosen range returns to
        // onActivityResult.
        scannedCn?.num_pieces?.let { numPieces ->
            SelectSeriesDialog.newInstance(
                numPieces.toInt(),
                this,
                PIECE_DIALOG_REQUEST_CODE, true
            ).show(fragmentManager)
        }
    }

    private fun checkBluetoothPermission(
        startPiece: Int,
        endPiece: Int,
        reconfigurePrintSettings: Boolean,
        isAdhocPickup: Boolean,
    ) {
        // Bluetooth scan, connect and advertise became runtime permissions on Android 12 (API 31).
        // Older versions skip the check and go straight to printing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
            val containsBtScanPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[0]
            )
            val containsBtConnectPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[1]
            )
            val advertisePermission = ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[2]
            )
            if (containsBtScanPermission == PackageManager.PERMISSION_GRANTED
                && containsBtConnectPermission == PackageManager.PERMISSION_GRANTED
                && advertisePermission == PackageManager.PERMISSION_GRANTED
            ) {
                connectOrUseSavedPrintSettings(startPiece, endPiece, reconfigurePrintSettings, isAdhocPickup)
            } else {
                // The pending print range is not kept here; after the permission dialog the user
                // must start printing again.
                requestMultiplePermissions.launch(permissions)
            }
        } else {
            connectOrUseSavedPrintSettings(startPiece, endPiece, reconfigurePrintSettings, isAdhocPickup)
        }
    }

    private fun connectOrUseSavedPrintSettings(
        startPiece: Int,
        endPiece: Int,
        reconfigurePrintSettings: Boolean,
        isAdhocPickup: Boolean
    ) {
        val btPrinterType = RiderUtils.getSharedPrefs(context).getString("PRINTER_TYPE", null)
        val btPaperType = RiderUtils.getSharedPrefs(context).getString("PAPER_TYPE", null)
        val btName = RiderUtils.getSharedPrefs(context).getString("PRINTER_NAME", null)
        val btAddress = RiderUtils.getSharedPrefs(context).getString("PRINTER_ADDRESS", null)

        val btNameExpress = RiderUtils.getSharedPrefs(context).getString("EXP_PRINTER_NAME", null)
        val btAddressExpress = RiderUtils.getSharedPrefs(context).getString("EXP_PRINTER_ADDRESS", null)

        // LTL customers need all four general printer values stored, while other customers need
        // only the express printer name and address.
        val printerSettingsAvailable = btPrinterType.isNullOrEmpty().not() && btPaperType.isNullOrEmpty().not() &&
                btName.isNullOrEmpty().not() && btAddress.isNullOrEmpty().not()

        val expPrinterSettingsAvailable =
            btNameExpress.isNullOrEmpty().not() && btAddressExpress.isNullOrEmpty().not()

        // Saved settings are reused unless reconfiguration was requested. Example: a non-LTL task
        // with EXP_PRINTER_NAME and EXP_PRINTER_ADDRESS stored and reconfigure false prints
        // directly; with reconfigure true the picker always opens. A null task counts as non-LTL
        // here.
        if (!reconfigurePrintSettings &&
            (if (taskListData?.isCustomerCategoryLtl != true) expPrinterSettingsAvailable else printerSettingsAvailable)
        ) {
            // Both printer sets are copied regardless of category, leaving the choice between them
            // to the view model.
            val data = ConnectedBluetoothDeviceData().apply {
                this.btPrinterType = btPrinterType
                this.btPaperType = btPaperType
                this.btName = btName
                this.btAddress = btAddress
                this.btNameExpress = btNameExpress
                this.btAddressExpress = btAddressExpress
            }
            printAfterPrinterSelected(data, startPiece, endPiece, isAdhocPickup)
        } else {
            connectWithPrinterAndPrintLabel(
                taskListData?.isCustomerCategoryLtl == true,
                startPiece,
                endPiece,
                isAdhocPickup,
            )
        }
    }

    private fun connectWithPrinterAndPrintLabel(
        isCustomerCategoryLtl: Boolean,
        startPiece: Int,
        endPiece: Int,
        isAdhocPickup: Boolean
    ) {
        try {
            // The loader stays up until the dialog's callback runs. A null selection removes it
            // without printing.
            RiderUtils.showLoader(riderActivity)
            SelectBluetoothDeviceDialog(isCustomerCategoryLtl) {
                RiderUtils.removeLoader(riderActivity)
                if (it != null) {
                    printAfterPrinterSelected(it, startPiece, endPiece, isAdhocPickup)
                }
            }.show(requireFragmentManager(), "BluetoothDeviceDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun printAfterPrinterSelected(
        pairedDeviceAddress: ConnectedBluetoothDeviceData,
        startPiece: Int,
        endPiece: Int,
        isAdhocPickup: Boolean,
    ) {
        // Piece labels are requested for this single consignment; a null cnNo is sent as an empty
        // reference.
        val referenceNumbers: ArrayList<String> = arrayListOf(cnNo ?: "")
        val printLabelModel = PrintLabelModel().apply {
            this.clientId = taskListData?.customer_id ?: ""
            this.isPieceLevelLabel = true
            this.fromPiece = startPiece
            this.toPiece = endPiece
            this.referenceNumbers = referenceNumbers
            // Scheduled means not ad hoc, and ad hoc was derived from isSelfAdded in
            // onActivityResult.
            this.isScheduledPickup = isAdhocPickup.not()
        }
        val bundle = bundleOf(
            "ARG_IS_CUSTOMER_CATEGORY_LTL" to (taskListData?.isCustomerCategoryLtl ?: false),
            "ARG_IS_SCHEDULED_PICKUP" to (taskListData?.isSelfAdded?.not() ?: true),
        )
        // The loader is hidden by observeListener when the view model emits any state.
        toggleLoader(show = true)
        routingLabelViewModel.connectToPrinter(printLabelModel, bundle, pairedDeviceAddress)
    }

    private fun observeListener() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Every emitted
        // state hides the loader, but only OnResult shows a toast.
        routingLabelViewModel.uiStateListener.observe(viewLifecycleOwner) { state ->
            toggleLoader(false)
            try {
                when (state) {
                    is RoutingLabelState.OnResult -> {
                        if (state.result.isSuccess) {
                            // Success data is cast to String; a cast failure is caught below and
                            // reported to Crashlytics as non-fatal.
                            showToast(state.result.data as String)
                        } else {
                            showToast(state.result.error?.message ?: "")
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }
    }
    /* ----------------------------------------------------
     * Companion object
    ---------------------------------------------------- */
    companion object {
        private const val ARG_PICKUP_TASK = "ARG_PICKUP_TASK"
        private const val ARG_CN_NO = "ARG_CN_NO"
        val TAG: String = PrintPieceLabelFragment::class.java.simpleName
        /**
         * Tags the series dialog result so onActivityResult ignores other activity results.
         */
        private const val PIECE_DIALOG_REQUEST_CODE = 100

        @JvmStatic
        fun newInstance(pickupTask: PickupTask, cnNo: String) = PrintPieceLabelFragment().apply {
            arguments = bundleOf(
                ARG_PICKUP_TASK to pickupTask,
                ARG_CN_NO to cnNo,
            )
        }
    }
}
