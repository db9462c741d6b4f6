package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;

public interface DepositContact {

    interface Presenter {

        /**
         * pay_type is an int, and deposit is a string.
         */
        void deposit(String deposit, int pay_type);

        /**
         * amount is a double, while order_id, appData and mobile are strings.
         */
        void momoPayCheck(String order_id, double amount, String appData, String mobile);
    }

    interface View extends BaseView {

        void success(DepositBean depositBean);

        void fail(String fail);
    }
}
