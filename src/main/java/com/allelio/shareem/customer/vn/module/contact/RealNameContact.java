/*
 * Pairs a Presenter that sends a real name and an identity string with a View whose only failure
 * callback carries an int code.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface RealNameContact {

    interface View extends BaseView {
        void success(String msg);

        void fail(String fail, int code);
    }

    interface Presenter {
        void identity(String real_name, String identity);
    }

}
