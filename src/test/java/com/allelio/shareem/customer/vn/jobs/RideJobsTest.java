/*
 * Runs each of the ride's user jobs end to end through real screens under Robolectric, against the
 * backend the base classes provide: choosing a ride method and scanning, vehicle details, typing a
 * number, unlocking, riding, temporary parking, returning, group rides, paying with a coupon and
 * rating, and the trip history. Every test signs in its own rider number with rider, then repeats
 * one pattern: act on a screen, take the intent it started with next, and open that intent as the
 * following screen. Tests that change backend data, here the region's first_minute_amount, put the
 * old value back in a finally block so later tests see the usual price. currentOrder, rows and
 * scanInto are small helpers for these tests; RideBranchesTest calls currentOrder too.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.CarInfoActivity;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.GroupListOpenVehicleActivity;
import com.allelio.shareem.customer.vn.module.activity.InputDeviceCodeActivity;
import com.allelio.shareem.customer.vn.module.activity.LockingActivity;
import com.allelio.shareem.customer.vn.module.activity.RideMethodActivity;
import com.allelio.shareem.customer.vn.module.activity.ScheduleActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CurrentOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.utils.DoubleUtils;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.dialog.AppraiseDialog;
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.tbit.tbitblesdk.Bike.TbitBle;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

/** The ride's jobs, C1 to C10, each as the user runs it through the screens. */
public class RideJobsTest extends RideAppTest {

