/*
 * Runs a QR-code payment screen: it reads the transaction reference id, reference number and
 * amount from the fragment arguments, hands them to PaymentViewModel, and renders whatever the
 * view model emits. Four collectors feed the UI. One handles payment states (QR image, pending,
 * failed, complete), one handles errors, one drives the countdown text, and one handles the status
 * check made on back navigation. Final outcomes go to PaymentManager.paymentModuleCallback, and
 * the failed, complete and expired paths then set the activity result and finish it. The
 * activity's app bar configuration and the cancel button's visibility depend on the
 * PaymentConfigManager entry for the reference id.
 */
package com.garlafen.payment.qrCode.ui

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.garlafen.payment.PaymentActivity
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentQrCodeBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.viewmodel.NavigateBackState
import com.garlafen.payment.qrCode.viewmodel.PaymentState
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel
import io.garlafen.mobile_library_baseutils.common.base.showMessageDialog
import io.garlafen.mobile_library_baseutils.common.base.showOkNonCancelableMessageDialog
import io.garlafen.mobile_library_baseutils.common.base.showSnackBarMessage
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.util.displayImage
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import io.garlafen.mobile_library_baseutils.common.util.setOnclickListenerWithDebounce
import io.garlafen.mobile_library_baseutils.common.util.showDialogWithDebounce
import io.garlafen.mobile_library_baseutils.common.util.toggleEnable
import io.garlafen.mobile_library_baseutils.common.util.toggleVisibleGone
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRCodeScreenFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so binding must not be
     * read outside that window.
     */
    private var _binding: FragmentQrCodeBinding? = null
    private val binding get() = _binding!!
    private val paymentViewModel: PaymentViewModel by viewModel<PaymentViewModel>()
    /**
     * These three fields are filled in by initQRPaymentRequest from the arguments and are sent
     * back unchanged in every TransactionResponse passed to the payment callback.
     */
    var referenceNumber: String? = null
    var referenceId: String? = null
    var amount: String? = null
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStates()
        handleOnClick()
        // initQRPaymentRequest must run before the two configure calls, because they read
        // referenceId; if they ran first they would see null and leave the back and cancel setup
        // untouched.
        initQRPaymentRequest()
        configureBackButton()
        configureCancelButton()
    }

    private fun configureCancelButton() {
        // With no reference id or no matching config, currentConfig is null and the cancel button
        // keeps its layout visibility.
        val currentConfig = referenceId?.let {
            PaymentConfigManager.getPaymentByReferenceId(it)
        }

        currentConfig?.let {
            // hideCancelButton set to true hides the button; false or null shows it.
            binding.buttonSecondary.toggleVisibleGone(it.hideCancelButton != true)
        }
    }

    private fun configureBackButton() {
        if (referenceId == null) return

        val currentConfig = referenceId?.let {
            PaymentConfigManager.getPaymentByReferenceId(it)
        }

        // A top-level QR screen shows no up arrow, so it is only left out when back is enabled
        with((activity as PaymentActivity)) {
            // Rebuilds the top-level set with QRCodeFragment removed and adds it back only when
            // enableBackOption is not true. For example, {A, QRCodeFragment} becomes {A} when back
            // is enabled and stays {A, QRCodeFragment} otherwise.
            appBarConfigurations.topLevelDestinations
                .filter { it != R.id.QRCodeFragment }
                .let {
                    if (true == currentConfig?.enableBackOption) {
                        it.toMutableList()
                    } else {
                        it.toMutableList().also {
                            it.add(R.id.QRCodeFragment)
                        }
                    }
                }
                .toSet()
                .let {
                    AppBarConfiguration
                        .Builder(it)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener {
                            // An unhandled navigate-up is routed to a status check in the view
                            // model, and returning true marks the up event as consumed.
                            this@QRCodeScreenFragment.onSupportNavigateUp()
                            true
                        }
                        .build()
                }
                .let {
                    this.appBarConfigurations = it
                }
        }
    }

    private fun onSupportNavigateUp() {
        // Needs referenceId and amount to be non-null; both come from the arguments in
        // initQRPaymentRequest. Unlike the status button, it sends the stored fields rather than
        // the text shown on screen.
        return paymentViewModel.checkPaymentStatusOnBackPress(
            TransactionRequest(
                referenceId!!,
                referenceNumber,
                amount!!
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun observeStates() {
        observePaymentFlowState()
    }

    private fun observePaymentFlowState() {
        // Each collector is registered separately through observeOnResume on the view lifecycle
        // owner, so the four flows are collected independently of one another.
        viewLifecycleOwner.observeOnResume { observeUiState() }
        viewLifecycleOwner.observeOnResume { observeErrorState() }
        viewLifecycleOwner.observeOnResume { observeTimerState() }
        viewLifecycleOwner.observeOnResume { observePaymentStatusStateForBackPress() }
    }


    private fun handleOnClick() {
        binding.buttonPrimary.setOnclickListenerWithDebounce {
            // The loader is shown before the request; the state and error collectors hide it when
            // a response or an error arrives.
            binding.loader.toggleVisibleGone(true)
            handleClickOnStatusButton()
        }

        binding.buttonSecondary.setOnclickListenerWithDebounce {
            handleClickOnCancelButton()
        }

        binding.retry.setOnclickListenerWithDebounce {
            binding.retry.toggleVisibleGone(false)
            // Retry reloads only the last URL the view model recorded; when lastImageUrl is null,
            // tapping it just hides the button.
            paymentViewModel.lastImageUrl?.let { loadImage(it) }
        }
    }

    private fun handleClickOnStatusButton() {
        val referenceId = referenceId!!
        // Amount and reference are taken from the on-screen text, which a setUpView state may have
        // replaced after the initial arguments were shown.
        val referenceAmount = binding.amount.text.toString()
        val referenceCode = binding.referenceCode.text.toString()
        paymentViewModel.checkTransactionStatus(
            transactionStatusRequest = TransactionRequest(
                referenceId,
                referenceCode,
                referenceAmount
            )
        )
    }

    private fun handleClickOnCancelButton() {
        // Asks for confirmation first; the cancel request is sent only from the Yes action, with
        // the values currently displayed.
        getString(R.string.cancel_payment_alert_text).showMessageDialog(
            context = requireContext(),
            Yes = {
                binding.loader.toggleVisibleGone(true)
                paymentViewModel.paymentCancelRequest(
                    TransactionRequest(
                        referenceId!!,
                        binding.referenceCode.text.toString(),
                        binding.amount.text.toString()
                    )
                )
            },
            No = {
                alertDialog?.dismiss()
            }
        ).show()
    }


    private suspend fun observeUiState() {
        paymentViewModel.viewState.collectLatest { state ->
            when (state) {

                is PaymentState.loading -> {
                    // A loading state hides the QR group and disables both buttons while isLoader
                    // is true, and restores them when it is false.
                    handleUiStates(state.isLoader)
                }

                is PaymentState.paymentCreated -> {

                    binding.loader.toggleVisibleGone(false)
                    // qrData takes priority: it is turned into a bitmap that comes back as
                    // setQRCodeView. Only without it is qrImage loaded from its URL, the one
                    // Retry reloads.
                    if (state.response.qrData.isNullOrEmpty().not()) {
                        paymentViewModel.generateQRCode(state.response.qrData)
                    } else if (state.response.qrImage.isNullOrEmpty().not())
                        loadImage(state.response.qrImage!!)

                }


                is PaymentState.paymentInProgress -> {
                    binding.loader.toggleVisibleGone(false)
                    // The pending toast appears only when doNotShowToast equals false; the pending
                    // callback fires either way, and the screen stays open for further checks.
                    if (state.doNotShowToast == false) {
                        Toast.makeText(
                            requireContext(),
                            "Payment status: ${state.response?.payment_status}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    PaymentManager.paymentModuleCallback.onPaymentPending(
                        TransactionResponse(
                            referenceId = referenceId,
                            referenceNumber = referenceNumber,
                            amount = amount,
                            response = state.response
                        )
                    )
                }

                is PaymentState.paymentFailed -> {
                    binding.loader.toggleVisibleGone(false)
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${state.response?.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    // A failed payment reports the failure, then closes the activity with
                    // RESULT_CANCELED; a complete payment does the same with onPaymentSuccess and
                    // RESULT_OK.
                    PaymentManager.paymentModuleCallback.onPaymentFailure(
                        TransactionResponse(
                            referenceId = referenceId,
                            referenceNumber = referenceNumber,
                            amount = amount,
                            response = state.response
                        )
                    )
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finish()
                }

                is PaymentState.paymentComplete -> {
                    binding.loader.toggleVisibleGone(false)
                    Toast.makeText(
                        requireContext(),
                        "Payment status: ${state.response?.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(
                        TransactionResponse(
                            referenceId = referenceId,
                            referenceNumber = referenceNumber,
                            amount = amount,
                            response = state.response
                        )
                    )
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                is PaymentState.setUpView -> {
                    binding.amount.text = state.transactionRequest.amount
                    // referenceNumber is converted with toString, so a null value would be
                    // displayed as the text "null".
                    binding.referenceCode.text =
                        state.transactionRequest.referenceNumber.toString()
                }

                is PaymentState.setQRCodeView -> {
                    // This state carries the bitmap built from qrData and shows it directly,
                    // without the URL loader.
                    handleQRCodeViewByBitmap(state.qrCodeBitmap)
                }

                is PaymentState.cancelButton -> {
                    handleCancelButton(state.isEnable)
                }
            }
        }
    }

    private fun handleCancelButton(isEnable: Boolean) {
        // Returns early when the requested state matches the current one, so the colours are
        // reapplied only on an actual change.
        if (isEnable == binding.buttonSecondary.isEnabled) return

        if (isEnable) {
            // Enabled means a white background with dark red text; disabled means the shadow
            // background with gray text.
            binding.buttonSecondary.setBackgroundColor(resources.getColor(android.R.color.white))
            binding.buttonSecondary.setTextColor(resources.getColor(android.R.color.holo_red_dark))
        } else {
            binding.buttonSecondary.setBackgroundColor(resources.getColor(R.color.shadow))
            binding.buttonSecondary.setTextColor(resources.getColor(R.color.gray))
        }
        binding.buttonSecondary.isEnabled = isEnable
    }

    private suspend fun observeErrorState() {
        paymentViewModel.error.collectLatest {
            // Every error hides the loader first, whichever branch handles it.
            binding.loader.toggleVisibleGone(false)
            when (it) {
                is ErrorEntity.ServerErrorWithMessage -> {
                    showMessage(it.message)
                }

                is ErrorEntity.ErrorUI -> {
                    handleErrorOnUi(it.isBlocking, it.message)
                }

                else -> {
                        // Any error type not matched above is treated as fatal: its OK action
                        // finishes the activity without setting a result or calling the payment
                        // callback.
                        getString(R.string.unknown_error).showOkNonCancelableMessageDialog(
                            context = requireContext()
                        ) {
                            requireActivity().finish()
                        }.showDialogWithDebounce(2000)
                }
            }
        }
    }

    private suspend fun observeTimerState() {
        paymentViewModel.timerStateFlow.collectLatest { timerState ->
            referenceId?.let {
                // Each tick passes the remaining seconds to the view model so it can decide the
                // cancel button state; this is skipped while referenceId is null.
                paymentViewModel.updateCancelButton(it, timerState.secondsRemaining)
            }

            // The formatted value "--:--" counts as expired: the expired dialog is shown and the
            // label is set to payment_expired. Any other value is inserted into the
            // payment_expire_in_time string.
            binding.timeText.text = if (timerState.convertMinutesAndSeconds() == "--:--") {
                    getString(R.string.payment_expired).showOkNonCancelableMessageDialog(
                        context = requireContext()
                    ) {
                        Toast.makeText(
                            requireContext(),
                            "Payment status: FAILED",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Expiry is reported as a failure, with the view model's last response
                        // when there is one, and the activity closes with RESULT_CANCELED.
                        PaymentManager.paymentModuleCallback.onPaymentFailure(
                            TransactionResponse(
                                referenceId = referenceId,
                                referenceNumber = referenceNumber,
                                amount = amount,
                                response = paymentViewModel.response
                            )
                        )
                        requireActivity().setResult(Activity.RESULT_CANCELED)
                        requireActivity().finish()
                    }.showDialogWithDebounce(2000)
                getString(R.string.payment_expired)
            } else getString(R.string.payment_expire_in_time, timerState.convertMinutesAndSeconds())
        }
    }

    private suspend fun observePaymentStatusStateForBackPress() {
        paymentViewModel.paymentStatusState.collectLatest { state ->
            val isVisible = state is NavigateBackState.checking
            handleUiStates(isVisible)
            binding.loader.toggleVisibleGone(isVisible)

            if (isVisible) return@collectLatest
            when (state) {
                is NavigateBackState.paymentSuccess -> {
                    context?.let {
                        Toast.makeText(
                            it,
                            "Please check payment status.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> {
                    // Every other result goes to the payment list, passing the same argument
                    // bundle this fragment received.
                    findNavController().navigate(
                        R.id.action_QRCodeFragment_to_PaymentListFragment,
                        requireArguments()
                    )
                }
            }
        }
    }

    private fun showMessage(message: String) {
        // Shows a snackbar on the fragment root with a duration argument of 1000.
        message.showSnackBarMessage(binding.root, 1000)
    }

    private fun handleUiStates(isLoader: Boolean) {
        with(binding) {
            qrCodeGroup.toggleVisibleGone(!isLoader)
            buttonPrimary.toggleEnable(!isLoader)
            buttonSecondary.toggleEnable(!isLoader)
        }
    }

    private fun handleQRCodeViewByBitmap(qrCodeBitmap: Bitmap) {
        binding.qrCodeView.setImageBitmap(qrCodeBitmap)
        binding.loader.toggleVisibleGone(false)
        binding.qrCodeGroup.toggleVisibleGone(true)
    }


    private fun handleErrorOnUi(
        isBlocking: Boolean?,
        message: String
    ) {
        // Only an explicit false is non-blocking and shows just a snackbar. True or null also
        // shows the expired dialog and changes the timer label to payment_expired.
        if (isBlocking == false) showMessage(message)
        else {
            showMessage(message)
            showPaymentExpiredDialog()
            setTimerText(getString(R.string.payment_expired))
        }
    }

    private fun setTimerText(text: String) {
        binding.timeText.text = text
    }


    private fun showPaymentExpiredDialog() {
            // The OK action reports a failure using the view model's last response, including its
            // payment_status in the toast, and then closes with RESULT_CANCELED.
            getString(R.string.payment_expired).showOkNonCancelableMessageDialog(
                context = requireContext()
            ) {
                Toast.makeText(
                    requireContext(), "Payment status: ${paymentViewModel.response?.payment_status}",
                    Toast.LENGTH_SHORT
                ).show()
                PaymentManager.paymentModuleCallback.onPaymentFailure(
                    TransactionResponse(
                        referenceId = referenceId,
                        referenceNumber = referenceNumber,
                        amount = amount,
                        response = paymentViewModel.response
                    )
                )
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            }.showDialogWithDebounce(2000)
    }

    private fun initQRPaymentRequest() {
        referenceId = requireArguments().getString("transactionReferenceId")
        // A missing reference number becomes an empty string. A missing id or amount stays null,
        // and invokePaymentRequest then fails on its non-null assertions.
        referenceNumber = arguments?.getString("transactionReference") ?: ""
        amount = requireArguments().getString("transactionAmount")
        with(binding) {
            referenceCode.text = referenceNumber
            // The explicit label is needed because inside with(binding) a bare amount would
            // resolve to the binding's amount view instead of this field.
            binding.amount.text = this@QRCodeScreenFragment.amount
        }
        invokePaymentRequest()
    }

    private fun invokePaymentRequest() {
        paymentViewModel.checkAndValidatePaymentRequest(
            referenceId!!,
            referenceNumber!!,
            amount!!,
            requireArguments().getString("paymentResponse")
        )
    }

    private fun loadImage(url: String) {
        // The callback receives whether the load succeeded. The loader is hidden in both cases,
        // and Retry appears only on failure.
        binding.qrCodeView.displayImage(url) {
            binding.loader.toggleVisibleGone(false)
            if (!it) binding.retry.toggleVisibleGone(true)
        }
    }

}
