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
         * The arguments come in the order id, lng, lng1.
         */
        void openLock(String id, String lng, String lng1);

        void checkOrderOpenResult(String order_id, String address);

        void recordBluetoothInfo(String bicycleId, String orderId, String address, String mac,String returnLng, String returnLat);

        void getBelKey(String order_id);

        /**
         * type is a string, while openType and openSource are ints.
         */
        void openLockFirst(String lng,String lat,String type,int openType,int openSource);

        void openLockSecond(String orderId,String address);

        /**
         * Seven strings, so hasLock and type are not checked by type.
         */
        void openLockThree(String bicycleId,String orderId, String lng, String lat, String address, String hasLock,String type);

        void getUsingBicycleInfo(String userId, String accessToken);

        void openLockByBlueToothReturn(String orderId,String address,String type);

        void getUserUsingEbike();

    }

    interface View  extends BaseView {

        void fail(String fail);

        void firstStepSuccess(OpenLockBean openLockBean);

        /**
         * Carries an int ifvip next to the message.
         */
        void firstStepFail(String fail,int ifvip);

        void secondStepSuccess(OpenLockBean key);

        void secondStepFail(String fail);

        /**
         * Takes an OpenLockBean here but a ReturnBean in BookInfoContact, so a view implementing
         * both needs each overload.
         */
        void threeStepSuccess(OpenLockBean openLockBean);

        void threeStepFail(String fail);

        /**
         * usingSuccess is overloaded on CarBean and GroupListOpenVehicle.
         */
        void usingSuccess(CarBean carBean);

        void usingSuccess(GroupListOpenVehicle carBean);

        /**
         * success is overloaded on OpenLockBean and CheckLockBean, so a null argument is
         * ambiguous.
         */
        void success(OpenLockBean openLockBean);

        void success(CheckLockBean openLockBean);

        void getKeySuccess(TbtKeyBean tbtKeyBean);
    }
}
