package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;

import java.util.List;

public interface RechargeContact {

    interface Presenter {

        void getRechargeList();

        /**
         * Same shape as DepositContact.deposit: a string id and an int source.
         */
        void recharge(String orderId, int source);

        /**
         * Same signature as DepositContact.momoPayCheck; total is a double.
         */
        void momoPayCheck(String orderId, double total, String phone, String bank_code);
    }

    interface View extends BaseView {

        /**
         * success is overloaded on List<RechargeBean> and DepositBean.
         */
        void success(List<RechargeBean> rechargeBean);

        void success(DepositBean depositBean);

        void fail(String fail);
    }
}
