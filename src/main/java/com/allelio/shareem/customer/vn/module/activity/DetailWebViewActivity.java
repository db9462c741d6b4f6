package com.allelio.shareem.customer.vn.module.activity;

/**
 * A message's web page: the "url" extra under the message's "title" (see WebViewActivity).
 */
public class DetailWebViewActivity extends WebViewActivity {
}
