// Stand-in for BitmapDescriptor of Google Maps (com.google.android.gms.maps.model); see
// com.google.android.gms.maps.GoogleMap. A marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
