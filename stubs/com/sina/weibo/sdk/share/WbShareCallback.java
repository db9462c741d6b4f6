// Stand-in for WbShareCallback of the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry here
// serves. Own code, written from the activities that implement it.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
