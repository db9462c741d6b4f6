/*
 * Sends the main screen's requests to a UserModel created in onCreate and turns each asynchronous
 * answer into a call on the view. Every request method builds an anonymous DataCallback, or a
 * FileDownLoadObserver for downloads, whose branches first check isAttach() and only then touch
 * mView, so the model and the view never talk directly. Many results share the view's success and
 * fail pair. Booking, the lock-return steps, ads, group ride and parking failures have their own
 * view methods so the view can tell them apart. The shared userModel field must be set by onCreate
 * before any request method runs.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.FileDownLoadObserver;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.ApiConstant;
import com.allelio.shareem.customer.vn.module.contact.MainContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AdvBean;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ClickGroupRide;
import com.allelio.shareem.customer.vn.module.model.bean.CurrentOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;
import com.allelio.shareem.customer.vn.utils.DownloadUtils;
import com.allelio.shareem.customer.vn.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContact.View> implements MainContact.Presenter {
    /**
     * Set once in onCreate. Every request method calls it without a null check, so calling one
     * before onCreate throws NullPointerException.
     */
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void getCarList(String lat, String lng, String zoom) {
        // The arguments go to the model unchanged and in the same lat, lng, zoom order. The result
        // shares the view's success and fail methods with several other requests in this class.
        userModel.getNearCarList(lat, lng, zoom, new DataCallback<List<CarBean>>() {
            @Override
            public void onSuccess(List<CarBean> data) {
                // The callback runs after getCarList has returned, which is why each branch
                // re-checks isAttach(). When that check is false, the result is dropped with no
                // other action, and the same pattern repeats in every callback below.
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // Only the message reaches the view; errorCode is dropped here, as in most
                    // failures in this class.
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getUserInfo(String user_id, String sign) {
        userModel.getUserInfo(user_id, sign, new DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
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
    public void getParkingArea(String city_name, String lat, String lng) {
        userModel.parkingArea(city_name, lat, lng, new DataCallback<ParkAreaBean>() {
            @Override
            public void onSuccess(ParkAreaBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // Failure goes to parkfail instead of fail, so a parking-area error can be
                    // handled apart from the requests that report through fail.
                    mView.parkfail(msg);
                }
            }
        });
    }

    @Override
    public void bookCar(String bicycle_sn,String lng, String lat) {
        // The parameter order is bicycle_sn, lng, lat, with longitude before latitude, unlike
        // getCarList. The model receives them in that same order.
        userModel.bookCar(bicycle_sn,lng, lat,new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if (isAttach()) {
                    mView.bookSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // Unlike most failures here, errorCode is passed on, so the view can branch on
                    // the code and not just the message.
                    mView.bookFail(msg, errorCode);
                }
            }
        });
    }

    @Override
    public void currentOrder() {
        // Takes no parameters, so everything the request needs is supplied inside the model.
        userModel.currentOrder(new DataCallback<CurrentOrderBean>() {
            @Override
            public void onSuccess(CurrentOrderBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void checkVersion() {
        userModel.version(new DataCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getCarInfo(String lat, String lng, String bicycle_sn) {
        userModel.getCarInfo(lat, lng, bicycle_sn, new DataCallback<CarBean>() {
            @Override
            public void onSuccess(CarBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    // On failure the message is shown as a toast here before the view's fail is
                    // also called with it.
                    ToastUtils.showToast(msg);
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void downLoadFile(String url, String path,  String fileName) {
        // A new DownloadUtils built on ApiConstant.API_BASE_URL is created for each call. url,
        // path and fileName are passed through untouched.
        DownloadUtils downloadUtils = new DownloadUtils(ApiConstant.API_BASE_URL);
        downloadUtils.download(url, path, fileName, new FileDownLoadObserver<File>() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        if (isAttach()){
                            mView.success(file);
                        }
                    }
                    @Override
                    public void onDownLoadFail(Throwable throwable) {
                        if (isAttach()){
                            // The view gets a fixed message rather than the throwable's text, so
                            // the cause of the failure is not passed on.
                            mView.fail("下载失败，请重新下载");
                        }
                    }
                    @Override
                    public void onProgress(int progress, long total) {
                        if (isAttach()){
                            // Progress is forwarded as it arrives, under the same attach check, so
                            // the view may get many progress calls before success or fail.
                            mView.progress(progress,total);
                        }
                    }
                });
    }
    @Override
    public void getArticle(String lat, String lng, String article_id) {
        userModel.getArticle(lat,lng, article_id, new DataCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getAdvImg(String lat, String lng) {
        userModel.getAdv(lat, lng, new DataCallback<AdvBean>() {
            @Override
            public void onSuccess(AdvBean data) {
                if (isAttach()){
                    // Ads have their own success method, but a failure uses the shared fail.
                    mView.advSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void findBicycle(String bicycle_sn) {
        // The result only ever becomes a toast: data.getMsg() on success and the error text on
        // failure. mView is never called, though isAttach() still gates the toast.
        userModel.findBicycle(bicycle_sn, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()){
                    ToastUtils.showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void checkOrderReturnResult(String order_sn) {
        // Success reaches the view, but failure is only toasted, so the view gets no call when
        // this check fails.
        userModel.checkOrderReturnResult(order_sn, new DataCallback<CheckLockBean>() {
            @Override
            public void onSuccess(CheckLockBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void closeLockSecond(String bicycle_sn,String order_sn) {
        // This step calls the model's callReturnCenterControl and reports through
        // secondStepSuccess and secondStepFail, so the view can tell it from the third step.
        userModel.callReturnCenterControl(bicycle_sn, order_sn, new DataCallback<OpenLockBean>() {
            @Override
            public void onSuccess(OpenLockBean data) {
                if (isAttach()){
                    mView.secondStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.secondStepFail(msg);
                }
            }
        });
    }

    @Override
    public void closeLockThree(String bicycle_sn, String order_sn, String lng, String lat, String is_effect, String close_lock_type, String close_lock_bluetooth_signal) {
        // All seven strings go to effectReturnOrder in the same order they arrive. Results come
        // back through the threeStep callbacks.
        userModel.effectReturnOrder(bicycle_sn, order_sn, lng, lat, is_effect, close_lock_type, close_lock_bluetooth_signal, new DataCallback<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean data) {
                if (isAttach()){
                    mView.threeStepSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.threeStepFail(msg);
                }
            }
        });
    }

    @Override
    public void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time, String response_time, String result) {
        // Both times must parse as longs. A non-numeric string throws NumberFormatException here,
        // before any request is sent.
        long sendTime = Long.parseLong(send_time);
        long responseTime = Long.parseLong(response_time);
        // The int cast applies to the difference before the division, and integer division
        // truncates. For example, send_time 1000 and response_time 3500 give 2500 / 1000 = 2.
        int durationTime = (int)(responseTime - sendTime)/1000;
        // durationTime is only logged. The request below sends the original strings.
        Logger.t("time").e(durationTime+"秒");
        userModel.recordBluetoothInfo(bicycle_sn, lock_sn, operation_type, send_time, response_time,result, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()){
                    // Success and failure both just hide the dialog, so the view is not told
                    // whether the record was saved.
                    mView.hideDialog();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.hideDialog();
                }
            }
        });
    }

    @Override
    public void clickGroupRide(String bicycle_sn, String lat, String lng) {
        // Like bookCar, the failure passes errorCode so the view can branch on it.
        userModel.clickGroupRide(bicycle_sn,lat,lng,new DataCallback<ClickGroupRide>() {
            @Override
            public void onSuccess(ClickGroupRide data) {
                if (isAttach()){
                    mView.successClickGroupRide(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.failClickGroupRide(msg,errorCode);
                }
            }
        });
    }
}
