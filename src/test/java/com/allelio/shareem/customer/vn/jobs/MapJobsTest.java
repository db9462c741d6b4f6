/*
 * Tests the map screen's jobs under Robolectric, starting it the way the launcher does: launch
 * resolves the package's launch intent, lets the splash hand over, and builds MainActivity from
 * the Intent it started. located feeds the first location, waits until vehicle markers and area
 * polygons are drawn, then lets half a second of wall time pass so replies still in flight arrive.
 * moveTo sends later locations with the one-second spacing the map's listener needs. tagged tells
 * the map's markers apart by the class of their tag. One test edits the backend's version data and
 * puts the old value back in a finally block, so later tests see it unchanged.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.LoginActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWalletActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.OpenBlueToothActivity;
import com.allelio.shareem.customer.vn.module.activity.RealNameActivity;
import com.allelio.shareem.customer.vn.module.activity.ReportFaultActivity;
import com.allelio.shareem.customer.vn.module.activity.SettingActivity;
import com.allelio.shareem.customer.vn.module.activity.SplashActivity;
import com.allelio.shareem.customer.vn.module.activity.UserInfoActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.widget.dialog.HomeAdDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog2;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog3;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The map screen's jobs (A1-A10), from the launcher against the backend stand-in. */
public class MapJobsTest extends AppTest {

