/*
 * Declares the contract for a ride-method screen. The presenter requests an article by string
 * coordinates and an id, or package cards by region. The view has a success callback and a failure
 * callback for each request.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

public interface RideMethodContact {

    interface View extends BaseView {

        void success(ArticleBean data);
        void fail(String errorMessage);
        void getPackageCardSuc(BuyPackage data);
        void getPackageCardFail(String msg);
    }


    interface Presenter{
        void getArticle(String lat, String lng, String article_id);
        void getPackageCard(String region_id);
    }
}
