/*
 * Shows the screen for a failed identity check. The title bar's back arrow and the recertify
 * button both close the screen, and the contact button opens the phone dialer with the number
 * stored under "config_phone". The screen has no presenter and loads no data, and its dialog hooks
 * do nothing.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class AuthenticationFailedActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_recertification)
    TextView tv_recertification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_failed;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(view ->
                finish()
        );
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @OnClick({R.id.tv_connect_service, R.id.tv_recertification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_service:
                // ACTION_DIAL only opens the dialer with this number filled in. It does not place
                // the call itself, so no call permission is used here.
                String phone = SPUtil.getInstance().getString("config_phone");
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
                break;
            case R.id.tv_recertification:
                // Recertifying only closes this screen. Nothing is started from here.
                finish();
                break;
        }
    }
}
