/*
 * Implements the re-attempt repository by forwarding each call unchanged to the DAO held by
 * ReAttemptManager. Each read awaits the DAO query and then invokes the caller's callback once, on
 * the same coroutine. The callback therefore runs before the suspend function returns.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.repository

import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptDao
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity

class ReAttemptRepositoryImpl : ReAttemptRepository {
    /**
     * The DAO is read once, at construction, and stored in a val, so later changes to
     * ReAttemptManager.reAttemptDao are not seen by this instance.
     */
    private val reAttemptDao: ReAttemptDao = ReAttemptManager.reAttemptDao

    override suspend fun insertData(item: ReAttemptEntity) {
        reAttemptDao.insertReAttempt(item)
    }

    override suspend fun updateCount(item: ReAttemptEntity) {
        reAttemptDao.updateReAttempt(item)
    }

    override suspend fun getDataByReferenceNumber(referenceNumber: String, result: (List<ReAttemptEntity>) -> Unit) {
        // The callback receives the DAO's list exactly as returned, with no filtering or sorting
        // here.
        result(reAttemptDao.fetchReAttemptByReferenceNumber(referenceNumber))
    }

    override suspend fun getDataByReferenceNumberAndByTaskType(
        referenceNumber: String,
        taskType: String,
        result: (List<ReAttemptEntity>) -> Unit
    ) {
        // The DAO takes task type first and reference number second, the reverse of this method's
        // parameter order.
        result(reAttemptDao.fetchReAttemptTaskByTaskTypeAndReferenceNumber(taskType, referenceNumber))
    }

    override suspend fun getDataByTaskType(taskType: String, result: (List<ReAttemptEntity>) -> Unit) {
        result(reAttemptDao.fetchAllReAttemptTaskByTaskType(taskType))
    }

    override suspend fun getLastCount(referenceNumber: String, result: (Int) -> Unit) {
        result(reAttemptDao.getLastCount(referenceNumber))
    }

    override suspend fun isExist(referenceNumber: String, result: (Boolean) -> Unit) {
        result(reAttemptDao.isExist(referenceNumber))
    }

    /**
     * Here the arguments reach the DAO in the same order they are received, unlike the fetch by
     * both keys above.
     */
    override suspend fun deleteByReferenceNumberAndTaskType(referenceNumber: String, taskType: String) {
        reAttemptDao.deleteEntryByReferenceNumberAndTaskType(referenceNumber, taskType)
    }

    override suspend fun deleteAllData() {
        reAttemptDao.deleteAllEntries()
    }

}
