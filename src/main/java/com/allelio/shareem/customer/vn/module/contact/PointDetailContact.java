/*
 * Pairs a Presenter that pages point details by int page with a View that receives a
 * PointDetailBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.PointDetailBean;

public interface PointDetailContact {

    interface View extends BaseView {
        void success(PointDetailBean pointDetailBean);

        void fail(String fail);
    }

    interface Presenter {

        void getPointDetail(int page);
    }
}
