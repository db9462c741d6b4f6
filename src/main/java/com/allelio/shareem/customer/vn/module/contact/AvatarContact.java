/*
 * Pairs a Presenter for ID card images, verification codes, user info, identity checks and avatar
 * updates with a View whose results come mostly through overloads of success, told apart by
 * parameter type. Because success is overloaded on several reference types, a call such as
 * success(null) would not compile without a cast.
 */
package com.allelio.shareem.customer.vn.module.contact;

import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.GetIdBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;

public interface AvatarContact {

    interface View extends BaseView {
        void success(String msg);
        void success(GetIdBean iCardBean);
        void success(CodeBean codeBean, int role);
        void success(UserBean userBean);
        void success(AvatarBean avatarBean);
        void fail(String fail);
        void success(CodeBean codeBean);
        void fail(String fail, int code);
    }

    interface Presenter {
        void getIdCard(Bitmap bitmap);
        void getCode(String user_id, String sign, String mobile, String type);
        void getUserInfo(String user_id, String sign);
        /**
         * headBitmap and idBitmap are both Bitmaps, so passing them in the wrong order still
         * compiles.
         */
        void identityVerify(String birthday, String real_name, Bitmap headBitmap, String id, String mobile, Bitmap idBitmap, String code);
        /**
         * Takes the image as a String, while getIdCard and identityVerify take Bitmaps.
         */
        void updateAvatar(String image);
    }
}
