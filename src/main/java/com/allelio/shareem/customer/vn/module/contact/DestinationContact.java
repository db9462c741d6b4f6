package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;

public interface DestinationContact {

    interface Presenter {
        /**
         * This form takes two strings and no city_name, unlike the three-argument forms elsewhere.
         */
        void getParkingArea(String lng, String lat);
    }


    /**
     * success is overloaded on ParkAreaBean and String.
     */
    interface View extends BaseView {
        void success(ParkAreaBean bean);

        void fail(String fail);

        void success(String msg);
    }
}
