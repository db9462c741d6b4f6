/*
 * Loads one message's detail: getMessageDetail passes the id to a UserModel created in onCreate.
 * It then hands the result or the error message to the view, checking isAttach() first in both
 * branches.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.MessageDetailContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.MessageDetailBean;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContact.View> implements MessageDetailContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void getMessageDetail(String fault_id) {
        // fault_id is passed through unchanged. On failure only the message is forwarded;
        // errorCode is dropped.
        userModel.getMessageDetail(fault_id, new DataCallback<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean data) {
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
