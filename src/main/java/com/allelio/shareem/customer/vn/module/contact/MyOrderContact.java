/*
 * Pairs a Presenter that pages the order list by int page with a View that receives a MyOrderBean
 * or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.MyOrderBean;

public interface MyOrderContact {

    interface View extends BaseView {
        void success(MyOrderBean bean);

        void fail(String fail);
    }

    interface Presenter {
        void getOrderList(int page);
    }
}
