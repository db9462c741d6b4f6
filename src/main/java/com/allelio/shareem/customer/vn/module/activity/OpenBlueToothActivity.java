/*
 * Shows the activity_open_bluetooth layout with a title bar whose back icon closes the screen. It
 * loads no data, and its dialog callbacks do nothing.
 */
package com.allelio.shareem.customer.vn.module.activity;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.presenter.SettingPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class OpenBlueToothActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_bluetooth;
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The title bar's left image is the only interaction set up on this screen.
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }
}
