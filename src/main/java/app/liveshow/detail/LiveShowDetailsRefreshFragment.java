/*
 * Shows a paged label detail list from the shuo/label/detail endpoint. It reloads from the first
 * page when it becomes visible, when a pull-down starts, or when a matching broadcast arrives.
 * Replies reach parseResponse through the handler, which clears or appends rows according to the
 * shared page and refreshing fields and then sets the footer state. The broadcast receiver follows
 * the cached view's life: onCreateView registers it and onDestroyView unregisters it. The
 * receiverRegistered flag keeps those two calls paired, so the receiver is never registered twice
 * or unregistered when it is not registered.
 */
package app.liveshow.detail;

import android.app.Activity;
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
import com.velvaria.entity.LabelBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveshowChannelEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.ui.BaseFragment2;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
import app.util.UserManager;
import app.core.util.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShowDetailsRefreshFragment extends BaseFragment2 implements PtrHandler {

    /**
     * Combined with labelId to form the tag used to cancel this label's requests.
     */
    private static final String FRAGMENT_TAG = "com.velvaria.ui.liveshow.fragment.LiveShowDetailsCanRefreshFragment";

    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter loadingFooter;
    private View emptyView;
    private View headerView;
    /**
     * Parsed from total_count in each response and compared with the adapter's size to decide when
     * the footer shows the end.
     */
    private int totalCount = 0;
    /**
     * One-based page sent with each request. It is raised by load-more, stepped back on a failed
     * load-more, and reset to 1 by every reload.
     */
    private int page = 1;
    private String labelId = "";
    private String type = "";
    private boolean loading = false;
    private View rootView=null;
    private String channelName = "";
    private String positionFrom="";

    private static final int MSG_REQUEST_SUCCESS = 0x700002;
    private static final int MSG_REQUEST_FAILED = 0x700003;
    private ActivityHandler handler = new ActivityHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            // Dismissed on every message, so any open loading dialog closes whether the request
            // worked or failed.
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {

                case MSG_REQUEST_SUCCESS: {
                    parseResponse(msg.obj.toString());
                    break;
                }

                case MSG_REQUEST_FAILED: {
                    loading = false;
                    // Undoes the load-more increment so the next scroll asks for the same page
                    // again. For example, a failed page 2 returns page to 1.
                    if (!refreshing && page > 1) {
                        page--;
                    }
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    // On failure the empty view is shown and the footer reset to Normal, which
                    // lets onLoadMore try again.
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                }

                default:
                    break;
            }
        }
    };
    public List<LiveShowDetailsBean> details = new ArrayList<>();
    /**
     * True makes parseResponse replace the rows; false makes it append them.
     */
    private boolean refreshing = true;
    private LiveshowChannelEntity channelEntity = null;


    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            // 判断Header和Footer的状态
            // 1. 非滚动到底部，不需要处理;
            // 2. 不是Normal状态，不需要处理（Loading、TheEnd）;
            if (LoadingFooter.State.Loading == loadingFooter.getState() || LoadingFooter.State.TheEnd == loadingFooter.getState()) {
                // Stops a second request while one is pending and stops requests once the footer
                // shows the end.
                return;
            }
            // 设置当前状态为加载中
            loadingFooter.setState(LoadingFooter.State.Loading);
            // Raised before the request, with refreshing cleared so the new rows are appended.
            page++;
            refreshing = false;
            requestData();
        }
    };


    /**
     * 请求数据
     */
    private void requestData() {
        // No request is sent when the fragment is detached, since the reply would update views
        // that are not shown.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        this.loading = true;
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends uid, label_id, the type argument as given, page, and a limit of 20 rows.
        params.put("uid", UserManager.getUid());
        params.put("label_id", labelId);
        params.put("type", type);
        params.put("page", page);
        params.put("limit", 20);

        HttpRequest.requestDataHasError(params, "shuo/label/detail", 0,
                handler, MSG_REQUEST_SUCCESS, MSG_REQUEST_FAILED, FRAGMENT_TAG + labelId, false);
    }


    /**
     * 获取参数
     */
    private void readArguments() {

        // Each missing or empty argument becomes "", so none of these fields is ever null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (StringUtils.isNotEmpty(bundle.getString("typeId"))) {
                labelId = bundle.getString("typeId");
            } else {
                labelId = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("type"))) {
                type = bundle.getString("type");
            } else {
                type = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("channelName"))) {
                channelName = bundle.getString("channelName");
            } else {
                channelName = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("positionFrom"))) {
                positionFrom = bundle.getString("positionFrom");
            } else {
                positionFrom = "";
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The view is built once per instance, and the arguments are read before initViews so the
        // adapter gets channelName and positionFrom.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh_ask, null);
            readArguments();
            initViews(rootView);  //initViews()要在其他请求数据方法之前！否则，emptyView为空，引起空指针错误
            // Registered on first build and again on each reuse. The registration is paired with
            // the unregister in onDestroyView.
            registerUpdateReceiver();
        }else {
            // A reused view registers again only when onDestroyView has unregistered the receiver,
            // which avoids a second registration.
            if (!receiverRegistered) {
                registerUpdateReceiver();
            }
            // Detaches the cached view from its previous parent, since a view can have only one
            // parent.
            ViewGroup parent=(ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeAllViews();
            }
        }
        return rootView;
    }


    public static LiveShowDetailsRefreshFragment newInstance(String labelId, String type, String channelName, String positionFrom) {
        LiveShowDetailsRefreshFragment fragment = new LiveShowDetailsRefreshFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", labelId);
        bundle.putString("type", type);
        bundle.putString("channelName", channelName);
        bundle.putString("positionFrom", positionFrom);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 解析数据
     */
    private void parseResponse(String jsonString) {
        try {
            // The list is made visible before parsing, so it shows even when the response yields
            // no entity.
            recyclerView.setVisibility(View.VISIBLE);
            LoadingDialogHelper.getInstance().dismiss();
            channelEntity = JsonParser.getInstance().fromJson(jsonString, LiveshowChannelEntity.class);
            if (channelEntity == null) {
                return;
            }
            try {
                // A total_count that is not a number leaves totalCount unchanged.
                totalCount = Integer.parseInt(channelEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A first-page reply clears the adapter and details, so the new rows replace the old
            // ones.
            if (refreshing) {
                adapter.clear();
                if (StringUtils.isListNotEmpty(details)) {
                    details.clear();
                }
            }
            loading = false;

            LabelBean label = channelEntity.getLabel();

            if (label != null) {
                Map<String, Object> maps = new HashMap<String, Object>(4);
                maps.put("photo", label.getPhoto());
                maps.put("desc", label.getDesc());
                maps.put("views_num", label.getViews_num());
                maps.put("type_type", label.getLabel_name());

            }
            // Rows are added to both details and the adapter, which keeps the two lists in step.
            if (StringUtils.isListNotEmpty(channelEntity.getDetails())) {
                details.addAll(channelEntity.getDetails());
                adapter.addData(channelEntity.getDetails());
            }
            // The footer shows the end only after the first page, once the rows reach totalCount.
            // With 30 in total, page 1 gives 20 rows (Normal) and page 2 gives 30 (TheEnd).
            if (adapter.getData().size() >= totalCount && page != 1) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            // Rows hide the empty view; an empty reply leaves both views as they were.
            if (StringUtils.isListNotEmpty(adapter.getData())) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化视图
     */
    public void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_items);
        emptyView = rootView.findViewById(R.id.empty_layout);
        // The list stays hidden until the first reply makes it visible.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list consumes all touches while a request is out, so scrolling cannot trigger
        // another load.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当loading的时候，列表的滑动事件被拦截
                if (loading) {
                    return true;
                }
                return false;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        // 精编 ("jing") and any other type, such as "new" (最新), are listed the same way; the type
        // only goes to the request.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "12", 0, "1", true, channelName,positionFrom);

        recyclerView.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.liveshow_channel_jing_header, null);
        View viewzhiboline = headerView.findViewById(R.id.view_zhiboline);
        // The divider in the header is hidden in this list.
        viewzhiboline.setVisibility(View.GONE);

        // Any earlier header is removed first, so only one copy is attached.
        adapter.removeHeader();
        adapter.addHeaderView(headerView);

        recyclerView.addOnScrollListener(loadMoreListener);

        // The footer is created once and added to the adapter only on that first creation.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }


    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        // Each time the fragment becomes visible it reloads from the first page, without showing a
        // dialog.
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this label's requests and drops queued messages, so no reply reaches views after
        // the fragment is destroyed.
        ApiClient.cancelTag(FRAGMENT_TAG + labelId);
        HttpRequest.cancelRequest(FRAGMENT_TAG + labelId);
        handler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onDestroyView() {

        // Unregisters only when the receiver was registered and the activity is present. The flag
        // is cleared first so that onCreateView registers again on reuse.
        if (updateReceiver != null && getActivity() != null && receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(updateReceiver);
        }
        super.onDestroyView();
    }

    private boolean receiverRegistered = false;

    /**
     * 注册接收器
     */
    private void registerUpdateReceiver() {
        // Listens for a single action on the host activity and sets the flag that onDestroyView
        // checks.
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        getActivity().registerReceiver(updateReceiver, updateIntentFilter);
        receiverRegistered = true;
    }

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                // A reload from page 1 happens only when the int extra equals 1012; if the extra
                // is absent or has another value, the broadcast is ignored.
                if (intent.hasExtra("update_change_notification")&&intent.getIntExtra("update_change_notification",0)==1012) {
                    page=1;
                    refreshing=true;
                    requestData();
                }
            }
        }
    };

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-down restarts from the first page and replaces the list.
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void onFragmentHidden() {
        // Pending requests are cancelled when the fragment is hidden; onFragmentVisible reloads
        // later.
        ApiClient.cancelTag(FRAGMENT_TAG + labelId);
        HttpRequest.cancelRequest(FRAGMENT_TAG + labelId);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onRefreshFinished() {
    }
}
