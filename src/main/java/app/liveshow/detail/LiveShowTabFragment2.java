/*
 * Fragment that shows a paged list of questions for one tag id and type, fetched with ApiClient
 * from "zhibo/question-getQuestions" 20 items at a time. Results reach the UI thread as handler
 * messages, and handleResponse either replaces the list or appends to it depending on the
 * refreshing flag. Pull-to-refresh, a "broadcast_refresh_tag" broadcast and endless scrolling all
 * go through requestQuestions, differing only in how they set page and refreshing. The footer
 * state, derived from the server's total count, tells the scroll listener whether more pages
 * remain. The inflated view is cached so returning to the fragment keeps the list already loaded.
 */
package app.liveshow.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.ui.BaseFragment;
import app.callback.OperationCallback;
import com.velvaria.network.ApiClient;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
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

public class LiveShowTabFragment2 extends BaseFragment implements PtrHandler, OperationCallback
{
    /**
     * Joined with tagType to form the request tag, so fragments for different types cancel only
     * their own requests.
     */
    private static final String TAG = "com.velvaria.ui.personalcenter.fragment.LiveShowTabFragment";
    private RecyclerView recyclerView;
    private LexiPtrClassicFrameLayout refreshLayout;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private View emptyView;
    private LoadingFooter footer;

    /**
     * Total item count reported by the server; compared with the adapter size to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    /**
     * One-based page sent to the server; reset to 1 by refresh or the broadcast and raised by
     * load-more.
     */
    private int page = 1;
    private String tagId = "";
    /** 问题列表类型标识 */
    private String tagType = "";
    private boolean loading = false;
    private static final int MSG_LOAD_SUCCESS = 0x700002;

    private static final int MSG_SHOW_EMPTY = 0x700003;


    private View rootView = null;
    /**
     * The first message id given to ApiClient.request delivers the response text in msg.obj, and
     * the second one is handled as the empty case; the loading dialog is dismissed for either.
     */
    private ActivityHandler handler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                // Clears loading so the list takes touches again, stops the refresh animation, and
                // marks the footer TheEnd so load-more stops asking for pages.
                case MSG_SHOW_EMPTY:
                    loading = false;
                    refreshLayout.refreshComplete();
                    footer.setState(LoadingFooter.State.TheEnd, true);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case MSG_LOAD_SUCCESS:
                    handleResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };

    private LiveShowRoomEntity entity = null;
    public List<LiveShowDetailsBean> details = new ArrayList<>();
    /**
     * True when the next response should replace the list (first load, pull-to-refresh, broadcast)
     * and false when it should be appended (load-more).
     */
    private boolean refreshing = true;
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            LoadingFooter.State state = footer.getState();
            // Skips while a page is in flight or after the last page, so repeated scroll events
            // neither ask for the same page twice nor go past the end.
            if (state == LoadingFooter.State.Loading ||
                    footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            // For example, with page 1 shown, reaching the end requests page 2 with refreshing
            // false, so its items are appended.
            page++;
            refreshing = false;
            requestQuestions();
        }
    };

    /**
     * 注册广播
     */
    private void registerReceiver6() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        localIntentFilter.addAction("broadcast_refresh_tag");
        getActivity().registerReceiver(receiver, localIntentFilter);
        receiverRegistered = true;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is acted on: it reloads from page 1 and replaces the current list.
            if (intent.getAction().equals("broadcast_refresh_tag")) {
                page = 1;
                refreshing = true;
                requestQuestions();
            }
        }
    };

    /**
     * Guards onDestroyView so unregisterReceiver is only called while the receiver is registered.
     */
    private boolean receiverRegistered = true;

    /**
     * Does nothing once detached. Sets loading, which makes the list swallow touches until
     * handleResponse or the empty message clears it. The request tag TAG + tagType is the one
     * onDestroy cancels; pages hold 20 items.
     */
    private void requestQuestions() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        this.loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getUid());
        map.put("type", tagType);
        map.put("tag_id", tagId);
        map.put("page", page);
        map.put("limit", 20);
        ApiClient.request(map,
                "zhibo/question-getQuestions",
                0,
                handler,
                MSG_LOAD_SUCCESS,
                MSG_SHOW_EMPTY,
                TAG + tagType,
                false);
    }

    /**
     * The arguments are read by readArguments on the first onCreateView, before the first request.
     */
    public static LiveShowTabFragment2 newInstance(String tagId, String tag_type) {
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putString("tagType", tag_type);
        LiveShowTabFragment2 fragment = new LiveShowTabFragment2();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Without arguments tagId and tagType keep their empty-string defaults; a missing key yields
     * null from getString.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            this.tagId = bundle.getString("tagId");
            this.tagType = bundle.getString("tagType");
        }
    }

    /**
     * Clears the refresh and loading state before parsing, so a null entity or a parse failure
     * still leaves the list usable.
     */
    private void handleResponse(String response) {
        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            loading = false;
            entity = JsonParser.getInstance().fromJson(response,LiveShowRoomEntity.class);

            if (null == entity) {
                return;
            }
            try {
                // A non-numeric total_count leaves totalCount at its previous value.
                totalCount = Integer.parseInt(entity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // On refresh the old items are dropped from both the adapter and details before the
            // new page is added.
            if (refreshing) {
                if (null != adapter) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmpty(details)) {
                    details.clear();
                }
            }

            if (StringUtils.isNotEmpty(entity.getDetails())) {
                details.addAll(entity.getDetails());
                adapter.addData(entity.getDetails());
            }

            // For example, with totalCount 45 and 20 per page, two pages give 40 items and the
            // footer stays Normal; the third brings 45 and the footer becomes TheEnd.
            if (adapter.getData().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd,
                        true);
            } else {
                footer.setState(LoadingFooter.State.Normal);
            }
            if (!StringUtils.isNotEmpty(adapter.getData())) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadError() {

    }

    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout =  rootView.findViewById(R.id.refresh_layout);
        emptyView = rootView.findViewById(R.id.show_empty);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 请求进行中时拦截列表的触摸事件
                return loading;
            }
        });
        WrapContentLinearLayoutManager layoutManager =
                new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "8","2",false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // Creates and attaches a single footer; the null check keeps a second one from being added
        // if initViews runs again.
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);

    }

    /**
     * Lets pull-to-refresh start only when PtrDefaultHandler reports the content can be pulled
     * down.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The first call inflates, reads the arguments and loads page 1 behind a loading dialog;
        // later calls reuse the cached view and its data without a new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            readArguments();
            initViews(rootView);
            page = 1;
            refreshing = true;
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            requestQuestions();
        } else {
            // The cached view may still be attached to the old container, so that parent's
            // children are removed before the view is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        // Runs on every onCreateView, matching the unregister in onDestroyView, so the receiver
        // follows the view lifecycle.
        registerReceiver6();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same TAG + tagType tag that requestQuestions sends.
        ApiClient.cancel(TAG + tagType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (receiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(receiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads from page 1 and replaces the list once the response arrives.
        page = 1;
        refreshing = true;
        requestQuestions();
    }

    @Override
    public void callBack(Map<String, Object> map) {

    }
}
