package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;

public interface PhoneContact {

    interface Presenter {
        /**
         * Takes mobile, code, real_name, identity, while getCode takes user_id, sign, mobile,
         * type; all are strings.
         */
        void updatePhone(String mobile, String code, String real_name, String identity);

        void getCode(String user_id, String sign, String mobile, String type);
    }

    /**
     * success is overloaded on CodeBean and String.
     */
    interface View extends BaseView {
        void success(CodeBean codeBean);

        void success(String msg);

        void fail(String fail);
    }
}
