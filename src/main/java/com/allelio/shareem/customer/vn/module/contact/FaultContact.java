package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;

import java.util.List;

public interface FaultContact {

    interface View extends BaseView {

        /**
         * success is overloaded on a List and a String; a null argument is ambiguous.
         */
        void success(List<FaultTypeBean> string);

        void success(String string);

        void fail(String fail);
    }

    interface Presenter {
        void getFaultTypeList();

        /**
         * Six strings, the first named string; callers must keep this order.
         */
        void reportFault(String string, String deviceType, String content, String address, String faultIds, String token);
    }
}
