// Stand-in for FirebaseCrashlytics (com.google.firebase.crashlytics): the served library can't
// start without the maker's Firebase project configuration, which can't be had. MainActivity only
// keeps the instance.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
