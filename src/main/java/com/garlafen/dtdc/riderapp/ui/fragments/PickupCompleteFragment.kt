/*
 * Finishes a pickup task taken from the first entry of bulkPickupArray. The screen shows the
 * customer, prefills the consignment count and offers a booking-hub branch field with
 * autocomplete. When Done is tapped and the form validates, the status, branch and count are
 * written into that shared task object. Self-added tasks are also saved through RiderUtils, and
 * then the print-label fragment replaces this one. taskListData is loaded in onCreate, before
 * onViewCreated fills the views from it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.BookingDropOffBranchAutoCompleteArrayAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentPickupCompleteBinding
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleState
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.validate

import org.greenrobot.eventbus.EventBus

class PickupCompleteFragment : RiderFragment() {
    private lateinit var binding: FragmentPickupCompleteBinding
    private var taskListData: PickupTask? = null

    companion object {
        @JvmStatic
        fun newInstance() = PickupCompleteFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first task is handled, and taskListData stays null if there is no bulk array or
        // the task list is null.
        taskListData = bulkPickupArray?.pickupTasks?.get(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickupCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initViews()
        setData()
    }

    private fun setData() {
        setupNumberOfConsignmnetPickup(taskListData)
    }

    private fun setupNumberOfConsignmnetPickup(taskListData: PickupTask?) {
        binding.txtClientName.text = taskListData?.customer_name ?: ""
        // The field starts at the current consignment count, or 0 when the task or its list is
        // missing.
        binding.edtNumberOfConsignments.setText((taskListData?.consignments?.size ?: 0).toString())
        val isNonDocumentLoadType = taskListData?.load_type.equals(
            "NON-DOCUMENT", ignoreCase = true
        )
        // The count field is editable only when pickup is not mandatory. NON-DOCUMENT loads
        // (case-insensitive) or tasks requiring a scan lock it. If the load type is not
        // NON-DOCUMENT, a missing taskListData counts as not requiring a scan.
        val isPickupMandatory = isNonDocumentLoadType || taskListData?.isMandatoryScanForDocType == true
        // toggleState is passed true only when the count may be edited, that is, when pickup is
        // not mandatory.
        binding.edtNumberOfConsignments.toggleState(!isPickupMandatory)
    }

    private fun initViews() {
        binding.btnDone.setOnClickListener {
            onDoneClicked()
        }
        // The adapter's loader callbacks go through runOnUiThread, so the progress bar can be
        // toggled whichever thread calls them.
        val bookingDropOffBranchAutoCompleteArrayAdapter =
            BookingDropOffBranchAutoCompleteArrayAdapter(riderActivity,
                android.R.layout.simple_dropdown_item_1line,
                object : BookingDropOffBranchAutoCompleteArrayAdapter.BookingCompleteLoaderShowHideListener {
                    override fun show() {
                        activity?.runOnUiThread {
                            binding.pbBranchForBookingHub.toggleVisibleGone(true)
                        }
                    }

                    override fun hide() {
                        activity?.runOnUiThread {
                            binding.pbBranchForBookingHub.toggleVisibleGone(false)
                        }
                    }
                })
        binding.actvBranchForBoookinHub.setAdapter(bookingDropOffBranchAutoCompleteArrayAdapter)
    }

    /**
     * The checks run in order and it returns at the first one that fails. Text that is not a
     * number counts as 0, so it fails the first check. For a task holding 3 consignments, 2 fails
     * the second check, while 3 or 5 pass.
     */
    private fun isFormValid(): Boolean {
        if (!binding.tilNumberOfConsignments.validate("Pickup consignment should be greater than 0") {
                (it.isNotEmpty() && (it.toIntOrNull() ?: 0) != 0)
            }) return false
        val currentConsignmentsCount = taskListData?.consignments?.size ?: 0
        if (!binding.tilNumberOfConsignments.validate("Consignment count should not be less than $currentConsignmentsCount") {
                (it.isNotEmpty() && ((it.toIntOrNull() ?: 0) >= currentConsignmentsCount))
            }) return false
        return true
    }

    private fun onDoneClicked() {
        if (isFormValid()) {
            taskListData?.let {
                it.status = "success"
                it.branch_name = binding.actvBranchForBoookinHub.text.toString()
                // This parse succeeds because isFormValid accepted only text that toIntOrNull
                // could parse to a non-zero number.
                it.consignmentCount = binding.edtNumberOfConsignments.text.toString().toInt()
            }
            taskListData?.run {
                // Only self-added tasks are saved here, and the whole bulkPickupArray is passed,
                // not just this task.
                if (isSelfAdded)
                    RiderUtils.setPickuptasksState(requireActivity(), bulkPickupArray)
            }
            // The app moves to the print-label screen whenever the form is valid, even if
            // taskListData is null.
            moveToPrintLabelConsignmentFragment()
        }
    }

    private fun moveToPrintLabelConsignmentFragment() {
        val fragment = PrintConsignmentLabelFragment.newInstance()
        riderActivity.switchFragment(
            fragment,
            R.string.fragment_print_consignment_label,
            "REPLACE"
        )
    }

    private fun postPickupCompleteEvent() {
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT)
        EventBus.getDefault().post(PickupActionEvent())
    }

    /**
     * Any failure while finding the toolbar views is logged and reported as non-fatal, so the rest
     * of the view setup still runs.
     */
    private fun initializeToolbar() {
        try {
            val tvToolbarLabel =
                binding.appToolbar.toolbar.findViewById<TextView>(R.id.tv_toolbar_label)
            val ivToolBackArrow =
                binding.appToolbar.toolbar.findViewById<LinearLayout>(R.id.iv_toolbar_back)
            tvToolbarLabel.text = "Complete Pickup"
            ivToolBackArrow.visibility = View.VISIBLE
            ivToolBackArrow.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * While visible, it removes itself and returns the pickup-completed tag string. Otherwise the
     * base class handles it.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            riderActivity.removeSelf(this)
            getString(R.string.fragment_pickup_completed_tag)
        } else super.onBackPressed()
    }
}
