/*
 * Declares a park-area search by region name; the view receives either a list of addresses or an
 * error message.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AddressBean;

import java.util.List;

public interface SearchContact {

    interface View extends BaseView{
        void success(List<AddressBean> data);
        void fail(String msg);
    }

    interface Presenter{
        void searchParkArea(String region_name);
    }
}
