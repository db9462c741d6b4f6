// Stand-in for Polyline of Google Maps (com.google.android.gms.maps.model); see
// com.google.android.gms.maps.GoogleMap, which makes it in addPolyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends MapObject {
    private final List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;

    /** owner: the map's list of polylines. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        super(owner);
        mPoints = new ArrayList<>(options.points);
        mColor = options.color;
        mWidth = options.width;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }
}
