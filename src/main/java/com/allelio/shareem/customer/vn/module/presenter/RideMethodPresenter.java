/*
 * Fetches two things for the ride-method screen through one UserModel: an article found by
 * coordinates and article id, and the package card offer for a region. Each request reports back
 * asynchronously, and the view is updated only while isAttach() holds. onCreate must run first
 * because it creates the model.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.module.contact.RideMethodContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

public class RideMethodPresenter extends BasePresenter<RideMethodContact.View> implements RideMethodContact.Presenter {
    /**
     * Assigned in onCreate, so a call made before that would throw NullPointerException.
     */
    UserModel userModel;


    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getArticle(String lat, String lng, String article_id) {
        // lat, lng and article_id are passed through unchanged as strings, with no parsing here.
        userModel.getArticle(lat, lng, article_id, new DataCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean articleBean) {
                if (isAttach()) {
                    mView.success(articleBean);
                }
            }
            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getPackageCard(String region_id) {
        // Results go to the dedicated getPackageCardSuc and getPackageCardFail view methods, kept
        // apart from the article's success and fail path so the view can tell which request
        // answered.
        userModel.getPackageCard(region_id, new DataCallback<BuyPackage>() {
            @Override
            public void onSuccess(BuyPackage buyPackage) {
                if (isAttach()) {
                    mView.getPackageCardSuc(buyPackage);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.getPackageCardFail(msg);
                }
            }
        });
    }

}
