/*
 * Shows one tab of a live show's detail page as a paged RecyclerView list, fetched 20 items per
 * page. The value of typeId picks the adapter set-up and the endpoint: "1" requests question
 * details through ApiClient, and any other value requests "me/shuos" (when whichPage is "102") or
 * "zhibo/shuos" through RequestHelper. Lazy load, refresh(), a broadcast and scrolling near the
 * end all call requestData(). The reply comes back through the UiHandler as REQUEST_DETAILS and
 * goes to handleDetailsResponse. That method replaces or appends items according to the shared
 * page and refreshing fields, and sets the loading footer's state.
 */
package com.velvaria.ui.liveshow.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播详情标签页：type_id 为 1 时加载问答
 */
public class LiveShowDetailsTabFragment extends BaseNewFragment {
    /**
     * Message code passed with each request and matched in the handler; replies carrying any other
     * code are dropped.
     */
    public static final int REQUEST_DETAILS = 7340034;
    /**
     * Tag passed with every request made by this fragment.
     */
    public static final String CLASS_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowDetailsTabFragment";

    private RelativeLayout rootLayout;//整个根布局
    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter loadingFooter;
    private View emptyView;
    /**
     * Set from the host activity in onAttach; only the type 1 item callback uses it, to rename tab
     * 0.
     */
    private TabTitleListener listener;

    /**
     * Mirrors what has been added to the adapter and is cleared along with it on a refresh.
     */
    private List<LiveShowDetailsBean> details = new ArrayList<>();
    /**
     * Empty until readArguments runs; "1" selects questions, "2" a fixed adapter set-up, anything
     * else the default branch.
     */
    private String typeId = "";
    private String zhiboId = "";
    private int totalCount = 0;
    /**
     * One-based page number: reset to 1 on every reload, raised by the scroll listener, stepped
     * back when a load-more reply fails to parse.
     */
    private int page = 1;

