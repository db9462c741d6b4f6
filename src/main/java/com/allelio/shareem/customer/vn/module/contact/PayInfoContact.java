package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayInfoBean;
import com.allelio.shareem.customer.vn.module.model.bean.WxPayBean;
import com.allelio.shareem.customer.vn.module.model.bean.ZfbPayBean;

public interface PayInfoContact {

    interface Presenter {
        void getPayInfo(String ids);

        /**
         * The fourth argument is password, where MyOrderDetailContact.payMoney takes
         * credit_pay_amount; all are strings, so a mixed-up call still compiles.
         */
        void payMoney(String ids, String pay_way, String cou_ids, String password, String ver_code, String momoAccessToken);

        void getUnUsedCouponsList(int page);

        /**
         * wxPay and zfbPay take only ids.
         */
        void wxPay(String ids);

        void zfbPay(String ids);
    }


    /**
     * success is overloaded on five types, so a null argument is ambiguous; fail has a second form
     * with an int code.
     */
    interface View extends BaseView {

        void success(PayInfoBean bean);

        void success(WxPayBean bean);

        void success(ZfbPayBean bean);

        void success(CouponsBean bean);

        void success(PayBean bean);

        void fail(String fail);

        void fail(String fail, int code);
    }
}
