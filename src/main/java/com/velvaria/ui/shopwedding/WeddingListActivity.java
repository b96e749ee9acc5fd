/*
 * Shows a filterable list of wedding shops: a banner, four ad tiles and recommended articles sit
 * above a sticky filter bar whose area, price, type and sort popups build a JSON condition list
 * that is handed to an embedded list fragment. initData reads the category from the launching
 * JumpBean, starts the condition and banner requests, and creates the fragment; the responses
 * later fill conditionList and bannerEntity, which the popups and ad tiles read. Opening a filter
 * popup or applying an ad tile first collapses the scrollable header, either at once when it is
 * already stuck or through a chain of delayed handler messages. Popups are built on first use and
 * cached, and each selection clears and recollects requestConditions from all four adapters.
 */
package com.velvaria.ui.shopwedding;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveshowChannelEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.WeddingConditionListEntity;
import com.velvaria.entity.WeddingSingleConditionListEntity;
import com.velvaria.entity.hotel.ConditionEntity;
import com.velvaria.entity.hotel.ConditionRequstEntity;
import com.velvaria.entity.hotel.HotelListBannerEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.hotel.adapter.HotelFilterOrderByAdapter;
import com.velvaria.ui.hotel.adapter.HotelFilterOrderByAdapter;
import com.velvaria.ui.hotel.adapter.ShopRecommendArticalAdapater;
import com.velvaria.ui.search.activity.ShopSearchActivity;
import com.velvaria.ui.shopwedding.fragment.WeddingFilterListFragment;
import com.velvaria.widget.Solve7PopupWindow;
import com.velvaria.widget.banner.ImageAdsAdapter;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.http.HttpCallback;
import hotel.shop.ShopManager;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.MessageBadgeManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initData relies on initView having run first: loadConditions passes context to ShopManager, and
 * the scroll path started from initData's layout listener needs scrollHandler, which initView
 * creates.
 */
public class WeddingListActivity extends BaseActivity {

