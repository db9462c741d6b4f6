/*
 * Shows a recharge prompt with cancel and recharge buttons; an outside tap does not close it, but
 * a back press still does.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allelio.shareem.customer.vn.R;

public class RechargeDialog extends Dialog {


    public RechargeDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recharge);
        setCanceledOnTouchOutside(false);
        setListener();
    }

    private void setListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; no callback exists for it, so callers cannot tell a
                // cancel from a back press.
                dismiss();
            }
        });
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge calls confirm first and then dismisses, even with no listener set.
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
            }
        });
    }


    private OnConfirmClickListener listener;

    public RechargeDialog setOnConfirmClickListener(OnConfirmClickListener mListener) {
        listener = mListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
