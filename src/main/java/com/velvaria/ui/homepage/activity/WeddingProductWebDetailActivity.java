/*
 * Shows a web page in an in-app WebView. initView titles the bar from the "tiTle" extra, or leaves
 * it empty, and makes the bar's left button close the screen. initData loads the "url" extra with
 * JavaScript and DOM storage on.
 */
package com.velvaria.ui.homepage.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.widget.CommonTitleView;

/**
 * A web page opened from a wedding product, a banner or an advert: the "url" extra under the
 * "tiTle" extra's title (both put as Serializable Strings).
 */
public class WeddingProductWebDetailActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.product_web)
    WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.wedding_product_web_detail;
    }

    @Override
    protected void initView() {
        String title = getIntent().getExtras() == null ? null : (String) getIntent().getExtras().getSerializable("tiTle");
        titlebar.setTitle(title == null ? "" : title);
        titlebar.setLeftOnclickListener(v -> finish());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        String url = getIntent().getExtras() == null ? null : (String) getIntent().getExtras().getSerializable("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // A missing or empty url leaves the page blank.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

}
