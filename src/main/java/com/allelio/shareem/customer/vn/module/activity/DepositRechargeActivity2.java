/*
 * Lets the user pay a deposit with MoMo or a second pay type. The amount comes from the "deposit"
 * extra, or else from the stored "deposit_value". Tapping pay reads the checked radio button and
 * shows a PayDialog; on confirm, DepositPresenter creates an order, and success sends it either to
 * MoMo through MomoPayUtil or to PayWebViewActivity with the returned url. The MoMo app's answer
 * arrives in onActivityResult, which passes it to momoPayCheck and opens MainActivity two seconds
 * later.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.DepositContact;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.presenter.DepositPresenter;
import com.allelio.shareem.customer.vn.utils.MomoPayUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.PayDialog;

import org.greenrobot.eventbus.EventBus;

import vn.momo.momo_partner.AppMoMoLib;

public class DepositRechargeActivity2 extends BaseActivity<DepositPresenter> implements DepositContact.View {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    /**
     * Amount as text, shown in tvDeposit and sent unchanged to the presenter; it is empty when
     * neither the extra nor the preference has a value.
     */
    private String deposit;
    /**
     * Order from the last success; onActivityResult needs its orderId and amount and skips the
     * MoMo check while it is null.
     */
    private DepositBean depositBean;
    /** The pay type that the last deposit order was created for: 1 MoMo, 0 the other. */
    private int payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_recharge2;
    }

    @Override
    protected DepositPresenter initPresenter() {
        return new DepositPresenter();
    }

    @Override
    protected void initData() {
        SPUtil spUtil = SPUtil.getInstance();
        String dou_deposit = getIntent().getStringExtra("deposit");
        // A missing or empty extra falls back to the saved preference; for example, a null extra
        // and a stored "50000" give deposit "50000".
        if (TextUtils.isEmpty(dou_deposit)) {
            String deposit_value = spUtil.getString("deposit_value", "");
            if (!TextUtils.isEmpty(deposit_value)) {
                tvDeposit.setText(deposit_value);
            }
            this.deposit = deposit_value;
        } else {
            deposit = "" + dou_deposit;
            tvDeposit.setText(deposit);
        }

        // Sets up the MoMo environment before any payment request can be made.
        MomoPayUtil.initEnvironment();
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from being called for an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // -1 means no radio button is checked, so the tap is ignored without a message.
                if (rgPayType.getCheckedRadioButtonId() == -1) {
                    return;
                }
                int pay_type;
                // Any checked button other than rb_momo maps to 0, which the dialog labels with
                // the vn_pay string.
                if (rgPayType.getCheckedRadioButtonId() == R.id.rb_momo) {
                    pay_type = 1;
                } else {
                    pay_type = 0;
                }
                showPayDialog(pay_type);
                break;
        }
    }

    private void showPayDialog(int pay_type) {
        String payWay = pay_type == 1 ? getResources().getString(R.string.momo_pay) : getResources().getString(R.string.vn_pay);
        // For example, deposit "50000" gives "50000 " followed by the vnd string.
        String amountStr = deposit + " " + getResources().getString(R.string.vnd);
        new PayDialog(this, amountStr, payWay).setOnTotalClickListener(new PayDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Saved only on confirm, so success follows the pay type of the order actually
                // requested, even if the radio selection changes later.
                payType = pay_type;
                mPresenter.deposit(deposit, pay_type);
            }
        }).show();
    }

    @Override
    public void success(DepositBean data) {
        this.depositBean = data;
        // The flow follows the pay type that the order was created for.
        if (payType == 1) {
            MomoPayUtil.requestPayment(this, data);
        } else {
            // The non-MoMo flow can only go on with a url to load in the web page.
            if (TextUtils.isEmpty(data.url)) {
                toast("url is null!");
            } else
                startActivity(new Intent(this, PayWebViewActivity.class).putExtra("url", data.url));
        }
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO) {
            // -1 is Activity.RESULT_OK; cancels and any other result codes are ignored.
            if (resultCode == -1) {
                if (data != null) {
                    // A missing status defaults to -1 and is treated as a failure, which shows the
                    // "message" extra.
                    if (data.getIntExtra("status", -1) == 0) {
                        if (depositBean != null) {
                            displayDialog(getResources().getString(R.string.waiting_for_payment));
                            mPresenter.momoPayCheck(depositBean.orderId, depositBean.amount, data.getStringExtra("data"), data.getStringExtra("phonenumber"));
                            // The timer runs whatever momoPayCheck returns: after 2000 ms it
                            // closes the waiting dialog and opens MainActivity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dissmissDialog();
                                    startActivity(new Intent(DepositRechargeActivity2.this, MainActivity.class));
                                }
                            }, 2000);
                        }
                    } else {
                        //failed
                        toast(data.getStringExtra("message"));
                    }
                }
            }
        }
    }
}
