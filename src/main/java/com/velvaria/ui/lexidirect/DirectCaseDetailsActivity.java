/*
 * Shows one wedding case (album) in detail. initView resolves the album id from the intent extras
 * or a push jump, then builds the title bar, the bottom bar, the zoomable header, the scroll
 * content and the floating chat entry. initData fetches the case detail, and bindData fills the
 * views, hiding any section whose data is absent. The shared fields albumId, albumTitle and the
 * productTags text feed every tracking payload, and most click handlers also call trackBookAction,
 * which posts a booking request and then reports whether it succeeded. The price and address rows
 * appear only while a cached CMS login time lies in the future and its show flag is on; long
 * presses toggle that flag or start a check screen whose result comes back with request code 101.
 */
package com.velvaria.ui.lexidirect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.CommentsBean;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.DirectCaseDetailsEntity;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.PilotInfoBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.CaseProdsAdapter;
import com.velvaria.ui.lexidirect.adapter.CouponsRecycleViewAdapter;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.OpenNotificationDialog;
import com.velvaria.widget.ZiyingBottomBarView;
import com.velvaria.widget.zoomimageview.PullToZoomScrollViewEx;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.direct.api.DirectRequestManager;
import app.shop.api.ShopRepository;
import app.shop.state.FlagState;
import point.model.PointModel;
import app.push.PushClickHelper;
import app.util.AppCache;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.util.SlideAnimator;
import app.util.SpannableUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.analytics.ShenceTracker;
import app.http.HttpCallback;
import com.velvaria.entity.ParamMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 案例详情
 */
public class DirectCaseDetailsActivity extends BaseActivity {
    /**
     * 状态栏
     */
    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;
    /**
     * 可下拉缩放的滚动视图
     */
    @BindView(R.id.scroll_view)
    public PullToZoomScrollViewEx scrollView;
    /**
     * 标题栏
     */
    @BindView(R.id.titlebar)
    public CommonTranHeaderView titlebar;

    /**
     * 导航栏
     */
    @BindView(R.id.navigationbar)
    public LinearLayout navigationbar;

    /**
     * 底部栏
     */
    @BindView(R.id.bottom_bar)
    public ZiyingBottomBarView bottomBar;

    /**
     * 标题控件
     */
    private TextView titleText;

    /**
     * 地址控件
     */
    private TextView addrText;

    /**
     * 案例描述
     */
    private TextView descText;

    /**
     * 时间控件
     */
    private TextView dateText;

    /**
     * Cover photo inside the zoomable header, sized and loaded from case_info's photo in bindData.
     */
    private ImageView zoomImage;
    /**
     * 价格控件
     */
    private TextView priceText;

    /**
     * 相关产品图片
     */
    private ImageView productImage;
    /**
     * 相关产品名字
     */
    private TextView productName;
    /**
     * 相关产品标签
     */
    private TextView productTags;
    /**
     * 相关产品喜欢数
     */
    private TextView productLikeNum;
    /**
     * 相关产品价格
     */
    private TextView productPrice;

    /**
     * Adapter for the vertical list of case photos; bindData feeds it data.getPhotos().
     */
    private CaseProdsAdapter productsAdapter;

    /**
     * 相关产品
     */
    private LinearLayout productLayout;
    /**
     * 优惠券控件和横线
     */
    private LinearLayout couponsLayout;
    /**
     * Line under the coupon row, hidden by bindData when there are no coupons.
     */
    private View couponsDivider;
    /**
     * Horizontal coupon list; nested scrolling is off so it moves with the outer scroll view.
     */
    private RecyclerView couponsList;
    /**
     * Coupon adapter; its click callback only records a booking action, and bindData gives it the
     * coupons and a prefilled chat message.
     */
    private CouponsRecycleViewAdapter couponsAdapter;
    /**
     * 广告1
     */
    private LinearLayout zixunAdvLayout;
    /**
     * Title text of the first ad, set from data.getZixunAdv().
     */
    private TextView zixunAdvTitle;
    /**
     * Divider under the first ad, hidden when that ad is absent.
     */
    private View zixunDivider;
    /**
     * 广告2
     */
    private LinearLayout arrivalAdvLayout;
    /**
     * Title text of the second ad, set from data.getArrivalAdv().
     */
    private TextView arrivalAdvTitle;
    /**
     * Divider shared by the second and third ads; bindData hides it when either of those ads is
     * absent.
     */
    private View advDivider;
    /**
     * 广告3
     */
    private LinearLayout kepianAdvLayout;
    /**
     * Title text of the third ad, set from data.getKepianAdv().
     */
    private TextView kepianAdvTitle;
    /**
     * 广告控件
     */
    private View advSection;
    /**
     * 底部咨询聊天
     */
    @BindView(R.id.bottomChat)
    public View bottomChat;
    /**
     * First line of the floating chat tip, filled in showChatEntry.
     */
    @BindView(R.id.tvChatTip)
    public TextView tvChatTip;
    /**
     * Second line of the floating chat tip, filled in showChatEntry.
     */
    @BindView(R.id.tvChatTip2)
    public TextView tvChatTip2;
    /**
     * 用户头像
     */
    private ImageView userFaceView;
    /**
     * Icon filled by UserManager.showUserTags from the commenter's vip and related values.
     */
    private ImageView vipIcon;
    /**
     * Tag text filled by UserManager.showUserTags.
     */
    private TextView userTagView;
    /**
     * Grade icon filled by UserManager.showUserTags.
     */
    private ImageView gradeIcon;
    /**
     * Shows the commenter's wedding date tag or role name; see bindUserInfo and bindUserTag.
     */
    private TextView roleText;
    /**
     * 评论
     */
    private TextView commentContent;
    /**
     * Shop reply line under the comment; hidden when the reply is empty.
     */
    private TextView commentReply;
    /**
     * 评论
     */
    private LinearLayout commentLayout;

