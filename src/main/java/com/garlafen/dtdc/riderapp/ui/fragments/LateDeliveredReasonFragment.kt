/*
 * Lets the rider pick a late-delivery reason and hands the choice on through EventBus. It relies
 * on GenericReasonFragment for the binding, reasonList, selectedReason and setRecyclerView. The
 * list comes from shared preferences, and tapping a row stores selectedReason through
 * onReasonSelected. Next posts a DeliveredReason; when partial delivery is allowed, it is paired
 * with the partial reason passed in the arguments.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.garlafen.dtdc.riderapp.events.DeliveredReason
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.LtlReason
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import org.greenrobot.eventbus.EventBus

class LateDeliveredReasonFragment : GenericReasonFragment(), ReasonSelectedListener {

    companion object {
        val TAG: String = LateDeliveredReasonFragment::class.java.simpleName
        fun newInstance() = LateDeliveredReasonFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = "Late Delivery Reason"

        binding.appToolbar.tvToolbarLabel.text = title
        binding.tvTitle.text = "Select $title Reason"

        // The reasons are read from the stored LTL late-delivery list, not fetched over the
        // network.
        reasonList = appSharedPrefManger.ltlLateDeliveryReasons

        binding.btnNext.setOnClickListener {

            if (selectedReason != null) {

                // With partial delivery on, the back stack is popped down to and including the
                // entry tagged PartialDeliveredReasonFragment.TAG. Both chosen reasons are then
                // posted together.
                if (ltlDeliveryConfig.allowPartialDelivery) {
                    // This is null when the fragment was opened without a PARTIAL_REASON_SELECTED
                    // argument.
                    val partialReason =
                        arguments?.getParcelable<LtlReason>(
                            "PARTIAL_REASON_SELECTED"
                        )

                    val deliveredEventPayload =
                        DeliveredReason(partialReason, selectedReason)

                    activity?.supportFragmentManager?.popBackStackImmediate(
                        PartialDeliveredReasonFragment.TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    EventBus.getDefault().post(deliveredEventPayload)
                } else {
                    // Without partial delivery, only this fragment is removed and the partial slot
                    // of the event is null.
                    onBackPressed()
                    val deliveredEventPayload =
                        DeliveredReason(null, selectedReason)
                    EventBus.getDefault().post(deliveredEventPayload)
                }


            } else {
                Toast.makeText(
                    riderActivity, "Please select reason",
                    Toast.LENGTH_LONG
                )
                    .show()
            }

        }

        // Passing this as the listener routes row taps to onReasonSelected.
        setRecyclerView(reasonList, this)
    }

    override fun onReasonSelected(position: Int) {
        Log.v(TAG, reasonList[position].toString())
        // The position is used as an index into reasonList, so it must come from the same list
        // that was given to setRecyclerView.
        selectedReason = reasonList[position]
    }

    override fun onBackPressed(): String {
        if (this.isVisible) {
            removeSelf(riderActivity, this)
        }
        return TAG
    }

}
