// Part of the Google Maps stand-in (com.google.android.gms.maps); see GoogleMap. What a marker,
// polygon and polyline share: the map's list that holds them, which remove() leaves.
package com.google.android.gms.maps.model;

import java.util.List;

abstract class MapObject {
    private final List<?> mOwner;

    MapObject(List<?> owner) {
        mOwner = owner;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
