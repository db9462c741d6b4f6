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
         * phoneCode comes last in login, register and otherLogin.
         */
        void login(String username, String pwd, String phoneCode);

        void register(String username, String pwd, String code, String phoneCode);

        /**
         * Four strings in the order mobile, code, type, sendType.
         */
        void getCode(String mobile, String code, String type, String sendType);

        /**
         * type is the only int among seven arguments; the rest are strings.
         */
        void otherLogin(String id, String name, String head, int type, String did, String appId, String phoneCode);

        void getDialog();
    }
}
