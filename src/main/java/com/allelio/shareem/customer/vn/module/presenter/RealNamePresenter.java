/*
 * Submits a real name and identity string through UserModel.identity and reports the outcome to
 * the view. onCreate must run before identity so that the model exists.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.RealNameContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class RealNamePresenter extends BasePresenter<RealNameContact.View> implements RealNameContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void identity(String real_name, String identity) {
        userModel.identity(real_name, identity, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.success(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg, errorCode);
                }
            }
        });
    }
}
