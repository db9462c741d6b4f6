/*
 * Starts a deposit payment and hands the resulting DepositBean or error message to the deposit
 * view. It also triggers a momo payment check. The UserModel built in onCreate carries both calls,
 * and deposit results reach the view only while it is attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.DepositContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;

public class DepositPresenter extends BasePresenter<DepositContact.View> implements DepositContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void deposit(String deposit, int pay_type) {
        // The amount travels as a string alongside an integer pay_type and is forwarded unchanged.
        userModel.deposit(deposit, pay_type, new DataCallback<DepositBean>() {
            @Override
            public void onSuccess(DepositBean data) {
                if (isAttach()){
                    mView.success(data);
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

    @Override
    public void momoPayCheck(String order_id, double amount, String appData, String mobile) {
        // No callback is passed, so this presenter never reports the check's outcome to the view.
        userModel.momoPayCheck(order_id, amount, appData, mobile);
    }
}
