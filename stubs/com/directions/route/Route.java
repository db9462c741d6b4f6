// Stand-in for Route of Google-Directions-Android (com.directions.route), which no registry here
// serves: a straight-line route and its travel time over the great-circle length. Own code.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private static final double EARTH_RADIUS_M = 6371000;

    private final List<LatLng> mPoints;
    private final String mDurationText;

    Route(List<LatLng> points, double speedKmh) {
        mPoints = new ArrayList<>(points);
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += distance(points.get(i - 1), points.get(i));
        }
        long minutes = Math.max(1, Math.round(metres / (speedKmh * 1000 / 60)));
        mDurationText = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : minutes / 60 + (minutes < 120 ? " hour " : " hours ") + minutes % 60 + " mins";
    }

    /** Haversine distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    /** For example "1 min", "12 mins", "1 hour 5 mins". */
    public String getDurationText() {
        return mDurationText;
    }
}
