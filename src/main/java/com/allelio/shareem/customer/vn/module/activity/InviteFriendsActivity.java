/*
 * Shares an invitation through QQ, Weibo or WeChat, each via ShareUtils. A click records the
 * chosen channel in type. onActivityResult uses that value to pass the returned intent to the
 * matching SDK: the Weibo share handler for 1 and Tencent's result helper for 2; for 3 the result
 * is not used. Weibo share outcomes come back as toasts through the WbShareCallback methods, while
 * the Weibo authorization callbacks are left empty.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.listener.BaseUIListener;
import com.allelio.shareem.customer.vn.utils.ShareUtils;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

public class InviteFriendsActivity extends BaseActivity implements WbShareCallback, WbAuthListener {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    private ShareUtils shareUtils;
    /**
     * Last channel tapped: 1 is Weibo, 2 is QQ and 3 is WeChat. It stays 0 until a tap, and in
     * that case onActivityResult passes nothing on.
     */
    private int type;
    /**
     * Drives Weibo authorization, with this activity as the auth listener.
     */
    private SsoHandler mSsoHandler;
    private WbShareHandler shareHandler;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen only calls ShareUtils and the share SDKs.
        return null;
    }

    @Override
    protected void initData() {
        shareUtils = new ShareUtils();
        mSsoHandler = new SsoHandler(this);
        shareHandler = new WbShareHandler(this);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the screen; there is no share state to clear.
                InviteFriendsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @OnClick({R.id.tv_qq,  R.id.tv_weibo, R.id.tv_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qq:
                // Set before the share starts, so the result that later reaches onActivityResult
                // is handed to Tencent.
                type = 2;
                shareUtils.qqShare(this);
                break;
            case R.id.tv_weibo:
                type = 1;
                // Authorization is started and the share is sent right away in the same click,
                // without waiting for onSuccess.
                mSsoHandler.authorize(InviteFriendsActivity.this);
                if (shareUtils != null) {
                    shareUtils.weiboShare(shareHandler,this);
                }
                break;
            case R.id.tv_weixin:
                type = 3;
                // Uses the fixed link, title and description held as static fields on ShareUtils.
                shareUtils.shareUrl(0,InviteFriendsActivity.this, ShareUtils.url,ShareUtils.title,ShareUtils.desc,null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (type == 1) {
            // Lets the Weibo share handler read the result and call back onWbShareSuccess,
            // onWbShareCancel or onWbShareFail on this activity.
            shareHandler.doResultIntent(data, this);
        } else if (type == 2) {
            // A BaseUIListener bound to this activity receives the QQ share outcome.
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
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

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

    }
}
