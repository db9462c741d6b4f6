/*
 * Pairs a Presenter for unlocking a bicycle with a View that has a callback for each outcome. The
 * Presenter offers a single openLock call, a three-step openLockFirst, openLockSecond,
 * openLockThree sequence, result checks, Bluetooth records, a key lookup and a Bluetooth return.
 * Several callbacks take an OpenLockBean, so only one of them can be named success and the rest
 * carry step names.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.GroupListOpenVehicle;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.TbtKeyBean;

public interface OpenLockContact {

    interface Presenter {

        /**
         * The arguments come in the order bicycle_sn, lng, lat.
         */
        void openLock(String bicycle_sn, String lng, String lat);

        /**
         * Takes order_sn before bicycle_sn, the reverse of openLockSecond's order.
         */
        void checkOrderOpenResult(String order_sn, String bicycle_sn);

        void recordBluetoothInfo(String bicycle_sn, String lock_sn, String operation_type, String send_time,String response_time, String result);

        void getBelKey(String machineNO);

        /**
         * flag and type are ints, while bicycle_sn, lng and lat are strings.
         */
        void openLockFirst(String bicycle_sn,String lng,String lat,int flag,int type);

        /**
         * Takes only bicycle_sn and order_sn, with no coordinates.
         */
        void openLockSecond(String bicycle_sn,String order_sn);

        /**
         * Seven strings, so is_effect and open_lock_type are not checked by type.
         */
        void openLockThree(String bicycle_sn,String order_sn, String lng, String lat, String is_effect, String open_lock_type,String open_lock_bluetooth_signal);

        void getUsingBicycleInfo(String bicycle_sn, String order_sn);

        /**
         * Takes bicycle_sn, lng, lat in the same order as openLock.
         */
        void openLockByBlueToothReturn(String bicycle_sn,String lng,String lat);

        /**
         * Takes no input.
         */
        void getUserUsingEbike();

    }

    interface View  extends BaseView {

        void fail(String fail);

        void firstStepSuccess(OpenLockBean openLockBean);

        /**
         * Carries an int errorCode next to the message.
         */
        void firstStepFail(String fail,int errorCode);

        void secondStepSuccess(OpenLockBean openLockBean);

        void secondStepFail(String fail);

        /**
         * Takes an OpenLockBean, unlike BookInfoContact's threeStepSuccess, which takes a
         * ReturnBean.
         */
        void threeStepSuccess(OpenLockBean openLockBean);

        void threeStepFail(String fail);

        void usingSuccess(CarBean carBean);

        /**
         * Overloads usingSuccess on GroupListOpenVehicle beside CarBean, so a null argument would
         * be ambiguous.
         */
        void usingSuccess(GroupListOpenVehicle groupListOpenVehicle);

        void success(OpenLockBean openLockBean);

        void success(CheckLockBean checkLockBean);

        void getKeySuccess(TbtKeyBean tbtKeyBean);
    }
}
