/*
 * Shows the partial-delivery reasons and moves the chosen one on when the rider taps Next.
 * onReasonSelected stores the tapped reason in selectedReason, shared with GenericReasonFragment,
 * and the Next button reads it. If the delivery counts as late, the reason is handed to
 * LateDeliveredReasonFragment. Otherwise this fragment removes itself and posts a DeliveredReason
 * event. Lateness is checked once, when the view is created, from the late-delivery config and the
 * first consignment's expected date.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.DeliveredReason
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.LtlReason
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.getDateOnly

import org.greenrobot.eventbus.EventBus

class PartialDeliveredReasonFragment : GenericReasonFragment(), ReasonSelectedListener {
    private var application: RiderApplication? = null

    companion object {
        val TAG = PartialDeliveredReasonFragment::class.java.simpleName

        fun newInstance(): PartialDeliveredReasonFragment {
            return PartialDeliveredReasonFragment()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = "Partial Delivery"
        binding.appToolbar.tvToolbarLabel.text = title
        binding.tvTitle.text = "Select ${title} Reason"
        application = activity?.application as RiderApplication
        // Only the first consignment's date is used, and bulkDeliveryArray must already be set
        // when the view is created.
        val expectedDeliveryDate =
            bulkDeliveryArray!!.consignments[0].expectedDeliveryDate
        // An expected date of 0L means no date, so it never counts as late. The click listener
        // below keeps this value and does not recheck it.
        val isLateDelivery = ltlDeliveryConfig.allowLateDelivery &&
                expectedDeliveryDate != 0L && expectedDeliveryDate < getDateOnly()
        reasonList = appSharedPrefManger.ltlPartialDeliveryReasons
        binding.btnNext.setOnClickListener {
            if (selectedReason != null){
                if (isLateDelivery) {
                    navigateToLateDeliveredReasonFragment()
                } else {
                    // The fragment is removed first and the event is posted afterwards, with null
                    // as its second argument.
                    onBackPressed()
                    EventBus.getDefault().post(DeliveredReason(selectedReason, null))
                }
            } else {
                Toast.makeText(riderActivity,"Please select reason",Toast.LENGTH_LONG).show()
            }
        }
        setRecyclerView(reasonList, this)
    }

    private fun navigateToLateDeliveredReasonFragment() {
        var lateDeliveredReasonFragment = LateDeliveredReasonFragment.newInstance()
        val bundle = Bundle()
        // The late-reason fragment gets the partial reason under this key, so both reasons can be
        // reported together later.
        bundle.putParcelable("PARTIAL_REASON_SELECTED",selectedReason)
        lateDeliveredReasonFragment.arguments = bundle
        // The fragment is added rather than replaced, so this one stays underneath, and the back
        // stack entry lets Back return here.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.frame_fragments_container, lateDeliveredReasonFragment, LateDeliveredReasonFragment.TAG)
            ?.addToBackStack(null)?.commit()
    }

    override fun onReasonSelected(position: Int) {
        Log.v(TAG, reasonList[position].toString())
        // position must be within the list.
        selectedReason = reasonList[position]
    }

    override fun onBackPressed(): String {
        // It removes itself only while visible, but it returns TAG in either case.
        if (isVisible) riderActivity.removeSelf(this)
        return TAG
    }
}
