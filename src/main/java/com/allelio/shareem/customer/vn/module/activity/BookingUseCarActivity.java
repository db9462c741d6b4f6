/*
 * Shows one reserved or in-use vehicle on a Google map and drives its booking, temporary parking
 * and return through a presenter whose results come back through the BookInfoContact.View
 * callbacks. The "type" extra picks the mode: 1 shows the booking panel and a countdown built from
 * server times that cancels the booking when it runs out, and 2 shows the in-use panel, where
 * usingSuccess starts a 5-second position poll, a 1-second ride clock and a per-minute fee
 * request. Returning runs a parking check, then closeLockFirst, then closeLock, which sends a
 * remote close request and a Bluetooth lock command at the same time. The first path to confirm
 * sets isClose and opens EndRideActivity, and retry() handles the case where both fail. mMap is
 * set only in onMapReady, and many methods use it without a null check, so they expect the map to
 * be ready.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.contact.BookInfoContact;
import com.allelio.shareem.customer.vn.module.eventbean.BookCancletEvent;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarLocationBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarUseFeeBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.MoveBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrdersBatchReturnLock;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.presenter.BookInfoPresenter;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.DensityUtil;
import com.allelio.shareem.customer.vn.utils.DoubleUtils;
import com.allelio.shareem.customer.vn.utils.RxTimerUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog4;
import com.allelio.shareem.customer.vn.widget.dialog.ReturnNoticeDialog;
import com.tbit.tbitblesdk.Bike.TbitBle;
import com.tbit.tbitblesdk.Bike.model.BikeState;
import com.tbit.tbitblesdk.Bike.services.command.callback.StateCallback;
import com.tbit.tbitblesdk.protocol.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 预定车辆
 */


