/*
 * Fetches a page of messages and marks a message as read through a UserModel built in onCreate. It
 * reports back to the view only while isAttach() holds.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.MessageContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;

public class MessagePresenter extends BasePresenter<MessageContact.View> implements MessageContact.Presenter {
    /**
     * Must be set by onCreate before either request runs, since neither method checks it for null.
     */
    UserModel userModel;
    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void getMessageList(String is_read, int page) {
        // page is turned into a string by concatenation, so page 3 is sent as "3". is_read is
        // passed as given.
        userModel.getMessageList(is_read, page+"", new DataCallback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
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

    @Override
    public void messageRead(String msgId) {
        userModel.updateMessageRead(msgId, new DataCallback<NoDataModel>() {
            // Marking as read calls nothing on the view on success. Only a failure reaches it,
            // through the same fail used by the list request.
            @Override
            public void onSuccess(NoDataModel data) {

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
