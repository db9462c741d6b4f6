// Stand-in for SupportMapFragment of Google Maps (com.google.android.gms.maps). The served library
// needs Google Play services on the device, which can't run here (its getMapAsync never answers).
// This fragment, placed in layouts as <fragment android:name="com.google.android.gms.maps.SupportMapFragment"
// android:id="@+id/map" .../>, shows a plain view and hands its GoogleMap to getMapAsync on the
// main thread. Own code, written from the map screens.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private static final int LAND_COLOR = 0xFFE8E6DF;
    private GoogleMap mMap;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(LAND_COLOR);
        return view;
    }

    /** Every call gets the same map, unless the fragment is gone by then. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded()) return;
            if (mMap == null) mMap = new GoogleMap(requireContext());
            callback.onMapReady(mMap);
        });
    }

    @Override
    public void onDestroy() {
        if (mMap != null) mMap.setMyLocationEnabled(false);
        super.onDestroy();
    }
}
