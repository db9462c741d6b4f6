package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ShowDialog;

public interface LoginContact {

    /**
     * loginsuccess also takes a RegiestBean, so the two RegiestBean paths are told apart by name,
     * not by overload.
     */
    interface View extends BaseView {
        void success(RegiestBean regiestBean);

        void success(CodeBean codeBean);

        void fail(String fail);

        void loginsuccess(RegiestBean regiestBean);

        void getDialogSuc(ShowDialog body);

    }

    interface Presenter {
        /**
         * login_type is a String here and an int in otherLogin, which shares the endpoint.
         */
        void login(String mobile, String code, String login_type);

        void register(String mobile, String code, String lat, String lng);

        /**
         * Four strings in the order user_id, sign, mobile, type.
         */
        void getCode(String user_id, String sign, String mobile, String type);

        /**
         * login_type is the only int among seven arguments; the rest are strings.
         */
        void otherLogin(String avatar, String lat, String lng, int login_type, String access_token, String nick_name, String third_user_id);

        void getDialog();
    }
}
