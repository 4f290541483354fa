/*
 * Shows tasks on a map in one of two modes picked by the intent's "mode" extra. In all-task mode
 * it draws numbered markers, an optional hub, and a straight or road route, then zooms to fit
 * every point. In single-task mode the rider moves the pin by long-pressing or dragging, which
 * updates the shared lat/lng fields. The save button sends those fields to the server. The reply
 * comes back as an EventBus event matched by the call's tag, so the activity stays registered from
 * onCreate until onDestroy.
 */
package com.garlafen.dtdc.riderapp.ui.activities

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.google.maps.model.TravelMode
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.ActivityTaskMapBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.CnLocation
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.UpdateLocationRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.prepend
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.maps.DirectionAPIHelper
import com.garlafen.dtdc.riderapp.utils.showToast
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Also acts as the map's ready, long-click and marker-drag listener; the last two are attached
 * only in single-task mode.
 */
class TaskMapActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener, GoogleMap.OnMapLongClickListener {
    private lateinit var binding: ActivityTaskMapBinding
    private lateinit var mMap: GoogleMap
    /**
     * The number drawn on the single task's marker; it stays 1 when the "task_no" extra is absent.
     */
    private var taskIndex: Int = 1
    /**
     * The lat and lng fields start from the extras and are overwritten by each long-press or drag
     * end; callSaveApi sends whatever they hold when tapped.
     */
    private var lat = 0.0
    private var lng = 0.0
    private lateinit var geocoder: Geocoder
    private lateinit var taskId: String
    private lateinit var refNumber: String
    private lateinit var address: String
    private lateinit var directionAPIHelper: DirectionAPIHelper

