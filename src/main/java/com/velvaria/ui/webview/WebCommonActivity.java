/*
 * Shows a web page in a WebView built from the intent's "connet" URL, under a title bar with a
 * "分享" share action on the right and a close action on the left. A loading dialog runs from each
 * page start to its finish, and every mailto:, geo: and tel: link goes to openUri instead of being
 * loaded. The "webtonative" bridge extends WebToNativeJavascriptInterface, built with this
 * activity and its WebView, and adds two live-show methods. The audioPaused flag links onPause and
 * onResume, and onDestroy destroys and nulls the WebView.
 */
package com.velvaria.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseActivity;
import app.util.JumpRouter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.CommonTitleView;

/***
 * 内嵌的网页 显示页面，布局为 common_web.xml
 * 
 */
public class WebCommonActivity extends BaseActivity {

    private String url = "";
    private String titleText = "";
    private String extraText = "";
    private WebCommonActivity activity;
    private ShareBean shareBean;
    private boolean audioPaused = false;// 页面暂停时已停止音频的标记 true 已停止 false 未停止

    private CommonTitleView titleBar;
    private FrameLayout webContainer;
    private WebView webView;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void clearJsInterfaces() {
        String[] interfacesToRemove = {
                "searchBoxJavaBridge_", "accessibility", "accessibilityTraversal",
        };

        for (String interfaceName : interfacesToRemove)
            webView.removeJavascriptInterface(interfaceName);
    }

    /**
     * 释放内存
     */
    @Override
    public void releaseMemory() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, before any findViewById call; without it the title bar and
        // container lookups return null.
        setContentView(R.layout.common_web);
        activity = this;
        url = getIntent().getExtras().getString("connet");
        titleText = getIntent().getExtras().getString("titleText");
        // The share bean comes from the "share_content_new" extra and may be absent, which
        // shareContent allows for.
        shareBean = (ShareBean) getIntent().getExtras().getSerializable("share_content_new");

        titleBar = (CommonTitleView) findViewById(R.id.titlebar);
        webContainer = (FrameLayout) findViewById(R.id.fl_webview);
        // Built with the application context and added by code, so onDestroy removes it from its
        // parent before destroying it.
        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);

        titleBar.setTitle(titleText);
        titleBar.showRightText("分享");
        titleBar.setRightOnclickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareContent();
            }
        });
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        setupWebView(url);
    }

    private void setupWebView(String url) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is built only after webView is assigned, because its constructor passes
        // webView to the superclass.
        webView.addJavascriptInterface(new WebCommonJsBridge(), "webtonative");
        // 允许访问本地文件
        webView.getSettings().setAllowFileAccess(true);

        // 设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Every page start, redirects included, shows the dialog again; onPageFinished
                // dismisses it.
                LoadingDialogManager.getInstance().showLoading(activity, getString(R.string.tips_loadind));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialogManager.getInstance().dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isCallTel = false;
                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {

                    // Unlike a tel-specific dialer path, all three schemes go through openUri with
                    // the whole URL, and returning true keeps the WebView from loading it.
                    UserUtil.openUri(activity, url);
                    return isCallTel = true;
                }
                return isCallTel;
            }
        });
        webView.clearCache(true);
        webView.loadUrl(url);

    }

    /**
     * 分享内容
     */
    private void shareContent() {
        ShareSDKState shareSDKState = new ShareSDKState();
        // The page title is the default; a passed share bean replaces it, together with image,
        // link and content.
        shareSDKState.setTitle(titleText);
        if (shareBean != null) {
            shareSDKState.setTitle(shareBean.getShare_title());
            shareSDKState.setImageurl(shareBean.getShare_photo());
            shareSDKState.setUrl(shareBean.getShare_link());
            shareSDKState.setContent(shareBean.getShare_content());
        }
        UserUtil.share(activity, url, shareSDKState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // playAudio is called on the page only after onPause has stopped the audio, and the
            // flag is cleared afterwards.
            if (audioPaused) {
                if (webView != null) {
                    webView.onResume();
                    webView.loadUrl("javascript:playAudio()");
                }
                audioPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            if (webView != null) {
                // The page's closeAudio runs before the superclass pause, and the flag is set even
                // if the page lacks that function.
                webView.loadUrl("javascript:closeAudio()");
                audioPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists only from Honeycomb on, matching the @TargetApi on
            // clearJsInterfaces.
            clearJsInterfaces();
        }

        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The view is detached from the layout before destroy(), and the field is then nulled
            // for the later null checks.
            parent.removeView(webView);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = false;
        try {
            // A null WebView after onDestroy throws here; the catch leaves canGoBack false.
            canGoBack = webView.canGoBack();
        } catch (Exception e) {

        }
        // Back goes through the page history first and only closes the activity when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * javascript 与 java交互的接口类. A WebView keeps one object per name, so this one is webtonative: it has every
     * method of WebToNativeJavascriptInterface, with this page's own two live-show methods.
     */
    class WebCommonJsBridge extends WebToNativeJavascriptInterface {

        WebCommonJsBridge() {
            // Passes this activity and its WebView to the superclass, so both fields must be set
            // before the bridge is built.
            super(activity, webView);
        }

        /**
         * 跳转直播详情，jumpType 为 "0" 时进入普通直播详情
         */
        @JavascriptInterface
        public void goLiveShowDetails(String jumpType, String zhiboId) {
            // Empty jumpType is ignored; "0" opens LiveShowDetailsActivity, any other value
            // LiveShowDetailsToWedTeamActivity.
            if (StringUtil.isNotEmpty(jumpType)) {
                Intent intent = new Intent();
                intent.putExtra("zhibo_id", zhiboId);
                if (!jumpType.equals("0")) {
                    intent.setClass(WebCommonActivity.this, LiveShowDetailsToWedTeamActivity.class);
                } else {
                    intent.setClass(WebCommonActivity.this, LiveShowDetailsActivity.class);
                }
                activity.startActivity(intent);

            }
        }

        /**
         * 回到首页并显示直播
         */
        @JavascriptInterface
        public void goLiveShowMain() {
            // The home page is started and told by broadcast to show the live-show tab (index 2).
            JumpRouter.openHomePage(activity);
            // This page is finished after the home page starts, so Back from home does not return
            // here.
            finish();

        }
    }
}
