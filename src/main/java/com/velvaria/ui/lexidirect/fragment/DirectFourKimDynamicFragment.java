/*
 * Shows a paged feed of live-show details under a banner header, with pull-to-refresh and
 * load-more. Requests go through ApiClient with the fragment's handler, and replies come back as
 * messages: DETAILS_REQUEST_WHAT for a page of details and 0x710000 for reward data. The page
 * counter and the refreshing flag decide whether a reply replaces the list or extends it. The
 * local details list follows the adapter's data, so a reward reply can patch one entry and rebuild
 * the rows. A broadcast receiver, registered in createView and removed in onDestroyView, requests
 * rewards for the id stored under WXPayDongtaiId.
 */
package com.velvaria.ui.lexidirect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.entity.RewardsBean;
import com.velvaria.entity.RewardsEntity;
import com.velvaria.entity.ShopsBean;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectFourKimDynamicFragment extends BaseNewFragment implements PtrHandler{
    /**
     * Also serves as the request tag: refreshData and onDestroy cancel by it, while the reward
     * request is sent under TAG + "DONGTAI".
     */
    public static final String TAG = "com.velvaria.ui.lexidirect.fragment.DirectFourKimDynamicFragment";
    /**
     * Message what for replies carrying a page of details; reward replies use 0x710000.
     */
    public static final int DETAILS_REQUEST_WHAT = 0x710002;
    private View headerView;
    View rootView;
    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private View emptyView;
    private LoadingFooter loadingFooter;
    private View footerView;
    private LexiPtrClassicFrameLayout refreshLayout;
    AdsBean banner = new AdsBean();
    private ImageView topPic;
    private int page = 1;
    private int totalCount = 0;
    private String keyword = "";
    private boolean canRefresh = true;
    private boolean touchBlocked = false;
    /**
     * Routes replies by msg.what; both branches call toString on msg.obj, so each reply message
     * must carry an object.
     */
    private ActivityHandler handler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DETAILS_REQUEST_WHAT:
                    handleDetailsResponse(msg.obj.toString());
                    break;
                case 0x710000:
                    handleRewardResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the latest parsed details reply; the banner click reads its banner when tapped, so it
     * follows the most recent reply.
     */
    LiveShowRoomEntity roomEntity = null;
     @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated once and reused. Loading starts only on that first inflation, and
        // only when the fragment is attached; on later calls the view is detached from its old
        // parent before it is returned.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);
            if (isAdded()) {
                initViews(rootView);
                footerView.setVisibility(View.VISIBLE);
                loadDetails();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeAllViews();
            }
        }
        // Runs on every createView, including when the view is reused; onDestroyView unregisters.
        registerDynamicReceiver();
        return rootView;
    }

    // Views and the first page are set up from onCreateView (initViews, loadDetails).
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Gets the same rows added to the adapter, in the same order, and is cleared along with it on
     * refresh, so an index here matches the adapter's data index in handleRewardResponse.
     */
    List<LiveShowDetailsBean> details = new ArrayList<>();
    public void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.v_scroll);
        emptyView = rootView.findViewById(R.id.emptry_img_layout);
        footerView = rootView.findViewById(R.id.footer_loading);
        refreshLayout = (LexiPtrClassicFrameLayout) rootView.findViewById(R.id.pflRoot);


        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning touchBlocked consumes touches while it is true; a parsed details reply sets it
        // back to false.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "8", "1",true);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);



        // The loading footer is created and added only when none exists yet.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            // The next page is requested only when the first-load footer is hidden and the footer
            // is neither loading nor at the end, so scrolling during a request does not fetch
            // twice. Setting refreshing to false makes that reply append.
            super.onLoadMore(view);
            if (footerView.getVisibility() != View.VISIBLE &&
                    loadingFooter.getState() != LoadingFooter.State.Loading &&
                    loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                page++;
                refreshing = false;
                loadDetails();
            }
        }
    };
    /**
     * When true, the next details reply clears the list before adding; it starts true so the first
     * load replaces the list.
     */
    private boolean refreshing = true;

    /**
     * Asks for one page of 20 for the current user and city; the reply arrives on handler as
     * DETAILS_REQUEST_WHAT.
     */
    private void loadDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("city_id", UserUtils.getCityId());
        params.put("page", page);
        params.put("limit", 20);
        ApiClient.post(params,
                "zhibo/zhibo-getPlannerDetails", 0, handler, DETAILS_REQUEST_WHAT, TAG, false);
    }

    private void handleDetailsResponse(String data) {

        try {
            // The refresh and the first-load footer are stopped before parsing, so they end even
            // when the reply can't be parsed.
            refreshLayout.refreshComplete();
            footerView.setVisibility(View.GONE);
            roomEntity = JsonParser.getInstance().fromJson(data, LiveShowRoomEntity.class);
            if (roomEntity != null) {

                try {
                    // If total_count is not a number, totalCount keeps its previous value.
                    totalCount = Integer.parseInt(roomEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // On a refresh, the adapter and the details list are both emptied before the new
                // page is added.
                if (refreshing) {
                    adapter.clear();
                    if (details != null) {
                        details.clear();
                    }
                }
                touchBlocked = false;
                if (StringUtils2.isNotEmpty(roomEntity.getDetails())) {
                    details.addAll(roomEntity.getDetails());
                    adapter.addData(roomEntity.getDetails());
                }

                // When every counted row has loaded, 3 rows or fewer show the normal footer and
                // more show the end marker. For example, total 20 with 20 loaded gives TheEnd, and
                // total 2 with 2 loaded gives Normal. Fewer loaded than the total keeps Normal, so
                // load-more can fire.
                if (adapter.getData().size() >= totalCount) {
                    if (adapter.getData().size() <= 3) {
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    } else {
                        loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                    }
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }

                // With no rows, the empty view takes the place of the list.
                if (!StringUtils2.isNotEmpty(adapter.getData())) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                headerView = LayoutInflater.from(getActivity()).inflate(R.layout.direct_four_kim_dynamic_header,
                        null);

                topPic = (ImageView) headerView.findViewById(R.id.top_pic);

                adapter.addHeaderView(headerView);
                // Without a banner, the header's image stays unloaded and has no click.
                if (roomEntity.getBanner() != null) {
                    banner = roomEntity.getBanner();
                    ImageLoader.getInstance().loadImage(getActivity(), banner.getPhoto().getPath(), topPic);
                    topPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            ShopNavigator.toAdPage(
                                    getActivity(), roomEntity.getBanner());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void refreshData() {
        // Drops any pending page request, goes back to page 1 and marks the next reply as a
        // replacement rather than an append.
        ApiClient.cancelRequests(TAG);
        page = 1;
        refreshing = true;
        loadDetails();
    }

    @Override
    public void onRefreshComplete() {
        // Notifies the host only when it is a LiveShowDetailsToWedTeamActivity.
        if (getActivity() instanceof LiveShowDetailsToWedTeamActivity) {
            ((LiveShowDetailsToWedTeamActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void registerDynamicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria" + ".ui.liveshow.fragment" + "" + "" + "" + ".LiveShowTabFragment" + "" +
                ".dongtai");
        getActivity().registerReceiver(receiver, filter);
        // Marks the receiver as registered so onDestroyView knows to unregister it.
        receiverRegistered = true;
    }


    private boolean receiverRegistered = true;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rewards are requested only for this action.
            if (intent.getAction().equals("com.velvaria" + ".ui.liveshow.fragment" + "" + "" + ".LiveShowTabFragment" +
                    ".dongtai")) {
                requestRewards();
            }
        }
    };

    private void requestRewards() {
        // Sends only when ScreenUtils returns a non-empty id for WXPayDongtaiId; the loading
        // dialog shown here is dismissed at the end of handleRewardResponse.
        if (StringUtils2.isNotEmpty(ScreenUtils.getString("WXPayDongtaiId", ""))) {
            LoadingDialogManager.getInstance().show(getActivity(), "加载中...");
            Map<String, Object> params = new HashMap<>();
            params.put("detail_id", ScreenUtils.getString("WXPayDongtaiId", ""));
            ApiClient.post(params, "zhibo/reward-getRewards", 0, handler, 0x710000,
                    TAG + "DONGTAI", false);
        }
    }

    private void handleRewardResponse(String response) {
        // Finds the detail whose detail_id equals the stored WXPayDongtaiId, patches its rewards
        // and reward count, then rebuilds the adapter from details.
        final RewardsEntity rewardsEntity = JsonParser.getInstance().fromJson(response, RewardsEntity.class);
        if (rewardsEntity != null && rewardsEntity.getRewards() != null) {
            RewardsBean mRewards = rewardsEntity.getRewards();
            List<ShopsBean> rewardsAll = mRewards.getShops();
            List<ShopsBean> rewards = mRewards.getUsers();

            String rewardsNum = rewardsEntity.getReward_num();
            if (StringUtils2.isNotEmpty(details)) {
                int position = -1;
                // The first match wins; if no detail has that id, position stays -1 and nothing
                // changes.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (details.get(i).getDetail_id().equals(ScreenUtils.getString("WXPayDongtaiId", ""))) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) {
                    if (position < details.size()) {
                        RewardsBean mDetailRewards = details
                                .get(position).getRewards();
                        // A missing rewards object is created and attached so the reply has
                        // somewhere to go.
                        if (mDetailRewards == null) {
                            mDetailRewards = new RewardsBean();
                            details.get(position).setRewards(mDetailRewards);
                        }
                        // Each part is overwritten only when the reply has it, so an empty shop
                        // list, user list or count keeps the earlier value.
                        if (StringUtils2.isNotEmpty(rewardsAll)) {
                            mDetailRewards.setShops(rewardsAll);
                        }
                        if (StringUtils2.isNotEmpty(rewards)) {
                            mDetailRewards.setUsers(rewards);
                        }
                        if (StringUtils2.isNotEmpty(rewardsNum)) {
                            details.get(position).setReward_num(rewardsNum);
                        }
                        // The adapter is emptied and refilled from details so the changed row is
                        // redrawn.
                        adapter.clear();
                        adapter.addData(details);
                    }
                }
            }

        }
        // Dismissed whether or not a detail was matched or the reply parsed.
        LoadingDialogManager.getInstance().dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Skips unregistering when the flag is already false; any exception from unregister is
            // printed and ignored.
            if (receiver != null && receiverRegistered ) {
                getActivity().unregisterReceiver(receiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending detail requests sent under TAG once the fragment is destroyed.
        ApiClient.cancelRequests(TAG);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // When canRefresh is false, pull-down never starts; otherwise it starts only when the list
        // cannot scroll up any further.
        return canRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }
}
