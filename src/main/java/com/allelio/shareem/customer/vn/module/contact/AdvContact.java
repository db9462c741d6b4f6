/*
 * Pairs a Presenter that sends a complaint as five strings with a View that gets back either a
 * success message or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface AdvContact {

    interface View extends BaseView {
        void success(String msg);

        void fail(String fail);
    }

    interface Presenter {

        void complaint(String order_sn, String content, String image, String lat, String lng);
    }
}
