package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;

/**
 * Contract for the car and parking-area lookups.
 */
public interface CarContact {

    interface Presenter {
        void getParkingArea(String lng, String lat,String cityId);

        /**
         * The arguments come in the order id, lng, julat, all as strings.
         */
        void getCarInfo(String id, String lng, String julat);

        void findBicycle(String number);
    }

    /**
     * success is overloaded on ParkAreaBean and CarBean, so a null argument is ambiguous.
     */
    interface View extends BaseView {
        void success(ParkAreaBean parkAreaBean);

        void success(CarBean carBean);

        void fail(String fail);
    }
}
