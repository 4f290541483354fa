/*
 * Collects a transaction ID, or an amount when a shared-preference flag enables that, for a
 * card-style payment. It writes the ID and the payment type tag into the object returned by
 * getBulkDeliveryArray() and posts a PaymentModeEvent on EventBus. When a second preference shows
 * the proof section and a camera photo has been taken, confirming first requests an upload URL
 * through RetrofitNetworkCalls. The EventBus subscribers then start the image upload on a
 * background thread, save the payment and dismiss. The dialog registers with EventBus in
 * onViewCreated and unregisters in onDestroy, and it expects its arguments to come from
 * newInstance.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.snackbar.Snackbar
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.RiderDialogFragment
import com.garlafen.dtdc.riderapp.databinding.DialogPaymentCardBinding
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.BankImageUrlModel
import com.garlafen.dtdc.riderapp.models.PaymentMode
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isEmptyOrEqualsNull
import com.garlafen.dtdc.riderapp.utils.showToast
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Dialog used to record a card, KNET or payment link transaction, optionally with a proof image
 */
class PaymentCardDialog : RiderDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPaymentCardBinding
    /**
     * Amount due, taken from the arguments; it is the upper bound for any entered amount and stays
     * 0.0 if no arguments were set.
     */
    private var amount: Double = 0.0
    /**
     * Selects the dialog title through titleMap and is written as cod_collection_mode and into
     * PaymentMode.
     */
    private var paymentTypeTag = ""
    /**
     * Set only when the image picker returns RESULT_OK, so it stays null until a photo is taken.
     */
    private var imageToUploadURI: Uri? = null
    /**
     * Filled from the upload-URL response and copied into PaymentMode by setTransactionURL.
     */
    var uploadedImageUrl: String = ""

    /**
     * Decides whether confirming saves at once or goes through the upload-URL request first.
     */
    private val shouldImageBeUploaded: Boolean
        get() = shouldCardImageBeShown() && imageToUploadURI != null


    /**
     * Removes any dialog already shown under the same tag and adds the transaction to the back
     * stack, so Back pops this dialog.
     */
    fun show(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag("fragment_payment_card_details")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        show(ft, "fragment_payment_card_details")
    }

    /**
     * Builds a titleless, full-width dialog whose transparent background is inset by 40 pixels on
     * the left, top and right and 0 at the bottom.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        if (dialog.window != null) {
            val margin = 40
            val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), margin, margin, margin, 0)
            dialog.window!!.setBackgroundDrawable(inset)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Tapping outside does not close the dialog; only the buttons or Back do.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogPaymentCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the titleMap lookup below, otherwise every tag falls back to the generic
        // title.
        initMap()
        // Registering an already registered subscriber makes EventBus throw, and the registration
        // lasts until onDestroy, which can outlive a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            amount = it.getDouble(AMOUNT)
            paymentTypeTag = it.getString(PAYMENT_TYPE_TAG).orEmpty()

        }
        // An empty or unknown tag shows "Payment Transaction ID".
        binding.tvDialogTitle.text = titleMap[paymentTypeTag] ?: "Payment Transaction ID"
        binding.etEnterCashAmount.setText(amount.toString())
        binding.llCardAmount.visibility = if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID", false)) View.VISIBLE else View.GONE
        // Three paths: an entered ID saves with the full amount due; a blank ID with the amount
        // flag on validates and saves the entered amount with an empty ID; otherwise a toast. When
        // shouldImageBeUploaded is true, saving is left to the upload-URL subscribers that
        // dismissDialog triggers.
        binding.btnAdd.setOnClickListener {
            if (binding.etEnterCardNumber.text.toString().isNotBlank()) {
                if (!shouldImageBeUploaded) {
                    savePayment(binding.etEnterCardNumber.text.toString())
                }
                dismissDialog()
            } else if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID", false)) {
                if (binding.etEnterCashAmount.text.toString().isBlank()) {

                    context.showToast("Please enter amount added by card")
                } else {
                    if (isFormDataValid()) {
                        if (!shouldImageBeUploaded) {
                            savePaymentForCard("", binding.etEnterCashAmount.text.toString())
                        }

                        dismissDialog()
                    }
                }
            } else {
                context.showToast("Please enter a valid Transaction ID")
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // The proof-photo section is shown only when the card-image preference is on.
        binding.transactionLayout.toggleVisibleGone(shouldCardImageBeShown())
        binding.tvRetake.setOnClickListener { openCamera() }
        binding.viewAttemptProofPlaceholder.setOnClickListener { openCamera() }
    }

    /**
     * The bulk-delivery fields are written even when no subscriber exists; the event is posted
     * only when one does, and it carries the full amount due.
     */
    private fun savePayment(paymentTransactionId: String) {
        getBulkDeliveryArray()!!.payment_transaction_id = paymentTransactionId
        getBulkDeliveryArray()!!.cod_collection_mode = paymentTypeTag
        if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent::class.java)) {
            val paymentMode = PaymentMode(paymentTypeTag, amount)
            setTransactionURL(paymentMode)
            EventBus.getDefault().post(PaymentModeEvent(1,
                    paymentMode))
        }

    }

    private fun savePaymentForCard(paymentTransactionId: String, amount: String) {
        val amountCollected = binding.etEnterCashAmount.text.toString().toDouble()
        if (amountCollected > this.amount) {
            if (view != null) {
                if (requireView().rootView != null) {
                    RiderUtils.showSnackbar(requireView().rootView,
                            resources.getString(R.string.validation_payment_extra_amount_entered) + " " + this.amount, Snackbar.LENGTH_SHORT)
                }
            }
        } else {
            getBulkDeliveryArray()!!.payment_transaction_id = paymentTransactionId
            getBulkDeliveryArray()!!.cod_collection_mode = paymentTypeTag
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent::class.java)) {
                val paymentMode = PaymentMode(paymentTypeTag, amount.toDouble())
                setTransactionURL(paymentMode)
                EventBus.getDefault().post(PaymentModeEvent(1,
                        paymentMode))
            }
        }

    }


    /**
     * Leaves the event's image URL untouched unless uploadedImageUrl passes the
     * isEmptyOrEqualsNull check.
     */
    private fun setTransactionURL(paymentMode: PaymentMode) {
        if (!uploadedImageUrl.isEmptyOrEqualsNull()) {
            paymentMode.transactionImageURL = uploadedImageUrl
        }
    }

    /**
     * Keys are payment type tags; initMap fills them.
     */
    private val titleMap: HashMap<String, String> = HashMap()
    private fun initMap() {
        titleMap["card"] = "Card"
        titleMap["knet"] = "KNET"
        titleMap["link"] = "Payment Link"
    }

    /**
     * Rejects an empty field or an amount above the amount due; an equal amount passes, for
     * example 50 against 50.0.
     */
    private fun isFormDataValid(): Boolean {
        if (binding.etEnterCashAmount.text.toString().isEmpty()) {
            if (view != null) {
                RiderUtils.showSnackbar(view, resources.getString(R.string.validation_payment_cash_empty_amount), Snackbar.LENGTH_SHORT)
            }
            return false
        }
        val amountCollected = binding.etEnterCashAmount.text.toString().toDouble()
        if (amountCollected > this.amount) {
            if (view != null) {
                RiderUtils.showSnackbar(view, resources.getString(R.string.validation_payment_extra_amount_entered) + " " + this.amount, Snackbar.LENGTH_SHORT)
            }
            return false
        }
        return true
    }

    /**
     * Read from preferences on each call; requireContext throws if the fragment is detached.
     */
    private fun shouldCardImageBeShown(): Boolean {

        return RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_RIDER_CARD_IMAGE_SHOW", false)
    }

    /**
     * true shows the placeholder and hides the photo and the retake link; false shows the photo
     * and the retake link instead.
     */
    private fun toggleCameraView(showCameraView: Boolean) {

        binding.ivAttemptProof.toggleVisibleGone(!showCameraView)
        binding.viewAttemptProofPlaceholder.toggleVisibleGone(showCameraView)
        binding.tvRetake.toggleVisibleGone(!showCameraView)
    }

    private fun openCamera() {
        // Camera only, with the result size capped at 712 by 712; the photo arrives in
        // onActivityResult.
        ImagePicker.with(this).compress(300).maxResultSize(712, 712).cameraOnly().start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, keeps the previous photo and URI.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // This URI's path is later opened as a local file by uploadImage.
                imageToUploadURI = data!!.data
                Glide.with(requireContext()).load(imageToUploadURI).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivAttemptProof)
                toggleCameraView(false)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The loader shown here is removed by whichever subscriber receives this tag.
     */
    private fun makeImageGetURLCall() {
        RiderUtils.showLoader(requireContext())
        RetrofitNetworkCalls.makeRetrofitCall(requireContext(),
                RiderApplication.riderService.getBankImageUploadURL(HeaderGenerator.createHeaderMap(requireContext())),
                "/api/RiderApp/aws/v1/fileUploadUrl",
                null,
                null)
    }

    /**
     * Reacts only to the upload-URL tag. On status OK it starts the upload and stores the URL
     * before saving, so setTransactionURL can attach it; saving and dismissing follow whatever the
     * status is. An exception is printed and skips the remaining steps, including dismiss.
     */
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val response = successEvent.response
            if (successEvent.tag == "/api/RiderApp/aws/v1/fileUploadUrl") {
                RiderUtils.removeLoader(requireActivity())
                val bankImageUrlModel = response.body() as BankImageUrlModel

                if (bankImageUrlModel.status.equals("OK", ignoreCase = true)) {
                    uploadImage(bankImageUrlModel)
                    uploadedImageUrl = bankImageUrlModel.data.imageUploadUrl
                }
                // Same branch rule as the Add button: a blank ID with the amount flag on saves the
                // entered amount, and the ID passed is that blank text.
                if (binding.etEnterCardNumber.text.toString().isBlank() && RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID", false)) {
                    savePaymentForCard(binding.etEnterCardNumber.text.toString(),
                            binding.etEnterCashAmount.text.toString())

                } else {
                    savePayment(binding.etEnterCardNumber.text.toString())
                }
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first check ignores case and the second does not, so a tag differing only in case does
     * nothing. On a matching failure the payment is still saved, with no new image URL, and the
     * dialog closes.
     */
    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        val apiError = errorEvent.apiError
        val tag = errorEvent.tag
        if (!tag.equals("/api/RiderApp/aws/v1/fileUploadUrl", ignoreCase = true)) {
            return
        }
        if (tag == "/api/RiderApp/aws/v1/fileUploadUrl") {
            RiderUtils.removeLoader(requireContext())
            Toast.makeText(requireContext(), apiError.message, Toast.LENGTH_SHORT).show()
            if (binding.etEnterCardNumber.text.toString().isBlank() && RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID", false)) {
                savePaymentForCard("", binding.etEnterCashAmount.text.toString())
            } else {
                savePayment(binding.etEnterCardNumber.text.toString())
            }
            dismiss()
        }
    }


    /**
     * Opens the picked URI's path as a file and uploads only if it exists and is not a directory.
     * The caller does not wait for the thread, so the payment may be saved and the dialog
     * dismissed while the upload is still running.
     */
    private fun uploadImage(bankImageUrlModel: BankImageUrlModel) {
        val imageUploadSignedURL = bankImageUrlModel.data.imageUploadSignedURL
        val imageUrl = bankImageUrlModel.data.imageUploadUrl
        val filePath = imageToUploadURI!!.path
        val file = File(filePath)
        if (file.exists() && !file.isDirectory) {
            val result = AtomicInteger()
            // The application context stays valid after the dialog is dismissed, which the
            // background upload may outlast.
            val appContext = requireContext().applicationContext
            val thread = Thread {
                try {
                    result.set(RiderUtils.uploadImageToS3(appContext, "bank_deposit", filePath, URL(imageUploadSignedURL)))
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
            }
            thread.start()
        }
    }

    /**
     * Either closes now or leaves closing to the upload-URL subscribers, which call dismiss
     * themselves.
     */
    private fun dismissDialog() {
        if (shouldImageBeUploaded) {
            makeImageGetURLCall()
        } else {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so no events reach this fragment after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        const val AMOUNT = "AMOUNT"
        const val PAYMENT_TYPE_TAG = "PAYMENT_TYPE_TAG"

        /**
         * Values go into the arguments bundle, which the framework restores when it recreates the
         * fragment; onViewCreated reads them from there.
         */
        fun newInstance(
                amount: Double,
                paymentTypeTag: String,
        ): PaymentCardDialog {
            val fragment = PaymentCardDialog()
            val bundle = Bundle()
            bundle.putDouble(AMOUNT, amount)
            bundle.putString(PAYMENT_TYPE_TAG, paymentTypeTag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
