package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;

import com.allelio.shareem.customer.vn.R;

/**
 * Confirms buying a ride package, paid from the balance. Confirm notifies the listener, then
 * dismisses; Cancel only dismisses.
 */
public class BuyCardDialog extends TipDialog {

    private OnConfirmClickListener listener;

    public BuyCardDialog(Context context) {
        super(context, R.layout.dialog_buy_card);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.confirm();
        }
    }

    /**
     * Returns this for chaining. Without a listener, Confirm just closes the dialog.
     */
    public BuyCardDialog setOnConfirmClickListener(OnConfirmClickListener mListener) {
        listener = mListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
