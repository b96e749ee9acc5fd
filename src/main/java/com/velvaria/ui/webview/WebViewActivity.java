/*
 * Shows one web page in a WebView built in code and added to the fl_webview frame. initView reads
 * the address from the "connet" extra and sets up the WebView, whose chrome client feeds the
 * progress bar and the title bar. initData loads the address. The back key steps back through the
 * WebView history before the screen closes, and onDestroy detaches and destroys the WebView.
 */
package com.velvaria.ui.webview;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;

/**
 * Web page opened from a push message: loads the "connet" extra in a WebView, shows the page
 * title in the title bar and the loading progress under it. Back goes back in the page history
 * first, then closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.fl_webview)
    public FrameLayout flWebview;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;

    private WebView webView;
    /**
     * Stays empty when the intent has no "connet" extra.
     */
    private String url = "";

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        if (getIntent().getStringExtra("connet") != null) {
            url = getIntent().getStringExtra("connet");
        }
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built with the application context rather than the activity, and owned by this screen
        // until onDestroy.
        webView = new WebView(getApplicationContext());
        flWebview.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again below it, so a new navigation brings it
                // back.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titlebar.setTitle(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the screen stays open while there is page history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
