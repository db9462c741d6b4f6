/*
 * Presenter for the bicycle booking and riding screen: each request method forwards the view's
 * input to one UserModel call and routes the result to a view callback chosen for that operation.
 * The single UserModel is built in onCreate, so every request method needs onCreate to have run
 * first. Callbacks touch the view only while isAttach() is true, so a result that arrives after
 * detach is dropped along with any hideDialog it would have made. Failure routing differs between
 * methods: most send the message to fail, some use dedicated callbacks or keep the error code, and
 * a few discard it. The three closeLock methods each report to their own step callbacks, and none
 * of them starts the next step itself.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.BookInfoContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarLocationBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarUseFeeBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.MoveBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrdersBatchReturnLock;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.orhanobut.logger.Logger;

public class BookInfoPresenter extends BasePresenter<BookInfoContact.View> implements BookInfoContact.Presenter{

    /**
     * Shared by every request below and created only in onCreate.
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
    public void getBookInfo(String bicycle_sn) {
        userModel.bookCarInfo(bicycle_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    // A booking-info failure goes to its own callback instead of the general fail,
                    // so the view can handle it separately.
                    mView.getBookInfofail(msg);
                }
            }
        });
    }

    @Override
    public void getUsingBicycleInfo(String bicycle_sn, String order_sn) {
        userModel.getUsingBicycleInfo(bicycle_sn, order_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if(isAttach()){
                    mView.usingSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    // Only error code 100 is passed on together with its code; any other code
                    // reaches the general fail with the message alone. For example, errorCode 100
                    // gives failErrCode(msg, 100), while errorCode 5 gives fail(msg).
                    if(errorCode!=100){
                        mView.fail(msg);
                    }else {
                        mView.failErrCode(msg,errorCode);
                    }
                }
            }
        });
    }

    @Override
    public void checkOrderReturnResult(String order_sn) {
        userModel.checkOrderReturnResult(order_sn, new DataCallback<CheckLockBean>() {
            @Override
            public void onSuccess(CheckLockBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void cancelBook(String bicycle_sn) {
        userModel.cancelBook(bicycle_sn, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if(isAttach()){
                    // Only the server message is forwarded on a successful cancellation.
                    mView.cancleSuccess(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void temporaryParking(String bicycle_sn, String order_sn) {
        userModel.temporaryParking(bicycle_sn, order_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if(isAttach()){
                    // Temporary parking and continueUse both return a CarBean but report to
                    // separate view callbacks, so the view can tell the two transitions apart.
                    mView.temporarySuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void continueUse(String bicycle_sn, String order_sn) {
        userModel.goOnToUseBicycle(bicycle_sn, order_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if(isAttach()){
                    mView.continueSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void isParkingArea(String bicycle_sn, String lng, String lat) {
        // The dialog is shown before the check, and each branch below hides it while the view is
        // attached.
        mView.showDialog();
        userModel.isParkingArea(bicycle_sn, lng, lat, new DataCallback<MoveBean>() {
            @Override
            public void onSuccess(MoveBean data) {
                if(isAttach()){
                    // On success the result is delivered before the dialog is hidden.
                    mView.isParkArea(data);
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getParkingArea(String city_name, String lat, String lng) {
        // The city name is sent along with the coordinates, so the parking areas returned depend
        // on all three values.
        userModel.parkingArea(city_name, lat, lng, new DataCallback<ParkAreaBean>() {
            @Override
            public void onSuccess(ParkAreaBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getPowerLocationInfo(String lock_sn) {
        userModel.getDeviceLocation(lock_sn, new DataCallback<CarLocationBean>() {
            @Override
            public void onSuccess(CarLocationBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // Failures of the device-location lookup are discarded, so the view gets no
                // callback when it fails.
                if(isAttach()){

                }
            }
        });
    }

    @Override
    public void caculateFee(String start_time, String lock_sn, String region_id) {
        userModel.caculateFree(start_time, lock_sn, region_id, new DataCallback<CarUseFeeBean>() {
            @Override
            public void onSuccess(CarUseFeeBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // Fee-calculation failures are likewise discarded; only a successful CarUseFeeBean
                // reaches the view.
                if(isAttach()){

                }
            }
        });

    }

    @Override
    public void findBicycle(String bicycle_sn) {
        // This method hides the dialog in both branches but never shows one itself.
        userModel.findBicycle(bicycle_sn, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if(isAttach()){
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void returnBicycleByBlueTooth(String bicycle_sn, String order_sn, String lng, String lat, String needMove) {
        userModel.returnBicycleByBlueTooth(bicycle_sn, order_sn, lng, lat, needMove, new DataCallback<MoveBean>() {
            @Override
            public void onSuccess(MoveBean data) {
                // The MoveBean from a Bluetooth return is not used and no success callback fires;
                // only a failure reaches the view.
                if(isAttach()){

                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void closeLockFirst(String bicycle_sn, String order_sn, String lng, String lat) {
        // First lock-closing step: sends the bicycle, order and position, and reports to
        // firstStepSuccess or firstStepFail.
        userModel.preReturnBicycle(bicycle_sn, order_sn, lng, lat, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if(isAttach()){
                    mView.firstStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    // Unlike the later steps, the first-step failure also passes the error code to
                    // the view.
                    mView.firstStepFail(msg,errorCode);
                }
            }
        });
    }

    @Override
    public void closeLockSecond(String bicycle_sn, String order_sn) {
        // Second step: sends only the bicycle and order numbers, with no position, and reports to
        // the second-step callbacks.
        userModel.callReturnCenterControl(bicycle_sn, order_sn, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if(isAttach()){
                    mView.secondStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.secondStepFail(msg);
                }
            }
        });
    }

    @Override
    public void closeLockThree(String bicycle_sn, String order_sn, String lng, String lat, String is_effect, String close_lock_type, String close_lock_bluetooth_signal) {
        // Third step: finishes the return with position, effect flag, close type and Bluetooth
        // signal, and yields a ReturnBean for threeStepSuccess.
        userModel.effectReturnOrder(bicycle_sn, order_sn, lng, lat, is_effect, close_lock_type, close_lock_bluetooth_signal, new DataCallback<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean data) {
                if(isAttach()){
                    mView.threeStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.threeStepFail(msg);
                }
            }
        });
    }

    @Override
    public void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time, String response_time, String result) {
        // Both timestamps must be numeric strings; a non-numeric value makes parseLong throw
        // before any request is sent.
        long sendTime = Long.parseLong(send_time);
        long responseTime = Long.parseLong(response_time);
        // The cast applies to the difference before the integer division, so the fraction is
        // truncated: send 1000000 and response 1003500 give 3500 / 1000 = 3. The value is only
        // logged, and the raw strings are what get recorded.
        int durationTime = (int) (responseTime - sendTime) / 1000;
        Logger.t("time").e(durationTime + "秒");
        userModel.recordBluetoothInfo(bicycle_sn, lock_sn, operation_type, send_time, response_time, result, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if(isAttach()){
                    // The dialog is hidden whether recording succeeds or fails; this method does
                    // not show it.
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void ordersBatchReturnLock(String group_order_sn) {
        // A single group order number asks for the return of all orders in the batch, and the
        // result goes to its own success callback.
        userModel.ordersBatchReturnLock(group_order_sn, new DataCallback<OrdersBatchReturnLock>() {
            @Override
            public void onSuccess(OrdersBatchReturnLock data) {
                if(isAttach()){
                    mView.successOrdersBatchReturnLock(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }
}
