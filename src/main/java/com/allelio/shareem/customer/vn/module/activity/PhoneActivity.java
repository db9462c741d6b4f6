/*
 * Shows the mobile number stored in SPUtil under "mobile" and offers a button that leaves this
 * screen for ChangePhoneActivity; no presenter is used.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * @Describe 修改电话
 */

public class PhoneActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_phone;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; all shown data comes from local storage.
        return null;
    }


    @Override
    protected void initData() {
        // Shows whatever SPUtil returns for "mobile"; nothing is fetched from the network here.
        String mobile = SPUtil.getInstance().getString("mobile");
        tvPhone.setText(mobile);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener((v)->{
            finish();
        });
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }


    @OnClick(R.id.tv_change_phone)
    public void onViewClicked() {
        // 修改手机号码
        finish();
        // This screen is finished before the change screen opens, so going back from there skips
        // it.
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }
}
