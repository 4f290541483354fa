/*
 * Shows the shipper's name and phone, taken from the pickup location of the first consignment in
 * the first pickup task, and passes each value to setTextOrGone. Next adds
 * SelectShipperTypeFragment on top through riderActivity. Back removes this fragment and reports
 * KYCVerificationFragment's TAG instead of its own.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentShipperDetailBinding
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.setTextOrGone

class ShipperDetailFragment : RiderFragment() {

    private lateinit var mBinding: FragmentShipperDetailBinding

    companion object{
        private const val TAG = "ShipperDetailFragment"
        fun getTAG() = TAG

        fun newInstance() = ShipperDetailFragment()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentShipperDetailBinding.inflate(inflater,container,false)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        val pickupKycDetails = bulkPickupArray?.pickupTasks?.get(0)
        // Safe calls turn a missing task, consignment or location into null, but get(0) still
        // throws on a non-null empty list.
        mBinding.tvShipperName.setTextOrGone(pickupKycDetails?.consignments?.get(0)?.pickuplocation?.name)
        mBinding.tvShipperPhone.setTextOrGone(pickupKycDetails?.consignments?.get(0)?.pickuplocation?.phone)

        mBinding.btNext.setOnClickListener {
            riderActivity.switchFragment(
                riderActivity.supportFragmentManager,
                SelectShipperTypeFragment.newInstance(), getString(R.string.fragment_select_shipper_type_validate),
                "ADD")
        }

    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.shipper_details)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }
    override fun onBackPressed(): String {
        if(isVisible){
            removeSelf(activity as RiderActivity,this)
            // Returns the KYC verification tag, not this fragment's, so callers see that name
            // after it is removed.
            return KYCVerificationFragment.TAG
        }
        return super.onBackPressed()
    }

}
