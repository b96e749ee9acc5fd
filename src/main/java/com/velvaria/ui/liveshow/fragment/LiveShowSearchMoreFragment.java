/*
 * Shows a paged, pull-to-refresh list of LiveShowDetailsBean items for one search screen, with the
 * screen chosen by the typeId argument. createView inflates the layout once, reads the arguments,
 * binds views and calls setupHeaderByType, which starts refreshList for every type except 3.
 * requestList posts a request together with a message code; the handler turns each reply into a
 * string and passes it to parseSearchResponse or parseZhiboResponse, which fill the adapter and
 * dataList and set the LoadingFooter state. The paging fields (page, firstPage, loading,
 * refreshing and totalCount) are shared by the scroll listener, the pull callback, the jing/new
 * tabs and both parsers. A broadcast starts requestRewards, and its reply updates the rewards of
 * one matching item in dataList.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.LiveShowQuestionEntity;
import com.velvaria.entity.LiveShowZhiboEntity;
import com.velvaria.entity.LiveshowZenreLorEntity;
import com.velvaria.entity.RecomUsersBean;
import com.velvaria.entity.RewardsBean;
import com.velvaria.entity.RewardsEntity;
import com.velvaria.entity.Searcher;
import com.velvaria.entity.ShopsBean;
import com.velvaria.entity.TypeBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.HorizontalListView;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ActivityHandler;
import app.util.UserManager;
import app.core.util.StringUtils;
import app.util.AppCache;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PtrHandler so that refreshLayout, which gets this fragment in bindViews, calls
 * checkCanDoRefresh and onRefreshBegin on it.
 */
public class LiveShowSearchMoreFragment extends BaseFragment implements PtrHandler {
    /**
     * Sent as the "type" value only by the type 2 "taglist" question request; the two tabs switch
     * between these values.
     */
    private static final String TYPE_JING = "jing";
    private static final String TYPE_NEW = "new";
    /**
     * These tags travel to the parsers along with the reply, but neither parser reads them;
     * QUESTION_REQUEST_TAG is also appended to LOG_TAG to tag the question request.
     */
    private static final String ZHIBO_REQUEST_TAG = "request_zhibo";
    private static final String ZENRELOR_REQUEST_TAG = "request_zenrelor";
    private static final String QUESTION_REQUEST_TAG = "request_question";
    private static final String LOG_TAG = "LiveShowTabNotitleFragment";
    /**
     * These are msg.what codes for the handler switch, and they must all differ from each other.
     * QUESTION_TAG_CODE goes to requestWithFailure as a second code, but no handler case matches
     * it, so any message with that code falls to default and is dropped.
     */
    private static final int MSG_ZENRELOR = 5*1024*1024 +1;
    private static final int MSG_REWARDS =0x710000;
    private static final int MSG_SEARCH_ASK = 0x600002;
    private static final int MSG_QUESTIONS = 0x700004;
    private static final int QUESTION_TAG_CODE = 0x700003;
    private static final int MSG_SEARCH_LIVESHOW = 0x700002;
    /**
     * ButterKnife fills these fields through LiveShowSearchMoreFragment_ViewBinding. Of these,
     * only zenrelorHeader and listRecommend are set up here, and only for type 3.
     */
    @BindView(R.id.zhibo_header)
    public View zhiboHeader;
    @BindView(R.id.hstopic)
    public HorizontalListView hsviewHotActivity;
    @BindView(R.id.hsview_hot_liveshow)
    public HorizontalListView hsviewHotLiveshow;
    //代言人的布局
    @BindView((R.id.zenrelor_header))
    public View zenrelorHeader;
    @BindView(R.id.list_recommend)
    public MyListView listRecommend;
    @BindView(R.id.top_refresh)
    public View topRefresh;
    @BindView(R.id.tv_jing)
    public TextView tvJing;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    /**
     * Replaced by each search reply that parseSearchResponse handles for types other than 3.
     */
    private Searcher searcher=new Searcher();
    private String type=TYPE_JING;
    private LiveshowZenreLorEntity zenreLorEntity =null;
    private LiveShowQuestionEntity questionEntity=null;
    private LiveShowZhiboEntity zhiboEntity=null;
    /**
     * Set from the server's total in each reply; the parsers compare it with the loaded item count
     * to choose the footer state.
     */
    private int totalCount=0;
    /**
     * Starts at 1. The scroll listener increments it before it requests, and refreshList resets
     * it.
     */
    private int page = 1;
    private int typeId=0;//标记LiveShowSearchMore界面的类型，2是问问，3是代言人，其余是直播
    private List<LiveShowMainHomeHeaderEntity.TopicsBean> topics=new ArrayList<>();
    private List<TypeBean> types=new ArrayList<>();
    private List<LiveShowMainHomeHeaderEntity.AdsBean> ads=new ArrayList<>();
    private List<RecomUsersBean> recomUsers=new ArrayList<>();//代言人分类界面的推荐代言人列表
    public RecommendUserAdapter zenreLorAdapter;
    /**
     * Set by the tab clicks. When it is true, refreshList shows a dialog, and a page 1 reply
     * clears it and scrolls to the top.
     */
    private boolean refreshing = false;
    private LoadingFooter loadingFooter;
    private RelativeLayout emptyLayout;
    private LinearLayout noDateLayout;
    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;

