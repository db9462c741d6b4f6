// Stand-in for WbAuthListener of the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry here
// serves. Own code, written from InviteFriendsActivity.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
