package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;

public interface PackageDetailsContract {


    interface View extends BaseView {
        void getPackageDetailSuc(PackageDetail packageDetail);

        void getPackageCardFail(String msg);

        void rechargePackageCardSuc(String msg);

        void rechargePackageCardFail(int type, String msg);

        void changeSucAutoStatus(String msg);

        /**
         * int type comes before the message, like rechargePackageCardFail.
         */
        void changeFailAutoStatus(int type,String msg);


    }

    interface Presenter {
        void getPackageDetail(int id);

        /**
         * Both arguments are ints, so swapping them still compiles.
         */
        void rechargePackageCard(int id, int type);

        /**
         * Takes only a token string, unlike the int-id calls above.
         */
        void changeAutoRrenewal(String token);


    }

}
