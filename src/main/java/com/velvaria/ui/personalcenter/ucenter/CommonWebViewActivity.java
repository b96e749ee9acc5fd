/*
 * Shows the page named by the loadUrl extra in a WebView that keeps followed links inside itself.
 * The back key first steps back through the WebView's history and closes the activity only when no
 * history is left. A click delivered to the WebView's id also finishes the activity. onPause calls
 * the page's closeAudio script and sets audioPaused, so the next onResume resumes the WebView and
 * calls playAudio. onDestroy detaches the WebView, clears it and destroys it.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

@ContentView(R.layout.common_webview)
public class CommonWebViewActivity extends BaseActivity {

    /**
     * Null when the intent has no loadUrl extra. It is handed to the WebView unchanged.
     */
    private String loadUrl;

    /**
     * Set only by onPause and cleared by onResume, so audio is restarted only after a pause.
     */
    private boolean audioPaused = false; //标记audio是否被暂停

    @ViewInject(R.id.common_webview)
    WebView webView;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        loadUrl = getIntent().getStringExtra("loadUrl");
        initWebView();
    }

    private void initWebView() {
        webView.loadUrl(loadUrl);

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用当前的WebView装载其他网页
                // 若没有这行代码会调用系统浏览器
                view.loadUrl(url);
                // 如果返回true，那么系统会认为这件事情已经处理好了，不需要再处理了；如果返回false，系统会根据传统的解决方案来处理这个url
                return true;
            }
        });
    }

    @OnClick(R.id.common_webview)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.common_webview:
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after one followed link, the first Back returns to the starting page and is
        // consumed. The second Back finds no history and closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Every case except history navigation ends here, including a Back that has just called
        // finish, so only stepping back reports the key as handled.
        return false;
    }


    @Override
    public void releaseMemory() {


    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On the first resume after creation the flag is still false, so the WebView is
            // neither resumed nor asked to play.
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
                webView.loadUrl("javascript:closeAudio()");
                // The flag is set only when the script call was made on a live WebView.
                audioPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The three named interfaces are removed only on API 11 and above, where
        // removeJavascriptInterface exists.
        if (Build.VERSION.SDK_INT >= 11) {
            removeJavascriptInterfaces();
        }
        // The WebView is removed from its parent first, then cleared and destroyed. The field is
        // nulled last, which the null checks in onPause and onResume look for.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            //清除缓存
            webView.clearCache(true);
            //清除历史记录
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @TargetApi(11)
    private void removeJavascriptInterfaces() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

}
