// Stand-in for RouteException of Google-Directions-Android (com.directions.route), which no
// registry here serves: why no route was found. Own code.
package com.directions.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