    /**
     * 案例ID
     */
    public String albumId = "";
    /**
     * 统计来源Id
     */
    public String positionFrom = "";


    /**
     * 跳转实体类
     */
    private JumpBean jumpBean;
    /**
     * 商家电话
     */
    public String shopPhone = "";
    /**
     * 案例标题
     */
    public String albumTitle = "";
    /**
     * 分享
     */
    private ShareBean shareBean;

    /**
     * Set to this in initView, but only after the app-started check passes, so it stays null if
     * initView returns early; every request, router and dialog call uses it as the Context.
     */
    public DirectCaseDetailsActivity context;
    /**
     * 标题栏触发的阈值
     */
    private int zoomThreshold;
    /**
     * Created only when today's date differs from the cached point day; onDestroy clears its
     * pending callback.
     */
    private Handler pointHandler;
    /**
     * Dialog built after a successful favorite while notifications are off; onResume closes it
     * once notifications are enabled.
     */
    private OpenNotificationDialog notificationDialog;
    /**
     * 案例是否被收藏
     */
    private boolean collected = false;
    /**
     * 咨询聊天url
     */
    private String kfUrl = "";
    /**
     * 预约url
     */
    private String bookUrl = "";

    @Override
    public int initLayout() {
        // Layout supplying the views bound with @BindView; the header and content views are
        // inflated separately in initHeaderViews.
        return R.layout.activity_direct_case_details;
    }

    @Override
    public void initView() {
        //获取跳转参数
        jumpBean = PushClickHelper.getJumpBean(this);
        // Continues only when the app is already started or the application flag is set; otherwise
        // it restarts the welcome flow, carrying the jump along, and leaves this screen unset up.
        if (StringUtils.isAppStarted() || GaudetenetApplication.enabled) {
        } else {
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
            return;
        }
        context = this;

        // Reads the album id and the analytics source from the extras only when each key is
        // present, so the default empty strings survive otherwise.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("id")) {
            albumId = getIntent().getExtras().getString("id");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("positionFrom")) {
            positionFrom = getIntent().getExtras().getString("positionFrom");
        }
        //获取跳转参数中的案例ID
        if (jumpBean != null) {
            // A push jump overrides the intent id; Map.get yields null when "album_id" is missing
            // from the params.
            albumId = jumpBean.getParams().get("album_id");
        }

