/*
 * Shows one wedding-service product's detail screen and turns the user's taps into consultations,
 * bookings, favourites and shares. initView reads the product id from the launch intent or a push
 * jump, wires up the title bar, bottom bar, collapsing header and lists, and logs a page-start
 * event. initData then shows a loading dialog and fetches the detail. bindProductDetail fills the
 * header, banner, fashion, designer and video sections, builds the tab fragments behind the
 * ViewPager and indicator, and shows the coupon and ad rows. The click handlers, submitBooking and
 * the analytics helpers read fields that bindProductDetail fills: productInfo, productName, phone,
 * bookUrl, shareBean and isCollected.
 */
package com.velvaria.ui.lexidirect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.DirectProductDetalisEntity;
import com.velvaria.entity.DirectProductOverviewEntity;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.PhotosEntity;
import com.velvaria.entity.PilotInfoBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceAdvParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.CouponsRecycleViewAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectPriductInfoTagsRecyclerAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectPriductPublishRecyclerAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectProductVideoRecycleAdapater;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.OpenNotificationDialog;
import com.velvaria.widget.ZiyingBottomBarView;
import com.velvaria.widget.banner.ImagePhotoEntitysAdapter;
import com.velvaria.widget.menu.GuideView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.velvaria.ui.BaseFragment2;
import app.shop.comment.ShopCommentFragment;
import app.shop.adapter.FragmentListAdapter;
import app.core.util.analytics.ShenceTracker;
import app.util.ImageManager;
import app.util.SlideAnimator;
import app.util.LoadingDialogHelper;
import app.util.JumpRouter;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;
import app.util.AppCache;
import app.base.util.DeviceUtils;
import app.callback2.BitmapCallback;
import app.push.PushClickHelper;
import app.shop.api.ShopRepository;
import app.shop.state.FlagState;
import app.direct.api.DirectRequestManager;
import app.direct.product.DirectProductOverviewFragment;
import app.direct.product.DirectProductPhotosFragment;
import app.direct.product.ProductUpgradeFragment;
import point.model.PointModel;
import app.http.HttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

import uk.co.senab.photoview.sample.ImagePagerProductActivity;

/**
 * Listens for ViewPager page changes so that each tab switch moves the collapsing header's scroll
 * target to the selected fragment. Implements the comment fragment's listener so that removing a
 * comment lowers the count shown in the last tab.
 */
public class DirectProductDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        ShopCommentFragment.CommentListener {
    /**
     * Floating consult strip shown on open. setupChatTip hides it after 5 seconds, and
     * hideBottomChat brings it back 6 seconds later.
     */
    @BindView(R.id.bottomChat)
    public View bottomChat;//底部咨询条
    @BindView(R.id.tvChatTip)
    public TextView tvChatTip;
    @BindView(R.id.tvChatTip2)
    public TextView tvChatTip2;
    /**
     * Both codes are 2. onActivityResult bumps the comment count only when the request code and
     * the result code both match.
     */
    public static final int REQUEST_CODE = 2;
    public static final int RESULT_CODE = 2;

