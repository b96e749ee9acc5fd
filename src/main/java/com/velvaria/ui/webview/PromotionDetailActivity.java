/*
 * Shows one promotion: it fetches the promotion's detail from the server, fills the banner, title,
 * time, supporter avatars and sign-up button, and loads the promotion's content page into a
 * WebView. The request starts in onPreOnCreate and its result arrives on a main-thread Handler;
 * the `detail` field stays null until that result succeeds. Scrolling past the banner switches the
 * top bar from transparent to opaque white. Sharing and sign-up reuse `detail`, and a completed
 * share updates the share-points indicator that onPreOnCreate set up from the analytics task map.
 * onStop blanks the WebView, and onResume reloads the content URL.
 */
package com.velvaria.ui.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.listener.CommonListener;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.PromotionDetail;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.PromotionDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.request.WeddingCustomRequest;
import app.analytics.EventTracker;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.Map;

/**
 * 活动详情
 */
@ContentView(R.layout.common_promotion_detail)
public class PromotionDetailActivity extends BaseActivity {

    @Injection
    WeddingCustomRequest loginHelper;
    /**
     * Set from the "promotion_id" extra and sent as the id in both the detail and the sign-up
     * request.
     */
    String promotionId = "";
    /**
     * Null until the detail request returns result 0; share and onResume check for null before
     * using it.
     */
    PromotionDetail detail = null;


    @ViewInject(R.id.detail_back)
    ImageView backButton;
    @ViewInject(R.id.detail_share)
    TextView shareText;
    @ViewInject(R.id.detail_share_no_point)
    ImageView shareNoPointIcon;
    @ViewInject(R.id.activity_detail_banner)
    ImageView banner;
    @ViewInject(R.id.acitivty_detail_title)
    TextView title;
    @ViewInject(R.id.acitivty_detail_time)
    TextView time;
    @ViewInject(R.id.acitivty_detail_supportor)
    LinearLayout supportorLayout;
    @ViewInject(R.id.acitivty_detail_supportor_num)
    TextView supportorNum;
    @ViewInject(R.id.webview)
    private WebView webView;

    @ViewInject(R.id.promotion_detail_scrollview)
    VelvariaScrollView scrollView;
    @ViewInject(R.id.promotion_detail_back)
    LinearLayout topBar;
    @ViewInject(R.id.detail_title_line)
    ImageView titleLine;

    @ViewInject(R.id.button_support)
    TextView supportButton;
    @ViewInject(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Recomputed on every scroll event from the measured banner and top-bar heights, so it follows
     * layout changes.
     */
    private int scrollThreshold;

    /**
     * ARGB with zero alpha, so the top bar shows the banner underneath it while scrolled above the
     * threshold.
     */
    public static final int TRANSPARENT = Color.parseColor("#00000000");

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        promotionId = (String) getIntent().getExtras().getSerializable("promotion_id");
        // The loading dialog is dismissed by the detail request's handler, or by loadDetail's
        // catch when sending fails.
        LoadingDialogManager.getInstance().showLoading(this, "加载中...");
        loadDetail();
        ShareSDK.initSDK(this);
        Map<String, String> map = EventTracker.getTaskMap();
        // If the "shareActivity" task has a value other than "0", the points label is hidden and
        // only the plain icon shows. If the value is "0", the points label shows instead, for
        // example points "5" become "+5分". If the map has no such key, both views keep their
        // layout visibility.
        if (StringUtils2.isNotEmpty(map) && map.containsKey("shareActivity") && !"0".equals(map.get("shareActivity"))) {
            shareText.setVisibility(View.GONE);
            shareNoPointIcon.setVisibility(View.VISIBLE);
        } else if (StringUtils2.isNotEmpty(map) && map.containsKey("shareActivity") && "0".equals(map.get("shareActivity"))) {
            String shareMsg = EventTracker.getTaskPoints("shareActivity");
            // When no point value is found, the label and icon keep their layout visibility.
            if (shareMsg != null) {
                shareMsg = "+" + shareMsg + "分";
                shareText.setText(shareMsg);
                shareText.setVisibility(View.VISIBLE);
                shareNoPointIcon.setVisibility(View.GONE);
            }
        }
        initScrollListener();
    }

