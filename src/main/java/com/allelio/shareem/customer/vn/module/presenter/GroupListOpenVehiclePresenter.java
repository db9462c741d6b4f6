/*
 * Fetches the about information for the group-list open-vehicle screen and passes the AboutBean or
 * the failure message to its view. The UserModel that makes the request is created in onCreate,
 * which must be called first. Results that reach the callback after the view detaches are dropped
 * by the isAttach() checks.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.GroupListOpenVehicleContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AboutBean;

public class GroupListOpenVehiclePresenter extends BasePresenter<GroupListOpenVehicleContact.View> implements GroupListOpenVehicleContact.Presenter {
    UserModel userModel;
    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void getAbout() {
        // No dialog is shown, so the view gets no loading indication from this presenter.
        userModel.getAbout(new DataCallback<AboutBean>() {
            @Override
            public void onSuccess(AboutBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }
}
