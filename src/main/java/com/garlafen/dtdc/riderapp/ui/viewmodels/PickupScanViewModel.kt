/*
 * Fetches a customer's valid pickup consignments page by page through the rider service and pairs
 * each consignment with its status in a map that grows across pages. While the server reports a
 * further page, the response handler requests the next one with the last sorted reference number,
 * so the pages form a chain of calls. After the last page, the map is saved as a string in shared
 * preferences and success is posted once. Errors go to infoError. A saved address validation
 * object is also read back from preferences.
 */
package com.garlafen.dtdc.riderapp.ui.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseViewModel
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.models.AddressObjectValidation
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupScanViewModel(val appContext: Application) : BaseViewModel(appContext) {

    /**
     * These lists and the map build up across pages and are cleared after the final page is
     * stored or when a new first-page fetch starts.
     */
    private val referenceNumbersList = mutableListOf<String>()
    private val statusReferenceNumbersList = mutableListOf<String>()
    private val mConsignmentStatusMap = HashMap<String, String>()
    /**
     * Fires true once, after the last page is stored. Nothing here posts false; failures go to
     * infoError instead.
     */
    private val _pickSuccessStatus = SingleLiveEvent<Boolean>()

    val pickSuccessStatus: LiveData<Boolean> = _pickSuccessStatus

    fun callGetValidPickupConsignmentsApi(
        customerId: String,
        fetchNext: Boolean = false,
        lastSortedRefNumber: String? = null,
        isB2C: Boolean = false,
        isManualPickup: Boolean
    ) {
        loading.postValue(true)
        // Only a first-page fetch clears earlier results, so later pages in the same chain add to
        // what is already collected. It also drops anything left by a chain that stopped midway.
        if (!fetchNext) {
            mConsignmentStatusMap.clear()
            statusReferenceNumbersList.clear()
            referenceNumbersList.clear()
        }
        RiderApplication.riderService
            .fetchValidPickupConsignments(
                HeaderGenerator.createHeaderMap(appContext),
                ValidPickupCnsRequest(
                    customerId,
                    fetchNext,
                    lastSortedRefNumber,
                    isB2C,
                    isManualPickup
                )
            )
            .enqueue(object : Callback<ValidPickupCnsResponse> {
                override fun onResponse(
                    call: Call<ValidPickupCnsResponse>,
                    response: Response<ValidPickupCnsResponse>
                ) {
                    loading.postValue(false)
                    // A null body, as Retrofit gives for a non-2xx reply, ends the chain with an
                    // error and without storing anything or posting success.
                    if (response.body() == null) infoError.postValue(response.message())
                    // This is called even when the body is null. The handler then does nothing, so
                    // the chain stops there.
                    handleValidPickupResponse(
                        response.body(),
                        customerId,
                        isB2C,
                        isManualPickup
                    )
                }

                // A transport failure ends the chain without posting success. The pages gathered
                // so far stay until the next first-page fetch clears them.
                override fun onFailure(call: Call<ValidPickupCnsResponse>, t: Throwable) {
                    loading.postValue(false)
                    infoError.postValue(t.localizedMessage)
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(t)
                    t.printStackTrace()
                }

            })
    }

    private fun handleValidPickupResponse(
        validPickupCnsResponse: ValidPickupCnsResponse?,
        customerId: String,
        isB2C: Boolean,
        isManualPickup: Boolean
    ) {
        validPickupCnsResponse?.let { response ->
            if (response.consignments != null) {

                referenceNumbersList.addAll(response.consignments)
                statusReferenceNumbersList.addAll(response.status)
                val referenceNumbersListLen = referenceNumbersList.size
                // The whole accumulated list is walked on every page, pairing consignments and
                // statuses by position. Page one [A, B] with statuses [x, y], then page two [C]
                // with [z], gives A→x, B→y, C→z. A repeated consignment keeps its latest status.
                for (i in 0 until referenceNumbersListLen) {
                    val consignment = referenceNumbersList[i]
                    mConsignmentStatusMap[consignment] = statusReferenceNumbersList[i]
                }
            }
            if (response.isNextPresent) {
                // Keep fetching pages until the server reports no further page
                callGetValidPickupConsignmentsApi(
                    customerId,
                    true,
                    response.lastSortedRefNo,
                    isB2C,
                    isManualPickup
                )
            } else {
                // The map is stored before success is posted, and apply updates the in-memory
                // preferences at once. So an observer that reads the key after the event finds the
                // full map.
                storeReferenceNumberList()
                _pickSuccessStatus.postValue(true)
            }
        }
    }


    private fun storeReferenceNumberList() {
        // The map becomes a string before the clears below run; clearing first would save an empty
        // map.
        RiderUtils.getSharedPrefEditor(appContext).putString(
            "REFERENCE_NUMBER_LIST",
            RiderUtils.convertObjToString(mConsignmentStatusMap)
        ).apply()
        mConsignmentStatusMap.clear()
        statusReferenceNumbersList.clear()
        referenceNumbersList.clear()
    }

    /**
     * Parses the saved JSON. An empty or missing entry, or any exception while reading or parsing
     * (reported first), falls back to AddressObjectValidation(100, 100).
     */
    fun getAddressValidationObject(): AddressObjectValidation {
        try {
            val addressJson = RiderUtils.getSharedPrefs(getApplication())
                .getString("address_obj_validation", "")
            if (addressJson?.isNotEmpty() == true) {
                val type = object : TypeToken<AddressObjectValidation>() {}.type
                return Gson().fromJson(addressJson, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        return AddressObjectValidation(100, 100)
    }

}
