// Stand-in for SsoHandler of the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry here
// serves. The Weibo app isn't on this machine: sign-in answers onFailure on the main thread.
// Own code, written from InviteFriendsActivity.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(
                new WbConnectErrorMessage("not_installed", "Weibo is not installed")));
    }
}
