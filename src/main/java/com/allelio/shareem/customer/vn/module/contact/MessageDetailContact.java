/*
 * Pairs a Presenter that fetches one message's detail by a string id with a View that receives a
 * MessageDetailBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.MessageDetailBean;

public interface MessageDetailContact {


    interface Presenter {
        void getMessageDetail(String fault_id);
    }

    interface View extends BaseView {
        void success(MessageDetailBean messageDetailBean);

        void fail(String fail);
    }
}
