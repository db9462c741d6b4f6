/*
 * Shows one package, loaded through PackageDetailsPresenter by the id in the intent, in one of two
 * modes set by the isMyPackageCard extra. Owned-card mode hides the buy bar, shows the remaining
 * time and lets the auto-renew box be toggled. The other mode shows the package length and a buy
 * button. The presenter answers through the Contract callbacks below, which fill views or show
 * toasts and dialogs. The isInit flag, shared by the checkbox listener, getPackageDetailSuc and
 * changeFailAutoStatus, keeps box changes made by code from opening the confirmation dialog meant
 * for taps.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.PackageDetailsContract;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;
import com.allelio.shareem.customer.vn.module.presenter.PackageDetailsPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.AutoDialog;
import com.allelio.shareem.customer.vn.widget.dialog.BuyCardDialog;
import com.allelio.shareem.customer.vn.widget.dialog.RechargeDialog;

public class PackageDetailsActivity extends BaseActivity<PackageDetailsPresenter> implements PackageDetailsContract.View {


    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_package_title)
    TextView tvPackageTitle;
    @BindView(R.id.cb_auto)
    CheckBox cbAuto;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    boolean isMyPackageCard;
    int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_details;
    }


    @Override
    protected PackageDetailsPresenter initPresenter() {
        return new PackageDetailsPresenter();
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        mPresenter.getPackageDetail(id);

        //true 卡包页面
        isMyPackageCard = getIntent().getBooleanExtra("isMyPackageCard", true);
        // A missing extra counts as owned-card mode, so the buy bar shows only when the caller
        // passes false.
        llBuy.setVisibility(isMyPackageCard ? View.GONE : View.VISIBLE);
        titleBar.setMidText(isMyPackageCard ? getResources().getString(R.string.menu_my_package) : getResources().getString(R.string.package_details));
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The auto-renew listener is attached only in owned-card mode, and this relies on initData
        // having already set isMyPackageCard.
        if (isMyPackageCard) {
            cbAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              /*      isChecked 当前选中的状态*/
                    if (isInit) {
                        // isInit was true, so this change is treated as a tap and must be
                        // confirmed before it is sent.
                        AutoDialog autoDialog = new AutoDialog(PackageDetailsActivity.this, getString(isChecked ? R.string.is_auto_reneeal : R.string.is_auto_cancle));
                        autoDialog.setOnConfirmClickListener(new AutoDialog.OnConfirmClickListener() {
                            @Override
                            public void confirm() {
                                // The box already holds isChecked, so this call does not fire the
                                // listener again; the choice goes to the server as "1" or "0".
                                cbAuto.setChecked(isChecked);
                                mPresenter.changeAutoRrenewal(isChecked ? "1" : "0");
                            }

                            @Override
                            public void cancle() {
                                // Clearing isInit lets the reverting setChecked below pass through
                                // the listener without a second dialog, and the listener then sets
                                // it true again.
                                isInit = false;
                                cbAuto.setChecked(!isChecked);
                            }
                        }).show();
                    }
                    isInit = true;
                }
            });
        }

    }
    /**
     * While false, the next checkbox change skips the confirmation dialog.
     */
    private boolean isInit = false;

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @OnClick(2131231194)
    public void onViewClicked() {
        BuyCardDialog mBuyCardDialog = new BuyCardDialog(this);
        mBuyCardDialog.setOnConfirmClickListener(new BuyCardDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // The purchase sends the package id and the auto-renew box's current state as 1 or
                // 0.
                int automaticRenewal = cbAuto.isChecked() ? 1 : 0;
                mPresenter.rechargePackageCard(id, automaticRenewal);

            }
        }).show();
    }

    @Override
    public void getPackageDetailSuc(PackageDetail data) {
        if (data == null) {
            return;
        }
        tvPackageTitle.setText(data.getTitle());
        tvAmount.setText(data.getAmount());
        // A day value of 1 switches the unit to minutes; for example, day 1 with a remaining time
        // of 30 shows 30 followed by the minutes string.
        boolean isDailyPass = data.getDay() == 1;
        String surplusTime = isDailyPass ? getResources().getString(R.string.minutes) : getResources().getString(R.string.days);
        if (isMyPackageCard) {
            tvTimeLeft.setText(data.getRemaind_time() + " " + surplusTime);
        } else {
            tvTimeLeft.setText(data.getTime_length() + " " + surplusTime);
        }
        if (isMyPackageCard) {
            // Before any tap isInit is still false, so showing the server's value here does not
            // open the dialog.
            cbAuto.setChecked(1 == data.card_automatic_renewal);
        }
        isInit = true;
        // The auto-renew row is hidden only when the server sends 0.
        llAuto.setVisibility(data.is_show_auto_renewal == 0 ? View.GONE : View.VISIBLE);
        // A null base URL makes the WebView render the description HTML as given.
        webView.loadDataWithBaseURL(null, data.getDesc(), "text/html", "utf-8", null);
    }

    @Override
    public void getPackageCardFail(String msg) {
        toast(msg);
    }

    @Override
    public void rechargePackageCardSuc(String msg) {
        toast(msg);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void rechargePackageCardFail(int code, String msg) {
        // Code 109 offers RechargeActivity through a dialog instead of showing the message.
        if (code == 109) {
            new RechargeDialog(this).setOnConfirmClickListener(() -> {
                startActivity(new Intent(this, RechargeActivity.class));
            }).show();
        } else {
            toast(msg);
        }

    }

    @Override
    public void changeSucAutoStatus(String data) {
        toast(data);
    }

    @Override
    public void changeFailAutoStatus(int code, String msg) {
        toast(msg);
        // The server kept the old setting, so the box goes back without asking again.
        isInit = false;
        cbAuto.setChecked(!cbAuto.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
