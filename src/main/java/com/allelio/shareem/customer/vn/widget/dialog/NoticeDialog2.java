package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;

import com.allelio.shareem.customer.vn.R;

/**
 * Tells the user they are outside the operating area (also shown when a group ride cannot start).
 */
public class NoticeDialog2 extends TipDialog {

    public NoticeDialog2(Context context) {
        super(context, R.layout.dialog_notice2);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NoticeDialog2 create() {
            return new NoticeDialog2(context);
        }
    }
}
