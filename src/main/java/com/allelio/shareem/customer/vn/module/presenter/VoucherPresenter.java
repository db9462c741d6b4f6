/*
 * Redeems a voucher code through UserModel and passes the resulting VoucherBean, or the failure
 * message with its numeric code, to the view while it is attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.VoucherContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;

public class VoucherPresenter extends BasePresenter<VoucherContact.View> implements VoucherContact.Presenter {
    /**
     * Created in onCreate, and exchangeVoucherCode depends on it.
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
    public void exchangeVoucherCode(String voucher_code) {
        userModel.exchangeVoucherCode(voucher_code, new DataCallback<VoucherBean>() {
            @Override
            public void onSuccess(VoucherBean voucherBean) {
                if (isAttach()) {
                    mView.success(voucherBean);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    // Unlike most fail calls in these presenters, this one forwards the failure
                    // code too, so the view can react to specific codes rather than only show the
                    // message.
                    mView.fail(msg,code);
                }
            }
        });
    }
}
