// Stand-in for Polygon of Google Maps (com.google.android.gms.maps.model); see
// com.google.android.gms.maps.GoogleMap, which makes it in addPolygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends MapObject {
    private final List<LatLng> mPoints;
    private final int mStrokeColor;
    private final int mFillColor;

    /** owner: the map's list of polygons. */
    public Polygon(PolygonOptions options, List<Polygon> owner) {
        super(owner);
        mPoints = new ArrayList<>(options.points);
        mStrokeColor = options.strokeColor;
        mFillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getFillColor() {
        return mFillColor;
    }
}
