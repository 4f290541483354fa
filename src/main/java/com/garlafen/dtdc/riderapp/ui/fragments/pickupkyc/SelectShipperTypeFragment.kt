/*
 * Shows a shipper-type picker whose options come from a JSON list of IdName entries stored in
 * shared prefs under "kyc_shipper_type". On view creation it reads the first pickup task's
 * shipperKYC and flags OBAS when the shipper is not the actual shipper. Next maps the chosen name
 * back to its id, stores that id on the same shipperKYC object, and then adds
 * KYCVerificationFragment. Back removes this fragment while it is visible.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentShipperTypeBinding
import com.garlafen.dtdc.riderapp.models.IdName
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class SelectShipperTypeFragment : RiderFragment() {

    private lateinit var mBinding: FragmentShipperTypeBinding

    private lateinit var mShipperTypeList: List<IdName>
    /**
     * True when shipperKYC.isActualShipper is false; it controls whether tvActualShipperKyc is
     * shown and is read again by nothing else here.
     */
    private var isOBAS = false


    companion object{
        private const val TAG = "SelectShipperTypeFragment"

        fun getTAG() = TAG

        fun newInstance() = SelectShipperTypeFragment()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentShipperTypeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // get(0) throws if pickupTasks is present but empty; a null array or list just yields
        // null.
        val pickupKycDetails = bulkPickupArray?.pickupTasks?.get(0)
        val shipperKyc = pickupKycDetails?.shipperKYC
        // The !! throws when shipperKYC or its isActualShipper is null, so the first pickup task
        // must carry KYC data before this screen opens.
        isOBAS = !(shipperKyc?.isActualShipper!!)
        mBinding.tvActualShipperKyc.toggleVisibleGone(isOBAS)
        loadShipper()
        mBinding.btNext.setOnClickListener {
            val shipperName = mBinding.actvShipperType.text.toString()
            if (shipperName.isEmpty())
                showToast(getString(R.string.please_select_shipper))
            else {
                // Keeps its initial value when the list was never loaded or no name matches; with
                // duplicate names the last matching entry wins.
                var shipperKey = ""
                if(::mShipperTypeList.isInitialized) for(item in mShipperTypeList){
                    if(item.name == shipperName)
                        shipperKey = item.id
                }
                // The id is written before the next fragment is added, so it is already set when
                // that screen starts.
                shipperKyc.shipperType = shipperKey
                riderActivity.switchFragment(
                    riderActivity.supportFragmentManager,
                    KYCVerificationFragment.newInstance(false), getString(R.string.fragment_kyc_verification),
                    "ADD")
            }
        }
    }

    /**
     * load list shipper type on UI
     */
    private fun loadShipper() {
        val shipperData = RiderUtils.getSharedPrefs(context).getString("kyc_shipper_type","")
        // skip when nothing is stored, Gson yields null for empty input
        if(!shipperData.isNullOrEmpty()){
            // Stays uninitialized when the prefs value is missing or empty, which is why the click
            // handler checks isInitialized.
            mShipperTypeList = Gson().fromJson(shipperData, object : TypeToken<List<IdName>>(){}.type)
            val list: ArrayList<String> = arrayListOf()
            mShipperTypeList.forEach {
                list.add(it.name)
            }
            // Detaches any earlier adapter before attaching the one built from the freshly parsed
            // names.
            mBinding.actvShipperType.setAdapter(null)
            mBinding.actvShipperType.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_dropdown_item,list))
        }
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.select_shipper)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }
    override fun onBackPressed(): String {
        // Only a visible instance removes itself and reports its own TAG; otherwise the base class
        // decides.
        if(isVisible){
            removeSelf(activity as RiderActivity,this)
            return TAG
        }
        return super.onBackPressed()
    }

}
