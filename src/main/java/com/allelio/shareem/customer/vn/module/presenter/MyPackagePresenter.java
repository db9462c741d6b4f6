/*
 * Loads the package cards for a region and recharges a chosen card through a UserModel created in
 * onCreate. Each result goes to the view's dedicated success or failure method while isAttach()
 * holds. Recharging also wraps its request in the view's loading dialog.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.MyPackageContract;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

public class MyPackagePresenter extends BasePresenter<MyPackageContract.View> implements MyPackageContract.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void getPackageCard(String region_id) {
        userModel.getPackageCard(region_id, new DataCallback<BuyPackage>() {
            @Override
            public void onSuccess(BuyPackage data) {
                if (isAttach()) {
                    mView.getPackageCardSuc(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.getPackageCardFail(msg);
                }
            }
        });
    }

    @Override
    public void rechargePackageCard(int id, int card_automatic_renewal) {
        // showDialog runs before the request and without the isAttach() check the callbacks use.
        // Each callback hides the dialog after reporting, but only if the view is still attached.
        mView.showDialog();
        userModel.rechargePackageCard(id, card_automatic_renewal, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.rechargePackageCardSuc(data.getMsg());
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // The error code is passed ahead of the message, the reverse of the argument
                    // order in MainPresenter's bookFail.
                    mView.rechargePackageCardFail(errorCode, msg);
                    mView.hideDialog();
                }
            }
        });
    }
}
