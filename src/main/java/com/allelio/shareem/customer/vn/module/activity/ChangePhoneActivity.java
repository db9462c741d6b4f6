/*
 * Changes the user's phone number in two steps through PhonePresenter: request a verification code
 * for the typed number, then submit the number and code. One text watcher on both fields enables
 * the get-code button only when a number is present and no countdown runs. It enables the change
 * button only when both fields are filled. A successful code request calls back success(CodeBean),
 * which starts a 60-second countdown on the get-code button. A successful update calls back
 * success(String), which shows the message and closes the screen.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.PhoneContact;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.presenter.PhonePresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends BaseActivity<PhonePresenter> implements PhoneContact.View {



    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.tv_getCode)
    TextView tvGetCode;

    /**
     * Subscription of the running countdown, disposed in onDestroy so ticks stop touching views
     * once the screen is gone.
     */
    private Disposable mdDisposable;
    /**
     * Countdown length in seconds, which is also the number of ticks emitted.
     */
    final int count = 60; // 倒计时60s
    /**
     * True while the countdown runs; keeps the text watcher from re-enabling the get-code button
     * mid-countdown.
     */
    private boolean counting;
    private String phone;
    private SPUtil spUtil;


    @BindView(R.id.edt_verificationCode)
    EditText edtVerificationCode;
    @BindView(R.id.tv_change)
    TextView tvChange;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected PhonePresenter initPresenter() {
        return new PhonePresenter();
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
        edtPhone.addTextChangedListener(new MyTextWatcher());
        edtVerificationCode.addTextChangedListener(new MyTextWatcher());
    }


    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @OnClick({R.id.tv_getCode, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                phone = edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.please_input_phone));
                    return;
                }
                // The code request sends the stored user_id and sign, which are empty strings when
                // not saved, plus the fixed argument "2".
                String user_id = SPUtil.getInstance().getString("user_id", "");
                String sign = SPUtil.getInstance().getString("sign", "");
                mPresenter.getCode(user_id, sign, phone, "2");
                break;
            case R.id.tv_change:
                phone = edtPhone.getText().toString().trim();
                String code = edtVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.please_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast(getString(R.string.please_input_code));
                    return;
                }
                // The update sends the new number and code together with the stored realName and
                // id.
                String realName = SPUtil.getInstance().getString("realName");
                String id = SPUtil.getInstance().getString("id");
                mPresenter.updatePhone(phone, code, realName,id);
                break;
                default:
                    break;
        }
    }

    @Override
    public void success(CodeBean data) {
        // The button is disabled inside countDown, and counting then stops the watcher from
        // re-enabling it while the user edits.
        countDown();
        counting=true;
    }

    @Override
    public void success(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    /**
     * 倒计时
     */
    public void countDown() {
        tvGetCode.setEnabled(false);
        // intervalRange(0, 60, 0, 1 s) emits 0 through 59, one per second, starting at once. The
        // label therefore reads send(60) for tick 0 down to send(1) for tick 59. After the last
        // tick, completion re-enables the button, restores the plain label and clears counting.
        // observeOn moves these view updates to the main thread.
        mdDisposable = Flowable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvGetCode.setText(getString(R.string.send) + "(" + (count - aLong) + ")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getString(R.string.send));
                        counting=false;
                    }
                }).subscribe();

    }

    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // Both fields are read fresh instead of using s, because the same watcher class is
            // attached to both edit texts.
            String phone = edtPhone.getText().toString().trim();
            String code = edtVerificationCode.getText().toString().trim();
            if(!counting){
                if (TextUtils.isEmpty(phone)) {
                    tvGetCode.setEnabled(false);
                } else{
                    tvGetCode.setEnabled(true);
                }
            }

            // The change button needs both values. Clearing either field disables it again, even
            // during a countdown.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
                tvChange.setEnabled(false);
            } else {
                tvChange.setEnabled(true);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
