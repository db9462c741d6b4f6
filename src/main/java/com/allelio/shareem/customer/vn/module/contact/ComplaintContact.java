package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface ComplaintContact {

    interface View extends BaseView {
        void success(String msg);

        void fail(String fail);
    }

    interface Presenter {

        /**
         * All five arguments are strings, including image, lat and lng, so their order is not
         * checked by type.
         */
        void complaint(String order_sn, String content, String image, String lat, String lng);
    }
}
