/*
 * Loads one page of point detail records: getPointDetail sends the page number to the model's
 * get_credit call and passes the PointDetailBean or error message to the view. onCreate must run
 * first so userModel is set.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.PointDetailContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.PointDetailBean;

public class PointDetailPresenter extends BasePresenter<PointDetailContact.View> implements PointDetailContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getPointDetail(int page) {
        userModel.get_credit("" + page, new DataCallback<PointDetailBean>() {
            @Override
            public void onSuccess(PointDetailBean data) {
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
}
