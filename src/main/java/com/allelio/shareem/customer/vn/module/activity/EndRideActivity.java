/*
 * Shows the summary of a finished ride order: it loads the order detail through
 * MyOrderDetailPresenter, fills cost, distance, time and fee views, draws the ride path on a map,
 * and lets the user rate the ride, report a fault, complain, share, and, for type "2", pick a
 * coupon and pay. initData reads the intent's type and order_id and starts the presenter requests,
 * whose answers come back through the success and fail overloads. The map arrives asynchronously,
 * so an early track is kept in a field until onMapReady draws it. A coupon pick in onItemListener
 * rewrites couponId and pay_amount, which the pay click then sends; a successful payment reopens
 * this activity for the paid order with no type extra.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.listener.BaseUIListener;
import com.allelio.shareem.customer.vn.module.adapter.EndGroupRideAdapter;
import com.allelio.shareem.customer.vn.module.contact.MyOrderDetailContact;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.presenter.MyOrderDetailPresenter;
import com.allelio.shareem.customer.vn.utils.DoubleUtils;
import com.allelio.shareem.customer.vn.utils.ShareUtils;
import com.allelio.shareem.customer.vn.widget.AppraisePopupWindow;
import com.allelio.shareem.customer.vn.widget.CouponsListPopupWindow;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.SharePopupWindow;
import com.allelio.shareem.customer.vn.widget.dialog.AppraiseDialog;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of MyOrderDetailContact and also receives share-popup, Weibo share,
 * map-ready and coupon-pick callbacks, so the state fields below are shared by all of these entry
 * points and may be filled in any order.
 */
