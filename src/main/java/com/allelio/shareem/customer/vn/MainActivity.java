/*
 * Runs the main map screen of a vehicle-rental customer app. A Google map shows nearby vehicles
 * and park, operation and warning areas, a side drawer shows the signed-in user and their package,
 * and the buttons lead to scanning, booking, wallet and other screens. Requests go out through
 * MainPresenter, and the answers come back through the MainContact.View success and fail
 * callbacks, which redraw markers and polygons or open dialogs. Each location fix is cached as
 * "lat"/"lng" strings in SPUtil, and several requests and buttons read those strings back. The map
 * callbacks work only after onMapReady has stored mMap, and the first location fix clears
 * isFirstLoc, which lets later camera moves refresh the data.
 */
package com.allelio.shareem.customer.vn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.doctoror.geocoder.GeocoderException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.activity.BookingUseCarActivity;
import com.allelio.shareem.customer.vn.module.activity.CarInfoActivity;
import com.allelio.shareem.customer.vn.module.activity.DepositRechargeActivity2;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.GroupListOpenVehicleActivity;
import com.allelio.shareem.customer.vn.module.activity.InviteFriendsActivity;
import com.allelio.shareem.customer.vn.module.activity.LockingActivity;
import com.allelio.shareem.customer.vn.module.activity.LoginActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageActivity;
import com.allelio.shareem.customer.vn.module.activity.MyPackageActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWalletActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.OpenBlueToothActivity;
import com.allelio.shareem.customer.vn.module.activity.PackageDetailsActivity;
import com.allelio.shareem.customer.vn.module.activity.RechargeActivity;
import com.allelio.shareem.customer.vn.module.activity.ReportFaultActivity;
import com.allelio.shareem.customer.vn.module.activity.ReviewActivity;
import com.allelio.shareem.customer.vn.module.activity.RideMethodActivity;
import com.allelio.shareem.customer.vn.module.activity.ScheduleActivity;
import com.allelio.shareem.customer.vn.module.activity.SettingActivity;
import com.allelio.shareem.customer.vn.module.activity.UserInfoActivity;
import com.allelio.shareem.customer.vn.module.contact.MainContact;
import com.allelio.shareem.customer.vn.module.eventbean.BookCancletEvent;
import com.allelio.shareem.customer.vn.module.eventbean.LogoutEvent;
import com.allelio.shareem.customer.vn.module.model.bean.AdvBean;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ClickGroupRide;
import com.allelio.shareem.customer.vn.module.model.bean.CurrentOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.GoogleGeocoderBean;
import com.allelio.shareem.customer.vn.module.model.bean.MarkerInfo;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;
import com.allelio.shareem.customer.vn.module.presenter.MainPresenter;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.DensityUtil;
import com.allelio.shareem.customer.vn.utils.DoubleUtils;
import com.allelio.shareem.customer.vn.utils.GlideUtils;
import com.allelio.shareem.customer.vn.utils.NotificationUtil;
import com.allelio.shareem.customer.vn.utils.PrefUtils;
import com.allelio.shareem.customer.vn.utils.RxTimerUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.ToastUtils;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.ServicePopupWindow;
import com.allelio.shareem.customer.vn.widget.dialog.BalanceDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.HomeAdDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog2;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog3;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog4;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog5;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;
import com.allelio.shareem.customer.vn.zxing.bean.ZxingConfig;
import com.orhanobut.logger.Logger;
import com.tbit.tbitblesdk.Bike.TbitBle;
import com.tbit.tbitblesdk.Bike.model.BikeState;
import com.tbit.tbitblesdk.Bike.services.command.callback.StateCallback;
import com.tbit.tbitblesdk.protocol.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContact.View, ServicePopupWindow.SelectSexListener,
        GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, RoutingListener, GoogleMap.OnCameraIdleListener {
    /**
     * Null until onMapReady stores the first map it receives. addCarMarker, the polygon drawers
     * and onRoutingSuccess use it directly, so they must run only after the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Request code for the QR scanner; onActivityResult parses a result only when it comes back
     * with this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0x01;
    private boolean isLogin = false;
    /**
     * Vehicle last shown in the booking panel by success(CarBean). The booking, unlock, find-car
     * and rebook actions read it and do nothing while it is null.
     */
    private CarBean bookCarBean;
    /**
     * True while the map shows vehicle markers and false while it shows park areas; the iv_park
     * button flips it together with isShowPark.
     */
    private boolean is_show_bike = true;
    /**
     * Latest answer to currentOrder, null until the first response arrives. Scan, booking, unlock
     * and marker taps check it so that a user with an open order is sent to that order first.
     */
    private CurrentOrderBean currentOrderBean;
    /**
     * Bottom booking panel; success(CarBean) shows it and hideCarInfo hides it, with
     * isShowBookView tracking which state it is in.
     */
    @BindView(R.id.ll_book_info)
    LinearLayout llBookInfo;
    @BindView(R.id.iv_head_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_buy_now_tip)
    TextView tvBuyNowTip;
    @BindView(R.id.main_navigation)
    LinearLayout mainNavigation;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    /**
     * Vehicles from the last getCarList response, kept so their markers can be drawn again when
     * the user leaves park view.
     */
    private List<CarBean> carBeanList;

    /**
     * Shared-preference store through which location, user, package and key values pass between
     * callbacks and later requests.
     */
    private SPUtil spUtil;
    private boolean isFirst = true;
    private boolean canMove = true;
    /**
     * Markers now drawn for vehicles. clearMarkers removes them from the map, and addCarMarker
     * empties the list before filling it again.
     */
    private List<Marker> carMarkList;
    /**
     * String copies of the cached location, read again just before goTo and the vehicle-info
     * request.
     */
    private String lat, lng;
    private CustomDialog customDialog;
    private CustomDialog.Builder builder;
    private AlertDialog.Builder updateDialog;
    private AlertDialog updateAlert;
    /**
     * File name placed under getApkPath() by downFile and by the install intent in success(File);
     * both must use the same value to find the package.
     */
    public String apkName = "mbi.apk";
    private String downUrl;
    private ProgressDialog progressDialog;
    /**
     * Created on the first service tap and reused after that; this activity is set as its listener
     * on each show.
     */
    private ServicePopupWindow servicePopupWindow;
    @BindView(R.id.right_image)
    ImageView right_image;
    @BindView(R.id.left_image)
    ImageView left_image;
    @BindView(R.id.tv_login_regiest_btn)
    TextView tvLoginRegiestBtn;
    @BindView(R.id.iv_znz)
    ImageView ivZnz;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_park)
    ImageView iv_park;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_gonggao)
    ImageView iv_gonggao;
    @BindView(R.id.rl_open_bluetooth)
    View rl_open_bluetooth;
    /**
     * Default Bluetooth adapter, read in onCreate to switch Bluetooth on and in onResume to show
     * or hide the open-Bluetooth banner.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private boolean isShow = true;
    /**
     * Matches !is_show_bike after each iv_park toggle. It also decides whether drawPolygonsRegion
     * adds park markers and whether onCameraIdle skips the vehicle-list request.
     */
    private boolean isShowPark = false;
    private List<Marker> parkMarkList = new ArrayList<>();
    /**
     * Lets parkfail show the out-of-area dialog only once per activity; later park failures only
     * show a toast.
     */
    private boolean isShowOverArea = true;
    /**
     * True until the first location fix. onMyLocationChange uses it to run the first loads, and
     * onCameraIdle makes no requests while it is still true.
     */
    private boolean isFirstLoc = true;
    /**
     * Shared static coordinates; initData restores mLat and mLng from preferences on each start.
     */
    public static double mLat = 0, mLng = 0, lLat = 0, lLng = 0, cLat, cLng, bLat, bLng;
    /**
     * Built on the first notice tap once articleBean exists; later taps show or hide the same
     * dialog.
     */
    private NoticeDialog noticeDialog;
    /**
     * Static notice article from success(ArticleBean), read when the notice dialog is first built.
     */
    public  static ArticleBean articleBean;
    private int left_time;
    private boolean isSeach = false;
    private boolean isMarkerClick = false;
    public static GoogleApiClient client;
    /**
     * Handles of the operation-area polygon and the warning-area polygon, kept so the next
     * park-area response or a switch to park view can remove them first.
     */
    private Polygon warnpolygon, polygon;
    private List<ParkAreaBean.OperateAreaBean> parklist;
    private ParkAreaBean parkAreaBean;
    private boolean isRemind;
    /**
     * Set the first time a lock close is confirmed, by BLE or by order state, so later callbacks
     * and timer ticks do not repeat the finishing steps.
     */
    private boolean isLockOpen;
    private String city;
    /**
     * Running-vehicle dialog, created once by runningDialog and shown again from then on.
     */
    private NoticeDialog4 dialog4;
    /**
     * Last bicycle_status from a lock-check poll; the timeout branch in secondStepSuccess reads
     * it.
     */
    private int bicycle_status;
    /**
     * Every park-region polygon drawn by drawPolygonsRegion, walked by clearParkPolygon to take
     * them off the map.
     */
    private List<Polygon> parkAreaList = new ArrayList<>();
    private PolygonOptions polygonOptions;
    private Marker clickMarker;
    private MarkerInfo markerInfo;
    private LocationRequest locationRequest;
    private Location myLocation;
    /**
     * Request code shared by checkLocationPermission and enableMyLocation;
     * onRequestPermissionsResult matches it.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    private FirebaseCrashlytics mCrashlytics;
    private boolean mPermissionDenied;
    /**
     * Request code for the camera permission; granting it goes straight on to openRideMethod.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA_RESULT = 2;
    private WifiManager mWifiManager;
    private int code_state = 0;
    private int status = 1;
    private boolean hasOrder;
    private int parkFlag = 1;
    private Marker locationMarker;
    private Marker marker123;
    /**
     * True while the booking panel is visible, so the scan button knows to hide it.
     */
    private boolean isShowBookView;
    /**
     * Set true by the first user-info success; only the delayed log in checkNetworkConnection
     * reads it.
     */
    private boolean statusNetwork=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        mCrashlytics = FirebaseCrashlytics.getInstance();
        // Restores the saved coordinates. When nothing is stored, the fallback is the current
        // value as text, so on a first run the parse gets "0.0" and keeps zero.
        mLat = Double.parseDouble(PrefUtils.getString(this, "mLat", mLat + ""));
        mLng = Double.parseDouble(PrefUtils.getString(this, "mLng", mLng + ""));
        left_image.setImageResource(R.mipmap.user);
        right_image.setImageResource(R.mipmap.main_news);
        carMarkList = new ArrayList<>();
        isFirst = true;
        spUtil = SPUtil.getInstance();
        llBookInfo.setVisibility(View.GONE);
        // The network loads start here only for a logged-in user; onResume repeats the same
        // user-info and version requests each time the screen returns.
        isLogin = AppConstant.isLogin();
        if (isLogin) {
            checkNetworkConnection();
            mPresenter.getUserInfo(AppConstant.getUserId(), AppConstant.getSign());
            mPresenter.checkVersion();
        }
        // When the app cannot post notifications, a non-cancelable prompt offers the system
        // notification settings through NotificationUtil.gotoSet.
        if (!NotificationUtil.isNotificationEnabled()) {
            final AlertDialog.Builder notificationDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            notificationDialog.setTitle(R.string.warm);
            notificationDialog.setCancelable(false);
            notificationDialog.setMessage(R.string.open_notification);
            notificationDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationUtil.gotoSet(MainActivity.this);
                    dialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
        setUserInfo();
        // Registered here and unregistered in onDestroy; the logout and booking-cancel @Subscribe
        // handlers below receive nothing outside that window.
        EventBus.getDefault().register(this);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Refreshes the package line each time the drawer opens, because
                // success(ParkAreaBean) may have cached new package values since the last refresh.
                showPackgeInfo();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Posts a one-time task on the main thread that, 30 000 ms later, logs whether
     * success(UserBean) has set statusNetwork; nothing else acts on the result.
     */
    public void checkNetworkConnection() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    Log.e("11111",String.valueOf(statusNetwork));
            }
        }, 30*1000);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Map setup starts here, after super.onCreate. The map fragment arrives later through
        // onMapReady.
        initGoogle();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Switches Bluetooth on without asking when it is off; onResume shows the open-Bluetooth
        // banner again from the same adapter's state.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    @Override
    protected void initListener() {

    }


    /**
     * Shows either the profile block (avatar, nickname, phone and package line) or the login
     * button, depending on AppConstant.isLogin(). It runs from initData, onResume and after each
     * user-info response.
     */
    private void setUserInfo() {
        if (AppConstant.isLogin()) {
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            tvLoginRegiestBtn.setVisibility(View.GONE);
            String headAvatar = spUtil.getString("avatar");
            String mobile = spUtil.getString("mobile");
            String nickname = spUtil.getString("nickname");
            // The avatar view becomes visible only when a URL is cached; otherwise it keeps
            // whatever image it already had.
            if (!TextUtils.isEmpty(headAvatar)) {
                ivIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(this, headAvatar, ivIcon, R.mipmap.user_avatar_default);
            }
            // An empty cached nickname leaves the text already on screen in place, while the phone
            // number is always set, even to an empty value.
            if (!TextUtils.isEmpty(nickname)) {
                tvName.setText(nickname);
            }
            tvPhone.setText(mobile);
            showPackgeInfo();
        } else {
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.user_avatar_default);
            tvLoginRegiestBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses between the remaining-time text and the buy-now tip using values cached by
     * success(ParkAreaBean). For example, day count 30 with pid "5" and region_id "5" shows
     * card_package_str, while region_id "7" shows the tip instead.
     */
    private void showPackgeInfo() {
        int remainingTime = 0;
        String card_package_str = "";
        String pid = "";
        String region_id = "";
        // If a read throws, the values not yet read keep the defaults set above.
        try {
            remainingTime = spUtil.getInt("card_package_day");
            card_package_str = spUtil.getString("card_package_str");
            pid = spUtil.getString("pid");
            region_id = spUtil.getString("region_id");
        } catch (Exception e) {

        }
        if (remainingTime == 0) { //无套餐
            tvRemainTime.setVisibility(View.VISIBLE);
            tvBuyNowTip.setVisibility(View.GONE);
            tvRemainTime.setText(R.string.not_available);
        } else if (1 == remainingTime) { //未购买
            tvRemainTime.setVisibility(View.GONE);
            tvBuyNowTip.setVisibility(View.VISIBLE);
        } else {
            if (pid.equals(region_id)) { //正常使用
                tvBuyNowTip.setVisibility(View.GONE);
                tvRemainTime.setVisibility(View.VISIBLE);
                tvRemainTime.setText(card_package_str);
            } else {//套餐过期
                tvRemainTime.setVisibility(View.GONE);
                tvBuyNowTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for fine location when it is missing; otherwise turns on the my-location layer, which
     * needs mMap and so does nothing before onMapReady, the reason onMapReady calls
     * enableMyLocation again.
     */
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION);
        } else {
            enableMyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granting location turns on the my-location layer. Granting the camera goes on to
        // RideMethodActivity, the same place a user who already held the permission reaches.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");
                enableMyLocation();
            } else {

                // Recorded only; no code here reads it, so a denial gets no further prompt from
                // this method.
                mPermissionDenied = true;
                Log.i("tag", "拒绝申请");
            }
        } else if (requestCode == PERMISSIONS_REQUEST_CAMERA_RESULT) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");

                openRideMethod();
            } else {
                Log.i("tag", "拒绝申请");
                toast(getString(R.string.please_open_camera_permissions));
            }
        }
    }


    private void openRideMethod() {
        Intent rideMethod = new Intent(this, RideMethodActivity.class);
        startActivity(rideMethod);
    }

    /**
     * Starts the QR scanner for a result so that onActivityResult can read the code. The cached
     * package id goes with the request.
     */
    private void startScanPage() {
        //定制扫描界面
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放提示音
        config.setShake(true);//是否震动
        // Turns off bar-code decoding so only QR-style codes are read, per the scanner's
        // configuration flag.
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.orange);
        config.setScanLineColor(R.color.orange);
        //打开扫描界面扫描条形码或二维码
        Intent intent = new Intent(this, CaptureActivity.class)
                .putExtra("zxingConfig", config);
        intent.putExtra("from", 0);
        intent.putExtra("packageId", spUtil.getInt("card_package_id"));
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Routes an incoming intent by its int "type" extra: 2 opens messages, 3 the wallet, 4 the
     * scanner, and 5 a group-ride request from the cached location. Any other value, including the
     * default 0 for a missing extra, does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case 2:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case 3:
                //钱包
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case 4:
                //开锁
                startScanPage();
                break;
            case 5: // tham gia nhóm
                mPresenter.clickGroupRide("", spUtil.getString("lat"), spUtil.getString("lng"));
                break;
        }
    }


    /**
     * Shows the privacy dialog until "isAgree" is stored as true; declining finishes this
     * activity.
     */
    private void showPrivateDialog() {
        boolean isAgreed = spUtil.getBoolean("isAgree");
        if (!isAgreed) {
            NoticeDialog5.Builder builder = new NoticeDialog5.Builder(this)
                    .setClickListener(new NoticeDialog5.MyListener() {
                        @Override
                        public void onNoListener() {
                            finish();
                        }
                    });
            NoticeDialog5 noticeDialog = builder.create();
            noticeDialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Back opens the side drawer instead of finishing the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
    }


    /**
     * Lets the presenter show and hide BaseActivity's loading indicator; closeLock and the lock
     * polling also call these.
     */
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each return to the screen refreshes user info, current order and version for a logged-in
     * user, so an order started or ended on another screen is picked up here. It then syncs the
     * Bluetooth banner and the location prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstant.isLogin()) {
            mPresenter.getUserInfo(AppConstant.getUserId(), AppConstant.getSign());
            mPresenter.currentOrder();
            mPresenter.checkVersion();
        }
        if (mBluetoothAdapter.isEnabled()) {
            rl_open_bluetooth.setVisibility(View.GONE);
        } else {
            rl_open_bluetooth.setVisibility(View.VISIBLE);
        }
        setUserInfo();

        showOpenLocationServiceDialog();
    }

    private void showOpenLocationServiceDialog() {
        // Shown on every resume while system location stays off, because onResume calls it each
        // time.
        if (!CommonUtil.isLocServiceEnable(this)) {
            Dialog dialog = new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.open_system_service))
                    .setMessage(getString(R.string.notice_open_location_service))
                    .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.menu_setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //跳转GPS设置界面
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // The location settings activity may not be found;
                                // fall back to the general settings.
                                intent.setAction(Settings.ACTION_SETTINGS);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).create(R.layout.custom_dialog_layout_location);
            dialog.show();
        }
    }

    /**
     * getMapAsync answers later through onMapReady, while the permission check runs at once;
     * enableMyLocation covers both orders of arrival.
     */
    private void initGoogle() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        checkLocationPermission();
    }

    /**
     * Update map to new location.
     *
     * @param location Location of user.
     */
    private void updateToNewLocation(Location location) {
        // Uses zoom 17, closer than the 15.5 used for the first fix and the refresh button.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Move the camera to the location.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * ServicePopupWindow callback; sends a logged-out user to login instead of the fault report.
     */
    @Override
    public void onFindProblemListener() {
        if (!AppConstant.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, ReportFaultActivity.class));
    }

    @Override
    public void onUseGuideListener() {
        startActivity(new Intent(this, MyWebViewActivity.class)
                .putExtra("type", "7"));
    }

    /**
     * ACTION_DIAL only opens the dialer with the cached service number filled in, so no call
     * permission is needed.
     */
    @Override
    public void onServicePhoneListener() {
        String phone = spUtil.getString("config_phone");
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }


    /**
     * Called only on API 23 and above; a missing camera permission is requested, and the answer
     * continues in onRequestPermissionsResult.
     */
    public void checkCarmeraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA_RESULT);
        } else {
            openRideMethod();
            Log.i("tag", "已申请权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Example: content "abc=12345" gives "12345", which passes isNumeric and opens
                // CarInfoActivity; content "abc=x1" gets the not-found toast.
                Logger.e("扫描结果为：\" " + content);
                // the vehicle number follows the last "=" of the scanned content
                if (content.contains("=")) {
                    String machineNO = content.substring(content.lastIndexOf("=") + 1, content.length());
                    if (CommonUtil.isNumeric(machineNO)) {
                        startActivity(new Intent(this, CarInfoActivity.class).
                                putExtra("bicycle_sn", machineNO));
                    } else {
                        toast(getString(R.string.no_find_car_or_inexist));
                    }
                } else {
                    toast(getString(R.string.no_find_car_or_inexist));
                }
            }
        }
    }

    @OnClick({R.id.iv_find_car, R.id.left_image, R.id.iv_gonggao, R.id.rl_open_bluetooth, R.id.ll_use_car_now, R.id.tv_login_regiest_btn, R.id.iv_scan, R.id.ll_yaoqing, R.id.ll_setting, R.id.ll_message,
            R.id.ll_wallet, R.id.ll_guide, R.id.right_image, R.id.iv_head_icon, R.id.tv_name, R.id.ll_phone, R.id.ll_schedule, R.id.iv_refresh, R.id.iv_service,
            R.id.iv_park, R.id.ll_package, R.id.ll_use_car, R.id.tv_charge})
    public void onViewClicked(View view) {
        // throttleFirst drops rapid repeat taps before any branch runs, so a double tap cannot
        // start two screens or two requests.
        if (!CommonUtil.throttleFirst()) return;
        switch (view.getId()) {
            case R.id.left_image:
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.right_image: //消息中心
                if (!AppConstant.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.iv_head_icon:
            case R.id.ll_phone:
            case R.id.tv_name: //编辑用户
                if (!AppConstant.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ll_setting:
                if (!AppConstant.isLogin()) { // 设置
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_guide: //使用引导
                if (!AppConstant.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, MyWebViewActivity.class)
                        .putExtra("type", "7"));
                break;
            case R.id.ll_message: //消息中心
                if (!AppConstant.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.ll_schedule:
                // checkLoginDepositVerify returns true after it has already redirected (login,
                // review or certification dialog), so the branch just stops.
                if (checkLoginDepositVerify()) return;
                startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.ll_wallet: // 钱包
                if (!AppConstant.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            //我的套餐
            case R.id.ll_package:
                if (checkLoginDepositVerify()) return;
                int remainingTime = 0;
                String pid = "";
                String region_id = "";
                try {
                    remainingTime = spUtil.getInt("card_package_day");
                    pid = spUtil.getString("pid");
                    region_id = spUtil.getString("region_id");
                } catch (Exception e) {

                }
                // A day count of 0 makes the package tap do nothing. A count of 1 or a region
                // mismatch opens the package list, and a matching region opens details for the
                // cached package id.
                if (remainingTime == 0) { //无套餐
                } else if (1 == remainingTime) { //未购买
                    startActivity(new Intent(this, MyPackageActivity.class));
                } else {
                    if (pid.equals(region_id)) { //正常使用
                        Intent intent = new Intent(this, PackageDetailsActivity.class);
                        intent.putExtra("id", spUtil.getInt("card_package_id"));
                        intent.putExtra("isMyPackageCard", true);
                        startActivity(intent);
                    } else {//套餐过期
                        startActivity(new Intent(this, MyPackageActivity.class));
                    }
                }
                break;
            case R.id.ll_yaoqing:
                if (checkLoginDepositVerify()) return;
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.tv_login_regiest_btn:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_refresh:
                // Closes any open info window before recentring, so it does not stay over the old
                // view.
                if (clickMarker != null) {
                    if (clickMarker.isInfoWindowShown()) {
                        clickMarker.hideInfoWindow();
                    }
                }
                isSeach = false;
                goTo();
                break;
            case R.id.ll_use_car: // 正常用车
                if (checkLoginDepositVerify()) return;
                // Only an unpaid order (state 2) blocks booking here. Other open orders were
                // already surfaced by checkHasOrder, unlike the scan button, which blocks any open
                // order.
                if (currentOrderBean != null && currentOrderBean.has_order) {
                    if (currentOrderBean.order_state == 2) {
                        hasOrderDialog(currentOrderBean);
                        return;
                    }
                }
                if (bookCarBean != null) {
                    // Arguments go as serial, longitude, latitude, the same order onBookCancle
                    // uses.
                    mPresenter.bookCar(bookCarBean.bicycle_sn, bookCarBean.lng + "",
                            bookCarBean.lat + "");
                }
                break;
            case R.id.ll_use_car_now: // 我要开锁
                if (checkLoginDepositVerify()) return;
                if (currentOrderBean != null && currentOrderBean.has_order) {
                    if (currentOrderBean.order_state == 2) {
                        hasOrderDialog(currentOrderBean);
                        return;
                    }
                }
                if (bookCarBean != null) {
                    // Hides the panel and removes the route before leaving, so the screen is clean
                    // when the user comes back.
                    hideCarInfo();
                    startActivity(new Intent(this, CarInfoActivity.class).
                            putExtra("bicycle_sn", bookCarBean.bicycle_sn));
                }
                break;
            //找车
            case R.id.iv_find_car:
                if (bookCarBean != null) {
                    mPresenter.findBicycle(bookCarBean.bicycle_sn);
                }
                break;
            //联系客服
            case R.id.iv_service:
                if (servicePopupWindow == null) {
                    servicePopupWindow = new ServicePopupWindow(this);
                }
                servicePopupWindow.showPopupWindow(view);
                servicePopupWindow.setListener(this);
                break;
            //停车区域
            case R.id.iv_park:

                // Switches between vehicle view and park view. Entering park view removes the
                // operation, warning and region polygons, redraws the cached park data and removes
                // vehicle markers. Leaving redraws cached vehicles, removes park markers and
                // removes the route line. The isShowPark guards turn a repeated toggle into a
                // no-op.
                if (is_show_bike) {
                    if (isShowPark) {
                        return;
                    }
                    // Set before addParkArea so that drawPolygonsRegion also places a park marker
                    // at each region's first vertex.
                    isShowPark = true;
                    if (polygon != null) {
                        polygon.remove();
                    }
                    if (warnpolygon != null) {
                        warnpolygon.remove();
                    }
                    clearParkPolygon();
                    if (parkAreaBean != null) {
                        addParkArea(parkAreaBean);
                    }
                    clearMarkers();

                    is_show_bike = false;
                    iv_park.setImageResource(R.mipmap.ic_site1);
                } else {
                    if (!isShowPark) {
                        return;
                    }
                    isShowPark = false;
                    if (carBeanList != null && carBeanList.size() > 0) {
                        addCarMarker(carBeanList);
                    }
                    clearParkMarkers();
                    is_show_bike = true;
                    iv_park.setImageResource(R.mipmap.ic_site);

                    if (polyline != null) {
                        polyline.remove();
                    }
                }
                break;
            case R.id.iv_gonggao:
            case R.id.tv_charge:
                // Before articleBean has arrived, showNoticeDialog builds nothing, so the tap has
                // no visible effect until the article loads.
                isShow = !isShow;
                if (noticeDialog != null) {
                    if (!noticeDialog.isShowing()) {
                        noticeDialog.show();
                    } else {
                        noticeDialog.dismiss();
                    }
                } else {
                    showNoticeDialog();
                }
                break;
            case R.id.rl_open_bluetooth:

                startActivity(new Intent(this, OpenBlueToothActivity.class));
                break;
            case R.id.iv_scan: //扫描
                if (checkLoginDepositVerify()) return;
                // Any open order, in any state, sends the user to the order dialog instead of the
                // scanner.
                if (currentOrderBean != null && currentOrderBean.has_order) {
                    hasOrderDialog(currentOrderBean);
                } else {
                    // Runtime permission checks exist only from API 23; older versions were
                    // granted the camera at install and go straight on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkCarmeraPermission();
                    } else {
                        openRideMethod();
                    }
                }
                if (isShowBookView) {
                    hideCarInfo();
                }
                break;
        }
    }

    /**
     * Removes the polyline that onRoutingSuccess drew last and hides the booking panel;
     * onMapClick, booking and unlock all use it.
     */
    private void hideCarInfo() {
        if (polyline != null) {
            polyline.remove();
        }
        llBookInfo.setVisibility(View.GONE);
        isShowBookView = false;
    }

    /**
     * Removes every region polygon from the map; the list keeps the objects it held.
     */
    private void clearParkPolygon() {
        for (Polygon p : parkAreaList) {
            p.remove();
        }
    }

    /**
     * Recentres at zoom 15.5 on the cached user location. Before the first fix has saved lat/lng
     * it returns without moving, and it also waits for mMap.
     */
    private void goTo() {
        lat = spUtil.getString("lat");
        lng = spUtil.getString("lng");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        if (null != mMap) {
            mMap.animateCamera(CameraUpdateFactory.
                    newCameraPosition(new CameraPosition.
                            Builder().
                            target(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).
                            zoom(15.5f).
                            build())
            );
        }

    }

    /**
     * Returns true when the caller must stop. A logged-out user is sent to login; a user with
     * verify_state 0 goes to the review screen when is_verifing is 1, else sees the certification
     * dialog. Only a logged-in user whose verify_state is not 0 gets false.
     */
    private boolean checkLoginDepositVerify() {
        if (!AppConstant.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        } else {
            int verify_state = spUtil.getInt("verify_state");
            if (verify_state == 0) {
                int is_verifing = spUtil.getInt("is_verifing");
                if (is_verifing == 1) {
                    startActivity(new Intent(this, ReviewActivity.class));
                } else {
                    showCertificationDialog();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Answer to getCarList: removes the old vehicle markers first, because addCarMarker only
     * forgets them, then keeps and draws the new list.
     */
    @Override
    public void success(List<CarBean> data) {
        clearMarkers();
        carBeanList = data;
        addCarMarker(data);

    }

    /**
     * Entries whose lat is null are skipped. Each marker is tagged with its CarBean so
     * onMarkerClick can tell vehicles from park points. Callers must remove the old markers first,
     * since clear() only empties the list.
     */
    private void addCarMarker(List<CarBean> data) {
        carMarkList.clear();
        for (int i = 0; i < data.size(); i++) {
            CarBean carBean = data.get(i);
            if(carBean.lat!=null){
                Marker marker = mMap.addMarker(new MarkerOptions().
                        position(new LatLng(carBean.lat, carBean.lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.mipmap.bike_nor))));
                marker.setTag(carBean);
                carMarkList.add(marker);
            }
        }
    }

    /**
     * Takes the markers off the map but keeps them in the list; addCarMarker empties the list when
     * it redraws.
     */
    private  void clearMarkers() {
        if (carMarkList != null && carMarkList.size() > 0) {
            for (Marker marker : carMarkList) {
                marker.remove();
            }
        }
    }

    private void clearParkMarkers() {
        if (parkMarkList != null && parkMarkList.size() > 0) {
            for (Marker marker : parkMarkList) {
                marker.remove();
            }
        }
    }

    /**
     * A successful user-info response marks the network as reachable, saves the user through
     * AppConstant and refreshes the drawer from the saved values.
     */
    @Override
    public void success(UserBean data) {
        statusNetwork=true;
        AppConstant.saveUserInfo(data);
        setUserInfo();
    }

    /**
     * Caches the package fields for showPackgeInfo and the package button, then replaces every
     * area overlay with the new response. Park markers are removed and come back only when
     * isShowPark is true during addParkArea.
     */
    @Override
    public void success(ParkAreaBean data) {
        spUtil.putInt("card_package_day", data.card_package_day);
        spUtil.putString("card_package_str", data.card_package_str);
        spUtil.putInt("card_package_id", data.card_package_id);                        // 哪个套餐
        spUtil.putString("region_id", data.region_id);               // 所在地区
        spUtil.putString("pid", data.pid);               // 已购买地区
        showPackgeInfo();
        if (polygon != null) {
            polygon.remove();
        }
        if (warnpolygon != null) {
            warnpolygon.remove();
        }
        clearParkPolygon();
        clearParkMarkers();
        parkAreaBean = data;
        addParkArea(data);
    }

    /**
     * Draws park regions, the operation area and the warning area, each only when its list is
     * non-empty. The response is also kept in parkAreaBean, so park view can redraw it without a
     * new request.
     */
    private void addParkArea(ParkAreaBean data) {
        parklist = data.getOperate_area();
        List<ParkAreaBean.ItemsBean> items = data.getItems();
        if (items != null && items.size() > 0) {
            for (ParkAreaBean.ItemsBean bean : items) {
                List<ParkAreaBean.ItemsBean.RegionBoundsBean> region = bean.getRegion_bounds();
                drawPolygonsRegion(region);
            }
        }
        if (parklist != null && parklist.size() > 0) {
            drawPolygons(parklist);
        }
        if (data.getWarn_area() != null && data.getWarn_area().size() > 0) {
            drawWarnPolygons(data.getWarn_area());
        }
    }

    @Override
    public void bookSuccess(CarBean data) {

        // When need_deposit is 0, errorCode 109 opens recharge, and any other code hides the panel
        // and opens the booking screen in type 1 for bookCarBean. Any other need_deposit shows msg
        // with an offer to pay the deposit.
        if (data.need_deposit == 0) {
            if (109 == data.errorCode) {
                //需要充值
                startActivity(new Intent(this, RechargeActivity.class));
            } else {
                hideCarInfo();
                Intent intent = new Intent(this, BookingUseCarActivity.class);
                intent.putExtra("bicycle_sn", bookCarBean.bicycle_sn);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

        } else {
            Dialog dialog = new CustomDialog.Builder(this)
                    .setTitle(data.msg)
                    .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, DepositRechargeActivity2.class);
                            intent.putExtra("deposit", data.deposit + "");
                            startActivity(intent);
                        }
                    }).create(R.layout.custom_dialog_layout);
            dialog.show();
        }
    }

    /**
     * Answer to getCarInfo after a vehicle marker tap. It draws a walking route to the vehicle,
     * makes it bookCarBean and fills the panel.
     */
    @Override
    public void success(CarBean data) {
        drawPath(data.lat, data.lng);
        isShowBookView = true;
        bookCarBean = data;
        llBookInfo.setVisibility(View.VISIBLE);
        tvCarNumber.setText(String.format(getString(R.string.car_number), data.bicycle_sn));
        tvMile.setText(String.format(getString(R.string.can_use_mile), data.mileage));
        // A charge of 25 or below shows the low-battery icon and red text; for example 25 counts
        // as low and 26 as normal.
        if (data.electric <= 25) {
            Drawable dra = getResources().getDrawable(R.mipmap.low_battery_icon);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra , null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.colorDC4247));
        } else {
            Drawable dra = getResources().getDrawable(R.mipmap.battery);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra , null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.color_2FC584));
        }
    }

    @Override
    public void success(CurrentOrderBean data) {
        currentOrderBean = data;
        checkHasOrder(data);
    }


    /**
     * Dismisses any order dialog already showing, then opens a new one for an open order unless
     * its state is 2. An unpaid order surfaces only when the user tries to book, unlock or scan.
     */
    private void checkHasOrder(CurrentOrderBean data) {
        if (customDialog != null) {
            customDialog.dismiss();
        }
        if (data != null) {
            if (data.has_order) {
                if (data.order_state != 2) {
                    hasOrderDialog(data);
                }
            }
        }
    }


    /**
     * Builds the message from order_state (2, -5 and -6 have their own text, others get the
     * unfinished-order text). On confirm it routes by type and then state; type 2 is checked
     * first, so it wins over any state.
     */
    private void hasOrderDialog(CurrentOrderBean data) {
        builder = new CustomDialog.Builder(this);
        builder.setTitle(getString(R.string.notice));
        String title = getString(R.string.you_have_unfinish_order);
        switch (data.order_state) {
            case 2:
                title = getString(R.string.you_have_unpay_order);
                break;
            case -5:
                title = getString(R.string.you_have_wait_to_open_car);
                break;
            case -6:
                title = getString(R.string.you_have_wait_close_car);
                break;
        }

        builder.setMessage(title)
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (data.type == 2) {
                            Intent intent = new Intent(MainActivity.this, BookingUseCarActivity.class);
                            intent.putExtra("bicycle_sn", data.bicycle_sn);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (data.order_state == 1) {
                            Intent intent = new Intent(MainActivity.this, BookingUseCarActivity.class);
                            intent.putExtra("bicycle_sn", data.bicycle_sn);
                            intent.putExtra("order_sn", data.order_sn);
                            intent.putExtra("order_id", data.order_id);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else if (data.order_state == -5) {
                            Intent intent = new Intent(MainActivity.this, LockingActivity.class);
                            intent.putExtra("bicycle_sn", data.bicycle_sn);
                            intent.putExtra("order_sn", data.order_sn);
                            intent.putExtra("lock_sn", data.lock_sn);
                            intent.putExtra("from", "1");
                            startActivity(intent);
                        } else if (data.order_state == -6) {
                            // The loading indicator stays up until a callback in closeLock hides
                            // it.
                            displayDialog();
                            closeLock(data);
                        } else {
                            startActivity(new Intent(MainActivity.this, EndRideActivity.class).
                                    putExtra("order_id", data.order_id)
                                    .putExtra("type", "2"));
                        }
                    }
                });
        // Kept in customDialog so that checkHasOrder can dismiss it before showing a newer one.
        customDialog = builder.create(R.layout.custom_dialog_layout);
        customDialog.show();
    }


    /**
     * Closes the lock two ways at once: asks the server through closeLockSecond and connects over
     * BLE with lock_sn and the cached TBTKEY. A connect failure or a non-zero lock result other
     * than -3002 is logged with flag "0". A -3002 result shows runningDialog. Success logs "1" and
     * sends closeLockThree once.
     */
    private void closeLock(CurrentOrderBean data) {
        mPresenter.closeLockSecond(data.bicycle_sn, data.order_sn);
        String tbtkey = SPUtil.getInstance().getString("TBTKEY");
        // Start time, logged with the end time on every path except -3002.
        final long send_time = System.currentTimeMillis();
        TbitBle.connect(data.lock_sn, tbtkey, new ResultCallback() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    TbitBle.lock(new ResultCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            hideDialog();
                            long endTime = System.currentTimeMillis();
                            if (resultCode == -3002) {
                                runningDialog();
                            } else if (resultCode != 0) {
                                TbitBle.disConnect();
                                //记录蓝牙操作信息
                                mPresenter.recordBluetoothInfo(data.bicycle_sn, data.lock_sn, "2",
                                        send_time + "", endTime + "", "0");
                            } else {
                                String lat = SPUtil.getInstance().getString("lat");
                                String lon = SPUtil.getInstance().getString("lng");
                                TbitBle.disConnect();
                                // isLockOpen makes sure the success record and closeLockThree are
                                // sent only once, even if another path sees the close first.
                                if (!isLockOpen) {
                                    isLockOpen = true;
                                    showDialog();
                                    //记录蓝牙操作信息
                                    mPresenter.recordBluetoothInfo(data.bicycle_sn, data.lock_sn, "2",
                                            send_time + "", endTime + "", "1");
                                    mPresenter.closeLockThree(data.bicycle_sn, data.order_sn, lon, lat, "1", "2", "0");
                                }
                            }
                        }
                    });
                } else {
                    hideDialog();
                    long endTime = System.currentTimeMillis();
                    //记录蓝牙操作信息
                    mPresenter.recordBluetoothInfo(data.bicycle_sn, data.lock_sn, "2",
                            send_time + "", endTime + "", "0");
                }
            }
        }, new StateCallback() {
            @Override
            public void onStateUpdated(BikeState bikeState) {

            }
        });
    }

    /**
     * Reuses one dialog instance and shows it only when it is not already showing, so repeated
     * calls from BLE and timer paths stack nothing.
     */
    private void runningDialog() {
        if (dialog4 == null) {
            NoticeDialog4.Builder builder = new NoticeDialog4.Builder(this);
            dialog4 = builder.create();
        }
        if (!dialog4.isShowing()) {
            dialog4.show();
        }
    }

    /**
     * Compares the server's version_code with the installed one as integers; for example 42
     * against 41 prompts, while equal or lower does nothing. forced_update 1 gives only a confirm
     * button; any other value adds cancel.
     */
    @Override
    public void success(VersionBean versionBean) {
        String ver_code = versionBean.version_code;
        String version_code = CommonUtil.getVersionCode();
        if (Integer.parseInt(ver_code) > Integer.parseInt(version_code)) {
            downUrl = versionBean.url;
            if (versionBean.forced_update == 1) {
                //强制更新
                if (updateDialog == null) {
                    updateDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    updateDialog.setTitle(getString(R.string.update_version));
                    // Both kinds of update dialog ignore back and outside taps; only their buttons
                    // close them.
                    updateDialog.setCancelable(false);
                    updateDialog.setMessage(versionBean.description);
                    updateDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openDownLink();
                            dialog.dismiss();
                        }
                    });
                    updateAlert = updateDialog.create();
                }
                if (!updateAlert.isShowing()) {
                    updateAlert.show();
                }

            } else {
                //不强制更新
                if (updateDialog == null) {
                    updateDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    updateDialog.setTitle(getString(R.string.update_version));
                    updateDialog.setCancelable(false);
                    updateDialog.setMessage(versionBean.description);

                    updateDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openDownLink();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    updateAlert = updateDialog.create();
                }
                if (!updateAlert.isShowing()) {
                    updateAlert.show();
                }
            }
        }
    }


    /**
     * Opens this package's store listing with a VIEW intent instead of downloading downUrl.
     */
    private void openDownLink() {
        Intent intent = new Intent();

// 设置Action属性
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.allelio.shareem.customer.vn");
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void success(File file) {

        // Needs the dialog created by downFile; this callback replaces the progress dialog with an
        // install prompt.
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setTitle(getResources().getString(R.string.downloadComplete));
        builder.setMessage(getResources().getString(R.string.iSInstallation));
        builder.setCancelable(false);
        //点击安装
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //兼容android N授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(MainActivity.this,
                            "com.estronger.yellowduck.fileprovider", new File(getApkPath(), apkName));
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(getApkPath(), apkName)), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        });
        //取消安装
        builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining the install finishes this activity.
                finish();

            }
        });

        builder.create().show();
    }

    @Override
    public void progress(int progress, long total) {

        // Converts downloaded units to a percent for the 0 to 100 dialog; for example 512 of 2048
        // gives 25. The 1.0 factor forces floating division, so the ratio does not truncate to 0
        // first.
        int count = (int) ((progress * 1.0 / total) * 100);
        progressDialog.setProgress(count);

    }

    // 画规划路径
    private void drawPath(double tolat, double tolng) {
        // Asks for a walking route from the cached location to the target. The answer comes back
        // later to onRoutingSuccess or onRoutingFailure through withListener(this).
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.WALKING)
                .withListener(this)
                .key(getString(R.string.google_maps_key))
                .waypoints(new LatLng(DoubleUtils.String2Double(SPUtil.getInstance().getString("lat")), DoubleUtils.String2Double(SPUtil.getInstance().getString("lng"))), new LatLng(tolat, tolng))
                .build();
        routing.execute();
    }


    /**
     * Builds one polygon from a region's bounds and adds it to parkAreaList so clearParkPolygon
     * can remove it. The first vertex also places the park marker when park view is on.
     */
    public void drawPolygonsRegion(List<ParkAreaBean.ItemsBean.RegionBoundsBean> data) {
        polygonOptions = new PolygonOptions();
        for (int i = 0; i < data.size(); i++) {
            ParkAreaBean.ItemsBean.RegionBoundsBean bean = data.get(i);
            if (i == 0&&isShowPark) {
                drawParkPoint(bean);
            }
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        // A 2 dp stroke, converted to pixels; the fill alpha of 30 out of 255 keeps the region
        // tint faint.
        polygonOptions.strokeWidth(DensityUtil.dip2px(this,2))
                .strokeColor(Color.argb(255, 255, 180, 51))
                .fillColor(Color.argb(30, 255, 180, 51));
        Polygon polygon = mMap.addPolygon(polygonOptions);
        parkAreaList.add(polygon);
    }

    /**
     * Tagged with its bound so that onMarkerClick can draw a route to this park point.
     */
    public void drawParkPoint(ParkAreaBean.ItemsBean.RegionBoundsBean bean) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(bean.getLatitude(), bean.getLongitude()));
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.park_mark)));
        Marker marker = mMap.addMarker(markerOption);
        marker.setTag(bean);
        parkMarkList.add(marker);
    }

    /**
     * Draws the whole operation area as one polygon and keeps it in polygon, so the next area
     * response can remove it.
     */
    public void drawPolygons(List<ParkAreaBean.OperateAreaBean> data) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.OperateAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeWidth(DensityUtil.dip2px(this,2))
                .strokeColor(Color.argb(255, 0, 130, 234))
                .fillColor(Color.argb(10, 0, 130, 234));
        polygon = mMap.addPolygon(polygonOptions);
    }

    /**
     * Fill alpha 0 leaves only the outline of the warning area visible.
     */
    public void drawWarnPolygons(List<ParkAreaBean.WarnAreaBean> data){
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.WarnAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeWidth(DensityUtil.dip2px(this,2))
                .strokeColor(Color.argb(255, 255, 86, 86))
                .fillColor(Color.argb(0, 255, 86, 86));
        warnpolygon = mMap.addPolygon(polygonOptions);
    }


    @Override
    public void fail(String msg) {
    }

    /**
     * Resets the cached day count to 0, so the next showPackgeInfo shows the not-available text.
     * The first failure shows NoticeDialog2; later ones show msg as a toast.
     */
    @Override
    public void parkfail(String msg) {

        spUtil.putInt("card_package_day", 0);
        if (isShowOverArea) {
            NoticeDialog2.Builder builder = new NoticeDialog2.Builder(this);
            NoticeDialog2 dialog2 = builder.create();
            dialog2.show();
            isShowOverArea = false;
        } else {
            toast(msg);
        }
    }

    @Override
    public void bookFail(String msg, int errorCode) {
        toast(msg);
        // Error 109 also opens recharge after the toast, the same route bookSuccess takes for that
        // code.
        if (errorCode == 109) {
            startActivity(new Intent(this, RechargeActivity.class));
        }
    }

    @Override
    public void advSuccess(AdvBean bean) {
        // getAdvImg is requested only from the first location fix in the code shown, and each
        // success shows a new dialog.
        HomeAdDialog dialog = new HomeAdDialog(this, bean);
        dialog.show();
    }

    @Override
    public void success(ArticleBean data) {
        // Stored statically for showNoticeDialog; a dialog already built keeps its old content.
        articleBean = data;
    }


    @Override
    public void secondStepSuccess(final OpenLockBean data) {
        // When the server reports control_result 1 and no close is confirmed yet, it starts
        // polling: each timer tick queries the order's return result until isLockOpen is set. Tick
        // 30 cancels the timer and, if the vehicle is still status 1 and the activity is alive,
        // shows runningDialog.
        if (data.control_result == 1 && !isLockOpen) {
            showDialog();
            RxTimerUtil.interval(1, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    if (number == 30) {
                        //关锁超时
                        if (bicycle_status == 1 && !isFinishing()) {
                            hideDialog();
                            runningDialog();
                        }
                        RxTimerUtil.cancel();
                        hideDialog();
                    } else {
                        if (!isLockOpen) {
                            mPresenter.checkOrderReturnResult(data.order_sn);
                        } else {
                            RxTimerUtil.cancel();
                        }
                    }
                }
            });
        } else {
            // Without polling, bicycle_status 1 alone shows the running-vehicle dialog.
            if (data.bicycle_status == 1) {
                if (!isFinishing()) {
                    runningDialog();
                }
            }
        }
    }

    @Override
    public void threeStepSuccess(ReturnBean data) {
        // State "-4" goes to recharge with pay_amount; any other state finishes this screen and
        // opens the end-ride screen for the order.
        if ("-4".equals(data.order_state)) {
            hideDialog();
            startActivity(new Intent(this, RechargeActivity.class).putExtra("order_amount", data.pay_amount + ""));
        } else {
            hideDialog();
            finish();
            startActivity(new Intent(this, EndRideActivity.class)
                    .putExtra("order_id", data.order_id));
        }
    }

    @Override
    public void secondStepFail(String msg) {
        hideDialog();
        toast(msg);
    }

    @Override
    public void threeStepFail(String msg) {
        hideDialog();
        toast(msg);
    }


    @Override
    public void success(CheckLockBean data) {
        // Polling answer. It stores bicycle_status for the timeout check, and states "-4" and "2"
        // end polling once through isLockOpen; any other state leaves the timer running.
        bicycle_status = data.bicycle_status;
        if ("-4".equals(data.order_state)) {
            if(!isLockOpen){
                RxTimerUtil.cancel();
                isLockOpen = true;
                hideDialog();
                finish();
                // State "-4" opens the end-ride screen with type "2", while state "2" below opens
                // it without a type.
                startActivity(new Intent(this, EndRideActivity.class)
                        .putExtra("order_id", data.order_id)
                        .putExtra("type", "2"));
            }
        } else if ("2".equals(data.order_state)) {
            if(!isLockOpen){
                RxTimerUtil.cancel();
                isLockOpen = true;
                hideDialog();
                finish();
                startActivity(new Intent(this, EndRideActivity.class)
                        .putExtra("order_id", data.order_id));
            }
        }

    }

    /**
     * Builds the dialog only once articleBean exists, then keeps it in noticeDialog for the toggle
     * in onViewClicked.
     */
    private void showNoticeDialog() {
        if(articleBean!=null){
            NoticeDialog.Builder builder = new NoticeDialog.Builder(this)
                    .setData(articleBean.article_content);
            noticeDialog = builder.create();
            noticeDialog.show();
        }
    }


    private void showCertificationDialog() {
        NoticeDialog3.Builder builder = new NoticeDialog3.Builder(this);
        NoticeDialog3 noticeDialog3 = builder.create();
        noticeDialog3.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Clears the session, then starts login with CLEAR_TASK and NEW_TASK so that login is left
        // as the only screen in the task.
        AppConstant.logout();
        toast(event.msg);
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shown when a booking lapses; confirming books bookCarBean again, if it is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookCancle(BookCancletEvent event) {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle(getString(R.string.overdue_appointment_reminder))
                .setMessage(getString(R.string.wait_wait_wait_i_fell_asleep))
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.book_car), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (bookCarBean != null) {
                            mPresenter.bookCar(bookCarBean.bicycle_sn, bookCarBean.lng + "",
                                    bookCarBean.lat + "");
                        }
                    }
                }).create(R.layout.custom_dialog_layout_book);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Shows a 0 to 100 progress dialog, which progress() updates and success(File) dismisses, then
     * asks the presenter to download downUrl into getApkPath()/apkName. The dialog must exist
     * before those callbacks arrive.
     */
    private void downFile() {
        progressDialog = new ProgressDialog(this, R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getResources().getString(R.string.is_downloading));
        progressDialog.setMessage(getResources().getString(R.string.pleaseWait));
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        mPresenter.downLoadFile(downUrl, getApkPath(),
                apkName);
    }


    /**
     * Uses the app's external "apk" directory when storage is mounted, else files/apk in internal
     * storage, and creates it if needed; install reads the same path.
     */
    public String getApkPath() {
        String directoryPath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))//判断外部存储是否可用
        {
            directoryPath = getExternalFilesDir("apk").getAbsolutePath();
        } else//没外部存储就使用内部存储
        {
            directoryPath = getFilesDir() + File.separator + "apk";
        }
        File file = new File(directoryPath);
        Log.e("测试路径", directoryPath);
        if (!file.exists()) {//判断文件目录是否存在
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * Consumes the back key-down and brings the home screen forward, leaving this activity alive;
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //返回到手机桌面，而不是后退到前一个Activity
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the first map only, so listeners and UI settings are set once.
        if (mMap != null) {
            return;
        }
        mMap = googleMap;
        // Covers the case where location permission was granted before the map was ready.
        enableMyLocation();
        mMap.setOnMyLocationChangeListener(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnCameraIdleListener(this);
        settingMapUI();

    }

    /**
     * Needs both the permission and the map. Without the permission it asks again, with the same
     * request code as checkLocationPermission.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION);
        }
    }

    private void settingMapUI() {
        UiSettings settings = mMap.getUiSettings();
        // The built-in my-location button is off; iv_refresh recentres instead. Tilt and rotate
        // gestures stay off.
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }


    @Override
    public void onMapClick(LatLng latLng) {
        hideCarInfo();
    }

    /**
     * Returns true only for a logged-out user, which blocks the map's default marker handling.
     * Returning false lets the map move to the marker and open its info window.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (!AppConstant.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        } else {
            // Any open order other than unpaid shows the order dialog instead of handling the
            // marker.
            if (currentOrderBean != null && currentOrderBean.has_order && currentOrderBean.order_state != 2) {
                checkHasOrder(currentOrderBean);
                return false;
            }
            Object tag = marker.getTag();
            if (tag instanceof CarBean) {
                CarBean carBean = (CarBean) tag;
                lat = spUtil.getString("lat");
                lng = spUtil.getString("lng");
                // Vehicle markers fetch details, which arrive in success(CarBean); park-point
                // markers draw the route directly.
                mPresenter.getCarInfo(lat, lng, carBean.bicycle_sn);
            } else if (tag instanceof ParkAreaBean.ItemsBean.RegionBoundsBean) {
                ParkAreaBean.ItemsBean.RegionBoundsBean bean = (ParkAreaBean.ItemsBean.RegionBoundsBean) tag;
                drawPath(bean.getLatitude(), bean.getLongitude());
            }
        }
        return false;
    }


    @Override
    public void onRoutingFailure(RouteException e) {
        ToastUtils.showToast(getString(R.string.rout_fail));
    }

    @Override
    public void onRoutingStart() {

    }

    /**
     * Route lines from the last routing success; each success removes them and builds a new list.
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * The line drawn last, which hideCarInfo and leaving park view remove.
     */
    private Polyline polyline;

    /**
     * Centres on the cached user location, removes the previous lines and draws each returned
     * route, with width 10 + 3·i pixels, so route 0 is 10 and route 1 is 13.
     */
    @Override
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(spUtil.getString("lat")), Double.parseDouble(spUtil.getString("lng"))));
        if (!route.get(0).getDurationText().contains("mins")) {
            route.get(0).getDurationText().contains("min");
        }
        mMap.moveCamera(center);
        if (polylines.size() > 0) {
            for (Polyline poly : polylines) {
                poly.remove();
            }
        }
        polylines = new ArrayList<>();
        //add route(s) to the map.
        for (int i = 0; i < route.size(); i++) {
            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(getResources().getColor(R.color.color_3F88FF));
            polyOptions.width(10 + i * 3);
            polyOptions.addAll(route.get(i).getPoints());
            polyline = mMap.addPolyline(polyOptions);
            polylines.add(polyline);
        }
    }


    @Override
    public void onRoutingCancelled() {

    }


    /**
     * Reverse-geocodes a coordinate away from the main thread with the platform Geocoder, caches
     * the city and requests park areas for it.
     */
    @SuppressLint("StaticFieldLeak")
    private final class LoadTask extends AsyncTask<Void, Void, Object> {

        private final Geocoder mGeoCoder = new Geocoder(MainActivity.this, Locale.getDefault());
        private double gLat;
        private double gLng;

        private LoadTask(Double latitude, Double longitude) {
            gLat = latitude;
            gLng = longitude;
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Returns any exception instead of throwing, so onPostExecute gets either the address
            // list or the exception.
            try {
                //根据经纬度查找地址
                return mGeoCoder.getFromLocation(gLat, gLng, 1);

            } catch (Exception e) {
                return e;
            }

        }

        @Override
        protected void onPostExecute(Object result) {

            // A GeocoderException result is dropped; any other exception fails the List cast
            // below, and the catch swallows it.
            if (result instanceof GeocoderException) {
                return;
            }
            try {
                if (null != result && ((List) result).size() != 0) {
                    Address address = ((List<Address>) result).get(0);
                    city = address.getLocality();
                    SPUtil.getInstance().putString("city", city);

                    mPresenter.getParkingArea(city, gLat + "", gLng + "");
                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * Every fix overwrites the cached lat/lng that other features read. Only the first fix
     * requests the article, vehicles and ads and animates the camera to the user.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (isFirstLoc) {
            mPresenter.getArticle(location.getLatitude() + "", location.getLongitude() + "", "9");
            mPresenter.getCarList(location.getLatitude() + "", location.getLongitude() + "", "18");
            mPresenter.getAdvImg(location.getLatitude() + "", location.getLongitude() + "");
            mMap.animateCamera(CameraUpdateFactory.
                    newCameraPosition(new CameraPosition.
                            Builder().
                            target(new LatLng(location.getLatitude(), location.getLongitude())).
                            zoom(15.5f).
                            build())
            );
            // Clearing this lets onCameraIdle start requesting data.
            isFirstLoc = false;
        }
        spUtil.putString("lat", location.getLatitude() + "");
        spUtil.putString("lng", location.getLongitude() + "");

    }


    @Override
    public void success(GoogleGeocoderBean googleGeocoderBean) {
        // Shows the short name of the first address component of the first result as a toast;
        // empty results show nothing.
        if (googleGeocoderBean != null) {
            if (googleGeocoderBean.getResults().size() > 0) {
                GoogleGeocoderBean.ResultsBean resultsBean = googleGeocoderBean.getResults().get(0);
                List<GoogleGeocoderBean.ResultsBean.AddressComponentsBean> component = resultsBean.getAddress_components();
                if (component != null && component.size() > 0) {
                    GoogleGeocoderBean.ResultsBean.AddressComponentsBean addressComponentsBean = component.get(0);
                    String shortName = addressComponentsBean.getShort_name();
                    ToastUtils.showToast(shortName);
                }
            }
        }
    }


    @Override
    public void successClickGroupRide(final ClickGroupRide clickGroupRide) {
        new BalanceDialog(MainActivity.this, clickGroupRide.content)
                .setOnConfirmClickListener(new BalanceDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(MainActivity.this, GroupListOpenVehicleActivity.class);
                        // Sets the group-ride count and an empty group-ride list on AppConstant
                        // before starting the group screen.
                        AppConstant.countTimeGroupRide = clickGroupRide.times;
                        AppConstant.listGroupRideDown = new ArrayList<>();
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    @Override
    public void failClickGroupRide(String msg, int errorCode) {

        // Error 108 offers recharge; any other error shows NoticeDialog2.
        if (errorCode == 108) {
            new BalanceDialog(MainActivity.this, msg)
                    .setOnConfirmClickListener(new BalanceDialog.OnConfirmClickListener() {
                        @Override
                        public void confirm() {
                            startActivity(new Intent(MainActivity.this, RechargeActivity.class));
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
        } else {
            NoticeDialog2.Builder builder = new NoticeDialog2.Builder(this);
            NoticeDialog2 dialog2 = builder.create();
            dialog2.show();
        }
    }


    /**
     * Runs after each camera settle but uses the cached user location, not the camera target, so
     * panning refreshes data around the user. Park view refreshes only areas, vehicle view
     * refreshes vehicles and areas, and nothing is sent before the first fix.
     */
    @Override
    public void onCameraIdle() {
        if (!isFirstLoc) {
            String lat = spUtil.getString("lat","");
            String lng = spUtil.getString("lng","");
            if (isShowPark) {
                mPresenter.getParkingArea("", lat, lng);
            } else {
                mPresenter.getCarList(lat, lng, "18");
                mPresenter.getParkingArea("", lat, lng);
            }
        }

    }
}
