/*
 * Builds Google Directions API requests, runs them synchronously and turns the result into map
 * polylines and distance and duration text. getDirectionsDetails creates a fresh GeoApiContext for
 * each call, pointed at the developer backend root when one is set, and shuts it down afterwards.
 * It returns null after API, I/O or interruption errors. A non-null result is then handed to
 * addPolyline, getDistance and getDuration.
 */
package com.garlafen.dtdc.riderapp.utils.maps

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.android.PolyUtil
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

class DirectionAPIHelper(val activity: Activity)
{
    private fun getGeoContext(): GeoApiContext {
        return GeoApiContext.Builder()
            .apiKey(activity.getString(R.string.google_maps_key))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .also { builder -> devBackendRoot()?.let { builder.baseUrlOverride(it) } }
            .build()
    }

    /**
     * The root ("http://host:port") of the backend set in the developer setting DEV_BASE_URL,
     * which answers the Directions API too; null when none is set.
     */
    private fun devBackendRoot(): String? {
        val devBaseUrl = RiderUtils.getSharedPrefs(activity).getString("DEV_BASE_URL", "")
        if (devBaseUrl.isNullOrEmpty()) return null
        val uri = Uri.parse(devBaseUrl)
        // Any path or query in the setting is dropped, so only the scheme and authority (host and
        // port) are kept.
        return "${uri.scheme}://${uri.authority}"
    }

    fun getDirectionsDetails(
        origin: LatLng, destination: LatLng,
        wayPointList: Array<LatLng>, mode: TravelMode
    ): DirectionsResult? {
        var result: DirectionsResult? = null
        val context = getGeoContext()
        try {
            // await() blocks the calling thread until the response arrives or a 30-second timeout
            // expires, so this must run off the main thread.
            result = DirectionsApi.newRequest(context)
                .mode(mode)
                .origin(
                    origin
                )
                .departureTimeNow()
                .waypoints(*wayPointList)
                .destination(
                    destination
                )
                .await()
        } catch (e: ApiException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on success and on every failure, so each call's context is released.
            context.shutdown()
        }
        return result
    }

    fun addPolyline(results: DirectionsResult, mMap: GoogleMap) {
        val poly = getPolyline()

        // Points from every route's overview path go into one polyline, so several routes would be
        // joined end to end.
        for (i in 0 until results.routes.size) {
            poly.addAll(PolyUtil.decode(results.routes[i].overviewPolyline.encodedPath))
        }
        mMap.addPolyline(poly)
    }

    fun getDistance(results: DirectionsResult): String {
        // first() throws NoSuchElementException when there are no routes. All legs are summed.
        val meters = results.routes.first().legs.sumOf { it.distance.inMeters }
        // For example, 850 m gives "850 m" and 12345 m gives "12.3 km". The decimal separator
        // follows the default locale.
        val text = if (meters < 1000) "$meters m" else String.format("%.1f km", meters / 1000.0)
        return "Total Distance : $text"
    }
    //Duration from Origin to Destination
    fun getDuration(results: DirectionsResult): String {
        val seconds = results.routes.first().legs.sumOf { it.duration.inSeconds }
        // Integer division truncates: 119 seconds shows "1 mins", and anything under 60 seconds
        // shows "0 mins".
        return "Total Time : ${seconds / 60} mins"
    }

    /**
     * Each call returns a new options object, so separate polylines never share points.
     */
    fun getPolyline(): PolylineOptions {
        val poly = PolylineOptions()
            .width(12f)
            .jointType(JointType.ROUND)
            .color(Color.RED)
            .geodesic(true)

        return poly
    }
}
