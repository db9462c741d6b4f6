/*
 * Pairs a Presenter for a booked or ridden bicycle with a View that has a callback for each
 * outcome. The Presenter covers booking, parking areas, a three-step lock-closing sequence, fees,
 * temporary parking, Bluetooth returns and group returns. Every Presenter input is a string, so
 * argument order is all that keeps coordinates and serial numbers apart. The View's step callbacks
 * are named first, second and three to line up with closeLockFirst, closeLockSecond and
 * closeLockThree. Where two callbacks share a parameter type, they need separate names rather than
 * overloads.
 */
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

public interface BookInfoContact {

    interface Presenter {
        void getBookInfo(String bicycle_sn);

        void cancelBook(String bicycle_sn);

        /**
         * Coordinates travel as strings, lat before lng, so no numeric range is checked here.
         */
        void getParkingArea(String city_name, String lat,String lng);

        void findBicycle(String bicycle_sn);

        /**
         * Takes lng before lat, the same order as closeLockThree and returnBicycleByBlueTooth.
         */
        void closeLockFirst(String bicycle_sn, String order_sn, String lng, String lat);

        /**
         * Takes no coordinates, unlike the first and third close-lock calls.
         */
        void closeLockSecond(String bicycle_sn, String order_sn);

        /**
         * All seven arguments are strings, so a swapped lng and lat still compiles.
         */
        void closeLockThree(String bicycle_sn, String order_sn, String lng, String lat, String is_effect, String close_lock_type, String close_lock_bluetooth_signal);

        /**
         * Takes a lock_sn rather than a bicycle_sn, with the start time and region id also passed
         * as strings.
         */
        void caculateFee(String start_time, String lock_sn, String region_id);

        void temporaryParking(String bicycle_sn,String order_sn);

        void continueUse(String bicycle_sn,String order_sn);

        /**
         * needMove is a string like the other four arguments, so no boolean type guards it.
         */
        void returnBicycleByBlueTooth(String bicycle_sn, String order_sn, String lng, String lat, String needMove);

        /**
         * Takes lng before lat, the reverse of getParkingArea.
         */
        void isParkingArea(String bicycle_sn, String lng,String lat);

        /**
         * Both timestamps and the result are strings, in the order send_time, response_time,
         * result. The same six-string signature appears in MainContact and OpenLockContact.
         */
        void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time,String response_time, String result);

        /**
         * Keyed by lock_sn, not bicycle_sn.
         */
        void getPowerLocationInfo(String lock_sn);

        void getUsingBicycleInfo(String bicycle_sn, String order_sn);

        void checkOrderReturnResult(String order_sn);

        /**
         * Takes the group ride's order number as one String.
         */
        void ordersBatchReturnLock(String group_order_sn);
    }

    interface View extends BaseView {
        void success(CarBean carBean);

        void success(ParkAreaBean parkAreaBean);

        void success(CheckLockBean checkLockBean);

        /**
         * A plain String overload of success. Because fail, getBookInfofail and cancleSuccess also
         * take one String, they need their own names to coexist with it.
         */
        void success(String msg);

        void success(CarUseFeeBean carUseFeeBean);

        void fail(String fail);

        void getBookInfofail(String fail);

        void cancleSuccess(String success);

        /**
         * firstStepSuccess and secondStepSuccess both take an OpenLockBean, so they could not be
         * overloads of one name.
         */
        void firstStepSuccess(OpenLockBean openLockBean);

        /**
         * Unlike the other step failures, this one also takes an int errorCode.
         */
        void firstStepFail(String fail,int errorCode);

        void secondStepSuccess(OpenLockBean openLockBean);

        void secondStepFail(String fail);

        /**
         * Unlike the first two steps, this success callback takes a ReturnBean.
         */
        void threeStepSuccess(ReturnBean returnBean);

        void threeStepFail(String fail);

        /**
         * temporarySuccess, continueSuccess and usingSuccess all take a CarBean, the same type as
         * success(CarBean), which is why each needs a distinct name.
         */
        void temporarySuccess(CarBean carBean);

        void continueSuccess(CarBean carBean);

        void usingSuccess(CarBean carBean);

        void isParkArea(MoveBean moveBean);

        void success(CarLocationBean carLocation);

        /**
         * The message comes first and the int code second, the same order as firstStepFail.
         */
        void failErrCode(String msg, int code);

        void successOrdersBatchReturnLock(OrdersBatchReturnLock ordersBatchReturnLock);
    }
}
