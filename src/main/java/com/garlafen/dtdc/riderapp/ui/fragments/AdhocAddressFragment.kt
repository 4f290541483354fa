/*
 * Collects an ad hoc pickup address (two address lines and a pincode), checks it, copies it into
 * the first task of the bulk pickup array and then opens whatever screen the state machine picks
 * next. A Next click runs validatePinCode, then areAddressesValid, then updateAdhocPickupTask,
 * then loadNextScreen, and the chain stops at the first field that fails by setting that field's
 * error. The binding set in onCreateView and the view model set in onViewCreated are shared by
 * every later method, so both must exist before Next can be clicked.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentAdhocAddressBinding
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.ui.viewmodels.PickupScanViewModel
import com.garlafen.dtdc.riderapp.ui.viewmodels.factory.PickupViewModelFactory
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.StateMachine

class AdhocAddressFragment : RiderFragment() {
    private lateinit var mBinding: FragmentAdhocAddressBinding
    private lateinit var viewModel: PickupScanViewModel

    companion object {
        fun newInstance(): AdhocAddressFragment {
            return AdhocAddressFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = FragmentAdhocAddressBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.appToolbar.tvToolbarLabel.text = "Pickup Address"
        mBinding.appToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
        // Scoped to this fragment; it supplies the maximum lengths for both address lines.
        viewModel =
            ViewModelProvider(
                this,
                PickupViewModelFactory(riderApplication)
            ).get(PickupScanViewModel::class.java)

        mBinding.btNext.setOnClickListener {
            validatePinCode()
        }
    }

    /**
     * When the shared preference skip_pincode_validation is true, the pincode is not checked at
     * all. Otherwise only its length is checked, so "56001" fails and "abcdef" passes. Any
     * exception here or in the steps it calls is printed and reported to Crashlytics, and the
     * screen stays as it is.
     */
    private fun validatePinCode() {
        try {
            RiderUtils.hideSoftKeyboard(activity, mBinding.etCreatePickupAddressPincode)
            val skipValidation = RiderUtils.getSharedPrefs(activity)
                .getBoolean("skip_pincode_validation", false)
            if (skipValidation) {
                areAddressesValid()
            } else {
                if (mBinding.etCreatePickupAddressPincode.text.toString().length != 6) mBinding.tilPinCode.error =
                    getString(R.string.pickup_pincode_error) else {
                    areAddressesValid()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun areAddressesValid() {
        val (address1Count, address2Count) = viewModel.getAddressValidationObject()
        val address1Length: Int = mBinding.etCreatePickupAddressLine1.length()
        val address2Length: Int = mBinding.etCreatePickupAddressLine2.length()
        if (address1Length < 3 || address1Length > address1Count) {
            mBinding.tilAddress1.error = String.format(
                "Address line 1 should be  between %s to %s characters",
                3,
                address1Count
            )
        } else if (address2Length < 3 || address2Length > address2Count) {
            mBinding.tilAddress2.error = String.format(
                "Address line 2 should be  between %s to %s characters",
                3,
                address2Count
            )

        } else {
            updateAdhocPickupTask()
        }
    }

    /**
     * Copies each non-empty field into the first pickup task, and a field left empty keeps the
     * task's existing value.
     */
    private fun updateAdhocPickupTask() {
        val bulkPickupArray: BulkPickupArray? = getBulkPickupArray()
        val pickupTask: PickupTask? = bulkPickupArray?.pickupTasks?.get(0)
        val address1: String = mBinding.etCreatePickupAddressLine1.text.toString()
        if (address1.isNotEmpty() && pickupTask != null) pickupTask.location_address_line_1 =
            address1
        val address2: String = mBinding.etCreatePickupAddressLine2.text.toString()
        if (address2.isNotEmpty() && pickupTask != null) pickupTask.location_address_line_2 =
            address2

        val pincode: String = mBinding.etCreatePickupAddressPincode.text.toString()
        if (pincode.isNotEmpty() && pickupTask != null) pickupTask.location_pincode = pincode
        // Puts the task back at index 0 of the array returned by a second getBulkPickupArray call.
        getBulkPickupArray()?.pickupTasks?.set(0, pickupTask)
        loadNextScreen()
    }

    /**
     * Asks the state machine for the screen after PICKUP_ADHOC_ADDRESS with status
     * SELF_ADDED_PICKEDUP, then hands it to the base class overload to load.
     */
    private fun loadNextScreen() {
        loadNextScreen(
            StateMachine.nextScreenToLoad(
                Screens.PICKUP_ADHOC_ADDRESS,
                Status.SELF_ADDED_PICKEDUP,
                deliveryProcessValues,
                false,
                null
            )
        )
    }

    /**
     * The toolbar back arrow also comes here. While the fragment is visible, it removes itself and
     * returns its own name string, and otherwise the base class handles the press.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            removeSelf(riderActivity, this)
            getString(R.string.fragment_adhoc_address)
        } else super.onBackPressed()
    }

}
