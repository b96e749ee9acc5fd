/*
 * Shows one tab of a paged live feed, chosen by a typeId and optional typeName read from the
 * fragment arguments, in a pull-to-refresh RecyclerView with a loading footer. loadData picks an
 * endpoint from typeId and sends the reply, by message code, through responseHandler to one of
 * three list handlers. Those handlers either replace or append rows, based on the page and
 * clearOnLoad state that resetAndLoad and the scroll listener set before each request. A
 * registered broadcast re-requests reward data for the cached detail id and patches that one row.
 * The receiver is registered in createView and unregistered in onDestroyView, with
 * receiverRegistered keeping the two in step.
 */
package app.inspiration.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowQuestionEntity;
import com.velvaria.entity.LiveShowZhiboEntity;
import com.velvaria.entity.RewardsBean;
import com.velvaria.entity.RewardsEntity;
import com.velvaria.entity.ShopsBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.liveshow.fragment.LiveShowTabNotitleFragment;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;

import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own PtrHandler, so pull-to-refresh gestures call checkCanDoRefresh and
 * onRefreshBegin below.
 */
public class LiveShowFeedFragment2 extends BaseFragment implements PtrHandler{

    private LexiPtrClassicFrameLayout refreshLayout;
    private FrameLayout topLayout;
    private RelativeLayout emptyLayout;
    /**
     * Built in initViews with a mode string chosen from typeId and typeName, so those must be read
     * before the adapter exists.
     */
    private LiveShowMainNotitleRecycleAdapter adapter;
    public RecyclerView recyclerView;
    private LiveShowZhiboEntity zhiboEntity = null;
    /**
     * Mirrors the rows given to the adapter in the same order; handleRewardsResponse relies on a
     * position here matching the same position in adapter.getData().
     */
    public List<LiveShowDetailsBean> details = new ArrayList<>();
    private boolean refreshEnabled = true; //是否可以刷新
    private LiveShowQuestionEntity questionEntity = null;

    /**
     * Selects both the adapter mode and the endpoint in loadData; the shown code requests data for
     * 5, 11, 13 and 14 and sends nothing for other values.
     */
    private int typeId = 0;
    /**
     * Stays as an empty string unless arguments exist, and becomes null if arguments exist without
     * a typeName key, as newInstance produces.
     */
    private String typeName = "";
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Page number sent to the server, starting at 1; resetAndLoad sets it back to 1 and the scroll
     * listener increments it before each next-page request.
     */
    private int page = 1;
    private LoadingFooter loadingFooter;
    /**
     * True means the next reply replaces the list, false means it is appended; resetAndLoad sets
     * it true and the load-more path sets it false.
     */
    private boolean clearOnLoad = true;
    /**
     * Both this flag and needScrollTop must be true on a page 1 reply for a handler to scroll the
     * list; each is cleared once used.
     */
    private boolean scrollOnFirstPage = false;
    private boolean receiverRegistered = false;//是否注册广播
    private boolean needScrollTop = false;
    /**
     * Server-reported item count; the footer shows the end state once the adapter holds at least
     * this many rows, and a failed parse keeps the previous value.
     */
    private int totalCount = 0;
    private static final int MSG_SHUO_LIST = 0x2300001;//直播列表
    private static final int MSG_SHOP_NEWS = 0x2300002;//新闻列表
    private static final int MSG_REWARDS = 0x2300003;//打赏列表
    private static final int MSG_SHUO_HOMEPAGE = 0x600002;//直播主页
    private static final int MSG_QUESTION_HOMEPAGE = 0x600003;//话题无主题列表
    /**
     * Kept across view re-creation so the list, adapter and page state survive when the fragment's
     * view is destroyed and rebuilt.
     */
    public View rootView = null;



