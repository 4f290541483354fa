/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here): a marker
 * on a GoogleMap. */
package com.google.android.gms.maps.model;

/**
 * Setters only store the values; unlike the library's Marker, nothing is drawn or updated on a
 * map.
 */
public class Marker {
    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        mIcon = iconDescriptor;
    }
}
