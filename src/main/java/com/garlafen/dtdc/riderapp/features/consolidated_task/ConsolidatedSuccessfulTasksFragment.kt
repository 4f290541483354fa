/*
 * Lists the successful tasks of a consolidated trip and sends each tap to the matching follow-up
 * screen. On view creation it sets up the toolbar, observers and adapter, asks the view model to
 * load trip data, then reads the successful tasks straight away and submits them with a count
 * header. Item actions come back through the adapter callback. A pickup tap opens label printing,
 * a delivery tap opens a detail screen, and a WhatsApp tap requests config from the view model,
 * whose answer arrives through the uiStateListener observer. setupRecyclerView must run before
 * setData, because the adapter is a lateinit field.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentConsolidatedSuccessfulTasksBinding
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RetailTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.dpToPixel
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.toConsignment
import com.garlafen.dtdc.riderapp.utils.toPickupTask
import com.garlafen.dtdc.riderapp.utils.widget.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsolidatedSuccessfulTasksFragment : RiderFragment() {
    private lateinit var binding: FragmentConsolidatedSuccessfulTasksBinding
    private val viewModel: ConsolidatedTaskListViewModel by viewModel()
    /**
     * Assigned only in setupRecyclerView; reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consolidatedTaskListAdapter: ConsolidatedTaskListAdapter

    companion object {
        const val TAG = "ConsolidatedSuccessfulTasksFragment"

        @JvmStatic
        fun newInstance(): ConsolidatedSuccessfulTasksFragment {
            return ConsolidatedSuccessfulTasksFragment().apply {
                // The bundle is left empty, and onCreate reads no keys from it.
                arguments = Bundle()
            }
        }
    }

    override fun getBaseViewModel(): BaseVM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConsolidatedSuccessfulTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // initViews runs first because setData needs both the adapter and the binding to exist.
        viewModel.getConsolidatedTripData()
        setData()
    }

    private fun setData() {
        // The list is read once, right after the load request, and no observer refreshes it later.
        // The header and list show whatever this call returns at this moment.
        val successFulTasks = viewModel.getSuccessFulTasks()
        consolidatedTaskListAdapter.submitList(successFulTasks)
        // For example, three tasks give the header "3 Successful Tasks".
        binding.txtHeader.text = "${successFulTasks.size} Successful Tasks"
    }


    private fun initViews() {
        initToolbar()
        initObservers()
        setupRecyclerView()
    }

    private fun initObservers() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                if (it) {
                    RiderUtils.showLoader(activity)
                } else {
                    RiderUtils.removeLoader(activity)
                }
            }
        }

        // Carries the WhatsApp config result requested in checkConfigIfWhatsAppInstalled. Null
        // data ends with a toast; otherwise the consignment and its destination config go to
        // RiderUtils.
        viewModel.uiStateListener.observe(viewLifecycleOwner){uiState->
            when(uiState){
                is ConsolidatedState.WhatsAppConfigState -> {
                    if (uiState.data == null) {
                        showToast(getString(R.string.whatsapp_config_data_not_present))
                        return@observe
                    }
                    RiderUtils.onWhatsAppClicked(
                        requireContext(),
                        uiState.consignment,
                        uiState.data.destination_whatsapp_config
                    )
                }
            }
        }

    }

    private fun setupRecyclerView(){
        // Call and Navigate actions are received but do nothing here.
        consolidatedTaskListAdapter = ConsolidatedTaskListAdapter(RiderUtils.getSharedPrefs(requireContext())){ action->
            when(action){
                is ConsolidatedTaskItemAction.ItemClick -> {
                    moveToNextScreen(action.consignment)
                }
                is ConsolidatedTaskItemAction.Call -> {

                }
                is ConsolidatedTaskItemAction.Navigate -> {

                }
                is ConsolidatedTaskItemAction.WhatsApp -> {
                    checkConfigIfWhatsAppInstalled(action.consignment)
                }
            }
        }
        with(binding.rvTaskList) {
            adapter = consolidatedTaskListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // 8 dp is converted to pixels and used for three of the decoration's four spacing
            // arguments; the third is zero.
            val margin = 8.dpToPixel(context)
            addItemDecoration(SpaceItemDecoration(margin, margin,0,margin))
        }
    }

    private fun checkConfigIfWhatsAppInstalled(taskData: TaskData) {
        if (RiderUtils.isWhatsAppInstalled()) {
            // This check runs only when WhatsApp is installed. An empty reference number stops the
            // flow before any request is made.
            if (taskData.referenceNumber.isEmpty()) {
                showToast(getString(R.string.reference_no_not_present))
                return
            }
            // The answer arrives asynchronously through uiStateListener, not as a return value.
            viewModel.getWhatsAppConfig(taskData.toConsignment(), "whatsapp_config")
        } else {
            showToast(R.string.whatsapp_not_installed)
        }
    }

    private fun initToolbar() {
        binding.toolbarContainer.tvToolbarLabel.text =
            getString(R.string.successful_tasks)
        binding.toolbarContainer.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed(): String {
        // The fragment removes itself only while visible, but TAG is returned in either case.
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
        }
        return TAG
    }

    private fun moveToNextScreen(taskData: TaskData){
        // Task types other than PICKUP and DELIVERY fall through, so the tap has no effect.
        when (taskData.baseTaskType) {
            BaseTaskTypeTag.PICKUP -> {
                moveToPrintConsignmentLabelFragment(taskData)
            }
            BaseTaskTypeTag.DELIVERY -> {
                moveToDeliveryDetail(taskData)
            }
            else -> {

            }

        }
    }

    private fun moveToPrintConsignmentLabelFragment(taskData: TaskData) {
        // This is null if trip data has not loaded yet, and it is passed to toPickupTask as it is.
        val tripData = viewModel.tripDataResponse.value?.data?.tripData
        val task = taskData.toPickupTask(tripData)
        // The single task is wrapped in a one-item bulk array and stored before the screen switch.
        val bulkPickupArray = BulkPickupArray().apply {
            pickupTaskList = listOf(task)
        }
        setBulkPickupArray(bulkPickupArray)
        // This passes "REPLACE", whereas the delivery path passes "ADD".
        getRiderActivity().switchFragment(
            PrintConsignmentLabelFragment.newInstance(false, task,true),
            resources.getString(R.string.fragment_task_list_detail_tag),
            "REPLACE"
        )
    }

    private fun moveToDeliveryDetail(taskData: TaskData) {
        val bulkArray = BulkArray().apply {
            consignments = arrayListOf(taskData.toConsignment())
        }
        setBulkDeliveryArray(bulkArray)
        // The preference picks between the retail and pending detail screens. A missing key falls
        // back to the pending screen.
        val showRetailOptions = RiderUtils.getSharedPrefs((context)).getBoolean("show_retail_options", false)
        // Both detail screens get the same bundle: an empty title and a flag marking that they
        // were opened from a completed task.
        val params = bundleOf(
            "task_list_item_title" to "",
            "from_completed_task" to true
        )
        if (showRetailOptions) {
            val deliveryFragment = RetailTaskDetailFragment.newInstance()
            deliveryFragment.arguments = params
            getRiderActivity().switchFragment(deliveryFragment,requireContext().resources.getString(R.string.fragment_task_list_detail_tag),"ADD")

        } else {
            val deliveryFragment = PendingTaskDetailFragment.newInstance()
            deliveryFragment.arguments = params
            getRiderActivity().switchFragment(deliveryFragment,requireContext().resources.getString(R.string.fragment_task_list_detail_tag),"ADD")
        }

    }

}
