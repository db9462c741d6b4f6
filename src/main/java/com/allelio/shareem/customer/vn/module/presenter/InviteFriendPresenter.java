/*
 * Sends a friend's mobile number as a recommendation through UserModel.signRecommend and reports
 * the outcome to the invite view. The UserModel is created in onCreate, before any invite. The
 * callback forwards the server message on success or the error message on failure, and only while
 * a view is attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.InviteFriendContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class InviteFriendPresenter extends BasePresenter<InviteFriendContact.View> implements InviteFriendContact.Presenter {
    UserModel userModel;
    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void invite(String mobile) {
        // The mobile number is forwarded as given, with no format check here.
        userModel.signRecommend(mobile, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()){
                    mView.success(data.getMsg());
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
