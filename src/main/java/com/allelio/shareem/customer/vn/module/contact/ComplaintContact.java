package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface ComplaintContact {

    interface View extends BaseView {
        void success(String ok);

        void fail(String fail);
    }

    interface Presenter {

        /**
         * All five arguments are strings, including imgs and token, so their order is not checked
         * by type.
         */
        void complaint(String content, String pdf, String imgs, String error_code, String token);
    }
}
