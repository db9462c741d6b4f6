/*
 * Confirmation screen after a deposit. The back arrow only closes it, while the Complete button
 * closes it and then opens MainActivity. No presenter is made, and the dialog callbacks do
 * nothing.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_Complete)
    TextView tv_Complete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @OnClick(R.id.tv_Complete)
    public void onViewClicked() {
        // finish() only asks for this activity to close once the click returns. The startActivity
        // call after it still runs, so MainActivity opens while this screen is removed.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
