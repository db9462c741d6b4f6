/*
 * Drives sign-in for the login view in five steps: requesting a verification code, registering
 * with mobile and code, logging in by code, logging in through a third-party account, and fetching
 * a dialog to show on the login screen. Every method goes through the UserModel made in onCreate,
 * so onCreate must run first. getCode, login and otherLogin show a progress dialog before the
 * request and hide it on either outcome while attached. register and getDialog show no dialog. All
 * callbacks touch the view only while isAttach() holds.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.LoginContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ShowDialog;

public class LoginPresenter extends BasePresenter<LoginContact.View> implements LoginContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void getCode(String user_id, String sign, String mobile, String type) {
        mView.showDialog();
        // user_id and sign are passed through untouched; this presenter neither computes nor
        // checks them.
        userModel.getCode(user_id, sign, mobile, type, new DataCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void register(String mobile, String code, String lat, String lng) {
        userModel.register(mobile, code, lat, lng, new DataCallback<RegiestBean>() {
            @Override
            public void onSuccess(RegiestBean data) {
                if (isAttach()){
                    // register reports through the general success method with a RegiestBean.
                    // login and otherLogin use loginsuccess instead.
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void login(String mobile, String code, String login_type) {
        mView.showDialog();
        userModel.login(mobile, code, login_type, new DataCallback<RegiestBean>() {
            @Override
            public void onSuccess(RegiestBean data) {
                if (isAttach()){
                    // Here the view is told of the login before the dialog is hidden, the reverse
                    // of otherLogin. A view that opens a new screen in loginsuccess will still
                    // receive hideDialog afterwards.
                    mView.loginsuccess(data);
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void otherLogin(String avatar, String lat, String lng, int login_type, String access_token, String nick_name, String third_user_id) {
        mView.showDialog();
        // login_type is an int here, while login takes it as a string.
        userModel.otherLogin(avatar, lat, lng, login_type, access_token, nick_name, third_user_id, new DataCallback<RegiestBean>() {
            @Override
            public void onSuccess(RegiestBean data) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.loginsuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getDialog() {
        userModel.getDialogOnLogin(new DataCallback<ShowDialog>() {
            @Override
            public void onSuccess(ShowDialog data) {
                if (isAttach()){
                    mView.getDialogSuc(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    // A failure to fetch the dialog reaches the same fail method as login errors,
                    // so the view shows it the same way.
                    mView.fail(msg);
                }
            }
        });
    }
}
