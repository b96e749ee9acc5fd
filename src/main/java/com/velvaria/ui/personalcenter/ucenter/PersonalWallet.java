/*
 * Opens the wallet page in a WebView, at a path appended to the app's base URL, and keeps link
 * taps inside that WebView.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.AppConfig;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 我的钱包
 *
 */
@ContentView(R.layout.common_webview)
public class PersonalWallet extends BaseActivity {

    @ViewInject(R.id.common_webview)
    WebView webView;

    private void loadWallet() {
        String url = AppConfig.BASE_URL + "/index.php?mobile/ucenter/wallet.html";
        webView.loadUrl(url);
        // Loading the link in the same view and returning true keeps navigation in this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }

    /**
     * The click binding uses the WebView's own id, and a click on that id finishes the activity.
     */
    @OnClick({R.id.common_webview})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.common_webview:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The page loads as soon as the activity is set up, before any user action.
        loadWallet();
    }

    @Override
    public void releaseMemory() {

    }
}
