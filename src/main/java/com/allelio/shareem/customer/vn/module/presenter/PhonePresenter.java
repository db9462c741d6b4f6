/*
 * Changes the account's phone number: getCode requests a code for a mobile number, and updatePhone
 * submits the new number with the code, real name and identity. Both go through one UserModel
 * created in onCreate, which must run before either call. Each result reaches the view only while
 * isAttach() is true.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.PhoneContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;

public class PhonePresenter extends BasePresenter<PhoneContact.View> implements PhoneContact.Presenter {
    /**
     * Null until onCreate runs.
     */
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getCode(String user_id, String sign, String mobile, String type) {
        userModel.getCode(user_id, sign, mobile, type, new DataCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });

    }

    @Override
    public void updatePhone(String mobile, String code, String real_name, String identity) {
        // On success, only the NoDataModel's message text reaches the view through success, rather
        // than a bean; a failure passes only the message.
        userModel.updatePhone(mobile, code, real_name, identity, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.success(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }
}
