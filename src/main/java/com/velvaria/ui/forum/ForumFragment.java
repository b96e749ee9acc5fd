/*
 * Builds the forum home screen: a featured-thread list with pull gestures turned off, whose header
 * holds a banner carousel, a middle image, a horizontal topic strip and four category cards.
 * eventDispose first fills each section from a JSON string cached in SharedPreferences, then
 * requests fresh data. Replies come back through myHandler, which passes each message code to the
 * same parser the cache path uses. The hot-thread page counter is shared by paging, the parsers
 * and the request flags. Taps on cards, slides, topics and threads open detail activities chosen
 * from the parsed data, and a broadcast receiver keeps the unread count current.
 */
package com.velvaria.ui.forum;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.velvaria.adapter.ForumHotHuaTiAdapter;
import com.velvaria.adapter.ForumHotThreadsAdapter;
import com.velvaria.entity.HomeHotThreadEnity;
import com.velvaria.entity.HttpAdvItemsEnity;
import com.velvaria.http.BaseRequest;
import com.velvaria.entity.HomeForumEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.HorizontalListView;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛首页
 */
@SuppressLint("NewApi")
public class ForumFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    /**
     * Also the prefix of the three cache keys (TAG plus "head", "fourType" or "hotThread"), so
     * each cache reader and its request must build the same string.
     */
    private final String TAG = "com.velvaria.ui.forum.ForumFragment";
    /**
     * Unread-message count. It is filled once in layout and kept current by the receiver
     * registered in eventDispose; tapping it opens the message center.
     */
    @ViewInject(R.id.countView)
    TextView countView;
    @ViewInject(R.id.common_view_page_layout)
    PullToRefreshListView refreshHotListview;
    @ViewInject(R.id.forum_search)
    ImageView forum_search;

    View view;
    private LinearLayout linearLayout;
    private TextView heightItem;
    private View viewItem;
    private LinearLayout.LayoutParams lp;

    /**
     * 关联头部广告布局
     */
    private LinearLayout hot_huati_layout;
    private LinearLayout select_huati_layout;
    private ImageView imageMiddle;
    /**
     * The four category cards, filled from forumAll indexes 0 to 3 in this order.
     */
    RelativeLayout beihunLayout, hunliLayout, xinniangLayout, liangxingLayout;
    TextView beihunDesc, beihunToday,beihunTitle;
    TextView hunliDesc, hunliToday,hunliTitle;
    TextView xinniangDesc, xinniangToday,xinniangTitle;
    TextView liangxingDesc, liangxingToday,liangxingTitle;
    private TextView forum_hot_title;
    private HorizontalListView horizontalHuatiListView;
    ListView hotThreadListview;
    /**
     * Banner carousel in the list header. Auto-scroll starts when slides load and in onResume, and
     * stops in onPause.
     */
    public InfiniteIndicatorLayout forum_relayout;
    ForumHotThreadsAdapter hotThreadAdapter;
    View forums;
    private int i;
    /**
     * 论坛首页四大分类数据
     */

    public final int DATA_FORUM_FOUR_SUCCEED = 0x440001;

    /**
     * 论坛广告位数据请求
     */

    public final int DATA_FORUM_ADVITM_SUCCEED = 0x440002;

    /**
     * 精选帖子数据请求
     */

    public final int DATA_FORUM_THREAD_SUCCEED = 0x440003;

    /**
     * Codes that switchGuangGaoType yields and runmGuangGaoActivity dispatches on. Each pairs with
     * one name constant below, e.g. "Hotel" maps to "1".
     */
    public final String CONTENT_TYPE_HOTEL = "1";
    public final String CONTENT_TYPE_BUSINESS = "2";
    public final String CONTENT_TYPE_TAOCAN = "3";
    public final String CONTENT_TYPE_CASE = "4";
    public final String CONTENT_TYPE_ARTICLE = "5";
    public final String CONTENT_TYPE_LUNTANG = "6";
    /**
     * Names expected in a topic item's adv_type. They are matched exactly and case-sensitively
     * with equals.
     */
    public final String HOTEL = "Hotel";
    public final String BUSINESS = "Business";
    public final String TAOCAN = "Product";
    public final String CASE = "Case";
    public final String ARTICLE = "Article";
    public final String LUNTANG = "Thread";

    private final int ZERO = 0;

    /**
     * Forum categories from the last successful parse, with indexes 0 to 3 feeding the four cards.
     * Only a non-empty parsed list replaces it.
     */
    private List<HomeForumEntity.ForumsBean> forumAll;
    /**
     * Receiver for "ChatNewMsg" broadcasts. It is kept so eventDispose can swap it and onDestroy
     * can unregister it.
     */
    private MessageUpdateReceiver newMsgReceiver;
    private ForumHotHuaTiAdapter hotHuaTiAdapter;

    @Override
    public View layout(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fourm_fragment, null);
        ViewUtils.inject(this, view);
        initView();
        CommonUtils.showNotifyTip(getContext(), countView);
        return view;
    }

    /**
     * Builds the list header from a second layout and wires its views. The adapters get the
     * current hotThreads and retdts lists, and the parsers later pass in replacement lists through
     * updateList. The header and footer are added last, after the list view has its adapter.
     */
    private void initView() {
        forums = LayoutInflater.from(getContext()).inflate(R.layout.activity_forum, null);
        imageMiddle = (ImageView) forums.findViewById(R.id.image_middle);
        forum_hot_title = (TextView) forums.findViewById(R.id.forum_hot_title);
        forum_relayout = (InfiniteIndicatorLayout) forums.findViewById(R.id.forum_relayout);
        select_huati_layout = (LinearLayout) forums.findViewById(R.id.select_huati_layout);
        hot_huati_layout = (LinearLayout) forums.findViewById(R.id.hot_huati_layout);
        horizontalHuatiListView = (HorizontalListView) forums.findViewById(R.id.huati_horizon_listview);
        beihunLayout = (RelativeLayout) forums.findViewById(R.id.beihun_layout);
        beihunDesc = (TextView) forums.findViewById(R.id.beihun_desc);
        beihunToday = (TextView) forums.findViewById(R.id.beihun_today);
        beihunTitle = (TextView) forums.findViewById(R.id.beihun_title);
        hunliLayout = (RelativeLayout) forums.findViewById(R.id.hunli_layout);
        hunliDesc = (TextView) forums.findViewById(R.id.hunli_desc);
        hunliToday = (TextView) forums.findViewById(R.id.hunli_today);
        hunliTitle = (TextView) forums.findViewById(R.id.hunli_title);
        xinniangLayout = (RelativeLayout) forums.findViewById(R.id.xinniang_layout);
        xinniangDesc = (TextView) forums.findViewById(R.id.xinniang_desc);
        xinniangToday = (TextView) forums.findViewById(R.id.xinniang_today);
        xinniangTitle = (TextView) forums.findViewById(R.id.xinniang_title);
        liangxingLayout = (RelativeLayout) forums.findViewById(R.id.liangxing_layout);
        liangxingDesc = (TextView) forums.findViewById(R.id.liangxing_desc);
        liangxingToday = (TextView) forums.findViewById(R.id.liangxing_today);
        liangxingTitle = (TextView) forums.findViewById(R.id.liangxing_title);
        // Pull gestures are off, so paging runs only through the last-item listener in
        // eventDispose; isUpOrDown still switches the loading labels.
        refreshHotListview.setMode(PullToRefreshBase.Mode.DISABLED);
        hotThreadListview = refreshHotListview.getRefreshableView();
        hotThreadListview.setDivider(ContextHelper.getDrawableResource(R.color.bottomline));
        hotThreadListview.setDividerHeight(SystemCommonUtil.diptopx(0.1f));
        hotThreadListview.setFocusable(false);
        hotThreadListview.setFadingEdgeLength(0);
        hotThreadAdapter = new ForumHotThreadsAdapter(getActivity(), hotThreads);
        hotThreadListview.setAdapter(hotThreadAdapter);
        hotHuaTiAdapter = new ForumHotHuaTiAdapter(getContext(), retdts);
        horizontalHuatiListView.setAdapter(hotHuaTiAdapter);
        beihunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card tap opens the category's post list with its id and the whole bean, then
                // logs the module id. This card needs only a non-empty list. The next three also
                // check the size so that index 1, 2 or 3 exists; with two categories, only the
                // first two cards respond.
                if (ValidateUtil.isNotEmptyCollection(forumAll)) {
                    Bundle data = new Bundle();
                    // Fall is one field shared by all four listeners. It holds the last category
                    // opened.
                    Fall = forumAll.get(0);
                    data.putString("forum_all_id", Fall.getId());
                    data.putSerializable("forumAll", Fall);
                    openActivity(ForumHomePostActivity.class, data);

                    String forumModuleId = Fall.getId();
                    jumpTheme(forumModuleId);
                }


            }
        });
        hunliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.isNotEmptyCollection(forumAll) && forumAll.size() > 1) {
                    Bundle data = new Bundle();
                    Fall = forumAll.get(1);
                    data.putString("forum_all_id", Fall.getId());
                    data.putSerializable("forumAll", Fall);
                    openActivity(ForumHomePostActivity.class, data);

                    String forumModuleId = Fall.getId();
                    jumpTheme(forumModuleId);
                }


            }
        });
        xinniangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.isNotEmptyCollection(forumAll) && forumAll.size() > 2) {
                    Bundle data = new Bundle();
                    Fall = forumAll.get(2);
                    data.putString("forum_all_id", Fall.getId());
                    data.putSerializable("forumAll", Fall);
                    openActivity(ForumHomePostActivity.class, data);

                    String forumModuleId = Fall.getId();
                    jumpTheme(forumModuleId);
                }

            }
        });

        liangxingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.isNotEmptyCollection(forumAll) && forumAll.size() > 3) {
                    Bundle data = new Bundle();

                    Fall = forumAll.get(3);

                    data.putString("forum_all_id", Fall.getId());

                    data.putSerializable("forumAll", Fall);
                    openActivity(ForumHomePostActivity.class, data);

                    String forumModuleId = Fall.getId();
                    jumpTheme(forumModuleId);
                }

            }
        });

        imageMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first retphoto link as a web page with an empty title. Nothing happens
                // if no photo was parsed or its link is empty.
                if (ValidateUtil.isNotEmptyCollection(retphoto) && ValidateUtil.isNotEmptyString(retphoto.get(0).getLink())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", retphoto.get(0).getLink());
                    bundle.putSerializable("tiTle", "");
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            }
        });

        // The header becomes the list's first row, so thread rows come after it; see the position
        // offset in the thread item listener.
        hotThreadListview.addHeaderView(forums);

        // Footer shown while another page loads. onLastItemVisible shows it and myHandler hides it
        // on every reply.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer_vertical, null, false);
        ListView listViewTem = refreshHotListview.getRefreshableView();
        listViewTem.addFooterView(footer);
    }

    // 以下是头部精选帖子的数据获取
    private int page = 1;
    /**
     * Holds every loaded page. A page-1 reply replaces it and later pages are appended, and the
     * adapter is given this list on each update.
     */
    private List<HomeHotThreadEnity.HotThreadsBean> hotThreads = new ArrayList<HomeHotThreadEnity.HotThreadsBean>();
    private boolean mIsUp = false; // 标记是否为上拉
    private int mLastFirstVisibleItem = 0; // 保存上一次位置第一个可见item的索引

    @Override
    public void eventDispose() {
        // Each section is filled from cache first so content shows at once. The request's reply
        // then overwrites it through myHandler.
        getAllForumsCache();
        getAllForumsDateRequest();

        getAdvItemsCache();
        getAdvItemssDateRequest();

        // Hot threads load only when the list is empty, so returning to the screen keeps the pages
        // already shown and the current page number.
        if (ValidateUtil.isEmptyCollection(hotThreads)) {
            getHotThreadsCache();
            getHotThreadsRequest();
        }

        refreshHotListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Switches to refresh wording and resets page to 1, so the next hot-thread reply
                // replaces the list instead of appending.
                mIsUp = false;
                isUpOrDown(mIsUp);
                page = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        refreshHotListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Direction comes from comparing the first visible position with the one saved at
                // the last state change. A larger index sets mIsUp true (load-more labels), a
                // smaller one sets it false, and an equal one leaves the labels alone.
                if (view.getId() == hotThreadListview.getId()) {
                    final int currentFirstVisibleItem = hotThreadListview.getFirstVisiblePosition();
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
                // Reapplies the label set for the current mIsUp on every scroll callback.
                isUpOrDown(mIsUp);

            }
        });

        horizontalHuatiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Links containing "html" open as web pages titled with the item's title. Any
                // other link is taken as an id and routed by the mapped type, e.g. adv_type "Case"
                // with link "812" opens the case detail with case_id "812". The type is mapped
                // before the branch, so a null adv_type throws even for html links.
                String type = switchGuangGaoType(retdts.get(position).getAdv_type());
                if (retdts.get(position).getLink().contains("html")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", retdts.get(position).getLink());
                    bundle.putSerializable("tiTle", retdts.get(position).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                } else {
                    runmGuangGaoActivity(type, retdts.get(position).getLink());
                }
            }
        });

        // 加载更多
        refreshHotListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // No paging happens while the list is still empty.
                if (ValidateUtil.isEmptyCollection(hotThreads)) {
                    return;
                }
                mIsUp = true;
                isUpOrDown(mIsUp);
                footer.setVisibility(View.VISIBLE);
                // The page is raised before the request so the new number is sent. After page 1 is
                // shown, the next request asks for page 2. Nothing is requested before page 1 has
                // filled the list.
                page++;
                getHotThreadsRequest();
            }
        });


        hotThreadListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Logged on every tap, including taps on the header rows.
                AnalyticsUtil.onEvent(getActivity(), "forum_home_hot_thread_enter");
                if (ValidateUtil.isNotEmptyCollection(hotThreads)) {
                    // The code treats positions 0 and 1 as non-thread rows. Position 2 maps to
                    // hotThreads index 0, and position 5 maps to index 3.
                    if (arg2 > 1) {
                        HomeHotThreadEnity.HotThreadsBean Hdata = hotThreads.get(arg2 - 2);
                        Bundle data = new Bundle();
                        data.putString("Thread_id", Hdata.getThread().getTid());
                        openActivity(ForumTopicActivity.class, data);
                    }
                }
            }
        });
        // Removes a receiver left by an earlier call so that repeated calls keep only one. The
        // exception is caught because unregistering a receiver that is not registered throws.
        if (newMsgReceiver != null) {
            try {
                getContext().unregisterReceiver(newMsgReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        newMsgReceiver = new MessageUpdateReceiver(countView);
        // Registered here, replacing any earlier one, and unregistered in onDestroy.
        getContext().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));
    }

    /**
     * true sets load-more wording and false sets pull-to-refresh wording. Only the loading-layout
     * labels change, not the pull mode.
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            refreshHotListview.getLoadingLayoutProxy().setRefreshingLabel(
                    ContextHelper.getStringResource(R.string.tips_loadind));
            refreshHotListview.getLoadingLayoutProxy().setPullLabel(
                    ContextHelper.getStringResource(R.string.tips_up_to_load_more));
            refreshHotListview.getLoadingLayoutProxy().setReleaseLabel(
                    ContextHelper.getStringResource(R.string.tips_release_start_loading));
        } else {
            refreshHotListview.getLoadingLayoutProxy().setRefreshingLabel(
                    ContextHelper.getStringResource(R.string.tips_refreshing));
            refreshHotListview.getLoadingLayoutProxy().setPullLabel(
                    ContextHelper.getStringResource(R.string.tips_pull_down_refreshing));
            refreshHotListview.getLoadingLayoutProxy().setReleaseLabel(
                    ContextHelper.getStringResource(R.string.tips_release_start_refreshing));

        }
    }

    /**
     * Both the bell and the count open the message center, and only when checkUserLogin passes.
     * The search view is bound here but falls to default and does nothing.
     */
    @OnClick({R.id.countView, R.id.tongzhi, R.id.forum_search})
    public void homeClick(View view) {
        switch (view.getId()) {
            case R.id.tongzhi:
                if (ValidateUtil.checkUserLogin()) {
                    openActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.countView:
                if (ValidateUtil.checkUserLogin()) {
                    openActivity(MessageCenterActivity.class);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a fragment whose header was never built.
        if (forum_relayout != null) {
            forum_relayout.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Auto-scroll stops before super.onPause runs.
        if (forum_relayout != null) {
            forum_relayout.stopAutoScroll();
        }
        super.onPause();
    }

    /*****************************************************************************
     *===========================配置首页幻灯片=======================================
     ******************************************************************************/

    @Override
    public void onDestroy() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call sits in a try.
        try {
            if (newMsgReceiver != null)
                getContext().unregisterReceiver(newMsgReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the banner each time banner data arrives, once from cache and again from the
     * network. Each slide keeps its thumb, link and title in its bundle, and onSliderClick reads
     * the link back as a thread id. The method ends by starting auto-scroll and showing the topic
     * section and strip.
     */
    public void loadforumGalleryHelper(List<HttpAdvItemsEnity.AdvItemsBean> data) {
        if (forum_relayout != null) {
            forum_relayout.removeRecyleAdapter();
            for (int i = 0; i < data.size(); i++) {
                HttpAdvItemsEnity.AdvItemsBean d = data.get(i);
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                // Only slides with a thumb get an image and the click listener. A slide without a
                // thumb is still added with its bundle.
                if (ValidateUtil.isNotEmptyString(d.getThumb())) {
                    textSliderView.image("http://files.weddingapp.example/" + d.getThumb()).setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);
                }

                textSliderView.getBundle().putString("extraf",
                        d.getThumb());
                textSliderView.getBundle().putString("htmlf", d.getLink());
                textSliderView.getBundle().putString("titleTextf", d.getTitle());
                forum_relayout.addSlider(textSliderView);
            }
            forum_relayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            forum_relayout.setStopScrollWhenTouch(true);
            forum_relayout.startAutoScroll();
            select_huati_layout.setVisibility(View.VISIBLE);
            horizontalHuatiListView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Banner, middle-image and topic-strip data, each replaced wholesale by setAdvItemsData. The
     * topic item listener reads retdts by position.
     */
    private List<HttpAdvItemsEnity.RetdtsBean> retdts = new ArrayList<HttpAdvItemsEnity.RetdtsBean>();
    private List<HttpAdvItemsEnity.RetphotoBean> retphoto = new ArrayList<HttpAdvItemsEnity.RetphotoBean>();
    private List<HttpAdvItemsEnity.AdvItemsBean> advItems = new ArrayList<HttpAdvItemsEnity.AdvItemsBean>();

    /**
     * Cached banner JSON lives under "json_data_Cache" with key TAG plus "head". An empty string
     * means nothing is cached, and the views stay as they are.
     */
    public void getAdvItemsCache() {
        String cacheStr = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache",
                TAG + "head", "");
        if (ValidateUtil.isNotEmptyString(cacheStr)) {
            setAdvItemsData(cacheStr);
        }

    }

    /**
     * 论坛广告位
     */
    private void getAdvItemssDateRequest() {
        // Sends the current city id. The last argument is true only while the hot-thread page is
        // 1; for example, after paging to page 3, a later eventDispose passes false here.
        Map map = new HashMap();
        map.put("city_id", FileManagement.getCurrCity().getCityid());
        BaseRequest.requestData(map, "shequ/data-sheQuIndexlunbo.html", 0, myHandler, DATA_FORUM_ADVITM_SUCCEED, TAG
                + "head", page == 1);
    }

    /**
     * Parses the banner reply and replaces all three lists. The gallery is rebuilt only for
     * non-empty advItems, and the middle image uses the first retphoto thumb. The topic section
     * shows the new list, or hides when the list is empty. Any parse or view error is caught and
     * printed, and parts updated before it stay updated.
     */
    private void setAdvItemsData(String msgStr) {
        try {
            HttpAdvItemsEnity entity = GsonImpl.get().toObject(msgStr, HttpAdvItemsEnity.class);
            advItems = entity.getAdvItems();
            retdts = entity.getRetdts();
            retphoto = entity.getRetphoto();
            if (ValidateUtil.isNotEmptyCollection(advItems) && advItems.size() > 0) {
                loadforumGalleryHelper(advItems);
            }
            if (ValidateUtil.isNotEmptyCollection(entity.getRetphoto())) {
                ImageUtils.loadImage(Tools.getPhotoOption(), imageMiddle, retphoto.get(0).getThumb(), null);
            }
            if (ValidateUtil.isNotEmptyCollection(retdts)) {
                hot_huati_layout.setVisibility(View.VISIBLE);
                hotHuaTiAdapter.updateList(retdts);
            } else {
                hot_huati_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the topic screen with the slide's link as Thread_id, then logs a banner event. A slide
     * without a link does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (forum_relayout != null && slider != null && slider.getBundle() != null && slider.getBundle().getString("htmlf") != null) {
            Bundle data = new Bundle();
            data.putString("Thread_id", slider.getBundle().getString("htmlf"));
            openActivity(ForumTopicActivity.class, data);
            AnalyticsUtil.onEvent(getActivity(), "forum_home_banner");
        }
    }

    /**
     * Counters kept as strings from the last hot-thread reply. initHotThredsViewData ignores the
     * page when it is empty or "null".
     */
    private String hotCurrentPage = "";
    private String hotTotalCount = "";
    private HomeForumEntity.ForumsBean Fall = null;

    /**
     * 论坛首页4大分类获取本地数据
     */
    public void getAllForumsCache() {
        // Reads cached categories under TAG plus "fourType". An empty string leaves the cards as
        // they are.
        String cacheStr = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache",
                TAG + "fourType", "");
        if (ValidateUtil.isNotEmptyString(cacheStr)) {
            setForumAllData(cacheStr);
        }

    }

    /**
     * 论坛首页四大分类数据
     */
    private void getAllForumsDateRequest() {
        // Sends no parameters. The last argument is true only while the hot-thread page is 1.
        Map map = new HashMap();
        BaseRequest.requestData(map, "shequ/data-getAllForums.html", 0, myHandler, DATA_FORUM_FOUR_SUCCEED, TAG
                + "fourType", page == 1);
    }

    /**
     * Parses the categories and fills the cards from indexes 0 to 3. forumAll is assigned before
     * the cards are filled. With two categories, the first two cards get text, get(2) throws and
     * is caught, and the last two keep their earlier text while their click guards skip them.
     */
    private void setForumAllData(String msgStr) {
        try {
            HomeForumEntity entity = GsonImpl.get().toObject(msgStr, HomeForumEntity.class);
            if (ValidateUtil.isNotEmptyCollection(entity.getForums())) {
                forumAll = entity.getForums();
                if (ValidateUtil.isNotEmptyCollection(forumAll)) {
                    beihunDesc.setText(forumAll.get(0).getDescription());
                    beihunToday.setText("今日: " + forumAll.get(0).getToday_posts());
                    beihunTitle.setText(forumAll.get(0).getTitle());
                    hunliDesc.setText(forumAll.get(1).getDescription());
                    hunliToday.setText("今日: " + forumAll.get(1).getToday_posts());
                    hunliTitle.setText(forumAll.get(1).getTitle());
                    xinniangDesc.setText(forumAll.get(2).getDescription());
                    xinniangToday.setText("今日: " + forumAll.get(2).getToday_posts());
                    xinniangTitle.setText(forumAll.get(2).getTitle());
                    liangxingDesc.setText(forumAll.get(3).getDescription());
                    liangxingToday.setText("今日: " + forumAll.get(3).getToday_posts());
                    liangxingTitle.setText(forumAll.get(3).getTitle());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a module-enter event whose type depends on the id. Only "1", "2", "4", "5", "6", "7"
     * and "9" have a type; "4", for example, logs sexualAffection. Any other id, including "3" or
     * null, logs nothing.
     */
    public void jumpTheme(String forumModuleId) {
        Map<String, String> params;
        params = new HashMap<String, String>();
        if ("1".equals(forumModuleId)) {
            params.put("type", "weddingPrepare");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("2".equals(forumModuleId)) {
            params.put("type", "beautifulBride");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("4".equals(forumModuleId)) {
            params.put("type", "sexualAffection");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("5".equals(forumModuleId)) {
            params.put("type", "weddingStrategy");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("6".equals(forumModuleId)) {
            params.put("type", "mutualAssistance");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("7".equals(forumModuleId)) {
            params.put("type", "showHappiness");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        } else if ("9".equals(forumModuleId)) {
            params.put("type", "prepareExperience");
            AnalyticsUtil.onEvent(getActivity(), "forum_home_module_enter", params);
        }
    }

    /**
     * 论坛首页精选帖子本地数据
     */
    public void getHotThreadsCache() {
        // Cached threads live under TAG plus "hotThread". setHotThreadsData treats them as page 1
        // when page is 1 and appends them otherwise.
        String cacheStr = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache",
                TAG + "hotThread", "");
        if (ValidateUtil.isNotEmptyString(cacheStr)) {
            setHotThreadsData(cacheStr);
        }

    }

    /**
     * 论坛首页精选帖子数据
     */
    private void getHotThreadsRequest() {
        // Asks for the current page with channel 2. The last argument is true only for page 1.
        Map map = new HashMap();
        map.put("page", page);
        map.put("channel", 2);
        BaseRequest.requestData(map, "shequ/data-getHotThreads.html", 0, myHandler, DATA_FORUM_THREAD_SUCCEED, TAG
                + "hotThread", page == 1);
    }

    /**
     * A non-empty reply replaces the list when page is 1 and is appended otherwise. An empty reply
     * only shows a last-page prompt, and page keeps the value raised before the request; an empty
     * page 4 leaves page at 4.
     */
    private void setHotThreadsData(String msgStr) {
        try {
            HomeHotThreadEnity entity = GsonImpl.get().toObject(msgStr, HomeHotThreadEnity.class);
            if (ValidateUtil.isNotEmptyCollection(entity.getHotThreads())) {
                if (page == 1) {
                    // 下拉加载
                    hotThreads.clear();
                    // After the clear, hotThreads points to the parsed list, so the adapter and
                    // later appends use that list.
                    hotThreads = entity.getHotThreads();
                    initHotThredsViewData();
                } else {
                    // 上拉加载
                    hotThreads.addAll(entity.getHotThreads());
                }
                // 刷新adapter
                hotThreadAdapter.updateList(hotThreads);
            } else {
                Tools.showPrompt("已是最后一页了", 1);
            }
            // Stores both counters as strings. initHotThredsViewData reads the page on the next
            // page-1 reply.
            if (ValidateUtil.isNotEmptyString(String.valueOf(entity.getHotTotalCount()))) {
                hotTotalCount = entity.getHotTotalCount() + "";
                hotCurrentPage = entity.getHotCurrentPage() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the section title only when threads exist, and sets page from hotCurrentPage unless it
     * is empty or "null". It runs before setHotThreadsData stores the current reply's page, so it
     * reads the value stored by the previous reply. A non-numeric value throws
     * NumberFormatException, which the caller catches before the adapter update.
     */
    protected void initHotThredsViewData() {
        forum_hot_title.setVisibility(hotThreads.size() == 0 ? View.GONE : View.VISIBLE);
        if (hotCurrentPage.length() != 0) {
            if (!hotCurrentPage.equals("null")) {
                page = Integer.valueOf(hotCurrentPage);
            }
        }
        forum_hot_title.setText("精选帖子");

    }

    private View footer;

    /**
     * Builds every adapter item without a recycled view and measures it unconstrained. It then
     * sets the list's height to the sum minus 25 pixels; three items of 40 px give 95. Nothing
     * changes when no adapter is set.
     */
    public void getTotalHeightofListView(HorizontalListView listView) {
        ListAdapter mAdapter = listView.getAdapter();

        if (mAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View mView = mAdapter.getView(i, null, listView);
                mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // A spec of 0 means UNSPECIFIED mode with size 0, so this repeats an unconstrained
                // measure.
                mView.measure(0, 0);
                totalHeight += mView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            params.height = totalHeight - 25;
            listView.setLayoutParams(params);
            listView.requestLayout();

        }
    }

    /**
     * Measures a view before layout. Width is unconstrained; height is exact when the layout
     * params give a positive height and unconstrained otherwise, so 48 px gives EXACTLY 48 and
     * WRAP_CONTENT gives UNSPECIFIED. Missing params default to MATCH_PARENT by WRAP_CONTENT.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Maps an adv_type name to its code, and returns unknown names unchanged. "Case" gives "4",
     * while "Video" stays "Video" and then matches no branch in runmGuangGaoActivity. A null type
     * throws.
     */
    private String  switchGuangGaoType(String type) {
        if (type.equals(HOTEL)) {// 酒店1
            type = CONTENT_TYPE_HOTEL;
        } else if (type.equals(BUSINESS)) {// 商家2
            type = CONTENT_TYPE_BUSINESS;
        } else if (type.equals(TAOCAN)) {// 商家服务即套餐3
            type = CONTENT_TYPE_TAOCAN;
        } else if (type.equals(CASE)) {// 现场案例4
            type = CONTENT_TYPE_CASE;
        } else if (type.equals(ARTICLE)) {// 新闻页面5
            type = CONTENT_TYPE_ARTICLE;
        } else if (type.equals(LUNTANG)) {// 帖子6
            type = CONTENT_TYPE_LUNTANG;
        }
        return type;
    }

    /**
     * Opens the detail screen for the code, with the id under that screen's key: hotelId, shop_id,
     * setsId, case_id or Thread_id. Code "5" and unknown codes open nothing.
     */
    private void runmGuangGaoActivity(String type, String id) {
        if (type.equals(CONTENT_TYPE_HOTEL)) {
            Bundle bunble=new Bundle();
            bunble.putSerializable("hotelId",id);
            openActivity(HotelDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_BUSINESS)) {
            Bundle bunble = new Bundle();
            bunble.putSerializable("shop_id", id);
            openActivity(BusinessesDetailActivity.class, bunble);
        } else if (type.equals(CONTENT_TYPE_TAOCAN)) {// 商家服务即套餐
            Bundle data = new Bundle();
            data.putString("setsId", id);
            // The global SETISREFRESH flag is set before the package detail opens.
            Constants.SETISREFRESH = true;
            openActivity(BusinessesSetsDetail.class, data);
        } else if (type.equals(CONTENT_TYPE_CASE)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("case_id", id);
            openActivity(DirectSaleCasesDetailActivity.class, bundle);
        } else if (type.equals(CONTENT_TYPE_ARTICLE)) {// 新闻页面不跳转
        } else if (type.equals(CONTENT_TYPE_LUNTANG)) {// 帖子
            Bundle data = new Bundle();
            data.putString("Thread_id", id);
            openActivity(ForumTopicActivity.class, data);
        }
    }

    /**
     * Receives replies to the three requests. Every message first ends any refresh and hides the
     * paging footer, then its code picks the parser shared with the cache path. Other codes get
     * only that reset. The payload is read through msg.obj.toString().
     */
    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            refreshHotListview.onRefreshComplete();
            footer.setVisibility(View.GONE);
            switch (msg.what) {
                case DATA_FORUM_FOUR_SUCCEED://论坛四大分类
                    setForumAllData(msg.obj.toString());
                    break;
                case DATA_FORUM_ADVITM_SUCCEED://论坛广告位
                    setAdvItemsData(msg.obj.toString());
                    break;
                case DATA_FORUM_THREAD_SUCCEED://精选帖子

                    setHotThreadsData(msg.obj.toString());
                    break;

            }
        }

    };

}
