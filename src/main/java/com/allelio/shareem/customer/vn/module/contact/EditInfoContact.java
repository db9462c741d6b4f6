/*
 * Pairs a Presenter that sets a new nickname with a View that gets a success message or a failure
 * string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface EditInfoContact {

    interface View extends BaseView {
        void success(String msg);

        void fail(String fail);
    }

    interface Presenter {
        void editName(String nickname);
    }
}
