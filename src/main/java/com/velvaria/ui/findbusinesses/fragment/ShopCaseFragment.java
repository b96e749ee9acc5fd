/*
 * Lists a shop's cases vertically, requesting 20 per page from ShopRepository with the user id,
 * shop_id, page and limit. createView inflates once and loads page 1, and the scroll listener
 * advances page, clears firstPage and marks the footer Loading before calling loadCases. showCases
 * clears the adapter only when firstPage is set, appends the new cases, and sets the footer to
 * Normal or TheEnd. A touch listener consumes list touches whenever touchLocked is true, and
 * onLazyLoad cancels pending case-list requests instead of loading.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.entity.ShopCaseEntity;
import com.velvaria.ui.BaseNewFragment;
import app.shop.api.ShopRepository;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.HashMap;
import java.util.Map;

public class ShopCaseFragment extends BaseNewFragment {
    View rootView = null;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private ShopCaseRecycleViewAdapter adapter;
    private LoadingFooter loadingFooter;
    private View emptyView;
    private String shopId = "";
    private int totalCount = 0;
    private int page = 1;
    /**
     * Returned by the list's touch listener; while true, touch events are consumed so the list
     * cannot be scrolled; showCases sets it false when data arrives.
     */
    private boolean touchLocked = false;
    /**
     * Decides whether showCases replaces the list or appends to it. It is tracked separately from
     * page and reset to true only when the view is first built.
     */
    private boolean firstPage = true;

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);
            // Loading and TheEnd block further triggers, so only one page request is in flight and
            // none follow the end.
            if (loadingFooter.getState() != LoadingFooter.State.Loading && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                page++;
                firstPage = false;
                loadingFooter.setState(LoadingFooter.State.Loading);
                loadCases();
            }
        }
    };

    @Override
    public void onLazyLoad() {
        // Cancels requests identified by "getShopCaseList" rather than starting a load.
        ShopRepository.getInstance(getActivity()).cancelRequests("getShopCaseList");
    }

    public static ShopCaseFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        ShopCaseFragment fragment = new ShopCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(rootView);
            firstPage = true;
            page = 1;
            loadCases();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            // Defaults to empty, which makes loadCases show the empty view without sending a
            // request.
            shopId = b.getString("shop_id", "");
        }
    }

    public void initViews(View v) {
        rootLayout = v.findViewById(R.id.re_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyView = v.findViewById(R.id.emptry_layout);

        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchLocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new ShopCaseRecycleViewAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
    }


    private void loadCases() {
        // Without a shop id no request is made and the empty view is shown.
        if (CheckUtils.isEmpty(shopId)) {
            initData();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", UserUtils.getUid());
        map.put("shop_id", shopId);
        map.put("page", page);
        map.put("limit", 20);
        ShopRepository.getInstance(getActivity()).getShopCaseList(map, new HttpCallback<MJBaseHttpResult<ShopCaseEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<ShopCaseEntity> result, String response) {
                // A response with null data changes neither the list nor the footer.
                if (result.getData() != null) {
                    showCases(result.getData());
                }
            }

            @Override
            public void onFailure(String result) {
                // Page 1 stays at 1; a later page steps back, for example 3 to 2, and the footer
                // returns to Normal so the next scroll retries it.
                if (page > 1) {
                    page--;
                }
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        });
    }

    private void showCases(ShopCaseEntity data) {
        try {
            initData();
            if (data != null) {

                try {
                    // Unlike the template list, the total is re-read on every page; a parse
                    // failure keeps the previous value.
                    totalCount = Integer.parseInt(data.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (firstPage) {
                    //如果是第一页，则清空原有数据
                    adapter.clear();
                }
                touchLocked = false;
                if (CheckUtils.isNotEmpty(data.getCases())) {
                    adapter.addData(data.getCases());
                }
                // Once all items are loaded, the footer shows TheEnd only when more than 3 items
                // are listed. With a total of 3, a size of 3 stays Normal; with a total of 25,
                // page 1 gives 20 (Normal) and page 2 gives 25 (TheEnd).
                if (adapter.getData().size() >= totalCount) {
                    if (adapter.getData().size() <= 3) {
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    } else {
                        loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                    }
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }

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
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

}
