/*
 * Shows the rider's pending pickup and delivery tasks for the current trip as a list, with text or
 * camera-scan search, bulk-task menus and a start/end trip button. Each onResume asks the view
 * model for trip data. Each tripDataResponse emission refreshes the counter, resubmits the pending
 * list and re-runs the trip-button check. uiStateListener states then set the trip button, drive
 * the end-trip flow and open WhatsApp. Tapping a task builds the bulk arrays the next screen reads
 * before switching fragments. EventBus registration spans the view's lifetime, and trip events
 * update TripDataManager before re-checking the button.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.AsynckTasks.CallViaThirdParty
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.databinding.FragmentConsolidatedTaskListBinding
import com.garlafen.dtdc.riderapp.databinding.FullScreenScannerLayoutBinding
import com.garlafen.dtdc.riderapp.events.TaskCompletedEvent
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent
import com.garlafen.dtdc.riderapp.events.TripStartedEvent
import com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkFragment
import com.garlafen.dtdc.riderapp.features.bulkActions.ui.DELIVERY_TASK
import com.garlafen.dtdc.riderapp.features.bulkActions.ui.PICKUP_TASK
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.ReadingDialog
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RetailTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.SyncStatusFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.call
import com.garlafen.dtdc.riderapp.utils.dpToPixel
import com.garlafen.dtdc.riderapp.utils.isNumberMaskingEnabled
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.showLocationOnGoogleMaps
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleStateAndBackground
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.getValidPhoneNumberList
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.isPickupTypeHubCustomer
import com.garlafen.dtdc.riderapp.utils.toConsignment
import com.garlafen.dtdc.riderapp.utils.toPickupConsignment
import com.garlafen.dtdc.riderapp.utils.toPickupTask
import com.garlafen.dtdc.riderapp.utils.widget.SpaceItemDecoration
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

/**
 * binding and the adapter are lateinit, assigned in onCreateView and setupRecyclerView, so
 * observers, search callbacks and EventBus handlers that touch them must only run after
 * onViewCreated.
 */
class ConsolidatedTaskListFragment : RiderFragment() {

    private val viewModel: ConsolidatedTaskListViewModel by viewModel()

    /**
     * Only the flash button flips this flag, so it keeps its value when the camera view is hidden
     * and shown again.
     */
    private var isTorchOn: Boolean = false
    private lateinit var binding: FragmentConsolidatedTaskListBinding
    private lateinit var consolidatedTaskListAdapter: ConsolidatedTaskListAdapter

    companion object {
        const val TAG = "ConsolidatedTaskListFragment"
        /**
         * Request code passed with the CALL_PHONE permission request in
         * checkCallingPermissionAndAttemptCall.
         */
        const val REQUEST_CALL = 1100

        @JvmStatic
        fun newInstance() = ConsolidatedTaskListFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConsolidatedTaskListBinding.inflate(inflater, container, false)
        // The isRegistered guard matters because onCreateView can run again on the same instance,
        // and greenrobot EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering with the view, not the fragment, stops event handlers from reaching a
        // binding whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getBaseViewModel(): BaseVM = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first: it creates the adapter that the tripDataResponse observer
        // passes lists to.
        initViews()
        initObservers()
    }

    private fun initViews() {
        initToolbar()
        setupRecyclerView()
        binding.btnStartTrip.setOnclickListenerWithDebounce {
            handleTripButtonClick()
        }
    }

    /**
     * The button's own label is the only trip state read here. If it equals the end-trip string
     * (case-insensitive), the view model decides whether ending is allowed and answers through a
     * DoEndTrip state. Any other label opens ReadingDialog directly with that label.
     */
    private fun handleTripButtonClick() {
        val text = binding.btnStartTrip.text.toString()
        if (text.equals(resources.getString(R.string.trip_end_btn), ignoreCase = true)) {
            viewModel.ifEnableThenDoEndTrip(text)
        } else {
            ReadingDialog.newInstance(text).show(childFragmentManager)
        }
    }