    /**
     * Dismisses the loading dialog for every message, then hands the REQUEST_DETAILS payload to
     * the parser as a string.
     */
    private UiHandler handler = new UiHandler(getActivity()) {

        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case REQUEST_DETAILS:// 直播详情
                    handleDetailsResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Passed to the adapter for types other than "2"; the value "102" switches the feed endpoint
     * to "me/shuos".
     */
    private String whichPage = "1";

    public interface TabTitleListener {
        /**
         * Implemented by the host activity, which onAttach casts to this type.
         */
        void setTabTitle(int index, String title);
    }

    /**
     * Arguments are read in createView only when the view is first inflated.
     */
    public static LiveShowDetailsTabFragment newInstance(String typeId, String zhiboId, String whichPage) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", typeId);
        bundle.putString("zhibo_id", zhiboId);
        bundle.putString("whichPage", whichPage);
        LiveShowDetailsTabFragment fragment = new LiveShowDetailsTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept so that later createView calls reuse the same inflated view instead of building a new
     * one.
     */
    View contentView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here matches receiverRegistered starting as true.
        registerReceiver3();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The first call inflates, reads arguments and builds views. Later calls detach the cached
        // view from its old parent and register the receiver again if onDestroyView unregistered
        // it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(contentView);
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViews();
            }
            if (!receiverRegistered) {
                registerReceiver3();
            }
        }
        return contentView;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement TabTitleListener, or this cast throws
        // ClassCastException.
        listener = (TabTitleListener) getActivity();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When the key is missing, "0" sends initViews to the default adapter branch, which
            // has the item callback.
            typeId = arguments.getString("type_id", "0");
            zhiboId = arguments.getString("zhibo_id", "");
            whichPage = arguments.getString("whichPage", "1");
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Page 1 with refreshing set makes the reply replace the list rather than add to it.
        refreshing = true;
        page = 1;
        requestData();
    }

    /**
     * 拦截触摸事件
     */
    private boolean touchBlocked = false;

    /**
     * 初始化控件
     */
    public void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.empty_view_common);

        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event, so the list ignores touches while
                    // touchBlocked is set; each parsed reply clears it.
                    return touchBlocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // For example, typeId "1" gives the adapter (whichPage, "2"), "2" gives ("3", "1"), and
        // "0" gives (whichPage, "1") plus the update listener.
        if ("1".equals(typeId)) {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), whichPage, "2", false);
        } else if ("2".equals(typeId)) {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "3", "1", false);
        } else {
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), whichPage, "1", false);
            // Only this branch sets the update listener, so follow and count callbacks fire only
            // for default-type tabs.
            adapter.setUpdateListener(itemClickListener);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // initViews runs only on first inflation, so the footer is created and added to the
        // adapter once.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
    }

    /**
     * 加载数据
     */
    private void requestData() {
        // With no zhiboId there is nothing to request, so the host's refresh indicator is stopped
        // and the empty view is shown at once.
        if (CheckUtils.isEmpty(zhiboId)) {
            initData();

            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            Map<String, Object> map = new ArrayMap<String, Object>();
            map.put("uid", UserUtils.getUid());
            map.put("zhibo_id", zhiboId);
            map.put("page", page);
            // Page size is fixed at 20; the page number comes from the shared field.
            map.put("limit", 20);
            //1为问答
            if ("1".equals(typeId)) {
                // Question details for typeId "1"; every other type goes to a feed endpoint below.
                ApiClient.requestData(map, "zhibo/question-getUserQuestionDetails", 0, handler, REQUEST_DETAILS,
                        CLASS_NAME, false);
            } else {
                String url = "";
                if ("102".equals(whichPage)) {
                    url = "me/shuos";
                } else {
                    url = "zhibo/shuos";
                }
                RequestHelper.requestData2(map, url, 0, handler, REQUEST_DETAILS, CLASS_NAME, false);
            }
        }
    }

    /**
     * 是否从第一页重新加载
     */
    private boolean refreshing = true;

    /**
     * Skips while the footer is Loading or TheEnd, so only one page request is in flight and none
     * is made after the last page.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // The page is advanced before the request; handleDetailsResponse steps it back if the
            // reply does not parse.
            page++;
            refreshing = false;
            loadingFooter.setState(LoadingFooter.State.Loading);
            requestData();
        }
    };

    /**
     * Last parsed reply; it stays null when the JSON cannot be mapped.
     */
    LiveShowRoomEntity roomEntity = null;

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void initView() {
        // Same reset as onLazyLoad; refresh() reaches this method.
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void initData() {
        // Stops the host's refresh indicator, but only when the host is LiveShowDetailsActivity;
        // it runs for every reply and when zhiboId is empty.
        if (getActivity() instanceof LiveShowDetailsActivity) {
            ((LiveShowDetailsActivity) getActivity()).stopRefresh();
        }
    }

    /**
     * Parses the reply, reads the total count, clears the list on a refresh, appends the returned
     * items, and then sets the footer state and the empty-view visibility from the adapter's item
     * count.
     */
    private void handleDetailsResponse(String data) {
        try {
            initData();
            roomEntity = JsonParser.getInstance().fromJson(data, LiveShowRoomEntity.class);
            if (roomEntity != null) {
                try {
                    // If total_count is not a number, totalCount keeps its previous value and this
                    // first visibility choice is skipped.
                    totalCount = Integer.parseInt(roomEntity.getTotal_count());
                    if (totalCount > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Clearing before appending makes a page-1 reload replace the list, while a
                // load-more reply only adds to it.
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
                // Example: with totalCount 25, page 1 gives 20 items (fewer than 25, so Normal)
                // and page 2 adds 5 (25 of 25 and more than 3, so TheEnd). With totalCount 2 and 2
                // items the footer stays Normal.
                if (adapter.getData().size() >= totalCount) {
                    if (adapter.getData().size() <= 3)
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    else
                        loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else
                    loadingFooter.setState(LoadingFooter.State.Normal);
                // Decided again from the adapter's actual items, overriding the choice made from
                // totalCount.
                if (CheckUtils.isNotEmpty(adapter.getData())) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // A failed load-more steps the page back so the next scroll asks for the same page
                // again.
                if (!refreshing) {
                    page--;
                }
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        } catch (Exception e) {
            // Any failure while handling the reply, including a missing view, is logged and the
            // current list is left as it is; a Loading footer goes back to Normal so paging goes on.
            e.printStackTrace();
            if (loadingFooter != null && loadingFooter.getState() == LoadingFooter.State.Loading) {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        }

    }

    /**
     * 点击回调
     */
    LiveShowMainNotitleRecycleAdapter.UpdateListener itemClickListener = new LiveShowMainNotitleRecycleAdapter.UpdateListener() {

        @Override
        public void onCountUpdated(String backTitle, int type) {
            // Type 0 passes the title to the host activity's follow state; type 1 renames tab 0
            // with a "动态 • " prefix. Other types are ignored.
            if (type == 0) {
                ((LiveShowDetailsActivity) getActivity()).updateFollowState(backTitle);
            } else if (type == 1) {
                listener.setTabTitle(0, "动态 • " + backTitle);
            }
        }
    };

    /**
     * 刷新
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts as true because onCreate registers the receiver; onDestroyView clears it so
     * createView knows to register again.
     */
    private boolean receiverRegistered = true;

    /**
     * 注册广播接受者 3
     * <p/>
     */
    private void registerReceiver3() {
        IntentFilter filter = new IntentFilter();
        // The first action only redraws the current rows; the second reloads from page 1.
        filter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        filter.addAction("com.velvaria.ui.liveshow.fragment.TabFragment");
        getActivity().registerReceiver(refreshReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * 广播接收者 3
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Throws NullPointerException if an intent reaches this method with no action.
            if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                refreshAdapter();
            } else if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment")) {
                page = 1;
                refreshing = true;
                requestData();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * 注销广播接收者
         */
        try {
            // Unregisters only while registered; the flag is cleared afterwards even if
            // unregistering throws.
            if (refreshReceiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            // Drops pending reply messages so none is handled after the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHidden() {

    }

    /**
     * Public entry point for the host to reload from page 1.
     */
    public void refresh() {
        initView();
    }
}
