/*
 * Collects the shipper's name, mobile number and, for online bookings, an email, and writes them
 * into the ShipperKYC of the first pickup task before opening the OTP validation screen.
 * handleArguments must run after onCreateView, because it sets the name hint on the binding. It
 * must also run before the model is prepared, because isOnlineBooking decides both the new
 * ShipperKYC and whether a consignment carrying the reference number is created. The Next button
 * runs isShipperDetailValid, which stops at the first failing field, and only then copies the
 * trimmed inputs into the model.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentCaptureShipperDetailBinding
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.ShipperKYC
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.validate
import com.garlafen.dtdc.riderapp.validators.FormValidator

class CaptureShipperDetailFragment : RiderFragment() {

    private lateinit var mBinding: FragmentCaptureShipperDetailBinding
    /**
     * When true, the shipper is recorded as not the actual shipper and the name field shows the
     * OBAS hint.
     */
    private var isOBAS = false

    private var isOnlineBooking = false
    private var intCnRefNo: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCaptureShipperDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        handleArguments()

        // Prepare model
        val bulkPickupArray = getBulkPickupArray()
        // If the shared array already has tasks, the first one is edited in place. Otherwise a
        // one-element list is stored and its slot is replaced by the task returned here. Either
        // way, edits to model reach the shared array whenever it is non-null.
        val model: PickupTask = if (bulkPickupArray?.pickupTasks != null) {
            bulkPickupArray.pickupTasks[0]
        } else {
            bulkPickupArray?.pickupTasks = arrayListOf(PickupTask())
            val task = PickupTask()
            bulkPickupArray?.pickupTasks?.set(0, task)
            task
        }
        // A fresh ShipperKYC replaces any earlier one each time the view is created, so values
        // entered on a previous visit are dropped.
        model.shipperKYC = ShipperKYC(isOnlineBooking)

        // Initialize Views
        mBinding.etShipperEmail.toggleVisibleGone(isOnlineBooking)
        // Online bookings get exactly one consignment carrying the reference number from the
        // arguments. The KYC screen reads this as consignments[0].reference_number.
        if (isOnlineBooking) {
            model.consignments = arrayListOf(PickupConsignment())
            model.consignments[0] = PickupConsignment()
            model.consignments[0].reference_number = intCnRefNo
        }

        // Submit
        mBinding.btNext.setOnClickListener {
            if (isShipperDetailValid()) {
                val shipperName = mBinding.etShipperName.editText?.text.toString().trim()
                val shipperMobile = mBinding.etShipperMobile.editText?.text.toString().trim()
                val shipperEmail = mBinding.etShipperEmail.editText?.text.toString().trim()
                model.shipperKYC.apply {
                    // isActualShipper is the inverse of the OBAS argument. The email is stored
                    // even when it is empty for bookings that are not online.
                    isActualShipper = !isOBAS
                    this.shipperName = shipperName
                    this.shipperPhoneNumber = shipperMobile
                    this.shipperEmail = shipperEmail
                }
                riderActivity.switchFragment(
                    riderActivity.supportFragmentManager,
                    ShipperOTPValidateFragment.newInstance(),
                    getString(R.string.fragment_shipper_otp_validate),
                    "ADD"
                )
            }
        }
    }

    private fun handleArguments() {
        // Missing arguments read as false, and a missing reference number reads as null.
        isOBAS = arguments?.getBoolean(ARG_OBAS) == true
        isOnlineBooking = arguments?.getBoolean(ARG_FROB) == true
        intCnRefNo = arguments?.getString(ARG_INT_REF_NO)
        if (isOBAS) mBinding.etShipperName.setHint(
            getString(
                R.string.obas_name
            )
        )
    }

    /**
     * Checks run in the order name, mobile, email. Each failure puts an error on its field and
     * returns false at once, so later fields are not checked.
     */
    private fun isShipperDetailValid(): Boolean {
        /* Validation of shipper Name */
        if (!mBinding.etShipperName.validate(
                getString(R.string.enter_shipper_name)
            ) { it.isNotEmpty() }) return false
        // Names shorter than three characters fail, e.g. "Al". The count uses the untrimmed text.
        if (mBinding.etShipperName.editText?.text.toString().length < 3) {
            mBinding.etShipperName.error = getString(R.string.enter_valid_shipper_name)
            return false
        }
        /* Validation of shipper mobile number */
        if (!mBinding.etShipperMobile.validate(
                getString(R.string.enter_shipper_mobile)
            ) { it.isNotEmpty() }) return false
        // The trimmed number must satisfy FormValidator.isValidConsigneePhoneNumber. Here the
        // error is set on the inner EditText rather than on the layout.
        if (!FormValidator.isValidConsigneePhoneNumber(
                mBinding.etShipperMobile.editText?.text.toString().trim()
            )
        ) {
            mBinding.etShipperMobile.editText?.error =
                getString(R.string.enter_valid_mobile_no)
            return false
        }
        val shipperEmail = mBinding.etShipperEmail.editText?.text.toString().trim()

        // check condition for whether not online bookings, allow not entering the email address
        if (isOnlineBooking) {
            // For online bookings, both an empty email and one that does not match
            // Patterns.EMAIL_ADDRESS fail. For other bookings the email is not checked at all.
            if (TextUtils.isEmpty(shipperEmail) || !Patterns.EMAIL_ADDRESS.matcher(shipperEmail)
                    .matches()
            ) {
                mBinding.etShipperEmail.editText?.error = getString(R.string.enter_valid_email)
                return false
            }
        }
        return true
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.shipper_details)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * While visible, back removes this fragment and returns its TAG. Otherwise the base class
     * decides.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            return TAG
        }
        return super.onBackPressed()
    }

    companion object {
        /**
         * These bundle keys are written by newInstance and read back by handleArguments.
         */
        const val ARG_FROB = "ARG_FROB"
        const val ARG_OBAS = "ARG_OBAS"
        const val ARG_INT_REF_NO = "ARG_INT_REF_NO"
        val TAG: String = CaptureShipperDetailFragment::class.java.simpleName

        /**
         * Creates a new instance of
         * [CaptureShipperDetailFragment].
         */
        fun newInstance(
            isFROB: Boolean,
            isOBAS: Boolean,
            intRefNo: String?
        ): CaptureShipperDetailFragment {
            val fragment = CaptureShipperDetailFragment()
            val args = bundleOf(
                ARG_FROB to isFROB,
                ARG_OBAS to isOBAS,
                ARG_INT_REF_NO to intRefNo
            )
            fragment.arguments = args
            return fragment
        }
    }
}
