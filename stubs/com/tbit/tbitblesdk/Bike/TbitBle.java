// Stand-in for TbitBle of the Tbit Bluetooth lock SDK (com.tbit.tbitblesdk), which no registry here
// serves. The scooter's lock is a device this machine doesn't have: this keeps which lock is
// connected and which locks are open, and answers every command through its ResultCallback on the
// main thread, 0 on success and a negative code otherwise. Own code, written from the callers
// (BaseApplication, LockingActivity, BookingUseCarActivity, MainActivity).
package com.tbit.tbitblesdk.Bike;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tbit.tbitblesdk.Bike.services.command.callback.StateCallback;
import com.tbit.tbitblesdk.protocol.ProtocolAdapter;
import com.tbit.tbitblesdk.protocol.callback.ResultCallback;

import java.util.HashSet;
import java.util.Set;

public final class TbitBle {
    public static final int SUCCEED = 0;
    public static final int NOT_INITIALIZED = -1001;
    /** connect was given an empty lock number or key. */
    public static final int NO_LOCK_OR_KEY = -1002;
    public static final int NOT_CONNECTED = -1003;
    /** The lock refuses to close while the vehicle is running (the screens then show a notice). */
    public static final int VEHICLE_RUNNING = -3002;

    private static ProtocolAdapter sAdapter;
    private static String sConnectedLock;
    private static final Set<String> sOpenLocks = new HashSet<>();
    private static boolean sRunning;

    private TbitBle() {
    }

    /** Starts with no lock connected, every lock closed and the vehicle standing still. */
    public static void initialize(Context context, ProtocolAdapter adapter) {
        sAdapter = adapter;
        sConnectedLock = null;
        sOpenLocks.clear();
        sRunning = false;
    }

    public static void connect(String lockSn, String key, ResultCallback callback, StateCallback stateCallback) {
        int code = sAdapter == null ? NOT_INITIALIZED
                : TextUtils.isEmpty(lockSn) || TextUtils.isEmpty(key) ? NO_LOCK_OR_KEY : SUCCEED;
        if (code == SUCCEED) sConnectedLock = lockSn;
        answer(callback, code);
    }

    public static void lock(ResultCallback callback) {
        int code = sConnectedLock == null ? NOT_CONNECTED : sRunning ? VEHICLE_RUNNING : SUCCEED;
        if (code == SUCCEED) sOpenLocks.remove(sConnectedLock);
        answer(callback, code);
    }

    public static void unlock(ResultCallback callback) {
        int code = sConnectedLock == null ? NOT_CONNECTED : SUCCEED;
        if (code == SUCCEED) sOpenLocks.add(sConnectedLock);
        answer(callback, code);
    }

    public static void disConnect() {
        sConnectedLock = null;
    }

    /** The lock connected now, or null. */
    public static String getConnectedLock() {
        return sConnectedLock;
    }

    public static boolean isLocked(String lockSn) {
        return !sOpenLocks.contains(lockSn);
    }

    /** Simulates the rider: while running, lock() answers VEHICLE_RUNNING. */
    public static void setVehicleRunning(boolean running) {
        sRunning = running;
    }

    private static void answer(ResultCallback callback, int code) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code));
    }
}
