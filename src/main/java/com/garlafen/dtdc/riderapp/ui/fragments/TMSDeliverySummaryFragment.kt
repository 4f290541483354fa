/*
 * Shows a rider's delivery summary for a date range: a filterable task list, status counts, a
 * donut chart of pending, delivered and failed tasks, and a cash-collected list. The view model
 * delivers each fetched list through uiStateListener; the observer keeps it as
 * masterConsignmentList, fills the list adapter and calls startLoadingTasks. That method copies
 * the tasks into consignments, groups them by service type for the spinner, and sorts them into
 * three status buckets that drive the chart. Two selectors call back into startLoadingTasks or the
 * chart builders: the task-type selector (all, success, failed) and the service-type spinner.
 * Picking a date range starts a new fetch.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.CashCollectedSummaryAdapter
import com.garlafen.dtdc.riderapp.adapters.SummaryTaskListAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentTmsDeliverySummaryBinding
import com.garlafen.dtdc.riderapp.features.TaskDetailActivity
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.summary.SummaryState
import com.garlafen.dtdc.riderapp.summary.SummaryViewModel
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.getSuccessDeliveryTasks
import com.garlafen.dtdc.riderapp.utils.getFailedDeliveryTasks
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isVisible
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.widget.AutoCompleteOptionSelectionListener
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class TMSDeliverySummaryFragment: RiderFragment()  {
    /**
     * Shared with every fetch and observer below; uiStateListener is the only path by which
     * fetched tasks reach this screen.
     */
    private val viewModel by viewModel<SummaryViewModel>()

    //Binding
    private lateinit var mBinding: FragmentTmsDeliverySummaryBinding

    // task list
    private var masterConsignmentList: ArrayList<Consignment> = arrayListOf()
    /**
     * Working copy of the tasks last passed to startLoadingTasks, which may be the full list or a
     * success-only or failed-only subset; the chart's total and the per-type charts read this
     * list.
     */
    private var consignments: ArrayList<Consignment> = arrayListOf()
    /**
     * The three status buckets are filled by sortTotalTask and emptied by clearPieChartArray; the
     * chart, its counters and the empty-state check all read them.
     */
    private val deliveredTask = arrayListOf<Consignment>()
    private val undeliveredTask = arrayListOf<Consignment>()
    private val pendingTask = arrayListOf<Consignment>()
    private lateinit var mSummaryDeliveryTaskListAdapter:SummaryTaskListAdapter
    private var cashCollectedAdapter: CashCollectedSummaryAdapter? = null

    // service type
    private val serviceTypes: ArrayList<String> = arrayListOf()
    /**
     * Maps each non-blank service type name to the tasks of that type; "All" is in serviceTypes
     * but never gets a key here.
     */
    private val serviceTypeToConsignments: HashMap<String, ArrayList<Consignment>> = hashMapOf()
    /**
     * Last spinner choice, compared case-insensitively with "All" to pick between the overall
     * chart and a per-type chart.
     */
    private var selectedType: String = ""

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Passed as the task kind on every summary request, both the default one for today and the
         * date-range one.
         */
        private const val taskType = "delivery"

        /**
         * Stores the section number in the arguments bundle, so it survives fragment re-creation.
         */
        fun newInstance(sectionNumber: Int): TMSDeliverySummaryFragment {
            val fragment = TMSDeliverySummaryFragment()
            fragment.arguments = bundleOf(ARG_SECTION_NUMBER to sectionNumber)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentTmsDeliverySummaryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added before any data arrives so "All" is always index 0 of the spinner list, which the
        // spinner callback and setSelection(0) rely on.
        serviceTypes.add("All")
        setupView()
        // The adapter must exist before the observer fires, because the observer and the task-type
        // selector call updateData on this lateinit field.
        setDeliveryTaskList()
        observeListener()
        // Observers are registered first so the result of this request is handled by the state
        // observer.
        fetchDeliverySummary()
    }

    private fun observeListener() {
        registerBaseListeners()
        // observers
        viewModel.uiStateListener.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SummaryState.ShowError -> {
                    // An error hides the list and shows the empty view;
                    // toggleListDeliveryTask(true) also clears the buckets and resets the counters
                    // to zero.
                    Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                    toggleListDeliveryTask(true)
                }
                is SummaryState.OnFetchDeliverySummaryData -> {
                    // Each fetch replaces the master list, which stays unfiltered so the task-type
                    // selector can rebuild any subset from it.
                    masterConsignmentList = state.consignmentList
                    // A new fetch always shows every task, so the task-type selector text is reset
                    // to match.
                    mBinding.tvTaskType.setText("ALL")
                    toggleListDeliveryTask(masterConsignmentList.isEmpty())
                    mSummaryDeliveryTaskListAdapter.updateData(masterConsignmentList)
                    startLoadingTasks(masterConsignmentList)
                }
                is SummaryState.OnUpdateCashCollectedList -> {
                    cashCollectedAdapter?.submitList(state.cashCollectedItem)
                }
                else -> {}
            }
        }
    }

    private fun fetchDeliverySummary() {
        val date = Date()
        // No time zone is set, so "today" is the device's local calendar day; the same date is
        // sent as both ends of the range.
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
        val curFormatedTime = simpleFormat.format(date)
        val toTime = simpleFormat.format(date)
        viewModel.fetchDeliverySummary(taskType, curFormatedTime, toTime)
    }

    private fun startLoadingTasks(taskData: ArrayList<Consignment>?) {
        try {
            // Only consignments is reset on each call; serviceTypes and serviceTypeToConsignments
            // keep what earlier calls added, so the spinner lists every type seen since the view
            // was created.
            consignments.clear()
            if (taskData == null ||  taskData.size == 0) {
                loadEmptyView()
            } else {
                for (consignment in taskData) {
                    consignments.add(consignment)
                    // New non-blank names start a list in the map, and later tasks of a known name
                    // are appended to it. For names "Express", "Express", "" the spinner gains
                    // "Express" once and its list holds two tasks, while the blank-named task is
                    // only in consignments.
                    if (!serviceTypes.contains(consignment.service_type_name)) {
                        if (consignment.service_type_name != null && !consignment.service_type_name.trim()
                                .equals("", ignoreCase = true)
                        ) {
                            serviceTypes.add(consignment.service_type_name)
                            val newTaskList: ArrayList<Consignment> =
                                ArrayList()
                            newTaskList.add(consignment)
                            serviceTypeToConsignments[consignment.service_type_name] =
                                newTaskList
                        }
                    } else {
                        // A known name with no map entry, such as "All", is skipped so the !!
                        // below cannot fail.
                        if (serviceTypeToConsignments[consignment.service_type_name] != null) {
                            serviceTypeToConsignments[consignment.service_type_name]!!.add(
                                consignment
                            )
                        }
                    }
                }
                // The chart is always built from the overall buckets here, whatever the spinner
                // showed before.
                if (consignments.size != 0) {
                    sortTotalTask()
                    loadServiceTypesSpinner()
                    createTaskPieChart() // initially the chart is for all task
                } else {
                    loadEmptyView()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            loadEmptyView()
        }
    }

    private fun sortTotalTask() {
        try {
            clearPieChartArray()
            // Buckets are cleared first so repeated calls don't stack counts; any status other
            // than "incomplete", "failed" or "success" stays in consignments but falls into no
            // bucket.
            for (i in consignments.indices) {
                val parcel = consignments[i]
                when (parcel.status) {
                    "incomplete" -> if (!pendingTask.contains(parcel)) pendingTask.add(parcel)
                    "failed" -> if (!undeliveredTask.contains(parcel)) undeliveredTask.add(
                        parcel
                    )

                    "success" -> if (!deliveredTask.contains(parcel)) deliveredTask.add(
                        parcel
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }


    private fun showTotalCashCollected() {
        riderActivity.runOnUiThread {
        try {
            var totalCashCollected = 0.0
            // Only delivered cash-on-delivery tasks are summed; for two such tasks with cod_amount
            // 150 and 50 the total is 200.0.
            for (p in deliveredTask) {
                if (p.is_cod) {
                    totalCashCollected += p.cod_amount.toDouble()
                }
            }

            RiderUtils.getSharedPrefs(riderActivity)
                .getBoolean(
                    "SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED",
                    false
                )

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        }
    }

    private fun setupView(){
        // Selector positions 0, 1 and 2 map to these labels in the listener below, so their order
        // must stay in step with that when block.
        val taskDateAutoOptions = listOf("ALL", "SUCCESS", "FAILED")
        mBinding.tvSelectDate.setText("TODAY")
        mBinding.tvTaskType.setAutoCompleteOptions(taskDateAutoOptions)
        mBinding.tvTaskType.setText(taskDateAutoOptions[0])
        mBinding.tvTaskType.setAutoCompleteOptionsSelectionListener(object :
            AutoCompleteOptionSelectionListener {
            override fun optionSelectedPosition(position: Int) {
                // Each choice filters from masterConsignmentList, not from the previous choice,
                // and then rebuilds the buckets and chart from that subset only.
                when(position){
                    // All
                    0 -> {
                        mSummaryDeliveryTaskListAdapter.updateData(masterConsignmentList)
                        toggleListDeliveryTask(masterConsignmentList.isEmpty())
                        // For All the adapter is updated before the visibility toggle; the other
                        // branches do the reverse, and both orders reach the same visible state.
                        startLoadingTasks(masterConsignmentList)
                    }
                    //Success
                    1 -> {
                        val submitList = masterConsignmentList.getSuccessDeliveryTasks()
                        toggleListDeliveryTask(submitList.isEmpty())
                        mSummaryDeliveryTaskListAdapter.updateData(submitList)
                        // With a non-empty subset, the chart's center total becomes the subset
                        // size, since it reads consignments.
                        startLoadingTasks(submitList)
                    }
                    //failed
                    2 -> {
                        val submitList =  masterConsignmentList.getFailedDeliveryTasks()
                        toggleListDeliveryTask(submitList.isEmpty())
                        mSummaryDeliveryTaskListAdapter.updateData(submitList)
                        startLoadingTasks(submitList)
                    }
                }
            }
        })

        val constraintsBuilderRange = CalendarConstraints.Builder()
        val constraintsList = ArrayList<CalendarConstraints.DateValidator>()
        // 1209600000 ms is 14 × 86,400,000 ms, so the earliest selectable day is fourteen days
        // before today.
        constraintsList.add(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds() - 1209600000L))
        constraintsList.add(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()))
        // allOf requires both validators to pass, so only days inside that window up to today can
        // be picked.
        val validators = CompositeDateValidator.allOf(constraintsList)
        constraintsBuilderRange.setValidator(validators)

        // The picker opens with today selected as both start and end, matching the default request
        // made in fetchDeliverySummary.
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(
                Pair(
                    MaterialDatePicker.todayInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds()
                )
            ).setCalendarConstraints(constraintsBuilderRange.build()).build()
        dateRangePicker.addOnPositiveButtonClickListener {
            mBinding.tvSelectDate.setText(dateRangePicker.headerText)
            // Selection is non-null here because the positive button only confirms a chosen range.
            val fromDate = Date(dateRangePicker.selection!!.first!!)
            val toDate = Date(dateRangePicker.selection!!.second!!)
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
            // The picker returns each day as UTC midnight in milliseconds, so formatting in UTC
            // keeps the picked calendar day, even where the local zone would shift it.
            simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
            val curFormatedTime = simpleFormat.format(fromDate)
            val toTime = simpleFormat.format(toDate)
            viewModel.fetchDeliverySummary(taskType, curFormatedTime, toTime)
        }
        // The same picker instance is reused for every open, so the last confirmed range stays
        // selected.
        mBinding.tvSelectDate.setOnMainViewClickListener {
            dateRangePicker.show(riderActivity.supportFragmentManager, "date_range_picker")
        }

        mBinding.cashCollectedWithModeRv.layoutManager = LinearLayoutManager(riderActivity)
        cashCollectedAdapter = CashCollectedSummaryAdapter()
        mBinding.cashCollectedWithModeRv.adapter = cashCollectedAdapter
        // Tapping the heading flips the cash-collected list between visible and gone.
        mBinding.cashCollectedHeading.setOnclickListenerWithDebounce {
            if (mBinding.cashCollectedWithModeRv.isVisible()){
                mBinding.cashCollectedWithModeRv.toggleVisibleGone(false)
            }else{
                mBinding.cashCollectedWithModeRv.toggleVisibleGone(true)
            }
        }
    }

    private fun setDeliveryTaskList(){
        // list adapter
        mSummaryDeliveryTaskListAdapter=SummaryTaskListAdapter{
            taskUi->
            TaskDetailActivity.startTaskDetailActivity(requireContext(),taskUi)
        }
        mBinding.listTasks.adapter=mSummaryDeliveryTaskListAdapter
        // With nested scrolling off the list does not scroll by itself and the enclosing layout
        // scrolls it.
        mBinding.listTasks.isNestedScrollingEnabled = false
    }

    private fun toggleListDeliveryTask(show:Boolean){
        // show is true when there is nothing to list: buckets are emptied and the chart is redrawn
        // with three empty lists, which sets every counter to 0 before the empty view replaces the
        // chart data.
        if (show){
            clearPieChartArray()
            loadPieChart(pendingTask, deliveredTask, undeliveredTask, false)
            loadEmptyView()
        }
        // The list and the empty label are always in opposite visibility states.
        mBinding.listTasks.toggleVisibleGone(!show)
        mBinding.tvEmptyView.toggleVisibleGone(show)
    }

    private fun clear() {
        // Blanks the three counters so stale values never remain before loadPieChart writes new
        // ones.
        mBinding.tvPendingTask.setText("")
        mBinding.tvUndeliveredTask.setText("")
        mBinding.tvDeliveredTask.setText("")
    }


    private fun clearPieChartArray() {
        // These are the shared fields; the local lists of the same names in
        // createServiceTypePieChart are separate and left untouched by this.
        deliveredTask.clear()
        pendingTask.clear()
        undeliveredTask.clear()
    }

    private fun loadPieChart(pendingTask: ArrayList<Consignment>, completedTask: ArrayList<Consignment>, undeliveredTask: ArrayList<Consignment>,isServiceTypeChart: Boolean) {
        // Empty buckets get no slice, so there can be zero to three entries, always ordered
        // pending, delivered, failed.
        val pieEntries: ArrayList<PieEntry> = arrayListOf()
        if (pendingTask.size != 0) {
            pieEntries.add(PieEntry(pendingTask.size.toFloat(), ""))
        }
        if (completedTask.size != 0) {
            pieEntries.add(PieEntry(completedTask.size.toFloat(), ""))
        }
        if (undeliveredTask.size != 0) {
            pieEntries.add(PieEntry(undeliveredTask.size.toFloat(), ""))
        }
        val pieDataSet = PieDataSet(pieEntries, "")
        // Colors, labels and text colors are added under the same size checks and in the same
        // order as the entries, so index i of each list refers to the same slice.
        val colorsList = arrayListOf<Int>()
        val colorLabels = arrayListOf<String>()
        if (pendingTask.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val col = riderActivity.getColor(R.color.ErrorLight)
                colorsList.add(col)
            } else colorsList.add(
                riderActivity.resources.getColor(
                    R.color.ErrorLight
                )
            )
            colorLabels.add("Pending")
        }
        if (completedTask.size != 0) {
            val col: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                col = riderActivity.getColor(R.color.SuccessDark)
                colorsList.add(col)
            } else colorsList.add(
                riderActivity.resources.getColor(
                    R.color.SuccessDark
                )
            )
            // For five delivered tasks this label reads "5Delivered", while the other two labels
            // carry no count.
            colorLabels.add(completedTask.size.toString() + "Delivered")
        }
        if (undeliveredTask.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val col = riderActivity.getColor(R.color.ErrorDark)
                colorsList.add(col)
            } else colorsList.add(
                riderActivity.resources.getColor(
                    R.color.ErrorDark
                )
            )
            colorLabels.add("Undelivered")
        }
        // The chart shows percentages through PercentFormatter and setUsePercentValues, but text
        // size 0 keeps those values from being drawn on the slices.
        pieDataSet.colors = colorsList
        val pieData = PieData(pieDataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(0f)
        // Value text colors: white for the pending and failed slices, black for the delivered
        // slice.
        val colorAxisValues = arrayListOf<Int>()
        if (pendingTask.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val col = riderActivity.getColor(R.color.white)
                colorAxisValues.add(col)
            } else {
                colorAxisValues.add(riderActivity.resources.getColor(R.color.white))
            }
        }
        if (completedTask.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val col = riderActivity.getColor(R.color.black)
                colorAxisValues.add(col)
            } else {
                colorAxisValues.add(riderActivity.resources.getColor(R.color.black))
            }
        }
        if (undeliveredTask.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val col = riderActivity.getColor(R.color.white)
                colorAxisValues.add(col)
            } else {
                colorAxisValues.add(riderActivity.resources.getColor(R.color.white))
            }
        }
        pieData.setValueTextColors(colorAxisValues)

        // Chart views are only touched on the main thread; any failure is reported and leaves the
        // chart as it was.
        riderActivity.runOnUiThread {
            try {
                clear()
                mBinding.tvPendingTask.setText(pendingTask.size.toString())
                mBinding.tvDeliveredTask.setText(completedTask.size.toString())
                mBinding.tvUndeliveredTask.setText(undeliveredTask.size.toString())
                mBinding.chartServiceTaskType.setDescription("")
                mBinding.chartServiceTaskType.setDrawCenterText(true)
                mBinding.chartServiceTaskType.isRotationEnabled = false
                mBinding.chartServiceTaskType.setUsePercentValues(true)
                // A per-type chart shows the sum of its own buckets in the center. The overall
                // chart uses consignments.size, which also counts tasks whose status is in no
                // bucket: 3 pending, 5 delivered, 2 failed and 1 other status gives 11.
                if (isServiceTypeChart){
                    val centerTxt = getSpannableString((pendingTask.size + undeliveredTask.size + completedTask.size).toString())
                    mBinding.chartServiceTaskType.setCenterText(centerTxt)
                    mBinding.chartServiceTaskType.setDrawEntryLabels(true)
                }else{
                    val centerTxt = getSpannableString(consignments.size.toString())
                    mBinding.chartServiceTaskType.setCenterText(centerTxt)
                }
                mBinding.chartServiceTaskType.setCenterTextColor(Color.BLACK)
                mBinding.chartServiceTaskType.setCenterTextSize(15f)
                mBinding.chartServiceTaskType.setHoleColor(Color.WHITE)
                mBinding.chartServiceTaskType.setTransparentCircleRadius(5f)
                mBinding.chartServiceTaskType.setHoleRadius(70f)
                // This second call sets the transparent circle radius, replacing the 5f set above.
                mBinding.chartServiceTaskType.setTransparentCircleRadius(25f)
                mBinding.chartServiceTaskType.setDrawSlicesUnderHole(false)
                // The legend is set up from the same color and label lists, but
                // addTaskServiceLegend ends by disabling it, so it is not drawn.
                addTaskServiceLegend(colorsList, colorLabels)
                mBinding.chartServiceTaskType.data = pieData
                // Passing null removes any highlighted slice left from the previous data.
                mBinding.chartServiceTaskType.highlightValues(null)
                mBinding.chartServiceTaskType.visibility = View.VISIBLE
                mBinding.progressChartTaskType.visibility = View.GONE
                mBinding.chartServiceTaskType.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }
    }
    private fun createServiceTypePieChart(selectedServiceType: String) {
        try {
            // Local buckets hide the fields of the same names, so a per-type chart never changes
            // the overall buckets that "All" returns to.
            val pendingTask = arrayListOf<Consignment>()
            val deliveredTask = arrayListOf<Consignment>()
            val undeliveredTask = arrayListOf<Consignment>()
            for (i in consignments.indices) {
                val parcel = consignments[i]
                // Tasks without a type or status are skipped, so the match below never compares a
                // null name.
                if (parcel.service_type_name == null || parcel.status == null) continue
                // Matching ignores case, so a spinner entry "Express" also takes tasks typed
                // "EXPRESS".
                if (parcel.service_type_name.equals(selectedServiceType, ignoreCase = true)) {
                    when (parcel.status) {
                        "incomplete" -> if (!pendingTask.contains(parcel)) pendingTask.add(
                            parcel
                        )

                        "success" -> if (!deliveredTask.contains(parcel)) deliveredTask.add(
                            parcel
                        )

                        "failed" -> if (!undeliveredTask.contains(parcel)) undeliveredTask.add(
                            parcel
                        )
                    }
                }
            }
            // A type with no task in any of the three statuses shows a no-data message that names
            // that type instead of an empty pie.
            if (pendingTask.isEmpty() && deliveredTask.isEmpty() && undeliveredTask.isEmpty()) {
                showEmptyServiceTaskChart(selectedServiceType)
            } else {
                loadPieChart(pendingTask, deliveredTask, undeliveredTask, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun loadServiceTypesSpinner() {
        try {
            riderActivity.runOnUiThread {
                try {
                    // serviceTypes always holds at least "All", so in practice the adapter is
                    // rebuilt on every load.
                    if (serviceTypes.size != 0) {
                        val adapter = HintAdapter(
                            riderActivity,
                            getString(R.string.task_detail_sort_service_type),
                            serviceTypes
                        )
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                        // The callback turns the chosen position back into a name through
                        // serviceTypes, which works only because the adapter was built from that
                        // same list.
                        val callback = HintSpinner.Callback<String> { position, _ ->
                            selectedType = serviceTypes[position]
                            // The match ignores case, so "All", "ALL" or "all" all return to the
                            // overall chart.
                            if (selectedType.equals("All", ignoreCase = true)) {
                                createTaskPieChart()
                            } else {
                                createServiceTypePieChart(selectedType)
                            }
                        }
                        // A new spinner wrapper is created on each load with the current type
                        // list.
                        HintSpinner(mBinding.spinnerServiceTypes, adapter, callback).init()
                    }
                    // Resets the spinner to index 0 after each load; the chart drawn just before
                    // is the overall one.
                    mBinding.spinnerServiceTypes.setSelection(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }
        } catch (e: Exception) {
            // This outer handler only covers failures while posting to the UI thread; errors
            // inside the block are caught by the inner handler.
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            showEmptyServiceTaskChart("service type")
        }
    }

    private fun createTaskPieChart() {
        try {
            // With all buckets empty this draws the empty view and returns without building a
            // pie.
            if (pendingTask.isEmpty() && deliveredTask.isEmpty() && undeliveredTask.isEmpty()) {
                loadEmptyView()
                return
            }
            loadPieChart(pendingTask, deliveredTask, undeliveredTask, false)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun getSpannableString(count: String): SpannableString {
        // The count comes first and the label follows on a new line; for count "12" the spans
        // cover indices 0 to 2.
        val s = SpannableString("$count\n Accepted Task")
        // Flag 0 means no inclusive or exclusive span flags are passed.
        s.setSpan(RelativeSizeSpan(3f), 0, count.length, 0)
        s.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.TextPrimaryDark)),
            0,
            count.length,
            0
        )
        return s
    }


    private fun addTaskServiceLegend(colorsList: ArrayList<Int>, colorLabels: ArrayList<String>) {
        try {
            val legend = mBinding.chartServiceTaskType.legend
            // The custom entries pair colorsList[i] with colorLabels[i], so both lists must be the
            // same length.
            legend.setCustom(colorsList, colorLabels)
            legend.position = Legend.LegendPosition.BELOW_CHART_CENTER
            legend.formSize = 13f
            legend.formToTextSpace = 3f
            legend.xEntrySpace = 40f
            legend.textSize = 13f
            legend.form = Legend.LegendForm.CIRCLE // (form) style of the legend symbol
            legend.isWordWrapEnabled = true
            // Disabled after setup, so none of the settings above are drawn.
            legend.isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun loadEmptyView() {
        try {
            val label = getString(
                R.string.summary_total_task_label
            )
            // Always shows "No service type task data available", whatever the filter or bucket
            // state.
            showEmptyServiceTaskChart("service type")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun showEmptyServiceTaskChart(selectedServiceType: String) {
        try {
            riderActivity.runOnUiThread {
                try {
                    mBinding.chartServiceTaskType.visibility = View.VISIBLE
                    mBinding.progressChartTaskType.visibility = View.GONE
                    // With data set to null the chart draws its no-data text instead of a pie; for
                    // type "Express" the text reads "No Express task data available".
                    mBinding.chartServiceTaskType.data = null
                    mBinding.chartServiceTaskType.setNoDataText(
                        "No " + selectedServiceType + " task data available"
                    )
                    mBinding.chartServiceTaskType.invalidate()
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onBackPressed(): String {
        var title=""
        try {
            // Only a visible fragment removes itself and returns a title; otherwise, or on any
            // exception, the empty string is returned.
            if (isVisible) {
                removeSelf(riderActivity, this)
                (activity as MainLandingActivity).toggleFragmentContainerOff()
                title = getString(R.string.fragment_rider_summary)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        return title
    }
}
