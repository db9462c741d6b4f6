/*
 * Pairs a Presenter for parking areas, a car's info and finding a bicycle with a View whose
 * success is overloaded on ParkAreaBean and CarBean, plus one fail string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;

public interface CarContact {

    interface Presenter {
        /**
         * Uses the same city_name, lat, lng order as BookInfoContact's getParkingArea.
         */
        void getParkingArea(String city_name, String lat,String lng);

        /**
         * The arguments come in the order lat, lng, bicycle_sn, all as strings.
         */
        void getCarInfo(String lat, String lng, String bicycle_sn);

        void findBicycle(String bicycle_sn);
    }

    interface View extends BaseView {
        void success(ParkAreaBean parkAreaBean);

        void success(CarBean carBean);

        void fail(String fail);
    }
}
