/*
 * Runs the payment flow in one activity. The launching intent's extras choose a navigation graph
 * (QR code or multiple payment) and pass the transaction reference id, reference and amount into
 * it as start arguments. The action bar is wired to the nav controller, and which destinations
 * count as top level also depends on the payment type. Two coroutines started through
 * observeOnResume watch the view model's state and error flows; a failed payment or any error
 * reports a TransactionResponse built from the same extras to PaymentManager's callback and
 * finishes the activity. The companion builds the launching intents.
 */
package com.garlafen.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.ActivityPaymentBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.viewmodel.PaymentState
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel
import io.garlafen.mobile_library_baseutils.common.base.showMessageDialog
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityPaymentBinding
    /**
     * Setting this replaces the configuration and rebinds the action bar, so it only works after
     * onCreate has set the content view (which holds the nav host) and the support action bar.
     */
    var appBarConfigurations: AppBarConfiguration
        get() = appBarConfiguration
        set(config) {
            appBarConfiguration = config
            val navController = findNavController(R.id.nav_host_fragment_content_payment)
            setupActionBarWithNavController(navController, appBarConfiguration)
        }

    private val paymentViewModel: PaymentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This lookup must come after setContentView, because the nav host view does not exist
        // before then.
        var navController = findNavController(R.id.nav_host_fragment_content_payment)

        // The graph is set before the action bar is bound to the controller. If the intent has no
        // paymentType extra, setNavGraph returns early and sets no graph here.
        setNavGraph(navController)

        setSupportActionBar(binding.toolbar)

        // appBarConfiguration is lateinit, so it must be assigned before the next line reads it;
        // swapping these two calls would throw UninitializedPropertyAccessException.
        setAppBarConfiguration()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Each collector gets its own observeOnResume block because collectLatest suspends for as
        // long as its flow runs. Collecting both flows in one block would leave the second never
        // reached.
        observeOnResume {
            observeUIHandling()
        }

        observeOnResume {
            observeError()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_payment)
        // navigateUp consults the configuration's fallback listener only when the controller
        // cannot navigate up itself.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // When cancelling is allowed, the positive action sends the user to the home screen
        // instead of finishing. super.onBackPressed is never called, so back never pops fragments
        // inside the nav graph.
        if (PaymentConfigManager.checkIfIsAllowToCancelThePayment()) {
            "Are you sure you want to exit the app?".showMessageDialog(this, {
                closeApp()
            }, { /* Do nothing */ }).show()
        } else {
            Toast.makeText(
                this,
                "Not allowed to cancel",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Starts the launcher home activity in a new task. This activity is not finished and sets no
     * result, so it stays in its task.
     */
    private fun closeApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
    }

    private fun setAppBarConfiguration() {
        // Only the exact value "QRCode" gives a single top-level destination; any other value, or
        // a missing extra, gives four. The fallback listener returns false, so navigating up from
        // a top-level screen is left to super.onSupportNavigateUp.
        appBarConfiguration = if (intent.getStringExtra("paymentType") == "QRCode") {
            AppBarConfiguration.Builder(
                setOf(
                    R.id.QRCodeFragment
                )
            ).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        } else {
            AppBarConfiguration.Builder(
                setOf(
                    R.id.RedirectFragment,
                    R.id.PaymentListFragment,
                    R.id.QRCodeFragment,
                    R.id.SMSPaymentFragment
                )
            ).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        }
    }

    private fun setNavGraph(navController: NavController) {
        // A missing paymentType extra ends the method here. "QRCode" selects the QR graph and any
        // other value, such as "Redirect", selects the multiple payment graph. Both branches pass
        // the same three string arguments, and a missing extra is stored as a null value.
        val paymentType = intent?.getStringExtra("paymentType") ?: return
        if (paymentType != "QRCode") {
            navController.setGraph(
                R.navigation.multiple_payment_module_graph,
                bundleOf().apply {
                    this.putString(
                        "transactionReferenceId",
                        intent?.getStringExtra("transactionReferenceId")
                    )
                    this.putString(
                        "transactionReference",
                        intent?.getStringExtra("transactionReference")
                    )
                    this.putString("transactionAmount", intent?.getStringExtra("transactionAmount"))
                })
        } else {
            navController.setGraph(
                R.navigation.qr_payment_module_graph, bundleOf().apply {
                    this.putString(
                        "transactionReferenceId",
                        intent?.getStringExtra("transactionReferenceId")
                    )
                    this.putString(
                        "transactionReference",
                        intent?.getStringExtra("transactionReference")
                    )
                    this.putString("transactionAmount", intent?.getStringExtra("transactionAmount"))
                })
        }
    }

    /**
     * collectLatest cancels the handling of an older state when a newer one arrives. Only
     * paymentFailed is handled; every other state is ignored here.
     */
    private suspend fun observeUIHandling() {
        paymentViewModel.viewState.collectLatest {
            when (it) {
                is PaymentState.paymentFailed -> {
                    Toast.makeText(
                        this,
                        "Payment status: ${it.response.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()

                    // The callback receives the same extras the activity was launched with, plus
                    // the failed response, so the caller can match the failure to its request.
                    PaymentManager.paymentModuleCallback.onPaymentFailure(
                        TransactionResponse(
                            intent?.getStringExtra("transactionReferenceId"),
                            intent?.getStringExtra("transactionReference"),
                            intent?.getStringExtra("transactionAmount"),
                            response = it.response
                        )
                    )

                    // The result is set before finish so that it is delivered to the launching
                    // activity.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * Every emission on the error flow is treated as a payment failure with no response body.
     * finish is called without setResult, so the caller receives the Activity default,
     * RESULT_CANCELED.
     */
    private suspend fun observeError() {
        paymentViewModel.error.collectLatest {
            Toast.makeText(
                this,
                "Payment status: null",
                Toast.LENGTH_SHORT
            ).show()

            PaymentManager.paymentModuleCallback.onPaymentFailure(
                TransactionResponse(
                    intent?.getStringExtra("transactionReferenceId"),
                    intent?.getStringExtra("transactionReference"),
                    intent?.getStringExtra("transactionAmount"),
                    response = null
                )
            )

            finish()
        }
    }

    companion object {
        /**
         * Builds the intent for the "Redirect" type, which opens the multiple payment graph.
         * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task.
         */
        fun getPaymentInitActivity(
            context: Context,
            transactionRequest: TransactionRequest,
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)

            intent.putExtra("transactionReferenceId", transactionRequest.referenceId)
            intent.putExtra("transactionReference", transactionRequest.referenceNumber)
            intent.putExtra("transactionAmount", transactionRequest.amount)
            intent.putExtra("paymentType", "Redirect")

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            return intent
        }

        /**
         * Same extras and flag as getPaymentInitActivity, but "QRCode" opens the QR graph with
         * QRCodeFragment as the only top-level destination.
         */
        fun getV1PaymentInitActivity(
            context: Context,
            transactionRequest: TransactionRequest,
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)

            intent.putExtra("transactionReferenceId", transactionRequest.referenceId)
            intent.putExtra("transactionReference", transactionRequest.referenceNumber)
            intent.putExtra("transactionAmount", transactionRequest.amount)
            intent.putExtra("paymentType", "QRCode")

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            return intent
        }
    }
}