    @BindView(R.id.iv_man)
    public ImageView ivMan;
    @BindView(R.id.iv_women)
    public ImageView ivWomen;
    @BindView(R.id.iv_idea)
    public ImageView ivIdea;
    @BindView(R.id.iv_xrs)
    public ImageView ivXrs;
    @BindView(R.id.txt_man)
    public TextView txtMan;
    @BindView(R.id.txt_women)
    public TextView txtWomen;
    @BindView(R.id.txt_idea)
    public TextView txtIdea;
    @BindView(R.id.txt_xrs)
    public TextView txtXrs;
    @BindView(R.id.articallist)
    public View viewArtical;
    @BindView(R.id.recycle_artical)
    public RecyclerView recyclerViewArtical;
    @BindView(R.id.search_header_text_sort)
    public TextView searchHeaderTextSort;
    @BindView(R.id.search_header_price)
    public TextView searchHeaderPrice;
    @BindView(R.id.search_header_distance)
    public TextView searchHeaderArea;
    @BindView(R.id.acctivity_artical_line)
    public View articalLine;
    @BindView(R.id.filter_layout)
    public View filterLayout;
    @BindView(R.id.search_header_text_type)
    public TextView searchHeaderTextType;
    @BindView(R.id.acctivity_ads_line)
    public View menuLine;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.head_layout)
    public View headLayout;
    @BindView(R.id.llmenus)
    public LinearLayout llMenus;
    @BindView(R.id.imgBack)
    public TextView imgBack;
    @BindView(R.id.et_search)
    public TextView etSearch;

    @BindView(R.id.navigationbar)
    public LinearLayout navigationbar;
    @BindView(R.id.scrollablelayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.countView)
    public TextView countView;
    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.networkUnavalilbaleLayout)
    public View networkUnavalilbaleLayout;

    /**
     * Request code for the message centre; onActivityResult closes this screen as well when that
     * screen returns RESULT_OK.
     */
    public static final int REQUEST_MESSAGE_CENTER = 9000;
    private MessageUpdateReceiver messageReceiver;
    /**
     * Checked together with messageReceiver in onDestroy before unregistering, and set again by
     * registerMessageReceiver.
     */
    private boolean receiverRegistered = true;
    /**
     * Milliseconds between scroll messages; with scrollStep, a header whose maxY is 300 collapses
     * in ten 30-unit steps, about 100 ms plus message latency, and the action runs on the eleventh
     * message.
     */
    private int scrollDelay = 10;
    /**
     * The what code of the scroll messages; handleMessage ignores any other what value, and the
     * pending click code travels in arg1.
     */
    private static final int MSG_SCROLL = 0x100000;
    private int scrollStep = 30;
    private WeddingFilterListFragment filterFragment;
    /**
     * Last known vertical scroll of the header, written by the scroll listener and advanced by the
     * scroll handler; compared with getMaxY to decide whether the header is collapsed.
     */
    private int scrollOffset = 0;
    private ActivityHandler scrollHandler = null;
    /**
     * Left-column tab titles of the area popup; this class adds to it only while that popup is
     * first built, and the tab view ids index into it.
     */
    public List<String> menuTitles = new ArrayList<String>();
    /**
     * One TextView per menuTitles entry in the same order, so highlightMenuTab can restyle a tab
     * by its index.
     */
    private TextView[] menuTextViews;
    private String selectedMenu = "";
    /**
     * Holds the desc extra; only its presence matters here, since it triggers the auto-scroll in
     * initData.
     */
    private String description = "";
    /**
     * Each popup is created the first time it opens and reused afterwards; dismissing one does not
     * clear its field.
     */
    private Solve7PopupWindow areaPopup;
    private Solve7PopupWindow pricePopup;
    private Solve7PopupWindow sortPopup;
    private Solve7PopupWindow typePopup;
    private Drawable redTriangle;
    private Drawable blackTriangle;
    /**
     * Each adapter holds the condition list of its popup, and its isSelected flags are what the
     * collect methods read when building a query and what the reset methods rewrite.
     */
    private HotelFilterOrderByAdapter priceAdapter;
    private HotelFilterOrderByAdapter sortAdapter;
    private HotelFilterOrderByAdapter typeAdapter;
    private HotelFilterOrderByAdapter areaAdapter;
    /**
     * Conditions sent with the last reload; after reloadFilteredList it holds at most one entry
     * per key, and resetFilters empties it.
     */
    public List<ConditionRequstEntity> requestConditions = new ArrayList<>();
    /**
     * Last response accepted by applyConditions; it is only assigned when getConditions() is
     * non-null, which the popups rely on.
     */
    private WeddingSingleConditionListEntity conditionList;
    /**
     * Catch-all entries placed at index 0 of the area, price and type lists; the same three
     * instances are inserted on every successful load, so their selection flag carries over
     * between loads.
     */
    private ConditionEntity allAreaCondition;
    private ConditionEntity allPriceCondition;
    private ConditionEntity allTypeCondition;
    private WeddingListActivity context;
    private String catId = "";
    private String catName = "";
    private ShopRecommendArticalAdapater articalAdapter;
    private JumpBean jumpBean = null;
    private HotelListBannerEntity bannerEntity;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The JumpBean under the edition extra supplies cat_id and cat_name; both stay empty
        // strings when it or its params are absent, and both are sent with the condition and
        // banner requests.
        jumpBean = (JumpBean) intent.getSerializableExtra("edition");
        if (null != jumpBean) {
            Map<String, String> params = jumpBean.getParams();
            if (null != params) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if ("cat_id".equals(entry.getKey())) {
                        catId = entry.getValue();
                    }
                    if ("cat_name".equals(entry.getKey())) {
                        catName = entry.getValue();
                    }
                }
            }
        }

        // Both requests are asynchronous: until their callbacks run, conditionList and
        // bannerEntity stay null, and the popups and ad tiles check for that.
        loadConditions();
        loadBanners();
        // A non-empty desc extra opens the screen already scrolled to the list: the fragment is
        // added first, then after the first layout pass the header is collapsed; SCROLL has no
        // case in either action table, so the chain only scrolls.
        if (intent.getExtras() != null && StringUtils.isNotEmpty(intent.getExtras().getString("desc"))) {
            description = intent.getExtras().getString("desc");
            showFilterFragment("");
            //自动滚动到列表
            scrollableLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // removeOnGlobalLayoutListener exists from API 16, hence the annotation; removing
                // the listener inside its own callback keeps this to one run, otherwise every
                // later layout pass would restart the scroll chain.
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onGlobalLayout() {
                    dispatchMenuClick(ClickType.SCROLL);
                    scrollableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // Empty query, so the new fragment starts with only catId and catName.
            showFilterFragment("");
        }
    }

    /**
     * Keys used as the type of each ConditionRequstEntity; each collect method writes under one of
     * them, and buildShopTypeQuery writes only under shop_type.
     */
    public interface QueryKeys {
        String orderbyKey = "orderby";
        String pricesKey = "prices";
        String shopTypeKey = "shop_type";
        String areaKey = "area";
    }

    @Override
    public void initView() {
        // context is assigned here and later used for requests, inflation and the receiver, which
        // is why initView must come before initData.
        context = this;
        // Catch-all entries that applyConditions prepends; the reset methods find them again by
        // comparing these same display values.
        allAreaCondition = new ConditionEntity("", "区域不限", 1);
        allPriceCondition = new ConditionEntity("", "价格不限", 1);
        allTypeCondition = new ConditionEntity("", "类型不限", 1);
        setupBackButton();
        redTriangle = this.getResources().getDrawable(R.drawable.ico_hotel_filter_red_triangle);
        blackTriangle = this.getResources().getDrawable(R.drawable.ico_hotel_filter_black_triangle);
        // setCompoundDrawables draws with the bounds a drawable already has, so both triangles get
        // their intrinsic minimum size here once and can then be swapped freely on the header
        // labels.
        redTriangle.setBounds(0, 0, redTriangle.getMinimumWidth(), redTriangle.getMinimumHeight());
        blackTriangle.setBounds(0, 0, blackTriangle.getMinimumWidth(), blackTriangle.getMinimumHeight());
        // The scroll handler must exist before any dispatchMenuClick call, including the one from
        // initData's layout listener.
        initScrollHandler();
        setupScrollListener();
        articalAdapter = new ShopRecommendArticalAdapater();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewArtical.setLayoutManager(linearLayoutManager);
        recyclerViewArtical.setAdapter(articalAdapter);
        // Registered here and unregistered in onDestroy; while registered, a ChatNewMsg broadcast
        // updates countView through the receiver.
        registerMessageReceiver();
    }

    /**
     * Tints the back word while it is pressed: one colour while the header is still expanded,
     * another once it is fully collapsed.
     */
    private void setupBackButton() {
        imgBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // An offset below getMaxY means the header is still at least partly
                        // expanded.
                        if (scrollOffset < scrollableLayout.getMaxY()) {
                            imgBack.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            imgBack.invalidate();
                        } else {
                            imgBack.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            imgBack.invalidate();
                        }
                        break;
                    // Both clear the tint; only ACTION_UP closes the screen.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        imgBack.setTextColor(getResources().getColor(R.color.color_333333));
                        imgBack.invalidate();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            finish();
                        }
                        break;
                }
                // Returning true consumes every touch, so the view's own click handling does not
                // run for this button, including the imgBack case in onViewClicked.
                return true;
            }
        });
    }

    /**
     * Keeps scrollOffset in step with user scrolling so the scroll handler continues from the
     * current position instead of from zero.
     */
    private void setupScrollListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                scrollOffset = currentY;
            }
        });
        // The bar gets a fixed white background and the divider is hidden; the scroll listener
        // never changes either.
        navigationbar.setBackgroundResource(R.color.white);
        line.setVisibility(View.GONE);
    }

    /**
     * Greys every tab except selectedIndex and highlights that one; an index at or past the array
     * length leaves all tabs grey. With three tabs and index 1, tabs 0 and 2 get the grey style
     * and tab 1 the white one.
     */
    private void highlightMenuTab(int selectedIndex) {
        for (int ci = 0; ci < menuTextViews.length; ci++) {
            if (ci != selectedIndex) {
                menuTextViews[ci].setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
                menuTextViews[ci].setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
        if (menuTextViews.length > selectedIndex) {
            menuTextViews[selectedIndex].setBackgroundColor(getResources().getColor(R.color.white));
            menuTextViews[selectedIndex].setTextColor(getResources().getColor(R.color.hotel_selected_header));
        }
    }

    /**
     * Action codes carried in Message.arg1 through the scroll handler; SCROLL only collapses the
     * header, and AD_FIRST to AD_FOURTH filter by the ad at index 0 to 3.
     */
    public interface ClickType {
        int AREA = 0;
        int PRICE = 1;
        int TYPE = 2;
        int SORT = 3;
        int SCROLL = 4;
        int RELOAD = 5;
        int AD_FIRST = 6;
        int AD_SECOND = 7;
        int AD_THIRD = 8;
        int AD_FOURTH = 9;
    }

    /**
     * Turns an ad id into a one-entry shop_type condition list serialized as JSON; for 1012 the
     * list holds shop_type with value 22. Any other id leaves the list empty, and the method falls
     * back to an empty string when the serialized text is empty.
     */
    public String buildShopTypeQuery(int typeId) {
        List<ConditionRequstEntity> query = new ArrayList<>();
        switch (typeId) {
            case 1011:
                query.add(new ConditionRequstEntity(QueryKeys.shopTypeKey, "23"));
                break;
            case 1012:
                query.add(new ConditionRequstEntity(QueryKeys.shopTypeKey, "22"));
                break;
            case 1021:
                query.add(new ConditionRequstEntity(QueryKeys.shopTypeKey, "13"));
                break;
            case 1022:
                query.add(new ConditionRequstEntity(QueryKeys.shopTypeKey, "15"));
                break;
            default:
                break;
        }
        return StringUtils.isEmpty(JsonParser.getInstance().toJson(query)) ? "" : JsonParser.getInstance().toJson(query);
    }

    /**
     * Runs a header action only once the header is stuck: if it is not, it queues MSG_SCROLL so
     * the handler scrolls step by step and runs the same code at the end; if it is, the action
     * runs now. A null scrollableLayout makes the call do nothing.
     */
    private void dispatchMenuClick(int code) {
        if (null != scrollableLayout) {
            if (!scrollableLayout.isSticked()) {
                Message scrollMsg = scrollHandler.obtainMessage(MSG_SCROLL);
                scrollMsg.arg1 = code;
                scrollHandler.sendMessageDelayed(scrollMsg, scrollDelay);
            } else {
                switch (code) {
                    case ClickType.AREA:
                        showFilterPopup(ClickType.AREA);
                        break;
                    case ClickType.TYPE:
                        showFilterPopup(ClickType.TYPE);
                        break;
                    case ClickType.PRICE:
                        showFilterPopup(ClickType.PRICE);
                        break;
                    case ClickType.SORT:
                        showFilterPopup(ClickType.SORT);
                        break;
                    case ClickType.RELOAD:
                        reloadFilteredList();
                        break;
                    // Ad ids must parse as integers; a non-numeric id is logged and the list is
                    // left unchanged. The index must exist in the ads list, which onViewClicked
                    // checks before dispatching each AD code.
                    case ClickType.AD_FIRST:
                        try {
                            int tId = Integer.parseInt(bannerEntity.getAds().get(0).getId());
                            showFilterFragment(buildShopTypeQuery(tId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ClickType.AD_SECOND:
                        try {
                            int tId = Integer.parseInt(bannerEntity.getAds().get(1).getId());
                            showFilterFragment(buildShopTypeQuery(tId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ClickType.AD_THIRD:
                        try {
                            int tId = Integer.parseInt(bannerEntity.getAds().get(2).getId());
                            showFilterFragment(buildShopTypeQuery(tId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ClickType.AD_FOURTH:
                        try {
                            int tId = Integer.parseInt(bannerEntity.getAds().get(3).getId());
                            showFilterFragment(buildShopTypeQuery(tId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Closes all four popups and returns all four header labels to the plain style before opening
     * the requested one, so at most one popup shows and one label is highlighted; any other code
     * only closes and resets.
     */
    private void showFilterPopup(int code) {

        if (areaPopup != null) {
            areaPopup.dismiss();
        }
        if (pricePopup != null) {
            pricePopup.dismiss();
        }
        if (typePopup != null) {
            typePopup.dismiss();
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }

        searchHeaderArea.setCompoundDrawables(null, null, blackTriangle, null);
        searchHeaderPrice.setCompoundDrawables(null, null, blackTriangle, null);
        searchHeaderTextType.setCompoundDrawables(null, null, blackTriangle, null);
        searchHeaderTextSort.setCompoundDrawables(null, null, blackTriangle, null);

        searchHeaderArea.setTextColor(context.getResources().getColor(R.color.color_333333));
        searchHeaderPrice.setTextColor(context.getResources().getColor(R.color.color_333333));
        searchHeaderTextType.setTextColor(context.getResources().getColor(R.color.color_333333));
        searchHeaderTextSort.setTextColor(context.getResources().getColor(R.color.color_333333));


        switch (code) {
            case ClickType.AREA:
                searchHeaderArea.setCompoundDrawables(null, null, redTriangle, null);
                searchHeaderArea.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
                showAreaPopup(filterLayout);
                break;
            case ClickType.PRICE:
                searchHeaderPrice.setCompoundDrawables(null, null, redTriangle, null);
                searchHeaderPrice.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
                showPricePopup(filterLayout);
                break;
            case ClickType.TYPE:
                searchHeaderTextType.setCompoundDrawables(null, null, redTriangle, null);
                searchHeaderTextType.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
                showTypePopup(filterLayout);
                break;
            case ClickType.SORT:
                searchHeaderTextSort.setCompoundDrawables(null, null, redTriangle, null);
                searchHeaderTextSort.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
                showSortPopup(filterLayout);
                break;
        }
    }

    /**
     * Fetches the filter options for catId; a failure is ignored and leaves conditionList null, so
     * the area popup will not open and the other popups are built without conditions.
     */
    private void loadConditions() {
        HashMap<String, Object> args = new HashMap<>(16);
        args.put("cat_id", catId);
        ShopManager.getInstance(context).getShopQueryCondition(args, new HttpCallback<MJBaseHttpResult<WeddingSingleConditionListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<WeddingSingleConditionListEntity> content, String orginalData) {
                applyConditions(content.getData());
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Prepares the response for the popups by changing its lists in place: the first sort option
     * is marked selected, and the catch-all entries go to index 0 of area, price and type. Type
     * always ends with at least its catch-all, even when the server sends none. Example: areas [A,
     * B] become [catch-all, A, B], so position 0 in onAreaItemClick means no area limit.
     */
    private void applyConditions(WeddingSingleConditionListEntity condition) {
        if (null == condition) return;
        if (null == condition.getConditions()) return;
        conditionList = condition;
        if (null != conditionList && null != conditionList.getConditions()) {
            if (StringUtils.hasItems(conditionList.getConditions().getOrderby())) {
                conditionList.getConditions().getOrderby().get(0).setIsSelected(1);
            }
            if (StringUtils.hasItems(conditionList.getConditions().getArea())) {
                conditionList.getConditions().getArea().add(0, allAreaCondition);
            }
            if (StringUtils.hasItems(conditionList.getConditions().getPrices())) {
                conditionList.getConditions().getPrices().add(0, allPriceCondition);
            }
            if (StringUtils.hasItems(conditionList.getConditions().getShop_type())) {
                conditionList.getConditions().getShop_type().add(0, allTypeCondition);
            } else {
                List<ConditionEntity> list = new ArrayList<>();
                list.add(0, allTypeCondition);
                conditionList.getConditions().setShop_type(list);
            }
        }
    }

    /**
     * Sets the flag that onDestroy checks; the receiver is given countView so each ChatNewMsg
     * broadcast can update it.
     */
    public void registerMessageReceiver() {
        receiverRegistered = true;
        messageReceiver = new MessageUpdateReceiver(countView);
        if (context != null) {
            context.registerReceiver(messageReceiver, new IntentFilter("ChatNewMsg"));
        }
    }

    /**
     * Worked example: with maxY 95 and offset 0, scrollTo is called at 30, 60, 90 and 120, each 10
     * ms apart; the fifth message sees 120 not below 95 and runs the action in arg1. Copying arg1
     * into every follow-up message is what carries the action through the chain.
     */
    private void initScrollHandler() {
        // Scrolls step by step until the header is fully collapsed, then runs the pending click action
        scrollHandler = new ActivityHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                if (MSG_SCROLL == msg.what) {
                    if (scrollOffset < scrollableLayout.getMaxY()) {
                        scrollOffset += scrollStep;
                        scrollableLayout.scrollTo(0, scrollOffset);
                        Message message = scrollHandler.obtainMessage(MSG_SCROLL);
                        message.arg1 = msg.arg1;
                        scrollHandler.sendMessageDelayed(message, scrollDelay);
                    } else {
                        // Mirrors the stuck branch of dispatchMenuClick case by case; both tables
                        // map the same codes to the same actions.
                        switch (msg.arg1) {
                            case ClickType.AREA:
                                showFilterPopup(ClickType.AREA);
                                break;
                            case ClickType.TYPE:
                                showFilterPopup(ClickType.TYPE);
                                break;
                            case ClickType.PRICE:
                                showFilterPopup(ClickType.PRICE);
                                break;
                            case ClickType.SORT:
                                showFilterPopup(ClickType.SORT);
                                break;
                            case ClickType.RELOAD:
                                reloadFilteredList();
                                break;
                            case ClickType.AD_FIRST:
                                try {
                                    int tId = Integer.parseInt(bannerEntity.getAds().get(0).getId());
                                    showFilterFragment(buildShopTypeQuery(tId));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ClickType.AD_SECOND:
                                try {
                                    int tId = Integer.parseInt(bannerEntity.getAds().get(1).getId());
                                    showFilterFragment(buildShopTypeQuery(tId));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ClickType.AD_THIRD:
                                try {
                                    int tId = Integer.parseInt(bannerEntity.getAds().get(2).getId());
                                    showFilterFragment(buildShopTypeQuery(tId));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ClickType.AD_FOURTH:
                                try {
                                    int tId = Integer.parseInt(bannerEntity.getAds().get(3).getId());
                                    showFilterFragment(buildShopTypeQuery(tId));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Appends the recommended articles to the adapter and binds clicks to this same list, so click
     * positions index into articalBeans.
     */
    private void setupArticalList(final List<LiveshowChannelEntity.TopsBean> articalBeans) {
        articalAdapter.addData(articalBeans);
        articalAdapter.setOnItemClickListener((view, pos) -> {
            onArticalClick(articalBeans, view, pos);
        });
    }

    /**
     * Opens the article detail for the clicked position with its share data and a fixed source
     * label; a null entry at that position is skipped.
     */
    private void onArticalClick(final List<LiveshowChannelEntity.TopsBean> articalBeans, View view, int pos) {
        LiveshowChannelEntity.TopsBean ttopBean = articalBeans.get(pos);
        if (null != ttopBean) {
            String articalId = ttopBean.getArticle_id();
            JumpRouter.openArticleDetail(context, articalId, "",
                    ttopBean.getShare(), "", "商家列表-文章");
        }
    }

    /**
     * Builds the two-column area popup on first use, with tabs from menuTitles on the left and
     * areaAdapter on the right. It returns early until conditions have loaded, so tapping the area
     * header before then does nothing.
     */
    private void showAreaPopup(View v) {
        if (null == conditionList || null == conditionList.getConditions()) return;
        if (areaPopup == null) {
            if (null != conditionList.getConditions().getArea()) {
                // This method adds at most one title, and only during the first build, because the
                // popup is cached afterwards.
                if (StringUtils.hasItems(conditionList.getConditions().getArea())) {
                    menuTitles.add("区域");
                }
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_hotel_filter_distance, null);
            // Tapping the translucent layer around the lists closes the popup.
            LinearLayout ll = contentView.findViewById(R.id.ll_translate);
            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (areaPopup != null && areaPopup.isShowing()) {
                        areaPopup.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            LinearLayout ll_distance_left = contentView.findViewById(R.id.ll_distance_left);
            ListView listRightview = contentView.findViewById(R.id.list_right);
            ViewGroup.LayoutParams ll2 = listRightview.getLayoutParams();
            int screenHeight = ScreenUtils.getScreenHeight(context);
            // The right list is capped at three fifths of the screen height: 2000 pixels give
            // 1200; the multiplication comes first, so 1999 gives 5997 / 5 = 1199.
            ll2.height = screenHeight * 3 / 5;
            listRightview.setLayoutParams(ll2);

            if (null == areaAdapter) {
                areaAdapter = new HotelFilterOrderByAdapter(context);
            }
            listRightview.setAdapter(areaAdapter);
            listRightview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //过滤商家列表
                    onAreaItemClick(view, position);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
            // Each tab view gets its index as id, which tabClickListener reads back to pick both
            // the tab and its title.
            menuTextViews = new TextView[menuTitles.size()];
            for (int mi = 0; mi < menuTitles.size(); mi++) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_distance_left_txt, null);
                item.setId(mi);
                item.setOnClickListener(tabClickListener);
                TextView menuTxt = item.findViewById(R.id.text);
                menuTxt.setText(menuTitles.get(mi));
                ll_distance_left.addView(item);
                menuTextViews[mi] = menuTxt;
            }
            // With no titles, menuTextViews is empty, highlightMenuTab does nothing, and the area
            // list stays unfilled.
            highlightMenuTab(0);
            if (!menuTitles.isEmpty() && "区域".equals(menuTitles.get(0))) {
                selectedMenu = "区域";
                areaAdapter.setConditions(conditionList.getConditions().getArea());
                areaAdapter.refresh();
            }
            // Touchable but not focusable and not closed by outside touches; it closes through the
            // header toggle, the translucent layer or an item choice.
            areaPopup = new Solve7PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            areaPopup.setTouchable(true);
            areaPopup.setFocusable(false);
            areaPopup.setOutsideTouchable(false);
            areaPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        // The dismiss listener is set again on every show; however the popup closes, it returns
        // the area header to the plain style.
        areaPopup.showAsDropDown(v);
        areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchHeaderArea.setCompoundDrawables(null, null, blackTriangle, null);
                searchHeaderArea.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        });
    }

    /**
     * The clicked view's id is the tab index assigned during the build, so it selects both the
     * highlighted tab and the menuTitles entry.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            highlightMenuTab(v.getId());
            if ("区域".equals(menuTitles.get(v.getId()))) {
                selectedMenu = "区域";
                areaAdapter.setConditions(conditionList.getConditions().getArea());
                areaAdapter.refresh();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Single selection: every entry is cleared and then the tapped one marked, before the list
     * reloads from the adapters' flags. Position 0 is the catch-all added by applyConditions, so
     * it restores the default header text instead of showing its value.
     */
    private void onAreaItemClick(View view, int position) {
        for (int i = 0; i < areaAdapter.getConditions().size(); i++) {
            areaAdapter.getConditions().get(i).setIsSelected(0);
        }
        areaAdapter.getConditions().get(position).setIsSelected(1);
        areaAdapter.refresh();

        if (areaPopup != null && areaPopup.isShowing()) {
            areaPopup.dismiss();
        }

        // Must run after the flags change, since collectAreaConditions reads them.
        reloadFilteredList();

        if (position == 0) {
            searchHeaderArea.setText("商家区域");
        } else {
            searchHeaderArea.setText(areaAdapter.getConditions().get(position).getValue());
        }
    }

    /**
     * Adds or updates the area condition from the selected entry; a selected entry with a blank id
     * adds no new condition, which leaves the request without an area limit. An adapter never
     * built is skipped.
     */
    private void collectAreaConditions() {
        if (null == areaAdapter) return;
        for (ConditionEntity condition : areaAdapter.getConditions()) {
            if (1 == condition.getIsSelected()) {
                if (hasCondition(QueryKeys.areaKey)) {
                    replaceCondition(QueryKeys.areaKey, condition);
                } else if (StringUtils.isNotBlank(condition.getId())) {
                    requestConditions.add(new ConditionRequstEntity(QueryKeys.areaKey, condition.getId()));
                }
            }
        }
    }

    /**
     * Same rule as collectAreaConditions, for the orderby key and the sort adapter.
     */
    private void collectSortConditions() {
        if (null == sortAdapter) return;
        for (ConditionEntity condition : sortAdapter.getConditions()) {
            if (1 == condition.getIsSelected()) {
                if (hasCondition(QueryKeys.orderbyKey)) {
                    replaceCondition(QueryKeys.orderbyKey, condition);
                } else if (StringUtils.isNotBlank(condition.getId())) {
                    requestConditions.add(new ConditionRequstEntity(QueryKeys.orderbyKey, condition.getId()));
                }
            }
        }
    }

    /**
     * Same rule as collectAreaConditions, for the prices key and the price adapter.
     */
    private void collectPriceConditions() {
        if (null == priceAdapter) return;
        for (ConditionEntity condition : priceAdapter.getConditions()) {
            if (1 == condition.getIsSelected()) {
                if (hasCondition(QueryKeys.pricesKey)) {
                    replaceCondition(QueryKeys.pricesKey, condition);
                } else if (StringUtils.isNotBlank(condition.getId())) {
                    requestConditions.add(new ConditionRequstEntity(QueryKeys.pricesKey, condition.getId()));
                }
            }
        }
    }

    /**
     * Same rule as collectAreaConditions, for the shop_type key and the type adapter.
     */
    private void collectTypeConditions() {
        if (null == typeAdapter) return;
        for (ConditionEntity condition : typeAdapter.getConditions()) {
            if (1 == condition.getIsSelected()) {
                if (hasCondition(QueryKeys.shopTypeKey)) {
                    replaceCondition(QueryKeys.shopTypeKey, condition);
                } else if (StringUtils.isNotBlank(condition.getId())) {
                    requestConditions.add(new ConditionRequstEntity(QueryKeys.shopTypeKey, condition.getId()));
                }
            }
        }
    }

    /**
     * Overwrites the value of every request entry whose type equals typeKey with the entry's id as
     * it is; an empty list returns at once.
     */
    private void replaceCondition(String typeKey, ConditionEntity condition) {
        if (requestConditions.size() == 0) return;
        for (int i = 0; i < requestConditions.size(); i++) {
            String key = requestConditions.get(i).getType();
            if (key.equals(typeKey)) {
                requestConditions.get(i).setValue(condition.getId());
            }
        }
    }

    /**
     * Scans the whole list and reports whether any entry's type equals the key; each entry's
     * getType must be non-null.
     */
    private boolean hasCondition(String conditionId) {
        boolean result = false;
        for (ConditionRequstEntity condition : requestConditions) {
            String conditionKey = condition.getType();
            if (conditionKey.equals(conditionId)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the single-list price popup once, filling it from conditionList only if conditions
     * have arrived by then; later opens reuse the built popup with whatever adapter data it got at
     * that time.
     */
    private void showPricePopup(View v) {
        if (pricePopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.single_listview, null);

            LinearLayout ll = contentView.findViewById(R.id.ll_translate);
            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (pricePopup != null && pricePopup.isShowing()) {
                        pricePopup.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ListView listSingleview = contentView.findViewById(R.id.list_single);
            listSingleview.setOnItemClickListener(priceItemListener);
            if (null == priceAdapter) {
                priceAdapter = new HotelFilterOrderByAdapter(context);
            }
            listSingleview.setAdapter(priceAdapter);
            if (null != conditionList) {
                WeddingConditionListEntity conditionListEntity = conditionList.getConditions();
                if (StringUtils.hasItems(conditionListEntity.getPrices())) {
                    priceAdapter.setConditions(conditionListEntity.getPrices());
                    priceAdapter.refresh();
                }
            }
            pricePopup = new Solve7PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            pricePopup.setTouchable(true);
            pricePopup.setFocusable(false);
            pricePopup.setOutsideTouchable(false);
            pricePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        pricePopup.showAsDropDown(v);
        pricePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchHeaderPrice.setCompoundDrawables(null, null, blackTriangle, null);
                searchHeaderPrice.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        });
    }

    /**
     * Shared item listener for the price list; it forwards to onPriceItemClick and then passes the
     * tap to the tracking helper.
     */
    private AdapterView.OnItemClickListener priceItemListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onPriceItemClick(view, position);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Same single-selection flow as onAreaItemClick, but the default header text is chosen by
     * matching the value against the price catch-all text rather than by position.
     */
    private void onPriceItemClick(View view, int position) {
        for (int i = 0; i < priceAdapter.getConditions().size(); i++) {
            priceAdapter.getConditions().get(i).setIsSelected(0);
        }
        priceAdapter.getConditions().get(position).setIsSelected(1);
        priceAdapter.refresh();

        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
        }

        reloadFilteredList();

        if ("价格不限".equals(priceAdapter.getConditions().get(position).getValue())) {
            searchHeaderPrice.setText("价格区间");
        } else {
            searchHeaderPrice.setText(priceAdapter.getConditions().get(position).getValue());
        }
    }

    /**
     * Built and reused exactly like the price popup; once conditions are loaded its list contains
     * at least the type catch-all.
     */
    private void showTypePopup(View v) {
        if (typePopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.single_listview, null);

            LinearLayout ll = contentView.findViewById(R.id.ll_translate);
            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (typePopup != null && typePopup.isShowing()) {
                        typePopup.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ListView listSingleview = contentView.findViewById(R.id.list_single);
            listSingleview.setOnItemClickListener(typeItemListener);
            if (null == typeAdapter) {
                typeAdapter = new HotelFilterOrderByAdapter(context);
            }
            listSingleview.setAdapter(typeAdapter);
            if (null != conditionList) {
                WeddingConditionListEntity conditionListEntity = conditionList.getConditions();
                if (StringUtils.hasItems(conditionListEntity.getShop_type())) {
                    typeAdapter.setConditions(conditionListEntity.getShop_type());
                    typeAdapter.refresh();
                }
            }
            typePopup = new Solve7PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            typePopup.setTouchable(true);
            typePopup.setFocusable(false);
            typePopup.setOutsideTouchable(false);
            typePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        typePopup.showAsDropDown(v);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchHeaderTextType.setCompoundDrawables(null, null, blackTriangle, null);
                searchHeaderTextType.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        });
    }

    private AdapterView.OnItemClickListener typeItemListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //商家类型筛选逻辑
            onTypeItemClick(view, position);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Type selection; the header falls back to its default label when the type catch-all is
     * chosen.
     */
    private void onTypeItemClick(View view, int position) {
        for (int i = 0; i < typeAdapter.getConditions().size(); i++) {
            typeAdapter.getConditions().get(i).setIsSelected(0);
        }
        typeAdapter.getConditions().get(position).setIsSelected(1);
        typeAdapter.refresh();

        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }

        reloadFilteredList();

        if ("类型不限".equals(typeAdapter.getConditions().get(position).getValue())) {
            searchHeaderTextType.setText("商家类型");
        } else {
            searchHeaderTextType.setText(typeAdapter.getConditions().get(position).getValue());
        }
    }

    /**
     * Built and reused like the price popup; the first sort option starts selected because
     * applyConditions marked it.
     */
    private void showSortPopup(View v) {
        if (sortPopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.single_listview, null);

            LinearLayout ll = contentView.findViewById(R.id.ll_translate);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (sortPopup != null && sortPopup.isShowing()) {
                        sortPopup.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ListView listSingleview = contentView.findViewById(R.id.list_single);
            listSingleview.setOnItemClickListener(sortItemListener);
            if (null == sortAdapter) {
                sortAdapter = new HotelFilterOrderByAdapter(context);
            }
            listSingleview.setAdapter(sortAdapter);
            if (null != conditionList) {
                WeddingConditionListEntity conditionListEntity = conditionList.getConditions();
                if (StringUtils.hasItems(conditionListEntity.getOrderby())) {
                    sortAdapter.setConditions(conditionListEntity.getOrderby());
                    sortAdapter.refresh();
                }
            }
            sortPopup = new Solve7PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            sortPopup.setTouchable(true);
            sortPopup.setFocusable(false);
            sortPopup.setOutsideTouchable(false);
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        sortPopup.showAsDropDown(v);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchHeaderTextSort.setCompoundDrawables(null, null, blackTriangle, null);
                searchHeaderTextSort.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        });
    }

    private AdapterView.OnItemClickListener sortItemListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //排序筛选逻辑
            onSortItemClick(view, position);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Sort selection; the header returns to its default label only when the chosen value equals
     * the text compared below.
     */
    private void onSortItemClick(View view, int position) {
        for (int i = 0; i < sortAdapter.getConditions().size(); i++) {
            sortAdapter.getConditions().get(i).setIsSelected(0);
        }
        sortAdapter.getConditions().get(position).setIsSelected(1);
        sortAdapter.refresh();

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        reloadFilteredList();

        if ("默认排序".equals(sortAdapter.getConditions().get(position).getValue())) {
            searchHeaderTextSort.setText("商家排序");
        } else {
            searchHeaderTextSort.setText(sortAdapter.getConditions().get(position).getValue());
        }
    }

    /**
     * The first call creates and attaches the list fragment and hands it to the scrollable
     * layout's helper; every later call only passes the new query to applyFilter, because
     * filterFragment is never cleared.
     */
    private void showFilterFragment(String query) {
        if (filterFragment == null) {
            //create fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            filterFragment = WeddingFilterListFragment.newInstance(query, catId, catName);
            transaction.add(R.id.fl_cotent, filterFragment);
            transaction.commit();
            scrollableLayout.getHelper().setCurrentScrollableContainer(filterFragment);
        } else {
            filterFragment.applyFilter(query);
        }
    }

    /**
     * Rebuilds the whole condition list from the four adapters' flags in sort, price, area, type
     * order and sends it as JSON. Example: sort id 2 and area id 5 selected, with price and type
     * on blank-id entries, give the list [orderby 2, area 5].
     */
    private void reloadFilteredList() {
        // Clearing first makes hasCondition false for every key at the start, so each key is added
        // at most once.
        requestConditions.clear();
        collectSortConditions();
        collectPriceConditions();
        collectAreaConditions();
        collectTypeConditions();
        String query = JsonParser.getInstance().toJson(requestConditions);
        showFilterFragment(query);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the message centre closes this screen; any other result is
        // ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (REQUEST_MESSAGE_CENTER == requestCode) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView are assigned here.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under the tags named after the two loads that initData starts.
        ShopManager.getInstance(context).cancelRequests("getShopListBanner");
        ShopManager.getInstance(context).cancelRequests("getShopQueryCondition");
        // unregisterReceiver throws for a receiver that is not registered, so the call is wrapped;
        // the flag is cleared only when unregistering succeeds or is skipped.
        try {
            if (messageReceiver != null && receiverRegistered) {
                context.unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shop_wedding_list_layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner playback stops while the screen is hidden and starts again in onResume.
        banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge on each return, since countView was hidden when the message
        // centre opened.
        MessageBadgeManager.getInstance().updateBadge(countView);
        banner.start();
    }

    /**
     * Sizes the banner from the first ad's photo ratio, with 345 and 180 as the fallbacks given to
     * toInt. Example: a 1080-pixel screen with the fallbacks gives 1080 * 180 / 345 = 563 pixels
     * high after integer division. A first ad without a photo returns before the adapter is set.
     */
    private void setupBanner(final List<AdsBean> banners) {
        PhotosBean photosBeans = banners.get(0).getPhoto();
        if (null == photosBeans) {
            return;
        }
        int screenWith = ScreenUtils.getScreenWidth(context);
        int height = StringUtils.toInt(photosBeans.getHeight(), 180);
        int width = StringUtils.toInt(photosBeans.getWidth(), 345);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = screenWith;
        layoutParams.height = screenWith * height / width;
        banner.setLayoutParams(layoutParams);
        banner.setAdapter(new ImageAdsAdapter(context, banners));
        banner.setIndicator(new CircleIndicator(context));
        banner.setIndicatorGravity(2);
        banner.setOnBannerListener(new OnBannerListener<AdsBean>() {
            @Override
            public void OnBannerClick(AdsBean data, int position) {
                JumpRouter.handleAdsJumpDefault(context, data);
            }

            public void onBannerChanged(int position) {

            }
        });
        // Auto-loop only with two or more banners; a single banner stays still.
        banner.isAutoLoop(banners.size() >= 2);
    }

    /**
     * Requests banners, ad tiles and articles for the user's city and catId; failures are ignored
     * and leave bannerEntity null, which the ad tiles and the more link check.
     */
    private void loadBanners() {
        HashMap<String, Object> args = new HashMap<>(16);
        args.put("city_id", UserManager.getCityId());
        args.put("cat_id", catId);
        ShopManager.getInstance(context).getShopListBanner(args, new HttpCallback<MJBaseHttpResult<HotelListBannerEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<HotelListBannerEntity> content, String orginalData) {
                bindBannerData(content.getData());
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private void focusBanner(final List<AdsBean> banners) {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        setupBanner(banners);
    }

    /**
     * Stores the response for the ad tiles and the more link, then shows or hides the banner and
     * the article block independently; a null response hides only the banner and leaves the
     * article block as it was.
     */
    private void bindBannerData(HotelListBannerEntity tempBean) {
        if (null == tempBean) {
            banner.setVisibility(View.GONE);
            return;
        }
        bannerEntity = tempBean;
        if (StringUtils.isNotEmpty(bannerEntity.getBanners())) {
            banner.setVisibility(View.VISIBLE);
            focusBanner(bannerEntity.getBanners());
        } else {
            banner.setVisibility(View.GONE);
        }
        if (StringUtils.hasItems(bannerEntity.getTops())) {
            viewArtical.setVisibility(View.VISIBLE);
            articalLine.setVisibility(View.VISIBLE);
            setupArticalList(bannerEntity.getTops());
        } else {
            viewArtical.setVisibility(View.GONE);
            articalLine.setVisibility(View.GONE);
        }
    }

    /**
     * The four filter headers toggle: tapping while their popup shows closes it, otherwise the
     * header collapses and the popup opens. Ad tiles 0 to 3 follow their jump if present;
     * otherwise a tile with a non-blank id clears all filters and filters the list by that ad's
     * shop type.
     */
    @OnClick({R.id.imgBack, R.id.networkUnavalilbaleLayout, R.id.ll_search, R.id.tv_search_contianer,
            R.id.search_header_area_layout, R.id.search_header_price_layout, R.id.search_header_type_layout, R.id.search_header_sort_layout,
            R.id.llman, R.id.llwomen, R.id.llidea, R.id.llxrs, R.id.txt_artical_more_arrow})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.imgBack:
                context.finish();
                break;
            case R.id.ll_search:
                bundle = new Bundle();
                bundle.putString("type", "2");
                openActivity(ShopSearchActivity.class, bundle);
                break;
            case R.id.search_header_area_layout:
                // A second tap on an open header closes its popup instead of reopening it.
                if (areaPopup != null && areaPopup.isShowing()) {
                    areaPopup.dismiss();
                } else {
                    dispatchMenuClick(ClickType.AREA);
                }
                break;
            case R.id.search_header_type_layout:
                if (typePopup != null && typePopup.isShowing()) {
                    typePopup.dismiss();
                } else {
                    dispatchMenuClick(ClickType.TYPE);
                }
                break;
            case R.id.search_header_price_layout:
                if (pricePopup != null && pricePopup.isShowing()) {
                    pricePopup.dismiss();
                } else {
                    dispatchMenuClick(ClickType.PRICE);
                }
                break;
            case R.id.search_header_sort_layout:
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                } else {
                    dispatchMenuClick(ClickType.SORT);
                }
                break;
            case R.id.llman:
                // Index guards: tile 0 relies on hasItems, tiles 1 to 3 need a size above their
                // index, so the get calls here and in the AD cases of both action tables stay in
                // range.
                if (null != bannerEntity && null != bannerEntity.getAds()) {
                    if (StringUtils.hasItems(bannerEntity.getAds())) {
                        if (null != bannerEntity.getAds().get(0).getJump()) {
                            JumpRouter.handleJump(context, bannerEntity.getAds().get(0).getJump());
                        } else {
                            if (StringUtils.isNotBlank(bannerEntity.getAds().get(0).getId())) {
                                // Resetting first puts the adapters back on their defaults; the AD
                                // dispatch then sends only the shop type condition, not a query
                                // built from the adapters.
                                resetFilters();
                                dispatchMenuClick(ClickType.AD_FIRST);
                            }
                        }
                    }
                }
                break;
            case R.id.llwomen:

                if (null != bannerEntity && null != bannerEntity.getAds()) {
                    if (bannerEntity.getAds().size() > 1) {
                        if (null != bannerEntity.getAds().get(1).getJump()) {
                            JumpRouter.handleJump(context, bannerEntity.getAds().get(1).getJump());
                        } else {
                            if (StringUtils.isNotBlank(bannerEntity.getAds().get(1).getId())) {
                                resetFilters();
                                dispatchMenuClick(ClickType.AD_SECOND);
                            }
                        }
                    }
                }
                break;
            case R.id.llidea:
                if (null != bannerEntity && null != bannerEntity.getAds()) {
                    if (bannerEntity.getAds().size() > 2) {
                        if (null != bannerEntity.getAds().get(2).getJump()) {
                            JumpRouter.handleJump(context, bannerEntity.getAds().get(2).getJump());
                        } else {
                            if (StringUtils.isNotBlank(bannerEntity.getAds().get(2).getId())) {
                                resetFilters();
                                dispatchMenuClick(ClickType.AD_THIRD);
                            }
                        }
                    }
                }
                break;
            case R.id.llxrs:
                if (null != bannerEntity && null != bannerEntity.getAds()) {
                    if (bannerEntity.getAds().size() > 3) {
                        if (null != bannerEntity.getAds().get(3).getJump()) {
                            JumpRouter.handleJump(context, bannerEntity.getAds().get(3).getJump());
                        } else {
                            if (StringUtils.isNotBlank(bannerEntity.getAds().get(3).getId())) {
                                resetFilters();
                                dispatchMenuClick(ClickType.AD_FOURTH);
                            }
                        }
                    }
                }

                break;
            case R.id.tv_search_contianer:
                // Only for a logged-in user; the badge is hidden at once and refreshed again in
                // onResume.
                if (StringUtils.checkLogin()) {
                    countView.setVisibility(View.GONE);
                    openActivityResult(MessageCenterActivity.class, REQUEST_MESSAGE_CENTER);
                }
                break;
            case R.id.txt_artical_more_arrow:
                if (null != bannerEntity) {
                    if (null != bannerEntity.getMore()) {
                        JumpRouter.openArticleList(context, bannerEntity.getMore());
                    }
                }
                break;
            case R.id.networkUnavalilbaleLayout:
                // Retry reruns both loads and sends an empty query to the existing fragment.
                initData();
                break;
        }
    }

    /**
     * Returns every built adapter to its default entry and the headers to their default labels
     * without reloading the list; its only callers, the ad tiles, follow it with their own query.
     */
    private void resetFilters() {
        requestConditions.clear();
        resetAreaSelection();
        resetSortSelection();
        resetTypeSelection();
        resetPriceSelection();
        searchHeaderArea.setText("商家区域");
        searchHeaderPrice.setText("价格区间");
        searchHeaderTextType.setText("商家类型");
        searchHeaderTextSort.setText("推荐排序");
    }

    /**
     * Selects the entry whose value equals the area catch-all text and clears all others; an
     * adapter never built is skipped.
     */
    private void resetAreaSelection() {
        if (null == areaAdapter) return;
        for (ConditionEntity entity : areaAdapter.getConditions()) {
            if ("区域不限".equals(entity.getValue())) {
                entity.setIsSelected(1);
            } else {
                entity.setIsSelected(0);
            }
        }
        areaAdapter.refresh();
    }

    /**
     * Selects the sort entry whose value equals the text compared here; if none matches, every
     * sort entry ends unselected.
     */
    private void resetSortSelection() {
        if (null == sortAdapter) return;
        for (ConditionEntity entity : sortAdapter.getConditions()) {
            if ("推荐排序".equals(entity.getValue())) {
                entity.setIsSelected(1);
            } else {
                entity.setIsSelected(0);
            }
        }
        sortAdapter.refresh();
    }

    /**
     * Selects the entry matching the type catch-all text and clears the rest, then redraws the
     * list.
     */
    private void resetTypeSelection() {
        if (null == typeAdapter) return;
        for (ConditionEntity entity : typeAdapter.getConditions()) {
            if ("类型不限".equals(entity.getValue())) {
                entity.setIsSelected(1);
            } else {
                entity.setIsSelected(0);
            }
        }
        typeAdapter.refresh();
    }

    /**
     * Selects the entry matching the price catch-all text and clears the rest, then redraws the
     * list.
     */
    private void resetPriceSelection() {
        if (null == priceAdapter) return;
        for (ConditionEntity entity : priceAdapter.getConditions()) {
            if ("价格不限".equals(entity.getValue())) {
                entity.setIsSelected(1);
            } else {
                entity.setIsSelected(0);
            }
        }
        priceAdapter.refresh();
    }

}
