/*
 * Shows one list of consolidated tasks, either for bulk delivery or for bulk pickup, and starts
 * the success, failure, detail or scan flow for the chosen tasks. The mode comes from the
 * arguments in onCreate and is handed to the view model before the view exists. The view model
 * loads the tasks and answers every request through uiStateListener, which observeUiState turns
 * into list updates or into bulkDeliveryArray and bulkPickupArray being built and handed back to
 * it. Checkbox selections are written onto each TaskData object, so the adapter's dataList is what
 * both action buttons send for validation. Scan results reach the same matching call from two
 * sources: the scanner fragments, as a JSON string list in a fragment result, and the in-place
 * camera overlay, through resultFound.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.databinding.FragmentConsolidatedBulkTaskBinding
import com.garlafen.dtdc.riderapp.features.frozenSequence.FrozenSequenceUseCase
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.ScanFragmentNew
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.isFailureTask
import com.garlafen.dtdc.riderapp.utils.isPickup
import com.garlafen.dtdc.riderapp.utils.isPreviousTaskIsDone
import com.garlafen.dtdc.riderapp.utils.isSuccessTask
import com.garlafen.dtdc.riderapp.utils.isTaskEligible
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.setShowScdInStateMachine
import com.garlafen.dtdc.riderapp.utils.showLocationOnGoogleMaps
import com.garlafen.dtdc.riderapp.utils.showToast
import com.garlafen.dtdc.riderapp.utils.toConsignment
import com.garlafen.dtdc.riderapp.utils.toPickupTask
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter
import io.garlafen.mobile_library_baseutils.common.base.showSnackBarMessage
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The state field is read throughout to pick between the DELIVERY_TASK and PICKUP_TASK branches,
 * and any other value makes those branches do nothing.
 */
class ConsolidateBulkFragment : RiderFragment() {

    private lateinit var binding: FragmentConsolidatedBulkTaskBinding
    /**
     * Starts off and is flipped on each tap of the flash icon, then passed to
     * ScannerModule.toggleTorch, so the icon's activated look and the torch stay in step.
     */
    private var isTorchOn = false

    // 0: bulk delivery, 1: bulk pickup
    var state = DELIVERY_TASK
    /**
     * Request code passed with the camera permission request.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 123

    /**
     * The view model is declared below but created lazily by the Koin delegate on first access, so
     * returning it here works regardless of declaration order.
     */
    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    private val viewModel: ConsolidateBulkViewModel by viewModel()

    /**
     * Runs before onViewCreated, so the view model knows the mode before fetchTask is called; a
     * missing key falls back to DELIVERY_TASK, and requireArguments throws if no bundle was set,
     * which newInstance always avoids.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = requireArguments().getInt(ARG_BULK_TASK_STATE, DELIVERY_TASK)
        viewModel.initState(state)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentConsolidatedBulkTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The result listener and state observer are registered before fetchTask, so the states it
     * produces are handled by this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFragmentResult()
        observeUiState()
        setUpToolBar()
        setUpView()
        viewModel.fetchTask()
    }

    /**
     * Only one row layout is used, paired with the variable id below.
     */
    private val layoutResources = arrayListOf(R.layout.item_bulk_consolidated_task)

    // Data binding variable id of the item layout
    private val variableIds: ArrayList<Int> = arrayListOf(3)

    /**
     * Created once per fragment instance; its dataList is the shared source read by the buttons,
     * the toolbar scan, the selection count and scan matching.
     */
    val generalAdapter =
        GeneralAdapter<TaskData>(variableIds, layoutResources, TaskData.DIFF_CALLBACK)

