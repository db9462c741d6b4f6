package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.net.Uri;

import com.allelio.shareem.customer.vn.R;

/**
 * The payment page of a recharge or a deposit (the "url" extra). The page ends by going to its
 * ".../pay/return?status=paid|unpaid&kind=recharge|deposit" address, which this screen takes
 * instead: paid opens the completion screen of that kind, unpaid says so; either way it closes.
 */
public class PayWebViewActivity extends WebViewActivity {

    private boolean returned;

    @Override
    protected boolean handleUrl(String url) {
        if (url == null || !url.contains("pay/return")) {
            return false;
        }
        if (!returned) {
            returned = true;
            Uri uri = Uri.parse(url);
            if ("paid".equals(uri.getQueryParameter("status"))) {
                startActivity(new Intent(this, "deposit".equals(uri.getQueryParameter("kind"))
                        ? DepositActivity.class : PaymentResultActivity.class));
            } else {
                toast(getString(R.string.payment_unpaid));
            }
            finish();
        }
        return true;
    }
}
