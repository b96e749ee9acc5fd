/*
 * Hosts a product, service or booking page in a WebView that is set up entirely from intent extras
 * read in onPreOnCreate. The int extra connetState decides whether the "connet" extra is HTML for
 * loadDataWithBaseURL or a URL for loadUrl; for states other than 0 and 1, the titleText extra
 * decides instead. Bottom buttons let the user chat with or phone the wedding planner, submit a
 * booking request or open the shop home screen. onPause and onResume share the audioPaused flag,
 * so the page's audio script is resumed only after it was paused. onDestroy detaches and destroys
 * the WebView.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.EventUtil;
import com.velvaria.utils.CommonHeaderUtils;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 婚礼套餐详情，4s店服务详情，爆款详情，预约
 */

@ContentView(R.layout.direct_sale_common_webview)
public class DirectSaleCommonWebViewActivity extends BaseActivity {

    @ViewInject(R.id.hotel_intro_webview)
    WebView webView;
    @Injection
    LoginServices chatLoginHelper;

    /**
     * Holds either raw HTML or a URL, depending on the branch taken in onPreOnCreate; it is also
     * the fallback share link.
     */
    private String connectUrl = "";
    /**
     * Feeds the share text. For states other than 0 and 1, an empty value, the about-us title or
     * any other title each pick a different loading branch.
     */
    private String titleText = "";

    /**
     * Read once when the activity object is built. The phone button uses this copy, while openChat
     * reads the planner again.
     */
    WeddingPlaner planer = UserManager.getWeddingPlaner();//加载服务管家信息

    /**
     * The share link and image path are passed to the header's share info. shareUrl falls back to
     * connectUrl when its extra is empty.
     */
    private String shareUrl,imagePath;

    /**
     * Set in onPause once closeAudio has been sent and cleared in onResume after playAudio, so
     * audio restarts only on a resume that follows a pause.
     */
    private boolean audioPaused = false;

