/*
 * Runs the unlock sequence for a rented vehicle while an animation plays. Without a "from" extra,
 * it first asks the server to start an order with openLockFirst. The reply either leads to deposit
 * or top-up screens, or it starts two unlock paths at once. One is a server-controlled unlock:
 * openLockSecond, then polling of the order state. The other is a Bluetooth unlock that fetches a
 * key, connects and sends unlock. Whichever path succeeds first leads to BookingUseCarActivity,
 * with isLockOpen keeping the other from doing the same. If both paths fail, retry lets the user
 * try again or cancel. With a "from" extra, step one is skipped and both paths start from the
 * order and lock numbers in the intent.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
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
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.RechargeDialog;
import com.orhanobut.logger.Logger;
import com.tbit.tbitblesdk.Bike.TbitBle;
import com.tbit.tbitblesdk.Bike.model.BikeState;
import com.tbit.tbitblesdk.Bike.services.command.callback.StateCallback;
import com.tbit.tbitblesdk.protocol.callback.ResultCallback;

public class LockingActivity extends BaseActivity<OpenLockPresenter> implements OpenLockContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    private String bicycle_sn;
    private String lat;
    private String from;
    private AnimationDrawable drawable;
    private String lon;
    /**
     * Start time of the current Bluetooth attempt, in milliseconds. It is sent with each Bluetooth
     * record and used for the logged duration.
     */
    private long send_time;
    private String order_sn;
    private String lock_sn;
    /**
     * Set when the server-controlled path has given up. retry clears it together with the
     * Bluetooth flag.
     */
    private boolean isControllLockOpenFail;
    /**
     * Set when the key connection or the unlock command fails.
     */
    private boolean isBlueLockOpenFail;
    /**
     * Set once either path has succeeded, so the other path cannot also finish the order or
     * navigate a second time.
     */
    private boolean isLockOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locking;
    }

    @Override
    protected OpenLockPresenter initPresenter() {
        return new OpenLockPresenter();
    }

    @Override
    protected void initData() {
        lat = SPUtil.getInstance().getString("lat");
        lon = SPUtil.getInstance().getString("lng");
        bicycle_sn = getIntent().getStringExtra("bicycle_sn");
        from = getIntent().getStringExtra("from");
        // With no source, this is a fresh rental and starts at step one. With a source, the order
        // already exists, so both unlock paths start immediately.
        if (TextUtils.isEmpty(from)) {
            // showBalanceDialog resends this same call with the 0 argument changed to 1 after the
            // user confirms.
            mPresenter.openLockFirst(bicycle_sn, lon, lat, 0, 1);
        } else {
            order_sn = getIntent().getStringExtra("order_sn");
            lock_sn = getIntent().getStringExtra("lock_sn");
            blueOpenControll();
        }
        // The background must be set before it can be cast to AnimationDrawable and started.
        ivAnim.setBackgroundResource(R.drawable.anim_open_lock);
        drawable = (AnimationDrawable) ivAnim.getBackground();
        drawable.start();
    }

    /**
     * Restarts both paths for an existing order. The key request leads to getKeySuccess, and the
     * second step leads to secondStepSuccess or secondStepFail. send_time is reset so the
     * Bluetooth timing covers only this attempt.
     */
    private void blueOpenControll() {
        CommonUtil.openBlueTooth();
        send_time = System.currentTimeMillis();
        mPresenter.getBelKey(lock_sn);
        mPresenter.openLockSecond(bicycle_sn, order_sn);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen without finishing this one.
                startActivity(new Intent(LockingActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and the main screen is then started on top.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
        // Cancels the polling timer and disconnects the Bluetooth lock when the screen goes away,
        // whichever path was still running.
        RxTimerUtil.cancel();
        TbitBle.disConnect();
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
    public void success(OpenLockBean data) {
        // Keeps the lock number for the Bluetooth connect in getKeySuccess.
        lock_sn = data.lock_sn;
        // When control_result is 1, only the Bluetooth key is requested here; no second-step call
        // is made from this method.
        if (1 == data.control_result) {//控锁中..
            CommonUtil.openBlueTooth();
            send_time = System.currentTimeMillis();
            mPresenter.getBelKey(data.lock_sn);
        } else {
            // Same routing as openLock: error 109 goes to recharge, and anything else goes
            // straight to the booking screen with type 2.
            if (data.need_deposit == 0) {
                if (109 == data.errorCode) {
                    startActivity(new Intent(this, RechargeActivity.class));
                    finish();
                    return;
                }
                finish();
                Intent intent = new Intent(this, BookingUseCarActivity.class);
                intent.putExtra("bicycle_sn", data.bicycle_sn);
                intent.putExtra("order_sn", data.order_sn);
                intent.putExtra("type", 2);
                startActivity(intent);
            } else {
                // A deposit is needed, so a dialog shows the server message. Confirming opens the
                // deposit top-up screen with the amount as a string, and either button closes this
                // screen.
                Dialog dialog = new CustomDialog.Builder(this)
                        .setTitle(data.msg)
                        .setNegativeButton(getString(R.string.cancle), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            finish();
                        })
                        .setPositiveButton(getString(R.string.sure), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(LockingActivity.this, DepositRechargeActivity2.class);
                            intent.putExtra("deposit", "" + data.deposit);
                            startActivity(intent);
                            finish();
                        })
                        .create(R.layout.custom_dialog_layout);
                dialog.show();
            }
        }
    }

    @Override
    public void success(CheckLockBean data) {
        // Order state "1" from a poll means the controlled unlock worked. The isLockOpen check
        // keeps a Bluetooth success that arrives around the same time from causing a second
        // navigation.
        if ("1".equals(data.order_state) && !isLockOpen) {
            isLockOpen = true;
            finish();
            Intent intent = new Intent(this, BookingUseCarActivity.class);
            intent.putExtra("bicycle_sn", bicycle_sn);
            intent.putExtra("order_sn", order_sn);
            // order_id comes from the poll result, while bicycle_sn and order_sn come from this
            // activity's fields.
            intent.putExtra("order_id", data.order_id);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void usingSuccess(CarBean data) {
        //do nothing
    }

    @Override
    public void usingSuccess(GroupListOpenVehicle data) {

    }

    @Override
    public void firstStepSuccess(OpenLockBean data) {
        // Stored so that later polls, retries and the third step all use the order created here.
        lock_sn = data.lock_sn;
        order_sn = data.order_sn;
        openLock(data);
    }

    private void showBalanceDialog(String msg) {
        // Confirming resends step one with the 0 argument changed to 1; cancelling closes the
        // screen.
        new BalanceDialog(this, msg).setOnConfirmClickListener(new BalanceDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                mPresenter.openLockFirst(bicycle_sn, lon, lat, 1, 1);
            }

            @Override
            public void cancel() {
                LockingActivity.this.finish();
            }
        }).show();
    }

    private void openLock(OpenLockBean data) {
        // Both paths start here. The key request and the second step run at the same time, and
        // isLockOpen decides which success counts.
        if (data.need_deposit == 0) {//不需要交押金...
            if (109 == data.errorCode) {
                startActivity(new Intent(this, RechargeActivity.class));
                finish();
                return;
            }
            //获取蓝牙钥匙
            CommonUtil.openBlueTooth();
            send_time = System.currentTimeMillis();
            mPresenter.getBelKey(data.lock_sn);
            mPresenter.openLockSecond(data.bicycle_sn, data.order_sn);
        } else {
            Dialog dialog = new CustomDialog.Builder(this)
                    .setTitle(data.msg)
                    .setNegativeButton(getString(R.string.cancle), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        finish();
                    })
                    .setPositiveButton(getString(R.string.sure), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(LockingActivity.this, DepositRechargeActivity2.class);
                        intent.putExtra("deposit", "" + data.deposit);
                        startActivity(intent);
                        finish();
                    })
                    .create(R.layout.custom_dialog_layout);
            dialog.show();

        }
    }


    @Override
    public void secondStepSuccess(OpenLockBean data) {
        if (1 == data.control_result && !isLockOpen) {
            // Each tick polls the order state while nothing has succeeded. When the tick number
            // reaches 30, the controlled path is marked failed and retry is called. If isLockOpen
            // became true earlier, the timer is simply cancelled.
            RxTimerUtil.interval(1, number -> {
                if (30 == number) {
                    isControllLockOpenFail = true;
                    RxTimerUtil.cancel();
                    retry();

                } else if (!isLockOpen) {
                    mPresenter.checkOrderOpenResult(order_sn, "");
                } else {
                    RxTimerUtil.cancel();
                }
            });
        } else {
            // The server did not start a controlled unlock, so this path fails at once. retry then
            // checks whether Bluetooth has failed too.
            isControllLockOpenFail = true;
            retry();
        }
    }

    @Override
    public void threeStepSuccess(OpenLockBean data) {
        // Closes whatever the result; only result 1 moves on to the booking screen.
        finish();
        if (data.result == 1) {
            Intent intent = new Intent(this, BookingUseCarActivity.class);
            intent.putExtra("bicycle_sn", bicycle_sn);
            intent.putExtra("order_sn", order_sn);
            intent.putExtra("order_id", data.order_id);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void getKeySuccess(TbtKeyBean data) {
        // Spaces are stripped from the key before it is saved under TBTKEY and used for the
        // connection.
        final String key = data.data.replace(" ", "");
        SPUtil.getInstance().putString("TBTKEY", key);
        TbitBle.connect(lock_sn, key, new ResultCallback() {
            @Override
            public void onResult(int resultCode) {
                // Connect result 0 leads to the unlock command; any other code fails the Bluetooth
                // path.
                if (resultCode == 0) {//连接成功!
                    TbitBle.unlock(new ResultCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            long endTime = System.currentTimeMillis();
                            // The link is dropped as soon as the unlock answers, whether it
                            // succeeded or not.
                            TbitBle.disConnect();
                            if (resultCode == 0) {
                                // Every attempt is recorded with its start and end times. The last
                                // argument is "1" on success and "0" on failure.
                                mPresenter.recordBluetoothInfo(bicycle_sn,
                                        lock_sn,
                                        "1",
                                        "" + send_time,
                                        "" + endTime,
                                        "1");
                                // The cast applies to the millisecond difference before the
                                // integer division. For example, 4500 ms becomes 4 seconds.
                                int durationTime = (int) (endTime - send_time) / 1000;
                                Logger.t("time").e(durationTime + "秒");
                                // Only the first success calls the third step, and setting the
                                // flag stops the polling path from also finishing the order.
                                if (!isLockOpen) {
                                    isLockOpen = true;
                                    mPresenter.openLockThree(bicycle_sn, order_sn, lon, lat, "1", "2", "0");
                                }
                            } else {
                                // Marked as failed before retry is called, so if the controlled
                                // path has already failed, the dialog appears now.
                                isBlueLockOpenFail = true;
                                retry();
                                mPresenter.recordBluetoothInfo(bicycle_sn,
                                        lock_sn,
                                        "1",
                                        "" + send_time,
                                        "" + endTime,
                                        "0");
                            }
                        }
                    });
                } else {
                    long endTime = System.currentTimeMillis();
                    isBlueLockOpenFail = true;
                    retry();
                    mPresenter.recordBluetoothInfo(bicycle_sn,
                            lock_sn,
                            "1",
                            "" + send_time,
                            "" + endTime,
                            "0");
                }
            }
        }, new StateCallback() {
            @Override
            public void onStateUpdated(BikeState bikeState) {

            }
        });
    }

    @Override
    public void fail(String msg) {
        finish();
        toast(msg);
    }

    @Override
    public void firstStepFail(String msg, int code) {
        // Code 106 offers a balance dialog that can resend step one, 109 goes straight to
        // recharge, and 110 asks before recharging. Any other code just closes the screen.
        if (code == 106) {
            showBalanceDialog(msg);
        } else if (code == 109) {
            finish();
            startActivity(new Intent(this, RechargeActivity.class));
        } else if (code == 110) {
            new RechargeDialog(this).setOnConfirmClickListener(() -> {
                finish();
                startActivity(new Intent(this, RechargeActivity.class));
            }).show();
        } else {
            finish();
        }
    }

    @Override
    public void secondStepFail(String msg) {
        // Counts as a controlled-path failure; the retry dialog appears only if Bluetooth has also
        // failed.
        isControllLockOpenFail = true;
        retry();
        toast(msg);
    }


    /**
     * Waits until both paths have failed, since while one is still running it may yet open the
     * lock. Both flags are cleared before the dialog, so the next round again needs two failures.
     */
    private void retry() {
        if (isControllLockOpenFail && isBlueLockOpenFail) {
            isBlueLockOpenFail = false;
            isControllLockOpenFail = false;
            // No dialog is built once the activity is finishing, for example after fail or a
            // navigation has already closed it.
            if (!isFinishing()) {
                final Dialog dialog = new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.fail_close_retry))
                        .setNegativeButton(getString(R.string.cancle), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            // Cancelling re-reads the stored location and sends the third step
                            // with "2", where a Bluetooth success sends "1".
                            lat = SPUtil.getInstance().getString("lat");
                            lon = SPUtil.getInstance().getString("lng");
                            mPresenter.openLockThree(bicycle_sn, order_sn, lon, lat, "2", "2", "0");
                        })
                        .setPositiveButton(getString(R.string.sure), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            // Confirming restarts both unlock paths for the same order.
                            blueOpenControll();
                        })
                        .create(R.layout.custom_dialog_layout);
                dialog.show();
            }
        }
    }

    @Override
    public void threeStepFail(String msg) {
        toast(msg);
        finish();
    }
}
