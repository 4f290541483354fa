/*
 * Collects a new address (name, two address lines, pincode and phone), checks it, and submits it
 * through the activity-scoped AddressViewModel. The address kind arrives in the argument bundle
 * built by newInstance and only picks the toolbar title. The client id comes from the first bulk
 * pickup task. Pressing Next runs the field checks in screen order and stops at the first failure,
 * which marks and focuses that field. Only a full pass builds the Address and calls addAddress;
 * the view model's LiveData then drives the loader, shows error toasts and closes the screen once
 * a new address is published.
 */
package com.garlafen.dtdc.riderapp.features.address.add_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentAddAddressBinding
import com.garlafen.dtdc.riderapp.features.address.AddressTypes
import com.garlafen.dtdc.riderapp.features.address.saved_address.AddressViewModel
import com.garlafen.dtdc.riderapp.models.Address
import com.garlafen.dtdc.riderapp.models.AddressObjectValidation
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setErrorAndRequestFocus
import com.garlafen.dtdc.riderapp.validators.FormValidator

class AddAddressFragment : RiderFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentAddAddressBinding
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives this screen.
     */
    private val viewModel: AddressViewModel by activityViewModels()
    /**
     * Stays empty when no argument is given, which later selects the delivery title.
     */
    private var addressType = ""
    private var clientId = ""

    companion object {
        @JvmStatic
        val TAG: String = "AddAddressFragment"

        private const val ARG_ADDRESS_TYPE = "arg_address_type"

        @JvmStatic
        fun newInstance(address_type: String): AddAddressFragment {
            val fragment = AddAddressFragment()
            val args = Bundle()
            args.putString(ARG_ADDRESS_TYPE, address_type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the empty default.
            addressType = it.getString(ARG_ADDRESS_TYPE, "")
        }
        // Only the first pickup task's customer is used; a null anywhere along the chain leaves
        // the id empty.
        clientId = getBulkPickupArray()?.pickupTasks?.get(0)?.customer_id ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initListeners()
        initObservers()
    }

    private fun initObservers() {
        // A non-null address means the add succeeded, so the screen closes itself.
        viewModel.newAddress.observe(viewLifecycleOwner) { newAddress ->
            newAddress?.let {
                onBackPressed()
            }
        }
        viewModel.infoError.observe(viewLifecycleOwner) {
            it?.let { showToast(it) }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            it?.let {
                // The loader is attached to the hosting activity, not to this view.
                if (it) RiderUtils.showLoader(activity) else RiderUtils.removeLoader(activity)
            }
        }
    }

    private fun initListeners() {
        binding.btnNext.setOnClickListener {
            // Nothing is built or sent unless every check passes.
            if (isFormValid()) {
                val address = Address()
                address.name = binding.edtName.text.toString().trim()
                address.addressLine1 = binding.edtAddLine1.text.toString().trim()
                address.addressLine2 = binding.edtAddLine2.text.toString().trim()
                address.pincode = binding.edtPincode.text.toString().trim()
                address.phone = binding.edtPhone.text.toString().trim()
                // May be empty when no pickup task was available in onCreate.
                address.clientId = clientId
                viewModel.addAddress(address)
            }
        }
    }

    /**
     * Checks run top to bottom and return at the first failure, so only one field shows an error
     * at a time. For example, an empty name stops here before the address lines are checked.
     */
    private fun isFormValid(): Boolean {
        val addressValidationObject: AddressObjectValidation = viewModel.getAddressValidationObject()
        if (!validateLengthAndSetError(binding.edtName, "Enter a valid name")) {
            return false
        }
        // The lower bound is fixed at 3 and the upper bound comes from the view model; with a max
        // of 50 the shown error reads "…between 3 to 50 characters".
        if (!validateAddressLengthAndSetError(
                binding.edtAddLine1,
                "Address line 1 should be  between %s to %s characters",
                3,
                addressValidationObject.maxLengthAddressLine1
            )
        ) {
            return false
        }
        if (!validateAddressLengthAndSetError(
                binding.edtAddLine2,
                "Address line 2 should be  between %s to %s characters",
                3,
                addressValidationObject.maxLengthAddressLine2
            )
        ) {
            return false
        }
        // Uses the same default length rule as the name, not a pincode-specific format.
        if (!validateLengthAndSetError(binding.edtPincode, "Enter a valid pincode")) {
            return false
        }
        if (!validatePhoneAndSetError(binding.edtPhone, "Enter a valid phone number")) {
            return false
        }
        return true
    }

    // Without a configured regex any phone number is accepted
    private fun validatePhoneAndSetError(edtPhone: EditText, error: String): Boolean {
        val phone = edtPhone.text.toString().trim()
        val phoneRegexString = viewModel.getPhoneRegexString()
        // matches requires the whole trimmed input to fit the pattern. With a pattern such as
        // \d{10}, "9876543210" passes but "+919876543210" fails.
        if (phoneRegexString.isNullOrEmpty() || Regex(phoneRegexString).matches(phone)) {
            return true
        } else {
            edtPhone.setErrorAndRequestFocus(error)
            return false
        }
    }

    private fun validateLengthAndSetError(target: EditText, error: String): Boolean {
        val text = target.text.toString().trim()
        if (!FormValidator.isValidLength(text)) {
            target.setErrorAndRequestFocus(error)
            return false
        }
        return true
    }

    private fun validateAddressLengthAndSetError(
        target: EditText, error: String, minLength: Int = 3, maxLength: Int = 100
    ): Boolean {
        val text = target.text.toString().trim()
        if (!FormValidator.isValidLength(text, minLength, maxLength)) {
            // Each %s in the message is replaced, in order, by the min and then the max.
            val errorMsg = String.format(error, minLength, maxLength)
            target.setErrorAndRequestFocus(errorMsg)
            return false
        }
        return true
    }

    private fun initializeToolbar() {
        try {
            val toolbarTitle = binding.appToolbar.toolbar.findViewById<TextView>(R.id.tv_toolbar_label)
            val btnBack = binding.appToolbar.toolbar.findViewById<LinearLayout>(R.id.iv_toolbar_back)
            // Compared ignoring case, so "pickup" also matches. Any other value, including empty,
            // gets the delivery title.
            if (addressType.equals(AddressTypes.PICKUP.value, true))
                toolbarTitle.text = resources.getString(R.string.saved_pickup_address)
            else
                toolbarTitle.text = resources.getString(R.string.saved_delivery_address)
            btnBack.visibility = View.VISIBLE
            btnBack.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onBackPressed(): String {
        // While visible, this fragment removes itself and returns its TAG; otherwise the base
        // class handles the back press.
        return if (this.isVisible) {
            removeSelf(riderActivity, this)
            TAG
        } else {
            super.onBackPressed()
        }
    }
}
