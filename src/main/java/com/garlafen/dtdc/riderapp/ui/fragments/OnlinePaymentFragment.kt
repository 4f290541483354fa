/*
 * Shows the rider's cash-on-delivery balance and settles it through a UPI payment app, then
 * records the payment and lists past transactions. On each resume three requests run in a fixed
 * chain: worker balance, then transaction details, then history. Each next request is issued from
 * the success or error handler of the previous one, with responses arriving as EventBus events
 * told apart by tag. The balance and details responses fill the shared fields (amount,
 * transactionId, currency, destinationVpa, merchantCode) that the pay button hands to
 * UPIPaymentManager. When the UPI app reports success, the same amount and transactionId are
 * posted back.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.TransactionAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentCodSettlementBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.WorkerTransactionRequest
import com.garlafen.dtdc.riderapp.models.codModel.GenerateTransactionModel
import com.garlafen.dtdc.riderapp.models.codModel.WorkerBalanceModel
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionHistoryModel
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionPostModel
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.UPIPaymentManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OnlinePaymentFragment : RiderFragment() {

    private lateinit var binding: FragmentCodSettlementBinding

    /**
     * Each flag is set by its own response handler, and the proceed button is enabled only while
     * both are true.
     */
    var isTransactionDetailsAvailable = false
    var isWorkerBalanceAvailable = false
    /**
     * Filled from the transaction-details response, each falling back to an empty string when the
     * field is null, and passed as-is to the UPI intent.
     */
    var transactionId = ""
    var currency = ""
    var destinationVpa = ""
    var merchantCode = ""
    /**
     * First set from the balance response, then overwritten with the edit-text value when the
     * rider taps pay.
     */
    var amount = ""
    var username = ""

    companion object {
        /**
         * Each request carries one of these tags, and both subscriber methods switch on it to
         * route the response.
         */
        val TAG = OnlinePaymentFragment::class.java.simpleName
        const val GET_WORKER_BALANCE = "GET_WORKER_BALANCE"
        const val GET_TRANSACTION_DETAILS = "GET_TRANSACTION_DETAILS"
        const val ADD_TRANSACTION_HISTORY = "ADD_TRANSACTION_HISTORY"
        const val GET_TRANSACTION_HISTORY = "GET_TRANSACTION_HISTORY"

        fun newInstance(): OnlinePaymentFragment {
            return OnlinePaymentFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the returned root to the fragment
        // framework.
        binding = FragmentCodSettlementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Switches the shared settlement layout to its UPI variant before any listeners or data
        // are applied.
        enableViewsForUpiFlow()

        // EventBus throws if the same subscriber registers twice, hence the guard. Registration
        // lasts until onDestroyView, so the handlers, which use binding, run only while the view
        // exists.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        initToolbar()

        binding.tvWalletBalance.text = getString(R.string.wallet_balance)

        // Swaps the summary panel for the embedded payment panel; the OK button in showPopUp swaps
        // them back.
        binding.btProceedPay.setOnClickListener {
            binding.llMain.visibility = View.GONE
            binding.fragContent.root.visibility = View.VISIBLE
        }

        binding.fragContent.btProceedPayGoogle.setOnClickListener {
            // The rider may edit the due amount, so the value paid, and later posted by
            // addTransactionHistory, can differ from the fetched balance.
            amount = binding.fragContent.etDueAmount.text.toString()
            UPIPaymentManager.payUsingGenericUPI(
                this,
                amount,
                destinationVpa,
                username,
                merchantCode,
                transactionId,
                currency
            )
            // Shown right after launching the UPI app, whatever the payment outcome turns out to
            // be.
            showPopUp(requireContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The transaction is posted only when the UPI app reports the payment as successful
        // ("...&Status=SUCCESS&..."). A cancelled or failed payment records nothing.
        if (requestCode == UPIPaymentManager.UPI_PAYMENT_REQUEST &&
            data?.getStringExtra("response")?.split("&")?.any { it.equals("Status=SUCCESS", true) } == true
        ) {
            // Posts the amount and transactionId currently held in the fields.
            addTransactionHistory()
        }
    }

    private fun initToolbar() {
        binding.toolbarView.tvToolbarLabel.text = getString(R.string.nav_item_cod)
        binding.toolbarView.ivToolbarBack.setOnClickListener {
            // The toolbar back arrow goes through the same removal path as the system back action.
            onBackPressed()
        }
    }

    private fun showPopUp(context: Context) {
        try {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Payment Update")
            builder.setMessage("Payment Request has been pushed to chosen UPI app.")
            builder.setPositiveButton(context.getString(R.string.okay_btn)) { dialog, _ ->
                dialog.dismiss()
                binding.fragContent.root.visibility = View.GONE
                binding.llMain.visibility = View.VISIBLE
            }
            val alertDialog = builder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the UPI app, so balance, details and
        // history all reload after a payment.
        getWorkerBalanceCTBC()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed(): String {
        // Removes itself only while visible, but returns TAG either way.
        if (isVisible) {
            removeSelf(riderActivity, this)
        }
        return TAG
    }

    private fun enableViewsForUpiFlow() {
        binding.apply {
            rlUpdateProfileTxt.visibility = View.VISIBLE
            rlTotalAmount.visibility = View.VISIBLE
            rlSelected.visibility = View.GONE
            rlSelectedAmount.visibility = View.GONE
            rlDestinationUpi.visibility = View.VISIBLE
            rlDestinationCdm.visibility = View.VISIBLE
            btnCashPay.visibility = View.GONE
            btProceedPay.visibility = View.VISIBLE
            llOpenConsignmentListContainer.visibility = View.GONE
            llTransactionLogs.visibility = View.VISIBLE
        }
    }

    /**
     * API Calls
     */
    private fun getWorkerBalanceCTBC() {
        // Each API method follows the same pattern. When online, it shows the loader and sends the
        // call with its tag, and the result comes back as an event. When offline, it shows a
        // snackbar and sends nothing, which also stops the chain, since the next request is only
        // issued from the response handlers.
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                RiderApplication.riderService.getWorkerBalance(
                    HeaderGenerator.createHeaderMap(riderActivity)
                ),
                GET_WORKER_BALANCE,
                null,
                null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.btProceedPay,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    private fun getTransactionDetails() {
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                RiderApplication.riderService.getTransactionDetails(
                    HeaderGenerator.createHeaderMap(riderActivity)
                ),
                GET_TRANSACTION_DETAILS,
                null,
                null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.btProceedPay,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    private fun getTransactionHistory() {
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                RiderApplication.riderService.getTransactionHistory(
                    HeaderGenerator.createHeaderMap(riderActivity),
                    WorkerTransactionRequest(
                        System.currentTimeMillis(), System.currentTimeMillis(), 1
                    )
                ),
                GET_TRANSACTION_HISTORY,
                null,
                null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.btProceedPay,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    private fun addTransactionHistory() {
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)
            // The posted record carries only the amount and transactionId.
            val txnData = WorkerTransactionPostModel()
            txnData.setAmount(amount)
            txnData.setTransactionId(transactionId)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                RiderApplication.riderService.addTransactionHistory(
                    HeaderGenerator.createHeaderMap(riderActivity),
                    txnData
                ),
                ADD_TRANSACTION_HISTORY,
                null,
                null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.btProceedPay,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * Helper Methods
     */

    private fun checkIfPayButtonEnable() {
        // A non-OK details status does not clear its flag, so that flag stays true from an
        // earlier successful load.
        binding.btProceedPay.isEnabled = isTransactionDetailsAvailable && isWorkerBalanceAvailable
    }

    private fun errorAlert(error: Error) {
        // Messages that mention the backend host are replaced with a generic error
        if ((error.message.isNullOrBlank()) || (error.message!!.contains("api.backend.example"))) {
            RiderUtils.showSnackbar(
                binding.btProceedPay,
                getString(R.string.main_landing_duty_status_error),
                Snackbar.LENGTH_LONG
            )
        } else {
            RiderUtils.showSnackbar(binding.btProceedPay, error.message, Snackbar.LENGTH_LONG)
            alertPopUp(error.message!!, "Error !")
        }
    }

    private fun alertPopUp(msg: String, title: String) {
        try {
            // A null riderActivity makes !! throw here, and the catch below reports the exception
            // instead of crashing.
            val builder = AlertDialog.Builder(riderActivity!!)
            builder.setTitle(title)
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.okay_btn)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Success Events
     */
    @Subscribe
    fun onRetrofitSuccessEvent(successEvent: RetrofitSuccessEvent) {
        // Events whose tag matches none of these branches are ignored, so responses meant for
        // other screens pass through untouched.
        when (successEvent.tag) {
            GET_WORKER_BALANCE -> {
                RiderUtils.removeLoader(riderActivity)
                val baseModel = successEvent.response.body() as WorkerBalanceModel
                if (baseModel.status.equals("OK", true)) {
                    // For example, an amount of "250" prefills the due field with 250 and shows "₹
                    // 250"; a null amount leaves both showing empty text after the symbol.
                    amount = baseModel.amount ?: ""
                    binding.fragContent.etDueAmount.setText(amount)
                    binding.tvToPay.text = "₹ ${amount}"
                    binding.tvCdm.text = "CDM: " + baseModel.cdmCode
                    isWorkerBalanceAvailable = true
                    checkIfPayButtonEnable()
                } else {
                    isWorkerBalanceAvailable = false
                    checkIfPayButtonEnable()
                    RiderUtils.showSnackbar(
                        binding.btProceedPay,
                        getString(R.string.could_not_connect),
                        Snackbar.LENGTH_LONG
                    )
                }
                // The details request follows whether or not the balance status was OK, so the
                // chain always moves on.
                getTransactionDetails()
            }
            GET_TRANSACTION_DETAILS -> {
                RiderUtils.removeLoader(riderActivity)
                val baseModel = successEvent.response.body() as GenerateTransactionModel
                // A non-OK status keeps the previous transactionId, currency, VPA and merchant
                // code and only shows a snackbar.
                if (baseModel.status.equals("OK", true)) {
                    transactionId = baseModel.transactionId ?: ""
                    currency = baseModel.currency ?: ""
                    destinationVpa = baseModel.destinationVpa ?: ""
                    merchantCode = baseModel.merchantCode ?: ""
                    isTransactionDetailsAvailable = true
                    binding.tvUpi.text = "UPI: " + destinationVpa
                    checkIfPayButtonEnable()
                } else {
                    RiderUtils.showSnackbar(
                        binding.btProceedPay,
                        getString(R.string.could_not_connect),
                        Snackbar.LENGTH_LONG
                    )
                }
                // History is requested after the details response regardless of its status.
                getTransactionHistory()
            }
            ADD_TRANSACTION_HISTORY -> {
                RiderUtils.removeLoader(riderActivity)
            }
            GET_TRANSACTION_HISTORY -> {
                RiderUtils.removeLoader(riderActivity)
                val baseModel = successEvent.response.body() as WorkerTransactionHistoryModel
                // This response is judged by its message field rather than a status field.
                if (baseModel.message.equals("SUCCESS", true)) {
                    if (baseModel.statement.size > 0) {
                        binding.noTransactions.visibility = View.GONE
                        binding.rvListTransactions.visibility = View.VISIBLE
                        // The statement is copied into a new list and given a new adapter on every
                        // load.
                        val modelList = ArrayList(baseModel.statement)
                        val adapter = TransactionAdapter(riderActivity!!, modelList)
                        binding.rvListTransactions.adapter = adapter
                    } else {
                        binding.noTransactions.visibility = View.VISIBLE
                        binding.rvListTransactions.visibility = View.GONE
                    }
                } else {
                    RiderUtils.showSnackbar(
                        binding.btProceedPay,
                        resources.getString(R.string.could_not_connect),
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Error Events
     */
    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        when (errorEvent.tag) {
            // Errors also continue the chain, after clearing the balance flag and disabling the
            // pay button.
            GET_WORKER_BALANCE -> {
                RiderUtils.removeLoader(riderActivity)
                errorAlert(errorEvent.apiError)
                isWorkerBalanceAvailable = false
                checkIfPayButtonEnable()
                getTransactionDetails()
            }
            GET_TRANSACTION_DETAILS -> {
                RiderUtils.removeLoader(riderActivity)
                errorAlert(errorEvent.apiError)
                // Unlike a non-OK success response, a failed details request does clear its flag.
                isTransactionDetailsAvailable = false
                checkIfPayButtonEnable()
                getTransactionHistory()
            }
            // A failure to record the transaction is shown to the rider.
            ADD_TRANSACTION_HISTORY -> {
                RiderUtils.removeLoader(riderActivity)
                errorAlert(errorEvent.apiError)
            }
            GET_TRANSACTION_HISTORY -> {
                RiderUtils.removeLoader(riderActivity)
                errorAlert(errorEvent.apiError)
            }
        }
    }

}
