/*
 * Submits an identity verification through UserModel, made up of birth date, real name, id,
 * mobile, code and two bitmaps. On success it shows the server's message, and on failure the
 * failure message, provided the view is still attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.SubmitContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;

public class SubmitInfoPresenter extends BasePresenter<SubmitContact.View> implements SubmitContact.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void identityVerify(String birthday, String real_name, Bitmap headBitmap, String id, String mobile, Bitmap idBitmap, String code) {
        // Arguments go through in the order they arrive, and the bitmaps are handed over as
        // objects with no encoding here.
        userModel.identityVerify(birthday,real_name,headBitmap,id,mobile,idBitmap, code, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel noDataModel) {
                if (isAttach()) {
                    // The view receives the message text from the response, not the response
                    // object.
                    mView.success(noDataModel.getMsg());
                }
            }

            // Inside this method, code is the int failure code from the callback, and it shadows
            // the String code parameter of identityVerify.
            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }
}
