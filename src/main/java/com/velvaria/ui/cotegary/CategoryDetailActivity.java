/*
 * Shows a web page in a WebView with JavaScript turned on, loading the link passed in the
 * "category" string extra; with no extras, or a null or empty link, the view stays blank.
 */
package com.velvaria.ui.cotegary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.R;

/**
 * An article of a category list (NewsFragment): the page at the "category" extra's link.
 */
public class CategoryDetailActivity extends FragmentActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_detail);
        WebView webView = (WebView) findViewById(R.id.category_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links tapped in the page load inside this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("category");
        if (link != null && link.length() > 0) {
            webView.loadUrl(link);
        }
    }
}
