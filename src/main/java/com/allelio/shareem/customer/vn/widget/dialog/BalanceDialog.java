/*
 * Shows a modal tip text with cancel and confirm buttons; a back press cannot close it, so one
 * button has to be tapped. Both buttons call the optional listener first and then dismiss.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.R;

public class BalanceDialog extends Dialog {

    private String tip;

    public BalanceDialog(Context context, String tip) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_balance);
        setCancelable(false);
        // tip must be stored before initView runs, since initView reads the field to fill tv_tip;
        // a null tip just leaves the text empty.
        this.tip = tip;
        initView();

    }

    private void initView() {
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(tip);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null ){
                    listener.cancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null ){
                    listener.confirm();
                }
                dismiss();
            }
        });
    }


    /**
     * Set after construction through the chained setter; when left null, both buttons only
     * dismiss.
     */
    private OnConfirmClickListener listener;

    public BalanceDialog setOnConfirmClickListener(OnConfirmClickListener mListener) {
        listener = mListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void confirm();
        void cancel();
    }
}
