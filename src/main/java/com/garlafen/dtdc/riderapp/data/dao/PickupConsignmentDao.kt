/*
 * Room data access for pickup_consignment_table: an insert, lookups by task, by reference number
 * or by both, and deletes of all rows, by reference or by task. Rows are keyed on referenceNumber
 * plus taskId, so insertTask replaces any row with the same pair.
 */
package com.garlafen.dtdc.riderapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity
import java.io.Serializable

@Dao
interface PickupConsignmentDao: Serializable {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertTask(pickupConsignmentEntity: PickupConsignmentEntity): Long

	@Query("SELECT * from pickup_consignment_table where taskId = :taskId")
	fun fetchConsignmentsByTaskId(taskId: String): List<PickupConsignmentEntity>

	/**
	 * Several tasks can share a reference; Room returns the first matching row, or null when none
	 * matches.
	 */
	@Query("SELECT * from pickup_consignment_table where referenceNumber = :referenceNumber")
	fun fetchConsignmentsByReferenceNumber(referenceNumber: String): PickupConsignmentEntity?

	@Query("SELECT * from pickup_consignment_table where taskId = :taskId AND referenceNumber = :referenceNumber")
	fun fetchConsignmentByTaskIdAndReferenceNumber(taskId: String, referenceNumber: String): PickupConsignmentEntity?

	@Query("DELETE from pickup_consignment_table")
	fun deleteEntriesInTable()

	/**
	 * Clears that reference under every task, not just one.
	 */
	@Query("DELETE FROM pickup_consignment_table WHERE referenceNumber = :referenceNumber")
	fun deleteEntryByReferenceNumber(referenceNumber: String)

	@Query("DELETE FROM pickup_consignment_table where taskId = :taskId")
	fun deleteByTaskId(taskId: String)
}
