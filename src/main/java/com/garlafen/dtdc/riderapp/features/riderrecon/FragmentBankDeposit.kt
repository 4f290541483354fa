/*
 * Lets a rider record a bank cash deposit with a photographed deposit slip, and posts it in three
 * server steps. Submitting runs validate, which requests an upload URL under the tag
 * BANK_SLIP_UPLOAD_TAG. The reply arrives through EventBus in onRetrofitSuccess, which stores the
 * final image URL and compresses the photo via processImage before handing it to uploadImage.
 * uploadImage sends the file to the signed URL on a background thread and, on a 2xx status, posts
 * the deposit via callDepositAPI, whose reply also comes back to onRetrofitSuccess. The photo URI,
 * chosen date, uploaded URL and receipt id are fields shared across these steps, and the binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.garlafen.dtdc.riderapp.features.riderrecon

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentBankDepositBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.BankImageUrlModel
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.rider_recon.BankDepositRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.disableInput
import com.garlafen.dtdc.riderapp.utils.lock
import io.garlafen.mobile_library_baseutils.common.util.scaleCompressAndStoreImage
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.showSimpleAlertDialog
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.unlock
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnDateSetListener itself so the dialog built in setupDatePicker reports the picked
 * date to onDateSet.
 */
class FragmentBankDeposit : RiderFragment(), DatePickerDialog.OnDateSetListener {
    private lateinit var getContent: ActivityResultLauncher<Uri?>
    /**
     * File URI for the photo from ImageUtility; uploadImage reads its path, while the camera is
     * given the sharing URI kept in encryptedUri.
     */
    private var uriSavedImage: Uri? = null
    private var encryptedUri: Uri? = null
    /**
     * Set only when the camera reports success, and validate refuses to go on until then.
     */
    private var pictureTaken = false
    /**
     * Year-month-day with two-digit month and day, written by onDateSet and sent in the request;
     * stays empty until a date is picked.
     */
    var finalDate = ""
    private var _binding: FragmentBankDepositBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why callbacks that can
     * arrive late check _binding first.
     */
    private val binding: FragmentBankDepositBinding get() = _binding!!
    lateinit var datePickerDialog: DatePickerDialog
    /**
     * Final image URL from the upload-URL reply, sent as imageUrl in the deposit request.
     */
    var uploadedImageUrl = ""
    lateinit var riderEmpCode: String
    lateinit var hubId: String
    /**
     * Created once per view, so resubmitting from the same screen reuses the same receipt id.
     */
    lateinit var receiptId: String
    // Keeps the deposit from being posted more than once
    private var cashDepositApiCallLock: ApiLock = ApiLock.UNLOCKED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's container adds the root view itself.
        _binding = FragmentBankDepositBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        riderEmpCode = RiderUtils.getRiderEmployeeCode()
        hubId = RiderUtils.getRiderHubCode()
        receiptId = UUID.randomUUID().toString()
        initializeToolbar()
        // The check avoids EventBus throwing on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.tvHeaderRight.text = RiderUtils.getTripCredits(true).toString()
        setupView()
        // The camera writes the photo to the URI passed to launch, and result is true only when a
        // picture was saved.
        getContent =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { result: Boolean ->
                if (result) {
                    pictureTaken = true
                    Glide.with(requireContext())
                        .load(uriSavedImage)
                        .into(binding.ivAttemptProof)
                    toggleCameraView(false)
                }
            }
    }

    private fun setupView() {
        // The shown amount reads credits with true, while getDepositAmount sends the value read
        // with false.
        binding.etDepositAmount.setText(RiderUtils.getTripCredits(true).toString())
        binding.viewAttemptProofPlaceholder.setOnclickListenerWithDebounce {
            openCamera()
        }
        binding.tvRetake.setOnclickListenerWithDebounce {
            openCamera()
        }
        // Longer debounce than the other clicks; validate also locks the button until the flow
        // fails or the screen is left.
        binding.btSubmit.setOnclickListenerWithDebounce(1500) {
            validate()
        }
        setupDatePicker()
        binding.etDepositDate.setOnClickListener {
            datePickerDialog.show()
        }
        // Both fields are output only: the amount comes from credits and the date from the picker.
        binding.etDepositAmount.disableInput()
        binding.etDepositDate.disableInput()
    }

    fun validate() {
        val button = binding.btSubmit
        // Every failed check unlocks before returning; once all pass, the button stays locked
        // until showUploadError runs or the screen is left.
        button.lock()
        if (binding.etBankName.text.isBlank()) {
            showToast(getString(R.string.enter_bank_error))
            button.unlock()
            return
        }
        if (binding.etDepositDate.text.isEmpty()) {
            showToast(getString(R.string.enter_date_deposit_error))
            button.unlock()
            return
        }
        if (!pictureTaken) {
            showToast("Please add an proof image")
            button.unlock()
            return
        }
        makeImageGetURLCall()
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.cash_balance)
        val backButton = binding.appToolbar.toolbar.findViewById<View>(R.id.iv_toolbar_back)
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * When visible, moves to the main activity and returns TAG instead of deferring to the parent.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            RiderUtils.moveToMainActivity(riderActivity)
            return TAG
        }
        return super.onBackPressed()
    }

    private fun callDepositAPI() {
        // Set before the request so that uploadImage, which checks this flag, does not post the
        // deposit a second time.
        cashDepositApiCallLock = ApiLock.LOCKED
        RetrofitNetworkCalls.makeRetrofitCall(
            activity,
            RiderApplication.riderService.postBankDeposit(
                HeaderGenerator.createHeaderMap(activity),
                getBankDepositRequest()
            ),
            "RiderApp/bank-deposit/transaction/v1/create",
            null,
            null
        )
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            val response = retrofitSuccessEvent.response
            val tag = retrofitSuccessEvent.tag
            // EventBus delivers every Retrofit event to each subscriber, so the tag picks which
            // step of this screen the reply belongs to.
            if (tag.equals("BANK_SLIP_UPLOAD_TAG")) {
                val imageResponse = response.body() as BankImageUrlModel
                if (imageResponse.status.equals("OK", true)) {
                    uploadedImageUrl = imageResponse.data.imageUploadUrl
                    // Compression and the S3 upload run through a callback, and the deposit call
                    // is issued from uploadImage once the upload has succeeded.
                    processImage(imageResponse)
                } else {
                    showUploadError()
                }
            } else if (tag.equals("RiderApp/bank-deposit/transaction/v1/create")) {
                // Nullable cast: an empty body gives null, and comparing that null status with OK
                // is false, which leads to the error dialog.
                val responseStatus = response.body() as ResponseStatus?
                if (responseStatus?.status.equals("OK", true)) {
                    showToast("Successfully Deposited")
                    RiderUtils.moveToMainActivity(riderActivity)
                } else {
                    val title = getString(R.string.error_title)
                    val message = getString(R.string.try_again)
                    showAlertDialog(title, message)
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a body of another type failing its cast, is only printed, and
            // the loader and button are left as they are.
            e.printStackTrace()
        }
    }

    private fun processImage(imageResponse: BankImageUrlModel) {
        // Target size and quality come from shared preferences, falling back to 600 by 600 at
        // quality 85.
        val imgHeight: Int = RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600)
        val imgWidth: Int = RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600)
        val imgQuality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85)
        uriSavedImage?.scaleCompressAndStoreImage(
            requireContext(),
            imgHeight,
            imgWidth,
            imgQuality
        ) {
            // The upload starts only from the completion callback, so it waits until compression
            // has finished.
            uploadImage(imageResponse)
        }
    }

    fun uploadImage(response: BankImageUrlModel) {
        val signedURL = response.data.imageUploadSignedURL
        val uploadUrl = response.data.imageUploadUrl
        val filePath = uriSavedImage!!.path
        val imageFile = File(filePath!!)
        // A missing file skips the upload and shows an error.
        if (imageFile.exists() && !imageFile.isDirectory) {
            // Written on the worker thread and read in the posted UI runnable, which is queued
            // after the assignment.
            var uploadResponse = 0
            // Runs off the main thread because it does network I/O. The result decides whether
            // the deposit is posted.
            val uploadImageThread = Thread {
                uploadResponse = RiderUtils.uploadImageToS3(
                    activity,
                    "bank_deposit",
                    uriSavedImage!!.path,
                    URL(signedURL)
                )
                Log.d(TAG, "uploadImage: RESPONSE IS $uploadResponse")
                activity?.runOnUiThread {
                    // The view may be gone by the time the upload finishes, and touching binding
                    // then would throw.
                    if (_binding == null) return@runOnUiThread
                    // For example, a status of 200 or 204 posts the deposit, while 403 shows the
                    // error.
                    if (uploadResponse in 200..299) {
                        if (cashDepositApiCallLock == ApiLock.UNLOCKED) {
                            callDepositAPI()
                        }
                    } else {
                        showUploadError()
                    }
                }
            }
            uploadImageThread.start()
        } else {
            activity?.runOnUiThread { showUploadError() }
        }
    }

    private fun showUploadError() {
        // Can be reached from a late UI callback, so it returns quietly once the view is
        // destroyed.
        if (_binding == null) return
        showLoader(false)
        binding.btSubmit.unlock()
        showAlertDialog(getString(R.string.error_title), getString(R.string.try_again))
    }

    @Subscribe
    fun onRetrofitErrorEvent(retrofitErrorEvent: RetrofitErrorEvent) {
        // Hides the loader for errors of any tag, but only the two calls of this screen raise a
        // dialog.
        showLoader(false)
        val apiError = retrofitErrorEvent.apiError
        val tag = retrofitErrorEvent.tag
        if (tag.equals("RiderApp/bank-deposit/transaction/v1/create") ||tag.equals("BANK_SLIP_UPLOAD_TAG")) {
            val errorMessage = getString(R.string.try_again)
            val errorTitle = getString(R.string.error_title)

            showAlertDialog(errorTitle, errorMessage)
        }
    }

    private fun toggleCameraView(showCameraView: Boolean) {
        // false shows the photo and the retake link and hides the placeholder; true does the
        // reverse.
        binding.ivAttemptProof.toggleVisibleGone(!showCameraView)
        binding.viewAttemptProofPlaceholder.toggleVisibleGone(showCameraView);
        binding.tvRetake.toggleVisibleGone(!showCameraView)
    }

    private fun getDepositAmount(): Double {
        return RiderUtils.getTripCredits(false)
    }

    private fun getBankDepositRequest(): BankDepositRequest {
        return BankDepositRequest(
            getDepositAmount(), finalDate,
            binding.etBankName.text.trim().toString(),
            imageUrl = uploadedImageUrl, receiptId = if (this::receiptId.isInitialized) receiptId else UUID.randomUUID().toString()
        )
    }

    private fun openCamera() {
        // A new file URI on every open, so a retake changes which file uploadImage reads.
        uriSavedImage = ImageUtility.generateNewImageUri(activity)
        encryptedUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
        getContent.launch(encryptedUri)
    }

    private fun makeImageGetURLCall() {
        // The loader stays until showUploadError or onRetrofitErrorEvent hides it, or the screen
        // is left after a successful deposit.
        showLoader(true)
        RetrofitNetworkCalls.makeRetrofitCall(
            context,
            RiderApplication.riderService.getBankImageUploadURL(
                HeaderGenerator.createHeaderMap(
                    context
                )
            ),
            "BANK_SLIP_UPLOAD_TAG",
            null,
            null
        )
    }

    private fun showLoader(shouldShow: Boolean) {
        binding.loader.root.toggleVisibleGone(shouldShow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before dropping the binding keeps later events from reaching handlers that
        // read binding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }

    private fun setupDatePicker() {
        datePickerDialog = RiderUtils.getDatePickerDialog(requireContext(), this)
        // No deposit dates in the future
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        val mMonth = cal[Calendar.MONTH]
        val mYear = cal[Calendar.YEAR]
        val day = cal[Calendar.DAY_OF_MONTH]
        // Opens the dialog on the current day.
        datePickerDialog.updateDate(mYear, mMonth, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Day 5 becomes "05" and 15 stays 15; the if yields a String or an Int, hence the
        // toString.
        val date: String = (if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth).toString()
        // DatePicker months start at 0, so month 0 with day 5 gives a finalDate ending in -01-05.
        val monthNum: Int = month + 1
        val monthStr = if (monthNum < 10) "0$monthNum" else monthNum.toString()
        finalDate = "$year-$monthStr-$date"
        view?.updateDate(year, month, dayOfMonth)
        binding.etDepositDate.setText(RiderUtils.formatDateToReadable(finalDate))
    }

    private fun showAlertDialog(title: String, message: String) {
        requireContext().showSimpleAlertDialog(
            title = title,
            descriptionMsg = message,
            positiveButtonClickListener = { onBackPressed() })
    }

    /**
     * Only callDepositAPI changes the flag, to LOCKED, so uploadImage posts the deposit at most
     * once per fragment instance.
     */
    enum class ApiLock {
        LOCKED,
        UNLOCKED,
    }

    companion object {
        /**
         * Returned by onBackPressed and used as the log tag.
         */
        const val TAG = "FragmentBankDeposit"
        const val BANK_RESULT = "BANK_RESULT"
        const val BANK_BUNDLE_KEY = "BANK_BUNDLE_KEY"
        const val BANK_BUNDLE_VALUE = "BANK_BUNDLE_VALUE"

        @JvmStatic
        fun newInstance() = FragmentBankDeposit()
    }
}
