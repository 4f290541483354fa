/*
 * Defines one reattempt row, with defaults so a row can be built from only a few fields. Both
 * timestamps are Date.toString() text taken when the object is built. copyData overwrites this
 * row's content fields from another row in place and keeps its own id and creation time.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "reattempt")
data class ReAttemptEntity(
    @PrimaryKey(autoGenerate = true)
    var reAttemptId: Int? = null,
    var referenceNumber: String = "",
    var taskType: String = "",
    var taskMetaData: String = "{}",
    var createdTimestam: String = Calendar.getInstance().time.toString(),
    var updatedTimestamp: String = Calendar.getInstance().time.toString(),
    var linkReferenceNumber: String = "",
    var priority: Int? = 0,
    var reAttemptCount: Int? = 0,
    var reAttemptReason:String = "",
) {


    fun copyData(item: ReAttemptEntity): ReAttemptEntity {

        referenceNumber = item.referenceNumber
        taskType = item.taskType
        taskMetaData = item.taskMetaData
        linkReferenceNumber = item.linkReferenceNumber
        priority = item.priority
        reAttemptCount = item.reAttemptCount
        reAttemptReason = item.reAttemptReason
        // The update time is the moment of copying, not the source row's updatedTimestamp.
        updatedTimestamp = Calendar.getInstance().time.toString()
        return this
    }
}
