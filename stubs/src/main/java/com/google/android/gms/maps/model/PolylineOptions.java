/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here): what a
 * polyline is made from. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();
    /**
     * Width, colour, joint and geodesic settings stay here; Polyline copies only the points,
     * unlike the Maps SDK.
     */
    private float mWidth = 10.0f;
    private int mColor = 0xff000000;
    private int mJointType = JointType.DEFAULT;
    private boolean mGeodesic;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        mJointType = jointType;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
