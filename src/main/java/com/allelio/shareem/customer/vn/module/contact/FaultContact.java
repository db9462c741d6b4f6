/*
 * Pairs a Presenter that lists fault types and reports a fault with a View that receives the list,
 * a message or a failure.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;

import java.util.List;

public interface FaultContact {

    interface View extends BaseView {

        /**
         * Because of generic erasure, no second success taking another List type could sit beside
         * this one.
         */
        void success(List<FaultTypeBean> faultTypeBeans);

        void success(String msg);

        void fail(String fail);
    }

    interface Presenter {
        void getFaultTypeList();

        /**
         * Six strings, starting with lng and lat; callers must keep this order.
         */
        void reportFault(String lng, String lat, String bicycle_sn, String fault_type, String fault_content, String fault_image);
    }
}
