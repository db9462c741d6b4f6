/*
 * Callback contract reporting flashlight on/off changes and integer error codes.
 */
package com.allelio.shareem.customer.vn.utils.flashlight;

public interface FlashlightListener {
    void onFlashlightStateChanged(boolean enabled);
    void onFlashlightError(int errorCode);
}
