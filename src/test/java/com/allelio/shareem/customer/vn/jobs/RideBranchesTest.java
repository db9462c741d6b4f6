package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.DepositRechargeActivity2;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.GroupListOpenVehicleActivity;
import com.allelio.shareem.customer.vn.module.activity.LockingActivity;
import com.allelio.shareem.customer.vn.module.activity.RechargeActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ClickGroupRide;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.dialog.AppraiseDialog;
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog4;
import com.allelio.shareem.customer.vn.widget.dialog.RechargeDialog;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;
import com.tbit.tbitblesdk.Bike.TbitBle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The branches the ride's jobs rest on: the scanned code, each answer of the unlock and the return, paying. */
public class RideBranchesTest extends RideAppTest {

    /** Only a code whose text after the last "=" is a number names a vehicle. */
    @Test
    public void aScannedCodeMustEndInAVehicleNumber() {
        rider("0909001001");
        MainActivity main = open(MainActivity.class);
        for (String code : new String[]{"https://scan.example/app?sn=88O001", "880001", "https://scan.example/app?sn="}) {
            controller(main).newIntent(new Intent(app(), MainActivity.class).putExtra("type", 4));
            shadowOf(main).receiveResult(next(CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
            assertEquals(code, "Vehicle not found or does not exist", toast());
        }
        assertNull(started(main));
    }

    /** 106 declined closes the unlock; 110 (a ride unpaid) and 109 (money owed) lead to a top-up; none opens an order. */
    @Test
    public void theUnlockAnswersTheBalance() throws ReflectiveOperationException {
        String user = rider("0909001002");
        LockingActivity declined = unlock("880001");
        Dialog notice = shown("the balance notice", BalanceDialog.class);
        press(notice, R.id.tv_cancel);
        assertTrue(declined.isFinishing());

        endedRide("880001", PARK_LAT, PARK_LNG);
        LockingActivity unpaid = unlock("880002");
        press(shown("the unpaid ride's notice", RechargeDialog.class), R.id.tv_recharge);
        next(RechargeActivity.class);
        assertTrue(unpaid.isFinishing());

        owe(user, 3000);
        LockingActivity owing = unlock("880002");
        next(RechargeActivity.class);
        assertTrue(owing.isFinishing());
        assertEquals(2, RideJobsTest.currentOrder().order_state);
    }

    /**
     * With a deposit due, the unlock offers the deposit's payment for the amount the server asks; a
     * group ride's vehicle shows the server's message and stops waiting.
     */
    @Test
    public void theUnlockAsksForADepositDue() {
        rider("0909001003");
        redeem("WELCOME20K");
        @SuppressWarnings("unchecked") Map<String, Object> deposit = (Map<String, Object>) backend.data().get("deposit");
        deposit.put("required", true);
        try {
            LockingActivity locking = unlock("880003");
            Dialog notice = shown("the deposit's notice", CustomDialog.class);
            assertEquals("Please pay the deposit of 200.000 VND first", text(notice, R.id.tv_title));
            press(notice, R.id.tv_confirm);
            assertEquals("200000.0", next(DepositRechargeActivity2.class).getStringExtra("deposit"));
            assertTrue(locking.isFinishing());

            call("the group ride", (Callback<ClickGroupRide> cb) -> new UserModel().clickGroupRide("880005", LAT + "", LNG + "", cb));
            CarBean car = new CarBean();
            car.bicycle_sn = "880005";
            open(new Intent(app(), GroupListOpenVehicleActivity.class).putExtra("carBean", car));
            waitFor("the deposit's message", () -> "Please pay the deposit of 200.000 VND first".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            deposit.put("required", false);
        }
    }

    /** A vehicle offline and Bluetooth not ready: both ways fail, a retry is offered, and cancelling gives the order up. */
    @Test
    public void whenBothWaysFailTheUnlockOffersARetry() {
        rider("0909001004");
        redeem("WELCOME20K");
        TbitBle.initialize(app(), null);
        LockingActivity locking = unlock("880008");
        Dialog retry = shown("the retry", CustomDialog.class);
        assertEquals("The vehicle could not be locked. Try again?", text(retry, R.id.tv_title));
        press(retry, R.id.tv_cancel);
        waitFor("the order given up", locking::isFinishing);
        assertFalse(RideJobsTest.currentOrder().has_order);
    }

    /**
     * The lock refuses while the vehicle runs (-3002) and the offline vehicle can't be locked by the
     * server: the notice is shown. Without the key as well, a retry is offered, and a second failure
     * gives up. With the vehicle standing and the key, the return ends the ride.
     */
    @Test
    public void aReturnTheLockRefusesCanBeTriedAgain() {
        rider("0909001005");
        redeem("WELCOME20K");
        BookingUseCarActivity riding = ride("880008");
        map(riding);
        locate(PARK_LAT, PARK_LNG);
        TbitBle.setVehicleRunning(true);
        returnVehicle(riding);
        Dialog running = shown("the running notice", NoticeDialog4.class);
        press(running, R.id.tv_confirm);

        TbitBle.setVehicleRunning(false);
        String key = SPUtil.getInstance().getString("TBTKEY");
        SPUtil.getInstance().remove("TBTKEY");
        returnVehicle(riding);
        Dialog retry = shown("the retry", CustomDialog.class);
        assertEquals("The vehicle could not be locked. Try again?", text(retry, R.id.tv_title));
        press(retry, R.id.tv_confirm);
        waitFor("the server's answer", () -> "The lock did not close. Please try again.".equals(toast()));
        assertEquals(-6, RideJobsTest.currentOrder().order_state);

        SPUtil.getInstance().putString("TBTKEY", key);
        returnVehicle(riding);
        assertEquals("2", next(EndRideActivity.class).getStringExtra("type"));
        assertTrue(TbitBle.isLocked("0861000008"));
    }

    private static void returnVehicle(BookingUseCarActivity riding) {
        ShadowDialog.reset();
        tap(riding, R.id.tv_open_car);
        Dialog confirm = shown("the return's confirmation", CustomDialog.class);
        press(confirm, R.id.tv_confirm);
    }

    /** A ride that ended elsewhere (100) opens its trip, whose order the map screen handed on. */
    @Test
    public void aRideThatEndedElsewhereOpensItsTrip() {
        rider("0909001006");
        OpenLockBean ride = startedRide("880004");
        MainActivity main = open(MainActivity.class);
        Dialog unfinished = shown("the unfinished ride", CustomDialog.class);
        ended(ride, PARK_LAT, PARK_LNG);
        press(unfinished, R.id.tv_confirm);
        open(next(BookingUseCarActivity.class));
        Intent trip = next(EndRideActivity.class);
        assertEquals(ride.order_id, trip.getStringExtra("order_id"));
        EndRideActivity end = open(trip);
        waitFor("the trip", () -> text(end, R.id.tv_order_sn).equals("Order No. " + ride.order_sn));
    }

    /** A ride a pass covers is settled at the return (2): the trip opens to be rated, with nothing to pay. */
    @Test
    public void aRideAPassCoversIsSettledAtTheReturn() {
        rider("0909001007");
        credit("PASS30K", 30000);
        ok("the day pass", (Callback<NoDataModel> cb) -> new UserModel().rechargePackageCard(1, 0, cb));
        BookingUseCarActivity riding = ride("880005");
        map(riding);
        locate(PARK_LAT, PARK_LNG);
        returnVehicle(riding);
        Intent ended = next(EndRideActivity.class);
        assertNull(ended.getStringExtra("type"));
        EndRideActivity end = open(ended);
        shown("the rating", AppraiseDialog.class);
        assertEquals("0", text(end, R.id.tv_cost));
    }

    /** Not enough balance to pay (3) offers a top-up of at least what the ride owes. */
    @Test
    public void payingWithoutEnoughBalanceOffersATopUp() {
        rider("0909001008");
        ReturnBean ended = endedRide("880006", LAT, LNG);
        EndRideActivity end = open(new Intent(app(), EndRideActivity.class).putExtra("order_id", ended.order_id).putExtra("type", "2"));
        waitFor("the trip", () -> text(end, R.id.tv_cost).equals("15000"));
        click(end, R.id.tv_pay);
        Dialog notice = shown("the notice", CustomDialog.class);
        assertEquals("Your balance is too low. Please top up.", text(notice, R.id.tv_title));
        press(notice, R.id.tv_confirm);
        assertEquals("15000", next(RechargeActivity.class).getStringExtra("order_amount"));
    }

    /** The coupons' arithmetic: tenths of the fare, an amount off down to 0, none; reopening keeps the choice. */
    @Test
    public void couponsTakeTheirShareOffTheFare() throws ReflectiveOperationException {
        rider("0909001009");
        redeem("HALFRIDE");
        ReturnBean ended = endedRide("880006", PARK_LAT, PARK_LNG);
        EndRideActivity end = open(new Intent(app(), EndRideActivity.class).putExtra("order_id", ended.order_id).putExtra("type", "2"));
        waitFor("the trip", () -> text(end, R.id.tv_cost).equals("5000"));
        chooseCoupon(end, 0);
        assertEquals("2500.0", text(end, R.id.tv_cost));
        assertEquals("5.0/10", text(end, R.id.tv_coupons_fee));
        chooseCoupon(end, -1);
        assertEquals("2500.0", text(end, R.id.tv_cost));
        chooseCoupon(end, 0);
        assertEquals("5000.0", text(end, R.id.tv_cost));
        assertEquals("0 VND", text(end, R.id.tv_coupons_fee));
        chooseCoupon(end, 1);
        assertEquals("0.0", text(end, R.id.tv_cost));
        assertEquals("- 5000.0VND", text(end, R.id.tv_coupons_fee));
    }

    /** The map screen finishing a return left waiting to lock (-6) opens the top-up with what the ride owes. */
    @Test
    public void aReturnFinishedFromTheMapOffersTopUpsAboveWhatIsOwed() {
        rider("0909001010");
        String order = ride("880007").getIntent().getStringExtra("order_sn");
        Object price = region().put("first_minute_amount", 30000);
        try {
            assertEquals(3, call("the return's first step", (Callback<OpenLockBean> cb) -> new UserModel().preReturnBicycle("880007",
                    order, "" + PARK_LNG, "" + PARK_LAT, cb)).code);
            MainActivity main = open(MainActivity.class);
            Dialog waiting = shown("the ride waiting to lock", CustomDialog.class);
            map(main);
            locate(PARK_LAT, PARK_LNG);
            press(waiting, R.id.tv_confirm);
            Intent topUp = next(RechargeActivity.class);
            assertEquals("30000.0", topUp.getStringExtra("order_amount"));
            RechargeActivity recharge = open(topUp);
            RecyclerView amounts = recharge.findViewById(R.id.recy_recharge);
            waitFor("the amounts above 30000", () -> amounts.getAdapter().getItemCount() == 3);
        } finally {
            region().put("first_minute_amount", price);
        }
    }

    /** A group ride needs a balance (108): the notice offers a top-up. */
    @Test
    public void aGroupRideNeedsABalance() {
        rider("0909001011");
        MainActivity main = open(MainActivity.class);
        map(main);
        locate(LAT, LNG);
        controller(main).newIntent(new Intent(app(), MainActivity.class).putExtra("type", 5));
        Dialog notice = shown("the notice", BalanceDialog.class);
        assertTrue(text(notice, R.id.tv_tip).startsWith("A group ride needs a balance of at least 20.000 VND"));
        press(notice, R.id.tv_confirm);
        next(RechargeActivity.class);
    }
}
