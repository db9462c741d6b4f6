package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

public interface MyPackageContract {


    interface View extends BaseView {
        void getPackageCardSuc(BuyPackage buyPackage);

        void getPackageCardFail(String msg);

        void rechargePackageCardSuc(String msg);

        /**
         * int code comes before the message, as in PackageDetailsContract.
         */
        void rechargePackageCardFail(int code, String msg);
    }

    interface Presenter {
        void getPackageCard(String region_id);

        /**
         * Both arguments are ints, so swapping id and card_automatic_renewal still compiles.
         */
        void rechargePackageCard(int id, int card_automatic_renewal);
    }

}
