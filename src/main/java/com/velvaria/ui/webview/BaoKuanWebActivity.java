/*
 * Shows a web page in a WebView that onCreate builds from the intent's "connet" URL, under a title
 * bar whose right button shares the page and whose left button closes it. Scripts on the page
 * reach native code through the "webtonative" object to open live-show details, and mailto:, geo:
 * and tel: links are handed to the phone instead of loaded. Buttons under the page place a call,
 * open a chat, open the flagship shop, or send a free booking request whose reply arrives on a
 * main-thread handler. The audioPaused flag ties onPause and onResume together, and onDestroy
 * nulls the WebView, which the later lifecycle and key callbacks check for.
 */
package com.velvaria.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/***
 * 内嵌的网页 显示页面
 * 
 */
@ContentView(R.layout.baokuan_web)
public class BaoKuanWebActivity extends BaseActivity {

    private String url = "";
    private String titleText = "";
    private String extraText = "";
    private BaoKuanWebActivity activity;
    private ShareBean shareBean;
    /**
     * Only onPause sets this, and only when a WebView exists; onResume clears it after replaying,
     * so the first onResume after creation does not call playAudio.
     */
    private boolean audioPaused = false;// 页面暂停时已停止音频的标记 true 已停止 false 未停止

    private CommonTitleView titleBar;
    private FrameLayout webContainer;
    private WebView webView;

    // 保存 用户点击的 tel电话uri
    private Uri shareUri;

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
        activity = this;
        // getExtras() is used without a null check, so the starting intent must carry extras with
        // "connet" and "titleText"; "share_content" may be absent, because shareContent handles a
        // null shareBean.
        url = getIntent().getExtras().getString("connet");
        titleText = getIntent().getExtras().getString("titleText");
        shareBean = (ShareBean) getIntent().getExtras().getSerializable("share_content");

