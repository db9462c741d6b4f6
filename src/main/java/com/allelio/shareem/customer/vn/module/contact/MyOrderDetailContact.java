/*
 * Pairs a Presenter for one order's detail, payment, coupon list and comments with a View whose
 * success is overloaded on five types. Because success(String) already exists, the comment result
 * needs the separate name commentSuccess, since both take one String.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;

import java.util.List;

public interface MyOrderDetailContact {

    interface Presenter {

        void getOrderDetail(String orderId);

        /**
         * All six arguments are strings, including order_amount and pay_amount, so the amounts
         * have no numeric type here.
         */
        void payMoney(String order_sn, String bicycle_sn, String pay_method, String coupon_id,String order_amount,String pay_amount);

        void getUnUsedCouponsList(int page);

        void getCommentTags();

        /**
         * star_num is a string, so no numeric range is enforced by type.
         */
        void addCommentLog(String order_sn, String star_num, String comment_tag, String comment);
    }

    interface View extends BaseView {

        void success(OrderDetailBean orderDetailBean);

        void success(CouponsBean couponsBean);

        void success(String msg);

        void success(List<CommentBean> commentBeans);

        void success(PayBean payBean);

        void fail(String fail);

        /**
         * This two-argument fail adds an int code after the message.
         */
        void fail(String fail,int code);

        void commentSuccess(String success);
    }
}
