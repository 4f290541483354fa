/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here). The map
 * renderer is not rebuilt: the map keeps its markers, polylines, settings and camera target as
 * data, and SupportMapFragment shows a plain view. */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final Context mContext;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mBuildingsEnabled = true;
    private boolean mMyLocationEnabled;
    private LatLng mCameraTarget = new LatLng(0, 0);
    private OnMapLongClickListener mOnMapLongClickListener;
    private OnMarkerDragListener mOnMarkerDragListener;

    GoogleMap(Context context) {
        mContext = context;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public boolean isBuildingsEnabled() {
        return mBuildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        mBuildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** Throws SecurityException without a location permission, as the Maps SDK does. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION"
                    + " or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    /** Moves the camera target at once (there is no animation without a renderer). */
    public void animateCamera(CameraUpdate update) {
        // Only the centre moves: the zoom and padding of the update are dropped, while the Maps
        // SDK also zooms to them.
        if (update.mTarget != null) {
            mCameraTarget = update.mTarget;
        } else {
            LatLngBounds bounds = update.mBounds;
            double lng = bounds.southwest.longitude <= bounds.northeast.longitude
                    ? (bounds.southwest.longitude + bounds.northeast.longitude) / 2
                    : (bounds.southwest.longitude + bounds.northeast.longitude + 360) / 2;
            mCameraTarget = new LatLng(
                    (bounds.southwest.latitude + bounds.northeast.latitude) / 2, lng);
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        // The listener is only stored and nothing here ever calls it, unlike the Maps SDK, which
        // calls it on a long press of the map.
        mOnMapLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        // This listener is also only stored, and no drag callbacks are ever made.
        mOnMarkerDragListener = listener;
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
