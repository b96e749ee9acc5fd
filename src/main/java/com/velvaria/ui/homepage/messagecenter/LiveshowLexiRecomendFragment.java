/*
 * Shows a paged list of push messages of one type, fetched from "ucenter-getPushMessages" twenty
 * at a time. createContentView builds the views once and sends the first request. requestData
 * posts each request through the shared handler, which passes replies to handleResponse or to its
 * error branch. The fields page and isRefresh carry the paging state between calls:
 * pull-to-refresh resets to page 1 with isRefresh true, and reaching the bottom moves to the next
 * page with isRefresh false. The loading flag is set for each request and cleared by either reply
 * path, and it blocks touches on the list in between.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvaria.R;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.PtrHeader;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.DialogManager;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.LogUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class LiveshowLexiRecomendFragment extends BaseFragment implements PtrHandler{

    /**
     * The type is appended to this tag for each request, so onDestroy cancels only this fragment's
     * request type.
     */
    private static final String REQUEST_TAG = "com.velvaria.ui.homepage.messagecenter.LiveshowLexiRecomendFragment";
    private static final int SUCCESS_WHAT = 0x700002;
    private static final int ERROR_WHAT = 0x700003;

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private LoadingFooter loadingFooter;

    private View emptyLayout;
    private View loadingView;
    private LexiRecommendAdapter adapter;
    private int totalCount = 0;
    private int page = 1;
    private String type="";

    private boolean loading = false;

    private View rootView = null;

    /**
     * A success reply carries the response in msg.obj, which is turned into a string before
     * parsing. An error reply clears the loading flag, closes the refresh header, resets the
     * footer and shows the empty layout.
     */
    private ActivityHandler handler = new ActivityHandler(getActivity()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SUCCESS_WHAT:
                    LogUtils.debug("getRequest", "... " + msg.obj.toString());
                    handleResponse(msg.obj.toString());
                    DialogManager.getInstance().dismiss();
                    break;
                case ERROR_WHAT:
                    LogUtils.debug("getRequest", "error");
                    loading = false;
                    // Gives back the page a failed load-more claimed: if page 3 fails, page
                    // returns to 2, so the next scroll asks for page 3 again. A failed refresh
                    // stays on page 1.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    refreshLayout.refreshComplete();
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    loadingView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * The type is stored in the arguments and read back by loadArguments the first time the view
     * is built.
     */
    public static LiveshowLexiRecomendFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        LiveshowLexiRecomendFragment fragment = new LiveshowLexiRecomendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private NotifyLexiRecommendEntity response = null;
    private boolean isRefresh = true;
    @Override
    public View createContentView(LayoutInflater inflater) {
        // Views are built and the first request sent only once per instance; later calls reuse the
        // same root view and its loaded list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            loadArguments();
            initViews(rootView);
            page = 1;
            isRefresh = true;
            loadingView.setVisibility(View.VISIBLE);
            requestData();
        } else {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    public void initViews(View view) {
        // The list, refresh frame, empty image and loading view all come from the shared common
        // refresh layout.
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pflRoot);
        refreshLayout.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout = view.findViewById(R.id.emptry_img_layout);
        loadingView = view.findViewById(R.id.footer_loading);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning the loading flag consumes every touch while a request is in flight. The list
        // cannot be scrolled or tapped until handleResponse or the error case clears the flag.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return loading;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new LexiRecommendAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // The null check makes sure the footer is added to the adapter only once per fragment
        // instance.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        PtrHeader header = new PtrHeader(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // The refresh frame calls this fragment back through checkCanDoRefresh and onRefreshBegin.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    private void requestData() {
        // The request needs an attached fragment; otherwise it only hides the loading view and
        // leaves the loading flag unchanged.
        if (getActivity() != null && isAdded()) {
            loading = true;
            Map params = new HashMap();
            params.put("uid", UserUtils.getUid());
            params.put("type", type);
            params.put("page", page);
            params.put("limit", 20);
            LogUtils.debug("getRequest 参数", JsonParser.getInstance().toJson(params));
            ApiClient.request(params, "ucenter-getPushMessages",
                    0, handler, SUCCESS_WHAT, ERROR_WHAT,
                    REQUEST_TAG + type, false);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception while the reply is applied is caught and printed, so a bad reply leaves the
     * list as it was.
     */
    private void handleResponse(String jsonString) {
        try {
            refreshLayout.refreshComplete();
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loading = false;
            response = JsonParser.getInstance().fromJson(jsonString, NotifyLexiRecommendEntity.class);

            if (response == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                try {
                    // If total_count is not a number, the previous totalCount is kept.
                    totalCount = Integer.parseInt(response.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                //如果是刷新界面 先移除所有数据
                if (isRefresh && adapter != null) {
                    adapter.clearData();
                }

                //请求成功
                if (StringUtils2.isNotEmpty(response.getDetails())) {
                    adapter.addData(response.getDetails());
                }
                // The end test compares all loaded rows with the server total: with a total of 45,
                // pages of 20 give 20 and 40 rows (footer Normal), then 45 rows, which gives
                // TheEnd and stops further load-more.
                if (adapter.getDataList().size() >= totalCount) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                }else{
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }

                // Empty versus list is decided on the whole adapter list, so an empty later page
                // does not hide rows already loaded.
                if (StringUtils2.isNotEmpty(adapter.getDataList())) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void releaseResources() {
        // Drops queued messages and the handler reference when the base class releases resources.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same type-specific tag the request was sent with.
        ApiClient.cancelRequest(REQUEST_TAG + type);
    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View focusedView) {
            super.onLoadNextPage(focusedView);
            // 到达底部时的处理
            if (loadingView.getVisibility() != View.VISIBLE &&
                    (loadingFooter.getState() != LoadingFooter.State.Loading &&
                            loadingFooter.getState() != LoadingFooter.State.TheEnd)) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                page++;
                isRefresh = false;
                requestData();
            }
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down starts a refresh only when the library reports that the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh restarts at page 1, and isRefresh makes handleResponse clear the old rows
        // before adding the new ones.
        page = 1;
        isRefresh = true;
        requestData();
    }
}
