/*
 * Shows a pickup task's consignments, lets the rider pick single labels or a numbered series, and
 * sends them to a Bluetooth label printer through RoutingLabelViewModel. A print request goes from
 * the print button through the online and sync checks for FROB bookings, then a confirmation or
 * series dialog, then the Bluetooth permission check. After that it uses either the printer
 * settings saved in shared preferences or a device chosen in a dialog, and ends in
 * connectToPrinter. Results come back through uiStateListener, which confirms the print and marks
 * consignments printed. Arguments are read in onCreate before the lazy consignment list and
 * adapter are first touched, so both see the final taskListData.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentPrintConsignmentLabelBinding
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.interfaces.OnItemSelectedListener
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PrintLabelModel
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.SelectBluetoothDeviceDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.SelectSeriesDialog
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.convertToDateString
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.setTextAndHideIfEmpty
import com.garlafen.dtdc.riderapp.utils.showSimpleAlert
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintConsignmentLabelFragment: RiderFragment(), View.OnClickListener, OnItemSelectedListener {

	companion object {

		const val ARG_PICKUP_TASK = "ARG_PICKUP_TASK"
		const val ARG_HIDE_COMPLETE_TASK_BUTTON = "ARG_HIDE_COMPLETE_TASK_BUTTON"
		const val ARG_IS_FROB = "ARG_IS_FROB"
		/**
		 * Matched in onActivityResult to pick out the result of the series dialog.
		 */
		const val SERIES_DIALOG_REQUEST_CODE = 727732

		@JvmStatic
		fun newInstance(
			isFROB: Boolean = false,
			pickupTask: PickupTask? = null,
			hideCompleteTaskButton: Boolean = false,
		) = PrintConsignmentLabelFragment().apply {
			// The task is read back with getSerializable in handleArguments, so the type stored
			// here must survive that path.
			arguments = bundleOf(
				ARG_IS_FROB to isFROB,
				ARG_PICKUP_TASK to pickupTask,
				ARG_HIDE_COMPLETE_TASK_BUTTON to hideCompleteTaskButton,
			)
		}
	}

	private lateinit var binding: FragmentPrintConsignmentLabelBinding

	private val routingLabelViewModel: RoutingLabelViewModel by viewModel()

	private var taskListData: PickupTask? = null
	/**
	 * Lazy, so it captures taskListData at first access and never changes afterwards; with no task
	 * it is an empty list and the count shows 0.
	 */
	private val pickupConsignments: List<PickupConsignment> by lazy {
		taskListData?.consignments ?: arrayListOf()
	}
	private var isFROB = false
	private var hideCompleteTaskButton = false

	/**
	 * Shares the same consignment objects as pickupConsignments, so selection and printed flags
	 * set by either side are seen by both.
	 */
	private val printLabelAdapter: PrintLabelsAdapter by lazy {
		PrintLabelsAdapter(
			this, pickupConsignments, taskListData
		)
	}

	private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>
	private var showPickupInfo = false
	/**
	 * Holds the reconfigure choice while the permission prompt is open, because the launcher
	 * callback only receives the grant results.
	 */
	private var pendingReconfigure = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		handleArguments()
	}

	private fun handleArguments() {
		// A task passed in the arguments wins; otherwise the first entry of bulkPickupArray's
		// pickupTasks is used.
		taskListData = arguments?.getSerializable(ARG_PICKUP_TASK) as PickupTask? ?: bulkPickupArray?.pickupTasks?.get(0)
		isFROB = arguments?.getBoolean(ARG_IS_FROB, false) ?: false
		hideCompleteTaskButton = arguments?.getBoolean(ARG_HIDE_COMPLETE_TASK_BUTTON, false) ?: false
		// The pickup info group is shown exactly when the complete button is hidden.
		showPickupInfo = hideCompleteTaskButton
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = FragmentPrintConsignmentLabelBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initializeToolbar()
		observeListener()

		requestMultiplePermissions = registerForActivityResult(
			ActivityResultContracts.RequestMultiplePermissions()
		)
		{
			// Printing goes on as soon as any of the Bluetooth permissions was granted
			if (it[Manifest.permission.BLUETOOTH_SCAN] == true ||
				it[Manifest.permission.BLUETOOTH_CONNECT] == true ||
				it[Manifest.permission.BLUETOOTH_ADVERTISE] == true
			) {
				// The reconfigure choice made before the prompt is carried over here.
				connectOrUseSavedPrintSettings(pendingReconfigure)
			} else {
				showToast("BLUETOOTH PERMISSION DENIED")
				// With no Bluetooth permission granted, the app's system settings page is opened
				// so the rider can grant it by hand.
				Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
					val uri = Uri.fromParts("package", context?.packageName, null)
					data = uri
					startActivity(this)
				}
			}
		}

		initViews()
		setData()
	}

	private fun initViews() {
		with(binding) {
			btnPrintBelow.setOnClickListener(this@PrintConsignmentLabelFragment)
			btnDone.setOnClickListener(this@PrintConsignmentLabelFragment)

			rvConsignments.apply {
				layoutManager = LinearLayoutManager(context)
				adapter = printLabelAdapter
			}
			// This reads the adapter, which is created by the lazy delegate on the line above if
			// not already.
			handlePrintIconVisibility()

			groupPickupInfo.toggleVisibleGone(showPickupInfo)
			btnDone.toggleVisibleGone(!hideCompleteTaskButton)
		}

	}

	override fun onClick(view: View?) {
		when (view) {
			binding.btnPrintBelow -> {
				onPrintClicked()
			}
			binding.btnDone -> {
				onDoneClicked()
			}
		}
	}

	private fun onDoneClicked() {
		// A confirmation is asked only while some consignment is still selected, that is, chosen
		// but not yet confirmed as printed.
		if (pickupConsignments.any { it.isSelected }) {
			context.showSimpleAlert(
				title = null,
				message = "Are you sure you want to exit the printing?",
				positiveButtonText = "OK",
				negButtonText = "CANCEL",
				posClickListener = { markAsComplete() },
			)
		} else markAsComplete()
	}

	private fun markAsComplete() {
		// FROB flows return to the online booking task list instead of completing a pickup.
		if (isFROB) {
			RiderUtils.moveToOnlineBookingTaskList(riderActivity)
		} else {
			markPickupAsComplete()
		}
	}

	private fun markPickupAsComplete() {
		createTransactionAndCompletePickup()
		// The event is posted first, then printed flags on the shared consignment objects are
		// reset.
		pickupConsignments.forEach { consignment ->
			consignment.isPrinted = false
		}
	}

	private fun createTransactionAndCompletePickup() {
		// Only self-added tasks have the bulk task state stored before the completion event.
		if (taskListData?.isSelfAdded == true) {
			RiderUtils.setPickuptasksState(context, bulkPickupArray)
		}
		FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT)
		// Whatever subscribes to PickupActionEvent on the default bus carries out the completion.
		EventBus.getDefault().post(PickupActionEvent())
	}

	private fun onPrintClicked() {
		val dbHelper = RiderApplication.getDbHelper()
		val isMbBooking = dbHelper.isBookingTaskNotSynced(taskListData?.id)
		// Only FROB flows with the complete button visible are gated on network and sync. For
		// example, a FROB task opened with hideCompleteTaskButton true goes straight to printing.
		if (isFROB && !hideCompleteTaskButton) {
			when {
				!RiderUtils.isNetworkConnected(activity) -> {
					showToast("“You are offline please skip and visit bookings section once you are online to print label(s)”")
				}
				isMbBooking -> {
					showToast("“The consignments have not been synced yet, please wait or skip and print label(s) from the bookings section”")
				}
				else -> {
					printSelectedLabelOrSeries()
				}
			}
		} else {
			printSelectedLabelOrSeries()
		}
	}

	private fun printSelectedLabelOrSeries() {
		// With a selection the rider confirms and printing goes on without reconfiguring; with
		// none the series dialog opens and its result arrives in onActivityResult.
		if (printLabelAdapter.getSelectedPickupConsignments().size > 0) {
			context.showSimpleAlert(
				title = "Print confirmation",
				message = "Are you sure you want to print the label of selected consignment?",
				positiveButtonText = "OK",
				negButtonText = "CANCEL",
				posClickListener = {
					RiderUtils.showLoader(activity)
					checkBluetoothPermission(false)
				},
			)
		} else {
			showSelectSeriesDialog()
		}
	}

	private fun showSelectSeriesDialog() {
		// Self-added tasks limit the series to the count from getNonDocConsignmentsSize; for
		// example, 5 consignments of which that method counts 3 allows a series up to 3.
		val size = if (taskListData?.isSelfAdded == true) {
			printLabelAdapter.getNonDocConsignmentsSize()
		} else {
			pickupConsignments.size
		}
		SelectSeriesDialog.newInstance(size, this@PrintConsignmentLabelFragment, SERIES_DIALOG_REQUEST_CODE, false).show(fragmentManager)
	}

	private fun checkBluetoothPermission(isReconfigure: Boolean) {
		// Runtime Bluetooth permissions exist only from Android 12 (API S); older versions go
		// straight on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			val permissions = arrayOf(
				Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_ADVERTISE
			)
			val scanPermission = ContextCompat.checkSelfPermission(requireContext(), permissions[0])
			val connectPermission = ContextCompat.checkSelfPermission(requireContext(), permissions[1])
			val advertisePermission = ContextCompat.checkSelfPermission(requireContext(), permissions[2])
			when {
				// The prompt is skipped only when all three are granted, while the launcher
				// callback accepts any one of them.
				scanPermission == PackageManager.PERMISSION_GRANTED && connectPermission == PackageManager.PERMISSION_GRANTED && advertisePermission == PackageManager.PERMISSION_GRANTED -> {
					connectOrUseSavedPrintSettings(isReconfigure)
				}
				else -> {
					pendingReconfigure = isReconfigure
					requestMultiplePermissions.launch(permissions)
				}
			}
		} else {
			connectOrUseSavedPrintSettings(isReconfigure)
		}
	}

	private fun connectOrUseSavedPrintSettings(isReconfigure: Boolean) {
		val printerTypePref = RiderUtils.getSharedPrefs(context).getString("PRINTER_TYPE", null)
		val paperTypePref = RiderUtils.getSharedPrefs(context).getString("PAPER_TYPE", null)
		val btNamePref = RiderUtils.getSharedPrefs(context).getString("PRINTER_NAME", null)
		val btAddressPref = RiderUtils.getSharedPrefs(context).getString("PRINTER_ADDRESS", null)
		val btNameExpressPref = RiderUtils.getSharedPrefs(context).getString("EXP_PRINTER_NAME", null)
		val btAddressExpressPref = RiderUtils.getSharedPrefs(context).getString("EXP_PRINTER_ADDRESS", null)
		// The regular printer needs all four values non-empty, while the express printer needs
		// only its name and address.
		val isInvalid = printerTypePref.isNullOrEmpty() || paperTypePref.isNullOrEmpty() || btNamePref.isNullOrEmpty() || btAddressPref.isNullOrEmpty()
		val isExpressInvalid = btNameExpressPref.isNullOrEmpty() || btAddressExpressPref.isNullOrEmpty()
		val isCustomerCategoryLtl = taskListData?.isCustomerCategoryLtl == true
		// LTL customers need the saved regular printer, all others the saved express printer
		val isLTLValidPref = if (isCustomerCategoryLtl) !isInvalid else !isExpressInvalid
		// Saved settings are used only without reconfigure and when the set needed for this
		// customer is complete. A non-LTL task with express name and address saved prints
		// directly, while reconfigure true always opens the device dialog.
		if (!isReconfigure && isLTLValidPref) {
			// All six saved values are copied, whichever set was checked.
			val connectedBluetoothDeviceData = ConnectedBluetoothDeviceData().apply {
				btPrinterType = printerTypePref
				btPaperType = paperTypePref
				btName = btNamePref
				btAddress = btAddressPref
				btNameExpress = btNameExpressPref
				btAddressExpress = btAddressExpressPref
			}
			printAfterPrinterSelected(connectedBluetoothDeviceData, isCustomerCategoryLtl)
		} else {
			connectWithPrinterAndPrintLabel(isCustomerCategoryLtl)
		}
	}

	private fun connectWithPrinterAndPrintLabel(isCustomerCategoryLtl: Boolean) {
		try {
			// The callback removes the loader; a null device ends the flow without printing.
			SelectBluetoothDeviceDialog(isCustomerCategoryLtl, {
				RiderUtils.removeLoader(activity)
				if (it != null) {
					printAfterPrinterSelected(it, isCustomerCategoryLtl)
				}
			}).show(requireFragmentManager(), "BluetoothDeviceDialog")
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun printAfterPrinterSelected(
		connectedBluetoothDeviceData: ConnectedBluetoothDeviceData, isCustomerCategoryLtl: Boolean
	) {
		val hubId = RiderUtils.getSharedPrefs(activity).getString("HUB_ID", null)
		val printLabelModel = PrintLabelModel().apply {
			clientId = taskListData?.customer_id ?: ""
			this.hubId = hubId
			// For a series, selectSeries in onActivityResult has already marked the range
			// selected, so it is picked up here.
			referenceNumbers = printLabelAdapter.getSelectedPickupConsignments().map {
				it.reference_number
			}.toArrayList()
			isFrob = isFROB
			// True only for non-FROB tasks whose isSelfAdded is explicitly false; a null task
			// gives false.
			isScheduledPickup = !isFROB && taskListData?.isSelfAdded == false
		}
		// This bundle flag follows a different rule from the model's. A non-FROB, LTL, not
		// self-added task gives true in the model but false here.
		val isScheduledPickup = isFROB || taskListData?.isCustomerCategoryLtl == false || taskListData?.isSelfAdded == true
		val bundle = bundleOf(
			"ARG_IS_CUSTOMER_CATEGORY_LTL" to isCustomerCategoryLtl,
			"ARG_IS_SCHEDULED_PICKUP" to isScheduledPickup
		)
		toggleLoader(true)
		routingLabelViewModel.connectToPrinter(printLabelModel, bundle, connectedBluetoothDeviceData)
	}

	private fun observeListener(){
		// Tied to viewLifecycleOwner, so updates stop once the view is destroyed; every state
		// hides the loader, even ones other than OnResult.
		routingLabelViewModel.uiStateListener.observe(viewLifecycleOwner) { state ->
			toggleLoader(false)
			try {
				if (state is RoutingLabelState.OnResult) {
					if (state.result.isSuccess) {
						printingConfirmationDialog()
						showToast(state.result.data)
					} else {
						// A missing error message shows an empty toast.
						showToast(state.result.error?.message ?: "")
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
				FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
			}
		}
	}

	private fun printingConfirmationDialog(){
		val genericAlertDialog = GenericAlertDialog.newInstance(
			header = "Printing",
			description = "Consignments have been sent for printing",
			positiveButtonLabel = "OK",
			negativeButtonLabel = "",
		)
		genericAlertDialog.show(riderActivity.supportFragmentManager, "print_confirmation_dialog")
		// On OK the selected consignments become printed and unselected, the adapter is refreshed,
		// and the button falls back to the series title.
		genericAlertDialog.setOnPositiveButtonClickListener {
			printLabelAdapter.getSelectedPickupConsignments().forEach { pickupConsignment ->
				pickupConsignment.apply {
					isPrinted = true
					isSelected = false
				}
			}
			printLabelAdapter.markPrintedConsignments()
			setPrintButtonText()
		}
	}
	private fun setData() {
		with(binding) {
			txtClientName.text = taskListData?.customer_name ?: ""
			txtPickupId.setTextAndHideIfEmpty(taskListData?.task_reference_number ?: "")
			txtConsignmentCount.text = pickupConsignments.size.toString()
			// A null completion time leaves the slot empty.
			txtTimeSlot.text = taskListData?.completion_time?.convertToDateString("dd/MM/yyyy | hh:mm aa") ?: ""
			// A null part appears as empty text.
			txtPickupAddress.text = "${taskListData?.location_address_line_1 ?: ""} ${taskListData?.location_address_line_2 ?: ""} ${taskListData?.location_pincode ?: ""}"

			txtPickupId.toggleVisibleGone(!isFROB)
			txtPickupAddress.toggleVisibleGone(!isFROB)
		}
	}

	private fun handlePrintIconVisibility() {
		val isAdhocLabelPrint = taskListData?.isAdhocLabelPrint

		val sharedPref = RiderUtils.getSharedPrefs(activity)
		val isLtlWorker = sharedPref.getBoolean("IS_LTL_WORKER", true)
		val isAllowPrintForScheduledPickup = RiderUtils.isAllowPrintForScheduledPickup()

		// The button is held back only for non-FROB, non-adhoc tasks of a rider who is not an LTL
		// worker, and then follows isAllowPrintForScheduledPickup. IS_LTL_WORKER defaults to true,
		// so a missing preference keeps it visible.
		val isVisible: Boolean = if (!isFROB && isAdhocLabelPrint != true && !isLtlWorker) isAllowPrintForScheduledPickup else true
		val isNonDocExist = printLabelAdapter.getNonDocConsignmentsSize() > 0
		val isNonShipmentExists = taskListData?.isLoadTypeNonDoc == true

		// It also needs at least one non-doc consignment or a non-doc load type on the task.
		binding.btnPrintBelow.toggleVisibleGone(isVisible && (isNonDocExist || isNonShipmentExists))
	}

	private fun initializeToolbar() {
		try {
			binding.apply {
				appToolbar.tvToolbarLabel.text = "Print Consignment Label"
				appToolbar.ivToolbarBack.visibility = View.VISIBLE
				appToolbar.ivToolbarBack.setOnclickListenerWithDebounce {
					onBackPressed()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
		}
	}

	override fun onBackPressed(): String {
		return when {
			// Back is blocked for FROB flows with the complete button shown, leaving print or done
			// as the only way on.
			isFROB && !hideCompleteTaskButton -> {
				this.showToast("Booking Complete, Click Print label or Done")
				getString(R.string.fragment_print_consignment_label)
			}
			isVisible -> {
				// A visible fragment removes itself and reports its name; otherwise the base class
				// decides.
				removeSelf(riderActivity, this)
				getString(R.string.fragment_print_consignment_label)
			}
			else -> super.onBackPressed()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only OK results carrying data are handled; missing start or end extras default to 1,
		// giving the range 1 to 1.
		if (requestCode == SERIES_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
			val start = data.getIntExtra("ARGUMENT_START_SERIES", 1)
			val end = data.getIntExtra("ARGUMENT_END_SERIES", 1)
			val isReconfigure = data.getBooleanExtra("RECONFIGURE_PRINT_SETTINGS", false)
			// The range is selected before the permission check so that printAfterPrinterSelected
			// sends these references.
			printLabelAdapter.selectSeries(start, end)
			checkBluetoothPermission(isReconfigure)
		}
	}

	override fun onItemSelectedListener() {
		setPrintButtonText()
	}

	private fun setPrintButtonText() {
		// The text is print label while anything is selected, and the series title otherwise.
		binding.btnPrintBelow.text =
			if (printLabelAdapter.getSelectedPickupConsignments().isNotEmpty()){
				getString(R.string.print_label)
			} else getString(R.string.dialog_title_print_series)
	}

}
