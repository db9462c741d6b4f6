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
         * The arguments come in the order id, type, key, which differs from MainContact's key,
         * type, meta.
         */
        void getArticle(String id,String type,String key);
    }
}
