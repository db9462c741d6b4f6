/*
 * Backs the payment screen: it loads an order's payment info, pages through coupons, pays the
 * order and requests payment data for two payment channels. Each of these is one UserModel call
 * whose result goes back to the view. Five methods report success through one success method with
 * different bean types, so the view must tell them apart by type. Only payMoney passes the error
 * code on failure. onCreate must run first.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.PayInfoContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayInfoBean;
import com.allelio.shareem.customer.vn.module.model.bean.WxPayBean;
import com.allelio.shareem.customer.vn.module.model.bean.ZfbPayBean;

public class PayInfoPresenter extends BasePresenter<PayInfoContact.View> implements PayInfoContact.Presenter {
    /**
     * Null until onCreate runs; shared by every request.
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
    public void getPayInfo(String order_sn) {
        userModel.getPayInfo(order_sn, new DataCallback<PayInfoBean>() {
            @Override
            public void onSuccess(PayInfoBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getUnUsedCouponsList(int page) {
        // The int page becomes a string by concatenation, so 3 is sent as "3" and a negative page
        // as "-1", unchanged.
        userModel.getCouponList("" + page, new DataCallback<CouponsBean>() {
            @Override
            public void onSuccess(CouponsBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void payMoney(String order_sn, String bicycle_sn, String pay_method, String coupon_id, String order_amount, String pay_amount) {
        userModel.payMoney(order_sn, bicycle_sn, pay_method, coupon_id, order_amount, pay_amount, new DataCallback<PayBean>() {
            @Override
            public void onSuccess(PayBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg, errorCode);
                }
            }
        });
    }

    @Override
    public void wxPay(String pdr_sn) {
        userModel.wxPay(pdr_sn, new DataCallback<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void zfbPay(String pdr_sn) {
        userModel.zfbPay(pdr_sn, new DataCallback<ZfbPayBean>() {
            @Override
            public void onSuccess(ZfbPayBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }
}
