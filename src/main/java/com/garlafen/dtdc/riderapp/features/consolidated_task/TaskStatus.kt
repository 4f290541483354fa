/*
 * Task states whose lowercase strings the adapter compares ignoring case.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

enum class TaskStatus(val status: String) {
    CREATED("created"),
    ARRIVED("arrived"),
    ATTEMPTED("attempted"),
    SUCCESS("success")

}