    private fun setUpView() {
        binding.adapter = generalAdapter
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // A copy of the current list, or an empty list when the adapter has none, is sent; the
        // view model replies with MoveToSuccessFlow, MoveToFailureFlow or InvalidateAction.
        binding.primaryButton.setOnclickListenerWithDebounce {
            viewModel.validateAndMoveToSuccessFlow(generalAdapter.dataList?.toList() ?: arrayListOf())
        }
        binding.secondaryButton.setOnclickListenerWithDebounce {
            viewModel.validateAndMoveToFailureFlow(generalAdapter.dataList?.toList() ?: arrayListOf())
        }
        // Lets the RecyclerView keep up to 1000 off-screen rows in its cache before handing them
        // to the recycled pool.
        binding.rvTaskList.setItemViewCacheSize(1000)

        // Runs on every bind; the ineligible label is shown only when a non-null task fails
        // isTaskEligible against the view model's allPendingTask, and a null task leaves it
        // hidden.
        generalAdapter.setCustomBindingsIndexed { data, viewDataBinding, index ->
            viewDataBinding.root.findViewById<View>(R.id.tvTaskIneligible)
                .toggleVisibleGone(data?.let { !it.isTaskEligible(viewModel.allPendingTask) } == true)
            // Setting isChecked fires whatever listener is attached, so the old one is removed
            // first. The new listener is attached only after this, so restoring the state does
            // not reach it.
            viewDataBinding.root.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
            viewDataBinding.root.findViewById<CheckBox>(R.id.checkbox).isChecked =
                data.isSelected == true
            // An ineligible task keeps its checkbox disabled, so it can only be selected by other
            // means such as scan matching in the view model.
            viewDataBinding.root.findViewById<CheckBox>(R.id.checkbox).isEnabled =
                data?.isTaskEligible(viewModel.allPendingTask) == true
            // The selection is stored on the TaskData itself, so it survives row rebinding and is
            // what the validate calls and the selected count read.
            viewDataBinding.root.findViewById<CheckBox>(R.id.checkbox)
                .setOnCheckedChangeListener { _, isChecked ->
                    data.isSelected = isChecked
                    updatedSelectedDataCount()
                }
            viewDataBinding.root.findViewById<View>(R.id.btnCall)
                .setOnclickListenerWithDebounce {  }
            viewDataBinding.root.findViewById<View>(R.id.btnNavigate)
                .setOnclickListenerWithDebounce {
                    data?.let { navigateToLocation(it.location) }
                }

            // A row tap can fail in two ways. Example: an ineligible task first shows the
            // ineligibility toast; if the follow-sequence setting is on and the task is neither
            // succeeded nor failed and its previous task is not done, isEligible becomes false,
            // but the sequence toast shows only when isEligible was still true, so at most one
            // toast appears.
            viewDataBinding.root.findViewById<View>(R.id.rootView)
                .setOnclickListenerWithDebounce {
                    var isEligible = true
                    if (data != null) {
                        isEligible = data.isTaskEligible(generalAdapter.currentList)
                        if (!isEligible) {
                            viewDataBinding.root.context.showToast(
                                viewDataBinding.root.context.getString(
                                    R.string.task_ineligible_message
                                )
                            )
                        }

                    }
                    if (RiderUtils.isEnableFollowDeliveriesSequence()) {
                        if (!data.isSuccessTask() && !data.isFailureTask() &&
                            !data.isPreviousTaskIsDone()
                        ) {
                            val frozenSequence =
                                FrozenSequenceUseCase.frozenSequenceList
                            if (frozenSequence?.get(data.previousTaskIndex) != null && isEligible) {
                                viewDataBinding.root.context.showToast(
                                    viewDataBinding.root.context.getString(
                                        R.string.task_ineligible_message_sequence
                                    )
                                )
                            }
                            isEligible = false
                        }
                    }
                    if (isEligible) {
                        // Opens the detail screen that matches the mode; no screen opens for any
                        // other state value.
                        when (state) {
                            DELIVERY_TASK ->
                                moveToDeliveryDetail(
                                    data
                                )

                            PICKUP_TASK -> moveToPickupDetails(data)

                            else -> {}
                        }
                    }

                }
        }
    }

    /**
     * For a store-consignment pickup, the delivery task whose first consignment carries the same
     * reference number as this pickup's first consignment is also put into bulkDeliveryArray; a
     * null reference number never matches. The pickup array then holds only this task before the
     * print label screen replaces the current one.
     */
    fun moveToPickupDetails(taskData: TaskData) {
        val pickupTask = taskData.toPickupTask(TripDataManager.tripInformation)
        if (pickupTask.isStoreConsignmentTask) {
            val referenceNumber = taskData.consignments?.firstOrNull()?.referenceNumber
            val deliveryTasks =
                generalAdapter.dataList?.filter { it.taskType.equals("delivery", ignoreCase = true) }

            val deliveryTaskData = deliveryTasks?.firstOrNull { task ->
                referenceNumber != null && task.consignments?.firstOrNull()?.referenceNumber == referenceNumber
            }

            if (deliveryTaskData != null) {
                initializeBulkArray(
                    arrayListOf(deliveryTaskData)
                )
            }
        }
        initBulkPickupArray(arrayListOf(taskData))

        riderActivity.switchFragment(
            PrintConsignmentLabelFragment.newInstance(
                false,
                pickupTask,
                true
            ), resources.getString(R.string.fragment_task_list_detail_tag), "REPLACE"
        )
    }