    /**
     * Called after every trip-data refresh and after each trip event, so the button tracks the
     * latest trip status.
     */
    private fun handleTripButtonVisibilityAndState() {
        viewModel.checkIfButtonEnable()
    }

    /**
     * Enabled state, background and label are always set together, so the label read back in
     * handleTripButtonClick matches the state shown.
     */
    private fun setTripBtnTextAndToggleState(toggleEnable: Boolean, text: String) {
        binding.btnStartTrip.toggleStateAndBackground(toggleEnable)
        binding.btnStartTrip.text = text
    }

    /**
     * The adapter gets shared preferences and one callback that routes each of the four item
     * actions (WhatsApp, call, item tap, navigate) to its handler.
     */
    private fun setupRecyclerView() {
        val sharedPrefs = RiderUtils.getSharedPrefs(requireContext())
        consolidatedTaskListAdapter =
            ConsolidatedTaskListAdapter(sharedPrefs) { consolidatedTaskItemAction ->
                when (consolidatedTaskItemAction) {
                    is ConsolidatedTaskItemAction.WhatsApp -> checkConfigIfWhatsAppInstalled(
                        consolidatedTaskItemAction.consignment
                    )

                    is ConsolidatedTaskItemAction.Call -> checkCallingPermissionAndAttemptCall(
                        consolidatedTaskItemAction.consignment
                    )

                    is ConsolidatedTaskItemAction.ItemClick -> moveToNextScreen(
                        consolidatedTaskItemAction.consignment
                    )

                    is ConsolidatedTaskItemAction.Navigate -> navigateToLocation(consolidatedTaskItemAction.location)
                }
            }.also {
                with(binding.rvTaskList) {
                    adapter = it
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // 8 dp is converted to pixels once and passed for three of the four spacing
                    // arguments, with 0 for the third.
                    val spaceItemDecoration = 8.dpToPixel(context)
                    addItemDecoration(
                        SpaceItemDecoration(
                            spaceItemDecoration,
                            spaceItemDecoration,
                            0,
                            spaceItemDecoration
                        )
                    )
                }
            }
    }

    /**
     * Checks run in order: WhatsApp installed, then a non-empty reference number. Only then is the
     * config requested under the key "whatsapp_config". The result comes back as
     * WhatsAppConfigState in initObservers, which opens the chat.
     */
    private fun checkConfigIfWhatsAppInstalled(consignment: TaskData) {
        if (RiderUtils.isWhatsAppInstalled()) {
            if (consignment.referenceNumber.isEmpty()) {
                showToast(getString(R.string.reference_no_not_present))
            } else {
                viewModel.getWhatsAppConfig(
                    consignment.toConsignment(),
                    "whatsapp_config"
                )
            }
        } else {
            showToast(R.string.whatsapp_not_installed)
        }
    }

    private fun navigateToLocation(location: Location?) {
        // A null location shows a toast instead of opening the map.
        location?.let {
            context.showLocationOnGoogleMaps(it)
        } ?: showToast("Location not available")
    }

    /**
     * Tasks whose base type is neither pickup nor delivery are ignored, so tapping them does
     * nothing.
     */
    private fun moveToNextScreen(consignment: TaskData) {
        when (consignment.baseTaskType) {
            BaseTaskTypeTag.PICKUP -> moveToPickupDetails(consignment)
            BaseTaskTypeTag.DELIVERY -> moveToDeliveryDetail(consignment)
            else -> {}
        }
    }

