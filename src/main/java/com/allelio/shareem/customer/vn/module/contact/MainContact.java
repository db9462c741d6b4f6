/*
 * Gathers many requests in one Presenter: booking, the current order, car info and car lists,
 * parking areas, user info, ads, articles, version checks, file downloads, group rides, the later
 * lock-closing steps and Bluetooth records. The View answers largely through ten success overloads
 * chosen by parameter type. It uses separate names where a parameter type repeats or where a
 * failure carries a code.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AdvBean;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ClickGroupRide;
import com.allelio.shareem.customer.vn.module.model.bean.CurrentOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.GoogleGeocoderBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;

import java.io.File;
import java.util.List;

public interface MainContact {

    interface View extends BaseView {
        /**
         * Because of generic erasure, success(List) is the only list overload this View can have.
         */
        void success(List<CarBean> carBeans);

        void success(CarBean carBean);

        void fail(String fail);

        /**
         * A second failure callback with the same String parameter as fail, so it needs its own
         * name.
         */
        void parkfail(String fail);

        void success(UserBean userBean);

        void success(ParkAreaBean parkAreaBean);

        void advSuccess(AdvBean advBean);

        void success(VersionBean version);

        void progress(int progress, long total);

        void success(File file);

        void success(ArticleBean articleBean);

        void successClickGroupRide(ClickGroupRide clickGroupRide);

        /**
         * Carries an int code after the message, like bookFail.
         */
        void failClickGroupRide(String fail, int code);

        void success(GoogleGeocoderBean googleGeocoderBean);

        void success(CheckLockBean checkLockBean);

        void success(CurrentOrderBean currentOrder);

        /**
         * These step callbacks match BookInfoContact's, and threeStepSuccess likewise takes a
         * ReturnBean.
         */
        void secondStepSuccess(OpenLockBean openLockBean);

        void secondStepFail(String fail);

        void threeStepSuccess(ReturnBean returnBean);

        void threeStepFail(String fail);

        /**
         * bookSuccess takes a CarBean like success(CarBean), which is why it has its own name.
         */
        void bookSuccess(CarBean carBean);

        void bookFail(String msg,int code);

    }

    interface Presenter {

        /**
         * Takes lng before lat, while getCarInfo, getCarList, getAdvImg and clickGroupRide take
         * lat before lng.
         */
        void bookCar(String bicycle_sn, String lng, String lat);

        void currentOrder();

        void getCarInfo(String lat, String lng, String bicycle_sn);

        /**
         * The arguments come in the order lat, lng, article_id, as in MyWebContact's
         * getArticle.
         */
        void getArticle(String lat, String lng, String article_id);

        /**
         * zoom is passed as a string, like the coordinates.
         */
        void getCarList(String lat, String lng, String zoom);

        void findBicycle(String bicycle_sn);

        /**
         * The arguments come in the order city_name, lat, lng.
         */
        void getParkingArea(String city_name, String lat,String lng);

        void getUserInfo(String user_id, String sign);

        void getAdvImg(String lat, String lng);

        /**
         * Takes no input.
         */
        void checkVersion();

        /**
         * Url, destination directory and file name are all strings; the view's progress and
         * success(File) are the only download-typed callbacks.
         */
        void downLoadFile(String url, String path, String fileName);

        void clickGroupRide(String bicycle_sn, String lat, String lng);

        /**
         * Has the same signature as BookInfoContact.closeLockSecond; no first-step close call
         * appears in this Presenter.
         */
        void closeLockSecond(String bicycle_sn, String order_sn);

        /**
         * Has the same seven-string signature as BookInfoContact.closeLockThree, with lng before
         * lat.
         */
        void closeLockThree(String bicycle_sn, String order_sn, String lng, String lat, String is_effect, String close_lock_type, String close_lock_bluetooth_signal);

        void checkOrderReturnResult(String order_sn);

        //蓝牙开关锁/记录蓝牙状态
        void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time,String response_time, String result);
    }
}
