/*
 * Shows the rider's completed pickup bookings as a count label and a list under a toolbar. Once
 * the view exists, the fragment sets up the toolbar, asks the view model to fetch data, then
 * observes its state. Each success state rebuilds the count and the list adapter from the
 * delivered tasks. The refresh icon repeats the fetch, and the back icon removes the fragment from
 * the hosting RiderActivity.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupTaskListItemAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentBookedConsignmentsBinding
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.onlinebooking.BookingsViewModel
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingsFragment : RiderFragment() {

    companion object {
        val TAG = "BookingsFragment"

        fun newInstance(): BookingsFragment {
            return BookingsFragment()
        }
    }

    /**
     * Set in onCreateView; any use before that throws because the property is uninitialized.
     */
    private lateinit var mBinding: FragmentBookedConsignmentsBinding

    private val bookingsViewModel: BookingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentBookedConsignmentsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        bookingsViewModel.fetchData()
        observeListener()
    }

    private fun initToolbar() {
        mBinding.bookingsToolbar.tvToolbarLabel.text = "Bookings"
        mBinding.bookingsToolbar.ivToolbarRefresh.visibility = View.VISIBLE
        mBinding.bookingsToolbar.ivToolbarRefresh.setOnClickListener {
            bookingsViewModel.fetchData()
        }
        mBinding.bookingsToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeListener() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards; states other than OnSuccess are ignored.
        bookingsViewModel.uiStateListener.observe(viewLifecycleOwner) {
            when(it){
                is BookingsViewModel.BookingsState.OnSuccess -> {
                    initBookings(it.pickupTaskList)
                }
            }
        }
    }

    private fun initBookings(pickupTaskList: ArrayList<PickupTask>) {
        // Three tasks give "3 Bookings Completed"; an empty list gives "0 Bookings Completed" and
        // an empty list view.
        mBinding.tvTotalBookings.text = "${pickupTaskList.size} Bookings Completed"
        mBinding.rvBookings.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A new adapter replaces the previous one on every success rather than updating it.
        mBinding.rvBookings.adapter = CompletedPickupTaskListItemAdapter(requireContext(), true, pickupTaskList)
    }

    override fun onBackPressed(): String {
        // Removal happens only while the fragment is visible, but TAG is returned either way.
        if (isVisible) removeSelf(activity as RiderActivity, this)
        return TAG
    }

}
