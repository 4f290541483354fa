package com.garlafen.dtdc.riderapp.features.reattempt.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ReAttemptDao {

    @Insert
    fun insertReAttempt(reAttemptEntity: ReAttemptEntity)

    @Update
    fun updateReAttempt(reAttemptEntity: ReAttemptEntity)

    @Query("SELECT * FROM reattempt")
    fun fetchAllReAttemptTask() : List<ReAttemptEntity>

    @Query("SELECT * FROM reattempt where taskType=:taskType and referenceNumber=:referenceNumbers")
    fun fetchReAttemptTaskByTaskTypeAndReferenceNumber(taskType:String,referenceNumbers:String) : List<ReAttemptEntity>

    /**
     * Counts all rows with this reference number, across every task type, and returns 0 when none
     * match.
     */
    @Query("SELECT count(*)  FROM reattempt where referenceNumber=:referenceNumbers")
    fun getLastCount(referenceNumbers:String) : Int

    @Query("SELECT * FROM reattempt WHERE reattemptId =:reAttemptId")
    fun getByAttemptId(reAttemptId : Int) : ReAttemptEntity

    @Query("SELECT * FROM reattempt where referenceNumber=:referenceNumbers")
    fun fetchReAttemptByReferenceNumber(referenceNumbers: String): List<ReAttemptEntity>

    @Query("SELECT * FROM reattempt where taskType=:taskType")
    fun fetchAllReAttemptTaskByTaskType(taskType:String) : List<ReAttemptEntity>


    /**
     * Removes rows of every task type for the reference number, while
     * deleteEntryByReferenceNumberAndTaskType removes only one task type's rows.
     */
    @Query("DELETE FROM reattempt where referenceNumber=:referenceNumbers")
    fun deleteEntry(referenceNumbers: String)

    @Query("DELETE FROM reattempt")
    fun deleteAllEntries()


    /**
     * EXISTS yields 1 or 0, which Room maps to the Boolean, and it matches the reference number
     * under any task type.
     */
    @Query("SELECT CASE WHEN EXISTS (SELECT * FROM reattempt WHERE referenceNumber = :referenceNumbers) " +
            "THEN CAST (1 AS BIT) " +
            "ELSE CAST (0 AS BIT) END")
    fun isExist(referenceNumbers:String): Boolean


    @Query("Delete FROM reattempt WHERE referenceNumber = :referenceNumbers AND taskType=:taskType")
    fun deleteEntryByReferenceNumberAndTaskType(referenceNumbers: String,taskType:String)

}
