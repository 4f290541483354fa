/*
 * Keeps a local table of failed tasks that may be re-attempted, and sends re-attempt requests to
 * listeners through EventBus. reAttemptDao is lateinit, so reading it before init throws. The
 * lookup, insert and delete helpers each create a fresh ReAttemptRepositoryImpl instead of using
 * that field. Failed tasks go from insertFailedTaskIntoReAttemptTable through an existence lookup
 * into insertReAttemptTask, while an ASSIGNED trip clears the table instead.
 */
package com.garlafen.dtdc.riderapp.features.reattempt

import android.content.Context

import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.features.reattempt.event.ReattemptEvent
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptDao
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptEventRequest
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptRequest
import com.garlafen.dtdc.riderapp.features.reattempt.repository.ReAttemptRepositoryImpl
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.attemptCount
import com.garlafen.dtdc.riderapp.utils.referenceNumber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object ReAttemptManager {
    lateinit var reAttemptDao: ReAttemptDao
    /**
     * Together with currentTaskType, this holds the last request passed to
     * postReAttemptTaskToServer and is overwritten on every call.
     */
    var currentReferenceNumber: String? = null
    var currentTaskType: String? = null

    @JvmStatic
    fun init(context: Context) {
        reAttemptDao = GarlafenDatabaseBuilder.getInstance(context).reAttemptDao()
    }

    fun registerEventBus(context: Context) {
        // Registers only when the object is not already a subscriber, so repeated calls have no
        // extra effect.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context)
        }
    }

    internal suspend fun isTaskExistByReferenceNumberAndTaskType(referenceNumber: String,
                                                                 taskType: String,
                                                                 result: (Result<List<ReAttemptEntity>>) -> Unit) {
        val reAttemptRepository = ReAttemptRepositoryImpl()
        reAttemptRepository.getDataByReferenceNumberAndByTaskType(referenceNumber, taskType, {
            // An empty result is reported as a failure, so callers read failure as "this task is
            // not stored yet".
            if (it.isEmpty()) {
                result(Result.failure(Exception("No data found")))
            } else {
                result(Result.success(it))
            }
        })
    }

    internal suspend fun insertReAttemptTask(referenceNumber: String,
                                             taskType: String,
                                             attemptCount: Int? = 0) {
        // The default count is 0, and an explicit null is passed through unchanged.
        val reAttemptEntity = ReAttemptEntity(referenceNumber = referenceNumber, taskType = taskType, reAttemptCount = attemptCount)
        ReAttemptRepositoryImpl().insertData(reAttemptEntity)
    }

    fun postReAttemptTaskToServer(requestEvent: ReAttemptEventRequest) {
        currentReferenceNumber = requestEvent.referenceNumber
        currentTaskType = requestEvent.taskType

        // Both fields are set first, so a null reference number still changes currentTaskType even
        // though nothing is posted.
        currentReferenceNumber?.let {
            // The single reference number is wrapped in a one-element list.
            val reAttemptRequest = ReAttemptRequest(arrayListOf(it), requestEvent.tripId, requestEvent.taskType)
            EventBus.getDefault().post(ReattemptEvent(reAttemptRequest))
        }
    }

    fun deleteReAttemptData() {
        // The call returns before the deletion finishes, and the scope is not tied to any
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            ReAttemptRepositoryImpl().deleteAllData()
        }
    }

    fun insertFailedTaskIntoReAttemptTable(viewModelScope: CoroutineScope, failedTask: List<TaskData>) {
        // On an ASSIGNED trip the table is cleared and no tasks are inserted.
        if (TripDataManager.tripCurrentStatus == TripDataManager.TripStatus.ASSIGNED) {
            deleteReAttemptData()
        } else {
            if (RiderUtils.isReAttemptPickupAndDeliveryTask()) {
                viewModelScope.launch(Dispatchers.IO) {
                    failedTask.forEach { task ->
                        // Insert only tasks that are not stored yet
                        isTaskExistByReferenceNumberAndTaskType(task.referenceNumber, task.taskType!!) { result ->
                            if (result.isFailure) {
                                // The result callback is not a suspend function, so the insert
                                // runs as a child coroutine of the surrounding viewModelScope
                                // launch.
                                launch {
                                    insertReAttemptTask(task.referenceNumber, task.taskType!!, task.attemptCount)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
