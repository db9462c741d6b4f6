/*
 * Drives the top-up screen through one UserModel: it loads the recharge options, submits a charge
 * for a chosen amount and pay type, and forwards a MoMo payment check. Results arrive
 * asynchronously through DataCallback and reach the view only while isAttach() holds, so a view
 * that has gone away is not touched. onCreate must run before any request, because it creates the
 * model.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.RechargeContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;

import java.util.List;

public class RechargePresenter extends BasePresenter<RechargeContact.View> implements RechargeContact.Presenter {
    /**
     * Null until onCreate runs, and every request method dereferences it.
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
    public void recharge(String amount, int pay_type) {
        // Shown before the request starts so the user sees progress; each callback hides it after
        // reporting the outcome.
        mView.showDialog();
        userModel.charging(amount, pay_type, new DataCallback<DepositBean>() {
            @Override
            public void onSuccess(DepositBean data) {
                if (isAttach()) {
                    mView.success(data);
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                    mView.hideDialog();
                }
            }
        });
    }
    @Override
    public void getRechargeList() {
        // Unlike recharge, this shows no dialog, and success and failure go straight to the view.
        userModel.chargeValues(new DataCallback<List<RechargeBean>>() {
            @Override
            public void onSuccess(List<RechargeBean> data) {
                if (isAttach()) {
                    mView.success(data);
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
    public void momoPayCheck(String order_id, double amount, String appData, String mobile) {
        // No callback is passed, so nothing from this check reaches the view through the
        // presenter.
        userModel.momoPayCheck(order_id, amount, appData, mobile);
    }

}
