/*
 * Defines the contract a host implements for screen navigation, fragment removal, orientation
 * switches and back handling, and for holding the three nullable bulk arrays shared between
 * screens; the activity and fragment parameters are nullable, so implementations can receive null
 * values.
 */
package com.garlafen.dtdc.riderapp.interfaces

import android.os.Bundle
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment

interface RiderFragmentInterface {

    var bulkResetPickupArray: BulkPickupArray?
    var bulkArrivedPickupArray: BulkPickupArray?
    var bulkDeliveryArray: BulkArray?


    fun loadNextScreen(nextScreenToLoad: Screens)
    fun loadNextScreen(nextScreenToLoad: Screens, bundle: Bundle?)

    fun removeSelf(activity: RiderActivity?, fragment: RiderFragment?)

    fun switchToLandscape(activity: RiderActivity?)
    fun switchToPortrait(activity: RiderActivity?)

    fun onBackPressed(): String

    fun popFragmentBackStackImmediate(activity: RiderActivity?)

    fun setBulkPickupArray(bulkPickupArray : BulkPickupArray){}

    fun createDeliveryProcessValues(deliveryProcessValueList:List<DeliveryProcessValue>){

    }
    /**
     * Returns an empty list by default, and createDeliveryProcessValues does nothing by default,
     * so stored values only come back if an implementer overrides both.
     */
    fun getDeliveryProcessValues() : List<DeliveryProcessValue>{
        return listOf();
    }

}
