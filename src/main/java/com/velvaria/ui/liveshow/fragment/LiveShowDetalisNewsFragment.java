/*
 * Shows a live show's latest posts from "zhibo/shuos" as a paged RecyclerView list, 20 items per
 * page, for the zhiboId in its arguments. createView reads the id and keeps one inflated view,
 * registering the broadcast receiver on every call. onLazyLoad builds the list and adapter, shows
 * a loading dialog and requests page 1. Replies return through the UiHandler as REQUEST_NEWS to
 * handleNewsResponse, which replaces or appends items according to the shared page and refreshing
 * fields. Any failure goes through resetFooterAfterFailure. Requests tagged with CLASS_NAME are
 * cancelled in onDestroy.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShowDetalisNewsFragment extends BaseNewFragment {
    /**
     * Message code sent with the feed request and matched in the handler.
     */
    public static final int REQUEST_NEWS = 7405570;
    /**
     * Tag used both to send requests and to cancel them in onDestroy.
     */
    public static final String CLASS_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowDetalisNewsFragment";
    /**
     * Broadcast action for a follow change; receiving it reloads the list from page 1.
     */
    public static final String ACTION_FOLLOW_UPDATE = "wed_update_follow";

    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter loadingFooter;
    private View emptyView;

    /**
     * One-based page number; resetFooterAfterFailure steps it back after a failed load-more.
     */
    private int page = 1;

    private int totalCount = 0;
    private String zhiboId = "";
    /**
     * 拦截触摸事件
     */
    private boolean touchBlocked = false;

    /**
     * Dismisses the loading dialog for every message, then passes the REQUEST_NEWS payload on as a
     * string.
     */
    private UiHandler handler = new UiHandler(getActivity()) {

        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case REQUEST_NEWS:// 最新动态
                    handleNewsResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts as true and is cleared in onDestroyView, whether or not unregistering succeeds.
     */
    private boolean receiverRegistered = true;

    /**
     * 注册广播接受者 4
     */
    private void registerReceiver4() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        filter.addAction(ACTION_FOLLOW_UPDATE);// 关注/取消关注
        getActivity().registerReceiver(refreshReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * 广播接收者 4
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A "dongtai" broadcast only redraws the existing rows; a follow update fetches page 1
            // again.
            if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                refreshAdapter();
            } else if (action.equals(ACTION_FOLLOW_UPDATE)) {
                initView();
            }
        }
    };

    /**
     * createView reads this argument on every call, not just on first inflation.
     */
    public static LiveShowDetalisNewsFragment newInstance(String zhiboId) {
        Bundle bundle = new Bundle();
        bundle.putString("zhibo_id", zhiboId);
        LiveShowDetalisNewsFragment fragment = new LiveShowDetalisNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    View contentView;

    @Override
    public View createView(LayoutInflater inflater) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            zhiboId = arguments.getString("zhibo_id", "");
        }
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_common_recycler, null);
        } else {
            // Detaches the cached view from its previous parent so it can be returned and attached
            // again.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        // Runs on every createView call, which restores the receiver after onDestroyView has
        // unregistered it.
        registerReceiver4();
        return contentView;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Views and adapter are built here, on each lazy load, rather than in createView; the
        // isAdded check skips this for a fragment that is not attached.
        if (isAdded()) {
            initViews(contentView);
            // The handler closes this dialog when the reply arrives.
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            requestData();
        }
    }

    /**
     * 初始化控件
     */
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.empty_view_common);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // Unlike the tab fragment, the adapter set-up here is fixed and always has the item
        // callback.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "2", "1", false);
        adapter.setUpdateListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // The footer object is created once and reused, but it is added to each newly built
        // adapter.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
        }
        adapter.addFooterView(loadingFooter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * 注销广播接收者 4
         */
        try {
            if (refreshReceiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHidden() {

    }


    /**
     * 加载数据
     */
    private void requestData() {
        // Only one endpoint is used; the page size is fixed at 20.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserUtils.getUid());
        map.put("zhibo_id", zhiboId);
        map.put("page", page);
        map.put("limit", 20);
        RequestHelper.requestData2(map, "zhibo/shuos", 0, handler, REQUEST_NEWS, CLASS_NAME, false);
    }

    /**
     * 是否从第一页重新加载
     */
    private boolean refreshing = true;

    /**
     * Same guard as the tab fragment, but here the footer is set to Loading before the page number
     * goes up.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            page++;
            refreshing = false;
            requestData();
        }
    };

    LiveShowRoomEntity roomEntity = null;
    List<LiveShowDetailsBean> details = new ArrayList<>();

    /**
     * Same parse, replace or append, and footer flow as the tab fragment. Here a null parse or any
     * exception goes through resetFooterAfterFailure, and visibility depends only on the adapter's
     * item count.
     */
    private void handleNewsResponse(String data) {
        LoadingDialogHelper.getInstance().dismiss();
        try {
            initData();
            roomEntity = JsonParser.getInstance().fromJson(data, LiveShowRoomEntity.class);
            if (roomEntity != null) {
                try {
                    // If total_count is not a number, the previous totalCount is kept and the
                    // footer is judged against it.
                    totalCount = Integer.parseInt(roomEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (refreshing) {
                    adapter.clear();
                    if (details != null)
                        details.clear();
                }
                touchBlocked = false;

                if (CheckUtils.isNotEmpty(roomEntity.getDetails())) {
                    details.addAll(roomEntity.getDetails());
                    adapter.addData(roomEntity.getDetails());
                }
                // Example: with totalCount 45 the pages hold 20, 40 and then 45 items; the footer
                // is Normal, Normal, then TheEnd. With 3 or fewer items it stays Normal even at
                // the end.
                if (adapter.getData().size() >= totalCount) {
                    if (adapter.getData().size() <= 3)
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    else
                        loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else
                    loadingFooter.setState(LoadingFooter.State.Normal);
                if (CheckUtils.isNotEmpty(adapter.getData())) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // A reply that cannot be mapped is treated the same as an exception.
                resetFooterAfterFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetFooterAfterFailure();
        }
    }

    /**
     * Example: a failed load of page 3 steps back to 2, so the next scroll asks for 3 again. A
     * failed refresh leaves the page at 1. The footer is always returned to Normal.
     */
    private void resetFooterAfterFailure() {
        if (!refreshing && page > 1) {
            page--;
        }
        if (loadingFooter != null) {
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    @Override
    public void initView() {
        // Used by the follow-update broadcast to refetch page 1 and replace the list.
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void initData() {
        // Stops the host's refresh indicator only when the host is
        // LiveShowDetailsToWedTeamActivity; it runs before every parse.
        if (getActivity() instanceof LiveShowDetailsToWedTeamActivity) {
            ((LiveShowDetailsToWedTeamActivity) getActivity()).finishRefresh();
        }

    }

    /**
     * 点击回调
     */
    LiveShowMainNotitleRecycleAdapter.UpdateListener itemClickListener = new LiveShowMainNotitleRecycleAdapter.UpdateListener() {

        // The type argument is ignored here; every callback updates the host's follow state with
        // the given title.
        @Override
        public void onCountUpdated(String backTitle, int type) {
            ((LiveShowDetailsToWedTeamActivity) getActivity()).updateFollowState(backTitle);
        }
    };


    @Override
    public View getScrollableView() {
        // Lets the base fragment work with the list as this fragment's scrollable view.
        return recyclerView;
    }

    /**
     * 刷新
     */
    private void refreshAdapter() {
        // Redraws the current rows without any request; it does nothing before initViews has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this fragment's tag once the fragment itself is
        // destroyed.
        ApiClient.cancelRequests(CLASS_NAME);
    }
}
