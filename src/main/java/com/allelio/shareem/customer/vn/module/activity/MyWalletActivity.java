/*
 * Shows the user's wallet (balance, deposit, coupon count, new-coupon badge and points) and routes
 * taps to related screens. getWalletInfo runs when the screen starts and again on every restart.
 * success(WalletBean) fills the views and also caches the deposit fields in SPUtil, which the
 * deposit tap later reads back. Recharge and deposit taps must first pass isverify, which
 * redirects users who are not verified. The presenter reports back through the success and fail
 * overloads. These can open a bank-details dialog or an unfinished-order dialog, or reset the
 * cached deposit state to 0.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.WalletContact;
import com.allelio.shareem.customer.vn.module.model.bean.CashApplyBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletBean;
import com.allelio.shareem.customer.vn.module.presenter.WalletPresenter;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.DepsiteDialog;

/**
 * Implementing DepsiteDialog.MyListener lets the bank-details dialog pass its input to
 * onCommitListener.
 */
public class MyWalletActivity extends BaseActivity<WalletPresenter> implements WalletContact.View, DepsiteDialog.MyListener {
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tv_yajin)
    TextView tvYajin;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupons_numer)
    TextView tvCouponsNumer;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.iv_has)
    ImageView ivHas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected WalletPresenter initPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getWalletInfo();
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, WalletDetailActivity.class));
            }
        });
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }


    @OnClick({R.id.ll_card, R.id.ll_coupons, R.id.tv_add_card_number, R.id.ll_deposit, R.id.ll_point, R.id.tv_recharge})
    public void onViewClicked(View view) {
        // Clicks are ignored whenever CommonUtil.throttleFirst() returns false, before any branch
        // runs.
        if (!CommonUtil.throttleFirst()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_recharge:
                // isverify redirects users who are not verified, so they never reach
                // RechargeActivity.
                if (isverify()) {
                    return;
                }
                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
                break;
            case R.id.ll_card:
                startActivity(new Intent(MyWalletActivity.this, WalletDetailActivity.class));
                break;
            case R.id.ll_coupons:
                startActivity(new Intent(MyWalletActivity.this, CouponslListActivity.class));

                break;
            case R.id.tv_add_card_number:
                startActivity(new Intent(MyWalletActivity.this, VoucherActivity.class));
                break;
            case R.id.ll_deposit:
                // Reads the values cached by the last wallet response or deposit reset, with 0 as
                // the fallback. A tap made before the first wallet response is therefore treated
                // as no deposit paid.
                deposit_state = SPUtil.getInstance().getInt("deposit_state", 0);
                deposit_free = SPUtil.getInstance().getInt("deposit_free", 0);
                if (isverify()) {
                    return;
                }
                // With deposit_state 1 the user is asked to confirm a deposit return. Any other
                // state opens DepositRechargeActivity2 instead.
                if (deposit_state == 1) {
                    Dialog dialog = new CustomDialog.Builder(this).setTitle(getString(R.string.return_deposit))
                            .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Dismisses the dialog first, then asks the presenter to
                                    // return the deposit.
                                    mPresenter.returnDeposit();
                                }
                            }).create(R.layout.custom_dialog_layout);
                    dialog.show();
                } else {
                    startActivity(new Intent(this, DepositRechargeActivity2.class));
                }
                break;
            case R.id.ll_point:
                startActivity(new Intent(MyWalletActivity.this, PointDetailActivity.class));
                break;
        }
    }

    /**
     * Returns true only when verify_state is 0, after starting ReviewActivity if is_verifing is 1
     * and RealNameActivity otherwise. Callers stop handling the click when it returns true.
     */
    private boolean isverify() {
        int verify_state = SPUtil.getInstance().getInt("verify_state");
        if (verify_state == 0) {
            int is_verifing = SPUtil.getInstance().getInt("is_verifing");
            if (is_verifing == 1) {
                startActivity(new Intent(this, ReviewActivity.class));
            } else {
                startActivity(new Intent(this, RealNameActivity.class));
            }
            return true;
        }
        return false;
    }

    /**
     * Reloaded from the cache on each deposit tap and overwritten by each wallet response.
     */
    private int deposit_state;
    private int deposit_free;
    private int has_deposit_card;

    @Override
    public void success(WalletBean data) {
        deposit_state = data.deposit_state;
        tvBalance.setText(data.available_deposit);
        tvCouponsNumer.setText(data.coupon_total + "");
        ivHas.setVisibility(data.has_new_coupon ? View.VISIBLE : View.GONE);
        // deposit_state 1 shows the deposit amount followed by the have_despite text. Any other
        // value shows not_deposit.
        if (data.deposit_state == 1) {
            tvYajin.setText(data.deposit + getString(R.string.have_despite));
        } else {
            tvYajin.setText(R.string.not_deposit);
        }
        // credit_point is formatted into the unit_points string.
        tvPoint.setText(String.format(getString(R.string.unit_points),data.credit_point));
        // These values are cached so the deposit tap can read deposit_state and deposit_free
        // without sending a new request.
        SPUtil.getInstance().putString("available_deposit", data.available_deposit);
        SPUtil.getInstance().putInt("deposit_state", data.deposit_state);
        SPUtil.getInstance().putInt("deposit_free", data.deposit_free);
        SPUtil.getInstance().putInt("has_deposit_card", data.has_deposit_card);

    }

    /**
     * need_apply 1 shows the bank-details dialog, whose commit calls submitDepositApply. Error
     * codes 101, 102 and 103 warn about an unfinished order. Any other result counts as the deposit
     * being cleared, both locally and on screen.
     */
    @Override
    public void success(CashApplyBean data) {
        if (data.need_apply == 1) {
            DepsiteDialog.Builder builder = new DepsiteDialog.Builder(this);
            // The dialog's commit is delivered to onCommitListener on this activity.
            builder.setClickListener(this);
            DepsiteDialog depsiteDialog = builder.create();
            depsiteDialog.show();
        } else {
            if (data.errorCode == 101 || data.errorCode == 102 || data.errorCode == 103) {
                hasOrderDialog(data);
            } else {
                toast(data.msg);
                SPUtil.getInstance().putInt("deposit_state", 0);
                SPUtil.getInstance().putInt("deposit_free", 0);
                tvYajin.setText(R.string.not_deposit);
            }
        }
    }

    /**
     * Both buttons dismiss the dialog. The positive button also resumes the unfinished order:
     * codes 101 and 102 open BookingUseCarActivity with the bicycle and order numbers, and 103
     * opens EndRideActivity with the order id.
     */
    private void hasOrderDialog(CashApplyBean data) {
        Dialog dialog;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.notice);
        String msg = getString(R.string.you_have_unfinish_order);
        builder.setMessage(msg).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (data.errorCode == 101 || data.errorCode == 102) {
                    // type is put here as the int 2, but as the String "2" for EndRideActivity, so
                    // each receiving screen must read it with the matching getter.
                    startActivity(new Intent(MyWalletActivity.this, BookingUseCarActivity.class).putExtra("bicycle_sn", data.bicycle_sn).putExtra("order_sn", data.order_sn).putExtra("type", 2));

                } else if (data.errorCode == 103) {
                    startActivity(new Intent(MyWalletActivity.this, EndRideActivity.class).putExtra("order_id", data.order_id).putExtra("type", "2"));
                }

            }
        });
        dialog = builder.create(R.layout.custom_dialog_layout);
        dialog.show();
    }

    @Override
    public void success(String msg) {
        toast(msg);
        // Performs the same reset as the non-error branch of success(CashApplyBean): both the
        // cache and the label show no deposit.
        SPUtil.getInstance().putInt("deposit_state", 0);
        SPUtil.getInstance().putInt("deposit_free", 0);
        tvYajin.setText(R.string.not_deposit);
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the wallet again when the user returns from another screen, so the balance,
        // coupons and deposit reflect changes made there.
        mPresenter.getWalletInfo();
    }

    @Override
    public void onCommitListener(String bankName, String userName, String cardNumer) {
        // The presenter receives bank name, then card number, then user name, which differs from
        // the order of this listener's parameters.
        mPresenter.submitDepositApply(bankName, cardNumer, userName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity after super.onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
