/*
 * Declares the wallet contract: loading wallet info, two deposit-return requests and a deposit
 * application carrying bank details. The view overloads success for wallet data, cash-apply data
 * and a plain message, and has one failure callback.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CashApplyBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletBean;

public interface WalletContact {


    interface Presenter{
        void getWalletInfo();

        void returnDepositFree();

        void returnDeposit();

        void submitDepositApply(String bank_name, String bank_card, String username);
    }

    interface View extends BaseView {

        void success(WalletBean data);

        void success(CashApplyBean data);

        void success(String msg);

        void fail(String msg);
    }
}
