/*
 * Shows the rider's cash balance and a list of recent reconciliation transactions, and lets the
 * rider open the bank deposit screen. When the view is created, the fragment registers with
 * EventBus and starts two Retrofit calls: the transaction fetch and the rider details call.
 * Results come back through the two @Subscribe methods, which tell the calls apart by the tag
 * string given to makeRetrofitCall. The rider-details result writes worker credits under
 * TRIP_CREDITS through the shared-preference editor. The balance text and the deposit check then
 * read the credits back through RiderUtils.getTripCredits. The binding exists only between
 * onCreateView and onDestroyView, and EventBus is unregistered in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.features.riderrecon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentLastTransactionBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.rider_recon.GetLastTransactionRequest
import com.garlafen.dtdc.riderapp.models.rider_recon.GetLastTransactionResponse
import com.garlafen.dtdc.riderapp.models.rider_recon.RiderDetailsResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentLastTransaction : RiderFragment() {

    lateinit var riderEmpCode:String
    lateinit var hubId:String
    lateinit var lastTransactionAdapter: LastTransactionAdapter

    private var _binding: FragmentLastTransactionBinding? = null
    /**
     * Non-null accessor over _binding. It throws NullPointerException if read before onCreateView
     * or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLastTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        riderEmpCode = RiderUtils.getRiderEmployeeCode()
        hubId =RiderUtils.getRiderHubCode()
        initializeToolbar()
        // Registration happens before the two network calls so their success and error events have
        // a subscriber to reach.
        handeEventbus()
        setupView()
        callGetTransactionsAPI()
        // Runs after setupView, so the stored balance appears first and is then hidden until fresh
        // rider details arrive.
        getUpdatedCredits()
    }

    private fun setupView(){
        setupList()
        attachListener()
        viewUpdatedTripCredit()
    }

    private fun attachListener(){
        binding.btDepoist.setOnclickListenerWithDebounce {
            // Deposit is allowed only when the stored credits are above zero. For example, 0 or
            // -20 shows the negative-balance toast instead.
            if (RiderUtils.getTripCredits(false).toDouble() > 0) {
                binding.btDepoist.toggleVisibleGone(false)
                gotoNextScreen()
            }else {
                showToast(getString(R.string.negative_balance_error))
            }
        }
    }

    private fun handeEventbus(){
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.cash_balance)
        binding.appToolbar.toolbar.findViewById<View>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }
    override fun onBackPressed(): String {
        // While visible, the fragment removes itself, hides the landing activity's fragment
        // container and returns its own name string. Otherwise it defers to the base class.
        if(isVisible){
            removeSelf(activity as RiderActivity?,this)
            (activity as MainLandingActivity).toggleFragmentContainerOff()
            return getString(R.string.fragment_last_txns)
        }
        return super.onBackPressed()
    }

    private fun setupList(){
        lastTransactionAdapter= LastTransactionAdapter()
        binding.rvLastTxns.adapter=lastTransactionAdapter
    }


    /**
     * The tag string is how the subscriber methods recognise this response, so it must match them
     * exactly.
     */
    private fun callGetTransactionsAPI(){
        RiderUtils.showLoader(activity)
        RetrofitNetworkCalls.makeRetrofitCall(
            activity,
            RiderApplication.riderService.postFetchLastTransactions(
                HeaderGenerator.createHeaderMap(activity),
                getLastTransactionRequest()
            ),
            "RiderApp/transactions/v1/fetch",
            null,
            null
        )
    }

    private fun getUpdatedCredits(){
        // Shows the spinner and hides the balance and deposit button; the rider-details success or
        // error handler reverses this.
        binding.progressBarCredit.toggleVisibleGone(true)
        binding.tvTotalCashBalance.toggleVisibleGone(false)
        binding.btDepoist.toggleVisibleGone(false)
        RetrofitNetworkCalls.makeRetrofitCall(
            activity,
            RiderApplication.riderService.getRiderDetails(HeaderGenerator.createHeaderMap(activity)),
            "GET_RIDER_DETAILS_TAG",
            null,
            null
        )
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent){
        // Any exception inside, such as a failed body cast, is printed and swallowed, leaving the
        // views as they were.
        try {
            val response =successEvent.response
            val tag =successEvent.tag
            if(tag=="RiderApp/transactions/v1/fetch")
            {
                // Only the transaction fetch showed the full-screen loader, so only this branch
                // removes it.
                RiderUtils.removeLoader(activity)
                val getLastTransactionResponse=response.body() as GetLastTransactionResponse
                // A non-empty list hides the empty view and replaces the adapter data. An empty
                // list shows the empty view and leaves the adapter's previous rows in place.
                if(!getLastTransactionResponse.data.reconciliationData.isEmpty())
                {
                    showEmptyView(false)
                    lastTransactionAdapter.updateData(getLastTransactionResponse.data.reconciliationData)
                }else{
                    showEmptyView(true)
                }
            }
            else if (tag == "GET_RIDER_DETAILS_TAG"){
                binding.progressBarCredit.toggleVisibleGone(false)
                binding.tvTotalCashBalance.toggleVisibleGone(true)
                val riderResponse = response.body() as RiderDetailsResponse
                val status = riderResponse.status
                // Only status "OK" stores the new credits and reveals the deposit button. Any
                // other status keeps the button hidden and the balance showing the old stored
                // value.
                if (status == "OK") {
                    RiderUtils.getSharedPrefEditor(context).putString(
                        "TRIP_CREDITS",
                        riderResponse.data.workerCredits.toString()
                    )
                        .apply()
                    viewUpdatedTripCredit()
                    binding.btDepoist.toggleVisibleGone(true)
                }
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent){
        val tag =errorEvent.tag
        // EventBus delivers every error event to all registered subscribers, so errors from other
        // tags are ignored here.
        if(tag=="RiderApp/transactions/v1/fetch" || tag == "GET_RIDER_DETAILS_TAG")
        {
            RiderUtils.removeLoader(activity)
            // After a rider-details failure the balance is shown again with its stored value, but
            // the deposit button stays hidden.
            if (tag == "GET_RIDER_DETAILS_TAG") {
                binding.progressBarCredit.toggleVisibleGone(false)
                binding.tvTotalCashBalance.toggleVisibleGone(true)
            }
            val apiError =errorEvent.apiError
            Toast.makeText(context,apiError.message,Toast.LENGTH_SHORT).show()
        }
    }

    private fun showEmptyView(b: Boolean) {
       binding.emptyView.toggleVisibleGone(b)
    }

    private fun viewUpdatedTripCredit() {
        // Reads the credits that onRetrofitSuccess last wrote under TRIP_CREDITS.
        binding.tvTotalCashBalance.text = RiderUtils.getTripCredits(false).toString()
    }

    private fun gotoNextScreen() {
        getRiderActivity().switchFragment(
            getRiderActivity().supportFragmentManager,
            FragmentBankDeposit.newInstance(),
            "FragmentBankDeposit",
            "ADD"
        )
    }

    private fun getLastTransactionRequest():GetLastTransactionRequest{
        // Arguments are positional. The hub id and the employee code are each sent as a
        // single-element list.
        return GetLastTransactionRequest(
             "ALL",
             listOf(RiderUtils.getRiderHubId()),
             "next",
             1,
             5,
            listOf(RiderUtils.getRiderEmployeeCode())
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): FragmentLastTransaction {
            return FragmentLastTransaction()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops late network events from reaching handlers that would read the
        // binding after it is nulled below.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }


}
