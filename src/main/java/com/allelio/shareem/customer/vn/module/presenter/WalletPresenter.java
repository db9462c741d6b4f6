/*
 * Runs the wallet screen's four server calls through one UserModel: wallet info, deposit return,
 * returnDepositFree (which maps onto the model's authThaw), and a withdrawal application with bank
 * details. Each call answers asynchronously, and results reach the view only while isAttach()
 * holds. Wallet info and deposit return deliver their beans to success, while the other two
 * deliver only the response's message text. onCreate must run first because it creates the model.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.WalletContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CashApplyBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletBean;

public class WalletPresenter extends BasePresenter<WalletContact.View> implements WalletContact.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getWalletInfo() {
        userModel.getWalletInfo(new DataCallback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean walletBean) {
                if (isAttach()) {
                    // The argument's type differs between methods (WalletBean here, CashApplyBean
                    // or String elsewhere), so the view tells outcomes apart by what it receives.
                    mView.success(walletBean);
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

    @Override
    public void returnDeposit() {
        userModel.returnDeposit(new DataCallback<CashApplyBean>() {
            @Override
            public void onSuccess(CashApplyBean cashApplyBean) {
                if (isAttach()) {
                    mView.success(cashApplyBean);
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

    @Override
    public void returnDepositFree() {
        // Despite the method's name, this request goes to userModel.authThaw, not to
        // returnDeposit.
        userModel.authThaw(new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel noDataModel) {
                if (isAttach()) {
                    mView.success(noDataModel.getMsg());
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

    @Override
    public void submitDepositApply(String bank_name, String bank_card, String username) {
        // bank_name, bank_card and username go through unchanged, and the presenter does no
        // validation on them.
        userModel.submitDepositApply(bank_name,bank_card,username, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel noDataModel) {
                if (isAttach()) {
                    mView.success(noDataModel.getMsg());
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
