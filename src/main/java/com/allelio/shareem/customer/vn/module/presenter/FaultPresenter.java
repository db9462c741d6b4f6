/*
 * Loads the list of fault types and submits fault reports for a vehicle, passing results to the
 * fault view. getFaultTypeList feeds the view the available types. reportFault sends the position,
 * serial number, chosen type, description and image through UserModel.addFault. Both use the
 * UserModel made in onCreate, and both callbacks act only while a view is attached.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.FaultContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;

import java.util.List;

public class FaultPresenter extends BasePresenter<FaultContact.View> implements FaultContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

    }

    @Override
    public void getFaultTypeList() {
        userModel.getFaultTypeList(new DataCallback<List<FaultTypeBean>>() {
            @Override
            public void onSuccess(List<FaultTypeBean> data) {
                if (isAttach()){
                    // success is overloaded: here it receives the list, while reportFault passes a
                    // message string.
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
    public void reportFault(String lng, String lat, String bicycle_sn, String fault_type, String fault_content, String fault_image) {
        // The progress dialog is raised before the request. Each outcome hides it before showing
        // the result, so the dialog is gone by the time success or fail runs.
        mView.showDialog();
        // Longitude comes before latitude here, matching this method's own parameter order.
        userModel.addFault(lng, lat, bicycle_sn, fault_type, fault_content, fault_image, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.success(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }
}
