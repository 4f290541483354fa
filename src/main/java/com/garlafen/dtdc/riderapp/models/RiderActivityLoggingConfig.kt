/*
 * Carries rider activity settings that Gson reads from snake_case keys: branch and franchisee hub
 * details, the worker hub type, an attendance toggle and a geofence radius in meters.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class RiderActivityLoggingConfig(
    @SerializedName("branch_hub_details") val branchHubDetail: HubDetail,
    @SerializedName("franchisee_hub_details") val franchiseeHubDetail: HubDetail,
    @SerializedName("worker_hub_type") val workerHubType: String,
    @SerializedName("show_attendance_section") val showAttendanceSection: Boolean,
    @SerializedName("attendance_geofence_radius_in_meters") val attendanceGeofenceRadius: Long
)
