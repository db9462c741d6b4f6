/*
 * Submits a complaint for an order, with text, an image string and the position, and reports the
 * outcome to the complaint view. The UserModel created in onCreate makes the request. Its callback
 * forwards only while a view is attached, passing the server message on success and the error
 * message on failure.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.ComplaintContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class ComplaintPresenter extends BasePresenter<ComplaintContact.View> implements ComplaintContact.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void complaint(String order_sn, String content, String image, String lat, String lng) {
        userModel.complaint(order_sn, content, image, lat, lng, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    // The view receives the message text taken from the NoDataModel response
                    // rather than the response object itself.
                    mView.success(data.getMsg());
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
}
