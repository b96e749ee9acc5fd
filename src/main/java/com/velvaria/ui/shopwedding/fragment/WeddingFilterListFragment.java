/*
 * Shows a paged list of wedding businesses for one category, optionally narrowed by a conditions
 * string, and loads 20 rows per page through ShopManager. createView builds the views once, reads
 * the arguments and asks for page 1. Scrolling near the end makes loadMoreListener ask for the
 * next page, and applyFilter starts again from page 1. showShops handles each response: it
 * replaces or appends rows, shows the empty and count views, and sets the footer to TheEnd once
 * the adapter holds totalCount items; resetLoadState undoes the page step after a failed append.
 * The loading flag is set by loadShops and cleared on each response, and it blocks list touches
 * meanwhile.
 */
package com.velvaria.ui.shopwedding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.hotel.BusinessListEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.hotel.adapter.BusinessFilterListRecycleAdapter;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment2;
import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;
import hotel.shop.ShopManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:婚礼商户分类筛选列表
 */
public class WeddingFilterListFragment extends BaseFragment2 {
    /**
     * Cached across createView calls so the layout is inflated and the first request sent only
     * once per fragment instance.
     */
    public View rootView = null;
    /**
     * 是否正在执行异步请求
     */
    private boolean loading = false;
    /**
     * 搜索概览中的条件
     */
    private String conditions = "";
    /**
     * 婚礼商户分类id
     */
    private String catId = "";
    /**
     * Category name from the "catname" argument; it is not sent with the list request.
     */
    private String catName = "";
    /**
     * 列表页码
     */
    private int page = 1;
    /**
     * 可以加载的总条数
     */
    private int totalCount = 0;
    /**
     * These public views are looked up by id in initViews rather than bound by annotations.
     */
    public RelativeLayout relativeLayout;
    public RecyclerView recyclerView;
    public View emptyView, hotelNumView;
    /**
     * 清空列表内容后再添加数据
     */
    private boolean clearOnLoad = true;
    /**
     * Set from getActivity() on every createView and used for ShopManager and the chat jump.
     */
    private Context context;
    /**
     * Created once and added to the adapter as a footer; its state (Normal, Loading, TheEnd)
     * decides whether a scroll may start another request.
     */
    private LoadingFooter footer;
    private BusinessFilterListRecycleAdapter adapter;

