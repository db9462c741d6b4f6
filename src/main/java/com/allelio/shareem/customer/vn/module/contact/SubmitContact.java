package com.allelio.shareem.customer.vn.module.contact;

import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface SubmitContact {

    interface View extends BaseView{
        void success(String status);

        void fail(String msg);
    }

    interface Presenter{
        /**
         * Both images arrive as Bitmaps, next to separate signFront and signBack strings.
         */
        void identityVerify(String name, String id_num, Bitmap bmp1, String signFront, String signBack, Bitmap bmp2, String userToken);
    }
}
