package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;

public interface PackageDetailsContract {


    interface View extends BaseView {
        void getPackageDetailSuc(PackageDetail packageDetail);

        void getPackageCardFail(String msg);

        void rechargePackageCardSuc(String msg);

        void rechargePackageCardFail(int code, String msg);

        void changeSucAutoStatus(String msg);

        /**
         * int code comes before the message, like rechargePackageCardFail.
         */
        void changeFailAutoStatus(int code,String msg);


    }

    interface Presenter {
        void getPackageDetail(int id);

        /**
         * Both arguments are ints, so swapping them still compiles.
         */
        void rechargePackageCard(int id, int card_automatic_renewal);

        /**
         * Takes the renewal flag as a string, unlike the int calls above.
         */
        void changeAutoRrenewal(String card_automatic_renewal);


    }

}
