// Stand-in for Routing of Google-Directions-Android (com.directions.route), which no registry here
// serves. Instead of asking the directions service, execute() computes the route itself: the
// straight line through the waypoints, its great-circle length and the time it takes at the travel
// mode's speed, and reports it to the RoutingListener on the main thread. Own code, written from
// MainActivity and BookingUseCarActivity.
package com.directions.route;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routing extends AbstractRouting {
    private final TravelMode mTravelMode;
    private final RoutingListener mListener;
    private final List<LatLng> mWaypoints;

    private Routing(Builder builder) {
        mTravelMode = builder.travelMode;
        mListener = builder.listener;
        mWaypoints = builder.waypoints;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onRoutingStart();
            if (mWaypoints.size() < 2) {
                mListener.onRoutingFailure(new RouteException("A route needs a start and an end"));
                return;
            }
            ArrayList<Route> routes = new ArrayList<>();
            routes.add(new Route(mWaypoints, mTravelMode.speedKmh));
            mListener.onRoutingSuccess(routes, 0);
        });
    }

    public static class Builder {
        private TravelMode travelMode = TravelMode.WALKING;
        private RoutingListener listener;
        private List<LatLng> waypoints = new ArrayList<>();

        public Builder travelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        /** The service's key; a route computed here needs none. */
        public Builder key(String key) {
            return this;
        }

        public Builder waypoints(LatLng... points) {
            waypoints = Arrays.asList(points);
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
