/*
 * Shows a paged list of live-show detail items in a RecyclerView, configured by the typeId and
 * typeName arguments. loadData sends one request chosen by typeId (5, 11, 13 or 14) and tags it
 * with a message code. loadHandler receives the JSON reply and routes it to shuoLists,
 * shuoHomePage or questionHomePage. Each of those parses the reply, replaces or appends to both
 * details and the adapter depending on refreshing, and sets the footer by comparing the adapter's
 * size with totalCount. refresh() resets paging to page 1 and the scroll listener advances it. A
 * registered broadcast receiver reloads reward data for one cached detail id, which getRewards
 * merges into the matching item.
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
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.ui.BaseFragment;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.list.base.EndlessScrollListener;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ActivityHandler;
import app.util.UserManager;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;
import app.util.AppCache;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShowFeedFragment extends BaseFragment implements PtrHandler {
    /**
     * Request codes passed to ApiClient and HttpRequest and returned as msg.what; the shop-news
     * code is parsed by the same shuoLists method as the shuo list.
     */
    private static final int REQUEST_SHUO_LIST = 0x2300001;//说列表
    private static final int REQUEST_SHOP_NEWS = 0x2300002;//查询商家自选品牌发布动态
    private static final int REQUEST_REWARDS = 0x2300003;//打赏后获取打赏信息
    private static final int MSG_SHUO_HOMEPAGE = 0x600002;//说列表
    private static final int MSG_QUESTION_HOMEPAGE = 0x600003;//问列表


    private LiveShowZhiboEntity zhiboEntity = null;


    /**
     * Holds the same items as the adapter in the same order; every response handler clears or
     * appends both together, and getRewards uses an index found in this list to edit an item.
     */
    public List<LiveShowDetailsBean> details = new ArrayList<LiveShowDetailsBean>();


    /**
     * Read by checkCanDoRefresh; when false, the pull-to-refresh gesture is refused.
     */
    private boolean canPullRefresh = true;

    private LiveShowQuestionEntity questionEntity = null;
    public RecyclerView recyclerView;
    private FrameLayout topLayout;
    private RelativeLayout emptyLayout;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter footer;
    /**
     * Selects both the endpoint in loadData and the adapter setup in initView; with the default 0
     * no request is sent.
     */
    private int typeId = 0;
    private String typeName = "";
    private String positionFrom = "";
    public WrapContentLinearLayoutManager layoutManager;

    /**
     * One-based page number sent with every list request.
     */
    private int page = 1;

    /**
     * When true, the next list response replaces the current items; when false, it is appended.
     */
    private boolean refreshing = true;
    /**
     * Only acted on in the page-1 branch of the response handlers, and only while loadingMore is
     * also true.
     */
    private boolean scrollToTopPending = false;

    /**
     * Prevents a second registration when the cached view is reused, and guards the unregister
     * call in onDestroyView.
     */
    private boolean receiverRegistered = false;



    /**
     * 是否提在加载
     */
    private boolean loadingMore = false;


    /**
     * 数据的总量
     */
    private int totalCount = 0;
    public View rootView = null;
    /**
     * msg.obj carries the response text as a String; each code is dispatched to the parser for
     * that request.
     */
    private ActivityHandler loadHandler = new ActivityHandler(getActivity()) {


        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {

                case REQUEST_SHUO_LIST:
                    shuoLists(msg.obj.toString());
                    break;
                case REQUEST_SHOP_NEWS:
                    shuoLists(msg.obj.toString());
                    break;

                case MSG_SHUO_HOMEPAGE:
                    shuoHomePage(msg.obj.toString());
                    break;
                case MSG_QUESTION_HOMEPAGE:
                    questionHomePage(msg.obj.toString());
                    break;

                case REQUEST_REWARDS:
                    getRewards(msg.obj.toString());
                    break;
                // This code is passed as the failure message id in every requestDataHasError call,
                // so a failed list request only closes the loading dialog and leaves the list
                // unchanged.
                case 7340035://打开失败
                    LoadingDialogHelper.getInstance().dismiss();
                    break;
                default:
                    break;


            }
        }
    };
    /**
     * Fires when the user scrolls near the end of the list and asks for the next page.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Example: after refresh() sets page 1, the first call requests page 2, and the reply
            // is appended because refreshing is cleared.
            page++;

            refreshing = false;
            loadData();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * 更新数据刷新动态列表
     */

    public BroadcastReceiver dongtaiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Any broadcast with this action reloads reward info; the list itself is refreshed
            // only when the extra update_change_notification equals 1011.
            if (intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                loadRewards();
                if (intent.hasExtra("update_change_notification")) {
                    if (intent.getIntExtra("update_change_notification", 0) == 1011) {
                        refresh();
                    }
                }
            }
        }
    };


    @Override
    public View createView(LayoutInflater inflater) {

        // The inflated view is kept across view recreation, so arguments, views, the first load
        // and registration happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_ask, null);
            // Must run before initView, because the adapter setup depends on typeId, typeName and
            // positionFrom.
            initArguments();
            initView(rootView);
            refresh();
            registerDongtaiReceiver();
        } else {
            // A reused root may still be attached to its previous container and must be detached
            // before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();


            }
            // onDestroyView unregisters the receiver, so it is registered again when the cached
            // view is reused.
            if (!receiverRegistered) {
                registerDongtaiReceiver();
            }
        }
        return rootView;
    }

    @Override
    public void onPageShown() {
    }


    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }


    /**
     * 更新打赏信息
     */
    private void getRewards(String msg) {
        // Finds the item whose detail id equals the cached WXPayDongtaiId. Non-empty shops and
        // users lists and a non-empty reward_num from the reply overwrite that item's values;
        // empty ones leave the old values in place. If no item matches, nothing changes.
        RewardsEntity entity = JsonParser.getInstance().fromJson(msg, RewardsEntity.class);
        if (entity != null) {
            if (entity.getRewards() != null) {
                RewardsBean reward = entity.getRewards();//打赏数据
                List<ShopsBean> shops = reward.getShops();
                List<ShopsBean> users = reward.getUsers();
                String reward_num = entity.getReward_num();
                if (StringUtils.hasItems(details)) {
                    int position = -1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (details.get(i).getDetail_id().equals(AppCache.getCachedString("WXPayDongtaiId", ""))) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1 && position < details.size()) {
                        RewardsBean rewardBean = details.get(position).getRewards();
                        // Example: the item had no rewards and the reply has one user and no
                        // shops, so a new RewardsBean is attached with only its users set.
                        RewardsBean reward2 = (rewardBean == null ? new RewardsBean() : rewardBean);
                        details.get(position).setRewards(reward2);
                        if (StringUtils.hasItems(shops)) {
                            reward2.setShops(shops);
                        }
                        if (StringUtils.hasItems(users)) {
                            reward2.setUsers(users);
                        }
                        if (StringUtils.isNotEmpty(reward_num)) {
                            details.get(position).setReward_num(reward_num);
                        }
                        // The whole adapter is rebuilt from details instead of updating one row.
                        adapter.clear();
                        adapter.addData(details);
                    }
                }
            }
        }
        // Closes the dialog opened by loadRewards whether or not an item was updated.
        LoadingDialogHelper.getInstance().dismiss();
    }

    private void loadRewards() {
        // Sends nothing while no detail id is cached; the dialog shown here is closed in
        // getRewards.
        if (StringUtils.isNotEmpty(AppCache.getCachedString("WXPayDongtaiId", ""))) {
            LoadingDialogHelper.getInstance().show(getActivity(), "加载中...");
            Map<String, Object> valueMap = new HashMap<String, Object>();
            valueMap.put("detail_id", AppCache.getCachedString("WXPayDongtaiId", ""));
            ApiClient.requestData(valueMap, "zhibo/reward-getRewards", 0, loadHandler, REQUEST_REWARDS, "directDONGTAI", false);
        }
    }


    /**
     * 数据请求
     */
    private void loadData() {
        // Skips the request once the fragment is detached, for example when a late broadcast or
        // scroll event arrives.
        if (getActivity() != null && isAdded()) {
            // The typeId checks are separate ifs, but because the values differ, each call sends
            // at most one request.
            if (typeId == 5) {
                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("shop_id", AppCache.getDirectCityShopId());
                valueMap.put("page", page);//查询某家商家自选动态
                ApiClient.requestDataHasError(valueMap, "ziying/shop-getShopNews", 0, loadHandler, REQUEST_SHOP_NEWS, 7340035, "", false);
            }
            if (typeId == 11) {
                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("page", page);
                HttpRequest.requestDataHasError(valueMap, "team/shuo/list", 0, loadHandler, REQUEST_SHUO_LIST, 7340035, "", false);
            }
            // Types 13 and 14 send the same parameters to different endpoints, and both need a
            // non-empty typeName.
            if (typeId == 13 && StringUtils.isNotEmpty(typeName)) {
                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("uid", UserManager.getUid());
                valueMap.put("page", page);
                valueMap.put("limit", 10);
                valueMap.put("city_id", UserManager.getCityId());

                // One fixed name maps to type "jing" and another to "new"; any other name sends
                // local=1 instead of a type.
                if ("精选".equals(typeName)) {
                    valueMap.put("type", "jing");
                } else if ("最新".equals(typeName)) {
                    valueMap.put("type", "new");
                } else {
                    valueMap.put("local", 1);
                }
                HttpRequest.requestDataHasError(valueMap, "shuo/homepage", 0, loadHandler, MSG_SHUO_HOMEPAGE, 7340035, "", false);
            }
            if (typeId == 14 && StringUtils.isNotEmpty(typeName)) {
                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("uid", UserManager.getUid());
                valueMap.put("page", page);
                valueMap.put("limit", 10);
                valueMap.put("city_id", UserManager.getCityId());

                if ("精选".equals(typeName)) {
                    valueMap.put("type", "jing");
                } else if ("最新".equals(typeName)) {
                    valueMap.put("type", "new");
                } else {
                    valueMap.put("local", 1);
                }
                HttpRequest.requestDataHasError(valueMap, "question/homepage", 0, loadHandler, MSG_QUESTION_HOMEPAGE, 7340035, "", false);
            }
        }
    }


    /**
     * 获取fragment传递过来的值
     */
    private void initArguments() {
        // Missing keys leave typeId at 0 and the strings as null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            typeId = bundle.getInt("typeId");
            typeName = bundle.getString("typeName");
            positionFrom = bundle.getString("positionFrom");
        }
    }

    /**
     * 注册更新广播
     */
    private void registerDongtaiReceiver() {
        // This action must equal the one checked in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        getActivity().registerReceiver(dongtaiReceiver, intentFilter);
        receiverRegistered = true;
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        topLayout = view.findViewById(R.id.top_layout);
        emptyLayout = view.findViewById(R.id.emptry_layout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Item prefetch is turned off on this layout manager before it is attached.
        layoutManager = new WrapContentLinearLayoutManager(getContext());

        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter's mode string and label depend on the type. For type 14 the mode is "2", and
        // the label is typeName for the two fixed names, otherwise the user's city name. For type
        // 13 the mode is "4" for the first fixed name, otherwise "1". Every other type uses "1"
        // with an empty label and no positionFrom.
        if (typeId == 14) {
            String videoPosition = "";
            if (typeName.equals("精选") || typeName.equals("最新")) {
                videoPosition = typeName;
            } else {
                videoPosition = UserManager.getCityName();
            }
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", 0, "2", false, videoPosition, positionFrom);
        } else if (typeId == 13) {
            if ("精选".equals(typeName)) {
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", 0, "4", false, typeName, positionFrom);
            } else {
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", 0, "1", false, typeName, positionFrom);
            }
        } else {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", 0, "1", false, "");
        }


        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(scrollListener);

        // The footer is created and added only once per adapter; its state is later set by the
        // response handlers.
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }
    }


    /**
     * 获取页面LiveShowFeedFragment实例
     */
    public static LiveShowFeedFragment newInstance(int typeId, String typeName, String positionFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putString("typeName", typeName);
        bundle.putString("positionFrom", positionFrom);
        LiveShowFeedFragment fragment = new LiveShowFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 说列表数据
     */
    private void shuoLists(String msg) {
        // Any exception during parsing or view updates, such as a null entity, is caught and
        // printed, and the dialog is still dismissed.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> list = new ArrayList<LiveShowDetailsBean>();
            zhiboEntity = JsonParser.getInstance().fromJson(msg, LiveShowZhiboEntity.class);
            list = zhiboEntity.getDetails();
            try {
                // If the count cannot be parsed, totalCount keeps its previous value.
                totalCount = Integer.parseInt(zhiboEntity.getTotal_count());//数据的所有数量
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The empty view is shown only for a first page whose total is 0; later pages always
            // show the list area.
            if (page == 1 && totalCount == 0) {
                topLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            // Clearing happens only after the reply has been parsed, so a reply that fails to
            // parse keeps the old items.
            if (refreshing) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.hasItems(details)) {
                    details.clear();
                }
            }

            if (StringUtils.hasItems(list)) {
                details.addAll(list);
                adapter.addData(list);
            }
            if (page == 1) {
                if (loadingMore) {
                    loadingMore = false;
                    if (scrollToTopPending) {
                        scrollToTopPending = false;
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

            // Example: with totalCount 25 and pages of 10, the adapter holds 20 after page 2, so
            // the footer stays Loading; after page 3 it holds 25, so it shows TheEnd.
            if (adapter.getData().size() >= totalCount) {//总的数据

                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        LoadingDialogHelper.getInstance().dismiss();

    }

    /**
     * 说列表数据
     */
    private void shuoHomePage(String msg) {
        // Works like shuoLists, but sets products and totalCount only for type 13 and never
        // toggles the empty view.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> list = new ArrayList<LiveShowDetailsBean>();
            zhiboEntity = JsonParser.getInstance().fromJson(msg, LiveShowZhiboEntity.class);
            list = zhiboEntity.getDetails();
            // For other types, totalCount keeps whatever value an earlier response set.
            if (typeId == 13) {
                if (StringUtils.hasItems(zhiboEntity.getProducts())) {
                    adapter.setProducts(zhiboEntity.getProducts());
                }
                try {
                    totalCount = Integer.parseInt(zhiboEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (refreshing) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.hasItems(details)) {
                    details.clear();
                }
            }
            if (StringUtils.hasItems(list)) {
                details.addAll(list);
                adapter.addData(list);
            }
            if (page == 1) {
                if (loadingMore) {
                    loadingMore = false;
                    if (scrollToTopPending) {
                        scrollToTopPending = false;
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

            if (adapter.getData().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();
    }

    //更新列表
    public void refresh() {
        // Called on first creation, on a matching broadcast and on pull-to-refresh.
        page = 1;
        refreshing = true;
        loadData();
    }

    /**
     * 问列表数据
     */
    public void questionHomePage(String msg) {
        // Uses the same replace-or-append and footer logic as the shuo handlers, but parses the
        // question entity.
        LoadingDialogHelper.getInstance().dismiss();
        try {

            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> list = new ArrayList<LiveShowDetailsBean>();
            questionEntity = JsonParser.getInstance().fromJson(msg, LiveShowQuestionEntity.class);
            list = questionEntity.getDetails();
            try {
                totalCount = Integer.parseInt(questionEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (refreshing) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.hasItems(details)) {
                    details.clear();
                }
            }
            if (StringUtils.hasItems(list)) {
                details.addAll(list);
                adapter.addData(list);
            }
            if (page == 1) {
                if (loadingMore) {
                    loadingMore = false;
                    if (scrollToTopPending) {
                        scrollToTopPending = false;
                        // Unlike the shuo handlers, this scrolls to position 1 with a 45dp offset
                        // rather than to position 0.
                        layoutManager.scrollToPositionWithOffset(1, ScreenUtils.dp2px(getActivity(), 45.0F));
                    }
                }
            }


            if (adapter.getData().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();
    }

    /************
     * 实现下拉刷新控件方法
     ************************/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (!canPullRefresh) {
            return false;
        }
        // When refresh is allowed, the library's default check decides whether the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when registered and still attached to an activity. Clearing the flag
        // lets createView register the receiver again on reuse.
        if (dongtaiReceiver != null && getActivity() != null && receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(dongtaiReceiver);
        }

        super.onDestroyView();
    }
}
