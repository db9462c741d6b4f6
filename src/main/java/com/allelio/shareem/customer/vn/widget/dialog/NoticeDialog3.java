/*
 * Shows the identity-verification prompt from dialog_notice3. Its confirm button opens
 * RealNameActivity through the onConfirm hook, and the base dialog then dismisses itself.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;
import android.content.Intent;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.RealNameActivity;

/**
 * Asks an unverified user to verify their identity: Verify now opens RealNameActivity, Cancel
 * only closes.
 */
public class NoticeDialog3 extends TipDialog {

    public NoticeDialog3(Context context) {
        super(context, R.layout.dialog_notice3);
    }

    @Override
    protected void onConfirm() {
        // Runs before TipDialog dismisses the dialog; no result is awaited from the verification
        // screen.
        getContext().startActivity(new Intent(getContext(), RealNameActivity.class));
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NoticeDialog3 create() {
            return new NoticeDialog3(context);
        }
    }
}
