/*
 * Covers booking a vehicle from the map's panel, the reservation screen's countdown and unlock,
 * and the two ways a booking ends, cancel and expiry. It builds on RideAppTest helpers (rider,
 * open, locate, markerAt, later, shown, press, logs). Vehicles are found by their marker's
 * position. Server state is read through RideJobsTest.currentOrder, and later() moves the clock so
 * the 15-minute countdown can run out without waiting.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.LockingActivity;
import com.allelio.shareem.customer.vn.module.activity.RechargeActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Booking: D1 from the map's panel, D2 the reservation screen, and how a booking ends. */
public class BookingJobsTest extends RideAppTest {

    /** D1: the vehicle tapped on the map shows its panel; booking it opens the reservation. */
    @Test
    public void bookTheVehicleTappedOnTheMap() {
        rider("0909002001");
        Intent booking = bookFromTheMap(open(MainActivity.class), "880001", 10.77455, 106.70352);
        // The reservation screen is told type 1, while the server's current order reports type 2
        // once the vehicle is booked.
        assertEquals(1, booking.getIntExtra("type", 0));
        assertEquals("880001", booking.getStringExtra("bicycle_sn"));
        assertEquals(2, RideJobsTest.currentOrder().type);
    }

    /** Taps the vehicle's marker, then "book" on its panel. */
    private Intent bookFromTheMap(MainActivity main, String sn, double lat, double lng) {
        book(main, sn, lat, lng);
        return next(BookingUseCarActivity.class);
    }

    private static void book(MainActivity main, String sn, double lat, double lng) {
        GoogleMap map = map(main);
        // The rider's position is set before waiting, so the map asks for vehicles around LAT,
        // LNG.
        locate(LAT, LNG);
        waitFor("the vehicles", () -> markerAt(map, lat, lng) != null);
        // The marker is looked up again for the click because it only exists once the vehicles
        // have loaded.
        map.clickMarker(markerAt(map, lat, lng));
        waitFor("the vehicle's panel", () -> main.findViewById(R.id.ll_book_info).getVisibility() == View.VISIBLE);
        // The panel must belong to this vehicle's serial before booking.
        assertEquals("Vehicle No. " + sn, text(main, R.id.tv_car_number));
        tap(main, R.id.ll_use_car);
    }

    /** D2: the countdown, the vehicle and the areas, and unlocking the booked vehicle after ringing it. */
    @Test
    public void theReservationCountsDownAndUnlocks() {
        rider("0909002002");
        BookingUseCarActivity booking = open(bookFromTheMap(open(MainActivity.class), "880002", 10.77680, 106.70318));
        GoogleMap map = map(booking);
        // Seven area polygons and a single route line are expected, drawn once the screen has its
        // data.
        waitFor("the vehicle, the areas and the walk to it", () -> markerAt(map, 10.77680, 106.70318) != null
                && map.getPolygons().size() == 7 && map.getPolylines().size() == 1);
        List<LatLng> walk = map.getPolylines().get(0).getPoints();
        // The route starts at the rider's latitude and ends at the vehicle's.
        assertEquals(LAT, walk.get(0).latitude, 1e-9);
        assertEquals(10.77680, walk.get(walk.size() - 1).latitude, 1e-9);
        assertEquals("Book vehicle", title(booking));
        // The countdown starts in its 14th or 15th minute and must be in the 13th or 14th after
        // one minute of clock, which shows it is ticking.
        assertTrue(text(booking, R.id.tv_remain_time).matches("Time left: 1[45]:\\d\\d"));
        later(Duration.ofMinutes(1));
        assertTrue(text(booking, R.id.tv_remain_time).matches("Time left: 1[34]:\\d\\d"));

        // logs checks that the tap makes the app write this line. Confirming the found-it dialog
        // then opens the locking screen for the same serial.
        logs("Vehicle 880002: ring and flash", () -> tap(booking, R.id.tv_open_car));
        press(shown("found it?", CustomDialog.class), R.id.tv_confirm);
        assertEquals("880002", next(LockingActivity.class).getStringExtra("bicycle_sn"));
    }

    private BookingUseCarActivity booked(String sn) {
        // Books through the API and opens the reservation screen directly without the map. LNG
        // goes before LAT and both are passed as strings.
        ok("the booking", (Callback<CarBean> cb) -> new UserModel().bookCar(sn, "" + LNG, "" + LAT, cb));
        BookingUseCarActivity booking = open(new Intent(app(), BookingUseCarActivity.class).putExtra("bicycle_sn", sn).putExtra("type", 1));
        waitFor("the countdown", () -> text(booking, R.id.tv_remain_time).startsWith("Time left"));
        return booking;
    }

    /** Cancelling frees the vehicle, and the map screen does not tell it as an expired booking. */
    @Test
    public void aCancelledBookingIsNotAnExpiredOne() {
        rider("0909002003");
        open(MainActivity.class);
        BookingUseCarActivity booking = booked("880003");
        tap(booking, R.id.tv_cancle_book);
        Dialog cancel = shown("cancel?", CustomDialog.class);
        assertEquals("Cancel this booking?", text(cancel, R.id.tv_title));
        press(cancel, R.id.tv_confirm);
        waitFor("the cancel", booking::isFinishing);
        assertFalse(RideJobsTest.currentOrder().has_order);
        // No dialog still showing may be the expiry notice, so a cancel is never reported as an
        // expiry.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && "Booking expired".equals(text(shown, R.id.tv_title)));
        }
    }

    /** At the countdown's end the booking is cancelled and the map screen offers to book the vehicle again. */
    @Test
    public void anExpiredBookingCanBeBookedAgain() {
        rider("0909002004");
        MainActivity main = open(MainActivity.class);
        BookingUseCarActivity booking = open(bookFromTheMap(main, "880004", 10.77560, 106.70010));
        waitFor("the countdown", () -> text(booking, R.id.tv_remain_time).startsWith("Time left"));
        // One second past 15 minutes makes the countdown run out.
        later(Duration.ofMinutes(15).plusSeconds(1));
        Dialog expired = shown("the expiry's notice", CustomDialog.class);
        assertEquals("Booking expired", text(expired, R.id.tv_title));
        assertTrue(booking.isFinishing());
        assertFalse(RideJobsTest.currentOrder().has_order);
        press(expired, R.id.tv_confirm);
        // Confirming the notice books the same vehicle again: a new reservation screen opens and
        // the server's order is a booking again.
        assertEquals("880004", next(BookingUseCarActivity.class).getStringExtra("bicycle_sn"));
        assertEquals(2, RideJobsTest.currentOrder().type);
    }

    /** Owing money (109), booking sends the rider to top up. */
    @Test
    public void bookingWhileOwingLeadsToATopUp() throws ReflectiveOperationException {
        // With a debt of 2000, the map sends the rider to top up instead of to the reservation
        // screen, and shows the server's message as a toast.
        owe(rider("0909002005"), 2000);
        book(open(MainActivity.class), "880005", 10.77970, 106.69905);
        next(RechargeActivity.class);
        assertEquals("Please top up and pay what you owe first", toast());
    }
}
