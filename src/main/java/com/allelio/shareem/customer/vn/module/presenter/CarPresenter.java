/*
 * Serves the vehicle screen with three independent UserModel requests: vehicle info by serial
 * number and position, parking areas for a city and position, and a find-bicycle command. Each
 * result goes back to the view only if isAttach() holds when the callback fires. onCreate has to
 * be called first because it creates the UserModel that every request uses. onSaveInstanceState
 * keeps nothing, so no request state survives recreation.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.CarContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;

public class CarPresenter extends BasePresenter<CarContact.View> implements CarContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void getCarInfo(String lat, String lng, String bicycle_sn) {
        // Coordinates are passed as strings in lat, lng order, the reverse of
        // DestinationPresenter.getParkingArea.
        userModel.getCarInfo(lat, lng, bicycle_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if (isAttach()){
                    // success is overloaded on the view: this call passes a CarBean, while
                    // getParkingArea passes a ParkAreaBean.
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
    public void getParkingArea(String city_name, String lat, String lng) {
        userModel.parkingArea(city_name, lat, lng, new DataCallback<ParkAreaBean>() {
            @Override
            public void onSuccess(ParkAreaBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Parking area failures are not reported to the view
            }
        });
    }

    @Override
    public void findBicycle(String bicycle_sn) {
        // The dialog is shown right away and hidden on success and failure alike. The outcome
        // itself is not passed on, so the view only learns that the request ended.
        mView.showDialog();
        userModel.findBicycle(bicycle_sn, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    mView.hideDialog();
                }
            }
        });
    }
}