public class EndRideActivity extends BaseActivity<MyOrderDetailPresenter> implements MyOrderDetailContact.View,
        SharePopupWindow.ShareListener, WbShareCallback, OnMapReadyCallback, CouponsListPopupWindow.SelectSexListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_report_fault)
    TextView tvReportFault;
    @BindView(R.id.tv_appraise_title)
    TextView tv_appraise_title;
    @BindView(R.id.tv_look_detail)
    TextView tv_look_detail;
    @BindView(R.id.iv_star_sec)
    ImageView ivStarSec;
    @BindView(R.id.iv_star_thr)
    ImageView ivStarThr;
    @BindView(R.id.iv_star_four)
    ImageView ivStarFour;
    @BindView(R.id.iv_star_five)
    ImageView ivStarFive;
    @BindView(R.id.iv_star_fri)
    ImageView ivStarFri;
    @BindView(R.id.ll_appraise)
    LinearLayout ll_appraise;
    @BindView(R.id.ll_order_detail)
    LinearLayout ll_order_detail;
    @BindView(R.id.ll_btn_detail)
    LinearLayout ll_btn_detail;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_coupons_fee)
    TextView tv_coupons_fee;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_time_fee)
    TextView tv_time_fee;
    @BindView(R.id.tv_sch_fee)
    TextView tv_sch_fee;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private ShareUtils shareUtils;
    private SharePopupWindow sharePopupWindow;
    private AppraisePopupWindow appraisePopupWindow;
    private WbShareHandler shareHandler;
    /**
     * Set by the share listener used last (1 Weibo, 2 QQ, 3 onShareWxListener) so onActivityResult
     * knows which SDK should get the result; stays 0 before any share.
     */
    private int shareType;
    private AppraiseDialog dialog;
    private String bicycle_sn;
    private List<CommentBean> commentBeans;
    private OrderDetailBean.DataBean comments;
    /**
     * Raw has_comment value from the order detail; "1" makes the appraise click show the existing
     * review instead of a new rating dialog.
     */
    private String hasComment;
    /**
     * Flipped by each tv_detail click to show or hide ll_order_detail.
     */
    private boolean isExpand;
    /**
     * Intent extra read in initData; "2" turns on payment and coupons, "1" makes the title-bar
     * back and the back key just finish.
     */
    private String type;
    private CouponsListPopupWindow popupWindow;
    /**
     * Null until getUnUsedCouponsList answers; before that the coupon popup opens without items.
     */
    private CouponsBean unusedCoupons;
    /**
     * Sent with payMoney; set to "0" when the user picks no coupon, otherwise to the chosen
     * coupon's id.
     */
    private String couponId;
    /**
     * order_sn keys comments, complaints and payment; pay_amount is a double turned into text, so
     * 5.0 becomes "5.0".
     */
    private String order_sn, order_amount, pay_amount;
    /**
     * -1 means no coupon chosen; handed to each new coupon popup so it can mark the earlier pick.
     */
    private int selectPosition = -1;
    /**
     * riding_amount plus move_amount from the last order detail; the base every coupon is applied
     * to, so repeated picks never stack.
     */
    private double total;
    EndGroupRideAdapter endGroupRideAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_ride;
    }

    @Override
    protected MyOrderDetailPresenter initPresenter() {
        return new MyOrderDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findFragmentById inside initGoogle has to find the R.id.map fragment, so this runs only
        // after super.onCreate.
        initGoogle();
    }

    private void initGoogle() {
        // The map comes later through onMapReady; the permission check runs meanwhile and cannot
        // touch the map yet.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        checkLocationPermission();
    }


    public void checkLocationPermission() {

        // Request code 1 matches the case in onRequestPermissionsResult; if permission is already
        // held it goes straight to enableMyLocation, which only acts on the map once mMap is set.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            enableMyLocation();
        }
    }

    @Override
    protected void initData() {
        shareUtils = new ShareUtils();
        shareHandler = new WbShareHandler(this);
        type = getIntent().getStringExtra("type");
        // Type "2" hides fault report and rating, shows the pay button, marks the coupon fee with
        // an arrow and red text, and fetches unused coupons; the answer lands in
        // success(CouponsBean).
        if ("2".equals(type)) {
            tvReportFault.setVisibility(View.GONE);
            ll_appraise.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            Drawable dra = getResources().getDrawable(R.mipmap.end_right_arrow);
            tv_coupons_fee.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
            tv_coupons_fee.setTextColor(getResources().getColor(R.color.colorFF5656));
            mPresenter.getUnUsedCouponsList(1);
        } else {
            // Tags land in success(List<CommentBean>), which for any type other than "1" opens the
            // rating dialog at once.
            mPresenter.getCommentTags();
        }
        orderId = getIntent().getStringExtra("order_id");
        // Both branches load the order detail; success(OrderDetailBean) fills the views and stores
        // the ids the buttons need.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type "1" finishes here; other types open MainActivity without finishing
                // this screen.
                if ("1".equals(type)) {
                    finish();
                } else
                    startActivity(new Intent(EndRideActivity.this, MainActivity.class));
            }
        });

        titleBar.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once and reused; the listener is set again on every show.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(EndRideActivity.this);
                }
                sharePopupWindow.showPopupWindow(v);
                sharePopupWindow.setListener(EndRideActivity.this);
            }
        });
    }

    /**
     * Kept from initData so commentSuccess can reload the same order.
     */
    private String orderId;

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }


    @OnClick({R.id.tv_report_fault, R.id.tv_complaint, R.id.ll_appraise, R.id.tv_pay, R.id.tv_billing, R.id.tv_coupons_fee, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_appraise:
                // With a review already stored, a popup built once from comments and commentBeans
                // shows it; otherwise a fresh rating dialog is built.
                if ("1".equals(hasComment)) {
                    if (appraisePopupWindow == null) {
                        appraisePopupWindow = new AppraisePopupWindow(EndRideActivity.this, comments, commentBeans);
                    }
                    appraisePopupWindow.showPopupWindow(view);
                } else {

                    // The submit sends the star count as text with order_sn; commentSuccess then
                    // closes the dialog and reloads the detail, which updates hasComment.
                    dialog = new AppraiseDialog.Builder(EndRideActivity.this)
                            .setClickListener(new AppraiseDialog.MyListener() {
                                @Override
                                public void onCommitListener(int star, String tagIds, String message) {

                                    mPresenter.addCommentLog(order_sn, star + "", tagIds, message);
                                }
                            }).setData(commentBeans).create();
                    dialog.show();
                }
                break;
            case R.id.tv_report_fault:
                // bicycle_sn and order_sn below are empty until success(OrderDetailBean) has run.
                startActivity(new Intent(EndRideActivity.this, ReportFaultActivity.class).putExtra("bicycle_sn", bicycle_sn));
                break;
            case R.id.tv_complaint:
                startActivity(new Intent(EndRideActivity.this, ComplaintActivity.class).putExtra("order_sn", order_sn));
                break;
            case R.id.tv_billing:
                startActivity(new Intent(EndRideActivity.this, MyWebViewActivity.class).putExtra("type", "9"));
                break;
            case R.id.tv_pay:
                // couponId and pay_amount hold either the values from the order detail or the last
                // coupon pick made in onItemListener.
                mPresenter.payMoney(order_sn, bicycle_sn, "1", couponId, order_amount, pay_amount);
                break;
            case R.id.tv_coupons_fee:
                // Only type "2" opens the picker; a new popup is made each click and seeded with
                // selectPosition and the loaded coupon items.
                if ("2".equals(type)) {
                    popupWindow = new CouponsListPopupWindow(EndRideActivity.this);
                    if (unusedCoupons != null) {
                        popupWindow.setData(unusedCoupons.items);
                        popupWindow.setPosition(selectPosition);
                    }
                    popupWindow.setListener(EndRideActivity.this);
                    popupWindow.showPopupWindow(view);
                }
                break;
            case R.id.tv_detail:
                Drawable dra = getResources().getDrawable(R.mipmap.arrow_down);
                // The arrow drawable follows the new state: up when expanded, down when collapsed.
                isExpand = !isExpand;
                if (isExpand) {
                    ll_order_detail.setVisibility(View.VISIBLE);
                    dra = getResources().getDrawable(R.mipmap.arrow_up);
                } else {
                    dra = getResources().getDrawable(R.mipmap.arrow_down);
                    ll_order_detail.setVisibility(View.GONE);
                }
                tv_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
                break;
            default:
                break;
        }
    }


    @Override
    public void onShareWxListener(int flag) {
        if (shareUtils != null) {
            // Type 3 has no branch in onActivityResult, so nothing is forwarded for this share.
            shareType = 3;
            shareUtils.shareUrl(flag, EndRideActivity.this, ShareUtils.url, ShareUtils.title, ShareUtils.desc, null);
        }
    }

    /**
     * 分享QQ
     */
    @Override
    public void onShareQQListener() {
        shareType = 2;
        if (shareUtils != null) {
            shareUtils.qqShare(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the result by the share type recorded last; any other value leaves the result
        // unhandled here.
        if (shareType == 1) {
            shareHandler.doResultIntent(data, this);
        } else if (shareType == 2) {
            // QQ分享回调
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
    }

    @Override
    public void onShareWeiBoListener() {
        shareType = 1;
        if (shareUtils != null) {
            shareUtils.weiboShare(shareHandler, this);
        }
    }


    @Override
    public void success(OrderDetailBean data) {
        // Called for both the first load and the reload after a comment, so every view and field
        // below is rewritten each time.
        OrderDetailBean.OrderInfoBean bean = data.getOrder_info();
        List<OrderDetailBean.OrderInfoBean.CouponInfoBean> coupons = bean.getCoupon_info();
        // Only the first coupon entry is shown, as a minus sign followed by its number and unit.
        if (coupons != null && coupons.size() > 0) {
            OrderDetailBean.OrderInfoBean.CouponInfoBean coupon = coupons.get(0);
            tv_coupons_fee.setText("-" + coupon.getNumber() + coupon.getUnit());
        }
        hasComment = data.getHas_comment();
        comments = data.comments;
        bicycle_sn = bean.getBicycle_sn();
        order_sn = bean.getOrder_sn();
        tvCarNumber.setText(String.format(getString(R.string.car_number), bean.getBicycle_sn()));
        tvOrderSn.setText(String.format(getString(R.string.order_number), bean.getOrder_sn()));
        order_amount = bean.getOrder_amount();
        // For example riding_amount 3.0 and move_amount 2.0 give total 5.0 and pay_amount "5.0".
        total = bean.riding_amount + bean.move_amount;
        pay_amount = total + "";
        // Order state -4 shows the server's order_amount instead of any pay amount.
        if (bean.order_state == -4) {
            tvCost.setText(order_amount);
        } else {

            // Type "2" shows the computed pay_amount, which a later coupon pick replaces; other
            // types show the server's pay_amount text.
            if ("2".equals(type)) {
                tvCost.setText(pay_amount);
            } else
                tvCost.setText(bean.getPay_amount());
        }
        tvDistance.setText(bean.getDistance());
        tvTime.setText(bean.getDevice_time());
        tv_time_fee.setText(bean.riding_amount + "");
        tv_sch_fee.setText(bean.move_amount + "");





        // A stored comment switches the title, reveals the look-detail link and fills stars from
        // star_num.
        if (comments != null) {
            tv_look_detail.setVisibility(View.VISIBLE);
            tv_appraise_title.setText(getString(R.string.appraise_title));
            selectStar(comments.star_num);
        } else {
            tv_look_detail.setVisibility(View.GONE);
            tv_appraise_title.setText(getString(R.string.unappraise_title));
        }
        // May run before the map is ready; drawTrack then keeps the points for onMapReady.
        drawTrack(data.getOrder_info().getPosition());
        //是否组车骑行
        if (bean.getIs_group_ride()==1){
            ll_btn_detail.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            endGroupRideAdapter = new EndGroupRideAdapter(bean.getBicycle_info());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(endGroupRideAdapter);
        }else {
            ll_btn_detail.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void drawTrack(List<OrderDetailBean.OrderInfoBean.Position> data) {
        // Null or empty input draws nothing and leaves any stored track in place.
        if (data == null || data.size() == 0) {
            return;
        }
        // Kept until the map is ready, which draws it then.
        if (mMap == null) {
            track = data;
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (OrderDetailBean.OrderInfoBean.Position position : data) {
            LatLng latLng = new LatLng(position.lat, position.lng);
            points.add(latLng);
        }
        // The line is geodesic and gets one vertex per position, in list order.
        PolylineOptions polylineOptions = new PolylineOptions()
                .geodesic(true)
                .color(ContextCompat.getColor(this, R.color.color_2FC584));
        for (int i = 0; i < data.size(); i++) {
            polylineOptions.add(new LatLng(data.get(i).lat, data.get(i).lng));
        }
        // A single position gets the line and camera move but no start or end markers.
        if (data.size() > 1) {
            startMarker = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.position_start)))
                    .position(new LatLng(data.get(0).lat, data.get(0).lng)));
            endMarker = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.position_end)))
                    .position(new LatLng(data.get(data.size() - 1).lat, data.get(data.size() - 1).lng)));
        }
        // Centres the camera on the first position at zoom 16.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.get(0).lat, data.get(0).lng), 16));
        mMap.addPolyline(polylineOptions);
    }

    @Override
    public void success(List<CommentBean> data) {
        commentBeans = data;
        // Opens the rating dialog right away for every type except "1"; the tags are also kept for
        // later appraise clicks.
        if (!"1".equals(type)) {
            dialog = new AppraiseDialog.Builder(EndRideActivity.this)
                    .setClickListener(new AppraiseDialog.MyListener() {
                        @Override
                        public void onCommitListener(int star, String tagIds, String message) {

                            mPresenter.addCommentLog(order_sn, star + "", tagIds, message);
                        }
                    }).setData(data).create();
            dialog.show();
        }
    }

    @Override
    public void success(CouponsBean data) {
        unusedCoupons = data;
    }

    @Override
    public void success(PayBean data) {
        // Reopens this screen for the paid order with only order_id, so type is null there and it
        // loads comment tags and shows the rating dialog.
        finish();
        startActivity(new Intent(EndRideActivity.this, EndRideActivity.class).putExtra("order_id", data.order_id));
    }

    private Marker startMarker;
    private Marker endMarker;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both permission requests in this class use code 1; an empty result array means the
            // request was cancelled.
            case 1:
                //如果请求被取消了，那么结果数组为空。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    enableMyLocation();
                } else {
                    // 权限被拒绝
                    Log.i("tag", "拒绝申请");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the rating dialog if one was ever built, then shows the message.
     */
    @Override
    public void success(String msg) {

        if (dialog != null)
            dialog.dismiss();
        toast(msg);
    }

    @Override
    public void commentSuccess(String msg) {

        if (dialog != null)
            dialog.dismiss();
        toast(msg);
        // Reloading the detail refreshes hasComment, comments and the stars after a new rating.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    @Override
    public void fail(String msg, int errorCode) {
        // Error code 3 opens a dialog whose positive button leads to RechargeActivity with
        // order_amount; any other code only shows a toast.
        if (errorCode == 3) {
            Dialog dialog = new CustomDialog.Builder(this).setTitle(getString(R.string.menon_not_enough))
                    .setPositiveButton(getString(R.string.top_up), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(EndRideActivity.this, RechargeActivity.class).putExtra("order_amount", order_amount));
                        }
                    }).create(R.layout.custom_dialog_layout_moneny);
            dialog.show();
        } else
            toast(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Types "1" and "2" finish after the default back handling; other types also start
        // MainActivity.
        if ("1".equals(type)||"2".equals(type))
            finish();
        else
            startActivity(new Intent(EndRideActivity.this, MainActivity.class));
    }

    @Override
    public void onWbShareSuccess() {
        toast(getString(R.string.share_success));
    }

    @Override
    public void onWbShareCancel() {
        toast(getString(R.string.share_cancle));
    }

    @Override
    public void onWbShareFail() {
        toast(getString(R.string.share_fail));
    }

    private GoogleMap mMap;
    private List<OrderDetailBean.OrderInfoBean.Position> track;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Makes the setup below run only for the first map delivered.
        if (mMap != null) return;
        mMap = googleMap;
        // mMap is set now, so this turns on the location layer if permission is held, or asks for
        // it.
        enableMyLocation();
        settingMapUI();
        // Draws a track kept by an earlier order detail; a null track returns at once.
        drawTrack(track);
    }

    private void settingMapUI() {
        UiSettings settings = mMap.getUiSettings();
        // Hides the my-location button and blocks tilt and rotate gestures.
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    private void enableMyLocation() {
        // Asks for permission again when it is missing; with it held and no map yet, nothing
        // happens until onMapReady calls this again.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * 选择星星
     *
     * @param index 星数
     */
    private void selectStar(int index) {
        // Index n fills the first n stars (Fri, Sec, Thr, Four, Five in that order) with star and
        // the rest with star2; any value outside 0 to 5 leaves the images unchanged.
        switch (index) {
            case 0:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                break;
            case 1:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                break;
            case 2:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                break;
            case 3:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                break;
            case 4:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star2));
                break;
            case 5:
                ivStarFri.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                ivStarFive.setImageDrawable(getResources().getDrawable(R.mipmap.star));
                break;
        }
    }

    /**
     * Last non-null coupon passed by the popup; it stays when a later call passes null data.
     */
    private CouponsBean.DataBean currentCoupons;

    @Override
    public void onItemListener(CouponsBean.DataBean data, int position) {
        // With null data but a real position, the previous currentCoupons is applied again.
        if (data != null) {
            currentCoupons = data;
        }
        selectPosition = position;
        // Position -1 clears the coupon: couponId becomes "0" and the full total is shown and
        // paid.
        if (position == -1) {
            couponId = 0 + "";
            pay_amount = total + "";
            tv_coupons_fee.setText(R.string.zero_yuan);
            tvCost.setText(pay_amount);
        } else {
            double tempTotla = total;
            if (currentCoupons != null) {
                // Type "3" subtracts its number, so total 20.0 and number 5 give 15.0; any other
                // type multiplies by number/10, so number 8 gives 20.0 × 0.8 = 16.0, passed
                // through DoubleUtils.keepDecimal with 2.
                if ("3".equals(currentCoupons.coupon_type)){//减价券
                    tempTotla=tempTotla-currentCoupons.number;
                }else {
                    tempTotla=DoubleUtils.keepDecimal(tempTotla*(currentCoupons.number/10f), 2);
                }
                if ("3".equals(currentCoupons.coupon_type))//减价券
                    tv_coupons_fee.setText("- " + currentCoupons.number + currentCoupons.unit);
                else
                    tv_coupons_fee.setText(currentCoupons.number + currentCoupons.unit);
                couponId = currentCoupons.coupon_id;
            }
            // A subtraction past zero is clamped, so total 4.0 with number 5 pays "0.0" instead of
            // a negative amount.
            if (tempTotla<=0.0d)
                tempTotla=0.0d;
            pay_amount = tempTotla+"";
            tvCost.setText(pay_amount);
        }
    }
}
