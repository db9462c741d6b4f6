/*
 * Presenter for profile and identity screens: it loads user info, reads an ID-card image, requests
 * a verification code, submits identity verification and updates the avatar, each through the one
 * UserModel built in onCreate. Every method except getUserInfo shows a dialog before the request
 * and hides it in whichever callback runs. Callbacks touch the view only while isAttach() holds,
 * so a result that arrives after detach neither updates the view nor hides the dialog. Results go
 * to the view's overloaded success and fail methods, and the code request uses its own tagged
 * overloads.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.module.contact.AvatarContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.GetIdBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;

public class AvatarPresenter extends BasePresenter<AvatarContact.View> implements AvatarContact.Presenter{

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void getUserInfo(String user_id, String sign) {
        // No dialog is shown for this lookup, so neither callback hides one.
        userModel.getUserInfo(user_id, sign, new DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if(isAttach()){
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.fail(msg);
                }
            }
        });

    }

    @Override
    public void getIdCard(Bitmap bitmap) {
        // The dialog is shown without an attach check, before the request starts, and each
        // callback below hides it again.
        mView.showDialog();
        // The bitmap is handed to the model as is; any encoding or upload happens there.
        userModel.getIdCard(bitmap, new DataCallback<GetIdBean>() {
            @Override
            public void onSuccess(GetIdBean data) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                    // A failure is passed on as success with a new, empty GetIdBean; the message
                    // and error code are not forwarded, so the view sees the same callback in both
                    // cases.
                    mView.success(new GetIdBean());
                }
            }
        });
    }

    @Override
    public void getCode(String user_id, String sign, String mobile, String type) {
        mView.showDialog();
        userModel.getCode(user_id, sign, mobile, type, new DataCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                if(isAttach()){
                    mView.hideDialog();
                    // The trailing 1 selects the tagged overloads that the verification-code
                    // request uses in both branches, keeping its result apart from the untagged
                    // success and fail calls.
                    mView.success(data,1);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.fail(msg,1);
                }
            }
        });
    }

    @Override
    public void identityVerify(String birthday, String real_name, Bitmap headBitmap, String id,
                               String mobile, Bitmap idBitmap, String code) {
        mView.showDialog();
        // The two bitmaps and the code are submitted in a single request; on success the view gets
        // only the response message.
        userModel.identityVerify(birthday, real_name, headBitmap, id, mobile, idBitmap, code, new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel data) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.success(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void updateAvatar(String image) {
        mView.showDialog();
        // The success branch passes the whole AvatarBean to the view rather than just a message.
        userModel.updateAvatar(image, new DataCallback<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.success(data);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if(isAttach()){
                    mView.hideDialog();
                    mView.fail(msg);
                }
            }
        });
    }
}
