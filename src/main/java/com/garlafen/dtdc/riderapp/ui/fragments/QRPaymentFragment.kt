/*
 * Shows a UPI QR code for a consignment payment and keeps the rider on this screen until the
 * payment is confirmed or ruled out. Three network calls report back through EventBus, and their
 * tags tell them apart. The QR fetch starts once the view is created, and its result or error
 * removes the loader and starts a 30-second countdown. The done button triggers a status check; in
 * RRN mode, a non-final status after the countdown leads to a second check using the RRN the rider
 * types. Flags set by these responses and by the countdown decide whether back navigation is
 * allowed, and a SUCCESS status posts the payment mode and closes the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentQRPaymentBinding
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.GetupiIDResponse
import com.garlafen.dtdc.riderapp.models.PaymentMode
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.UPIPaymentRRNRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class QRPaymentFragment : RiderFragment() {
    private lateinit var binding: FragmentQRPaymentBinding
    private lateinit var application: RiderApplication
    private var serviceType: String? = null
    private var referenceNumber: String? = null
    private var consignments: ArrayList<Consignment> = ArrayList()
    private var currency: String? = null
    private var amount: Double = 0.0
    private var finalAmount: Int = 0
    /**
     * Set by a verification response, or by an error from any call other than verification; it is
     * the first gate in canMoveBack.
     */
    private var upiPaymentStatusFetched = false
    /**
     * Read once from shared preferences in onViewCreated; when true, the RRN field appears after
     * the countdown and a non-final status can trigger the RRN call.
     */
    private var mIsValidateUsingRRN = false
    /**
     * Set when the RRN response arrives or any status comes back FAILED; it also stops
     * handleUPIPaymentVerificationResponse from issuing the RRN call a second time.
     */
    private var upiPaymentRRNFetched = false
    /**
     * Becomes true only in the timer's onFinish and is never reset, so the RRN requirement and
     * back navigation stay unlocked after the first 30 seconds.
     */
    private var countDownFinished = false
    /**
     * Kept so onDestroyView can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removed once the QR fetch and encoding finish, whether or not they succeed.
        RiderUtils.showLoader(context, "Fetching QR...")
        // Inflate the layout for this fragment
        binding =
            FragmentQRPaymentBinding.inflate(inflater, container, false)
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeat
        // registration from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        application = requireActivity().application as RiderApplication
        consignments =
            bulkDeliveryArray?.consignments ?: ArrayList()
        currency = arguments?.getString("Currency")
        // getDouble yields 0.0 when the key is missing, but the !! throws if the fragment has no
        // arguments at all.
        amount = arguments?.getDouble("Amount")!!
        finalAmount = amount.toInt()
        serviceType = arguments?.getString("ServiceType", "")
        referenceNumber = arguments?.getString("ConsignmentNumber", "")
        mIsValidateUsingRRN =
            RiderUtils.getSharedPrefs(requireContext())
                .getBoolean("VALIDATE_PAYMENT_USING_RRN", false)
        initialiseToolbar()
        initialiseTextViews()
        // The response comes back to onRetrofitSuccess under upi_id_tag.
        callFetchQrAPI()
        binding.btnPaymentDone.setOnClickListener {
            // The RRN text is required only in RRN mode once the countdown has ended; otherwise
            // the button goes straight to the status check.
            if (mIsValidateUsingRRN && countDownFinished) {
                if (binding.etRrnNo.text.isNullOrEmpty()) {
                    showToast("Please enter RRN no.")
                    return@setOnClickListener
                }
            }
            // Even in RRN mode the button asks for the status first; the RRN call is made only
            // from handleUPIPaymentVerificationResponse.
            callVerifyPaymentAPI()
        }
    }

    private fun startCountDown() {
        // 30 seconds
        val countDownCustom = 30000L
        binding.tvCountdown.isVisible = true
        // Scrolls sv to its bottom so the newly shown countdown is in view.
        binding.sv.fullScroll(View.FOCUS_DOWN)
        countDownTimer = object : CountDownTimer(countDownCustom, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 29400 ms left shows as 29 s.
                val sec = millisUntilFinished / 1000
                binding.tvCountdown.text = "Seconds remaining: $sec s"
            }

            override fun onFinish() {
                binding.tvCountdown.isVisible = false
                // This flag unlocks both the RRN requirement on the button and back navigation.
                countDownFinished = true
                if (mIsValidateUsingRRN) {
                    binding.tvOr.isVisible = true
                    binding.tvEnterRrnNo.isVisible = true
                    binding.etRrnNo.isVisible = true
                    binding.etRrnNo.requestFocus()
                    RiderUtils.showSoftKeyboard(binding.etRrnNo)
                }

            }
        }.start()
    }

    private fun callVerifyPaymentAPI() {
        RetrofitNetworkCalls.makeRetrofitCall(
            getContext(),
            RiderApplication.riderService.getUPIPaymentVerification(
                HeaderGenerator.createHeaderMap(context),
                referenceNumber,
                amount
            ),
            "UPI_PAYMENT_VERIFICATION_TAG",
            null,
            null
        )

    }

    /**
     * Reached only from handleUPIPaymentVerificationResponse in RRN mode after the countdown; the
     * empty check repeats the button's guard in case the field was cleared while the status call
     * was in flight.
     */
    private fun validateUsingRRN() {
        if (binding.etRrnNo.text.isNullOrEmpty()) {
            showToast("Please enter RRN no.")
        } else {
            val n = binding.etRrnNo.text.toString()
            val upiPaymentRRNRequest = UPIPaymentRRNRequest(n, referenceNumber)
            RetrofitNetworkCalls.makeRetrofitCall(
                getContext(),
                RiderApplication.riderService.validateUPIPaymentUsingRRN(
                    HeaderGenerator.createHeaderMap(context),
                    upiPaymentRRNRequest
                ),
                "UPI_PAYMENT_RRN_TAG",
                null,
                null
            )
        }
    }

    private fun callFetchQrAPI() {
        RetrofitNetworkCalls.makeRetrofitCall(
            getContext(),
            RiderApplication.riderService.getupiID(
                HeaderGenerator.createHeaderMap(context),
                referenceNumber
            ),
            "upi_id_tag",
            null,
            null
        )
    }

    private fun initialiseToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.scan_qr_code)
        binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }


    /**
     * Encodes the string as a 1024 by 1024 matrix and copies it into an RGB_565 bitmap one pixel
     * at a time, about a million setPixel calls, black for set modules and white otherwise.
     * Success and failure both remove the loader and start the countdown, so a failed encoding
     * still leaves the rider with a running timer.
     */
    private fun generateQRCode(qrCode: String) {
        val writer = QRCodeWriter()
        try {
            val bitMatrix = writer.encode(qrCode, BarcodeFormat.QR_CODE, 1024, 1024)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            binding.ivQrCode.setImageBitmap(bmp)
            RiderUtils.removeLoader(getContext())
            // The countdown begins once the QR is on screen, or once QR encoding fails.
            startCountDown()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            RiderUtils.removeLoader(getContext())
            startCountDown()
        }
    }

    override fun onBackPressed(): String {
        // The fragment tag is returned whether or not the fragment was removed.
        if (canMoveBack()) removeSelf(riderActivity, this@QRPaymentFragment)
        return getString(R.string.fragment_qr_payment_tag)
    }

    /**
     * Example: in RRN mode, a pending status with no RRN reply yet leaves upiPaymentRRNFetched
     * false and blocks back; a FAILED status sets it, and once the countdown ends back succeeds.
     */
    private fun canMoveBack(): Boolean {
        // Back is allowed only after a status response, plus an RRN response or a FAILED status in
        // RRN mode, and only after the countdown finishes.
        if (!upiPaymentStatusFetched || (mIsValidateUsingRRN && !upiPaymentRRNFetched)) {
            RiderApplication.context.showToast(
                "Validate Payment before moving back"
            )
            return false
        } else if (!countDownFinished) {
            RiderApplication.context.showToast(
                "Please let the countdown finish."
            )
            return false
        }
        return true
    }

    private fun initialiseTextViews() {
        if (serviceType != null) {
            binding.tvCashPickupConsignmentType.text = serviceType
        } else {
            binding.tvCashPickupConsignmentType.isVisible = false
        }
        if (referenceNumber != null) {
            binding.tvCashPickupConsignmentName.text = referenceNumber
        } else {
            binding.tvCashPickupConsignmentName.isVisible = false
        }
        // The Double is shown as is, so 150.0 appears with its decimal.
        binding.tvBalanceAmount.text = "Payable Amount: $amount"
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            val apiResponse: Response<Any> = retrofitSuccessEvent.response
            val tag = retrofitSuccessEvent.tag
            // Events with other tags are ignored; any exception here, including a failed cast of a
            // body, is logged and reported without rethrowing.
            if (tag == "upi_id_tag"
                || tag == "UPI_PAYMENT_VERIFICATION_TAG"
                || tag == "UPI_PAYMENT_RRN_TAG"
            ) {
                when (tag) {
                    "upi_id_tag" -> {
                        fetchgetUpiIDResponse(apiResponse)
                    }
                    "UPI_PAYMENT_RRN_TAG" -> {
                        // Setting the flag before handling makes a non-final status from the RRN
                        // call fall through to the pending toast instead of sending another RRN
                        // request.
                        upiPaymentRRNFetched = true
                        handleUPIPaymentVerificationResponse(apiResponse)
                    }
                    "UPI_PAYMENT_VERIFICATION_TAG" -> {
                        upiPaymentStatusFetched = true
                        handleUPIPaymentVerificationResponse(apiResponse)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun handleUPIPaymentVerificationResponse(apiResponse: Response<Any>) {
        // A body of another type throws ClassCastException, which onRetrofitSuccess catches. A
        // null status matches neither string and falls through to the later branches.
        val verificationStatus =
            (apiResponse.body() as ResponseStatus).status
        // Branch order matters: a pending status in RRN mode after the countdown, with no RRN
        // reply yet, makes the RRN call, while the same status before the countdown ends only
        // shows Payment pending.
        when {
            verificationStatus.equals("SUCCESS", true) -> {
                onUpiPaymentSuccess()
            }
            verificationStatus.equals("FAILED", true) -> {
                // Marking the RRN step done lets canMoveBack pass in RRN mode once the payment is
                // known to have failed.
                upiPaymentRRNFetched = true
                showToast("Payment failed")
            }
            mIsValidateUsingRRN && countDownFinished && !upiPaymentRRNFetched -> {
                validateUsingRRN()
            }
            else -> {
                showToast("Payment pending")
            }
        }
    }

    private fun onUpiPaymentSuccess() {
        showToast("Payment successful")
        EventBus.getDefault()
            .post(PaymentModeEvent(1, PaymentMode("upi", amount)))
        removeSelf(riderActivity, this@QRPaymentFragment)
    }

    private fun fetchgetUpiIDResponse(apiResponse: Response<Any>) {
        // If the cast throws, onRetrofitSuccess reports it, and neither the loader removal nor the
        // countdown in generateQRCode runs.
        generateQRCode((apiResponse.body() as GetupiIDResponse).qrcodeUrl)
    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        try {
            val apiError = retrofitErrorEvent.apiError
            // An error from the QR or RRN call sets upiPaymentStatusFetched. An error from the
            // verification call leaves it unset, so the rider must retry the check before going
            // back.
            if (retrofitErrorEvent.tag != "UPI_PAYMENT_VERIFICATION_TAG")
                upiPaymentStatusFetched = true
            // A failed QR fetch still removes the loader and starts the countdown, as an encoding
            // failure does.
            if (retrofitErrorEvent.tag == "upi_id_tag") {
                RiderUtils.removeLoader(getContext())
                startCountDown()
            }
            RiderApplication.context.showToast(
                "Error: " + apiError!!.message
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onDestroyView() {
        // Cancelling first keeps pending ticks from writing to the binding of a destroyed view.
        countDownTimer?.cancel()
        try {
            // Pairs with the registration in onCreateView, so a recreated view registers again
            // without tripping the duplicate check.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns a fragment with no arguments; callers must set an arguments Bundle before the
         * view is created, because onViewCreated dereferences it with !!.
         */
        fun newInstance(): QRPaymentFragment {
            return QRPaymentFragment()
        }
    }

}
