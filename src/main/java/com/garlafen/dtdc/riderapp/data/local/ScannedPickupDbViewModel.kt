/*
 * Runs ScannedPickupDbHelper reads and writes for scanned pickup consignments in coroutines on
 * viewModelScope, with each helper call moved to Dispatchers.Default. The write methods report
 * their outcome through a callback that gets null on success or the throwable on failure, after
 * sending that throwable to Crashlytics. The read method posts its result to a SingleLiveEvent
 * that is exposed as read-only LiveData.
 */
package com.garlafen.dtdc.riderapp.data.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelper
import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScannedPickupDbViewModel(
    private val scannedPickupDbHelper: ScannedPickupDbHelper,
) : ViewModel() {
    private val _scannedPickups = SingleLiveEvent<List<ScannedPickedUpConsignment>>()
    val scannedPickups: LiveData<List<ScannedPickedUpConsignment>>
        get() = _scannedPickups

    /**
     * The completion handler runs once the job ends: with null after normal completion, or with
     * the exception or CancellationException otherwise. Disposing the returned handle unregisters
     * that handler but does not cancel the job.
     */
    fun deleteTable(onDeleteTableExecute: (t: Throwable?) -> Unit): DisposableHandle = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            scannedPickupDbHelper.deleteTable()
        }
    }.invokeOnCompletion {
        it?.let {
            it.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
        }
        onDeleteTableExecute(it)
    }

    fun insertPickup(
        scannedPickedUpConsignment: ScannedPickedUpConsignment,
        insertSuccess: (t: Throwable?) -> Unit,
    ): DisposableHandle = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            scannedPickupDbHelper.insertTask(scannedPickedUpConsignment)
        }
    }.invokeOnCompletion {
        it?.let {
            it.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
        }
        insertSuccess(it)
    }

    /**
     * Has no callback: the Job is returned so the caller can cancel or await it, and results
     * arrive only through scannedPickups.
     */
    fun fetchAllTasksBasedOnPickup(pickupId: String, customerId: String?): Job =
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // postValue is used because this runs on a Default worker thread, not on the main
                // thread.
                _scannedPickups.postValue(scannedPickupDbHelper.fetchAllTasksBasedOnPickup(pickupId, customerId))
            }
        }

    fun deleteEntry(
        refnumber: String,
        onEntryDelete: (t: Throwable?) -> Unit,
    ): DisposableHandle = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            scannedPickupDbHelper.deleteEntry(refnumber)
        }
    }.invokeOnCompletion {
        // Unlike deleteTable and insertPickup, this reports to Crashlytics without printing the
        // stack trace.
        it?.let { FirebaseCrashlyticsManager.reportNonFatalExceptions(it) }
        onEntryDelete(it)
    }

    fun deleteByPickup(
        pickupId: String,
        insertSuccess: (t: Throwable?) -> Unit,
    ): DisposableHandle = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            scannedPickupDbHelper.deleteByPickup(pickupId)
        }
    }.invokeOnCompletion {
        it?.let { FirebaseCrashlyticsManager.reportNonFatalExceptions(it) }
        insertSuccess(it)
    }
}
