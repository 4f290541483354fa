/*
 * Runs the pickup side of the shared piece screen: when the view is created it reads the partial
 * and handling-unit settings, loads the pickup bulk array into PartialViewModel, builds the list
 * and starts observing the view model's UI states. From then on those states drive the screen.
 * They write the updated bulk array back into bulkPickupArray, refresh rows after scans, toggle
 * the footer buttons and hand control to PickupManager for the success or failure flow. The
 * scanner runs as a separate fragment, and its result comes back through a fragment result
 * listener.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class PartialPickupFragment : PartialBaseFragment() {

    companion object {
        /**
         * The bundle is empty, so onCreate reads is_read_only as false unless the arguments are
         * replaced before creation.
         */
        fun newInstance(): PartialPickupFragment {
            val args = Bundle()
            val fragment = PartialPickupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isReadOnly = arguments?.getBoolean("is_read_only", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base registers the event bus subscriber and the click listeners before any settings
        // or data are loaded.
        super<PartialBaseFragment>.onViewCreated(view, savedInstanceState)
        RiderUtils.removeSimpleProgressDialog()
        if (application == null) {
            application = requireActivity().application as RiderApplication
        }
        // These steps must run in this order. The adapter in onSetupView is built with
        // allowPartial and useHus, and useHus picks its list, so both must be set first, and the
        // view model must already hold the bulk array.
        allowPartial(PICKUP)
        allowHus(PICKUP)
        viewModel.initBulkArray(pickupBulkPickupArray = bulkPickupArray)
        viewModel.setPickupBulkArrayData()
        onSetupView()
        observeUiState()
        observeFragmentResult()
    }

    override fun onSetupView() {
        super.onSetupView()
        // Both flags are false for pickup, so the unloading and delivery sliders stay hidden and
        // only the footer buttons can show.
        setupButtonAndSliders(PICKUP, isPartial = false, isDelievery = false)
    }

    private fun observeUiState() {
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when (it) {
                is PartialState.UpdatedBulkArray -> {
                    // The !! throws if this state arrives without a pickup array.
                    bulkPickupArray = it.pickupBulkPickupArray!!
                }
                is PartialState.UpdateListAfterScan -> {
                    if (useHus) {
                        mPieceSelectionAdapter?.submitList(viewModel.husDetail)
                    } else {
                        mPieceSelectionAdapter?.submitList(viewModel.pieceDetail)
                    }
                }
                is PartialState.OnError -> {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
                is PartialState.OnSuccess -> {
                    PickupManager.moveToNextScreen(
                        PickupFlowTags.PICKUP_SUCCESS_FLOW,
                        PickupScreenTags.PICKUP_PARTIAL_PIECE_LIST,
                        riderActivity, null
                    )
                }
                is PartialState.RefreshAdapter -> {
                    val pos = it.postion
                    // A negative position means no row matched, so no row is redrawn.
                    if (pos < 0) return@observe
                    mPieceSelectionAdapter?.notifyItemChanged(pos)
                }
                is PartialState.OnFailure -> {
                    PickupManager.moveToNextScreen(
                        PickupFlowTags.PICKUP_FAILURE_FLOW,
                        PickupScreenTags.PICKUP_PARTIAL_PIECE_LIST,
                        riderActivity, null
                    )
                }
                is PartialState.UpdateApplicationBulkArray -> {
                    bulkPickupArray = it.pickupBulkPickupArray!!
                }
                is PartialState.UpdateFooterButton -> {
                    it.apply {
                        binding.tvFooterUndelivered.toggleVisibleGone(undelivered)
                        binding.tvFooterDelivered.toggleVisibleGone(delivered)
                    }
                }
                is PartialState.UpdatePartial -> {
                    // A null value counts as not partial. This flag is what the done button passes
                    // to onSuccess.
                    partial = it.isPartial ?: false
                }
            }
        }
    }

    override fun onBackPressed(): String {
        return if (isVisible) {
            // While visible, the screen removes itself and returns its own tag. Otherwise the base
            // class decides.
            removeSelf(riderActivity, this)
            getString(R.string.fragment_retail_select_item_tag)
        } else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The original consignment is restored on every resume, including the return from the
        // scanner.
        viewModel.restoreOriginalConsignment()
    }

    override fun onCancel() {
        val list = mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
        viewModel.onCancelClick(PICKUP, list)
    }

    override fun onSuccess(isPartial: Boolean) {
        // Partial handling runs only when the selection is partial and the setting allows it.
        // isPartially then checks again against the list as it stands. For example, with 2 of 3
        // pieces ticked and pickup reasons configured, the reason dialog is shown and nothing more
        // happens here. With no reasons configured, the bulk array is marked and the pickup
        // proceeds.
        if (isPartial && allowPartial) {
            val finalList = mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
            val isPartial = viewModel.isPartially(finalList)
            if (isPartial) {
                val isReasonAvailable = viewModel.isPartialReasonAvailable(PICKUP)
                if (isReasonAvailable) {
                    PartialDeliveryReasonDialog.newInstance(PICKUP).show(childFragmentManager)
                } else {
                    viewModel.onPartialCaseUpdateBulkArray(PICKUP)
                    val finalList =
                        mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
                    viewModel.onProceedClick(PICKUP, finalList)
                }
            } else {
                viewModel.onPartialCaseUpdateBulkArray(PICKUP)
                val finalList = mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
                viewModel.onProceedClick(PICKUP, finalList)
            }
        } else {
            // Without the partial route, the whole list is handed to the view model as it is.
            val list = mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
            viewModel.pickPiecesOnWithoutAction(
                case = PICKUP,
                pieceStatusList = list
            )
        }
    }

    override fun loadScanner() {
        // The "ADD" mode adds the scanner fragment over this screen, and its result comes back
        // through observeFragmentResult.
        riderActivity.switchFragment(
            riderActivity.supportFragmentManager, PickupScanConsignmentFragment.newInstance(
                false
            ), riderActivity.getString(R.string.fragment_scan_pickup_consignment_tag), "ADD"
        )
    }

    override fun getState(): String {
        return PICKUP
    }

    private fun observeFragmentResult() {
        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner)
        { requestKey, result ->
            when (requestKey) {
                "request_key" -> {
                    // An empty scan result restores the consignment instead of processing a scan
                    val resultKey = result.getString("result_key", null)
                    if (resultKey.isNullOrEmpty()) {
                        viewModel.reSettingConsignment()
                    } else {
                        viewModel.onConsignmentScanResult(PICKUP)
                    }
                }
            }
        }
    }
}
