/*
 * Loads pages of the user's unused coupons or their expired coupons through UserModel and shows
 * them in the coupon view. Both requests report to the same success and fail methods, so the view
 * gets no sign of which list a result belongs to. The view therefore has to track which list it
 * last asked for. onCreate must run first to create the UserModel.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.CouponsContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

public class CouponsPresenter extends BasePresenter<CouponsContact.View> implements CouponsContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void getUnUsedCouponsList(int page) {
        // The page number is sent as text, so page 2 becomes "2"; no lower bound is checked here.
        userModel.getCouponList(page+"", new DataCallback<CouponsBean>() {
            @Override
            public void onSuccess(CouponsBean data) {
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
    public void getHistoryCouponsList(int page) {
        // Same flow as the unused list, but it calls getExpiredList.
        userModel.getExpiredList(page+"", new DataCallback<CouponsBean>() {
            @Override
            public void onSuccess(CouponsBean data) {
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
}
