/*
 * Shows one live-show feed type, chosen by the typeId argument, as a pull-to-refresh list. The
 * list's first row is an inflated header with hot channels, topics, planner photos and a block
 * specific to the type. createView builds everything once and starts the first page load. Network
 * replies come back as Message codes on responseHandler, which routes each one to a
 * parse-and-apply method; page, clearOnLoad and totalCount are therefore changed both by the
 * requests and by these replies. Scrolling past the header swaps it for a sticky top bar holding a
 * ViewPager of child feed fragments, and toggleHeader swaps back. The two-tab selector exists
 * twice, once in the header and once in the sticky bar, and both copies are styled together.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.LabelBean;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.LiveShowQuestionEntity;
import com.velvaria.entity.LiveShowZhiboEntity;
import com.velvaria.entity.LiveTabsEntity;
import com.velvaria.entity.LiveshowZenreLorEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.RecomUsersBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.activity.LiveShowTopicListActivity;
import com.velvaria.ui.liveshow.activity.LiveShowWedPersonListActivity;
import com.velvaria.ui.liveshow.activity.NewTagListActivity;
import com.velvaria.ui.liveshow.adapter.HotChannelRecycleViewAdapater;
import com.velvaria.ui.liveshow.adapter.HotpicRecycleViewAdapater;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.liveshow.adapter.WedRecommendHorizontalRecycleAdapater;
import com.velvaria.utils.HorizontalViewPager;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment;
import app.inspiration.fragment.LiveShowFeedFragment2;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowTabNotitleFragment extends BaseFragment implements PtrHandler, ViewPager.OnPageChangeListener {
    private static final String CLASS_NAME = "LiveShowTabNotitleFragment";

    /**
     * Request keys are appended to CLASS_NAME to form the tag of a list request in loadPage, and
     * are passed along with each list reply to handleListResponse.
     */
    private static final String REQUEST_ZHIBO = "request_zhibo";

    private static final String REQUEST_ZENRELOR = "request_zenrelor";

    private static final String REQUEST_QUESTION = "request_question";

    /**
     * The refresh receiver answers this broadcast action by reloading the list from page 1 through
     * resetAndLoad.
     */
    public static final String ACTION_UPDATE_FOLLOW = "update_follow";

    private RecyclerView recyclerView;

    private LexiPtrClassicFrameLayout refreshLayout;

    /**
     * Sticky top bar shown in place of the header once the list scrolls past it. It holds the
     * second copy of the two tabs.
     */
    private View includTop;

    /**
     * Pager of child feed fragments. It becomes visible when the header sticks and is hidden again
     * by toggleHeader.
     */
    public HorizontalViewPager bottomViewPager;

    public TextView comeBackTop;

    private TextView topJingText;

    private TextView topNewText;

    /**
     * Message codes handed to HttpRequest and switched on in responseHandler. Each must stay
     * distinct from the others and from the follow reply code used in requestFollow.
     */
    private static final int MSG_SHUO_HEAD = 7340033;

    private static final int MSG_SHUO_LIST = 7340034;

    /**
     * Passed to requestDataHasError as its second code. Its handler resets the footer, the loading
     * dialog and the pull-to-refresh state.
     */
    public static final int MSG_REFRESH_DONE = 7340035;

    private static final int MSG_QUESTION_HEAD = 6291457;

    private static final int MSG_QUESTION_LIST = 6291458;

    private static final int MSG_ZENRELOR_LIST = 5242881;

    private LiveShowMainNotitleRecycleAdapter adapter;

    /**
     * 页面滚动控制
     */
    public WrapContentLinearLayoutManager layoutManager;

    /**
     * When filterKey equals localKey, loadPage sends local=1 instead of the type filter. The
     * header tab clicks reset filterKey to an empty key.
     */
    private String filterKey = "", localKey = "local";

    private TextView headerShow;

    private View headerView;

    @BindView(R.id.hsview_hot_liveshow)
    public HorizontalRecyclerView hsviewHotLiveshow;

    private TabPagerAdapter tabPagerAdapter;

    private WedRecommendHorizontalRecycleAdapater wedPersonAdapter;

    @BindView(R.id.recycle_wed_person)
    public RecyclerView wedPersonRecycle;

    private boolean shouldScrollToTop = true;//应滑动到顶部

    private LoadingFooter loadingFooter;

    private FrameLayout topLayout;

    private List<LabelBean> labelsList = new ArrayList<>();

    private LinearLayout parentLayout;

    /**
     * Value in dp added to the scroll position before it is compared with the header height in
     * onScrolled.
     */
    private int headerOffset = 45;

    private List<LiveNotifyInterlocution.Questions> interlocutionQuestions;

    /**
     * Number of recommended users shown. handleListResponse keeps the first three of a longer
     * list.
     */
    private int recomLimit = 3;


    @BindView(R.id.invite_question)
    public DiscreteScrollView inviteQuestion;

    @BindView(R.id.question_header)
    public View questionHeader;

    @BindView(R.id.question_head_banner)
    public ImageView questionHeadBanner;

    @BindView(R.id.top20)
    public ImageView top20;

    @BindView(R.id.must_ask)
    public ImageView mustAsk;

    @BindView(R.id.zhibo_header)
    public View zhiboHeader;

    @BindView(R.id.zenrelor_header)
    public View zenrelorHeader;

    @BindView(R.id.list_recommend)
    public MyListView listRecommend;

    @BindView(R.id.rank_list)
    public TextView rankList;

    @BindView(R.id.tv_jing)
    public TextView tvJing;

    @BindView(R.id.tv_new)
    public TextView tvNew;

    @BindView(R.id.type_indicator)
    public TextView typeIndicator;

    @BindView(R.id.top_refresh)
    public View topRefresh;

    @BindView(R.id.temp_view)
    public View tempView;

    private ShareBean shareBean;

    private HotChannelRecycleViewAdapater hotChannelAdapter;

    private List<RecomUsersBean> displayRecomUsers;

    /**
     * An is_gz value equal to this marks a user as already followed. convert styles the button
     * from it, and requestFollow sends the opposite state.
     */
    private String followedValue = "1";

    public RecommendAdapter recommendAdapter;

    /**
     * A recommended user's row opens the team page only when the user's from field equals
     * fromMember and its role_id differs from roleIdNone.
     */
    private String fromMember = "member";

    private String roleIdNone = "0";


    /**
     * While this many questions or fewer remain, the close button on an invite card refuses to
     * remove one.
     */
    private int inviteMaxSize = 3;

    /**
     * Index of the row whose bottom divider is hidden: the third and last of the at most three
     * displayed recommendations.
     */
    private int lastRecomIndex = 2;

    /**
     * 精选
     */
    private static final String TYPE_JING = "jing";

    /**
     * 最新
     */
    private static final String TYPE_NEW = "new";

    //类型id
    private int typeId = 0;

    private HotpicRecycleViewAdapater hotTopicAdapter;

    @BindView(R.id.hstopic)
    public HorizontalRecyclerView hsviewHotActivity;

    /**
     * Selected tab filter, sent as the type parameter by loadPage for the question and default
     * feeds.
     */
    private String typeFilter = TYPE_JING;

    private LiveshowZenreLorEntity zenreLorEntity = null;

    private LiveShowQuestionEntity questionEntity = null;

    private LiveShowZhiboEntity zhiboEntity = null;

    /**
     * Holds total_count from the last parsed reply. If a reply's count fails to parse, the
     * previous value is kept.
     */
    private int totalCount = 0;

    /**
     * Page of the request in flight or last loaded. resetAndLoad sets it to 1, onLoadNextPage
     * increments it, and MSG_REFRESH_DONE decrements it again after a next-page load.
     */
    private int page = 1;

    /**
     * Values of typeId: 2 is the question feed, 3 the zenrelor feed and 4 recommend. Any other
     * value takes the default shuo branches.
     */
    private final int typeQuestion = 2;
    private final int typeZenreLor = 3;
    private final int typeRecommend = 4;
    private List<LiveShowMainHomeHeaderEntity.TopicsBean> topicsList = new ArrayList<>();
    private List<LiveShowMainHomeHeaderEntity.AdsBean> adsList = new ArrayList<>();
    private List<RecomUsersBean> recomUsers = new ArrayList<>();
    private List<PhotosBean> weddingPhotos = new ArrayList<>();
    /**
     * Set by a header tab click. It makes resetAndLoad show the loading dialog, and makes the
     * page-1 reply move the header off screen if it was stuck.
     */
    private boolean scrollOnFirstPage = false;
    private List<LiveTabsEntity.DetailBean> tabDetails = new ArrayList<>();
    /**
     * Child feed fragments for the pager. setupTabs creates them only while this list is empty, so
     * they survive view recreation.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private LiveNotifyInterlocution.Data interlocutionData;
    private boolean refreshEnabled = true;
    /**
     * Row index of the last follow click. handleFollowResponse reads it to update that row.
     */
    private int followPosition = 0;

    /**
     * Receives every request reply. For the data codes, msg.obj holds the reply body, which is
     * read as text.
     */
    private ActivityHandler responseHandler = new ActivityHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_SHUO_HEAD:
                    applyHomeHeader(msg.obj.toString());
                    break;

                case MSG_SHUO_LIST:
                    handleListResponse(msg.obj.toString(), REQUEST_ZHIBO);
                    break;

                case MSG_QUESTION_HEAD:
                    applyInterlocution(msg.obj.toString());
                    break;

                case MSG_QUESTION_LIST:
                    handleListResponse(msg.obj.toString(), REQUEST_QUESTION);
                    break;

                case MSG_ZENRELOR_LIST:
                    handleListResponse(msg.obj.toString(), REQUEST_ZENRELOR);
                    break;

                case MSG_REFRESH_DONE:
                    // Ends the states that a list request started: the loading footer, the loading
                    // dialog, the first-page scroll flag and the pull-to-refresh indicator.
                    if (loadingFooter != null) {
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    }
                    // A failed next page is requested again on the next scroll.
                    if (!clearOnLoad && page > 1) {
                        page = page - 1;
                    }
                    scrollOnFirstPage = false;
                    LoadingDialogHelper.getInstance().dismiss();
                    refreshLayout.refreshComplete();
                    break;

                // Reply code of the follow request sent by requestFollow.
                case 9437186:

                    handleFollowResponse(msg.obj.toString());

                    break;
            }
        }

    };
    private InviteAdapter inviteAdapter;

    /**
     * The typeId stored in the arguments is read back by readArguments during createView.
     */
    public static LiveShowTabNotitleFragment newInstance(int typeId) {
        Bundle arguments = new Bundle();
        arguments.putInt("typeId", typeId);
        LiveShowTabNotitleFragment instance = new LiveShowTabNotitleFragment();
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Running horizontal scroll of the hot channel row, kept between 0 and 14dp and used as
     * typeIndicator's left margin.
     */
    private int horizontalOffset = 0;

    private void setupHeaderViews() {
        // 准备头部视图
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.include_liveshow_main_header, null);
        ButterKnife.bind(this, headerView);
        adapter.addHeaderView(headerView);

        // 配置热门频道
        LinearLayoutManager hotLiveManager = new LinearLayoutManager(getActivity());
        hotLiveManager.setOrientation(RecyclerView.HORIZONTAL);
        hsviewHotLiveshow.setLayoutManager(hotLiveManager);
        hotChannelAdapter = new HotChannelRecycleViewAdapater(getActivity(), labelsList);
        hsviewHotLiveshow.setAdapter(hotChannelAdapter);
        hsviewHotLiveshow.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hsviewHotLiveshow.setOnScrollCallback(new HorizontalRecyclerView.OnScrollCallback() {
            @Override
            public void onScrollLeft(HorizontalRecyclerView recycler, int amountX) {
                // Adds the scroll amount and caps the margin at 14dp. For example, if 14dp is
                // 42px, an offset of 30 plus a scroll of 20 gives 50, so both the offset and the
                // margin are held at 42.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) typeIndicator
                        .getLayoutParams();
                horizontalOffset += amountX;
                if (horizontalOffset < ScreenUtils.dip2px(getActivity(), 14)) {
                    lp.setMargins(horizontalOffset, 0, 0, 0);

                } else {
                    horizontalOffset = ScreenUtils.dip2px(getActivity(), 14);
                    lp.setMargins(ScreenUtils.dip2px(getActivity(), 14), 0, 0, 0);
                }
                typeIndicator.setLayoutParams(lp);
            }

            @Override
            public void onScrollRight(HorizontalRecyclerView recycler, int amountX) {
                // Adds amountX and stops at zero. For example, an offset of 10 with amountX -25
                // gives -15, which is reset to 0 and removes the margin.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) typeIndicator
                        .getLayoutParams();
                horizontalOffset += amountX;
                if (horizontalOffset > 0) {
                    lp.setMargins(horizontalOffset, 0, 0, 0);
                } else {
                    horizontalOffset = 0;
                    lp.setMargins(0, 0, 0, 0);
                }
                typeIndicator.setLayoutParams(lp);
            }

            /**
             * 滑动状态
             */
            @Override
            public void onStateChanged(HorizontalRecyclerView recycler, int newState) {
            }
        });

        // 备婚话题
        LinearLayoutManager hotActivityManager = new LinearLayoutManager(getActivity());
        hotActivityManager.setOrientation(RecyclerView.HORIZONTAL);
        hsviewHotActivity.setLayoutManager(hotActivityManager);
        hotTopicAdapter = new HotpicRecycleViewAdapater(getActivity(), topicsList, "新人说列表-备婚话题");
        hsviewHotActivity.setAdapter(hotTopicAdapter);
        hsviewHotActivity.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 婚礼策划推荐
        LinearLayoutManager wedPersonManager = new LinearLayoutManager(getActivity());
        wedPersonManager.setOrientation(RecyclerView.HORIZONTAL);
        wedPersonRecycle.setLayoutManager(wedPersonManager);
        wedPersonAdapter = new WedRecommendHorizontalRecycleAdapater(getActivity(), weddingPhotos);
        wedPersonRecycle.setAdapter(wedPersonAdapter);
        wedPersonRecycle.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    public View rootView = null;

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated tree is kept in rootView, so a later createView returns it instead of
        // rebuilding. The first build has a required order: typeId must be read before bindViews
        // builds the list adapter with it, and bindViews must create that adapter before
        // setupHeaderViews adds the header. The bound header views must then exist before
        // updateHeaderVisibility and setTabColors touch them. setTabColors also starts the first
        // page load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);

            // Remembered so that onCityChanged reloads the head only after the city really
            // changes.
            lastCityId = AppCache.getNewCurrCity().getCity_id();

            readArguments();

            bindTopTabs(rootView);

            bindViews(rootView);

            setupHeaderViews();

            updateHeaderVisibility();

            setTabColors(R.color.color_000000, R.color.color_333333);
            setupTabs();

            registerReceiver();

        } else {
            // A reused root view may still be attached to its previous container. Clearing that
            // container's children lets the view be added to the new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
            // onDestroyView unregisters the receiver and clears the flag, so a recreated view
            // registers it again here.
            if (!receiverRegistered) {
                registerReceiver();
            }
        }
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    private boolean receiverRegistered = true;

    /**
     * Listens for three actions. onReceive acts on the tab action and on ACTION_UPDATE_FOLLOW.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        filter.addAction("com.velvaria.ui.liveshow.fragment.TabFragment");
        filter.addAction(ACTION_UPDATE_FOLLOW);
        getActivity().registerReceiver(refreshReceiver, filter);
        receiverRegistered = true;
    }

    private void bindViews(View header) {

        recyclerView = (RecyclerView) header.findViewById(R.id.recycler_lexi_view);
        refreshLayout = (LexiPtrClassicFrameLayout) header.findViewById(R.id.refresh_layout);
        topLayout = (FrameLayout) header.findViewById(R.id.top_layout);
        parentLayout = (LinearLayout) header.findViewById(R.id.parent_layout);
        bottomViewPager = (HorizontalViewPager) header.findViewById(R.id.bottom_view_pager);
        comeBackTop = (TextView) header.findViewById(R.id.come_back_top);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // typeId is passed to the list adapter as text, so readArguments must run before this.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "0", typeId + "", true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);
        // The footer is added only once. Its state drives paging in onLoadNextPage and
        // handleListResponse.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        // Pull-to-refresh is not triggered during horizontal drags, so the horizontal rows inside
        // the header can scroll.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setEnabledNextPtrAtOnce(true);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // instantiateItem returns the pager's existing fragment for the current page, so the click
        // scrolls the visible child feed to its top. The cast holds because setupTabs fills the
        // pager only with LiveShowFeedFragment2 instances.
        comeBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveShowFeedFragment2) tabPagerAdapter.instantiateItem(
                        bottomViewPager, bottomViewPager.getCurrentItem())).recyclerView
                        .scrollToPosition(0);
            }
        });
    }

    /**
     * These views come from the root layout, not the header. tv_jing and tv_new here are the
     * sticky-bar copies, while tvJing and tvNew are the header copies bound by ButterKnife under
     * the same ids.
     */
    private void bindTopTabs(View bodyView) {

        includTop = bodyView.findViewById(R.id.includ_top);

        topJingText = (TextView) bodyView.findViewById(R.id.tv_jing);

        topNewText = (TextView) bodyView.findViewById(R.id.tv_new);

        headerShow = (TextView) bodyView.findViewById(R.id.header_show);

        // The sticky-bar tabs only switch the pager page and the styles. Unlike the header tabs in
        // onClick, they do not reload this fragment's list.
        topNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyTabSelection(1);
                topJingText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                topNewText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });

        topJingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyTabSelection(0);
                topJingText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                topNewText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });


        headerShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeader();
            }
        });

    }

    /**
     * Styles both tab copies for the chosen index, giving 18sp in color_000000 to the selected tab
     * and 14sp in color_333333 to the other, and moves the pager. Any other index only resets the
     * sticky-bar colours. setCurrentItem can call back through onPageSelected with the same index,
     * and that second pass sets the same state.
     */
    private void applyTabSelection(int index) {
        resetTabColors();
        switch (index) {
            case 0:
                topJingText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_000000));
                topJingText.setTextSize(18);
                topNewText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                topNewText.setTextSize(14);
                tvJing.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_000000));
                tvJing.setTextSize(18);
                tvNew.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                tvNew.setTextSize(14);
                currentTab = 0;
                bottomViewPager.setCurrentItem(currentTab);
                break;
            case 1:
                topJingText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                topJingText.setTextSize(14);
                topNewText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_000000));
                topNewText.setTextSize(18);
                tvJing.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                tvJing.setTextSize(14);
                tvNew.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_000000));
                tvNew.setTextSize(18);
                currentTab = 1;
                bottomViewPager.setCurrentItem(currentTab);
                break;
        }

    }

    /**
     * Handles the header copies of the tabs and the topic "more" arrow, wired by ButterKnife.bind
     * in setupHeaderViews. Rapid repeat clicks are dropped by isFastClick.
     */
    @OnClick({R.id.tv_jing, R.id.tv_new, R.id.txt_topic_more_arrow})
    public void onClick(View v) {
        if (StringUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_jing:
                // Leaving the local filter makes loadPage send the type parameter again.
                if (localKey.equals(filterKey)) {
                    filterKey = "";
                }
                typeFilter = TYPE_JING;
                // scrollOnFirstPage must be set before setTabColors, because the resetAndLoad
                // inside it decides from this flag whether to show the dialog.
                scrollOnFirstPage = true;
                setTabColors(R.color.color_000000, R.color.color_333333);
                tvJing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The matching child feed also reloads, but only if setupTabs has created it.
                if (fragments.size() > 0) {
                    ((LiveShowFeedFragment2) fragments.get(0)).resetAndLoad();
                }
                applyTabSelection(0);
                break;
            case R.id.tv_new:
                if (localKey.equals(filterKey)) {
                    filterKey = "";
                }
                typeFilter = TYPE_NEW;
                scrollOnFirstPage = true;
                setTabColors(R.color.color_333333, R.color.color_000000);
                tvJing.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (fragments.size() > 1) {
                    ((LiveShowFeedFragment2) fragments.get(1)).resetAndLoad();
                }
                applyTabSelection(1);

                break;
            case R.id.txt_topic_more_arrow:
                Bundle bundle = new Bundle();
                // The ad at index 1 is the only one passed to the topic list, under the winnerlist
                // key.
                if (StringUtils.isNotEmptyList(adsList) && StringUtils.isNotNull(adsList.get(1))) {

                    bundle.putSerializable("winnerlist", adsList.get(1));
                }
                bundle.putString("positionFrom", "新人说-有奖话题-更多");
                openActivity(LiveShowTopicListActivity.class, bundle);
                break;


        }
    }

    /**
     * Hides all per-type headers, then shows one. The question type loads its head and shows the
     * question block; zenrelor shows its block without a head request; every other type loads the
     * shuo head.
     */
    private void updateHeaderVisibility() {
        zhiboHeader.setVisibility(View.GONE);
        zenrelorHeader.setVisibility(View.GONE);
        questionHeader.setVisibility(View.GONE);
        topRefresh.setVisibility(View.GONE);
        switch (typeId) {
            case typeQuestion:
                loadQuestionHead();
                topRefresh.setVisibility(View.VISIBLE);
                questionHeader.setVisibility(View.VISIBLE);
                break;
            case typeZenreLor:
                zenrelorHeader.setVisibility(View.VISIBLE);
                break;
            default:
                loadShuoHead();
                topRefresh.setVisibility(View.VISIBLE);
                zhiboHeader.setVisibility(View.VISIBLE);
                break;

        }

    }

    private int currentTab = 0;

    /**
     * Besides recolouring both tab copies, this starts a reload through resetAndLoad, so each call
     * costs a page-1 request.
     */
    private void setTabColors(int hotColor, int newColor) {
        tvJing.setTextColor(ContextCompat.getColor(getActivity(), hotColor));
        tvNew.setTextColor(ContextCompat.getColor(getActivity(), newColor));
        topJingText.setTextColor(ContextCompat.getColor(getActivity(), hotColor));
        topNewText.setTextColor(ContextCompat.getColor(getActivity(), newColor));
        resetAndLoad();
    }

    /**
     * Resets only the sticky-bar copies. applyTabSelection sets their final colours right after.
     */
    private void resetTabColors() {
        topJingText.setTextColor(Color.parseColor("#333333"));
        topNewText.setTextColor(Color.parseColor("#333333"));
    }


    /** Reloads the list from its first page; the live-show main page calls it on its current tab. */
    public void refresh() {
        resetAndLoad();
    }

    /**
     * 切换类型及加载最新数据
     */
    private void resetAndLoad() {
        if (scrollOnFirstPage) {
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        }
        // Page 1 with clearOnLoad set makes handleListResponse replace the list instead of
        // appending to it.
        page = 1;
        clearOnLoad = true;

        loadPage();
    }


    /**
     * True while the next reply should replace the list, as on page-1 loads. It is false for
     * next-page loads.
     */
    private boolean clearOnLoad = true;
    /**
     * Mirrors the result of the latest onScrolled. handleListResponse reads it after a tab reload.
     */
    private boolean headerStuck = false;

    /**
     * 请求问答列表的head部分
     */
    private void loadQuestionHead() {
        // Head requests go through requestData2 with the plain CLASS_NAME tag. Only list requests
        // pass MSG_REFRESH_DONE as a second code.
        Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        HttpRequest.requestData2(params, "question/homepage-head", 0,
                responseHandler, MSG_QUESTION_HEAD, CLASS_NAME, false);
    }

    private void loadPage() {
        // A fragment that is not attached requests nothing.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("page", page);
        String requestAction;
        String requestKey;
        int requestCallWhat;
        params.put("city_id", UserManager.getCityId());
        // Every type asks for 10 items per page. The zenrelor request never carries the local or
        // type filter.
        switch (typeId) {
            case typeZenreLor:
                params.put("limit", 10);
                requestAction = "planner/WeddingDetail";
                requestKey = REQUEST_ZENRELOR;
                requestCallWhat = MSG_ZENRELOR_LIST;
                break;
            case typeQuestion:
                if (localKey.equals(filterKey)) {
                    params.put("local", 1);
                } else {
                    params.put("type", typeFilter);
                }

                params.put("limit", 10);
                requestAction = "question/homepage";
                requestKey = REQUEST_QUESTION;
                requestCallWhat = MSG_QUESTION_LIST;
                break;
            default:
                if (localKey.equals(filterKey)) {
                    params.put("local", 1);
                } else {
                    params.put("type", typeFilter);
                }
                params.put("limit", 10);
                requestAction = "shuo/homepage";
                requestKey = REQUEST_ZHIBO;
                requestCallWhat = MSG_SHUO_LIST;
                break;
        }

        // Each list type gets its own tag, because the request key is appended to CLASS_NAME.
        HttpRequest.requestDataHasError(params, requestAction,
                0, responseHandler, requestCallWhat,
                MSG_REFRESH_DONE, CLASS_NAME + requestKey);
    }

    /**
     * 请求shuo列表的head部分
     */
    private void loadShuoHead() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("city_id", UserManager.getCityId());
        HttpRequest.requestData2(params, "shuo/homepage-head", 0,
                responseHandler, MSG_SHUO_HEAD, CLASS_NAME, false);
    }

    /**
     * Without arguments, typeId stays 0 and takes the default shuo branches.
     */
    private void readArguments() {
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Needs a laid-out first child. With no children, the header counts as not stuck.
            if (view != null && (view.getChildAt(0)) != null) {
                // Sticks when scrollY plus 45dp reaches the header height. For example, with a
                // 1200px header at density 3, the switch happens once the list has scrolled
                // 1065px. The zenrelor type never collapses.
                if (typeId != typeZenreLor
                        && (getScrollY(view) + ScreenUtils.dip2px(getActivity(), headerOffset)) >= headerView
                        .getHeight()) {
                    // Switches to the sticky bar: hides the type's header block, topLayout and
                    // topRefresh, and shows includTop, the pager, tempView and the show-header
                    // control.
                    headerStuck = true;
                    if (typeId == typeQuestion) {
                        questionHeader.setVisibility(View.GONE);
                    } else {
                        zhiboHeader.setVisibility(View.GONE);
                    }
                    includTop.setVisibility(View.VISIBLE);
                    bottomViewPager.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    topRefresh.setVisibility(View.GONE);
                    tempView.setVisibility(View.VISIBLE);

                    headerShow.setVisibility(View.VISIBLE);
                    // Jumps the list to its first row only once after each toggleHeader, which
                    // sets the flag again.
                    if (shouldScrollToTop) {
                        view.scrollToPosition(0);
                        shouldScrollToTop = false;
                    }
                } else {
                    headerStuck = false;
                }

            } else {
                headerStuck = false;
            }
        }


        @Override
        public void onLoadNextPage(View currentPage) {
            super.onLoadNextPage(currentPage);
            // Stops when a request is already in flight or the list is known to be complete, so
            // repeated scroll events cannot stack requests.
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);

            // A next page appends to the list, because clearOnLoad false keeps the rows already
            // loaded.
            page = page + 1;
            clearOnLoad = false;
            loadPage();
        }

    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (refreshEnabled) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // typeId 1 reloads the shuo head and the question type reloads its own head. Other types
        // reload only the list.
        switch (typeId) {
            case 1:
                loadShuoHead();
                break;
            case typeQuestion:
                loadQuestionHead();
                break;
            default:
                break;
        }
        resetAndLoad();
    }

    private String lastCityId = "";

    /**
     * When the cached city id differs from the last one seen, types 1, question and recommend
     * reload their head. The list itself is not reloaded here.
     */
    public void onCityChanged() {
        if (!AppCache.getNewCurrCity().getCity_id().equals(lastCityId)) {
            lastCityId = AppCache.getNewCurrCity().getCity_id();
            switch (typeId) {
                case 1:
                    loadShuoHead();
                    break;
                case typeQuestion:

                    loadQuestionHead();
                    break;
                case typeRecommend:
                    loadShuoHead();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it checks whether the city changed in the meantime.
        onCityChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared only after a successful unregister, so that createView registers
        // again. If unregisterReceiver throws, the exception is printed and the flag stays set.
        try {
            if (refreshReceiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tab action reloads page 1 directly, bypassing the loading dialog check in
            // resetAndLoad. The follow action goes through resetAndLoad.
            String action = intent.getAction();
            if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment")) {
                page = 1;
                clearOnLoad = true;
                loadPage();

            } else if (action.equals(ACTION_UPDATE_FOLLOW)) {
                resetAndLoad();
            }

        }

    };

    @Override
    public void onHeaderClick() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swipes in the pager land here and restyle both tab copies. Indexes above 1 do nothing.
        switch (i) {
            case 0:
                applyTabSelection(0);
                topJingText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                topNewText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                applyTabSelection(i);
                topJingText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                topNewText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    /**
     * Only types 4 and 2 get the two tabs. For any other type, tabDetails stays empty and the
     * pager has no pages.
     */
    public void setupTabs() {

        tabDetails.clear();
        if (typeId == 4) {
            tabDetails.add(new LiveTabsEntity.DetailBean("精选", 13));
            tabDetails.add(new LiveTabsEntity.DetailBean("最新", 13));

        } else if (typeId == 2) {
            tabDetails.add(new LiveTabsEntity.DetailBean("精选", 14));
            tabDetails.add(new LiveTabsEntity.DetailBean("最新", 14));
        }

        // Fragments are created only when the list is empty, so a later call keeps the existing
        // fragments and only rebuilds tabDetails and the adapter.
        if (fragments != null && fragments.size() == 0) {
            for (int i = 0; i < tabDetails.size(); i++) {
                fragments
                        .add(LiveShowFeedFragment2.newInstanceWithName(
                                tabDetails.get(i).getChangeid(),
                                tabDetails.get(i).getName()));
            }
        }
        // A new adapter on the child fragment manager. This listener is added again each time
        // setupTabs runs.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        bottomViewPager.setAdapter(tabPagerAdapter);
        bottomViewPager.addOnPageChangeListener(this);
        // Restores the tab that was selected before.
        applyTabSelection(currentTab);
        bottomViewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The pages are the fragments list itself. getItem returns null for a position past its end,
     * and titles come from tabDetails.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return getCount() > pos ? fragments.get(pos) : null;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return tabDetails.get(pos).getName();
        }
    }

    /**
     * Undoes the sticky switch made in onScrolled. It does nothing unless this fragment sits
     * inside a parent fragment. Setting shouldScrollToTop lets the next stick jump the list to the
     * top once more.
     */
    public void toggleHeader() {

        Fragment parentFragment = getParentFragment();

        if (parentFragment == null) {
            return;
        }
        comeBackTop.setVisibility(View.INVISIBLE);
        if (typeId == typeQuestion) {
            questionHeader.setVisibility(View.VISIBLE);
        } else {
            zhiboHeader.setVisibility(View.VISIBLE);
        }
        includTop.setVisibility(View.GONE);
        topRefresh.setVisibility(View.VISIBLE);
        shouldScrollToTop = true;
        scrollListToTop();
        bottomViewPager.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
    }

    public void scrollListToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }


    /**
     * 缓存数据
     */
    public List<List<TagsEntity.TagsBean>> tagLists = new ArrayList<>();

    /**
     * Cache of all loaded detail rows. It is cleared on a replacing load and appended to on each
     * reply; the local list in handleListResponse shadows this name.
     */
    public List<LiveShowDetailsBean> detailList = new ArrayList<>();

    /**
     * Binds a recommended user row: avatar, grade icon, follow button, counts and divider.
     */
    public class RecommendAdapter extends BaseListAdapter<RecomUsersBean> {

        public RecommendAdapter(Context context, int layoutRes,
                                List<RecomUsersBean> list) {
            super(context, layoutRes, list);
        }

        @Override
        public void convert(CommonViewHolder holder, final RecomUsersBean recom, final int position) {
            final UserBaseBean user = recom.getUser();
            View line = holder.getView(R.id.bottom_line);
            TextView tvTitle = holder.getTextView(R.id.tv_title_re);
            TextView tvNum = holder.getTextView(R.id.tv_num_re);
            TextView tvFollow = holder.getTextView(R.id.tv_follow_re);
            ImageView ivIcon = holder.getImageView(R.id.iv_icon_re);
            ImageView ivClass = holder.getImageView(R.id.iv_class_re);
            LinearLayout layout = holder.getLinearLayout(R.id.item_layout);
            ImageManager.getInstance().loadCircleImageWithPlaceholder(getActivity(), user.getFace(), ivIcon, R.drawable.user_icon);

            UserManager.setGradeIcon(ivClass, user.getGrade(), user.getFrom(), user.getRole_id(), 0);
            // An is_gz equal to followedValue shows the followed style. Any other value, null
            // included, shows the follow style.
            if (followedValue.equals(recom.getIs_gz())) {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                tvFollow.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
            } else {
                tvFollow.setText("关注");
                tvFollow.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fe6e5d));
                tvFollow.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
            }

            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // followPosition is stored before the request so the reply updates this row. A
                    // second click before the reply moves it to the newer row.
                    followPosition = position;
                    requestFollow(recom.getUser().getZhibo_id(), recom.getIs_gz());
                }
            });

            tvTitle.setText(user.getNickname());

            tvNum.setText("帖子  " + recom.getDetail_num() + "　|　" + "回答互动  " + recom.getAnswer_num());

            // Hides the divider on the last of the three displayed rows.
            if (position == lastRecomIndex) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recom.getUser() != null) {
                        UserBaseBean user = recom.getUser();
                        // Rows open the team page only for member users whose role id is not
                        // roleIdNone. Other rows ignore clicks.
                        if (fromMember.equals(user.getFrom())
                                && !roleIdNone.equals(user.getRole_id())) {
                            openWedTeamDetail(user.getZhibo_id());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the interlocutionQuestions cards in the invite carousel. An empty or null list gives
     * zero items.
     */
    public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(InviteAdapter.MyViewHolder holder, final int position) {

            // A null entry leaves the holder as it was last bound, except for the close listener
            // set below.
            if (StringUtils.isNotEmptyList(interlocutionQuestions) && StringUtils
                    .isNotNull(interlocutionQuestions.get(position))) {

                final LiveNotifyInterlocution.Questions question = interlocutionQuestions
                        .get(position);
                if (StringUtils.isNotEmpty(question.getTitle())) {
                    holder.title.setText(question.getTitle());
                } else {
                    holder.title.setText("");
                }
                if (StringUtils.isNotNull(question.getUser())) {
                    if (StringUtils.isNotEmpty(question.getUser().getNickname())) {
                        holder.comeFrom.setText("来自：" + question.getUser().getNickname());
                    } else {
                        holder.comeFrom.setText("");
                    }

                }
                // Only the first photo's thumbnail is shown. If the list's first entry is null,
                // the icon's visibility is left unchanged.
                if (StringUtils.isNotEmptyList(question.getPhotos())) {
                    if (StringUtils.isNotNull(question.getPhotos().get(0))) {
                        if (StringUtils.isNotEmpty(question.getPhotos().get(0).getThumbnail())) {
                            holder.icon.setVisibility(View.VISIBLE);
                            ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), question.getPhotos().get(0).getThumbnail(), holder.icon);
                        } else {
                            holder.icon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.icon.setVisibility(View.GONE);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isFastClick()) {
                            return;
                        }
                        // Without a detail id, a toast is shown instead of opening the question.
                        if (StringUtils.isNotEmpty(question.getDetail_id())) {
                            JumpRouter.openLiveShowQuestionDetail(getActivity(), question.getDetail_id(), "新人说-列表");
                        } else {
                            VerifyCodeTimer.showToast("未获取detail_id，请联系管理员", 1);
                        }
                    }
                });

                // Shifts each card left by margin pixels. For example, on a 1080px screen where
                // 287dp is 861px and 20dp is 60px, (1080 - 861) / 2 = 109, minus 60 gives 49, so
                // the margins become -49 on the left and 49 on the right.
                int margin = (AppCache.getScreenWidth() - UserManager.dp2px(getActivity(), 287)) / 2 - UserManager.dp2px(getActivity(), 20);
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemRoot
                        .getLayoutParams();
                params.setMargins(-margin, 0, margin, 0);
                holder.itemRoot.setLayoutParams(params);
            }

            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removal is refused while one to inviteMaxSize questions remain. For example,
                    // with five questions two closes bring the list to three, and the next close
                    // shows the dialog instead.
                    if (interlocutionQuestions.size() > 0 && interlocutionQuestions.size() <= inviteMaxSize) {
                        final WhiteNormaleActionDialog dialog = new WhiteNormaleActionDialog(getActivity());
                        dialog.builder().setTitle("提示")
                                .setContentTextGravity(Gravity.CENTER).setContent("只剩最后一组，无法删除")
                                .setPositiveButton("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.setClose();
                                    }
                                }).show();
                    } else {
                        // position was captured at bind time. notifyItemRangeChanged rebinds the
                        // following cards, so their listeners capture their new indexes.
                        interlocutionQuestions.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, getItemCount());
                    }

                }
            });

        }


        @Override
        public InviteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.invite_question_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return StringUtils.isNotEmptyList(interlocutionQuestions) ? interlocutionQuestions.size() : 0;

        }

        /**
         * ButterKnife fills these fields through the binding class in the same package.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public View itemRoot;

            @BindView(R.id.invite_title)
            public TextView title;

            @BindView(R.id.icon)
            public ImageView icon;

            @BindView(R.id.come_from)
            public TextView comeFrom;

            @BindView(R.id.close)
            public ImageView close;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // itemRoot is the card itself, whose layout params onBindViewHolder changes.
                itemRoot = itemView;
            }
        }
    }

    /**
     * Parses a list reply according to typeId, replaces or appends rows depending on clearOnLoad,
     * and sets the footer to its end state once the adapter holds totalCount rows. An exception
     * such as a null entity is printed. The loading dialog is dismissed after the try whether it
     * succeeded or not.
     */
    private void handleListResponse(String msgContent, String requestKey) {
        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            // Local list of this reply's rows. this.detailList is the field cache.
            List<LiveShowDetailsBean> detailList = new ArrayList<>();
            switch (typeId) {
                case typeZenreLor:
                    zenreLorEntity = JsonParser.getInstance().fromJson(msgContent, LiveshowZenreLorEntity.class);

                    detailList = zenreLorEntity.getDetails();
                    try {
                        try {
                            // Zenrelor replies also carry recommended users, planner photos and
                            // share data for the rank list.
                            totalCount = Integer.parseInt(zenreLorEntity.getTotal_count());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        recomUsers = zenreLorEntity.getRecom_users();
                        weddingPhotos = zenreLorEntity.getWeddingPhotos();
                        shareBean = zenreLorEntity.getShare();
                        if (StringUtils.isNotEmptyList(recomUsers)) {

                            displayRecomUsers = new ArrayList<>();

                            // The list shows at most three users, while the rank list screen gets
                            // the full recomUsers.
                            if (recomUsers.size() > recomLimit) {
                                displayRecomUsers.addAll(recomUsers.subList(0, 3));
                            } else {
                                displayRecomUsers.addAll(recomUsers);
                            }
                            recommendAdapter = new RecommendAdapter(getActivity(), R.layout.item_zenrelor_recommend, displayRecomUsers);
                        }
                        listRecommend.setAdapter(recommendAdapter);
                        // The listener reads recomUsers and shareBean when clicked, so it uses the
                        // data from the latest reply.
                        rankList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("rank_list", (Serializable) recomUsers);
                                bundle.putSerializable("share", shareBean);
                                Intent intent = new Intent(getContext(), LiveShowWedPersonListActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        if (StringUtils.isNotEmptyList(weddingPhotos)) {
                            wedPersonAdapter.setPhotos(weddingPhotos);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;

                case typeQuestion:
                    questionEntity = JsonParser.getInstance().fromJson(msgContent, LiveShowQuestionEntity.class);

                    detailList = questionEntity.getDetails();
                    try {
                        totalCount = Integer.parseInt(questionEntity.getTotal_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                default:

                    zhiboEntity = JsonParser.getInstance().fromJson(msgContent, LiveShowZhiboEntity.class);

                    detailList = zhiboEntity.getDetails();
                    if (StringUtils.isNotEmptyList(zhiboEntity.getProducts())) {
                        // Products are added to the adapter on every reply that has them,
                        // including pages after the first.
                        adapter.addProducts(zhiboEntity.getProducts());
                    }
                    try {
                        totalCount = Integer.parseInt(zhiboEntity.getTotal_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // A replacing load empties the adapter and the cache before this reply's rows are
            // added.
            if (clearOnLoad) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(this.detailList)) {
                    this.detailList.clear();
                }
            }
            if (StringUtils.isNotEmptyList(detailList)) {
                this.detailList.addAll(detailList);
                adapter.addData(detailList);
            }
            if (page == 1 && scrollOnFirstPage) {// 重载数据滚动到顶部
                scrollOnFirstPage = false;
                // If the header was stuck before the reload, the list is placed at row 1 with a
                // 45dp offset, keeping the header row off screen.
                if (headerStuck) {
                    headerStuck = false;
                    layoutManager.scrollToPositionWithOffset(1, ScreenUtils.dip2px(getActivity(), 45));// 去掉头部
                }
            }
            // Example, if getData counts only detail rows: total_count 25 with 10 per page gives
            // 10 and then 20 rows, so the footer stays Normal. The third page brings 25 rows, and
            // the end state stops onLoadNextPage.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();
    }

    /**
     * Fills the question-type header: the invite carousel, the banner and the two tag images. A
     * parse failure or a bad photo size is printed and skips the rest of the setup.
     */
    private void applyInterlocution(String msgContent) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            interlocutionData = JsonParser.getInstance().fromJson(msgContent, LiveNotifyInterlocution.Data
                    .class);
            if (interlocutionData != null) {

                if (StringUtils.isNotEmptyList(interlocutionData.getQuestions())) {
                    // The carousel gets a fresh copy of the questions, so closing cards leaves
                    // interlocutionData unchanged.
                    interlocutionQuestions = new ArrayList<>();
                    interlocutionQuestions.addAll(interlocutionData.getQuestions());
                    inviteAdapter = new InviteAdapter();
                    inviteQuestion.setAdapter(inviteAdapter);
                }

                if (StringUtils.isNotNull(interlocutionData.getBanner())) {
                    if (StringUtils.isNotNull(interlocutionData.getBanner().getPhoto()) && StringUtils.isNotEmpty(interlocutionData.getBanner().getPhoto().getThumbnail())) {

                        ImageManager.getInstance().loadRoundedImage(getActivity(), interlocutionData.getBanner().getPhoto().getThumbnail(), 5, questionHeadBanner);

                    }
                    questionHeadBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpRouter.openBanner(getActivity(), interlocutionData.getBanner());
                        }
                    });
                }

                if (StringUtils.isNotEmptyList(interlocutionData.getPhotos())) {
                    // Defaults used when a photo gives no size. Sizes read from photo 0 carry over
                    // to photo 1 when photo 1 lacks them.
                    int width = 501, height = 252;
                    if (StringUtils.isNotNull(interlocutionData.getPhotos().get(0))) {
                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(0).getWidth())) {
                            width = Integer.valueOf(interlocutionData.getPhotos().get(0).getWidth());
                        }

                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(0).getHeight())) {
                            height = Integer.valueOf(interlocutionData.getPhotos().get(0).getHeight());
                        }
                        // Each image takes half the screen width minus 45dp and keeps the photo's
                        // aspect ratio. For example, on a 1080px screen where 45dp is 135px, the
                        // width is 472, and the default 501x252 gives 252 * 472 / 501 = 237px in
                        // height.
                        int tempWidth = (AppCache.getScreenWidth() - UserManager.dp2px(getActivity(), 45)) / 2;
                        int tempHeight = height * tempWidth / width;

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top20.getLayoutParams();
                        params.height = tempHeight;
                        params.width = tempWidth;
                        top20.setLayoutParams(params);

                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(0).getPath())) {
                            ImageManager.getInstance().loadImage(getActivity(), interlocutionData.getPhotos().get(0).getPath(), top20);
                        }
                    }

                    if (interlocutionData.getPhotos().size() > 1
                            && StringUtils.isNotNull(interlocutionData.getPhotos().get(1))) {
                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(1).getWidth())) {
                            width = Integer.valueOf(interlocutionData.getPhotos().get(1).getWidth());
                        }

                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(1).getHeight())) {
                            height = Integer.valueOf(interlocutionData.getPhotos().get(1).getHeight());
                        }
                        int tempWidth = (AppCache.getScreenWidth() - UserManager.dp2px(getActivity(), 45)) / 2;
                        int tempHeight = height * tempWidth / width;

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mustAsk.getLayoutParams();
                        params.height = tempHeight;
                        params.width = tempWidth;
                        mustAsk.setLayoutParams(params);

                        if (StringUtils.isNotEmpty(interlocutionData.getPhotos().get(1).getPath())) {
                            ImageManager.getInstance().loadImage(getActivity(), interlocutionData.getPhotos().get(1).getPath(), mustAsk);
                        }
                    }

                }

                ((View) top20.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both tag images open the tag list with fixed tag names and ids, whatever
                        // the reply held.
                        Intent intent = new Intent(getActivity(), NewTagListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("isZhibo", "2");
                        bundle.putString("activityflag", "105");
                        bundle.putString("tagName", "Top20"); //标签名
                        bundle.putString("typeTagId", "top20");//标签id
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });

                ((View) mustAsk.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewTagListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("isZhibo", "2");
                        bundle.putString("activityflag", "105");
                        bundle.putString("tagName", "婚前必问"); //标签名
                        bundle.putString("typeTagId", "hunqianbiwen");//标签id
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies each non-empty field of the reply's user into the cached user bean and saves it, so
     * empty fields never erase cached values. It then replaces the label and topic lists and hands
     * them to the header adapters. A null entity or cached bean ends in the catch with the header
     * unchanged.
     */
    private void applyHomeHeader(String msgContent) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            LiveShowMainHomeHeaderEntity entity = JsonParser.getInstance().fromJson(msgContent, LiveShowMainHomeHeaderEntity.class);
            UserBaseBean user = entity.getUser();

            if (user != null) {
                UserBaseBean bean = AppCache.getUserBean();
                if (StringUtils.isNotEmpty(user.getUid())) {
                    bean.setUid(user.getUid());
                }

                if (StringUtils.isNotEmpty(user.getFace())) {
                    bean.setFace(user.getFace());
                }

                if (StringUtils.isNotEmpty(user.getZhibo_id())) {
                    bean.setZhibo_id(user.getZhibo_id());
                }

                if (StringUtils.isNotEmpty(user.getFrom())) {
                    bean.setFrom(user.getFrom());
                }

                if (StringUtils.isNotEmpty(user.getRole_id())) {
                    bean.setRole_id(user.getRole_id());
                }

                if (StringUtils.isNotEmpty(user.getNickname())) {
                    bean.setNickname(user.getNickname());
                }

                if (StringUtils.isNotEmpty(user.getShop_link())) {
                    bean.setShop_link(user.getShop_link());
                }

                if (StringUtils.isNotEmpty(user.getIs_zy())) {
                    bean.setIs_zy(user.getIs_zy());
                }

                if (StringUtils.isNotEmpty(user.getShop_id())) {
                    bean.setShop_id(user.getShop_id());
                }

                AppCache.saveUserBean(bean);
            }

            topicsList = entity.getTopics();
            labelsList = entity.getLabels();
            setLabelData(labelsList);
            setTopicData(topicsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标签数据
     */
    private void setLabelData(final List<LabelBean> label) {
        hotChannelAdapter.setBeans(label);
    }


    /**
     * 设置热点话题图片数据
     */
    private void setTopicData(final List<LiveShowMainHomeHeaderEntity.TopicsBean> topic) {
        hotTopicAdapter.setTopics(topic);
    }

    /**
     * 打开婚礼团队
     */
    private void openWedTeamDetail(String zhiboId) {

        Bundle bundle = new Bundle();
        // Appending an empty string turns a null id into the text null instead of throwing.
        bundle.putString("zhibo_id", zhiboId + "");

        Intent intent = new Intent(getActivity(), LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }


    /**
     * Sends the opposite of the current state: an is_gz of 1 sends type 0, and anything else, null
     * included, sends type 1. The reply arrives under the code that responseHandler routes to
     * handleFollowResponse.
     */
    private void requestFollow(String zhibo_id, String follow_type) {

        Map<String, Object> params = new HashMap<String, Object>(16);

        params.put("uid", UserManager.getUid());
        params.put("zhibo_id", zhibo_id);

        if ("1".equals(follow_type)) {
            follow_type = "0";
        } else {
            follow_type = "1";
        }

        params.put("type", follow_type);
        HttpRequest.requestData(params, "zhibo/care",
                0, responseHandler,
                9437186, "follow", false);
    }


    /**
     * Reads is_gz from the reply's data object and applies it to the row at followPosition. The
     * message toast is shown for any reply that parses as JSON; a JSON error skips both the update
     * and the toast.
     */
    private void handleFollowResponse(String msgContent) {

        try {
            JSONObject jsonData = new JSONObject(msgContent);

            String data = jsonData.optString("data");

            String message = jsonData.optString("message");

            if (StringUtils.isNotEmpty(data)) {
                JSONObject isGzData = new JSONObject(data);
                String isGz = isGzData.optString("is_gz");

                if (StringUtils.isNotEmpty(isGz)) {
                    // Updating the displayed list also updates recomUsers, because both hold the
                    // same objects for positions 0 to 2.
                    if (displayRecomUsers != null && followPosition < displayRecomUsers.size()) {
                        displayRecomUsers.get(followPosition).setIs_gz(isGz);
                    }
                    recommendAdapter.setData(displayRecomUsers);
                }
            }
            VerifyCodeTimer.showToast(message, 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
