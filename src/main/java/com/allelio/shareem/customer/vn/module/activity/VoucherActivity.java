/*
 * Redeems a voucher code typed by the user: tapping confirm sends the trimmed code through the
 * presenter. A success, or a failure carrying code 200, toasts that the recharge succeeded and
 * closes the screen. Any other failure shows a recharge error toast and leaves the screen open for
 * another try.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.VoucherContact;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;
import com.allelio.shareem.customer.vn.module.presenter.VoucherPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * 功能：兑换码充值
 */

public class VoucherActivity extends BaseActivity<VoucherPresenter> implements VoucherContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    protected VoucherPresenter initPresenter() {
        return new VoucherPresenter();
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
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @Override
    public void success(VoucherBean data) {
        toast(getString(R.string.recharge_successful));
        finish();
    }

    @Override
    public void fail(String msg, int errorCode) {
        // A failure callback with code 200 is treated as a success.
        if (errorCode == 200) {
            toast(getString(R.string.recharge_successful));
            finish();
        } else {
            toast(getString(R.string.recharge_error));
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String code = edtCode.getText().toString().trim();
                // Input that is empty after trimming, such as only spaces, sends no request and
                // gives no feedback.
                if (!TextUtils.isEmpty(code)) {
                    mPresenter.exchangeVoucherCode(code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
