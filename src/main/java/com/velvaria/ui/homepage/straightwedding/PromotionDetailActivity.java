/*
 * Shows the detail page for one promotion. On creation it reads the promotion id from the intent,
 * shows a loading dialog and requests the detail. The main-thread handler then stores the returned
 * PromotionDetail, reveals the page and binds the banner, title, time, supporter avatars, sign-up
 * button state and a WebView pointed at the content URL. Later actions (sign-up, share, call,
 * chat) read that stored promotionDetail, and a successful sign-up writes its support flag back
 * into it. A scroll listener switches the title bar between a transparent and a white style, and
 * onStop/onResume blank and then reload the WebView.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.content.Intent;
import android.graphics.Color;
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
import com.velvaria.callback.ShareCallback;
import com.velvaria.constants.CommonConstants;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.PromotionDetail;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.PromotionDetailTask;
import com.velvaria.manager.SessionState;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import app.util.AnalyticsUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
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
 * 活动促销详情界面
 */
@ContentView(R.layout.common_promotion_detail)
public class PromotionDetailActivity extends BaseActivity {

    @ViewInject(R.id.detail_back)
    ImageView backButton;
    //分享
    @ViewInject(R.id.detail_share)
    TextView shareButton;
    /**
     * Shown in place of shareButton once a share has been reported; share() and onPreOnCreate
     * toggle the two, making one VISIBLE and the other GONE.
     */
    @ViewInject(R.id.detail_share_no_point)
    ImageView shareNoPointIcon;

    // 活动详情的banner
    @ViewInject(R.id.activity_detail_banner)
    ImageView bannerImage;

    //标题
    @ViewInject(R.id.acitivty_detail_title)
    TextView titleText;

    //时间
    @ViewInject(R.id.acitivty_detail_time)
    TextView timeText;

    //报名者
    @ViewInject(R.id.acitivty_detail_supportor)
    LinearLayout supporterLayout;

    //报名人数
    @ViewInject(R.id.acitivty_detail_supportor_num)
    TextView supporterCountText;


    // 嵌套滚动的scrollview
    @ViewInject(R.id.promotion_detail_scrollview)
    VelvariaScrollView scrollView;

    //标题栏
    @ViewInject(R.id.promotion_detail_back)
    LinearLayout titleBarLayout;

    // 透明颜色
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");

    // banner滑出标题栏之前的距离
    private int scrollThreshold;

    /**
     * Divider under the title bar, made visible only while the scroll listener has the bar in its
     * white style.
     */
    @ViewInject(R.id.detail_title_line)
    ImageView titleLine;

    // 底部报名按钮
    @ViewInject(R.id.button_support)
    TextView supportButton;

    // 底部布局
    @ViewInject(R.id.bottom_layout)
    LinearLayout bottomLayout;

    // 显示内容的webview
    @ViewInject(R.id.webview)
    private WebView webView;


    /**
     * Used once in onPreOnCreate to register and log in the chat account when no chat user name is
     * set yet.
     */
    @Injection
    LoginServices chatLoginHelper;

    // 活动id
    String promotionId = "";

    // 当前活动详情
    PromotionDetail promotionDetail = null;

