/*
 * Takes a vehicle code typed by the user and either looks the vehicle up through CarPresenter or
 * passes the code to ReportFaultActivity, depending on the "from" extra. A lookup answer arrives
 * in success(CarBean) or fail. Those route onward and re-enable the confirm button that the click
 * handler disabled. A flashlight toggle shares the screen: initData reads its on/off flag from
 * FlashLightManager, each tap flips it, and onDestroy kills the light.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.CarContact;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.presenter.CarPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.flashlight.FlashLightManager;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class InputDeviceCodeActivity extends BaseActivity<CarPresenter> implements CarContact.View {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.right_image)
    ImageView right_image;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_open_flashlight)
    ImageView ivOpenFlashlight;
    @BindView(R.id.iv_open_tip)
    TextView ivOpenTip;

    /**
     * Shared flashlight controller, obtained through getInstance. It is initialised with this
     * activity in initData before its state is read or the light is toggled.
     */
    private FlashLightManager mManager;
    /**
     * Mirrors whether the light is on. It is seeded from the manager, so the first tap switches
     * the light away from whatever state it already had.
     */
    private boolean mFlashLightState;
    /**
     * 0, which is also the default when the extra is absent, means a car lookup; any other value
     * sends the code to fault reporting.
     */
    private int from;
    /**
     * When true, a found car opens the group list screen and this screen closes instead of staying
     * open.
     */
    private boolean group = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_device_code;
    }

    @Override
    protected CarPresenter initPresenter() {
        return new CarPresenter();
    }

    @Override
    protected void initData() {
        from = getIntent().getIntExtra("from", 0);
        group = getIntent().getBooleanExtra("group", false);
        mManager = FlashLightManager.getInstance();
        mManager.init(this);
        mFlashLightState = mManager.getFlashLightState();
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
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
    public void success(CarBean data) {
        // In group mode the screen finishes, so the confirm button is left disabled. Otherwise
        // this screen stays underneath CarInfoActivity and the button is re-enabled for another
        // lookup.
        if (group) {
            startActivity(new Intent(this, GroupListOpenVehicleActivity.class).putExtra("carBean", data));
            finish();
        } else {
            startActivity(new Intent(this, CarInfoActivity.class).putExtra("carBean", data));
            tvSure.setEnabled(true);
        }
    }

    @Override
    public void success(ParkAreaBean data) {
        //do no things..
    }

    @Override
    public void fail(String msg) {
        toast(msg);
        // Undoes the disable done when the lookup was sent, so the user can try again.
        tvSure.setEnabled(true);
    }

    @OnClick({R.id.iv_open_flashlight, R.id.iv_open_tip, R.id.right_image, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_flashlight:
            case R.id.iv_open_tip:
                switchFlashLight();
                break;
            case R.id.right_image:
                startActivity(new Intent(this, ReportFaultActivity.class));
                break;
            case R.id.tv_sure:
                // Trimmed, so input made only of spaces counts as empty and is rejected with a
                // toast.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast(getString(R.string.please_input_car_number));
                    return;
                }
                if (from == 0) {
                    // Coordinates come from the values stored in SPUtil under "lat" and "lng", not
                    // from a fresh location fix.
                    String lat = SPUtil.getInstance().getString("lat");
                    String lon = SPUtil.getInstance().getString("lng");
                    mPresenter.getCarInfo(lat, lon, code);
                    // Stays disabled until success or fail returns, which keeps repeated taps from
                    // sending duplicate lookups.
                    tvSure.setEnabled(false);
                } else {
                    startActivity(new Intent(this, ReportFaultActivity.class).putExtra("bicycle_sn", code));
                }
                break;
        }
    }

    /**
     * Picks the icon and label for the state being switched to. When the light is off, it shows
     * the "close" label in orange because the light is about to come on.
     */
    private void switchFlashLight() {
        //改变状态
        if (!mFlashLightState) {
            ivOpenFlashlight.setImageResource(R.mipmap.light02);
            ivOpenTip.setText(getString(R.string.close_flight));
            ivOpenTip.setTextColor(getResources().getColor(R.color.orange));
        } else {
            ivOpenFlashlight.setImageResource(R.mipmap.light01);
            ivOpenTip.setText(getString(R.string.open_flight));
            ivOpenTip.setTextColor(getResources().getColor(R.color.color2D3033));
        }
        // The hardware call takes the negated flag before the flag itself is flipped, so the light
        // and the field stay in step.
        mManager.startFlashLight(!mFlashLightState);
        mFlashLightState = !mFlashLightState;
    }


    @Override
    protected void onDestroy() {
        // Kills the flashlight before the activity is torn down, whatever state the toggle left it
        // in.
        mManager.killFlashLight();
        super.onDestroy();
    }
}
