/*
 * Gives one toast for each way a share can end: success, error or cancel. The response and the
 * error details are not read.
 */
package com.allelio.shareem.customer.vn.listener;

import android.content.Context;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ share ended, with a toast.
 */
public class BaseUIListener implements IUiListener {
    /**
     * Used only to look up the three message strings.
     */
    private final Context mContext;

    public BaseUIListener(Context context) {
        mContext = context;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(mContext.getString(R.string.share_success));
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(mContext.getString(R.string.share_fail));
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(mContext.getString(R.string.share_cancle));
    }
}
