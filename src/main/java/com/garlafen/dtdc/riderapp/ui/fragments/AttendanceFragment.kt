/*
 * Shows the rider's attendance status and sends a check-in request whose contents are worked out
 * when the view is created. onViewCreated reads the logging config and measures the cached GPS fix
 * against the branch hub's attendance radius. A franchisee worker who fails that check is measured
 * again against the franchisee hub. Every path ends by filling `checkInRequest` and the location
 * and timestamp labels, so the check-in button always has a request to send. The reply comes back
 * on EventBus under the tag "TAG_RIDER_CHECKIN", and the fragment listens for it only between
 * onStart and onStop.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentAttendanceBinding
import com.garlafen.dtdc.riderapp.enums.GeofenceStatus
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.CheckInRequest
import com.garlafen.dtdc.riderapp.models.CheckInResponse
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.RiderActivityLoggingConfig
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.service.GPSTrackerService
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.convertToDateTimeString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AttendanceFragment : RiderFragment() {
    private lateinit var mBinding: FragmentAttendanceBinding
    /**
     * Loaded in onViewCreated before the geofence check, because every geofence helper and both
     * response handlers read the hub details from it.
     */
    private lateinit var riderLoggingConfig: RiderActivityLoggingConfig
    /**
     * Built once during onViewCreated by createCheckInData, then sent unchanged on every button
     * press and read again in onRetrofitSuccess to pick the success message.
     */
    private lateinit var checkInRequest: CheckInRequest

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentAttendanceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Must come before the geofence check, which reads this lateinit field straight away.
        riderLoggingConfig = appSharedPrefManger.getRiderActivityLoggingConfig()
        // The check runs only here, on the location cached at view creation, so pressing the
        // button does not refresh the location or the status.
        riderInInGeofenceOfBranchOffice()
        mBinding.btnCheckIn.setOnClickListener {
            logCheckIn()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop; non-sticky events posted while the fragment is
        // stopped never reach its handlers.
        EventBus.getDefault().register(this)
    }

    private fun logCheckIn() {
        RiderUtils.showLoader(riderActivity)
        val service = RiderApplication.riderService
        var map = HeaderGenerator.createHeaderMap(context)
        // The tag must match the strings the two @Subscribe handlers switch on, because those
        // handlers also remove the loader shown above.
        RetrofitNetworkCalls.makeRetrofitCall(
            context,
            service.checkInActivity(map, checkInRequest),
            "TAG_RIDER_CHECKIN",
            null,
            null
        )
    }

    private fun createCheckInData(
        geofenceStatus: GeofenceStatus,
        riderLocation: CachedLocation?,
        hubId: String?,
        distanceFromHub: Double
    ) {
        // IN_GEOFENCE maps to an empty message, and the else branch covers OUT_GEOFENCE.
        val isRiderInGeofence = geofenceStatus == GeofenceStatus.IN_GEOFENCE
        val geofenceStatusMsg: String = when (geofenceStatus) {
            GeofenceStatus.IN_GEOFENCE -> {
                ""
            }
            GeofenceStatus.NO_GPS_LOCATION -> {
                "rider_gps_not_on"
            }
            GeofenceStatus.NO_GEOFENCE_LOCATION -> {
                "hub_lat_long_not_found"
            }
            else -> {
                "outside_geofence"
            }
        }
        // With no cached location, lat and lng go out as null; NO_GPS_LOCATION and
        // NO_GEOFENCE_LOCATION always carry a distance of 0.0.
        checkInRequest = CheckInRequest(
            geofenceStatusMsg,
            isRiderInGeofence,
            hubId,
            riderLocation?.lat,
            riderLocation?.lng,
            distanceFromHub
        )
    }

    private fun riderInInGeofenceOfBranchOffice() {
        // The same attendance radius applies to the branch hub and the franchisee hub.
        val geofenceDistance = riderLoggingConfig.attendanceGeofenceRadius
        val hubDetails = riderLoggingConfig.branchHubDetail
        val locationDetails = Location()
        locationDetails.lat = hubDetails.lat
        locationDetails.lng = hubDetails.lng
        calculateGeofenceStatusBasedOnCurrentLocation(
            GPSTrackerService.getCurrentCachedLocation(RiderApplication.context),
            geofenceDistance,
            locationDetails,
            true
        )
    }

    private fun calculateGeofenceStatusBasedOnCurrentLocation(
        riderLocation: CachedLocation?,
        geofenceDistance: Long,
        hubLocation: Location,
        isBranchLocation: Boolean
    ) {
        // A latitude or longitude of exactly 0.0 counts as having no fix, just like a null
        // location.
        if (riderLocation == null || riderLocation.lat == 0.0 || riderLocation.lng == 0.0) {
            checkGeofenceStatus(
                GeofenceStatus.NO_GPS_LOCATION,
                riderLocation,
                0.0,
                isBranchLocation
            )
            return
        } else {
            if (!RiderUtils.isConsignmentLocationAvailable(hubLocation)) {
                checkGeofenceStatus(
                    GeofenceStatus.NO_GEOFENCE_LOCATION,
                    riderLocation,
                    0.0,
                    isBranchLocation
                )
                return
            } else {
                val locationA = android.location.Location("")
                // The non-null assertions throw if the hub coordinates are null, so they depend on
                // the availability check above.
                locationA.latitude = hubLocation.lat!!
                locationA.longitude = hubLocation.lng!!
                val distanceFromHubInMeters =
                    RiderUtils.getDistanceBetweenLocationsInMeters(
                        riderLocation.lat,
                        riderLocation.lng,
                        locationA
                    )
                // A distance of -1.0 from the helper counts as outside, and a distance equal to
                // the radius is also outside: with a radius of 200, a distance of 200.0 gives
                // OUT_GEOFENCE and 199.9 gives IN_GEOFENCE.
                if (distanceFromHubInMeters == -1.0 || distanceFromHubInMeters >= geofenceDistance) {
                    checkGeofenceStatus(
                        GeofenceStatus.OUT_GEOFENCE,
                        riderLocation,
                        distanceFromHubInMeters,
                        isBranchLocation
                    )
                    return
                } else {
                    checkGeofenceStatus(
                        GeofenceStatus.IN_GEOFENCE,
                        riderLocation,
                        distanceFromHubInMeters,
                        isBranchLocation
                    )
                    return
                }
            }
        }
    }

    private fun checkGeofenceStatus(
        geofenceStatus: GeofenceStatus,
        riderLocation: CachedLocation?,
        distanceFromHub: Double,
        isBranchLocation: Boolean
    ) {
        // The hub whose details are shown depends on which pass succeeded: the branch pass when
        // isBranchLocation is true, the franchisee pass when it is false.
        if (geofenceStatus == GeofenceStatus.IN_GEOFENCE) {
            val hubId: String?
            val hubName: String?
            val hubCode: String?
            val hubType: String?
            if (isBranchLocation) {
                hubId = riderLoggingConfig.branchHubDetail.id
                hubName = riderLoggingConfig.branchHubDetail.name
                hubCode = riderLoggingConfig.branchHubDetail.code
                hubType = riderLoggingConfig.branchHubDetail.type
            } else {
                hubId = riderLoggingConfig.franchiseeHubDetail.id
                hubName = riderLoggingConfig.franchiseeHubDetail.name
                hubCode = riderLoggingConfig.franchiseeHubDetail.code
                hubType = riderLoggingConfig.franchiseeHubDetail.type
            }
            mBinding.tvRiderLocationDetail.text =
                getString(R.string.rider_hub_location, hubCode, hubName, hubType)
            // convertToDateTimeString is called with no argument, so the label shows the time the
            // check ran, not the time of check-in.
            mBinding.tvTimestamp.text = convertToDateTimeString()
            createCheckInData(geofenceStatus, riderLocation, hubId, distanceFromHub)
        } else {
            // Franchisee riders outside the branch geofence are checked against their franchisee hub
            if (riderLoggingConfig.workerHubType == "franchisee" && isBranchLocation)
                // The retry passes isBranchLocation false, so it falls through to the else branch
                // below and cannot run a third time.
                riderInInGeofenceOfFranchiseeOffice(riderLoggingConfig)
            else {
                // Branch workers who fail, and franchisee workers who fail both passes, end here
                // with a null hubId. For a franchisee worker the reason shown is the one from the
                // franchisee pass, since the branch result was dropped.
                showGeofenceFailureReason(geofenceStatus)
                createCheckInData(geofenceStatus, riderLocation, null, distanceFromHub)
            }
        }
    }

    private fun showGeofenceFailureReason(geofenceStatus: GeofenceStatus) {
        when (geofenceStatus) {
            GeofenceStatus.NO_GPS_LOCATION -> {
                // The labels are hard-coded English strings, unlike the string resource used for
                // the in-geofence text.
                mBinding.tvRiderLocationDetail.text = "Cannot be Identified"
                mBinding.tvTimestamp.text = convertToDateTimeString()
            }
            GeofenceStatus.OUT_GEOFENCE -> {
                mBinding.tvRiderLocationDetail.text = "On-field or Customer location"
                mBinding.tvTimestamp.text = convertToDateTimeString()
            }
            else -> {
                mBinding.tvRiderLocationDetail.text = "No-Hub Location"
                mBinding.tvTimestamp.text = convertToDateTimeString()
            }
        }
    }

    /**
     * Takes the config as a parameter, but it reads the same values as the field. It differs from
     * the branch version only in the hub it uses and the false flag it passes.
     */
    private fun riderInInGeofenceOfFranchiseeOffice(riderLoggingConfig: RiderActivityLoggingConfig) {
        val geofenceDistance = riderLoggingConfig.attendanceGeofenceRadius
        val hubDetails = riderLoggingConfig.franchiseeHubDetail
        val locationDetails = Location()
        locationDetails.lat = hubDetails.lat
        locationDetails.lng = hubDetails.lng
        calculateGeofenceStatusBasedOnCurrentLocation(
            GPSTrackerService.getCurrentCachedLocation(RiderApplication.context),
            geofenceDistance,
            locationDetails,
            false
        )
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // A failed cast, a null body or an unset field throws here; the catch still removes the
        // loader and reports the error as non-fatal.
        try {
            val response = retrofitSuccessEvent.response
            when (retrofitSuccessEvent.tag) {
                "TAG_RIDER_CHECKIN" -> {
                    // The loader is removed before the body is parsed, so it goes away even when
                    // the status is not OK.
                    RiderUtils.removeLoader(riderActivity)
                    val checkInResponse: CheckInResponse = response.body() as CheckInResponse
                    if (checkInResponse.status.equals("OK", ignoreCase = true)) {
                        val successMsg: String
                        // The success message comes from comparing the hubId that was sent with
                        // the configured hub ids; a null hubId means the rider was outside every
                        // geofence.
                        if (null != checkInRequest.hubId) {
                            val hubId = checkInRequest.hubId
                            if (hubId.equals(riderLoggingConfig.branchHubDetail.id)) {
                                successMsg = getString(
                                    R.string.rider_hub_location_msg,
                                    "branch",
                                    riderLoggingConfig.branchHubDetail.name
                                )
                            } else if (hubId.equals(riderLoggingConfig.franchiseeHubDetail.id)) {

                                successMsg =
                                    getString(
                                        R.string.rider_hub_location_msg,
                                        "franchisee",
                                        riderLoggingConfig.franchiseeHubDetail.name
                                    )

                            } else {
                                // A hubId that matches neither configured hub gets the same
                                // on-field message as a null hubId.
                                successMsg = getString(R.string.rider_on_field_location_msg)
                            }
                        } else {
                            successMsg = getString(R.string.rider_on_field_location_msg)
                        }
                        GenericAlertDialog.newInstance(
                            "Success",
                            successMsg,
                            "Okay",
                            "",
                            false
                        ).setOnPositiveButtonClickListener {
                            // Pressing Okay closes the fragment through the same path as the
                            // toolbar back button.
                            onBackPressed()
                        }.show(childFragmentManager, GenericAlertDialog.TAG)
                    } else showShortToast(checkInResponse.error.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RiderUtils.removeLoader(riderActivity)
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        try {
            val error = retrofitErrorEvent.apiError
            // Other screens share the default bus, so events with any other tag are ignored here.
            when (retrofitErrorEvent.tag) {
                "TAG_RIDER_CHECKIN" -> {
                    RiderUtils.removeLoader(riderActivity)
                    showShortToast("Error: ${error.message}")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            RiderUtils.removeLoader(riderActivity)
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.attendance_activity)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun onStop() {
        // Unregistering before super.onStop ensures no handler runs after the fragment stops.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onBackPressed(): String {
        // Returning TAG tells the caller that this fragment handled back by removing itself and
        // hiding the container. When it is not visible, the decision goes to the parent class.
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            (activity as MainLandingActivity).toggleFragmentContainerOff()
            return TAG
        }
        return super.onBackPressed()
    }

    companion object {
        /**
         * The simple class name identifies this fragment in back handling and to callers that look
         * it up.
         */
        val TAG: String = AttendanceFragment::class.java.simpleName
        fun newInstance() = AttendanceFragment()
    }
}
