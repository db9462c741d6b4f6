/*
 * Declares a voucher-code exchange; the view receives the resulting voucher data, or a failure
 * message together with an integer code.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;

public interface VoucherContact {

    interface View extends BaseView{
        void success(VoucherBean data);
        void fail(String msg,int code);
    }


    interface Presenter{
        void exchangeVoucherCode(String voucher_code);
    }
}
