/*
 * Drives the OTP check for a delivery, an undelivery or a pickup, working on the first consignment
 * of the bulk delivery array or the first task of the bulk pickup array. The status read in
 * onViewCreated picks the branch: it sets the toolbar label, whether OTP is mandatory (and so
 * whether Skip shows) and where the flow goes next. The entered code is compared with the OTP
 * stored on the item and with any OTP from a resend through OTPViewModel. On success or skip,
 * pickups pop back and post a fragment result, while deliveries ask StateMachine for the next
 * screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentDeliveryOtpBinding
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.features.resendOTP.OTPState
import com.garlafen.dtdc.riderapp.features.resendOTP.OTPViewModel
import com.garlafen.dtdc.riderapp.models.OtpPostModel
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.getOTP
import com.garlafen.dtdc.riderapp.utils.isPayBasisTbb
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class OTPFragment : RiderFragment() {
    private lateinit var mBinding: FragmentDeliveryOtpBinding

    private lateinit var mConsignmentStatus: String

    /**
     * Set only when the view model emits OTPState.OTPResend; onProceedClicked accepts it as a
     * second valid code beside the stored OTP.
     */
    private var mGeneratedOTP: String? = null
    /**
     * Computed once in onViewCreated; when true the Skip button is hidden and a missing OTP is
     * reported as an error instead of being ignored.
     */
    private var mandatoryOTP = false

    private val viewModel: OTPViewModel by viewModel()

    /**
     * Returns the screen label only when visible, after hiding the keyboard and removing itself;
     * otherwise returns an empty string and does nothing.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            RiderUtils.hideSoftKeyboard(riderActivity, mBinding.etOtpCode)
            riderActivity.removeSelf(this)
            return getString(R.string.fragment_otp)
        }
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentDeliveryOtpBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bulk array yields an empty status, which matches no named status, so the flow is
        // treated as a delivery rather than a pickup.
        mConsignmentStatus = if (arguments?.getBoolean(ARG_IS_PICKUP_OTP, false) == true) {
            getBulkPickupArray()?.status ?: ""
        } else {
            getBulkDeliveryArray()?.status ?: ""
        }

        // initToolbar and isOTPMandatory both read mConsignmentStatus, so it must be assigned
        // before either is called.
        initToolbar()
        initObserver()

        mBinding.etOtpCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a previous validation error so it does not linger while the user
                // retypes.
                mBinding.tilOtpInputHolder.error = null
                mBinding.tilOtpInputHolder.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mandatoryOTP = isOTPMandatory() // whether OTP validation is Mandatory
        mBinding.btnOtpSkip.toggleVisibleGone(!mandatoryOTP)

        setOnClickListeners()
    }

    private fun isOTPMandatory(): Boolean {
        // Per-item override from the selected failed POD config; it is used only when the status
        // is neither delivered nor success.
        val otpMandatory =
            if (isUndelivered()) getBulkDeliveryArray()?.selectedFailedPodConfig?.otpMandatory
            else getBulkPickupArray()?.selectedFailedPodConfig?.otpMandatory

       // Precedence: delivered uses the success_otp flag, success uses show_otp_screen_pickup,
       // then a non-null override wins, else the undelivered or pickup-failed flag. For example,
       // status failed with a null override checks pickup_failed_otp.
       return if (mConsignmentStatus.equals("delivered", true)) {
            DeliveryProcessUtility.isMandatory(
                getDeliveryProcessValues(), "success_otp"
            )
        } else if (mConsignmentStatus.equals("success", true)) {
            DeliveryProcessUtility.isMandatory(
                getDeliveryProcessValues(), "show_otp_screen_pickup"
            )
        } else if (otpMandatory != null) {
            otpMandatory
        } else {
            if (isUndelivered()) DeliveryProcessUtility.isMandatory(
                getDeliveryProcessValues(), "undelivered_otp"
            )
            else DeliveryProcessUtility.isMandatory(
                getDeliveryProcessValues(), "pickup_failed_otp"
            )
        }
    }

    private fun initObserver() {
        registerBaseListeners()

        // A resend stores the new OTP and confirms it; an error only shows its message.
        viewModel.uiStateListener.observe(viewLifecycleOwner, Observer {
            when (it) {
                is OTPState.OTPResend -> {
                    RiderUtils.showSnackbar(
                        mBinding.btProceed, getString(R.string.resend_otp_success_msg), -1
                    )
                    mGeneratedOTP = it.otp
                }
                is OTPState.Error -> {
                    RiderUtils.showSnackbar(mBinding.btProceed, it.message, -1)
                }
            }
        })

        // Shows or removes the blocking loader while a resend request is in flight.
        viewModel.isLoadingListener.observe(viewLifecycleOwner, {
            if (it) RiderUtils.showLoader(requireContext())
            else RiderUtils.removeLoader(requireContext())
        })
    }

    private fun setOnClickListeners() {
        mBinding.llResendOtp.setOnclickListenerWithDebounce {
            // Resend targets the first pickup task or first consignment; if none exists, empty
            // strings are still sent.
            if (isPickupOTP()) {
                val refNo =
                    getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.task_reference_number ?: ""
                val taskID = getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.id ?: ""
                resendOTP(refNo, taskID)
            } else {
                val refNo =
                    getBulkDeliveryArray()?.consignments?.getOrNull(0)?.reference_number ?: ""
                val taskID = getBulkDeliveryArray()?.consignments?.getOrNull(0)?.task_id ?: ""
                resendOTP(refNo, taskID)
            }
        }
        mBinding.btProceed.setOnclickListenerWithDebounce {
            onProceedClicked()
        }
        // Skip marks the item as not validated and then follows the same exit path as a successful
        // check.
        mBinding.btnOtpSkip.setOnclickListenerWithDebounce {
            if (isPickupOTP()) {
                getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.setOTPValidated(false)
                onPickupResult()
            } else {
                getBulkDeliveryArray()?.consignments?.getOrNull(0)?.setIs_otp_validated(false)
                loadNextScreen()
            }
        }
    }

    /**
     * Pickup statuses are success and failed; delivered, attempted and anything else take the
     * delivery path.
     */
    private fun isPickupOTP(): Boolean {
        return mConsignmentStatus.equals("success", true) || mConsignmentStatus.equals(
            "failed",
            true
        )
    }

    /**
     * Pops this fragment before posting an empty result under the caller's key from the arguments.
     */
    private fun onPickupResult() {
        val callbackKey = arguments?.getString(ARG_REQUEST_KEY, "") ?: ""
        parentFragmentManager.popBackStack()
        setFragmentResult(callbackKey, bundleOf())
    }

    /**
     * Checks run in order: empty input, then mandatory with no OTP available, then no OTP at all,
     * then comparison. For example, with a stored 1234 and no resend, entering 1234 succeeds and
     * 0000 shows the validation error.
     */
    private fun onProceedClicked() {
        val isFromPickup = isPickupOTP()
        val otpEntered = mBinding.etOtpCode.text.toString()
        val otpInBulkArr = if (isFromPickup) getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.otp
        else getBulkDeliveryArray()?.consignments?.getOrNull(0)?.getOTP()
        if (otpEntered.isEmpty()) {
            showError(getString(R.string.enter_otp))
            return
        }
        if ((mandatoryOTP && otpInBulkArr.isNullOrEmpty()) && mGeneratedOTP.isNullOrEmpty()) {
            showError(getString(R.string.otp_mandatory_not_generated))
            return
        }
        // When OTP is optional and none exists, Proceed silently does nothing, leaving Skip as the
        // way forward.
        if ((otpInBulkArr.isNullOrEmpty()) && mGeneratedOTP.isNullOrEmpty()) return
        // The code is accepted if it equals either the stored OTP or the resent one.
        if (otpInBulkArr != otpEntered && mGeneratedOTP != otpEntered) {
            showError(getString(R.string.otp_validation_error))
        } else { // OTP Success
            if (isFromPickup) {
                getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.setOTPValidated(true)
                // The entered code is saved on the item along with the validated flag before
                // leaving the screen.
                getBulkPickupArray()?.pickupTasks?.getOrNull(0)?.otp = otpEntered
                onPickupResult()
            } else {
                getBulkDeliveryArray()?.consignments?.getOrNull(0)?.setIs_otp_validated(true)
                getBulkDeliveryArray()?.consignments?.getOrNull(0)?.otp = otpEntered
                loadNextScreen()
            }
        }
    }

    private fun showError(error: String) {
        mBinding.tilOtpInputHolder.error = error
        mBinding.tilOtpInputHolder.setErrorTextAppearance(R.style.Error)
        mBinding.tilOtpInputHolder.isErrorEnabled = true
    }

    private fun resendOTP(
        refNumber: String,
        taskId: String,
    ) {
        // The request is sent only with a network connection; its outcome arrives through
        // uiStateListener, not here.
        if (RiderUtils.isNetworkConnected(requireContext())) {
            viewModel.resendOTP(
                OtpPostModel().apply {
                    reference_number = refNumber
                    task_id = taskId
                }
            )
        } else {
            showToast(R.string.no_internet)
        }
    }

    private fun initToolbar() {
        // Pickup statuses are checked before undelivered; any other status gets the delivery
        // label.
        mBinding.toolbarHolder.tvToolbarLabel.text =
            if (mConsignmentStatus.equals("failed", true)) getString(R.string.otp_on_pickup_failed)
            else if (mConsignmentStatus.equals("success", true)) getString(R.string.otp_on_pickup_success)
            else if (isUndelivered()) getString(R.string.otp_on_undelivery) else getString(R.string.otp_on_delivery)

        mBinding.toolbarHolder.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun isUndelivered() = mConsignmentStatus.equals("attempted", true)

    private fun loadNextScreen() {
        // The next screen depends on the OTP screen, the undelivered or delivered status, the
        // process config and whether cash on delivery is present or the first consignment is TBB.
        loadNextScreen(
            StateMachine.nextScreenToLoad(
                Screens.OTP_SCREEN,
                if (isUndelivered()) Status.UNDELIVERED else Status.DELIVERED,
                getDeliveryProcessValues(),
                RiderUtils.isCodPresent(getBulkDeliveryArray()?.consignments) || (getBulkDeliveryArray()?.consignments?.getOrNull(
                    0
                )?.isPayBasisTbb() ?: false),
                Bundle().apply {
                    // Passes the first consignment's reference number to later screens, or an
                    // empty string when there is none.
                    putString(
                        "KEY_SKIP_KYC_FOR_RTO",
                        getBulkDeliveryArray()?.consignments?.getOrNull(0)?.reference_number ?: ""
                    )
                })
        )
    }

    companion object {
        val TAG: String = OTPFragment::class.java.simpleName

        private const val ARG_IS_PICKUP_OTP = "ARG_IS_PICKUP_OTP"
        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"

        /**
         * The request key is later read back by onPickupResult; if it is absent it is read as an
         * empty string there.
         */
        fun newInstance(pickupOTP: Boolean, requestKey: String?) =
            OTPFragment().apply {
                arguments = bundleOf(
                    ARG_IS_PICKUP_OTP to pickupOTP, ARG_REQUEST_KEY to requestKey
                )
            }
    }
}
