/*
 * Shows a modal text prompt with cancel and confirm buttons that the user must answer: neither a
 * back press nor an outside tap closes it. The content string is set once in the constructor, and
 * the optional OnConfirmClickListener hears which button was pressed.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.R;

public class AutoDialog extends Dialog {


    public AutoDialog(Context context, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_auto);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        setListener();
    }

    private void setListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel dismisses before calling back, whereas confirm below calls back first;
                // either way the dialog closes even with no listener.
                dismiss();
                if (listener != null) {
                    listener.cancle();
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
            }
        });
    }

    private OnConfirmClickListener listener;

    public AutoDialog setOnConfirmClickListener(OnConfirmClickListener mListener) {
        listener = mListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void confirm();
        void cancle();
    }
}
