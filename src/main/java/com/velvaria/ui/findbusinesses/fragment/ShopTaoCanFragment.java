/*
 * Shows a shop's products in a paged list backed by ShopTaoCanRecycleViewAdapater with a
 * LoadingFooter at the end. createView inflates the view once, reads shop_id and at once requests
 * page 1 from ShopRepository.getProducts with uid, shop_id, page and a limit of 20. Scrolling near
 * the end raises page, marks the footer Loading and requests the next page. handleProducts
 * replaces or appends the items depending on refreshing, then sets the footer and the empty view
 * by comparing the loaded count with the total. On a failed or empty later page, the page number
 * is rolled back and the footer returns to Normal.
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
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.BaseNewFragment;
import app.shop.api.ShopRepository;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家套餐列表
 */
public class ShopTaoCanFragment extends BaseNewFragment {

    private RecyclerView productList;
    private RelativeLayout rootLayout;
    private ShopTaoCanRecycleViewAdapater productAdapter;
    private LoadingFooter footer;
    private View emptyView;
    View rootView = null;
    private String shopId = "";
    /**
     * Updated from each response; it keeps its previous value if the count fails to parse.
     */
    private int totalCount = 0;
    private int page = 1;
    /**
     * The touch listener consumes touches while this is true. handleProducts sets it to false.
     */
    private boolean loading = false;
    /**
     * Mirrors the adapter's items: cleared on refresh and appended with each page.
     */
    private List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();
    private boolean refreshing = true;

    public static ShopTaoCanFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        ShopTaoCanFragment fragment = new ShopTaoCanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Unlike a lazily loaded list, the first page is requested right when the view is first
        // created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(rootView);
            refreshing = true;
            page = 1;
            loadProducts();
        } else {
            // Detaches by clearing every child of the old parent, not only rootView.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString with a default returns "0" for a missing or null value. "0" passes
            // the emptiness check in loadProducts, so only an empty string reaches the empty-view
            // branch.
            shopId = bundle.getString("shop_id", "0");
        }
    }


    @Override
    public void onInit() {

    }


    @Override
    public void initView() {
    }

    public void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        productList = (RecyclerView) view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.no_data_view);
        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        productList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {

            productList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event, so the list ignores touches while a load
                    // is pending.
                    if (loading) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getContext());
        productList.setLayoutManager(llm);
        productAdapter = new ShopTaoCanRecycleViewAdapater();
        productList.setAdapter(productAdapter);
        productList.addOnScrollListener(loadMoreListener);
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            productAdapter.addFooterView(footer);
        }
    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View v) {
            super.onLoadNextPage(v);
            // The Loading footer state also serves as the in-flight guard, which is why it is set
            // before the request is sent.
            if (footer.getState() == LoadingFooter.State.Loading ||
                    footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            page++;
            refreshing = false;
            footer.setState(LoadingFooter.State.Loading);
            loadProducts();
        }
    };

    private void loadProducts() {
        // An empty shopId shows the empty view at once without any request.
        if (CheckUtils.isEmpty(shopId)) {
            initData();
            emptyView.setVisibility(View.VISIBLE);
            productList.setVisibility(View.GONE);
        } else {
            Map<String, Object> params = new HashMap<>(16);
            params.put("uid", UserUtils.getUid());
            params.put("shop_id", shopId);
            params.put("page", page);
            params.put("limit", 20);
            ShopRepository.getInstance(getActivity()).getProducts(params, new HttpCallback<MJBaseHttpResult<ShopProductsEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopProductsEntity> data, String call) {
                    // A response without data leaves the list as it is; for a later page the page
                    // number is rolled back and the footer returns to Normal.
                    if (data.getData() != null) {
                        handleProducts(data.getData());
                    } else if (!refreshing) {
                        page--;
                        footer.setState(LoadingFooter.State.Normal);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // For a first-page failure nothing changes: the page stays 1 and the footer
                    // keeps its state.
                    if (!refreshing) {
                        page--;
                        footer.setState(LoadingFooter.State.Normal);
                    }
                }
            });
        }
    }

    private void handleProducts(ShopProductsEntity products) {
        // Any exception while applying the result is only logged, which can leave the list partly
        // updated.
        try {
            initData();
            if (products != null) {
                try {
                    totalCount = Integer.parseInt(products.getTotoal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // refreshing is set to true only in createView, so only the first load replaces
                // the list, and each later page appends.
                if (refreshing) {
                    productAdapter.clear();
                    if (this.products != null) {
                        this.products.clear();
                    }
                }
                loading = false;
                if (CheckUtils.hasItems(products.getProducts())) {
                    this.products.addAll(products.getProducts());
                    productAdapter.addData(products.getProducts());
                }
                // For example, with a total of 25, page 1 loads 20 items and the footer goes back
                // to Normal; page 2 adds 5 to reach 25, and the footer shows TheEnd. With three or
                // fewer items, the footer stays Normal instead of TheEnd.
                if (productAdapter.getData().size() >= totalCount) {
                    if (productAdapter.getData().size() > 3) {
                        footer.setState(LoadingFooter.State.TheEnd, true);
                    } else {
                        footer.setState(LoadingFooter.State.Normal);
                    }

                } else {
                    footer.setState(LoadingFooter.State.Normal);
                }
                if (CheckUtils.hasItems(productAdapter.getData())) {
                    emptyView.setVisibility(View.GONE);
                    productList.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    productList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public View getScrollableView() {
        return this.productList;
    }
}
