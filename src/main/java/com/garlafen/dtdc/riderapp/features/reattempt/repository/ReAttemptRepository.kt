/*
 * Declares storage operations for re-attempt records, keyed by reference number and task type.
 * Read methods hand their result to a callback rather than returning it.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.repository

import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity

interface ReAttemptRepository {
    suspend fun insertData(item: ReAttemptEntity)
    suspend fun updateCount(item: ReAttemptEntity)
    /**
     * Each getter passes its result to the callback instead of returning it, so callers must read
     * the value inside the lambda.
     */
    suspend fun getDataByReferenceNumber(referenceNumber: String, result: (List<ReAttemptEntity>) -> Unit)
    suspend fun getDataByReferenceNumberAndByTaskType(referenceNumber: String, taskType: String, result: (List<ReAttemptEntity>) -> Unit)
    suspend fun getDataByTaskType(taskType: String, result: (List<ReAttemptEntity>) -> Unit)
    suspend fun getLastCount(referenceNumber: String, result: (Int) -> Unit)
    suspend fun isExist(referenceNumber: String, result: (Boolean) -> Unit)
    suspend fun deleteByReferenceNumberAndTaskType(referenceNumber: String, taskType: String)
    suspend fun deleteAllData()

}
