/*
 * Loads one page of the user's orders. getOrderList asks a UserModel created in onCreate, then
 * reports the result or the error message to the view if isAttach() still holds.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.MyOrderContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.MyOrderBean;

public class MyOrderPresenter extends BasePresenter<MyOrderContact.View> implements MyOrderContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void getOrderList(int page) {
        // The page is converted by concatenation, so page 2 is sent as "2". On failure errorCode
        // is not forwarded.
        userModel.getOrderList(page+"", new DataCallback<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }
}
