// Stand-in for AbstractRouting of Google-Directions-Android (com.directions.route), which no
// registry here serves: holds the travel modes. Own code, written from MainActivity and
// BookingUseCarActivity.
package com.directions.route;

public abstract class AbstractRouting {
    public enum TravelMode {
        WALKING(5);

        /** Average speed in km/h, for the duration of a route. */
        final double speedKmh;

        TravelMode(double speedKmh) {
            this.speedKmh = speedKmh;
        }
    }
}
