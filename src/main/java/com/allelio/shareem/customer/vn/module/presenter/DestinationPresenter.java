/*
 * Looks up parking areas near a position for the destination view through UserModel. It forwards
 * the ParkAreaBean or the error message while a view is attached. The UserModel is created in
 * onCreate, which must come before any lookup.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.DestinationContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;

public class DestinationPresenter extends BasePresenter<DestinationContact.View> implements DestinationContact.Presenter {
    UserModel userModel;
    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    /**
     * Arguments arrive in lng, lat order and go to getNearbyParkingArea in that same order.
     * CarPresenter.getParkingArea takes lat first, so callers must not swap them.
     */
    @Override
    public void getParkingArea(String lng, String lat) {
        userModel.getNearbyParkingArea(lng, lat, new DataCallback<ParkAreaBean>() {
            @Override
            public void onSuccess(ParkAreaBean data) {
                if (isAttach()){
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
}
