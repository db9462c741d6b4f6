/*
 * Lets the user enter a phone number to invite a friend. Submit passes the trimmed number to
 * InviteFriendPresenter.invite. The presenter reports back through success, which closes the
 * screen with a message, or fail, which only shows the message. Skip and the back arrow close the
 * screen without a request.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.InviteFriendContact;
import com.allelio.shareem.customer.vn.module.presenter.InviteFriendPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class PhoneInviteFriendsActivity extends BaseActivity<InviteFriendPresenter> implements InviteFriendContact.View {
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.skip)
    TextView skip;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_invite_friends;
    }

    @Override
    protected InviteFriendPresenter initPresenter() {
        return new InviteFriendPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    @Override
    public void success(String msg) {
        // A successful invite closes the screen and reports the server message.
        finish();
        toast(msg);
    }

    @Override
    public void fail(String msg) {
        // On failure the screen stays open so the number can be corrected and sent again.
        toast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the skip and submit click handler to this activity.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.skip, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip:
                finish();
                break;
            case R.id.tv_submit:
                // Leading and trailing spaces are removed; an empty field is still passed on as an
                // empty string.
                String phone = edtPhone.getText().toString().trim();
                mPresenter.invite(phone);
                break;
        }
    }
}