        // The title and bottom bars come first so their listeners exist; initHeaderViews must run
        // before bindData, because bindData writes to the views it looks up.
        initTitleBar();
        initBottomBar();
        initHeaderViews();
        showChatEntry();
        // Gets points at most once per cached day: a request is scheduled only when the stored
        // point day differs from today, and getPoint stores today on success.
        if (!DateUtils.getCurrentDate().equals(AppCache.getZiyingPointDay())) {
            pointHandler = new Handler();
            // 1000 * 60 = 60000 ms, so the point request fires after one minute on the page unless
            // onDestroy removes it first.
            pointHandler.postDelayed(() -> getPoint(), 1000 * 60);
        }
    }

    /**
     * Mode 1 with three buttons: phone, consult, and the free plan; bindData retitles the third as
     * store booking when a book URL exists.
     */
    private void initBottomBar() {
        bottomBar.setBottomBarMode(1);
        bottomBar.setBottomBar1Text("电话", R.drawable.dianhua);
        bottomBar.setBottomBar2Text("咨询", R.drawable.icon_ziying_order);
        bottomBar.setBottomBar3Text("免费获取策划方案");
        bottomBar.setBottomBar1ClickLinsener(v -> onPhoneClick(v));
        bottomBar.setBottomBar2ClickLinsener(v -> onConsultClick(v));
        bottomBar.setBottomBar3ClickLinsener(v -> onBookClick(v));
    }

    private void initHeaderViews() {
        // The zoom view is also handed to onScrollChanged, whose measured height sets the title
        // bar threshold.
        View zoomView = LayoutInflater.from(this).inflate(R.layout.case_details_zone_view, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.case_details_img, null, false);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Sizes the header at 16:9 of the screen width; for example, a width of 1080 gives 1080 /
        // 16 * 9 = 607.5, which truncates to 607.
        int headerHeight = (int) (screenWidth / 16f * 9f);
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        scrollView.setHeaderLayoutParams(localObject);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setParallax(false);
        //标题
        titleText = (TextView) scrollView.getPullRootView().findViewById(R.id.txtCaseTitle);
        //地址
        addrText = (TextView) scrollView.getPullRootView().findViewById(R.id.txtAddr);
        // addrLayout and priceLayout are declared further down; they are the rows toggled by long
        // presses and by onActivityResult.
        addrLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.llAddr);
        //描述
        descText = (TextView) scrollView.getPullRootView().findViewById(R.id.txtCaseDesc);
        //日期
        dateText = (TextView) scrollView.getPullRootView().findViewById(R.id.txtCaseDate);
        zoomImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.iv_zoom);
        priceLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.llPrice);
        //费用
        priceText = (TextView) scrollView.getPullRootView().findViewById(R.id.txtCasePrice);
        //广告
        advSection = ((NestedScrollView) scrollView.getPullRootView()).findViewById(R.id.adv_ll);
        //优惠券列表
        couponsList = (RecyclerView) scrollView.getPullRootView().findViewById(R.id.rv_coupons);
        couponsList.setNestedScrollingEnabled(false);
        couponsList.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //优惠券列表横向显示
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置线性布局管理器
        couponsList.setLayoutManager(linearLayoutManager);
        // The string passed in is the label the coupon adapter receives for this page.
        couponsAdapter = new CouponsRecycleViewAdapter(this, "婚庆-案例详情-优惠券");
        // A coupon click only records a booking action labelled 优惠券; the position is not used.
        couponsAdapter.setClickListener((position) -> onCouponClick(position));
        couponsList.setAdapter(couponsAdapter);
        //优惠券横线
        couponsDivider = ((NestedScrollView) scrollView.getPullRootView()).findViewById(R.id.coupons_divider);
        couponsLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.coupons_layout);
        //咨询广告
        zixunAdvLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.adv_zixun_layout);
        zixunAdvTitle = (TextView) scrollView.getPullRootView().findViewById(R.id.adv_zixun_title);
        //咨询广告横线
        zixunDivider = ((NestedScrollView) scrollView.getPullRootView()).findViewById(R.id.zixun_divider);
        //到店广告
        arrivalAdvLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.adv_arrival_layout);
        arrivalAdvTitle = (TextView) scrollView.getPullRootView().findViewById(R.id.adv_arrival_title);
        //到店广告横线
        advDivider = ((NestedScrollView) scrollView.getPullRootView()).findViewById(R.id.adv_divider);

        //广告3
        kepianAdvLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.adv_kepian_layout);
        kepianAdvTitle = (TextView) scrollView.getPullRootView().findViewById(R.id.adv_kepian_title);
        //评论用户头像
        userFaceView = (ImageView) scrollView.getPullRootView().findViewById(R.id.userFace);

        vipIcon = (ImageView) scrollView.getPullRootView().findViewById(R.id.ivPetLevel);
        //用户评论布局
        commentLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.llComment);
        //商家回复
        commentReply = (TextView) scrollView.getPullRootView().findViewById(R.id.txtReply);
        //评论内容
        commentContent = (TextView) scrollView.getPullRootView().findViewById(R.id.txtContent);
        //用户标签
        userTagView = (TextView) scrollView.getPullRootView().findViewById(R.id.userTag);
        //会员等级
        gradeIcon = (ImageView) scrollView.getPullRootView().findViewById(R.id.userGrade);
        //婚期或角色
        roleText = (TextView) scrollView.getPullRootView().findViewById(R.id.tv_wuxing);


        //相关产品
        productLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.llProduct);
        //相关产品图片
        productImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.ivCoverCollect);
        //相关产品标题
        productName = (TextView) scrollView.getPullRootView().findViewById(R.id.txtProductName);
        //相关产品标签列表
        productTags = (TextView) scrollView.getPullRootView().findViewById(R.id.txtProductTag);
        //相关产品喜欢数
        productLikeNum = (TextView) scrollView.getPullRootView().findViewById(R.id.txtProductNum);
        //相关产品价格
        productPrice = (TextView) scrollView.getPullRootView().findViewById(R.id.txtProductPrice);
        //案例图片列表
        RecyclerView contentLayout = (RecyclerView) scrollView.getPullRootView().findViewById(R.id.content_layout);
        // Nested scrolling is disabled so the photo list lays out at full height and scrolls with
        // the outer view.
        contentLayout.setNestedScrollingEnabled(false);
        contentLayout.setHasFixedSize(false);
        contentLayout.setLayoutManager(new LinearLayoutManager(this));
        productsAdapter = new CaseProdsAdapter(this);
        contentLayout.setAdapter(productsAdapter);
        // mutate gives this view its own drawable state before alpha is set to 0, so the fake
        // status bar starts fully transparent without changing other users of the same drawable.
        fakeStatusbar.getBackground().mutate().setAlpha(0);
        // Long pressing either the title or the date runs the same price and address toggle.
        titleText.setOnLongClickListener((v) -> onTitleLongClick(v));
        dateText.setOnLongClickListener((v) -> onDateLongClick(v));
        //竖直滑动监听
        scrollView.setOnScroChangedListener((left, top, oldLeft, oldTop) -> onScrollChanged(zoomView, left, top, oldLeft, oldTop));
    }

    private void initTitleBar() {
        // Starts transparent with the title hidden; onScrollChanged flips these once the header
        // scrolls past the threshold.
        titlebar.setTransparent(true);
        titlebar.setIsColection(false);
        titlebar.setCenterText("案例详情");
        titlebar.setTitleVisibility(View.GONE);
        titlebar.setNotifyData();
        titlebar.setBackListener((v) -> onBackClick(v));
        titlebar.setColecotionListener((v) -> onCollectClick(v));
        titlebar.setShareListener((v) -> onShareClick(v));
    }

    /**
     * 电话
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onPhoneClick(View view) {
        //统计
        if (StringUtils.isNotEmpty(shopPhone)) {
            // Only acts when bindData has set a non-empty shop phone: it records a booking action,
            // logs the call and dials; the auto-track call below runs in every case.
            trackBookAction("电话");
            UserManager.recordPhoneCall(shopPhone, "ziying", UserManager.getCityId(), "case", albumId);
            UserManager.callPhone(this, shopPhone);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 咨询
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onConsultClick(View view) {
        //统计
        trackBookAction("咨询");
        // Opens the chat for this album with the same arguments as the floating chat entry.
        JumpRouter.startVisitChat(context, "790", albumId, "ziying", "album");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 预约
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onBookClick(View view) {
        // With a book URL and a logged-in user, opens the booking web page and returns without a
        // booking request; with no URL but logged in, shows a loading dialog that
        // trackBookAction's callbacks dismiss; when checkLogin is false nothing else happens here.
        if (StringUtils.isNotEmpty(bookUrl) && StringUtils.checkLogin()) {
            //预约到店页面
            JumpRouter.openWebPageSimple(context, bookUrl, "预约到店", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else {
            if (StringUtils.checkLogin()) {
                LoadingDialogHelper.getInstance().show(context, "正在预约，请稍后...");
                trackBookAction("免费获取策划方案");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 优惠券点击事件
     *
     * @param position
     */
    private void onCouponClick(int position) {
        trackBookAction("优惠券");
    }

    /**
     * 标题长按点击事件
     *
     * @param v
     * @return
     */
    private boolean onTitleLongClick(View v) {
        // Toggle: if the rows are flagged as shown, this clears the flag and hides them; otherwise
        // they are shown only while the cached CMS login time is still ahead of now, and if it is
        // not, the check screen opens with request code 101.
        if (AppCache.isLoginTimeCmsShown()) {
            AppCache.saveLoginTimeCmsShow(false);
            priceLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.GONE);
        } else {
            long datel = AppCache.getLoginTimeCms();
            long curtime = System.currentTimeMillis();
            // The cached value is compared to System.currentTimeMillis, so it holds an expiry time
            // in epoch milliseconds; zero or a past time counts as expired.
            if (datel > 0 && datel > curtime) {
                AppCache.saveLoginTimeCmsShow(true);
                priceLayout.setVisibility(View.VISIBLE);
                addrLayout.setVisibility(View.VISIBLE);
            } else {
                openActivityResult(CheckCmsLoginActivity.class, 101);
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }


    //  地址、价格布局（长按切换显示）
    private LinearLayout addrLayout;
    /**
     * Price row; both this and addrLayout are first hidden or shown in bindData.
     */
    private LinearLayout priceLayout;

    /**
     * 日期长按点击事件
     *
     * @param v
     * @return
     */
    private boolean onDateLongClick(View v) {
        // Same toggle as onTitleLongClick; changing one without the other would make the two long
        // presses behave differently.
        if (AppCache.isLoginTimeCmsShown()) {
            AppCache.saveLoginTimeCmsShow(false);
            priceLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.GONE);
        } else {
            long datel = AppCache.getLoginTimeCms();
            long curtime = System.currentTimeMillis();
            if (datel > 0 && datel > curtime) {
                AppCache.saveLoginTimeCmsShow(true);
                priceLayout.setVisibility(View.VISIBLE);
                addrLayout.setVisibility(View.VISIBLE);
            } else {
                openActivityResult(CheckCmsLoginActivity.class, 101);
            }
        }
        return false;
    }

    /**
     * 根据滚动位置切换标题栏样式
     *
     * @param v
     * @param left
     * @param top
     * @param oldLeft
     * @param oldTop
     */
    private void onScrollChanged(final View v, int left, int top, int oldLeft, int oldTop) {
        // Threshold = zoom view height minus navigation bar height; for example, 600 - 150 = 450,
        // so a scroll top of 450 or more gives the opaque style.
        zoomThreshold = v.getMeasuredHeight() - navigationbar.getMeasuredHeight();
        // Past the threshold: opaque title bar, visible title and a white navigation bar, then
        // return so the transparent style below is not applied.
        if (top >= zoomThreshold) {
            titlebar.setTransparent(false);
            titlebar.setTitleVisibility(View.VISIBLE);
            titlebar.setNotifyData();
            navigationbar.setBackgroundResource(R.color.white);
            return;
        }
        // Above the threshold the transparent style and gradient background come back; both
        // branches run on every scroll event.
        titlebar.setTransparent(true);
        titlebar.setTitleVisibility(View.GONE);
        titlebar.setNotifyData();
        navigationbar.setBackgroundResource(R.drawable.ico_homepage_top_mb);
    }


    /**
     * 返回
     *
     * @param v
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 收藏
     *
     * @param v
     */
    @SensorsDataInstrumented
    private void onCollectClick(View v) {
        // Tracking is sent before the login and fast-click checks, so every tap is recorded even
        // when no request follows.
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "婚庆详情-互动");
        baseParam.setButtonName("收藏");
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
        //收藏
        titlebar.setIsColection(collected);
        titlebar.setNotifyData();
        // Not logged in, or a repeated tap inside the fast-click window, ends here with no
        // request.
        if (!StringUtils.checkLogin() || StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // collected picks the request: cancel when already a favorite, add otherwise.
        if (collected) {
            cancleCollectRequest();
        } else {
            addCollectionRequest();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 分享
     *
     * @param v
     */
    @SensorsDataInstrumented
    private void onShareClick(View v) {
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "婚庆详情-互动");
        baseParam.setButtonName("分享");
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
        //分享
        if (shareBean != null) {
            // The share bean comes from bindData; before the detail loads, or when it has none,
            // the tap is only tracked.
            showShare(shareBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 悬浮栏咨询
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onChatClick(View view) {
        //统计
        trackBookAction("悬浮栏咨询");
        // Same chat target as onConsultClick, with its own tracking label.
        JumpRouter.startVisitChat(context, "790", albumId, "ziying", "album");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void addCollectionRequest() {
        // The body names this album as the item and "album" as the type; the cancel request sends
        // the same map.
        Map<String, Object> params = new HashMap<>(16);
        params.put("item_id", albumId);
        params.put("item_type", "album");
        ShopRepository.getInstance(context).addFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> response, String s) {
                if (null != response) {
                    if (0 == response.getError()) {
                        // collected becomes true only when data is present and is_favorite equals
                        // "1"; any other value, or missing data, reads as not collected.
                        collected = (null != response.getData()) && (StringUtils.isNotEmpty(response.getData().getIs_favorite())) && ("1".equals(response.getData().getIs_favorite()));
                        titlebar.setIsColection(collected);
                        titlebar.setNotifyData();
                    }
                    // While notifications are off, an OpenNotificationDialog is built in place of
                    // the toast; otherwise the server message is toasted.
                    if (!PushClickHelper.areNotificationsEnabled(context)) {
                        notificationDialog = new OpenNotificationDialog(context)
                                .setTitle("收藏成功")
                                .setContent("打开消息通知，\n及时获得蜜匠新款产品上线通知~")
                                .setOpenClick((v) -> onOpenSettingsClick(v));
                    } else {
                        VerifyCodeTimer.showToast(response.getMessage(), 1);
                    }
                }
            }

            @SensorsDataInstrumented
            private void onOpenSettingsClick(View v) {
                // Opens the system notification settings; onResume closes the dialog once
                // notifications are on.
                PushClickHelper.openNotificationSettings(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


            @Override
            public void onFailure(String s) {
                // Network failure shows the failure text; collected and the icon stay as they
                // were.
                VerifyCodeTimer.showToast(s, 1);
            }
        });
    }

    private void showChatTipDelayed() {
        // Scheduled by showChatEntry five seconds after setup; it returns when context was never
        // set.
        if (context == null) {
            return;
        }
        // Slides the chat entry by -140 dp over 500 ms, then six seconds later slides it back over
        // 500 ms.
        SlideAnimator.getInstance().slideTo(bottomChat, 500L, 0.0F, -ScreenUtils.dp2px(context, 140.0F));
        new Handler().postDelayed(() -> {
            if (context == null) {
                return;
            }
            SlideAnimator.getInstance().slideBack(bottomChat, 500L, 0.0F);
        }, 6000);
    }

    private void cancleCollectRequest() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("item_id", albumId);
        params.put("item_type", "album");
        ShopRepository.getInstance(context).cancelFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> response, String s) {
                if (null != response) {
                    if (0 == response.getError()) {
                        // After a cancel, the state is read from is_favorite in the same way as
                        // for an add, so the server's answer decides the icon.
                        collected = (null != response.getData()) && (StringUtils.isNotEmpty(response.getData().getIs_favorite())) && ("1".equals(response.getData().getIs_favorite()));
                        titlebar.setIsColection(collected);
                        titlebar.setNotifyData();
                    }
                    // Unlike the add path, the server message is always toasted here.
                    VerifyCodeTimer.showToast(response.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String s) {
                VerifyCodeTimer.showToast(s, 1);
            }
        });
    }

    /**
     * Loaded asynchronously from bindData; the bitmap fixes the view's aspect ratio.
     */
    private void setProductImage(Bitmap bitmap) {
        LinearLayout.LayoutParams productParams = (LinearLayout.LayoutParams) productImage.getLayoutParams();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        //可用尺寸
        int avalableWidth = screenWidth - ScreenUtils.dp2px(context, 30.0F);
        int avalableHeight = avalableWidth * bitmapHeight / bitmapWidth;
        productParams.height = avalableHeight;
        productParams.width = avalableWidth;
        productImage.setLayoutParams(productParams);
        productImage.setImageBitmap(bitmap);
        //裁剪图片居中显示
        productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 相关产品
     *
     * @param product
     */
    @SensorsDataInstrumented
    private void onProductClick(final ShopProductsEntity.ProductsBean product, View v) {
        // Tracks under the related product label, then opens that product's detail with the same
        // label as its source.
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "案例详情-相关产品");
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
        //跳转
        JumpRouter.openDirectProductDetail(context, product.getId(), "案例详情-相关产品");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取积分
     */
    private void getPoint() {
        // Adds points for rule "rule1009"; only error 0 stores today as the point day, but the
        // server message is toasted either way, and failures are ignored.
        PointModel.Factory.obtain(context).addPoint("rule1009", new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> response, String s) {
                if (0 == response.getError()) {
                    AppCache.saveZiyingPointDay(DateUtils.getCurrentDate());
                }
                VerifyCodeTimer.showToast(response.getMessage(), 1);
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * 咨询礼广告
     *
     * @param zixunAdvBean
     * @param v
     */
    @SensorsDataInstrumented
    private void onZixunAdvClick(final AdsBean zixunAdvBean, View v) {
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "婚庆详情-预约");
        baseParam.setButtonName("领取");
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
        // Ads of type "190" record a booking action and open the chat with a prefilled claim
        // message naming the album title; any other type goes to the default ad routing.
        if ("190".equals(zixunAdvBean.getType())) {
            //咨询礼统计
            trackBookAction("咨询礼");
            String message = "我领取了\u201c" + albumTitle + "\u201d婚庆案例的咨询礼";
            JumpRouter.queryKefuAndChat(context, "790", albumId, "ziying", "album", message);
        } else {
            JumpRouter.handleAdsJumpDefault(context, zixunAdvBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 到店礼广告
     *
     * @param arrivalAdvBean
     * @param v
     */
    @SensorsDataInstrumented
    private void onArrivalAdvClick(final AdsBean arrivalAdvBean, View v) {
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "婚庆详情-预约");
        baseParam.setButtonName("立即领取");
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
        if ("190".equals(arrivalAdvBean.getType())) {
            // Same branching as the first ad, with its own claim message and tracking label.
            String message = "我领取了\u201c" + albumTitle + "\u201d婚庆案例的到店礼";
            //统计
            trackBookAction("到店礼");
            JumpRouter.queryKefuAndChat(context, "790", albumId, "ziying", "album", message);
        } else {
            JumpRouter.handleAdsJumpDefault(context, arrivalAdvBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 广告3点击
     *
     * @param kepianAdvBean
     * @param v
     */
    @SensorsDataInstrumented
    private void onKepianAdvClick(final AdsBean kepianAdvBean, View v) {
        // The third ad sends no page tracking or booking action; it only routes the ad.
        JumpRouter.handleAdsJumpDefault(context, kepianAdvBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onShareResult(final ShareBean share, Map paramsMap) {
        // Only an oper_key of "complete" counts as a finished share: it toasts and reports the
        // share with the platform value as the app type.
        if ("complete".equals(paramsMap.get("oper_key"))) {
            VerifyCodeTimer.showToast("分享成功", 1);
            String app_type = paramsMap.get("platform").toString();
            UserManager.reportShare(context, app_type, share);
        }
    }

    private void showChatEntry() {
        // Always shows the floating chat entry; the tap opens the chat, and the tip slides out
        // five seconds later.
        bottomChat.setVisibility(View.VISIBLE);
        tvChatTip.setText("更多婚礼问题，热门婚礼档期查询");
        tvChatTip2.setText("点击咨询在线客服");
        bottomChat.setOnClickListener((v) -> onChatClick(v));
        new Handler().postDelayed(() -> showChatTipDelayed(), 5000);
    }

    private void bindData(DirectCaseDetailsEntity data) {
        // A null payload leaves the views with their layout defaults.
        if (data == null)
            return;

        //案例分享内容
        shareBean = data.getShare();
        //是否已经收藏
        collected = StringUtils.isNotEmpty(data.getIs_favorite()) && "1".equals(data.getIs_favorite());
        // Favorite state comes from the detail payload, where is_favorite must equal "1".
        titlebar.setIsColection(collected);
        titlebar.setNotifyData();
        //案例内容
        if (StringUtils.isNotNull(data.getCase_info())) {
            DirectCaseListEntity.CasesBean caseInfo = data.getCase_info();
            long datel = AppCache.getLoginTimeCms();
            long curtime = System.currentTimeMillis();
            // The rows show only when the show flag is on and the cached CMS login time is still
            // in the future, matching the long-press check.
            if (AppCache.isLoginTimeCmsShown() && datel > 0 && datel > curtime) {
                priceLayout.setVisibility(View.VISIBLE);
                addrLayout.setVisibility(View.VISIBLE);
            } else {
                priceLayout.setVisibility(View.GONE);
                addrLayout.setVisibility(View.GONE);
            }
            //费用
            if (!StringUtils.isNotEmpty(caseInfo.getPrice())) {
                priceText.setText("暂无报价");
            } else if ("0".equals(caseInfo.getPrice())) {
                priceText.setText("暂无报价");
            } else {
                priceText.setText("¥" + caseInfo.getPrice());
            }

            //标题
            if (StringUtils.isNotEmpty(caseInfo.getTitle())) {
                titleText.setText(caseInfo.getTitle());
                // albumTitle is updated only for a non-empty title, so tracking and share payloads
                // otherwise keep "".
                albumTitle = caseInfo.getTitle();
            }
            // Address text: both parts give "city | place / ", one part gives "part / ", and
            // neither leaves the layout text unchanged.
            if (StringUtils.isNotEmpty(caseInfo.getProvinceCityName()) && StringUtils.isNotEmpty(caseInfo.getPlace())) {
                addrText.setText(caseInfo.getProvinceCityName() + " | " + caseInfo.getPlace() + " / ");
            } else if (StringUtils.isNotEmpty(caseInfo.getProvinceCityName())) {
                addrText.setText(caseInfo.getProvinceCityName() + " / ");
            } else if (StringUtils.isNotEmpty(caseInfo.getPlace())) {
                addrText.setText(caseInfo.getPlace() + " / ");
            }
            //日期
            if (StringUtils.isNotEmpty(caseInfo.getWedDate())) {
                dateText.setText(caseInfo.getWedDate());
            } else {
                dateText.setText("");
            }

            //案例描述
            if (StringUtils.isNotEmpty(caseInfo.getIntro())) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(caseInfo.getIntro());
            } else {
                descText.setVisibility(View.GONE);
            }

            //封面图
            StringUtils.resizeImageView(context, caseInfo.getPhoto(), zoomImage, 9.0, 16.0, 0);
            // The cover is resized with the values 9.0 and 16.0 and then loaded from the photo's
            // thumbnail, with a color placeholder.
            ImageManager.getInstance().loadImageThumbnailWithPlaceholder(this, caseInfo.getPhoto().getThumbnail(), zoomImage, R.color.color_f7f7f7);
        }
        //案例图片列表
        if (StringUtils.isNotEmptyList(data.getPhotos())) {
            // Photos are pushed only when the list is non-empty; an empty list leaves the adapter
            // unchanged.
            productsAdapter.setData(data.getPhotos());
        }
        //商家电话
        if (data.getShop_info() != null) {
            // shopPhone gates onPhoneClick; without shop info it stays "".
            shopPhone = data.getShop_info().getPhone();
        }

        //在线桥
        PilotInfoBean pilotInfoBean = data.getPilot_info();
        if (StringUtils.isNotNull(pilotInfoBean)) {
            // nullToEmpty is applied to both URLs; a non-empty book URL changes both the third
            // button's text and what onBookClick does.
            kfUrl = StringUtils.nullToEmpty(pilotInfoBean.getKf_url());
            bookUrl = StringUtils.nullToEmpty(pilotInfoBean.getBook_url());
            if (StringUtils.isNotEmpty(bookUrl)) {
                //按钮的文本有区别
                bottomBar.setBottomBar3Text("预约到店");
            }
        }
        //评论
        if (data.getComment() != null) {
            // The comment block shows whenever a comment object exists, even when its content or
            // user is empty.
            commentLayout.setVisibility(View.VISIBLE);
            CommentsBean commentInfo = data.getComment();
            UserBaseBean user = commentInfo.getUser();
            if (user != null) {
                bindUserInfo(user);
            }
            String contentStr = commentInfo.getContent();
            if (StringUtils.isNotEmpty(contentStr)) {
                commentContent.setText(contentStr);
            }
            if (StringUtils.isNotEmpty(commentInfo.getReply())) {
                commentReply.setVisibility(View.VISIBLE);
                commentReply.setText("商家回复：" + commentInfo.getReply());
                int color = context.getResources().getColor(R.color.color_6190F2);
                // Colors part of the reply text by passing the trimmed text, its length and 5 to
                // SpannableUtils.setColorSpan.
                SpannableUtils.setColorSpan(color, commentReply, commentReply.getText().toString().trim(), commentReply.getText().length(), 5);
            } else {
                commentReply.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        //产品
        if (data.getProduct() != null) {
            final ShopProductsEntity.ProductsBean product = data.getProduct();
            productLayout.setVisibility(View.VISIBLE);
            if (product.getPhoto() != null) {
                // The product image is loaded as a bitmap so setProductImage can size the view
                // from the bitmap's ratio.
                ImageManager.getInstance().loadBitmapFromUrl(context, product.getPhoto().getThumbnail(), (bitmap) -> setProductImage(bitmap));
            }
            productName.setText(product.getName());
            if (StringUtils.isNotEmptyList(product.getTags())) {
                StringBuilder tagValues = new StringBuilder();
                // Tags are joined with " / ", with no separator after the last; for example, A, B
                // and C become "A / B / C". The result is also the owner_style in every tracking
                // payload.
                for (int i = 0; i < product.getTags().size(); i++) {
                    if (i == product.getTags().size() - 1) {
                        tagValues.append(product.getTags().get(i).getTag_name());
                    } else {
                        tagValues.append(product.getTags().get(i).getTag_name());
                        tagValues.append(" / ");
                    }
                }
                productTags.setText(tagValues.toString());
            }
            productPrice.setText("￥" + StringUtils.nullToEmpty(product.getSale_price()));
            //是否显示喜欢数
            if (StringUtils.isNotEmpty(product.getLike_num())) {
                productLikeNum.setVisibility(View.VISIBLE);
                productLikeNum.setText(product.getLike_num() + "人喜欢");
            } else {
                productLikeNum.setVisibility(View.GONE);
            }
            // The product click listener is on the image only, not on the whole product row.
            productImage.setOnClickListener((v) -> onProductClick(product, v));
        } else {
            productLayout.setVisibility(View.GONE);
        }
        //优惠券
        List<CouponsBean> couponsBeans = data.getCoupons();
        if (StringUtils.isNotEmptyList(couponsBeans)) {
            couponsLayout.setVisibility(View.VISIBLE);
            // Builds the message from the title view text; for a title T it reads
            // "我领取了'T'婚庆案例的优惠券".
            couponsAdapter.setExtraInfo(String.format("我领取了%s的优惠券", "'" + titleText.getText() + "'婚庆案例"));
            couponsAdapter.setCoupons(couponsBeans);
        } else {
            couponsLayout.setVisibility(View.GONE);
            // No coupons hides both the coupon row and its divider.
            couponsDivider.setVisibility(View.GONE);
        }
        //咨询广告
        final AdsBean zixunAdvBean = data.getZixunAdv();
        if (zixunAdvBean != null) {
            zixunAdvLayout.setVisibility(View.VISIBLE);
            zixunAdvTitle.setText("" + zixunAdvBean.getTitle());
            zixunAdvLayout.setOnClickListener((v) -> onZixunAdvClick(zixunAdvBean, v));
        } else {
            zixunAdvLayout.setVisibility(View.GONE);
            // A missing first ad hides its layout and its own divider.
            zixunDivider.setVisibility(View.GONE);
        }
        //到店广告
        final AdsBean arrivalAdvBean = data.getArrivalAdv();
        if (arrivalAdvBean != null) {
            arrivalAdvLayout.setVisibility(View.VISIBLE);
            arrivalAdvTitle.setText("" + arrivalAdvBean.getTitle());
            arrivalAdvLayout.setOnClickListener((v) -> onArrivalAdvClick(arrivalAdvBean, v));
        } else {
            arrivalAdvLayout.setVisibility(View.GONE);
            // A missing second ad hides the divider it shares with the third ad.
            advDivider.setVisibility(View.GONE);
        }
        //广告3
        final AdsBean kepianAdvBean = data.getKepianAdv();
        if (kepianAdvBean != null) {
            kepianAdvLayout.setVisibility(View.VISIBLE);
            kepianAdvTitle.setText("" + kepianAdvBean.getTitle());
            kepianAdvLayout.setOnClickListener((v) -> onKepianAdvClick(kepianAdvBean, v));
        } else {
            kepianAdvLayout.setVisibility(View.GONE);
            // A missing third ad also hides the shared divider, so that divider shows only when
            // both the second and third ads exist.
            advDivider.setVisibility(View.GONE);
        }
        // The whole ad and coupon section is hidden only when all four sources are absent.
        if (StringUtils.isEmptyList(couponsBeans) && zixunAdvBean == null && arrivalAdvBean == null && kepianAdvBean == null) {
            advSection.setVisibility(View.GONE);
        } else {
            advSection.setVisibility(View.VISIBLE);
        }
    }

    private void bindUserInfo(UserBaseBean user) {
        // A missing face URL shows the default user icon directly instead of loading an image.
        if (StringUtils.isNotEmpty(user.getFace())) {
            ImageManager.getInstance().loadCircleImageWithPlaceholder(context, user.getFace(), userFaceView, R.drawable.user_icon);
        } else {
            userFaceView.setImageResource(R.drawable.user_icon);
        }

        // Default tag, kept when the wedding date is in the past or cannot be parsed.
        String tag = "婚礼已完成";
        // Role "0" gets a wedding date tag: a future date parsed as "yyyy-MM-dd HH:mm:ss" shows
        // "婚期:" plus the date reformatted to yyyy-MM-dd, and an empty date shows 未设置婚期.
        if (StringUtils.isNotEmpty(user.getRole_id()) && "0".equals(user.getRole_id())) {
            if (StringUtils.isNotEmpty(user.getWedding_date())) {
                try {
                    Date nowDateTime = new Date();
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date weddingDate = sim.parse(user.getWedding_date());
                    // Date.compareTo returns a positive value only when the wedding date is after
                    // now.
                    int days = weddingDate.compareTo(nowDateTime);
                    if (days > 0) {
                        tag = "婚期:" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", user.getWedding_date(), "yyyy-MM-dd");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                bindUserTag(user, tag);
            } else {
                tag = "未设置婚期";
                bindUserTag(user, tag);
            }
        } else {
            // Other roles show only the role name, so classify does not affect the role text here.
            String roleName = UserManager.getRoleName(user.getRole_id());
            roleText.setText(roleName);
        }

        // Runs for every role and fills the tag, grade and vip views.
        UserManager.showUserTags(userTagView, gradeIcon, vipIcon, user.getVip(), user.getGrade(), user.getFrom(), user.getRole_id(), user.getClassify());
    }

    private void bindUserTag(UserBaseBean user, String tag) {
        // Classify "1" replaces the tag with a creator label, "2" appends a label after " | ", and
        // any other value shows the tag alone.
        if ("1".equals(user.getClassify())) {
            roleText.setText("优质内容创作者");
        } else if ("2".equals(user.getClassify())) {
            roleText.setText(tag + " | 备婚达人");
        } else {
            roleText.setText(tag);
        }
    }

    @Override
    public void initData() {
        // Requests the detail for albumId; only error 0 reaches bindData, and failures are
        // ignored, so the page keeps its layout defaults.
        DirectRequestManager.getInstance(context).getCaseDetail(albumId, new HttpCallback<MJBaseHttpResult<DirectCaseDetailsEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectCaseDetailsEntity> response, String s) {
                if (response.getError() == 0) {
                    bindData(response.getData());
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    private void trackBookAction(final String clickName) {
        // The position text combines a fixed prefix with the click label, for example
        // "婚庆详情-预约-电话".
        final ShenceBaseParam baseParam = new ShenceBaseParam("婚庆详情-预约-" + clickName, "婚庆预约");
        final ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingBookAction");
        ShenceOwnerParam param = new ShenceOwnerParam();
        param.setOwner_type("案例");
        param.setOwner_id(albumId);
        param.setOwner_name(albumTitle);
        // Reads the productTags text at call time, so calls made before bindData send whatever
        // text the view holds then.
        if (productTags.getText() != null) {
            param.setOwner_style(productTags.getText().toString());
        }
        shenceWeddingPage.setOwnerParam(param);
        final ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setMobile(UserManager.getMobile());
        bookParam.setNeed_type("婚庆");
        String shopName = UserManager.getUserName();
        // For user U, title T, id 42 and label 电话 the note reads "Android用户:U,在T（42）案例详情页，"
        // followed by baseParam's position text and "，做了（电话）操作".
        String bookNote = "Android用户:" + shopName + ",在" + albumTitle + "（" + albumId + "）案例详情页，" + baseParam.getPositionFrom() + "，做了（" + clickName + "）操作";
        ParamMap<String, Object> requestParams = new ParamMap<>();
        requestParams.put("bizType", "album");
        requestParams.put("bizId", albumId);
        requestParams.put("note", bookNote);
        ShopRepository.getInstance(context).bookUnified(requestParams
                , new HttpCallback<MJBaseHttpResult<FlagState>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<FlagState> response, String s) {
                        // Both callbacks dismiss the loading dialog that onBookClick may have
                        // shown, then send the tracking event with the outcome.
                        LoadingDialogHelper.getInstance().dismiss();
                        if (0 == response.getError()) {
                            // Success is recorded as "是" and everything else as "否"; only the free
                            // plan label also shows the booking-success dialog.
                            bookParam.set_book_success("是");
                            if ("免费获取策划方案".equals(clickName)) {
                                UserManager.showBookSuccess(context, "预约成功");
                            }
                        } else {
                            bookParam.set_book_success("否");
                        }
                        shenceWeddingPage.setBookParam(bookParam);
                        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
                    }

                    @Override
                    public void onFailure(String s) {
                        LoadingDialogHelper.getInstance().dismiss();
                        bookParam.set_book_success("否");
                        shenceWeddingPage.setBookParam(bookParam);
                        ShenceTracker.instance.trackWeddingPage(baseParam, shenceWeddingPage);
                    }
                });
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (-1 != arg1) {
            return;
        }
        // Code 101 is the CMS check screen from the long presses; its isSuccess extra, false when
        // absent, shows or hides both rows.
        if (101 == arg0) {
            if (null != arg2) {
                priceLayout.setVisibility(arg2.getBooleanExtra("isSuccess", false) ? View.VISIBLE : View.GONE);
                addrLayout.setVisibility(arg2.getBooleanExtra("isSuccess", false) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pointHandler != null) {
            // Drops the pending one-minute point request so it cannot fire after the page is gone.
            pointHandler.removeCallbacksAndMessages(null);
        }
        // Cancels requests by the tags "getCaseDetail" and "toShopOrCaseOrTancanBook".
        DirectRequestManager.getInstance(context).cancelRequests("getCaseDetail");
        ShopRepository.getInstance(context).cancelRequests("toShopOrCaseOrTancanBook");
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the notification settings with notifications on, closes the
        // notification dialog.
        if ((null != notificationDialog) && (PushClickHelper.areNotificationsEnabled(context))) {
            notificationDialog.setCancle();
        }
    }

    /**
     * 分享
     */
    public void showShare(final ShareBean shareBean) {
        // Copies the share fields into a ShareSDKState; image, wx id and wx path are set only when
        // non-empty, and title and content are always set.
        String share_link = shareBean.getShare_link();
        String share_title = shareBean.getShare_title();
        String share_content = shareBean.getShare_content();
        String share_photo = shareBean.getShare_photo();
        String app_id = shareBean.getWx_id();
        String app_path = shareBean.getWx_path();
        ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle(share_title);
        shareSDKState.setContent(share_content);
        if (StringUtils.isNotEmpty(share_photo)) {
            shareSDKState.setImageurl(share_photo);
        }
        if (StringUtils.isNotEmpty(app_id)) {
            shareSDKState.setWx_id(app_id);
        }
        if (StringUtils.isNotEmpty(app_path)) {
            shareSDKState.setWx_path(app_path);
        }
        ShenceSharePage shenceSharePage = new ShenceSharePage();
        shenceSharePage.setShare_type("婚庆案例");
        shenceSharePage.setType_name(albumTitle);
        shenceSharePage.setType_id(albumId);
        // The share page carries this album's title and id; the result callback reaches
        // onShareResult with the same share bean.
        shenceSharePage.setShareBean(shareBean);
        //分享的链接、title标题、描述内容
        UserManager.share(context, share_link, "婚庆详情-互动-分享", shareSDKState, shenceSharePage, paramsMap -> onShareResult(shareBean, paramsMap));
    }


}
