/*
 * Shows an article chosen by the "type" intent extra. The type picks the title-bar text and is
 * sent to getArticle together with the cached lat and lng. success then loads the returned HTML
 * directly into the WebView. initWebSetting runs after the request has been made. It attaches a
 * client that logs each URL the page navigates to and leaves loading to the default behaviour.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.MyWebContact;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.presenter.MyWebPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class MyWebViewActivity extends BaseActivity<MyWebPresenter> implements MyWebContact.View {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_webview;
    }

    @Override
    protected MyWebPresenter initPresenter() {
        return new MyWebPresenter();
    }

    /**
     * Overwritten by the intent extra in initData, even when that extra is absent and the result
     * is null.
     */
    private String type = "1";

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Without a type, no article is requested and the WebView keeps its default settings.
        if (type == null) return;
        // Type values not listed here keep the layout's title but still request the article.
        switch (type) {
            case "1":
                titleBar.setMidText(getString(R.string.userAgreenment));
                break;
            case "5":
                titleBar.setMidText(getString(R.string.couponsRules));
                break;
            case "9":
                titleBar.setMidText(getString(R.string.accounting_rules));
                break;
            case "3":
                titleBar.setMidText(getString(R.string.rechargeAgreement));
                break;
            case "8":
                titleBar.setMidText(getString(R.string.violationRules));
                break;
            case "10":
                titleBar.setMidText(getString(R.string.privacyPolicy));
                break;
            case "6":
                titleBar.setMidText(getString(R.string.refund_instructions));
                break;

            case "11":
                titleBar.setMidText(getString(R.string.unPay));
                break;
            case "2":
                titleBar.setMidText(getString(R.string.deposit_escription));
                break;
            case "7":
                titleBar.setMidText(getString(R.string.user_guide));
                break;
        }

        // Empty strings are sent when no location has been cached.
        String lat = SPUtil.getInstance().getString("lat", "");
        String lng = SPUtil.getInstance().getString("lng", "");
        mPresenter.getArticle(lat, lng, type);

        initWebSetting();
    }

    private void initWebSetting() {
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 让JavaScript可以操作本地存储
        // Always fetches fresh content instead of serving pages from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pinch zoom is supported, while the on-screen zoom buttons are hidden further down.
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
    }


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            // Only logs the URL. The default decision is returned, so the WebView loads the URL
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void success(ArticleBean data) {
       // The article body is loaded as UTF-8 HTML with no base URL and no history URL.
       webView.loadDataWithBaseURL(null, data.article_content, "text/html", "utf-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void fail(String msg) {

    }
}
