package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BaseApplication;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.contact.LoginContact;
import com.allelio.shareem.customer.vn.module.eventbean.WxLoginEvent;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ShowDialog;
import com.allelio.shareem.customer.vn.module.presenter.LoginPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.TimeCount;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.LoginTipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in with the mobile number and an SMS code. The code request answers whether the number has
 * an account (type "1") or not (type "0"); signing in then logs in or registers it. WeChat sign-in
 * asks the WeChat app for a code, which comes back as a WxLoginEvent. Once signed in, the notice
 * (LoginTipDialog, its link the user guide) shows when the server says so, a new user without a
 * referrer is asked for one (PhoneInviteFriendsActivity), and the screen returns to the map.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContact.View {
    /**
     * The login_type of a phone sign-in, as RealNameActivity reads it back from SPUtil.
     */
    private static final String LOGIN_TYPE_PHONE = "0";
    private static final int LOGIN_TYPE_WECHAT = 1;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;

    private TimeCount timeCount;
    /**
     * The code answer's type: "0" registers the number, anything else logs in.
     */
    private String codeType = "1";
    private String loginType = LOGIN_TYPE_PHONE;
    private boolean signedIn;
    /**
     * Screens to open on top of the map once signed in.
     */
    private final List<Intent> next = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        timeCount = new TimeCount(tvGetCode);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> backToMap());
    }

    @OnClick({R.id.tv_getCode, R.id.tv_login, R.id.ll_wechat_login})
    public void onViewClicked(View view) {
        String mobile = edtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(mobile)) {
                    toast(getString(R.string.please_input_phone));
                    return;
                }
                mPresenter.getCode(AppConstant.getUserId(), AppConstant.getSign(), mobile, "1");
                break;
            case R.id.tv_login:
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    toast(getString(R.string.please_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast(getString(R.string.please_input_code));
                    return;
                }
                loginType = LOGIN_TYPE_PHONE;
                if ("0".equals(codeType)) {
                    mPresenter.register(mobile, code, SPUtil.getInstance().getString("lat", ""),
                            SPUtil.getInstance().getString("lng", ""));
                } else {
                    mPresenter.login(mobile, code, LOGIN_TYPE_PHONE);
                }
                break;
            case R.id.ll_wechat_login:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                // sendReq answers false when the WeChat app is not there to ask.
                if (BaseApplication.api == null || !BaseApplication.api.sendReq(req)) {
                    toast(getString(R.string.wechat_not_installed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * WeChat's answer to the sign-in request: its code goes to the server as the access token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxLoginEvent event) {
        loginType = String.valueOf(LOGIN_TYPE_WECHAT);
        mPresenter.otherLogin("", SPUtil.getInstance().getString("lat", ""), SPUtil.getInstance().getString("lng", ""),
                LOGIN_TYPE_WECHAT, event.code, "", "");
    }

    @Override
    public void success(CodeBean codeBean) {
        codeType = codeBean != null && "0".equals(codeBean.type) ? "0" : "1";
        timeCount.start();
    }

    /**
     * Registered: a new user with no referrer is asked for one.
     */
    @Override
    public void success(RegiestBean regiestBean) {
        if (regiestBean.is_invitee == 0) {
            next.add(new Intent(this, PhoneInviteFriendsActivity.class));
        }
        loginsuccess(regiestBean);
    }

    @Override
    public void loginsuccess(RegiestBean regiestBean) {
        AppConstant.saveLogin(regiestBean, loginType);
        signedIn = true;
        mPresenter.getDialog();
    }

    @Override
    public void getDialogSuc(ShowDialog body) {
        if (body == null || body.getIs_activities() != 1) {
            backToMap();
            return;
        }
        LoginTipDialog dialog = new LoginTipDialog(this);
        dialog.setOnClickUrlListener(() -> {
            next.add(new Intent(this, MyWebViewActivity.class).putExtra("type", "7"));
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> backToMap());
        dialog.show();
    }

    /**
     * Once signed in, only the notice request can fail, and the map follows all the same.
     */
    @Override
    public void fail(String fail) {
        if (signedIn) {
            backToMap();
        } else {
            toast(fail);
        }
    }

    /**
     * Started with CLEAR_TASK (signed out by the server) there is no map below this screen, so one
     * is started first.
     */
    private void backToMap() {
        if (isFinishing()) {
            return;
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            next.add(0, new Intent(this, MainActivity.class));
        }
        if (!next.isEmpty()) {
            startActivities(next.toArray(new Intent[0]));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backToMap();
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
        timeCount.cancel();
        super.onDestroy();
    }
}
