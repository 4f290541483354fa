/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
