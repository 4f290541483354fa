/*
 * Lets the rider pick a saved address, either pickup or delivery, for the consignment at
 * editPosition of the first pickup task in the bulk pickup data. Addresses come from an
 * activity-scoped AddressViewModel; search text filters them, and the entry matching the
 * consignment's current address is preselected. pickupConsignment is the same object as the task's
 * list entry, so the address setters change the task directly. Confirming a pickup address writes
 * it to the consignment and the task, then opens the add-consignment screen. Confirming a delivery
 * address writes it, then soft-uploads a copy of the consignment; the response observer records
 * serviceability and decides whether to return to the scan screen.
 */
package com.garlafen.dtdc.riderapp.features.address.saved_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentSavedAddressBinding
import com.garlafen.dtdc.riderapp.features.address.AddressTypes
import com.garlafen.dtdc.riderapp.features.address.add_address.AddAddressFragment
import com.garlafen.dtdc.riderapp.models.Address
import com.garlafen.dtdc.riderapp.models.AdhocConsignmentDetail
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.google.gson.Gson

class SavedAddressFragment : RiderFragment() {

    private lateinit var binding: FragmentSavedAddressBinding
    /**
     * Compared exactly against AddressTypes.PICKUP.value and DELIVERY.value; with the empty
     * default, confirming does nothing and no address is preselected.
     */
    private var addressType = ""
    private var pickupTask: PickupTask? = null
    /**
     * Scoped to the activity, so the address list and upload response LiveData outlive this
     * fragment.
     */
    private val viewModel: AddressViewModel by activityViewModels()
    private var savedAddressesAdapter: SavedAddressesAdapter? = null

    private var pickupConsignment: PickupConsignment? = null
    /**
     * Index into pickupTask.consignments of the consignment being edited; 0 when the caller passes
     * none.
     */
    private var editPosition = 0

    /**
     * Counts failed serviceability responses while this fragment instance lives; the response
     * observer resets it to 0 once it passes 1.
     */
    private var unServiceableConsignmentCount = 0