    /**
     * Replaces bulkPickupArray on every call; nulls and tasks for which isPickup is false are
     * dropped, and a null input leaves pickupTaskList null.
     */
    private fun initBulkPickupArray(taskData: List<TaskData>?) {
        bulkPickupArray = BulkPickupArray().apply {
            pickupTaskList = taskData?.filterNotNull()?.filter { it.isPickup() }?.map {
                return@map it.toPickupTask(TripDataManager.tripInformation)
            }

        }


    }


    /**
     * A new random bulk id is made on each call, so every rebuild is a separate bulk. Null tasks
     * are dropped, and the array passes through RiderUtils.setConsignmentsState before it is
     * stored. requireContext throws if the fragment is detached.
     */
    private fun initializeBulkArray(taskList: List<TaskData?>?) {
        val bulkId = UUID.randomUUID().toString()
        bulkDeliveryArray = RiderUtils.setConsignmentsState(requireContext(), BulkArray().apply {
            consignments = taskList?.filterNotNull()?.map {
                return@map it.toConsignment()
            }?.toArrayList()
            bulk_id = bulkId

        })


    }

    /**
     * The title follows the mode and the scan icon is always shown here; SetUpView hides it again
     * when the list is empty.
     */
    private fun setUpToolBar() {

        when (state) {
            DELIVERY_TASK -> binding.toolbarContainer.tvToolbarLabel.text = getString(R.string.bulk_delivery_task_list)
            PICKUP_TASK -> binding.toolbarContainer.tvToolbarLabel.text = getString(R.string.bulk_pickup_task_list)
        }
        binding.toolbarContainer.ivToolbarSearchByScan.visibility = View.VISIBLE
        binding.toolbarContainer.ivToolbarSearchByScan.setOnclickListenerWithDebounce {

            when (state) {
                DELIVERY_TASK -> {
                    // The buttons are hidden while the scanner is added on top;
                    // observeFragmentResult shows them again once a result arrives.
                    binding.buttonGroup.visibility = View.GONE
                    riderActivity.switchFragment(
                        riderActivity.supportFragmentManager, ScanFragmentNew.newInstance(
                            ScanFragmentNew.BULK_DELIVERY_FRAGMENT
                        ), ScanFragmentNew.TAG, "ADD"
                    )
                }
                PICKUP_TASK -> {
                    // Built from the whole list rather than only selected tasks. The non-null
                    // assertions rely on the array having just been assigned, and each task's
                    // current consignments are copied to originalConsignmentList before scanning
                    // starts.
                    initBulkPickupArray(generalAdapter.dataList)
                    viewModel.setBulkPickupArray(bulkPickupArray!!)
                    bulkPickupArray!!.pickupTasks?.forEach {
                        it.originalConsignmentList = it.consignments
                    }
                    riderActivity.switchFragment(
                        riderActivity.supportFragmentManager,
                        PickupScanConsignmentFragment.newInstance(true),
                        riderActivity.getString(R.string.fragment_scan_pickup_consignment_tag),
                        "ADD"
                    )
                }
            }
        }
        binding.toolbarContainer.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Bound to viewLifecycleOwner, so states stop arriving when the view is destroyed and resume
     * with a new view.
     */
    private fun observeUiState() {
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when {
                it is ConsolidateBulkState.UpdateDeliveryProcessValue -> {
                    createDeliveryProcessValues(viewModel.deliveryProcessValue)
                }

                it is ConsolidateBulkState.InvalidateAction -> {
                    it.message.showSnackBarMessage(
                        binding.root,
                        2000
                    )
                }

                // In both modes the array is built from the selected tasks and stored in the view
                // model before the success action runs. The pickup success screen also gets
                // ARG_IS_BULK_FLOW set to true, which the failure branch below does not pass.
                it is ConsolidateBulkState.MoveToSuccessFlow -> {
                    when (state) {
                        DELIVERY_TASK -> {
                            initializeBulkArray(it.selectedTasks)
                            viewModel.setBulkDeliveryArray(bulkDeliveryArray!!)
                            viewModel.onDeliveredClicked()
                        }
                        PICKUP_TASK -> {
                            initBulkPickupArray(it.selectedTasks)
                            viewModel.setBulkPickupArray(bulkPickupArray!!)
                            viewModel.onPickupProceed()
                            PickupManager.moveToNextScreen(
                                PickupFlowTags.PICKUP_SUCCESS_FLOW,
                                PickupScreenTags.PICKUP_DETAILS,
                                riderActivity,
                                bundleOf().apply {
                                    putBoolean("ARG_IS_BULK_FLOW", true)
                                }
                            )
                        }
                    }
                }

                it is ConsolidateBulkState.MoveToFailureFlow -> {
                    when (state) {
                        DELIVERY_TASK -> {
                            initializeBulkArray(it.selectedTasks)
                            viewModel.setBulkDeliveryArray(bulkDeliveryArray!!)
                            viewModel.onUndeliveredClicked()
                        }
                        PICKUP_TASK -> {
                            initBulkPickupArray(it.selectedTasks)
                            viewModel.setBulkPickupArray(bulkPickupArray!!)
                            viewModel.onPickupFailed()
                            PickupManager.moveToNextScreen(
                                PickupFlowTags.PICKUP_FAILURE_FLOW,
                                PickupScreenTags.PICKUP_DETAILS,
                                riderActivity,
                                null
                            )
                        }

                    }
                }

                // Replaces the delivery array with the one from the view model, with no rebuild
                // here.
                it is ConsolidateBulkState.SetStoreBulkArray -> {
                    bulkDeliveryArray = it.deliveryBulkArray
                }
                // On a null or empty list nothing is submitted, so the adapter keeps whatever it
                // showed before, and both the buttons and the scan icon are hidden.
                it is ConsolidateBulkState.SetUpView -> {
                    if (it.taskList.isNullOrEmpty()) {
                        binding.buttonGroup.visibility = View.GONE
                        binding.toolbarContainer.ivToolbarSearchByScan.visibility = View.GONE
                    } else {
                        binding.buttonGroup.visibility = View.VISIBLE
                        generalAdapter.submitList(it.taskList)
                    }
                }

                it is ConsolidateBulkState.LoadNextScreen -> {
                    loadNextScreen(it.loadNextScreen)
                }

                // notifyDataSetChanged forces every row to rebind, so checkboxes reflect
                // isSelected even if the diff sees no change in the submitted items.
                it is ConsolidateBulkState.UpdateCheckBox -> {
                    binding.buttonGroup.visibility = View.VISIBLE
                    generalAdapter.submitList(it.data)
                    generalAdapter.notifyDataSetChanged()
                }

                it is ConsolidateBulkState.SetShowScdInStateMachine -> {
                    setShowScdInStateMachine(riderActivity, it.consignments)
                }
            }
        }
    }


