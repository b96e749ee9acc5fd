/*
 * Shows the web page for the link in the host activity's intent extra "connet" and serves as the
 * first tab of the shop screen. The root view is built once and reused, and on first creation the
 * link is read and a WebView is created, configured and loaded into its container. Page script can
 * call goLiveShowDetails through the "webtonative" object to open a live-show details screen.
 * Pause and resume call the page's closeAudio and playAudio, the back key walks the web history,
 * and onDestroy detaches and destroys the WebView.
 */
package com.velvaria.ui.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UserUtils;

/**
 * 淘店铺入口左边fragment
 */
public class WebShopLinkFragment extends BaseFragment {

    private RelativeLayout emptyLayout;
    private FrameLayout webContainer;

    /**
     * Keeping the root lets later onCreateView calls reuse the same WebView and loaded page; it is
     * detached from any old parent before being returned again.
     */
    private View rootView = null;
    private WebView webView;
    private String connectLink = "";
    private String shopIdText = "";
    private String shopTypeText = "";
    private String shopNameText = "";
    private String shopPhoneText = "";
    /**
     * Set in onPause and read in onResume, so playAudio is called only after a pause.
     */
    private boolean audioPaused = false;

    private final int loadUrlWhat = 4456450;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.webview_shop_left_fragment, null);

            // The link is read first because initWebView picks the empty or web layout from it,
            // and the WebView must exist before loadUrl configures it.
            readConnectLink();

            initWebView();

            loadUrl(connectLink);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webContainer = (FrameLayout) rootView.findViewById(R.id.fl_webview);

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty_data);

        // With an empty link the empty layout is shown, but the WebView is still created and
        // loadUrl still runs with that link.
        if (TextUtils.isEmpty(connectLink)) {
            emptyLayout.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
        }

        webView = new WebView(getActivity());
        webContainer.addView(webView);
    }

    /**
     * 读取连接参数
     */
    private void readConnectLink() {
        // getString gives null when the key is missing, and TextUtils.isEmpty then treats the link
        // as empty.
        connectLink = getActivity().getIntent().getExtras().getString("connet");
    }

    private void loadUrl(String url) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page script as the global object webtonative.
        webView.addJavascriptInterface(new JsBridge(), "webtonative");

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);// 启用内置缩放
        webView.getSettings().setSupportZoom(true);// 可以缩放
        webView.getSettings().setDisplayZoomControls(false);// 隐藏按钮
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; mailto:, geo: and
                // tel: links go to UserUtils.openContact, and all other URLs load in place.
                boolean flag = false;
                // 处理电话、邮箱、地图等链接
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    UserUtils.openContact(getActivity(), url);
                    flag = true;
                }
                return flag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Paired with onPageStarted, so the loading dialog shows during each page
                // navigation, not just the first load.
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            }
        });

        // clearCache(true) also drops disk files, so each call to this method fetches the page
        // again.
        webView.clearCache(true);
        webView.loadUrl(url);

    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any exception from canGoBack is treated as having no history, so the key falls through
        // to the base class.
        boolean canGoBack = false;
        try {
            canGoBack = webView.canGoBack();
        } catch (Exception e) {
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        // Back with no web history, and every other key, are left to BaseFragment.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 在onResume方法中调用
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (audioPaused == true) {
                if (webView != null) {
                    webView.onResume();
                    // Relies on the page defining a global playAudio function.
                    webView.loadUrl("javascript:playAudio()");
                }
                audioPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新页面
     */
    @Override
    public void reloadPage() {
        super.reloadPage();
        // loadUrl applies all settings again and clears the cache before loading the same link.
        loadUrl(connectLink);
    }

    /**
     * 在onPause方法中调用
     */
    @Override
    public void onPause() {
        try {
            if (webView != null) {
                // The flag is set only when a WebView exists, so onResume resumes audio only after
                // this call.
                webView.loadUrl("javascript:closeAudio()");
                audioPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * 销毁Webview
     */
    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes three named interfaces from the WebView on API 11 and above.
            removeJsInterfaces();
        }
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView is detached from its parent before destroy, then the field is nulled so
            // later lifecycle calls skip it.
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @TargetApi(11)
    private void removeJsInterfaces() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 跳转直播详情页面
     */
    class JsBridge {
        /**
         * Page script calls this on a WebView background thread. A type of "0" opens
         * LiveShowDetailsActivity, any other non-empty type, for example "1", opens
         * LiveShowDetailsToWedTeamActivity, and an empty or null type does nothing.
         */
        @JavascriptInterface
        public void goLiveShowDetails(String type, String zhiboId) {

            if (CheckUtils.isNotEmpty(type)) {

                Intent intent = new Intent();
                intent.putExtra("zhibo_id", zhiboId);

                if (!"0".equals(type)) {
                    intent.setClass(getActivity(), LiveShowDetailsToWedTeamActivity.class);
                } else {
                    intent.setClass(getActivity(), LiveShowDetailsActivity.class);
                }
                getActivity().startActivity(intent);
            }
        }
    }
}
