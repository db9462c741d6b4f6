/*
 * Runs a group ride: it lists the vehicles already in the group with a running total, lets the
 * rider scan more vehicle codes, and unlocks each scanned vehicle through the presenter's lock
 * steps. Unlocking is a chain of presenter callbacks. openLockFirst leads to firstStepSuccess,
 * which calls openLockSecond. secondStepSuccess starts polling checkOrderOpenResult, and its
 * success callback sets isLockOpen and asks for the vehicle's info. The group list itself lives in
 * the static AppConstant.listGroupRideDown, so other screens share it;
 * usingSuccess(GroupListOpenVehicle) replaces it and usingSuccess(CarBean) appends to it.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.adapter.GroupListOpenVehicleAdapter;
import com.allelio.shareem.customer.vn.module.contact.OpenLockContact;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.GroupListOpenVehicle;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.TbtKeyBean;
import com.allelio.shareem.customer.vn.module.presenter.OpenLockPresenter;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.RxTimerUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;
import com.allelio.shareem.customer.vn.zxing.bean.ZxingConfig;
import com.orhanobut.logger.Logger;

public class GroupListOpenVehicleActivity extends BaseActivity<OpenLockPresenter> implements OpenLockContact.View {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.scanGroupRide)
    LinearLayout scanGroupRide;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The vehicle and order ids are overwritten by each unlock's first step and passed on when the
     * ride is completed.
     */
    private String bicycle_sn;
    private String lat, lon, from;

    private static final int REQUEST_CODE_SCAN = 1;
    private String lock_sn, order_sn, order_id;
    /**
     * Set once a polled order state reports the lock open; read by the polling timer and by
     * success(CheckLockBean), and reset before each new scan.
     */
    private boolean isLockOpen;
    private CarBean carBean;
    private SPUtil spUtil;

    private int countTimes = 0, amountGroup = 0;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * True when the screen is opened to add vehicles to an existing group ride; the list is then
     * requested from the server instead of read from AppConstant.
     */
    private boolean scan_more = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list_open_vehicle;
    }

    @Override
    protected OpenLockPresenter initPresenter() {
        return new OpenLockPresenter();
    }

    GroupListOpenVehicleAdapter groupListOpenVehicleAdapter;

    @Override
    protected void initData() {
        spUtil = SPUtil.getInstance();
        // Location is read once here and reused for lock requests; only the cancel dialog reads it
        // again.
        lat = spUtil.getString("lat");
        lon = spUtil.getString("lng");
        scan_more = getIntent().getBooleanExtra("scan_more",false);
        carBean = (CarBean) getIntent().getSerializableExtra("carBean");
        countTimes = getIntent().getIntExtra("countTimes",0);
        amountGroup = getIntent().getIntExtra("amountGroup",0);
        // When a vehicle is passed in, its unlock starts at once with the progress dialog shown;
        // this can run alongside either branch below.
        if (carBean != null){
            bicycle_sn = carBean.bicycle_sn;
            displayDialog();
            mPresenter.openLockFirst(bicycle_sn,lon,lat,0,2);
        }


        if (scan_more){
            bicycle_sn = getIntent().getStringExtra("bicycle_sn");
            order_sn = getIntent().getStringExtra("order_sn");
            order_id = getIntent().getStringExtra("order_id");
            // The total starts from the stored group amount; the list itself is loaded by the
            // presenter request that follows.
            tv_amount.setText(String.valueOf(AppConstant.amountGroupRide));
            mPresenter.getUserUsingEbike();
        }else {
            // Sums each vehicle's amount and uses AppConstant.amountGroupRide when a vehicle has
            // none; e.g. amounts "10" and null with amountGroupRide 5 give 15. An amount that is
            // not an integer string makes Integer.valueOf throw NumberFormatException.
            int tempAmount = 0;
            for (int i = 0; i < AppConstant.listGroupRideDown.size(); i++) {
                if (AppConstant.listGroupRideDown.get(i).amount == null){
                    tempAmount += AppConstant.amountGroupRide;
                }else tempAmount += Integer.valueOf(AppConstant.listGroupRideDown.get(i).amount);

            }
            tv_amount.setText(String.valueOf(tempAmount));
            groupListOpenVehicleAdapter = new GroupListOpenVehicleAdapter(AppConstant.listGroupRideDown,scan_more);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(groupListOpenVehicleAdapter);
        }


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
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.scanGroupRide, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanGroupRide:
                startScanPage();

                break;
            case R.id.tv_complete:
                // Completing with an empty group does nothing; otherwise the ids from the last
                // unlock go to the booking screen with type 2.
                if (AppConstant.listGroupRideDown.size() > 0) {
                    Intent intent = new Intent(this, BookingUseCarActivity.class);
                    intent.putExtra("bicycle_sn", bicycle_sn);
                    intent.putExtra("order_sn", order_sn);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
        }

    }

    private void startScanPage() {
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.orange);
        config.setScanLineColor(R.color.orange);
        Intent intent = new Intent(this, CaptureActivity.class).putExtra("zxingConfig", config);
        // Marks the scan as part of a group ride and passes the rider's saved card package id; the
        // result comes back to onActivityResult under REQUEST_CODE_SCAN.
        intent.putExtra("from", 0);
        intent.putExtra("group", true);
        intent.putExtra("packageId", spUtil.getInt("card_package_id"));
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            Logger.e("扫描结果为：" + "\" " + content);
            // The vehicle number is the text after the last '='; e.g. "...?no=12345" gives
            // "12345". Text with no '=', or with a non-numeric tail, is reported as a vehicle not
            // found.
            if (content.contains("=")) {
                String machineNO = content.substring(content.lastIndexOf("=") + 1, content.length());
                if (CommonUtil.isNumeric(machineNO)) {
                    displayDialog();
                    // Reset so that polling for this new vehicle does not stop at once because of
                    // the previous unlock.
                    isLockOpen = false;
                    mPresenter.openLockFirst(machineNO, lon, lat, 0, 2);
                } else {
                    toast(getString(R.string.no_find_car_or_inexist));
                }
            } else {
                toast(getString(R.string.no_find_car_or_inexist));
            }

        }
    }

    @Override
    public void success(OpenLockBean data) {

    }

    @Override
    public void success(CheckLockBean data) {
        //1 开锁成功
        if (data.order_state.equals("1") && !isLockOpen) {
            // Only the first open report asks for the vehicle's info; any later reply only closes
            // the progress dialog.
            isLockOpen = true;
            mPresenter.getUsingBicycleInfo(bicycle_sn, order_sn);
        } else if (isLockOpen) {
            dissmissDialog();
        }
    }

    @Override
    public void firstStepSuccess(OpenLockBean data) {
        // These ids replace the previous vehicle's, so completing forwards whichever order was set
        // last.
        lock_sn = data.lock_sn;
        order_sn = data.order_sn;
        bicycle_sn = data.bicycle_sn;
        order_id = data.order_id;
        // The second step runs only when no deposit is needed. Otherwise the server's message is
        // shown and no further request is made here.
        if (data.need_deposit == 0) {
            mPresenter.openLockSecond(data.bicycle_sn, data.order_sn);
        } else {
            dissmissDialog();
            toast(data.msg);
        }
    }

    @Override
    public void secondStepSuccess(OpenLockBean data) {
        // A second-step result of 1 for a lock that is not yet open starts polling; any other
        // result asks the rider to confirm cancelling, and confirming runs step three.
        if (data.control_result == 1 && !isLockOpen) {
            // Each tick checks the order until success(CheckLockBean) sets isLockOpen, and then
            // cancels the timer; at tick number 30 it gives up and closes the progress dialog.
            RxTimerUtil.interval(1, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    //轮询开锁结果，开锁成功后取消
                    if (number != 30) {
                        if (!isLockOpen) {
                            mPresenter.checkOrderOpenResult(order_sn, "");
                        } else {
                            RxTimerUtil.cancel();
                        }
                    } else {
                        RxTimerUtil.cancel();
                        dissmissDialog();
                    }
                }
            });
        } else {
            Dialog dialog = new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.title_cancel_ride))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Location is read again because it may have changed since initData.
                            lat = SPUtil.getInstance().getString("lat");
                            lon = SPUtil.getInstance().getString("lng");
                            mPresenter.openLockThree(bicycle_sn, order_sn, lon, lat, "2", "2", "0");
                        }
                    }).create(R.layout.custom_dialog_layout);
            dialog.show();
        }
    }

    @Override
    public void threeStepSuccess(OpenLockBean data) {
        dissmissDialog();

    }

    @Override
    public void getKeySuccess(TbtKeyBean data) {

    }

    @Override
    public void fail(String msg) {
        dissmissDialog();
        toast(msg);


    }

    @Override
    public void firstStepFail(String msg, int code) {
        dissmissDialog();
        toast(msg);

    }

    @Override
    public void secondStepFail(String msg) {
        dissmissDialog();
        toast(msg);

    }

    @Override
    public void threeStepFail(String msg) {
        dissmissDialog();
        toast(msg);

    }

    @Override
    public void usingSuccess(GroupListOpenVehicle data) {

        // A server flag of 0 disables scanning for more vehicles and shows the button as disabled.
        if (data.getEnable_scan() == 0){
            scanGroupRide.setEnabled(false);
            scanGroupRide.setBackground(getResources().getDrawable(R.drawable.button_primary_disable));

        }

        // Replaces the shared list with the server's list, so later unlocks in
        // usingSuccess(CarBean) extend it.
        AppConstant.listGroupRideDown = data.getItems();
        groupListOpenVehicleAdapter = new GroupListOpenVehicleAdapter(data.getItems(),scan_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(groupListOpenVehicleAdapter);

    }

    @Override
    public void usingSuccess(CarBean data) {
        AppConstant.listGroupRideDown.add(data);
        // For a group ride the server's amount is what the whole group costs so far.
        tv_amount.setText(String.valueOf(data.amount));
        dissmissDialog();
        // Scanning stops once the group holds AppConstant.countTimeGroupRide vehicles; e.g. with a
        // limit of 3, adding the third vehicle disables the button.
        if (AppConstant.listGroupRideDown.size() == AppConstant.countTimeGroupRide){
            scanGroupRide.setEnabled(false);
            scanGroupRide.setBackground(getResources().getDrawable(R.drawable.button_primary_disable));
        }
        // Rebuilds the list view from the shared list so the newly added vehicle appears.
        groupListOpenVehicleAdapter = new GroupListOpenVehicleAdapter(AppConstant.listGroupRideDown,scan_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(groupListOpenVehicleAdapter);
    }
}
