/*
 * Opens the return-steps dialog from dialog_return_notice. It adds no confirm hook, so its buttons
 * only close it.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;

import com.allelio.shareem.customer.vn.R;

/**
 * How to return the vehicle, step by step.
 */
public class ReturnNoticeDialog extends TipDialog {

    public ReturnNoticeDialog(Context context) {
        super(context, R.layout.dialog_return_notice);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ReturnNoticeDialog create() {
            return new ReturnNoticeDialog(context);
        }
    }
}
