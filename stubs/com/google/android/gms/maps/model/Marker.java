// Stand-in for Marker of Google Maps (com.google.android.gms.maps.model); see
// com.google.android.gms.maps.GoogleMap, which makes it in addMarker.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker extends MapObject {
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private Object mTag;
    private boolean mInfoWindowShown;

    /** owner: the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        super(owner);
        mPosition = options.position;
        mIcon = options.icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }
}
