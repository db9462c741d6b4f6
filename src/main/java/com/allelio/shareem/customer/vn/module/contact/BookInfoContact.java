package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarLocationBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarUseFeeBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.MoveBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrdersBatchReturnLock;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;

/**
 * Contract for the booking and return flow between the view and presenter.
 */
public interface BookInfoContact {

    interface Presenter {
        void getBookInfo(String token);

        void cancelBook(String orderId);

        /**
         * Coordinates travel as strings, lng before lat, so no numeric range is checked here.
         */
        void getParkingArea(String lng, String lat,String cityId);

        void findBicycle(String bikeNumber);

        /**
         * closeLockFirst, closeLockSecond and closeLockThree are separate calls; nothing in this
         * contract enforces their order.
         */
        void closeLockFirst(String bicycleId, String lng, String lat, String address);

        void closeLockSecond(String order_id, String address);

        /**
         * All seven arguments are strings, so a swapped returnLng and returnLat still compiles.
         */
        void closeLockThree(String bicycleId, String orderId, String returnLng, String returnLat, String address, String hasImg, String cityId);

        void caculateFee(String longitude, String latitude, String bicycleId);

        void temporaryParking(String bicycleId,String address);

        void continueUse(String bicycleId,String address);

        void returnBicycleByBlueTooth(String orderId, String bicycleId, String address, String returnLng, String returnLat);

        /**
         * Same parameters as getParkingArea, in the same order.
         */
        void isParkingArea(String lng, String lat,String cityId);

        void recordBluetoothInfo(String bicycleId, String orderId, String address, String mac,String returnLng, String returnLat);

        void getPowerLocationInfo(String orderId);

        void getUsingBicycleInfo(String userId, String accessToken);

        void checkOrderReturnResult(String orderId);

        /**
         * Several order ids travel in one String; this contract does not define their format.
         */
        void ordersBatchReturnLock(String orderIds);
    }

    /**
     * success is overloaded on six types, so passing a null argument is ambiguous and will not
     * compile.
     */
    interface View extends BaseView {
        void success(CarBean carBean);

        void success(ParkAreaBean parkAreaBean);

        void success(CheckLockBean checkLockBean);

        void success(String sus);

        void success(CarUseFeeBean carUseFeeBean);

        void fail(String fail);

        void getBookInfofail(String fail);

        void cancleSuccess(String success);

        void firstStepSuccess(OpenLockBean openLockBean);

        /**
         * Unlike the other step failures, this one also takes an int ifvip.
         */
        void firstStepFail(String success,int ifvip);

        void secondStepSuccess(OpenLockBean openLockBean);

        void secondStepFail(String fail);

        /**
         * The third step's success takes a ReturnBean, while the first two take an OpenLockBean.
         */
        void threeStepSuccess(ReturnBean openLockBean);

        void threeStepFail(String fail);

        /**
         * temporarySuccess, continueSuccess and usingSuccess all take a CarBean under separate
         * names, apart from success(CarBean).
         */
        void temporarySuccess(CarBean carBean);

        void continueSuccess(CarBean carBean);

        void usingSuccess(CarBean carBean);

        void isParkArea(MoveBean moveBean);

        void success(CarLocationBean carLocation);

        /**
         * Carries an int code next to the message, unlike fail.
         */
        void failErrCode(String res, int code);

        void successOrdersBatchReturnLock(OrdersBatchReturnLock ordersBatchReturnLock);
    }
}
