// Stand-in for Tencent of the QQ SDK (com.tencent.tauth), which no registry here serves. The QQ
// app isn't on this machine: a share comes back to the activity's onActivityResult with an error,
// and onActivityResultData reads that answer into the IUiListener. Own code, written from
// ShareUtils, InviteFriendsActivity and EndRideActivity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import standin.AbsentApp;

public class Tencent {
    private static final int REQUEST_SHARE = 10103;
    private static final String EXTRA_ERROR = "qq_share_error";

    public static void shareToQQ(Activity activity) {
        AbsentApp.answer(activity, REQUEST_SHARE, Activity.RESULT_CANCELED,
                new Intent().putExtra(EXTRA_ERROR, "QQ is not installed"));
    }

    /** false when the result isn't a QQ share's; an error goes to onError, no answer to onCancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_SHARE) return false;
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            listener.onError(new UiError(-1, error, null));
        } else {
            listener.onCancel();
        }
        return true;
    }
}
