/*
 * Shows a login tip that closes from its close icon or a back press but not from an outside tap;
 * the tv_url link only reports the tap to the optional OnClickUrlListener.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allelio.shareem.customer.vn.R;

public class LoginTipDialog extends Dialog {


    public LoginTipDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_login_tip);
        setCanceledOnTouchOutside(false);
        setListener();
    }

    private void setListener() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the close icon, this tap leaves the dialog open, so the listener decides
                // whether to dismiss it.
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
    }


    private OnClickUrlListener listener;

    public LoginTipDialog setOnClickUrlListener(OnClickUrlListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickUrlListener {
        void onClicked();
    }
}
