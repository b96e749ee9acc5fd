/*
 * Builds the home page "featured" tab: a ListView of featured items sits below one header view,
 * and the header holds a banner slider, a quick-navigation grid, a text ticker, headline ads, a
 * top ad image and a hot-sets carousel. eventDispose and onResume fire separate HTTP requests.
 * Each response, delivered on the main looper, fills one header section or the paged list. The
 * list shows either choice items or articles, depending on the flag in the latest featured
 * response. Clicks become a content type code and a Bundle, which openActivity uses to choose the
 * detail screen. onResume, onPause and onStop start and stop the slider, the text-ticker Timer and
 * a reload when the city changes.
 */
package com.velvaria.ui.homepage.fragment;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.HomePageHotHuaTiAdapter;
import com.velvaria.adapter.HomePageTextSlipAdapter;
import com.velvaria.adapter.HomepageBaoKuanLunBoAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.AdvtopEntity;
import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.entity.HomePageBaoKuanItems;
import com.velvaria.entity.HomePageSecletKindItems;
import com.velvaria.entity.HomePageSelectEntity;
import com.velvaria.entity.HomePageSelectGridEntity;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.http.BaseRequest;
import com.velvaria.task.HomePageBaoKuanTask;
import com.velvaria.task.HomePageSelectTask;
import com.velvaria.task.HomePageTextSlipTask;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.ui.homepage.HomePageDynamicActivity;
import com.velvaria.ui.homepage.MarriageActivity;
import com.velvaria.ui.homepage.activity.BusinessListActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCommonWebViewActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleHotSetsActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.AutoScrollListView;
import com.velvaria.widget.HorizontalListView;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 精选
 */

