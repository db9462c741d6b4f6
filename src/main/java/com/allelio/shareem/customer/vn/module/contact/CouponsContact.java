/*
 * Pairs a Presenter that pages through unused or past coupons with a View that receives either
 * list as a CouponsBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

public interface CouponsContact {

    interface Presenter {
        /**
         * Both calls take an int page.
         */
        void getUnUsedCouponsList(int page);

        void getHistoryCouponsList(int page);
    }

    interface View extends BaseView {

        void success(CouponsBean couponsBean);

        void fail(String fail);
    }
}
