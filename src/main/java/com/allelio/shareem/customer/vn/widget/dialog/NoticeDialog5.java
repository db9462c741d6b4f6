package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.MyClickText;

/**
 * Privacy consent. The text links to the user agreement and the privacy policy. Agree stores
 * "isAgree" so the prompt is not shown again; Disagree closes it and tells the listener. Back
 * does not close it.
 */
public class NoticeDialog5 extends TipDialog {

    private final MyListener listener;

    public NoticeDialog5(Context context, MyListener listener) {
        super(context, R.layout.dialog_notice5);
        this.listener = listener;
        setCancelable(false);
        String agreement = context.getString(R.string.userAgreenment);
        String policy = context.getString(R.string.privacyPolicy);
        String text = context.getString(R.string.dialog_privacy_tip, agreement, policy);
        SpannableString spannable = new SpannableString(text);
        // MyClickText type 1 opens the privacy policy, any other type the user agreement.
        int start = text.indexOf(agreement);
        spannable.setSpan(new MyClickText(context, 0), start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(policy);
        spannable.setSpan(new MyClickText(context, 1), start, start + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(spannable);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onConfirm() {
        SPUtil.getInstance().putBoolean("isAgree", true);
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onNoListener();
        }
    }

    public static class Builder {
        private final Context context;
        private MyListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClickListener(MyListener listener) {
            this.listener = listener;
            return this;
        }

        public NoticeDialog5 create() {
            return new NoticeDialog5(context, listener);
        }
    }

    public interface MyListener {
        void onNoListener();
    }
}
