/*
 * Room database declaration that ties the scanned, re-attempt and pickup consignment tables into
 * one schema at version 1 and exposes one DAO per table. Room generates the concrete subclass, so
 * the three getters are implemented at build time rather than here.
 */
package com.garlafen.dtdc.riderapp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlafen.dtdc.riderapp.data.dao.PickupConsignmentDao
import com.garlafen.dtdc.riderapp.data.dao.ScannedConsignmentDao
import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptConsignment
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptDao
import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment

@Database(entities = [ScannedPickedUpConsignment::class, ReAttemptConsignment::class,PickupConsignmentEntity::class], version = 1)
abstract class GarlafenDatabase : RoomDatabase() {
	abstract fun scannedConsignmentDao(): ScannedConsignmentDao
	abstract fun reAttemptDao(): ReAttemptDao
	abstract fun pickupConsignmentDao(): PickupConsignmentDao
}
