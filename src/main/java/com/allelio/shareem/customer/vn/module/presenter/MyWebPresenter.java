/*
 * Loads one article for display: getArticle forwards the coordinates and article id to a UserModel
 * and hands the resulting ArticleBean or error message to the view. onCreate must run before
 * getArticle, because the model field stays null until then.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.MyWebContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;

public class MyWebPresenter extends BasePresenter<MyWebContact.View> implements MyWebContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getArticle(String lat, String lng, String article_id) {
        userModel.getArticle(lat, lng, article_id, new DataCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean data) {
                if (isAttach()) {
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }
}
