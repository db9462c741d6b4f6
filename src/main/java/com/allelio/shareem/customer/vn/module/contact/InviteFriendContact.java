/*
 * Pairs a Presenter that invites one mobile number with a View that gets a success or failure
 * message.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;

public interface InviteFriendContact {

    interface View extends BaseView {

        void success(String msg);

        void fail(String fail);
    }

    interface Presenter {

        void invite(String mobile);
    }
}
