/*
 * Sends trip start and end requests carrying an odometer reading and location, then records the
 * trip's state in shared preferences and reports the outcome to the UI. Both public calls build a
 * request with getTripRequestModel, show the loader, run their use case on the IO dispatcher and
 * pass the result through handleNetworkResponse, ending in a ShowError state or in
 * handleTripResponse. On success the trip flags are written, a proof-photo record may be queued in
 * the database, and OnTripSuccess is posted. Server error bodies are parsed for a nested message
 * posted as OnTripError.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.TripStartRequestModel
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toDoubleOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ReadingDialogViewModel(
    private val startTripUseCase: StartTripUseCase,
    private val endTripUseCase: EndTripUseCase,
    private val localSharePrefs: SharedPreferences,
    private val dbHelper: DBHelper
) : BaseVM() {

    /**
     * Coordinates are copied only when both are non-zero, so a location such as lat 12.9 and lng
     * 0.0 is treated as missing. Because isSkipOdometer already implies useKmReading is false, the
     * reading ends up as "0" exactly when useKmReading is false. When "trip_id" is absent, the
     * empty string is sent.
     */
    private fun getTripRequestModel(
        isStartTrip: Boolean,
        cachedLocation: CachedLocation?,
        etReadingString: String
    ): TripStartRequestModel {
        val model = TripStartRequestModel()
        if (cachedLocation != null && cachedLocation.lat != 0.0 && cachedLocation.lng != 0.0) {
            model.lat = cachedLocation.lat
            model.lng = cachedLocation.lng
        }
        // The reading is sent (and stored) as zero when odometer reading is not used
        val reading = if (isSkipOdometer() || !useKmReading) "0" else etReadingString
        model.reading = reading.toDoubleOrDefault()
        if (isStartTrip) {
            // The start reading is saved before any request is sent, so it persists even when the
            // start call later fails.
            localSharePrefs.edit().putString("last_trip_start_reading", reading).apply()
        }
        model.trip_id = localSharePrefs.getString("trip_id", "")
        return model
    }
    /**
     * The isStartTrip argument only decides whether the reading is saved; the response is always
     * handled as a start.
     */
    fun postStartTrip(
        isStartTrip: Boolean,
        cachedLocation: CachedLocation?,
        etReadingString: String,
        urlString:String
    ){
        showLoader(true)
        val tripRequestModel = getTripRequestModel(isStartTrip, cachedLocation, etReadingString)
        // The loader is shown on the caller's thread, but every later showLoader and postUIState
        // call runs inside this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            startTripUseCase.invokeStartTrip(tripRequestModel).also {
                handleNetworkResponse(it,
                    {
                        showLoader(false)
                        // When the failure has no message, an empty string is posted instead.
                        postUIState(ReadingDialogState.ShowError(true, it.message ?: ""))
                    },
                    {
                        handleTripResponse(true,it,urlString,etReadingString)
                    }
                )
            }
        }
    }

    /**
     * Mirrors postStartTrip, except that the response is always handled as an end.
     */
    fun postEndTrip(
        isStartTrip: Boolean,
        cachedLocation: CachedLocation?,
        etReadingString: String,
        urlString:String
    ){
        showLoader(true)
        val tripRequestModel = getTripRequestModel(isStartTrip, cachedLocation, etReadingString)
        viewModelScope.launch(Dispatchers.IO) {
            endTripUseCase.invokeEndTrip(tripRequestModel).also {
                handleNetworkResponse(it,
                    {
                        showLoader(false)
                        postUIState(ReadingDialogState.ShowError(false, it.message ?: ""))
                    },
                    {
                        handleTripResponse(false,it,urlString,etReadingString)
                    }
                )
            }
        }
    }

    /**
     * There are three outcomes: a successful response with a body, an HTTP error, and a successful
     * response with a null body, which posts ShowError with no message. The loader is hidden after
     * whichever branch runs; if an exception escapes a branch, it is only reported, the loader
     * stays visible and no state is posted.
     */
    private fun handleTripResponse(isStartTrip:Boolean, tripResponse: Response<TripStartResponseModel>,urlString:String,etReadingString: String) {
        try {
            if (tripResponse.isSuccessful && tripResponse.body() != null) {
                val data = tripResponse.body()!!.data
                handleTripSuccess(isStartTrip,data,urlString, etReadingString)
            } else if (!tripResponse.isSuccessful) {
                handleTripError(isStartTrip, tripResponse.errorBody())
            } else {
                postUIState(ReadingDialogState.ShowError(isStartTrip, null))
            }
            showLoader(false)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun handleTripSuccess(isStartTrip:Boolean,data:String,urlString:String,etReadingString: String){
        // The response's data string is stored as the photo value and the entered reading as the
        // reference.
        if (!isSkipOdometer() && useImageProof ) {
            createS3Transaction(urlString,data,etReadingString)
        }
        // The two flags are always written as opposites, so after a success exactly one of them is
        // true.
        localSharePrefs.edit().putBoolean("is_trip_started", isStartTrip).apply()
        localSharePrefs.edit().putBoolean("is_trip_ended", !isStartTrip)
            .apply()
        if (isStartTrip) {
            localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
            localSharePrefs.edit().putString("trip_status","started").apply()
            postUIState(ReadingDialogState.OnTripSuccess(true))
        } else {
            localSharePrefs.edit().putString("trip_status","completed").apply()
            postUIState(ReadingDialogState.OnTripSuccess(false))
            // Re-attempt data is cleared only after a trip end succeeds.
            ReAttemptManager.deleteReAttemptData()
        }
    }

    /**
     * The error body is expected to hold an "error" string that is itself a JSON object with a
     * "message" field. A null body yields an empty string, which JSONObject rejects, so the catch
     * posts ShowError with no message.
     */
    private fun handleTripError(isStartTrip: Boolean,responseBody: ResponseBody?){
        try {
            // The "error" field holds another JSON document carrying the user message
            val errorMessage =
                JSONObject(responseBody?.string() ?: "")
                    .getString("error")
            val message = JSONObject(errorMessage).getString("message")
            // Compared ignoring case. The local flags are then set to the started state so they
            // agree with the server.
            if(message.equals("Trip is already started", true)){
                localSharePrefs.edit().putBoolean("is_trip_started", true)
                    .apply()
                localSharePrefs.edit().putBoolean("is_trip_ended", false)
                    .apply()
                localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
            }
            postUIState(ReadingDialogState.OnTripError(isStartTrip, message))
        } catch (ex: Exception) {
            ex.printStackTrace()
            postUIState(ReadingDialogState.ShowError(isStartTrip, null))
        }
    }

    private fun isSkipOdometer():Boolean{
        return !useKmReading && !useImageProof
    }
    /**
     * Read from preferences on every access, with a default of true when the key is absent;
     * useImageProof works the same way.
     */
    private val useKmReading: Boolean
        get() = localSharePrefs.getBoolean(
            "SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP",
            true
        )

    private val useImageProof: Boolean
        get() = localSharePrefs.getBoolean(
            "SHARED_PREF_USE_KM_IMAGE_PROOF",
            true
        )

    /**
     * The record is always typed "trip_start_reading", for ends as well as starts. Insert failures
     * are reported and do not interrupt the success flow.
     */
    private fun createS3Transaction(urlString: String,s3Photo: String, podReference: String){
        try{
            dbHelper.insertPODTransaction(urlString, s3Photo, "trip_start_reading", podReference)
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * In each state, startTrip tells the UI which action produced it.
     */
    sealed class ReadingDialogState : UIState {
        data class OnTripError(val startTrip: Boolean, val userMessage: String) : ReadingDialogState()
        data class OnTripSuccess(val startTrip: Boolean) : ReadingDialogState()
        data class ShowError(val startTrip: Boolean, val message: String?) : ReadingDialogState()
    }

}
