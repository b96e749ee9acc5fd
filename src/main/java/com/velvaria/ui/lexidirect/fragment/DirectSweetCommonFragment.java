/*
 * Shows one paginated, pull-to-refresh list of live-show items, and typeId, read from the fragment
 * arguments, picks the endpoint, the adapter mode, the back-to-top thresholds and the analytics
 * page name. createContentView builds the view once, loads page 1 and registers a broadcast
 * receiver. Pulling down calls refreshData, and reaching the list end advances page and calls
 * requestList. Every reply comes back on messageHandler under a request code and goes to a parser
 * that clears on the first page, appends to both dataList and the adapter, and compares the
 * adapter size with totalCount to set the footer. The receiver triggers a reward fetch that
 * patches one matching item in dataList and rebuilds the adapter from it.
 */
package com.velvaria.ui.lexidirect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.network.ApiClient;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowQuestionEntity;
import com.velvaria.entity.LiveShowZhiboEntity;
import com.velvaria.entity.RewardsBean;
import com.velvaria.entity.RewardsEntity;
import com.velvaria.entity.ShopsBean;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.liveshow.fragment.LiveShowTabNotitleFragment;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播-新人说
 */

public class DirectSweetCommonFragment extends BaseFragment implements PtrHandler {

    public RecyclerView recyclerView;
    WrapContentLinearLayoutManager layoutManager;
    private LexiPtrClassicFrameLayout refreshLayout;
    private FrameLayout topLayout;
    /**
     * Only handleShopNewsResponse toggles this, showing it in place of topLayout when page 1
     * reports a total of zero.
     */
    private RelativeLayout emptyLayout;


    private LiveShowMainNotitleRecycleAdapter adapter;

    private LoadingFooter loadingFooter;

    /**
     * Holds the last parsed reply from the shop news, team or homepage endpoints; each handler
     * replaces it.
     */
    private LiveShowZhiboEntity zhiboEntity = null;

    /**
     * Kept in step with the adapter: every list handler clears both on the first page and appends
     * the same details to both. handleRewardResponse searches it by position and then rebuilds the
     * adapter from it.
     */
    List<LiveShowDetailsBean> dataList = new ArrayList<LiveShowDetailsBean>();

    /**
     * When false, checkCanDoRefresh refuses every pull-down, whatever the scroll position.
     */
    private boolean refreshEnabled = true;//是否可刷新

    /**
     * These are the Message.what codes that messageHandler switches on. Team and shop-news replies
     * go to the same parser.
     */
    private static final int TEAM_LIST_REQUEST = 36700161;
    private static final int SHOP_NEWS_REQUEST = 36700162;
    private static final int REWARD_REQUEST = 36700163;

    private static final int HOMEPAGE_REQUEST = 0x600002;//新人说列表
    private static final int QUESTION_REQUEST = 0x600003;//问答列表

    private LiveShowQuestionEntity questionEntity = null;

    /**
     * Stays 0 when there are no arguments. requestList sends nothing for 0, because only 5, 11, 13
     * and 14 have a branch.
     */
    private int typeId = 0;
    /**
     * Bundle.getString returns null when the key is absent, so this can become null after
     * initArguments even though it starts as an empty string.
     */
    private String typeName = "";//分类名称
    /**
     * Starts at 1. The scroll listener increments it, and it is decremented again when a later
     * page fails, so the next scroll asks for the same page.
     */
    private int page = 1;
    /**
     * Tells the handlers to replace the list rather than append to it. refreshData sets it, and
     * onLoadMore clears it.
     */
    private boolean isFirstPage = true;
    private boolean scrollOnRefresh = false;
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered.
     */
    private boolean receiverRegistered = false;
    private boolean needScrollToTop = false;

    /**
     * The total item count reported by the server. The footer switches to its end state once the
     * adapter holds at least this many items. If total_count fails to parse, the previous value is
     * kept.
     */
    private int totalCount = 0;

