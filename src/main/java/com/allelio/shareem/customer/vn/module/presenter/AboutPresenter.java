/*
 * Presenter that loads the about-page data through UserModel and hands either the bean or the
 * error message to its view. onCreate must run before getAbout, because the model is created
 * there, and both callbacks reach the view only while isAttach() reports it attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.AboutContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AboutBean;

public class AboutPresenter extends BasePresenter<AboutContact.View> implements AboutContact.Presenter {

    /**
     * Set in onCreate; it stays null until then, so calling getAbout earlier would fail on the
     * model call.
     */
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getAbout() {
        userModel.getAbout(new DataCallback<AboutBean>() {
            @Override
            public void onSuccess(AboutBean data) {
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
