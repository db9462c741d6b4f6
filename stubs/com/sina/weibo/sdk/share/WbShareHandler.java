// Stand-in for WbShareHandler of the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry here
// serves. The Weibo app isn't on this machine: a share comes back to the activity's
// onActivityResult as failed, and doResultIntent reads that answer. Own code, written from
// ShareUtils, InviteFriendsActivity and EndRideActivity.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import standin.AbsentApp;

public class WbShareHandler {
    private static final int REQUEST_SHARE = 32973;
    private static final String EXTRA_RESULT = "weibo_share_result";
    private static final int RESULT_FAIL = 2;

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public void shareMessage() {
        AbsentApp.answer(mActivity, REQUEST_SHARE, Activity.RESULT_CANCELED,
                new Intent().putExtra(EXTRA_RESULT, RESULT_FAIL));
    }

    /** A failed share calls onWbShareFail; no answer at all counts as cancelled. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data != null && data.getIntExtra(EXTRA_RESULT, 0) == RESULT_FAIL) {
            callback.onWbShareFail();
        } else {
            callback.onWbShareCancel();
        }
    }
}
