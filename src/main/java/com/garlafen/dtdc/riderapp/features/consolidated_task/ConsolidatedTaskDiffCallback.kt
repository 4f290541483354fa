package com.garlafen.dtdc.riderapp.features.consolidated_task

import androidx.recyclerview.widget.DiffUtil
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

/**
 * Rows are the same task when their task ids match. TaskData has no equals, so a row counts as
 * unchanged only when it is the very same object; a freshly loaded copy of a task is rebound.
 */
class ConsolidatedTaskDiffCallback : DiffUtil.ItemCallback<TaskData>() {

    override fun areItemsTheSame(oldItem: TaskData, newItem: TaskData): Boolean {
        return oldItem.taskId != null && oldItem.taskId == newItem.taskId
    }

    override fun areContentsTheSame(oldItem: TaskData, newItem: TaskData): Boolean {
        return oldItem === newItem
    }
}
