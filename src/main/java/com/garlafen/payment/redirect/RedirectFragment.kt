/*
 * Reads a transaction's reference id, number and amount from the arguments, asks RedirectViewModel
 * to check the payment, and routes by the state it emits. New payments go to the payment list,
 * in-progress ones to the SMS or QR screen depending on the configured payment flow, and successes
 * go to PaymentManager's callback before the activity closes. Fields set in initQRPaymentRequest
 * are reused when states arrive.
 */
package com.garlafen.payment.redirect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentRedirectBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedirectFragment : Fragment() {

    private lateinit var binding: FragmentRedirectBinding
    private val viewModel by viewModel<RedirectViewModel>()

    /**
     * Set once in initQRPaymentRequest and read again in the in-progress and success branches
     * below.
     */
    private var referenceId: String? = null
    private var referenceNumber: String? = null
    private var amount: String? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedirectBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State collection runs through observeOnResume on the view lifecycle owner, not on the
        // fragment's own lifecycle.
        viewLifecycleOwner.observeOnResume {
            observeUiStates()
        }
        initQRPaymentRequest()
    }

    private suspend fun observeUiStates() {
        viewModel.viewState.collectLatest {
            when (it) {
                is RedirectStates.newPayment -> {
                    findNavController().navigate(
                        R.id.action_RedirectFragment_to_PaymentListFragment,
                        requireArguments()
                    )

                }

                is RedirectStates.paymentInProgress -> {
                    // Writes the serialized status into this fragment's own arguments, which is
                    // the bundle passed to both destinations below, so the next screen can read
                    // "paymentResponse".
                    requireArguments().putString(
                        "paymentResponse",
                        Gson().toJson(it.paymentStatusResponse)
                    )
                    val paymentConfig =
                        PaymentConfigManager.getPaymentByReferenceId(referenceId!!)
                    // Only a payment flow containing "sms" selects the SMS screen; a missing
                    // config or a null flow falls back to the QR code screen.
                    val isSms = if (paymentConfig?.paymentFlow != null) {
                        paymentConfig.paymentFlow?.contains("sms") == true
                    } else {
                        false
                    }

                    if (isSms) {
                        findNavController().navigate(
                            R.id.action_RedirectFragment_to_SMSPaymentFragment,
                            requireArguments()
                        )
                    } else {
                        findNavController().navigate(
                            R.id.action_RedirectFragment_to_QRCodeFragment,
                            arguments
                        )
                    }
                }

                is RedirectStates.paymentSuccess -> {
                    // The response combines the fields taken from the arguments with the status
                    // from the view model, and the host activity is closed afterwards.
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(
                        TransactionResponse(
                            referenceId = referenceId,
                            referenceNumber = referenceNumber,
                            amount = amount,
                            response = it.paymentStatusResponse
                        )
                    )
                    requireActivity().finish()
                }

            }
        }
    }


    private fun initQRPaymentRequest() {
        // Reference id and amount are force-unwrapped below, so a missing key throws before any
        // request is sent; the reference number may stay null.
        referenceId = requireArguments().getString("transactionReferenceId")
        referenceNumber = requireArguments().getString("transactionReference")
        amount = requireArguments().getString("transactionAmount")
        viewModel.checkAndValidatePayment(
            TransactionRequest(
                referenceId!!,
                referenceNumber,
                amount!!
            )
        )
    }


}