@SuppressLint({"NewApi", "ClickableViewAccessibility", "WrongCall", "SimpleDateFormat", "InflateParams"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomePageSelectFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    // Inflated only once and kept across layout() calls, so the injected views and the header
    // built in initView() survive each time the fragment's view is recreated.
    private View rootView;
    // typeType is private and only ever assigned here, so every TypeSelect comparison in this
    // class (item click, adapter rendering, header visibility) takes the SELECT branch.
    private static final String TypeSelect = "SELECT";
    private String typeType = "SELECT";
    // Replaced wholesale by each ticker response; its size is where autoSlipText wraps the shared
    // index back to 0.
    private ArrayList<HomePageTextSlipItems> textSlipItems = new ArrayList<>();
    // Shared by the gallery and horizontal-list click handlers. Both index it with position %
    // size, so it must be non-empty before those rows can be tapped.
    private ArrayList<HomePageBaoKuanItems> baokuanItems = new ArrayList<>();
    private List<HomePageSecletKindItems> kinditems = new ArrayList<>();
    //精选
    @ViewInject(R.id.home_jingxuan_listview)
    private PullToRefreshListView jingxuanRelistview;
    // The ListView wrapped by jingxuanRelistview. initView attaches the footer and the header view
    // to it, and the essence adapter feeds its data rows.
    private ListView jinxuanListview;
    private MyEssenceAdapter essenceAdapter;
    //头布局
    private View groupHeadView;
    //装载快速导航背景的布局
    private MyGridView mMyGridView;
    //快速导航的适配器
    private MyGridAdapter mMyGridAdapter;
    // Ticker rows that the Timer in autoSlipText scrolls one step every 4 seconds.
    AutoScrollListView lunboListview;
    ImageView lunboImage;
    LinearLayout groupHeadLayout;
    // Placeholder text views. measureView measures them and they are then hidden; their measured
    // sizes serve as references for the carousel margin and list height.
    TextView widthItem, widthSpace, heightItem;
    private TextView heightTextSpace;
    TextView tuijianLine;
    HomePageTextSlipAdapter lunBoBaseAdapter;
    public InfiniteIndicatorLayout marqueeHomerelayout;
    private LinearLayout huatiLayout;
    private HorizontalListView horizontalListView;
    private Gallery baokuanGallery;
    HomepageBaoKuanLunBoAdapter galleryadapter;
    private TextView tttText;
    ImageView top, middle;
    LinearLayout topLayout, secondImageLayout, thirdImageLayout;
    ImageView secondTopleft, secondTopright, thirdTopone, thirdTopsecond, thirdTopthird;
    LinearLayout hotTitlelayout;
    private TextView huatiViewmore;
    private HorizontalListView huatihorizonListView;
    // Headline ad entries from the hot-sets response; null until that response arrives. The image
    // click handlers read fixed indices 0 to 2 from it, and those match the two- and three-image
    // rows shown for list sizes 2 and 3.
    private ArrayList<HomeGuangGaoWei> guangGaoWeis;
    ImageView advertisementsPosition;
    // Top banner ad parsed from the first element of the hot-sets response's top array. The
    // advertisementsPosition click opens its link only once it is non-null.
    private AdvtopEntity entity;
    // Created in onResume when null, cancelled and nulled in onPause, so at most one ticker timer
    // runs while the fragment is resumed.
    Timer autoUpdate;
    private ArrayList<DynamicPic> dynamicPicsMiddle, dynamicPicsTop;
    // Static, so it is shared by every instance of this fragment. The first onStop clears it, and
    // from then on onResume starts the ticker after a 2000 ms delay instead of immediately.
    private static boolean isFirst = true;
    private String from;
    // Content type codes used by both router methods. switchGuangGaoType turns the names declared
    // just below into these codes, for example "Case" becomes "4".
    public static String CONTENT_TYPE_HOTEL = "1";
    public static String CONTENT_TYPE_BUSINESS = "2";
    public static String CONTENT_TYPE_TAOCAN = "3";
    public static String CONTENT_TYPE_CASE = "4";
    public static String CONTENT_TYPE_ARTICLE = "5";
    public static String CONTENT_TYPE_LUNTANG = "6";
    public static String HOTEL = "Hotel";
    public static String BUSINESS = "Business";
    public static String TAOCAN = "Product";
    public static String CASE = "Case";
    public static String ARTICLE = "Article";
    public static String LUNTANG = "Thread";
    private static final String MEDIA_TYPE_MUSIC = "2";
    private static final String MEDIA_TYPE_AUDIEO = "1";
    private static final String MEDIA_TYPE_NONE = "0";
    // Compared with the item's is_direct value as a string; "1" sends packages and cases to the
    // direct-sale screens instead of the ordinary shop screens.
    public final String ISSTRAIGHT = "1";//是否是直营的
    //获取精选更多数据
    public final int DATA_BUSINNESS_DATE_SUCCEED = 0x440001;
    //获取多宫格数据
    public final int DATA_BUSINNESS_GRIDE = 0x440002;
    // Receives both BaseRequest callbacks. msg.what tells the featured-list reply from the
    // quick-nav grid reply, and msg.obj is turned to a JSON string before it is parsed.
    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_BUSINNESS_DATE_SUCCEED:
                    setHomePageSelectData(msg.obj.toString());
                    break;
                case DATA_BUSINNESS_GRIDE:
                    setGridIndexData(msg.obj.toString());
                    break;
            }
        }
    };
    // Featured choice items, used while flags is 0. Page 1 replaces the list and each later page
    // is appended to it.
    private List<HomePageSelectEntity.ChoiceItemBean> choiceItems = new ArrayList<>();
    // Article items, used while flags is not 0. They are paged the same way as choiceItems.
    private List<HomePageSelectEntity.GetarticlesBean> getarticles = new ArrayList<>();
    // Quick-nav icons. Each grid response replaces the list, and the grid adapter and click
    // listener read it at call time.
    private List<HomePageSelectGridEntity.IconListBean> iconList;
    // Taken from every featured response. It decides which list feeds getSize, getItems, the row
    // renderer, item clicks and the paging check.
    private int flags;//0  精选  1  广场
    //数据总条数
    private int totalCount;
    // Set once in initView and sent unchanged as day_time with every page request, so all pages of
    // one session ask for the same day.
    private String currentDateTime;
    //页码
    private int currentPage = 1;
    private String isAddView;
    // Static ticker position, shared across instances. autoSlipText advances it and wraps it to 0
    // at textSlipItems.size().
    private static int index = 0;
    // City used for the last full load. onResume compares it with the current city to decide
    // whether to reload every section.
    private String cityId;
    // First visible list position at the previous scroll-state change. The next change compares
    // against it to find the scroll direction.
    private int mLastFirstVisibleItem = 0;
    // True after scrolling toward the end of the list. isUpOrDown then sets the footer's load-more
    // labels; otherwise it sets the header's refresh labels.
    private boolean mIsUp;

    // Intentionally empty; the ticker timer and banner auto-scroll are stopped in onPause and
    // onStop instead.
    @Override
    public void releaseMemory() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // Returns the cached root view. Inflation, view injection, initView and initListener run only
    // on the first call, so listeners are never registered twice.
    @Override
    public View layout(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_page_view, null);
            ViewUtils.inject(this, rootView);
            initView();
            initListener();
        }
        // A View can have only one parent, and Android throws if a view that still has a parent is
        // added again. Detaching the cached view from the container of an earlier fragment view
        // lets it be reattached.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    // Records the current city, then fires the five independent section requests: featured list,
    // quick-nav grid, banner slider, hot sets with headline ads, and the text ticker. Their
    // replies can arrive in any order.
    @Override
    public void eventDispose() {
        // Saved so onResume can tell when the user has switched city and every section must
        // reload.
        cityId = FileManagement.getCurrCity().getCityid();
        getAllHomePageSelectRequest();
        getAGridIndexRequest();
        getAdvItemsData();
        getHomepageBaokuanDate();
        getHomepageAutoTextDate();
    }

    // Inflates the header layout and looks up each header widget. It then sets up the featured
    // ListView and adds the footer and header to it. The featured ListView itself comes from view
    // injection, so this must run after ViewUtils.inject.
    private void initView() {
        groupHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_head_view, null);
        // The one and only value of currentDateTime for this fragment instance;
        // getAllHomePageSelectRequest sends it as day_time.
        currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
        lunboListview = (AutoScrollListView) groupHeadView.findViewById(R.id.lunbo_listview);
        lunboImage = (ImageView) groupHeadView.findViewById(R.id.lunbo_view);
        groupHeadLayout = (LinearLayout) groupHeadView.findViewById(R.id.group_head_layout);
        widthItem = (TextView) groupHeadView.findViewById(R.id.width_item);
        widthSpace = (TextView) groupHeadView.findViewById(R.id.width_space);
        heightItem = (TextView) groupHeadView.findViewById(R.id.height_item);
        heightTextSpace = (TextView) groupHeadView.findViewById(R.id.width_text_space);
        tuijianLine = (TextView) groupHeadView.findViewById(R.id.tuijian_line);
        mMyGridView = (MyGridView) groupHeadView.findViewById(R.id.my_grid);
        // Grid row spacing is given as 10 dp and converted to pixels for this screen's density.
        mMyGridView.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 10));
        marqueeHomerelayout = (InfiniteIndicatorLayout) groupHeadView.findViewById(R.id.marquee_relayout);
        huatiLayout = (LinearLayout) groupHeadView.findViewById(R.id.huati_layout);
        horizontalListView = (HorizontalListView) groupHeadView.findViewById(R.id.horizonl_listview);
        baokuanGallery = (Gallery) groupHeadView.findViewById(R.id.baokuan_gallery);
        tttText = (TextView) groupHeadView.findViewById(R.id.ttt_text);
        top = (ImageView) groupHeadView.findViewById(R.id.top);
        middle = (ImageView) groupHeadView.findViewById(R.id.middle);
        topLayout = (LinearLayout) groupHeadView.findViewById(R.id.top_layout);
        secondImageLayout = (LinearLayout) groupHeadView.findViewById(R.id.second_top);
        secondTopleft = (ImageView) groupHeadView.findViewById(R.id.second_top_left);
        secondTopright = (ImageView) groupHeadView.findViewById(R.id.second_top_right);
        thirdImageLayout = (LinearLayout) groupHeadView.findViewById(R.id.third_top);
        thirdTopone = (ImageView) groupHeadView.findViewById(R.id.third_top_one);
        thirdTopsecond = (ImageView) groupHeadView.findViewById(R.id.third_top_second);
        thirdTopthird = (ImageView) groupHeadView.findViewById(R.id.third_top_third);
        hotTitlelayout = (LinearLayout) groupHeadView.findViewById(R.id.hot_title_layout);
        huatiViewmore = (TextView) groupHeadView.findViewById(R.id.huati_more);
        huatihorizonListView = (HorizontalListView) groupHeadView.findViewById(R.id.huati_horizon_listview);
        // Pull gestures are turned off. More rows load through the last-item-visible listener
        // instead of a pull-up refresh.
        jingxuanRelistview.setMode(PullToRefreshBase.Mode.DISABLED);
        jinxuanListview = jingxuanRelistview.getRefreshableView();
        // getResources() throws when the fragment is not attached to an activity, so the divider
        // drawable is set only while it is added.
        if (isAdded()) {
            jinxuanListview.setDivider(getResources().getDrawable(R.color.bottomline));
        }
        jinxuanListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        jinxuanListview.setFocusable(false);
        jinxuanListview.setFadingEdgeLength(0);
        jinxuanListview.setVerticalScrollBarEnabled(false);
        advertisementsPosition = (ImageView) groupHeadView.findViewById(R.id.advertisements_position);
        // The adapter keeps its own copy of the type string. Its getView compares that copy with
        // TypeSelect to decide whether to render anything at all.
        essenceAdapter = new MyEssenceAdapter(typeType);
        jinxuanListview.setAdapter(essenceAdapter);
        essenceAdapter.setType(typeType);
        essenceAdapter.notifyDataSetChanged();
        // The footer is shown while the next page loads, after a 1500 ms delay, and hidden once
        // paging reaches totalCount.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer_vertical, null, false);
        jinxuanListview.addFooterView(footer);
        // The item click handler below treats positions 0 and 1 as non-data rows, so list position
        // 2 maps to data index 0.
        jinxuanListview.addHeaderView(groupHeadView);
    }

    private void initListener() {
        // Opens the top banner ad in WebCommonActivity with connetState 2. Until the hot-sets
        // response has parsed an AdvtopEntity, entity is null and the tap does nothing.
        advertisementsPosition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    Bundle dataBag = new Bundle();
                    dataBag.putInt("connetState", 2);
                    dataBag.putString("titleText", entity.getTitle());
                    dataBag.putString("connet", entity.getLink());
                    openActivity(WebCommonActivity.class, dataBag);
                }
            }
        });
        jingxuanRelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pull mode DISABLED this only refreshes the header or footer labels for the
                // current direction; it loads no data.
                isUpOrDown(mIsUp);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Completes at once. Loading the next page happens in onLastItemVisible, not here.
                jingxuanRelistview.onRefreshComplete();

            }
        });
        // Tracks the scroll direction. The direction decides whether the footer's load-more labels
        // or the header's refresh labels are set.
        jingxuanRelistview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When a touch scroll starts, focus is cleared from the focused view, so a focused
                // input inside a row does not stay focused while the list moves.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View currentFocus = getActivity().getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }

                // Compares the first visible position with its value at the previous state change.
                // For example, 4 then 6 sets mIsUp true, 6 then 3 sets it false, and an equal
                // value keeps the old direction.
                if (view.getId() == jinxuanListview.getId()) {
                    int currentFirstVisibleItem = jinxuanListview.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        mIsUp = true;
                        isUpOrDown(mIsUp);
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        mIsUp = false;
                        isUpOrDown(mIsUp);
                    }
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on every scroll frame. It reapplies the labels for the last known
                // direction, so they stay consistent even between state changes.
                isUpOrDown(mIsUp);
            }
        });
        // Drives paging. Reaching the last row shows the footer, waits 1500 ms, then either
        // requests the next page or hides the footer and shows the "last page" prompt.
        jingxuanRelistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Forced to true so isUpOrDown writes the load-more labels into the footer,
                // whichever way the last scroll went.
                mIsUp = true;
                footer.setVisibility(View.VISIBLE);
                jingxuanRelistview.onRefreshComplete();
                isUpOrDown(mIsUp);
                jingxuanRelistview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list that matches flags is checked against totalCount. With
                        // totalCount 25 and 10 items per page, sizes 10 and 20 request pages 2 and
                        // 3. At size 25, 25 < 25 fails, so the prompt is shown and no request is
                        // sent.
                        if (flags == 0) {
                            if (choiceItems != null && choiceItems.size() < totalCount) {
                                currentPage++;
                                getAllHomePageSelectRequest();

                            } else {
                                footer.setVisibility(View.GONE);
                                Tools.showPrompt("已是最后一页了", 1);
                            }
                        } else {
                            if (getarticles != null && getarticles.size() < totalCount) {
                                currentPage++;
                                getAllHomePageSelectRequest();

                            } else {
                                footer.setVisibility(View.GONE);
                                Tools.showPrompt("已是最后一页了", 1);
                            }
                        }
                    }
                }, 1500);
            }
        });
        huatihorizonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item of this list routes from guangGaoWeis.get(0), whatever the tapped
                // position. A link containing "html" opens as a web page; any other link is passed
                // as an id with the mapped type code.
                if (guangGaoWeis.size() > 0) {
                    String type = switchGuangGaoType(guangGaoWeis.get(0).getAdv_type());
                    if (guangGaoWeis.get(0).getLink().contains("html")){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", guangGaoWeis.get(0).getLink());
                        bundle.putSerializable("tiTle", guangGaoWeis.get(0).getTitle());
                        openActivity(WeddingProductWebDetailActivity.class, bundle);
                    }else {
                        runmGuangGaoActivity(type, guangGaoWeis.get(0).getLink());
                    }
                }
            }
        });
        // The topic area, the ticker image and each ticker row all log the same event and open
        // HomePageDynamicActivity.
        huatiLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入活动列表
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                openActivity(HomePageDynamicActivity.class);
            }
        });
        lunboImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                //进入活动列表
                openActivity(HomePageDynamicActivity.class);
            }
        });
        lunboListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                openActivity(HomePageDynamicActivity.class);
            }
        });
        // Routes a tapped featured row to a detail screen. It picks the source list by flags and
        // shifts the position by the two leading rows.
        jinxuanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Focus is cleared before navigating so a focused view in the list does not keep
                // focus while the next screen opens.
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                if (typeType.equals(TypeSelect)) {
                    AnalyticsUtil.onEvent(getActivity(), "home_bottom_tuijian_area");
                    if (ValidateUtil.isNotEmptyCollection(choiceItems) && flags == 0) {
                        // Position 2 maps to data index 0. Position 5 with 4 items gives index 3,
                        // which is allowed; position 6 gives index 4, which the size check skips.
                        if (position >= 2 && choiceItems.size() > position - 2) {
                            HomePageSelectEntity.ChoiceItemBean choiceItemBean = choiceItems.get(position - 2);
                            // A GetarticlesBean is built from the choice item's real data. That
                            // way the non-direct case branch of runmSelectActivity receives the
                            // shop name, logo, phone and counts it needs for
                            // ShopCaseDetailActivity.
                            HomePageSelectEntity.GetarticlesBean getarticlesBean = new HomePageSelectEntity.GetarticlesBean();

                            HomePageSelectEntity.ChoiceItemBean.RealDataBean realDataBean = choiceItemBean.getReal_data();
                            getarticlesBean.setAls_num(realDataBean.getAls_num());
                            getarticlesBean.setTc_num(realDataBean.getTc_num());
                            getarticlesBean.setView_num(realDataBean.getView_num());
                            getarticlesBean.setShop_id(realDataBean.getShop_id());
                            getarticlesBean.setSj_title(realDataBean.getShop_name());
                            getarticlesBean.setLogo(realDataBean.getLogo());
                            getarticlesBean.setPhone(realDataBean.getPhone());
                            // Item_id其实为Album_id
                            getarticlesBean.setItem_id(realDataBean.getAlbum_id());

                            // is_direct is concatenated with "" so it can be compared as a string;
                            // an is_direct of 1 becomes "1" and matches ISSTRAIGHT.
                            runmSelectActivity(choiceItemBean.getType(), choiceItemBean.getRela_id(), "" + choiceItemBean.getReal_data().getIs_direct(),
                                    choiceItemBean.getReal_data().getUrl(), choiceItemBean.getReal_data().getTitle(), choiceItemBean.getReal_data().getLogo(), getarticlesBean);
                        }
                    }
                    // In article mode the article bean is passed both as the routing source and as
                    // getarticlesBean, so case details read the shop fields straight from it.
                    if (ValidateUtil.isNotEmptyCollection(getarticles) && flags == 1) {
                        if (position >= 2 && getarticles.size() > position - 2) {
                            HomePageSelectEntity.GetarticlesBean getarticlesBean = getarticles.get(position - 2);
                            runmSelectActivity("" + getarticlesBean.getType(), getarticlesBean.getItem_id()
                                    , "" + getarticlesBean.getIs_direct(), getarticlesBean.getUrl(), getarticlesBean.getTitle(), getarticlesBean.getLogo(), getarticlesBean);
                        }
                    }
                }
            }
        });
        // Position 3 opens the full hot-sets list. Any other position opens the item at position %
        // size in the direct-sale web view. For example, with 3 items, position 4 opens item 1.
        baokuanGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_hot_set_enter");
                if (position != 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("connet", baokuanItems.get(position % baokuanItems.size()).getLink());
                    bundle.putSerializable("titleText", baokuanItems.get(position % baokuanItems.size()).getTitle());
                    bundle.putSerializable("imagePath", baokuanItems.get(position % baokuanItems.size()).getThumb());
                    bundle.putSerializable("share_url", baokuanItems.get(position % baokuanItems.size()).getShare_url());
                    bundle.putInt("connetState", 2);
                    openActivity(DirectSaleCommonWebViewActivity.class, bundle);
                } else {
                    openActivity(DirectSaleHotSetsActivity.class);
                }
            }
        });
        // Same routing as the gallery, because both views share galleryadapter and baokuanItems.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_hot_set_enter");
                if (position != 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("connet", baokuanItems.get(position % baokuanItems.size()).getLink());
                    bundle.putSerializable("share_url", baokuanItems.get(position % baokuanItems.size()).getShare_url());
                    bundle.putSerializable("titleText", baokuanItems.get(position % baokuanItems.size()).getTitle());
                    bundle.putSerializable("imagePath", baokuanItems.get(position % baokuanItems.size()).getThumb());
                    bundle.putInt("connetState", 2);
                    openActivity(DirectSaleCommonWebViewActivity.class, bundle);
                } else {
                    openActivity(DirectSaleHotSetsActivity.class);
                }
            }
        });
        // This image and the other headline images read fixed indices of guangGaoWeis. The
        // two-image row reads 0 and 1 and the three-image row reads 0, 1 and 2; they are shown
        // only when the list has exactly that many entries.
        secondTopleft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = switchGuangGaoType(guangGaoWeis.get(0).getAdv_type());
                if (guangGaoWeis.get(0).getLink().contains("html")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", guangGaoWeis.get(0).getLink());
                    bundle.putSerializable("tiTle", guangGaoWeis.get(0).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }else {
                    runmGuangGaoActivity(type, guangGaoWeis.get(0).getLink());
                }
            }
        });
        secondTopright.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = switchGuangGaoType(guangGaoWeis.get(1).getAdv_type());
                if (guangGaoWeis.get(1).getLink().contains("html")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", guangGaoWeis.get(1).getLink());
                    bundle.putSerializable("tiTle", guangGaoWeis.get(1).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }else {
                    runmGuangGaoActivity(type, guangGaoWeis.get(1).getLink());
                }
            }
        });
        thirdTopone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = switchGuangGaoType(guangGaoWeis.get(0).getAdv_type());
                if (guangGaoWeis.get(0).getLink().contains("html")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", guangGaoWeis.get(0).getLink());
                    bundle.putSerializable("tiTle", guangGaoWeis.get(0).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }else {
                    runmGuangGaoActivity(type, guangGaoWeis.get(0).getLink());
                }
            }
        });
        thirdTopsecond.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = switchGuangGaoType(guangGaoWeis.get(1).getAdv_type());
                if (guangGaoWeis.get(1).getLink().contains("html")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", guangGaoWeis.get(1).getLink());
                    bundle.putSerializable("tiTle", guangGaoWeis.get(1).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }else {
                    runmGuangGaoActivity(type, guangGaoWeis.get(1).getLink());
                }
            }
        });
        thirdTopthird.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = switchGuangGaoType(guangGaoWeis.get(2).getAdv_type());
                if (guangGaoWeis.get(2).getLink().contains("html")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", guangGaoWeis.get(2).getLink());
                    bundle.putSerializable("tiTle", guangGaoWeis.get(2).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }else {
                    runmGuangGaoActivity(type, guangGaoWeis.get(2).getLink());
                }
            }
        });
    }

    // true sets the labels on the end (footer) loading layout for loading more; false sets those
    // on the start (header) layout for refreshing.
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");// 正在刷新
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");// 刚下拉时，显示的提示
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
        } else {
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");// 正在刷新
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");// 刚下拉时，显示的提示
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The slider bundle written in loadhomeGalleryHelper supplies the link; a slide without an
        // "html" entry is ignored.
        if (marqueeHomerelayout != null) {
            if (slider == null || slider.getBundle() == null || slider.getBundle().getString("html") == null) {
                return;
            }
            AnalyticsUtil.onEvent(getActivity(), "home_changePicture");
            Bundle data = new Bundle();
            data.putInt("connetState", 2);
            data.putString("titleText", slider.getBundle().getString("titleText"));
            data.putString("connet", "" + slider.getBundle().getString("html"));
            // Slides open HotelDetailBookCommon with connetState 2, the slide's title and its
            // link.
            openActivity(HotelDetailBookCommon.class, data);
        }
    }

    // Requests banner slides for the current city. The reply is handled on the main looper, so
    // loadhomeGalleryHelper can touch views directly.
    public void getAdvItemsData() {
        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
                // 0 means data exists and -1 shows the no-data prompt. Any other value is ignored
                // and leaves the current slides in place.
                switch (data.isDataExist()) {
                    case 0:// 数据存在
                        // The slides are reloaded only when Utils.isEmpty reports the task's error
                        // field as non-empty.
                        if (!Utils.isEmpty(data.getError())) {
                            advItem = data.getAdvItem();
                            loadhomeGalleryHelper();
                        }
                        break;
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;
                }
            }

        }, 1);
        // A failure while sending is printed and swallowed, so the banner keeps whatever slides it
        // already had.
        try {
            ItemsTask.sendRequest("data-indexlunbo.html", 1,
                    new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Latest banner slide data. loadhomeGalleryHelper turns each entry into one slider page.
    List<AdvItems> advItem = new ArrayList<>();

    // Rebuilds the banner. Earlier slides are removed first so reloads do not stack duplicates,
    // then one DefaultSliderView is added per item, and auto-scroll starts with a 3000 ms
    // interval. Nothing happens when the list is empty or the slider view is missing.
    public void loadhomeGalleryHelper() {
        if (ValidateUtil.isNotEmptyCollection(advItem) && marqueeHomerelayout != null) {
            marqueeHomerelayout.removeRecyleAdapter();
            if (ValidateUtil.isNotEmptyCollection(advItem)) {
                for (AdvItems data : advItem) {
                    DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                    // Each thumb path is appended to a fixed media host to make the image URL,
                    // scaled to fit the slide.
                    textSliderView
                            .image("http://files.media.example/" + data.getThumb())
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);// 设置点击事件.

                    // onSliderClick reads "html" and "titleText" back from this bundle; "extra"
                    // holds the thumb path.
                    textSliderView.getBundle().putString("extra", data.getThumb());
                    textSliderView.getBundle().putString("html", data.getLink());
                    textSliderView.getBundle().putString("titleText", data.getTitle());
                    marqueeHomerelayout.addSlider(textSliderView);
                }
            }
            marqueeHomerelayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            // Touching the banner pauses auto-scroll, so a user dragging a slide is not
            // interrupted.
            marqueeHomerelayout.setStopScrollWhenTouch(true);
            marqueeHomerelayout.startAutoScroll(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoUpdate != null) {
            // A cancelled java.util.Timer cannot schedule new tasks. Nulling the field makes
            // onResume build a fresh Timer on the next resume.
            autoUpdate.cancel();
            autoUpdate = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeHomerelayout != null) {
            // The banner auto-scroll is stopped while the fragment is not visible; onResume starts
            // it again.
            marqueeHomerelayout.stopAutoScroll();
        }
        // Only the first stop changes isFirst. From then on every resume starts the ticker after
        // 2000 ms instead of 0.
        if (isFirst) {
            isFirst = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (marqueeHomerelayout != null) {
            marqueeHomerelayout.startAutoScroll();
        }
        // The placeholder views are hidden again on every resume, since they are only needed for
        // measuring and must not show in the header.
        widthItem.setVisibility(View.GONE);
        widthSpace.setVisibility(View.GONE);
        heightItem.setVisibility(View.GONE);
        heightTextSpace.setVisibility(View.GONE);
        groupHeadLayout.setVisibility(View.VISIBLE);
        // The quick-nav grid is requested on every resume, whether or not the city changed.
        getAGridIndexRequest();
        //如果切换城市，则(获取头部广告，获取文字滚动，网络请求徐更多)
        if (!FileManagement.getCurrCity().getCityid().equals(cityId)) {
            // Page 1 is reset before the reload, so setHomePageSelectData replaces the list
            // instead of appending the new city's items.
            currentPage = 1;
            cityId = FileManagement.getCurrCity().getCityid();
            getAdvItemsData();
            getHomepageBaokuanDate();
            getAllHomePageSelectRequest();
            getHomepageAutoTextDate();

        }
        // A new Timer is created only when onPause has cleared the old one or none exists yet,
        // which keeps one ticker task running.
        if (autoUpdate == null) {
            autoUpdate = new Timer();
            if (isFirst) {
                autoSlipText(0);
            } else {
                autoSlipText(2000);
            }
        }
    }

    // Sends the post id for the current user to the community endpoint. A success needs no UI
    // change because the caller already toggled the label; a -1 reply shows the no-data prompt.
    public void getHomepageGuanzhu(String pid) {
        HomePageSelectTask ItemsTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                HomePageSelectTask data = (HomePageSelectTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:// 数据存在

                        break;
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;
                }
            }

        }, 1);

        try {
            ItemsTask.sendRequest("shequ/data-upPost.html", 1,
                    new String[]{"uid", "post_id"}, new Object[]{CommonUtils.getUserId(), pid}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Sends a favorite update built from the source kind and item id. The caller has already
    // flipped the row label, and a success clears from.
    public void getHomepageShouCang(String froms, String itemId) {
        HomePageSelectTask ItemsTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                HomePageSelectTask data = (HomePageSelectTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:// 数据存在
                        from = "";
                        break;
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;
                }
            }

        }, 1);

        try {
            ItemsTask.sendRequest("favorite-update.html", 1,
                    new String[]{"uid", "from", "itemId"}, new Object[]{CommonUtils.getUserId(), froms, itemId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Maps a headline ad type name to its code; an unknown name is returned unchanged. For
    // example, "Thread" gives "6" and "Other" stays "Other".
    private String switchGuangGaoType(String type) {
        if (type.equals(HOTEL)) {
            type = CONTENT_TYPE_HOTEL;
        } else if (type.equals(BUSINESS)) {
            type = CONTENT_TYPE_BUSINESS;
        } else if (type.equals(TAOCAN)) {
            type = CONTENT_TYPE_TAOCAN;
        } else if (type.equals(CASE)) {
            type = CONTENT_TYPE_CASE;
        } else if (type.equals(ARTICLE)) {
            type = CONTENT_TYPE_ARTICLE;
        } else if (type.equals(LUNTANG)) {
            type = CONTENT_TYPE_LUNTANG;
        }
        return type;
    }

    // Opens the detail screen for a headline ad: the id goes under a key that fits the target
    // screen. Article codes and unknown codes open nothing.
    private void runmGuangGaoActivity(String type, String id) {
        if (type.equals(CONTENT_TYPE_HOTEL)) {
            Bundle bunble = new Bundle();
            bunble.putSerializable("hotelId", id);
            openActivity(HotelDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_BUSINESS)) {
            Bundle bunble = new Bundle();
            bunble.putSerializable("shop_id", id);
            openActivity(BusinessesDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_TAOCAN)) {
            Bundle data = new Bundle();
            data.putString("setsId", id);
            // The shared refresh flag is set before the package detail screen opens, as in the
            // package branch of runmSelectActivity.
            Constants.SETISREFRESH = true;
            openActivity(BusinessesSetsDetail.class, data);
        } else if (type.equals(CONTENT_TYPE_CASE)) {
            //进入详情
            Bundle bundle = new Bundle();
            bundle.putSerializable("case_id", id);
            openActivity(DirectSaleCasesDetailActivity.class, bundle);
        } else if (type.equals(CONTENT_TYPE_ARTICLE)) {
            //文章
        } else if (type.equals(CONTENT_TYPE_LUNTANG)) {
            Bundle data = new Bundle();
            data.putString("Thread_id", id);
            openActivity(ForumTopicActivity.class, data);
        }
    }

    // Sets from only for types 1 to 4. Other types clear it. getHomepageShouCang also clears it
    // to "" on success.
    private void switchSelectType(String type) {
        // The result is passed through the from field instead of a return value; the favorite
        // click reads from right after calling this.
        from = "";
        if (type.equals(CONTENT_TYPE_HOTEL)) {
            from = "hotel";
        } else if (type.equals(CONTENT_TYPE_BUSINESS)) {
            from = "shop";
        } else if (type.equals(CONTENT_TYPE_TAOCAN)) {
            from = "product";
        } else if (type.equals(CONTENT_TYPE_CASE)) {
            from = "photo";
        } else if (type.equals(CONTENT_TYPE_ARTICLE)) {
            //文章
        }
    }

    // Routes a featured item by type code. For packages and cases, direct == "1" chooses the
    // direct-sale screens. The final else sends every code other than 1 to 5, such as "6", to the
    // forum topic screen.
    private void runmSelectActivity(String type, String real_id, String direct, String url, String title, String logo, HomePageSelectEntity.GetarticlesBean getarticlesBean) {
        if (type.equals(CONTENT_TYPE_HOTEL)) {
            Bundle bunble = new Bundle();
            bunble.putSerializable("hotelId", real_id);
            openActivity(HotelDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_BUSINESS)) {
            Bundle bunble = new Bundle();
            bunble.putSerializable("shop_id", real_id);
            openActivity(BusinessesDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_TAOCAN)) {
            // A direct package opens its url in the direct-sale web view and sends the same url as
            // both connet and share_url.
            if (direct.equals(ISSTRAIGHT)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("connet", url);
                bundle.putSerializable("titleText", title);
                bundle.putSerializable("imagePath", logo);
                bundle.putInt("connetState", 2);
                bundle.putSerializable("share_url", url);
                openActivity(DirectSaleCommonWebViewActivity.class, bundle);
            } else {
                Bundle data = new Bundle();
                data.putString("setsId", real_id);
                Constants.SETISREFRESH = true;
                openActivity(BusinessesSetsDetail.class, data);
            }
        } else if (type.equals(CONTENT_TYPE_CASE)) {
            //进入详情
            if (direct.equals(ISSTRAIGHT)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("case_id", real_id);
                openActivity(DirectSaleCasesDetailActivity.class, bundle);
            } else {
                // A null bean is replaced with an empty one, so the extras below carry whatever a
                // default GetarticlesBean returns.
                if (getarticlesBean == null) {
                    getarticlesBean = new HomePageSelectEntity.GetarticlesBean();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("album_id", getarticlesBean.getItem_id());
                bundle.putSerializable("shop_id", getarticlesBean.getShop_id());
                bundle.putSerializable("shop_mobile", getarticlesBean.getPhone());
                bundle.putSerializable("shop_icon", getarticlesBean.getLogo());
                bundle.putSerializable("shop_name", getarticlesBean.getSj_title());

                // Example: package count 5, case count 12 and 300 views give "套餐5  案例12  300人喜欢".
                String shopInfo = "套餐" + getarticlesBean.getTc_num() + "  案例" + getarticlesBean.getAls_num() + "  " + getarticlesBean.getView_num() + "人喜欢";
                bundle.putSerializable("shop_info", shopInfo);
                openActivity(ShopCaseDetailActivity.class, bundle);
            }
        } else if (type.equals(CONTENT_TYPE_ARTICLE)) {
            //文章
        } else {
            Bundle data = new Bundle();
            data.putString("Thread_id", real_id);
            openActivity(ForumTopicActivity.class, data);
        }
    }


    // Schedules a repeating ticker step every 4000 ms after the given delay, on the Timer created
    // in onResume.
    private void autoSlipText(int delay) {
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the view calls are
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 3 rows: the steps set index 0 then scroll to 1, set 1 then
                        // scroll to 2, set 2 then scroll to 3, and index then wraps to 0. The wrap
                        // happens only when textSlipItems is non-empty.
                        lunboListview.setIndex(index);
                        index++;
                        lunboListview.requestPositionToScreen(index, true);
                        if (ValidateUtil.isNotEmptyCollection(textSlipItems)) {
                            if (index == textSlipItems.size()) {
                                index = 0;
                            }
                        }
                    }
                });
            }
        }, delay, 4000);

    }

    // Loads the text-ticker rows and the ticker's side image for the current city, on the main
    // looper.
    public void getHomepageAutoTextDate() {
        HomePageTextSlipTask ItemsTask = new HomePageTextSlipTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                HomePageTextSlipTask data = (HomePageTextSlipTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:// 数据存在
                        // The adapter is rebuilt on every load, so a city change replaces the
                        // ticker rows.
                        textSlipItems = data.getTextSlipItems();
                        lunBoBaseAdapter = new HomePageTextSlipAdapter(textSlipItems, getActivity());
                        lunboListview.setAdapter(lunBoBaseAdapter);
                        lunBoBaseAdapter.notifyDataSetChanged();

                        // With a dynamic picture present, the ticker height is taken from the
                        // measured placeholder, the row total is set for scrolling, and the side
                        // image is loaded.
                        if (ValidateUtil.isNotEmptyObjectOrString(data.getDynamicPic())) {
                            measureView(heightTextSpace);
                            heightTextSpace.setVisibility(View.GONE);
                            lunboListview.setHeight(heightTextSpace.getMeasuredHeight());
                            lunboListview.setTotal(textSlipItems.size());
                            ImageUtils.loadImage(Tools.getSimpleOption(), lunboImage, data.getDynamicPic().getThumb(), null);
                        }
                        break;
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;
                }
            }

        }, 1);

        try {
            ItemsTask.sendRequest("direct-getdynamics.html", 1,
                    new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the hot-sets response. From it this fills the top banner ad, the headline ad area, the
    // planner cache, the middle and top images, and the hot-sets carousel. Later steps can change
    // the visibility that earlier steps set.
    public void getHomepageBaokuanDate() {
        HomePageBaoKuanTask ItemsTask = new HomePageBaoKuanTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                HomePageBaoKuanTask data = (HomePageBaoKuanTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:// 数据存在
                        // All four lists are replaced together, so click handlers that read them
                        // see this response's data.
                        baokuanItems = data.getBaokuanItems();
                        dynamicPicsMiddle = data.getDynamicPicsMiddle();
                        dynamicPicsTop = data.getDynamicPicsTop();
                        guangGaoWeis = data.getGuangGaoWeis();
                        // top holds a JSON array text. Its first element becomes the AdvtopEntity
                        // behind the top banner ad. A parse error is printed, and entity keeps its
                        // earlier value.
                        if (ValidateUtil.isNotEmptyString(data.getTop())) {
                            try {
                                JSONArray array = new JSONArray(data.getTop());
                                if (array != null && array.length() > 0) {
                                    if (ValidateUtil.isNotEmptyString(array.get(0).toString())) {
                                        entity = GsonImpl.get().toObject(array.get(0).toString(), AdvtopEntity.class);
                                        ImageUtils.loadImage(Tools.getPhotoOption(), advertisementsPosition, entity.getThumb(), null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The planner data is stored through FileManagement so other screens can
                        // read it later.
                        FileManagement.setDirectSalePlannerCaches(data.getPlaner());
                        //判断头条类型
                        if (ValidateUtil.isNotEmptyCollection(guangGaoWeis) && !guangGaoWeis.get(0).getFrom().equals("photo")) {
                            HomePageHotHuaTiAdapter hotHuaTiAdapter = new HomePageHotHuaTiAdapter(getActivity(), guangGaoWeis);
                            huatihorizonListView.setAdapter(hotHuaTiAdapter);
                            secondImageLayout.setVisibility(View.GONE);
                            thirdImageLayout.setVisibility(View.GONE);
                            topLayout.setVisibility(View.VISIBLE);
                            huatihorizonListView.setVisibility(View.VISIBLE);
                        } else {
                            huatihorizonListView.setVisibility(View.GONE);
                            if (ValidateUtil.isNotEmptyCollection(guangGaoWeis)) {
                                topLayout.setVisibility(View.GONE);
                                if (guangGaoWeis.size() == 2) {
                                    secondImageLayout.setVisibility(View.VISIBLE);
                                    thirdImageLayout.setVisibility(View.GONE);
                                    ImageUtils.loadImage(Tools.getPhotoOption(), secondTopleft, guangGaoWeis.get(0).getThumb(), null);
                                    ImageUtils.loadImage(Tools.getPhotoOption(), secondTopright, guangGaoWeis.get(1).getThumb(), null);
                                }
                                if (guangGaoWeis.size() == 3) {
                                    secondImageLayout.setVisibility(View.GONE);
                                    thirdImageLayout.setVisibility(View.VISIBLE);
                                    ImageUtils.loadImage(Tools.getPhotoOption(), thirdTopone, guangGaoWeis.get(0).getThumb(), null);
                                    ImageUtils.loadImage(Tools.getPhotoOption(), thirdTopsecond, guangGaoWeis.get(1).getThumb(), null);
                                    ImageUtils.loadImage(Tools.getPhotoOption(), thirdTopthird, guangGaoWeis.get(2).getThumb(), null);
                                }
                            } else {
                                topLayout.setVisibility(View.VISIBLE);
                                secondImageLayout.setVisibility(View.GONE);
                                thirdImageLayout.setVisibility(View.GONE);
                            }
                        }


                        // Width and height are parsed from strings and handed to
                        // initWeddingPlanerView only while the fragment is attached. The middle
                        // image always opens the direct-sale home page.
                        if (ValidateUtil.isNotEmptyCollection(dynamicPicsMiddle)) {
                            //图片缩放
                            if (isAdded()) {
                                initWeddingPlanerView(middle, Integer.parseInt(dynamicPicsMiddle.get(0).getWidth()), Integer.parseInt(dynamicPicsMiddle.get(0).getHeight()), dynamicPicsMiddle.get(0).getThumb());
                            }
                            middle.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openActivity(StraightWeddingHomeActivity.class);
                                }
                            });
                        }

                        //图片缩放
                        if (ValidateUtil.isNotEmptyCollection(dynamicPicsTop) && ValidateUtil.isEmptyCollection(guangGaoWeis)) {
                            topLayout.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                initWeddingPlanerView(top, Integer.parseInt(dynamicPicsTop.get(0).getWidth()), Integer.parseInt(dynamicPicsTop.get(0).getHeight()), dynamicPicsTop.get(0).getThumb());
                            }
                            // The top image opens its link in the web detail screen, but only when
                            // the link is non-empty.
                            top.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ValidateUtil.isNotEmptyString(dynamicPicsTop.get(0).getLink())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("url", dynamicPicsTop.get(0).getLink());
                                        bundle.putSerializable("tiTle", dynamicPicsTop.get(0).getTitle());
                                        openActivity(WeddingProductWebDetailActivity.class, bundle);
                                    }
                                }
                            });

                        }

                        // This runs after the headline and top-image steps. An empty
                        // dynamicPicsTop hides topLayout even when an earlier step made it
                        // visible.
                        if (ValidateUtil.isEmptyCollection(dynamicPicsTop)) {
                            topLayout.setVisibility(View.GONE);
                        }

                        // The placeholders are measured before they are hidden, so their sizes can
                        // be read below.
                        if (ValidateUtil.isNotEmptyCollection(baokuanItems)) {
                            measureView(widthItem);
                            measureView(widthSpace);
                            measureView(heightItem);
                            widthItem.setVisibility(View.GONE);
                            widthSpace.setVisibility(View.GONE);
                            heightItem.setVisibility(View.GONE);
                            // One adapter instance serves both the horizontal list and the
                            // gallery, so the two views show the same hot-sets rows.
                            galleryadapter = new HomepageBaoKuanLunBoAdapter(baokuanItems,
                                    getContext(), "1");
                            horizontalListView.setAdapter(galleryadapter);
                            galleryadapter.notifyDataSetChanged();
                            getTotalHeightofListView(horizontalListView);
                            baokuanGallery.setAdapter(galleryadapter);
                            baokuanGallery.setSelection(0);
                            android.view.ViewGroup.MarginLayoutParams mlp =
                                    (android.view.ViewGroup.MarginLayoutParams) baokuanGallery.getLayoutParams();
                            if (isAdded()) {
                                DisplayMetrics dm = getResources().getDisplayMetrics();
                                int w_screen = dm.widthPixels;
                                // The negative left margin moves the gallery so its first item
                                // lines up. Example: screen 1080, item 600 and space 20 give (1080
                                // - 600) / 2 = 240, plus 20 * 6 = 120, for a margin of -360.
                                int widthItems = (w_screen - widthItem.getMeasuredWidth()) / 2;
                                int widthSpaces = widthSpace.getMeasuredWidth();
                                int width = widthItems + widthSpaces * 6;
                                mlp.setMargins(-width, 0, 0, 0);
                                baokuanGallery.setLayoutParams(mlp);
                            }
                        }
                        break;
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;
                }
            }

        }, 1);

        try {
            ItemsTask.sendRequest("data-getcsindex.html", 1,
                    new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Measures a view that may not be laid out yet. Width comes from getChildMeasureSpec with a
    // zero parent spec. Height is EXACTLY the layout height when that is positive, so 40 gives
    // exactly 40; wrap or match gives UNSPECIFIED. Without layout params it uses MATCH_PARENT ×
    // WRAP_CONTENT.
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }


    //根据图片的比例来确定图片的宽度和长度
    protected void initWeddingPlanerView(ImageView image, int widths, int heights, String path) {
        ImageUtils.loadModifyImage(getContext(), Tools.getPhotoOption(), image, path, null);
    }

    // Sets the hot-sets list height from heightItem's measured height minus 25 pixels; for
    // example, 300 gives 275. Nothing changes when no adapter is set.
    public void getTotalHeightofListView(HorizontalListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);

            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = heightItem.getMeasuredHeight() - 25;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * 获取所有精选
     */
    private void getAllHomePageSelectRequest() {
        // Featured list request. It sends the user, the fixed day_time, city, wedding date and
        // page, with a page size of 10, and the reply comes back to myHandler with what set to
        // DATA_BUSINNESS_DATE_SUCCEED.
        Map map = new HashMap();
        map.put("uid", CommonUtils.getUserId());
        map.put("day_time", currentDateTime);
        map.put("city_id", CommonUtils.getCurrentCityId());
        map.put("wed_time", FileManagement.getWeddingDate());
        map.put("page", currentPage);
        map.put("limit", "10");
        BaseRequest.requestData(map, "article-getDaySwitchTags.html", 0,
                myHandler, DATA_BUSINNESS_DATE_SUCCEED, "", false);
    }

    /**
     * 设置精选数据
     */
    private void setHomePageSelectData(String msgStr) {
        // Parses one page of the featured response into the list chosen by flags, then refreshes
        // the adapter. Any parse or view exception is printed and leaves the lists unchanged.
        try {
            HomePageSelectEntity entity = GsonImpl.get().toObject(msgStr, HomePageSelectEntity.class);
            // totalCount is updated only when count is present, so a reply without it keeps the
            // old limit for paging.
            if (ValidateUtil.isNotEmptyString(entity.getCount())) {
                totalCount = Integer.parseInt(entity.getCount());
            }
            // flags switches before the lists merge, so a reply that changes mode makes the
            // adapter read the other list from here on.
            flags = entity.getFlag();
            if (flags == 0) {
                // On page 1 the list is replaced and on later pages it is appended. An empty page
                // changes neither list.
                if (currentPage == 1 && ValidateUtil.isNotEmptyCollection(entity.getChoice_item())) {
                    choiceItems = entity.getChoice_item();
                } else if (currentPage > 1 && ValidateUtil.isNotEmptyCollection(entity.getChoice_item())) {
                    choiceItems.addAll(entity.getChoice_item());
                }
            } else {
                if (currentPage == 1 && ValidateUtil.isNotEmptyCollection(entity.getGetarticles())) {
                    getarticles = entity.getGetarticles();
                } else if (currentPage > 1 && ValidateUtil.isNotEmptyCollection(entity.getGetarticles())) {
                    getarticles.addAll(entity.getGetarticles());
                }
            }
            essenceAdapter.notifyDataSetChanged();
            if (currentPage == 1) {
                // Page 1 scrolls back to the top so a reload, for example after a city change,
                // starts at the header.
                jinxuanListview.setSelection(0);
            }
            if (TypeSelect.equals(typeType)) {
                groupHeadLayout.setVisibility(View.VISIBLE);
            } else {
                groupHeadLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取快速导航索引
     */
    private void getAGridIndexRequest() {
        // Grid request: uid is sent only when a user id is present, the city is always sent, and
        // the reply goes to myHandler with what set to DATA_BUSINNESS_GRIDE.
        Map map = new HashMap();
        if (ValidateUtil.isNotEmptyString(CommonUtils.getUserId())) {
            map.put("uid", CommonUtils.getUserId());
        }
        map.put("city_id", CommonUtils.getCurrentCityId());
        BaseRequest.requestData(map, "data-indexIcon.html", 0,
                myHandler, DATA_BUSINNESS_GRIDE, "", false);
    }

    private View footer;

    /**
     * 设置快速导航索引
     */
    private void setGridIndexData(String msgStr) {
        // Replaces iconList and creates the grid adapter on the first non-empty reply. Exceptions,
        // including parse failures, are printed.
        try {
            HomePageSelectGridEntity entity = GsonImpl.get().toObject(msgStr, HomePageSelectGridEntity.class);
            iconList = entity.getIconList();
            if (ValidateUtil.isNotEmptyCollection(entity.getIconList())) {
                if (ValidateUtil.isEmptyObjectOrString(mMyGridAdapter)) {
                    mMyGridAdapter = new MyGridAdapter();
                    mMyGridView.setAdapter(mMyGridAdapter);
                }
            }
            mMyGridAdapter.notifyDataSetChanged();
            // The listener is set again on every load. It reads iconList when clicked, so taps
            // always use the latest icons.
            mMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageSelectGridEntity.IconListBean iconListBean = iconList.get(position);
                    // Rapid repeated taps are dropped by isFastDoubleClick, so one tap does not
                    // open the target screen twice.
                    if (!ValidateUtil.isFastDoubleClick()) {
                        intoMenuActivity(iconListBean.getShortTitle(), iconListBean.getType(), iconListBean.getCat_id(), iconListBean.getLink(), iconListBean.getTitle());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A "native" type dispatches on shortTitle to an app screen; the "task" entry also needs a
    // logged-in user. Any other type opens url in the web detail screen when it is non-empty;
    // "sign" also needs a login.
    private void intoMenuActivity(String shortTitle, String type, String catID, String url, String title) {
        if (type.equals("native")) {
            if (shortTitle.equals("hotel")) {
                //进入酒店列表
                AnalyticsUtil.onEvent(getActivity(), "home_hotel_enter");
                openActivity(HotelListActivity.class);
            }
            if (shortTitle.equals("shop")) {
                //进入商家列表
                AnalyticsUtil.onEvent(getActivity(), "home_yinglou_enter");
                Bundle data = new Bundle();
                data.putString("edition", catID);
                openActivity(BusinessListActivity.class, data);
            }
            if (shortTitle.equals("zhiying")) {
                //进入直销频道
                AnalyticsUtil.onEvent(getActivity(), "home_direct_sale_enter");
                openActivity(StraightWeddingHomeActivity.class);
            }
            if (shortTitle.equals("inst")) {
                //喜帖
                AnalyticsUtil.onEvent(getActivity(), "tools_home_invitation");
                openActivity(InvitationListActivity.class);
            }
            if (shortTitle.equals("inst")) {
                //喜帖
                AnalyticsUtil.onEvent(getActivity(), "tools_home_invitation");
                openActivity(InvitationListActivity.class);
            }
            if (shortTitle.equals("gongLv")) {
                //婚庆攻略
                AnalyticsUtil.onEvent(getActivity(), "tools_home_wedding_strategy");
                openActivity(WeddingToolsStrategyArticleActivity.class);
            }
            if (shortTitle.equals("task")) {

                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "tools_home_wedding_task");
                    //备婚管家
                    openActivity(WeddingPlannerActivity.class);
                }
            }
            if (shortTitle.equals("list")) {
                AnalyticsUtil.onEvent(getActivity(), "tools_home_prepare_list");
                openActivity(MarriageActivity.class);
            }
        } else {
            if (shortTitle.equals("sign")) {
                //签到
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(url)) {
                        Bundle bundleJifen = new Bundle();
                        bundleJifen.putSerializable("url", url);
                        bundleJifen.putSerializable("tiTle", title);
                        openActivity(WeddingProductWebDetailActivity.class, bundleJifen);
                    }
                }
            } else {
                if (ValidateUtil.isNotEmptyString(url)) {
                    Bundle bundleJifen = new Bundle();
                    bundleJifen.putSerializable("url", url);
                    bundleJifen.putSerializable("tiTle", title);
                    openActivity(WeddingProductWebDetailActivity.class, bundleJifen);
                }
            }

        }
    }

    // Quick-nav grid adapter backed by iconList; getCount needs iconList to be non-null.
    class MyGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return iconList.size();
        }

        @Override
        public Object getItem(int position) {
            return iconList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            if (convertView == null) {
                holder = new MyHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_select_grid_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            if (ValidateUtil.isNotEmptyString(iconList.get(position).getIcon())) {
                ImageUtils.loadIconImage(Tools.getIconOption(100), holder.image, iconList.get(position).getIcon(), null);
            }
            if (ValidateUtil.isNotEmptyString(iconList.get(position).getTitle())) {
                holder.title.setText(iconList.get(position).getTitle());
            }
            // The badge logo shows only when hot is exactly "1"; an empty or other value hides it,
            // so a recycled cell does not keep an old badge.
            if (ValidateUtil.isNotEmptyString(iconList.get(position).getHot())) {
                if ("1".equals(iconList.get(position).getHot())) {
                    holder.logo.setVisibility(View.VISIBLE);
                } else {
                    holder.logo.setVisibility(View.GONE);
                }
            } else {
                holder.logo.setVisibility(View.GONE);
            }
            return convertView;
        }

        class MyHolder {
            @ViewInject(R.id.image)
            ImageView image;
            @ViewInject(R.id.title)
            TextView title;
            @ViewInject(R.id.logo)
            ImageView logo;

        }
    }

    // Photo thumbnails shown inside a featured row's grid.
    class PhotoGridAdapter extends BaseAdapter {
        private List<String> phos;

        public PhotoGridAdapter(List<String> phos) {
            this.phos = phos;
        }

        @Override
        public int getCount() {
            return getSize();
        }

        @Override
        public Object getItem(int position) {
            return phos.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                MyRealholder holder = new MyRealholder();
                convertView = Utils.LoadXmlView(getActivity(),
                        R.layout.homepage_select_luntan_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            }
            MyRealholder holder = (MyRealholder) convertView.getTag();
            ImageUtils.loadImage(Tools.getSimpleOption(), holder.image, phos.get(position), null);
            return convertView;
        }

        class MyRealholder {
            @ViewInject(R.id.luntan_image)
            ImageView image;

        }

        private int size;

        /**
         * Rounds the photo count down to 0, 3, 6 or 9, so the grid shows only full rows of three.
         * Example: 2 photos show 0, 7 show 6 and 12 show 9.
         */
        private int getSize() {
            if (phos.size() < 3) {
                size = 0;
            } else if (phos.size() >= 3 && phos.size() < 6) {
                size = 3;

            } else if (phos.size() >= 6 && phos.size() < 9) {
                size = 6;
            } else if (phos.size() >= 9) {
                size = 9;
            }
            return size;
        }
    }

    //精选 和广场适配器
    class MyEssenceAdapter extends BaseAdapter {
        /**
         * Renders featured rows. flags picks choiceItems or articles, and each item's type code
         * picks the layout: hotel, case or package, the business simple layout, or the photo-grid
         * layout. Each call sets the visibility of every section it uses, so a recycled row does
         * not keep the previous item's sections.
         */
        private String type = "";
        /**
         * Position-to-holder map refreshed on every getView. The click listeners take their holder
         * from it, which is the holder just bound for this position.
         */
        private Map<Integer, MyHomeHolder> mapHolder = new HashMap<Integer, MyHomeHolder>();

        public MyEssenceAdapter(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getCount() {

            return getSize();
        }

        @Override
        public Object getItem(int position) {

            return getItems(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyHomeHolder holder;

            // Row views are reused through the ViewHolder stored as the tag, so each branch below
            // must reset every view it touches.
            if (convertView == null) {
                holder = new MyHomeHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_essence_select_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
                mapHolder.put(position, holder);
            } else {
                holder = (MyHomeHolder) convertView.getTag();
                mapHolder.put(position, holder);
            }
            // This check uses the adapter's own type field, before the local variable further down
            // shadows it.
            if (type.equals(TypeSelect)) {// 推荐
                if (flags == 0) {
                    holder.no_hotel_layout.setVisibility(View.GONE);
                    holder.no_case_layout.setVisibility(View.GONE);
                    final HomePageSelectEntity.ChoiceItemBean choiceItemBean = choiceItems.get(position);
                    final String real_id = choiceItemBean.getRela_id();
                    // This local type shadows the adapter's type field. Later checks in this
                    // branch, and the favorite click, test the item's content code.
                    final String type = choiceItemBean.getType();
                    final String typeName = choiceItemBean.getType_name();
                    final HomePageSelectEntity.ChoiceItemBean.RealDataBean realDataBean = new HomePageSelectEntity.ChoiceItemBean.RealDataBean();
                    final HomePageSelectEntity.ChoiceItemBean.RealDataBean realDataBean1 = choiceItemBean.getReal_data();
                    List<String> atrs = new ArrayList<String>();
                    atrs = realDataBean1.getAttr_values();
                    List<String> phtos = new ArrayList<String>();
                    phtos = realDataBean1.getPhot_items();
                    // is_favorite is concatenated with "" so "1" and "0" can be compared as
                    // strings; any other value leaves the labels as they were.
                    final String is_favorite = "" + realDataBean1.getIs_favorite();
                    final String pid = realDataBean1.getPid();

                    // Hotel items use the large hotel card; the other layouts are hidden so a
                    // recycled row shows only this one.
                    if (("" + choiceItemBean.getType()).equals(CONTENT_TYPE_HOTEL)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.moreLayout.setVisibility(View.GONE);
                        holder.no_hotel_layout.setVisibility(View.VISIBLE);
                        holder.no_case_layout.setVisibility(View.GONE);
                        // mutate() gives this view its own copy of the drawable, so the alpha of
                        // 205 (about 80% of 255) does not fade other views that share the same
                        // background.
                        holder.price_layout.getBackground().mutate().setAlpha(205);
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getCover_url())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_hotel.getLayoutParams();
                            // Cover images keep a 750:440 ratio at full screen width. For example,
                            // a 1080 px width gives 1080 * 440 / 750 = 633 px high after integer
                            // division.
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_hotel.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_hotel, choiceItemBean.getCover_url(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getViews())) {
                            holder.views_no_hotel.setText(realDataBean1.getViews());
                        } else {
                            holder.views_no_hotel.setText("0");
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getMin_price())) {
                            holder.prices_no_hotel.setText(realDataBean1.getMin_price());
                            holder.prices_no_hotel.setTextSize(18);
                            holder.price_start.setVisibility(View.VISIBLE);
                            // A price of "0" counts as no price: the text becomes "暂无报价" at size
                            // 15 and the "from" marker is hidden; real prices show at size 18.
                            if (realDataBean1.getMin_price().equals("0")) {
                                holder.prices_no_hotel.setText("暂无报价");
                                holder.prices_no_hotel.setTextSize(15);
                                holder.price_start.setVisibility(View.GONE);

                            }
                        } else {
                            holder.prices_no_hotel.setText("暂无报价");
                            holder.prices_no_hotel.setTextSize(15);
                            holder.price_start.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getTitle())) {
                            holder.title_no_hotel.setVisibility(View.VISIBLE);
                            holder.title_no_hotel.setText(realDataBean1.getTitle());
                        } else {
                            holder.title_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getLavel())) {
                            holder.level_no_hotel.setVisibility(View.VISIBLE);
                            holder.level_no_hotel.setText(realDataBean1.getLavel());
                        } else {
                            holder.level_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getArea())) {
                            holder.area_no_hotel.setVisibility(View.VISIBLE);
                            holder.area_no_hotel.setText(realDataBean1.getArea());
                        } else {
                            holder.area_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getMax_count())) {
                            holder.table_counts_no_hotel.setVisibility(View.VISIBLE);
                            holder.table_counts_no_hotel.setText("容纳" + realDataBean1.getMax_count() + "桌");
                        } else {
                            holder.table_counts_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getDesc())) {
                            holder.desc_layout_hotel.setVisibility(View.VISIBLE);
                            holder.desc_no_hotel.setText(choiceItemBean.getDesc());
                            holder.xuxian_no_hotel.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc_layout_hotel.setVisibility(View.GONE);
                            holder.xuxian_no_hotel.setVisibility(View.GONE);
                        }

                    }
                    // Cases and packages share the case card. Tag text, photo count and price
                    // sections are toggled to tell them apart.
                    if (("" + choiceItemBean.getType()).equals(CONTENT_TYPE_CASE)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.moreLayout.setVisibility(View.GONE);
                        holder.no_case_layout.setVisibility(View.VISIBLE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getCover_url())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_case.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_case.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_case, choiceItemBean.getCover_url(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getLogo())) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.logo_no_case, realDataBean1.getLogo(), null);

                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getShop_name())) {
                            holder.no_case_shop_name.setVisibility(View.VISIBLE);
                            holder.no_case_shop_name.setText(realDataBean1.getShop_name());
                        } else {
                            holder.no_case_shop_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getType_name())) {
                            holder.no_case_type_name.setVisibility(View.VISIBLE);
                            holder.no_case_type_name.setText(choiceItemBean.getType_name());
                        } else {
                            holder.no_case_type_name.setVisibility(View.GONE);
                        }
                        holder.tag_no_case.setBackgroundResource(R.drawable.beijs01);
                        holder.tag_no_case.setText("精选案例");
                        // The photo count badge gets the same 205 alpha through a mutated
                        // background.
                        if (ValidateUtil.isNotEmptyObjectOrString(realDataBean1.getPhoto_count())) {
                            holder.counts_no_case.setText("" + realDataBean1.getPhoto_count());
                            holder.photo_counts_layout.setVisibility(View.VISIBLE);
                            holder.photo_counts_layout.getBackground().mutate().setAlpha(205);
                        } else {
                            holder.photo_counts_layout.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getTitle())) {
                            holder.title_no_case.setVisibility(View.VISIBLE);
                            holder.title_no_case.setText(realDataBean1.getTitle());
                        } else {
                            holder.title_no_case.setVisibility(View.GONE);
                        }
                        holder.desc_no_case.setVisibility(View.VISIBLE);
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getIntro())) {
                            holder.desc_no_case.setText(realDataBean1.getIntro());
                            holder.desc_no_case.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc_no_case.setVisibility(View.GONE);
                        }
                        holder.price_layout_no_taocan.setVisibility(View.GONE);
                        final String shopId = realDataBean1.getShop_id();

                        holder.into_shop_case_or_taocan.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("shop_id", shopId);
                                // Shop id "790" opens StraightWeddingHomeActivity with no extras;
                                // any other shop id opens ShopsHomeDetailActivity with shop_id.
                                if (shopId.equals("790")) {
                                    openActivity(StraightWeddingHomeActivity.class);
                                } else {
                                    openActivity(ShopsHomeDetailActivity.class, bundle);
                                }
                            }
                        });
                    }

                    // The package card reuses the case layout. It shows the price block and hides
                    // the photo count badge.
                    if (("" + choiceItemBean.getType()).equals(CONTENT_TYPE_TAOCAN)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.moreLayout.setVisibility(View.GONE);
                        holder.no_case_layout.setVisibility(View.VISIBLE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getCover_url())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_case.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_case.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_case, choiceItemBean.getCover_url(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getLogo())) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.logo_no_case, realDataBean1.getLogo(), null);

                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getShop_name())) {
                            holder.no_case_shop_name.setVisibility(View.VISIBLE);
                            holder.no_case_shop_name.setText(realDataBean1.getShop_name());
                        } else {
                            holder.no_case_shop_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getType_name())) {
                            holder.no_case_type_name.setVisibility(View.VISIBLE);
                            holder.no_case_type_name.setText(choiceItemBean.getType_name());
                        } else {
                            holder.no_case_type_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getTitle())) {
                            holder.title_no_case.setVisibility(View.VISIBLE);
                            holder.title_no_case.setText(realDataBean1.getTitle());
                        } else {
                            holder.title_no_case.setVisibility(View.GONE);
                        }

                        holder.tag_no_case.setBackgroundResource(R.drawable.beijs012);
                        holder.tag_no_case.setText("精选套餐");
                        holder.photo_counts_layout.setVisibility(View.GONE);
                        holder.price_layout_no_taocan.setVisibility(View.VISIBLE);
                        holder.desc_no_case.setVisibility(View.VISIBLE);
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getIntro())) {
                            holder.desc_no_case.setText(realDataBean1.getIntro());
                            holder.desc_no_case.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc_no_case.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getMin_price())) {
                            holder.price_no_taocan.setText(realDataBean1.getMin_price());
                            holder.price_fuhao_case.setVisibility(View.VISIBLE);
                            if (realDataBean1.getMin_price().equals("0")) {
                                holder.price_no_taocan.setText("暂无报价");
                                holder.price_fuhao_case.setVisibility(View.GONE);
                            }
                        } else {
                            holder.price_no_taocan.setText("暂无报价");
                            holder.price_fuhao_case.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getMarket_price())) {
                            holder.shiPrice_no_taocan.setText(realDataBean1.getMarket_price());
                        } else {
                            holder.shiPrice_no_taocan.setText("暂无报价");
                        }
                        final String shopId = realDataBean1.getShop_id();
                        holder.into_shop_case_or_taocan.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("shop_id", shopId);
                                if (shopId.equals("790")) {
                                    openActivity(StraightWeddingHomeActivity.class);
                                } else {
                                    openActivity(ShopsHomeDetailActivity.class, bundle);
                                }
                            }
                        });
                    }

                    // These fields belong to the simple and photo-grid layouts. For cases the
                    // small title is the shop name and the photo count shows; otherwise the title
                    // shows and the count is hidden.
                    if (type.equals(CONTENT_TYPE_CASE)) {
                        holder.photoCounts.setVisibility(View.VISIBLE);
                        holder.photoCounts.setText("共有" + realDataBean1.getPhoto_count() + "张");
                        holder.small_title.setText(realDataBean1.getShop_name());
                        if (ValidateUtil.isNotEmptyString(realDataBean1.getContent())) {
                            holder.desc.setText(realDataBean1.getTitle());
                            holder.desc.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc.setVisibility(View.GONE);
                        }

                    } else {
                        holder.small_title.setText(realDataBean1.getTitle());
                        holder.photoCounts.setVisibility(View.GONE);
                        if (ValidateUtil.isNotEmptyString(choiceItemBean.getDesc())) {
                            holder.desc.setText(choiceItemBean.getDesc());
                            holder.desc.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc.setVisibility(View.GONE);
                        }

                    }
                    holder.views.setText(realDataBean1.getViews());
                    holder.more_views.setText(realDataBean1.getViews());
                    // The last row hides its bottom separator lines; every other row shows them
                    // again, since a recycled view may come from the last position.
                    if (position == choiceItems.size() - 1) {
                        holder.textLine.setVisibility(View.GONE);
                        holder.textLinemore.setVisibility(View.GONE);
                    } else {
                        holder.textLine.setVisibility(View.VISIBLE);
                        holder.textLinemore.setVisibility(View.VISIBLE);
                    }

                    if (is_favorite.equals("1")) {
                        holder.shouCang.setText("已收藏");
                        holder.guangzhu.setText("已收藏");

                    } else if (is_favorite.equals("0")) {
                        holder.shouCang.setText("+收藏");
                        holder.guangzhu.setText("+收藏");
                    }
                    // holl is the holder just stored for this position. The click listeners close
                    // over it, so they update the labels of the row they were bound to.
                    final MyHomeHolder holl = mapHolder.get(position);

                    //如果有数据显示评论的图框
                    if (ValidateUtil.isNotEmptyCollection(phtos)) {
                        // When the item has photos, the photo-grid layout replaces the other
                        // layouts. The favorite button there sends the post id through
                        // getHomepageGuanzhu.
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.moreLayout.setVisibility(View.VISIBLE);
                        holder.no_case_layout.setVisibility(View.GONE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        holl.guangzhu.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                // The label text is the state. "+收藏" with a logged-in user sends
                                // the update and switches to "已收藏"; any other label sends the
                                // update and switches back without a login check. The item's
                                // is_favorite is updated too, so rebinding the row keeps the new
                                // label.
                                if (holl.guangzhu.getText().toString().equals("+收藏")) {
                                    if (ValidateUtil.checkUserLogin()) {
                                        getHomepageGuanzhu(pid);
                                        holl.guangzhu.setText("已收藏");
                                        realDataBean1.setIs_favorite("1");
                                    }
                                } else {
                                    getHomepageGuanzhu(pid);
                                    holl.guangzhu.setText("+收藏");
                                    realDataBean1.setIs_favorite("0");
                                }
                            }
                        });
                    } else {
                        // Without photos, the buy section and dashed line show only for hotel and
                        // business codes.
                        holder.moreLayout.setVisibility(View.GONE);
                        if (type.equals(CONTENT_TYPE_HOTEL) || type.equals(CONTENT_TYPE_BUSINESS)) {
                            holder.lijiQiangGou.setVisibility(View.VISIBLE);
                            holder.xuXian.setVisibility(View.VISIBLE);
                        } else {
                            holder.lijiQiangGou.setVisibility(View.GONE);
                            holder.xuXian.setVisibility(View.GONE);
                        }
                        holl.shouCang.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                // switchSelectType sets from to the item's kind. Codes with no
                                // kind leave from empty, so no request goes out and the label
                                // stays as it is.
                                if (ValidateUtil.checkUserLogin()) {
                                    if (holl.shouCang.getText().toString().equals("+收藏")) {
                                        switchSelectType(type);
                                        if (ValidateUtil.isNotEmptyString(from)) {
                                            getHomepageShouCang(from, real_id);
                                            holl.shouCang.setText("已收藏");
                                            realDataBean1.setIs_favorite("1");
                                        }

                                    } else {
                                        switchSelectType(type);
                                        if (ValidateUtil.isNotEmptyString(from)) {
                                            getHomepageShouCang(from, real_id);
                                            holl.shouCang.setText("+收藏");
                                            realDataBean1.setIs_favorite("0");
                                        }
                                    }
                                }

                            }
                        });
                    }

                    // The logo is shown when present and hidden otherwise, so a recycled row does
                    // not keep an old logo.
                    if (ValidateUtil.isNotEmptyString(realDataBean1.getLogo())) {
                        if (choiceItemBean.getType().equals("6")) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.log, realDataBean1.getLogo(), null);
                        } else {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.log, realDataBean1.getLogo(), null);
                        }
                        holder.log.setVisibility(View.VISIBLE);

                    } else {
                        holder.log.setVisibility(View.GONE);
                    }
                    // A new PhotoGridAdapter is created per bind; a row without photos keeps the
                    // grid's earlier adapter, but its layout is hidden.
                    if (ValidateUtil.isNotEmptyCollection(phtos)) {
                        PhotoGridAdapter photadap = new PhotoGridAdapter(phtos);
                        holder.more_grid.setAdapter(photadap);

                    }
                    // The photo grid is disabled so a tap inside it reaches the list row, whose
                    // click handler opens the item.
                    holder.more_grid.setClickable(false);
                    holder.more_grid.setPressed(false);
                    holder.more_grid.setEnabled(false);

                    holder.more_title.setText(realDataBean1.getTitle());
                    // The discounted price is filled only when a market price exists; an empty or
                    // "0" minimum price shows "暂无报价".
                    if (ValidateUtil.isNotEmptyString(realDataBean1.getMarket_price())) {
                        if (ValidateUtil.isEmptyString(realDataBean1.getMin_price()) || realDataBean1.getMin_price().equals("0")) {
                            holder.youhui_Price.setText("暂无报价");
                        } else {
                            holder.youhui_Price.setText(realDataBean1.getMin_price());
                        }
                    }

                    // The strike-through market price frame shows only for a non-empty value other
                    // than "0", prefixed with "￥".
                    if (ValidateUtil.isNotEmptyString(realDataBean1.getMarket_price())) {
                        if (realDataBean1.getMarket_price().equals("0") || ValidateUtil.isEmptyString(realDataBean1.getMarket_price())) {
                            holder.priceshi_frame.setVisibility(View.GONE);
                        } else {
                            holder.priceshi_frame.setVisibility(View.VISIBLE);
                            holder.price_Shi.setText("￥" + realDataBean1.getMarket_price());
                        }
                    }
                    if (choiceItemBean.getType().equals(CONTENT_TYPE_LUNTANG)) {
                        ImageUtils.loadIconImage(Tools.getIconOption(100), holder.more_log, realDataBean1.getLogo(), null);
                    } else {
                        ImageUtils.loadImage(Tools.getIconOption(100), holder.more_log, realDataBean1.getLogo(), null);

                    }
                    holder.more_small_title.setText(realDataBean1.getNick_name());
                    // The literal text "null" counts as an empty type name, so both type tags are
                    // hidden for it.
                    if (ValidateUtil.isEmptyString(typeName) || typeName.equals("null")) {
                        holder.typeTag.setVisibility(View.GONE);
                        holder.moreTypeTag.setVisibility(View.GONE);
                    } else {
                        holder.typeTag.setText(typeName);
                        holder.moreTypeTag.setText(typeName);
                        holder.typeTag.setVisibility(View.VISIBLE);
                        holder.moreTypeTag.setVisibility(View.VISIBLE);
                    }

                    holder.typeTag.setText(typeName);
                    holder.moreTypeTag.setText(typeName);
                    // Up to three attribute tags are shown in order. Example: 2 values fill tag1
                    // and tag2 and hide tag3; 5 values show only the first three.
                    if (atrs.size() == 0) {
                        holder.tag1.setVisibility(View.GONE);
                        holder.tag2.setVisibility(View.GONE);
                        holder.tag3.setVisibility(View.GONE);
                    } else if (atrs.size() == 1) {
                        holder.tag1.setVisibility(View.VISIBLE);
                        holder.tag2.setVisibility(View.GONE);
                        holder.tag3.setVisibility(View.GONE);
                        holder.tag1.setText(atrs.get(0));
                    } else if (atrs.size() == 2) {
                        holder.tag1.setVisibility(View.VISIBLE);
                        holder.tag2.setVisibility(View.VISIBLE);
                        holder.tag3.setVisibility(View.GONE);
                        holder.tag1.setText(atrs.get(0));
                        holder.tag2.setText(atrs.get(1));
                    } else {
                        holder.tag1.setVisibility(View.VISIBLE);
                        holder.tag2.setVisibility(View.VISIBLE);
                        holder.tag3.setVisibility(View.VISIBLE);
                        holder.tag1.setText(atrs.get(0));
                        holder.tag2.setText(atrs.get(1));
                        holder.tag3.setText(atrs.get(2));
                    }
                } else {
                    // Article mode: the photo-grid layout is always hidden, and the item's type
                    // code picks the hotel, business, case or package layout.
                    holder.moreLayout.setVisibility(View.GONE);
                    final HomePageSelectEntity.GetarticlesBean getarticlesBean = getarticles.get(position);
                    // In article mode the hotel card image comes from logo; choice mode uses
                    // cover_url.
                    if (("" + getarticlesBean.getType()).equals(CONTENT_TYPE_HOTEL)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.no_hotel_layout.setVisibility(View.VISIBLE);
                        holder.no_case_layout.setVisibility(View.GONE);
                        holder.price_layout.getBackground().mutate().setAlpha(205);
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getViews())) {
                            holder.views_no_hotel.setText(getarticlesBean.getViews());
                        } else {
                            holder.views_no_hotel.setText("0");
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getLogo())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_hotel.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_hotel.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_hotel, getarticlesBean.getLogo(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getMin_price())) {
                            holder.prices_no_hotel.setText(getarticlesBean.getMin_price());
                            holder.prices_no_hotel.setTextSize(18);
                            holder.price_start.setVisibility(View.VISIBLE);
                            if (getarticlesBean.getMin_price().equals("0")) {
                                holder.prices_no_hotel.setText("暂无报价");
                                holder.prices_no_hotel.setTextSize(15);
                                holder.price_start.setVisibility(View.GONE);
                            }
                        } else {
                            holder.prices_no_hotel.setText("暂无报价");
                            holder.prices_no_hotel.setTextSize(15);
                            holder.price_start.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getTitle())) {
                            holder.title_no_hotel.setVisibility(View.VISIBLE);
                            holder.title_no_hotel.setText(getarticlesBean.getTitle());
                        } else {
                            holder.title_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getLavel())) {
                            holder.level_no_hotel.setVisibility(View.VISIBLE);
                            holder.level_no_hotel.setText(getarticlesBean.getLavel());
                        } else {
                            holder.level_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getArea())) {
                            holder.area_no_hotel.setVisibility(View.VISIBLE);
                            holder.area_no_hotel.setText(getarticlesBean.getArea());
                        } else {
                            holder.area_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getMax_count())) {
                            holder.table_counts_no_hotel.setVisibility(View.VISIBLE);
                            holder.table_counts_no_hotel.setText("容纳" + getarticlesBean.getMax_count() + "桌");
                        } else {
                            holder.table_counts_no_hotel.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getDesc())) {
                            holder.desc_layout_hotel.setVisibility(View.VISIBLE);
                            holder.xuxian_no_hotel.setVisibility(View.VISIBLE);
                            holder.desc_no_hotel.setText(getarticlesBean.getDesc());
                        } else {
                            holder.xuxian_no_hotel.setVisibility(View.GONE);
                            holder.desc_layout_hotel.setVisibility(View.GONE);
                        }
                    }
                    // Business articles use the simple layout and hide the count, buy, dashed-line
                    // and tag-and-views parts, which do not apply to them.
                    if (("" + getarticlesBean.getType()).equals(CONTENT_TYPE_BUSINESS)) {
                        holder.simple_layout.setVisibility(View.VISIBLE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        holder.no_case_layout.setVisibility(View.GONE);

                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getLogo())) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.log, getarticlesBean.getLogo(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getTitle())) {
                            holder.small_title.setText(getarticlesBean.getTitle());
                            holder.small_title.setVisibility(View.VISIBLE);
                        } else {
                            holder.small_title.setVisibility(View.GONE);
                        }

                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getCat_title())) {
                            holder.typeTag.setText(getarticlesBean.getCat_title());
                            holder.typeTag.setVisibility(View.VISIBLE);
                        } else {
                            holder.typeTag.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getIntro())) {
                            holder.desc.setText(getarticlesBean.getIntro());
                            holder.desc.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getPhoto())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, getarticlesBean.getPhoto(), null);
                        }

                        holder.photoCounts.setVisibility(View.GONE);
                        holder.lijiQiangGou.setVisibility(View.GONE);
                        holder.xuXian.setVisibility(View.GONE);
                        holder.tag_and_views_layout.setVisibility(View.GONE);


                    }
                    if (("" + getarticlesBean.getType()).equals(CONTENT_TYPE_CASE)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.no_case_layout.setVisibility(View.VISIBLE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getPhoto())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_case.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_case.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_case, getarticlesBean.getPhoto(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getLogo())) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.logo_no_case, getarticlesBean.getLogo(), null);

                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getSj_title())) {
                            holder.no_case_shop_name.setVisibility(View.VISIBLE);
                            holder.no_case_shop_name.setText(getarticlesBean.getSj_title());
                        } else {
                            holder.no_case_shop_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getCat_title())) {
                            holder.no_case_type_name.setVisibility(View.VISIBLE);
                            holder.no_case_type_name.setText(getarticlesBean.getCat_title());
                        } else {
                            holder.no_case_type_name.setVisibility(View.GONE);
                        }

                        holder.tag_no_case.setBackgroundResource(R.drawable.beijs01);
                        holder.tag_no_case.setText("精选案例");
                        // The case photo count comes from alcount, a string field, instead of the
                        // choice item's photo_count.
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getAlcount())) {
                            holder.counts_no_case.setText(getarticlesBean.getAlcount());
                            holder.photo_counts_layout.setVisibility(View.VISIBLE);
                            holder.photo_counts_layout.getBackground().mutate().setAlpha(205);
                        } else {
                            holder.photo_counts_layout.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getTitle())) {
                            holder.title_no_case.setVisibility(View.VISIBLE);
                            holder.title_no_case.setText(getarticlesBean.getTitle());
                        } else {
                            holder.title_no_case.setVisibility(View.GONE);
                        }
                        holder.desc_no_case.setVisibility(View.VISIBLE);
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getIntro())) {
                            holder.desc_no_case.setText(getarticlesBean.getIntro());
                            holder.desc_no_case.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc_no_case.setVisibility(View.GONE);
                        }
                        holder.price_layout_no_taocan.setVisibility(View.GONE);
                        holder.into_shop_case_or_taocan.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("shop_id", getarticlesBean.getShop_id());
                                if (getarticlesBean.getShop_id().equals("790")) {
                                    openActivity(StraightWeddingHomeActivity.class);
                                } else {
                                    openActivity(ShopsHomeDetailActivity.class, bundle);
                                }
                            }
                        });

                    }
                    if (("" + getarticlesBean.getType()).equals(CONTENT_TYPE_TAOCAN)) {
                        holder.simple_layout.setVisibility(View.GONE);
                        holder.no_case_layout.setVisibility(View.VISIBLE);
                        holder.no_hotel_layout.setVisibility(View.GONE);
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getPhoto())) {
                            int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                            ViewGroup.LayoutParams lp = holder.image_no_case.getLayoutParams();
                            lp.height = screenWidth * 440 / 750;
                            lp.width = screenWidth;
                            holder.image_no_case.setLayoutParams(lp);
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.image_no_case, getarticlesBean.getPhoto(), null);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getLogo())) {
                            ImageUtils.loadImage(Tools.getIconOption(100), holder.logo_no_case, getarticlesBean.getLogo(), null);

                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getSj_title())) {
                            holder.no_case_shop_name.setVisibility(View.VISIBLE);
                            holder.no_case_shop_name.setText(getarticlesBean.getSj_title());
                        } else {
                            holder.no_case_shop_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getCat_title())) {
                            holder.no_case_type_name.setVisibility(View.VISIBLE);
                            holder.no_case_type_name.setText(getarticlesBean.getCat_title());
                        } else {
                            holder.no_case_type_name.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getTitle())) {
                            holder.title_no_case.setVisibility(View.VISIBLE);
                            holder.title_no_case.setText(getarticlesBean.getTitle());
                        } else {
                            holder.title_no_case.setVisibility(View.GONE);
                        }

                        holder.tag_no_case.setBackgroundResource(R.drawable.beijs012);
                        holder.tag_no_case.setText("精选套餐");
                        holder.photo_counts_layout.setVisibility(View.GONE);
                        holder.price_layout_no_taocan.setVisibility(View.VISIBLE);
                        holder.desc_no_case.setVisibility(View.VISIBLE);
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getIntro())) {
                            holder.desc_no_case.setText(getarticlesBean.getIntro());
                            holder.desc_no_case.setVisibility(View.VISIBLE);
                        } else {
                            holder.desc_no_case.setVisibility(View.GONE);
                        }
                        // The article package price comes from getPrice(), while choice items use
                        // min_price; "0" or empty shows "暂无报价".
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getPrice())) {
                            holder.price_no_taocan.setText(getarticlesBean.getPrice());
                            holder.price_fuhao_case.setVisibility(View.VISIBLE);
                            if (getarticlesBean.getPrice().equals("0")) {
                                holder.price_no_taocan.setText("暂无报价");
                                holder.price_fuhao_case.setVisibility(View.GONE);
                            }
                        } else {
                            holder.price_no_taocan.setText("暂无报价");
                            holder.price_fuhao_case.setVisibility(View.GONE);
                        }
                        if (ValidateUtil.isNotEmptyString(getarticlesBean.getMarket_price())) {
                            holder.shiPrice_no_taocan.setText(getarticlesBean.getMarket_price());
                        } else {
                            holder.shiPrice_no_taocan.setText("暂无报价");
                        }
                        holder.into_shop_case_or_taocan.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View currentFocus = getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("shop_id", getarticlesBean.getShop_id());
                                if (getarticlesBean.getShop_id().equals("790")) {
                                    openActivity(StraightWeddingHomeActivity.class);
                                } else {
                                    openActivity(ShopsHomeDetailActivity.class, bundle);
                                }
                            }
                        });

                    }
                }
            }
            return convertView;
        }

        /**
         * Holder for the views injected from the featured row layout. One row layout holds every
         * card variant, and getView toggles their visibility.
         */
        class MyHomeHolder {
            @ViewInject(R.id.image)
            ImageView image;
            @ViewInject(R.id.logo_no_case)
            ImageView logo_no_case;
            @ViewInject(R.id.tag_no_case)
            TextView tag_no_case;
            @ViewInject(R.id.image_no_case)
            ImageView image_no_case;
            @ViewInject(R.id.counts_no_case)
            TextView counts_no_case;
            @ViewInject(R.id.title_no_case)
            TextView title_no_case;
            @ViewInject(R.id.photo_counts_layout)
            LinearLayout photo_counts_layout;
            @ViewInject(R.id.price_layout)
            LinearLayout price_layout;
            @ViewInject(R.id.price_layout_no_taocan)
            LinearLayout price_layout_no_taocan;
            @ViewInject(R.id.views_no_hotel)
            TextView views_no_hotel;
            @ViewInject(R.id.views)
            TextView views;
            @ViewInject(R.id.more_views)
            TextView more_views;
            @ViewInject(R.id.prices_no_hotel)
            TextView prices_no_hotel;
            @ViewInject(R.id.price_start)
            TextView price_start;
            @ViewInject(R.id.title_no_hotel)
            TextView title_no_hotel;
            @ViewInject(R.id.no_case_shop_name)
            TextView no_case_shop_name;
            @ViewInject(R.id.no_case_type_name)
            TextView no_case_type_name;
            @ViewInject(R.id.level_no_hotel)
            TextView level_no_hotel;
            @ViewInject(R.id.hotel_framelayout)
            FrameLayout hotel_framelayout;
            @ViewInject(R.id.case_framelayout)
            FrameLayout case_framelayout;
            @ViewInject(R.id.area_no_hotel)
            TextView area_no_hotel;
            @ViewInject(R.id.image_no_hotel)
            ImageView image_no_hotel;
            @ViewInject(R.id.xuxian_no_hotel)
            View xuxian_no_hotel;
            @ViewInject(R.id.price_fuhao_case)
            TextView price_fuhao_case;
            @ViewInject(R.id.price_no_taocan)
            TextView price_no_taocan;
            @ViewInject(R.id.shiPrice_no_taocan)
            TextView shiPrice_no_taocan;
            @ViewInject(R.id.desc_no_hotel)
            TextView desc_no_hotel;
            @ViewInject(R.id.table_counts_no_hotel)
            TextView table_counts_no_hotel;
            @ViewInject(R.id.desc_no_case)
            TextView desc_no_case;
            @ViewInject(R.id.desc_layout_hotel)
            LinearLayout desc_layout_hotel;
            @ViewInject(R.id.tag1)
            TextView tag1;
            @ViewInject(R.id.into_shop_no_case)
            TextView into_shop_no_case;
            @ViewInject(R.id.tag2)
            TextView tag2;
            @ViewInject(R.id.tag3)
            TextView tag3;
            @ViewInject(R.id.no_hotel_layout)
            LinearLayout no_hotel_layout;
            @ViewInject(R.id.no_case_layout)
            LinearLayout no_case_layout;
            @ViewInject(R.id.small_title)
            TextView small_title;
            @ViewInject(R.id.more_small_title)
            TextView more_small_title;
            @ViewInject(R.id.more_title)
            TextView more_title;
            @ViewInject(R.id.photo_count)
            TextView photoCounts;
            @ViewInject(R.id.desc)
            TextView desc;
            @ViewInject(R.id.title_tag)
            TextView typeTag;
            @ViewInject(R.id.more_title_tag)
            TextView moreTypeTag;
            @ViewInject(R.id.log)
            ImageView log;
            @ViewInject(R.id.more_log)
            ImageView more_log;
            @ViewInject(R.id.lijiqianggou_layout)
            LinearLayout lijiQiangGou;
            @ViewInject(R.id.xiahuanxian)
            TextView textLine;
            @ViewInject(R.id.xiahuanxian_more)
            TextView textLinemore;
            @ViewInject(R.id.attr_layout)
            LinearLayout attrLayout;
            @ViewInject(R.id.More_layout)
            LinearLayout moreLayout;
            @ViewInject(R.id.simple_layout)
            LinearLayout simple_layout;
            @ViewInject(R.id.shoucang)
            TextView shouCang;
            @ViewInject(R.id.more_guanzhu)
            TextView guangzhu;
            @ViewInject(R.id.more_grid)
            GridView more_grid;
            @ViewInject(R.id.into_shop_case_or_taocan)
            RelativeLayout into_shop_case_or_taocan;
            @ViewInject(R.id.tag_and_views_layout)
            RelativeLayout tag_and_views_layout;
            @ViewInject(R.id.price_frame)
            RelativeLayout priceshi_frame;
            @ViewInject(R.id.price_shi)
            TextView price_Shi;
            @ViewInject(R.id.price_youhui)
            TextView youhui_Price;
            @ViewInject(R.id.xuxian)
            View xuXian;
        }

        /**
         * Row count from the list chosen by flags: 0 reads choiceItems and anything else reads
         * articles. A null or empty list gives 0.
         */
        private int getSize() {
            int i = 0;
            if (flags == 0) {
                if (ValidateUtil.isNotEmptyCollection(choiceItems)) {
                    i = choiceItems.size();
                }
            } else {
                if (ValidateUtil.isNotEmptyCollection(getarticles)) {
                    i = getarticles.size();
                }
            }
            return i;
        }

        /**
         * Returns the item at position from the list chosen by flags, matching getSize.
         */
        private Object getItems(int position) {
            Object obj = null;
            if (flags == 0) {
                obj = choiceItems.get(position);
            } else {
                obj = getarticles.get(position);
            }
            return obj;
        }
    }
}
