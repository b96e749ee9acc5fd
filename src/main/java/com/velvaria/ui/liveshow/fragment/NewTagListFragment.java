/*
 * Shows a pull-to-refresh, paged list of live-show items for a tag, and chooses its endpoint from
 * the "activityflag" and "isZhibo" arguments. createView inflates the layout once, binds the
 * views, shows a loading dialog, reads the arguments, and builds the handler and the list.
 * Requests start from reloadData, from a pull or from scrolling near the end. Each request posts
 * its result to the handler as MSG_LIST or MSG_EMPTY. MSG_LIST is parsed into details and the
 * adapter: page 1 replaces the content and later pages append to it. The footer state (Normal,
 * Loading, TheEnd) decides whether scrolling may request another page.
 */
package com.velvaria.ui.liveshow.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMyFollowEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.IstPtrHeader;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.ui.BaseFragment;
import app.core.net.HttpRequest;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
import app.util.ResourceUtils;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.network.ApiClient;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NewTagListFragment extends BaseFragment implements PtrHandler {
    /**
     * TAG is joined with isZhibo to form the request tag, and onDestroy cancels requests by that
     * same tag.
     */
    private static final String TAG = "com.velvaria.ui.liveshow.fragment.NewTagListFragment";
    @BindView(R.id.empty_layout)
    public View emptryLayout;
    @BindView(R.id.top_text)
    public View topText;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.btn_action)
    public Button btnAction;
    @BindView(R.id.recycle)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ptr_root)
    public PtrFrameLayout pflRoot;
    @BindView(R.id.recycle_layout)
    public FrameLayout recycleLayout;

    /**
     * The total number of items reported by the server, compared with the adapter's size to decide
     * whether more pages exist. If the total cannot be parsed, the earlier value is kept.
     */
    private int totalCount = 0;
    /**
     * The page number starts at 1. Refresh and reload reset it to 1; load-more increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Cached so that a later createView returns the same view tree instead of inflating it again.
     */
    private View rootView = null;

    private WrapContentLinearLayoutManager layoutManager;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private int type = 0;

    private static final int MSG_LIST = 0x700002;

    private String typeTagId="";//标签详情标签id

    private static final int MSG_EMPTY = 0x700003;
    private ActivityHandler handler = null;
    private LoadingFooter loadingFooter;
    /**
     * The last parsed response. It is replaced on every MSG_LIST.
     */
    private LiveShowMyFollowEntity followEntity = null;
    /**
     * Collects items across all pages. It is cleared only when page 1 arrives.
     */
    public List<LiveShowDetailsBean> details = new ArrayList<>();
    /**
     * Replaced by the argument in readArguments. Bundle.getString returns null there if the key
     * was never put.
     */
    private String isZhibo = "1";
    private String activityFlag = "";

    /**
     * Does nothing once the fragment is detached. Each request asks for 20 items of the current
     * page. Only three activityFlag values send a request. "103" uses shuo/list when isZhibo is
     * "1". "104" and "105" use question/list when isZhibo is "2". Other isZhibo values leave url
     * empty.
     */
    private void requestList() {
        if (getActivity() == null || !isAdded()) return;
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
        params.put("page", page);
        params.put("limit", 20);
        String url = "";

        // "103" and "104" send biz_type "tagged" with the tag id as biz_id. "105" sends the tag id
        // itself as biz_type.
        if ( StringUtils.isNotEmpty(activityFlag) &&  "103".equals(activityFlag)){
            if ("1".equals(isZhibo  )){
                url="shuo/list";
            }else {
                url="";
            }
            params.put("biz_type","tagged");
            params.put("biz_id",typeTagId);
            // The reply comes back through handler as MSG_LIST or MSG_EMPTY, tagged TAG+isZhibo.
            HttpRequest.requestDataHasError(params,url,0,handler,MSG_LIST,MSG_EMPTY, TAG+isZhibo,false);
        }else if(StringUtils.isNotEmpty(activityFlag) && "104".equals(activityFlag)){

            if ("2".equals(isZhibo)){
                url="question/list";
            }else {
                url="";
            }
            params.put("biz_type","tagged");
            params.put("biz_id",typeTagId);
            HttpRequest.requestDataHasError(params,url,0,handler,MSG_LIST,MSG_EMPTY, TAG+isZhibo,false);

        }else if(StringUtils.isNotEmpty(activityFlag) && "105".equals(activityFlag)){

            if ("2".equals(isZhibo)){
                url="question/list";
            }else {
                url="";
            }
            params.put("biz_type",typeTagId);
            HttpRequest.requestDataHasError(params,url,0,handler,MSG_LIST,MSG_EMPTY, TAG+isZhibo,false);

        }

    }

    /**
     * The keys match the ones newInstance writes. With the two-argument newInstance, typeTagId
     * becomes null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isZhibo = bundle.getString("isZhibo");

            activityFlag = bundle.getString("activityflag");
            typeTagId=bundle.getString("typeTagId");//标签详情标签id
        }
    }

    /**
     * Must be built before any request, because requestList passes this handler as the reply
     * target.
     */
    private void initHandler() {
        handler = new ActivityHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                // Every reply, list or empty, closes the loading dialog shown in
                // createView.
                LoadingDialogHelper.getInstance().dismiss();
                switch (msg.what) {
                    case MSG_LIST:
                        parseListResponse(msg.obj.toString());
                        break;
                    // An empty reply shows the empty layout and ends the pull animation. It also
                    // resets the footer to Normal so a later scroll can try again.
                    case MSG_EMPTY:
                        emptryLayout.setVisibility(View.VISIBLE);
                        pflRoot.refreshComplete();
                        loadingFooter.setState(LoadingFooter.State.Normal);
                        break;
                }
            }
        };
    }

    /**
     * Leaves out typeTagId, so requests built from this instance send a null tag id.
     */
    public static NewTagListFragment newInstance(String isZhibo ,String activityflag) {
        Bundle bundle = new Bundle();
        bundle.putString("isZhibo",isZhibo);
        bundle.putString("activityflag",activityflag);

        NewTagListFragment fragment = new NewTagListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewTagListFragment newInstance(String isZhibo ,String activityflag,String typeTagId) {
        Bundle bundle = new Bundle();
        bundle.putString("isZhibo",isZhibo);
        bundle.putString("activityflag",activityflag);
        bundle.putString("typeTagId",typeTagId);
        NewTagListFragment fragment = new NewTagListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Example with a total_count of 45 and 20 items per page. After page 1 the adapter holds 20,
     * and 20 < 45 keeps the footer Normal. After page 2 it holds 40, still Normal. Page 3 brings
     * it to 45, which is not below 45, so the footer becomes TheEnd and load-more stops.
     */
    private void parseListResponse(String str) {
        try {
            pflRoot.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            followEntity = JsonParser.getInstance().fromJson(str, LiveShowMyFollowEntity.class);
            // If the JSON cannot be parsed into an entity, only the footer is reset. The list
            // keeps what it showed before.
            if (followEntity == null) {
                loadingFooter.setState(LoadingFooter.State.Normal);
                return;
            }
            try {
                totalCount = Integer.parseInt(followEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Page 1 clears both the adapter and details before adding, so a refresh replaces the
            // content instead of appending to it.
            if (page == 1) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.isListNotEmpty(details)) {
                    details.clear();
                }
            }
            if (StringUtils.isListNotEmpty(followEntity.getDetails())) {
                details.addAll(followEntity.getDetails());
                adapter.addData(followEntity.getDetails());
            }
            // A response whose details are null counts as the end, even when the adapter holds
            // fewer items than totalCount.
            if (adapter.getData().size() < totalCount && followEntity.getDetails() != null) {
                loadingFooter.setState(LoadingFooter.State.Normal);
            } else {

                // A list of two items or fewer keeps the footer Normal instead of showing the end
                // state.
                if (adapter.getData().size() <= 2) {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                } else {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                }

            }
            // The empty layout and the list are shown in turn, based on the adapter's total
            // contents, not on this page alone.
            if (StringUtils.isListNotEmpty(adapter.getData())) {
                emptryLayout.setVisibility(View.GONE);
                recycleLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recycleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses activityFlag and isZhibo when it builds the adapter, so readArguments must run first.
     * The footer is added only once, even if this method runs again.
     */
    public void initView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(),activityFlag,isZhibo,false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        final IstPtrHeader header = new IstPtrHeader(getActivity());
        pflRoot.setPtrHandler(this);
        pflRoot.setHeaderView(header);
        pflRoot.addPtrUIHandler(header);
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setBackgroundResource(R.color.color_f8f8f8);
    }

    /**
     * Requests the next page only when the footer is neither Loading nor TheEnd. Setting it to
     * Loading before the call keeps to one page request at a time until parseListResponse or
     * MSG_EMPTY resets it.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(final View view) {
            super.onLoadMore(view);
            if (loadingFooter.getState() != LoadingFooter.State.Loading
                    && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                page++;
                requestList();

            }
        }

    };

    /**
     * Allows a pull only when the content is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Order matters on the first call. Views must be bound before initView uses them, and
     * arguments must be read before the adapter is built. On later calls the cached view is
     * removed from its old parent, since Android does not let a view be added to a second parent.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_refresh, null);
            ButterKnife.bind(this, rootView);
            LoadingDialogHelper.getInstance().show(getActivity(), ResourceUtils.getString2(R.string.tips_loadind));
            readArguments();
            initHandler();
            initView();

        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void reloadData() {
        super.reloadData();
        page = 1;
        requestList();
    }

    /**
     * Pending handler messages are dropped so no reply touches views after destruction, and
     * in-flight requests are cancelled by the same tag they were sent with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ApiClient.cancelByTag(TAG+isZhibo);
    }

    @Override
    public void cancelRequests() {
        ApiClient.cancelByTag(TAG+"DONGTAI");
    }

    /**
     * A pull restarts paging from page 1.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        requestList();
    }
}
