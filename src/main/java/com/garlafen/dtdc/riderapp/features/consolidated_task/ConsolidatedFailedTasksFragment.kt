/*
 * Shows the trip's failed tasks in a vertical list and sends each row action to the matching flow.
 * On view creation it asks the view model for trip data, then fills the adapter once from
 * getFailedTasks and shows the count in the header. Tapping a row opens the pickup label screen or
 * a delivery detail screen, chosen by baseTaskType. A call action posts a re-attempt event through
 * ReAttemptManager and returns to the main activity. A WhatsApp tap requests a config from the
 * view model, and the answer comes back through uiStateListener, which opens WhatsApp or shows a
 * toast.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.databinding.FragmentConsolidatedFailedTasksBinding
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptEventRequest
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RetailTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.dpToPixel
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.toConsignment
import com.garlafen.dtdc.riderapp.utils.toPickupTask
import com.garlafen.dtdc.riderapp.utils.widget.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsolidatedFailedTasksFragment : RiderFragment() {
    companion object {

        /**
         * Returned by onBackPressed on every call, whether or not the fragment removed itself.
         */
        const val TAG = "ConsolidatedFailedTasksFragment"

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment ConsolidatedFailedTasksFragment.
         */
        @JvmStatic
        fun newInstance(): ConsolidatedFailedTasksFragment {
            // Arguments are set to an empty Bundle, and this fragment reads nothing from them.
            return ConsolidatedFailedTasksFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    private lateinit var binding: FragmentConsolidatedFailedTasksBinding

    /**
     * Passed to the base class through getBaseViewModel, and also supplies the trip data used when
     * a pickup task is built.
     */
    private val viewModel: ConsolidatedTaskListViewModel by viewModel()

    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    /**
     * Set in setupRecyclerView, which initViews runs before setData submits to it, so setData must
     * not run before initViews.
     */
    private lateinit var consolidatedTaskListAdapter: ConsolidatedTaskListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
        // Runs in onCreate, before the list exists, so the manager is registered before any call
        // action can post a re-attempt event.
        ReAttemptManager.registerEventBus(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsolidatedFailedTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and the adapter are set up first, then trip data is requested, then the list
        // is filled once; nothing in this fragment refills it later.
        initViews()
        viewModel.getConsolidatedTripData()
        setData()
    }

    private fun setData() {
        val failedTasks = viewModel.getFailedTasks()
        consolidatedTaskListAdapter.submitList(failedTasks)
        // The header counts the submitted list, for example three failed tasks give "3 Failed
        // Tasks" and an empty list gives "0 Failed Tasks".
        binding.txtHeader.text = "${failedTasks.size} Failed Tasks"
    }

    private fun initViews() {
        initToolbar()
        initObservers()
        setupRecyclerView()
    }

    private fun initObservers() {
        // A null loading value is ignored, true shows the loader, false removes it.
        viewModel.loading.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    RiderUtils.showLoader(activity)
                } else {
                    RiderUtils.removeLoader(activity)
                }
            }
        }
        // Only WhatsAppConfigState is handled here, and any other state is ignored.
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when (it) {
                is ConsolidatedState.WhatsAppConfigState -> {
                    it.data?.let { data ->
                        RiderUtils.onWhatsAppClicked(
                            requireContext(),
                            it.consignment,
                            data.destination_whatsapp_config
                        )
                    } ?: kotlin.run {
                        showToast(getString(R.string.whatsapp_config_data_not_present))
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val sharedPreferences =
            RiderUtils.getSharedPrefs(requireContext())
        consolidatedTaskListAdapter =
            ConsolidatedTaskListAdapter(sharedPreferences) {
                when (it) {
                    is ConsolidatedTaskItemAction.Call -> {
                        // The event carries the row's reference number and task type plus the
                        // current trip id from TripDataManager, and is posted before leaving this
                        // screen.
                        ReAttemptManager.postReAttemptTaskToServer(
                            ReAttemptEventRequest(
                                referenceNumber = it.consignment.referenceNumber,
                                taskType = it.consignment.taskType,
                                tripId = TripDataManager.getTripId()
                            )
                        )
                        // Requires the host activity to be a RiderActivity, or the cast throws.
                        RiderUtils.moveToMainActivity(requireActivity() as RiderActivity)
                    }

                    is ConsolidatedTaskItemAction.Navigate -> {
                    }

                    is ConsolidatedTaskItemAction.ItemClick -> {
                        moveToNextScreen(it.consignment)
                    }

                    is ConsolidatedTaskItemAction.WhatsApp -> {
                        checkConfigIfWhatsAppInstalled(it.consignment)
                    }
                }
            }
        binding.rvTaskList.apply {
            adapter = consolidatedTaskListAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            // The same 8dp value, converted to pixels for this context, is used for three spacing
            // arguments, and the third argument is zero.
            val padding = 8.dpToPixel(this.context)
            addItemDecoration(SpaceItemDecoration(padding, padding, 0, padding))
        }
    }

    /**
     * Checks run in order: WhatsApp must be installed, then the reference number must be
     * non-empty, and only then is the config requested under the key "whatsapp_config"; the reply
     * arrives in the WhatsAppConfigState branch of initObservers.
     */
    private fun checkConfigIfWhatsAppInstalled(taskData: TaskData) {
        if (RiderUtils.isWhatsAppInstalled()) {
            val referenceNumber = taskData.referenceNumber
            if (referenceNumber.isEmpty()) {
                showToast(getString(R.string.reference_no_not_present))
            } else
                viewModel.getWhatsAppConfig(
                    taskData.toConsignment(),
                    "whatsapp_config"
                )
        } else
            showToast(R.string.whatsapp_not_installed)
    }

    private fun initToolbar() {
        binding.toolbarContainer.tvToolbarLabel.text = getString(R.string.failed_tasks)
        binding.toolbarContainer.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed(): String {
        // Removal only happens while the fragment is visible, and the tag is returned either way.
        if (isVisible) {
            (activity as RiderActivity).removeSelf(this@ConsolidatedFailedTasksFragment)
        }
        return TAG
    }

    private fun moveToNextScreen(taskData: TaskData) {
        // PICKUP rows go to the label printing flow and DELIVERY rows go to a delivery detail
        // screen.
        when (taskData.baseTaskType) {
            BaseTaskTypeTag.PICKUP -> {
                moveToPrintConsignmentLabelFragment(taskData)
            }

            BaseTaskTypeTag.DELIVERY -> {
                moveToDeliveryDetail(taskData)
            }
        }
    }

    private fun moveToPrintConsignmentLabelFragment(taskData: TaskData) {
        // A null response or a missing trip passes null tripData to toPickupTask.
        val tripData =
            viewModel.tripDataResponse.value?.data?.tripData
        // The single pickup task is built here, then wrapped in a one-item BulkPickupArray and
        // stored before the fragment switch.
        val pickupTaskToSet = taskData.toPickupTask(tripData)
        val bulkPickupArray = BulkPickupArray().apply {
            this.pickupTaskList = listOf(pickupTaskToSet)
        }
        setBulkPickupArray(bulkPickupArray)
        // Replaces the current fragment, unlike the delivery path, which adds, and hides the
        // complete-task button on the label screen.
        getRiderActivity().switchFragment(
            PrintConsignmentLabelFragment.newInstance(
                pickupTask = pickupTaskToSet,
                hideCompleteTaskButton = true
            ),
            resources.getString(R.string.fragment_task_list_detail_tag),
            "REPLACE"
        )
    }

    private fun moveToDeliveryDetail(taskData: TaskData) {
        // Holds a one-item list with the row converted to a Consignment, stored through
        // setBulkDeliveryArray before the switch.
        val bulkPickupArray = BulkArray().apply {
            this.consignments =
                java.util.ArrayList<Consignment>().apply { add(taskData.toConsignment()) }
        }
        setBulkDeliveryArray(bulkPickupArray)
        // The "show_retail_options" preference, false when absent, picks RetailTaskDetailFragment
        // when true and PendingTaskDetailFragment otherwise.
        val showRetailOptions: Boolean = RiderUtils.getSharedPrefs(context).getBoolean(
            "show_retail_options", false
        )
        // Both detail screens get the same bundle: an empty title and from_completed_task set to
        // true.
        val bundle = bundleOf(
            "task_list_item_title" to "",
            "from_completed_task" to true
        )
        if (showRetailOptions) {
            getRiderActivity().switchFragment(
                RetailTaskDetailFragment.newInstance().apply { arguments = bundle },
                getString(R.string.fragment_task_list_detail_tag),
                "ADD"
            )
        } else
            getRiderActivity().switchFragment(
                PendingTaskDetailFragment.newInstance().apply { arguments = bundle },
                getString(R.string.fragment_task_list_detail_tag),
                "ADD"
            )
    }
}