public class BookingUseCarActivity extends BaseActivity<BookInfoPresenter> implements BookInfoContact.View,
        GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, RoutingListener, GoogleMap.OnCameraIdleListener {
    @BindView(R.id.tv_cancle_book)
    TextView tvCancleBook;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_open_car)
    TextView tvLookCar;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_mile_using)
    TextView tv_mile_using;
    @BindView(R.id.recharge_mileage)
    TextView recharge_mileage;
    private TextView title;
    /**
     * Subscription of the 5-second poll started in usingSuccess; it is disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Subscription of the 1-second ride clock that advances currentSeconds.
     */
    private Disposable mDisposable2;
    /**
     * Subscription of the 1-second lock-status poll started by secondStepSuccess; each exit path
     * disposes it so that no further checks run.
     */
    private Disposable mDisposable3;
    private int nowtime;
    private String seconds;
    private String bicycle_sn;
    private String order_id;
    private String order_sn;
    /**
     * Order state from the server; the labels set in usingSuccess treat 1 as riding and 4 as
     * temporarily parked, and the tv_cancle_book and tv_how_return buttons branch on it.
     */
    private int order_state;
    /**
     * The user's position as strings read from SPUtil, where onMyLocationChange writes it; lock_sn
     * is the vehicle's lock id, used for Bluetooth and for location polling.
     */
    private String lat, lng, lock_sn;
    private String need_move;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Dialog dialog;
    private GoogleMap mMap;
    private int type = 1;//1  预定中 2 已开始
    private List<Marker> carMarkList;
    private Marker carMarker;
    /**
     * isClose is set by whichever close path succeeds first, so the others never start a second
     * closeLockThree or a second EndRideActivity; isOverdue marks a cancel caused by the countdown
     * running out.
     */
    private boolean isStepSuccess, isClose, isOverdue;
    /**
     * Last bicycle_status from success(CheckLockBean); a value of 1 makes the 30-second timeout in
     * secondStepSuccess show NoticeDialog4 instead of counting a remote failure.
     */
    private int bicycle_status;
    private CountDownTimer timer;
    private int countdownSeconds = 0;
    /**
     * start_time and region_id are kept for the fee requests; they are refreshed on every
     * usingSuccess.
     */
    private int region_id, start_time, now_time;
    /**
     * Parking-point markers and parking-area polygons, removed before each redraw in
     * success(ParkAreaBean).
     */
    private List<Marker> parkMarkList = new ArrayList<>();
    private List<Polygon> parkAreaList = new ArrayList<>();
    /**
     * Operating-area outline and warning-area outline; each holds only the latest drawn polygon.
     */
    private Polygon polygon;
    private Polygon warnPolygon;
    /** The walking route to the vehicle; a new one replaces it. */
    private Polyline walkRoute;
    /**
     * Last known vehicle position, updated by usingSuccess and by the location poll.
     */
    private double carLat;
    private double carLng;
    private int useTimeSecond;
    private boolean isLoad;
    private boolean isShowed;
    private boolean canMove = true;

    /**
     * Tariff copied from each usingSuccess: first_minute minutes at the flat first_minute_amount,
     * then second_minute_amount per extra minute, as cacultFree applies it.
     */
    private int first_minute;
    private double first_minute_amount;
    private double second_minute_amount;
    /**
     * Delays the first fee request; onDestroy clears its pending callbacks.
     */
    private Handler mhandler;
    /**
     * usingSuccess can run many times (group rides refetch it every 5 seconds), so this flag makes
     * sure the timers and polls are started only once.
     */
    private boolean isInit;
    @BindView(R.id.tv_how_return)
    TextView tv_how_return;
    @BindView(R.id.include_book)
    LinearLayout include_book;
    @BindView(R.id.include_using)
    LinearLayout include_using;
    /**
     * Set by firstStepSuccess; while it is non-null, confirming the return again goes straight to
     * closeLock and skips closeLockFirst.
     */
    private OpenLockBean openLockBean;

    private NoticeDialog4 dialog4;
    private boolean isControllLockCloseFail;//控锁 关锁失败
    private boolean isBlueLockCloseFail;//蓝牙 关锁失败
    /**
     * Records that the retry dialog was already offered, so a second double failure reports the
     * return instead of asking again.
     */
    private boolean isRetry;
    /**
     * 1 for a group ride, copied from usingSuccess; it switches the return to
     * ordersBatchReturnLock and stops single-vehicle fee updates.
     */
    private int is_group_ride;
    private String group_order_sn;
    /**
     * Group amount parsed in usingSuccess and handed to GroupListOpenVehicleActivity through
     * AppConstant.amountGroupRide.
     */
    private int amountGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_car;
    }

    @Override
    protected BookInfoPresenter initPresenter() {
        return new BookInfoPresenter();
    }

    @Override
    protected void initData() {
        // Bluetooth is switched on up front, because the return path locks the vehicle over
        // Bluetooth.
        CommonUtil.openBlueTooth();
        carMarkList = new ArrayList<>();
        mhandler = new Handler();
        Intent intent = getIntent();
        bicycle_sn = intent.getStringExtra("bicycle_sn");
        order_id = intent.getStringExtra("order_id");
        // A missing extra defaults to 1, the booking mode.
        type = intent.getIntExtra("type", 1);
        tvRemainTime.setVisibility(View.VISIBLE);
        title = titleBar.getMidText();
        if (type == 1) {
            include_book.setVisibility(View.VISIBLE);
            include_using.setVisibility(View.GONE);
            // The booking details come back in success(CarBean), which starts the countdown and
            // draws the vehicle.
            mPresenter.getBookInfo(bicycle_sn);
            title.setText(getString(R.string.book_car));
            tvCancleBook.setText(getString(R.string.cancle));
            tvLookCar.setText(getString(R.string.open_car));
            tvUseTime.setVisibility(View.GONE);
        } else if (type == 2) {
            include_book.setVisibility(View.GONE);
            include_using.setVisibility(View.VISIBLE);
            order_sn = intent.getStringExtra("order_sn");
            // The ride details come back in usingSuccess, which starts the ride timers.
            mPresenter.getUsingBicycleInfo(bicycle_sn, order_sn);
            title.setText(getString(R.string.usering));
            tvCancleBook.setText(getString(R.string.temporary_parking));
            tvLookCar.setText(getString(R.string.return_car));
            tvUseTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停车点
     */
    private void getParkPoint() {
        // Uses the last position saved by onMyLocationChange; the areas come back in
        // success(ParkAreaBean).
        lat = SPUtil.getInstance().getString("lat");
        lng = SPUtil.getInstance().getString("lng");
        String city = SPUtil.getInstance().getString("city");
        mPresenter.getParkingArea(city, lat, lng);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this screen for an in-use order: it reloads the ride data, relabels the buttons
        // and switches the panels once usingSuccess arrives.
        type = intent.getIntExtra("type", 1);
        // Uses mMap, so the map must already be ready when a new intent arrives.
        isShowMyLocation();//显示我的位置
        order_sn = intent.getStringExtra("order_sn");
        bicycle_sn = intent.getStringExtra("bicycle_sn");
        order_id = intent.getStringExtra("order_id");
        mPresenter.getUsingBicycleInfo(bicycle_sn, order_sn);
        title.setText(getString(R.string.usering));
        tvCancleBook.setText(getString(R.string.temporary_parking));
        tvLookCar.setText(getString(R.string.return_car));
        tvUseTime.setVisibility(View.VISIBLE);
        // Clears every marker, polygon and route line, so the next results redraw the map from
        // scratch.
        mMap.clear();
        // Stops the booking countdown so that its onFinish cannot cancel the booking after the
        // ride has started.
        timerCancel();
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen without finishing this one.
                startActivity(new Intent(BookingUseCarActivity.this, MainActivity.class));

            }
        });
        titleBar.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BookingUseCarActivity.this, MessageActivity.class));
            }
        });
    }


    @OnClick({R.id.iv_find_car, R.id.iv_refresh,
            R.id.tv_cancle_book, R.id.tv_charge, R.id.tv_open_car, R.id.tv_how_return
    })
    public void onViewClicked(View view) {
        // Taps arriving too quickly after the previous one are dropped.
        if (!CommonUtil.throttleFirst()) return;
        switch (view.getId()) {
            case R.id.iv_find_car:
                // The find request is sent at once; the dialog only offers to go on to
                // LockingActivity.
                mPresenter.findBicycle(bicycle_sn);
                CustomDialog.Builder builder2 = new CustomDialog.Builder(BookingUseCarActivity.this)
                        .setTitle(getString(R.string.do_you_find_me))
                        .setIcon(R.mipmap.notic_icon)
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.open_car), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(BookingUseCarActivity.this, LockingActivity.class)
                                        .putExtra("bicycle_sn", bicycle_sn));
                            }
                        });
                CustomDialog dialog2 = builder2.create(R.layout.custom_dialog_layout);
                dialog2.show();

                break;
            case R.id.tv_how_return:
                // While riding, the button shows return instructions; in any other state it shows
                // the charge article, when MainActivity has loaded one.
                if (order_state == 1) {
                    ReturnNoticeDialog.Builder builder = new ReturnNoticeDialog.Builder(BookingUseCarActivity.this);
                    ReturnNoticeDialog dialog = builder.create();
                    dialog.show();
                } else {
                    if (MainActivity.articleBean != null) {
                        NoticeDialog.Builder builder = new NoticeDialog.Builder(BookingUseCarActivity.this)
                                .setData(MainActivity.articleBean.article_content);
                        NoticeDialog dialog = builder.create();
                        dialog.show();
                    }
                }
                // falls through: the map is re-centered as well
            case R.id.iv_refresh:
                // Nothing happens when no position has been stored yet or the map is not ready;
                // otherwise the camera moves to the user at zoom 18.
                lat = SPUtil.getInstance().getString("lat");
                lng = SPUtil.getInstance().getString("lng");
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    if (mMap != null) {
                        LatLng latLng = new LatLng(Double.parseDouble(lat), Double
                                .parseDouble(lng));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    }
                }
                break;
            case R.id.tv_charge:
                if (MainActivity.articleBean != null) {
                    NoticeDialog.Builder builder = new NoticeDialog.Builder(BookingUseCarActivity.this)
                            .setData(MainActivity.articleBean.article_content);
                    NoticeDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            case R.id.tv_cancle_book:
                if (type == 1) {//预订
                    CustomDialog.Builder builder = new CustomDialog.Builder(BookingUseCarActivity.this)
                            .setTitle(getString(R.string.cancle_reservation_car))
                            .setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.cancelBook(bicycle_sn);
                                }
                            });
                    Dialog dialog = builder.create(R.layout.custom_dialog_layout);
                    dialog.show();
                } else {//已开始
                    // In a group ride, usingSuccess relabels this button as "scan more", so it
                    // opens GroupListOpenVehicleActivity for the same order instead of parking.
                    if (is_group_ride == 1) {
                        new BalanceDialog(BookingUseCarActivity.this, getString(R.string.confirm_unlock_more))
                                .setOnConfirmClickListener(new BalanceDialog.OnConfirmClickListener() {
                                    @Override
                                    public void confirm() {
                                        Intent intent = new Intent(BookingUseCarActivity.this, GroupListOpenVehicleActivity.class);
                                        intent.putExtra("bicycle_sn", bicycle_sn);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("order_sn", order_sn);
                                        intent.putExtra("scan_more", true);
                                        AppConstant.amountGroupRide = amountGroup;
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                })
                                .show();
                    } else {
                        if (order_state == 1) {//临时停车
                            // Progress stays up until temporarySuccess or fail dismisses it.
                            displayDialog();
                            // The my-location layer is turned on while the vehicle is temporarily
                            // parked and off again when riding resumes; onMyLocationChange follows
                            // the user only while the layer is on.
                            mMap.setMyLocationEnabled(true);
                            mPresenter.temporaryParking(bicycle_sn, order_sn);
                        } else if (order_state == 4) {//临时停车结束
                            // Progress stays up until continueSuccess or fail dismisses it.
                            displayDialog();
                            mMap.setMyLocationEnabled(false);
                            mPresenter.continueUse(bicycle_sn, order_sn);
                        }
                    }
                }
                break;
            case R.id.tv_open_car:
                // In booking mode this works like the find-car button.
                if (type == 1) {
                    mPresenter.findBicycle(bicycle_sn);
                    CustomDialog.Builder builder3 = new CustomDialog.Builder(BookingUseCarActivity.this)
                            .setTitle(getString(R.string.find_car_sure_open))
                            .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.open_car), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(BookingUseCarActivity.this, LockingActivity.class)
                                            .putExtra("bicycle_sn", bicycle_sn));
                                }
                            });
                    Dialog dialog = builder3.create(R.layout.custom_dialog_layout);
                    dialog.show();
                } else {
                    // The return begins with a parking-area check at the stored position, and its
                    // answer arrives in isParkArea.
                    lat = SPUtil.getInstance().getString("lat");
                    lng = SPUtil.getInstance().getString("lng");
                    mPresenter.isParkingArea(bicycle_sn, lng, lat);
                    // The vehicle position is refreshed as well whenever a lock id is known.
                    if (!TextUtils.isEmpty(lock_sn)) {
                        mPresenter.getPowerLocationInfo(lock_sn);
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map loads asynchronously, and mMap is available only once onMapReady has run.
        initGoogle();
    }

    private void initGoogle() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        checkLocationPermission();

    }

    private void isShowMyLocation() {
        // In ride mode the blue my-location dot is hidden.
        if (type == 2) {
            mMap.setMyLocationEnabled(false);
        } else {
            mMap.setMyLocationEnabled(true);
        }

    }

    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(BookingUseCarActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(BookingUseCarActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            enableMyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If the user denies, the my-location layer stays off and only a log line is
                // written.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    enableMyLocation();
                } else {
                    Log.i("tag", "拒绝申请");
                }
                return;
            }
        }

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
        // Every timer and poll is stopped here so that none of their callbacks run against a
        // destroyed activity; RxTimerUtil.cancel stops the per-minute fee interval.
        timerCancel();
        mhandler.removeCallbacksAndMessages(null);
        RxTimerUtil.cancel();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDisposable2 != null && !mDisposable2.isDisposed()) {
            mDisposable2.dispose();
        }
        if (mDisposable3 != null && !mDisposable3.isDisposed()) {
            mDisposable3.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 倒计时格式
     *
     * @param millisecond
     * @return
     */
    public String formatTime(long millisecond) {
        // Whole seconds are split into minutes and seconds; for example 125000 ms gives 2 and 5,
        // shown as "02:05". Minutes are not wrapped at 60.
        int minute = (int) ((millisecond / 1000) / 60);
        int second = (int) ((millisecond / 1000) % 60);
        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            } else {
                return "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            } else {
                return minute + ":" + second;
            }
        }
    }

    /**
     * 关闭倒计时
     */
    public void timerCancel() {
        // The countdown exists only after booking data has arrived, so before that this does
        // nothing.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    public void timerStart() {
        // Requires timer to have been built by success(CarBean) first.
        timer.start();
    }

    @Override
    public void success(CarBean data) {
        // Fills the booking panel, starts the reservation countdown and draws the vehicle, the
        // parking areas and a walking route to it.
        tvCarNumber.setText(String.format(getString(R.string.car_number), data.bicycle_sn));
        tvMile.setText(String.format(getString(R.string.can_use_mile), data.mileage));
        // A battery level of 25 or less switches to the low-battery icon and the red text color.
        if (data.electric <= 25) {
            Drawable dra = getResources().getDrawable(R.mipmap.low_battery_icon);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.colorDC4247));
        } else {
            Drawable dra = getResources().getDrawable(R.mipmap.battery);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.color_2FC584));
        }
        // The countdown comes from two server times, so the device clock has no effect; for
        // example y_end_time 1900 and now_time 1000 give 900 seconds, shown as 15:00.
        countdownSeconds = data.y_end_time - data.now_time;
        //预订剩余时间倒计时
        timer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRemainTime.setText(String.format(getString(R.string.remain_time), formatTime(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                tvRemainTime.setText(String.format(getString(R.string.remain_time), "00:00"));
                isOverdue = true;
                // When time runs out the booking is cancelled; isOverdue lets cancleSuccess post
                // BookCancletEvent before closing.
                mPresenter.cancelBook(bicycle_sn);
            }
        };
        timerStart();
        showCarLocation(data.lat, data.lng, data.electric);
        getParkPoint();
        drawPath(data.lat, data.lng);
    }

    private void drawPath(double tolat, double tolng) {
        // Asks for a walking route from the stored user position to the target; the answer arrives
        // in onRoutingSuccess, and on a failure nothing is redrawn.
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.WALKING)
                .withListener(this)
                .key(getString(R.string.google_maps_key))
                .waypoints(new LatLng(DoubleUtils.String2Double(SPUtil.getInstance().getString("lat")),
                                DoubleUtils.String2Double(SPUtil.getInstance().getString("lng"))),
                        new LatLng(tolat, tolng))
                .build();
        routing.execute();
    }

    private void drawPath2(double tolat, double tolng) {
    }

    /**
     * 车的位置
     */
    private void showCarLocation(double lat, double lng, int electric) {
        // Only one single-vehicle marker exists at a time; the old one is removed before the new
        // one is added.
        if (carMarker != null) {
            carMarker.remove();
        }
        carMarker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.bike_nor))));
    }

    private void addCarMarker(List<CarBean.GroupPosition> data) {
        // Only the list is reset here; the markers themselves are removed by clearMarkers, which
        // usingSuccess calls first.
        carMarkList.clear();
        for (int i = 0; i < data.size(); i++) {
            CarBean.GroupPosition carBean = data.get(i);
            // Group positions without a latitude are skipped; each marker carries its
            // GroupPosition as its tag.
            if (carBean.lat != null) {
                LatLng latLng = new LatLng(carBean.lat, carBean.lng);
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.bike_nor))));
                marker.setTag(carBean);
                carMarkList.add(marker);
            }
        }
    }

    private void clearMarkers() {
        if (carMarkList != null && carMarkList.size() > 0) {
            for (Marker marker : carMarkList) {
                marker.remove();
            }
        }
    }

    /**
     * The ride clock in seconds; each usingSuccess resets it to the server's elapsed time, and the
     * 1-second interval adds to it.
     */
    int currentSeconds = 0;

    @Override
    public void usingSuccess(CarBean data) {
        // Map errors (also a map not ready yet) are caught so that the order state, labels and
        // timers below are still updated.
        try {
            carLat = data.lat;
            carLng = data.lng;
            lock_sn = data.lock_sn;
            region_id = data.region_id;
            timerCancel();
            getParkPoint();
            // A group ride draws every vehicle in the group; a single ride moves the single
            // marker.
            if (data.is_group_ride == 1) {
                clearMarkers();
                addCarMarker(data.getGroup_position());
            } else {
                showCarLocation(data.lat, data.lng, data.electric);
            }
            // The camera pans to the vehicle and keeps the current zoom.
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(data.lat, data.lng)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        order_state = data.order_state;
        include_book.setVisibility(View.GONE);
        include_using.setVisibility(View.VISIBLE);
        if (order_state == 1) {
            title.setText(getString(R.string.usering));
            tv_how_return.setText(getString(R.string.how_to_return));
            tvCancleBook.setText(getString(R.string.temporary_parking));
        } else if (order_state == 4) {
            title.setText(getString(R.string.temporary_parking));
            tv_how_return.setText(getString(R.string.charge_standard));
            tvCancleBook.setText(getString(R.string.continue_use));
            // While temporarily parked, a walking route back to the vehicle is drawn.
            drawPath(data.lat, data.lng);
        }
        tvLookCar.setText(getString(R.string.return_car));
        tvCarNumber.setText(String.format(getString(R.string.car_number), data.bicycle_sn));
        tvMile.setText(data.mileage);
        if (data.electric <= 25) {
            Drawable dra = getResources().getDrawable(R.mipmap.low_battery_icon);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.colorDC4247));
        } else {
            Drawable dra = getResources().getDrawable(R.mipmap.battery);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.color_2FC584));
        }
        tvUseTime.setVisibility(View.VISIBLE);

        if (data.is_group_ride == 1) {//是multi
            is_group_ride = 1;
            group_order_sn = data.group_order_sn;
            tvCost.setText(String.valueOf(data.amount));
            tv_mile_using.setText(String.valueOf(data.using_num));
            recharge_mileage.setText(getString(R.string.vehicles_in_use));
            tvCancleBook.setVisibility(View.VISIBLE);
            // The group amount is read as a whole number here, while tvCost shows it unchanged.
            amountGroup = Integer.parseInt(data.amount);
            tvCancleBook.setText(getString(R.string.scan_multi_vehicle));
            tvLookCar.setText(getString(R.string.return_all));
        } else {//不是multi
            tvCost.setText(data.amount);
            tv_mile_using.setText(String.format(getString(R.string.km), data.mileage));
            recharge_mileage.setText(getString(R.string.battery_range));
        }

        // The shown timer starts at the server's elapsed time. Example: start 700 and now 1000
        // give useTimeSecond 300, so 00:05:00 is shown.
        now_time = data.now_time;
        start_time = data.start_time;
        useTimeSecond = data.now_time - data.start_time;
        currentSeconds = useTimeSecond;
        //秒
        int second = useTimeSecond % 60;
        int delaySecond = 60 - second + 1;
        showTimer();
        if (!isInit) {
            isInit = true;
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Runnable and the poll below capture the first response's data, so the
                    // lock_sn and the group flag they use stay those of the first usingSuccess.
                    mPresenter.caculateFee(start_time + "", data.lock_sn, region_id + "");
                    // After the first request, fees are requested every 60 seconds; the results
                    // arrive in success(CarUseFeeBean).
                    RxTimerUtil.interval(60, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            mPresenter.caculateFee(start_time + "", data.lock_sn, region_id + "");
                        }
                    });
                }
            }, delaySecond * 1000);
            // Every 5 seconds a group ride refetches the whole ride (usingSuccess again), while a
            // single ride fetches only the vehicle position (success(CarLocationBean)).
            Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                            if (data.is_group_ride == 1) {
                                mPresenter.getUsingBicycleInfo(bicycle_sn, order_sn);
                            } else {
                                mPresenter.getPowerLocationInfo(data.lock_sn);
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //用车计时
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            mDisposable2 = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Long aLong) {

                            currentSeconds++;
                            showTimer();
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        // The tariff is refreshed on every call, even after the timers have started.
        first_minute = data.first_minute;
        first_minute_amount = data.first_minute_amount;
        second_minute_amount = data.second_minute_amount;
    }

    /**
     * Padded hour and minute parts written by showTimer.
     */
    private String Hours, Minute;

    /**
     * Turns currentSeconds into HH:MM:SS. Example: 3725 gives 01:02:05. Minutes roll
     * over at 60, and hours of 10 or more are printed without padding.
     */
    private void showTimer() {
        //分
        int minute = currentSeconds / 60;
        //秒
        int second = currentSeconds % 60;
        //小时
        int hours = minute / 60;
        if (second < 10) {
            seconds = "0" + second;
        } else {
            seconds = String.valueOf(second);
        }

        if (minute < 10) {
            Minute = "0" + minute;
        } else {
            if (minute >= 60) {
                int minuteOfHour = minute % 60;
                if (minuteOfHour < 10) {
                    Minute = "0" + minuteOfHour;
                } else {
                    Minute = String.valueOf(minuteOfHour);
                }
            } else {
                Minute = String.valueOf(minute);
            }
        }


        if (hours < 10) {
            Hours = "0" + hours;
        } else {
            Hours = String.valueOf(hours);
        }
        tvUseTime.setText(Hours + ":" + Minute + ":" + seconds);
    }

    /**
     * Bills whole minutes only, as currentSeconds / 60; for example with first_minute 10,
     * first_minute_amount 5.0 and second_minute_amount 0.5, a ride of 25 minutes 59 seconds costs
     * 5.0 + 15 × 0.5 = 12.5.
     */
    private void cacultFree() {
        double payMoney = 0;
        int useTimeMinute = currentSeconds / 60;
        if (useTimeMinute > first_minute) {//超出部分
            payMoney += first_minute_amount;
            //超出部分价格
            double extraMinutes = useTimeMinute - first_minute;
            double sencodPay = extraMinutes * second_minute_amount;
            payMoney += sencodPay;
        } else {//起步时长内
            // Any ride within the first block pays the flat first_minute_amount, even at 0
            // minutes.
            payMoney = first_minute_amount;
        }

        // The amount goes into tvRemainTime, rounded to 2 decimals by DoubleUtils.keepDecimal.
        tvRemainTime.setText(String.format(getString(R.string.current_pay), DoubleUtils.keepDecimal(payMoney, 2) + ""));


    }

    @Override
    public void temporarySuccess(CarBean data) {//临时停车
        dissmissDialog();
        // The server's order_state replaces the local one, so the tv_cancle_book button now offers
        // to continue.
        order_state = data.order_state;
        title.setText(getString(R.string.temporary_parking));
        tvCancleBook.setText(getString(R.string.continue_use));
        tvLookCar.setText(getString(R.string.return_car));
        tvUseTime.setVisibility(View.VISIBLE);
        // Refetches the ride, so usingSuccess sees state 4 and draws the walking route back to the
        // vehicle.
        mPresenter.getUsingBicycleInfo(bicycle_sn, order_sn);
    }

    @Override
    public void continueSuccess(CarBean data) {//临时停车结束
        dissmissDialog();
        // Back in riding state, the tv_cancle_book button offers temporary parking again.
        order_state = data.order_state;
        title.setText(getString(R.string.usering));
        tvCancleBook.setText(getString(R.string.temporary_parking));
        tvLookCar.setText(getString(R.string.return_car));
        tvUseTime.setVisibility(View.VISIBLE);

    }

    @Override
    public void success(String msg) {
        toast(msg);
    }

    @Override
    public void success(ParkAreaBean data) {
        // Everything from the previous park-area result is removed first, so repeated refreshes
        // (one per usingSuccess) do not stack overlays.
        if (polygon != null) {
            polygon.remove();
        }
        if (warnPolygon != null) {
            warnPolygon.remove();
        }
        clearParkPolygon();
        clearParkMarkers();
        addParkArea(data);
    }

    private void clearParkPolygon() {
        for (Polygon p : parkAreaList) {
            p.remove();
        }
    }

    private void clearParkMarkers() {
        if (parkMarkList != null && parkMarkList.size() > 0) {
            for (Marker marker : parkMarkList) {
                marker.remove();
            }
        }
    }

    private List<ParkAreaBean.OperateAreaBean> parklist;

    private void addParkArea(ParkAreaBean data) {
        // Operating-area vertices make the blue outline, and each item in items becomes its own
        // orange polygon with a marker on its first vertex.
        parklist = data.getOperate_area();
        //停车点区域
        List<ParkAreaBean.ItemsBean> items = data.getItems();
        if (items != null && items.size() > 0) {
            for (ParkAreaBean.ItemsBean bean : items) {
                List<ParkAreaBean.ItemsBean.RegionBoundsBean> region = bean.getRegion_bounds();
                drawPolygonsRegion(region);
            }
        }
        drawPolygons(parklist);
        // A warning area is drawn only when one is returned.
        if (data.getWarn_area() != null && data.getWarn_area().size() > 0) {
            drawWarnPolygons(data.getWarn_area());
        }

    }

    @Override
    public void success(CarUseFeeBean data) {
        // Group rides keep the totals set in usingSuccess, so the per-vehicle fee result is
        // ignored for them.
        if (is_group_ride != 1) {//不是multi
            // The clock is redrawn with each fee result, alongside the 1-second tick.
            showTimer();
            tvCost.setText(data.money);
            tvMile.setText(data.mileage);
            tv_mile_using.setText(String.format(getString(R.string.km), data.mileage));
        }
    }

    @Override
    public void success(CarLocationBean data) {
        try {
            // The battery text is rounded up, for example "24.2" gives 25; if parsing fails the
            // exception is caught, and position and marker stay as they were.
            int electric = (int) Math.ceil(Double.parseDouble(data.electric));
            carLat = data.lat;
            carLng = data.lng;
            showCarLocation(data.lat, data.lng, electric);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void cancleSuccess(String msg) {
        // Only a cancel caused by the countdown is posted as BookCancletEvent; a user cancel just
        // finishes the screen.
        if (isOverdue) {
            EventBus.getDefault().post(new BookCancletEvent());
        }
        finish();
    }

    @Override
    public void isParkArea(MoveBean bean) {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A non-empty title picks the warning layout with an "end use" button; otherwise the plain
        // layout with a confirm button is used. Both confirm actions do the same work.
        if (!TextUtils.isEmpty(bean.title)) {
            dialog = new CustomDialog.Builder(BookingUseCarActivity.this)
                    .setTitle(getString(R.string.pleas_sure_car_stop))
                    .setTitle(bean.msg)
                    .setTitle2(bean.title)
                    .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.end_use), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String lat = SPUtil.getInstance().getString("lat");
                            String lon = SPUtil.getInstance().getString("lng");
                            showDialog();
                            need_move = bean.need_move;
                            // A first step that already succeeded is not repeated; group rides
                            // return every vehicle in one batch call, and a single ride starts
                            // with closeLockFirst, whose answer arrives in firstStepSuccess or
                            // firstStepFail.
                            if (openLockBean != null) {
                                closeLock();
                            } else {
                                if (is_group_ride == 1) {//是multi
                                    mPresenter.ordersBatchReturnLock(group_order_sn);
                                } else {
                                    mPresenter.closeLockFirst(bicycle_sn, order_sn, lon, lat);
                                }
                            }
                        }
                    })
                    .create(R.layout.custom_dialog_layout_weiting);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog = new CustomDialog.Builder(BookingUseCarActivity.this)
                    .setTitle(getString(R.string.pleas_sure_car_stop))
                    .setTitle(bean.msg)
                    .setTitle2(bean.title)
                    .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String lat = SPUtil.getInstance().getString("lat");
                            String lon = SPUtil.getInstance().getString("lng");
                            showDialog();
                            // Same three-way choice as the warning dialog: repeat closeLock, batch
                            // return, or closeLockFirst.
                            need_move = bean.need_move;
                            if (openLockBean != null) {
                                closeLock();
                            } else {
                                if (is_group_ride == 1) {//是multi
                                    mPresenter.ordersBatchReturnLock(group_order_sn);
                                } else {
                                    mPresenter.closeLockFirst(bicycle_sn, order_sn, lon, lat);
                                }
                            }
                        }
                    })
                    .create(R.layout.custom_dialog_layout);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }


    }

    @Override
    public void fail(String msg) {
        hideDialog();
        toast(msg);
    }

    @Override
    public void failErrCode(String msg, int errCode) {
        // Error code 100 leaves through the same exit as order_state "-4" in
        // success(CheckLockBean): the lock poll stops and EndRideActivity opens with type "2"; any
        // other code is ignored here.
        if (errCode == 100) {
            hideDialog();
            isClose = true;
            if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                mDisposable3.dispose();
            }
            finish();
            startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", order_id).putExtra("type", "2"));
        }
    }

    @Override
    public void getBookInfofail(String msg) {
        // Without booking data the screen cannot work, so it closes.
        hideDialog();
        toast(msg);
        finish();
    }

    @Override
    public void firstStepFail(String msg, int errorCode) {
        // Error code 3 still goes on to closeLock, with openLockBean left null; any other code
        // ends the attempt with a message.
        if (errorCode == 3) {
            closeLock();
        } else {
            hideDialog();
            toast(msg);
        }
    }

    @Override
    public void secondStepFail(String msg) {
        hideDialog();
        // Marks only the remote path as failed; retry acts only if the Bluetooth path has failed
        // too.
        isControllLockCloseFail = true;
        retry();
        toast(msg);
    }

    @Override
    public void threeStepFail(String msg) {
        hideDialog();
        toast(msg);
    }

    @Override
    public void firstStepSuccess(OpenLockBean data) {
        isStepSuccess = true;
        // Stored so that a repeated return skips the first step.
        openLockBean = data;
        closeLock();
    }

    private void closeLock() {
        // The remote close request goes out first, and its result arrives in secondStepSuccess or
        // secondStepFail, while the Bluetooth attempt below runs at the same time; either can
        // finish the return.
        mPresenter.closeLockSecond(bicycle_sn, order_sn);
        String tbtkey = SPUtil.getInstance().getString("TBTKEY");
        // Start time of the Bluetooth attempt, sent with its end time to recordBluetoothInfo.
        long send_time = System.currentTimeMillis();
        TbitBle.connect(lock_sn, tbtkey, new ResultCallback() {
            @Override
            public void onResult(int resultCode) {
                // Result code 0 means connected; only then is the lock command sent.
                if (resultCode == 0) {//连接成功
                    TbitBle.lock(new ResultCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            hideDialog();
                            long end_time = System.currentTimeMillis();
                            // Result -3002 shows NoticeDialog4 and counts as neither success nor
                            // failure, so retry is not triggered.
                            if (resultCode == -3002) {
                                runningDialog();
                            } else if (resultCode != 0) {//关锁失败
                                TbitBle.disConnect();
                                isBlueLockCloseFail = true;
                                retry();
                                // The attempt is logged with outcome "0"; a success is logged with
                                // "1".
                                mPresenter.recordBluetoothInfo(bicycle_sn, lock_sn, "2", send_time + "", end_time + "", "0");
                            } else {
                                String lat = SPUtil.getInstance().getString("lat");
                                String lon = SPUtil.getInstance().getString("lng");
                                TbitBle.disConnect();
                                // If the remote path has already closed the order, the Bluetooth
                                // success is not reported again.
                                if (!isClose) {
                                    isClose = true;
                                    showDialog();
                                    mPresenter.recordBluetoothInfo(bicycle_sn, lock_sn, "2", send_time + "", end_time + "", "1");
                                    // Reports the return with "1" as its first flag; the fallback
                                    // in retry sends "2" there. The result arrives in
                                    // threeStepSuccess or threeStepFail.
                                    mPresenter.closeLockThree(bicycle_sn, order_sn, lon, lat, "1", "2", "0");
                                }
                            }
                        }
                    });
                } else {//蓝牙连接失败
                    // A failed connection counts as a Bluetooth lock failure, the same as a failed
                    // lock command.
                    hideDialog();
                    isBlueLockCloseFail = true;
                    retry();
                    long end_time = System.currentTimeMillis();
                    mPresenter.recordBluetoothInfo(bicycle_sn, lock_sn, "2", send_time + "", end_time + "", "0");
                }
            }
        }, new StateCallback() {
            @Override
            public void onStateUpdated(BikeState bikeState) {
            }
        });
    }

    private void runningDialog() {
        // One dialog instance is built once and reused; it is shown only if not already showing.
        if (dialog4 == null) {
            NoticeDialog4.Builder builder = new NoticeDialog4.Builder(this);
            dialog4 = builder.create();
        }
        if (!dialog4.isShowing()) {
            dialog4.show();
        }

    }

    @Override
    public void secondStepSuccess(OpenLockBean data) {
        // When the remote close is accepted and the order is not already closed, the order is
        // polled every second until it closes or times out.
        if (data.control_result == 1 && !isClose) {
            showDialog();
            //查询车锁状态
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            mDisposable3 = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                            // Observable.interval emits 0 first, so the value 30 arrives after
                            // about 31 seconds; at that point the poll stops in both branches.
                            if (aLong == 30) {
                                hideDialog();
                                isControllLockCloseFail = true;
                                // Uses the status from the latest check result; status 1 shows
                                // NoticeDialog4, and anything else counts as a remote failure.
                                if (bicycle_status == 1 && !isFinishing()) {
                                    hideDialog();
                                    runningDialog();
                                    if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                                        mDisposable3.dispose();
                                    }

                                } else {
                                    if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                                        mDisposable3.dispose();
                                    }
                                    retry();
                                }
                            } else {
                                // Each tick asks for the return result until some path sets
                                // isClose, then the poll disposes itself.
                                if (!isClose) {
                                    mPresenter.checkOrderReturnResult(order_sn);
                                } else {
                                    if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                                        mDisposable3.dispose();
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // A rejected remote close shows NoticeDialog4 when the reported status is 1; otherwise
            // it is a remote failure.
            if (data.bicycle_status == 1 && !isFinishing()) {
                runningDialog();
            } else {
                isControllLockCloseFail = true;
                retry();
            }
        }
    }

    /**
     * Acts only once both the remote-control path and the Bluetooth path have been flagged as
     * failed. A single failure just sets its flag, so the other path can still finish the return.
     * The first double failure offers a retry; the next one reports the return with
     * closeLockThree(..., "2", "2", "0").
     */
    private void retry() {
        if (isControllLockCloseFail && isBlueLockCloseFail) {
            if (!isRetry) {
                isRetry = true;
                //如果两种方式(包括bluetooth和controller)都无法完成关锁操作，给用户提示信息
                isBlueLockCloseFail = false;
                isControllLockCloseFail = false;
                CustomDialog dialog2 = new CustomDialog.Builder(BookingUseCarActivity.this)
                        .setTitle(getString(R.string.fail_close_retry))
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                lat = SPUtil.getInstance().getString("lat");
                                lng = SPUtil.getInstance().getString("lng");
                                // Declining the retry reports the return at once, with the same
                                // flags as the second-failure branch.
                                mPresenter.closeLockThree(bicycle_sn, order_sn, lng, lat, "2", "2", "0");
                            }
                        })
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showDialog();
                                // The retry runs both paths again through closeLock.
                                closeLock();

                            }
                        })
                        .create(R.layout.custom_dialog_layout);
                dialog2.show();
            } else {
                // A second double failure reports the return without asking.
                lat = SPUtil.getInstance().getString("lat");
                lng = SPUtil.getInstance().getString("lng");
                mPresenter.closeLockThree(bicycle_sn, order_sn, lng, lat, "2", "2", "0");
            }

        }

    }

    @Override
    public void threeStepSuccess(ReturnBean data) {
        // Order state "-4" passes type "2" to EndRideActivity; any other state opens it without a
        // type.
        if ("-4".equals(data.order_state)) {
            hideDialog();
            finish();
            startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", data.order_id).putExtra("type", "2"));
        } else {
            hideDialog();
            finish();
            startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", data.order_id));
        }
    }

    @Override
    public void success(CheckLockBean data) {
        // Stored before the state checks so the 30-second timeout in secondStepSuccess can read
        // it.
        bicycle_status = data.bicycle_status;
        // "-4" ends the same way as failErrCode 100; isClose and the disposal stop further
        // polling.
        if ("-4".equals(data.order_state) && !isClose) {
            hideDialog();
            isClose = true;
            if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                mDisposable3.dispose();
            }
            finish();
            startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", data.order_id).putExtra("type", "2"));
        } else {
            // Order state "2" is the normal end; any other state leaves the poll running.
            if ("2".equals(data.order_state) && !isClose) {//关锁成功
                isClose = true;
                hideDialog();
                if (mDisposable3 != null && !mDisposable3.isDisposed()) {
                    mDisposable3.dispose();
                }
                finish();
                startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", data.order_id));
            }

        }
    }

    @Override
    public void successOrdersBatchReturnLock(OrdersBatchReturnLock data) {
        // A group return goes straight to EndRideActivity with the order_id from the intent,
        // without lock-status polling.
        finish();
        startActivity(new Intent(this, EndRideActivity.class).putExtra("order_id", order_id));
    }


    public void drawPolygons(List<ParkAreaBean.OperateAreaBean> data) {
        // Vertices are joined in list order; a blue outline with a nearly transparent fill. The
        // old polygon is removed by success(ParkAreaBean), not here.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.OperateAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions
                .strokeWidth(DensityUtil.dip2px(BookingUseCarActivity.this, 2))
                .strokeColor(Color.argb(255, 0, 130, 234))
                .fillColor(Color.argb(10, 0, 130, 234));
        polygon = mMap.addPolygon(polygonOptions);
    }

    public void drawWarnPolygons(List<ParkAreaBean.WarnAreaBean> data) {
        // Red outline with an alpha-0 fill, so only the border shows.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.WarnAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions
                .strokeWidth(DensityUtil.dip2px(BookingUseCarActivity.this, 2))
                .strokeColor(Color.argb(255, 255, 86, 86))
                .fillColor(Color.argb(0, 255, 86, 86));
        warnPolygon = mMap.addPolygon(polygonOptions);
    }

    public void drawPolygonsRegion(List<ParkAreaBean.ItemsBean.RegionBoundsBean> data) {
        // The first vertex also gets a parking marker; the polygon goes into parkAreaList so the
        // next refresh removes it.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (int i = 0; i < data.size(); i++) {
            ParkAreaBean.ItemsBean.RegionBoundsBean bean = data.get(i);
            if (i == 0) {
                drawParkPoint(bean);
            }
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeWidth(DensityUtil.dip2px(BookingUseCarActivity.this, 2))
                .strokeColor(Color.argb(255, 255, 180, 51))
                .fillColor(Color.argb(30, 255, 180, 51));
        Polygon polygon = mMap.addPolygon(polygonOptions);

        parkAreaList.add(polygon);
    }

    public void drawParkPoint(ParkAreaBean.ItemsBean.RegionBoundsBean bean) {
        // The tag holds the boundary point, so onMarkerClick can tell parking markers from vehicle
        // markers.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(bean.getLatitude(), bean.getLongitude()));
        markerOption.icon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.park_mark)));
        Marker marker = mMap.addMarker(markerOption);
        marker.setTag(bean);
        parkMarkList.add(marker);
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity, and the main screen is then opened in its place.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));

    }


    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
        // Only one route line exists at a time, and the shortest of the returned routes is drawn.
        if (walkRoute != null) {
            walkRoute.remove();
        }
        walkRoute = mMap.addPolyline(new PolylineOptions().color(getResources().getColor(R.color.color_3F88FF)).addAll(route.get(shortestRouteIndex).getPoints()));
    }

    @Override
    public void onRoutingCancelled() {

    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Parking markers react only while riding; returning false keeps the map's default marker
        // behavior, moving the camera to the marker and opening its info window.
        if (order_state == 1) {
            Object tag = marker.getTag();
            if (tag instanceof ParkAreaBean.ItemsBean.RegionBoundsBean) {
                ParkAreaBean.ItemsBean.RegionBoundsBean bean = (ParkAreaBean.ItemsBean.RegionBoundsBean) tag;
                drawPath2(bean.getLatitude(), bean.getLongitude());
            }
        }

        return false;
    }

    /**
     * Follows the user's position at zoom 15.5 whenever the my-location layer reports a change,
     * and stores it for the parking check and the return.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Stored as strings in SPUtil, which the parking, routing and return code read back.
        SPUtil.getInstance().putString("lat", location.getLatitude() + "");
        SPUtil.getInstance().putString("lng", location.getLongitude() + "");
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition.Builder().target(
                        new LatLng(location.getLatitude(), location.getLongitude()))
                        .zoom(15.5f)
                        .build()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A second callback is ignored so that listeners and settings are applied once.
        if (mMap != null) {
            return;
        }
        mMap = googleMap;
        // Turns on the layer now if permission was granted before the map was ready.
        enableMyLocation();
        mMap.setOnMyLocationChangeListener(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnCameraIdleListener(this);
        settingMapUI();
    }

    private void enableMyLocation() {
        // Asks for permission when it is missing; with permission granted but no map yet,
        // onMapReady calls this again.
        if (ContextCompat.checkSelfPermission(BookingUseCarActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            ActivityCompat.requestPermissions(BookingUseCarActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    private void settingMapUI() {
        UiSettings settings = mMap.getUiSettings();
        // The default location button is hidden, and the screen's own iv_refresh button recenters
        // the map.
        settings.setMyLocationButtonEnabled(false);//设置默认定位按钮
        settings.setTiltGesturesEnabled(false);//设置倾斜手势
        settings.setRotateGesturesEnabled(false);//设置旋转手势

    }
}