    /**
     * Removes three JavaScript interfaces by name from the WebView. removeJavascriptInterface
     * exists only from API 11, which is why onDestroy checks SDK_INT >= 11 before calling this.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeJsInterfaces() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= 11) {
            removeJsInterfaces();
        }
        // The WebView is removed from its parent before destroy, and the cast assumes it still has
        // one. Nulling the field afterwards makes the null checks in onPause and onResume skip it.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps every link inside this WebView: the URL is loaded into the same view, and returning
     * true tells the WebView the navigation has been handled.
     */
    private class UrlOverrideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Back walks the page history first and closes the activity only when there is none. Any other
     * key, and the finishing case, return false, so the event is reported as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆盖返回事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }

    @Override
    public void onPause() {
        try {
        if(webView!=null){
            // Runs the page's closeAudio function through a javascript: URL. An exception is
            // printed and the pause still reaches super.onPause.
            webView.loadUrl("javascript:closeAudio()");
            audioPaused=true;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // When no chat user name is stored yet and a user is logged in, this registers and logs in
        // a chat account for the current user id using the default manager and password constants.
        if (StringUtil.isEmpty(ChatMgrConstants.USER_NAME)&& UserManager.getCurrentUser()!=null) {
            chatLoginHelper.registerAndLoginChatAccount(this, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, UserUtil.getUserId(), ChatMgrConstants.DEFAULT_PWD, AppConfig.CHAT_LOGIN_OPTION, null);
        }

        // getExtras is dereferenced without a check, so the starting intent must carry extras.
        connectUrl = getIntent().getExtras().getString("connet");
        imagePath = getIntent().getExtras().getString("imagePath");

        // 设置支持javascript脚本
        WebSettings webSettings = webView.getSettings();
        // getInt returns 0 when the key is absent, so a missing state takes the HTML branch.
        int connetState = getIntent().getExtras().getInt("connetState");
        titleText = getIntent().getExtras().getString("titleText");
        shareUrl = getIntent().getExtras().getString("share_url");
        if(StringUtil.isEmpty(shareUrl)){
            shareUrl=connectUrl;
        }
        // The share title and description are fixed strings; only titleText and the image URL
        // built from imagePath change from page to page.
        new CommonHeaderUtils(this, this, true, null, true,"productShare")
                .setShareInfo(shareUrl, "甜心良缘-快看！这个婚庆套餐真心不错", "APP预订优质婚庆有折扣，还能抽免单，小伙伴们快来看看，婚庆爆款-" + titleText, UserUtil.getImageUrl(imagePath));
        // JavaScript must stay enabled for the closeAudio and playAudio calls made through
        // javascript: URLs in onPause and onResume. File access is switched off for every branch
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSupportZoom(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setAllowFileAccess(false);
        // The two file-URL access settings exist only from API 16, hence the JELLY_BEAN check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // States 0 and 1 load the same way: loadDataWithBaseURL with a null base and an explicit
        // encoding on every API level, so % and # in the HTML are kept as text.
        if (connetState == 0) {
            if (GaudetenetApplication.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB) {
                webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
            }
            webView.setWebChromeClient(new WebChromeClient());

        } else if (connetState == 1) {
            // 版本判断进行布局
            if (GaudetenetApplication.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB) {
                webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
            }
            webView.setWebChromeClient(new WebChromeClient());
        } else {
            // In any other state (callers in this package pass 2), "connet" is normally a URL.
            // With an empty title the page loads with built-in zoom controls and a default
            // WebViewClient, which keeps link navigation inside this WebView.
            if (Utils.isEmpty(titleText)) {
                WebSettings ws = webView.getSettings();
                ws.setBuiltInZoomControls(true);

                webView.loadUrl(connectUrl);
                webView.setWebViewClient(new WebViewClient());
            } else {
                // The about-us title is the one titled case that still treats "connet" as HTML,
                // like states 0 and 1.
                if (titleText.equals("关于我们") ) {
                    if (GaudetenetApplication.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB) {
                        webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
                    } else {
                        webView.loadDataWithBaseURL(null, connectUrl, "text/html", "utf-8", null);
                    }
                    webView.setWebChromeClient(new WebChromeClient());

                } else {
                    // Any other title loads "connet" as a full page, with overview mode and wide
                    // viewport fitting it to the screen width. Example: a hot-set item opened with
                    // connetState 2 and a non-empty title ends up here.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    //自适应屏幕
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.setWebViewClient(new WebViewClient() {
                    //内嵌的WebView不要调用系统浏览器来显示网页
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                    // The cache is cleared just before loading, so this page is not shown from an
                    // earlier cached copy.
                    webView.clearCache(true);
                    webView.loadUrl(connectUrl);
                }
            }
            }
        }

    @Override
    protected void onResume()

    {
        super.onResume();
        try {
            // The first resume after creation skips this block, because audioPaused starts false.
            if(audioPaused){
                if(webView!=null) {
                    // Resumes the WebView before running the page's playAudio function.
                    webView.onResume();
                    //调用播放音频的方法
                    webView.loadUrl("javascript:playAudio()");
                }
                audioPaused=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @OnClick({R.id.online_consultation,R.id.phone_consultation,R.id.button_yuyue,R.id.shop_info})
    public void onclick(View view) {
        // A tap that comes too soon after the previous one is ignored for all four buttons. Each
        // case logs its analytics event before acting.
        if(!StringUtil.isFastDoubleClick()) {// 非重复点击
            switch (view.getId()) {
            case R.id.online_consultation://在线咨询
                EventUtil.onEvent(this,"lexi_product_bottom_chat");
                // Chat and booking run only when checkLogin passes; the phone and shop buttons
                // need no login.
                if (StringUtil.checkLogin()) {// 判断用户登录
                    openChat();
                }

                break;
            case R.id.phone_consultation://电话咨询
                EventUtil.onEvent(this,"lexi_product_bottom_call");
                // Uses the planner read when the activity was created. An empty number shows a
                // toast instead of dialing.
                if(StringUtil.isNotEmpty(planer.getTelPhone())) {
                    UserUtil.callPhone(this, planer.getTelPhone());
                }else {
                    ToastUtil.show("联系人电话号码不存在！", 1);
                }
                break;
            case R.id.button_yuyue://预约
                EventUtil.onEvent(this,"lexi_product_bottom_yuyue");
                if (StringUtil.checkLogin()) {// 判断用户登录
                    submitBooking();
                }

                break;
            case R.id.shop_info:
                EventUtil.onEvent(this,"lexi_product_bottom_comment");
                openActivity(StraightWeddingHomeActivity.class);
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-reads the planner and registers it in planerInfoMap under its user id before the chat screen
     * opens. A second isFastClick guard stops duplicate chat screens.
     */
    private void openChat() {
        WeddingPlaner planer = UserManager.getWeddingPlaner();
        GaudetenetApplication.planerMap.put(planer.getUserId(), planer);

        if (!StringUtil.isFastClick()) {// 非重复点击
            Intent intent = new Intent();
            // The planner's user id is sent as the chat userName, the same key used for planerMap
            // above. The name fills both chatName and chatNickName.
            intent.putExtra("weddingPlanerPhone", planer.getTelPhone());
            intent.setClass(this, NormalUserChatActivity.class);
            intent.putExtra("userName", planer.getUserId());
            intent.putExtra("chatName", planer.getName());
            intent.putExtra("chatNickName", planer.getName());
            intent.putExtra("chatType", 0);
            startActivity(intent);
        }

    }

    // 预约
    private void submitBooking() {
        // The loading dialog opened here is closed by the handler when a result arrives, or in the
        // catch block when sending throws.
        LoadingDialogManager.getInstance().showLoading(this, "正在预约，请稍后...");
        // The handler is bound to the main looper, so the result is handled on the UI thread. The
        // result arrives as the request object in msg.obj.
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest sp = (ApiRequest) msg.obj;

                // 0 shows the success toast and -1 the no-data toast; any other value only closes
                // the dialog.
                switch (sp.isDataExist()) {
                    case 0:
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtil.show("预约成功！", 1);

                        break;
                    case -1:
                        ToastUtil.show(
                                ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data),
                                1);
                        break;
                }
            }

        }, 2);

        try {
            // Parameter names and values are paired by position: contact name, user id, mobile and
            // the current city's shop id are posted to "shop-book.html".
            apiRequest.sendRequest("shop-book.html", 2,
                            new String[]{"contact", "uid", "mobile","shop_id"},
                            new Object[]{UserUtil.getContactName(), UserUtil.getUserId(), UserUtil.getMobile(),UserManager.getCurrentCity().getShopId()},
                            null);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("预约失败，请稍后重试", 1);
        }
    }

}
