/*
 * Fetches a package's details by id through UserModel and hands the outcome to the capture view.
 * onCreate builds the UserModel, so it must run before getPackageDetail. The asynchronous callback
 * reports to the view only while isAttach() says a view is attached, so a result that arrives
 * after detachment is dropped.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.CaptureContract;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;

public class CapturePresenter extends BasePresenter<CaptureContract.View> implements CaptureContract.Presenter {

    /**
     * Created in onCreate and kept for the presenter's lifetime; it is null until then.
     */
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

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
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    // Failures go to getPackageCardFail with only the message; the numeric code is
                    // discarded.
                    mView.getPackageCardFail(msg);
                }
            }
        });
    }
}