    /** The launcher starts the splash, which hands over to the map screen. */
    static ActivityController<MainActivity> launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = start(SplashActivity.class, launch);
        // The splash forwards only after time passes. later moves the clock a second before
        // started reads the Intent the splash launched.
        later(Duration.ofSeconds(1));
        // setup() takes the map screen through create, start, resume and becoming visible, so its
        // views and listeners are live on return.
        return Robolectric.buildActivity(MainActivity.class, started(splash)).setup();
    }

    /** The map once the device's first fix is in and the vehicles and areas there are drawn. */
    static GoogleMap located(MainActivity main) {
        GoogleMap map = map(main);
        locate(LAT, LNG);
        // Both at least one marker and at least one polygon must exist, because the vehicles and
        // the areas come from separate replies.
        waitFor("vehicles and areas", () -> !map.getMarkers().isEmpty() && !map.getPolygons().isEmpty());
        // The deadline uses the real clock, not the scheduler's, so the half second passes while
        // waitFor keeps running queued work.
        long until = System.currentTimeMillis() + 500;
        waitFor("the answers still on their way", () -> System.currentTimeMillis() > until);
        return map;
    }

    /** The map screen with a signed-in user (none if mobile is null), at the first fix. */
    static MainActivity locatedMap(String mobile) {
        // With a null mobile, no one signs in and the map is shown to a signed-out user.
        if (mobile != null) signIn(mobile);
        // Permissions are granted before launch so the map starts locating without a permission
        // request to answer.
        grantPermissions();
        MainActivity main = launch().get();
        located(main);
        return main;
    }

    /** A later GPS fix: the map's location listener takes one a second at most. */
    static void moveTo(double lat, double lng) {
        // The listener accepts at most one location a second, so the clock moves a second first.
        // Without this, a location sent right after the previous one could be dropped.
        later(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        // The time and elapsed-realtime stamps make the location current. The 5 m accuracy keeps
        // it a precise one.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /**
     * Returns the markers whose tag is an instance of tag. Markers with a null tag never match,
     * because isInstance(null) is false.
     */
    static List<Marker> tagged(GoogleMap map, Class<?> tag) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (tag.isInstance(m.getTag())) out.add(m);
        }
        return out;
    }

    /** Whether the drawer slides fully open, frame by frame (the slide moves as the screen draws). */
    static boolean opened(DrawerLayout drawer) {
        View screen = drawer.getRootView();
        // The root view must already be laid out: createBitmap throws on a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws up to 50 frames 20 ms apart, one second of clock in all, and stops early once the
        // drawer reports open. The slide advances only as frames are drawn.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            later(Duration.ofMillis(20));
            screen.draw(frame);
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void startRestoresTheSignedInUsersProfileAndChecksTheVersion() {
        signIn("0908000101");
        // Before any profile change, the head icon still holds a drawable, the default
        // placeholder.
        assertNotNull(((ImageView) launch().get().findViewById(R.id.iv_head_icon)).getDrawable());  // no avatar yet: the placeholder
        UserModel model = new UserModel();
        // ok runs the model call and waits for a successful callback, so the nickname and avatar
        // are stored on the server before the screen is launched.
        ok("the new nickname", (Callback<NoDataModel> c) -> model.editName("Lan", c));
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFF3F88FF);
        ok("the new avatar", (Callback<AvatarBean> c) -> model.updateAvatar(BitmapUtils.bitmapToBase64(face), c));
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) backend.data().get("version");
        // A version_code of 99 makes the server announce a newer version, which the screen answers
        // with an update dialog. put returns the previous value so the finally block can restore
        // it.
        Object code = version.put("version_code", "99");
        try {
            grantPermissions();
            MainActivity main = launch().get();
            waitFor("the profile", () -> "Lan".equals(text(main, R.id.tv_name)));
            assertEquals("0908000101", text(main, R.id.tv_phone));
            assertEquals(View.GONE, main.findViewById(R.id.tv_login_regiest_btn).getVisibility());
            ImageView head = main.findViewById(R.id.iv_head_icon);
            // A loaded avatar is recognised only as a drawable no longer created from the default
            // avatar resource.
            waitFor("the avatar", () -> head.getDrawable() != null
                    && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.user_avatar_default);
            // The update dialog's message is the version entry's description as the server holds
            // it.
            assertEquals(version.get("description"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            located(main);
            // The buy-now tip becomes visible only after the first location, once the region's
            // pass status has been answered.
            waitFor("the package status", () -> main.findViewById(R.id.tv_buy_now_tip).getVisibility() == View.VISIBLE);
        } finally {
            version.put("version_code", code);
        }
    }

    @Test
    public void firstFixLoadsVehiclesAreasNoticeAndAdAndCameraMovesReloadThem() {
        MainActivity main = launch().get();
        // Launched without permissions, the screen asks for fine location first. The request is
        // answered by hand, since the test grants the permission only afterwards.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        grantPermissions();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        GoogleMap map = located(main);
        // The same vehicle query the map makes is repeated here through the model, so the markers
        // can be compared with the server's list.
        List<CarBean> near = ok("the vehicles near", (Callback<List<CarBean>> c) ->
                new UserModel().getNearCarList(String.valueOf(LAT), String.valueOf(LNG), "18", c));
        List<Object> shown = new ArrayList<>();
        // Every marker is cast to CarBean, which holds only while the map shows vehicles and no
        // parking points.
        for (Marker m : map.getMarkers()) shown.add(((CarBean) m.getTag()).bicycle_sn);
        // Each vehicle removes one matching serial from the shown list. The list must be empty
        // afterwards, so an extra, missing or duplicated marker fails the test.
        for (CarBean car : near) assertTrue(car.bicycle_sn + " is shown", shown.remove(car.bicycle_sn));
        assertTrue(shown.isEmpty());
        assertEquals(7, map.getPolygons().size());
        // The fee notice is held in MainActivity's static articleBean once loaded.
        assertTrue(MainActivity.articleBean.article_content.contains("500 VND a minute"));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof HomeAdDialog && ad.isShowing());
        // After five seconds of clock, the ad dialog must have closed on its own.
        later(Duration.ofSeconds(5));
        assertFalse("the ad closes by itself", ad.isShowing());

        // Both the device's location and the camera move to the same point. The test then expects
        // the outside-area notice and an empty map there.
        moveTo(10.81, 106.66);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(10.81, 106.66)));
        waitFor("the outside-area notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog2);
        waitFor("no vehicles here", () -> map.getMarkers().isEmpty());
    }

    @Test
    public void parkingPointsReplaceVehiclesAndTappingOneDrawsTheWalkToIt() {
        MainActivity main = locatedMap("0908000103");
        GoogleMap map = map(main);
        // The vehicle count is kept so the second park tap can be checked to restore exactly as
        // many markers.
        int vehicles = tagged(map, CarBean.class).size();
        tap(main, R.id.iv_park);
        // In parking mode the markers carry RegionBoundsBean tags. Five points are expected, and
        // no vehicle markers may remain.
        waitFor("the parking points", () -> tagged(map, ParkAreaBean.ItemsBean.RegionBoundsBean.class).size() == 5);
        assertTrue(tagged(map, CarBean.class).isEmpty());
        Marker park = tagged(map, ParkAreaBean.ItemsBean.RegionBoundsBean.class).get(0);
        map.clickMarker(park);
        waitFor("the walking route", () -> map.getPolylines().size() == 1);
        List<LatLng> walk = map.getPolylines().get(0).getPoints();
        // The walking route runs from the user's location (its first point at LAT) to the tapped
        // point (its last point).
        assertEquals(park.getPosition().latitude, walk.get(walk.size() - 1).latitude, 1e-9);
        assertEquals(LAT, walk.get(0).latitude, 1e-9);

        // A second tap on the park button toggles back: vehicles return, and both the parking
        // points and the route are removed.
        tap(main, R.id.iv_park);
        assertEquals(vehicles, tagged(map, CarBean.class).size());
        assertTrue(tagged(map, ParkAreaBean.ItemsBean.RegionBoundsBean.class).isEmpty());
        assertTrue(map.getPolylines().isEmpty());

        // Moving the camera away and then tapping refresh must recentre the map on the last
        // location, LAT and LNG.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(10.70, 106.60)));
        tap(main, R.id.iv_refresh);
        assertEquals(LAT, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(LNG, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void tappingAVehicleShowsItsPanelAndTheWalkAndFindCarRingsIt() {
        MainActivity main = locatedMap("0908000104");
        GoogleMap map = map(main);
        Marker low = null;
        // Picks the marker for vehicle 880004. If it were absent, low would stay null and
        // clickMarker would fail.
        for (Marker m : tagged(map, CarBean.class)) {
            if ("880004".equals(((CarBean) m.getTag()).bicycle_sn)) low = m;
        }
        map.clickMarker(low);
        waitFor("the booking panel", () -> main.findViewById(R.id.ll_book_info).getVisibility() == View.VISIBLE);
        assertTrue(text(main, R.id.tv_car_number).contains("880004"));
        TextView range = main.findViewById(R.id.tv_mile);
        assertTrue(range.getText().toString().contains(((CarBean) low.getTag()).mileage));
        // For this vehicle, the range text is drawn in colorDC4247.
        assertEquals(main.getResources().getColor(R.color.colorDC4247), range.getCurrentTextColor());
        waitFor("the walking route", () -> map.getPolylines().size() == 1);

        tap(main, R.id.iv_find_car);
        // The ring is confirmed only by the toast, which arrives after the server answers, so it
        // is awaited.
        waitFor("the ring", () -> "The vehicle is ringing".equals(toast()));
    }

    @Test
    public void anUnfinishedRideIsOfferedOnResumeAndConfirmingOpensTheRide() {
        signIn("0908000106");
        UserModel model = new UserModel();
        // The three model calls must run in this order, because the second and third use the order
        // number the first returns. Together they leave 880003 in a ride that is still running
        // when the map starts.
        OpenLockBean order = ok("the new ride", (Callback<OpenLockBean> c) ->
                model.preAddOrder("880003", String.valueOf(LNG), String.valueOf(LAT), 1, 1, c));
        ok("the open command", (Callback<OpenLockBean> c) -> model.callCenterControl("880003", order.order_sn, c));
        ok("the open lock", (Callback<CheckLockBean> c) -> model.checkOrderOpenResult(order.order_sn, "880003", c));

        MainActivity main = launch().get();
        // On launch, the screen finds the unfinished ride and offers it in a dialog, which may
        // appear only after the server replies.
        waitFor("the order dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.you_have_unfinish_order), ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        offer.findViewById(R.id.tv_confirm).performClick();
        Intent ride = next(BookingUseCarActivity.class);
        assertEquals("880003", ride.getStringExtra("bicycle_sn"));
        assertEquals(order.order_sn, ride.getStringExtra("order_sn"));
        // Confirming continues the ride on the booking screen with the vehicle, the order number
        // and type 2.
        assertEquals(2, ride.getIntExtra("type", 0));
    }

    @Test
    public void theFeeNoticeShowsThePrices() {
        // A null mobile: the fee notice is available without signing in.
        MainActivity main = locatedMap(null);
        tap(main, R.id.iv_gonggao);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog && notice.isShowing());
        WebView page = notice.findViewById(R.id.web_view);
        // The notice's WebView receives its HTML through loadDataWithBaseURL, and the page must
        // contain the price.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("500 VND a minute"));
    }

    @Test
    public void theServicePopupReportsAFaultOpensTheGuideAndDialsTheService() {
        signIn("0908000107");
        MainActivity main = launch().get();
        String[] entries = {"tv_service_telephone", "tv_user_guide", "tv_find_problem"};
        List<Intent> opened = new ArrayList<>();
        // A tap on an entry closes the popup, so it is reopened for each of the three entries. The
        // popup is read from the private servicePopupWindow field, and entry ids are looked up by
        // name.
        for (String entry : entries) {
            tap(main, R.id.iv_service);
            PopupWindow popup = ReflectionHelpers.getField(main, "servicePopupWindow");
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(main.getResources().getIdentifier(entry, "id", main.getPackageName())).performClick();
            assertFalse(popup.isShowing());
            opened.add(next());
        }
        // The entries open, in order: a dialer to the configured service number, the guide web
        // page of type "7", and the fault report screen.
        assertEquals(Intent.ACTION_DIAL, opened.get(0).getAction());
        assertEquals("tel:" + backend.data().get("config_phone"), opened.get(0).getDataString());
        assertEquals(MyWebViewActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("7", opened.get(1).getStringExtra("type"));
        assertEquals(ReportFaultActivity.class.getName(), opened.get(2).getComponent().getClassName());
    }

    @Test
    public void bluetoothOffShowsTheBannerToItsHelpPage() {
        ActivityController<MainActivity> screen = launch();
        MainActivity main = screen.get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_open_bluetooth).getVisibility());
        // With Bluetooth turned off, the banner shows only after the screen checks again. The
        // pause and resume makes it run that check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_open_bluetooth).getVisibility());
        tap(main, R.id.rl_open_bluetooth);
        next(OpenBlueToothActivity.class);
    }

    @Test
    public void theDrawersEntriesNeedSignInAndThenOpenTheirScreens() {
        ActivityController<MainActivity> screen = launch();
        MainActivity main = screen.get();
        // Back on the map screen opens the drawer, which opened then confirms frame by frame.
        main.onBackPressed();
        assertTrue(opened(main.findViewById(R.id.drawer_layout)));
        assertEquals(main.getString(R.string.not_available), text(main, R.id.tv_remain_time));
        // While signed out, each of these eleven entries sends the user to the login screen
        // instead of its own screen.
        for (int id : new int[]{R.id.tv_login_regiest_btn, R.id.iv_head_icon, R.id.ll_phone, R.id.ll_package, R.id.ll_wallet,
                R.id.ll_schedule, R.id.ll_message, R.id.ll_yaoqing, R.id.ll_guide, R.id.ll_setting, R.id.right_image}) {
            tap(main, id);
            next(LoginActivity.class);
        }

        signIn("0908000108");
        // Signing in alone is not enough. The pause and resume makes the screen read the new
        // session before the entries are tried again.
        screen.pause().resume();
        int[] ids = {R.id.iv_head_icon, R.id.ll_wallet, R.id.ll_message, R.id.ll_guide, R.id.ll_setting};
        Class<?>[] screens = {UserInfoActivity.class, MyWalletActivity.class, MessageActivity.class, MyWebViewActivity.class,
                SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            next(screens[i]);
        }
        // The schedule entry first checks identity verification. An unverified user gets
        // NoticeDialog3, whose confirm opens the real-name screen.
        tap(main, R.id.ll_schedule);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue("an unverified user is asked to verify", verify instanceof NoticeDialog3 && verify.isShowing());
        verify.findViewById(R.id.tv_confirm).performClick();
        next(RealNameActivity.class);
    }
}
