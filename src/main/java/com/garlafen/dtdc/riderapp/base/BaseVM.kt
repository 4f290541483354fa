package com.garlafen.dtdc.riderapp.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent
import com.garlafen.dtdc.riderapp.models.AppUpdate
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import retrofit2.Response

/**
 * Base for view models that publish UI state, loading, errors, logout and duty changes as
 * LiveData.
 */
open class BaseVM : ViewModel() {
    open fun handleOnEndTrip() {

    }

    /**
     * Codes 999, 998 and 408 match the synthetic codes built by executeAndGetApiResponse. 997 has
     * no branch and ends in the generic "Server->" message.
     */
    fun handleNetworkError(networkError: Error?) {
        when (networkError?.statusCode) {
            Const.NO_INTERNET_ERROR -> _error.postValue("No internet connection")
            Const.JSON_PARSE_ERROR -> _error.postValue("Server-> Json parsing error")
            Const.TIMEOUT_ERROR -> _error.postValue("Server-> Timeout error")
            Const.AUTHORIZE_ERROR -> {
                try {
                    // Pending event files and transactions are deleted on IO without waiting, so
                    // the logout signal may be observed before deletion finishes.
                    deleteAllPendingSyncsUnauthorized()
                    _forceLogout.postValue(true)
                } catch (e: Exception) {
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }

            Const.APP_UPDATE_ERROR -> {
                // A 403 with any other reason posts nothing.
                if (networkError.reason.equals("FORCE_UPDATE", true)) {

                    val appUpdate = AppUpdate()
                    appUpdate.update_type = "FORCE_UPDATE"
                    appUpdate.message = networkError.message
                    appUpdate.link = networkError.app_link
                    appUpdate.app_link_side_load = networkError.app_link_side_load
                    appUpdate.latest_version_code= networkError.latest_version_code
                    appUpdate.isAllow_s3_update = networkError.isAllow_s3_update
                    appUpdate.min_supported_version_code = networkError.min_supported_version_code
                    val appSettingsEvent = AppSettingsEvent()
                    appSettingsEvent.showOptionalUpdate = true
                    appSettingsEvent.appUpdate = appUpdate
                    _appSetting.postValue(appSettingsEvent)

                } else if (networkError.reason.equals("WRONG_TIME", true)) {
                    _appWrongTime.postValue(networkError)
                }
            }

            else -> {
                // The no-trip check comes before the message checks, so that message never reaches
                // the error listener.
                if (networkError != null && networkError.message.equals("Worker has no trip assigned", true)) {
                    handleOnEndTrip()
                } else if (networkError?.message.equals("", true)) {
                    _error.postValue("Something went wrong, Please try again later!")
                } else if (networkError != null && networkError.statusCode == -1) {
                    _error.postValue("Server->${networkError.message}")
                } else {
                    _error.postValue("Server->${networkError?.statusCode} ${networkError?.message}")
                }
            }
        }
    }

    /**
     * A function that handle all the error and Success response of an API.
     * The receiver is the [Response] of the API call.
     * @param onSuccess - A [suspend] function call when an API hit success response
     * @param onError - A [suspend] function call when an API hit error response
     * @return - None
     */

    // call checkDuty function here to check current Duty status
    suspend fun <T> Response<T>.handleNetworkResponse(
        onError: (suspend (error: Error) -> Unit)? = null,
        onSuccess: suspend (response: Response<T>) -> Unit,
    ) {
        // Runs on every response, success or error, before either callback, so duty status from
        // the header is synced even when the call fails.
        checkDutyEnable(this)
        if (isSuccessful) {
            onSuccess(this)
        } else {
            // errorBody() can be read only once, so the raw body is not available to onError.
            val error = RetrofitErrorUtils.parseErrorResponse(
                code(), errorBody()?.string()
            )
            // With no onError, the parsed error is dropped and the caller sees nothing.
            onError?.invoke(error)
        }
    }

    /**
     * The same handling, for callers that pass the response as the first argument.
     */
    @JvmName("handleNetworkResponseOf")
    suspend fun <T> handleNetworkResponse(
        response: Response<T>,
        onError: (suspend (error: Error) -> Unit)? = null,
        onSuccess: suspend (response: Response<T>) -> Unit,
    ) = response.handleNetworkResponse(onError, onSuccess)

    /**
     * A function that take an [event] and [delayMillis] and post state on live data Ui thread
     * @param event - Sealed state class [UIState]
     * @param delayMillis - if require interval b/w state post.
     * @return - [Job]
     */
    fun postUIState(event: UIState, delayMillis: Long? = 0): Job =
        viewModelScope.launch(Dispatchers.Main) {
            // A null, zero or negative delay posts at once.
            delayMillis?.let { if(it>0) delay(it) }
            // Runs on Main, so setValue delivers now and does not merge with other pending posts.
            _viewState.value = event
        }


    /**
     * A function that take an [isLoader] and [delayMillis] and post state on live data Ui thread
     * @param delayMillis - if require interval b/w state post.
     * @return - [Job]
     */
    fun showLoader(isLoader: Boolean, delayMillis: Long? = 0): Job =
        viewModelScope.launch(Dispatchers.Main) {
            delayMillis?.let { if(it>0) delay(it) }
            _isLoading.value = isLoader
        }

    /**
     * Resolved lazily through Koin on first use, which is the first 401.
     */
    private val _dbHelper: DBHelper by inject(DBHelper::class.java)

    private fun deleteAllPendingSyncsUnauthorized() {
        viewModelScope.launch(Dispatchers.IO) {
            _dbHelper.deleteAllEventFiles()
            _dbHelper.deleteAllTransactions()
        }
    }

    /**
     * A function that take an [message] and [delayMillis] and post state on live data Ui thread
     * @param message - Message which we to show
     * @param delayMillis - if require interval b/w state post.
     * @return - [Job]
     */
    protected fun showError(message: String, delayMillis: Long? = 0): Job =
        viewModelScope.launch(Dispatchers.Main) {
            delayMillis?.let { if(it>0) delay(it) }
            _error.postValue(message)
        }

    private val _viewState = MutableLiveData<UIState>()
    val uiStateListener: LiveData<UIState> get() = _viewState

    private val _error = MutableLiveData<String>()
    val errorListener: LiveData<String> get() = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoadingListener: LiveData<Boolean> get() = _isLoading

    private val _appWrongTime = MutableLiveData<Error>()
    val appWrongTimeListener: LiveData<Error> get() = _appWrongTime

    private val _forceLogout = MutableLiveData<Boolean>()
    val forceLogoutListener: LiveData<Boolean> get() = _forceLogout

    protected val _logout = MutableLiveData<Boolean>()
    val logoutListener: LiveData<Boolean> get() = _logout

    private val _appSetting = MutableLiveData<AppSettingsEvent>()
    val appSettings  get() = _appSetting

    private val _dutyOnOff = MutableLiveData<Boolean>()
    val dutyOnOffListener: LiveData<Boolean> get() = _dutyOnOff

    /**
     * Acts only when the x-duty-status header disagrees with the stored SHIFT_ONLINE flag. A
     * missing header or a matching value changes nothing. Returns false only when an exception was
     * caught.
     */
    private fun checkDutyEnable(response: Response<*>): Boolean {
        try {
            val dutyStatusResponse = response.headers()["x-duty-status"]
            val dutyStatusCurrent = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean(
                "SHIFT_ONLINE", false
            )
            Log.d("hello", "current status :$dutyStatusCurrent from header : $dutyStatusResponse")
            if (dutyStatusResponse != null && dutyStatusCurrent && dutyStatusResponse.equals(
                    "false", ignoreCase = true
                )
            ) {
                // In the background, only a flag is stored and no duty change is posted, so the
                // switch waits until the flag is read later.
                if (RiderUtils.isAppIsInBackground(RiderApplication.context)) {
                    RiderUtils.getSharedPrefEditor(RiderApplication.context).putBoolean(
                        "API_RESPONSE_DUTY_SWITCH", true
                    ).apply()
                } else _dutyOnOff.postValue(false)
            } else if (!dutyStatusCurrent && dutyStatusResponse != null && dutyStatusResponse.equals(
                    "true", ignoreCase = true
                )
            ) {
                if (RiderUtils.isAppIsInBackground(RiderApplication.context)) {
                    RiderUtils.getSharedPrefEditor(RiderApplication.context).putBoolean(
                        "API_RESPONSE_DUTY_SWITCH", true
                    ).apply()
                } else _dutyOnOff.postValue(true)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            return false
        }
    }


}
