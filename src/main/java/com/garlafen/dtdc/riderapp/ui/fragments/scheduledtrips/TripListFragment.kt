/*
 * Lets the rider pick a date between today and a computed maximum, fetches the scheduled trips for
 * that date, and lists them with a search filter on trip number. Picking a date starts a network
 * call whose outcome returns as an EventBus success or error event; the success handler matches
 * the endpoint tag and fills the list and header. listData holds the last full server list, while
 * the adapter may show a filtered subset of it. Tapping a trip that has tasks opens its stops
 * screen. The fragment registers with EventBus when its view is created and unregisters when the
 * view is destroyed.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentTripListBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.CreateRecheduleRequest
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.convertDateFormat
import com.garlafen.dtdc.riderapp.utils.getIncrementedDate
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TripListFragment : RiderFragment(),
    DatePickerDialog.OnDateSetListener, SearchView.OnQueryTextListener {

    private var _binding: FragmentTripListBinding? = null
    /**
     * _binding is null outside the view lifecycle, so this getter throws if it is used after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var datePickerDialog: DatePickerDialog
    lateinit var tripAdapter: TripListAdapter
    /**
     * Unfiltered trips from the last non-empty response; search changes and closing the search
     * filter or restore from it.
     */
    private var listData: List<ScheduledTripResponse.Data> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering an already registered subscriber makes EventBus throw, so a recreated view
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initializeToolbar()
        setupDatePicker()
        setupList()
        setListeners()
        binding.tvHeader.text = "0 Tasks"
    }

    override fun onDestroyView() {
        // Unregisters before the binding is nulled, so no late event handler touches a null
        // binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    override fun onBackPressed(): String {
        // While visible, back removes this fragment, hides the container and returns the
        // rescheduled-fragment string; otherwise the base class handles it.
        return if (isVisible) {
            removeSelf(riderActivity, this)
            (riderActivity as MainLandingActivity).toggleFragmentContainerOff()
            getString(R.string.fragment_rescheduled)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so 1 is added, and day and month are zero-padded into
        // year-month-day form; for example, month 2 and day 5 become "03" and "05".
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
        val m = month + 1
        val mon = if (m < 10) "0$m" else m.toString()

        val date = "$year-$mon-$day"
        RiderUtils.showLoader(riderActivity)
        // This tag string must match the one compared in onRetrofitSuccess, or the response is
        // ignored.
        RetrofitNetworkCalls.makeRetrofitCall(
            riderActivity,
            RiderApplication.riderService.getRescheduledTrips(
                HeaderGenerator.createHeaderMap(
                    riderActivity
                ), CreateRecheduleRequest(date)
            ),
            "RiderApp/trip/v1/getScheduledTrips", null, null
        )
        // Keeps the picker showing the chosen date the next time the dialog opens.
        view?.updateDate(year, month, dayOfMonth)
        binding.btnSelectDate.text = date.convertDateFormat()
    }

    /**
     * Submit filters the list already in the adapter, so repeated submits narrow the result
     * further; typing filters the full listData instead.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        tripAdapter.updateData(
            filterList(
                query.toString(),
                tripAdapter.getData()
            )
        )
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        tripAdapter.updateData(
            filterList(
                newText.toString(),
                listData
            )
        )
        return true
    }

    /**
     * Keeps the adapter and listData in step and shows the empty view when data is empty.
     */
    private fun setListData(
        data: List<ScheduledTripResponse.Data>
    ) {
        tripAdapter.updateData(data)
        listData = data
        toggleEmptyView(data.isEmpty())
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.scheduled_trips)
        binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    private fun setupList() {
        tripAdapter =
            TripListAdapter {
                // A trip with null taskData has no stops to show, so a toast appears instead of
                // opening the stops screen.
                if (it.taskData != null) {
                    val tripStopsListFragment =
                        TripStopsListFragment(it, it.scheduledAt.convertDateFormat())

                    riderActivity.switchFragment(
                        tripStopsListFragment,
                        R.string.fragment_stops, "ADD"
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        "There are no tasks in the Trip",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        binding.list.adapter = tripAdapter
        // Starts with the empty view shown and the search hidden until a response with trips
        // arrives.
        toggleEmptyView(true)
    }

    private fun setupDatePicker() {
        datePickerDialog = RiderUtils.getDatePickerDialog(requireContext(), this)
        // Setting minDate to now keeps past days from being picked.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        val year: Int
        val month: Int
        val day: Int
        val instance = Calendar.getInstance()
        // Today's fields are read before getIncrementedDate is called on the same Calendar
        // instance.
        instance.run {
            year = get(Calendar.YEAR)
            month = get(Calendar.MONTH)
            day = get(Calendar.DAY_OF_MONTH)
        }
        val maxCal =
            instance.getIncrementedDate(
                incrementByDay = 30
            )
        datePickerDialog.datePicker.maxDate = maxCal.timeInMillis
        // Opens the dialog on today's date.
        datePickerDialog.updateDate(year, month, day)
    }

    private fun setListeners() {
        binding.btnSelectDate.setOnClickListener {
            datePickerDialog.show()
        }
        binding.appToolbar.ivToolbarSearch.setOnQueryTextListener(this)
        // The toolbar title is hidden while the search field is expanded.
        binding.appToolbar.ivToolbarSearch.setOnSearchClickListener {
            binding.appToolbar.tvToolbarLabel.visibility = View.GONE
        }
        // Closing the search restores the title and the full list; returning false lets SearchView
        // go on with its default close handling.
        binding.appToolbar.ivToolbarSearch.setOnCloseListener {
            binding.appToolbar.tvToolbarLabel.visibility = View.VISIBLE
            this.setListData(listData)
            return@setOnCloseListener false
        }
    }

    private fun toggleEmptyView(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.list.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Search is hidden whenever the list is empty, so there is nothing to filter.
        binding.appToolbar.ivToolbarSearch.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun filterList(
        value: String,
        data: List<ScheduledTripResponse.Data>
    ): List<ScheduledTripResponse.Data> {
        // An empty query returns the list unchanged; otherwise the match is a case-insensitive
        // substring test on tripNumber, so "12" matches "A120".
        if (value.isEmpty()) {
            return data
        }
        return data.filter {
            it.tripNumber.contains(value, true)
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        RiderUtils.removeLoader(riderActivity)
        val apiError = errorEvent.apiError
        Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val response = successEvent.response
            // Events carrying other tags are ignored and leave the loader in place.
            if (successEvent.tag == "RiderApp/trip/v1/getScheduledTrips") {
                RiderUtils.removeLoader(riderActivity)
                // If the body is null or of another type, the cast throws and the catch below
                // shows a failure toast.
                val res = response.body() as ScheduledTripResponse

                // An empty response only switches the views; listData and the adapter keep their
                // previous contents.
                toggleEmptyView(res.dataObj.isEmpty())
                if (res.dataObj.isNotEmpty()) {
                    setListData(res.dataObj)
                    // The header counts the entries in dataObj, which are trips.
                    binding.tvHeader.text = "${res.dataObj.size} tasks"
                } else {
                    binding.tvHeader.text = "0 tasks"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Unable to load scheduled trips", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TripListFragment()
    }
}
