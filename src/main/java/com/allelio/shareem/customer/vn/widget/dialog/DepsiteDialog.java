package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;
import android.widget.EditText;

import com.allelio.shareem.customer.vn.R;

/**
 * Asks for the bank account that receives a deposit refund: bank name, account holder and card
 * number. Submit hands the three texts to the listener, then dismisses; Cancel only dismisses.
 */
public class DepsiteDialog extends TipDialog {

    private final MyListener listener;

    public DepsiteDialog(Context context, MyListener listener) {
        super(context, R.layout.dialog_depsite);
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onCommitListener(text(R.id.et_bank_name), text(R.id.et_user_name), text(R.id.et_card_number));
        }
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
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

        public DepsiteDialog create() {
            return new DepsiteDialog(context, listener);
        }
    }

    public interface MyListener {
        void onCommitListener(String bankName, String userName, String cardNumber);
    }
}
