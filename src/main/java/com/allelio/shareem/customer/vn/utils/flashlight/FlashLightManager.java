/*
 * One process-wide instance holds the CameraManager, the chosen camera id and the last known torch
 * state. init must run before startFlashLight does anything: it picks the camera and registers one
 * torch callback on the main looper. That callback keeps mFlashLightState current and forwards
 * changes to the listener. killFlashLight undoes the registration, and a later init registers the
 * same callback object again.
 */
package com.allelio.shareem.customer.vn.utils.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * The torch of the first camera that has a flash, switched through CameraManager.setTorchMode
 * (Android M and later; earlier versions have no torch here). The state follows the system's
 * torch callback, so a torch switched elsewhere is seen too. Changes and failures go to the
 * FlashlightListener if one is set.
 */
public class FlashLightManager {

    private static FlashLightManager sInstance;

    private CameraManager mCameraManager;
    private String mCameraId;
    /**
     * Set by startFlashLight on success and by the torch callback. It is false until either of
     * them runs.
     */
    private boolean mFlashLightState;
    private FlashlightListener mListener;
    private CameraManager.TorchCallback mTorchCallback;

    private FlashLightManager() {
    }

    /**
     * Synchronized so two threads calling this first cannot create two instances.
     */
    public static synchronized FlashLightManager getInstance() {
        if (sInstance == null) {
            sInstance = new FlashLightManager();
        }
        return sInstance;
    }

    public void setFlashlightListener(FlashlightListener listener) {
        mListener = listener;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The application context is used so that the held manager does not keep the passed screen
        // alive.
        mCameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        // Reset so that a repeated init that finds no flash camera leaves startFlashLight doing
        // nothing.
        mCameraId = null;
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Boolean flash = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // The key may be absent (null), which counts as having no flash.
                if (Boolean.TRUE.equals(flash)) {
                    mCameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // mCameraId is only set just before the break, so after this error it is still null
            // and no callback is registered.
            onError(e.getReason());
        }
        if (mCameraId != null) {
            // The main-looper handler means the listener hears state changes on the main thread,
            // whatever thread called init.
            mCameraManager.registerTorchCallback(torchCallback(), new Handler(Looper.getMainLooper()));
        }
    }

    public boolean getFlashLightState() {
        return mFlashLightState;
    }

    public void startFlashLight(boolean on) {
        // Before init, below Android M or without a flash camera, this returns silently and
        // reports no error.
        if (mCameraManager == null || mCameraId == null) {
            return;
        }
        try {
            mCameraManager.setTorchMode(mCameraId, on);
            // Recorded at once instead of waiting for the callback, which later sets the same
            // value.
            mFlashLightState = on;
        } catch (CameraAccessException e) {
            // Errors reach the listener on the calling thread, unlike state changes, which arrive
            // on the main thread.
            onError(e.getReason());
        }
    }

    /**
     * Switches the torch off and stops following its state until the next init.
     */
    public void killFlashLight() {
        // Skipped when the torch is already off, so no setTorchMode call is made.
        if (mFlashLightState) {
            startFlashLight(false);
        }
        if (mCameraManager != null && mTorchCallback != null) {
            mCameraManager.unregisterTorchCallback(mTorchCallback);
        }
    }

    /**
     * Only reached from init, after its Android M check.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private CameraManager.TorchCallback torchCallback() {
        // A single callback object is kept so the same instance can be unregistered by
        // killFlashLight and registered again by init.
        if (mTorchCallback == null) {
            mTorchCallback = new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(@NonNull String cameraId, boolean enabled) {
                    // The callback reports the torch of every camera; changes on other cameras are
                    // ignored.
                    if (cameraId.equals(mCameraId)) {
                        mFlashLightState = enabled;
                        if (mListener != null) {
                            mListener.onFlashlightStateChanged(enabled);
                        }
                    }
                }
            };
        }
        return mTorchCallback;
    }

    private void onError(int errorCode) {
        if (mListener != null) {
            mListener.onFlashlightError(errorCode);
        }
    }
}