    /**
     * Three cases: an open camera overlay is closed and the delivered fragment tag returned; a
     * visible fragment removes itself and returns the default tag; otherwise the parent's handling
     * decides the tag.
     */
    override fun onBackPressed(): String {
        var tag = "ConsolidateBulkFragment"
        if (isCameraClicked()) {

            stopCamera()
            tag = getString(R.string.delivered_fragment_tag)
        } else if (isVisible) {
            removeSelf(riderActivity, this@ConsolidateBulkFragment)
        } else
            tag = super.onBackPressed()
        return tag

    }

    /**
     * A null task is dropped by initializeBulkArray, which leaves an empty consignment list; the
     * detail screen is added on top with an empty title and from_completed_task set to true.
     */
    fun moveToDeliveryDetail(taskData: TaskData?) {
        initializeBulkArray(
            arrayListOf(
                taskData
            )
        )

        val bundle = bundleOf(
            "task_list_item_title" to "", "from_completed_task" to true
        )
        riderActivity.switchFragment(
            PendingTaskDetailFragment.newInstance().apply {
                arguments = bundle
            }, getString(R.string.fragment_task_list_detail_tag), "ADD"
        )

    }

    /**
     * A missing location shows a toast instead of opening maps.
     */
    fun navigateToLocation(location: Location?) {
        location?.let {
            context.showLocationOnGoogleMaps(it)
        } ?: kotlin.run {
            showToast("Location not available")
        }
    }


