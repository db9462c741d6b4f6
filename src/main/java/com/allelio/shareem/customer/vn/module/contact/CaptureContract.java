/*
 * Pairs a Presenter that fetches a package by int id with a View that receives a PackageDetail or
 * a failure message string.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;

public interface CaptureContract {


    interface View extends BaseView {
        void getPackageDetailSuc(PackageDetail packageDetail);

        void getPackageCardFail(String msg);
    }

    interface Presenter {
        void getPackageDetail(int id);
    }


}