    /**
     * 初始化滑动事件监听
     */
    private void initScrollListener() {
        scrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                try {
                    // Example: a banner measured at 600 px under a 120 px top bar gives 480, so
                    // from y = 480 onward the bar is opaque. Before layout both heights are 0, so
                    // the threshold is 0.
                    scrollThreshold = PromotionDetailActivity.this.banner.getMeasuredHeight() - PromotionDetailActivity.this.topBar.getMeasuredHeight();
                    // Past the threshold the bar turns white, so it gets dark icons, a solid share
                    // background and the divider line. Below it, the light icons and the gray
                    // background stay readable over the banner.
                    if (y >= scrollThreshold) {
                        PromotionDetailActivity.this.backButton.setImageResource(R.drawable.jiud_fanhui);
                        PromotionDetailActivity.this.shareText.setBackgroundResource(R.drawable.single_corner_rectangle_bg_color);
                        PromotionDetailActivity.this.shareNoPointIcon.setImageResource(R.drawable.fengxiang02);
                        PromotionDetailActivity.this.topBar.setBackgroundColor(Color.parseColor("#ffffff"));
                        PromotionDetailActivity.this.titleLine.setVisibility(View.VISIBLE);

                    } else {
                        PromotionDetailActivity.this.backButton.setImageResource(R.drawable.back);
                        PromotionDetailActivity.this.shareText.setBackgroundResource(R.drawable.single_corner_rectangle_bg_gray_color);
                        PromotionDetailActivity.this.topBar.setBackgroundColor(TRANSPARENT);
                        PromotionDetailActivity.this.shareNoPointIcon.setImageResource(R.drawable.share01);
                        PromotionDetailActivity.this.titleLine.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTouchMoved(float x, float y, float oldx, float oldy) {
            }

            @Override
            public void onScrollStopped() {

            }
        });
    }

