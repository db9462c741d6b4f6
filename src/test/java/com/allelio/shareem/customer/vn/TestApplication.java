package com.allelio.shareem.customer.vn;

import com.allelio.shareem.customer.vn.base.BaseApplication;

/**
 * The app's own BaseApplication, keeping the JVM's uncaught-exception handler that the crash
 * reporter would replace for the whole test run.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
