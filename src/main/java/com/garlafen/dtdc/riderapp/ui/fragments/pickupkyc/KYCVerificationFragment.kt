/*
 * Collects and verifies a shipper's KYC documents for the first pickup task, then queues the
 * document images for upload. The allowed document types come from a JSON map in shared
 * preferences, keyed by shipper type. Foreign nationals always use the first entry plus a second
 * document, while other shippers pick one type from a dropdown. Images are captured through
 * CaptureImageFragment, returned as a fragment result, scaled, and attached to the selected
 * document. Save runs ordered gates (form and regex checks, online number validation, image
 * presence, OCR and name matching) before generateKYCImageUrl queues uploads, saves the document
 * into ShipperKYC and posts a sticky DBDataSync.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentKycVerificationBinding
import com.garlafen.dtdc.riderapp.events.DBDataSync
import com.garlafen.dtdc.riderapp.models.GenericIdName
import com.garlafen.dtdc.riderapp.models.KYCDocument
import com.garlafen.dtdc.riderapp.models.KYCImageUrl
import com.garlafen.dtdc.riderapp.models.KYCImageUrlRequest
import com.garlafen.dtdc.riderapp.models.KYCImageUrlResponse
import com.garlafen.dtdc.riderapp.models.OCRResponse
import com.garlafen.dtdc.riderapp.models.ObasKYCDocument
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.ShipperDocument
import com.garlafen.dtdc.riderapp.models.ShipperKYC
import com.garlafen.dtdc.riderapp.models.ValidateKycDocumentRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefs
import com.garlafen.dtdc.riderapp.utils.RiderUtils.hideKeyboard
import com.garlafen.dtdc.riderapp.utils.RiderUtils.removeLoader
import com.garlafen.dtdc.riderapp.utils.RiderUtils.removeSimpleProgressDialog
import com.garlafen.dtdc.riderapp.utils.RiderUtils.saveBitmapToFile
import com.garlafen.dtdc.riderapp.utils.RiderUtils.showLoader
import com.garlafen.dtdc.riderapp.utils.RiderUtils.showSnackbar
import com.garlafen.dtdc.riderapp.utils.setValidationDrawable
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.toggleVisibleInvisible
import com.garlafen.dtdc.riderapp.utils.transformIntoDatePicker
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Gson type token for a map of keys to ShipperDocument
class ShipperDocumentMapTypeToken internal constructor() :
    TypeToken<HashMap<String, ShipperDocument>>()

class KYCVerificationFragment : RiderFragment() {

    companion object {
        val TAG = KYCVerificationFragment::class.java.simpleName
        /**
         * This is the argument key for the OBAS KYC flag, read by handleArguments.
         */
        private val ARG_OBAS_KYC = "ARG_OBAS_KYC"

        /**
         * Passing true makes this screen store documents in obasKYCDocumentList when the shipper
         * is not the actual shipper. In that mode it also refuses numbers already saved in
         * kycDocumentList.
         */
        fun newInstance(obas_kyc:Boolean): KYCVerificationFragment {
            val fragment = KYCVerificationFragment()
            fragment.arguments = bundleOf(
                    ARG_OBAS_KYC to obas_kyc
            )
            return fragment
        }

        private val CAMERA_REQUEST = 130
        /**
         * This value is sent as the delivery type in validation requests for online bookings;
         * other bookings send null.
         */
        private val CP_DIRECT_BOOKING = "CP_DIRECT_BOOKING"
    }

    private lateinit var mBinding: FragmentKycVerificationBinding
    /**
     * This is the document that image capture, URL generation and saving act on. The dropdown, the
     * image taps, the save button and the chained URL generation each reassign it.
     */
    private var mSelectedDocument: GenericIdName? = null
    /**
     * This is the key into the document-type map. The value "foreign_national" switches to the
     * two-document layout.
     */
    private var mShipperType: String? = ""
    /**
     * For foreign nationals, index 0 is the document typed into the main field, labelled as a
     * passport, and index 1 is the second document typed into the other field.
     */
    private lateinit var shipperDocumentList: List<GenericIdName>
    private lateinit var shipperKYC: ShipperKYC

    /**
     * Holds the path and URI of the latest capture. uriSavedImage is both the camera's target file
     * and the file later overwritten with the scaled image.
     */
    private var imageLocalPath: String? = null
    private var uriSavedImage: Uri? = null
    private var photo: Bitmap? = null
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    /**
     * Scaling limits and JPEG quality, reloaded from preferences each time a capture result
     * arrives.
     */
    private var compressionQuality: Int = 0
    private var isShipperForeignNational: Boolean = false
    /**
     * Set only when the second document needs no further check, or after its name check succeeds.
     * It lets checkOtherDocumentValidation move on to the upload.
     */
    private var isOtherDocumentValidated: Boolean = false
    /**
     * Derived from shipperKYC.isActualShipper. Together with obasKYC it selects the OBAS document
     * list and enables the duplicate check.
     */
    private var isOBAS: Boolean = false
    private var obasKYC: Boolean = false
    /**
     * Retry limit for OCR. With the default 0, a document whose ocrRetryCount is 0 fails the count
     * < limit test, so OCR is skipped.
     */
    private var maxRetryKYC: Int = 0

    /**
     * Names the image slot that the next capture or delete applies to. It must be set before
     * loadCamera, because the capture result is routed by it.
     */
    private var mSelectedImage = DOCUMENT.FRONT

    private lateinit var mPickupTask: PickupTask

    /**
     * FRONT and BACK are the main document's image slots. OTHER_FRONT and OTHER_BACK belong to the
     * second document and always write to shipperDocumentList[1].
     */
    enum class DOCUMENT {
        FRONT, BACK, OTHER_FRONT, OTHER_BACK
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentKycVerificationBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    //region lifecycle methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        handleArguments()
        setFragmentListenerApi()
        // The !! operators throw if the bulk array, its tasks or the task's ShipperKYC are absent,
        // so these must already be set up.
        mPickupTask = getBulkPickupArray()?.pickupTasks!!.get(0)
        shipperKYC = mPickupTask.shipperKYC!!
        isOBAS = !shipperKYC.isActualShipper
        mShipperType = shipperKYC.shipperType
        mBinding.tvActualShipperKyc.toggleVisibleGone(isOBAS)
        if (isOBAS) {
            if (obasKYC) mBinding.tvActualShipperKyc.text = getString(R.string.obas_kyc)
        }
        isShipperForeignNational = mShipperType.equals("foreign_national", false)
        // The retry limit comes from preferences, defaulting to 0.
        maxRetryKYC = getSharedPrefs(context).getInt("kyc_max_retry_attempt", 0)
        // shipperDocumentList is assigned only when the preference holds JSON. The listeners below
        // all index into it.
        loadDocumentType()
        handleClickListener()
        makeDocumentInputAllCaps()

        // The index maps directly to shipperDocumentList because the adapter lists names in the
        // same order. Single-image types hide the back slot, passport types show the date of birth
        // field, and the validate button appears only for types with isIdValidation.
        mBinding.tvKycType.setOnItemClickListener { _, _, i, _ ->
            mSelectedDocument = shipperDocumentList[i]
            val isSingleDocument = isSingleDocument(mSelectedDocument?.live_validation_type)
            mBinding.clDocumentImage.ivBack.toggleVisibleInvisible(!isSingleDocument)
            mBinding.clDocumentImage.tvBack.toggleVisibleInvisible(!isSingleDocument)
            val isSelectedDocumentPassport = isSelectedDocumentPassport(mSelectedDocument?.live_validation_type)
            mBinding.etDob.toggleVisibleGone(isSelectedDocumentPassport)
            mBinding.tvValidateDocument.toggleVisibleGone(mSelectedDocument?.isIdValidation == true)
        }

        mBinding.etDob.setOnClickListener {
            // The picked date is written as yyyy-MM-dd, and this string is later sent as the date
            // of birth for passport validation.
            mBinding.etDob.transformIntoDatePicker(requireContext(), "yyyy-MM-dd", Date())
        }

        mBinding.tvValidateDocument.setOnClickListener {
            validateDocument(isShipperForeignNational)

        }
        mBinding.tvValidateOtherDocument.setOnClickListener {
            validateOtherDocument()

        }
        mBinding.btSave.setOnClickListener {
            // A slot with no drawable counts as not uploaded. The delete buttons rely on this by
            // clearing the drawable explicitly.
            val isFrontDocumentNotUploaded = mBinding.clDocumentImage.ivFront.drawable == null
            val isBackDocumentNotUploaded = mBinding.clDocumentImage.ivBack.drawable == null

            // Foreign nationals are forced onto the first document, and both numbers must pass
            // their form and duplicate checks before the document gates run.
            if (isShipperForeignNational) {
                mSelectedDocument = shipperDocumentList[0]
                if (validateDocument(true) && validateOtherDocument()) {
                    checkDocumentValidation(shipperDocumentList[0], isFrontDocumentNotUploaded, isBackDocumentNotUploaded)
                }
            } else {
                if (validateDocument(false)) {
                    checkDocumentValidation(mSelectedDocument!!, isFrontDocumentNotUploaded, isBackDocumentNotUploaded)
                }
            }
        }

    }

    /**
     * PAN and GST certificate have only a front image; the comparison ignores case.
     */
    private fun isSingleDocument(liveValidationType: String?) = "pan".equals(liveValidationType, true) || "gst_certificate".equals(liveValidationType, true)

    /**
     * Both passport types need a date of birth; the comparison ignores case.
     */
    private fun isSelectedDocumentPassport(liveValidationType: String?) = "passport".equals(liveValidationType, true) || "foreign_passport".equals(liveValidationType, true)

    private fun makeDocumentInputAllCaps() {
        // The AllCaps filter replaces any filters set in the layout. It also means regexes are
        // matched against uppercase input.
        mBinding.etDocument.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        mBinding.etOtherDocument.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    private fun handleArguments() {
        // The flag defaults to false when the argument is missing.
        obasKYC = (arguments?.getBoolean(ARG_OBAS_KYC, false)) ?: false
    }

    /**
     * Returns false only when the form check or the duplicate check fails. The local variable
     * shadows the field, so foreign nationals are checked against the first document without
     * changing mSelectedDocument.
     */
    private fun validateDocument(isForeignNational: Boolean): Boolean {
        var mSelectedDocument: GenericIdName?
        if (isForeignNational) {
            mSelectedDocument = shipperDocumentList[0]
        } else {
            mSelectedDocument = this.mSelectedDocument
        }
        if (isDocumentFormDataNotValid(isForeignNational, mSelectedDocument)) return false

        // The comparison uses the local copy chosen above.
        if (isActualAndOBASKYCSame(false, mSelectedDocument,mBinding.etDocument.text.toString())) {
            showToast("OBAS KYC cannot be same as Actual Shipper’s KYC")
            return false
        }

        // A regex mismatch, or a type with no regex, only skips id validation and still returns
        // true. checkDocumentValidation later blocks save while an id-validated type is
        // unvalidated.
        if (regexValidation(mSelectedDocument?.value_regex, mBinding.etDocument)) validateDocumentId(mSelectedDocument!!)

        return true
    }

    /**
     * Only active when recording OBAS documents. It compares against the actual shipper's saved
     * entries, index 0 for the main document and index 1 for the second, so those entries must
     * already exist.
     */
    private fun isActualAndOBASKYCSame(isOtherDocument: Boolean, genericIdName: GenericIdName?, type: String?): Boolean {
        var ifSame = false
        if (isOBAS && obasKYC) {
            val document: KYCDocument = if (isOtherDocument) {
                shipperKYC!!.kycDocumentList[1]
            }
            else {
                shipperKYC!!.kycDocumentList[0]
            }
            // Type and number must both match exactly. For example, pan ABCDE1234F entered for the
            // OBAS, when the actual shipper saved pan ABCDE1234F, returns true.
            if (document?.documentType == genericIdName?.live_validation_type && document?.documentId == type)
                ifSame = true
            else ifSame = false
        }
        return ifSame
    }

    private fun validateOtherDocument(): Boolean {
        // Mirrors validateDocument for the second document. It returns false only when the field
        // is empty or duplicates the actual shipper's entry.
        if (mBinding.etOtherDocument.text.isNullOrEmpty()) {
            showToast(getString(R.string.please_enter_visa_card_no))
            return false
        }
        if (isActualAndOBASKYCSame(true, shipperDocumentList[1], mBinding.etOtherDocument.text.toString())) {
            showToast("OBAS KYC (VISA/PIO) cannot be same as Actual Shipper’s KYC (VISA/PIO)")
            return false
        }

        if (regexValidation(shipperDocumentList[1].value_regex, mBinding.etOtherDocument))
            validateDocumentId(shipperDocumentList[1])

        return true
    }

    /**
     * Returns true at the first missing field, after showing its toast. Foreign nationals always
     * need a number and a date of birth; other shippers need a type and a number, plus a date of
     * birth for passport types.
     */
    private fun isDocumentFormDataNotValid(isForeignNational: Boolean, mSelectedDocument: GenericIdName?): Boolean {
        if (isForeignNational) {
            if (mBinding.etDocument.text.isNullOrEmpty()) {
                showToast(getString(R.string.please_enter_passport_no))
                return true
            }

            if (mBinding.etDob.text.isNullOrEmpty()) {
                showToast(getString(R.string.please_enter_passport_dob))
                return true
            }
        } else {
            if (mBinding.tvKycType.text.isNullOrEmpty()) {
                showToast(getString(R.string.please_select_kyc_type))
                return true
            }

            if (mBinding.etDocument.text.isNullOrEmpty()) {
                showToast(getString(R.string.please_enter_kyc_document))
                return true
            }
            if (isSelectedDocumentPassport(mSelectedDocument?.live_validation_type)) {
                if (mBinding.etDob.text.isNullOrEmpty()) {
                    showToast(getString(R.string.please_enter_passport_dob))
                    return true
                }
            }
        }
        return false
    }


    /**
     * Pattern.matches needs the whole text to match. For example, [A-Z]{5}[0-9]{4}[A-Z] accepts
     * ABCDE1234F but rejects ABCDE1234. A null regex returns false without showing an error.
     */
    private fun regexValidation(valueRegex: String?, editText: EditText): Boolean {
        val documentNo = editText.text.toString()
        if (valueRegex == null) return false
        if (Pattern.matches(valueRegex, documentNo)) {
            return true
        } else {
            editText.error = getString(R.string.regex_mismatch)
            editText.setValidationDrawable(false)
            return false
        }
    }

    //endregion

    //region validate document number methods
    /** A foreign national's second document (visa/PIO), whose number is in the other field. */
    private fun isOtherDocument(document: GenericIdName?) =
        isShipperForeignNational && document === shipperDocumentList.getOrNull(1)

    private fun validateDocumentId(mSelectedDocument: GenericIdName) {
        val isOtherDocument = isOtherDocument(mSelectedDocument)
        val documentNo = if (isOtherDocument)
            mBinding.etOtherDocument.text.toString()
        else
            mBinding.etDocument.text.toString()
        // Online validation runs only if the document type asks for it and has not passed yet.
        // Otherwise the number is accepted and the main number is locked (not for the other
        // document, whose number is in the other field).
        if (mSelectedDocument.isIdValidation && !mSelectedDocument.isIdValidated)
            validateDocumentIdOnline(documentNo, mSelectedDocument)
        else if (!isOtherDocument)
            disallowDocumentChange()
    }

    /**
     * Locks the type dropdown and number field and hides the validate button, so the validated
     * number cannot be edited afterwards.
     */
    private fun disallowDocumentChange() {
        mBinding.tvKycType.isEnabled = false
        mBinding.tilKycType.endIconDrawable = null
        mBinding.tilKycType.setEndIconOnClickListener(null)
        mBinding.tilDocument.isEnabled = false
        mBinding.tvValidateDocument.visibility = View.GONE
        mBinding.etDocument.setValidationDrawable(true)
    }

    /**
     * The gates run in order: online id validation, then image presence, then OCR, and only after
     * that the second document.
     */
    private fun checkDocumentValidation(mSelectedDocument: GenericIdName, isFrontDocumentNotUploaded: Boolean, isBackDocumentNotUploaded: Boolean) {
        val isSingleDocument = isSingleDocument(mSelectedDocument.live_validation_type)
        if (mSelectedDocument.isIdValidation && !mSelectedDocument.isIdValidated) {
            showToast("Please validate ${mSelectedDocument.name} no")
        } else if ((!isSingleDocument) && (isFrontDocumentNotUploaded || isBackDocumentNotUploaded) || (isFrontDocumentNotUploaded)) {
            showToast("Please upload ${mSelectedDocument.name} document")
        } else if (mSelectedDocument.isOcrValidation && mSelectedDocument.ocrRetryCount < maxRetryKYC) {
            validateOCR(mSelectedDocument)
        } else {
            checkOtherDocumentValidation()
        }
    }

    private fun checkOtherDocumentValidation() {
        // Non-foreign shippers, or a second document already validated, go straight to
        // generateKYCImageUrl.
        if (isShipperForeignNational && !isOtherDocumentValidated) {
            val isFrontDocumentNotUploaded = mBinding.clOtherDocumentImage.ivFront.drawable == null
            val isBackDocumentNotUploaded = mBinding.clOtherDocumentImage.ivBack.drawable == null
            // The flag is set before recursing only when no check is left, so the recursive pass
            // falls through to generateKYCImageUrl; the OCR name success callback sets it for the
            // other document. Otherwise the flag stays false and the next save checks again.
            val otherDocument = shipperDocumentList[1]
            isOtherDocumentValidated = !(isFrontDocumentNotUploaded || isBackDocumentNotUploaded) &&
                    !(otherDocument.isIdValidation && !otherDocument.isIdValidated) &&
                    !(otherDocument.isOcrValidation && otherDocument.ocrRetryCount < maxRetryKYC)
            checkDocumentValidation(otherDocument, isFrontDocumentNotUploaded, isBackDocumentNotUploaded)
        } else {
            generateKYCImageUrl()
        }
    }

    /**
     * This is a DOCUMENT check tied to the first consignment's reference number. The date of birth
     * is sent only for passport types, and the delivery type only for online bookings.
     */
    private fun validateDocumentIdOnline(kycDocNumber: String, mSelectedDocument: GenericIdName) {
        val isSelectedDocumentPassport = isSelectedDocumentPassport(mSelectedDocument.live_validation_type)
        val dob = if (isSelectedDocumentPassport) mBinding.etDob.text.toString() else null
        val deliveryTypeCPDB = if (shipperKYC.isOnlineBooking) CP_DIRECT_BOOKING else null

        val requestBody = ValidateKycDocumentRequest(
                "DOCUMENT",
                mPickupTask.consignments[0].reference_number,
                mSelectedDocument.live_validation_type, kycDocNumber,
                null, null, dob, deliveryTypeCPDB
        )
        validateDocumentOnline(requestBody, mSelectedDocument, false)

    }


    private fun validateDocumentOnline(kycDocNumberValidationRequest: ValidateKycDocumentRequest, mSelectedDocument: GenericIdName, isOCRNameValidation: Boolean) {
        // The loader shown here is removed in both callbacks before the result is handled.
        showLoader(getContext())
        RiderApplication.riderService.validatePickupKYCDocument(HeaderGenerator.createHeaderMap(getActivity()), kycDocNumberValidationRequest)
                .enqueue(object : Callback<ResponseStatus?> {
                    override fun onResponse(call: Call<ResponseStatus?>, response: Response<ResponseStatus?>) {
                        removeLoader(context)
                        // For the NAME check, success continues to the other document or the
                        // upload, and failure stops the save flow. For the DOCUMENT check, the
                        // result is stored on the document passed in and only changes the
                        // field's lock or error state.
                        if (isOCRNameValidation) {
                            if (!response.isSuccessful) {
                                showToast("Uploaded KYC image does not belong to the sender !")
                                mSelectedDocument.isKycSuccessful = false
                            } else {
                                showToast("Successfully validated KYC image")
                                mSelectedDocument.isKycSuccessful = true
                                if (isOtherDocument(mSelectedDocument)) isOtherDocumentValidated = true
                                checkOtherDocumentValidation()
                            }
                        } else {
                            if (response.isSuccessful) {
                                mSelectedDocument.isIdValidated = true
                                if (!isOtherDocument(mSelectedDocument)) disallowDocumentChange()
                            } else {
                                mSelectedDocument.isIdValidated = false
                                mBinding.etDocument.setValidationDrawable(false)
                            }
                        }
                    }

                    // A network failure leaves isIdValidated and isKycSuccessful as they were and
                    // marks the main number field invalid.
                    override fun onFailure(call: Call<ResponseStatus?>, t: Throwable) {
                        removeLoader(context)
                        t.printStackTrace()
                        showToast(t.toString())
                        mBinding.etDocument.setValidationDrawable(false)

                    }
                })
    }
//endregion

    //region save and upload document image methods
    private fun generateKYCImageUrl() {
        // The request uses the type of mSelectedDocument at call time, and the callback reads
        // mSelectedDocument again when the response arrives.
        showLoader(getContext())
        val request = KYCImageUrlRequest(documentType = mSelectedDocument?.live_validation_type)
        RiderApplication.riderService.generateKYCImageUrl(HeaderGenerator.createHeaderMap(getActivity()), request).enqueue(object : Callback<KYCImageUrlResponse?> {
            override fun onResponse(call: Call<KYCImageUrlResponse?>, response: Response<KYCImageUrlResponse?>) {
                removeLoader(context)
                val kycImageUrl = response.body()
                if (kycImageUrl?.status == "OK") {
                    mSelectedDocument?.isUploadUrlGenerated = true
                    // For visa, both sides are queued even without a back path. Other types queue
                    // the back side only if one was captured.
                    if (mSelectedDocument?.live_validation_type == "visa") {
                        createS3Transaction(mSelectedDocument?.frontLocalPath, kycImageUrl.data?.kycDocumentImageFrontSignedUrl)
                        createS3Transaction(mSelectedDocument?.backLocalPath, kycImageUrl.data?.kycDocumentImageBackSignedUrl)
                    } else {
                        createS3Transaction(mSelectedDocument?.frontLocalPath, kycImageUrl.data?.kycDocumentImageFrontSignedUrl)
                        if (mSelectedDocument?.backLocalPath != null)
                            createS3Transaction(mSelectedDocument?.backLocalPath, kycImageUrl.data?.kycDocumentImageBackSignedUrl)
                    }

                    // combineDocuments captures the current document before the chain below
                    // reassigns mSelectedDocument. saveDocumentData also runs first, so it records
                    // the document this response belongs to.
                    combineDocuments(kycImageUrl.data?.kycDocumentImageStichedSignedUrl)
                    saveDocumentData(kycImageUrl.data)

                    // A foreign national's second document gets its own URL request. On that
                    // second pass its flag is already true, so the sync and navigation happen
                    // once, after both documents are handled.
                    if (isShipperForeignNational && !shipperDocumentList[1].isUploadUrlGenerated) {
                        mSelectedDocument = shipperDocumentList[1]
                        generateKYCImageUrl()
                    } else {
                        triggerDataSyncEvent()
                    }

                } else {
                    // The flag is cleared on failure, so the next save requests URLs for this
                    // document again.
                    mSelectedDocument?.isUploadUrlGenerated = false
                    showToast("Couldn't generate KYC Image URL")
                }
            }

            override fun onFailure(call: Call<KYCImageUrlResponse?>, t: Throwable) {
                removeLoader(context)
                t.printStackTrace()
                mSelectedDocument?.isUploadUrlGenerated = false
                showToast("Couldn't generate KYC Image URL")
            }
        })
    }

    private fun createS3Transaction(urlString: String?, s3Photo: String?) {
        // Each queued row pairs a local file path with its signed URL, tagged kyc_doc_image and
        // the first consignment's reference number. A failed insert is reported and swallowed, so
        // the save flow continues.
        try {
            RiderApplication.getDbHelper().insertPODTransaction(urlString, s3Photo, "kyc_doc_image", mPickupTask.consignments[0].reference_number)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun triggerDataSyncEvent() {
        val obj = DBDataSync()
        // A sticky post is kept by EventBus, so a subscriber that registers later still receives
        // the latest DBDataSync. Navigation follows immediately.
        EventBus.getDefault().postSticky(obj)
        launchNextFragment()
    }

    private fun saveDocumentData(data: KYCImageUrl?) {
        // The import/export code is written on every call, even when the field is hidden or empty.
        shipperKYC.importExportCode = mBinding.etImportExportCode.text.toString()
        if (isOBAS && obasKYC) {
            val obasKYCDocument = ObasKYCDocument()
            obasKYCDocument.obasDocumentType = mSelectedDocument?.live_validation_type!!
            // For visa the number comes from the second field; every other type uses the main
            // field.
            obasKYCDocument.obasDocumentId = if (mSelectedDocument?.live_validation_type == "visa") mBinding.etOtherDocument.text.toString() else mBinding.etDocument.text.toString()
            obasKYCDocument.obasDocumentImage.frontUrl = data?.kycDocumentImageFrontUrl
            obasKYCDocument.obasDocumentImage.backUrl = data?.kycDocumentImageBackUrl
            obasKYCDocument.obasDocumentImage.stichedUrl = data?.kycDocumentImageStichedUrl
            obasKYCDocument.isKycSuccessful = mSelectedDocument != null && mSelectedDocument!!.isKycSuccessful
            // The list is cast to ArrayList and appended to, so each save adds a new entry rather
            // than replacing an old one.
            val list = shipperKYC.obasKYCDocumentList as ArrayList<ObasKYCDocument>
            list.add(obasKYCDocument)
            shipperKYC.obasKYCDocumentList = list
        } else {
            val kycDocument = KYCDocument()
            kycDocument.documentType = mSelectedDocument?.live_validation_type!!
            kycDocument.documentId = if (mSelectedDocument?.live_validation_type == "visa") mBinding.etOtherDocument.text.toString() else mBinding.etDocument.text.toString()
            kycDocument.documentImage.frontUrl = data?.kycDocumentImageFrontUrl
            kycDocument.documentImage.backUrl = data?.kycDocumentImageBackUrl
            kycDocument.documentImage.stichedUrl = data?.kycDocumentImageStichedUrl
            kycDocument.isKycSuccessful = mSelectedDocument != null && mSelectedDocument!!.isKycSuccessful
            val list = shipperKYC.kycDocumentList as ArrayList<KYCDocument>
            list.add(kycDocument)
            shipperKYC.kycDocumentList = list
        }
    }
//endregion

    //region capture and store document image


    private fun loadCamera() {
        // A bitmap that has not been recycled is dropped first, and the camera opens only if photo
        // ends up null.
        if (photo != null && !photo!!.isRecycled) photo = null
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val packageManager = riderActivity.packageManager
                // Read and write access to the new file is granted to every activity that resolves
                // the host activity's intent.
                val packageList =packageManager.queryIntentActivities(getRiderActivity().intent, PackageManager.MATCH_DEFAULT_ONLY)

                for(item in packageList){
                    riderActivity.grantUriPermission(item.activityInfo.packageName, fileSharingUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or  Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                // CaptureImageFragment writes to uriSavedImage and answers through the fragment
                // result registered in setFragmentListenerApi.
                val mFragment = CaptureImageFragment.newInstance(uriSavedImage!!)
                (requireActivity() as RiderActivity).switchFragment(requireActivity().supportFragmentManager, mFragment, getString(R.string.fragment_capture_image_tag), "ADD")
            } else RiderUtils.showSimpleAlert(riderActivity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
        }
    }

    private fun setFragmentListenerApi() {
        // The listener is registered with this fragment as lifecycle owner. Each result reloads
        // the size and quality preferences (default 600, 600 and 85) and decodes the file at
        // uriSavedImage.
        parentFragmentManager.setFragmentResultListener("CaptureImageFragment_REQUEST", this){ requestKey, _ ->
            if (requestKey == "CaptureImageFragment_REQUEST") {
                try {
                    maxHeight = getSharedPrefs(activity as Context).getInt("poc_image_height", 600)
                    maxWidth = getSharedPrefs(activity as Context).getInt("poc_image_width", 600)
                    compressionQuality = getSharedPrefs(activity as Context).getInt("poc_image_quality", 85)
                    if(uriSavedImage != null) {
                        photo = BitmapFactory.decodeFile(uriSavedImage!!.path)
                        if (photo != null) {
                            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any decode or scaling error is reported as non-fatal, and the slot stays
                    // empty.
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }
        }
    }

    /**
     * Computes a target size that fits within maxWidth×maxHeight while keeping the aspect ratio.
     * An image that already fits keeps its own size.
     */
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        val width = if (photo != null) photo!!.width else 0
        val height = if (photo != null) photo!!.height else 0

        var newWidth = maxWidth
        var newHeight = maxHeight
        val aspectRatio = width.toFloat() / height.toFloat()
        val maxAspectRatio = maxWidth.toFloat() / maxHeight.toFloat()
        if (height <= maxHeight && width <= maxWidth) {
            // image already fits within the maximum size
            newHeight = height
            newWidth = width
        } else if (aspectRatio < maxAspectRatio) {
            // Taller than the box: for a 900×1200 photo in 600×600, 600/1200×900 gives width 450
            // and height 600.
            newWidth = (maxHeight.toFloat() / height.toFloat() * width.toFloat()).toInt()
        } else if (aspectRatio > maxAspectRatio) {
            // Wider than the box: for a 1200×900 photo, width stays 600 and height becomes
            // 600/1200×900 = 450. An oversized photo with exactly the box's ratio keeps both
            // maximums.
            newHeight = (maxWidth.toFloat() / width.toFloat() * height.toFloat()).toInt()

        }

        val savedImageUri = uriSavedImage
        if (savedImageUri != null) {
            // Glide reloads the file at that size with fitCenter, and the callback runs on the
            // main thread.
            Glide.with(requireActivity()!!).asBitmap().load(uriSavedImage).override(newWidth, newHeight).fitCenter().into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    removeSimpleProgressDialog()
                    imageLocalPath = savedImageUri.path
                    photo = resource
                    // The scaled bitmap overwrites the captured file at the same path with the
                    // configured quality. The view is updated only if the fragment is still
                    // visible and attached.
                    saveBitmapToFile(photo, imageLocalPath, compressionQuality)
                    if (isVisible && activity != null) {
                        toggleDocumentView(true, photo, uriSavedImage)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        }
    }

    /**
     * Routes by mSelectedImage. With isVisible true, it shows the image and delete button and
     * records the path and bitmap; the delete buttons pass false and nulls, which clears both.
     */
    private fun toggleDocumentView(isVisible: Boolean, photo: Bitmap?, uriSavedImage: Uri?) {
        when (mSelectedImage) {
            DOCUMENT.FRONT -> {
                mBinding.clDocumentImage.ivFront.setImageDrawable(BitmapDrawable(resources, photo))
                mBinding.clDocumentImage.tvFront.toggleVisibleGone(!isVisible)
                mBinding.clDocumentImage.ibFrontDelete.toggleVisibleInvisible(isVisible)
                mSelectedDocument?.frontLocalPath = uriSavedImage?.path
                mSelectedDocument?.frontBitmap = photo
            }
            DOCUMENT.BACK -> {
                mBinding.clDocumentImage.ivBack.setImageDrawable(BitmapDrawable(resources, photo))
                mBinding.clDocumentImage.tvBack.toggleVisibleGone(!isVisible)
                mBinding.clDocumentImage.ibBackDelete.toggleVisibleInvisible(isVisible)
                mSelectedDocument?.backLocalPath = uriSavedImage?.path
                mSelectedDocument?.backBitmap = photo
            }
            DOCUMENT.OTHER_FRONT -> {
                shipperDocumentList[1].frontLocalPath = uriSavedImage?.path
                mBinding.clOtherDocumentImage.ivFront.setImageDrawable(BitmapDrawable(resources, photo))
                mBinding.clOtherDocumentImage.tvFront.toggleVisibleGone(!isVisible)
                mBinding.clOtherDocumentImage.ibFrontDelete.toggleVisibleInvisible(isVisible)
                shipperDocumentList[1].frontBitmap = photo
            }
            DOCUMENT.OTHER_BACK -> {
                shipperDocumentList[1].backLocalPath = uriSavedImage?.path
                mBinding.clOtherDocumentImage.ivBack.setImageDrawable(BitmapDrawable(resources, photo))
                mBinding.clOtherDocumentImage.tvBack.toggleVisibleGone(!isVisible)
                mBinding.clOtherDocumentImage.ibBackDelete.toggleVisibleInvisible(isVisible)
                shipperDocumentList[1].backBitmap = photo
            }
        }
    }


//endregion

    private fun validateOCR(mSelectedDocument: GenericIdName) {

        val kycType = mSelectedDocument.live_validation_type!!
        // the developer setting DEV_BASE_URL ("http://host:port/api/") points the reader at that backend
        var url = (getSharedPrefs(context).getString("DEV_BASE_URL", null) ?: "https://api.kyckart.com/api/") + "{type}/extraction"
        // For example, type pan turns {type}/extraction into panCard/extraction.
        url = url.replaceFirst("{type}", getOCRType(kycType), false)

        val frontFile = File(mSelectedDocument.frontLocalPath!!)
        val frontFileRequestBody = frontFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val frontMultiPart = MultipartBody.Part.createFormData("front", frontFile.name, frontFileRequestBody)
        var backMultiPart: MultipartBody.Part? = null

        if(kycType != "pan"){
            val backFile = File(mSelectedDocument.backLocalPath!!)
            val backFileRequestBody = backFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
            backMultiPart = MultipartBody.Part.createFormData("back", backFile.name, backFileRequestBody)
        }

        showLoader(context)
        // A 200 status with an empty code counts as a successful extraction; any other response
        // shows the service's message and counts no retry.
        RiderApplication.riderService.ocrValidation(HeaderGenerator.createOCRValidationHeader(context), url, frontMultiPart, backMultiPart).enqueue(object : Callback<OCRResponse?> {
            override fun onResponse(call: Call<OCRResponse?>, response: Response<OCRResponse?>) {
                removeLoader(context)
                val responseBody = response.body()
                // an empty code in a 200 response means the extraction succeeded
                if (responseBody?.status != null && responseBody.status?.statusCode == 200 && responseBody.response.code.isNullOrEmpty()) {
                    shipperKYC.documentExpiryDate = responseBody.response.expiryDate
                    validateOCRDocumentNo(mSelectedDocument, responseBody.response)
                } else {
                    showSnackbar(mBinding.root, responseBody?.response?.message, Snackbar.LENGTH_SHORT)
                }
            }

            override fun onFailure(call: Call<OCRResponse?>, t: Throwable) {
                removeLoader(context)
                // Only network failures raise the retry count. With a limit of 2, two failures
                // make the count 2, and 2 < 2 fails, so the next save skips OCR.
                mSelectedDocument.ocrRetryCount = mSelectedDocument.ocrRetryCount + 1
                t.printStackTrace()
            }
        })
    }

    /**
     * Chooses which extracted field to compare by type: EPIC number for voter cards, file number
     * for passports, the last four of the UID for aadhaar, and number for the rest.
     */
    private fun validateOCRDocumentNo(mSelectedDocument: GenericIdName, response: com.garlafen.dtdc.riderapp.models.Response) {
        val isVoterId = mSelectedDocument.live_validation_type!! == "votercard"
        val isAadhaar = mSelectedDocument.live_validation_type!! == "aadhaar"
        val isSelectedDocumentPassport = isSelectedDocumentPassport(mSelectedDocument.live_validation_type)
        val documentNo = when {
            isVoterId -> {
                response.epicNumber
            }
            isSelectedDocumentPassport -> {
                response.fileNumber
            }
            isAadhaar -> {
                response.uid.takeLast(4)
            }
            else -> {
                response.number
            }
        }

        val documentNoEntered = mBinding.etDocument.text.toString()

        // For aadhaar only the last four characters are compared. Entering 123412341234 compares
        // 1234 with the extracted UID's last four.
        val documentNoCompareTo = if (isAadhaar) documentNoEntered.takeLast(4) else documentNoEntered

        if (documentNo.isNullOrEmpty() || documentNo != documentNoCompareTo) {
            mSelectedDocument.isKycSuccessful = false
            showToast("Entered doc no. does not match with doc no. in KYC image !")
        } else {
            // The name check sends the full number as entered, not the shortened aadhaar form.
            validateOCRDocumentName(mSelectedDocument, response.name, documentNoEntered)
        }
    }

    private fun validateOCRDocumentName(mSelectedDocument: GenericIdName, name: String?, kycDocNumber: String) {
        val deliveryTypeCPDB = if (shipperKYC.isOnlineBooking) CP_DIRECT_BOOKING else null
        // For an OBAS that is not recording its own KYC, the extracted name is matched against the
        // first consignment's pickup location name; otherwise it is matched against the shipper
        // name.
        val shipperName = if (isOBAS && !obasKYC)
            mPickupTask.consignments.get(0).pickuplocation.name
        else
            shipperKYC.shipperName

        val requestBody = ValidateKycDocumentRequest("NAME",
                mPickupTask.consignments[0].reference_number,
                mSelectedDocument.live_validation_type, kycDocNumber,
                name, shipperName, null, deliveryTypeCPDB)
        validateDocumentOnline(requestBody, mSelectedDocument, true)
    }

    /**
     * Maps pan to panCard and votercard to voterId for the OCR path. Any other type, such as
     * aadhaar, is used unchanged.
     */
    private fun getOCRType(kycType: String): String {
        var type = kycType
        if (kycType == "pan") {
            type = "panCard"
        } else if (kycType == "votercard") {
            type = "voterId"
        }
        return type
    }

    //region set data methods
    private fun loadDocumentType() {
        val shipperDocument = getSharedPrefs(context).getString("kyc_shipper_document", "")
        if (!shipperDocument.isNullOrEmpty()) {
            val genericType = object : TypeToken<HashMap<String?, ShipperDocument?>?>() {}.type
            // Gson parses the preference into a map from shipper type to ShipperDocument.
            // kycTypeList!! throws if mShipperType has no entry.
            val shipperDocumentMap = Gson().fromJson<Any>(shipperDocument, genericType) as HashMap<String?, ShipperDocument?>
            shipperDocumentList = shipperDocumentMap[mShipperType]?.kycTypeList!!
            val items: MutableList<String> = ArrayList()
            for (item in shipperDocumentList) {
                items.add(item.name)
            }
            // The dropdown lists names in shipperDocumentList order, which is what lets the click
            // index map straight back to the list.
            mBinding.tvKycType.setAdapter(null)
            mBinding.tvKycType.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_dropdown_item, items))

            showShipperSpecificView()
        }
    }

    private fun showShipperSpecificView() {
        // Partnership and proprietor shippers show the import/export code. Any other type besides
        // foreign national keeps the default layout.
        when (mShipperType) {
            "partnership" -> {
                mBinding.tilImportExportCode.visibility = View.VISIBLE
            }
            "proprietor" -> {
                mBinding.tilImportExportCode.visibility = View.VISIBLE
            }
            "foreign_national" -> {
                // The type dropdown is hidden because foreign nationals always use the first
                // document. The second-document section appears only when the list has more than
                // one entry.
                mBinding.tilKycType.visibility = View.GONE
                mBinding.tvUploadDocumentName.text = getString(R.string.upload_passport)
                mBinding.tilDocument.hint = getString(R.string.enter_passport_no)
                mBinding.etDob.visibility = View.VISIBLE
                mBinding.tvValidateDocument.toggleVisibleGone(shipperDocumentList[0].isIdValidation)
                if (shipperDocumentList.size > 1) {
                    mBinding.clOtherDocument.visibility = View.VISIBLE
                    mBinding.tvValidateOtherDocument.toggleVisibleGone(shipperDocumentList[1].isIdValidation)
                }
            }

        }
    }
//endregion

    //region back navigation
    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.kyc_verification)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): String {
        if (isVisible) {
            val activity: RiderActivity = activity as RiderActivity
            removeSelf(activity, this)
            return TAG
        }
        return super.onBackPressed()
    }
    //endregion

    private fun handleClickListener() {
        // Each image tap sets the slot and the target document before opening the camera, because
        // the capture result is routed by both.
        mBinding.clDocumentImage.ivFront.setOnClickListener {
            mSelectedImage = DOCUMENT.FRONT
            mSelectedDocument = getSelectedDocument(0)
            loadCamera()
        }
        mBinding.clDocumentImage.ivBack.setOnClickListener {
            mSelectedImage = DOCUMENT.BACK
            mSelectedDocument = getSelectedDocument(0)
            loadCamera()
        }

        mBinding.clOtherDocumentImage.ivFront.setOnClickListener {
            mSelectedImage = DOCUMENT.OTHER_FRONT
            mSelectedDocument = getSelectedDocument(1)
            loadCamera()
        }

        mBinding.clOtherDocumentImage.ivBack.setOnClickListener {
            mSelectedImage = DOCUMENT.OTHER_BACK
            mSelectedDocument = getSelectedDocument(1)
            loadCamera()
        }

        mBinding.clDocumentImage.ibFrontDelete.setOnClickListener {
            mSelectedImage = DOCUMENT.FRONT
            toggleDocumentView(false, null, null)
            // toggleDocumentView leaves a BitmapDrawable wrapping null, which is still a non-null
            // drawable. Clearing it here is what lets the save check see this slot as empty.
            mBinding.clDocumentImage.ivFront.setImageDrawable(null)
            mBinding.clDocumentImage.ivFront.invalidate()
        }

        mBinding.clDocumentImage.ibBackDelete.setOnClickListener {
            mSelectedImage = DOCUMENT.BACK
            toggleDocumentView(false, null, null)
            mBinding.clDocumentImage.ivBack.setImageDrawable(null)
            mBinding.clDocumentImage.ivBack.invalidate()
        }

        mBinding.clOtherDocumentImage.ibFrontDelete.setOnClickListener {
            mSelectedImage = DOCUMENT.OTHER_FRONT
            toggleDocumentView(false, null, null)
            mBinding.clOtherDocumentImage.ivFront.setImageDrawable(null)
            mBinding.clOtherDocumentImage.ivFront.invalidate()
        }

        mBinding.clOtherDocumentImage.ibBackDelete.setOnClickListener {
            mSelectedImage = DOCUMENT.OTHER_BACK
            toggleDocumentView(false, null, null)
            mBinding.clOtherDocumentImage.ivBack.setImageDrawable(null)
            mBinding.clOtherDocumentImage.ivBack.invalidate()
        }
    }

    /**
     * For foreign nationals the slot's list entry is used. Otherwise the index is ignored and the
     * dropdown choice is kept, which may still be null.
     */
    private fun getSelectedDocument(index: Int): GenericIdName? =
            if (isShipperForeignNational) shipperDocumentList[index] else mSelectedDocument

    // Stitches the front and back images into one bitmap and queues it for upload
    private fun combineDocuments(stitchedSignedUrl: String?) {
        // The document and activity are captured before the thread starts, because
        // generateKYCImageUrl may reassign mSelectedDocument to the second document right after
        // this call returns.
        val document = mSelectedDocument
        val hostActivity = requireActivity()
        try {
            thread(start = false) {
                val bitmapArray = ArrayList<Bitmap>()
                bitmapArray.add(document?.frontBitmap!!)
                if (document.backBitmap != null) bitmapArray.add(document.backBitmap!!)

                val combinedUri = ImageUtility.generateNewImageUri(hostActivity)
                // Two images are stacked; a single image is copied as a mutable bitmap. The front
                // bitmap must be present.
                val combinedPhoto = if (bitmapArray.size > 1)
                    combineImageIntoOne(bitmapArray)
                else
                    bitmapArray[0].copy(bitmapArray[0].config, true)

                // Saving the file and queuing the stitched upload happen back on the main thread.
                hostActivity.runOnUiThread {
                    uriSavedImage = combinedUri
                    photo = combinedPhoto
                    if (combinedPhoto != null) {
                        imageLocalPath = combinedUri?.path
                        document.combinedBitmap = combinedPhoto
                        val compressionQuality = getSharedPrefs(hostActivity).getInt("poc_image_quality", 85)
                        saveBitmapToFile(combinedPhoto, imageLocalPath, compressionQuality)
                    }
                    document.combinedLocalPath = combinedUri?.path
                    createS3Transaction(document.combinedLocalPath, stitchedSignedUrl)

                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Stacks the bitmaps vertically from the top. The width is the larger of the adjacent pairs'
     * widths and the height is their sum. It expects at least two bitmaps; with one, the width
     * stays 0.
     */
    private fun combineImageIntoOne(bitmap: ArrayList<Bitmap>): Bitmap? {
        var width = 0
        var height = 0
        var top = 0
        for (i in bitmap.indices) {
            if (i < bitmap.size - 1) {
                // For example, a 600×450 front and a 580×450 back give a 600×900 bitmap, with the
                // back drawn at top 450.
                width = if (bitmap[i].width > bitmap[i + 1].width) bitmap[i].width else bitmap[i + 1].width
            }
            height += bitmap[i].height
        }
        val newbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newbitmap)
        for (i in bitmap.indices) {
            Log.d("ImageUtility ", "Combine: $i/" + bitmap.size + "1")
            top = if (i == 0) 0 else top + bitmap[i - 1].height
            canvas.drawBitmap(bitmap[i], 0f, top.toFloat(), null)
        }
        return newbitmap
    }

    /**
     * OBAS KYC continues to the shipper photo screen, and every other case continues to the
     * address proof screen.
     */
    private fun launchNextFragment() {
        hideKeyboard(context)
        if (isOBAS && obasKYC) {
            getRiderActivity().switchFragment(riderActivity.supportFragmentManager, ShipperPhotoFragment.newInstance(), getString(R.string.fragment_shipper_photo), "ADD")
        } else {
            getRiderActivity().switchFragment(getRiderActivity().supportFragmentManager, KYCAddressProofFragment.newInstance(), getString(R.string.fragment_kyc_address_proof), "ADD")

        }
    }


}
