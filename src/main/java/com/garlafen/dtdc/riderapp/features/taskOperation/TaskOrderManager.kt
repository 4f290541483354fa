/*
 * Stores the order in which tasks came from the API so that a later list of the same tasks can be
 * put back in that order. A save maps each task's taskId to its position, serializes the map to
 * JSON with Gson and writes it to shared preferences under one key. A get reads that map back and
 * places each task at its stored position. Saving has to happen before arranging: with no stored
 * map, any non-empty list comes back unchanged.
 */
package com.garlafen.dtdc.riderapp.features.taskOperation

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils

object TaskOrderManager {
    /**
     * Resolved on first use, so the application context must already exist by then.
     */
    private val mPrefs: SharedPreferences by lazy {
        RiderUtils.getSharedPrefs(RiderApplication.context)
    }

    enum class TaskOrderType {
        API_CALL_ORDER_TYPE,
        DELIVERIES_FIRST_ORDER_TYPE,
        PICKUPS_FIRST_ORDER_TYPE
    }

    private const val API_ORDER_TYPE = "apiOrder"

    /**
     * Saves run under the object's lock, one at a time.
     */
    @Synchronized
    fun saveTasksByOrderType(taskData: ArrayList<TaskData>?, taskOrderType: TaskOrderType) {
        when (taskOrderType) {
            TaskOrderType.API_CALL_ORDER_TYPE -> {
                saveTaskOrderAsPerApi(taskData)
            }

            TaskOrderType.DELIVERIES_FIRST_ORDER_TYPE -> {

            }

            TaskOrderType.PICKUPS_FIRST_ORDER_TYPE -> {

            }
        }
    }

    fun getTasksByOrderType(
        taskData: ArrayList<TaskData>,
        taskOrderType: TaskOrderType
    ): ArrayList<TaskData> {
        var taskDataArray = taskData
        when (taskOrderType) {
            TaskOrderType.API_CALL_ORDER_TYPE -> {
                taskDataArray = arrangeTaskOrderAsPerAPI(taskData)
            }

            TaskOrderType.DELIVERIES_FIRST_ORDER_TYPE -> {

            }

            TaskOrderType.PICKUPS_FIRST_ORDER_TYPE -> {

            }
        }
        return taskDataArray
    }

    private fun saveTaskOrderAsPerApi(taskData: ArrayList<TaskData>?) {
        val taskOrderHashMap: HashMap<String, Int> = HashMap()
        // A null list stores an empty map, and tasks without a taskId get no entry.
        taskData?.let {
            for ((index, task) in taskData.withIndex()) {
                task?.taskId?.let {
                    taskOrderHashMap[it] = index
                }
            }
        }
        val serializedTaskOrder = serializeIntoString(taskOrderHashMap)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        mPrefs.edit().putString(API_ORDER_TYPE, serializedTaskOrder).apply()
    }

    private fun arrangeTaskOrderAsPerAPI(taskData: ArrayList<TaskData>): ArrayList<TaskData> {
        val taskOrderHashMap = deSerializeIntoObject(mPrefs.getString(API_ORDER_TYPE, ""))

        if (taskData.isNullOrEmpty()) {
            return ArrayList()
        }

        // The saved order only applies when it covers the same number of tasks
        if (taskData.size != taskOrderHashMap.size) {
            return taskData
        }

        // ArrayList.set needs an existing slot, so the list is filled with blank TaskData first.
        val taskDataArray: ArrayList<TaskData> = ArrayList(taskData.size)
        for (i in 0 until taskData.size) {
            taskDataArray.add(TaskData())
        }

        for (task in taskData) {
            val position = task.taskId?.let { taskOrderHashMap[it] }
            // One unknown or missing taskId, or an out-of-range index, drops the whole arrangement
            // and returns the input as given. Example: stored {A:0, B:1, C:2} and input [C, A, B]
            // put C at 2, A at 0 and B at 1, giving [A, B, C].
            if (position == null || position !in taskDataArray.indices) {
                return taskData
            }
            taskDataArray[position] = task
        }

        if (taskDataArray.size != taskData.size) {
            return taskData
        }

        return taskDataArray.toArrayList()
    }

    private fun serializeIntoString(taskData: HashMap<String, Int>): String {
        return Gson().toJson(taskData)
    }

    private fun deSerializeIntoObject(data: String?): HashMap<String, Int> {
        return if (data.isNullOrEmpty()) {
            HashMap()
        } else Gson().fromJson<Any>(
            data, object : TypeToken<HashMap<String, Int>?>() {
            }.type
        ) as HashMap<String, Int>
    }
}
