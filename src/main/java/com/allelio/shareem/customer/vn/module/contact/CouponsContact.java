package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

public interface CouponsContact {

    interface Presenter {
        /**
         * Paging takes an int page, and the history call takes an int tag.
         */
        void getUnUsedCouponsList(int page);

        void getHistoryCouponsList(int tag);
    }

    /**
     * Both lists reply through one success(CouponsBean), so the type alone does not show which
     * call answered.
     */
    interface View extends BaseView {

        void success(CouponsBean couponsBean);

        void fail(String fail);
    }
}
