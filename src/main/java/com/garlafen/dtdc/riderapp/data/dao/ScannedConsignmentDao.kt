/*
 * Room data access for scanned_consignment_table: it saves a scanned consignment, lists the scans
 * for one pickup and customer code, and clears scans all at once, by reference number or by
 * pickup.
 */
package com.garlafen.dtdc.riderapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment

@Dao
interface ScannedConsignmentDao {
    /**
     * On a key clash, REPLACE drops the old row and writes this one; the returned value is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(scannedPickedUpConsignment: ScannedPickedUpConsignment): Long

    @Query("SELECT * FROM scanned_consignment_table WHERE pickup_id = :pickupId and dtdc_customer_code = :customerId")
    fun fetchAllTasksBasedOnPickup(pickupId:String,customerId :String?) : List<ScannedPickedUpConsignment>

    @Query("DELETE FROM scanned_consignment_table")
    fun nukeTable()

    @Query("DELETE FROM scanned_consignment_table WHERE reference_number = :refnumber")
    fun deleteEntry(refnumber: String)

    @Query("DELETE FROM scanned_consignment_table WHERE pickup_id = :pickupId")
    fun deleteByPickup(pickupId: String)
}
