/*
 * Pairs a Presenter that pages messages filtered by is_read and marks one as read with a View that
 * receives a MessageBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;

public interface MessageContact {

    interface View extends BaseView {
        void success(MessageBean bean);

        void fail(String fail);
    }

    interface Presenter {
        /**
         * is_read is a string, while page is an int.
         */
        void getMessageList(String is_read, int page);

        void messageRead(String msgId);
    }
}
