/*
 * Pairs a Presenter whose one call, getAbout, takes no input with a BaseView-based View that
 * receives either an AboutBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AboutBean;

public interface AboutContact {

    interface View extends BaseView {
        void success(AboutBean aboutBean);

        void fail(String fail);
    }

    interface Presenter {
        void getAbout();
    }

}
