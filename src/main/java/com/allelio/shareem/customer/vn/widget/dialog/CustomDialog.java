/*
 * Builds a confirm dialog. The Builder collects texts, an icon and two button handlers, and
 * create(layoutResId) sets the given layout and applies them view by view. A null or empty text
 * hides its view, and an icon of 0 hides the image. A button without text is hidden but still gets
 * its click handler. Every id is looked up without a null check, so the layout passed to create
 * must hold each of them.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.R;

/**
 * Confirm dialog built by its Builder into one of the custom_dialog_layout* layouts, which all
 * hold the same views: iv_icon, tv_title, tv_title2, tv_content, tv_cancel (negative button) and
 * tv_confirm (positive button). A text or button that was not set is hidden. Back cancels it,
 * an outside touch does not.
 */
public class CustomDialog extends Dialog {

    /**
     * Sets only the theme; the content view and all texts come from Builder.create.
     */
    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String title2;
        private String message;
        /**
         * A drawable resource id; the default 0 means no icon.
         */
        private int icon;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A later call replaces the earlier title.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the string id at once with the builder's context.
            return setTitle(context.getString(title));
        }

        public Builder setTitle2(String title2) {
            this.title2 = title2;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * A null listener is allowed; the button then just dismisses.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The buttons call their listener with the dialog; they do not dismiss it themselves
         * unless no listener was given.
         */
        public CustomDialog create(int layoutResId) {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(layoutResId);
            dialog.setCanceledOnTouchOutside(false);
            showText(dialog, R.id.tv_title, title);
            showText(dialog, R.id.tv_title2, title2);
            showText(dialog, R.id.tv_content, message);
            ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
            // The image is set only for a non-zero id, because 0 is not a valid resource.
            if (icon != 0) {
                ivIcon.setImageResource(icon);
            }
            ivIcon.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
            // The positive handler gets BUTTON_POSITIVE and the negative one BUTTON_NEGATIVE, so
            // one listener can serve both buttons by checking which.
            setButton(dialog, R.id.tv_confirm, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.tv_cancel, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void showText(Dialog dialog, int id, String text) {
            TextView textView = dialog.findViewById(id);
            textView.setText(text);
            // TextUtils.isEmpty treats null and "" alike, so an unset field and an empty string
            // both hide the view.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static void setButton(final Dialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            showText(dialog, id, text);
            // The text and listener are taken as create sees them, so builder calls made
            // afterwards do not change a dialog already built.
            dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
