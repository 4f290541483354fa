/*
 * Keeps re-attempt records keyed by reference number and task type. Each repository call runs on
 * the IO dispatcher inside viewModelScope, and results reach the UI as one-shot SingleLiveEvent
 * values set on the main thread. A screen calls checkIfExist, observes isExistReAttemptData, and
 * passes that flag to createOrUpdateAttempt. That call either inserts a fresh record or loads the
 * stored one, raises its count in memory and emits it through reAttemptEntities. The count is
 * written back only through updateReAttemptData, and job failures are printed and reported as
 * non-fatal.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity
import com.garlafen.dtdc.riderapp.features.reattempt.repository.ReAttemptRepositoryImpl
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReAttemptViewModel : ViewModel() {

    /**
     * Emits a one-element list holding the entity whose count updateReAttempt just changed.
     */
    private val _reAttemptEntities = SingleLiveEvent<List<ReAttemptEntity>>()
    private val _isExistLiveData = SingleLiveEvent<Boolean>()
    val isExistReAttemptData: LiveData<Boolean> = _isExistLiveData
    private val reAttemptRepository = ReAttemptRepositoryImpl()


    val reAttemptEntities: LiveData<List<ReAttemptEntity>> = _reAttemptEntities
     fun checkIfExist(referenceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reAttemptRepository.isExist(referenceNumber) { isExist ->
                // Posted as a child of the IO coroutine, switched to the main thread
                launch(Dispatchers.Main) {
                    _isExistLiveData.value = isExist
                }
            }
        }.invokeOnCompletion {
            // The cause is null on normal completion. Cancellation when the ViewModel is cleared
            // arrives here as a CancellationException and is not reported.
            it?.takeIf { cause -> cause !is CancellationException }?.let {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        }
    }


    /**
     * New records always start with reAttemptCount 0 and keep the postpone text as their reason.
     */
    private fun createReAttempt(
        referenceNumber: String,
        taskType: String,
        postponeReason: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = ReAttemptEntity(
                referenceNumber = referenceNumber,
                taskType = taskType,
                reAttemptCount = 0,
                reAttemptReason = postponeReason
            )
            reAttemptRepository.insertData(entity)
        }.invokeOnCompletion {
            // Unlike checkIfExist, this handler reports any non-null cause, including the
            // CancellationException raised when the ViewModel is cleared.
            it?.let {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        }

    }



    private fun updateReAttempt(referenceNumber: String, taskType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reAttemptRepository.getDataByReferenceNumberAndByTaskType(
                referenceNumber,
                taskType
            ) {
                // With an empty result nothing is emitted, and only the first row is touched. A
                // null count becomes 0, while a count of 2 becomes 3.
                if (it.isNotEmpty()) {
                    if (it[0].reAttemptCount == null) {
                        it[0].reAttemptCount = 0
                    } else {
                        it[0].reAttemptCount = it[0].reAttemptCount!! + 1
                    }
                    // Launched on viewModelScope rather than as a child of the IO job, so this
                    // post is not tied to that job's completion.
                    viewModelScope.launch(Dispatchers.Main) {
                        _reAttemptEntities.value = arrayListOf(it[0])
                    }
                }
            }
        }.invokeOnCompletion {
            it?.let {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        }
    }





    /**
     * Persists the entity's current count, such as the one emitted by updateReAttempt.
     */
    fun updateReAttemptData(reAttemptEntity: ReAttemptEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            reAttemptRepository.updateCount(reAttemptEntity)
        }.invokeOnCompletion {
            it?.let {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        }

    }

    fun deleteAllEntries(
        referenceNumber: String,
        taskType: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            reAttemptRepository.deleteByReferenceNumberAndTaskType(
                referenceNumber, taskType
            )
        }.invokeOnCompletion {
            it?.let {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        }

    }

    fun createOrUpdateAttempt(
        referenceNumber: String?,
        taskType: String?,
        postponeMessage: String?,
        isExist: Boolean
    ) {
        // The !! checks run on the caller's thread, so a null argument throws there before any
        // coroutine starts.
        if (!isExist) {
            createReAttempt(referenceNumber!!,taskType!!,postponeMessage!!)
        } else {
            updateReAttempt(referenceNumber!!,taskType!!)
        }
    }


}
