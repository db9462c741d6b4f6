/*
 * Robolectric tests walk the wallet's screens: balance, top-up, deposit and its return, balance
 * and points history, coupons and voucher codes. Each test signs in a new number, prepares the
 * account through helpers such as credit, verify, payDeposit and startedRide, then follows each
 * screen the app opens by passing next(...)'s intent to start(...). The wallet itself is built
 * through a controller, so back() can replay a return from another screen, and the tests expect
 * the wallet to show new values after it. Where the screen is not enough, a UserModel call made
 * through ok() checks what the server holds.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.CouponslListActivity;
import com.allelio.shareem.customer.vn.module.activity.DepositActivity;
import com.allelio.shareem.customer.vn.module.activity.DepositRechargeActivity2;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWalletActivity;
import com.allelio.shareem.customer.vn.module.activity.PayWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.PaymentResultActivity;
import com.allelio.shareem.customer.vn.module.activity.PointDetailActivity;
import com.allelio.shareem.customer.vn.module.activity.RealNameActivity;
import com.allelio.shareem.customer.vn.module.activity.RechargeActivity;
import com.allelio.shareem.customer.vn.module.activity.VoucherActivity;
import com.allelio.shareem.customer.vn.module.activity.WalletDetailActivity;
import com.allelio.shareem.customer.vn.module.fragment.CouponsFragment;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletBean;
import com.allelio.shareem.customer.vn.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The wallet's jobs (E1-E8), from the map screen's drawer against the stand-ins. */
public class WalletJobsTest extends WalletSteps {

    /**
     * setup runs create, start and resume; the balance arrives after a server answer, so the
     * screen is returned only once its balance text is non-empty.
     */
    private static ActivityController<MyWalletActivity> wallet(Intent intent) {
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup();
        waitFor("the wallet", () -> !text(wallet.get(), R.id.tv_balance).isEmpty());
        return wallet;
    }

    private static ActivityController<MyWalletActivity> wallet() {
        return wallet(new Intent(app(), MyWalletActivity.class));
    }

    /** The wallet on return from another screen. */
    private static void back(ActivityController<MyWalletActivity> wallet) {
        // This is the lifecycle the wallet passes through when a screen over it closes; the tests
        // that change the account and then call it expect the wallet to load again.
        wallet.pause().stop().restart().start().resume();
    }

