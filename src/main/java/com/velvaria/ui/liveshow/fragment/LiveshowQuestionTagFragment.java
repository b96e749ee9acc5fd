/*
 * Shows one tag's question list as a pull-to-refresh, endlessly paged RecyclerView. Each reload
 * sets pageNumber and refreshing and then calls loadData: the first creation of the view, a pull,
 * a "broadcast_refresh_tag" broadcast and scrolling near the end all work this way. loadData posts
 * a 20-item page request, and responseHandler receives the reply, handing data to handleResponse
 * or handling the empty case itself. The shared fields pageNumber, refreshing, loading and
 * totalCount tie these paths together, and the request tag built from tagType lets onDestroy
 * cancel the call in flight.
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
import com.velvaria.callback.ShareCallback;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题中 问答列表
 */
public class LiveshowQuestionTagFragment extends BaseFragment implements ShareCallback, PtrHandler {
    /**
     * Combined with tagType to form the request tag that loadData sends and onDestroy cancels.
     */
    private static final String CHANNEL_PREFIX = "com.velvaria.ui.personalcenter.fragment.LiveShowTabFragment";
    /**
     * Message codes ApiClient posts to responseHandler for a reply with data and for an empty
     * reply.
     */
    private static final int MSG_DATA = 0x700002;
    private static final int MSG_EMPTY = 0x700003;

    private RecyclerView recyclerView;
    private LexiPtrClassicFrameLayout refreshLayout;
    private View emptyView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    /**
     * Total item count reported by the server; compared with the loaded item count to decide
     * whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * One-based page index that goes into the next request.
     */
    private int pageNumber = 1;
    private String tagId = "", tagType = "";
    /**
     * True from loadData until a reply arrives; the touch listener reads it to block input during
     * a load.
     */
    private boolean loading = false;
    private View rootView = null;
    private LoadingFooter loadingFooter;

    public static LiveshowQuestionTagFragment newInstance(String tagId, String tagType) {
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putString("tagType", tagType);
        LiveshowQuestionTagFragment fragment = new LiveshowQuestionTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        //判断rootView是否已被创建
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            // Arguments are read before loadData because the request carries tagId and tagType.
            readArguments();
            initViews(rootView);
            pageNumber = 1;
            refreshing = true;
            // The loading dialog is dismissed by responseHandler on any reply.
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            loadData();
        } else {
            //把已被创建的rootView从其父组件中移除掉
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        // Runs on every onCreateView, including a reused root, and is paired with the unregister
        // in onDestroyView.
        registerRefreshReceiver();
        return rootView;
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Without arguments both fields keep their empty-string defaults.
            tagId = args.getString("tagId");
            tagType = args.getString("tagType");
        }
    }

    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.ptr_frame);
        emptyView = view.findViewById(R.id.ll_empty_view);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so touches, and with them scrolling, are
                // ignored while a request is running.
                return loading;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "8", "2", false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Checked so the footer is added to the adapter only once.
        if (null == loadingFooter) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /***
     * 加载数据
     */
    private void loadData() {
        // A detached fragment sends no request and leaves loading unchanged.
        if (getActivity() == null || !isAdded()) return;
        this.loading = true;
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("uid", UserUtils.getUid());
        m.put("type", tagType);
        m.put("tag_id", tagId);
        m.put("page", pageNumber);
        // Pages hold 20 items, so page 3 asks for items 41 to 60.
        m.put("limit", 20);
        ApiClient.request(m, "zhibo/question-getQuestions", 0, responseHandler, MSG_DATA, MSG_EMPTY, CHANNEL_PREFIX + tagType, false);
    }

    private UiHandler responseHandler = new UiHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed on every reply, including empty ones, so the dialog shown on creation
            // always closes.
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case MSG_DATA:
                    handleResponse(msg.obj.toString());
                    break;
                case MSG_EMPTY://空的
                    loading = false;
                    refreshLayout.refreshComplete();
                    // A failed next-page load rolls the page back: if page 3 comes back empty,
                    // pageNumber returns to 2 and the next scroll asks for page 3 again. A refresh
                    // keeps page 1.
                    if (!refreshing && pageNumber > 1) {
                        pageNumber--;
                    }
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private LiveShowRoomEntity roomEntity = null;
    List<LiveShowDetailsBean> detailList = new ArrayList<>();
    /**
     * True means the next reply replaces the list; false means it is appended.
     */
    private boolean refreshing = true;

    private void handleResponse(String data) {
        try {
            // The spinner and the loading flag are reset before parsing, so an unparsable reply
            // still ends the load.
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            loading = false;
            roomEntity = JsonParser.getInstance().fromJson(data, LiveShowRoomEntity.class);
            if (null != roomEntity) {
                try {
                    // If total_count cannot be parsed, the previous totalCount is kept.
                    totalCount = Integer.parseInt(roomEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A refresh clears the shown data and the local copy before the new page is added.
                if (refreshing) {
                    if (adapter != null) {
                        adapter.clear();
                    }
                    if (CheckUtils.isNotEmpty(detailList)) {
                        detailList.clear();
                    }
                }
                if (CheckUtils.isNotEmpty(roomEntity.getDetails())) {
                    detailList.addAll(roomEntity.getDetails());
                    adapter.addData(roomEntity.getDetails());

                }

                // Example: a total of 35 with 20 items loaded leaves the footer Normal; once page
                // 2 adds 15 items, 35 >= 35 switches it to TheEnd, which stops further paging.
                if (adapter.getData().size() >= totalCount) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }

                // The empty view and the list are shown alternately, depending on whether any data
                // has been loaded.
                if (CheckUtils.isNotEmpty(adapter.getData())) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callBack(Map<String, Object> result) {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag that loadData used, so a reply still in flight is dropped.
        ApiClient.cancelRequest(CHANNEL_PREFIX + tagType);
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action reloads from page 1; the other action in the filter reaches this
            // receiver but does nothing.
            if (intent.getAction().equals("broadcast_refresh_tag")) {//刷新标签广播
                pageNumber = 1;
                refreshing = true;
                loadData();
            }
        }
    };
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips when a page is already loading or the last page is reached, so repeated scroll
            // events cannot start parallel requests.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            // The page is advanced before the request; an empty reply rolls it back in
            // responseHandler.
            pageNumber = pageNumber + 1;
            refreshing = false;
            loadData();
        }
    };

    private boolean receiverRegistered=true;

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        intentFilter.addAction("broadcast_refresh_tag");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        receiverRegistered=true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unregisterReceiver throws for a receiver that is not registered; the catch keeps
            // onDestroyView from failing on it.
            if (null != refreshReceiver&&receiverRegistered)
                getActivity().unregisterReceiver(refreshReceiver);
            receiverRegistered=false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // A pull can start only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always reloads from page 1 and replaces the list.
        pageNumber = 1;
        refreshing = true;
        loadData();
    }
}