    /**
     * Replies are routed by msg.what. MSG_QUESTIONS goes to parseZhiboResponse, the two search
     * replies and MSG_ZENRELOR go to parseSearchResponse, and MSG_REWARDS updates one item's
     * rewards.
     */
    private ActivityHandler handler=new ActivityHandler(getActivity()){
        @Override
        public void handleMessage(Message msg) {
            // Each case calls msg.obj.toString(), so every reply message must carry a non-null
            // obj.
            switch (msg.what) {
                case MSG_QUESTIONS:
                    dispatchZhiboResponse(LiveShowSearchMoreFragment.this, msg.obj.toString(), QUESTION_REQUEST_TAG);
                    break;
              case MSG_ZENRELOR:
                    dispatchSearchResponse(LiveShowSearchMoreFragment.this, msg.obj.toString(), ZENRELOR_REQUEST_TAG);
                    break;
                case MSG_REWARDS:
                    dispatchRewardsResponse(LiveShowSearchMoreFragment.this,msg.obj.toString());
                    break;
                case MSG_SEARCH_LIVESHOW:
                    dispatchSearchResponse(LiveShowSearchMoreFragment.this, msg.obj.toString(), ZHIBO_REQUEST_TAG);
                    break;
                case MSG_SEARCH_ASK:
                    dispatchSearchResponse(LiveShowSearchMoreFragment.this, msg.obj.toString(), QUESTION_REQUEST_TAG);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read from the arguments, so each instance keeps the keyword and tag it was created with.
     */
    private String searchKeyword = "";
    /**
     * Sent as tag_id, but only for type 2 when the keyword is "taglist"; defaults to "" when the
     * argument is missing.
     */
    private String tagId = "";
    /**
     * Starts true and stays true here, so checkCanDoRefresh defers to PtrDefaultHandler.
     */
    private boolean pullEnabled=true;
    public BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to this one action string; any other action is ignored.
            if(intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                dispatchDongtaiRefresh(LiveShowSearchMoreFragment.this);
            }
        }
    };
    /**
     * Kept after the first inflate so that createView can return the same view, with its state,
     * when the fragment's view is recreated.
     */
    public View rootView=null;
    private LexiPtrClassicFrameLayout refreshLayout;
    /**
     * Set to true by requestList and back to false when a parser runs (or right away for type 3);
     * while it is true the touch listener consumes touches.
     */
    private boolean loading = false;
    private static boolean isLoading(LiveShowSearchMoreFragment fragment) {
        return fragment.loading;
    }
    public int lastPosition = 0;
    /**
     * True when the reply about to arrive is for page 1, which tells the parsers to clear the old
     * items before they add new ones.
     */
    private boolean firstPage = true;
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Returns early while a page is in flight or the end was reached, so scrolling near
            // the bottom can't send the same page twice.
            if (getLoadingFooter(LiveShowSearchMoreFragment.this).getState() == LoadingFooter.State.Loading
                    || getLoadingFooter(LiveShowSearchMoreFragment.this).getState() == LoadingFooter.State.TheEnd)
                return;

            getLoadingFooter(LiveShowSearchMoreFragment.this).setState(LoadingFooter.State.Loading);
            // Page is incremented before the request so that requestList sends the next page
            // number, and firstPage is set to false so that the reply appends.
            page++;
            firstPage = false;
            dispatchLoadMore(LiveShowSearchMoreFragment.this);
        }

    };

    /**
     * These static helpers forward calls from the anonymous handler, receiver and listener to the
     * fragment's private methods.
     */
    private static LoadingFooter getLoadingFooter(LiveShowSearchMoreFragment fragment) {
        return fragment.loadingFooter;
    }
    private static void dispatchLoadMore(LiveShowSearchMoreFragment fragment) {
        fragment.requestList();
    }
    private static void dispatchZhiboResponse(LiveShowSearchMoreFragment fragment, String content, String tag) {
        fragment.parseZhiboResponse(content, tag);
    }
    private static void dispatchDongtaiRefresh(LiveShowSearchMoreFragment fragment) {
        fragment.requestRewards();
    }
    private static void dispatchRewardsResponse(LiveShowSearchMoreFragment fragment,
                                                String content) {
        fragment.parseRewardsResponse(content);

    }
    private static void dispatchSearchResponse(LiveShowSearchMoreFragment fragment,
                                               String response,
                                               String tag) {
        fragment.parseSearchResponse(response, tag);
    }
    /**
     * Left empty; loading starts from createView through setupHeaderByType.
     */
    @Override
    public void onLazyLoad() {
    }
    /**
     * Items the parsers have added, kept in parallel with the adapter; parseRewardsResponse
     * searches it by detail_id.
     */
    public List<LiveShowDetailsBean> dataList = new ArrayList<>();
    /**
     * Asks for the rewards of the item whose id is cached as "WXPayDongtaiId". If that cache entry
     * is empty, nothing is sent and no dialog appears; otherwise the reply arrives as MSG_REWARDS,
     * and parseRewardsResponse dismisses the dialog.
     */
    private void requestRewards() {
        if(StringUtils.isNotEmpty(AppCache.getCachedString("WXPayDongtaiId",""))) {
            LoadingDialogHelper.getInstance().showLoading(getActivity(),"加载中...");
            Map<String, Object> dongtaiMap = new HashMap<String, Object>();
            dongtaiMap.put("detail_id", AppCache.getCachedString("WXPayDongtaiId",""));
            ApiClient.request(dongtaiMap, "zhibo/reward-getRewards", 0, handler, MSG_REWARDS, "LiveShowTabNotitleFragment" + "DONGTAI", false);
        }
    }
    /**
     * Restarts from page 1 so that the reply replaces the list. The dialog appears only when a tab
     * click set refreshing; a pull leaves it off.
     */
    private void refreshList() {
        if (refreshing){
            LoadingDialogHelper.getInstance().showLoading(getActivity(),getString(R.string.tips_loadind));
        }
        page = 1;
        firstPage = true;
        requestList();
    }

    private void requestList() {
        // Does nothing when the fragment is detached; in that case loading is left unchanged.
        if (getActivity() != null && isAdded()) {
            loading = true;
            Map<String, Object> map = new HashMap();
            map.put("uid", UserManager.getUid());
            map.put("page", page);
            // Every typeId other than 2 and 3, including the 0 that a missing argument yields,
            // runs a keyword search with type "5" and 20 items per page, and the reply comes back
            // as MSG_SEARCH_LIVESHOW.
            switch (typeId) {
                default:
                    map.put("kw", searchKeyword);
                    map.put("limit", 20);
                    map.put("from", 2);
                    map.put("type", "5");
                    HttpRequest.requestData2(map,"search", 1,
                            handler,MSG_SEARCH_LIVESHOW,"SearchMoreLiveShow", false);
                    break;
                case 2:
                    // The keyword "taglist" is a literal switch: it requests questions by tag_id,
                    // using the jing/new type, and the reply goes to parseZhiboResponse. Any other
                    // keyword runs a search with type "6".
                    if("taglist".equals(searchKeyword)){
                        map.put("type", type);
                        map.put("tag_id", tagId);
                        ApiClient.requestWithFailure(map, "zhibo/question-getQuestions", 0,
                                handler, MSG_QUESTIONS, QUESTION_TAG_CODE, LOG_TAG + QUESTION_REQUEST_TAG, false);


                    } else {
                        map.put("kw", searchKeyword);
                        map.put("limit", 20);
                        map.put("from", 2);
                        map.put("type", "6");
                        HttpRequest.requestData2(map,"search", 1,
                                handler,MSG_SEARCH_ASK,"SearchMoreAsk", false);
                    }

                    break;
                // Type 3 sends no request; clearing loading and calling refreshComplete keeps the
                // touch block and the pull header from staying on.
                case 3:
                    loading = false;
                    refreshLayout.refreshComplete();
                    break;
            }

        }
    }

    private void readTypeArgument() {
        if (getArguments() != null) {
                // getInt returns 0 when "typeId" is absent, which selects the default branches.
                typeId=getArguments().getInt("typeId");
                searchKeyword=getArguments().getString("searchKeyword", "");
                tagId=getArguments().getString("tagId", "");
            }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // On the first call the view is built and set up. Later calls detach the kept view from
        // its old parent so that it can be attached again; removeAllViews removes all of that
        // parent's children, not just rootView.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.tag_list_refresh, null);
            readTypeArgument();
            bindViews(rootView);
            // Must come after readTypeArgument and bindViews, because it branches on typeId and
            // can start a request whose reply uses refreshLayout, recyclerView and the footer.
            setupHeaderByType();
        }
        else{
            ViewGroup viewGroup=((ViewGroup)rootView.getParent());
            if(viewGroup!=null)
                viewGroup.removeAllViews();
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
        noDateLayout = (LinearLayout) rootView.findViewById(R.id.no_date_layout);
        recyclerView = rootView.findViewById(R.id.recycle_show);
        refreshLayout = rootView.findViewById(R.id.tag_refresh_layout);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // While a request is pending, returning true swallows touch events, so the list can't be
        // scrolled or tapped.
        recyclerView.setOnTouchListener(new android.view.View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (LiveShowSearchMoreFragment.isLoading(LiveShowSearchMoreFragment.this)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives typeId as a string, so it can vary its rows with the screen type.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "9",String.valueOf(typeId),false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer sits after the last item and shows the Normal, Loading or TheEnd state that
        // the scroll listener checks.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Pulling down calls checkCanDoRefresh first and then onRefreshBegin on this fragment.
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }
    /**
     * keyword and mtagId go into the Bundle, so they are restored with the arguments when the
     * fragment is recreated.
     */
    public static LiveShowSearchMoreFragment newInstance(int typeId,String keyword,String mtagId) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("searchKeyword", keyword);
        args.putString("tagId", mtagId);

        LiveShowSearchMoreFragment fragment = new LiveShowSearchMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts true and becomes false after the first onDestroyView, so a later call doesn't
     * unregister again. If unregisterReceiver throws, for example because the receiver was never
     * registered, the error is caught and printed.
     */
    private boolean receiverRegistered=true;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            if(refreshReceiver!=null && receiverRegistered){
                getActivity().unregisterReceiver(refreshReceiver);
                }
            receiverRegistered = false;
            }catch(Exception e){
                e.printStackTrace();
            }
        // Dropping pending messages stops a late reply from reaching the parsers after the view is
        // gone.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            }
    }

    /**
     * The loop leaves i at dataList.size() when no detail_id matches the cached id. That value is
     * at least the adapter size when the two lists are the same length, so it becomes -1. For
     * example, with 3 items and a match at index 1, i stays 1 and that item is updated; with no
     * match, i is 3, which turns into -1, and nothing changes.
     */
    private void parseRewardsResponse(String result){
        RewardsEntity redWardsEntity = JsonParser.getInstance().fromJson(result, RewardsEntity.class);
        if(redWardsEntity != null && redWardsEntity.getRewards() != null) {
            RewardsBean rewardsBean = redWardsEntity.getRewards();


            List<ShopsBean> shops = rewardsBean.getShops();
            List<ShopsBean> users = rewardsBean.getUsers();

            String reDWardNum = redWardsEntity.getReward_num();

            if (StringUtils.hasItems(dataList)) {

                int i;
                // This searches dataList, whose items are the same objects the adapter shows.
                for(i=0;i<dataList.size();i++){
                    if(dataList.get(i).getDetail_id().equals(AppCache.getCachedString("WXPayDongtaiId",""))){
                        break;
                    }
                }

                //没有找到对应的动态
                if (i >= adapter.getData().size()) {
                    i = -1;
                }
                // Merges into the item's existing rewards, creating a RewardsBean when it has
                // none; an empty shops list, users list or reward_num leaves the old value in
                // place.
                if (i != -1 && i < dataList.size()) {
                    RewardsBean rewardsBeanNow = dataList.get(i).getRewards();
                    if(rewardsBeanNow == null) rewardsBeanNow = new RewardsBean();
                    dataList.get(i).setRewards(rewardsBeanNow);
                    if(StringUtils.hasItems(shops)) rewardsBeanNow.setShops(shops);
                    if(StringUtils.hasItems(users)) rewardsBeanNow.setUsers(users);
                    if(StringUtils.isNotEmpty(reDWardNum)) dataList.get(i).setReward_num(reDWardNum);
                    // Redraws the list so the changed item shows its new rewards.
                    adapter.notifyDataSetChanged();
                }

            }
        }
        // Runs whether or not the reply had rewards or an item matched, so the dialog from
        // requestRewards closes.
        LoadingDialogHelper.getInstance().dismissLoading();
    }


    /**
     * 根据分类显示相应的header
     */
    private void setupHeaderByType() {

        // Types 2 and default load data at once. Type 3 only shows the recommend header and
        // attaches an adapter over recomUsers, which fills when a parser later sets new users.
        switch (typeId) {
            case 2:
                refreshList();
                break;
            case 3:
                zenrelorHeader.setVisibility(View.VISIBLE);
                zenreLorAdapter=new RecommendUserAdapter(getActivity(),R.layout.item_zenrelor_recommend,recomUsers);
                listRecommend.setAdapter(zenreLorAdapter);
                break;
            default:
                refreshList();
                break;
        }

    }

    /**
     * Parses one page of keyword search results, or the zenrelor list for type 3. The tag
     * argument is not read.
     */
    private void parseSearchResponse(String response, String tag) {

        try {
            // Ends the pull animation before parsing, so it stops even if parsing throws later.
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> details = new ArrayList<>();
            loading = false;
            switch (typeId) {
                default:
                    searcher = JsonParser.getInstance().fromJson(response, Searcher.class);
                    details = searcher.getShuos();
                    // A missing list (null) hides the footer and shows the no-data layout; an
                    // empty but non-null list keeps the footer visible.
                    if (details == null) {
                        loadingFooter.setVisibility(View.GONE);
                        noDateLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadingFooter.setVisibility(View.VISIBLE);
                        noDateLayout.setVisibility(View.GONE);
                    }
                    try {
                        totalCount=searcher.getShuo_count();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    searcher = JsonParser.getInstance().fromJson(response, Searcher.class);
                    details = searcher.getQuestions();
                    if (details == null) {
                        loadingFooter.setVisibility(View.GONE);
                        noDateLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadingFooter.setVisibility(View.VISIBLE);
                        noDateLayout.setVisibility(View.GONE);
                    }
                    try {
                        totalCount=searcher.getQuestion_count();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    zenreLorEntity = JsonParser.getInstance().fromJson(response, LiveshowZenreLorEntity.class);
                    details = zenreLorEntity.getDetails();
                    try {
                        // A non-numeric total_count keeps the previous totalCount and also skips
                        // the recomUsers update, because both are in the same try block.
                        totalCount = Integer.parseInt(zenreLorEntity.getTotal_count());
                        recomUsers=zenreLorEntity.getRecom_users();
                        if(StringUtils.hasItems(recomUsers)){
                            zenreLorAdapter.setData(recomUsers);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // On page 1 both lists are cleared before any items are appended, so a refresh or tab
            // switch replaces the old items instead of adding to them.
            if (firstPage) {
                if(adapter!=null) {
                    adapter.clear();
                }
                if (dataList != null)
                    dataList.clear();
            }
            if (StringUtils.hasItems(details)) {
                dataList.addAll(details);
                adapter.addData(details);
            }
            // This check runs after the page is added. With 45 total and 20 items per page, the
            // adapter holds 20, 40, then 45, and 45 >= 45 sets TheEnd on the third reply. A
            // totalCount of 0 with no items gives 0 >= 0, so TheEnd is set at once.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            }
            else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            // Only a refresh that a tab started clears the flag and jumps to the top; a pull or
            // load-more keeps the scroll position.
            if (page == 1 && refreshing) {
                refreshing = false;
                recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingFooter.setState(LoadingFooter.State.Normal);
        }

    }
    /**
     * In the requests shown here, this parser only receives type 2 "taglist" question replies sent
     * as MSG_QUESTIONS.
     */
    private void parseZhiboResponse(String response, String tag) {

        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> details;
            // dataList is replaced here and later set to details, so after this parser it holds
            // only the latest reply's items, not every item the adapter shows.
            dataList = new ArrayList<>();
            loading = false;
            switch (typeId) {
                default:
                    zhiboEntity = JsonParser.getInstance().fromJson(response, LiveShowZhiboEntity.class);
                    details = zhiboEntity.getDetails();
                    try {
                        totalCount = Integer.parseInt(zhiboEntity.getTotal_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    questionEntity = JsonParser.getInstance().fromJson(response, LiveShowQuestionEntity.class);
                    details = questionEntity.getDetails();
                    // For type 2, a missing list shows the empty layout, and any list hides it.
                    if (details == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    try {
                        totalCount = Integer.parseInt(questionEntity.getTotal_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    zenreLorEntity = JsonParser.getInstance().fromJson(response, LiveshowZenreLorEntity.class);
                    details = zenreLorEntity.getDetails();
                    try {
                        totalCount = Integer.parseInt(zenreLorEntity.getTotal_count());
                        recomUsers=zenreLorEntity.getRecom_users();
                        if(StringUtils.hasItems(recomUsers)){
                            zenreLorAdapter.setData(recomUsers);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // This check runs before the new page is added, so 20 is subtracted for the incoming
            // page. With 45 total, it sees 0, then 20, then 40 items; since 40 >= 25, TheEnd is
            // set on the third reply. On page 1 the old items are about to be cleared, so they count as 0.
            if ((firstPage ? 0 : adapter.getData().size()) >= totalCount-20) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, false);
            }
            else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            if (firstPage) {
                if(adapter!=null) {
                    adapter.clear();
                }
                if (StringUtils.hasItems(dataList))
                    dataList.clear();
            }
            if(StringUtils.hasItems(details)){
                dataList = details;
                adapter.addData(details);
            }
            // Same rule as in parseSearchResponse: only a page 1 reply that a tab started scrolls
            // to the top.
            if (page == 1 && refreshing) {
                refreshing = false;
                recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            // Errors are only printed; the footer keeps whichever state was set before the error.
            e.printStackTrace();
        }

    }
    /**
     * The cube handler that checks the content position.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when pullEnabled is true and PtrDefaultHandler reports the
        // content scrolled to its top.
        boolean canRefresh;
        if(pullEnabled)
            canRefresh=PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        else
            canRefresh= false;
        return canRefresh;
    }

    /**
     * A pull restarts from page 1; refreshing isn't set here, so no dialog appears and the list
     * keeps its scroll position.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshList();
    }
    /**
     * 推荐代言人适配器
     *
     */
    public class RecommendUserAdapter extends BaseListAdapter<RecomUsersBean> {

        /**
         * @param context
         * @param layoutId 布局文件的id
         */
        public RecommendUserAdapter(Context context, int layoutId, List<RecomUsersBean> list) {
            super(context, layoutId, list);
        }

        @Override
        public void convert(CommonViewHolder helper, RecomUsersBean item, int position) {
            // Each RecomUsersBean must carry a user, because every field of the row is read from
            // it.
            final UserBaseBean user = item.getUser();
            TextView tvName = helper.getTextView(R.id.tv_title_re);
            TextView tvNum = helper.getTextView(R.id.tv_num_re);
            TextView tvFollow = helper.getTextView(R.id.tv_follow_re);
            ImageView ivIcon = helper.getImageView(R.id.iv_icon_re);
            ImageView ivVip = helper.getImageView(R.id.iv_class_re);
            ImageManager.getInstance().loadImage(LiveShowSearchMoreFragment.this.getActivity(), user.getFace(), ivIcon);
            UserManager.setGradeIcon(ivVip, user.getGrade(), user.getFrom(), user.getRole_id(), 0);
            // Only the exact value "1" shows the followed label; any other value, including null,
            // shows the follow label.
            if ("1".equals(item.getIs_gz())) {
                tvFollow.setText("已关注");
            } else {
                tvFollow.setText("关注");
            }
            tvName.setText(user.getNickname());
            tvNum.setText("动态:" + item.getDetail_num() + "　　关注:" + item.getGz_num());
        }
    }

    //tv_jing,tv_new
    @OnClick({R.id.tv_jing,R.id.tv_new})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Type and the refreshing flag change here. refreshList then requests with them,
        // shows the loading dialog and scrolls to the top.
        switch (view.getId()){
            // The tab's type is read only by the type 2 "taglist" request. Other screen types
            // still reload from page 1 but send the same query.
            case R.id.tv_jing:
                type=TYPE_JING;
                refreshing=true;
                refreshList();
                break;
            case R.id.tv_new:
                type=TYPE_NEW;
                refreshing=true;
                refreshList();
                break;
            default:break;

        }
        // The click is reported to Sensors Data after the tab is handled, whichever view was
        // clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
