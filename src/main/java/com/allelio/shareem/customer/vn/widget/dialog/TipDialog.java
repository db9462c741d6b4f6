package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allelio.shareem.customer.vn.R;

/**
 * A dialog from a layout whose confirm button (tv_confirm) runs onConfirm() and then dismisses,
 * and whose cancel button (tv_cancel, if the layout has one) dismisses and then runs onCancel().
 * Back still cancels it, but outside touches do not.
 */
class TipDialog extends Dialog {

    TipDialog(Context context, int layoutResId) {
        super(context, R.style.Dialog);
        setContentView(layoutResId);
        setCanceledOnTouchOutside(false);
        View cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    onCancel();
                }
            });
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
                dismiss();
            }
        });
    }

    protected void onConfirm() {
    }

    protected void onCancel() {
    }
}
