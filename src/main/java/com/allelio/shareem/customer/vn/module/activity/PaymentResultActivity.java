/*
 * Screen shown after a payment, with no presenter and no data to load: the back arrow closes it,
 * and the Complete button closes it and opens the wallet screen.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class PaymentResultActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_Complete)
    TextView tv_Complete;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, so this screen makes no requests.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @OnClick(R.id.tv_Complete)
    public void onViewClicked() {
        // Finishing before starting MyWalletActivity keeps this result screen out of the back
        // stack.
        finish();
        startActivity(new Intent(this, MyWalletActivity.class));
    }
}
