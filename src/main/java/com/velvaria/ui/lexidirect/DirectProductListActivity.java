/*
 * Shows a themed product list screen: a vertical RecyclerView whose header holds a horizontal ad
 * carousel with dot indicators, eight gallery entry images, two banner images and a vertical
 * DiscreteScrollView pager of products. initView wires the views and listeners and registers the
 * message receiver, and initData requests the product data, which bindEntity then spreads over the
 * carousel, dots, banners and pager. The outer list's scroll listener and the pager's scroll
 * callbacks share scrollOffset, maxScrollOffset and currentPosition to toggle the pager's setNo
 * flag: false once the outer list has scrolled to its end, true above it. Clicks are tracked
 * through ShenceTracker before the screen opens a gallery, an ad target, the visitor chat or the
 * message center.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.analytics.ShenceTracker;
import app.direct.adapter.DirectProductHeaderAdapter;
import app.direct.api.DirectRequestManager;
import app.http.HttpCallback;
import app.shop.api.ShopRepository;
import app.shop.state.FlagState;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.MessageBadgeManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.shence.ShenceAdvParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.lexidirect.adapter.DirectProductRecycleAdapater;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.discretescrollview.DSVOrientation;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.velvaria.widget.discretescrollview.transform.ScaleTransformer;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the ten header images (eight galleries, two banners) share
 * one onClick switch.
 */
