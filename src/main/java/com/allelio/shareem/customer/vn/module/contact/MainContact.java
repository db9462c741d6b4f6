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

    /**
     * success has ten overloads, including List<CarBean> and CarBean, so a null argument will not
     * compile.
     */
    interface View extends BaseView {
        void success(List<CarBean> carBean);

        void success(CarBean carBean);

        void fail(String fail);

        void parkfail(String fail);

        void success(UserBean userBean);

        void success(ParkAreaBean parkAreaBean);

        void advSuccess(AdvBean advBean);

        void success(VersionBean version);

        /**
         * total is a long, so it can exceed the int limit of 2,147,483,647, while progress is an
         * int.
         */
        void progress(int progress, long total);

        void success(File file);

        void success(ArticleBean articleBean);

        void successClickGroupRide(ClickGroupRide clickGroupRide);

        /**
         * failClickGroupRide and bookFail carry an int code, while fail and parkfail do not.
         */
        void failClickGroupRide(String fail, int code);

        void success(GoogleGeocoderBean googleGeocoderBean);

        void success(CheckLockBean checkLockBean);

        void success(CurrentOrderBean currentOrder);

        void secondStepSuccess(OpenLockBean openLockBean);

        void secondStepFail(String fail);

        /**
         * Takes a ReturnBean, as in BookInfoContact.
         */
        void threeStepSuccess(ReturnBean openLockBean);

        void threeStepFail(String fail);

        /**
         * bookSuccess takes a CarBean under its own name, so it never clashes with
         * success(CarBean).
         */
        void bookSuccess(CarBean carBean);

        void bookFail(String str,int code);

    }

    interface Presenter {

        void bookCar(String deviceId, String lng, String lat);

        void currentOrder();

        void getCarInfo(String id, String lng, String julat);

        /**
         * The arguments come in the order key, type, meta; MyWebContact's getArticle uses id,
         * type, key.
         */
        void getArticle(String key, String type, String meta);

        void getCarList(String julng, String julat, String cityId);

        void findBicycle(String number);

        /**
         * The arguments come in the order lng, lng1, cityId.
         */
        void getParkingArea(String lng, String lng1,String cityId);

        void getUserInfo(String userId, String accessToken);

        void getAdvImg(String type, String meta);

        void checkVersion();

        /**
         * Url, destination directory and version are all strings; the view's progress and
         * success(File) are the only download-typed callbacks.
         */
        void downLoadFile(String fileUrl, String destFileDir, String version);

        void clickGroupRide(String groupId, String mLng, String mLat);

        void closeLockSecond(String order_id, String address);

        /**
         * Same seven-string signature as BookInfoContact.closeLockThree.
         */
        void closeLockThree(String bicycleId, String orderId, String returnLng, String returnLat, String address, String hasImg, String cityId);

        void checkOrderReturnResult(String orderId);

        //蓝牙开关锁/记录蓝牙状态
        void recordBluetoothInfo(String bicycleId, String orderId, String address, String mac,String returnLng, String returnLat);
    }
}
