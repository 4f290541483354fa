/*
 * Drives the delivery variant of a partial-delivery screen: it reads a read-only flag from the
 * arguments, primes the shared view model with the bulk delivery array, and then reacts to the
 * PartialState values the view model emits. Slide controls for delivered, undelivered and
 * unloading lead to onSuccess, onCancel or an unloading call, with a geofence check first that may
 * route through a confirmation dialog. A camera scanner overlay can be opened to scan pieces. The
 * `scanning` flag ties camera setup and pause to onResume and onPause, and back press closes the
 * overlay before removing the fragment. Emitted states update local fields, refresh the piece
 * adapter, or navigate via StateMachine.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.ncorti.slidetoact.SlideToActView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog
import com.garlafen.dtdc.riderapp.ui.fragments.PieceListNdrProofFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule
import org.greenrobot.eventbus.EventBus

class PartialDeliveryFragmentKotlin : PartialBaseFragment() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments may be absent, and the elvis falls back to false, so the screen stays editable
    // unless it is flagged read-only.
    isReadOnly = arguments?.getBoolean("is_read_only", false) ?: false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Any exception during setup is reported to Crashlytics as non-fatal instead of crashing, so
    // the screen can be left only partly initialised.
    try {
      super.onViewCreated(view, savedInstanceState)
      RiderUtils.removeSimpleProgressDialog()
      if (application == null) {
        application = requireActivity().application as RiderApplication
      }
      // The "delivery" string matches getState(). These base calls decide whether partial
      // selection and HU-level lists apply before the view model is primed.
      allowPartial("delivery")
      allowHus("delivery")
      // Order matters: the bulk array is handed to the view model before the delivery data and the
      // unloading-swipe flag are derived. Both are set before onSetupView reads
      // isUnloadingSwipeEnabled and isUnloaded.
      viewModel.initBulkArray(bulkDeliveryArray)
      viewModel.setDeliveryBulkArrayData()
      viewModel.setUnloadingSwipeEnabled(state, deliveryProcessValues)
      onSetupView()
      observeUiState()
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
  }

  override fun getState(): String {
    return "delivery"
  }

  override fun onSetupView() {
    super.onSetupView()
    setupViewActions()
    setupButtonAndSliders(
      state,
      viewModel.isUnloadingSwipeEnabled,
      viewModel.isUnloaded
    )
    setupSwipesActionListeners()
  }

  private fun observeUiState() {
    // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the view
    // is destroyed and attaches again on recreation.
    viewModel.uiStateListener.observe(viewLifecycleOwner) { uiState ->
      when (uiState) {
        is PartialState.UpdatedBulkArray -> {
          // Keeps the fragment's bulk array in step with the one the view model holds.
          bulkDeliveryArray = uiState.deliveryBulkArray!!
        }

        is PartialState.UpdateListAfterScan -> {
          showToast("Scanned successful")
          // useHus selects which list the adapter shows. A fresh ArrayList is submitted each time,
          // so the adapter receives a new list instance.
          if (useHus) {
            mPieceSelectionAdapter?.submitList(ArrayList(viewModel.husDetail))
          } else {
            mPieceSelectionAdapter?.submitList(ArrayList(viewModel.pieceDetail))
          }
        }

        is PartialState.RefreshAdapter -> {
          // A negative position means there is no row to refresh. return@observe skips only this
          // emission, and the observer stays registered.
          if (uiState.postion < 0) return@observe
          mPieceSelectionAdapter?.notifyItemChanged(uiState.postion)
        }

        is PartialState.OnError -> {
          Toast.makeText(requireContext(), uiState.message, Toast.LENGTH_SHORT).show()
        }

        is PartialState.OnSuccess -> {
          // With the piece-level NDR flow enabled, the proof fragment is added on top. Otherwise
          // StateMachine picks the next screen from PIECE_DETAILS with DELIVERED status, and a
          // null cod counts as false.
          if (viewModel.isPieceLevelNdrFlowEnabled()) {
            riderActivity.switchFragment(
              activity?.supportFragmentManager,
              PieceListNdrProofFragment.newInstance(),
              "PieceListNdrProofFragment",
              "ADD"
            )
          } else {
            loadNextScreen(
              StateMachine.nextScreenToLoad(
                Screens.PIECE_DETAILS,
                Status.DELIVERED,
                deliveryProcessValues,
                viewModel.cod ?: false,
                null
              )
            )
          }

        }

        is PartialState.OnFailure -> {
          // Failure routes from the task details screen as UNDELIVERED, with cod passed as false.
          loadNextScreen(
            StateMachine.nextScreenToLoad(
              Screens.DELIVERY_TASK_DETAILS_SCREEN,
              Status.UNDELIVERED,
              deliveryProcessValues,
              false,
              null
            )
          )
        }

        is PartialState.UpdateApplicationBulkArray -> {
          bulkDeliveryArray = uiState.deliveryBulkArray!!
        }

        is PartialState.UpdateFooterButton -> {
          binding.tvFooterUndelivered.toggleVisibleGone(uiState.undelivered)
          binding.tvFooterDelivered.toggleVisibleGone(uiState.delivered)

        }

        is PartialState.UpdatePartial -> {
          // A null isPartial counts as false.
          isPartial = uiState.isPartial == true
        }

        is PartialState.UnloadingStateChange -> {
          // Rebuilds the sliders with the reported unloading state. Once unloading has started,
          // the actionables are enabled and the first consignment is marked unloaded and saved.
          setupButtonAndSliders(
            state,
            viewModel.isUnloadingSwipeEnabled,
            uiState.isUnloadingStarted
          )
          toggleActionables(uiState.isUnloadingStarted)
          if (uiState.isUnloadingStarted) {
            doConsignmentLoadedOperations()
          }
        }

        is PartialState.ShowGeofencePopup -> {
          showSkipGeoFenceDialog(
            uiState.isSuccess,
            uiState.allowGeofenceSkip,
            uiState.distance
          )
        }
      }
    }
  }

  override fun initializeToolbar() {
    try {
      super.initializeToolbar()
      // The toolbar label changes only when the retail-options preference is set. A "reverse"
      // consignment type, in any letter case, shows the pickup title, and any other type shows the
      // delivery title.
      if (RiderUtils.getSharedPrefs(riderActivity)
          .getBoolean("show_retail_options", false)
      ) {
        if (fragmentBulkArray!!.consignments[0].consignment_type != null && fragmentBulkArray!!.consignments[0].consignment_type.equals(
            "reverse", ignoreCase = true)) {
          binding.appToolbar.tvToolbarLabel.setText(R.string.pickup_detail_title)
        } else {
          binding.appToolbar.tvToolbarLabel.setText(R.string.delivery_detail_title)
        }
        return
      }
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
  }

  override fun onClick(view: View) {
    super.onClick(view)
  }

  override fun onCancel() {
    val params = Bundle()
    params.putString("task_undelivered", "task undelivered")
    riderActivity.eventLog("task_undelivered", params)

    // The adapter's current list is copied into an ArrayList, and an empty list is passed when
    // there is no adapter.
    viewModel.onCancelClick(state, mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList())
  }

  override fun onSuccess(isPartial: Boolean) {
    val params = Bundle()
    params.putString("task_delivered", "task delivered")
    riderActivity.eventLog("task_delivered", params)

    // With no piece selected, the flow stops at a toast and the view model is not touched.
    val isAnySelected = viewModel.checkIfAnyItemSelected(mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList())
    if (!isAnySelected) {
      showToast("Please select at least one piece")
      return
    }
    viewModel.onPartialCaseUpdateBulkArray(state)
    try {
      // Three outcomes are possible. If partial is requested and allowed, a partial selection with
      // configured reasons opens the reason dialog. A partial selection without reasons, or a full
      // selection, goes straight to onProceedClick. If partial is not requested or not allowed,
      // pickPiecesOnWithoutAction runs.
      if (isPartial && allowPartial) {
        if (viewModel.isPartially(mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList())) {
          if (viewModel.isPartialReasonAvailable(state)) {
            PartialDeliveryReasonDialog.newInstance(state).show(childFragmentManager)
          } else {
            viewModel.onProceedClick(
              state,
              mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
            )
          }
        } else {
          viewModel.onProceedClick(
            state,
            mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
          )
        }
      } else {
        viewModel.pickPiecesOnWithoutAction(state, mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList())
      }
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
  }

  override fun loadScanner() {
    try {
      startCamera()
      // scanning is set only after startCamera returns without throwing, so onResume and onPause
      // touch the camera only once it has been opened.
      scanning = true
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
  }

  override fun onDestroyView() {
    try {
      Log.e("PartialDeliveryFragment", "unregistering event bus for $this")
      // Unregistering happens before super.onDestroyView. If it throws, the error is reported and
      // view teardown still continues.
      EventBus.getDefault().unregister(this)
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    if (scanning) {
      setupCamera()
    }
  }

  override fun onPause() {
    super.onPause()
    if (scanning) {
      pauseCamera()
    }
  }

  override fun onBackPressed(): String {
    // Back press first closes an open scanner: it hides the overlay, releases the scanner, clears
    // scanning, refreshes the lists and returns the delivered tag. Otherwise, if the fragment is
    // visible, a self-added first consignment has its COD flag cleared before the fragment removes
    // itself.
    return if (binding.scannerLayout.cameraPreviewOverlay.visibility == View.VISIBLE) {
      stopCamera()
      scanning = false
      viewModel.refreshAfterScan()
      getString(R.string.delivered_fragment_tag)
    } else {
      if (isVisible) {
        if (fragmentBulkArray != null && fragmentBulkArray!!.consignments[0].selfAdded) {
          fragmentBulkArray!!.consignments[0].is_cod = false
        }
        removeSelf(riderActivity, this)
        getString(R.string.fragment_retail_select_item_tag)
      } else {
        super.onBackPressed()
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    if (activity != null) {
      riderActivity.setCurrentScreen(
        activity,
        "Task Detail",
        "RetailSelectItemFragment"
      )
    }
  }

  private fun setupCamera() {
    // The preview is bound to the view lifecycle, with a scan beep and a 2000 ms delay timer.
    // Setup errors are reported, not thrown.
    ScannerModule.startCameraSetup(
      lifecycleOwner = viewLifecycleOwner,
      activity = requireActivity(),
      pvScan = binding.scannerLayout.cameraPreviewOverlay,
      enableBeep = true,
      delayTimer = 2000L
    ) { exception ->
      exception.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(exception)
    }
    binding.scannerLayout.ivFlash.setOnClickListener {
      // Torch state lives in isTorchOn and is mirrored on the flash icon's activated state.
      isTorchOn = !isTorchOn
      binding.scannerLayout.ivFlash.isActivated = isTorchOn
      ScannerModule.toggleTorch(isTorchOn)
    }
    // Processing results are ignored. A success passes the scanned value to resultFound, and a
    // failure shows its reason as a toast.
    ScannerModule.setQrResultListener { result ->
      when (result) {
        is ScanResult.Processing -> {
        }

        is ScanResult.Success -> {
          val scannedValue = result.result
          resultFound(scannedValue)
        }

        is ScanResult.Failure -> {
          val errMessage = result.reason
          showToast(errMessage.toString())
        }
      }
    }
  }

  private fun isCameraClicked(): Boolean {
    return binding.scannerLayout.cameraPreviewOverlay.visibility == View.VISIBLE
  }

  private fun toggleCameraView() {
    // The overlay and the flash icon flip together. startCamera and stopCamera each flip them
    // once, so they rely on being called in alternation.
    if (isCameraClicked()) {
      binding.scannerLayout.cameraPreviewOverlay.visibility = View.GONE
      binding.scannerLayout.ivFlash.visibility = View.GONE
    } else {
      binding.scannerLayout.cameraPreviewOverlay.visibility = View.VISIBLE
      binding.scannerLayout.ivFlash.visibility = View.VISIBLE
    }
  }

  private fun startCamera() {
    RiderUtils.hideSoftKeyboard(
      activity, binding.scannerLayout.cameraPreviewOverlay
    )
    // The scanner is set up before the overlay becomes visible.
    setupCamera()
    toggleCameraView()
  }

  private fun stopCamera() {
    toggleCameraView()
    ScannerModule.releaseResources()
  }

  private fun pauseCamera() {
    ScannerModule.pause()
  }

  fun setupSwipesActionListeners() {
    binding.sliderDelivered.onSlideCompleteListener =
      object : SlideToActView.OnSlideCompleteListener {
        override fun onSlideComplete(view: SlideToActView) {
          // Each slider is reset at once so it can be slid again. onPartialUpdate runs before the
          // geofence check, which either emits a popup state or calls onSuccess with the current
          // isPartial.
          binding.sliderDelivered.resetSlider()
          onPartialUpdate()
          if (viewModel.checkGeofenceApplicableForSuccessfulDelivery(state)) {
            viewModel.showGeofencePopup(true)
          } else {
            onSuccess(isPartial)
          }
        }
      }
    binding.sliderUndelivered.onSlideCompleteListener =
      object : SlideToActView.OnSlideCompleteListener {
        override fun onSlideComplete(view: SlideToActView) {
          binding.sliderUndelivered.resetSlider()
          // For undelivered, onPartialUpdate runs only when no geofence applies. On the popup
          // path, the dialog later calls onCancel directly.
          if (viewModel.checkIfGeofenceApplicableForUnsuccessfulDelivery(state)) {
            viewModel.showGeofencePopup(false)
          } else {
            onPartialUpdate()
            onCancel()
          }

        }
      }
    binding.sliderUnloading.onSlideCompleteListener =
      object : SlideToActView.OnSlideCompleteListener {
        override fun onSlideComplete(view: SlideToActView) {
          binding.sliderUnloading.resetSlider()
          handleUnLoadingStartOperations()
        }
      }
  }

  private fun handleUnLoadingStartOperations() {
    // The sliders are redrawn as started right after the call, without waiting for an
    // UnloadingStateChange emission.
    viewModel.makeStartUnLoadingCall(state)
    setupButtonAndSliders(
      state,
      viewModel.isUnloadingSwipeEnabled,
      true
    )
  }

  private fun setupViewActions() {
    // Actionables are disabled only when the unloading swipe is enabled but unloading has not
    // happened. Read-only mode then disables them in every case.
    if (viewModel.isUnloadingSwipeEnabled && !viewModel.isUnloaded) {
      toggleActionables(false)
    } else if (viewModel.isUnloadingSwipeEnabled && viewModel.isUnloaded) {
      toggleActionables(true)
    } else {
      toggleActionables(true)
    }
    if (isReadOnly) {
      toggleActionables(false)
    }
  }

  private fun toggleActionables(isEnabled: Boolean) {
    // Disabling always hides the scan icon. Enabling shows it only when piece-level scanning is
    // enabled, and otherwise leaves its visibility unchanged.
    if (!isEnabled) {
      binding.appToolbar.ivToolbarSearchByScan.visibility =
        if (isEnabled) View.VISIBLE else View.GONE
      return
    }
    if (RiderUtils.isPieceLevelScanningEnabled()) {
      binding.appToolbar.ivToolbarSearchByScan.visibility =
        if (isEnabled) View.VISIBLE else View.GONE
    }

  }

  // Marks the first consignment as unloaded and persists it
  private fun doConsignmentLoadedOperations() {
    val dbHelper = RiderApplication.getDbHelper()
    // getOrNull(0) turns a null or empty array into a no-op.
    val firstConsignment = bulkDeliveryArray?.consignments?.getOrNull(0)

    firstConsignment?.apply {
      isUnloaded = true
      // The consignment is saved by reference_number with its JSON form, and the other arguments
      // are passed as null.
      dbHelper.updateConsignment(
        reference_number, null,
        RiderUtils.convertToJSONObject(this),
        null, null, null, null
      )
    }
  }

  private fun showSkipGeoFenceDialog(
    isSuccess: Boolean,
    allowGeofenceSkip: Boolean,
    geofenceDistance: Long?
  ) {
    // If skipping is allowed, Continue on the confirmation dialog runs onSuccess or onCancel,
    // chosen by isSuccess. Otherwise a toast appends the distance, so a distance of 350 yields the
    // message followed by "  350  m".
    if (allowGeofenceSkip) {
      val geofenceMessage =
        getString(R.string.skip_geofence_dialog_message)
      val dialog = GenericAlertDialog.newInstance("Confirmation", geofenceMessage, "Continue", "Cancel", false)

      dialog.show(riderActivity.supportFragmentManager, "skip_geofence_dialog")

      dialog.setOnPositiveButtonClickListener {
        if (isSuccess) {
          onSuccess(isPartial)
        } else {
          onCancel()
        }
      }
    } else {
      showToast(getString(R.string.geofence_error_consignment_delivery) + "  " + geofenceDistance + "  m")
    }

  }
}
