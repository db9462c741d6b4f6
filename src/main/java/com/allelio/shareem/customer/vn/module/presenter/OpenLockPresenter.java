/*
 * Drives vehicle unlocking and related queries by forwarding each view request to one UserModel
 * call and routing its callback to a matching view method. Unlocking can use the single openLock
 * call or three stages (preAddOrder, callCenterControl, effectOrder). Each stage reports through
 * its own firstStep, secondStep or threeStep pair, so the view can tell which stage finished. The
 * key fetch and the Bluetooth record log elapsed seconds. Callbacks reach the view only while
 * isAttach() is true, and onCreate must run first.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.OpenLockContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.GroupListOpenVehicle;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.TbtKeyBean;
import com.orhanobut.logger.Logger;

public class OpenLockPresenter extends BasePresenter<OpenLockContact.View> implements OpenLockContact.Presenter {
    /**
     * Created in onCreate and shared by every request method; before that it is null, so any
     * earlier request throws NullPointerException.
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
    public void openLock(String bicycle_sn, String lng, String lat) {
        userModel.openLock(bicycle_sn, lng, lat, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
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
    public void checkOrderOpenResult(String order_sn, String bicycle_sn) {
        userModel.checkOrderOpenResult(order_sn, bicycle_sn, new DataCallback<CheckLockBean>() {
            @Override
            public void onSuccess(CheckLockBean data) {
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
    public void openLockFirst(String bicycle_sn, String lng, String lat, int flag, int type) {
        userModel.preAddOrder(bicycle_sn, lng, lat, flag,type, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if (isAttach()) {
                    mView.firstStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.firstStepFail(msg, errorCode);
                }
            }
        });
    }

    @Override
    public void openLockSecond(String bicycle_sn, String order_sn) {
        userModel.callCenterControl(bicycle_sn, order_sn, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if (isAttach()) {
                    mView.secondStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.secondStepFail(msg);
                }
            }
        });
    }

    @Override
    public void openLockThree(String bicycle_sn, String order_sn, String lng, String lat, String is_effect, String open_lock_type, String open_lock_bluetooth_signal) {
        userModel.effectOrder(bicycle_sn,order_sn,lng,lat,is_effect,open_lock_type,open_lock_bluetooth_signal, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if (isAttach()) {
                    mView.threeStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.threeStepFail(msg);
                }
            }
        });
    }

    @Override
    public void openLockByBlueToothReturn(String bicycle_sn, String lng, String lat) {
        userModel.openLockByBlueToothReturn(bicycle_sn, lng, lat, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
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
    public void getBelKey(String machineNO) {
        // Captured before the request so the success callback can measure the round-trip time; the
        // anonymous class reads it as an effectively final local.
        long startTime=System.currentTimeMillis();
        userModel.getBelKey(machineNO, new DataCallback<TbtKeyBean>() {
            @Override
            public void onSuccess(TbtKeyBean data) {
                if (isAttach()) {
                    // Timing is computed and logged only while attached, so a detached result
                    // skips both the log and the delivery.
                    long endTime=System.currentTimeMillis();
                    // The cast applies to the millisecond difference before the integer division,
                    // so 2500 ms logs as 2, and anything under 1000 ms logs as 0.
                    int durationTime=(int)(endTime-startTime)/1000;
                    Logger.t("time").e("獲取key" +durationTime+"秒");
                    mView.getKeySuccess(data);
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
    public void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time, String response_time, String result) {
        // Both timestamps must be numeric strings; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException before any request is sent.
        long sendTime=Long.parseLong(send_time);
        long responseTime=Long.parseLong(response_time);
        // Elapsed seconds, truncated: a send time of 1000 and a response time of 4700 give 3700
        // ms, logged as 3.
        int durationTime=(int)(responseTime-sendTime)/1000;
        Logger.t("time").e(durationTime+"秒");
        // The original strings are sent, not the parsed values. Both outcomes only hide the
        // dialog, so the view never learns whether the record succeeded.
        userModel.recordBluetoothInfo(bicycle_sn, lock_sn, operation_type, send_time, response_time, result, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()) {
                    mView.hideDialog();
                }
            }
            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void getUserUsingEbike() {
        userModel.getUserUsingEbike(new DataCallback<GroupListOpenVehicle>() {
            @Override
            public void onSuccess(GroupListOpenVehicle data) {
                if (isAttach()) {
                    mView.usingSuccess(data);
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
    public void getUsingBicycleInfo(String bicycle_sn,String order_sn) {
        userModel.getUsingBicycleInfo(bicycle_sn,order_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if (isAttach()) {
                    mView.usingSuccess(data);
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