    @Override
    public void onInvisible() {
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // The view is inflated and loaded only once. Later calls reuse the cached rootView, so the
        // loaded list survives view recreation without another request.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);

            initArguments();
            initViews(rootView);
            refreshData();
            registerDongtaiReceiver();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned to be attached again.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeAllViews();
            }
            // onDestroyView unregisters the receiver, so a reused view must register it again
            // here.
            if (!receiverRegistered) {
                registerDongtaiReceiver();
            }
        }
        return rootView;

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * Leaves typeName out of the arguments, so initArguments reads it as null. Types 13 and 14
     * choose their adapter mode and request type from that name.
     */
    public static DirectSweetCommonFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        DirectSweetCommonFragment fragment = new DirectSweetCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DirectSweetCommonFragment newInstance(int typeId, String typeName) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("typeName", typeName);
        DirectSweetCommonFragment fragment = new DirectSweetCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cached across onDestroyView. createContentView uses it being null to decide whether a full
     * first-time setup is needed.
     */
    View rootView = null;

    @Override
    public void onResume() {
        super.onResume();
        // Types 13, 14, 5 and 11 each get their own page_name, and every other typeId reports an
        // empty string.
        if (AppConfig.growingIoEnabled) {
            String page = "";
            if (typeId == 13) {
                page = "新人说首页";
            } else if (typeId == 14) {
                page = "问答";
            } else if (typeId == 5) {
                page = "蜜匠动态";
            } else if (typeId == 11) {
                page = "蜜匠团队";
            }
            GrowingIO.getInstance().setPageVariable(this, "page_name", page);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when refreshing is enabled and the content is already at its top,
        // which is what PtrDefaultHandler checks.
        return refreshEnabled ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down reloads from page 1. The old items stay visible until the reply arrives and
        // the handler clears them.
        refreshData();
    }


    /**
     * Must run before initViews, because the adapter mode is chosen from typeId and typeName.
     */
    private void initArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            typeId = arguments.getInt("typeId");
            typeName = arguments.getString("typeName");
        }
    }

    /**
     * onLoadMore moves to the next page and leaves first-page mode, so the handlers append the
     * reply instead of replacing the list.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            page += 1;
            isFirstPage = false;

            requestList();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleItem = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                // findLastVisibleItemPosition returns -1 when nothing is laid out yet, so the
                // button is left as it is.
                if (lastVisibleItem < 0) {
                    return;
                }
                if (typeId == 13) {
                    if (lastVisibleItem < 3) {
                        if (getParentFragment() != null)
                            ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.INVISIBLE);
                    } else {
                        if (getParentFragment() != null)
                            ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.VISIBLE);
                    }

                } else if (typeId == 14) {

                    if (lastVisibleItem < 5) {
                        if (getParentFragment() != null)
                            ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.INVISIBLE);
                    } else {
                        if (getParentFragment() != null)
                            ((LiveShowTabNotitleFragment) getParentFragment()).comeBackTop.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    /**
     * Type 14 passes mode "2" to the adapter. Type 13 passes "4" when its name is 精选 and "1"
     * otherwise. Every other type passes "1".
     */
    private void initViews(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        refreshLayout = (LexiPtrClassicFrameLayout) rootView.findViewById(R.id.common_refresh_layout);

        topLayout = (FrameLayout) rootView.findViewById(R.id.top_layout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptry_layout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        if (typeId == 14) {//问答
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", "2", false);
        } else if (typeId == 13) {//直播
            if ("精选".equals(typeName)) {
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", "4", false);
            } else {
                adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", "1", false);
            }
        } else {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), typeId + "", "1", false);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The footer is added once, since initViews only runs when rootView is first inflated. The
        // handlers later switch its state between Loading and TheEnd.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        refreshLayout.setEnabledNextPtrAtOnce(true);
        // Ties the header's last-update time to this fragment instance, and keeps the header shown
        // while a refresh is running.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }


    /**
     * The receiver is registered on the hosting activity, not the fragment, so onDestroyView must
     * unregister it or the activity keeps a reference to this fragment.
     */
    private void registerDongtaiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        getActivity().registerReceiver(dongtaiReceiver, intentFilter);

        receiverRegistered = true;
    }

    /**
     * 刷新动态的打赏数据
     */
    public BroadcastReceiver dongtaiReceiver = new BroadcastReceiver() {

        // Any broadcast with this action reloads the rewards for the item whose id is stored under
        // WXPayDongtaiId.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                requestRewards();
            }
        }

    };

    @Override
    public void onDestroyView() {
        // The flag is cleared before unregistering, so a later createContentView registers the
        // receiver again. The activity check avoids calling into a detached fragment.
        if (dongtaiReceiver != null && getActivity() != null && receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(dongtaiReceiver);
        }
        super.onDestroyView();
    }

    private void requestRewards() {
        // Nothing is sent when no item id has been stored, and then the loading dialog is not
        // shown either.
        if (CheckUtils.isNotEmpty(ScreenUtils.getString("WXPayDongtaiId", ""))) {
            LoadingDialogHelper.getInstance().show(getActivity(), "加载中...");
            Map map = new HashMap();
            map.put("detail_id", ScreenUtils.getString("WXPayDongtaiId", ""));
            ApiClient.requestData(map, "zhibo/reward-getRewards", 0, messageHandler,
                    REWARD_REQUEST, "directDONGTAI", false);
        }


    }

    /**
     * Resetting both the page and the first-page flag makes the next reply replace the list
     * instead of appending to it.
     */
    public void refreshData() {
        page = 1;
        isFirstPage = true;
        requestList();
    }


    private void requestList() {
        // Replies are delivered to this fragment's views, so no request is sent once it is
        // detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The blocking dialog appears only for page 1. Later pages rely on the list footer
        // instead.
        if (page == 1) {
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        }


        // Each typeId matches at most one of these branches. The value 7340035 is passed to every
        // list request and is the code messageHandler uses to roll back the page and end the
        // refresh.
        if (typeId == 5) {//店铺的动态，也就是蜜匠的动态
            Map params = new HashMap();
            params.put("shop_id", ScreenUtils.getShopId());
            params.put("page", page);
            ApiClient.requestDataWithComplete(params, "ziying/shop-getShopNews", 0, messageHandler,
                    SHOP_NEWS_REQUEST, 7340035, "", false);
        }

        if (typeId == 11) {//蜜匠团队
            Map params = new HashMap();
            params.put("page", page);
            RequestHelper.requestDataHasError(params, "team/shuo/list", 0, messageHandler,
                    TEAM_LIST_REQUEST, 7340035, "", false);
        }


        // Types 13 and 14 request 10 items per page. The name 精选 sends type=jing and 最新 sends
        // type=new. Any other name sends local=1 instead of a type.
        if (typeId == 13 && CheckUtils.isNotEmpty(typeName)) {
            Map params = new HashMap();
            params.put("uid", UserUtils.getUid());
            params.put("page", page);
            params.put("limit", 10);
            params.put("city_id", UserUtils.getCityId());
            if ("精选".equals(typeName)) {
                params.put("type", "jing");
            } else if ("最新".equals(typeName)) {
                params.put("type", "new");
            } else {
                params.put("local", 1);
            }

            RequestHelper.requestDataHasError(params, "shuo/homepage", 0, messageHandler,
                    HOMEPAGE_REQUEST, 7340035, "", false);
        }


        if (typeId == 14 && CheckUtils.isNotEmpty(typeName)) {
            Map params = new HashMap();
            params.put("uid", UserUtils.getUid());
            params.put("page", page);
            params.put("limit", 10);
            params.put("city_id", UserUtils.getCityId());
            if ("精选".equals(typeName)) {
                params.put("type", "jing");
            } else if ("最新".equals(typeName)) {
                params.put("type", "new");
            } else {
                params.put("local", 1);
            }

            RequestHelper.requestDataHasError(params, "question/homepage", 0, messageHandler,
                    QUESTION_REQUEST, 7340035, "", false);
        }
    }

    private UiHandler messageHandler = new UiHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is converted with toString before parsing, so every reply code needs a
            // non-null object.
            switch (msg.what) {
                case TEAM_LIST_REQUEST:
                    handleShopNewsResponse(msg.obj.toString());
                    break;
                case SHOP_NEWS_REQUEST:
                    handleShopNewsResponse(msg.obj.toString());
                    break;

                case REWARD_REQUEST:
                    handleRewardResponse(msg.obj.toString());
                    break;

                case HOMEPAGE_REQUEST:
                    handleHomepageResponse(msg.obj.toString());
                    break;

                case QUESTION_REQUEST:
                    handleQuestionResponse(msg.obj.toString());
                    break;

                // 请求结束
                case 7340035:
                    // A failed next page is asked again on the next scroll.
                    if (page > 1) {
                        page -= 1;
                    }
                    refreshLayout.refreshComplete();
                    LoadingDialogHelper.getInstance().dismiss();
                    break;
            }
        }
    };


    /**
     * 新人说列表
     *
     * @param result
     */
    private void handleHomepageResponse(String result) {
        // Dismisses the dialog and ends the pull-down before parsing, so both close even when the
        // reply fails to parse.
        LoadingDialogHelper.getInstance().dismiss();

        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> tempList = new ArrayList<LiveShowDetailsBean>();
            zhiboEntity = JsonParser.getInstance().fromJson(result,
                    LiveShowZhiboEntity.class);

            List<LiveShowDetailsBean> details = this.zhiboEntity.getDetails();

            // Only type 13 adds products and reads total_count here. For other types, totalCount
            // keeps whatever value it had before.
            if (typeId == 13) {
                if (CheckUtils.isNotEmptyList(this.zhiboEntity.getProducts())) {
                    this.adapter.addProducts(this.zhiboEntity.getProducts());
                }

                try {
                    totalCount = Integer.parseInt(this.zhiboEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // A first-page reply replaces the list, and a later page only appends.
            if (isFirstPage) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (CheckUtils.isNotEmptyList(dataList)) {
                    dataList.clear();
                }
            }

            if (CheckUtils.isNotEmptyList(details)) {
                dataList.addAll(details);
                adapter.addData(details);
            }
            // The scroll-to-top runs only on page 1 when both flags are set, and clearing them
            // makes it happen once.
            if (page == 1 && needScrollToTop) {
                needScrollToTop = false;
                if (scrollOnRefresh) {
                    scrollOnRefresh = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }


            // For example, with a total of 25 and 10 items per page, pages 1 and 2 leave 20 items
            // and the footer set to Loading. Page 3 brings the count to 25 and sets TheEnd. An
            // empty first page with a total of 0 also gives TheEnd.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as a null entity, steps the page back so the next scroll
            // asks for the same page again.
            if (page > 1) {
                page -= 1;
            }
        }
        // The dialog is dismissed again after the try, so it closes on the exception path as well.
        LoadingDialogHelper.getInstance().dismiss();
    }


    /**
     * 蜜匠团队、蜜匠动态
     *
     * @param result
     */
    private void handleShopNewsResponse(String result) {

        // Parses team and shop-news replies the same way as the homepage parser, minus products. A
        // failure here does not roll back the page.
        LoadingDialogHelper.getInstance().dismiss();

        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            zhiboEntity = JsonParser.getInstance().fromJson(result,
                    LiveShowZhiboEntity.class);
            List<LiveShowDetailsBean> tempList = new ArrayList<LiveShowDetailsBean>();
            List<LiveShowDetailsBean> details = this.zhiboEntity.getDetails();


            try {
                totalCount = Integer.parseInt(this.zhiboEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The empty view replaces the list only when the first page reports a total of zero.
            // Later pages always show topLayout.
            if (page == 1 && totalCount == 0) {
                topLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }

            if (isFirstPage) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (CheckUtils.isNotEmptyList(dataList)) {
                    dataList.clear();
                }
            }
            if (CheckUtils.isNotEmptyList(details)) {
                dataList.addAll(details);
                adapter.addData(details);
            }
            if (page == 1 && needScrollToTop) {
                needScrollToTop = false;
                if (scrollOnRefresh) {
                    scrollOnRefresh = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }


            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();
    }


    /**
     * 微信支付完成后，走到支付成功页面，再返回点赞消息回来，获取点赞
     *
     * @param result
     */
    private void handleRewardResponse(String result) {
        // Finds the first item whose detail_id equals the stored id and copies the new reward data
        // onto it. Shops, users and reward_num each overwrite the old value only when they are
        // non-empty.
        RewardsEntity rewardsEntity = JsonParser.getInstance().fromJson(result,
                RewardsEntity.class);
        if (rewardsEntity != null && rewardsEntity.getRewards() != null) {
            RewardsBean rewardsBean = rewardsEntity.getRewards();
            List<ShopsBean> shops = rewardsBean.getShops();
            List<ShopsBean> users = rewardsBean.getUsers();
            String reward_num = rewardsEntity.getReward_num();

            if (CheckUtils.isNotEmptyList(dataList)) {
                int index = -1;
                for (int filterIndex = 0; filterIndex < adapter.getData().size(); filterIndex++) {
                    if (dataList.get(filterIndex).getDetail_id().equals(ScreenUtils.getString("WXPayDongtaiId", ""))) {
                        index = filterIndex;
                        break;
                    }
                }
                if (index != -1) {
                    // The index comes from a loop bounded by the adapter's size, so it is checked
                    // against dataList before use.
                    if (index < dataList.size()) {
                        RewardsBean rewardsBean1 = dataList.get(index).getRewards();
                        if (rewardsBean1 == null) {
                            // Items that had no reward data get a new RewardsBean attached, so the
                            // setters below always have a target.
                            rewardsBean1 = new RewardsBean();
                            dataList.get(index).setRewards(rewardsBean1);
                        }
                        if (CheckUtils.isNotEmptyList(shops)) {
                            rewardsBean1.setShops(shops);
                        }
                        if (CheckUtils.isNotEmptyList(users)) {
                            rewardsBean1.setUsers(users);
                        }
                        if (CheckUtils.isNotEmpty(reward_num)) {
                            dataList.get(index).setReward_num(reward_num);
                        }

                        // The whole adapter is rebuilt from dataList so the changed item redraws.
                        // When no item matches, the list is left untouched.
                        adapter.clear();
                        adapter.addData(dataList);
                    }

                }
            }
        }
        LoadingDialogHelper.getInstance().dismiss();
    }


    /**
     * 问答
     *
     * @param result
     */
    public void handleQuestionResponse(String result) {
        // Parses replies for type 14 with its own entity class and always reads total_count.
        // Unlike the homepage parser, a failure does not roll back the page.
        LoadingDialogHelper.getInstance().dismiss();

        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            List<LiveShowDetailsBean> tempList = new ArrayList<LiveShowDetailsBean>();
            questionEntity = JsonParser.getInstance().fromJson(result,
                    LiveShowQuestionEntity.class);

            List<LiveShowDetailsBean> details = this.questionEntity.getDetails();

            try {
                totalCount = Integer.parseInt(this.questionEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (isFirstPage) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (CheckUtils.isNotEmptyList(dataList)) {
                    dataList.clear();
                }
            }

            if (CheckUtils.isNotEmptyList(details)) {
                dataList.addAll(details);
                adapter.addData(details);
            }
            if (page == 1 && needScrollToTop) {
                needScrollToTop = false;
                if (scrollOnRefresh) {
                    scrollOnRefresh = false;
                    // Unlike the other handlers, this scrolls to position 1 rather than 0, offset
                    // by 45 dp converted to pixels through DensityUtils.
                    layoutManager.scrollToPositionWithOffset(1, DensityUtils.dip2px(getActivity(), 45.0F));
                }
            }


            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Loading);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismiss();
    }


}
