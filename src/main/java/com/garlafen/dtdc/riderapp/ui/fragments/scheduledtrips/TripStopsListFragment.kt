/*
 * Shows the stops of one scheduled trip, using the trip data and date passed to the constructor.
 * Once the view exists, it sets up the toolbar, fills the stop adapter from the trip's tasks and
 * writes a header with the task count and date. Taps in the adapter go back through one callback:
 * navigate opens the stop's location in Google Maps, and call dials the stop's phone number after
 * a CALL_PHONE permission check. The binding is only valid between onCreateView and onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentStopListBinding
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.extractLocation
import com.garlafen.dtdc.riderapp.utils.showLocationOnGoogleMaps

class TripStopsListFragment(val response: ScheduledTripResponse.Data, val date : String) : RiderFragment() {

    // The fragment manager recreates the screen through this constructor.
    constructor() : this(ScheduledTripResponse.Data("", "", "", "", "", null, "", "", ""), "")

    private var _binding: FragmentStopListBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the backing field, so use it only while the
     * view exists.
     */
    private val binding get() = _binding!!
    lateinit var stopAdapter: TripStopsListAdapter
    /**
     * Request code passed with the CALL_PHONE permission request so that its result can be told
     * apart from other requests.
     */
    val REQUEST_CALL = 123
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated, the screen has lost the trip its list gave it, so it closes; the trip list
        // opens it again.
        if (savedInstanceState != null) {
            getRiderActivity().removeSelf(this)
            return
        }
        // Any exception during setup is only printed, so a failure can leave the toolbar, list or
        // header partly set up.
        try {
            initializeToolbar()
            setupList()
            binding.tvHeader.text = "${response.taskData?.size} Tasks are scheduled for date $date"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBackPressed(): String {
        // When visible, the fragment removes itself and returns its own label string; otherwise
        // the parent class decides.
        return if (isVisible) {
            getRiderActivity().removeSelf(this)
            getString(R.string.fragment_stops)
        } else {
            super.onBackPressed()
        }
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.stop)
        // The back icon uses the same path as the system back press, and the returned label is
        // ignored.
        binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    private fun setupList() {
        stopAdapter = TripStopsListAdapter { item, action ->
            when (action) {
                TripStopsListAdapter.ActionType.NAVIGATE -> onNavigate(item.extractLocation())
                TripStopsListAdapter.ActionType.CALL -> callCustomer(item.phone)
                else -> {}
            }
        }
        binding.list.adapter = stopAdapter
        // When taskData is null, setListData and toggleEmptyView are not called, so the list and
        // empty view keep whatever visibility the layout gives them.
        response.taskData?.let { setListData(it) }
    }

    private fun callCustomer(num: String?) {
        try {
            val permission = Manifest.permission.CALL_PHONE
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the permission, this only asks for it and does not dial, so the user
                // must tap call again after granting.
                requestPermissions(arrayOf(permission), REQUEST_CALL)
            } else {
                RiderUtils.call(getRiderActivity(), num)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun onNavigate(location: Location) {
        requireActivity().showLocationOnGoogleMaps(location)
    }

    private fun setListData(data: List<ScheduledTripResponse.Data.TaskData>) {
        stopAdapter.updateData(data)
        // For example, a trip with 0 tasks makes emptyView VISIBLE and the list GONE, and 3 tasks
        // does the reverse.
        toggleEmptyView(data.isEmpty())
    }

    private fun toggleEmptyView(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.list.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
