/*
 * Lists the package cards for the region saved under "region_id" and lets the user buy one.
 * initData sets up the adapter before asking the presenter for cards, and getPackageCardSuc fills
 * the adapter with the result. Tapping a row's details link opens PackageDetailsActivity, and
 * tapping anywhere else in the row selects it and shows its amount. The buy button needs a
 * selection and a confirmation before it calls rechargePackageCard. Success closes the screen, and
 * failure code 109 offers a jump to RechargeActivity.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.adapter.PackageAdapter;
import com.allelio.shareem.customer.vn.module.contact.MyPackageContract;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;
import com.allelio.shareem.customer.vn.module.presenter.MyPackagePresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.BuyCardDialog;
import com.allelio.shareem.customer.vn.widget.dialog.RechargeDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPackageActivity extends BaseActivity<MyPackagePresenter> implements MyPackageContract.View {


    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    /**
     * Handed to the adapter and read by position in the click handlers, so it must hold the same
     * rows the adapter shows.
     */
    List<BuyPackage.PackageBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_package;
    }

    @Override
    protected MyPackagePresenter initPresenter() {
        return new MyPackagePresenter();
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request goes out, because getPackageCardSuc writes
        // into it.
        initRec();
        String region_id = SPUtil.getInstance().getString("region_id");
        mPresenter.getPackageCard(region_id);
    }

    PackageAdapter packageAdapter;

    private void initRec() {
        packageAdapter = new PackageAdapter(list);
        packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_package_details) {
                    Intent intent = new Intent(view.getContext(), PackageDetailsActivity.class);
                    // The details screen receives the package id and false for isMyPackageCard.
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("isMyPackageCard", false);
                    startActivity(intent);
                } else {
                    // Any child click other than the details link selects the row and puts that
                    // package's amount into tvAmount.
                    packageAdapter.selectItem(position);
                    tvAmount.setText(list.get(position).getAmount());
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(packageAdapter);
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

    @OnClick(R.id.tv_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Buying is offered only after a row has been selected. A select position of -1
                // skips the dialog, so list is never indexed with it.
                if (packageAdapter.getSelectPosition() != -1) {
                    BuyCardDialog buyCardDialog = new BuyCardDialog(MyPackageActivity.this);
                    buyCardDialog.setOnConfirmClickListener(new BuyCardDialog.OnConfirmClickListener() {
                        @Override
                        public void confirm() {
                            int id = list.get(packageAdapter.getSelectPosition()).getId();
                            // The second argument is derived from the id: id 1 sends 0, and any
                            // other id, for example 4, sends 1.
                            mPresenter.rechargePackageCard(id,id==1?0:1);
                        }
                    });
                    buyCardDialog.show();
                }
                break;
        }
    }

    @Override
    public void getPackageCardSuc(BuyPackage buyPackage) {
        // A null list leaves the rows already shown unchanged.
        if (buyPackage.getList() != null) {
            packageAdapter.replaceData(buyPackage.getList());
        }
    }

    @Override
    public void rechargePackageCardSuc(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void rechargePackageCardFail(int code, String msg) {
        // Code 109 opens a dialog whose confirm button starts RechargeActivity. Every other code
        // only shows the message.
        if (code == 109) {
            RechargeDialog rechargeDialog = new RechargeDialog(MyPackageActivity.this);
            rechargeDialog.setOnConfirmClickListener(() -> startActivity(new Intent(MyPackageActivity.this, RechargeActivity.class)));
            rechargeDialog.show();
        } else {
            toast(msg);
        }
    }

    @Override
    public void getPackageCardFail(String msg) {
        toast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing when the screen is destroyed.
        hideDialog();
    }
}
