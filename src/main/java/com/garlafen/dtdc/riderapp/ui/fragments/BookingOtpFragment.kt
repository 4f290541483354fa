/*
 * Collects and checks a consignor phone number, asks the server whether that consignor needs an
 * OTP, and then opens either the OTP entry screen or the consignment details screen. Values from
 * the previous screen are read from the arguments in onViewCreated and passed on unchanged in the
 * next screen's bundle. Between onResume and onPause, two broadcast receivers can replace the
 * pincode and phone values that get passed on. The server reply arrives as EventBus events tagged
 * "SEND_OTP_TAG", and the fragment stays subscribed from onViewCreated until onDestroy.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentBookingOtpBinding
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BookingOtpFragment : RiderFragment() {
    private lateinit var binding: FragmentBookingOtpBinding
    private var ocrSuccess = false
    private var itemClicked = 0
    private var imagePath: String = ""
    private var scannerTime: Long = 0
    private var isFromEditScreen = false
    /**
     * Starts as ARG_PINCODE and is replaced by any non-empty pincode broadcast. It is passed on as
     * ARG_PINCODE.
     */
    private var pincode: String = ""
    /**
     * Holds the phone value from the arguments or from a broadcast, not the typed number. It is
     * passed on as ARG_PHONE, while the typed number goes as ARG_CONSIGNOR_PHONE.
     */
    private var phone: String = ""
    private val pincodeFoundReceiver = PincodeFoundReceiver()
    private val phoneFoundReceiver = PhoneNumberFoundReceiver()
    private var imageRetakeCount = 0

    companion object {
        @JvmField
        val TAG: String = BookingOtpFragment::class.java.simpleName
        fun newInstance(): BookingOtpFragment {
            return BookingOtpFragment()
        }
    }

    /**
     * A missing or empty PINCODE extra is ignored, so the earlier value stays. This receiver is
     * registered for the action "Pincode".
     */
    inner class PincodeFoundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val s = intent.getStringExtra("PINCODE") ?: ""
            if (s.isNotEmpty()) {
                pincode = s
            }
        }
    }

    /**
     * Same rule as the pincode receiver: a missing or empty PHONE extra keeps the current value.
     */
    inner class PhoneNumberFoundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val s = intent.getStringExtra("PHONE") ?: ""
            if (s.isNotEmpty()) {
                phone = s
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBookingOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // RECEIVER_NOT_EXPORTED stops other apps from sending these broadcasts. Each
            // registration here must be matched by the unregister in onPause.
            ContextCompat.registerReceiver(
                it, pincodeFoundReceiver, IntentFilter("Pincode"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                it, phoneFoundReceiver, IntentFilter("PHONE"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = riderActivity
        switchToPortrait(activity)
        // EventBus throws if a subscriber registers twice. That can happen here because the view
        // can be rebuilt while this instance, still registered, lives on until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.etBookingName.visibility = View.GONE
        // Any key that is missing falls back to its default, such as 0, "" or false.
        if (arguments != null) {
            itemClicked =
                requireArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0)
            imagePath =
                requireArguments().getString("SCAN_IMAGE_FINALIZED_PATH", "")
            scannerTime =
                requireArguments().getLong("OCR Scanner TimeTaken", 0)
            isFromEditScreen =
                requireArguments().getBoolean("FROM_EDIT_CN", false)
            pincode =
                requireArguments().getString("ARG_PINCODE", "")
            phone =
                requireArguments().getString("ARG_PHONE", "")
            imageRetakeCount = requireArguments().getInt("ARG_IMAGE_RETAKE_COUNT", 0)
            ocrSuccess = requireArguments().getBoolean("ARG_OCR_SUCCESS", false)
        }
        val toolbar = binding.bookingOtpToolbar.toolbar
        val mToolbarLabel = toolbar.findViewById<TextView>(R.id.tv_toolbar_label)
        mToolbarLabel.text = getString(R.string.validate_consignor)
        val mBackArrowBtn = toolbar.findViewById<View>(R.id.iv_toolbar_back)
        mBackArrowBtn.setOnClickListener { onBackPressed() }
        binding.btnNextBookingOtp.setOnClickListener {
            if (isFormValid()) {
                val name: String = binding.etBookingName.text.toString()
                // This local phone hides the phone field. The typed number is sent, and the field
                // keeps its own value.
                val phone: String = binding.etBookingPhone.text.toString()

                sendOtpTo(name, phone)
            }
        }
    }

    private fun isFormValid(): Boolean {
        // Clears the old error first, so a valid retry leaves no stale message.
        binding.tilBookingPhoneNumber.error = null
        val phoneNumber: String = binding.etBookingPhone.text.toString()
        if (!validatePhoneNumber(phoneNumber)) {
            binding.tilBookingPhoneNumber.error = getString(R.string.invalid_phone_number)
            return false
        }
        return true
    }


    override fun onPause() {
        super.onPause()
        activity?.let {
            // Unregisters both receivers, matching the registrations made in onResume.
            it.unregisterReceiver(pincodeFoundReceiver)
            it.unregisterReceiver(phoneFoundReceiver)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * matches() needs the whole input to fit the stored pattern. For example, "[0-9]{10}" accepts
     * "9876543210" but rejects "98765 43210".
     */
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        val sharedPrefs = RiderUtils.getSharedPrefs(riderActivity)
        val regex = sharedPrefs.getString("SENDER_PHONE_NUMBER_REGEX", "") ?: ""
        return phoneNumber.matches(regex.toRegex())
    }

    /**
     * Puts the typed phone on the source address of the first booking task. This needs
     * bulkPickupArray to be non-null and to hold at least one task, or it throws.
     */
    private fun sendOtpTo(name: String, phone: String) {
        val location = Location()
        location.phone = binding.etBookingPhone.text.toString()
        val pickupArray = bulkPickupArray!!
        pickupArray.bookingTasks[0].srcAddress = location
        RiderUtils.showLoader(context)

        val service = RiderApplication.riderService
        // The name and phone parameters are sent, along with headers built from the context and a
        // false flag.
        val call = service.sendOtpToConsignor(
            HeaderGenerator.createHeaderMap(context), name, phone, false
        )
        // The tag given here is the one both @Subscribe handlers compare against, so events from
        // other calls are skipped.
        RetrofitNetworkCalls.makeRetrofitCall(context, call, "SEND_OTP_TAG", null, null)
    }


    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // Events for other requests are ignored. The tag is compared without regard to case.
        if (successEvent.tag.equals("SEND_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                // The body is cast straight to OtpToConsignorResponse, so a body of any other type
                // throws here.
                val otpToConsignorResponse = successEvent.response.body() as OtpToConsignorResponse
                // The server's otpRequired flag picks the next screen. With true the user goes to
                // OTP entry, and with false to the details screen, with no OTP step.
                if (otpToConsignorResponse.data.otpRequired) {
                    moveToOtpValidationScreen()
                } else {
                    showToast("OTP Not Required")
                    moveToBookingConsignmentDetailFragment()
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        }
    }

    /**
     * Builds the same bundle as moveToOtpValidationScreen, with a different target fragment and a
     * tag from resources.
     */
    private fun moveToBookingConsignmentDetailFragment() {
        val consignorName: String = binding.etBookingName.text.toString()
        val consignorPhone: String = binding.etBookingPhone.text.toString()
        val bulkPickupConsignmentDetailsFragment =
            EditBookingConsignmentDetailsFragment.newInstance()
        // Passes on the values read from the arguments, plus the consignor name and phone read
        // from the fields at the moment the reply arrives.
        val args = bundleOf(
            "ARG_CONSIGNOR_NAME" to consignorName,
            "ARG_CONSIGNOR_PHONE" to consignorPhone,
            "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION" to itemClicked,
            "SCAN_IMAGE_FINALIZED_PATH" to imagePath,
            "OCR Scanner TimeTaken" to scannerTime,
            "FROM_EDIT_CN" to isFromEditScreen,
            "ARG_PINCODE" to pincode,
            "ARG_PHONE" to phone
        )
        bulkPickupConsignmentDetailsFragment.arguments = args
        val tag = requireContext().getString(R.string.fragment_edit_booking_consignment_details_tag)
        launchFragment(bulkPickupConsignmentDetailsFragment, tag)
    }

    private fun moveToOtpValidationScreen() {
        val consignorName: String = binding.etBookingName.text.toString()
        val consignorPhone: String = binding.etBookingPhone.text.toString()
        val enterBookingOtpFragment = EnterBookingOtpFragment.newInstance()
        val args = bundleOf(
            "ARG_CONSIGNOR_NAME" to consignorName,
            "ARG_CONSIGNOR_PHONE" to consignorPhone,
            "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION" to itemClicked,
            "SCAN_IMAGE_FINALIZED_PATH" to imagePath,
            "OCR Scanner TimeTaken" to scannerTime,
            "FROM_EDIT_CN" to isFromEditScreen,
            "ARG_PINCODE" to pincode,
            "ARG_PHONE" to phone
        )
        enterBookingOtpFragment.arguments = args
        launchFragment(enterBookingOtpFragment, EnterBookingOtpFragment.TAG)
    }

    /**
     * Hands the fragment to the activity's switchFragment with the given tag and the "ADD" mode.
     * The cast throws if the host is not a RiderActivity.
     */
    private fun launchFragment(fragment: RiderFragment, tag: String) {
        val riderActivity = requireActivity() as RiderActivity
        riderActivity.switchFragment(
            riderActivity.supportFragmentManager,
            fragment,
            tag, "ADD"
        )
    }


    @Subscribe
    fun onRetrofitFailure(failureEvent: RetrofitErrorEvent) {
        // Only failures of the OTP request remove the loader and show the API error message.
        if (failureEvent.tag.equals("SEND_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            showToast(failureEvent.apiError.message.toString())
        }
    }

    /**
     * Removes itself only while visible, but always posts EditPickupConsignmentEvent and returns
     * TAG to the caller.
     */
    override fun onBackPressed(): String {
        if (this.isVisible) {
            val activity = riderActivity
            removeSelf(activity, this)
        }

        EventBus.getDefault().post(EditPickupConsignmentEvent())
        return TAG
    }

    /**
     * Any RemoveFragmentEvent removes this fragment if it is visible. A hidden instance ignores
     * the event.
     */
    @Subscribe
    fun onAddEvent(event: RemoveFragmentEvent) {
        if (this.isVisible) {
            val activity = riderActivity
            removeSelf(activity, this)
        }
    }

}