    /**
     * Calls onLoadNextPage as the list scrolls toward its end; the request itself only starts when
     * the footer allows it.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Skipping while Loading stops a second request for the same page, and skipping at
            // TheEnd stops requests after the last row; e.g. 20 of 45 rows shown, footer Normal,
            // so page goes 1 to 2.
            if (footer.getState() != LoadingFooter.State.Loading && footer.getState() != LoadingFooter.State.TheEnd) {
                page++;
                // False makes showShops append instead of clearing, and lets resetLoadState roll
                // the page back if this request fails.
                clearOnLoad = false;
                footer.setState(LoadingFooter.State.Loading);
                loadShops();
            }
        }
    };

    /**
     * Keys match newInstance, with the category id under "edition"; a missing key leaves "" so the
     * request still sends an empty cat_id.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            catId = bundle.getString("edition", "");
            conditions = bundle.getString("querycontions", "");
            catName = bundle.getString("catname", "");

        }
    }

    /**
     * Returns null until initViews has run.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    /**
     * A null entity shows the empty view and leaves the list as it is.
     */
    private void showShops(BusinessListEntity weddingListEntity) {

        // Dismissed first on every response, including a null entity.
        LoadingDialogHelper.getInstance().dismiss();

        // The empty view shows only when the shops list is null or empty; any rows hide it.
        if (weddingListEntity != null) {
            loading = false;
            if (StringUtils.isNotEmptyList(weddingListEntity.getShops())) {
                emptyView.setVisibility(View.GONE);
            } else if (weddingListEntity.getShops() == null || weddingListEntity.getShops().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            try {
                // A non-numeric total throws before the visibility calls below, so totalCount
                // keeps its previous value and the count view is left as it was.
                if (StringUtils.isNotBlank(weddingListEntity.getTotal_count())) {
                    totalCount = Integer.parseInt(weddingListEntity.getTotal_count());
                    // A total of "0" on page 1 also forces the empty view; the count view becomes
                    // visible in every branch that completes.
                    if ("0".equals(weddingListEntity.getTotal_count()) && page == 1) {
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


            // True for page 1 and after applyFilter, so new results replace old rows instead of
            // following them.
            if (clearOnLoad && null != adapter) {
                adapter.clear();
            }//清空列表数据

            if (StringUtils.isNotEmptyList(weddingListEntity.getShops())) {
                adapter.addData(weddingListEntity.getShops());
                // Set again on each non-empty page; it reads adapter.getData() at click time, so
                // appended rows are covered too.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the shop home only when the position is inside the data and the
                        // row has shop info with a non-empty shop_id.
                        if (!StringUtils.isEmptyList(adapter.getData()) && position < adapter.getData().size() && !StringUtils.isNullOrEmpty(adapter.getData().get(position).getShop_info())) {
                            if (!StringUtils.isNullOrEmpty(adapter.getData().get(position).getShop_info().getShop_id())) {
                                JumpRouter.openShopHome(WeddingFilterListFragment.this.getActivity(), adapter.getData().get(position).getShop_info().getShop_id());
                            }

                        }
                    }
                });
            }

            // Example: totalCount 45 gives Normal after pages 1 and 2 (40 rows) and TheEnd after
            // page 3 (45 rows); a blank total keeps the old value, which starts at 0, so the
            // footer goes to TheEnd at once.
            if (adapter.getData().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Normal);
            }
            // Only a first page scrolls back to the top; appended pages keep the user's position.
            if (page == 1) {
                scrollToTop();
            }
        } else {
            // A null entity also clears loading and rolls back a failed append.
            emptyView.setVisibility(View.VISIBLE);
            resetLoadState();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {

        // The views are looked up here directly, since injectViews does nothing in this class.
        relativeLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_businesses);
        emptyView = view.findViewById(R.id.list_adapter_empty);
        hotelNumView = view.findViewById(R.id.show_hotel_num);

        relativeLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //加载中时拦截列表触摸
        try {
            // Returning true while a request is out consumes every touch, so the list can't be
            // scrolled or tapped until showShops or resetLoadState clears loading.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    /** 判断是否正在加载中 */
                    if (loading) {
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new BusinessFilterListRecycleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //加载更多
        recyclerView.addOnScrollListener(loadMoreListener);

        // Guards so only one footer is added to the adapter.
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }
        // This listener opens the chat screen; the annotated onViewClicked has an empty body.
        hotelNumView.setOnClickListener(v -> onHotelNumClick(v));
    }

    @SensorsDataInstrumented
    private void onHotelNumClick(View v) {
        JumpRouter.startVisitChat(context, "", "", "shop", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty body; the hotel count view's clicks are handled by onHotelNumClick.
     */
    @OnClick(R.id.show_hotel_num)
    public void onViewClicked() {
    }

    /** The fragment's views are set up by initViews; the base's binding would put the empty onViewClicked over its listener. */
    @Override
    protected void injectViews(View view) {
    }

    /**
     * Both visibility hooks do nothing; loading starts only from createView, scrolling or
     * applyFilter.
     */
    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    /**
     * 创建列表实例。
     *
     * @param querycontions 筛选条件
     * @param catId         分类id
     * @param catName       分类名称
     * @return 列表实例
     */
    public static WeddingFilterListFragment newInstance(String querycontions, String catId, String catName) {
        // Keys must match readArguments; the category id is stored under "edition".
        Bundle args = new Bundle();
        args.putString("querycontions", querycontions);
        args.putString("edition", catId);
        args.putString("catname", catName);
        WeddingFilterListFragment instance = new WeddingFilterListFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * 后台异步获取分类列表数据
     */
    private void loadShops() {
        // Set before the request so touches are blocked; cleared by showShops for non-null data or
        // by resetLoadState.
        loading = true;
        LoadingDialogHelper.getInstance().show(getActivity(), "加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("cat_id", catId);
        params.put("page", String.valueOf(page));
        // Page size is fixed at 20 and pages count from 1; conditions are sent only when
        // non-empty.
        params.put("limit", "20");
        if (StringUtils.isNotEmpty(conditions)) {
            params.put("conditions", conditions);
        }

        ShopManager.getInstance(context).queryShopList(params, new HttpCallback<MJBaseHttpResult<BusinessListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<BusinessListEntity> weddingListEntityMJBaseHttpResult, String cacheTime) {
                // getData() may be null, which showShops treats as an empty page.
                showShops(weddingListEntityMJBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String reason) {
                LoadingDialogHelper.getInstance().dismiss();
                resetLoadState();
            }
        });
    }

    /**
     * Rolls back only after a failed append: page 3 failing sets page back to 2 with the footer
     * Normal, so the next scroll retries page 3; a failed first page or filter keeps page 1.
     */
    private void resetLoadState() {
        loading = false;
        if (!clearOnLoad && page > 1) {
            page--;
            footer.setState(LoadingFooter.State.Normal);
        }
    }

    @Override
    public void cancelPendingRequests() {
        // Cancels by the tag "requestShopWeddingList" through the same ShopManager instance used
        // for loading.
        ShopManager.getInstance(context).cancelRequests("requestShopWeddingList");
    }


    /**
     * 列表下滑到顶部
     */
    public void scrollToTop() {
        // Does nothing before initViews has created the list and adapter.
        if (recyclerView != null && adapter != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 重新获取数据
     */
    public void applyFilter(String conditions) {
        // Page 1 and clearOnLoad true make the response replace the current rows.
        this.conditions = conditions;
        page = 1;
        clearOnLoad = true;
        loadShops();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        context = getActivity();
        // Order matters: initViews creates the adapter and footer that showShops uses, and
        // readArguments must set catId before loadShops builds the request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_notop, null);

            initViews(rootView);
            readArguments();
            loadShops();

            StatusBarUtils.setTranslucentForView(getActivity(), null);
            StatusBarUtils.setLightMode(getActivity());
        } else {
            // A view can have only one parent, so the cached root is detached before it is
            // returned to a new container.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }
}