    companion object {
        private const val ARG_ADDRESS_TYPE = "arg_address_type"
        private const val ARG_EDIT_POSITION = "arg_edit_position"

        @JvmStatic
        val TAG: String = "SavedAddressFragment"

        @JvmStatic
        fun newInstance(address_type: String, editPosition: Int = 0) =
            SavedAddressFragment().apply {
                arguments = bundleOf(
                    ARG_ADDRESS_TYPE to address_type,
                    ARG_EDIT_POSITION to editPosition
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addressType = it.getString(ARG_ADDRESS_TYPE, "")
            editPosition = it.getInt(ARG_EDIT_POSITION, 0)
        }
        // Only the first task is used; a non-null but empty pickupTasks list makes get(0) throw.
        pickupTask = getBulkPickupArray()?.pickupTasks?.get(0)
        // A task with no consignment list gets one blank consignment, so index 0 resolves; an
        // editPosition at or past the list size still throws.
        if (pickupTask?.consignments == null) pickupTask?.consignments = mutableListOf(
            PickupConsignment()
        )
        pickupConsignment = pickupTask?.consignments?.get(editPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initViews()
        setupListeners()
        initObservers()
        // Runs after initObservers, so the result reaches the list observer; with no task the
        // customer id sent is "".
        viewModel.fetchAddresses(addressType, pickupTask?.customer_id ?: "")
    }

    private fun setupListeners() {
        binding.btnAddNewAddress.setOnClickListener {
            moveToAddAddress()
        }

        binding.btnConfirmAddress.setOnClickListener {
            setPickupAddressAndMoveNext(addressType)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                RiderUtils.hideKeyboard(context)

                // Submit filters through the ViewModel, and an empty query restores the full list;
                // returning false keeps SearchView's default handling.
                if (query.isNotEmpty()) savedAddressesAdapter?.submitList(
                    viewModel.searchAddress(
                        query
                    )
                )
                else savedAddressesAdapter?.submitList(viewModel.addressList.value)
                return false
            }

            // Filters on every keystroke, and clearing the field shows the full list again.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isNotEmpty()) savedAddressesAdapter?.submitList(
                    viewModel.searchAddress(
                        newText
                    )
                )
                else savedAddressesAdapter?.submitList(viewModel.addressList.value)

                return false
            }
        })
    }

    private fun softDataUploadWithPinCodeServiceability() {
        // Builds a one-consignment request carrying the task's customer id as clientId.
        val adHocConsignmentDetail = AdhocConsignmentDetail()
        adHocConsignmentDetail.clientId = pickupTask?.customer_id ?: ""
        // The upload gets a copy, so its zero COD amount does not reach the task's consignment.
        Gson().run { fromJson(toJson(pickupConsignment ?: PickupConsignment()), PickupConsignment::class.java) }.apply {
            // The request holds only the copied consignment, stamped with the task's
            // customer_code.
            adHocConsignmentDetail.consignments = arrayListOf(this.apply {
                this.customer_code = pickupTask?.customer_code ?: ""
                this.cod_amount = 0.0
            })
        }
        viewModel.createAdHocConsignmentSoftDataUpload(adHocConsignmentDetail)
    }


    private fun setPickupAddressAndMoveNext(addressType: String) {
        if (isFormValid()) {
            // Not null here, because isFormValid returns true only when the adapter reports a
            // selection.
            val selectedAddress = getSelectedAddress()!!
            // A pickup choice navigates at once; a delivery choice navigates only later, from the
            // soft-upload response observer.
            if (addressType == AddressTypes.PICKUP.value) {
                setOriginAddress(selectedAddress)
                moveToPickupAddConsignment()
            } else if (addressType == AddressTypes.DELIVERY.value) {
                setDestinationAddress(selectedAddress)
                softDataUploadWithPinCodeServiceability()
            }
        }

    }


    private fun isFormValid(): Boolean {
        if (getSelectedAddress() == null) {
            showToast("Please select an address")
            return false
        }
        return true
    }

    private fun getSelectedAddress(): Address? = savedAddressesAdapter?.getSelectedAddress()

    private fun initObservers() {
        viewModel.addressList.observe(viewLifecycleOwner) {
            // A null or empty list shows the empty view and leaves the adapter's previous
            // contents.
            val isDataAvailable = !it.isNullOrEmpty()
            toggleListAndEmptyView(isDataAvailable)
            if (isDataAvailable) {
                // Preselects the saved address that matches the consignment's current address, or
                // index 0 when none matches.
                val index = getIndexIfAddressExists(it, pickupConsignment, addressType)
                savedAddressesAdapter?.submitList(it, index)
            }
        }

        viewModel.createAdhocConsignmentSoftDataUploadResponse.observe(viewLifecycleOwner) {

            // A null response clears the destination so an unverified address is not kept.
            if (it == null) setDestinationAddress(null)
            else if (it.data.size > 0) {
                // Only the first result is read, since the request carries a single consignment.
                val softDataUploadResponse = it.data[0]
                if (!softDataUploadResponse.isSuccess) {
                    pickupConsignment?.isServiceable = false
                    unServiceableConsignmentCount += 1
                    showToast(softDataUploadResponse.message)
                } else {
                    pickupConsignment?.isServiceable = true
                }

                // Writes the consignment back at editPosition of the task's list.
                pickupTask?.consignments?.set(editPosition, pickupConsignment)
                // Trace: the count starts at 0 and a failure makes it 1, so the rider goes back to
                // the scan screen. A second failure in the same instance makes it 2, resets it to
                // 0 and stays here, so another address can be picked. Successes leave the count
                // unchanged and go back.
                if (unServiceableConsignmentCount > 1) {
                    unServiceableConsignmentCount = 0
                } else {
                    moveBackToPickupScanConsignment()
                }
            } else {
                // A response with no results marks the consignment unserviceable and stays on this
                // screen.
                pickupConsignment?.isServiceable = false
            }

        }

        viewModel.infoError.observe(viewLifecycleOwner) {
            if (it != null) showToast(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // A null value matches neither branch, so the loader is left as it is.
            when (it) {
                true -> RiderUtils.showLoader(activity)
                false -> RiderUtils.removeLoader(activity)
            }
        }
    }

    private fun getIndexIfAddressExists(
        addressList: List<Address>,
        pickupConsignment: PickupConsignment?,
        addressType: String
    ): Int {
        val location = getConsignmentAddressOrNull(pickupConsignment, addressType)
        // Matches on name and both address lines; a null location compares each field with "", so
        // only an address with all three empty can match then.
        val foundAddress = addressList.find {
            it.name == location?.name ?: ""
                    && it.addressLine1 == location?.address_line_1 ?: ""
                    && it.addressLine2 == location?.address_line_2 ?: ""
        }

        // With no match the adapter is given 0 and the list is not scrolled.
        var index = 0
        if (foundAddress != null) {
            index = addressList.indexOf(foundAddress)
            binding.rvSavedAddresses.smoothScrollToPosition(index)
        }

        return index
    }

    private fun getConsignmentAddressOrNull(
        pickupConsignment: PickupConsignment?, addressType: String
    ): Location? {
        // Any other address type yields null, so no saved address is found to match.
        val location = when (addressType) {
            AddressTypes.PICKUP.value -> pickupConsignment?.origin_details
            AddressTypes.DELIVERY.value -> pickupConsignment?.destination_details
            else -> null
        }
        return location
    }

    private fun moveBackToPickupScanConsignment() {
        // Pops fragments until the scan-pickup-consignment tag is reached.
        riderActivity.removeAllFragmentsTillTarget(getString(R.string.fragment_scan_pickup_consignment_tag))
    }

    private fun toggleListAndEmptyView(isDataPresent: Boolean) {
        binding.rvSavedAddresses.toggleVisibleGone(isDataPresent)
        binding.txtEmptyView.toggleVisibleGone(!isDataPresent)
    }

    private fun initViews() {
        savedAddressesAdapter = SavedAddressesAdapter()
        binding.rvSavedAddresses.apply {
            setHasFixedSize(true)
            adapter = savedAddressesAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun moveToPickupAddConsignment() {
        // Removes this fragment first, so the add-consignment screen replaces the saved address
        // list.
        onBackPressed()
        riderActivity.switchFragment(
            PickupAddConsignmentFragment.newInstance(),
            PickupAddConsignmentFragment.TAG,
            "ADD"
        )
    }

    private fun setDestinationAddress(selectedAddress: Address?) {
        // Null clears the destination; otherwise a new Location is built, with each null field of
        // the address stored as "".
        if (selectedAddress == null) pickupConsignment?.destination_details = null else {
            pickupConsignment?.apply {
                this.destination_details = Location().apply {
                    id = selectedAddress.id ?: ""
                    address_line_1 = selectedAddress.addressLine1 ?: ""
                    address_line_2 = selectedAddress.addressLine2 ?: ""
                    pincode = selectedAddress.pincode ?: ""
                    state = selectedAddress.stateName ?: ""
                    city = selectedAddress.cityName ?: ""
                    phone = selectedAddress.phone ?: ""
                    name = selectedAddress.name ?: ""
                }
            }
        }
    }

    /**
     * Fills both the consignment's origin and the task's location fields; the task gets only the
     * two address lines, the city and the pincode.
     */
    private fun setOriginAddress(selectedAddress: Address) {
        // For consignment object
        pickupConsignment?.apply {
            this.origin_details = Location().apply {
                id = selectedAddress.id ?: ""
                address_line_1 = selectedAddress.addressLine1 ?: ""
                address_line_2 = selectedAddress.addressLine2 ?: ""
                pincode = selectedAddress.pincode ?: ""
                state = selectedAddress.stateName ?: ""
                city = selectedAddress.cityName ?: ""
                phone = selectedAddress.phone ?: ""
                name = selectedAddress.name ?: ""
            }
        }

        // For pickup task object
        pickupTask?.apply {
            this.location_address_line_1 = selectedAddress.addressLine1 ?: ""
            this.location_address_line_2 = selectedAddress.addressLine2 ?: ""
            this.location_city = selectedAddress.cityName ?: ""
            this.location_pincode = selectedAddress.pincode ?: ""
        }
    }

    private fun moveToAddAddress() {
        riderActivity.switchFragment(
            AddAddressFragment.newInstance(addressType),
            AddAddressFragment.TAG,
            "REPLACE"
        )
    }

    private fun initializeToolbar() {
        // Any failure finding or setting the toolbar views is printed and reported as non-fatal,
        // and the toolbar is left as inflated.
        try {
            val tvLabel =
                binding.appToolbar.toolbar.findViewById<TextView>(R.id.tv_toolbar_label)
            val btnBack =
                binding.appToolbar.toolbar.findViewById<LinearLayout>(R.id.iv_toolbar_back)

            // Case-insensitive, unlike the exact checks elsewhere; any type other than pickup gets
            // the delivery label.
            if (addressType.equals(AddressTypes.PICKUP.value, true)) tvLabel.text =
                resources.getString(
                    R.string.saved_pickup_address
                ) else tvLabel.text = resources.getString(R.string.saved_delivery_address)
            btnBack.visibility = View.VISIBLE

            btnBack.setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onBackPressed(): String {
        // While visible, this fragment removes itself and returns its own name string; otherwise
        // the base class handles back.
        return if (this.isVisible) {
            removeSelf(riderActivity, this)
            getString(R.string.fragment_saved_address)
        } else {
            super.onBackPressed()
        }
    }

}
