/*
 * Shows the rider's transaction history for a chosen time period, one page at a time. Picking a
 * spinner entry stores the period, resets currentPage to 1 and calls refreshLogs. refreshLogs
 * builds a WorkerTransactionRequest with start and end times in epoch seconds and sends a Retrofit
 * call tagged GET_TRANSACTIONS_TAG. Results come back through EventBus in onRetrofitSuccess and
 * onRetrofitFailure, which set the list, the empty text and the Next button. currentPage is shared
 * by the toolbar refresh, the spinner, the Prev/Next buttons and the success handler. timePeriods
 * must be loaded before initMap runs and before any refresh, because both index into it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.TransactionAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentHistoricalTransactionsBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.WorkerTransactionRequest
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionHistoryModel
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.SendEmailDialog
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class HistoricalTransactionFragment : RiderFragment() {
    private lateinit var binding: FragmentHistoricalTransactionsBinding
    private lateinit var timePeriods: Array<String>
    /**
     * Empty until the spinner reports a selection, so the first load is triggered by the spinner
     * and not by onViewCreated.
     */
    private var selectedTimePeriod: String = ""
    /**
     * Maps each spinner label to how many days back the query starts.
     */
    private val timePeriodsMap = HashMap<String, Int>()
    private var currentPage = 1 //default page for the initial log data

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoricalTransactionsBinding.inflate(inflater, container, false)
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding.root
    }

    companion object {
        val TAG: String = HistoricalTransactionFragment::class.java.simpleName
        private const val GET_TRANSACTIONS_TAG = "GET_TRANSACTIONS_TAG"
        fun newInstance() = HistoricalTransactionFragment()
    }

    private fun initToolbar() {
        binding.historicalTransactionToolbar.tvToolbarLabel.text = "Historical Transactions"
        binding.historicalTransactionToolbar.ivToolbarRefresh.visibility = View.VISIBLE
        binding.historicalTransactionToolbar.ivToolbarBack.setOnClickListener {
            (onBackPressed())
        }

        binding.historicalTransactionToolbar.ivToolbarRefresh.setOnClickListener {
            currentPage = 1
            refreshLogs()
        }
    }

    private fun initSpinner() {
        context?.let { ctx ->
            ArrayAdapter.createFromResource(
                ctx,
                R.array.time_periods,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.timePeriodSpinner.adapter = adapter
            }
        }

        binding.timePeriodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The cast holds because the adapter is built from a string-array resource.
                val item: String = parent?.getItemAtPosition(position) as String
                // Reselecting the current period does nothing. The spinner's initial selection
                // differs from the empty default, so that first callback performs the first load.
                if (item != selectedTimePeriod) {
                    selectedTimePeriod = item
                    currentPage = 1
                    refreshLogs()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    /**
     * Entries are matched by position, so R.array.time_periods needs at least five entries in this
     * order. With fewer, this throws an ArrayIndexOutOfBoundsException.
     */
    private fun initMap() {
        timePeriodsMap[timePeriods[0]] = 1  // 1 Day
        timePeriodsMap[timePeriods[1]] = 7  // 7 Days
        timePeriodsMap[timePeriods[2]] = 14 // 14 Days
        timePeriodsMap[timePeriods[3]] = 30 // 1 Month
        timePeriodsMap[timePeriods[4]] = 60 // 2 Months
    }

    /**
     * Goes back timeDiff days from the current moment and converts to epoch seconds. For example,
     * 7 gives the same time of day a week ago.
     */
    private fun getStartDate(timeDiff: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -timeDiff)
        return calendar.timeInMillis.div(1000)
    }

    private fun refreshLogs() {
        RiderUtils.showLoader(riderActivity)

        // Milliseconds are divided down to seconds so the value matches getStartDate's unit.
        var endDate = RiderUtils.getCurrentTimestampLong()/1000L

        //for 2 months, endDate will be youngest from 30 Days
        endDate = if (selectedTimePeriod.equals(timePeriods[4], true)) {
            getStartDate(30)
        } else {
            endDate
        }

        val workerTransactionRequest =
            WorkerTransactionRequest(
                getStartDate(timePeriodsMap[selectedTimePeriod] ?: 0),
                endDate,
                currentPage
            )

        // The response is not handled here; it arrives as a success or error event carrying
        // GET_TRANSACTIONS_TAG.
        RetrofitNetworkCalls.makeRetrofitCall(
            riderActivity,
            RiderApplication.riderService
                .getTransactionHistory(
                    HeaderGenerator.createHeaderMap(riderActivity),
                    workerTransactionRequest
                ),
            GET_TRANSACTIONS_TAG,
            null,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This has to run before initMap and initSpinner, which both read timePeriods.
        timePeriods = resources.getStringArray(R.array.time_periods)
        initToolbar()
        initMap()
        initSpinner()
        // Fields survive when only the view is recreated, so a period that was already chosen is
        // reloaded right away.
        if (selectedTimePeriod.isNotEmpty()) refreshLogs()

        binding.btnSendEmail.setOnClickListener {
            showSendEmailDialog()
        }

        binding.btnNext.setOnClickListener {
            // Moving forward always leaves a page behind, so Prev becomes visible.
            currentPage++
            binding.btnPrev.visibility = View.VISIBLE
            refreshLogs()
        }

        binding.btnPrev.setOnClickListener {
            currentPage--
            if (currentPage <= 1)
                binding.btnPrev.visibility = View.GONE
            binding.btnNext.visibility = View.VISIBLE
            refreshLogs()
        }
    }

    private fun showSendEmailDialog() {
        val sendEmailDialog = SendEmailDialog.newInstance(selectedTimePeriod)
        sendEmailDialog.setTargetFragment(this, 0)
        sendEmailDialog.show(requireActivity().supportFragmentManager, SendEmailDialog.TAG)
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // Every subscriber on the default bus receives each event, so the tag limits handling to
        // this screen's request.
        if (successEvent.tag == GET_TRANSACTIONS_TAG) {
            RiderUtils.removeLoader(riderActivity)
            val responseData = successEvent.response.body() as WorkerTransactionHistoryModel
            // For example, being on page 3 of totalPages 3 hides Next.
            if (currentPage >= responseData.totalPages) {
                binding.btnNext.visibility = View.GONE
            } else {
                binding.btnNext.visibility = View.VISIBLE
            }
            if (responseData.statement.isNullOrEmpty()) {
                binding.tvNoTransactions.visibility = View.VISIBLE
                binding.historicalTransactionList.visibility = View.GONE
            } else {
                binding.tvNoTransactions.visibility = View.GONE
                binding.historicalTransactionList.visibility = View.VISIBLE
                // A new adapter is built for each page, replacing the previous page's rows.
                binding.historicalTransactionList.adapter =
                    TransactionAdapter(riderActivity!!, responseData.statement)
                binding.historicalTransactionList.layoutManager = LinearLayoutManager(riderActivity)
            }
        }
    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        if (errorEvent.tag == GET_TRANSACTIONS_TAG) {
            RiderUtils.removeLoader(riderActivity)
            Toast.makeText(riderActivity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed(): String {
        if (this.isVisible) {
            // Only acts while visible. It casts the host to MainLandingActivity to hide the
            // fragment container.
            removeSelf(riderActivity, this)
            (riderActivity as MainLandingActivity).toggleFragmentContainerOff()
        }
        return TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the registration in onCreateView, so events stop reaching a
        // destroyed view's binding.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
