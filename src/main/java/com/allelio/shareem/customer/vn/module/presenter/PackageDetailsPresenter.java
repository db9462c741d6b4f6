/*
 * Shows and changes a package card: it fetches the card's details, recharges it with an
 * auto-renewal setting, and toggles auto-renewal. Each action is one UserModel call whose outcome
 * goes to a dedicated view method. The two changing calls show a dialog before the request and
 * hide it after either outcome; the detail fetch shows none. onCreate must run first so userModel
 * is set.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.PackageDetailsContract;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;

public class PackageDetailsPresenter extends BasePresenter<PackageDetailsContract.View> implements PackageDetailsContract.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getPackageDetail(int id) {
        userModel.getPackageDetail(id, new DataCallback<PackageDetail>() {
            @Override
            public void onSuccess(PackageDetail data) {
                if (isAttach()) {
                    mView.getPackageDetailSuc(data);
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
        // Shown directly, without the isAttach check that the callbacks use.
        mView.showDialog();
        userModel.rechargePackageCard(id, card_automatic_renewal, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    // The server message from the NoDataModel is passed on; the result method runs
                    // before the dialog is hidden.
                    mView.rechargePackageCardSuc(data.getMsg());
                    mView.hideDialog();

                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // A failure passes the error code first and then the message, so the view can
                    // branch on specific codes.
                    mView.rechargePackageCardFail(errorCode, msg);
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void changeAutoRrenewal(String card_automatic_renewal) {
        mView.showDialog();
        userModel.changeAutoRrenewal(card_automatic_renewal, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.changeSucAutoStatus(data.getMsg());
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.changeFailAutoStatus(errorCode, msg);
                    mView.hideDialog();
                }
            }
        });
    }
}
