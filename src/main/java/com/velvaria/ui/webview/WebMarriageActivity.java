/*
 * Shows a web page inside an activity, with a title bar, a share action and a bottom bar for
 * "like". initView reads the link and article data from the intent extras. It appends uid, city_id
 * and from_type=app to the link, then calls loadPage to configure the WebView and load it. While
 * the page loads, the chrome client appends each received title to titleHistory and drives the
 * progress-bar animations. Back navigation steps through the WebView history and pops titles as it
 * goes; once no history is left, it finishes with result code 200, the liked flag and the updated
 * article data. A like request's reply comes back through the handler, which bumps the like counts
 * in place. Pages can call into the app through the JavascriptBridge registered as "webtonative".
 */
package com.velvaria.ui.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.homepage.weddingtools.WeddingArticleActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.lexidirect.DirectWedTopLineActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.activity.PersonalCeterInviteActivity;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.AppConfig;
import com.velvaria.widget.CommonTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebMarriageActivity extends BaseNewActivity {

    /**
     * Message code for a like reply; the like click sends its request with the same literal 1106,
     * and the handler branch under this code updates the counts.
     */
    private static final int MSG_ZAN = 1106;
    private WebMarriageActivity currentActivity;
    private String url = "";
    private String title = "";
    /**
     * Share metadata from the intent; when null, the bottom bar is hidden and share() falls back
     * to the page title.
     */
    private ShareBean shareBean = null;
    private String telUrl = "";
    private String browseNum = "";
    private String usefulNum = "";
    private String articleId = "";
    /**
     * Name of the calling screen; the back paths compare it to choose which activity class the
     * result intent names.
     */
    private String className = "";
    @BindView(R.id.header_title)
    TextView headerTitle;
    // 显示网页
    @BindView(R.id.fl_webview)
    FrameLayout flWebview;
    // 进度条 加载动画
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    // 通用标题栏
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    // 分享按钮
    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    // 浏览次数
    @BindView(R.id.tv_browse_num)
    TextView tv_browse;
    // 有用次数
    @BindView(R.id.tv_useful_num)
    TextView tv_useful;

    @BindView(R.id.ll_major)
    LinearLayout ll_major;

    /**
     * Progress value read just before each update, used as the start value of the incremental
     * animation.
     */
    private int lastProgress;
    private boolean liked = false;
    /**
     * Both are replaced by the intent extras in initView, incremented in place by the like
     * handler, and returned with the result on back.
     */
    List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articleList = new ArrayList<>();
    NotifyLexiRecommendEntity.DetailsBean.ArticleBean articleBean = new NotifyLexiRecommendEntity.DetailsBean.ArticleBean();

    private WebView webView;

    /**
     * True while the fade-out from finishProgress runs, so later 100% callbacks animate
     * incrementally instead of starting a second fade.
     */
    private boolean progressAnimating = false;
    /**
     * Set when the link was a uid template, so the page is rebuilt for the current uid the first
     * time the activity resumes after a pause.
     */
    private boolean reloadOnResume = false;
    private boolean titleLocked = false;
    /**
     * Stack of titles in the order onReceivedTitle reported them; back navigation pops the top and
     * shows the new top.
     */
    private List<String> titleHistory = new ArrayList<>();
    /**
     * Runs on the activity's handler and only reacts to MSG_ZAN; every other code is ignored.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ZAN:
                    // Nothing changes, not even liked, when the incoming useful count is empty.
                    if (StringUtils2.isNotEmpty(usefulNum)) {
                        // For example, usefulNum "12" displays 13; usefulNum itself is left at
                        // "12", so a second reply would show 13 again.
                        int useful = Integer.valueOf(usefulNum).intValue() + 1;
                        tv_useful.setText("" + useful);
                        liked = true;
                        if (StringUtils2.isNotEmpty(articleBean)) {
                            int newZanNum = Integer.valueOf(articleBean.getZan_num()).intValue() + 1;
                            articleBean.setZan_num("" + newZanNum);
                        }
                        if (StringUtils2.isNotEmpty(articleList)) {
                            int size = articleList.size();
                            for (int i = 0; i < size; i++) {
                                // Every list entry whose id equals articleId gets its zan_num
                                // raised by one, so the list returned on back matches the new
                                // count.
                                if (articleList.get(i).getId().equals(articleId)) {
                                    int zanNum = Integer.valueOf(articleList.get(i).getZan_num()).intValue() + 1;
                                    articleList.get(i).setZan_num("" + zanNum);
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.common_webview_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this, 40);
        currentActivity = WebMarriageActivity.this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("connet");// 链接，后面要加上uid以及city_id
            title = getIntent().getExtras().getString("titleText");// 标题
            shareBean = (ShareBean) getIntent().getExtras().getSerializable("share_content_new");
            browseNum = getIntent().getExtras().getString("browse");
            usefulNum = getIntent().getExtras().getString("useful");
            articleId = getIntent().getExtras().getString("id");
            className = getIntent().getExtras().getString("className");
            articleList = (List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean>) getIntent().getExtras().getSerializable("listData");
            articleBean = (NotifyLexiRecommendEntity.DetailsBean.ArticleBean) getIntent().getExtras().getSerializable("dataBean");
            // The WebView is built with the application context and added to the frame by hand
            // rather than inflated, so it only exists when the intent carried extras.
            webView = new WebView(getApplicationContext());
            flWebview.addView(webView);
            // Links carrying a uid placeholder are replaced wholesale by a template formatted with
            // the current uid, and are marked for a reload on resume.
            if (StringUtils2.isNotEmpty(url) && url.contains("?uid=%s")) {
                url = String.format(AppConfig.UID_PAGE_URL, UserUtils.getUid());
                reloadOnResume = true;
            } else if (StringUtils2.isNotEmpty(url) && url.contains("my_point-%s")) {
                url = String.format("http://m.shop.example/signup-my_point-%s.html", UserUtils.getUid());
                reloadOnResume = true;
            }
            initTitleBar();
            StringBuilder builder = new StringBuilder(url);
            if (!url.contains("?")) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            if (!url.contains("uid=")) {
                builder.append("uid=").append("" + UserUtils.getUid());
            }
            builder.append("&city_id=").append("" + UserUtils.getCityId());
            builder.append("&from_type=app");
            url = builder.toString();
            loadPage(url);
        }
    }

    /**
     * 初始标题栏等相关资源
     */
    private void initTitleBar() {
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.initStyle();
        titlebar.setTitle(StringUtils2.isNotEmpty(title) ? title : "");
        // The browse and useful counts appear only when share data was passed in; otherwise the
        // bar is hidden and its texts cleared.
        if (shareBean == null) {
            ll_bottom.setVisibility(View.GONE);
            tv_browse.setText("");
            tv_useful.setText("");
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_browse.setText(browseNum);
            tv_useful.setText(usefulNum);
        }
        //设置标题栏的监听
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 当返回按钮按下时，若所加载的页面可以继续后退时，不退出界面，而使页面后退，显示前一级页面
                try {
                    // If the page has history, this goes back one step and shows the previous
                    // title instead of leaving the screen.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (titleHistory.size() > 0) {
                            titleHistory.remove(titleHistory.size() - 1);
                            title = getCurrentTitle();
                            if (!titleLocked) {
                                titlebar.setTitle(StringUtils2.isNotEmpty(title) ? title : "");
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // Any className other than DirectWedTopLineActivity targets
                // WeddingArticleActivity, and only the DirectWedTopLineActivity branch also
                // returns dataBean.
                if (className.equals("DirectWedTopLineActivity")) {
                    intent.setClass(WebMarriageActivity.this, DirectWedTopLineActivity.class);
                    intent.putExtra("isTure", liked);
                    if (StringUtils2.isNotEmpty(articleBean)) {
                        intent.putExtra("dataBean", articleBean);
                    }
                    if (StringUtils2.isNotEmpty(articleList)) {
                        intent.putExtra("listData", (Serializable) articleList);
                    }
                } else {
                    intent.setClass(WebMarriageActivity.this, WeddingArticleActivity.class);
                    intent.putExtra("isTure", liked);
                    if (StringUtils2.isNotEmpty(articleList)) {
                        intent.putExtra("listData", (Serializable) articleList);
                    }
                }
                // Result code 200 carries "isTure" (the liked flag) plus the article data back to
                // the caller.
                setResult(200, intent);
                finish();
            }
        });
        titlebar.setRightOnclickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share();
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share();
            }
        });

        ll_major.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The like request goes out only when checkLogin passes; its reply reaches the
                // handler under code 1106.
                if (StringUtils2.checkLogin()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("uid", UserUtils.getUid());
                    map.put("article_id", articleId);
                    ApiClient.request(map, "article/article-zan", 0, handler, 1106, "", false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Configures the WebView: JavaScript, file access, and zoom without on-screen controls. It
     * also registers the bridge, the chrome and page clients, and then loads the URL.
     */
    @SuppressLint("AddJavascriptInterface")
    private void loadPage(String url) {
        WebSettings webSettings = webView.getSettings();
        // 设置支持javaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置有控制缩放显示的按钮
        webSettings.setBuiltInZoomControls(true);
        // 设置使之支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // 设置自动从新排版，自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed-content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置水平滚动条不显示在网页
        webView.setHorizontalScrollBarEnabled(false);
        // 设置垂直滚动条不显示在网页
        webView.setVerticalScrollBarEnabled(false);

        // Page scripts reach the JavascriptBridge methods through the global name "webtonative".
        webView.addJavascriptInterface(new JavascriptBridge(), "webtonative");

        WebView v = webView;
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 获取上次Progress
                lastProgress = progressBar.getProgress();
                // 如果progress达到100，并且无动画进行，使用finish动画
                if (newProgress >= 100 && !progressAnimating) {
                    progressAnimating = true;
                    progressBar.setProgress(newProgress);
                    finishProgress(progressBar.getProgress());
                } else {
                    // 否则使用增量动画
                    animateProgressTo(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Every title report is pushed, so the stack grows with each page loaded and
                // shrinks only on back navigation.
                titleHistory.add(title);
                WebMarriageActivity.this.title = title;
                if (!titleLocked) {
                    titlebar.setTitle(StringUtils2.isNotEmpty(WebMarriageActivity.this.title) ? WebMarriageActivity.this.title : "");
                }
            }
        };
        if (!(v instanceof WebView)) {
            v.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient(v, webChromeClient);
        }

        webView.setWebViewClient(new WebViewClient() {

            // 链接为 mailto:、geo:、tel: 时不在网页中加载，交给本地处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                boolean istel = false;
                // mailto:, geo: and tel: links are passed to UserUtils.openContact and return true
                // so the WebView does not load them; all other links return false and load in
                // place.
                if (str.startsWith("mailto:") || str.startsWith("geo:") || str.startsWith("tel:")) {
                    String telphone = str;
                    WebMarriageActivity.this.telUrl = telphone;
                    UserUtils.openContact(currentActivity, telUrl);
                    istel = true;
                }
                return istel;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again at each page start because finishProgress hides it when a
                // load completes.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }


    /**
     * 返回标题历史中最后一个标题，没有时返回空串
     */
    public String getCurrentTitle() {
        // Reads the top of titleHistory without removing it.
        return titleHistory.size() > 0 ? titleHistory.get(titleHistory.size() - 1) : "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean webViewGoBack = webView.canGoBack();
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewGoBack) {
            // When the current page is the uid template page for the current uid, the key finishes
            // directly, without setting a result.
            if (webView.getUrl().equals(String.format(AppConfig.UID_PAGE_URL, UserUtils.getUid()))) {
                finish();
            } else {
                webView.goBack();
                // 后退时移除最后一个标题，显示前一个标题
                if (titleHistory.size() > 0) {
                    titleHistory.remove(titleHistory.size() - 1);
                    title = getCurrentTitle();
                    if (!titleLocked) {
                        titlebar.setTitle(StringUtils2.isNotEmpty(title) ? title : "");
                    }
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // With no history left, the result names DirectWedTopLineActivity or
            // WeddingArticleActivity; any other className yields an intent with no class or
            // extras.
            if (className.equals("DirectWedTopLineActivity")) {
                intent.setClass(this, DirectWedTopLineActivity.class);

                intent.putExtra("isTure", liked);
                if (StringUtils2.isNotEmpty(articleBean)) {
                    intent.putExtra("dataBean", articleBean);
                }
                if (StringUtils2.isNotEmpty(articleList)) {
                    intent.putExtra("listData", (Serializable) articleList);
                }
            } else if (className.equals("WeddingArticleActivity")) {
                intent.setClass(this, WeddingArticleActivity.class);
                intent.putExtra("isTure", liked);
                if (StringUtils2.isNotEmpty(articleList)) {
                    intent.putExtra("listData", (Serializable) articleList);
                }
            }
            setResult(200, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by onPause so onResume only resumes the page after a real pause, not on first start.
     */
    private boolean wasPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (wasPaused) {
                if (webView != null) {
                    webView.onResume();
                    // Tells the page to resume audio, paired with the closeAudio call in onPause.
                    webView.loadUrl("javascript:playAudio()");
                    // The one-shot reload clears the cache and history and rebuilds the URL for
                    // the current uid, only once a uid is present. The rebuilt URL does not get
                    // the city_id and from_type suffix.
                    if (reloadOnResume && StringUtils2.isNotEmpty(UserUtils.getUid())) {
                        reloadOnResume = false;
                        webView.clearCache(true);
                        webView.clearHistory();
                        url = String.format(url.contains("signup-my_point-") ? "http://m.shop.example/signup-my_point-%s.html" : AppConfig.UID_PAGE_URL, UserUtils.getUid());
                        webView.loadUrl(url);
                    }
                }
                wasPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            if (webView != null) {
                // Tells the page to stop audio before the activity pauses.
                webView.loadUrl("javascript:closeAudio()");
                wasPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            removeJsInterfaces();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @TargetApi(11)
    private void removeJsInterfaces() {
        // Removes these named JavaScript interfaces from the WebView, leaving "webtonative" to be
        // removed separately.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 展示进度条动画
     *
     * @param startProgress 动画开始时的进度
     */
    private void finishProgress(final int startProgress) {
        // Fades the bar's alpha from 1 to 0 over 1500 ms, while the update listener fills the
        // remaining progress.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int offset = 100 - startProgress;
                // For example, startProgress 70 at fraction 0.5 gives offset 30 and progress 70 +
                // 15 = 85.
                progressBar.setProgress((int) (startProgress + offset *
                        fraction));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar to empty, hidden and fully opaque, and clears the flag so the
                // next load can fade again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressBar.setAlpha(1.0f);
                progressAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * 使用属性动画
     *
     * @param newProgress 目标进度
     */
    private void animateProgressTo(int newProgress) {
        // Animates the "progress" property from the last read value to the target over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void share() {
        ShareSDKState state = new ShareSDKState();
        state.setTitle(title);
        // Share data overrides the page title and supplies the image, link and text; the current
        // page URL is passed separately.
        if (shareBean != null) {
            state.setTitle(shareBean.getShare_title());
            state.setImageurl(shareBean.getShare_photo());
            state.setUrl(shareBean.getShare_link());
            state.setContent(shareBean.getShare_content());
        }
        UserUtils.showShare(currentActivity, url, state);
    }

    class JavascriptBridge {

        @JavascriptInterface
        public void goLiveShowDetails(String live_status, String zhibo_id) {
            if (StringUtils2.isNotEmpty(live_status)) {
                Intent intent = new Intent();
                intent.putExtra("zhibo_id", zhibo_id);
                // Live status "0" opens LiveShowDetailsActivity and any other non-empty status
                // opens the wed-team variant; an empty status does nothing.
                if (!live_status.equals("0")) {
                    intent.setClass(WebMarriageActivity.this, LiveShowDetailsToWedTeamActivity.class);
                } else {
                    intent.setClass(WebMarriageActivity.this, LiveShowDetailsActivity.class);
                }
                currentActivity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goLiveShowMain() {
            finish();
        }

        @JavascriptInterface
        public void goInviteCouple() {
            Intent intent = new Intent();
            intent.setClass(WebMarriageActivity.this, PersonalCeterInviteActivity.class);
            currentActivity.startActivity(intent);
        }

        @JavascriptInterface
        public void goLogin() {
            ShopNavigator.toLogin(true);
        }

        @JavascriptInterface
        public void toHotelPage(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("hotel_id", id);
            openActivity(NewHotelDetailActivity.class, bundle);
        }

        @JavascriptInterface
        public void toShopPage(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", id);
            openActivity(ShopsHomeDetailActivity.class, bundle);
        }

        @JavascriptInterface
        public void toShopOrHotelPage(String type, String id) {
            // Types other than "shop" or "hotel" are ignored.
            if ("shop".equals(type)) {
                toShopPage(id);
            } else if ("hotel".equals(type)) {
                toHotelPage(id);
            }
        }

        @JavascriptInterface
        public void copyToClipBoard(String content) {
            //得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            ToastUtils.show("复制成功", 1);
        }
    }
}
