// Stand-in for StateCallback of the Tbit Bluetooth lock SDK (com.tbit.tbitblesdk), which no
// registry here serves. Own code, written from the callers (who leave it empty).
package com.tbit.tbitblesdk.Bike.services.command.callback;

import com.tbit.tbitblesdk.Bike.model.BikeState;

public interface StateCallback {
    void onStateUpdated(BikeState bikeState);
}
