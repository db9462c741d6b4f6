package com.allelio.shareem.customer.vn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Backend;

/**
 * Base of the jobs' tests: the app on Robolectric against the backend stand-in, started per test
 * class at the address the app's build setting gives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A position inside the stand-in's operating area, near its vehicles. */
    public static final double LAT = 10.7769, LNG = 106.7009;
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; the backend's answers arrive on it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the action and answers the code of the stand-in's SMS it causes (a log line). */
    protected static String smsCode(Runnable send, String mobile) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Pattern sms = Pattern.compile("SMS to " + Pattern.quote(mobile) + ": (\\d+)");
        System.setOut(new PrintStream(log, true));
        try {
            send.run();
            Matcher[] m = new Matcher[1];
            waitFor("the SMS to " + mobile, () -> (m[0] = sms.matcher(log.toString())).find());
            return m[0].group(1);
        } finally {
            System.setOut(out);
            out.print(log);
        }
    }

    /** Registers the number through the app's model and keeps the session as the sign-in screen does. */
    protected static RegiestBean signIn(String mobile) {
        UserModel model = new UserModel();
        String code = smsCode(() -> model.getCode("", "", mobile, "1", new Callback<>()), mobile);
        Callback<RegiestBean> registered = new Callback<>();
        model.register(mobile, code, String.valueOf(LAT), String.valueOf(LNG), registered);
        waitFor("the registration", () -> registered.done);
        assertTrue("registered: " + registered.message, registered.data != null);
        AppConstant.saveLogin(registered.data, "0");
        return registered.data;
    }

    /** Grants the permissions the map and scanner ask for. */
    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device's GPS reports a fix. */
    protected static void locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** The screen the activity started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view " + activity.getResources().getResourceEntryName(id) + " is shown", view != null);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Keeps what a model call answers. */
    public static class Callback<T> implements DataCallback<T> {
        public volatile boolean done;
        public T data;
        public String message;
        public int code;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String message, int errorCode) {
            this.message = message;
            this.code = errorCode;
            done = true;
        }
    }
}
