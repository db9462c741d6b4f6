// Stand-in for RoutingListener of Google-Directions-Android (com.directions.route), which no
// registry here serves. Own code, written from the activities that implement it.
package com.directions.route;

import java.util.ArrayList;

public interface RoutingListener {
    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex);

    void onRoutingCancelled();
}
