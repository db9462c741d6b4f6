/*
 * Tests ride passes on top of WalletSteps' sign-in, verification, top-up and dialog steps.
 * mapScreen feeds the first location and waits until a region_id is saved in SPUtil, which the
 * pass list and purchases are then run after. details opens a pass's details with its id and the
 * isMyPackageCard flag, then waits for the title to load. The tests cover buying a pass from the
 * drawer after a top-up, switching off auto-renewal of a held pass only when confirmed, and buying
 * a pass for sale with auto-renewal chosen beforehand.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.activity.MyPackageActivity;
import com.allelio.shareem.customer.vn.module.activity.PackageDetailsActivity;
import com.allelio.shareem.customer.vn.module.activity.RechargeActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.utils.SPUtil;

import org.junit.Test;

/** The ride passes (E9): the region's list, a pass's details, buying one, its auto-renewal. */
public class PackageJobsTest extends WalletSteps {

    /** The map screen after its first fix, which tells the region and the user's pass. */
    private static MainActivity mapScreen() {
        grantPermissions();
        MainActivity main = start(MainActivity.class);
        locate(LAT, LNG);
        // An empty region_id means the region has not been answered yet. The default "" keeps the
        // check false until it is saved.
        waitFor("the region", () -> !SPUtil.getInstance().getString("region_id", "").isEmpty());
        return main;
    }

    private static PackageDetailsActivity details(int id, boolean own) {
        PackageDetailsActivity details = start(PackageDetailsActivity.class, new Intent(app(), PackageDetailsActivity.class)
                .putExtra("id", id).putExtra("isMyPackageCard", own));
        // The title starts empty and is filled once the server returns the pass.
        waitFor("the pass", () -> !text(details, R.id.tv_package_title).isEmpty());
        return details;
    }

    @Test
    public void aPassBoughtFromTheDrawerAfterATopUpShowsInTheDrawer() {
        signIn("0910000101");
        verify("0910000101");
        MainActivity main = mapScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_buy_now_tip).getVisibility());
        tap(main, R.id.ll_package);
        MyPackageActivity passes = start(MyPackageActivity.class, next(MyPackageActivity.class));
        waitFor("the region's passes", () -> count(passes, R.id.recycler_view) == 3);
        RecyclerView list = passes.findViewById(R.id.recycler_view);
        row(list, 1).findViewById(R.id.item).performClick();
        // Selecting the second row shows its price, 120000, as the amount to pay.
        assertEquals("120000", text(passes, R.id.tv_amount));

        click(passes, R.id.tv_buy);
        inDialog(R.id.tv_confirm);  // BuyCardDialog
        // With too little balance, the purchase is answered with a dialog offering a top-up rather
        // than a purchase.
        waitFor("the offer to top up", () -> dialogText(R.id.tv_recharge) != null);
        inDialog(R.id.tv_recharge);
        next(RechargeActivity.class);
        // credit tops up 150000 while the recharge screen is open. The second attempt on the same
        // passes screen then succeeds.
        credit("E9GIFT", 150000);
        click(passes, R.id.tv_buy);
        inDialog(R.id.tv_confirm);
        waitFor("the purchase", passes::isFinishing);
        assertEquals("You bought the Week pass", toast());

        // The drawer's pass is refreshed only when the region is answered again, which the refresh
        // tap triggers by moving the map.
        tap(main, R.id.iv_refresh);  // the map moves: the region's answer again
        waitFor("the drawer's pass", () -> text(main, R.id.tv_remain_time).equals("7 days left"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_remain_time).getVisibility());
        tap(main, R.id.ll_package);
        Intent own = next(PackageDetailsActivity.class);
        // Once a pass is held, the drawer entry opens that pass's details (id 2, marked as the
        // user's own) instead of the list.
        assertEquals(2, own.getIntExtra("id", 0));
        assertTrue(own.getBooleanExtra("isMyPackageCard", false));
    }

    @Test
    public void autoRenewalOfThePassHeldChangesOnlyWhenConfirmed() {
        signIn("0910000102");
        credit("E9RENEW", 150000);
        // The pass is bought directly through the model, so its details open with the user already
        // holding it.
        ok("the pass", (Callback<NoDataModel> cb) -> new UserModel().rechargePackageCard(2, 1, cb));
        PackageDetailsActivity own = details(2, true);
        assertEquals("Week pass", text(own, R.id.tv_package_title));
        assertEquals("7 " + app().getString(R.string.days), text(own, R.id.tv_time_left));
        assertEquals(View.GONE, own.findViewById(R.id.ll_buy).getVisibility());
        CheckBox auto = own.findViewById(R.id.cb_auto);
        assertTrue(auto.isChecked());

        auto.performClick();
        assertEquals(app().getString(R.string.is_auto_cancle), dialogText(R.id.tv_content));
        // Cancelling the question must leave the checkbox ticked, because the change is made only
        // on confirmation.
        inDialog(R.id.tv_cancel);
        assertTrue(auto.isChecked());
        auto.performClick();
        inDialog(R.id.tv_confirm);
        waitFor("the answer", () -> "Auto-renewal is off".equals(toast()));
        // Opening the details again reads the setting from the server, proving that the change was
        // stored there and not only in the view.
        assertFalse(details(2, true).<CheckBox>findViewById(R.id.cb_auto).isChecked());
    }

    @Test
    public void aPassForSaleShowsItsDetailsAndIsBoughtWithTheRenewalChosen() {
        signIn("0910000103");
        credit("E9MONTH", 400000);
        mapScreen();
        MyPackageActivity passes = start(MyPackageActivity.class);
        waitFor("the region's passes", () -> count(passes, R.id.recycler_view) == 3);
        // The third row's details link opens the pass as one for sale, so isMyPackageCard is
        // false.
        row(passes.findViewById(R.id.recycler_view), 2).findViewById(R.id.tv_package_details).performClick();
        Intent forSale = next(PackageDetailsActivity.class);
        assertFalse(forSale.getBooleanExtra("isMyPackageCard", true));
        PackageDetailsActivity details = details(forSale.getIntExtra("id", 0), false);
        assertEquals("Month pass", text(details, R.id.tv_package_title));
        assertEquals("30 " + app().getString(R.string.days), text(details, R.id.tv_time_left));
        CheckBox auto = details.findViewById(R.id.cb_auto);
        assertFalse(auto.isChecked());
        // For a pass not yet held, ticking auto-renewal asks nothing. The choice is sent with the
        // purchase.
        auto.performClick();  // no question: it goes with the purchase

        click(details, R.id.tv_buy);
        inDialog(R.id.tv_confirm);
        // After this purchase the app returns to the map screen rather than simply finishing the
        // details screen.
        next(MainActivity.class);
        assertEquals("You bought the Month pass", toast());
        // The new pass, id 3, now opens as the user's own, with auto-renewal on as chosen before
        // buying.
        assertTrue(details(3, true).<CheckBox>findViewById(R.id.cb_auto).isChecked());
    }
}
