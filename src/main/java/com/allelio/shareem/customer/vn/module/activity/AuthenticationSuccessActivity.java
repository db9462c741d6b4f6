/*
 * Shows the screen for a successful identity check, and the only thing it does is close itself:
 * the title bar's back arrow and the OK button both call finish. It gives the base class its
 * layout, has no presenter, and leaves initData and the dialog hooks empty.
 */
package com.allelio.shareem.customer.vn.module.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class AuthenticationSuccessActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_success;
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


    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