public class DirectProductListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.recycle_recommend)
    public RecyclerView recyclerView; //底部推荐列表
    @BindView(R.id.img_touback)
    public TextView imgBack;

    @BindView(R.id.bottomExpand)
    public View bottomExpand;
    @BindView(R.id.tvChatTitle)
    public TextView tvChatTitle;
    @BindView(R.id.tvChatTip)
    public TextView tvChatTip;
    @BindView(R.id.imgChatDelete)
    public TextView imgChatDelete;
    @BindView(R.id.bottomClose)
    public View bottomClose;
    public LinearLayoutManager layoutManager;
    private DiscreteScrollView headerScroller;//头部滚动列表
    private DirectProductHeaderAdapter headerAdapter; //头部滚动列表适配器
    /**
     * Set to this in initView; used as the context for the header adapter, dp conversions,
     * tracking requests and receiver register and unregister.
     */
    private DirectProductListActivity activity;
    private ImageView advLeftImage, advRightImage; //banner图
    public DiscreteScrollView verticalScroller; //产品滚动列表
    private LinearLayout indicatorLayout; //指示器线型布局
    /**
     * One dot per carousel item, added in carousel order by bindEntity; selectIndicator recolours
     * them by index.
     */
    private ArrayList<ImageView> indicatorDots = new ArrayList<>(); //指示器集合
    /**
     * Adapter position at which the pager's latest scroll started; onVerticalScroll reads it to
     * tell whether that scroll began on the first item.
     */
    private int currentPosition = 0;


    /**
     * Taken from the first onScrolled call where it is still 0. Lowered when the current max scroll drops below it.
     */
    public int maxScrollOffset = 0;
    /**
     * Outer list's scrolled distance, recomputed on each onScrolled as first visible position
     * times that item's height minus its top; e.g. position 0 with top -300 gives 300.
     */
    private int scrollOffset = 0;
    private DirectProductListEntity directProductList = new DirectProductListEntity(); //头部总数据
    /**
     * Replaced in initView by the "positionFrom" intent extra, which is null when the extra is
     * absent; passed to both adapters and to the tracking params.
     */
    private String positionFrom = ""; //记录路径
    /**
     * Product list last bound, including the trailing marker item; the outer scroll listener
     * reloads the pager from it.
     */
    private List<ProductsEntity> pagerData = new ArrayList<>(); //产品滚动列表数据

    /**
     * onDestroy unregisters only while this is true and messageReceiver is set, then sets it
     * false.
     */
    private boolean receiverRegistered = true;//标记广播是否已注册
    private MessageUpdateReceiver messageReceiver; //消息广播

    @Override
    public void initData() {
        // bindEntity dismisses this dialog, and so do an error reply and a failure.
        LoadingDialogHelper.getInstance().showLoading(this, "努力加载中...");
        // Requests with the cached shop id and current city id; bindEntity runs only when the
        // reply's error code is 0.
        DirectRequestManager.getInstance(this).getZhiyinHotProducts(AppCache.getDirectCityShopId(), AppCache.getNewCurrCity().getCity_id(), new HttpCallback<MJBaseHttpResult<DirectProductListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectProductListEntity> result, String msg) {
                if (result.getError() == 0) {
                    bindEntity(result.getData());
                } else {
                    LoadingDialogHelper.getInstance().dismissLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismissLoading();
            }
        });
    }

    /**
     * The floating consult bar has an expanded form (bottomExpand with texts and a delete control)
     * and a collapsed form (bottomClose); both open the same chat.
     */
    private void initBottomButtons() {
        tvChatTitle.setText("全新爆款上线，了解更多预售新款");
        tvChatTip.setText("点击咨询在线客服");
        bottomExpand.setOnClickListener(this::onExpandConsultClick);
        imgChatDelete.setOnClickListener(this::onChatDeleteClick);
        bottomClose.setOnClickListener(this::onBottomCloseClick);
    }

    @SensorsDataInstrumented
    private void onExpandConsultClick(View v) {
        trackConsult("咨询");
        // Opens the visitor chat with fixed arguments right after starting the tracking request;
        // onBottomCloseClick does the same from the collapsed bar.
        JumpRouter.startVisitChat(this, "790", "", "ziying", "product");
    }

    @SensorsDataInstrumented
    private void onChatDeleteClick(View v) {
        // Swaps the expanded bar for the collapsed one; nothing in this class sets bottomExpand
        // visible again.
        bottomExpand.setVisibility(View.GONE);
        bottomClose.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onBottomCloseClick(View v) {
        trackConsult("咨询");
        JumpRouter.startVisitChat(this, "790", "", "ziying", "product");
    }

    @Override
    public void initView() {
        // Must be set before initHeader and registerMessageReceiver, which use it as context;
        // registerMessageReceiver skips registering while it is null.
        activity = this;
        initTitleBar();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transcolor), 0);
        StatusBarUtils.setStatusBarMode(this);
        // Read before initRv because both adapters and the header tracking param take positionFrom
        // when they are built.
        positionFrom = getIntent().getStringExtra("positionFrom");
        initRv();
        initBottomButtons();
        registerMessageReceiver();
    }

    private void initRv() {
        // Stays hidden until bindEntity receives a non-null entity.
        recyclerView.setVisibility(View.GONE);
        // Two separate instances: scrollAdapter feeds the product pager inside the header, adapter
        // backs the outer list and carries the header.
        scrollAdapter = new DirectProductRecycleAdapater(this, positionFrom);
        adapter = new DirectProductRecycleAdapater(this, positionFrom);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        imgBack.setOnClickListener(this::onBackClick);
        // initHeader needs adapter and scrollAdapter to exist already.
        initHeader();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
    }

    private void initHeader() {
        // The header is added to the outer adapter, so the carousel, gallery images, banners and
        // pager all scroll with the outer list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_direct_product, null);
        adapter.addHeaderView(headerView);
        headerScroller = headerView.findViewById(R.id.dsv_activity_home_header);
        indicatorLayout = headerView.findViewById(R.id.ll_ll_home_header_indicator);
        headerAdapter = new DirectProductHeaderAdapter(activity);
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom,"产品列表-产品图库上方广告");
        headerAdapter.setBaseParam(baseParam);
        headerScroller.setAdapter(headerAdapter);
        headerScroller.setItemTransitionTimeMillis(150);
        headerScroller.setHasFixedSize(true);
        headerScroller.setOrientation(DSVOrientation.HORIZONTAL);
        headerScroller.setNestedScrollingEnabled(false);
        // Min and max scale are both 1, so carousel items keep full size while moving.
        headerScroller.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(1f)
                        .setMaxScale(1f)
                        .build()
        );
        // Each carousel page change recolours the indicator dots.
        headerScroller.addOnItemChangedListener(this::onHeaderItemChanged);

        headerView.findViewById(R.id.iv_product_gallery_main_stage).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_ceremonial_passage).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_welcome_area).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_signin_area).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_ceiling).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_background_wall).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_color).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_outdoor).setOnClickListener(this);

        // Both banner images route through onClick to onAdsClick with leftBanner or rightBanner,
        // which bindEntity fills.
        headerView.findViewById(R.id.iv_product_gallery_advleft).setOnClickListener(this);
        headerView.findViewById(R.id.iv_product_gallery_advright).setOnClickListener(this);
        advLeftImage = headerView.findViewById(R.id.iv_product_gallery_advleft);
        advRightImage = headerView.findViewById(R.id.iv_product_gallery_advright);

        verticalScroller = headerView.findViewById(R.id.disargee);
        verticalScroller.setOrientation(DSVOrientation.VERTICAL);
        // The pager starts with setNo(true), the state the outer scroll listener keeps until the
        // outer list reaches its end.
        verticalScroller.setNo(true);
        verticalScroller.setCondition(1);
        verticalScroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewGroup.LayoutParams param = verticalScroller.getLayoutParams();
        // Height is the cached screen height minus 20dp, e.g. a 2000px screen at 3x density gives
        // 2000 - 60 = 1940px; width matches the parent.
        param.height = AppCache.getScreenHeight() - ScreenUtils.dp2px(activity, 20);
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        verticalScroller.setAdapter(scrollAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initRv gives this list a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(pos);
                int itemHeight = firstVisibleChildView.getHeight();
                // maxScroll is the first child's height minus the list's height, i.e. how far the
                // list can move before that child's bottom meets the list's bottom; e.g. 3000 -
                // 1800 = 1200.
                int maxScroll = recyclerView.getChildAt(0).getMeasuredHeight() - recyclerView.getMeasuredHeight();
                // Treats every item as having the first visible item's height; with the header at
                // position 0, scrollOffset is just minus its top.
                scrollOffset = (pos) * itemHeight - firstVisibleChildView.getTop();
                if (maxScrollOffset == 0) {
                    maxScrollOffset = recyclerView.getChildAt(0).getMeasuredHeight() - recyclerView.getMeasuredHeight();
                }
                //滚动到底部后才允许产品列表滚动
                if (scrollOffset >= maxScroll) {
                    verticalScroller.setNo(false);
                } else {
                    verticalScroller.setNo(true);
                }
                // When the current maxScroll drops below the latched value, the pager's data is
                // reloaded once from the bound list and the adapter is set again.
                if (maxScrollOffset > maxScroll) {
                    maxScrollOffset = maxScroll;
                    // Clearing before addData keeps pagerData from being appended on top of the
                    // current items; setting the adapter again rebinds the pager's views.
                    scrollAdapter.clear();
                    scrollAdapter.addData(pagerData);
                    verticalScroller.setAdapter(scrollAdapter);
                }

            }
        });
        // Direction check while the pager moves; see onVerticalScroll.
        verticalScroller.addScrollListener(this::onVerticalScroll);
        verticalScroller.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Stores the start position for onVerticalScroll; a scroll starting on item 0 sets
                // setNo(true) at once.
                currentPosition = adapterPosition;
                if (adapterPosition == 0) {
                    verticalScroller.setNo(true);
                }

            }

            @Override
            public void onScroll(float scrollPosition, @NonNull RecyclerView.ViewHolder currentFirstHolder, @NonNull RecyclerView.ViewHolder currentSecondHolder) {

            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }
        });
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each gallery image passes a tracking label and a style int to openGallery: the first
        // four open DirectProductGalleryActivity (welcome area 4, sign-in 3), the next four
        // DirectProductSemiCustomActivity with styles 1 to 4.
        switch (v.getId()) {
            // 主舞台、仪式通道、迎宾区、签到区、吊顶、背景墙、色彩、户外
            case R.id.iv_product_gallery_main_stage:
                openGallery("主舞台", 1, DirectProductGalleryActivity.class);
                break;
            case R.id.iv_product_gallery_ceremonial_passage:
                openGallery("仪式通道", 2, DirectProductGalleryActivity.class);
                break;
            case R.id.iv_product_gallery_welcome_area:
                openGallery("迎宾区", 4, DirectProductGalleryActivity.class);
                break;
            case R.id.iv_product_gallery_signin_area:
                openGallery("签到区", 3, DirectProductGalleryActivity.class);
                break;
            case R.id.iv_product_gallery_ceiling:
                openGallery("吊顶", 1, DirectProductSemiCustomActivity.class);
                break;
            case R.id.iv_product_gallery_background_wall:
                openGallery("背景墙", 2, DirectProductSemiCustomActivity.class);
                break;
            case R.id.iv_product_gallery_color:
                openGallery("色彩", 3, DirectProductSemiCustomActivity.class);
                break;
            case R.id.iv_product_gallery_outdoor:
                openGallery("户外", 4, DirectProductSemiCustomActivity.class);
                break;
            case R.id.iv_product_gallery_advleft:
                onAdsClick(leftBanner);
                break;
            case R.id.iv_product_gallery_advright:
                onAdsClick(rightBanner);
                break;

            default:
                break;
        }
    }

    /**
     * Set in bindEntity from the first element of each banner list: left from the banding list,
     * right from the gaoding list.
     */
    private AdsBean leftBanner, rightBanner;

    /**
     * Tracks the ad's id, link and title as a ProductListPage event, then hands the bean to the
     * router for the jump.
     */
    private void onAdsClick(AdsBean bean) {
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom,"产品列表-产品图库下方广告");
        ShenceWeddingPage page = new ShenceWeddingPage("ProductListPage");
        ShenceAdvParam advParam = new ShenceAdvParam();
        advParam.setAdv_id(bean.getAdv_id());
        advParam.setAdv_url(bean.getLink());
        advParam.setAdv_title(bean.getTitle());
        page.setAdvParam(advParam);
        ShenceTracker.INSTANCE.track(baseParam,page);
        JumpRouter.handleAdsJumpDefault(activity, bean);
    }

    /**
     * Tracks the button name, then opens pClass with a Bundle whose only key is "style".
     */
    private void openGallery(String btn, int style, Class<?> pClass) {
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "产品列表-产品图库");
        baseParam.setButtonName(btn);
        ShenceWeddingPage page = new ShenceWeddingPage("ProductListPage");
        ShenceTracker.INSTANCE.track(baseParam, page);
        Bundle bundle = new Bundle();
        bundle.putInt("style", style);
        openActivity(pClass, bundle);
    }

    private void onHeaderItemChanged(RecyclerView.ViewHolder holder, int position) {
        // realPosition is the position unchanged; the size check keeps it inside the carousel data
        // before the dots are recoloured.
        if (!StringUtils.isEmpty(headerAdapter.getData())) {
            int realPosition = position;
            if (realPosition < headerAdapter.getData().size()) {
                selectIndicator(realPosition, indicatorDots);
            }

        }
    }

    /**
     * 切换指示器
     */
    private void selectIndicator(int position, ArrayList<ImageView> dots) {
        // At most one dot gets the selected drawable; a position past the last dot leaves every
        // dot unselected.
        for (int i = 0; i < dots.size(); i++) {
            if (i == position) {
                dots.get(i).setBackgroundResource(R.drawable.shape_selected_999999_dot);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.shape_selected_e6e6e6_dot);
            }
        }
    }

    public DirectProductRecycleAdapater scrollAdapter;

    /**
     * 控制滚动方向
     *
     * @param position         滚动比例
     * @param currentHolder    当前holder
     * @param newCurrentHolder 新的holder 决定方向
     */
    private void onVerticalScroll(float position, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrentHolder) {
        // While the outer list is above the latched max offset, the pager stays blocked whatever
        // the direction.
        if (scrollOffset < maxScrollOffset) {
            verticalScroller.setNo(true);
            return;
        }
        // A move to a later item is allowed; a move back to item 0 during a scroll that began at 0
        // is blocked; any other backward move is allowed. E.g. 2 to 1 allows, 1 to 0 with
        // currentPosition 0 blocks.
        if (currentHolder.getLayoutPosition() < newCurrentHolder.getLayoutPosition()) {
            verticalScroller.setNo(false);
        } else if (newCurrentHolder.getLayoutPosition() == 0 && currentPosition == 0) {
            verticalScroller.setNo(true);
        } else {
            verticalScroller.setNo(false);
        }
    }

    private void bindEntity(DirectProductListEntity entity) {
        // Dismisses before the null check so the dialog also closes on a null payload;
        // directProductList then holds null.
        LoadingDialogHelper.getInstance().dismissLoading();
        directProductList = entity;
        if (entity == null) return;
        recyclerView.setVisibility(View.VISIBLE);
        //设置广告
        if (StringUtils.isNotEmpty(directProductList.getGaodingBanner()) && StringUtils.isNotEmpty(directProductList.getBandingBanner())) {
            advLeftImage.setVisibility(View.GONE);
            advRightImage.setVisibility(View.GONE);
            leftBanner = directProductList.getBandingBanner().get(0);
            rightBanner = directProductList.getGaodingBanner().get(0);
            if(leftBanner != null){
                if(leftBanner.getPhoto() != null){
                    advLeftImage.setVisibility(View.VISIBLE);
                    // Loads the photo path with corner radius 10.
                    ImageManager.getInstance().loadRoundedImage(this, leftBanner.getPhoto().getPath(), 10, advLeftImage);
                }else{
                    advLeftImage.setVisibility(View.GONE);
                }
            }
            if(rightBanner != null){
                if(rightBanner.getPhoto() != null){
                    advRightImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance().loadRoundedImage(this, rightBanner.getPhoto().getPath(), 10, advRightImage);
                }else{
                    advRightImage.setVisibility(View.GONE);
                }
            }
        } else {
            advLeftImage.setVisibility(View.GONE);
            advRightImage.setVisibility(View.GONE);
        }
        //顶部滚动栏
        if (StringUtils.isNotEmpty(directProductList.getProductAdvList())) {
            // clear then addData replaces the carousel items instead of appending.
            headerAdapter.clear();
            headerAdapter.addData(directProductList.getProductAdvList());
            //生成指示器
            int dotSize = ScreenUtils.dp2px(activity, 6);
            if (indicatorDots == null) {
                indicatorDots = new ArrayList<>();
            }
            indicatorLayout.removeAllViews();
            for (int i = 0; i < directProductList.getProductAdvList().size(); i++) {
                ImageView mDotView = new ImageView(activity);
                mDotView.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
                if (i == 0) {//默认选中第一个
                    mDotView.setBackgroundResource(R.drawable.shape_selected_999999_dot);
                } else {
                    mDotView.setBackgroundResource(R.drawable.shape_selected_e6e6e6_dot);
                }
                indicatorDots.add(mDotView);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLayoutParams.leftMargin = dotSize / 2;
                mLayoutParams.rightMargin = dotSize / 2;
                indicatorLayout.addView(mDotView, mLayoutParams);
            }
        }

        //产品列表
        List<ProductsEntity> entities = new ArrayList<>();
        // Uses the entity's own list when it is non-empty, so the marker added below goes into
        // that list as well.
        if (StringUtils.isNotEmpty(directProductList.getProducts())) {
            entities = directProductList.getProducts();
        }
        // A trailing item with setLast(true) is appended in every case, so the pager gets at least
        // one item even with no products.
        ProductsEntity entity1 = new ProductsEntity();
        entity1.setLast(true);
        entities.add(entity1);
        // pagerData refers to the list passed to the pager, for the reload in the outer scroll
        // listener.
        pagerData = entities;
        scrollAdapter.addData(entities);
    }

    /**
     * Sends a unified booking request with bizType shop, bizId 790 and a note built from the user
     * name and the label, then tracks whether it succeeded.
     */
    private void trackConsult(String btn) {
        ShenceBaseParam baseParam = new ShenceBaseParam("产品列表-悬浮栏-" + btn, "婚庆预约");
        ShenceWeddingPage page = new ShenceWeddingPage("WeddingBookAction");
        ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setMobile(UserManager.getMobile());
        bookParam.setNeed_type("婚庆");
        String note = "Android用户:"+ UserManager.getUserName()+"，在产品列表页，" + baseParam.getPositionFrom() + "做了咨询操作";
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("bizType", "shop");
        params.put("bizId", "790");
        params.put("note", note);
        ShopRepository.getInstance(activity).bookUnified(params, new HttpCallback<MJBaseHttpResult<FlagState>>() {

            @Override
            public void onFailure(String s) {
                 LoadingDialogHelper.getInstance().dismissLoading();
                bookParam.set_book_success("否");
                page.setBookParam(bookParam);
                ShenceTracker.INSTANCE.track(baseParam, page);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> mjBaseHttpResult, String s) {
                LoadingDialogHelper.getInstance().dismissLoading();
                // Success is "是" only when the reply's error code is 0.
                if (mjBaseHttpResult.getError() == 0)
                    bookParam.set_book_success("是");
                else
                    bookParam.set_book_success("否");
                page.setBookParam(bookParam);
                ShenceTracker.INSTANCE.track(baseParam, page);
            }
        });
    }

    private void initTitleBar() {
        titlebar.setTitle("主题婚礼");
        // The left button finishes the screen; the right opens the message center after a login
        // check.
        titlebar.setLeftListener(this::onTitleLeftClick);
        titlebar.setRightMsgVisibility(View.VISIBLE);
        titlebar.setRightMsgListener(this::onTitleRightClick);
    }

    @SensorsDataInstrumented
    private void onTitleLeftClick(View v) {
        finish();
    }

    @SensorsDataInstrumented
    private void onTitleRightClick(View v) {
        // Only after checkLogin passes does it hide the unread marker and open the message center.
        if (StringUtils.checkLogin()) {
            titlebar.setRightMsgReadVisibility(View.GONE);
            openActivity(MessageCenterActivity.class);
        }
    }

    /**
     * 注册接收消息广播
     */
    public void registerMessageReceiver() {
        // Set before the receiver exists; onDestroy also needs messageReceiver non-null to
        // unregister.
        receiverRegistered = true;
        // The receiver gets the title bar's count view, the same view onResume refreshes through
        // MessageBadgeManager.
        messageReceiver = new MessageUpdateReceiver(titlebar.getCountView());
        if (activity != null) {
            // Listens for the "ChatNewMsg" broadcast action.
            activity.registerReceiver(messageReceiver, new IntentFilter("ChatNewMsg"));
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_direct_productlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An exception from unregister is caught and printed, so teardown goes on.
        try {
            if (messageReceiver != null && receiverRegistered) {
                activity.unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground.
        MessageBadgeManager.getInstance().updateBadge(titlebar.getCountView());
    }

    /**
     * Outer list adapter; holds the header built in initHeader.
     */
    public DirectProductRecycleAdapater adapter;

}
