package com.allelio.shareem.customer.vn.widget.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.allelio.shareem.customer.vn.R;

/**
 * Shows an HTML article (the pricing notice) in a web view, with OK to close it.
 */
public class NoticeDialog extends TipDialog {

    public NoticeDialog(Context context, String html) {
        super(context, R.layout.dialog_notice);
        WebView webView = findViewById(R.id.web_view);
        // The article may be null while it has not loaded; the page then stays empty.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    public static class Builder {
        private final Context context;
        private String data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public NoticeDialog create() {
            return new NoticeDialog(context, data);
        }
    }
}
