/*
 * Room row for one consignment within a pickup task, keyed on reference plus task, with its
 * metadata kept as one text column.
 */
package com.garlafen.dtdc.riderapp.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "pickup_consignment_table", primaryKeys = ["referenceNumber", "taskId"])
data class PickupConsignmentEntity(
    var referenceNumber: String = "",
    var taskId: String = "",
    @ColumnInfo(name = "pickupConsignmentMetaData")
    var pickupConsignmentMetaData: String? = "{}"
)
