package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;

import java.util.List;

public interface RechargeContact {

    interface Presenter {

        void getRechargeList();

        /**
         * Same shape as DepositContact.deposit: a string amount and an int pay_type.
         */
        void recharge(String amount, int pay_type);

        /**
         * Same signature as DepositContact.momoPayCheck; amount is a double.
         */
        void momoPayCheck(String order_id, double amount, String appData, String mobile);
    }

    interface View extends BaseView {

        /**
         * success is overloaded on List<RechargeBean> and DepositBean.
         */
        void success(List<RechargeBean> rechargeBeans);

        void success(DepositBean depositBean);

        void fail(String fail);
    }
}