    @Test
    public void theDrawerOpensTheWalletWhichShowsTheAccountAndRefreshesOnReturn() {
        signIn("0910000001");
        grantPermissions();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_wallet);
        // The drawer tap's intent is used to build the wallet, so the screen under test is the one
        // the drawer opened.
        ActivityController<MyWalletActivity> wallet = wallet(next(MyWalletActivity.class));
        MyWalletActivity screen = wallet.get();
        // A new account shows a zero balance, one new coupon marked by iv_has, no deposit and 0
        // points.
        assertEquals("0", text(screen, R.id.tv_balance));
        assertEquals("1", text(screen, R.id.tv_coupons_numer));  // the sign-up coupon, new
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_has).getVisibility());
        assertEquals(app().getString(R.string.not_deposit), text(screen, R.id.tv_yajin));
        assertEquals(app().getString(R.string.unit_points, "0"), text(screen, R.id.tv_point));

        // After a 30000 credit the wallet must show 30000 once it is brought back.
        credit("E1GIFT", 30000);
        back(wallet);
        waitFor("the new balance", () -> text(screen, R.id.tv_balance).equals("30000"));
    }

    @Test
    public void topUpOnThePaymentPageIsUnpaidUntilTheProviderPays() throws Exception {
        signIn("0910000002");
        ActivityController<MyWalletActivity> wallet = wallet();
        // The first tap leads to identity verification because the account is not verified; after
        // verify() the same tap opens top-up.
        tap(wallet.get(), R.id.tv_recharge);
        next(RealNameActivity.class);  // not verified yet
        verify("0910000002");
        tap(wallet.get(), R.id.tv_recharge);
        RechargeActivity recharge = start(RechargeActivity.class, next(RechargeActivity.class));
        // Four amounts are offered; the third row, index 2, is 100.000, written with a dot between
        // thousands.
        waitFor("the amounts", () -> count(recharge, R.id.recy_recharge) == 4);
        row(recharge.findViewById(R.id.recy_recharge), 2).performClick();
        assertEquals("100.000", text(recharge, R.id.tv_recharge_amount));

        // Option 1 leads to the payment page; on this first pass the page answers unpaid, finishes
        // itself and starts nothing.
        pay(recharge, 1);
        PayWebViewActivity page = start(PayWebViewActivity.class, next(PayWebViewActivity.class));
        browse(page);
        assertEquals(app().getString(R.string.payment_unpaid), toast());
        assertTrue(page.isFinishing());
        assertNull(started(page));

        // Once the gateway pays, the same steps reach the result screen, whose Complete button
        // goes back to the wallet.
        payingGateway();
        pay(recharge, 1);
        page = start(PayWebViewActivity.class, next(PayWebViewActivity.class));
        browse(page);
        PaymentResultActivity result = start(PaymentResultActivity.class, next(PaymentResultActivity.class));
        click(result, R.id.tv_Complete);
        MyWalletActivity after = wallet(next(MyWalletActivity.class)).get();
        assertEquals("110000", text(after, R.id.tv_balance));  // 100.000 and its 10.000 bonus
    }

    @Test
    public void topUpOffersOnlyAmountsAboveTheAmountOwedAndMoMoAnswersUnpaid() {
        signIn("0910000003");
        // With 15000 owed and an order of 30000, three amounts are offered, the first being
        // 50.000, and it is preselected as the amount charged.
        SPUtil.getInstance().putString("available_deposit", "-15000");  // as a wallet in debt stored it
        RechargeActivity recharge = start(RechargeActivity.class,
                new Intent(app(), RechargeActivity.class).putExtra("order_amount", "30000"));
        waitFor("the amounts", () -> count(recharge, R.id.recy_recharge) == 3);
        TextView first = row(recharge.findViewById(R.id.recy_recharge), 0).findViewById(R.id.tv_money);
        assertEquals("50.000", first.getText().toString());
        assertEquals("50.000", text(recharge, R.id.tv_recharge_amount));  // what is shown is what is charged
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_balance_unenough).getVisibility());
        assertEquals(app().getString(R.string.owe, "15000.0"), text(recharge, R.id.tv_balance_unenough));

        // Option 0 is refused as not paid for 50000.0; three seconds later the screen is still
        // open and the server balance is still "0".
        pay(recharge, 0);
        waitFor("MoMo's answer", () -> toast() != null && toast().contains("50000.0 was not paid"));
        later(Duration.ofSeconds(3));
        assertFalse(recharge.isFinishing());
        assertEquals("0", ok("the balance", (Callback<WalletBean> cb) -> new UserModel().getWalletInfo(cb)).available_deposit);
    }

    @Test
    public void depositPaidOnThePaymentPageAfterMoMoAnswersUnpaid() throws Exception {
        signIn("0910000004");
        verify("0910000004");
        ActivityController<MyWalletActivity> wallet = wallet();
        tap(wallet.get(), R.id.ll_deposit);
        DepositRechargeActivity2 deposit = start(DepositRechargeActivity2.class, next(DepositRechargeActivity2.class));
        // The deposit asked for is 200000.
        assertEquals("200000", text(deposit, R.id.tv_deposit));

        pay(deposit, 0);
        // The unpaid answer is awaited before the gateway is told to pay, so the first attempt
        // fails and the second, on the payment page, succeeds.
        waitFor("MoMo's answer", () -> toast() != null && toast().contains("was not paid"));
        payingGateway();
        pay(deposit, 1);
        browse(start(PayWebViewActivity.class, next(PayWebViewActivity.class)));
        click(start(DepositActivity.class, next(DepositActivity.class)), R.id.tv_Complete);
        // Completing the deposit leads to the map screen; the wallet, brought back, must show
        // 200000 as paid.
        next(MainActivity.class);
        back(wallet);
        waitFor("the deposit", () -> text(wallet.get(), R.id.tv_yajin).equals("200000" + app().getString(R.string.have_despite)));
    }

    @Test
    public void depositReturnedToTheBankAccountTyped() throws Exception {
        signIn("0910000005");
        verify("0910000005");
        payDeposit();
        ActivityController<MyWalletActivity> wallet = wallet();
        tap(wallet.get(), R.id.ll_deposit);
        // The first confirm answers the return question, and the bank dialog is awaited by its
        // card number field before typing.
        inDialog(R.id.tv_confirm);  // return the deposit?
        waitFor("the bank details", () -> dialogText(R.id.et_card_number) != null);
        Dialog bank = ShadowDialog.getLatestDialog();
        type(bank, R.id.et_bank_name, "Vietcombank");
        type(bank, R.id.et_user_name, "Nguyen Van A");
        type(bank, R.id.et_card_number, "9704 3600 1234 5678");
        inDialog(R.id.tv_confirm);
        waitFor("the answer", () -> toast() != null);
        assertEquals("Your deposit will be returned to your bank account", toast());
        // Once the return is accepted the wallet shows no deposit, and the server reports a
        // deposit_state of 0.
        assertEquals(app().getString(R.string.not_deposit), text(wallet.get(), R.id.tv_yajin));
        assertEquals(0, ok("the wallet", (Callback<WalletBean> cb) -> new UserModel().getWalletInfo(cb)).deposit_state);
    }

    /** Asks for the deposit back, which is refused for an unfinished ride, and follows the answer. */
    private static Intent askForTheDepositBack(ActivityController<MyWalletActivity> wallet, Class<? extends Activity> screen) {
        // Two confirms are needed: one asks for the deposit back, the other dismisses the
        // unfinished-ride answer, after which the intent started toward the given screen is
        // returned.
        tap(wallet.get(), R.id.ll_deposit);
        inDialog(R.id.tv_confirm);
        waitFor("the answer", () -> app().getString(R.string.you_have_unfinish_order).equals(dialogText(R.id.tv_content)));
        inDialog(R.id.tv_confirm);
        return next(screen);
    }

    @Test
    public void depositReturnSendsARideInProgressToItsScreenAndAnUnpaidRideToPayment() throws Exception {
        signIn("0910000006");
        verify("0910000006");
        payDeposit();
        // While the ride runs, the answer leads to its ride screen with order_sn and an int type
        // 2; once it ends unpaid, to the end-of-ride screen with order_id and type as the string
        // "2".
        OpenLockBean ride = startedRide("880003");
        ActivityController<MyWalletActivity> wallet = wallet();

        Intent riding = askForTheDepositBack(wallet, BookingUseCarActivity.class);
        assertEquals(ride.order_sn, riding.getStringExtra("order_sn"));
        assertEquals(2, riding.getIntExtra("type", 0));

        ended(ride, LAT, LNG);
        Intent unpaid = askForTheDepositBack(wallet, EndRideActivity.class);
        assertEquals(ride.order_id, unpaid.getStringExtra("order_id"));
        assertEquals("2", unpaid.getStringExtra("type"));
        assertEquals(1, SPUtil.getInstance().getInt("deposit_state"));  // not taken for a returned deposit
    }

    @Test
    public void balanceHistoryShowsItsEntriesAndLoadsTheNextPage() {
        signIn("0910000007");
        // Eleven credits of 1000 up to 11000 are made, one more than the ten rows of the first
        // page.
        for (int i = 1; i <= 11; i++) {
            credit("E5GIFT" + i, 1000 * i);
        }
        tap(wallet().get(), R.id.ll_card);
        WalletDetailActivity history = start(WalletDetailActivity.class, next(WalletDetailActivity.class));
        waitFor("the first page", () -> count(history, R.id.recv_detail) == 10);
        RecyclerView list = history.findViewById(R.id.recv_detail);
        // Bringing the tenth row into view reaches the list's end, which loads the second page.
        row(list, 9);  // scrolled to its end
        waitFor("the next page", () -> count(history, R.id.recv_detail) == 11);
        // The eleventh row is the first credit, +1000, so the earliest entry comes last.
        assertEquals("+1000", ((TextView) row(list, 10).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void pointsHistoryListsThePointsEarned() {
        // The first number is signed up first so the second can name it as referrer; saveLogin
        // then switches back to the referrer, who has 20 points from one entry.
        RegiestBean me = signIn("0910000008");
        signIn("0910000009");
        ok("the invitation", (Callback<NoDataModel> cb) -> new UserModel().signRecommend("0910000008", cb));
        AppConstant.saveLogin(me, "0");
        MyWalletActivity wallet = wallet().get();
        assertEquals(app().getString(R.string.unit_points, "20"), text(wallet, R.id.tv_point));
        tap(wallet, R.id.ll_point);
        PointDetailActivity points = start(PointDetailActivity.class, next(PointDetailActivity.class));
        waitFor("the points", () -> count(points, R.id.recv_detail) == 1);
        View row = row(points.findViewById(R.id.recv_detail), 0);
        assertEquals("Friend invited", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app().getString(R.string.unit_points, "+20"), ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void couponsListTheUnusedAndTheExpiredOnTheirTabs() {
        signIn("0910000010");
        // The first coupon is copied, not changed, into a new entry with id E7ENDED and 0 days,
        // and a code naming it is added, so redeeming that code through the model gives the
        // account an expired coupon.
        Map<String, Object> ended = new LinkedHashMap<>(((List<Map<String, Object>>) backend.data().get("coupons")).get(0));
        ended.put("id", "E7ENDED");
        ended.put("days", 0);
        ((List<Object>) backend.data().get("coupons")).add(ended);
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("code", "E7ENDED");
        code.put("coupon", "E7ENDED");
        ((List<Object>) backend.data().get("vouchers")).add(code);
        call("the ended coupon", (Callback<VoucherBean> cb) -> new UserModel().exchangeVoucherCode("E7ENDED", cb));

        ActivityController<MyWalletActivity> wallet = wallet();
        tap(wallet.get(), R.id.tv_add_card_number);
        VoucherActivity voucher = start(VoucherActivity.class, next(VoucherActivity.class));
        ((EditText) voucher.findViewById(R.id.edt_code)).setText("HALFRIDE");
        click(voucher, R.id.tv_sure);
        waitFor("the coupon", voucher::isFinishing);  // a coupon's code answers 200
        assertEquals(app().getString(R.string.recharge_successful), toast());
        back(wallet);
        // The count reaches 2, the sign-up coupon and HALFRIDE, since the expired one is not
        // counted.
        waitFor("two coupons", () -> text(wallet.get(), R.id.tv_coupons_numer).equals("2"));

        tap(wallet.get(), R.id.ll_coupons);
        CouponslListActivity coupons = start(CouponslListActivity.class, next(CouponslListActivity.class));
        List<Fragment> tabs = new ArrayList<>();
        // Only CouponsFragment tabs are kept; the first is the unused list and the second the
        // expired history.
        for (Fragment tab : coupons.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CouponsFragment) tabs.add(tab);
        }
        assertEquals(2, tabs.size());
        RecyclerView unused = tabs.get(0).getView().findViewById(R.id.rcv_coupons);
        RecyclerView history = tabs.get(1).getView().findViewById(R.id.rcv_coupons);
        waitFor("the coupons", () -> count(unused) == 2 && count(history) == 1);
        assertEquals("Pay half of one ride", ((TextView) row(unused, 0).findViewById(R.id.tv_yonghcequan)).getText().toString());
        TextView status = row(history, 0).findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(app().getString(R.string.expired), status.getText().toString());
    }

    @Test
    public void voucherCodeEmptyIsIgnoredAWrongOneRefusedAGoodOneCredited() throws InterruptedException {
        signIn("0910000011");
        ActivityController<MyWalletActivity> wallet = wallet();
        tap(wallet.get(), R.id.tv_add_card_number);
        VoucherActivity voucher = start(VoucherActivity.class, next(VoucherActivity.class));
        click(voucher, R.id.tv_sure);
        // An empty code produces no toast to wait for, so the test sleeps and idles before
        // asserting none was shown.
        Thread.sleep(300);
        idle();
        assertNull(toast());
        EditText code = voucher.findViewById(R.id.edt_code);
        code.setText("NOSUCHCODE");
        click(voucher, R.id.tv_sure);
        waitFor("the refusal", () -> toast() != null);
        assertEquals(app().getString(R.string.recharge_error), toast());
        assertFalse(voucher.isFinishing());
        // Surrounding spaces do not stop the code from being accepted, and it credits 20000.
        code.setText(" WELCOME20K ");
        click(voucher, R.id.tv_sure);
        waitFor("the voucher", voucher::isFinishing);
        assertEquals(app().getString(R.string.recharge_successful), toast());
        back(wallet);
        waitFor("the new balance", () -> text(wallet.get(), R.id.tv_balance).equals("20000"));
    }
}
