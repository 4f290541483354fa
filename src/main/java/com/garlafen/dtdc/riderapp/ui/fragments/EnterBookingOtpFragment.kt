/*
 * Runs the OTP check a rider must pass before editing a booking's consignment details. Arguments
 * from the previous screen give the consignor's phone and name, plus scan and OCR values that are
 * passed on unchanged. A countdown hides the resend control until it ends. Both the resend and
 * validate calls go out through RetrofitNetworkCalls, and their replies arrive later as EventBus
 * events matched by tag. A valid OTP adds EditBookingConsignmentDetailsFragment on top with the
 * carried values.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentBookingEnterOtpBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse
import com.garlafen.dtdc.riderapp.models.ValidateOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateOtpResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EnterBookingOtpFragment : RiderFragment() {


    private lateinit var binding: FragmentBookingEnterOtpBinding
    /**
     * Fields from itemClicked through ocrPincode are copied from the arguments in onViewCreated
     * and passed on when the OTP is valid, except consignorPhoneNumber and consignorName, which
     * are used only on this screen.
     */
    private var itemClicked = 0
    private var imagePath:String = ""
    private var isFromEditScreen = false
    private var scannerTime = 0L
    private lateinit var timer: CountDownTimer
    /**
     * Shown on screen, and also sent as the phone number in both the resend call and the validate
     * request.
     */
    private var consignorPhoneNumber = ""
    private var consignorName = ""
    private var ocrPhone=""
    private var ocrPincode=""


    companion object {
        val TAG: String = EnterBookingOtpFragment::class.java.simpleName
        /**
         * Kept as a string and parsed with toLong when the timer is built, giving 61000 ms.
         */
        const val RESEND_OTP_WAIT_TIME = "61000"
        const val ARG_CONSIGNOR_PHONE = "ARG_CONSIGNOR_PHONE"
        const val ARG_CONSIGNOR_NAME = "ARG_CONSIGNOR_NAME"
        fun newInstance(): EnterBookingOtpFragment {
            return EnterBookingOtpFragment()
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingEnterOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // EventBus throws if the same subscriber registers twice, so the check guards against
        // onViewCreated running again for this fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Any missing key falls back to 0, empty string or false.
        if (arguments != null) {
            itemClicked = requireArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION",0)
            imagePath = requireArguments().getString("SCAN_IMAGE_FINALIZED_PATH","")
            scannerTime= requireArguments().getLong("OCR Scanner TimeTaken",0L)
            isFromEditScreen = requireArguments().getBoolean("FROM_EDIT_CN",false)
            consignorPhoneNumber = requireArguments().getString(ARG_CONSIGNOR_PHONE,"")
            consignorName = requireArguments().getString(ARG_CONSIGNOR_NAME , "")
            ocrPhone = requireArguments().getString("ARG_PHONE","")
            ocrPincode = requireArguments().getString("ARG_PINCODE","")

        }

        binding.tvPhoneNumber.text = consignorPhoneNumber
        binding.enterBookingOtpToolbar.toolbar.findViewById<View>(R.id.iv_toolbar_back).setOnClickListener{
            onBackPressed()
        }


        // Counts down the wait before the OTP can be resent
        if (::timer.isInitialized) {
            timer.cancel()
        }
        timer = object : CountDownTimer(RESEND_OTP_WAIT_TIME.toLong(), 1000) {

            override fun onTick(p0: Long) {
                binding.resendTimer.visibility= View.VISIBLE
                binding.resendOtp.visibility= View.GONE
                binding.ivResend.visibility= View.GONE

                // Splits the remaining time into minutes and leftover seconds: 61000 ms gives 1
                // minute and 61 − 60 = 1 second, shown as "01:01"; 59000 ms shows as "00:59".
                binding.resendTimer.text = String.format("%02d:%02d",
               TimeUnit.MILLISECONDS.toMinutes(p0),
               TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(
                   TimeUnit.MILLISECONDS.toMinutes(p0)));

            }

            // At zero the countdown label hides and the resend text and icon show.
            override fun onFinish() {
                binding.resendTimer.visibility= View.GONE
                binding.resendOtp.visibility= View.VISIBLE
                binding.ivResend.visibility= View.VISIBLE
            }
        }
        timer.start()

        // The result is not handled here but in onRetrofitSuccess or onRetrofitError under the
        // "RESEND_OTP_TAG" tag.
        binding.resendOtp.setOnClickListener {
            RiderUtils.showLoader(context)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity ,
                RiderApplication.riderService.sendOtpToConsignor(
                    HeaderGenerator.createHeaderMap(
                        riderActivity
                    ), consignorName,  consignorPhoneNumber, false
                ), "RESEND_OTP_TAG", null, null
            )
        }

        binding.btnNextEnterOtp.setOnClickListener {
            // Only emptiness is checked here; the server decides if the OTP is right.
            if(binding.etEnterOtp.text.toString().isNotEmpty()) {
                RiderUtils.showLoader(context)
                RetrofitNetworkCalls.makeRetrofitCall(
                    riderActivity,
                    RiderApplication.riderService.validateOtp(
                        HeaderGenerator.createHeaderMap(context), ValidateOtpRequest(
                            consignorPhoneNumber,binding.etEnterOtp.text.toString())
                    ), "VALIDATE_OTP_TAG", null, null
                )
            }else{
                showToast("Please enter OTP")
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Receives success events for every tagged call, so only these two tags are handled, compared
     * ignoring case. The loader is removed in each handled branch.
     */
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {


        if (successEvent.tag.equals("VALIDATE_OTP_TAG", true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                val res = successEvent.response.body() as ValidateOtpResponse
                // The boolean data field is true only when the server accepts the OTP; otherwise
                // the rider stays here to retry.
                if (res.data) {
                    val fragment = EditBookingConsignmentDetailsFragment.newInstance()
                    // Uses the same keys read in onViewCreated, so the next screen gets the scan
                    // and OCR values unchanged.
                    val bundle = Bundle()
                    bundle.putInt(
                        "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION",
                        itemClicked
                    )
                    bundle.putString( "SCAN_IMAGE_FINALIZED_PATH",imagePath)
                    bundle.putLong( "OCR Scanner TimeTaken",scannerTime)
                    bundle.putBoolean( "FROM_EDIT_CN",isFromEditScreen)
                    bundle.putString( "ARG_PINCODE",ocrPincode)
                    bundle.putString( "ARG_PHONE",ocrPhone)
                    fragment.arguments = bundle
                    // Adds the next screen to the container that holds this fragment's view,
                    // leaving this fragment below it.
                    activity?.supportFragmentManager?.let { fm ->
                        fm.beginTransaction()
                            ?.add((view?.parent as ViewGroup).id, fragment)
                            ?.commit()
                    }
                } else {
                    showToast("Wrong OTP")
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        }
        else if (successEvent.tag.equals("RESEND_OTP_TAG", true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                val res = successEvent.response.body() as OtpToConsignorResponse
                // When the server confirms an OTP was sent, start() runs the full 61-second
                // countdown again, hiding resend once more.
                if (res.data.otpRequired) {
                    timer.start()
                    showToast("OTP sent successfully")
                } else {
                    showToast("OTP Not Required")
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        }
    }

    /**
     * Hands the fragment to RiderActivity.switchFragment in "ADD" mode with the activity's
     * fragment manager.
     */
    private fun launchFragment(fragment: RiderFragment,
                                fragmentTag: String) {
        val fragmentActivity: FragmentActivity = requireActivity()
        (fragmentActivity as RiderActivity).switchFragment(
            fragmentActivity.getSupportFragmentManager(),
            fragment, fragmentTag, "ADD")
    }



    /**
     * Tags are compared exactly here, unlike the ignore-case checks in onRetrofitSuccess. Both
     * tags clear the loader and show the API error message.
     */
    @Subscribe
    fun onRetrofitError(errorEvent: RetrofitErrorEvent) {
        val tag = errorEvent.tag
        if(tag == "VALIDATE_OTP_TAG"){
            RiderUtils.removeLoader(context)
            showToast(errorEvent.apiError.message)
        }else if(tag == "RESEND_OTP_TAG"){
            RiderUtils.removeLoader(context)
            showToast(errorEvent.apiError.message)
        }
    }

    /**
     * Acts only while visible: it stops the timer so onTick no longer updates the views, then
     * removes this fragment. It returns TAG either way.
     */
    override fun onBackPressed(): String {
        if (isVisible){
            timer.cancel()
            removeSelf(riderActivity, this)
        }
        return TAG
    }


}
