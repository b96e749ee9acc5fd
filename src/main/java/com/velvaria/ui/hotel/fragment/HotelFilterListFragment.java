/*
 * Shows a paged list of hotels for a query string, 20 per request, and loads the next page as the
 * user nears the end of the list. onCreateView builds the views once, reads the query from the
 * arguments and starts the first request. The scroll listener and reload() start later requests by
 * changing page and refresh before calling loadData. page, refresh, totalCount and isLoading are
 * shared between these paths and the network callbacks. bindHotelList replaces or appends the
 * adapter's data depending on refresh, while onFailure steps page back so the same page is
 * requested again.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.hotel.HotelListEntity;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import app.hotel.api.HotelApiManager;
import com.velvaria.ui.hotel.adapter.HotelFilterListRecycleAdapter;
import com.velvaria.utils.ChatUtils;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.StatusBarUtils;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表页Fragment
 */
public class HotelFilterListFragment extends BaseNewFragment {
    RelativeLayout reLayout;
    RecyclerView recyclerView;
    View emptyView;
    View hotelNumView;
    HotelFilterListRecycleAdapter adapter;
    private Context context;
    private LoadingFooter loadingFooter;

    /**
     * Cached across calls to onCreateView, so the views, the adapter contents and the first
     * request are each created only once per fragment instance.
     */
    View rootView = null;
    private boolean isLoading = false;
    /**
     * When empty, no conditions parameter is sent.
     */
    private String queryConditions = "";

    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Full result count from the server; keeps its last value when a response carries none or it
     * does not parse.
     */
    private int totalCount = 0;
    /**
     * True while the next response should replace the list rather than append to it. reload and
     * the first load leave it set, and each load-more clears it.
     */
    private boolean refresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        context = getActivity();
        if (rootView == null) {
            // Inflated with no parent; the container attaches the view when the fragment returns
            // it.
            rootView = inflater.inflate(R.layout.fragment_common_recycler_notop, null);
            initViews(rootView);
            initArguments();
            loadData();
            StatusBarUtils.setStatusBarView(getActivity(), null);
            StatusBarUtils.setStatusBarMode(getActivity());

            if (AppConfig.trackingEnabled) {
                GrowingIO.getInstance().setPageVariable(this, "shop_type", "酒店");

            }
        } else {
            // A cached view still attached to an old container must be detached before it is
            // returned.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    public static HotelFilterListFragment newInstance(String conditions) {
        Bundle args = new Bundle();
        // The key's spelling must match the one read in initArguments.
        args.putString("querycontions", conditions);
        HotelFilterListFragment fragment = new HotelFilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryConditions = bundle.getString("querycontions", "");
        }
    }

    public void scrollToTop() {
        if (recyclerView != null && adapter != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Starts again from page 1 with new conditions; refresh makes the response replace the current
     * list.
     */
    public void reload(String queryConditions) {
        this.queryConditions = queryConditions;
        page = 1;
        refresh = true;
        loadData();
    }

    private void initViews(View rootView) {
        reLayout = (RelativeLayout) rootView.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.vScroll);
        emptyView = rootView.findViewById(R.id.empty_layout);
        hotelNumView = rootView.findViewById(R.id.show_hotel_num);
        reLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            // block touches while a page is loading
            recyclerView.setOnTouchListener((v, event) -> {
                if (isLoading) {
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new HotelFilterListRecycleAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The footer is added only when none exists yet, so it appears once.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        hotelNumView.setOnClickListener(v -> onHotelNumClick(v));

    }


    @Override
    public void initData() {

    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @OnClick(R.id.show_hotel_num)
    public void onViewClicked() {
    }


    /**
     * Opens a chat through ChatUtils with "hotel" as the first value and the rest empty.
     */
    final void onHotelNumClick(View hotelNumView) {
        ChatUtils.getInstance().openChat(getActivity(), "hotel", "", "", "");
    }


    private void loadData() {
        // Set before the request; cleared when the response or a failure arrives.
        isLoading = true;
        LoadingDialogHelper.getInstance().showLoading(getActivity(), "加载中...");
        Map<String, String> params = new HashMap<>(16);
        params.put("page", page + "");
        // The page size is fixed at 20; the end-of-list check compares the loaded items against
        // totalCount, not against this size.
        params.put("limit", "20");  //每页显示数量
        if (CheckUtils.hasText(queryConditions)) {
            params.put("conditions", queryConditions);
        }

        // On success the payload, which may be null, goes to bindHotelList.
        HotelApiManager.getInstance(context).getHotelListData(params, new HttpCallback<MJBaseHttpResult<HotelListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelListEntity> result, String code) {
                bindHotelList(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismissLoading();
                isLoading = false;
                // Only a failed load-more steps page back. If page 3 fails, page returns to 2 and
                // the footer goes back to Normal, so the next scroll to the end requests page 3
                // again. A failed refresh leaves page at 1.
                if (!refresh && page > 1) {
                    page--;
                }
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        });
    }


    private void bindHotelList(HotelListEntity entity) {
        LoadingDialogHelper.getInstance().dismissLoading();
        isLoading = false;
        if (entity != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // isEmpty on the entity picks the empty view's visibility; the total_count check below
            // can override it for the first page.
            if (CheckUtils.isEmpty(entity)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            try {
                // totalCount changes only when total_count is present and parses; otherwise the
                // previous value, initially 0, is kept.
                if (CheckUtils.isNotEmpty((Object) entity.getTotal_count())) {
                    totalCount = Integer.parseInt(entity.getTotal_count());
                    // A total of "0" on the first page hides the list and shows the empty view;
                    // the hotel count view is made visible in every branch.
                    if ("0".equals(entity.getTotal_count()) && page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        hotelNumView.setVisibility(View.VISIBLE);

                    } else {
                        hotelNumView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hotelNumView.setVisibility(View.VISIBLE);
                }


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A refresh discards the old list before the new page is added, while a load-more
            // keeps it and appends.
            if (refresh && adapter != null) {
                adapter.clear();

            }
            if (CheckUtils.isNotEmpty(entity.getHotels())) {
                adapter.addData(entity.getHotels());
                // The listener is set again on every page that brings hotels; the bounds check
                // ignores positions outside the adapter's data.
                adapter.setOnItemClickListener((view, position) -> {
                    if (position < 0 || position >= adapter.getData().size()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("hotel_id", adapter.getData().get(position).getHotel_info().getHotel_id());
                    openActivity(NewHotelDetailActivity.class, bundle);
                });

            }

            // Paging stops once the loaded count reaches totalCount. With a total of 45, page 1
            // loads 20 items and page 2 brings the count to 40, both leaving the footer Normal;
            // page 3 reaches 45 and sets TheEnd. If totalCount is still 0, the first response
            // already ends paging.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }

            // Loading page 1 scrolls the list back to its first item.
            if (page == 1) {
                scrollToTop();
            }
        } else {
            // A null payload resets the footer to Normal without stepping page back; only during a
            // refresh is the list swapped for the empty view.
            loadingFooter.setState(LoadingFooter.State.Normal);
            if (refresh) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void releaseResources() {
        if (getActivity() != null) {
            // Cancels pending requests tagged "requestHotelListData" and then releases the chat
            // helper; the activity check guards the context passed to HotelApiManager.
            HotelApiManager.getInstance(getActivity()).cancelRequests("requestHotelListData");
        }
        ChatUtils.getInstance().release();
    }

    /**
     * 滑动监听
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // page and refresh change before loadData, so the request uses the new page and the
            // response appends.
            page++;
            refresh = false;
            loadingFooter.setState(LoadingFooter.State.Loading);
            loadData();
        }
    };
}