    /**
     * Shown when the detail request fails or returns no data. It is bound in onViewClicked, so
     * tapping it calls initData again as a retry.
     */
    @BindView(R.id.network_unavalilbale_layout)
    public View networkUnavalilbaleLayout;
    /**
     * Kept GONE from initView until bindProductDetail receives a non-null detail, so an empty
     * shell is never shown.
     */
    @BindView(R.id.flayout_main)
    public FrameLayout flayoutMain;
    @BindView(R.id.navigationbar)
    public LinearLayout navigationbar;
    @BindView(R.id.titlebar)
    public CommonTranHeaderView titlebar;
    @BindView(R.id.bottom_bar)
    public ZiyingBottomBarView bottomBar;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.img_header_discount)
    public ImageView imgHeaderDiscount;
    @BindView(R.id.tv_header_title)
    public TextView tvHeaderTitle;
    @BindView(R.id.tv_header_service_tag)
    public RecyclerView tvHeaderServiceTag;
    @BindView(R.id.tv_header_english_name)
    public TextView tvHeaderEnglishName;
    @BindView(R.id.tv_header_price)
    public TextView tvHeaderPrice;
    @BindView(R.id.tv_header_market_price)
    public TextView tvHeaderMarketPrice;
    @BindView(R.id.ll_fashion)
    public LinearLayout llFashion; // 时尚信息布局
    @BindView(R.id.view_header_line)
    public View viewHeaderLine;
    @BindView(R.id.tv_header_desc_tag)
    public TextView tvHeaderDescTag;
    @BindView(R.id.tv_header_desc_title)
    public TextView tvHeaderDescTitle;
    @BindView(R.id.tv_header_desc)
    public TextView tvHeaderDesc;
    @BindView(R.id.ll_designer_title)
    public LinearLayout llDesignerTitle; // 设计师信息布局
    @BindView(R.id.tv_header_designer)
    public TextView tvHeaderDesigner;
    @BindView(R.id.tv_header_designer_eng)
    public TextView tvHeaderDesignerEng;
    @BindView(R.id.view_header_line2)
    public View viewHeaderLine2;
    @BindView(R.id.ll_designer_context)
    public LinearLayout llDesignerContext;
    @BindView(R.id.iv_header_designer_icon)
    public ImageView ivHeaderDesignerIcon;
    @BindView(R.id.tv_header_designer_name)
    public TextView tvHeaderDesignerName;
    @BindView(R.id.tv_header_designer_title)
    public TextView tvHeaderDesignerTitle;
    @BindView(R.id.tv_header_designer_desc)
    public TextView tvHeaderDesignerDesc;
    @BindView(R.id.ll_video)
    public LinearLayout llVideo; // 视频信息布局
    @BindView(R.id.view_header_line3)
    public View viewHeaderLine3;
    @BindView(R.id.view_header_mask)
    public View viewHeaderMask;
    @BindView(R.id.tv_video)
    public TextView tvVideo;
    @BindView(R.id.tv_video_eng)
    public TextView tvVideoEng;
    @BindView(R.id.recycle_video)
    public RecyclerView recycleVideo;
    /**
     * Holds the tab fragments. Its adapter and page listener are attached only inside
     * bindProductDetail.
     */
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.llCard)
    public LinearLayout llCard;
    @BindView(R.id.lineCard)
    public View lineCard;
    @BindView(R.id.recycler_city)
    public RecyclerView recyclerCity;
    @BindView(R.id.llAdv)
    public LinearLayout llAdv;
    @BindView(R.id.lineAdv)
    public View lineAdv;
    @BindView(R.id.tvCityAdv)
    public TextView tvCityAdv;
    @BindView(R.id.llAsk)
    public LinearLayout llAsk;
    @BindView(R.id.lineAsk)
    public View lineAsk;
    @BindView(R.id.tvCityAsk)
    public TextView tvCityAsk;
    @BindView(R.id.llShop)
    public LinearLayout llShop;
    @BindView(R.id.tvCityShop)
    public TextView tvCityShop;
    @BindView(R.id.pointCity)
    public View pointCity;
    /**
     * Row that opens the semi-custom theme page. It is visible only when the detail carries a
     * non-empty detail entrance text.
     */
    @BindView(R.id.rl_theme_semi_custom)
    public RelativeLayout rl_theme_semi_custom;
    @BindView(R.id.tv_theme_semi_data)
    public TextView tv_theme_semi_data;
    @BindView(R.id.tv_goto_detail)
    public TextView tv_goto_detail;
    /**
     * Holds the delayed points-reward callback so that onDestroy can remove it if the user leaves
     * within the 60 seconds.
     */
    private Handler delayHandler;
    /**
     * Built after a successful favourite when notifications are off. onResume cancels it once
     * notifications are found enabled.
     */
    private OpenNotificationDialog notifyDialog;
    private GuideView guideView;
    private DirectProductVideoRecycleAdapater videoAdapter;
    private DirectPriductPublishRecyclerAdapter publishAdapter;
    private CouponsRecycleViewAdapter couponsAdapter;
    private DirectPriductInfoTagsRecyclerAdapter tagsAdapter;
    /**
     * Starts as the cached city shop phone and is replaced by the shop info phone when the detail
     * loads. An empty value makes the phone button only log the tap.
     */
    private String phone = "";
    /**
     * Comes from the "product_id" intent extra, but a push jump bean overrides it. getRequest does
     * nothing but close the loading dialog when it is empty.
     */
    private String productId = "";
    /**
     * Source position from the intent. It is passed as the first ShenceBaseParam argument in the
     * page-start and trackEventWithSku events.
     */
    private String positionFrom = "";
    private String shopId = "";
    /**
     * Binds the tab titles to magicIndicator. updateCommentCount later rewrites the comment tab
     * text through it.
     */
    public IndicatorBinder indicatorHelper = new IndicatorBinder(this);
    /**
     * Parsed from comment_num, then adjusted by one on each comment added or removed. The last
     * tab's title is rebuilt from it each time.
     */
    private int commentCount = 0;
    private int flag = 0;
    private DirectProductDetailActivity activity;
    private String productName = "";
    /**
     * Empty placeholder until bindProductDetail stores the server result. setupBanner reads its
     * photos.
     */
    private DirectProductDetalisEntity productDetail = new DirectProductDetalisEntity();
    /**
     * Non-null default so that analytics and click handlers can read it before loading.
     * bindProductDetail replaces it with the server value, which the handlers null-check.
     */
    private ShopProductsEntity.ProductsBean productInfo = new ShopProductsEntity.ProductsBean();
    /**
     * Banner photo list. setupBanner swaps in the detail's photos, and the banner click passes
     * this list to the full-screen pager.
     */
    private List<PhotosEntity> photos = new ArrayList<>();
    /**
     * Index-aligned with tabTitles, with the overview fragment at index 0. onPageSelected looks up
     * both lists by the same position.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    /**
     * 1 means five tabs, including the upgrade tab, which puts the comment tab at index 4. Any
     * other value gives four tabs with the comment tab at index 3.
     */
    private int hasSku = 0;
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Mirrors the server's is_favorite == "1". The title bar icon and the add/cancel choice in
     * onCollectClick both follow it.
     */
    private boolean isCollected = false;


    @Override
    public int initLayout() {
        // Layout that supplies every @BindView above.
        return R.layout.activity_direct_product_detail;
    }

    /**
     * Holds the most recently started title animation. Each call to propertyValuesHolderClose or
     * animateTitleView overwrites it.
     */
    public ObjectAnimator animator;
    /**
     * Loaded from the black-weight asset and applied to the English product name.
     */
    public Typeface fontRegular = null;
    public Typeface fontBold = null;
    /**
     * Store-visit web page URL from the pilot info. When it is non-empty, the third bottom button
     * opens this page for logged-in users instead of posting a booking.
     */
    private String bookUrl = "";
    /**
     * Filled from the pilot info kf_url, or empty when that is absent.
     */
    private String kfUrl = "";

    /**
     * Reads the typefaces through the activity field, so it must run after initView has assigned
     * activity.
     */
    public void initFonts() {
        fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/source_sans_pro_black.otf");
        fontBold = Typeface.createFromAsset(activity.getAssets(), "fonts/source_sans_pro_bold.otf");
        tvHeaderDesignerEng.setTypeface(fontBold);
        tvVideoEng.setTypeface(fontBold);
    }

    @Override
    public void initView() {
        // Read before the network check so that the offline restart can forward the push jump to
        // the welcome screen.
        jumpBean = PushClickHelper.getJumpBean(this);
        // With no network and the application flag off, the screen restarts the welcome flow and
        // returns before any setup. No views are configured and activity stays null.
        if (!StringUtils.isNetworkConnected() && !GaudetenetApplication.enabled) {
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
            return;
        }
        // Later async callbacks and helpers use this field. showBottomChat and hideBottomChat
        // return early while it is null.
        activity = this;
        phone = AppCache.getDirectCityShopPhone();
        shopId = AppCache.getDirectCityShopId();
        if (getIntent() != null && getIntent().hasExtra("product_id")) {
            productId = getIntent().getStringExtra("product_id");
        }
        if (getIntent() != null && getIntent().hasExtra("positionFrom")) {
            positionFrom = getIntent().getStringExtra("positionFrom");
        }
        // A push launch wins over the intent extra, because its params overwrite productId after
        // the extra was read.
        if (jumpBean != null) {
            productId = jumpBean.getParams().get("product_id");
        }
        flayoutMain.setVisibility(View.GONE);
        initFonts();
        setupTitleBar();
        setupBottomBar();
        setupScrollHeader();
        setupRecyclerViews();
        setupChatTip();
        setupCouponList();

        // Grants the points reward once per device. getPoint stores this device id after success,
        // so a matching stored id skips the timer. The user has to stay on the page for 60
        // seconds.
        if (!DeviceUtils.getDeviceId().equals(AppCache.getZiyingPointDay())) {
            delayHandler = new Handler();
            delayHandler.postDelayed(() -> getPoint(), 60000);
        }
        // Page-start event with no page name. The click events later pass their page names through
        // trackEventWithSku.
        ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "");
        shenceBaseParam.setPageStart(true);
        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("WeddingDetailPage");
        ShenceTracker.INSTANCE.track(shenceBaseParam, shenceWeddingPage);
    }
    private JumpBean jumpBean;

    /**
     * Starts the strip cycle: visible now, slides out after 5 seconds in hideBottomChat, and comes
     * back 6 seconds after that.
     */
    private void setupChatTip() {
        bottomChat.setVisibility(View.VISIBLE);
        tvChatTip.setText("更多婚礼问题，热门婚礼档期查询");
        tvChatTip2.setText("点击咨询在线客服");

        bottomChat.setOnClickListener(this::onFloatChatClick);

        Handler hander = new Handler();
        hander.postDelayed(this::hideBottomChat, 5 * 1000);
    }

    @SensorsDataInstrumented
    private void onFloatChatClick(View view) {
        submitBooking("悬浮栏咨询");
        JumpRouter.startVisitChat(activity, "790", productId, "ziying", "product");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void initData() {
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
        getRequest();
    }

    /**
     * Starts transparent with no favourite mark and with the centre title and price hidden.
     * onScrollChanged reveals them once the banner has scrolled past.
     */
    private void setupTitleBar() {
        // 设置titile
        titlebar.setTransparent(true);
        titlebar.setIsColection(false);
        titlebar.setTitleVisibility(View.GONE);
        titlebar.setCenterTextTopPriceVisibility(View.GONE);
        titlebar.setNotifyData();
        // 返回
        titlebar.setBackListener(this::onBackClick);
        // 收藏
        titlebar.setColecotionListener(this::onCollectClick);

        // 分享
        titlebar.setShareListener(this::onShareClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCollectClick(View v) {
        trackEvent("婚庆详情-互动", "收藏", "");
        if (StringUtils.isLoggedIn() && !StringUtils.isFastClick()) {
            if (isCollected) {
                cancleCollectRequest();
            } else {
                addCollectionRequest();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the product as a favourite with item_type "product". The new state is taken from the
     * response, not assumed.
     */
    private void addCollectionRequest() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("item_id", productId);
        map.put("item_type", "product");
        ShopRepository.getInstance(activity).addFavoriteShop(map, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            // Used by the notification dialog's open button. It opens the system notification
            // settings for this app.
            @SensorsDataInstrumented
            private void onOpenNotificationClick(View v) {
                PushClickHelper.openNotificationSettings(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void onFailure(String errorMsg) {
                VerifyCodeTimer.showToast(errorMsg, 1);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> rs, String response) {
                if (rs != null) {
                    if (rs.getError() == 0) {
                        isCollected = rs.getData() != null && StringUtils.isNotEmpty(rs.getData().getIs_favorite())
                                && "1".equals(rs.getData().getIs_favorite());
                        titlebar.setIsColection(isCollected);
                        titlebar.setNotifyData();
                    }
                    if (!PushClickHelper.areNotificationsEnabled(activity)) {
                        notifyDialog = new OpenNotificationDialog(activity)
                                .setTitle("收藏成功")
                                .setContent("打开消息通知，\n及时获得云朵新款产品上线通知~")
                                .setOpenClick(view -> onOpenNotificationClick(view));
                    } else {
                        VerifyCodeTimer.showToast(rs.getMessage(), 1);
                    }
                }
            }
        });
    }

    /**
     * Mirrors addCollectionRequest but cancels the favourite. isCollected becomes false only when
     * the response's is_favorite is not "1".
     */
    private void cancleCollectRequest() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("item_id", productId);
        map.put("item_type", "product");
        ShopRepository.getInstance(activity).cancelFavoriteShop(map, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                VerifyCodeTimer.showToast(errorMsg, 1);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> rs, String response) {
                if (rs != null) {
                    if (rs.getError() == 0) {
                        isCollected = rs.getData() != null && StringUtils.isNotEmpty(rs.getData().getIs_favorite())
                                && "1".equals(rs.getData().getIs_favorite());
                        titlebar.setIsColection(isCollected);
                        titlebar.setNotifyData();
                    }
                    // Runs for any non-null response, so an error message from the server is shown
                    // too.
                    VerifyCodeTimer.showToast(rs.getMessage(), 1);
                }
            }
        });
    }

    /**
     * Mode 1 with phone, consult and a free-plan booking button. bindProductDetail relabels the
     * third button when a store-visit URL exists.
     */
    private void setupBottomBar() {
        bottomBar.setBottomBarMode(1);
        bottomBar.setBottomBar1Text("电话", R.drawable.dianhua);
        bottomBar.setBottomBar2Text("咨询", R.drawable.icon_ziying_order);
        bottomBar.setBottomBar3Text("免费获取策划方案");

        bottomBar.setBottomBar1ClickLinsener(this::onPhoneClick);

        bottomBar.setBottomBar2ClickLinsener(this::onConsultClick);

        bottomBar.setBottomBar3ClickLinsener(this::onBookClick);
    }
    /**
     * Sends a booking request tagged with the action type and logs the outcome. For type "电话", the
     * event position becomes "婚庆详情-预约-电话". Both callbacks dismiss the loading dialog that
     * onBookClick may have shown. Only the "免费获取策划方案" type shows a success toast.
     */
    private void submitBooking(String type) {
        ShenceBaseParam param = new ShenceBaseParam("婚庆详情-预约-" + type, "婚庆预约");
        ShenceWeddingPage page = new ShenceWeddingPage("WeddingBookAction");
        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        if (productInfo != null) {
            ownerParam.setOwner_name(productInfo.getName());
            ownerParam.setOwner_id(productInfo.getId());
            ownerParam.setOwner_type("产品");
            // Joins the tag names with a trailing comma. Tags A and B become "A,B,".
            if (StringUtils.isListNotEmpty(productInfo.getTags())){
                StringBuilder s = new StringBuilder();
                for (TagsEntity.TagsBean tag : productInfo.getTags()) {
                    s.append(tag.getTag_name());
                    s.append(",");
                }
                ownerParam.setOwner_style(s.toString());
            }
            page.setOwnerParam(ownerParam);
        }

        ShenceBookParam shenceBookParam = new ShenceBookParam();
        shenceBookParam.setMobile(UserManager.getMobile());
        shenceBookParam.setNeed_type("婚庆");
        String account = UserManager.getNickname();
        String name = productName;
        String id = productId;
        String from = param.getPositionFrom();

        // The note records the nickname, product name and id, the position read back from param,
        // and the action type, so the booking can be traced to this page.
        ArrayMap map = new ArrayMap<>();
        map.put("bizType", "product");
        map.put("bizId", productId);
        map.put("note", "Android用户:" + account + ",在" + name + "（" + id + "）产品详情页，" + from + "，做了（" + type + "）操作");
        ShopRepository.getInstance(activity).bookUnified(map, new HttpCallback<MJBaseHttpResult<FlagState>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> rs, String response) {
                LoadingDialogHelper.getInstance().dismiss();
                // The success flag is "是" only for error 0. Any other code, or a failed request,
                // records "否".
                if (rs.getError() == 0) {
                    shenceBookParam.set_book_success("是");
                    if ("免费获取策划方案".equals(type))
                        UserManager.showToast(activity, "预约成功");
                } else {
                    shenceBookParam.set_book_success("否");
                }
                page.setBookParam(shenceBookParam);
                ShenceTracker.INSTANCE.track(param, page);
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogHelper.getInstance().dismiss();
                shenceBookParam.set_book_success("否");
                page.setBookParam(shenceBookParam);
                ShenceTracker.INSTANCE.track(param, page);
            }
        });
    }
    /**
     * Sets up two horizontal lists, the service tags under the title and the product videos, both
     * with over-scroll disabled.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tvHeaderServiceTag.setLayoutManager(layoutManager);
        tagsAdapter = new DirectPriductInfoTagsRecyclerAdapter();
        tvHeaderServiceTag.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tvHeaderServiceTag.setAdapter(tagsAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        this.recycleVideo.setLayoutManager(layoutManager2);
        videoAdapter = new DirectProductVideoRecycleAdapater(activity);
        // The video adapter reports a room id, and playVideo uses it for analytics.
        videoAdapter.setOnVideoClickListener(roomId -> playVideo(roomId));
        this.recycleVideo.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.recycleVideo.setAdapter(videoAdapter);
    }

    /**
     * Logs the room id as the detail title of a product-video event.
     */
    private void playVideo(String roomId) {
        trackEvent("婚庆详情-产品视频", "", roomId);


    }

    @SensorsDataInstrumented
    private void onPhoneClick(View v) {
        if (StringUtils.isNotEmpty(phone)) {
            submitBooking("电话");
            UserManager.recordPhoneCall(phone, "ziying", AppCache.getDirectCityShopId(), "product", productId);
            UserManager.dialPhone(this, phone);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConsultClick(View v) {
        submitBooking("咨询");
        JumpRouter.startVisitChat(activity, "790", productId, "ziying", "product");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBookClick(View v) {
        if (StringUtils.isNotEmpty(bookUrl) && StringUtils.isLoggedIn()) { // 若配置预约到店地址，则跳转预约到店页面，否则走下面的预约接口
            JumpRouter.openWebPageSimple(activity, bookUrl, "预约到店", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (StringUtils.isLoggedIn()) {
            LoadingDialogHelper.getInstance().show(activity, "正在预约，请稍后...");
            submitBooking("免费获取策划方案");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        trackEvent("婚庆详情-互动", "分享", "");
        showShare();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onKepianAdvClick(AdsBean bean, View v) {
        bean.getJump().getParams();
        trackEvent("婚庆详情-广告", "查看详情", "");
        JumpRouter.handleAdsJumpDefault(activity, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConsultAdvClick(AdsBean bean, View v) {
        trackEvent("婚庆详情-广告", "领取", "");
        if ("190".equals(bean.getType())){
            String desc = "我领取了“" + productName + "”婚庆产品的咨询礼";
            submitBooking("咨询礼");
            JumpRouter.queryKefuAndChat(activity, "790", productId, "ziying", "product", desc);
        } else {
            JumpRouter.handleAdsJumpDefault(activity, bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onArrivalAdvClick(AdsBean bean, View v) {
        trackEvent("婚庆详情-广告", "立即领取", "");
        if ("190".equals(bean.getType())){
            String desc = "我领取了“" + productName + "”婚庆产品的到店礼";
            submitBooking("到店礼");
            JumpRouter.queryKefuAndChat(activity, "790", productId, "ziying", "product", desc);
        } else {
            JumpRouter.handleAdsJumpDefault(activity, bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Set only when the detail contains share data. Otherwise the title bar share button is hidden
     * and showShare returns early.
     */
    private ShareBean shareBean;

    /**
     * Copies only the non-empty share fields into the share state, so empty server values never
     * overwrite the state's own defaults. Share analytics describe this product by name and id.
     */
    private void showShare() {
        if (shareBean == null)
            return;
        String shareUrl = shareBean.getShare_link();
        ShareSDKState shareState = new ShareSDKState();
        if (StringUtils.isNotEmpty(shareBean.getShare_photo()))
            shareState.setImageurl(shareBean.getShare_photo());
        if (StringUtils.isNotEmpty(shareBean.getShare_title()))
            shareState.setTitle(shareBean.getShare_title());
        if (StringUtils.isNotEmpty(shareBean.getShare_content()))
            shareState.setContent(shareBean.getShare_content());
        if (StringUtils.isNotEmpty(shareBean.getWx_id()))
            shareState.setWx_id(shareBean.getWx_id());
        if (StringUtils.isNotEmpty(shareBean.getWx_path()))
            shareState.setWx_path(shareBean.getWx_path());


        ShenceSharePage page = new ShenceSharePage();
        page.setShare_type("婚庆产品");
        page.setType_name(productName);
        page.setType_id(productId);
        page.setShareBean(shareBean);

        UserManager.showShareDialog(activity, shareUrl, "婚庆详情-互动-分享", shareState, page,
                (map) -> onShareResult(map));
    }

    /**
     * Acts only on an oper_key of "complete". It then shows a success toast and forwards the
     * platform name with shareBean.
     */
    private void onShareResult(Map map) {
        if ("complete".equals(map.get("oper_key"))) {
            VerifyCodeTimer.showToast("分享成功", 1);
            UserManager.shareToPlatform(activity, map.get("platform").toString(), shareBean);
        }
    }

    /**
     * Slides the strip back through SlideAnimator, with 500 and 0 as the remaining arguments.
     */
    private void showBottomChat() {
        if (activity == null) {
            return;
        }
        SlideAnimator.getInstance().slideTo(bottomChat, 500, 0);

    }

    /**
     * Slides the strip to minus 140 dp (converted with dp2px), then schedules showBottomChat 6
     * seconds later.
     */
    private void hideBottomChat() {
        if (activity == null) {
            return;
        }
        SlideAnimator.getInstance().slideTo(bottomChat, 500, 0, -ScreenUtils.dp2px(activity, 140));

        new Handler().postDelayed(() -> showBottomChat(), 6 * 1000);
    }

    /**
     * An empty id closes the loading dialog, and the main frame stays hidden. A request failure is
     * passed on as null, so bindProductDetail shows the network-unavailable layout.
     */
    private void getRequest() {
        if (StringUtils.isEmpty(productId)) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }
        DirectRequestManager.getInstance(activity).getProductDetail(productId, new HttpCallback<MJBaseHttpResult<DirectProductDetalisEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectProductDetalisEntity> rs, String response) {
                bindProductDetail(rs.getData());
            }

            @Override
            public void onFailure(String errorMsg) {
                bindProductDetail(null);
            }
        });
    }


    /**
     * Fills the whole screen from one detail response. Null input only reveals the retry layout.
     * For a non-null result it unhides the main frame, then fills the title bar, shop and pilot
     * data, the header sections, the tab fragments and the bottom bar. Last come the coupon and ad
     * rows.
     */
    private void bindProductDetail(DirectProductDetalisEntity result) {
        LoadingDialogHelper.getInstance().dismiss();

        if (result == null) {
            networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            networkUnavalilbaleLayout.setVisibility(View.GONE);
        }
        productDetail = result;
        if (StringUtils.isNull(result))
            return;
        flayoutMain.setVisibility(View.VISIBLE);
        // Favourite state from the detail uses the same is_favorite == "1" rule as the favourite
        // callbacks.
        isCollected = StringUtils.isNotEmpty(result.getIs_favorite()) && "1".equals(result.getIs_favorite());
        titlebar.setIsColection(isCollected);
        titlebar.setNotifyData();
        // 店铺信息
        ShopBaseInfoEntity.ShopInfoBean shopBean = productDetail.getShopInfo();
        if (StringUtils.isNotNull(shopBean)) {
            phone = StringUtils.nullToEmpty(shopBean.getPhone());
            shopId = StringUtils.nullToEmpty(shopBean.getShop_id());
        }
        PilotInfoBean pilotInfo = productDetail.getPilot_info();
        if (StringUtils.isNotNull(pilotInfo)) {
            kfUrl = StringUtils.nullToEmpty(pilotInfo.getKf_url());
            bookUrl = StringUtils.nullToEmpty(pilotInfo.getBook_url());

            if (StringUtils.isNotEmpty(bookUrl)){
                bottomBar.setBottomBar3Text("预约到店");
            }
        }

        // 产品信息
        productInfo = productDetail.getProduct_info();
        // Semi-custom theme row, shown with the entrance text only when that text is non-empty.
        if (StringUtils.isNotEmpty(result.getDetailEntrance())) {
            rl_theme_semi_custom.setVisibility(View.VISIBLE);
            tv_theme_semi_data.setText(result.getDetailEntrance());
        } else
            rl_theme_semi_custom.setVisibility(View.GONE);
        if (StringUtils.isNotNull(productInfo)) {
            focusBanner();
            setupBanner();

            Drawable nav_up=null;
            // zy_tag "1" shows the new badge and "2" the hot badge; any other value leaves no
            // badge. Bounds are set because setCompoundDrawables draws with the drawable's own
            // bounds.
            if ("1".equals(productInfo.getZy_tag())){
                nav_up = activity.getResources().getDrawable(R.drawable.icon_product_shop_new);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            }else if ("2".equals(productInfo.getZy_tag())){
                nav_up = activity.getResources().getDrawable(R.drawable.icon_product_shop_hot);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            }

            tvHeaderTitle.setCompoundDrawables(nav_up,null,null,null);

            if (StringUtils.isNotNull(productInfo.getActivityPhoto())) {
                imgHeaderDiscount.setVisibility(View.VISIBLE);
                // Sizes the discount image to the screen width minus 30 dp and keeps the photo's
                // aspect ratio. On a 1080 px screen at density 3, the width is 990. A 750x300
                // photo then gives 990*300/750 = 396 px height, with integer division.
                ImageManager.getInstance().loadBitmapDontAnimate(this, productInfo
                        .getActivityPhoto().getThumbnail(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        int screenWidth = ScreenUtils
                                .getScreenWidth(DirectProductDetailActivity.this);
                        int w = ScreenUtils.dp2px(activity, 30);
                        int width = screenWidth - w;
                        int tmpw = Integer.valueOf(productInfo.getActivityPhoto().getWidth());
                        int tmph = Integer.valueOf(productInfo.getActivityPhoto().getHeight());
                        ViewGroup.LayoutParams lp = imgHeaderDiscount.getLayoutParams();
                        lp.width = width;
                        lp.height = width * tmph / tmpw;
                        imgHeaderDiscount.setLayoutParams(lp);
                        imgHeaderDiscount.setImageBitmap(bitmap);
                    }
                });

            } else {
                imgHeaderDiscount.setVisibility(View.GONE);
            }

            // A null tag list hides the row. An empty list keeps it visible with no items.
            List<TagsEntity.TagsBean> tagList = productInfo.getTags();
            if (tagList != null) {
                tvHeaderServiceTag.setVisibility(View.VISIBLE);
                tagsAdapter.setData(tagList);
            } else {
                tvHeaderServiceTag.setVisibility(View.GONE);
            }
            // productName changes only for a non-empty name. The fragments built below and the
            // booking notes use this value.
            if (StringUtils.isNotEmpty(productInfo.getName())) {
                tvHeaderTitle.setText(productInfo.getName());
                productName = productInfo.getName();
            }

            if (StringUtils.isNotEmpty(productInfo.getEnglish_name())) {
                tvHeaderEnglishName.setVisibility(View.VISIBLE);
                tvHeaderEnglishName.setText(productInfo.getEnglish_name());
                tvHeaderEnglishName.setTypeface(fontRegular);
            } else {
                tvHeaderEnglishName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotNull(result.getShare())) {
                titlebar.setRightVisibility(View.VISIBLE);
                shareBean = result.getShare();
            } else {
                titlebar.setRightVisibility(View.GONE);
            }

            // Missing prices become empty strings, so the labels show just the currency sign, for
            // example "￥" alone.
            tvHeaderPrice.setText("￥" + StringUtils.nullToEmpty(productInfo.getSale_price()));
            tvHeaderMarketPrice.setText("市场价：￥" + StringUtils.nullToEmpty(productInfo.getOri_price()));
        }

        // 时尚信息
        DirectProductDetalisEntity.FashionBean fashion = productDetail.getFashion();
        // The fashion section and its description toggle together.
        if (fashion != null) {
            llFashion.setVisibility(View.VISIBLE);
            tvHeaderDesc.setVisibility(View.VISIBLE);
            tvHeaderDescTag.setText(fashion.getName());
            tvHeaderDesc.setText(StringUtils.nullToEmpty(fashion.getContent()));
            tvHeaderDescTitle.setText(StringUtils.nullToEmpty(fashion.getTitle()));
            tvHeaderDescTag.setTypeface(fontBold);
        } else {
            llFashion.setVisibility(View.GONE);
            tvHeaderDesc.setVisibility(View.GONE);
        }

        // 设计师信息
        DirectProductDetalisEntity.DesignerBean designer = productDetail.getDesigner();
        // The designer title and content blocks toggle together. The icon is loaded with a
        // placeholder.
        if (designer != null) {
            llDesignerTitle.setVisibility(View.VISIBLE);
            llDesignerContext.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadImageWithPlaceholder(activity, designer
                    .getIcon(), ivHeaderDesignerIcon);
            tvHeaderDesignerName.setText(designer.getNick_name());
            tvHeaderDesignerTitle.setText(designer.getRank());
            tvHeaderDesignerDesc.setText(designer.getDesc());
        } else {
            llDesignerTitle.setVisibility(View.GONE);
            llDesignerContext.setVisibility(View.GONE);
        }

        // 图文视频
        if (StringUtils.isListNotEmpty(productDetail.getVideos())) {
            llVideo.setVisibility(View.VISIBLE);
            recycleVideo.setVisibility(View.VISIBLE);
            videoAdapter.setVideos(productDetail.getVideos());
        } else {
            llVideo.setVisibility(View.GONE);
            recycleVideo.setVisibility(View.GONE);
        }

        // fragment数据填充
        if (StringUtils.isNotEmpty(productDetail.getComment_num())) {
            commentCount = Integer.parseInt(productDetail.getComment_num());
        }
        // 有sku时多一个“升级”页
        hasSku = result.getHas_sku();
        // Both branches add fragments and titles in matching order. Besides the extra upgrade tab,
        // they differ only in setAdjustMode: false for five tabs, true for four.
        if (hasSku == 1) {
            DirectProductOverviewFragment overviewFragment = DirectProductOverviewFragment
                    .newInstance(productId, productName);
            DirectProductPhotosFragment photoFragment = DirectProductPhotosFragment
                    .newInstance(productId, true);
            DirectProductPhotosFragment paramsFragment = DirectProductPhotosFragment
                    .newInstance(productId, false);
            ProductUpgradeFragment upgradeFragment = ProductUpgradeFragment.Companion.newInstance(productId);
            ShopCommentFragment commentfragment = ShopCommentFragment.newInstance(shopId,
                    productId, "", "", "", productName);
            fragments.add(overviewFragment);
            fragments.add(photoFragment);
            fragments.add(paramsFragment);
            fragments.add(upgradeFragment);
            fragments.add(commentfragment);
            tabTitles.add("概述");
            tabTitles.add("相册");
            tabTitles.add("参数");
            tabTitles.add("升级");
            // For a count of 12, the title is "评价(12)". updateCommentCount rewrites this last tab
            // in the same format.
            tabTitles.add("评价(" + commentCount + ")");
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(),
                    fragments);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);

            indicatorHelper.bind(magicIndicator)
                    .setViewPager(viewPager)
                    .setSelectedColor(R.color.color_dc0000)
                    .setTextSize(14)
                    .setIndicatorHeight(2)
                    .setAdjustMode(false)
                    .setSmoothScroll(true)
                    .setTitles(tabTitles);
        } else {
            DirectProductOverviewFragment overviewFragment = DirectProductOverviewFragment
                    .newInstance(productId, productName);
            DirectProductPhotosFragment photoFragment = DirectProductPhotosFragment
                    .newInstance(productId, true);
            DirectProductPhotosFragment paramsFragment = DirectProductPhotosFragment
                    .newInstance(productId, false);
            ShopCommentFragment commentfragment = ShopCommentFragment.newInstance(shopId,
                    productId, "", "", "", productName);
            fragments.add(overviewFragment);
            fragments.add(photoFragment);
            fragments.add(paramsFragment);
            fragments.add(commentfragment);
            tabTitles.add("概述");
            tabTitles.add("相册");
            tabTitles.add("参数");
            tabTitles.add("评价(" + commentCount + ")");
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(),
                    fragments);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);

            indicatorHelper.bind(magicIndicator)
                    .setViewPager(viewPager)
                    .setSelectedColor(R.color.color_dc0000)
                    .setTextSize(14)
                    .setIndicatorHeight(2)
                    .setAdjustMode(true)
                    .setSmoothScroll(true)
                    .setTitles(tabTitles);
        }
        // The overview tab is selected first, so the collapsing header scrolls against it until
        // onPageSelected changes the target.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));

        // 当前用户属于本店时隐藏底部栏
        boolean bottomBarVisible = true;
        UserBaseBean userBean = AppCache.getUserBean();
        // Compares the user's shop id with the cached city shop id, not with the shopId read from
        // the detail.
        if (userBean != null && StringUtils.isNotEmpty(userBean.getShop_id())
                && userBean.getShop_id().equals(AppCache.getDirectCityShopId())) {
            bottomBarVisible = false;
        }
        if (bottomBarVisible)
            bottomBar.setVisibility(View.VISIBLE);
        else
            bottomBar.setVisibility(View.GONE);

        // With coupons, the adapter gets a claim message naming the product. For productName X it
        // reads "我领取了'X'婚庆产品的优惠券".
        List<CouponsBean> couponBeanList = result.getCoupons();
        if (StringUtils.isListNotEmpty(couponBeanList)) {
            llCard.setVisibility(View.VISIBLE);
            couponsAdapter.setExtraInfo(String.format("我领取了%s的优惠券", "'" + productName + "'婚庆产品"));
            couponsAdapter.setCoupons(couponBeanList);
        } else {
            llCard.setVisibility(View.GONE);
            lineCard.setVisibility(View.GONE);
        }
        AdsBean zixunAdvBean = result.getZixunAdv();
        // Consult ad row. Its click goes to onConsultAdvClick with this bean.
        if (zixunAdvBean != null) {
            llAsk.setVisibility(View.VISIBLE);
            tvCityAsk.setText(zixunAdvBean.getTitle() + "");
            llAsk.setOnClickListener(v -> {
                onConsultAdvClick(zixunAdvBean, v);
            });
        } else {
            llAsk.setVisibility(View.GONE);
            lineAsk.setVisibility(View.GONE);
        }
        AdsBean dianshopAdv = result.getArrivalAdv();
        // Arrival ad row. Its click goes to onArrivalAdvClick with this bean.
        if (dianshopAdv != null) {
            llShop.setVisibility(View.VISIBLE);
            tvCityShop.setText(dianshopAdv.getTitle() + "");
            llShop.setOnClickListener(v -> {
                onArrivalAdvClick(dianshopAdv, v);
            });
        } else {
            llShop.setVisibility(View.GONE);
            lineAdv.setVisibility(View.GONE);
        }
        AdsBean zhansaoAdv = result.getKepianAdv();
        // Third ad row. Its click goes to onKepianAdvClick with this bean.
        if (zhansaoAdv != null) {
            llAdv.setVisibility(View.VISIBLE);
            tvCityAdv.setText(zhansaoAdv.getTitle() + "");
            llAdv.setOnClickListener(v -> {
                onKepianAdvClick(zhansaoAdv, v);
            });
        } else {
            llAdv.setVisibility(View.GONE);
            lineAdv.setVisibility(View.GONE);
        }

        // pointCity is hidden only when all four blocks (coupons and three ads) are absent.
        if (StringUtils.isListEmpty(couponBeanList) && zixunAdvBean == null && dianshopAdv == null && zhansaoAdv == null) {
            pointCity.setVisibility(View.GONE);
        } else {
            pointCity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shorthand for an event without SKU information.
     */
    public void trackEvent(String page, String buttonName, String detailTitle) {
        trackEventWithSku(page, buttonName, detailTitle, null);
    }

    /**
     * Builds one detail-page event: positionFrom and the page name, an optional button name,
     * product owner data with tags joined as in submitBooking, and a fixed need type. When a SKU
     * group is given, only the first SKU of its list fills the child owner id and name.
     */
    public void trackEventWithSku(String page, String buttonName, String detailTitle,
            DirectProductOverviewEntity.SkuGroupListBean sku) {
        ShenceBaseParam param = new ShenceBaseParam(positionFrom, page);
        ShenceWeddingPage shencePage = new ShenceWeddingPage("WeddingDetailPage");
        if (StringUtils.isNotEmpty(buttonName))
            param.setButtonName(buttonName);
        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        if (productInfo != null) {
            ownerParam.setOwner_name(productInfo.getName());
            ownerParam.setOwner_id(productInfo.getId());
            ownerParam.setOwner_type("产品");
            if (StringUtils.isListNotEmpty(productInfo.getTags())){
                StringBuilder s = new StringBuilder();
                for (TagsEntity.TagsBean tag : productInfo.getTags()) {
                    s.append(tag.getTag_name());
                    s.append(",");
                }
                ownerParam.setOwner_style(s.toString());
            }
            shencePage.setOwnerParam(ownerParam);
        }
        if (sku != null && StringUtils.isListNotEmpty(sku.getSkuList())){
            ownerParam.setC_owner_id(sku.getSkuList().get(0).getSkuId());
            ownerParam.setC_owner_name(sku.getSkuList().get(0).getSkuName());
        }
        ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setNeed_type("婚庆");
        shencePage.setBookParam(bookParam);
        if (StringUtils.isNotEmpty(detailTitle))
            shencePage.setDetailTitle(detailTitle);
        ShenceTracker.INSTANCE.track(param, shencePage);
    }

    /**
     * Stores the new count and rewrites the last tab's title. That is index 4 with the upgrade tab
     * and index 3 without it. A count of 6 gives "评价(6)".
     */
    public void updateCommentCount(int count) {
        commentCount = count;
        indicatorHelper
                .setSelectedColor(R.color.color_dc0000)
                .setTextSize(14)
                .setSmoothScroll(true)
                .setTabText(hasSku == 1 ? 4 : 3,"评价(" + commentCount + ")",20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            updateCommentCount(commentCount + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (StringUtils.isListNotEmpty(photos)) {
            photos.clear();
            photos = null;
        }
        if (StringUtils.isListNotEmpty(fragments)) {
            fragments.clear();
            fragments = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        trackEvent("婚庆详情-产品说明", tabTitles.get(position), "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Horizontal coupon list with nested scrolling disabled, so it does not pass its scrolls up to
     * the scrollable layout.
     */
    private void setupCouponList() {
        recyclerCity.setNestedScrollingEnabled(false);
        recyclerCity.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerCity.setLayoutManager(layoutManager);
        couponsAdapter = new CouponsRecycleViewAdapter(this , "婚庆-产品详情-优惠券");
        // The clicked position is ignored. Any coupon tap records a coupon booking.
        couponsAdapter.setClickListener(this::onCouponClick);
        recyclerCity.setAdapter(couponsAdapter);
    }

    private void onCouponClick(int position) {
        submitBooking("优惠券");
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
        if (notifyDialog != null && PushClickHelper.areNotificationsEnabled(activity)) {
            notifyDialog.setCancle();
        }
    }

    @OnClick({R.id.img_header_discount, R.id.rl_theme_semi_custom , R.id.network_unavalilbale_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_discount:
                if (StringUtils.isNotNull(productInfo.getActivityLink())) {
                    ShenceBaseParam param = new ShenceBaseParam(positionFrom, "婚庆详情-广告-限时优惠");
                    ShenceAdvParam shenceAdvParam = new ShenceAdvParam();
                    shenceAdvParam.setAdv_title("限时优惠");
                    shenceAdvParam.setAdv_url(productInfo.getActivityLink());
                    JumpRouter.openWebPage(this, productInfo.getActivityLink(), "", null,
                            param, shenceAdvParam);
                }
                break;
            case R.id.rl_theme_semi_custom:
                JumpRouter.openDirectThemeSemiCustom(this, productId, "", "婚庆详情-广告-查看详情");
                break;
            case R.id.network_unavalilbale_layout:
                initData();
                break;
        }
    }

    /**
     * Animates the view's TranslationY back to 0 over 300 ms, undoing animateTitleView.
     */
    public void propertyValuesHolderClose(View tv) {
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("TranslationY", 0f);
        animator = ObjectAnimator.ofPropertyValuesHolder(tv, pvhY).setDuration(300);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Shifts the view by 60 dp over 300 ms, downward for true and upward for false. At density 3
     * that is 180 px. onScrollChanged passes true to push the title out of sight while the banner
     * is still showing.
     */
    public void animateTitleView(View v, boolean b) {
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("TranslationY", b ? ScreenUtils.dp2px(this, 60) : -ScreenUtils.dp2px(this, 60));
        animator = ObjectAnimator.ofPropertyValuesHolder(v, pvhY).setDuration(300);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Hides the banner when there are no photos. Otherwise it sizes the banner to the full screen
     * width at a 375:326 ratio; a 1080 px width gives 1080*326/375 = 938 px height.
     */
    private void setupBanner() {
        if (StringUtils.isListEmpty(productDetail.getPhotos())) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            photos = productDetail.getPhotos();
            int w = AppCache.getScreenWidth();
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            int boxW = w;
            int boxH = boxW * 326 / 375;
            lp.height = boxH;
            lp.width = boxW;
            banner.setLayoutParams(lp);
            banner.setAdapter(new ImagePhotoEntitysAdapter(activity, photos));
            banner.setIndicator(new CircleIndicator(activity));
            banner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL);
            banner.setOnBannerListener(new OnBannerListener<PhotosEntity>() {
                @Override
                public void OnBannerClick(PhotosEntity data, int position) {
                    // Opens the full-screen pager with the whole photo list and the tapped index.
                    // The list is cast so it travels as one Serializable extra.
                    Intent intent = new Intent();
                    intent.setClass(activity, ImagePagerProductActivity.class);
                    intent.putExtra("photosEntities", (Serializable) photos);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);
                }

                public void onBannerChanged(int index) {

                }
            });
            // Auto-looping is enabled only with two or more photos.
            banner.isAutoLoop(photos.size() >= 2 ? true : false);

        }
    }

    /**
     * Called by the comment fragment when its comments change. The count drops by one, for example
     * from 12 to 11.
     */
    @Override
    public void onCommentsChanged() {
        // 重新刷新一下评价总数, 本地直接
        updateCommentCount(commentCount - 1);
    }

    /**
     * Requests the points reward for the fixed "rule1002" rule. Only success stores the device id,
     * so after a failure the 60-second timer runs again on the next visit.
     */
    private void getPoint() {
        PointModel.Factory.obtain(activity).addPoint("rule1002", new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> rs, String response) {
                AppCache.saveInvitationZiyingPointDay(DeviceUtils.getDeviceId());
                VerifyCodeTimer.showToast(rs.getMessage(), 1);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * The header keeps 44 dp plus the status-bar dimension uncovered, which is the height of the
     * bar drawn over it. At density 3 with a 72 px status bar, that is 132 + 72 = 204 px. The
     * background is mutated before alpha is set to 0, so the change stays on this view's drawable.
     */
    private void setupScrollHeader() {

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        navigationbar.measure(w, h);
        int navigationbarHeight = ScreenUtils.dp2px(this, 44) + (int) getResources().getDimension(R.dimen.statusbar_view_height);

        scrollableLayout.setHeadMeasureHeight(navigationbarHeight);
        navigationbar.getBackground().mutate().setAlpha(0);
        scrollableLayout.setOnScrollListener(
                (y, maxY) -> {
                    onScrollChanged(navigationbarHeight, y, maxY);
                });

    }

    /**
     * Before the banner has scrolled past, the bar fades in linearly and the title stays hidden.
     * With a 938 px banner and a 204 px bar, startChange is 734, and y = 367 gives alpha
     * 367*255/734 = 127. Past that point the bar is opaque, and the title and price are filled in
     * and animated back into place.
     */
    private void onScrollChanged(int navigationbarHeight, int y, int maxY) {

        int startChange = banner.getMeasuredHeight() - navigationbarHeight;
        if (y < startChange) { // 未滚过banner时，背景随滚动渐变
            int alpha = (y * 255) / startChange;
            navigationbar.getBackground().mutate().setAlpha(alpha);
            animateTitleView(titlebar.getCenterText(), true);
            animateTitleView(titlebar.getCenterTextTopPrice(), true);
            titlebar.setTransparent(true);
        } else {
            if (productInfo != null) {
                titlebar.setCenterText(productInfo.getName());
                titlebar.setCenterTextTopPrice("￥" + productInfo.getSale_price());
            }
            propertyValuesHolderClose(titlebar.getCenterText());
            propertyValuesHolderClose(titlebar.getCenterTextTopPrice());
            navigationbar.getBackground().mutate().setAlpha(255);
            titlebar.setTransparent(false);
        }
        // The favourite mark and the visibility flags are reapplied on every scroll event, then
        // pushed with setNotifyData.
        titlebar.setIsColection(isCollected);
        titlebar.setTitleVisibility(y < startChange ? View.GONE : View.VISIBLE);
        titlebar.setCenterTextTopPriceVisibility(y < startChange ? View.GONE : View.VISIBLE);
        titlebar.setNotifyData();
    }


    /**
     * Makes the banner focusable in touch mode and gives it focus.
     */
    private void focusBanner() {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }

    /**
     * Runs only while AppCache.isProductDetailsShown() returns true and a logged-in user whose vip
     * flag is not "1" is present. After showing, it stores false, so the guide appears once. The
     * guide points at the discount image and is dismissed by its own click.
     */
    private void showGuideView() {
        if (!AppCache.isProductDetailsShown() || AppCache.getUserBean() == null
                || "1".equals(AppCache.getUserBean().getVip()))
            return;
        guideView = new GuideView.Builder()
                .newInstance(this)
                .setTargetView(imgHeaderDiscount)
                .setCustomGuideView(this, R.drawable.screen_product_details)
                .setDirction(GuideView.Direction.TOP)
                .setOffset(0, -UserManager.getViewHeight(imgHeaderDiscount) - 30)
                .needUpDownY(60, -10)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(getResources().getColor(R.color.color_80ffffff))
                .setOnclickListener(() -> dismissGuide())
                .build();
        guideView.show();
        AppCache.saveProductDetailsShown(false);
    }

    /**
     * Hides the guide built in showGuideView.
     */
    private void dismissGuide() {
        guideView.hide();
    }
}
