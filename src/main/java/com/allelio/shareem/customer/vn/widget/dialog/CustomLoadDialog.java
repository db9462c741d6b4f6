/*
 * Builds a blocking progress dialog from the common_progress_view layout through the static
 * instance factory; the constructors alone set no content view.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.R;

public class CustomLoadDialog extends Dialog {

    private String message;

    public CustomLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomLoadDialog(Context context) {
        // A theme id of 0 lets Dialog fall back to the dialog theme of the context.
        this(context, 0);
    }

    public CustomLoadDialog(Context context, String message) {
        this(context, 0);
        this.message = message;
    }

    public static CustomLoadDialog instance(Activity activity, String message) {
        View v = View.inflate(activity, R.layout.common_progress_view, null);
        TextView tv_message = v.findViewById(R.id.tv_message);
        CustomLoadDialog pd = new CustomLoadDialog(activity, R.style.loading_dialog);
        pd.setCanceledOnTouchOutside(false);
        // The inflated view gets MATCH_PARENT in both directions so the loading layout spans the
        // dialog window.
        pd.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A null or empty message keeps whatever text the layout defines for tv_message.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        return pd;
    }
}
