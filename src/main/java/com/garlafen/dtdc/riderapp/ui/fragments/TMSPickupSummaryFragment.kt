/*
 * Builds a rider's pickup summary screen with two parts: booking-task totals read from the local
 * database, split by whether a task has a customer code, and a filterable list of pickup
 * consignments fetched through SummaryViewModel for today or for a chosen date range. A worker
 * thread loads the booking tasks and then posts the totals to the UI thread, while the main thread
 * wires the views, the observer and the adapter, then requests today's data. Each fetch result
 * replaces masterConsignmentList, and showSelectedFilter derives the visible list from it whenever
 * the data or the chosen filter changes.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.SummaryTaskListAdapter
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.databinding.FragmentTmsPickupSummaryBinding
import com.garlafen.dtdc.riderapp.features.TaskDetailActivity
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.summary.SummaryState
import com.garlafen.dtdc.riderapp.summary.SummaryViewModel
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.getSuccessDeliveryTasks
import com.garlafen.dtdc.riderapp.utils.getFailedDeliveryTasks
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.widget.AutoCompleteOptionSelectionListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.concurrent.thread
import org.koin.androidx.viewmodel.ext.android.viewModel

class TMSPickupSummaryFragment : RiderFragment() {
    private lateinit var mBinding: FragmentTmsPickupSummaryBinding
    private lateinit var mSummaryPickupTaskListAdapter: SummaryTaskListAdapter
    private val viewModel: SummaryViewModel by viewModel()
    /**
     * Replaced as a whole by each fetch result and never edited in place, so the filter can be
     * applied to it again without refetching.
     */
    private var masterConsignmentList: ArrayList<Consignment> = ArrayList()
    /**
     * Filled on the worker thread and then read on the UI thread in setConsignmentCount; the
     * worker finishes filling it before it posts that read.
     */
    private val bookingTasks: ArrayList<BookingTask> = ArrayList()
    private var totalBookingTaskWithCustomer = 0
    private var totalBookingConsignmentWithCustomer = 0
    private var totalPickupConsignment = 0
    private var selectedFilterPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentTmsPickupSummaryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls share this thread, so the totals are counted only after the database read
        // ends, and that read stays off the main thread.
        thread {
            loadBookingTask()
            setConsignmentCount()
        }
        setView()
        observeListener()
        setPickupTaskList()
        fetchPickupSummary()
    }

    /**
     * Lists the master list through the chosen filter. Positions follow optionList order: 0 is
     * ALL, 1 is SUCCESS, 2 is FAILED. Reordering that list changes which filter runs.
     */
    private fun showSelectedFilter() {
        val filteredList =
            when (selectedFilterPosition) {
                // Switching the filter reruns only this selection over the cached list and makes
                // no network call.
                1 -> masterConsignmentList.getSuccessDeliveryTasks()
                2 -> masterConsignmentList.getFailedDeliveryTasks()
                else -> masterConsignmentList
            }
        toggleListPickupTask(filteredList.isEmpty())
        mSummaryPickupTaskListAdapter.updateData(filteredList)
    }

    private fun loadBookingTask() {
        try {
            // Clearing first keeps the list from growing with duplicates if this runs again.
            bookingTasks.clear()
            val allTask = RiderApplication.getDbHelper().getAllBookingTasks("")
            // Only the reference number, status, consignment count and customer code are copied
            // from each row's metadata.
            for (i in allTask.indices) {
                val task = RiderUtils.convertMetadataToBookingTaskListDataObject(allTask[i].metaData)
                val bookingTask = BookingTask()
                bookingTask.task_reference_number = task.task_reference_number
                bookingTask.status = task.status
                bookingTask.consignmentCount = task.consignmentCount
                bookingTask.customer_code = task.customer_code
                bookingTasks.add(bookingTask)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun setConsignmentCount() {
        try {
            // The counts and all view writes run together on the main thread, because the binding
            // views may only be touched there.
            getRiderActivity().runOnUiThread {
                totalPickupConsignment = 0
                totalBookingTaskWithCustomer = 0
                totalBookingConsignmentWithCustomer = 0
                // For example, tasks with counts 3 (customer code set) and 2 (no code) give 5 in
                // total, 1 client task with 3 consignments, and 1 non-client task with 2.
                bookingTasks.forEach {
                    totalPickupConsignment += it.consignmentCount
                    if (it.customer_code != null) {
                        totalBookingTaskWithCustomer++
                        totalBookingConsignmentWithCustomer += it.consignmentCount
                    }
                }
                mBinding.tvTotalBooking.text = bookingTasks.size.toString()
                mBinding.tvTotalConsignment.text = "$totalPickupConsignment"

                mBinding.tvClientTotalBooking.text = "$totalBookingTaskWithCustomer"
                mBinding.tvClientTotalConsigment.text = "$totalBookingConsignmentWithCustomer"

                // The non-client figures come from subtracting the client totals from the overall
                // totals rather than from a separate count.
                mBinding.tvNonClientTotalBooking.text =
                    "${bookingTasks.size - totalBookingTaskWithCustomer}"
                mBinding.tvNonClientTotalConsignment.text =
                    "${totalPickupConsignment - totalBookingConsignmentWithCustomer}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun observeListener() {
        registerBaseListeners()
        // Only the two states below are handled, and any other UIState is ignored here.
        viewModel.uiStateListener.observe(viewLifecycleOwner) { uiState: UIState ->
            when (uiState) {
                is SummaryState.OnFetchPickupSummaryData -> {
                    masterConsignmentList = uiState.pickupConsignment
                    // The current dropdown position is applied again, so a new date range keeps
                    // the chosen filter.
                    showSelectedFilter()
                }

                is SummaryState.ShowError -> {
                    Toast.makeText(context, uiState.message, Toast.LENGTH_LONG).show()
                    // Shows the empty view but leaves masterConsignmentList unchanged.
                    toggleListPickupTask(true)
                }
            }
        }
    }

    private fun fetchPickupSummary() {
        val currentDate = Date()
        // Today is used as both the start and the end date, formatted in the device's default time
        // zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        viewModel.fetchPickupSummary(
            taskType,
            formatter.format(currentDate),
            formatter.format(currentDate),
        )
    }

    private fun setView() {
        val optionList = listOf("ALL", "SUCCESS", "FAILED")
        mBinding.tvSelectDate.setText("TODAY")
        mBinding.tvTaskTypePickup.setAutoCompleteOptions(optionList)
        mBinding.tvTaskTypePickup.setText(optionList[0])
        selectedFilterPosition = 0
        // Only the last 14 days up to today can be picked
        val constraints: CalendarConstraints =
            CalendarConstraints.Builder()
                .apply {
                    // allOf accepts a day only when both validators accept it, which sets a lower
                    // and an upper bound.
                    val dateValidators = mutableListOf<CalendarConstraints.DateValidator>()
                    dateValidators.add(
                        DateValidatorPointForward.from(
                            MaterialDatePicker.todayInUtcMilliseconds() - 1209600000L,
                        ),
                    )
                    dateValidators.add(
                        DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()),
                    )
                    setValidator(CompositeDateValidator.allOf(dateValidators))
                }
                .build()
        // The picker is built once and reused on every click, and it starts with today selected as
        // a one-day range.
        val datePicker: MaterialDatePicker<Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker().setSelection(
                Pair(
                    MaterialDatePicker.todayInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds(),
                ),
            ).setCalendarConstraints(constraints).build()
        datePicker.addOnPositiveButtonClickListener {
            // The picker's own header text becomes the field label in place of "TODAY".
            mBinding.tvSelectDate.setText(datePicker.headerText)
            val selectedDate = datePicker.selection
            val startDate = Date(selectedDate?.first!!)
            val endDate = Date(selectedDate.second!!)
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // MaterialDatePicker returns UTC-midnight milliseconds, so formatting them in UTC
            // gives the calendar day that was picked. In a zone west of UTC, formatting in local
            // time would show the previous day.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            viewModel.fetchPickupSummary(
                taskType,
                formatter.format(startDate),
                formatter.format(endDate),
            )
        }
        mBinding.tvTaskTypePickup.setAutoCompleteOptionsSelectionListener(
            object :
                AutoCompleteOptionSelectionListener {
                override fun optionSelectedPosition(position: Int) {
                    // The position is stored first because showSelectedFilter reads it, and
                    // fetches that come later reuse it.
                    selectedFilterPosition = position
                    showSelectedFilter()
                }
            },
        )
        mBinding.tvSelectDate.setOnMainViewClickListener {
            datePicker.show(getRiderActivity().supportFragmentManager, "date_range_picker")
        }
    }

    private fun setPickupTaskList() {
        mSummaryPickupTaskListAdapter =
            SummaryTaskListAdapter {
                // The view model turns the clicked item into a pickup task, and that task opens
                // the detail screen.
                val task = viewModel.mapToPickupTask(it)
                TaskDetailActivity.startTaskDetailActivity(requireContext(), task)
            }
        mBinding.listTasksPickup.adapter = mSummaryPickupTaskListAdapter
        mBinding.listTasksPickup.isNestedScrollingEnabled = false
    }

    /**
     * A true value shows the empty view and hides the list, and a false value does the reverse.
     */
    private fun toggleListPickupTask(shouldShow: Boolean) {
        mBinding.tvEmptyView.toggleVisibleGone(shouldShow)
        mBinding.listTasksPickup.toggleVisibleGone(!shouldShow)
    }

    companion object {
        /**
         * Passed as the task type on every fetch this screen makes.
         */
        private const val taskType = "pickup"
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Saves the section number in the fragment arguments under ARG_SECTION_NUMBER.
         */
        fun newInstance(sectionNumber: Int): TMSPickupSummaryFragment {
            val fragment = TMSPickupSummaryFragment()
            val args =
                bundleOf(
                    ARG_SECTION_NUMBER to sectionNumber,
                )
            fragment.arguments = args
            return fragment
        }
    }
}