        titleBar = (CommonTitleView) findViewById(R.id.titlebar);
        webContainer = (FrameLayout) findViewById(R.id.fl_webview);
        // The WebView is built with the application context and added by code, so onDestroy has to
        // take it out of its parent itself before destroying it.
        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);

        titleBar.setTitle(titleText);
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
        // Page scripts call window.webtonative.goLiveShowDetails(...); only methods marked
        // @JavascriptInterface on the bridge are visible to them.
        webView.addJavascriptInterface(new BaoKuanJsBridge(), "webtonative");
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
            public void onPageFinished(WebView view, String url2) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isCallTel = false;
                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    // Keeps the last mailto:, geo: or tel: link the page tried to open.
                    shareUri = Uri.parse(url);

                    if (url.startsWith("tel:")) {
                        UserUtil.callPhone(BaoKuanWebActivity.this, url.substring(4));
                    } else {
                        UserUtil.openUri(BaoKuanWebActivity.this, url);
                    }
                    // The assignment sets the flag and returns true at once.
                    return isCallTel = true;
                }
                return isCallTel;
            }
        });
        // Clearing the cache before the first load makes the page come fresh from the network
        // rather than from stored copies.
        webView.clearCache(true);
        webView.loadUrl(url);

    }

    /**
     * 分享内容
     */
    private void shareContent() {
        ShareSDKState shareSDKState = new ShareSDKState();
        // The page title is the default; when a share bean was passed, its title replaces it, even
        // when that title is null.
        shareSDKState.setTitle(titleText);
        if (shareBean != null) {
            shareSDKState.setTitle(shareBean.getShare_title());
            shareSDKState.setImageurl(shareBean.getShare_photo());
            shareSDKState.setUrl(shareBean.getShare_link());
            shareSDKState.setContent(shareBean.getShare_content());
        }
        // The page URL is passed on its own, next to the share state that may hold a different
        // share link.
        UserUtil.share(activity, url, shareSDKState);
    }

    /**
     * 在线沟通
     */
    private void openOnlineChat() {
        WeddingPlaner weddingPlander = UserManager.getWeddingPlaner();
        // The planner is put into the application-wide map under its user id before the
        // double-click check, so it is stored even when the click is filtered out.
        GaudetenetApplication.weddingPlanerMap.put(weddingPlander.getUserId(), weddingPlander);

        if (!StringUtil.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.putExtra("weddingPlanerPhone", weddingPlander.getTelPhone());
            intent.setClass(this, NormalUserChatActivity.class);
            intent.putExtra("userName", weddingPlander.getUserId());
            intent.putExtra("chatName", weddingPlander.getName());
            intent.putExtra("chatNickName", weddingPlander.getName());
            intent.putExtra("chatType", 0);
            startActivity(intent);
        }
    }

    @OnClick(
            value = {
                    R.id.phone_consultation, R.id.online_consultation, R.id.into_staright_shop,
                    R.id.mianfei_yuyue
            })
    public void onclick(View id) {
        // Each of the four bound views is matched by id; the booking and chat cases only go on
        // when checkLogin returns true.
        switch (id.getId()) {
        // 电话预约
            case R.id.phone_consultation:

                UserUtil.callPhone(activity, "01000000000");
                break;
            // 免费预约
            case R.id.mianfei_yuyue:
                if (StringUtil.checkLogin()) {
                    submitFreeBooking();
                }
                break;
            // 在线
            case R.id.online_consultation:
                // Focus is cleared before the chat screen opens, so no field on this page keeps
                // focus while the user is away.
                View viewForClearFocus = this.getCurrentFocus();
                if (viewForClearFocus != null) {
                    viewForClearFocus.clearFocus();
                }
                if (StringUtil.checkLogin()) {
                    openOnlineChat();
                }
                break;
            // 进入旗舰店
            case R.id.into_staright_shop:
                openActivity(StraightWeddingHomeActivity.class);
                break;

        }
    }

    /**
     * 免费预约
     */
    private void submitFreeBooking() {

        // The loading dialog stays up until the handler gets a reply or the catch block below
        // runs; both dismiss it.
        LoadingDialogManager.getInstance().showLoading(activity, "正在预约，请稍后...");
        // A handler on the main looper makes sure the dialog and toast calls in handleMessage run
        // on the UI thread, whichever thread delivers the reply.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                ApiRequest request = (ApiRequest) msg.obj;
                // isDataExist() picks the toast: -1 shows the no-data tip and 0 shows success; any
                // other value only closes the dialog.
                switch (request.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);

                        break;
                    case 0:
                        LoadingDialogManager.getInstance().dismissLoading();

                        // 预约成功
                        ToastUtil.showToast("预约成功！", 1);
                        break;
                    default:
                        break;
                }

            }
        }, 2);
        try {
            // Names and values pair up by index: contact, uid and mobile from UserUtil, and
            // shop_id from the stored shop info.
            request.sendRequest("shop-book.html", 2, new String[] {
                    "contact", "uid", "mobile", "shop_id"
            }, new Object[] {
                    UserUtil.getContact(), UserUtil.getUid(), UserUtil.getMobile(), UserManager.getShopInfo().getShopId()
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
            ToastUtil.showToast("预约失败，请稍后重试", 1);
        }
        return;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The page is told to play its audio again only if onPause stopped it earlier.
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
                // closeAudio is called on the page's script before the pause is passed to the
                // superclass, and the flag is set even if the page has no such function.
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
        // removeJavascriptInterface exists only from Honeycomb on, hence the version check that
        // matches the @TargetApi on clearJsInterfaces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            clearJsInterfaces();
        }

        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // Taking the WebView out of the view tree before destroy() keeps the layout from
            // holding a destroyed view.
            parent.removeView(webView);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            // After this line webView is null, so onResume, onPause and onKeyDown fall back to
            // their null handling.
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = false;
        try {
            // If the WebView is already null this throws; the catch leaves canGoBack false, so
            // Back goes to the default handling.
            canGoBack = webView.canGoBack();
        } catch (Exception e) {

        }
        // Back walks the page history first; only when no earlier page exists does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** javascript 与 java交互的接口类 */
    class BaoKuanJsBridge {
        /**
         * 跳转直播详情，jumpType 为 "0" 时进入普通直播详情
         */
        @JavascriptInterface
        public void goLiveShowDetails(String jumpType, String zhiboId) {
            // An empty jumpType does nothing; "0" opens LiveShowDetailsActivity and any other
            // value opens LiveShowDetailsToWedTeamActivity, both with the same "zhibo_id" extra.
            if (StringUtil.isNotEmpty(jumpType)) {
                Intent intent = new Intent();
                intent.putExtra("zhibo_id", zhiboId);
                if (!jumpType.equals("0")) {
                    intent.setClass(BaoKuanWebActivity.this, LiveShowDetailsToWedTeamActivity.class);
                } else {
                    intent.setClass(BaoKuanWebActivity.this, LiveShowDetailsActivity.class);
                }
                activity.startActivity(intent);

            }
        }
    }
}
