/*
 * Shows recharge options in a two-column grid, lets the user pick one and a payment method, and
 * starts the payment. The presenter's list goes to success(List), which keeps only options above
 * the order_amount extra when that extra is given. The pay tap confirms through PayDialog and
 * calls recharge. The resulting DepositBean opens either MomoPayUtil.requestPayment or
 * PayWebViewActivity, depending on the checked radio button. A MoMo result returns through
 * onActivityResult, which sends the stored depositBean to momoPayCheck and closes the screen two
 * seconds later.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.adapter.RechargeListAdapter;
import com.allelio.shareem.customer.vn.module.contact.RechargeContact;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;
import com.allelio.shareem.customer.vn.module.presenter.RechargePresenter;
import com.allelio.shareem.customer.vn.utils.DoubleUtils;
import com.allelio.shareem.customer.vn.utils.MomoPayUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.ToastUtils;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.SpaceItemDecoration;
import com.allelio.shareem.customer.vn.widget.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.momo.momo_partner.AppMoMoLib;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.recy_recharge)
    RecyclerView recyRecharge;
    @BindView(R.id.tv_recharge_amount)
    TextView tv_recharge_amount;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_balance_unenough)
    TextView tv_balance_unenough;

    /**
     * Holds the selected position. The pay tap treats -1 as no selection.
     */
    private RechargeListAdapter adapter;

    /**
     * Read from SPUtil; a negative value is shown as an amount owed.
     */
    private String available_deposit;
    /**
     * Optional extra. When present, success(List) shows only larger options.
     */
    private String order_amount;
    /**
     * The option chosen at the pay tap. It is read by showPayDialog and its confirm callback.
     */
    private RechargeBean rechargeBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void initData() {

        order_amount = getIntent().getStringExtra("order_amount");

        available_deposit = SPUtil.getInstance().getString("available_deposit");

        recyRecharge.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recyRecharge.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new RechargeListAdapter(R.layout.item_recharge);
        recyRecharge.setAdapter(adapter);
        mPresenter.getRechargeList();

        // Example: "-15000" becomes -15000.0, and multiplying by -1 and appending "" gives
        // "15000.0" for the owe text.
        if (DoubleUtils.String2Double(available_deposit) < 0){
            SpannableString spannableString= new SpannableString(getString(R.string.owe,DoubleUtils.String2Double(available_deposit)*-1 + ""));
            // The orange span starts at character 2, so the first two characters of the owe text
            // keep the default colour.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 2 , spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_balance_unenough.setText(spannableString);
            tv_balance_unenough.setVisibility(View.VISIBLE);
        }
        // Prepared here, before any pay tap can call MomoPayUtil.requestPayment.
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The pay tap reads the selection stored in the adapter. The total label shows
                // format_real_amount.
                adapter.setSelectPosition(position);
                RechargeBean rechargeBean = (RechargeBean) baseAdapter.getData().get(position);
                tv_recharge_amount.setText(rechargeBean.format_real_amount);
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_pay, R.id.tv_recharge_aggrement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                int position = adapter.getSelectPosition();
                // With no selection the first item is used, which is also the amount shown in
                // tv_recharge_amount after loading.
                if (position == -1) {
                    rechargeBean = adapter.getItem(0);
                } else {
                    rechargeBean = adapter.getItem(position);
                }
                // Nothing happens when no option exists or no payment radio button is checked.
                if (rechargeBean != null) {
                    int selectedId = rgPayType.getCheckedRadioButtonId();
                    int pay_type = 0;
                    if (selectedId != -1) {
                        // rb_momo gives 1; any other checked button gives 0.
                        pay_type = selectedId == R.id.rb_momo ? 1 : 0;
                        showPayDialog(pay_type);
                    }
                }
                break;
            case R.id.tv_recharge_aggrement:
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    private void showPayDialog(int pay_type) {
        String pay_mode = pay_type == 1 ? getResources().getString(R.string.momo_pay) : getResources().getString(R.string.vn_pay);
        // The dialog shows format_real_amount followed by the vnd label, for example "100,000 VND"
        // if that is the format.
        String order_tope_up = rechargeBean.format_real_amount + " " + getResources().getString(R.string.vnd);
        PayDialog dialog = new PayDialog(this, order_tope_up, pay_mode);
        dialog.setOnTotalClickListener(new PayDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Sends recharge_amount with the pay type; the result arrives in
                // success(DepositBean).
                mPresenter.recharge(rechargeBean.recharge_amount, pay_type);
            }
        }).show();
    }

    private DepositBean depositBean;

    @Override
    public void success(DepositBean data) {
        // Kept so onActivityResult can send its orderId and amount to momoPayCheck.
        depositBean = data;
        // Reads the radio group again when the result arrives, rather than the pay_type that was
        // sent.
        if (rgPayType.getCheckedRadioButtonId() == R.id.rb_momo) {
            MomoPayUtil.requestPayment(this, data);
        } else {
            // The web flow needs a url from the result; without it only a toast is shown.
            if (TextUtils.isEmpty(data.url)) {
                ToastUtils.showToast("url is null!");
                return;
            }
            startActivity(new Intent(this, PayWebViewActivity.class).putExtra("url", data.url));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK.
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO && resultCode == -1 && data != null) {
            // 0 means the payment went through. Any other value, including the -1 default for a
            // missing status, shows the returned message.
            int status = data.getIntExtra("status", -1);
            if (status == 0) {
                if (depositBean != null) {

                    displayDialog(getResources().getString(R.string.waiting_for_payment));

                    // Sends the order id and amount with the data token and phone number that the
                    // payment app returned.
                    mPresenter.momoPayCheck(depositBean.orderId,
                            depositBean.amount, data.getStringExtra("data"),
                            data.getStringExtra("phonenumber"));
                    // After 2000 ms the dialog closes and the screen finishes, whatever the
                    // check's outcome.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmissDialog();
                            finish();
                        }
                    },2000);
                }
            } else {
                toast(data.getStringExtra("message"));
            }
        }
    }

    @Override
    public void success(List<RechargeBean> data) {
        // A null or empty list leaves the grid unchanged.
        if (data != null && data.size() > 0) {
            List<RechargeBean> beans = new ArrayList<>();
            if (!TextUtils.isEmpty(order_amount)) {

                for (RechargeBean bean : data) {
                    try {
                        // Strictly greater. Example: with order_amount "50000", options of 50000
                        // and 100000 leave only 100000. Entries that fail to parse are skipped.
                        if (Double.parseDouble(bean.real_amount) > Double.parseDouble(order_amount)) {
                            beans.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                beans.addAll(data);
            }

            // If no option exceeds the order, all options are shown.
            if (beans.size() == 0) {
                beans.addAll(data);
            }
            adapter.setNewData(beans);
            // The first option is shown as the default total, matching the fallback to item 0 in
            // the pay tap.
            tv_recharge_amount.setText(beans.get(0).format_real_amount);
        }
    }

    @Override
    public void fail(String msg) {
        // Only shows the message; the list and selection stay as they were.
        toast(msg);
    }
}
