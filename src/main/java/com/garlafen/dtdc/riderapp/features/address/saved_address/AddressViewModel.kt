/*
 * Loads a client's saved addresses from the rider service into a one-shot live event, filters them
 * in memory, and adds new addresses by chaining a pincode lookup for city and state before posting
 * the address. It also submits an ad hoc consignment request and pushes the body, or null on
 * failure, to its own event. Each network method posts loading as true before enqueueing, and
 * every callback branch sets it back to false. Failures are reported as text through infoError.
 * Phone and address validation settings are read from shared preferences, with a fallback when the
 * validation JSON is missing or unreadable.
 */
package com.garlafen.dtdc.riderapp.features.address.saved_address

import android.app.Application
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseViewModel
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.models.Address
import com.garlafen.dtdc.riderapp.models.AddressObjectValidation
import com.garlafen.dtdc.riderapp.models.AdhocConsignmentDetail
import com.garlafen.dtdc.riderapp.models.CityStateModelResponse
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.SearchAddressResponse
import com.garlafen.dtdc.riderapp.models.SoftDataUploadResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressViewModel(val appContext: Application) : BaseViewModel(appContext) {
    val addressList: LiveData<List<Address>>
        get() = _addressList
    /**
     * Holds the last loaded list. searchAddress reads its current value, and addAddress appends to
     * it, so both depend on fetchAddresses having delivered first.
     */
    private val _addressList = SingleLiveEvent<List<Address>>()
    private val _newAddress = SingleLiveEvent<Address>()
    val newAddress: LiveData<Address> = _newAddress
    val _createAdhocConsignmentSoftDataUploadResponse = SingleLiveEvent<SoftDataUploadResponse>()
    val createAdhocConsignmentSoftDataUploadResponse: LiveData<SoftDataUploadResponse> =
        _createAdhocConsignmentSoftDataUploadResponse


    /**
     * Case-insensitive substring match over name, both address lines, pincode and phone, where a
     * null field never matches. For example, the query "560" matches pincode "560001". If no list
     * has been loaded yet, the result is empty.
     */
    fun searchAddress(query: String): List<Address> {
        return addressList.value?.filter { address ->
            address.name?.contains(query, ignoreCase = true) == true
                    || address.addressLine1?.contains(query, ignoreCase = true) == true
                    || address.addressLine2?.contains(query, ignoreCase = true) == true
                    || address.pincode?.contains(query, ignoreCase = true) == true
                    || address.phone?.contains(query, ignoreCase = true) == true
        } ?: emptyList()
    }


    /**
     * Sends an empty string as the last search argument. The list is replaced only when status is
     * exactly "OK", which is case-sensitive. On any other status, or on failure, the previous list
     * stays as it was.
     */
    fun fetchAddresses(addressType: String, clientId: String) {
        val responseLiveData = RiderApplication.riderService.searchAddressForClient(
            HeaderGenerator.createHeaderMap(appContext), clientId, addressType, ""
        )
        loading.postValue(true)
        responseLiveData.enqueue(object : Callback<SearchAddressResponse> {
            override fun onResponse(
                call: Call<SearchAddressResponse>,
                response: Response<SearchAddressResponse>
            ) {
                loading.postValue(false)
                val data = response.body()
                if (data?.status == "OK") {
                    // A body with status OK but null data becomes an empty list rather than null.
                    _addressList.value = data?.data ?: emptyList<Address>()
                }
            }

            override fun onFailure(call: Call<SearchAddressResponse>, t: Throwable) {
                loading.postValue(false)
            }
        })
    }

    /**
     * Runs two calls in sequence: the pincode lookup, then the post. The loading flag stays true
     * across both and is cleared in every ending branch.
     */
    fun addAddress(address: Address) {
        val cityStateLiveData = RiderApplication.riderService.getPopulatedCityAndState(
            HeaderGenerator.createHeaderMap(appContext), address.pincode
        )
        loading.postValue(true)
        cityStateLiveData.enqueue(object : Callback<CityStateModelResponse> {
            override fun onResponse(
                call: Call<CityStateModelResponse>,
                response: Response<CityStateModelResponse>
            ) {
                val data = response.body()
                // City and state are written into the caller's address object before the status
                // check. Missing values become blank strings, even when the lookup then fails.
                address.stateName = data?.data?.state ?: ""
                address.cityName = data?.data?.city ?: ""
                // The check is case-insensitive here, and a null body or status compares as false,
                // so it goes to the error branch.
                if (data?.status.equals("OK", ignoreCase = true)) {
                    val addressLiveData = RiderApplication.riderService.postAddressDetail(
                        HeaderGenerator.createHeaderMap(appContext), address
                    )
                    addressLiveData.enqueue(object : Callback<ResponseStatus> {
                        override fun onResponse(
                            call: Call<ResponseStatus>, response: Response<ResponseStatus>
                        ) {
                            loading.postValue(false)
                            val data = response.body()
                            if (data?.status == "OK") {
                                _newAddress.value = address
                                // Appends only to a list that is already loaded. If nothing was
                                // fetched, the list stays null.
                                _addressList.value = _addressList.value?.plus(address)
                            } else {
                                infoError.postValue("Error in uploading address")
                            }
                        }

                        override fun onFailure(call: Call<ResponseStatus>, t: Throwable) {
                            loading.postValue(false)
                            infoError.postValue("Error in uploading address")
                        }

                    })
                } else {
                    loading.postValue(false)
                    infoError.postValue("can not fetch city and state from pincode")
                }
            }

            override fun onFailure(call: Call<CityStateModelResponse>, t: Throwable) {
                loading.postValue(false)
                infoError.postValue(t.message.toString())
            }

        })
    }


    /**
     * Success requires both an HTTP success and isSuccess on the first data entry. A missing body,
     * null data or an empty list counts as failure. On failure, the first entry's message is
     * shown, which may be null, and null is pushed to the response event.
     */
    fun createAdHocConsignmentSoftDataUpload(adHocConsignmentDetailRequestBody: AdhocConsignmentDetail) {
        val responseLiveData = RiderApplication.riderService.createAdhocConsignmentCheckServiceability(
            HeaderGenerator.createHeaderMap(appContext),
            adHocConsignmentDetailRequestBody
        )
        loading.postValue(true)
        responseLiveData.enqueue(object : Callback<SoftDataUploadResponse> {
            override fun onResponse(call: Call<SoftDataUploadResponse>, response: Response<SoftDataUploadResponse>) {
                loading.value = false
                val message = response.body()?.data?.firstOrNull()?.message
                val isSuccess = response.body()?.data?.firstOrNull()?.isSuccess ?: false
                if (response.isSuccessful && isSuccess) {
                    response.body()?.let {
                        _createAdhocConsignmentSoftDataUploadResponse.value = it
                    }
                } else {
                    infoError.postValue(message)
                    _createAdhocConsignmentSoftDataUploadResponse.value = null
                }
            }

            override fun onFailure(call: Call<SoftDataUploadResponse>, t: Throwable) {
                loading.postValue(false)
                infoError.postValue("Error in createAdHocConsignmentCheckServiceability")
            }
        })
    }

    /**
     * Returns an empty string when no regex has been stored.
     */
    fun getPhoneRegexString(): String? {
        return RiderUtils.getSharedPrefs(getApplication<Application>())
            .getString("PHONE_REGEX", "")
    }

    /**
     * Parses the stored validation JSON with Gson. An empty or missing value, or any parse
     * exception (which is also reported as non-fatal), falls through to
     * AddressObjectValidation(100, 100).
     */
    fun getAddressValidationObject(): AddressObjectValidation {
        try {
            val addressValidationObjectString =
                RiderUtils.getSharedPrefs(getApplication<Application>())
                    .getString("address_obj_validation", "")
            if (!addressValidationObjectString.isNullOrEmpty()) {
                val objectType = object : TypeToken<AddressObjectValidation>() {}.type
                return Gson().fromJson(addressValidationObjectString, objectType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        return AddressObjectValidation(100, 100)
    }
}