    /**
     * C1: the ride method with its pass note and its pricing (shown once the article came: the
     * user taps again), the scanner, and the scanned vehicle.
     */
    @Test
    public void chooseASingleRideAndScanTheVehicle() {
        rider("0909000001");
        MainActivity main = open(MainActivity.class);
        map(main);
        locate(LAT, LNG);
        // An empty region_id in SPUtil means the located map has not stored a region yet; the scan
        // tap waits until one is stored.
        waitFor("the region", () -> !SPUtil.getInstance().getString("region_id").isEmpty());
        tap(main, R.id.iv_scan);

        RideMethodActivity method = open(next(RideMethodActivity.class));
        waitFor("the pass note", () -> method.findViewById(R.id.layoutNote).getVisibility() == View.VISIBLE);
        // Each poll clicks singleRide, cancels the choice dialog it shows so dialogs do not pile
        // up, and reports whether the pricing NoticeDialog has appeared; polling stops on the
        // first tap made after the article arrived.
        waitFor("the pricing", () -> {
            click(method, R.id.singleRide);
            press(showing(CustomDialog.class), R.id.tv_cancel);
            return showing(NoticeDialog.class) != null;
        });
        Dialog pricing = showing(NoticeDialog.class);
        // The shadow WebView records the last loadDataWithBaseURL call, so the price is checked in
        // the HTML handed to the view, not in rendered text.
        assertTrue(shadowOf((WebView) pricing.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("5,000 VND"));
        press(pricing, R.id.tv_confirm);
        // With the pricing read, a new click shows the choice again, and confirming it finishes
        // the method screen.
        click(method, R.id.singleRide);
        press(shown("the choice", CustomDialog.class), R.id.tv_confirm);
        assertTrue(method.isFinishing());

        // The method screen's result comes back to the map screen as a new intent, and handling it
        // starts the scanner.
        controller(main).newIntent(next(MainActivity.class));
        Intent scan = next(CaptureActivity.class);
        // The -1 default makes a missing extra fail the check instead of reading as 0.
        assertEquals(0, scan.getIntExtra("from", -1));
        assertNotNull(scan.getSerializableExtra("zxingConfig"));
        assertEquals(SPUtil.getInstance().getInt("card_package_id"), scan.getIntExtra("packageId", -1));
        // The scanner's result goes to the map screen's result handling; the vehicle number is the
        // text after the last "=", 880001 here.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://scan.example/app?sn=880001"));
        assertEquals("880001", next(CarInfoActivity.class).getStringExtra("bicycle_sn"));
    }

    /** C2: the vehicle's number, range and battery, its marker and the areas, and ringing it. */
    @Test
    public void vehicleDetailsBeforeUnlocking() {
        rider("0909000002");
        CarInfoActivity info = open(new Intent(app(), CarInfoActivity.class).putExtra("bicycle_sn", "880007"));
        GoogleMap map = map(info);
        locate(LAT, LNG);
        // Waiting ends only when the vehicle's marker stands at its position and all seven area
        // polygons are drawn.
        waitFor("the vehicle and the areas", () -> markerAt(map, 10.77810, 106.70240) != null && map.getPolygons().size() == 7);
        assertEquals("Vehicle No. 880007", text(info, R.id.tv_car_number));
        assertEquals("Range: 43.7 km", text(info, R.id.tv_mile));
        assertEquals(info.getColor(R.color.color_2FC584), ((TextView) info.findViewById(R.id.tv_mile)).getCurrentTextColor());

        logs("Vehicle 880007: ring and flash", () -> tap(info, R.id.iv_find_car));
        // Confirming the found-it dialog goes straight to the unlock screen, carrying the same
        // vehicle number.
        press(shown("found it?", CustomDialog.class), R.id.tv_confirm);
        assertEquals("880007", next(LockingActivity.class).getStringExtra("bicycle_sn"));
    }

    /** C3: the scanner's input button, an empty number refused, a typed number opening the vehicle. */
    @Test
    public void typeTheVehicleNumber() {
        rider("0909000003");
        CaptureActivity scanner = open(new Intent(app(), CaptureActivity.class).putExtra("from", 0));
        click(scanner, R.id.inputLayout);
        Intent input = next(InputDeviceCodeActivity.class);
        // Opening the typing screen also finishes the scanner, so the scanner is not left behind
        // it.
        assertTrue(scanner.isFinishing());
        InputDeviceCodeActivity typing = open(input);
        click(typing, R.id.tv_sure);
        // With the field empty, tapping sure shows only this toast and starts no screen.
        assertEquals("Please enter the vehicle number", toast());
        ((EditText) typing.findViewById(R.id.edt_code)).setText(" 880007 ");
        click(typing, R.id.tv_sure);
        CarInfoActivity info = open(next(CarInfoActivity.class));
        assertEquals("Vehicle No. 880007", text(info, R.id.tv_car_number));
    }

    /**
     * C4: a rider below the starting balance is told so (106) and rides anyway; the key opens the
     * lock over Bluetooth while the server's open control is polled, and the riding screen opens.
     */
    @Test
    public void unlockOpensTheRidingScreen() {
        rider("0909000004");
        // unlock stops at the unlock screen; this rider has no credit, so the 106 answer brings up
        // the BalanceDialog.
        LockingActivity locking = unlock("880001");
        Dialog notice = shown("the balance notice", BalanceDialog.class);
        assertTrue(text(notice, R.id.tv_tip).contains("less than the 5.000 VND"));
        press(notice, R.id.tv_confirm);
        Intent riding = next(BookingUseCarActivity.class);
        assertTrue(locking.isFinishing());
        // Lock 0861000001 belongs to vehicle 880001; it not being locked shows the Bluetooth open
        // went through.
        assertFalse(TbitBle.isLocked("0861000001"));
        assertEquals(2, riding.getIntExtra("type", 0));
        assertEquals("880001", riding.getStringExtra("bicycle_sn"));
        CurrentOrderBean order = currentOrder();
        // The order states these tests see: 1 after the unlock, 4 after temporary parking, 2 after
        // a return.
        assertEquals(1, order.order_state);
        assertEquals(order.order_sn, riding.getStringExtra("order_sn"));
        assertEquals(order.order_id, riding.getStringExtra("order_id"));
    }

    /** C5: the vehicle on the map, the elapsed time, the fee asked each minute, the vehicle refreshed every 5 s. */
    @Test
    public void ridingShowsTheVehicleTimeAndFee() {
        rider("0909000005");
        BookingUseCarActivity riding = ride("880002");
        GoogleMap map = map(riding);
        waitFor("the vehicle", () -> markerAt(map, 10.77680, 106.70318) != null);
        assertEquals("Riding", title(riding));
        assertEquals("5000", text(riding, R.id.tv_cost));
        assertEquals("34.2 km", text(riding, R.id.tv_mile_using));
        // The pattern accepts 00:00:00 through 00:00:09, a clock read within the ride's first ten
        // seconds.
        assertTrue(text(riding, R.id.tv_use_time), text(riding, R.id.tv_use_time).matches("00:00:0\\d"));
        Marker vehicle = markerAt(map, 10.77680, 106.70318);
        // A refresh counts as seen when the first Marker object is gone yet a marker stands on the
        // same spot again, so the vehicle was redrawn rather than left in place.
        waitFor("the vehicle's refresh", () -> !map.getMarkers().contains(vehicle) && markerAt(map, 10.77680, 106.70318) != null);

        // put returns the old price, which the finally block restores whether or not the wait
        // succeeds.
        Object price = region().put("first_minute_amount", 8000);
        try {
            // 61 s is past one minute, so the screen asks the fee again and shows the raised price
            // of 8000.
            later(Duration.ofSeconds(61));
            waitFor("the fee", () -> text(riding, R.id.tv_cost).equals("8000"));
        } finally {
            region().put("first_minute_amount", price);
        }
    }

    /** C6: temporary parking locks the vehicle and the ride goes on; continuing opens it again. */
    @Test
    public void parkForAWhileAndGoOn() {
        rider("0909000006");
        BookingUseCarActivity riding = ride("880003");
        // The same button parks and continues; its label switches between Temporary parking and
        // Continue riding.
        logs("Lock 0861000003 (vehicle 880003): lock", () -> tap(riding, R.id.tv_cancle_book));
        waitFor("the parked ride", () -> text(riding, R.id.tv_cancle_book).equals("Continue riding"));
        assertEquals("Temporary parking", title(riding));
        assertEquals(4, currentOrder().order_state);

        logs("Lock 0861000003 (vehicle 880003): open", () -> tap(riding, R.id.tv_cancle_book));
        waitFor("the ride again", () -> text(riding, R.id.tv_cancle_book).equals("Temporary parking"));
        assertEquals("Riding", title(riding));
        assertEquals(1, currentOrder().order_state);
    }

    /**
     * C7: inside a parking area the return is confirmed; a balance short of the fare (3) does not
     * stop it; the lock closes and the ended ride opens to be paid, with no dispatch fee.
     */
    @Test
    public void returnInAParkingAreaEndsTheRide() {
        rider("0909000007");
        BookingUseCarActivity riding = ride("880004");
        map(riding);
        // PARK_LAT and PARK_LNG lie inside a parking area, which is why the trip later shows a
        // dispatch fee of 0.0.
        locate(PARK_LAT, PARK_LNG);
        tap(riding, R.id.tv_open_car);
        Dialog confirm = shown("the return's confirmation", CustomDialog.class);
        assertEquals("Return the vehicle here?", text(confirm, R.id.tv_title));
        press(confirm, R.id.tv_confirm);
        Intent ended = next(EndRideActivity.class);
        assertTrue(TbitBle.isLocked("0861000004"));
        assertEquals("2", ended.getStringExtra("type"));
        assertEquals(2, currentOrder().order_state);

        EndRideActivity end = open(ended);
        waitFor("the trip", () -> text(end, R.id.tv_cost).equals("5000"));
        assertEquals("0.0", text(end, R.id.tv_sch_fee));
    }

    /**
     * Reads the rider's current order through UserModel, as the app would, so a test can check the
     * state the backend holds.
     */
    static CurrentOrderBean currentOrder() {
        return ok("the order", (Callback<CurrentOrderBean> cb) -> new UserModel().currentOrder(cb));
    }

    /**
     * C8 with the group return of C7: each scanned vehicle unlocks into the list, with what all of
     * them cost; the riding screen scans more; "return all" ends every vehicle at once.
     */
    @Test
    public void groupRideUnlocksSeveralVehiclesAndReturnsThemAtOnce() {
        rider("0909000008");
        // The voucher gives the rider the balance a group ride asks for; RideBranchesTest shows
        // the 108 notice for a rider without it.
        redeem("WELCOME20K");
        MainActivity main = open(MainActivity.class);
        map(main);
        locate(LAT, LNG);
        RideMethodActivity method = open(RideMethodActivity.class);
        click(method, R.id.groupRide);
        press(shown("the choice", CustomDialog.class), R.id.tv_confirm);
        // As in C1, the choice reaches the map screen as a new intent; for a group ride it shows
        // the terms first.
        controller(main).newIntent(next(MainActivity.class));
        Dialog terms = shown("the group ride's terms", BalanceDialog.class);
        assertTrue(text(terms, R.id.tv_tip).startsWith("Unlock up to 5 vehicles"));
        press(terms, R.id.tv_confirm);

        GroupListOpenVehicleActivity list = open(next(GroupListOpenVehicleActivity.class));
        // Each vehicle adds 5000 to the list's amount: one vehicle gives 5000, two give 10000.
        scanInto(list, "880005", 1);
        assertEquals("5000", text(list, R.id.tv_amount));
        scanInto(list, "880006", 2);
        assertEquals("10000", text(list, R.id.tv_amount));
        click(list, R.id.tv_complete);
        BookingUseCarActivity riding = open(next(BookingUseCarActivity.class));
        GoogleMap map = map(riding);
        // In a group ride tv_mile_using holds the number of vehicles, 2, not a range.
        waitFor("the group's vehicles", () -> "2".equals(text(riding, R.id.tv_mile_using))
                && markerAt(map, 10.77970, 106.69905) != null && markerAt(map, 10.77220, 106.69825) != null);
        assertEquals("10000", text(riding, R.id.tv_cost));
        assertEquals("Return all", text(riding, R.id.tv_open_car));

        // In a group ride this button offers scanning more vehicles instead of temporary parking.
        tap(riding, R.id.tv_cancle_book);
        press(shown("scan more?", BalanceDialog.class), R.id.tv_confirm);
        Intent more = next(GroupListOpenVehicleActivity.class);
        assertTrue(more.getBooleanExtra("scan_more", false));
        GroupListOpenVehicleActivity scanMore = open(more);
        assertEquals("10000", text(scanMore, R.id.tv_amount));
        // The scan-more list loads the two vehicles already in use, and scanning stays enabled for
        // more.
        waitFor("the vehicles in use", () -> rows(scanMore) == 2);
        assertTrue(scanMore.findViewById(R.id.scanGroupRide).isEnabled());

        // The return is started from the first riding screen, which is still open under the
        // scan-more list.
        tap(riding, R.id.tv_open_car);
        Dialog confirm = shown("the return's confirmation", CustomDialog.class);
        logs("Lock 0861000006 (vehicle 880006): lock", () -> press(confirm, R.id.tv_confirm));
        EndRideActivity end = open(next(EndRideActivity.class));
        waitFor("the group's trip", () -> rows(end) == 2);
        // Both vehicles are charged 10000 each, 20000 in all; tv_pay is hidden and
        // available_deposit drops to 0, so the trip is settled from the balance at the return.
        assertEquals("20000", text(end, R.id.tv_cost));
        assertEquals(View.GONE, end.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("0", profile().available_deposit);
        assertFalse(currentOrder().has_order);
    }

    /**
     * Feeds a scan result for the vehicle into the list screen, after checking the scanner was
     * started with group set, then waits until the list holds count rows.
     */
    private void scanInto(GroupListOpenVehicleActivity list, String sn, int count) {
        click(list, R.id.scanGroupRide);
        Intent scan = next(CaptureActivity.class);
        assertTrue(scan.getBooleanExtra("group", false));
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://scan.example/app?sn=" + sn));
        waitFor(sn + " in the list", () -> rows(list) == count);
    }

    /**
     * An adapter not yet set counts as 0 rows, so waitFor can poll before the list is filled.
     */
    static int rows(Activity screen) {
        RecyclerView.Adapter<?> rows = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        return rows == null ? 0 : rows.getItemCount();
    }

    /** C9: the trip and its track, a coupon from the popup, paying from the balance, then the rating. */
    @Test
    public void payTheRideWithACouponAndRateIt() throws ReflectiveOperationException {
        rider("0909000009");
        redeem("WELCOME20K");
        redeem("HALFRIDE");
        ReturnBean ended = endedRide("880007", PARK_LAT, PARK_LNG);
        EndRideActivity end = open(new Intent(app(), EndRideActivity.class).putExtra("order_id", ended.order_id).putExtra("type", "2"));
        GoogleMap map = map(end);
        waitFor("the trip", () -> text(end, R.id.tv_cost).equals("5000"));
        assertEquals("Order No. " + ended.order_sn, text(end, R.id.tv_order_sn));
        // The trip's track is drawn as one polyline, with two markers on the map.
        assertEquals(1, map.getPolylines().size());
        assertEquals(2, map.getMarkers().size());

        assertEquals("2 coupons available", text(chooseCoupon(end, 0), R.id.tv_coupons_size));
        // Coupon row 0 takes half off the fare: 5000 becomes 2500.0.
        assertEquals("2500.0", text(end, R.id.tv_cost));
        // 2.675 as a double lies just below 2.675, so rounding the binary value would give 2.67;
        // keepDecimal yields 2.68.
        assertEquals(2.68, DoubleUtils.keepDecimal(2.675, 2), 0);  // amounts round half up as written
        click(end, R.id.tv_pay);

        // Paying opens the trip again as a new screen, where the rating dialog appears.
        EndRideActivity paid = open(next(EndRideActivity.class));
        Dialog rating = shown("the rating", AppraiseDialog.class);
        press(rating, R.id.iv_star_four);
        // Row 1 of the praise list is tapped once the list has been laid out by tapRow.
        tapRow(rating.findViewById(R.id.recy_praise), 1);
        ((EditText) rating.findViewById(R.id.et_content)).setText("Smooth and quiet");
        press(rating, R.id.tv_confirm);
        waitFor("the rating shown", () -> text(paid, R.id.tv_appraise_title).equals("Your rating"));
        assertFalse(rating.isShowing());
        // The fourth star shows the star image and the fifth star2, so four stars stayed chosen
        // after the rating was sent.
        assertEquals(R.mipmap.star, shadowOf(((ImageView) paid.findViewById(R.id.iv_star_four)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.star2, shadowOf(((ImageView) paid.findViewById(R.id.iv_star_five)).getDrawable()).getCreatedFromResId());
        // 20000 from the voucher minus the 2500 paid leaves 17500.
        assertEquals("17500", profile().available_deposit);
    }

    /** C10: the trips a page at a time, refreshed by a pull, an unpaid trip opening to be paid. */
    @Test
    public void tripHistoryPagesRefreshesAndOpensATrip() throws ReflectiveOperationException {
        rider("0909000010");
        // 11 rides at 5000 each cost 55000, which the 60000 credit covers, and fill more than one
        // page of 10 trips.
        credit("TRIPS60K", 60000);
        for (int i = 0; i < 11; i++) {
            ReturnBean ride = endedRide("880007", PARK_LAT, PARK_LNG);
            ok("the payment", (Callback<PayBean> cb) -> new UserModel().payMoney(ride.order_sn, "880007", "1", "", "5000", "5000", cb));
        }
        ScheduleActivity history = open(ScheduleActivity.class);
        RecyclerView trips = history.findViewById(R.id.recv_message);
        // The first page holds 10 trips; scrolling to the tenth row loads the second page, which
        // adds the eleventh.
        waitFor("the first page", () -> trips.getAdapter().getItemCount() == 10);
        trips.scrollToPosition(9);
        waitFor("the second page", () -> trips.getAdapter().getItemCount() == 11);

        // A twelfth ride is left unpaid so it is the newest trip.
        ReturnBean unpaid = endedRide("880007", PARK_LAT, PARK_LNG);
        // No drag gesture runs here, so the layout's private refresh listener is read by
        // reflection and called directly.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(history.findViewById(R.id.sw_ayout))).onRefresh();
        // A refresh starts again from the first page, 10 rows, with the unpaid trip now among
        // them.
        waitFor("the refreshed list", () -> trips.getAdapter().getItemCount() == 10);
        trips.scrollToPosition(0);
        waitFor("the top row", () -> trips.findViewHolderForAdapterPosition(0) != null);
        // The newest trip, the unpaid one, is listed at the top.
        assertEquals("Order No. " + unpaid.order_sn, text(trips.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_sn));
        tapRow(trips, 0);
        Intent trip = next(EndRideActivity.class);
        assertEquals(unpaid.order_id, trip.getStringExtra("order_id"));
        // An unpaid trip opens with type "2", the same type the tests use when opening an ended
        // trip to pay.
        assertEquals("2", trip.getStringExtra("type"));
    }
}
