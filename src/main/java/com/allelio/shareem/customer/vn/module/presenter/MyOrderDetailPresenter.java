/*
 * Forwards the order-detail screen's requests to a UserModel created in onCreate: payment, detail
 * loading, comment posting and tags, and coupon paging. Each callback checks isAttach() before
 * reaching mView. Most results share the view's success and fail pair, while comment posting has
 * its own success method.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.MyOrderDetailContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;

import java.util.List;

public class MyOrderDetailPresenter extends BasePresenter<MyOrderDetailContact.View> implements MyOrderDetailContact.Presenter {
    UserModel userModel;

    @Override
    public void onCreate() {
        userModel=new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void payMoney(String order_sn,String bicycle_sn,String pay_method,String coupon_id,String order_amount,String pay_amount) {
        // All six payment strings go to the model in the order received. On failure, errorCode
        // travels with the message, unlike the other requests here, which send only the message.
        userModel.payMoney(order_sn,bicycle_sn,pay_method,coupon_id,order_amount,pay_amount, new DataCallback<PayBean>() {
            @Override
            public void onSuccess(PayBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg, errorCode);
                }
            }
        });
    }

    @Override
    public void getOrderDetail(String orderId) {
        userModel.getOrderDetail(orderId, new DataCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void addCommentLog(String order_sn, String star_num, String comment_tag, String comment) {
        userModel.addCommentLog(order_sn, star_num, comment_tag, comment, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if (isAttach()){
                    // Only data.getMsg() is forwarded to commentSuccess; nothing else from the
                    // response reaches the view.
                    mView.commentSuccess(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getCommentTags() {
        // Tags come back as a list through the same success method used by the order detail and
        // payment results.
        userModel.getCommentTags(new DataCallback<List<CommentBean>>() {
            @Override
            public void onSuccess(List<CommentBean> data) {
                if (isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void getUnUsedCouponsList(int page) {
        // page becomes a string by concatenation, so page 1 is sent as "1". The model call
        // receives only this page number and nothing that selects unused coupons.
        userModel.getCouponList(page+"", new DataCallback<CouponsBean>() {
            @Override
            public void onSuccess(CouponsBean data) {
                if (isAttach()){
                    mView.success(data);
                }
            }
            @Override
            public void onFailure(String msg, int errorCode) {
                if (isAttach()){
                    mView.fail(msg);
                }
            }

        });
    }
}
