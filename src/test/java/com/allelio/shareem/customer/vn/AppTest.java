package com.allelio.shareem.customer.vn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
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

    /**
     * Each test is a fresh start of the app. The tap guards (CommonUtil's last tap, ButterKnife's
     * DebouncingOnClickListener) are the app's statics, which outlive a test while Robolectric
     * restarts the clock for the next: a tap an earlier test left would swallow this test's taps.
     */
    @Before
    public void forgetEarlierTaps() {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time pass on the main looper's clock, running what falls due (Handler and CountDownTimer delays). */
    protected static void later(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Idles the main looper until the condition holds, for up to 15 s of real time: the backend's
     * answers and the Rx timers (the riding screen's 5 s refresh) come on real time, slower on a
     * busy machine.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a model call as another client of the backend would and waits for its answer. */
    protected static <T> Callback<T> call(String what, Consumer<Callback<T>> request) {
        Callback<T> callback = new Callback<>();
        request.accept(callback);
        waitFor(what, () -> callback.done);
        return callback;
    }

    /** Runs a model call and answers what it gave; fails on an error answer. */
    protected static <T> T ok(String what, Consumer<Callback<T>> request) {
        Callback<T> callback = call(what, request);
        assertNotNull(what + ": " + callback.message, callback.data);
        return callback.data;
    }

    /**
     * Runs the action and waits for the backend stand-in to print a line holding the text (its SMS
     * and its commands to the vehicles are log lines): what follows the text on that line.
     */
    protected static String logs(String text, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Pattern line = Pattern.compile(Pattern.quote(text) + "(.*)\\R");
        Matcher[] found = new Matcher[1];
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            waitFor("the backend's \"" + text + "\"", () -> (found[0] = line.matcher(log.toString())).find());
            return found[0].group(1);
        } finally {
            System.setOut(out);
            out.print(log);
        }
    }

    /** Runs the action and answers the code of the stand-in's SMS it causes (a log line). */
    protected static String smsCode(Runnable send, String mobile) {
        return logs("SMS to " + mobile + ": ", send);
    }

    /** Registers the number through the app's model and keeps the session as the sign-in screen does. */
    protected static RegiestBean signIn(String mobile) {
        UserModel model = new UserModel();
        String code = smsCode(() -> model.getCode("", "", mobile, "1", new Callback<>()), mobile);
        RegiestBean registered = ok("the registration", (Callback<RegiestBean> cb) ->
                model.register(mobile, code, String.valueOf(LAT), String.valueOf(LNG), cb));
        AppConstant.saveLogin(registered, "0");
        return registered;
    }

    /** The profile the backend holds now, as the app asks for it. */
    protected static UserBean profile() {
        return ok("the profile", (Callback<UserBean> cb) -> new UserModel().getUserInfo(AppConstant.getUserId(), AppConstant.getSign(), cb));
    }

    /** Has the signed-in user's identity verified as RealNameActivity sends it, and keeps the profile as MainActivity does. */
    protected static void verify(String mobile) {
        Bitmap card = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ok("the verification", (Callback<NoDataModel> cb) -> new UserModel().identityVerify("01/01/1990", "Rider " + mobile, null,
                "0" + mobile, "", card, "", cb));
        UserBean verified = profile();
        assertEquals(1, verified.verify_state);
        AppConstant.saveUserInfo(verified);
    }

    /** A voucher worth amount VND, added to the stand-in's data and redeemed through the app's model. */
    @SuppressWarnings("unchecked")
    protected static void credit(String code, long amount) {
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("code", code);
        voucher.put("amount", amount);
        ((List<Object>) backend.data().get("vouchers")).add(voucher);
        ok("the voucher " + code, (Callback<VoucherBean> cb) -> new UserModel().exchangeVoucherCode(code, cb));
    }

    /** A ride started on the vehicle through the model's unlock calls, as another phone of the rider would: its order. */
    protected static OpenLockBean startedRide(String sn) {
        UserModel model = new UserModel();
        OpenLockBean order = ok("the order", (Callback<OpenLockBean> cb) -> model.preAddOrder(sn, "" + LNG, "" + LAT, 1, 1, cb));
        ok("the unlock", (Callback<OpenLockBean> cb) -> model.effectOrder(sn, order.order_sn, "" + LNG, "" + LAT, "1", "2", "0", cb));
        return order;
    }

    /** The ride's lock reported closed at the given place, as the app does: the ended order. */
    protected static ReturnBean ended(OpenLockBean ride, double lat, double lng) {
        return ok("the return", (Callback<ReturnBean> cb) -> new UserModel().effectReturnOrder(ride.bicycle_sn, ride.order_sn,
                "" + lng, "" + lat, "1", "2", "0", cb));
    }

    protected static ReturnBean endedRide(String sn, double lat, double lng) {
        return ended(startedRide(sn), lat, lng);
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

    /** The map the screen draws on. */
    protected static GoogleMap map(FragmentActivity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** The screen the activity started last, or null; a permission request is no screen. */
    protected static Intent started(Activity activity) {
        return startedScreen(shadowOf(activity));
    }

    private static Intent startedScreen(ShadowContextWrapper context) {
        Intent started;
        do {
            started = context.getNextStartedActivity();
        } while (started != null && started.getComponent() == null && started.getAction() != null
                && started.getAction().endsWith("REQUEST_PERMISSIONS"));
        return started;
    }

    /** Waits for the app to start its next screen (or other activity), past its permission requests. */
    protected static Intent next() {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = startedScreen(shadowOf(RuntimeEnvironment.getApplication()))) != null);
        return next[0];
    }

    /** The screen the app opens next, past its permission requests, which must be the given one. */
    protected static Intent next(Class<?> screen) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view " + activity.getResources().getResourceEntryName(id) + " is shown", view != null);
        view.performClick();
        idle();
    }

    /** A tap after the half second the app's tap guard (CommonUtil.throttleFirst) lets pass between two taps. */
    protected static void tap(Activity activity, int id) {
        later(Duration.ofMillis(600));
        click(activity, id);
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
