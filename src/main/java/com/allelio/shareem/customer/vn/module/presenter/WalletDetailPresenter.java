/*
 * Loads one page of wallet history through UserModel and gives the page, or the failure message,
 * to the view while it is attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.WalletDetailContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.WalletDetailBean;

public class WalletDetailPresenter extends BasePresenter<WalletDetailContact.View> implements WalletDetailContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getWalletDetail(int page) {
        // The page number is sent as text built by string concatenation, so page 2 becomes "2". No
        // bounds check happens here, so a zero or negative page passes through as is.
        userModel.getWalletDetail(page + "", new DataCallback<WalletDetailBean>() {
            @Override
            public void onSuccess(WalletDetailBean walletDetailBean) {
                if (isAttach()) {
                    mView.success(walletDetailBean);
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
