package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps the wallet and package tests share: the verification, the payment page, dialogs, lists. */
public abstract class WalletSteps extends AppTest {

    @After
    public void unpaidAgain() {
        backend.setPaymentGateway((orderSn, amount) -> false);
    }

    /** The test's own payment provider: it pays whatever the page asks. */
    protected static void payingGateway() {
        backend.setPaymentGateway((orderSn, amount) -> amount > 0);
    }

    /** The deposit, paid on the payment page through the app's model. */
    protected static void payDeposit() throws IOException {
        payingGateway();
        DepositBean order = ok("the deposit order", (Callback<DepositBean> cb) -> new UserModel().deposit("200000", 0, cb));
        assertTrue(payPage(order.url).contains("status=paid"));
    }

    /** What the browser does on the payment page: submits its form and answers where it is sent. */
    protected static String payPage(String url) throws IOException {
        String page;
        try (InputStream in = new URL(url).openConnection(Proxy.NO_PROXY).getInputStream()) {
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
        assertTrue("a form on " + page, form.find());
        StringBuilder fields = new StringBuilder();
        Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
        while (input.find()) {
            fields.append(fields.length() > 0 ? "&" : "").append(input.group(1)).append('=').append(input.group(2));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(url), form.group(1)).openConnection(Proxy.NO_PROXY);
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** The web view of the payment screen goes through the page; the screen's client sees where it ends. */
    protected static void browse(Activity payScreen) throws IOException {
        WebView web = payScreen.findViewById(R.id.webView);
        String back = payPage(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        idle();
    }

    /** Chooses the pay type (0 MoMo, 1 the web payment), taps pay and confirms in PayDialog. */
    protected static void pay(Activity screen, int payType) {
        ((android.view.ViewGroup) screen.findViewById(R.id.rg_pay_type)).getChildAt(payType).performClick();
        click(screen, R.id.tv_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the pay sheet closes", !sheet.isShowing());
    }

    /** The dialog shown last, after a tap on one of its views. */
    protected static Dialog inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    /** The text of a view in the dialog shown last, or null while none shows it. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The list's row at position, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        later(Duration.ofMillis(100));
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is shown", holder != null);
        return holder.itemView;
    }

    /** The items a list shows (its empty view aside). */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected static int count(Activity screen, int listId) {
        return count((RecyclerView) screen.findViewById(listId));
    }
}