    /**
     * Builds a pickup task from the tapped item and the current trip data. When the pickup is tied
     * to a delivery task, it also prepares a delivery bulk array. Then it stores a single-task
     * bulk pickup array and hands navigation to PickupManager.
     */
    private fun moveToPickupDetails(consignment: TaskData) {
        val pickupTask = consignment.toPickupTask(viewModel.tripDataResponse.value?.data?.tripData)
        if (pickupTask.isStoreConsignmentTask) {
            // A store-consignment pickup is paired with the first delivery task whose first
            // consignment has the same reference number; a missing one never matches. If none
            // matches, no delivery array is set.
            val refNo = consignment.consignments?.firstOrNull()?.referenceNumber
            val deliveryTaskForPickup =
                viewModel.tripDataResponse.value?.data?.taskData?.filter { task ->
                    task?.taskType.equals("delivery", true)
                }
                    ?.firstOrNull { delTask -> refNo != null && delTask?.consignments?.firstOrNull()?.referenceNumber == refNo }
            // The matched delivery task goes through initializeBulkArray, so a delivery bulk array
            // is ready alongside the pickup.
            deliveryTaskForPickup?.let(::initializeBulkArray)
        }
        // Exchange pairing uses the first entry of exchangePairRefNoList and compares it with each
        // delivery task's first consignment reference. This runs after the store-consignment step,
        // so when both apply, the exchange match is the last array passed on.
        if (pickupTask.isExchange) {
            val exchangeRefList = consignment.exchangePairRefNoList
            val exchangeRef = exchangeRefList?.first()
            val deliveryTaskForExchange =
                viewModel.tripDataResponse.value?.data?.taskData?.filter { task ->
                    task?.taskType.equals("delivery", true)
                }
                    ?.firstOrNull { delTask -> delTask?.consignments?.firstOrNull()?.referenceNumber == exchangeRef }
            deliveryTaskForExchange?.let(::initializeBulkArray)
        }

        // The bulk pickup array holds exactly one task: the tapped one.
        setBulkPickupArray(BulkPickupArray().apply {
            pickupTaskList = listOf(pickupTask.apply {
                // The two separate map calls give two distinct list instances, so reassigning or
                // editing one list object leaves the other unchanged. Null consignments stay as
                // null entries.
                val mappedConsignmentList =
                    consignment.consignments?.map { data -> data?.toPickupConsignment() }
                        ?: emptyList()
                this.mappedConsignmentList = mappedConsignmentList
                this.originalConsignmentList =
                    consignment.consignments?.map { data -> data?.toPickupConsignment() }
                        ?: emptyList()

                // With the flag on and a pickup type other than hub customer, only consignments is
                // cleared. The mapped and original lists keep the full data.
                if (PickupManager.isToggleFeatureEnable(PickupToggleFeatureFlags.HIDE_RVP_GENERIC_FEATURE) && !consignment.isPickupTypeHubCustomer()) {
                    this.consignments = emptyList()
                }
            })
        })

        // The title "Pending Tasks" is passed in the bundle to the next pickup screen.
        PickupManager.moveToNextScreen(
            PickupFlowTags.PICKUP_INITIAL_FLOW,
            PickupScreenTags.PICKUP_TASK_LIST,
            riderActivity,
            bundleOf("task_list_item_title" to "Pending Tasks")
        )
    }

    /**
     * The delivery bulk array is prepared first so the detail screen has it when created. The
     * "show_retail_options" preference, default false, chooses between the retail and the standard
     * detail fragment. Both replace this fragment with an empty title.
     */
    private fun moveToDeliveryDetail(
        consignment: TaskData
    ) {
        initializeBulkArray(consignment)
        val sharedPrefs = RiderUtils.getSharedPrefs(context)
        val isShowRetailView = sharedPrefs.getBoolean("show_retail_options", false)
        val bundle = bundleOf("task_list_item_title" to "")
        if (isShowRetailView) {
            riderActivity.switchFragment(
                RetailTaskDetailFragment.newInstance().apply { arguments = bundle },
                getString(R.string.fragment_task_list_detail_tag), "REPLACE"
            )
        } else {
            riderActivity.switchFragment(
                PendingTaskDetailFragment.newInstance().apply { arguments = bundle },
                getString(R.string.fragment_task_list_detail_tag), "REPLACE"
            )
        }
    }

