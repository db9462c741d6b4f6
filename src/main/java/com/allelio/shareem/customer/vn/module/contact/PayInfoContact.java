/*
 * Pairs a Presenter for an order's payment info, paying, coupons and the wxPay and zfbPay calls
 * with a View whose success is overloaded on five bean types. With that many reference overloads,
 * success(null) would not compile without a cast.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayInfoBean;
import com.allelio.shareem.customer.vn.module.model.bean.WxPayBean;
import com.allelio.shareem.customer.vn.module.model.bean.ZfbPayBean;

public interface PayInfoContact {

    interface Presenter {
        void getPayInfo(String order_sn);

        /**
         * The same six strings as MyOrderDetailContact.payMoney, amounts included, so a mixed-up
         * call still compiles.
         */
        void payMoney(String order_sn, String bicycle_sn, String pay_method, String coupon_id, String order_amount, String pay_amount);

        /**
         * The same int-page call as CouponsContact.getUnUsedCouponsList.
         */
        void getUnUsedCouponsList(int page);

        /**
         * wxPay and zfbPay take only the pdr_sn.
         */
        void wxPay(String pdr_sn);

        void zfbPay(String pdr_sn);
    }


    interface View extends BaseView {

        void success(PayInfoBean bean);

        void success(WxPayBean bean);

        void success(ZfbPayBean bean);

        void success(CouponsBean bean);

        void success(PayBean bean);

        void fail(String fail);

        /**
         * Adds an int code after the message, beside the plain fail.
         */
        void fail(String fail, int code);
    }
}