    public void loadDetail() {

        // The Handler is bound to the main Looper, so the view changes in handleMessage run on the
        // UI thread whatever thread delivers the result.
        PromotionDetailTask task = new PromotionDetailTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Dismissed first so the dialog closes for every result code, including the ones
                // that change nothing.
                LoadingDialogManager.getInstance().dismissLoading();
                PromotionDetailTask task = (PromotionDetailTask) msg.obj;
                // -1 shows the no-data toast. 0 stores the detail and reveals the scroll view and
                // bottom bar, which stay in their layout state until then. Any other code leaves
                // the screen as it is.
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        detail = task.getDetail();

                        bottomLayout.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        showDetail(detail);
                        break;
                    default:
                        break;

                }

            }


        }, 1);

        try {
            // A visitor with no user info sends an empty uid, so the request still goes out
            // without a logged-in user.
            String uid = "";
            if (ScreenUtils.getUserInfo() != null) {
                uid = UserUtils.getUid();
            }
            // The request code 1 matches the one given to the task's constructor.
            task.sendRequest("direct-getactivitydetail.html", 1,
                    new String[]{"id", "uid"},
                    new Object[]{promotionId, uid}, null);

        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }

    /**
     * Each text or image field is set only when non-empty; otherwise the layout's default stays.
     */
    private void showDetail(PromotionDetail detail) {

        if (StringUtils2.isNotEmpty(detail.getBanner())) {
            ImageLoader2.loadImage(getApplicationContext(), ToastUtils.getDisplayOptions(), banner, detail.getBanner(), null);
        }
        if (StringUtils2.isNotEmpty(detail.getTitle())) {
            title.setText(detail.getTitle());
        }
        if (StringUtils2.isNotEmpty(detail.getTimeFormat())) {
            time.setText(detail.getTimeFormat());
        }
        if (StringUtils2.isNotEmpty(detail.getSupportorCount())) {
            supportorNum.setText(detail.getSupportorCount() + "人");
        }
        if (StringUtils2.isNotEmpty(detail.getSupportors())) {
            for (String image : detail.getSupportors()) {
                //代码布局imageview
                ImageView imageView = new ImageView(this);
                // Each avatar is a square with the supporter row's layout height as its side, and
                // a 10 px gap on its right.
                int height = supportorLayout.getLayoutParams().height;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
                params.setMargins(0, 0, 10, 0);
                imageView.setLayoutParams(params);
                ImageLoader2.displayImage(ToastUtils.getAvatarDisplayOptions(100), imageView, image);
                // Avatars are appended to the row without clearing it first.
                supportorLayout.addView(imageView);
            }
        }

        //报名状态
        if (detail.getIsEnd().equals("1")) {
            supportButton.setText("活动已结束");
            supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));

        } else if (detail.getIsSupport().equals("1")) {
            supportButton.setText("已报名");
            supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of http resources on https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(detail.getContentUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        // webView is checked for null because injection may not have filled it.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // onStop leaves the WebView on about:blank, so the content page is reloaded here. The
            // check on detail skips the reload before the first successful load.
            if (detail != null && "about:blank".equals(webView.getUrl())) {
                webView.loadUrl(detail.getContentUrl());
            }
        }
    }

    @Override
    public void onStop() {
        if (webView != null) {
            webView.onPause();
            // Loading a blank page stops the content page's scripts and media while the activity
            // is not visible. onResume loads the content URL again.
            webView.loadUrl("about:blank");
        }
        super.onStop();
    }

    @Override
    public void releaseMemory() {

    }

    @OnClick({R.id.detail_back, R.id.phone_consultation, R.id.online_consultation, R.id.button_support, R.id.detail_share, R.id.detail_share_no_point})
    public void onclick(View view) {
        // Taps that come too quickly after the previous one are dropped, so a double tap cannot
        // open two screens or send two requests.
        if (StringUtils2.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.detail_back:
                // If the screen was entered from the flash screen, there may be no home screen
                // below it, so the home screen is opened before finishing.
                if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
                    PromotionDetailActivity.this.openActivity(HomePageFragmentActivity.class);
                }
                // A pending new-chat flag is cleared and broadcast as "ChatNewMsg" on the way out,
                // so listeners can show it.
                if (ScreenUtils.hasNewChatMessage()) {
                    ScreenUtils.setHasNewChatMessage(false);
                    GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                }
                finish();
                break;
            case R.id.phone_consultation://电话咨询

                if (StringUtils2.isNotEmpty(detail.getTelephone())) {
                    UserUtils.callPhone(this, detail.getTelephone());
                }
                break;
            case R.id.online_consultation://在线咨询

                if (StringUtils2.checkLogin()) {
                    startOnlineConsultation();
                }

                break;
            case R.id.button_support:
                // An ended or already-joined promotion makes the tap a no-op. Otherwise checkLogin
                // must pass before the request is sent.
                if (detail.getIsEnd().equals("1") || detail.getIsSupport().equals("1")) {

                } else if (StringUtils2.checkLogin()) {
                    signUp();
                }

                break;
            case R.id.detail_share_no_point:
            case R.id.detail_share:
                share();
                break;
            default:
                break;

        }
    }

    private void startOnlineConsultation() {
    }

    private void signUp() {
        // The result comes back on the main thread under request code 2, the same code passed to
        // sendRequest.
        VelvariaCommonTask task = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VelvariaCommonTask task = (VelvariaCommonTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtils.show("报名未成功,请联系客服", 1);
                        break;
                    case 0:
                        // The success toast, the grayed button and the local flag are applied only
                        // when task.getError() is not empty by Utils.isEmpty. With an empty value
                        // nothing is shown.
                        if (!Utils.isEmpty(task.getError())) {
                            ToastUtils.show("报名成功", 1);
                            supportButton.setText("已报名");
                            supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));
                            // Marking the local detail as supported makes later taps on the button
                            // no-ops through onclick's check.
                            detail.setIsSupport("1");
                        }
                        break;
                    default:
                        // Any result code other than -1 or 0 is reported as a network problem.
                        ToastUtils.show("网络异常", 1);
                        break;

                }

            }


        }, 2);

        try {
            // The real name is sent as the contact when it is set, otherwise the nickname.
            String contact = StringUtils2.isNotEmpty(UserUtils.getRealName()) ? UserUtils.getRealName() : UserUtils.getNickName();

            task.sendRequest("direct-activity_yuyue.html", 2,
                    new String[]{"uid", "contact", "mobile", "activity_id"},
                    new Object[]{UserUtils.getUid(), contact, UserUtils.getMobile(), promotionId}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    //分享
    private void share() {
        // the share button is visible before the detail has loaded
        if (detail == null) {
            return;
        }

        // The detail's share URL is both handed to the share dialog and stored as the reported
        // share link.
        String url = detail.getShareUrl();

        // shareBean is the record later passed to reportShare, while shareSDKState fills the share
        // dialog. Both carry the same title, text and banner image.
        final ShareBean shareBean = new ShareBean();
        shareBean.setShare_content("星河婚嫁APP里的活动超级给力，商家折扣好高，礼品好多，不是朋友我真不告诉他！");
        shareBean.setShare_title("星河婚嫁-这个婚庆折扣活动力度好大，吓到宝宝了");
        shareBean.setShare_photo(UserUtils.toImageUrl(detail.getBanner()));
        shareBean.setShare_link(url);

        final ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle("星河婚嫁-这个婚庆折扣活动力度好大，吓到宝宝了");
        shareSDKState.setImageurl(UserUtils.toImageUrl(detail.getBanner()));
        shareSDKState.setContent("星河婚嫁APP里的活动超级给力，商家折扣好高，礼品好多，不是朋友我真不告诉他！");

        UserUtils.showShare(this, url, shareSDKState, new CommonListener() {
            @Override
            public void onResult(Map<String, Object> data) {
                // Only an "oper_key" of "complete" counts as a finished share. Any other value
                // leaves the indicator and the task unchanged.
                Object oper_key = data.get("oper_key");
                if ("complete".equals(oper_key)) {
                    EventTracker.completeTask("shareActivity");
                    shareText.setVisibility(View.GONE);
                    // After the task is completed, the points label is swapped for the plain icon,
                    // matching the non-"0" state set in onPreOnCreate.
                    shareNoPointIcon.setVisibility(View.VISIBLE);
                    String platform = data.get("platform").toString();

                    UserUtils.reportShare(new Handler(), platform, shareBean);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, and then the same steps as the back button
        // run: opening the home screen when entered from the flash screen, and broadcasting
        // pending chat messages.
        super.onBackPressed();
        if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
            PromotionDetailActivity.this.openActivity(HomePageFragmentActivity.class);
        }
        if (ScreenUtils.hasNewChatMessage()) {
            ScreenUtils.setHasNewChatMessage(false);
            GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ShareSDK.initSDK call in onPreOnCreate.
        ShareSDK.stopSDK(this);//在这里停止分享
    }
}
