/*
 * Data-binding adapters that fill a task card's views from a TaskData, each bound through the XML
 * attribute named in its annotation. Most of them hide the view with GONE when the value is null
 * or empty, so the layout collapses instead of showing a blank row. Visibility is set in both
 * directions, so a view hidden by one binding shows again when it is rebound with a value.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskStatus
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.formattedTimeSlot
import com.garlafen.dtdc.riderapp.utils.getPrintableAddress
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.serviceTypeId
import com.garlafen.dtdc.riderapp.utils.setTextOrGone
import io.garlafen.mobile_library_baseutils.common.util.toggleVisibleGone

/**
 * A null or empty reference number hides the view; any other value makes it visible and shows it.
 */
@BindingAdapter("referenceNumberText")
fun TextView.referenceNumberText(taskData: TaskData) {
    if (taskData.referenceNumber.isNullOrEmpty()) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = taskData.referenceNumber
    }
}

/**
 * Takes the text from the formattedTimeSlot extension and hands it to setTextOrGone.
 */
@BindingAdapter("timeSlotText")
fun TextView.timeSlot(taskData: TaskData) {
    val timing = taskData.formattedTimeSlot
    this.setTextOrGone(textValue = timing)

}

/**
 * Uses the same show-or-hide rule on location.name; the text falls back to "" when location or
 * name is null.
 */
@BindingAdapter("customerNameText")
fun TextView.customerName(taskData: TaskData) {
    this.visibility = if (!taskData.location?.name.isNullOrEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }

    this.text = taskData.location?.name ?: ""
}

@BindingAdapter("serviceTypeText")
fun TextView.serviceTypeText(taskData: TaskData) {
    this.setTextOrGone(textValue = taskData.serviceTypeId)
}

/**
 * Sets only the text from getPrintableAddress and never changes visibility.
 */
@BindingAdapter("addressText")
fun TextView.addressText(taskData: TaskData) {
    this.text = taskData.location.getPrintableAddress(false).toString()
}

/**
 * Shows the whole group only while the task status is CREATED or ARRIVED, ignoring case; any other
 * status, including null, hides it.
 */
@BindingAdapter("groupActionIsVisible")
fun Group.groupActionIsVisible(taskData: TaskData) {
    toggleVisibleGone(
        taskData.taskStatus.equals(
            TaskStatus.CREATED.status,
            ignoreCase = true
        ) || taskData.taskStatus.equals(TaskStatus.ARRIVED.status, ignoreCase = true)
    )
}

/**
 * Shows the enum constant name of baseTaskType as the text, not a display label.
 */
@BindingAdapter("taskType")
fun TextView.taskType(taskData: TaskData) {
    this.text = taskData.baseTaskType.name
}
