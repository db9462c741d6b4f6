// Stand-in for IUiListener of the QQ SDK (com.tencent.tauth), which no registry here serves: the
// answer to a QQ request. Own code, written from the app's BaseUIListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
