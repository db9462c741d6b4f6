package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;

public interface DepositContact {

    interface Presenter {

        /**
         * source is an int, and ordId is a string.
         */
        void deposit(String ordId, int source);

        /**
         * total is a double, while orderId, phone and bank_code are strings.
         */
        void momoPayCheck(String orderId, double total, String phone, String bank_code);
    }

    interface View extends BaseView {

        void success(DepositBean depositBean);

        void fail(String fail);
    }
}