    /**
     * The bundle carries no typeName, so types 13 and 14 built this way only load if typeName
     * passes StringUtils.isNotEmpty.
     */
    public static LiveShowFeedFragment2 newInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        LiveShowFeedFragment2 fragment = new LiveShowFeedFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries typeName too, which types 13 and 14 need both for the adapter mode and for the type
     * or local request parameter.
     */
    public static LiveShowFeedFragment2 newInstanceWithName(int typeId,String typeName) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putString("typeName", typeName);
        LiveShowFeedFragment2 fragment = new LiveShowFeedFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public View createView(LayoutInflater inflater) {
        // On the first call the layout is inflated and filled; on later calls the cached rootView
        // is reused and no data is reloaded.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);
            // Must run before initViews, because the adapter choice there reads typeId and
            // typeName.
            readArguments();
            initViews(rootView);
            resetAndLoad();
            registerDongtaiReceiver();
        } else {
            // A reused view may still be attached to its old container; removing it from that
            // parent lets it be returned and attached again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
            // onDestroyView unregisters the receiver and clears the flag, so a rebuilt view
            // registers it again here.
            if (!receiverRegistered) {
                registerDongtaiReceiver();
            }
        }
        return rootView;
    }


    /**
     * 初始化控件
     */
    private void initViews(View rootView){
        recyclerView = (RecyclerView) rootView.findViewById(R.id.velvaria_recycler_view);
        refreshLayout = (LexiPtrClassicFrameLayout) rootView.findViewById(R.id.velvaria_refresh_layout);
        topLayout = (FrameLayout)rootView.findViewById(R.id.top_layout);//头部布局
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.emptry_layout);//空布局
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        // Item prefetch is turned off on the wrap-content layout manager.
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Mode string per type: 14 gets "2", 13 gets "4" only when typeName is the 精选 tab, and
        // every other case gets "1".
        if(typeId == 14){
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId+"", "2",false);
        }else if(typeId == 13){//话题要区分
            if("精选".equals(typeName)){
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId+"", "4",false);
            }else {
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId+"", "1",false);
            }
        }else {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId+"", "1",false);
        }
        recyclerView.setAdapter(adapter);
        //增加滚动监听
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created and added only once; the handlers later switch it between Loading
        // and TheEnd.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        // Wires the pull-to-refresh layout to this fragment, so a pull calls onRefreshBegin, and
        // keeps the header shown while the refresh runs.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);

    }


    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            typeId = bundle.getInt("typeId");
            // getString returns null when the key is absent, so typeName may be null after this
            // line.
            typeName = bundle.getString("typeName");
        }
    }

    /**
     * Starts over from page 1 in replace mode; used at first creation and on pull-to-refresh.
     */
    public void resetAndLoad() {
        page = 1;
        clearOnLoad = true;
        loadData();
    }

    /**
     * Load-more trigger for the list; each next-page event advances page and switches to append
     * mode before requesting.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            // The increment happens before loadData, so the request carries the new page, e.g. 1
            // becomes 2 for the second request.
            super.onLoadNextPage(view);
            page++;
            clearOnLoad = false;
            loadData();
        }

        // Toggles the parent's back-to-top view from the last visible row, assuming the parent
        // fragment is a LiveShowTabNotitleFragment.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int lastItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // -1 means no row is visible, so the toggle is skipped.
                if (lastItem >= 0){
                    // Thresholds differ per type: for 13 the button appears once the last visible
                    // position reaches 3, for 14 once it reaches 5; e.g. position 4 shows it on
                    // type 13 but hides it on type 14.
                    if(typeId == 13){
                        if(lastItem < 3){
                            if(getParentFragment() != null) {
                                ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if(getParentFragment() != null) {
                                ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if (typeId == 14) {
                        if(lastItem < 5){
                            if(getParentFragment() != null) {
                                ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if(getParentFragment() != null) {
                                ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    };

    private void loadData() {
        // Skips the request when the fragment has no activity or is not added, since the dialog
        // and the handler reply need a live host.
        if ((getActivity() == null) ||( null != getActivity() && !isAdded())) return;
        // The blocking dialog appears only for page 1; next-page loads rely on the footer instead.
        if (page == 1)
            LoadingDialogHelper.getInstance().show(getActivity(),
                    getString(R.string.tips_loadind));
        // The type checks are separate if blocks, but each needs a different typeId, so at most
        // one request goes out per call; each passes the same completion code that responseHandler
        // handles by ending the refresh and dismissing the dialog.
        if(typeId == 5){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("shop_id", AppCache.getDirectCityShopId());
            params.put("page", page);
            ApiClient.requestDataWithComplete(params,
                    "ziying/shop-getShopNews",
                    0, responseHandler, MSG_SHOP_NEWS, 7340035, "", false);
        }
        if(typeId == 11){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            HttpRequest.requestDataHasError(params, "team/shuo/list", 0,
                    responseHandler, MSG_SHUO_LIST, 7340035, "", false);
        }
        // Types 13 and 14 skip the request when typeName fails StringUtils.isNotEmpty, which
        // leaves a page 1 dialog showing until another path dismisses it.
        if(typeId == 13 && StringUtils.isNotEmpty(typeName)){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uid", UserManager.getUid());
            params.put("page", page);
            params.put("limit", 10);
            params.put("city_id", UserManager.getCityId());
            // The 精选 tab sends type jing, the 最新 tab sends type new, and any other name sends
            // local=1 with no type.
            if("精选".equals(typeName)){
                params.put("type", "jing");
            }else if("最新".equals(typeName)){
                params.put("type", "new");
            }else{
                params.put("local", 1);
            }
            // The reply arrives as MSG_SHUO_HOMEPAGE and goes to handleDetailsResponse.
            HttpRequest.requestDataHasError(params, "shuo/homepage", 0,
                    responseHandler, MSG_SHUO_HOMEPAGE, 7340035, "", false);
        }
        if(typeId == 14 && StringUtils.isNotEmpty(typeName)){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uid", UserManager.getUid());
            params.put("page", page);
            params.put("limit", 10);
            params.put("city_id", UserManager.getCityId());
            if("精选".equals(typeName)){
                params.put("type", "jing");
            }else if("最新".equals(typeName)){
                params.put("type", "new");
            }else {
                params.put("local", 1);
            }
            HttpRequest.requestDataHasError(params, "question/homepage", 0,
                    responseHandler, MSG_QUESTION_HOMEPAGE, 7340035, "", false);
        }
    }

    /**
     * Handles question/homepage replies: parse, update totalCount, replace or append rows,
     * optionally scroll, then set the footer state.
     */
    public void handleQuestionResponse(String msgStr) {
        // The dialog is dismissed here and again after the try block, so it closes even when
        // parsing throws.
        LoadingDialogHelper.getInstance().dismiss();

        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> details_new = new ArrayList<LiveShowDetailsBean>();
            questionEntity = JsonParser.getInstance().fromJson(msgStr, LiveShowQuestionEntity.class);
            details_new = questionEntity.getDetails();

            // A non-numeric total is logged and ignored, leaving totalCount at its previous value.
            try {
                totalCount = Integer.parseInt(questionEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // 根据clearOnLoad判断，头部刷新，还是尾部添加
            if (clearOnLoad) {
                // In replace mode both the adapter and the mirror list are emptied before the new
                // rows go in, so they stay the same length.
                if (null != adapter) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(details)) {
                    details.clear();
                }
            }

            // 设置数据
            if (StringUtils.isNotEmptyList(details_new)) {
                // The same rows are added to both lists so positions in details keep matching
                // adapter positions.
                details.addAll(details_new);
                adapter.addData(details_new);
            }

            //第一页滑动到顶部
            if (page == 1 && needScrollTop) {
                // This list scrolls to position 1 with a 45dp offset, unlike the other handlers,
                // which scroll to position 0.
                needScrollTop = false;
                if (scrollOnFirstPage) {
                    scrollOnFirstPage = false;
                    layoutManager.scrollToPositionWithOffset(1, ScreenUtils.dp2px(getActivity(), 45.0F));
                }
            }

            // End test example: with totalCount 23 and limit 10, pages 1 and 2 hold 10 and 20
            // rows, so the footer stays Loading, and page 3 brings 23, which sets TheEnd.
            if(adapter.getData().size() >= totalCount){
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            }else{
                loadingFooter.setState(LoadingFooter.State.Loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception above is only logged; the dismiss still runs.
        LoadingDialogHelper.getInstance().dismiss();

    }

    /**
     * 直播列表得到刷新
     * @param msgStr
     */
    private void handleZhiboResponse(String msgStr) {
        // Handles team/shuo/list and shop-news replies; unlike the other handlers it also switches
        // between the empty layout and the top layout.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> details_new = new ArrayList<LiveShowDetailsBean>();
            zhiboEntity = JsonParser.getInstance().fromJson(msgStr, LiveShowZhiboEntity.class);
            details_new = zhiboEntity.getDetails();
            try {
                totalCount = Integer.parseInt(zhiboEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The empty state is chosen only for page 1 with a total of 0; any other reply shows
            // the top layout and hides the empty one.
            if(page == 1 && totalCount == 0){//无数据时显示空布局
                topLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                topLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            // 根据clearOnLoad判断，头部刷新，还是尾部添加
            if (clearOnLoad) {
                if (null != adapter) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(details)) {
                    details.clear();
                }
            }

            // 设置数据
            if (StringUtils.isNotEmptyList(details_new)) {
                details.addAll(details_new);
                adapter.addData(details_new);
            }

            //第一页滑动到顶部
            if (page == 1 && needScrollTop) {
                needScrollTop = false;
                if (scrollOnFirstPage) {
                    scrollOnFirstPage = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            // Same end test as the question handler: TheEnd once the adapter holds at least
            // totalCount rows.
            if(adapter.getData().size() >= totalCount){
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            }else{
                loadingFooter.setState(LoadingFooter.State.Loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();

    }

    /**
     * 直播列表返回的 主页列表
     * @param msgStr
     */
    private void handleDetailsResponse(String msgStr) {
        // Handles shuo/homepage replies, parsed into the same entity as the live list, with
        // products passed to the adapter as well.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> details_new = new ArrayList<LiveShowDetailsBean>();
            zhiboEntity = JsonParser.getInstance().fromJson(msgStr, LiveShowZhiboEntity.class);
            details_new = zhiboEntity.getDetails();
            // totalCount is refreshed only for type 13, the only type whose request in loadData is
            // answered through this handler.
            if(typeId == 13) {
                if (StringUtils.isNotEmptyList(zhiboEntity.getProducts())) {
                    // Products go to the adapter before the replace-or-append step below.
                    adapter.addProducts(zhiboEntity.getProducts());
                }
                try {
                    totalCount = Integer.parseInt(zhiboEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // 根据clearOnLoad判断，头部刷新，还是尾部添加
            if (clearOnLoad) {
                if (null != adapter) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(details)) {
                    details.clear();
                }
            }

            // 设置数据
            if (StringUtils.isNotEmptyList(details_new)) {
                details.addAll(details_new);
                adapter.addData(details_new);
            }

            //第一页滑动到顶部
            if (page == 1 && needScrollTop) {
                needScrollTop = false;
                if (scrollOnFirstPage) {
                    scrollOnFirstPage = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            // If totalCount was never set it stays 0, so any size passes and the footer shows
            // TheEnd.
            if(adapter.getData().size() >= totalCount){
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            }else{
                loadingFooter.setState(LoadingFooter.State.Loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();

    }

    /**
     * Routes network replies by msg.what to the handlers above; msg.obj is turned into the
     * response string with toString.
     */
    private ActivityHandler responseHandler = new ActivityHandler(
            getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Shop news and the live list share one path because both replies are parsed as a
            // LiveShowZhiboEntity.
            switch (msg.what) {
                case MSG_SHUO_LIST://直播列表
                    dispatchTeamList(LiveShowFeedFragment2.this, msg.obj.toString());
                    break;
                case MSG_SHOP_NEWS://新闻列表
                    dispatchTeamList(LiveShowFeedFragment2.this, msg.obj.toString());
                    break;
                // Completion code passed with every loadData request; it ends the pull-to-refresh
                // and closes the dialog whether or not a list handler ran.
                case 7340035://完成
                    getRefreshLayout(LiveShowFeedFragment2.this).refreshComplete();
                    LoadingDialogHelper.getInstance().dismiss();
                    break;
                case MSG_REWARDS://打赏
                    dispatchRewards(LiveShowFeedFragment2.this, msg.obj.toString());
                    break;
                case MSG_SHUO_HOMEPAGE://直播主页
                    dispatchShuoHomepage(LiveShowFeedFragment2.this, msg.obj.toString());
                    break;
                // The question reply goes straight to the instance method, not through a static
                // dispatcher.
                case MSG_QUESTION_HOMEPAGE:
                    handleQuestionResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * 处理直播列表
     * @param fragment
     * @param response
     */
    public static void dispatchTeamList(LiveShowFeedFragment2 fragment, String response) {
        // Static entry point so callers holding a fragment reference can feed a list reply into
        // it.
        fragment.handleZhiboResponse(response);
    }
    /**
     * 处理直播主页列表
     * @param fragment
     * @param response
     */
    public static void dispatchShuoHomepage(LiveShowFeedFragment2 fragment, String response) {
        // Static entry point for homepage replies.
        fragment.handleDetailsResponse(response);
    }

    /**
     * 打赏
     * @param fragment
     * @param response
     */
    public static void dispatchRewards(LiveShowFeedFragment2 fragment,String response){
        // Static entry point for reward replies.
        fragment.handleRewardsResponse(response);
    }
    /**
     * 处理直播列表 打赏之后
     *
     * @param msgStr
     */
    private void handleRewardsResponse(String msgStr) {
        // Updates the rewards of the single row whose detail id equals the cached WXPayDongtaiId,
        // then rebuilds the adapter from details.
        RewardsEntity entity = JsonParser.getInstance().fromJson(msgStr, RewardsEntity.class);
        if (entity != null && entity.getRewards() != null) {
            RewardsBean dto = entity.getRewards() ;
            List<ShopsBean> shops = dto.getShops();//打赏商家
            List<ShopsBean> users = dto.getUsers();//打赏用户
            String reward_num = entity.getReward_num();//打赏数
            int index = -1;
            // The loop bound is the adapter's size while indexing details, which holds only while
            // the two lists are the same length, as the handlers keep them.
            if(StringUtils.isNotEmptyList(details)) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (details.get(i).getDetail_id().equals(AppCache.getCachedString("WXPayDongtaiId", ""))) {
                        index = i;
                        break;
                    }
                }
            }
            // With no match, index stays -1 and nothing changes apart from dismissing the dialog.
            if(index != -1 && index < details.size()) {
                RewardsBean rewards = details.get(index).getRewards();
                // A row with no rewards yet gets a new RewardsBean attached to it before being
                // filled.
                if(rewards == null){
                    rewards = new RewardsBean();
                    details.get(index).setRewards(rewards);
                }
                // Shops, users and the count are each replaced only when the reply has a non-empty
                // value, so an empty field keeps the row's old data.
                if(StringUtils.isNotEmptyList(shops)){
                    rewards.setShops(shops);
                }
                if(StringUtils.isNotEmptyList(users)){
                    rewards.setUsers(users);
                }
                if(StringUtils.isNotEmpty(reward_num)) {
                    details.get(index).setReward_num(reward_num);
                }
                // The whole list is re-added from details so the adapter shows the updated row.
                adapter.clear();
                adapter.addData(details);
            }
        }
        // Also closes the dialog shown by requestRewardDetail when the entity or its rewards are
        // missing.
        LoadingDialogHelper.getInstance().dismiss();

    }

    /**
     * Lets static callers end the refresh on a given fragment, as the completion case in
     * responseHandler does.
     */
    public static LexiPtrClassicFrameLayout getRefreshLayout(LiveShowFeedFragment2 fragment) {
        return fragment.refreshLayout;
    }

    public static int nextPage(LiveShowFeedFragment2 fragment) {
        // Post-increment: returns the current page and then advances it, e.g. page 2 returns 2 and
        // leaves 3.
        return fragment.page++;
    }

    public static boolean setClearOnLoad(LiveShowFeedFragment2 fragment, boolean dofult) {

        // Returns the value just assigned.
        return fragment.clearOnLoad = dofult;
    }
    public static void loadNextPageAfterScroll(LiveShowFeedFragment2 fragment) {
        // Requests with whatever page and clearOnLoad are set now; callers set them first, for
        // example with nextPage and setClearOnLoad.
        fragment.loadData();
    }
    /**
     * 列表被划动
     * @param fragment
     * @return
     */
    public static int getTypeId(LiveShowFeedFragment2 fragment) {
        // Returns the typeId this fragment was created with.
        return fragment.typeId;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always reloads page 1 in replace mode.
        resetAndLoad();
    }

    /**
     * 滑动到顶部可以刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {

        // refreshEnabled starts true; when it is false no pull can start, and when it is true a
        // pull starts only when the content can be pulled down.
        if (refreshEnabled) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                    content, header);
        }

        return false;
    }

    @Override
    public void lazyLoad() {

    }
    /**
     * 打赏刷新广播
     */
    public BroadcastReceiver dongtaiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Only the reward-refresh action triggers a reload; the receiver is registered for
            // that action alone.
            if (intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                refreshRewards(LiveShowFeedFragment2.this);
            }
        }
    };

    /**
     * 刷新打赏数据
     */
    private void requestRewardDetail() {
        // Nothing is requested when no detail id is cached, so handleRewardsResponse runs only for
        // a known row.
        if(StringUtils.isNotEmpty(AppCache.getCachedString("WXPayDongtaiId",""))){
            LoadingDialogHelper.getInstance().show(getActivity(), "加载中...");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("detail_id", AppCache.getCachedString("WXPayDongtaiId",""));
            // The reply comes back as MSG_REWARDS and goes through dispatchRewards to
            // handleRewardsResponse.
            ApiClient.requestData(params, "zhibo/reward-getRewards", 0, responseHandler,
                    MSG_REWARDS, "directDONGTAI", false);
        }
    }
    public static void refreshRewards(LiveShowFeedFragment2  fragment) {
        // Static entry used by dongtaiReceiver.
        fragment.requestRewardDetail();
    }

    /**
     * 注册打赏刷新广播
     */
    private void registerDongtaiReceiver(){
        IntentFilter intentFilterdt = new IntentFilter();
        intentFilterdt.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        // This needs an attached activity; it is called from createView whenever the receiver is
        // not registered.
        getActivity().registerReceiver(dongtaiReceiver, intentFilterdt);
        // createView and onDestroyView read this flag, so registrations and unregistrations stay
        // paired across view re-creation.
        receiverRegistered = true;
    }


    @Override
    public void onDestroyView() {
        // Unregisters only while the flag says a registration is active, so a second call does
        // nothing.
        if (dongtaiReceiver != null && getActivity() != null && receiverRegistered) {
            // Clearing the flag lets the next createView register the receiver again on the reused
            // view.
            receiverRegistered = false;
            getActivity().unregisterReceiver(dongtaiReceiver);
        }
        super.onDestroyView();
    }

}