    /**
     * When the "is_default" extra is true, the save button starts enabled, so the unchanged
     * location can be saved without moving the pin.
     */
    private var isDefaultLocation = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loader is removed in onMapReady for a single task, or after the routes are drawn in
        // all-task mode.
        RiderUtils.showLoader(this)
        // Must run before changeBtnState and initView, which read isDefaultLocation, allTaskMode
        // and refNumber set there.
        extractIntentData()
        changeBtnState(isDefaultLocation)
        // Created before the map exists, because marker callbacks call getGeocodedAddress on it.
        geocoder = Geocoder(this@TaskMapActivity)
        initView()
        directionAPIHelper = DirectionAPIHelper(this@TaskMapActivity)
        // The check stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    companion object {
        const val ALL_TASK_MODE = "all_task_mode"
        const val SINGLE_TASK_MODE = "single_task_mode"
    }

    private lateinit var mode: String
    private var allTaskMode = false
    /**
     * Assigned only in all-task mode and read only on that branch of onMapReady.
     */
    private lateinit var allTaskList: java.util.ArrayList<CnLocation>

    private fun initView() {

        if (allTaskMode) {
            initializeToolbar("Map View")
        } else {
            initializeToolbar("Modify Location")
            setLocationTitle(refNumber)
        }

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later; mMap is unusable until then, so all drawing starts from that
        // callback.
        mapFragment.getMapAsync(this)
        binding.btnSave.setOnClickListener {
            callSaveApi()
        }
    }

    private fun extractIntentData() {
        intent?.extras?.let { bundle ->
            lat = bundle.getDouble("lat")
            lng = bundle.getDouble("lng")
            // A missing key becomes the string "null" through toString(), not a null value.
            // getString is read as nullable (as the SDK annotates it), so toString() takes the null.
            taskId = (bundle.getString("task_id") as String?).toString()
            refNumber = (bundle.getString("ref_number") as String?).toString()
            taskIndex = bundle.getInt("task_no", 1)
            address = (bundle.getString("address") as String?).toString()
            mode = (bundle.getString("mode") as String?).toString()
            isDefaultLocation = bundle.getBoolean("is_default")
            // The comparison ignores case; any other value, including the "null" text from a
            // missing extra, selects single-task mode.
            if (mode.equals(ALL_TASK_MODE, true)) {
                allTaskMode = true
                allTaskList =
                    bundle.getParcelableArrayList<CnLocation>("list") as java.util.ArrayList<CnLocation>
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mMap.isBuildingsEnabled = true
        // Enabling the my-location layer throws SecurityException without location permission;
        // catching it lets the rest of the map setup go on.
        try {
            mMap.isMyLocationEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (allTaskMode) {
            binding.infoLayout.visibility = View.GONE
            binding.infoAllLayout.visibility = View.VISIBLE
            val builder = LatLngBounds.Builder()
            // Extract LatLng objects from CnLocation
            val locationList: MutableList<LatLng> =
                allTaskList.map { LatLng(it.lat, it.lng) }.toMutableList()
            // Runs before routing and fitting, so the hub becomes the first and last route point
            // and is inside the camera bounds.
            addHubLocationIfPresent(locationList)
            val isRoadRoute = RiderUtils.isRoadRoutesEnabled()
            addTaskRoutes(locationList, isRoadRoute)
            fitAllMarkersOnScreen(locationList, builder)
        } else {
            RiderUtils.removeSimpleProgressBar(this)
            setupMapForSingleTask()
        }
    }

    private fun setupMapForSingleTask() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.infoAllLayout.visibility = View.GONE
        binding.infoLayout.findViewById<TextView>(R.id.tvAddress).text = address
        mMap.setOnMapLongClickListener(this)
        mMap.setOnMarkerDragListener(this)
        val locationLatLng = LatLng(lat, lng)
        val markerIcon = getMapIcon(taskIndex.toString())
        mMap.addMarker(
            MarkerOptions()
                .position(locationLatLng)
                .title(address)
                .icon(markerIcon)
        )
        mMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                locationLatLng, 15.0f
            )
        )
    }

    /**
     * Markers are numbered by list position, index 0 showing "1", and come from allTaskList, so
     * the hub gets no number. In road mode the first point is the origin, the last is the
     * destination and the rest are waypoints. With hub H and tasks A, B, C the list is H,A,B,C,H:
     * origin H, waypoints A,B,C, destination H. Without a hub, A,B,C gives origin A, waypoint B
     * and destination C. An empty list makes first() throw.
     */
    private fun addTaskRoutes(locationList: List<LatLng>, isRoadRoute: Boolean = false) {
        allTaskList.forEachIndexed { index, cnLocation ->
            val location = LatLng(cnLocation.lat, cnLocation.lng)
            mMap.addMarker(
                MarkerOptions().position(location).icon(getMapIcon("${index + 1}"))
                    .title(cnLocation.address)
            )
        }
        if (!isRoadRoute) {
            mMap.addPolyline(directionAPIHelper.getPolyline().addAll(locationList))
            RiderUtils.removeSimpleProgressBar(this)
            // Straight segments carry no distance or duration, so both labels are hidden.
            binding.tvDistance.visibility = View.GONE
            binding.tvDuration.visibility = View.GONE
        } else {
            // Map Intermediate Location
            val arrayList = locationList.drop(1).dropLast(1).map {
                com.google.maps.model.LatLng(it.latitude, it.longitude)
            }.toArrayList()

            // Loc-A
            val origin =
                com.google.maps.model.LatLng(locationList.first().latitude, locationList.first().longitude)

            // Loc-B
            val destination =
                com.google.maps.model.LatLng(locationList.last().latitude, locationList.last().longitude)
            val directionsResult = directionAPIHelper.getDirectionsDetails(
                origin,
                destination, arrayList.toTypedArray(), TravelMode.DRIVING
            )
            // On a null result no road line is drawn and the labels keep their layout text, but
            // the loader is still removed below.
            if (directionsResult != null) {
                directionAPIHelper.addPolyline(directionsResult, mMap)
                binding.tvDistance.text = directionAPIHelper.getDistance(directionsResult)
                binding.tvDuration.text = directionAPIHelper.getDuration(directionsResult)
            }
            RiderUtils.removeSimpleProgressBar(this)
        }
    }

    private fun addHubLocationIfPresent(locationList: MutableList<LatLng>) {
        if (RiderUtils.isHubLocationPresent()) {
            val hubLocation = RiderUtils.getHubLocation()
            // Adding the hub at both ends makes the route a round trip from and back to the hub.
            locationList.prepend(hubLocation)
            locationList.add(hubLocation)
            mMap.addMarker(MarkerOptions().position(hubLocation).icon(getMapIcon("Hub")).title("Hub"))
        }
    }

    /**
     * Each corner mixes the extremes of separate points. For (10,20) and (12,18), south-west is
     * (10,18) and north-east is (12,20). The !! calls throw on an empty list. With zero padding,
     * edge markers sit on the screen border.
     */
    private fun fitAllMarkersOnScreen(locationList: List<LatLng>, builder: LatLngBounds.Builder) {
        val southernmost = locationList.minByOrNull { it.latitude }!!
        val westernmost = locationList.minByOrNull { it.longitude }!!
        val northernmost = locationList.maxByOrNull { it.latitude }!!
        val easternmost = locationList.maxByOrNull { it.longitude }!!
        builder.include(LatLng(southernmost.latitude, westernmost.longitude)) // South-West
        builder.include(LatLng(northernmost.latitude, easternmost.longitude)) // North-East

        val bounds = builder.build()
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = 0 // Adjust padding according to your preference
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        mMap.animateCamera(cu)
    }

    /**
     * Builds a new generator per call and renders the text in a bubble coloured SecondaryDark with
     * the WhiteText style; the text may be a number or "Hub".
     */
    private fun getMapIcon(text: String): BitmapDescriptor {
        val factory = IconGenerator(this)
        factory.setColor(resources.getColor(R.color.SecondaryDark))
        factory.setTextAppearance(R.style.WhiteText)
        return BitmapDescriptorFactory.fromBitmap(factory.makeIcon("$text"))
    }

    /**
     * Only the marker placed by a long-press is draggable, so these drag callbacks never fire for
     * the first marker drawn in setupMapForSingleTask.
     */
    override fun onMarkerDragStart(marker: Marker?) {
        marker?.icon = getMapIcon("$taskIndex")
    }

    override fun onMarkerDrag(marker: Marker?) {
        marker?.icon = getMapIcon("$taskIndex")
    }

    /**
     * Stores the dropped position for saving, titles the marker with its reverse-geocoded address,
     * and enables save.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.position?.let {
            lat = it.latitude
            lng = it.longitude
            marker.title = getGeocodedAddress(it)
            changeBtnState(state = true)
            marker.icon = getMapIcon("$taskIndex")
        }
    }


    override fun onMapLongClick(latLng: LatLng?) {
        latLng?.let {
            // Clearing removes the previous pin, so exactly one marker marks the chosen spot.
            mMap.clear()
            lat = latLng.latitude
            lng = latLng.longitude
            mMap.addMarker(
                MarkerOptions().position(latLng)
                    .draggable(true)
                    .icon(getMapIcon("$taskIndex"))
                    .title(
                        getGeocodedAddress(latLng = latLng)
                    )
            )
            changeBtnState(true)
        }
    }


    /**
     * In the off state isEnabled is false, so clicks are ignored even though isClickable stays
     * true; the lower alpha dims the button.
     */
    fun changeBtnState(state: Boolean) {
        binding.btnSave.apply {
            if (state) {
                isEnabled = true
                isClickable = true
                alpha = 1f
            } else {
                isEnabled = false
                isClickable = true
                alpha = .5f
            }
        }
    }

    fun setLocationTitle(title: String) {
        binding.tvLatLngTitle.text = title
    }

    /**
     * For 12.5 and 77.6 the title reads "12.5,77.6".
     */
    fun setLocationTitle(lat: Double, lng: Double) {
        binding.tvLatLngTitle.text = "$lat" + "," + "$lng"
    }


    /**
     * Coordinates go as their Double string forms with the task id. The tag string must match the
     * one the subscribers compare against.
     */
    private fun callSaveApi() {
        RiderUtils.showLoader(this@TaskMapActivity)
        val call = RiderApplication.riderService.updateGeoLocation(
            HeaderGenerator.createHeaderMap(this@TaskMapActivity),
            UpdateLocationRequest(lat.toString(), lng.toString(), taskId)
        )
        RetrofitNetworkCalls.makeRetrofitCall(
            this@TaskMapActivity,
            call,
            "RiderApp/updateTaskGeolocation",
            null,
            null
        )
    }

    @Subscribe
    fun onRetrofitError(error: RetrofitErrorEvent) {
        // The loader is removed for every error event, whatever its tag; only this screen's tag
        // shows the message.
        RiderUtils.removeSimpleProgressBar(this)
        if (error.tag == "RiderApp/updateTaskGeolocation") {
            showToast(error.apiError.message)
        }
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        RiderUtils.removeSimpleProgressBar(this)
        if (successEvent.tag == "RiderApp/updateTaskGeolocation") {
            // This runs before the body is checked, so the caller gets RESULT_OK for any reply
            // with this tag, including HTTP errors.
            setResult(RESULT_OK)
            if (successEvent.response.isSuccessful) {
                val res = successEvent.response.body() as ResponseStatus
                // The comparison ignores case. After a confirmed save, the button is disabled
                // until the pin moves again.
                if (res.status.equals("OK", true)) {
                    showSuccessSnackbar()
                    changeBtnState(false)
                }
            } else {
                RiderUtils.showSnackbar(
                    binding.root,
                    getString(R.string.generic_error_msg), 0
                )
            }
        }
    }

    fun showSuccessSnackbar() {
        RiderUtils.showSnackbar(
            binding.root,
            "Location updated successfully",
            0
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so a destroyed activity stops receiving network
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Asks for at most one result and returns its first address line. A null or empty result, or
     * an IOException, gives "Address not found".
     */
    fun getGeocodedAddress(latLng: LatLng): String {
        return try {
            val addresses: MutableList<Address>? =
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)

            if (addresses != null && addresses.isNotEmpty()) {
                addresses.getOrNull(0)?.getAddressLine(0) ?: "Address not found"
            } else {
                "Address not found"
            }
        } catch (e: IOException) {
            e.printStackTrace()
            "Address not found"
        }
    }

    private fun initializeToolbar(mTitle: String?) {
        // Failures while setting up the toolbar are logged and reported as non-fatal instead of
        // crashing the screen; the back icon finishes the activity.
        try {
            binding.appToolbar.apply {
                tvToolbarLabel.text = mTitle
                ivToolbarBack.setOnClickListener {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }
}
