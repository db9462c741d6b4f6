// Stand-in for CameraUpdate of Google Maps (com.google.android.gms.maps); see GoogleMap. A new
// target, with a zoom or keeping the current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng mTarget;
    /** NaN keeps the zoom. */
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(mTarget, Float.isNaN(mZoom) ? current.zoom : mZoom);
    }
}
