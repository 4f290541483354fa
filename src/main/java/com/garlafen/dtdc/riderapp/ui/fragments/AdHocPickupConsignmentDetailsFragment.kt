/*
 * Shows and edits one consignment of an ad hoc pickup task, then hands off to delivery address
 * selection. The arguments give a pincode, an image path and a list position, and the task and the
 * consignment at that position are resolved lazily. initViews wires the spinners, the radio group
 * and the listeners, and setData then fills the form, locking it when the consignment came from
 * the server. Risk surcharge choices follow bands of the declared value, and commodities come from
 * network calls, with the category picker's result arriving as an EventBus event while the
 * fragment is started. On the address button the validated form is written into the same
 * consignment object, which is stored back in the task before SavedAddressFragment opens.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import kotlin.math.ceil
import androidx.fragment.app.setFragmentResult

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentAdHocPickupConsignmentDetailsBinding
import com.garlafen.dtdc.riderapp.events.DismissDialogEvent
import com.garlafen.dtdc.riderapp.features.address.AddressTypes
import com.garlafen.dtdc.riderapp.features.address.saved_address.SavedAddressFragment
import com.garlafen.dtdc.riderapp.models.BookingServiceType
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponse
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponseData
import com.garlafen.dtdc.riderapp.models.CommodityModel
import com.garlafen.dtdc.riderapp.models.CommodityResponse
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PinCodeCategoryResponse
import com.garlafen.dtdc.riderapp.models.RiskSurchargeOption
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.ui.dialogs.CategoryPickerWithSearchDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.getRiderAppSharedPref
import com.garlafen.dtdc.riderapp.utils.isConsigneeTypeB2c
import com.garlafen.dtdc.riderapp.utils.isEmptyOrEqualsNull
import com.garlafen.dtdc.riderapp.utils.afterTextChanged
import com.garlafen.dtdc.riderapp.utils.disableAllExcept
import com.garlafen.dtdc.riderapp.utils.getDoubleValue
import com.garlafen.dtdc.riderapp.utils.setHintAndToggleAstrix
import com.garlafen.dtdc.riderapp.utils.setTextAndToggleEdit
import com.garlafen.dtdc.riderapp.utils.toggleState
import com.garlafen.dtdc.riderapp.utils.toggleStateAndBackgroundColor
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.validate
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdHocPickupConsignmentDetailsFragment : RiderFragment() {
    companion object {
        const val ARG_PIN = "ARG_PIN"
        const val ARG_PHONE = "ARG_PHONE"
        const val ARG_IMAGE_PATH = "ARG_IMAGE_PATH"
        const val ARG_EDIT_POSITION = "ARG_EDIT_POSITION"
        /**
         * Puts the four arguments in a bundle under the keys above. onCreate reads them back with
         * the same keys, so a missing argument becomes an empty string or position 0.
         */
        @JvmStatic
        fun newInstance(
            pincode: String = "",
            phone: String = "",
            imagePath: String = "",
            editPosition: Int = 0
        ) =
            AdHocPickupConsignmentDetailsFragment().apply {
            arguments = bundleOf(ARG_PIN to pincode, ARG_PHONE to phone, ARG_IMAGE_PATH to imagePath, ARG_EDIT_POSITION to editPosition)
        }
    }

    /**
     * Names of the LTL pay basis entries from the app preferences. Spinner positions index into
     * this list, and setPaybasisAndToggleState looks saved names up in it.
     */
    private val ltlPayBasis: List<String> by lazy {
        getLtlPayBasisOptions()
    }

    /**
     * Computed once on first use from the task and the consignment's reference number, so later
     * changes to either do not refresh the spinner's options.
     */
    private val serviceTypeList by lazy {
        getServiceTypeOptions()
    }

    /**
     * Bands from shared preferences win. When they are absent, empty or fail to parse, the three
     * built-in bands further down are used.
     */
    private val riskSurchargeOptionList by lazy {
        getRiskSurchargeOptionListFromAppConfig() ?: getDefaultRiskSurchargeOptionList()
    }

    /**
     * The first task of bulkPickupArray. Every task flag read in this class goes through it, and a
     * null task makes those flags fall back to false.
     */
    private val pickupTask: PickupTask? by lazy {
        bulkPickupArray?.pickupTasks?.get(0)
    }

    /**
     * Resolved on first read using editPosition, which onCreate sets from the arguments, so it
     * must not be read before onCreate or it would use position 0. The form and the event handler
     * both edit this same object in place.
     */
    private val pickupConsignment by lazy {
        pickupTask?.consignments?.get(editPosition)
    }

    private lateinit var binding: FragmentAdHocPickupConsignmentDetailsBinding
    private lateinit var riskSurChargeSpinnerAdapter: ArrayAdapter<String>
    /**
     * Backing list of riskSurChargeSpinnerAdapter. It is cleared and refilled in place so the
     * adapter keeps seeing it, and index 0 always holds the hint text after a rebuild.
     */
    private var riskSurChargeSpinnerList: ArrayList<String> = arrayListOf()

    /**
     * Taken from the task in initViews. It decides whether the task's load type is locked and
     * whether an "others" commodity name is shown and checked.
     */
    private var isAdHocLabelPrintFlow: Boolean = false
    private var isDetailsFetchedFromServer: Boolean = false
    /**
     * True while NON-DOCUMENT is chosen, and recomputed whenever a real risk surcharge option is
     * picked in the spinner.
     */
    private var isRiskSurChargeApplicable: Boolean = false
    private var isWorkerLtl: Boolean = false
    private var useCategoryInCommodityData: Boolean = false

    private var selectedService: String = ""
    private var phone: String = ""
    private var pinCode: String = ""
    private var selectedPayBasis: String = ""
    private var selectedLoadType: String = ""
    private var imagePath: String = ""
    /**
     * Empty means no valid surcharge is chosen. Picking position 0, or a band change that drops
     * the chosen option, resets it to empty.
     */
    private var selectedRiskSurCharge = ""
    private var editPosition: Int = 0
    private lateinit var categoryPickerWithSearchDialog: CategoryPickerWithSearchDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pinCode = it.getString(ARG_PIN, "")
            phone = it.getString(ARG_PHONE, "")
            imagePath = it.getString(ARG_IMAGE_PATH, "")
            editPosition = it.getInt(ARG_EDIT_POSITION, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAdHocPickupConsignmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        riderActivity.switchToPortrait(riderActivity)
        initializeToolbar()

        // initViews must run before setData, because setData selects positions in spinners whose
        // adapters and listeners initViews sets up.
        initViews()
        setData(pickupConsignment)
    }

    private fun initViews() {
        initServiceTypeSpinner()
        initRiskSurChargeSpinner()
        // Keeps the load type, the surcharge flag and the surcharge group's visibility in step. A
        // cleared check (id -1) matches neither branch and changes nothing.
        binding.rgLoadType.setOnCheckedChangeListener { _, checkedId ->
            when {
                (checkedId == binding.rbDocument.id) -> {
                    toggleNonDocRiskSurChargeGroup(false)
                    isRiskSurChargeApplicable = false
                    selectedLoadType = "DOCUMENT"
                }
                (checkedId == binding.rbNonDocument.id) -> {
                    toggleNonDocRiskSurChargeGroup(true)
                    isRiskSurChargeApplicable = true
                    selectedLoadType = "NON-DOCUMENT"
                }
            }
        }
        // In the label print flow the task's load type is applied and locked. Otherwise DOCUMENT
        // is checked by default, which fires the listener above.
        isAdHocLabelPrintFlow = pickupTask?.isAdhocLabelPrint ?: false
        binding.tilPincode.toggleVisibleGone(!isAdHocLabelPrintFlow)
        if(isAdHocLabelPrintFlow) {
            setLoadTypeAndDisableEdit(pickupTask?.load_type ?: "", false)
        } else {
            binding.rgLoadType.check(binding.rbDocument.id)
        }
        // Runs after the pincode toggle above and sets the pincode field's visibility again from
        // the LTL flag, so in the end the field is shown only for LTL tasks.
        initViewsForLtlCustomer()
        binding.txtCommodity.setOnClickListener {
            downloadCommodityListAndShowDialog()
        }
        // Each edit to the declared value rebuilds the surcharge choices for its band. With the
        // built-in bands, "1234.2" becomes 1235 and offers three options, "75000" offers
        // CARRIER_RISK and OWNER_RISK, and "250000" leaves only OWNER_RISK.
        binding.edtDeclaredValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The declared value is read as a decimal and rounded up to a whole number. Empty
                // or unreadable text gives null and is treated as 0, which picks the lowest band.
                val declaredValue = binding.edtDeclaredValue.text.toString().trim().toDoubleOrNull()?.let { ceil(it).toInt() }
                updateRiskSurchargeSpinner(getRiskSurChargeTypeList(declaredValue ?: 0) ?: listOf())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnSelectAddress.setOnClickListener {
            // Hide keyboard on btn click and create pickup consignment object
            RiderUtils.hideKeyboard(riderActivity)
            // A server-fetched consignment is read-only, so the button just leaves the screen
            // without validating or writing anything back.
            if(pickupConsignment?.isDetailsFetchedFromServer == true) {
                onBackPressed()
            } else {
                if(isFormDataValid()) {
                    // The returned object is the same consignment held by pickupConsignment. It is
                    // put back into the task's list at the edited position, and the delivery
                    // address screen is opened with that position.
                    val pickupConsignmentFormData = getUpdatedPickupConsignmentWithFormData()
                    pickupTask?.consignments?.set(editPosition, pickupConsignmentFormData)
                    riderActivity.switchFragment(SavedAddressFragment.newInstance(AddressTypes.DELIVERY.value, editPosition),
                        getString(R.string.fragment_saved_address), "ADD"
                    )
                }
            }
        }
    }

    /**
     * For LTL tasks this shows the pay basis spinner and labels pieces as a count. It also drops
     * the required marker from the dimensions and the declared value, and forces NON-DOCUMENT over
     * the DOCUMENT default set earlier.
     */
    private fun initViewsForLtlCustomer() {
        initPayBasisSpinner()
        val isCustomerCodeLtl = pickupTask?.isCustomerCategoryLtl ?: false
        togglePayBasisViews(isCustomerCodeLtl)
        // Hint is cleared before the one for the customer category is set
        binding.tilPieces.hint = ""
        binding.tilPieces.hint = if (isCustomerCodeLtl) "No. of Pieces*" else "Pieces*"
        binding.tilPincode.toggleVisibleGone(isCustomerCodeLtl)
        binding.tilHeight.setHintAndToggleAstrix(getString(R.string.height_cm), !isCustomerCodeLtl)
        binding.tilLength.setHintAndToggleAstrix(getString(R.string.length_cm), !isCustomerCodeLtl)
        binding.tilWidth.setHintAndToggleAstrix(getString(R.string.width_cm), !isCustomerCodeLtl)
        binding.tilDeclaredValue.setHintAndToggleAstrix(getString(R.string.declared_value), !isCustomerCodeLtl)
        if (isCustomerCodeLtl) binding.rgLoadType.check(binding.rbNonDocument.id)
        // The pincode category field appears only when the global setting is on and the task is
        // LTL, the same condition checkPinCodeCategory uses.
        val isCheckPinCodeCategory = RiderUtils.isEnablePinCodeCategory()
        binding.tilPincodeCategory.toggleVisibleGone(isCheckPinCodeCategory && isCustomerCodeLtl)
    }

    private fun togglePayBasisViews(isCustomerCodeLtl: Boolean) {
        binding.phFieldPayBasis.toggleVisibleGone(isCustomerCodeLtl)
        binding.spiPayBasis.toggleVisibleGone(isCustomerCodeLtl)
    }

    private fun getLtlPayBasisOptions() = appSharedPrefManger.ltlPayBasis.map { it.name }

    private fun initPayBasisSpinner() {
        val hint = getString(R.string.spinner_hint_field_pay_basis)
        val adapter = HintAdapter(riderActivity, hint, ltlPayBasis)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        // The callback's position indexes ltlPayBasis directly to get the chosen name.
        val callback: HintSpinner.Callback<String> =
            HintSpinner.Callback { position, _ -> selectedPayBasis = ltlPayBasis[position] }
        HintSpinner(binding.spiPayBasis, adapter, callback).init()
    }

    override fun onStart() {
        super.onStart()
        // Register this class so that we can receive EventBus events
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Copies the form into the consignment in place and returns the same reference. With no
     * consignment every step is skipped and null is returned. A DOCUMENT load only sets the weight
     * to 1.0 and leaves the earlier dimensions, commodity and surcharge fields as they were.
     */
    private fun getUpdatedPickupConsignmentWithFormData(): PickupConsignment? {
        pickupConsignment?.service_type_id = selectedService
        pickupConsignment?.apply {
            // An existing delivery location is reused so that only its pincode changes. A new
            // Location is created only when none is set.
            deliverylocation = (deliverylocation ?: Location()).also { deliveryLocation ->
                deliveryLocation.pincode = binding.tilPincode.editText?.text?.toString().orEmpty()
            }
        }
        pickupConsignment?.apply {
            num_pieces = binding.tilPieces.editText?.text?.toString().orEmpty()
        }
        pickupConsignment?.customerReferenceNumber = binding.edtCustomerReferenceNumber.text.toString().trim()
        pickupConsignment?.load_type = selectedLoadType
        if (binding.rbDocument.isChecked) {
            pickupConsignment?.weight = 1.0
        } else {
            pickupConsignment?.commodity_name = binding.txtCommodity.text.toString().trim()
            pickupConsignment?.weight = binding.tilWeight.getDoubleValue()
            pickupConsignment?.height = binding.tilHeight.getDoubleValue()
            pickupConsignment?.length = binding.tilLength.getDoubleValue()
            pickupConsignment?.width = binding.tilWidth.getDoubleValue()
            pickupConsignment?.declared_value = binding.tilDeclaredValue.getDoubleValue()
            pickupConsignment?.commodity_name = binding.txtCommodity.text.toString().trim()
            pickupConsignment?.unlisted_commodity_name = binding.etOthers.text.toString().trim()
            pickupConsignment?.isIs_risk_surcharge_applicable = isRiskSurChargeApplicable
            // The surcharge type is written only while a surcharge applies, so any earlier value
            // stays otherwise.
            pickupConsignment?.let {
                if (isRiskSurChargeApplicable) {
                    it.risk_surcharge_type = selectedRiskSurCharge
                }
            }
        }
        // Pay basis is stored only for LTL tasks, matching the only case in which its spinner is
        // shown.
        if (pickupTask?.isCustomerCategoryLtl == true) {
            pickupConsignment?.payBasis = selectedPayBasis
        }
        pickupConsignment?.imagePath = imagePath
        return pickupConsignment
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which either shows a toast or
     * sets an error on the field through validate. The service type comes first, and an empty list
     * from getServiceTypeOptions leaves nothing to choose there.
     */
    private fun isFormDataValid(): Boolean {
        if (selectedService.isEmpty()) {
            showToast(R.string.err_select_service_type)
            return false
        }
        // The pincode is skipped only in the label print flow for non-LTL tasks. In every other
        // case it is required.
        val shouldValidatePincode = if (isAdHocLabelPrintFlow) (pickupTask?.isCustomerCategoryLtl ?: false) else true
        if (shouldValidatePincode) {
            if (!binding.tilPincode.validate("Please enter a pincode", { it.isNotEmpty() })) {
                return false
            }
        }
        // The message uses the current hint, so an LTL task reads "Please enter No. of Pieces*".
        if(!binding.tilPieces.validate("Please enter ${binding.tilPieces.hint}", { it.isNotEmpty() })) {
            return false
        }
        if (binding.rbNonDocument.isChecked) {
            val commodity = binding.txtCommodity.text.toString().trim()
            // Only the label print flow asks for an "others" commodity name, and "others" is
            // matched ignoring case.
            val isOthers = if (isAdHocLabelPrintFlow) commodity.equals("others", true) else false
            if (commodity.isEmpty()) {
                showToast("Please select commodity")
                return false
            }
            if (isOthers && !binding.tilOthers.validate("Please enter others commodity", { it.isNotEmpty() })) {
                return false
            }
            // isNonLtl is true only when the task exists and is not LTL, so a missing task takes
            // the first branch below, which needs only pay basis and weight. Non-LTL consignments
            // need the weight, every dimension, the declared value and, when a surcharge applies,
            // a surcharge choice.
            val isNonLtl = pickupTask?.isCustomerCategoryLtl == false
            if (!isNonLtl) {
                if (selectedPayBasis.isEmpty()) {
                    showToast("Please select pay basis")
                    return false
                }
                if (!binding.tilWeight.validate("Please enter weight", { it.isNotEmpty() })) {
                    return false
                }
            } else {
                if (!binding.tilWeight.validate("Please enter weight", { it.isNotEmpty() })) {
                    return false
                }
                if (!binding.tilHeight.validate("Please enter height", { it.isNotEmpty() })) {
                    return false
                }
                if (!binding.tilLength.validate("Please enter Length", { it.isNotEmpty() })) {
                    return false
                }
                if (!binding.tilWidth.validate("Please enter Width", { it.isNotEmpty() })) {
                    return false
                }
                if (!binding.tilDeclaredValue.validate("Please enter the declared value", { it.isNotEmpty() })) {
                    return false
                }
                if (isRiskSurChargeApplicable) {
                    if (selectedRiskSurCharge.isEmpty()) {
                        showToast("Please select a risk surcharge")
                        return false
                    }
                    // For example, a declared value of 200000 passes and 200000.5 fails.
                    // Unreadable text counts as 0 and passes.
                    if (selectedRiskSurCharge == "CARRIER_RISK") {
                        // For carrier risk surcharge consignment value cannot be greater than 200000
                        if (!binding.tilDeclaredValue.validate(
                                "No carrier risk for value above 200000",
                                { (it.toDoubleOrNull() ?: 0.0) <= 200000 }
                            )
                        ) return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Rebuilds the spinner as the hint followed by the band's options, so each option's spinner
     * position is one more than its index in the band list.
     */
    private fun updateRiskSurchargeSpinner(riskSurChargeTypeList: List<String>) {
        riskSurChargeSpinnerList.clear()
        riskSurChargeSpinnerList.add(0, "Select risk surcharge")
        riskSurChargeSpinnerList.addAll(riskSurChargeTypeList)
        riskSurChargeSpinnerAdapter.notifyDataSetChanged()
        // The earlier choice is kept only when the new band still offers it.
        val position = riskSurChargeSpinnerList.indexOf(selectedRiskSurCharge)
        // For example, CARRIER_RISK is chosen and the value is raised to 250000. The list becomes
        // the hint plus OWNER_RISK, indexOf gives -1, and the spinner goes back to the hint.
        if (selectedRiskSurCharge.isEmpty() || position == -1) {
            selectedRiskSurCharge = ""
            binding.spiRiskSurCharge.setSelection(0)
        } else {
            binding.spiRiskSurCharge.setSelection(position)
        }
    }

    /**
     * Returns the options of the first band in list order that contains the value, or null when
     * none does. Bands share their edge values, so with the built-in list 50000 falls in the first
     * band and 200000 in the second. The -1 band matches only above its start, because its closed
     * range is empty. A negative value matches no band, which leaves only the hint.
     */
    private fun getRiskSurChargeTypeList(declaredValue: Int): List<String>? {
        try {
            riskSurchargeOptionList.forEach {
                val isOpenEndRange = (it.value_end == -1) && declaredValue > it.value_start
                val isInCosedRangeInRange = declaredValue in it.value_start..it.value_end
                if (isOpenEndRange || isInCosedRangeInRange) {
                    return it.risk_options
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun downloadCommodityListAndShowDialog() {
        val sharedPrefs = RiderUtils.getSharedPrefs(riderActivity)
        val useCategoryInCommodityData = sharedPrefs.getBoolean("USE_CATEGORY_IN_COMMODITY_DATA", false)
        // A reference number starting with "N" is treated as international. That skips the
        // category dialog and is passed on to the plain list request.
        val isInternational = pickupConsignment?.reference_number?.startsWith("N") == true
        // The loader shown here is removed in both callbacks of whichever request follows.
        RiderUtils.showLoader(riderActivity)
        if(useCategoryInCommodityData && !isInternational) {
            fetchCategoryCommodity()
        } else {
            fetchCommodityList(useCategoryInCommodityData, isInternational)
        }
    }

    private fun fetchCategoryCommodity() {
        // LTL tasks ask for the "ltl" category, and all others send null.
        val category = if (pickupTask?.isCustomerCategoryLtl == true) "ltl" else null
        RiderApplication.riderService.getCategoryCommodityList(
            HeaderGenerator.createHeaderMap(context), true, false, category)
            .enqueue(object : Callback<CategoryCommodityResponse> {
                override fun onResponse(call: Call<CategoryCommodityResponse>, response: Response<CategoryCommodityResponse>) {
                    val res = response.body()
                    // A null body makes the null-safe status comparison false, so the non-null
                    // assertion is reached only with a body. A non-OK status just removes the
                    // loader, with no dialog or message.
                    if (res?.status.equals("OK", ignoreCase = true)) {
                        showCategoryDialog(res!!.data)
                    }
                    RiderUtils.removeLoader(riderActivity)
                }

                override fun onFailure(call: Call<CategoryCommodityResponse>, t: Throwable) {
                    showToast("Error while fetching commodity list from server")
                    RiderUtils.removeLoader(riderActivity)
                }
            })
    }

    private fun fetchCommodityList(useCategoryInCommodityData: Boolean, isInternational: Boolean) {
        RiderApplication.riderService.getCommodityList(
            HeaderGenerator.createHeaderMap(context), useCategoryInCommodityData, isInternational, null)
            .enqueue(object : Callback<CommodityResponse> {
                override fun onResponse(call: Call<CommodityResponse>, response: Response<CommodityResponse>) {
                    val res = response.body()
                    if (res?.status.equals("OK", ignoreCase = true)) {
                        showCommodityPickerDialog(res?.data)
                    }
                    RiderUtils.removeLoader(riderActivity)
                }

                override fun onFailure(call: Call<CommodityResponse>, t: Throwable) {
                    showToast("Error while fetching commodity list from server")
                    RiderUtils.removeLoader(riderActivity)
                }
            })
    }

    /**
     * Looks up the pincode's category and gates the address button on it. When the category is
     * found it is shown read-only and the button is enabled; when it is not found, the server's
     * error is shown and the button is disabled. A failed call also disables the button. A null
     * body removes the loader and leaves the button as it was.
     */
    private fun getPinCodeCategory(pinCode: String) {
        RiderUtils.showLoader(riderActivity)
        RiderApplication.riderService.getPinCodeCategory(
            HeaderGenerator.createHeaderMap(context), pinCode)
            .enqueue(object : Callback<PinCodeCategoryResponse> {
                override fun onResponse(call: Call<PinCodeCategoryResponse>, response: Response<PinCodeCategoryResponse>) {
                    val res = response.body()
                    RiderUtils.removeLoader(riderActivity)
                    res?.let {
                        val isPresent = it.isPresent
                        if (res.isPresent) {
                            binding.edtPincodeCategory.setTextAndToggleEdit(it.odaCategory, false)
                        } else showToast(it.error)
                        binding.btnSelectAddress.toggleStateAndBackgroundColor(isPresent)
                    }
                }

                override fun onFailure(call: Call<PinCodeCategoryResponse>, t: Throwable) {
                    RiderUtils.removeLoader(riderActivity)
                    showToast("Error while fetching pincode category from server")
                    binding.btnSelectAddress.toggleStateAndBackgroundColor(false)
                }
            })
    }

    /**
     * Lists the commodity names, with a missing name shown as empty text, in a searchable picker
     * tied to the commodity text view.
     */
    private fun showCommodityPickerDialog(commodityList: ArrayList<CommodityModel>?) {
        val list: List<String> = commodityList?.map {
            it.COMMODITY_NAME.orEmpty()
        } ?: listOf()
        val dialog = PickerWithSearchDialog(requireContext(), binding.txtCommodity, list, -1)
        // set title
        dialog.setTitle(getString(R.string.content_type))
        dialog.show()
        // On a pick, clears the old "others" text and shows that field only in the label print
        // flow when "others" is chosen.
        dialog.setListener { listPos: Int ->
            binding.etOthers.setText("")
            val selectedCommodity: String = list[listPos]
            val isOthers = selectedCommodity.equals("others", true)
            binding.tilOthers.toggleVisibleGone(isAdHocLabelPrintFlow && isOthers)
        }
    }

    private fun showCategoryDialog(categoryCommodityResponseDataArrayList: ArrayList<CategoryCommodityResponseData>) {
        categoryPickerWithSearchDialog = CategoryPickerWithSearchDialog(requireActivity(), categoryCommodityResponseDataArrayList)
        categoryPickerWithSearchDialog.show()
    }

    /**
     * Receives the category picker's result while registered between onStart and onStop. It
     * dismisses the picker, so it relies on showCategoryDialog having created it first. The
     * event's fields become the commodity name and id on the consignment.
     */
    @Subscribe
    fun onDismissDialogCall(dismissDialogEvent: DismissDialogEvent) {
        categoryPickerWithSearchDialog.dismiss()
        binding.etOthers.setText("")
        setCommodity(dismissDialogEvent.customer ?: "", "", true)
        pickupConsignment?.commodity_name = dismissDialogEvent.customer
        pickupConsignment?.commodityId = dismissDialogEvent.customerID
    }

    private fun toggleNonDocRiskSurChargeGroup(isVisible: Boolean) {
        binding.groupNonDocRiskSurcharge.toggleVisibleGone(isVisible)
    }

    /**
     * The callback stores the picked service in selectedService for validation and also writes it
     * directly on the consignment as service_type_id.
     */
    private fun initServiceTypeSpinner() {
        val hint = getString(R.string.spinner_hint_service_type)
        val adapter = HintAdapter(riderActivity, hint, serviceTypeList)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        val callback: HintSpinner.Callback<String> =
            HintSpinner.Callback { position, _ ->
                selectedService = serviceTypeList[position]
                pickupConsignment?.service_type_id = selectedService
            }
        HintSpinner(binding.spiServiceType, adapter, callback).init()
    }

    private fun initRiskSurChargeSpinner() {
        riskSurChargeSpinnerAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, riskSurChargeSpinnerList)
        riskSurChargeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spiRiskSurCharge.adapter = riskSurChargeSpinnerAdapter
        // Position 0 is the hint and clears the choice. Any other position stores that option and
        // recomputes from it whether a surcharge applies.
        binding.spiRiskSurCharge.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    showShortToast("Select valid risk surcharge")
                    selectedRiskSurCharge = ""
                } else {
                    selectedRiskSurCharge = riskSurChargeSpinnerList[position]
                    isRiskSurChargeApplicable = RiskSurCharges.isRiskChargeApplicable(selectedRiskSurCharge)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Picks a rule list by task kind, checking LTL first, then B2C, then the general list. It
     * returns the service types of the first rule whose pattern matches the whole reference
     * number, or an empty list when none matches.
     */
    private fun getServiceTypeOptions(): List<String> {
        val isLtl = pickupTask?.isCustomerCategoryLtl ?: false
        val isB2c = pickupTask?.isConsigneeTypeB2c() ?: false
        val bookingServiceTypeList = when {
            isLtl -> getLtlBookingServiceTypeList()
            isB2c -> getB2cBookingServiceTypeList()
            else -> getBookingServiceTypeRegexList()
        }
        bookingServiceTypeList.forEach {
            val regexPattern = Regex(it.regexPattern)
            val isPatternMatching = regexPattern.matches(pickupConsignment?.reference_number.orEmpty())
            if(isPatternMatching) return it.serviceTypeList
        }
        return listOf()
    }

    /**
     * Reads a JSON array of rules from shared preferences. An absent value becomes the empty
     * string, which JSONArray rejects, so the catch returns an empty list, as it does for any
     * parse error.
     */
    private fun getB2cBookingServiceTypeList(): List<BookingServiceType> = try {
        RiderUtils.getSharedPrefs(context).getString("B2C_BOOKING_SERVICE_TYPES", "").orEmpty()
            .let { RiderUtils.convertObjectToBookingRegexList(JSONArray(it)) }
    } catch (e: Exception) {
        e.printStackTrace()
        listOf()
    }

    private fun getLtlBookingServiceTypeList(): List<BookingServiceType> =
        RiderUtils.getAppSharedPrefManger(context).ltlBookingServiceType

    private fun getBookingServiceTypeRegexList(): List<BookingServiceType> = try {
        RiderUtils.getSharedPrefs(context)
            .getString("SHARED_PREF_BOOKING_REGEX_LIST", "").orEmpty()
            .let { RiderUtils.convertObjectToBookingRegexList(JSONArray(it)) }
    } catch (e: Exception) {
        e.printStackTrace()
        listOf()
    }

    /**
     * Fills every form field from the consignment, editable unless the consignment was fetched
     * from the server. For editable consignments it also sets up the pincode category check; for
     * server ones the button text changes to an acknowledgement.
     */
    private fun setData(consignment: PickupConsignment?) {
        // set consignment details
        isDetailsFetchedFromServer = consignment?.isDetailsFetchedFromServer ?: false
        var enableEditViews = !isDetailsFetchedFromServer
        if (enableEditViews) {
            checkPinCodeCategory()
        } else {
            binding.btnSelectAddress.text = getString(R.string.okay_btn)
        }
        // The spinner is matched against booking_service_type_id, while the form writes
        // service_type_id.
        setServiceTypeAndToggleState(consignment?.booking_service_type_id ?: "", enableEditViews)
        setPaybasisAndToggleState(consignment?.payBasis ?: "", enableEditViews)
        binding.txtReferenceNumber.text = consignment?.reference_number ?: ""
        binding.tilCustomerReferenceNumber.setTextAndToggleEdit(
            consignment?.customerReferenceNumber ?: "", enableEditViews)
        setPincodeAndToggleEdit(consignment?.destination_details?.pincode ?: "", enableEditViews)
        binding.tilPieces.setTextAndToggleEdit(consignment?.num_pieces ?: "", enableEditViews)
        setLoadTypeAndDisableEdit(consignment?.load_type ?: "", enableEditViews)
        val commodityName: String = consignment?.commodity_name.orEmpty()
        setCommodity(commodityName, consignment?.unlisted_commodity_name.orEmpty(), enableEditViews)
        binding.tilWeight.setTextAndToggleEdit(consignment?.weight.toString(), enableEditViews)
        binding.tilHeight.setTextAndToggleEdit(consignment?.height.toString(), enableEditViews)
        binding.tilLength.setTextAndToggleEdit(consignment?.length.toString(), enableEditViews)
        binding.tilWidth.setTextAndToggleEdit(consignment?.width.toString(), enableEditViews)
        binding.tilDeclaredValue.setTextAndToggleEdit(consignment?.declared_value.toString(), enableEditViews)
        // The surcharge list is filled only by updateRiskSurchargeSpinner, so this finds the saved
        // option only after that method has run for the current declared value.
        selectRiskSurcharge(consignment?.risk_surcharge_type ?: "", enableEditViews)

        // Read here and used in onBackPressed and to decide the address button's state below.
        isWorkerLtl = context?.getRiderAppSharedPref()?.getBoolean("IS_LTL_WORKER", false) == true
        // Details fetched from server are shown read-only
        if (isDetailsFetchedFromServer) {
            binding.spiServiceType.isEnabled = false
            binding.spiPayBasis.isEnabled = false
            binding.tilCustomerReferenceNumber.editText?.toggleState(false)
            binding.tilPincode.editText?.toggleState(false)
            binding.tilPincodeCategory.editText?.toggleState(false)
            binding.tilPieces.editText?.toggleState(false)
            binding.rgLoadType.disableAllExcept(binding.rgLoadType.checkedRadioButtonId)
            binding.txtCommodity.isEnabled = false
            binding.tilOthers.isEnabled = enableEditViews
            binding.tilWeight.editText?.toggleState(false)
            binding.tilHeight.editText?.toggleState(false)
            binding.tilLength.editText?.toggleState(false)
            binding.tilWidth.editText?.toggleState(false)
            binding.tilDeclaredValue.editText?.toggleState(false)
            binding.spiPayBasis.isEnabled = false
            binding.spiRiskSurCharge.isEnabled = false
            // For server-fetched consignments, the button stays usable only for workers not
            // flagged as LTL.
            binding.btnSelectAddress.toggleStateAndBackgroundColor(!isWorkerLtl)
        }
    }

    private fun checkPinCodeCategory() {
        val isCustomerCodeLtl = pickupTask?.isCustomerCategoryLtl ?: false
        val isCheckPinCodeCategory = RiderUtils.isEnablePinCodeCategory()
        if(isCheckPinCodeCategory && isCustomerCodeLtl) {
            binding.btnSelectAddress.toggleStateAndBackgroundColor(false)
            // Every text change at six or more characters sends a new lookup, so typing beyond six
            // characters repeats the request. The button stays disabled until a lookup finds the
            // category.
            binding.edtPincode.afterTextChanged { pincode ->
                if(pincode.length >= 6) {
                    getPinCodeCategory(pincode)
                }
            }
        }
    }

    /**
     * When the value is not in the list, the spinner keeps its current selection and enabled
     * state. The pay basis and risk surcharge helpers below behave the same way.
     */
    private fun setServiceTypeAndToggleState(selectedServiceType: String, isEnabledView: Boolean) {
        val position = serviceTypeList.indexOf(selectedServiceType)
        if (position != -1) {
            binding.spiServiceType.setSelection(position)
            binding.spiServiceType.isEnabled = isEnabledView
        }
    }

    private fun setPaybasisAndToggleState(selectedPayBasis: String, isEnabledView: Boolean) {
        val position = ltlPayBasis.indexOf(selectedPayBasis)
        if (position != -1) {
            binding.spiPayBasis.setSelection(position)
            binding.spiPayBasis.isEnabled = isEnabledView
        }
    }

    private fun setPincodeAndToggleEdit(pincodeFromConsignment: String, isDetailsFetchedFromServer: Boolean) {
        // A pincode passed in the arguments wins over the consignment's destination pincode.
        // setData passes its enable flag as the second argument.
        val pincode = if(!pinCode.isEmptyOrEqualsNull()) pinCode else pincodeFromConsignment
        binding.tilPincode.setTextAndToggleEdit(pincode, isDetailsFetchedFromServer)
    }

    /**
     * clearCheck before check matters because RadioGroup.check ignores an id that is already
     * checked. Clearing first makes the listener run and set the load type and surcharge state. An
     * empty or unknown load type leaves the group untouched.
     */
    private fun setLoadTypeAndDisableEdit(loadType: String, isEnabledView: Boolean) {
        if(loadType.isEmpty()) return
        if (loadType == "NON-DOCUMENT") {
            binding.rgLoadType.clearCheck()
            binding.rgLoadType.check(binding.rbNonDocument.id)
            if (!isEnabledView) binding.rgLoadType.disableAllExcept(binding.rbNonDocument.id)
        } else if (loadType == "DOCUMENT") {
            binding.rgLoadType.clearCheck()
            binding.rgLoadType.check(binding.rbDocument.id)
            if (!isEnabledView) binding.rgLoadType.disableAllExcept(binding.rbDocument.id)
        }
    }

    /**
     * The "others" field is shown only in the label print flow when the name is "others", ignoring
     * case.
     */
    private fun setCommodity(commodityName: String, others: String, isEnabledView: Boolean) {
        binding.txtCommodity.setText(commodityName)
        binding.txtCommodity.isEnabled = isEnabledView
        val isOthers = commodityName.equals("others", true)
        binding.tilOthers.toggleVisibleGone(isAdHocLabelPrintFlow && isOthers)
        binding.etOthers.setText(others)
    }

    private fun selectRiskSurcharge(riskSurcharge: String, isEnabledView: Boolean) {
        val position = riskSurChargeSpinnerList.indexOf(riskSurcharge)
        if (position != -1) {
            binding.spiRiskSurCharge.setSelection(position)
            binding.spiRiskSurCharge.isEnabled = isEnabledView
        }
    }

    /**
     * Unregisters so that events stop arriving once the fragment is stopped. The isRegistered
     * checks here and in onStart keep register and unregister paired across repeated start and
     * stop cycles.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Built-in bands of declared value: every option up to 50000, no NO_RISK up to 200000, and
     * only OWNER_RISK above that.
     */
    private fun getDefaultRiskSurchargeOptionList() = listOf(
        RiskSurchargeOption().apply {
            value_start = 0
            value_end = 50000
            risk_options = listOf("NO_RISK", "CARRIER_RISK", "OWNER_RISK")
        },
        RiskSurchargeOption().apply {
            value_start = 50000
            value_end = 200000
            risk_options = listOf("CARRIER_RISK", "OWNER_RISK")
        },
        RiskSurchargeOption().apply {
            value_start = 200000
            value_end = -1 // -1 means no upper bound
            risk_options = listOf("OWNER_RISK")
        }
    )

    /**
     * Returns null when the preference is missing or empty or parsing throws, so the lazy property
     * falls back to the built-in bands.
     */
    private fun getRiskSurchargeOptionListFromAppConfig(): List<RiskSurchargeOption>? {
        try {
            val optionsJson = RiderUtils.getSharedPrefs(riderActivity)
                .getString("risk_surcharge_options_list", "")
            if(!optionsJson.isNullOrEmpty()) {
                return RiderUtils.getRiskSurchargeOptionFromJson(optionsJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A failure to find the toolbar views is reported to Crashlytics as non-fatal instead of
     * ending the screen.
     */
    private fun initializeToolbar() {
        try {
            val backLayout = binding.appToolbar.toolbar.findViewById<LinearLayout>(R.id.iv_toolbar_back)
            val toolbarLabel: TextView = binding.appToolbar.toolbar.findViewById(R.id.tv_toolbar_label)
            toolbarLabel.text = "Consignment details"
            backLayout.visibility = View.VISIBLE
            backLayout.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * When an LTL worker leaves a consignment not fetched from the server, a fragment result on
     * "request_code_details" carries its reference number under "arg_cn_to_be_removed". A visible
     * fragment removes itself and returns its own stack name; otherwise the base class handles the
     * back press.
     */
    override fun onBackPressed(): String {
        var stackItemName = ""
        if(isWorkerLtl && !isDetailsFetchedFromServer) {
            setFragmentResult(
                "request_code_details",
                bundleOf("arg_cn_to_be_removed" to pickupConsignment?.reference_number.orEmpty())
            )
        }
        if (isVisible) {
            removeSelf(riderActivity, this)
            stackItemName = getString(R.string.fragment_adhoc_pickup_consignment_details)
        } else {
            stackItemName = super.onBackPressed()
        }
        return stackItemName
    }
}
