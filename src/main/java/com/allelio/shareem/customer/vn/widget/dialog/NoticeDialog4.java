package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;

import com.allelio.shareem.customer.vn.R;

/**
 * Tells the user the vehicle is still running, so it cannot be locked yet.
 */
public class NoticeDialog4 extends TipDialog {

    public NoticeDialog4(Context context) {
        super(context, R.layout.dialog_notice4);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NoticeDialog4 create() {
            return new NoticeDialog4(context);
        }
    }
}
