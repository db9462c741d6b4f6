/*
 * Shows a screen whose title-bar back button closes it and whose contact button opens the phone
 * dialer. The number for the dialer is read from SPUtil under "config_phone", each time the button
 * is pressed.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.module.presenter.ComplaintPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class ReviewActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected ComplaintPresenter initPresenter() {
        return new ComplaintPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The left title-bar image acts as back and simply finishes the activity.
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

    @OnClick({R.id.tv_contact_service})
    public void onViewClicked(View view){
        // Switches on view id so that more buttons could be added to the @OnClick list.
        switch (view.getId()){
            case R.id.tv_contact_service:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, so no call permission is requested.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPUtil.getInstance().getString("config_phone")));
                startActivity(dialIntent);
                break;
        }
    }
}
