/*
 * Shows one vehicle's details on a map, and lets the rider make it signal its position, unlock it
 * or read the charging rules. The vehicle comes from CarPresenter.getCarInfo when a "bicycle_sn"
 * extra is present, or else from a serialized "carBean" extra. success(CarBean) fills the text and
 * adds the car marker. The map loads asynchronously, so mMap is null until onMapReady; the marker
 * is drawn by success if the map is ready by then, and otherwise by onMapReady once carBean is
 * set. The first location fix saves its coordinates, requests parking areas and moves the camera,
 * and success(ParkAreaBean) then redraws the area overlays.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.CarContact;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.presenter.CarPresenter;
import com.allelio.shareem.customer.vn.utils.DensityUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;

public class CarInfoActivity extends BaseActivity<CarPresenter> implements
        CarContact.View,
        OnMapReadyCallback,
        GoogleMap.OnMyLocationChangeListener {


    /**
     * Stays null until onMapReady. Every drawing method reads it directly, apart from
     * showCarMarker.
     */
    private GoogleMap mMap;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Taken from the intent extra or from carBean, then passed to findBicycle and to
     * LockingActivity.
     */
    private String bicycle_sn;
    private SPUtil spUtil;
    private CarBean carBean;

    /**
     * Shared by calls to drawPolygonsRegion; each call replaces it with a new one for its own
     * region.
     */
    private PolygonOptions polygonOptions;
    private Polygon polygon;//运营区域边界
    private Polygon warnpolygon;//警告区域

    private ParkAreaBean parkAreaBean;
    /**
     * The raw points of the operating area, drawn as a single polygon by drawPolygons.
     */
    private List<ParkAreaBean.OperateAreaBean> parklist;//运营区域
    /**
     * Keeps every parking-region polygon so the next parking-area response can remove them from
     * the map.
     */
    private List<Polygon> parkAreaList = new ArrayList<>();
    private List<Marker> parkMarkList = new ArrayList<>();//停车区域尖角

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    protected CarPresenter initPresenter() {
        return new CarPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initGoogle looks up the map fragment by id, so it runs only after super.onCreate.
        initGoogle();
    }

    private void initGoogle() {
        //地图
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady arrives later, not during this call.
        mapFragment.getMapAsync(this);
        // Request code 1 here is matched in onRequestPermissionsResult.
        checkLocationPermission();
    }

    @Override
    protected void initData() {
        bicycle_sn = getIntent().getStringExtra("bicycle_sn");
        spUtil = SPUtil.getInstance();

        // These are the coordinates saved by onMyLocationChange on an earlier fix.
        String lat = spUtil.getString("lat");
        String lon = spUtil.getString("lng");

        // A serial number means the details are fetched and arrive in success(CarBean). Without
        // one, the bean passed in the intent is used directly.
        if (!TextUtils.isEmpty(bicycle_sn)) {
            mPresenter.getCarInfo(lat, lon, bicycle_sn);
        } else {
            carBean = (CarBean) getIntent().getSerializableExtra("carBean");
        }
        // In the intent case the bean's serial number fills bicycle_sn, which the find and unlock
        // buttons need.
        if (carBean != null) {
            bicycle_sn = carBean.bicycle_sn;
            showData();
        }
    }

    private void showData() {
        tvCarNumber.setText(String.format(getString(R.string.car_number), carBean.bicycle_sn));
        tvMile.setText(String.format(getString(R.string.can_use_mile), carBean.mileage));

        // At 25 or below the low-battery icon is shown with colorDC4247 text; at 26 or above, the
        // battery icon with color_2FC584. For example, 25 gives the low style and 26 the normal
        // one.
        if (carBean.electric <= 25) {
            Drawable dra = getResources().getDrawable(R.mipmap.low_battery_icon);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.colorDC4247));
        } else {
            Drawable dra = getResources().getDrawable(R.mipmap.battery);
            tvMile.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
            tvMile.setTextColor(getResources().getColor(R.color.color_2FC584));
        }
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            enableMyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意申请
                    Log.i("tag", "同意申请");
                    // If the map is not ready yet this does nothing, and onMapReady enables the
                    // location layer later.
                    enableMyLocation();
                } else {
                    //拒绝申请
                    Log.i("tag", "拒绝申请");
                }
                break;
        }
    }

    @OnClick({R.id.iv_find_car, R.id.iv_location, R.id.tv_cancle, R.id.tv_sure, R.id.tv_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_find_car:
                // The find request is sent before the dialog opens. The dialog's positive button
                // opens the unlock screen but leaves this screen open.
                mPresenter.findBicycle(bicycle_sn);
                CustomDialog customDialog = new CustomDialog.Builder(this)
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
                                startActivity(new Intent(CarInfoActivity.this, LockingActivity.class).putExtra("bicycle_sn", bicycle_sn));
                            }
                        }).create(R.layout.custom_dialog_layout);
                customDialog.show();
                break;
            case R.id.iv_location:
                String lat = spUtil.getString("lat");
                String lng = spUtil.getString("lng");

                // Nothing happens until a fix has been saved and the map is ready. The zoom of
                // 15.5 matches the first-fix camera move.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {

                    if (mMap != null) {
                        //Move camera to the last saved location
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder().target(new LatLng(
                                        Double.parseDouble(lat), Double.parseDouble(lng))).zoom(15.5f).build()));
                    }

                }

                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_sure:
                // Unlike the dialog path, this closes the screen after opening the unlock screen.
                startActivity(new Intent(this, LockingActivity.class).putExtra("bicycle_sn", bicycle_sn));
                finish();
                break;

            case R.id.tv_charge:
                // The charging notice comes from a static field on MainActivity; if that field is
                // null, no dialog is shown.
                if (MainActivity.articleBean != null) {
                    NoticeDialog.Builder builder = new NoticeDialog.Builder(this)
                            .setData(MainActivity.articleBean.article_content);
                    NoticeDialog noticeDialog = builder.create();
                    noticeDialog.show();
                }
                break;
        }
    }

    @Override
    public void success(CarBean carBean) {
        this.carBean = carBean;
        showData();
        showCarMarker(carBean);
    }

    private void showCarMarker(CarBean carBean) {
        // The map may not be ready yet; onMapReady shows the marker then
        if (mMap == null) {
            return;
        }
        // The marker is not stored anywhere, so clearing the parking overlays does not remove it.
        mMap.addMarker(
                new MarkerOptions().position(new LatLng(
                        carBean.lat,
                        carBean.lng
                )).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.bike_nor))));
    }

    @Override
    public void fail(String msg) {
        // Any failure reported by the presenter shows its message and closes the screen.
        toast(msg);
        finish();
    }

    @Override
    public void success(ParkAreaBean data) {
        // Earlier overlays are removed first, so a repeated response replaces the drawing instead
        // of adding to it.
        if (polygon != null) {
            polygon.remove();
        }
        if (warnpolygon != null) {
            warnpolygon.remove();
        }

        clearParkPolygon();
        clearParkMarkers();
        this.parkAreaBean = data;
        addParkArea(data);
    }

    private void addParkArea(ParkAreaBean data) {
        parklist = data.getOperate_area();
        List<ParkAreaBean.ItemsBean> items = data.getItems();
        // Each parking item gets its own polygon, plus a marker at the polygon's first vertex.
        if (items != null && items.size() > 0) {
            for (ParkAreaBean.ItemsBean bean : items) {
                List<ParkAreaBean.ItemsBean.RegionBoundsBean> region = bean.getRegion_bounds();
                drawPolygonsRegion(region);
            }
        }
        // The operating area is drawn whether or not it has points. drawPolygons iterates it
        // directly, so getOperate_area must not return null.
        drawPolygons(parklist);
        if (data.getWarn_area() != null && data.getWarn_area().size() > 0) {
            drawWarnPolygons(data.getWarn_area());
        }
    }

    /**
     * Parking areas are requested only from onMyLocationChange, and that listener is registered in
     * onMapReady, so mMap is set whenever this runs.
     */
    public void drawPolygonsRegion(List<ParkAreaBean.ItemsBean.RegionBoundsBean> data) {
        polygonOptions = new PolygonOptions();
        for (int i = 0; i < data.size(); i++) {
            ParkAreaBean.ItemsBean.RegionBoundsBean bean = data.get(i);
            // Only the first vertex gets a marker, and that vertex's bean is stored as the
            // marker's tag.
            if (i == 0) {
                drawParkPoint(bean);
            }
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        // The stroke is fully opaque. The fill alpha is 30 of 255, about 12%, so the map shows
        // through the region.
        polygonOptions
                .strokeWidth(DensityUtil.dip2px(this, 2))
                .strokeColor(Color.argb(255, 255, 180, 51))
                .fillColor(Color.argb(30, 255, 180, 51));

        Polygon polygon = mMap.addPolygon(polygonOptions);
        parkAreaList.add(polygon);
    }

    public void drawParkPoint(ParkAreaBean.ItemsBean.RegionBoundsBean bean) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(bean.getLatitude(), bean.getLongitude()));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.park_mark)));
        Marker marker = mMap.addMarker(markerOption);
        marker.setTag(bean);
        parkMarkList.add(marker);
    }

    public void drawPolygons(List<ParkAreaBean.OperateAreaBean> data) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.OperateAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        // The fill alpha of 10 of 255 is about 4%, which is fainter than the parking regions.
        polygonOptions
                .strokeWidth(DensityUtil.dip2px(this, 2))
                .strokeColor(Color.argb(255, 0, 130, 234))
                .fillColor(Color.argb(10, 0, 130, 234));
        polygon = mMap.addPolygon(polygonOptions);
    }

    public void drawWarnPolygons(List<ParkAreaBean.WarnAreaBean> data) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (ParkAreaBean.WarnAreaBean bean : data) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            polygonOptions.add(latLng);
        }
        // A fill alpha of 0 leaves the warning area as an outline only.
        polygonOptions
                .strokeWidth(DensityUtil.dip2px(this, 2))
                .strokeColor(Color.argb(255, 255, 86, 86))
                .fillColor(Color.argb(0, 255, 86, 86));
        warnpolygon = mMap.addPolygon(polygonOptions);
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map callback is used, so the listener and UI settings are applied once.
        if (mMap != null) {
            return;
        }
        mMap = googleMap;
        // If permission is still missing, this asks again with the same request code 1.
        enableMyLocation();
        mMap.setOnMyLocationChangeListener(this);
        settingMapUI();
        if (carBean != null)
            showCarMarker(carBean);
    }

    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null)
                mMap.setMyLocationEnabled(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    private void settingMapUI() {
        UiSettings settings = mMap.getUiSettings();
        // The built-in my-location button is hidden; the iv_location button recentres the map
        // using the saved coordinates instead.
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    /**
     * Makes sure the parking-area request and the first camera move happen only on the first
     * location fix.
     */
    private boolean first = true;

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix is saved as text for initData and the iv_location button.
        spUtil.putString("lat", location.getLatitude() + "");
        spUtil.putString("lng", location.getLongitude() + "");
        if (first) {
            first = false;
            // A fixed default city name is sent when no city is stored.
            String city = SPUtil.getInstance().getString("city", "东莞");
            // Parking areas are requested once, around the first fix. The camera moves there at
            // zoom 15.5, and later fixes only update the saved coordinates.
            mPresenter.getParkingArea(city, location.getLatitude() + "", location.getLongitude() + "");
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(15.5f).build()));
        }
    }

}
