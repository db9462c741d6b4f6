package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

public interface MyPackageContract {


    interface View extends BaseView {
        void getPackageCardSuc(BuyPackage buyPackage);

        void getPackageCardFail(String msg);

        void rechargePackageCardSuc(String msg);

        /**
         * int type comes before the message, as in PackageDetailsContract.
         */
        void rechargePackageCardFail(int type, String msg);
    }

    interface Presenter {
        void getPackageCard(String order_id);

        /**
         * Both arguments are ints, so swapping id and type still compiles.
         */
        void rechargePackageCard(int id, int type);
    }

}
