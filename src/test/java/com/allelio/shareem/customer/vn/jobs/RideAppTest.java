package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.CarInfoActivity;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.LockingActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the ride and booking tests share: a verified rider, the screens in turn, the backend's answers. */
public abstract class RideAppTest extends AppTest {
    /** Inside the "Nguyen Hue Walking Street" parking area, where vehicle 880001 stands. */
    static final double PARK_LAT = 10.7745, PARK_LNG = 106.7035;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens a test opened, so no timer of theirs runs into the next test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    /** Signs in with the identity verified; location is on. */
    static String rider(String mobile) {
        String id = signIn(mobile).user_id;
        verify(mobile);
        grantPermissions();
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return id;
    }

    /** Redeems a voucher of data.json as VoucherActivity does. */
    static void redeem(String code) {
        Callback<VoucherBean> cb = call("the voucher " + code, c -> new UserModel().exchangeVoucherCode(code, c));
        assertTrue(cb.message, cb.message == null || cb.code == 200);
    }

    /** The rider owes the service: the balance is below zero (backend state). */
    static void owe(String userId, long amount) throws ReflectiveOperationException {
        Object accounts = field(backend, "accounts");
        Object user = ((Map<?, ?>) field(accounts, "users")).get(userId);
        Field balance = user.getClass().getDeclaredField("balance");
        balance.setAccessible(true);
        balance.setLong(user, -amount);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> region() {
        return (Map<String, Object>) ((List<Object>) backend.data().get("regions")).get(0);
    }

    /**
     * Opens the screen the intent names, as the system would, and keeps it to close it after the
     * test; the screens that finished are closed first, as the system does.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.close();
                screens.remove(c);
            }
        }
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> c : screens) {
            if (c.get() == activity) {
                @SuppressWarnings("unchecked") ActivityController<T> found = (ActivityController<T>) c;
                return found;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(app(), screen));
    }

    static String title(Activity screen) {
        return ((CustomTitleBar) screen.findViewById(R.id.titleBar)).getMidText().getText().toString();
    }

    /** The dialog of the kind shown last, if it is still showing; else null. */
    static Dialog showing(Class<? extends Dialog> kind) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (kind.isInstance(all.get(i))) return all.get(i).isShowing() ? all.get(i) : null;
        }
        return null;
    }

    /** Waits for a dialog of the kind to show and answers it. */
    static Dialog shown(String what, Class<? extends Dialog> kind) {
        waitFor(what, () -> showing(kind) != null);
        return showing(kind);
    }

    /** The dialog's text, or "" when there is no dialog or no such view in it. */
    static String text(Dialog dialog, int id) {
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Taps a row of a list; a popup's list is laid out first, as the screen would draw it. */
    static void tapRow(RecyclerView list, int position) {
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Opens the trip's coupons once they came (the screen shows none before), taps the row (none:
     * -1) and closes them: the popup's content.
     */
    static View chooseCoupon(EndRideActivity end, int row) throws ReflectiveOperationException {
        Field coupons = EndRideActivity.class.getDeclaredField("unusedCoupons");
        coupons.setAccessible(true);
        waitFor("the coupons", () -> {
            try {
                return coupons.get(end) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(end, R.id.tv_coupons_fee);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (row >= 0) {
            tapRow(popup.findViewById(R.id.rcv_coupon), row);
        }
        popup.findViewById(R.id.tv_sure).performClick();
        return popup;
    }

    /** The marker standing at the point, or null. */
    static Marker markerAt(GoogleMap map, double lat, double lng) {
        for (Marker m : map.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) return m;
        }
        return null;
    }

    /** From the vehicle's details, where the phone has its fix, to the unlock screen (C2 to C4). */
    LockingActivity unlock(String sn) {
        CarInfoActivity info = open(new Intent(app(), CarInfoActivity.class).putExtra("bicycle_sn", sn));
        map(info);
        locate(LAT, LNG);
        waitFor("the vehicle's details", () -> text(info, R.id.tv_car_number).contains(sn));
        tap(info, R.id.tv_sure);
        return open(next(LockingActivity.class));
    }

    /** Unlocks the vehicle and opens the riding screen; a rider short of the starting balance rides anyway (106). */
    BookingUseCarActivity ride(String sn) {
        LockingActivity locking = unlock(sn);
        waitFor("the unlock", () -> locking.isFinishing() || showing(BalanceDialog.class) != null);
        if (!locking.isFinishing()) {
            press(showing(BalanceDialog.class), R.id.tv_confirm);
        }
        Intent riding = next(BookingUseCarActivity.class);
        assertNotNull(riding.getStringExtra("order_sn"));
        BookingUseCarActivity screen = open(riding);
        waitFor("the ride", () -> text(screen, R.id.tv_car_number).contains(sn));
        return screen;
    }
}
