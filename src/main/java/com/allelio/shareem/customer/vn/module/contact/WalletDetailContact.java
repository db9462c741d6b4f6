/*
 * Declares paged loading of wallet detail records, with the page passed as an int, and view
 * callbacks for the data or an error.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.WalletDetailBean;

public interface WalletDetailContact {


    interface Presenter{
        void getWalletDetail(int page);
    }


    interface View extends BaseView {

        void success(WalletDetailBean data);

        void fail(String msg);
    }
}