    /**
     * 绑定活动详情数据
     */
    private void bindDetail(PromotionDetail detail) {

        // 绑定banner
        if (StringUtil.isNotEmpty(detail.getBanner())) {
            // The banner is loaded only when a URL is present; otherwise the image from the layout
            // stays.
            ImageLoader2.displayImage(getApplicationContext(), ToastUtil.getDefaultImageOptions(), this.bannerImage, detail.getBanner(), null);
        }

        if (StringUtil.isNotEmpty(detail.getTitle())) {//标题
            this.titleText.setText(detail.getTitle());
        }

        if (StringUtil.isNotEmpty(detail.getTimeFormat())) {// 时间
            this.timeText.setText(detail.getTimeFormat());
        }

        if (StringUtil.isNotEmpty(detail.getSupportorCount())) {// 人数
            // The count gets the suffix "人", so "12" is shown as "12人".
            this.supporterCountText.setText(detail.getSupportorCount() + "人");

        }

        // 报名人物
        if (StringUtil.isNotEmpty(detail.getSupportors())) {

            ImageView supportorImage = null;

            // One avatar per supporter path is appended; supporterLayout is not cleared first, and
            // bindDetail runs once per successful load.
            for (String path : detail.getSupportors()) {
                supportorImage = new ImageView(this);
                // Each avatar is square and sized to the row's layout height. For example, a row
                // 80 px high gives 80x80 images, each with a 10 px right margin.
                int width = this.supporterLayout.getLayoutParams().height;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(0, 0, 10, 0);
                supportorImage.setLayoutParams(params);
                ImageLoader2.displayImage(ToastUtil.getRoundImageOptions(100), supportorImage, path);
                this.supporterLayout.addView(supportorImage);
            }

        }

        // The ended check comes first, so an ended promotion shows "活动已结束" even when the user
        // already signed up. When neither flag is "1", the button keeps its text from the layout.
        if (detail.getIsEnd().equals("1")) {//已经结束

            //已经过期处理
            this.supportButton.setText("活动已结束");
            this.supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));

        } else {


            if (detail.getIsSupport().equals("1")) {//已经支持

                //已经报名处理
                this.supportButton.setText("已报名");
                this.supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));
            }
        }

        // 显示内容
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = this.webView.getSettings();
        // JavaScript and file access are enabled for the content page, and NARROW_COLUMNS fits
        // text to the view width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.webView.loadUrl(detail.getContentUrl());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load clicked links itself instead of handing
                // them to another app.
                return false;
            }
        });
    }

    private void initScrollListener() {


        // Only onScrollChanged acts; the other two callbacks are empty.
        this.scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollStart() {

                return;
            }

            @Override
            public void onScrollProgress(float start_x, float start_y, float end_x,
                                         float end_y) {
                return;
            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {

                try {
                    // The threshold is recomputed on every scroll because measured heights are
                    // known only after layout. Banner 600 px and title bar 120 px give 480, so
                    // y=500 selects the white bar and y=300 the transparent one.
                    scrollThreshold = bannerImage.getMeasuredHeight()
                            - titleBarLayout.getMeasuredHeight();
                    if (y >= scrollThreshold) {//滑动到一定的高度，改变标题栏的颜色。

                        backButton.setImageResource(R.drawable.jiud_fanhui);
                        shareButton.setBackgroundResource(R.drawable.single_corner_rectangle_bg_color);
                        shareNoPointIcon.setImageResource(R.drawable.fengxiang02);
                        titleBarLayout.setBackgroundColor(Color
                                .parseColor("#ffffff"));
                        titleLine.setVisibility(View.VISIBLE);

                    } else {

                        // Restores the transparent style used while the banner is still under the
                        // title bar.
                        backButton.setImageResource(R.drawable.back);
                        shareButton.setBackgroundResource(R.drawable.single_corner_rectangle_bg_gray_color);
                        titleBarLayout.setBackgroundColor(TRANSPARENT_COLOR);
                        shareNoPointIcon.setImageResource(R.drawable.share01);
                        titleLine.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any error during the restyle is only printed, and scrolling continues.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 跳到在线聊天界面
     */
    private void openOnlineChat() {

        //1.把策划师的详细信息放入全局变量
        GaudetenetApplication.planerInfoMap.put(promotionDetail.getPlanerInfo().getUserId(), promotionDetail.getPlanerInfo());

        // Planner info is stored in the global map before this check, even when chat is
        // unavailable and no screen opens.
        if (!StringUtil.isChatUnavailable()) {
            Intent intent = new Intent();
            intent.putExtra("weddingPlanerPhone", promotionDetail.getPlanerInfo().getTelPhone());

            intent.setClass(this, NormalUserChatActivity.class);
            // The planner's user id is passed as the chat userName; it is the same key used in
            // planerInfoMap above.
            intent.putExtra("userName", promotionDetail.getPlanerInfo().getUserId());
            intent.putExtra("chatName", promotionDetail.getPlanerInfo().getName());
            intent.putExtra("chatNickName", promotionDetail.getPlanerInfo().getName());

            intent.putExtra("chatType", 0);
            startActivity(intent);
        }
    }

    /**
     * 提交报名
     */
    private void submitSupport() {


        // The handler runs on the main looper, so its callback can update supportButton directly.
        ApiRequest signStyleApi = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest task = (ApiRequest) msg.obj;
                // -1 shows a failure toast. 0 with a non-empty result marks the user as signed up,
                // while 0 with an empty result does nothing. Any other code shows a network toast.
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.show("报名未成功,请联系客服", 1);
                        break;

                    case 0:
                        if (!Utils.isEmpty(task.getResult())) {
                            ToastUtil.show("报名成功", 1);
                            supportButton.setText("已报名");
                            supportButton.setBackgroundColor(Color.parseColor("#bbbbbb"));
                            // Setting the local flag makes the button_support branch in onclick
                            // ignore later taps without another request.
                            promotionDetail.setIsSupport("1");
                        }
                        break;
                    default:
                        ToastUtil.show("网络异常", 1);
                        break;
                }
            }
        }, 2);

        // The contact sent is the real name when one is set, otherwise the nickname, along with
        // uid, mobile and the promotion id.
        try {
            //调接口提交报名

            signStyleApi.sendRequest("direct-activity_yuyue.html", 2, new String[]
                            {"uid", "contact", "mobile", "activity_id"},
                    new Object[]{
                            UserUtil.getUid(), StringUtil.isNotEmpty(UserUtil.getRealName()) ? UserUtil.getRealName() : UserUtil.getNickName(), UserUtil.getMobile(), promotionId}, null);
        } catch (HttpException e) {
            e.printStackTrace();
            ToastUtil.show("网络异常", 1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show("网络异常", 1);
        } catch (BaseException e) {
            e.printStackTrace();
            ToastUtil.show("网络异常", 1);
        }

    }

    /**
     * 分享
     */
    private void share() {

        // Tapping share before the detail has loaded does nothing.
        if (promotionDetail == null) {
            return;
        }
        String shareUrl = promotionDetail.getShareUrl();
        ShareSDKState shareSDKState=new ShareSDKState();
        shareSDKState.setTitle("甜蜜嫁娶-这个婚庆折扣活动力度好大，吓到宝宝了");
        // The banner URL is converted by UserUtil.getImageUrl before being set as the share image.
        shareSDKState.setImageurl(UserUtil.getImageUrl(promotionDetail.getBanner()));
        shareSDKState.setContent("甜蜜嫁娶APP里的活动超级给力，商家折扣好高，礼品好多，不是朋友我真不告诉他！");

        UserUtil.share(PromotionDetailActivity.this, shareUrl, shareSDKState, new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> map) {
                // Only the "complete" result reports the share and swaps the button for the icon;
                // any other result is ignored.
                if ("complete".equals(map.get("oper_key"))) {
                    //分享统计
                    AnalyticsUtil.report("shareActivity");
                    //改变分享图标
                    shareButton.setVisibility(View.GONE);
                    shareNoPointIcon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void releaseMemory() {

    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        // The loading dialog is dismissed first, for every result code, including the codes the
        // switch ignores.
        PromotionDetailTask promotionDetailTask = new PromotionDetailTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                PromotionDetailTask task = (PromotionDetailTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        // The stored detail is what share, call, chat and sign-up read later.
                        promotionDetail = task.getDetail();
                        bottomLayout.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        //绑定详情数据
                        bindDetail(promotionDetail);
                        break;

                    default:
                        break;
                }
            }

        }, 1);




        try {
            // uid stays empty for a guest, so the request is still sent without a user.
            String uid = "";
            if (UserManager.getCurrentUser() != null) {
                uid = UserUtil.getUid();
            }
            promotionDetailTask.sendRequest("direct-getactivitydetail.html", 1, new
                    String[]{"id", "uid"}, new Object[]{promotionId, uid}, null);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the dialog shown by onPreOnCreate is dismissed here, since the
            // handler will not run.
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常", 1);
        }
    }

    @OnClick({R.id.online_consultation, R.id.detail_back, R.id.phone_consultation, R.id.detail_share, R.id.button_support, R.id.detail_share_no_point})
    public void onclick(View v) {
        // isFastClick drops rapid repeated taps before any branch runs.
        if (StringUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.detail_back:
                //判断闪聊页面是不是点击跳转过来的
                SessionState sessionState = HomePageFragmentActivity.sessionState;
                // When isEnterFromFlash is set, HomePageFragmentActivity is opened before this
                // screen finishes, so the user returns there.
                boolean isEnterFromFlashFlag = sessionState.isEnterFromFlash();
                if (isEnterFromFlashFlag) {
                    openActivity(HomePageFragmentActivity.class);
                }
                //判断是不是从云信聊天消息点击的活动，如果是，点返回的时候发送一个广播给云信
                if(UserManager.isFromChatMessage()) {
                    // The flag is cleared before the "ChatNewMsg" broadcast, so the broadcast
                    // fires once per entry from a chat message.
                    UserManager.setFromChatMessage(false);
                    GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                }

                finish();
                break;
            case R.id.detail_share:
            case R.id.detail_share_no_point:

                share();


                break;
            case R.id.phone_consultation://打电话给策划师

                // A call is placed only when the detail has a telephone number.
                if (StringUtil.isNotEmpty(promotionDetail.getTelephone())) {
                    UserUtil.callPhone(PromotionDetailActivity.this, promotionDetail.getTelephone());
                }

                break;

            case R.id.online_consultation://在线客服
                if (StringUtil.checkLogin()) {
                    openOnlineChat();
                }
                break;

            case R.id.button_support:// 报名

                //需要对过期和已经报名处理。
                if (promotionDetail.getIsEnd().equals("1") || promotionDetail.getIsSupport().equals("1")) {
                    //过期或报名处理

                } else if (StringUtil.checkLogin()) {//当前没登陆，需要登陆后才能报名

                    //提交报名
                    submitSupport();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Repeats the detail_back exit steps: open home if flagged, send the chat broadcast if
        // flagged, then finish.
        super.onBackPressed();

        //判断闪聊页面是不是点击跳转过来的
        SessionState sessionState = HomePageFragmentActivity.sessionState;
        boolean isEnterFromFlashFlag = sessionState.isEnterFromFlash();
        if (isEnterFromFlashFlag) {
            openActivity(HomePageFragmentActivity.class);
        }

        //判断是不是从云信聊天消息点击的活动，如果是，点返回的时候发送一个广播给云信
        if(UserManager.isFromChatMessage()) {
            UserManager.setFromChatMessage(false);
            GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
        }
        finish();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity itself pauses.
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            // onStop leaves the page at about:blank, so it is reloaded here. The reload waits
            // until promotionDetail exists, because only then is the content URL known.
            if (promotionDetail != null && "about:blank".equals(this.webView.getUrl())) {
                this.webView.loadUrl(promotionDetail.getContentUrl());
            }
        }
    }

    @Override
    public void onStop() {
        if (this.webView != null) {
            this.webView.onPause();
            // Loading about:blank stops the page's content while the activity is not visible;
            // onResume restores it.
            this.webView.loadUrl("about:blank");
        }
        super.onStop();
    }

    @Override
    public void onPreOnCreate(final Bundle savedInstanceState) {

        //登录聊天服务
        if (StringUtil.isEmpty(ChatMgrConstants.USER_NAME)) {
            if (UserManager.getCurrentUser() != null) {
                chatLoginHelper.registerAndLoginChatAccount(PromotionDetailActivity.this,
                        ChatMgrConstants.DEFAULT_MGR_USER,
                        ChatMgrConstants.DEFAULT_PWD,
                        UserUtil.getUid(),
                        ChatMgrConstants.DEFAULT_PWD,
                        CommonConstants.FLAG_COMMON_TRUE, null);
            }
        }

        // The launching intent must carry extras with a String stored under "promotion_id";
        // loadDetail sends it as the request id.
        this.promotionId = (String) this.getIntent().getExtras().getSerializable("promotion_id");

        //加载详情
        LoadingDialogManager.getInstance().show(PromotionDetailActivity.this, "加载中...");
        // The loading dialog shown just before this is dismissed by loadDetail's handler or its
        // catch block.
        loadDetail();

        // ShareSDK is initialised here, before the user can reach share().
        ShareSDK.initSDK(this);


        //处理分享统计
        Map reportNumberMap = AnalyticsUtil.getReportMap();
        // A non-"0" count under "shareActivity" means a share was already reported, so the icon
        // replaces the button. A "0" count shows the score instead, for example "5" as "+5分". A
        // missing key, an empty map or a null score leaves the layout defaults.
        if (StringUtil.isNotEmpty(reportNumberMap) && reportNumberMap.containsKey("shareActivity") && !"0".equals((String) reportNumberMap.get("shareActivity"))) {
            shareButton.setVisibility(View.GONE);
            shareNoPointIcon.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNotEmpty(reportNumberMap) && reportNumberMap.containsKey("shareActivity") && "0".equals((String) reportNumberMap.get("shareActivity"))) {

            String shareScore = AnalyticsUtil.getScore("shareActivity");
            if (shareScore != null) {
                String shareText = "+" + shareScore + "分";
                shareButton.setText(shareText);
                shareButton.setVisibility(View.VISIBLE);
                shareNoPointIcon.setVisibility(View.GONE);
            }
        }

        // 初始化滚动监听
        initScrollListener();
    }
}
