/*
 * Shows a bottom-anchored payment confirmation with the amount and pay method, bound through
 * ButterKnife. Tapping outside or on iv_close just dismisses; tv_confirm dismisses and then
 * notifies the OnConfirmListener set via setOnTotalClickListener.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;

public class PayDialog extends Dialog {

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    public PayDialog(Context context, String amount, String payWay) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_pay);
        // 点击外部消失
        setCanceledOnTouchOutside(true);
        // Binding has to follow setContentView, since the annotated views are looked up in that
        // layout, and precede the setText calls below, which would hit null fields otherwise.
        ButterKnife.bind(this);
        setStyle();
        tvAmount.setText(amount);
        tvPayWay.setText(payWay);
    }

    private void setStyle() {
        Window window = getWindow();
        // Bottom gravity, the slide animation and zero decor padding together make the window sit
        // flush against the bottom edge at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        // 设置边距为0
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 宽度铺满
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private OnConfirmListener mListener;

    public PayDialog setOnTotalClickListener(OnConfirmListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Dismiss runs before the callback, so the listener acts on a dialog that is
                // already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
