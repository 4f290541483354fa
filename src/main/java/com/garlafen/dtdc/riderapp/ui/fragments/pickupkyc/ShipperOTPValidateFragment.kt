/*
 * Runs the shipper OTP step of the pickup KYC flow. When the view is created, it reads the
 * shipper's name and phone from the first pickup task, requests an OTP for that phone, and lets
 * the rider enter the code and submit it. Both network calls go through RetrofitNetworkCalls with
 * a tag string, and the EventBus handlers pick out their results by that tag. Each handler hides
 * the loader, then either starts the resend countdown or moves on to the next fragment. Events are
 * handled only while subscribed, between onStart and onStop. The countdown is cancelled on stop
 * and on back.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentShipperVerificationBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse
import com.garlafen.dtdc.riderapp.models.ValidateOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateOtpResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import kotlin.text.equals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShipperOTPValidateFragment : RiderFragment() {

    /**
     * Set in onCreateView and used by every view update below, including the timer callbacks and
     * event handlers.
     */
    private lateinit var mBinding: FragmentShipperVerificationBinding

    private var mTimer: CountDownTimer? = null
    /**
     * Set in onViewCreated; launchNextFragment reads it to choose which screen follows a
     * successful OTP check.
     */
    private var isOBAS: Boolean = false
    private var name: String? = null
    private var phone: String? = null

    companion object {
        val TAG: String = ShipperOTPValidateFragment::class.java.simpleName
        /**
         * Length of the resend lockout in milliseconds, which is 60 seconds.
         */
        private const val ARG_RESEND_MILLIS: Int = 60000

        fun newInstance(): ShipperOTPValidateFragment {
            return ShipperOTPValidateFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentShipperVerificationBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        val bulkPickupArray = bulkPickupArray
        // Only the first pickup task is read, so the shipper KYC comes from that task alone.
        val pickup = bulkPickupArray?.pickupTasks?.get(0)
        val shipperKyc = pickup?.shipperKYC
        // Anyone other than the actual shipper goes on to the shipper details after the OTP
        isOBAS = !shipperKyc?.isActualShipper!!
        name = shipperKyc?.shipperName
        phone = shipperKyc?.shipperPhoneNumber

        mBinding.tvPhoneNumber.text = "+91$phone"
        // Requests the OTP as soon as the view exists; the resend link repeats this same call.
        sendOTPToShipper()

        mBinding.tvResendOtp.setOnClickListener { sendOTPToShipper() }
        mBinding.btNext.setOnClickListener {
            RiderUtils.hideKeyboard(context)
            validateOTP()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun validateOTP() {
        // Checks only that the field is not empty, not its length or format. An empty field sets
        // an error on the input instead of calling the server.
        if (mBinding.etEnterOtp.editText?.text.isNullOrEmpty().not()) {
            RiderUtils.showLoader(context)

            RetrofitNetworkCalls.makeRetrofitCall(
                    riderActivity,
                    RiderApplication.riderService.validateOtp(
                            HeaderGenerator.createHeaderMap(context),
                            phone?.let {
                                ValidateOtpRequest(it, mBinding.etEnterOtp.editText?.text.toString())
                            }
                    ), "VALIDATE_OTP_TAG", null, null
            )
        } else {
            mBinding.etEnterOtp.error = getString(R.string.enter_otp)
        }
    }

    private fun sendOTPToShipper() {
        RiderUtils.showLoader(context)
        RetrofitNetworkCalls.makeRetrofitCall(
                activity,
                RiderApplication.riderService.sendOtpToConsignor(HeaderGenerator.createHeaderMap(activity),
                name, phone, true),
                "SEND_OTP_TAG", null, null
        )
    }

    @Suppress("unused")
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // Tags are matched ignoring case here, while onRetrofitError matches them exactly in its
        // when.
        if (successEvent.tag.equals("VALIDATE_OTP_TAG", true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                val response = successEvent.response.body() as ValidateOtpResponse
                // The body's data flag is the verdict. False shows the validation error and keeps
                // the rider here to retry.
                if (response.data) {
                    launchNextFragment()
                } else {
                    showToast(getString(R.string.otp_validation_error))
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        } else if (successEvent.tag.equals("SEND_OTP_TAG", true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                val response = successEvent.response.body() as OtpToConsignorResponse
                // If the server reports that no OTP is required, its message is shown and no
                // countdown starts, so the resend link is not disabled.
                if (response.data.otpRequired) {
                    startCountDownTimer()
                    showToast(getString(R.string.otp_sent_successfully))
                } else {
                    showToast(response.data.message)
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        }
    }

    private fun launchNextFragment() {
        if (isOBAS) {
            riderActivity.switchFragment(riderActivity.supportFragmentManager,
                    ShipperDetailFragment.newInstance(),
                    getString(R.string.fragment_shipper_detail), "ADD")
        } else {
            riderActivity.switchFragment(riderActivity.supportFragmentManager,
                    SelectShipperTypeFragment.newInstance(),
                    getString(R.string.fragment_select_shipper_type_validate), "ADD")
        }
    }

    private fun startCountDownTimer() {
        val millis: Long = 1000
        // Ticks every 1000 ms over 60000 ms. For example, millisUntilFinished of 42700 shows "42
        // sec" because of integer division.
        mTimer = object : CountDownTimer(ARG_RESEND_MILLIS.toLong(), millis) {
            override fun onTick(millisUntilFinished: Long) {
                val sec = millisUntilFinished / 1000
                Log.v("onTick : ", "" + sec)
                // The resend link is disabled on every tick, so repeated clicks cannot request
                // another OTP until onFinish.
                mBinding.tvResendOtp.isEnabled = false
                mBinding.tvCountdown.visibility = View.VISIBLE
                mBinding.tvCountdown.text = "$sec sec"
            }

            override fun onFinish() {
                mBinding.tvResendOtp.isEnabled = true
                mBinding.tvResendOtp.setTextColor(resources.getColor(R.color.text_color_blue))
                // Resets the label to the full duration before hiding it, ready for the next
                // countdown.
                mBinding.tvCountdown.text = "60 sec"
                mBinding.tvCountdown.visibility = View.GONE
            }
        }.start()
    }

    @Suppress("unused")
    @Subscribe
    fun onRetrofitError(errorEvent: RetrofitErrorEvent) {
        // Both tags get the same handling: hide the loader and show the API error message.
        when (errorEvent.tag) {
            "VALIDATE_OTP_TAG" -> {
                RiderUtils.removeLoader(context)
                showToast(errorEvent.apiError.message)
            }
            "SEND_OTP_TAG" -> {
                RiderUtils.removeLoader(context)
                showToast(errorEvent.apiError.message)
            }
        }
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.validate_shipper_otp)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }

    }

    override fun onStop() {
        // Cancelling stops further ticks from updating the views once the fragment is stopped;
        // unregistering ends event delivery until onStart registers again.
        mTimer?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onBackPressed(): String {
        mTimer?.cancel()
        // When visible, the fragment removes itself from the RiderActivity and returns its TAG;
        // otherwise it defers to the parent's back handling.
        return if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            TAG
        } else {
            super.onBackPressed()
        }
    }
}
