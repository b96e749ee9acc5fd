/*
 * Pull-to-refresh fragment that shows a paged list, either for a label (label id, type and uid
 * sent to "shuo/label/detail") or, when typeIndex is "106", for questions (sent to
 * "question/list"). lazyLoad and a pull-down both restart at page 1, while the endless scroll
 * listener moves to the next page. Replies come back through handler as a success or empty
 * message. handleResponse parses the reply, then fills the header list of top links, appends the
 * details, updates the footer and empty view, and passes label info to the host activity through
 * ShareCallback. The page, refreshing and loading fields link these steps: refreshing decides
 * whether a reply replaces the list or is appended to it.
 */
package com.velvaria.ui.liveshow.fragment;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.callback.ShareCallback;
import com.velvaria.network.ApiClient;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LabelBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveshowChannelEntity;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShowDetailsCanRefreshFragment extends BaseNewFragment implements PtrHandler {

    private static final String TAG = LiveShowDetailsCanRefreshFragment.class.getName();

    /**
     * Message codes given to RequestHelper and matched in handler's switch to tell an empty reply
     * from a successful one.
     */
    private static final int MSG_LOAD_EMPTY = 7340035;
    private static final int MSG_LOAD_SUCCESS = 7340034;
    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LexiPtrClassicFrameLayout refreshLayout;
    private LoadingFooter loadingFooter;
    private View emptyView;
    private View headerView;
    private MyListView headerListView;
    /**
     * Total item count reported by the server, compared with the adapter's data size to decide
     * when the footer shows the end.
     */
    private int totalCount = 0;
    /**
     * One-based page number sent with each request. It is advanced before a next-page request and
     * stepped back when that page comes back empty.
     */
    private int page = 1;
    private String typeId = "";
    private String type = "";
    private String channelName = "";
    /**
     * True while a request is in flight; the RecyclerView's touch listener consumes all touches
     * while it is set.
     */
    private boolean loading = false;


    /**
     * Cached across view recreation so the inflated list and its adapter survive when the
     * fragment's view is rebuilt.
     */
    private View rootView = null;

    private ShareCallback callback = null;

    private String typeIndex = "";



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement ShareCallback, or attaching throws
        // ClassCastException. handleResponse later passes label info through it.
        callback = (ShareCallback) getActivity();
    }

    /**
     * Factory for label lists. type picks the adapter, with "jing" or "new" used by initViews, and
     * it is also sent to the server.
     */
    public static LiveShowDetailsCanRefreshFragment newInstance(String typeId, String type, String channelName) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("type", type);
        args.putString("channelName", channelName);
        LiveShowDetailsCanRefreshFragment fragment = new LiveShowDetailsCanRefreshFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the typeIndex path; "106" switches to the question list request and its adapter
     * configuration.
     */
    public static LiveShowDetailsCanRefreshFragment newInstance(String typeId, String typeIndex){
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("typeIndex", typeIndex);
        LiveShowDetailsCanRefreshFragment fragment = new LiveShowDetailsCanRefreshFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        // Inflates and sets up views only the first time. Later calls reuse rootView after
        // removing it from its old parent, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            readArguments();
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }

        }
        // Runs on every createView call; onDestroyView unregisters, so each view lifetime
        // registers once.
        registerDongtaiReceiver();
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // First load of a fresh list: page 1 in replace mode, with a loading dialog that handler
        // dismisses when either message arrives.
        page = 1;
        refreshing = true;
        LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        requestData();
    }

    @Override
    public void stopLoad() {
        // Requests are tagged with TAG + typeId, so cancelling affects only this fragment's
        // requests for its label.
        ApiClient.cancel(TAG + typeId);
        RequestHelper.cancelRequest(TAG + typeId);
    }

    /**
     * 注册刷新动态广播
     */
    private void registerDongtaiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        getActivity().registerReceiver(dongtaiReceiver, filter);
        // Lets onDestroyView skip unregistering when nothing is registered.
        receiverRegistered = true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The exception is caught, so a failing unregister, for example when the activity is
            // gone, does not stop view teardown.
            if (dongtaiReceiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(dongtaiReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新动态列表
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A missing or blank argument becomes "" so later calls such as typeIndex.equals never see
     * null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (CheckUtils.hasText(bundle.getString("typeId"))) {
                typeId = bundle.getString("typeId");
            } else {
                typeId = "";
            }

            if (CheckUtils.hasText(bundle.getString("type"))) {
                type = bundle.getString("type");
            } else {
                type = "";
            }

            if (CheckUtils.hasText(bundle.getString("channelName"))) {
                channelName = bundle.getString("channelName");
            } else {
                channelName = "";
            }

            if (CheckUtils.hasText(bundle.getString("typeIndex"))) {
                typeIndex = bundle.getString("typeIndex");
            } else {
                typeIndex = "";
            }

        }
    }

    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (LexiPtrClassicFrameLayout) view.findViewById(R.id.common_refresh_layout);
        emptyView = view.findViewById(R.id.ll_empty);

        recyclerView.setVisibility(View.GONE);
        //禁用滚动时的阴影效果
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // 加载中时拦截触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while a request is in flight.
                return loading;
            }
        });

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // "jing" and "new" build the same adapter configuration. The typeIndex check below runs
        // afterwards, so "106" replaces whichever adapter was made here.
        if("jing".equals(type)){
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "12", "1", true);
        }else if("new".equals(type)){
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "12", "1", true);
        }
        if (typeIndex.equals("106")){
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "106", "2", true);
        }
        recyclerView.setAdapter(adapter);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.liveshow_channel_jing_header,null);
        headerListView = (MyListView) headerView.findViewById(R.id.list_header);
        // Removes any existing header before adding one, so the list keeps a single header.
        adapter.removeHeader();

        adapter.addHeaderView(headerView);
        recyclerView.addOnScrollListener(scrollListener);

        // The footer is created and added only once per fragment.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Registering this fragment as handler makes the layout call checkCanDoRefresh and
        // onRefreshBegin below.
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void initData() {
        // Only ends any running refresh animation; loading data is started by lazyLoad.
        refreshLayout.refreshComplete();
    }

    private void requestData() {
        // Skips the request when the fragment is detached; in that case loading is not set and no
        // reply will arrive.
        if (getActivity() != null && isAdded()) {
            // Cleared again in handleResponse once a reply parses to a non-null entity, or when the
            // request fails.
            loading = true;
            Map<String, Object> params = new HashMap<String, Object>();
            if (typeIndex.equals("106")){
                params.put("page", page);
                params.put("limit", 20);
                params.put("biz_type", "label");
                params.put("biz_id", typeId);
                // Both requests share the handler, message codes and TAG + typeId tag; only the
                // endpoint and parameters differ.
                RequestHelper.requestDataHasError(params, "question/list", 0, handler, MSG_LOAD_SUCCESS, MSG_LOAD_EMPTY, TAG + typeId, false);
            }else{
                params.put("uid", UserUtils.getUid());
                params.put("label_id", typeId);
                params.put("type", type);
                params.put("page", page);
                params.put("limit", 20);
                RequestHelper.requestDataHasError(params, "shuo/label/detail", 0, handler, MSG_LOAD_SUCCESS, MSG_LOAD_EMPTY, TAG + typeId, false);
            }
        }
    }

    private UiHandler handler = new UiHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is dismissed on every message, whether success or empty.
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    handleResponse(msg.obj.toString());
                    break;
                case MSG_LOAD_EMPTY:
                    loading = false;
                    refreshLayout.refreshComplete();
                    // Rolls back a next-page load that came back empty so the next scroll retries
                    // that page. Example: a request for page 3 comes back empty and page returns
                    // to 2. A refresh keeps page 1.
                    if (!refreshing && page > 1) {
                        page--;
                    }
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Held in a field so the header's item click listener reads the current top list by position.
     */
    List<LiveshowChannelEntity.TopsBean> tops = new ArrayList<LiveshowChannelEntity.TopsBean>();

    private void handleResponse(String response) {
        try {
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            LoadingDialogHelper.getInstance().dismiss();
            // If parsing yields null, nothing below runs, so loading and the footer state are left
            // as they are.
            channelResponse = JsonParser.getInstance().parse(response, LiveshowChannelEntity.class);
            if (channelResponse != null) {
                if (CheckUtils.isNotEmpty(channelResponse.getTops())) {
                    tops = channelResponse.getTops();
                    headerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LiveshowChannelEntity.TopsBean bean = tops.get(position);
                            if (bean != null) {
                                ActivityRouter.openArticleDetail(getActivity(), bean.getArticle_id());
                            }
                        }
                    });
                    headerListView.setAdapter(new BaseListAdapter<LiveshowChannelEntity.TopsBean>(getActivity(), R.layout.item_liveshow_channel_header, tops) {
                        @Override
                        public void convert(CommonViewHolder holder, LiveshowChannelEntity.TopsBean data, int position) {
                            ((TextView) holder.getView(R.id.tv_top_link)).setText(data.getArticle_tilte());
                        }
                    });
                }

                try {
                    // A malformed total_count leaves the previous totalCount in place.
                    totalCount = Integer.parseInt(channelResponse.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // In refresh mode the old rows are cleared before the new page is appended, so
                // page 1 replaces the list. Otherwise rows are appended.
                if (refreshing) {
                    adapter.clear();
                    if (CheckUtils.isNotEmpty(details)) {
                        details.clear();
                    }
                }
                loading = false;

                LabelBean bean = channelResponse.getLabel();
                if (bean != null) {
                    // Label details go to the host activity in a map keyed photo, desc, views_num
                    // and type_type.
                    Map<String, Object> message = new HashMap<String, Object>(4);
                    message.put("photo", bean.getPhoto());
                    message.put("desc", bean.getDesc());
                    message.put("views_num", bean.getViews_num());
                    message.put("type_type", bean.getLabel_name());
                    callback.callBack(message);
                }

                if (CheckUtils.isNotEmpty(channelResponse.getDetails())) {
                    details.addAll(channelResponse.getDetails());
                    adapter.addData(channelResponse.getDetails());
                }

                // The end state is set only after page 1. For example, with totalCount 45 and 20
                // per page, the page 3 reply brings the data to 45 and the footer shows the end. A
                // first page that holds everything still shows Normal.
                if (adapter.getData().size() >= totalCount && page != 1) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }

                // The empty view appears only when there are neither details nor top links. With
                // top links alone, the header keeps the list visible.
                if (CheckUtils.isNotEmpty(adapter.getData())) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else if (CheckUtils.isEmpty(tops)) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver dongtaiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the existing items; no new request is made.
            if (intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                refreshAdapter();
            }
        }
    };
    private boolean receiverRegistered = true;

    private LiveshowChannelEntity channelResponse = null;
    /**
     * Chooses the next reply's effect: true replaces the list, false appends. Pull-down and
     * lazyLoad set it to true; the scroll listener sets it to false.
     */
    private boolean refreshing = true;
    List<LiveShowDetailsBean> details = new ArrayList<LiveShowDetailsBean>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(TAG + typeId);
        RequestHelper.cancelRequest(TAG + typeId);
        // Drops pending replies so handleMessage cannot touch views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Ignores the scroll while a page is already loading or the last page has been
            // reached. Otherwise it marks the footer as loading and requests the next page in
            // append mode.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {

            } else {
                loadingFooter.setState(LoadingFooter.State.Loading);
                page++;
                refreshing = false;
               requestData();
            }
        }
    };

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows pull-to-refresh only when the content cannot scroll further toward its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Same reset as lazyLoad but without the loading dialog, since the pull header already
        // shows progress.
        page = 1;
        refreshing = true;
        requestData();
    }

}