    /**
     * Each call makes a new random bulk_id and wraps exactly one consignment.
     * RiderUtils.setConsignmentsState returns the array that is stored, which is why the variable
     * is reassigned before setBulkDeliveryArray.
     */
    private fun initializeBulkArray(
        consignment: TaskData
    ) {
        val bunchId = UUID.randomUUID().toString()
        var bulkArray = BulkArray()
        bulkArray.consignments = arrayListOf(consignment.toConsignment())
        bulkArray.bulk_id = bunchId
        bulkArray = RiderUtils.setConsignmentsState(requireContext(), bulkArray)
        setBulkDeliveryArray(bulkArray)
    }

    /**
     * Order of decisions: without CALL_PHONE it only requests the permission and stops, so the
     * rider must tap again. With number masking, online calls go through CallViaThirdParty using
     * the reference number, and offline calls dial a bridge number from preferences. Otherwise one
     * valid number is dialled directly, several open a chooser dialog, and none shows a toast.
     * Example: masking off, two valid numbers, permission granted, gives the chooser.
     */
    private fun checkCallingPermissionAndAttemptCall(consignment: TaskData) {
        try {
            // The list is built inside the try, so a failure while reading the location is
            // reported like any other exception.
            val phoneNoList =
                consignment.location.getValidPhoneNumberList()

            val callPermissions = arrayOf(Manifest.permission.CALL_PHONE)

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(callPermissions, REQUEST_CALL)
            } else if (consignment.isNumberMaskingEnabled) {
                if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                    CallViaThirdParty(
                        consignment.referenceNumber,
                        riderActivity
                    ).execute()
                } else {
                    // The offline bridge number is read from the "static_bridge_number"
                    // preference.
                    val noToCall = RiderUtils.getSharedPrefs(RiderApplication.context)
                        .getString("static_bridge_number", "") ?: ""
                    requireContext().call(noToCall)
                }
            } else if (phoneNoList.size == 1) {
                requireContext().call(phoneNoList[0])
            } else if (phoneNoList.size > 1) {
                RiderUtils.showCallDialog(activity, phoneNoList)
            } else {
                showToast("Phone number not available")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

    }

