/*
 * Has the same shape as AboutContact: a getAbout call with no input on the Presenter, and a View
 * receiving an AboutBean or a failure string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AboutBean;

public interface GroupListOpenVehicleContact {

    interface Presenter {

        void getAbout();
    }

    interface View extends BaseView {

        void success(AboutBean aboutBean);

        void fail(String fail);
    }

}
