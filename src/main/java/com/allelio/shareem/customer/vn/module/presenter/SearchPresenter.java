/*
 * Looks up park points matching a region name through UserModel. It hands the resulting list, or
 * the failure message, to the view once the asynchronous call returns, and only while isAttach()
 * holds.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.SearchContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AddressBean;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContact.View> implements SearchContact.Presenter {

    /**
     * Assigned in onCreate, which has to run before searchParkArea.
     */
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void searchParkArea(String region_name) {
        // The failure code is dropped, and only the message reaches the view.
        userModel.searchParkPoint(region_name, new DataCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addressBeans) {
                if (isAttach()) {
                    mView.success(addressBeans);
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
