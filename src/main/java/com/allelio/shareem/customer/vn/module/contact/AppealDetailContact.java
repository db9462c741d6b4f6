/*
 * Pairs a Presenter that looks up one appeal by its string id with a View that receives the result
 * as an AppealDetailBean or a failure message.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AppealDetailBean;

public interface AppealDetailContact {

    interface Presenter {

        /**
         * The only input is the appeal id.
         */
        void getAppealDetail(String appeal_id);
    }

    interface View extends BaseView {

        void success(AppealDetailBean bean);

        void fail(String error);
    }
}
