package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;

public interface MyWebContact {

    interface View extends BaseView {
        void success(ArticleBean articleBean);

        void fail(String fail);
    }

    interface Presenter {
        /**
         * The arguments come in the order lat, lng, article_id, as in MainContact's
         * getArticle.
         */
        void getArticle(String lat,String lng,String article_id);
    }
}