    private fun initObservers() {
        // Only non-null error messages are shown.
        viewModel.infoError.observe(viewLifecycleOwner) { error ->
            error?.let { showToast(it) }
        }

        // A null loading value leaves the loader unchanged.
        viewModel.loading.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    RiderUtils.showLoader(activity)
                } else {
                    RiderUtils.removeLoader(activity)
                }
            }
        }

        // Every emission resets the list to the full pending set, so any active text or scan
        // filter is dropped when data refreshes, including the delayed refresh after a completed
        // task.
        viewModel.tripDataResponse.observe(viewLifecycleOwner) {
            updatePendingTaskCounter(viewModel.getPendingTaskCount())
            val adapterList = viewModel.getPendingTasks()
            consolidatedTaskListAdapter.submitList(adapterList)
            handleTripButtonVisibilityAndState()
        }

        viewModel.uiStateListener.observe(viewLifecycleOwner) { consolidatedState ->
            when (consolidatedState) {
                is ConsolidatedState.IsPendingTransactionExist -> {
                    binding.toolbarContainer.ivToolbarTaskSync.toggleVisibleGone(
                        consolidatedState.isPendingTransactionExist
                    )
                    // The trip button needs the "AVAILABLE_FOR_TRIP_ACTION" preference (default
                    // false) and at least one task in taskData. The count covers all tasks, not
                    // only pending ones. Example: preference true with 0 tasks hides the button.
                    val isAvailableForTripWork =
                        RiderUtils.getSharedPrefs(context).getBoolean("AVAILABLE_FOR_TRIP_ACTION", false)

                    val taskDataList = viewModel.tripDataResponse.value?.data?.taskData?.size ?: 0
                    val enableTripButton = isAvailableForTripWork && taskDataList > 0
                    if (consolidatedState.isPendingTransactionExist) {
                        showToast("Transaction  syncing...")
                    }
                    binding.btnStartTrip.toggleVisibleGone(enableTripButton)
                    if (enableTripButton) {
                        // The button is enabled only when the view model allows ending and nothing
                        // is pending sync. The label reads start while
                        // TripDataManager.isTripAssign is true, otherwise end. A start label makes
                        // a tap open ReadingDialog at once.
                        val toggleEnable =
                            viewModel.isEndTripButtonEnable() && !consolidatedState.isPendingTransactionExist
                        val text = if (TripDataManager.isTripAssign)
                            resources.getString(R.string.trip_start_btn)
                        else resources.getString(R.string.trip_end_btn)
                        setTripBtnTextAndToggleState(toggleEnable, text)
                    }
                }

                is ConsolidatedState.DoEndTrip -> {
                    // The back icon is hidden while end trip is allowed and shown when it is
                    // refused.
                    binding.toolbarContainer.ivToolbarBack.toggleVisibleGone(
                        !consolidatedState.isEndTripAllowd
                    )
                    if (consolidatedState.isEndTripAllowd) {
                        ReadingDialog.newInstance(consolidatedState.buttonText)
                            .show(childFragmentManager)
                    } else {
                        showToast("Transaction  sync pending...")
                    }
                }

                is ConsolidatedState.WhatsAppConfigState -> {
                    // A null config shows a toast. Otherwise the destination config and the
                    // consignment carried in the state open WhatsApp.
                    consolidatedState.data?.let {
                        RiderUtils.onWhatsAppClicked(
                            requireContext(),
                            consolidatedState.consignment,
                            it.destination_whatsapp_config
                        )
                    } ?: run {
                        showToast(getString(R.string.whatsapp_config_data_not_present))
                    }
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume reloads the list when returning from detail, bulk or sync
        // screens.
        fetchTripData()
    }

    private fun updatePendingTaskCounter(pendingTaskCount: Int) {
        // Shows the full pending count after refreshes, and the match count after a search or
        // scan.
        binding.txtPendingTasks.text = "Pending Tasks: $pendingTaskCount"
    }

    private fun fetchTripData() {
        viewModel.getConsolidatedTripData()
    }

    private fun initToolbar() {
        binding.toolbarContainer.tvToolbarLabel.text =
            getString(R.string.main_landing_task_list_trip)
        binding.toolbarContainer.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }

        // The sync screen is added with "ADD" rather than replacing this fragment, unlike the
        // other navigation here.
        binding.toolbarContainer.ivToolbarTaskSync.setOnClickListener {
            riderActivity.switchFragment(
                SyncStatusFragment.newInstance(),
                getString(R.string.fragment_sync_status), "ADD"
            )
        }

        binding.toolbarContainer.toolbar.apply {
            // Only the two bulk items have their visibility set here, from RiderUtils flags read
            // once at setup.
            inflateMenu(R.menu.consolidated_task_menu)
            val deliveryBulkItem = menu.findItem(R.id.menu_item_delivery_bulk_tasks)
            val bulkDeliveryEnable = RiderUtils.isBulkDeliveryEnable()
            deliveryBulkItem.isVisible = bulkDeliveryEnable
            val pickupBulkItem = menu.findItem(R.id.menu_item_pickup_bulk_tasks)
            val bulkPickupEnable = RiderUtils.isBulkPickupEnable()
            pickupBulkItem.isVisible = bulkPickupEnable
            // Returning true marks every menu click as handled, including ids with no branch.
            setOnMenuItemClickListener {
                when (it?.itemId) {
                    R.id.menu_item_delivery_bulk_tasks -> {
                        riderActivity.switchFragment(
                            ConsolidateBulkFragment.newInstance(
                                DELIVERY_TASK
                            ),
                            "ConsolidateBulkFragment",
                            "REPLACE"
                        )
                    }

                    R.id.menu_item_successful_tasks -> {
                        riderActivity.switchFragment(
                            ConsolidatedSuccessfulTasksFragment.newInstance(),
                            "ConsolidatedSuccessfulTasksFragment",
                            "REPLACE"
                        )

                    }

                    R.id.menu_item_pickup_bulk_tasks -> {
                        riderActivity.switchFragment(
                            ConsolidateBulkFragment.newInstance(
                                PICKUP_TASK
                            ),
                            "ConsolidateBulkFragment",
                            "REPLACE"
                        )
                    }

                    R.id.menu_item_failed_tasks -> {
                        riderActivity.switchFragment(
                            ConsolidatedFailedTasksFragment.newInstance(),
                            "ConsolidatedFailedTasksFragment",
                            "REPLACE"
                        )
                    }
                }
                true
            }
        }

        binding.toolbarContainer.ivToolbarSearch.visibility = View.VISIBLE
        // Expanding the search field runs the "close" branch, which shows the scan button and
        // hides the title and back icon to make room.
        binding.toolbarContainer.ivToolbarSearch.setOnSearchClickListener {
            toggleToolbarSearch("close")
        }


        binding.toolbarContainer.ivToolbarSearchByScan.setOnClickListener {
            checkForCameraPermission()
        }
        binding.toolbarContainer.ivToolbarSearch.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering happens only on submit; onQueryTextChange returns true without
                    // touching the list. A null query filters by an empty string.
                    val tasks = viewModel.getFilteredTasks(query ?: "")
                    updatePendingTaskCounter(tasks.size)
                    consolidatedTaskListAdapter.submitList(tasks)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }
            })

            // Restores the full pending list, title and back icon. Returning false lets SearchView
            // also do its default collapse.
            setOnCloseListener {
                val pendingTasks = viewModel.getPendingTasks()
                updatePendingTaskCounter(pendingTasks.size)
                consolidatedTaskListAdapter.submitList(pendingTasks)
                binding.toolbarContainer.tvToolbarLabel.visibility = View.VISIBLE
                binding.toolbarContainer.ivToolbarBack.visibility = View.VISIBLE
                false
            }
        }
        // Set after the earlier back-icon listener, so this one is in effect. Besides
        // onBackPressed, it restores the title and hides the scan button.
        binding.toolbarContainer.ivToolbarBack.setOnClickListener {
            onBackPressed()
            binding.toolbarContainer.tvToolbarLabel.visibility = View.VISIBLE
            binding.toolbarContainer.ivToolbarSearchByScan.visibility = View.GONE
        }
    }

    /**
     * Only "open" and "close" change anything; other strings do nothing.
     */
    private fun toggleToolbarSearch(currentState: String) {
        if (currentState == "open") {
            binding.toolbarContainer.ivToolbarSearchByScan.visibility = View.GONE
            binding.toolbarContainer.tvToolbarLabel.visibility = View.VISIBLE
            binding.toolbarContainer.ivToolbarBack.visibility = View.VISIBLE

        } else if (currentState == "close") {
            binding.toolbarContainer.ivToolbarSearchByScan.visibility = View.VISIBLE
            binding.toolbarContainer.ivToolbarSearch.visibility = View.VISIBLE
            binding.toolbarContainer.tvToolbarLabel.visibility = View.GONE
            binding.toolbarContainer.ivToolbarBack.visibility = View.GONE

        }
    }

    /**
     * Each scan-button tap sets the camera up again, then toggles the overlay. This shows it only
     * if it was hidden.
     */
    private fun startCamera() {
        setupCamera()
        toggleCameraView()
    }

    /**
     * Setup failures go to the callback, which prints them and reports them as non-fatal.
     */
    private fun setupCamera() {
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            getCameraViewBinding().cameraPreviewOverlay,
            true,
            2000L,
            {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        )

        getCameraViewBinding().ivFlash.setOnClickListener {
            isTorchOn = !isTorchOn
            getCameraViewBinding().ivFlash.isActivated = isTorchOn
            ScannerModule.toggleTorch(isTorchOn)
        }

        // Processing results are ignored. A success filters the pending list by the scanned text
        // and toggles the overlay closed. A failure shows its reason and leaves the camera open
        // for another try.
        ScannerModule.setQrResultListener { output ->
            when (output) {
                is ScanResult.Processing -> {}
                is ScanResult.Success -> {
                    val result: String = output.result

                    // Filter the pending tasks by the scanned value
                    val tasks = viewModel.getFilteredTasks(result)
                    updatePendingTaskCounter(tasks.size)
                    consolidatedTaskListAdapter.submitList(tasks)
                    toggleCameraView()
                }

                is ScanResult.Failure -> {
                    val reason: String = output.reason

                    showToast("$reason")
                }
            }
        }

    }

    private fun getCameraViewBinding(): FullScreenScannerLayoutBinding {
        return binding.fullScreenScannerLayout
    }

    /**
     * Whether the camera is open is read only from the preview overlay's visibility; no separate
     * flag is kept.
     */
    private fun isCameraClicked(): Boolean {
        return getCameraViewBinding().cameraPreviewOverlay.visibility == View.VISIBLE
    }

    /**
     * The preview and flash button always switch together, so the flash never shows without the
     * preview.
     */
    private fun toggleCameraView() {
        if (isCameraClicked()) {
            getCameraViewBinding().cameraPreviewOverlay.visibility = View.GONE
            getCameraViewBinding().ivFlash.visibility = View.GONE
        } else {
            getCameraViewBinding().cameraPreviewOverlay.visibility = View.VISIBLE
            getCameraViewBinding().ivFlash.visibility = View.VISIBLE
        }
    }

    /**
     * When permission is missing, only a toast is shown; no request is made from here.
     */
    private fun checkForCameraPermission() {
        try {
            val cameraPermissions =
                arrayOf(Manifest.permission.CAMERA)

            if (ContextCompat.checkSelfPermission(
                    riderActivity,
                    cameraPermissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Camera Permission Granted
                startCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }


    /**
     * With the camera open, back only closes the camera. Otherwise a visible fragment removes
     * itself and switches off the host's fragment container. TAG is returned in every case.
     */
    override fun onBackPressed(): String {
        if (isCameraClicked()) {
            toggleCameraView()
        } else if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            (activity as MainLandingActivity).apply {
                toggleFragmentContainerOff()
            }
        }
        return TAG
    }

    @Subscribe
    fun onTripStartedEvent(tripStartedEvent: TripStartedEvent) {
        // The status is updated before the re-check so the button reflects the started trip.
        TripDataManager.updateTripStatus(TripDataManager.TripStatus.STARTED)
        handleTripButtonVisibilityAndState()

    }

    @Subscribe
    fun onTripAlreadyCompletedEvent(tripAlreadyCompletedEvent: TripAlreadyCompletedEvent) {
        // Marks the trip completed, then re-checks the button the same way as a started trip.
        TripDataManager.updateTripStatus(TripDataManager.TripStatus.COMPLETED)
        handleTripButtonVisibilityAndState()

    }

    @Subscribe
    fun onTaskCompletedEvent(tripAlreadyCompletedEvent: TaskCompletedEvent) {
        // The refetch waits 1000 ms after a completion event and is posted on the list view.
        // Exceptions from the fetch are reported as non-fatal instead of propagating.
        binding.rvTaskList.postDelayed(
            {
                try {
                    viewModel.getConsolidatedTripData()
                } catch (e: Exception) {
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }, 1000
        )
    }
}
