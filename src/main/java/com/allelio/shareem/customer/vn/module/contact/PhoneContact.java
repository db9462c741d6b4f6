package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;

public interface PhoneContact {

    interface Presenter {
        /**
         * Takes mobile, code, con, meta, while getCode takes phone, code, token, type; all are
         * strings.
         */
        void updatePhone(String mobile, String code, String con, String meta);

        void getCode(String phone, String code, String token, String type);
    }

    /**
     * success is overloaded on CodeBean and String.
     */
    interface View extends BaseView {
        void success(CodeBean codeBean);

        void success(String ok);

        void fail(String fail);
    }
}
