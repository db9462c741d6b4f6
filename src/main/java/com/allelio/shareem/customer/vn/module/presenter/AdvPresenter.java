/*
 * Presenter that submits a complaint about an order, with text, an image reference and the current
 * coordinates, through UserModel. The view receives either the server's message or the failure
 * message, and only while it is still attached. onCreate must run first to create the model.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.AdvContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class AdvPresenter extends BasePresenter<AdvContact.View> implements AdvContact.Presenter{

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void complaint(String order_sn, String content, String image, String lat, String lng) {
        userModel.complaint(order_sn, content, image, lat, lng, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if(isAttach()){
                    // Only the message text of the response is passed on; the NoDataModel itself
                    // is not handed to the view.
                    mView.success(data.getMsg());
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
