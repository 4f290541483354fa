/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here): a real
 * Fragment whose view is a plain, empty map area (the renderer is not rebuilt). getMapAsync hands
 * the GoogleMap over on the main thread once the fragment's view exists. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap mMap;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMap == null) {
            mMap = new GoogleMap(requireContext());
        }
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            deliver(callback);
        }
        mPendingCallbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap != null && getView() != null) {
            deliver(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        final GoogleMap map = mMap;
        mMainHandler.post(() -> callback.onMapReady(map));
    }
}
