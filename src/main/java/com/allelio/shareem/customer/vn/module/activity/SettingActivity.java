package com.allelio.shareem.customer.vn.module.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.contact.SettingContact;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;
import com.allelio.shareem.customer.vn.module.presenter.SettingPresenter;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import java.io.File;

/**
 * Settings: the version with its update check, the language, the user agreement and privacy
 * policy pages, and signing out. An update is offered as MainActivity offers it, through the
 * store page.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {
        tvVersion.setText(CommonUtil.getVersionName(this));
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    @OnClick({R.id.ll_check_version, R.id.ll_change_language, R.id.ll_user_agreement, R.id.ll_privacy_policy, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_version:
                mPresenter.checkVersion();
                break;
            case R.id.ll_change_language:
                startActivity(new Intent(this, ChangeLanguageActivity.class));
                break;
            case R.id.ll_user_agreement:
                startActivity(new Intent(this, MyWebViewActivity.class).putExtra("type", "1"));
                break;
            case R.id.ll_privacy_policy:
                startActivity(new Intent(this, MyWebViewActivity.class).putExtra("type", "10"));
                break;
            case R.id.tv_logout:
                mPresenter.logout();
                break;
            default:
                break;
        }
    }

    /**
     * Only a higher server version_code offers the update; a forced one has no cancel button.
     */
    @Override
    public void success(VersionBean data) {
        if (Integer.parseInt(data.version_code) <= Integer.parseInt(CommonUtil.getVersionCode())) {
            toast(getString(R.string.already_latest_version));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setTitle(getString(R.string.update_version))
                .setMessage(data.description)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        if (data.forced_update != 1) {
            builder.setNegativeButton(getString(R.string.cancle), null);
        }
        builder.show();
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    /**
     * Signed out: back to sign-in in a fresh task, as MainActivity does on a LogoutEvent.
     */
    @Override
    public void logoutSuccess() {
        AppConstant.logout();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * The download answers (success with a file, progress, downFail) follow downLoadFile, which
     * this screen does not use: the update goes through the store page.
     */
    @Override
    public void success(File file) {
    }

    @Override
    public void progress(int progress, long total) {
    }

    @Override
    public void downFail(String msg) {
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }
}
