package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;

import java.util.List;

public interface MyOrderDetailContact {

    interface Presenter {

        void getOrderDetail(String ids);

        /**
         * All six arguments are strings, including credit_pay_amount, so the amount has no numeric
         * type here.
         */
        void payMoney(String ids, String pay_way, String cou_ids, String credit_pay_amount,String ver_code,String momoAccessToken);

        void getUnUsedCouponsList(int page);

        void getCommentTags();

        void addCommentLog(String order_id, String comment_id, String content, String imgs);
    }

    /**
     * success is overloaded on five types, including String and List<CommentBean>, so a null
     * argument will not compile.
     */
    interface View extends BaseView {

        void success(OrderDetailBean orderDetailBean);

        void success(CouponsBean couponsBean);

        void success(String ok);

        void success(List<CommentBean> commentBean);

        void success(PayBean payBean);

        void fail(String fail);

        /**
         * This fail form adds an int code.
         */
        void fail(String fail,int code);

        /**
         * Kept apart from success(String) by its name.
         */
        void commentSuccess(String success);
    }
}
