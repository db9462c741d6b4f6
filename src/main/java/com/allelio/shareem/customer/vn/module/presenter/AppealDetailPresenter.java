/*
 * Presenter that fetches one appeal's details by id through UserModel and passes the bean or the
 * error text to the view. The model is created in onCreate, so that call must come first, and
 * results arriving after the view detaches are dropped.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.AppealDetailContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AppealDetailBean;

public class AppealDetailPresenter extends BasePresenter<AppealDetailContact.View> implements AppealDetailContact.Presenter{

    UserModel userModel;

    @Override
    public void onCreate() {
        // Each presenter instance owns its own UserModel, created once here.
        userModel =  new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getAppealDetail(String appeal_id) {
        userModel.getAppealDetail(appeal_id, new DataCallback<AppealDetailBean>() {
            @Override
            public void onSuccess(AppealDetailBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }
}
