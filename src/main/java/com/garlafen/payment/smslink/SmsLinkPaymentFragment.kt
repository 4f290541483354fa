/*
 * Runs an SMS-link payment screen: it reads a reference id, reference number and amount from the
 * fragment arguments and asks the view model to create the payment request. It then reacts to
 * three view-model flows (view state, errors and a countdown timer), each registered through
 * observeOnResume. The status and cancel buttons send further requests through the view model.
 * Final outcomes go to PaymentManager's callback, set the activity result and finish the activity.
 * The three nullable fields are filled once by initPaymentRequest and read by every later handler.
 */
package com.garlafen.payment.smslink

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentSmsLinkPaymentBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.base.showMessageDialog
import io.garlafen.mobile_library_baseutils.common.base.showOkNonCancelableMessageDialog
import io.garlafen.mobile_library_baseutils.common.base.showSnackBarMessage
import io.garlafen.mobile_library_baseutils.common.util.ScaleType
import io.garlafen.mobile_library_baseutils.common.util.displayImage
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import io.garlafen.mobile_library_baseutils.common.util.setOnclickListenerWithDebounce
import io.garlafen.mobile_library_baseutils.common.util.showDialogWithDebounce
import io.garlafen.mobile_library_baseutils.common.util.toggleVisibleGone
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmsLinkPaymentFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView; the
     * non-null getter below throws if used outside that window.
     */
    private var _binding: FragmentSmsLinkPaymentBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SmsLinkPaymentViewModel by viewModel()

    /**
     * Filled from arguments in initPaymentRequest. referenceId and amount are later unwrapped with
     * !!, so a missing argument crashes at the first request.
     */
    private var referenceId: String? = null
    private var referenceNumber: String? = null
    private var amount: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsLinkPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setUpView must run after initPaymentRequest, because it reads referenceId; called earlier it
     * would find null and leave the title untouched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleOnClick()
        observePaymentFlowState()
        initPaymentRequest()
        setUpView()
    }

    private fun handleOnClick() {
        binding.buttonPrimary.setOnclickListenerWithDebounce {
            handleClickOnStatusButton()
        }
        binding.buttonSecondary.setOnclickListenerWithDebounce {
            handleClickOnCancelButton()
        }
    }

    private fun setUpView() {
        referenceId?.let {
            binding.title.text = PaymentConfigManager.getTextOnPaymentScreen(it)
        }
    }

    private fun observePaymentFlowState() {
        viewLifecycleOwner.observeOnResume {
            observeUiState()
        }
        viewLifecycleOwner.observeOnResume {
            observeErrorState()
        }
        viewLifecycleOwner.observeOnResume {
            observeTimerState()
        }
    }

    private suspend fun observeTimerState() {
        // collectLatest cancels an unfinished handler when a newer tick arrives. Each tick also
        // passes the remaining seconds to the view model, which decides whether the cancel button
        // is enabled and answers through a cancelButton view state.
        viewModel.timerStateFlow.collectLatest { state ->
            referenceId?.let { viewModel.updateCancelButton(it, state.secondsRemaining) }
            // "--:--" marks a timer that has run out
            binding.timeText.text = if (state.convertMinutesAndSeconds() == "--:--") {
                // On expiry a non-cancelable dialog is shown; its OK action reports failure with
                // the last response the view model holds, then closes the activity as cancelled.
                getString(R.string.payment_expired).showOkNonCancelableMessageDialog(requireContext()) {
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${viewModel.response?.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    PaymentManager.paymentModuleCallback.onPaymentFailure(
                        TransactionResponse(
                            referenceId, referenceNumber, amount,
                            response = viewModel.response
                        )
                    )
                    // The caller sees RESULT_CANCELED for both timer expiry and the
                    // expiredOrCancelled state, and RESULT_OK only for success.
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finish()
                }.showDialogWithDebounce(2000L)
                // Expired shows the label alone. Otherwise the remaining time, e.g.
                // "Payment link expires in 04:59".
                getString(R.string.payment_expired)
            } else {
                getString(R.string.payment_expire_in_time, state.convertMinutesAndSeconds())
            }
        }
    }

    private suspend fun observeUiState() {
        viewModel.viewState.collectLatest { state ->
            when (state) {
                is SmsLinkPaymentStates.onError -> {
                    onLoad(false)
                    state.message.showSnackBarMessage(binding.root, 1000)
                }

                is SmsLinkPaymentStates.paymentInProgress -> {
                    onLoad(false)
                    // Both !! require referenceId to be set and to match a configured payment; an
                    // unknown id throws here.
                    binding.centerImage.displayImage(
                        url = PaymentConfigManager.getPaymentByReferenceId(referenceId!!)!!.paymentIconUrl,
                        scaleType = ScaleType.FIT_CENTER
                    )
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${state.response?.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Pending does not finish the activity; the user can press the status button
                    // again.
                    PaymentManager.paymentModuleCallback.onPaymentPending(
                        TransactionResponse(
                            referenceId, referenceNumber, amount,
                            response = state.response
                        )
                    )
                }

                is SmsLinkPaymentStates.expiredOrCancelled -> {
                    // Only the loader is hidden, without calling onLoad, since the activity
                    // finishes right after.
                    binding.loader.toggleVisibleGone(false)
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${state.response.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    PaymentManager.paymentModuleCallback.onPaymentFailure(
                        TransactionResponse(
                            referenceId, referenceNumber, amount,
                            response = state.response
                        )
                    )
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finish()
                }

                is SmsLinkPaymentStates.successPayment -> {
                    // onLoad(false) runs first, so the loader disappears before the success toast
                    // and finish.
                    onLoad(false)
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${state.response.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(
                        TransactionResponse(
                            referenceId, referenceNumber, amount,
                            response = state.response
                        )
                    )
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                is SmsLinkPaymentStates.cancelButton -> {
                    // The timer drives this state, so it can arrive on every tick.
                    handleCancelButton(state.isEnable)
                }

            }
        }
    }

    private suspend fun observeErrorState() {
        // Every emission shows the same generic message; the emitted value is ignored.
        viewModel.error.collectLatest {
            getString(R.string.unknown_error).showSnackBarMessage(binding.root, 1000)
        }
    }

    /**
     * The loader stays up and both buttons stay unclickable until a view state calls
     * onLoad(false).
     */
    private fun handleClickOnStatusButton() {
        onLoad(true)
        viewModel.paymentStatus(TransactionRequest(referenceId!!, referenceNumber, amount!!))
    }

    private fun handleClickOnCancelButton() {
        // Yes starts the cancel request behind the loader; No only resets the loading state.
        getString(R.string.cancel_payment_alert_text).showMessageDialog(
            requireContext(), Yes = {
                onLoad(true)
                viewModel.paymentCancel(
                    TransactionRequest(
                        referenceId!!, referenceNumber, amount!!
                    )
                )
            }, No = {
                onLoad(false)
            }).show()
    }

    /**
     * Uses isClickable rather than isEnabled, so it does not disturb the enabled state that
     * handleCancelButton manages for the secondary button.
     */
    private fun onLoad(isLoad: Boolean) {
        binding.loader.toggleVisibleGone(isLoad)
        binding.centerImage.toggleVisibleGone(!isLoad)

        binding.buttonPrimary.isClickable = !isLoad
        binding.buttonSecondary.isClickable = !isLoad
    }

    private fun handleCancelButton(isEnable: Boolean) {
        // Skips work when nothing changes. If the timer emits true on three ticks in a row, only
        // the first one that differs from the current state recolors the button.
        if (isEnable == binding.buttonSecondary.isEnabled) return

        if (isEnable) {
            // Enabled look: white background with red text. Disabled look: shadow background with
            // gray text.
            binding.buttonSecondary.setBackgroundColor(resources.getColor(android.R.color.white))
            binding.buttonSecondary.setTextColor(resources.getColor(android.R.color.holo_red_dark))
        } else {
            binding.buttonSecondary.setBackgroundColor(resources.getColor(R.color.shadow))
            binding.buttonSecondary.setTextColor(resources.getColor(R.color.gray))
        }
        binding.buttonSecondary.isEnabled = isEnable
    }

    private fun initPaymentRequest() {
        // Argument keys must match those the launching code puts in the bundle; a missing key
        // gives null here.
        referenceId = requireArguments().getString("transactionReferenceId")
        referenceNumber = requireArguments().getString("transactionReference")
        amount = requireArguments().getString("transactionAmount")
        // The create request is sent on every onViewCreated, including when the view is recreated.
        viewModel.createSmsPaymentRequest(
            TransactionRequest(referenceId!!, referenceNumber, amount!!)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed; any later use of
        // binding throws.
        _binding = null
    }
}
