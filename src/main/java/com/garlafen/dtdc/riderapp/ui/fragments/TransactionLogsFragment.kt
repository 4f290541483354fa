/*
 * Shows the rider's transaction log screen. When the view is created, and again on toolbar
 * refresh, it starts two tagged network requests and listens on the default EventBus for the
 * success and error events that carry those tags. The log reply fills the list and sums the
 * pending amounts, and the open-consignments reply sets the due amount. Each request shows a
 * loader, and each matching reply removes it. The bus subscription lasts from onCreateView to
 * onDestroyView, and a newInstance flag decides whether going back also hides
 * MainLandingActivity's fragment container.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.TransactionLogAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentTransactionLogsBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.OpenConsignmentsResponse
import com.garlafen.dtdc.riderapp.models.PendingForSettlement
import com.garlafen.dtdc.riderapp.models.TransactionLogResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TransactionLogsFragment : RiderFragment() {

    /**
     * Read from arguments in onViewCreated. When true, onBackPressed casts riderActivity to
     * MainLandingActivity, so it should only be set when that activity hosts this fragment.
     */
    private var isFromMainLanding: Boolean = false
    private lateinit var binding: FragmentTransactionLogsBinding

    /**
     * The subscription is made here, before onViewCreated starts the requests, so the tagged
     * replies find a subscriber. The isRegistered check prevents registering twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTransactionLogsBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return binding.root
    }

    private fun initToolbar() {
        binding.transactionToolbar.tvToolbarLabel.text = "Transaction Log"
        binding.transactionToolbar.ivToolbarRefresh.visibility = View.VISIBLE
        binding.transactionToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
        binding.transactionToolbar.ivToolbarRefresh.setOnClickListener {
            // Resets the pending total before fetching again. If the new log list is empty, the
            // label stays at ₹ 0 because only the non-empty branch writes it.
            binding.tvPendingAmount.text = "₹ 0"
            fetchOpenConsignments()
            fetchTransactionLogs()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        arguments?.let {
            isFromMainLanding = it.getBoolean(FROM_MAIN_LANDING,false)
        }
        fetchOpenConsignments()
        fetchTransactionLogs()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchTransactionLogs() {
        RiderUtils.showLoader(riderActivity)
        val call = RiderApplication.riderService.getTransactionLogs(HeaderGenerator.createHeaderMap(activity))
        RetrofitNetworkCalls.makeRetrofitCall(riderActivity, call, "FETCH_TRANSACTION_LOG_TAG", null, null)
    }

    private fun fetchOpenConsignments() {
        RiderUtils.showLoader(riderActivity)
        val call = RiderApplication.riderService.fetchOpenConsignments(HeaderGenerator.createHeaderMap(activity))
        RetrofitNetworkCalls.makeRetrofitCall(riderActivity, call, "FETCH_TOTAL_AMOUNT_TAG", null, null)
    }

    /**
     * Returns TAG in every case, but the fragment is removed and the container toggled only while
     * it is visible.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(riderActivity, this)
            if(isFromMainLanding)((riderActivity as MainLandingActivity)).toggleFragmentContainerOff()
        }
        return TAG
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // These tags must match the strings passed to makeRetrofitCall exactly. Events with any
        // other tag are ignored.
        if (successEvent.tag == "FETCH_TRANSACTION_LOG_TAG") {
            RiderUtils.removeLoader(riderActivity)
            val response = successEvent.response.body() as TransactionLogResponse
            val pendingForSettlement: List<PendingForSettlement?>? = response.data?.pendingForSettlement
            if (pendingForSettlement.isNullOrEmpty()) {
                binding.tvNoTransactions.visibility = View.VISIBLE
                binding.transactionList.visibility = View.GONE
            } else {
                binding.tvNoTransactions.visibility = View.GONE
                binding.transactionList.visibility = View.VISIBLE
                // Null entries and null amounts count as 0.0. For example, amounts 120.5, null and
                // 79.5 add up to 200.0, shown as "₹ 200.0" because a Double keeps its decimal
                // part.
                var d = 0.0
                for (p in pendingForSettlement) {
                    d += p?.amount ?: 0.0
                }
                binding.tvPendingAmount.text = "₹ $d"
                // Every successful reply builds a new adapter and layout manager, replacing the
                // previous list.
                val adapter = TransactionLogAdapter(pendingForSettlement)
                binding.transactionList.adapter = adapter
                binding.transactionList.layoutManager = LinearLayoutManager(riderActivity)
            }
        } else if (successEvent.tag == "FETCH_TOTAL_AMOUNT_TAG") {
            RiderUtils.removeLoader(riderActivity)
            val response = successEvent.response.body() as OpenConsignmentsResponse
            // Shows ₹ 0 when either data or codOutstandingAmt is null.
            binding.tvDueAmount.text = "₹ ${response.data?.codOutstandingAmt ?: 0}"
        }
    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        if(errorEvent.tag== "FETCH_TRANSACTION_LOG_TAG"){
            RiderUtils.removeLoader(riderActivity)
            // A "NO DATA FOUND" message, in any letter case, counts as an empty result, so no
            // toast appears. The loader is removed either way, and the list visibility is left as
            // it was.
            if (!errorEvent.apiError.message.equals("NO DATA FOUND", ignoreCase = true)) {
                Toast.makeText(riderActivity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
            }
        }else if (errorEvent.tag== "FETCH_TOTAL_AMOUNT_TAG"){
            RiderUtils.removeLoader(riderActivity)
            if (!errorEvent.apiError.message.equals("NO DATA FOUND", ignoreCase = true)) {
                Toast.makeText(riderActivity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * After unregistering, replies that arrive once the view is gone are no longer delivered to
     * this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    companion object {
        val TAG:String="TransactionLogsFragment"
        private const val GET_TRANSACTIONS_TAG = "GET_TRANSACTIONS_TAG"
        private const val FROM_MAIN_LANDING = "FROM_MAIN_LANDING"
        /**
         * Storing the flag in arguments lets it survive fragment recreation, and onViewCreated
         * reads it back.
         */
        fun newInstance(fromMainLanding:Boolean): TransactionLogsFragment {
            val fragment = TransactionLogsFragment()
            fragment.arguments= Bundle().apply {
                putBoolean(FROM_MAIN_LANDING, fromMainLanding)
            }
            return fragment
        }
    }
}
