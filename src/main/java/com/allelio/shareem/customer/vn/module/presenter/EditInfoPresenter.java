/*
 * Sends a new nickname to the server through UserModel and reports the outcome to the edit-info
 * view. onCreate creates the UserModel and must run before editName. The callback forwards only
 * while a view is attached, passing the response message on success and the error message on
 * failure.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.EditInfoContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class EditInfoPresenter extends BasePresenter<EditInfoContact.View> implements EditInfoContact.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void editName(String nickname) {
        // Nothing here checks the nickname for empty or null; it is sent as given.
        userModel.editName(nickname, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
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
