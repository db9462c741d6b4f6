package com.allelio.shareem.customer.vn.module.contact;

import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface SubmitContact {

    interface View extends BaseView{
        void success(String msg);

        void fail(String msg);
    }

    interface Presenter{
        /**
         * Both images, headBitmap and idBitmap, arrive as Bitmaps between the string arguments.
         */
        void identityVerify(String birthday, String real_name, Bitmap headBitmap, String id, String mobile, Bitmap idBitmap, String code);
    }
}