    /**
     * The count comes from the view model over a copy of the current list and is refreshed after
     * each checkbox change.
     */
    private fun updatedSelectedDataCount() {
        binding.txtPendingTasks.text = "Selected Tasks: ${viewModel.getSelectedDataCount(
            generalAdapter.dataList?.toList() ?: arrayListOf()
        )}"

    }


    /**
     * Asks for the camera permission when it is not granted, otherwise starts the camera right
     * away; any exception is printed and reported as non-fatal.
     */
    private fun checkForCameraPermission() {
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), permissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS)
            } else {
                startCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * The keyboard is hidden first, then the scanner is set up and the overlay shown;
     * toggleCameraView shows it only if it was hidden.
     */
    private fun startCamera() {
        RiderUtils.hideSoftKeyboard(requireActivity(), binding.llOverlay.cameraPreviewOverlay)
        setupCamera()
        toggleCameraView()
    }


    /**
     * Shows the buttons again, hides the overlay if it is visible and releases the scanner.
     */
    private fun stopCamera() {
        binding.buttonGroup.visibility = View.VISIBLE
        toggleCameraView()
        ScannerModule.releaseResources()
    }

    private fun isCameraClicked(): Boolean {
        return binding.llOverlay.cameraPreviewOverlay.visibility == View.VISIBLE
    }

    /**
     * The overlay and the flash icon are always switched together, and isCameraClicked reads the
     * overlay, so a second call undoes the first.
     */
    private fun toggleCameraView() {
        if (isCameraClicked()) {
            binding.llOverlay.cameraPreviewOverlay.visibility = View.GONE
            binding.llOverlay.ivFlash.visibility = View.GONE
        } else {
            binding.llOverlay.cameraPreviewOverlay.visibility = View.VISIBLE
            binding.llOverlay.ivFlash.visibility = View.VISIBLE
        }
    }

    /**
     * Camera errors are printed and reported as non-fatal rather than thrown.
     */
    private fun setupCamera() {
        val previewView = binding.llOverlay.cameraPreviewOverlay
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            previewView,
            true,
            2000L
        ) {
            it.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
        }

        binding.llOverlay.ivFlash.setOnClickListener {
            isTorchOn = !isTorchOn
            it?.isActivated = isTorchOn
            ScannerModule.toggleTorch(isTorchOn)
        }

        // Failures show their reason as a toast, Processing is ignored and each Success is passed
        // to resultFound.
        ScannerModule.setQrResultListener { result ->
            when (result) {
                is ScanResult.Failure -> {
                    showToast("${result.reason}")
                }

                is ScanResult.Processing -> {
                }

                is ScanResult.Success -> {
                    resultFound(result.result)
                }
            }
        }

    }

    /**
     * The scanned value is matched against the list as a one-item list, then onBackPressed closes
     * the overlay if it is open. If dataList is null, the non-null assertion throws, the exception
     * is reported, and both the back step and the parent call are skipped.
     */
    override fun resultFound(result: String?) {
        try {
            result?.let {
                viewModel.foundScanResultExistInList(
                    generalAdapter.dataList!!,
                    arrayListOf(result)
                )
            }
            onBackPressed()
            super.resultFound(result)
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Listens on the parent fragment manager for the scanner's result; result_key holds a JSON
     * array of strings. For example, a value with two codes in it becomes a list of those two
     * codes for matching. The buttons are shown again even when the value is missing, empty or
     * parses to nothing.
     */
    private fun observeFragmentResult() {
        parentFragmentManager.setFragmentResultListener(
            "request_key", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "request_key" -> {
                    val scanResultList = result.getString("result_key", null)
                    if (!scanResultList.isNullOrEmpty()) {
                        val scanResultType = object : TypeToken<ArrayList<String>>() {}.type
                        val scanResults: ArrayList<String>? =
                            Gson().fromJson(scanResultList, scanResultType)
                        if (!scanResults.isNullOrEmpty()) {
                            viewModel.foundScanResultExistInList(
                                generalAdapter.dataList!!,
                                scanResults
                            )
                        }
                    }
                    binding.buttonGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val ARG_BULK_TASK_STATE = "ARG_BULK_TASK_STATE"

        /**
         * Defaults to delivery mode; the mode is passed through arguments so onCreate can read it
         * back.
         */
        fun newInstance(state: Int = DELIVERY_TASK) = ConsolidateBulkFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_BULK_TASK_STATE, state)
                }
            }

        /**
         * Same text as the default tag returned by onBackPressed.
         */
        const val TAG = "ConsolidateBulkFragment"
    }


}
