/*
 * Shows a shop's products in a RecyclerView with a loading footer and fetches 20 per page from
 * ShopRepository. onCreateView builds the views once and starts the first load; tapping the footer
 * increments page, clears refresh and calls loadProducts again. Each response with data goes to
 * updateProducts, which replaces the list on a refresh and appends otherwise. It then sets the
 * footer to Normal or TheEnd by comparing the loaded count with the server's total. The page and
 * refresh fields carry state between these calls.
 */
package app.shop.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.findbusinesses.fragment.ShopTaoCanRecycleViewAdapater;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.shop.api.ShopRepository;
import app.list.base.EndlessScrollListener;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopProductsFragment extends BaseFragment2 {

    /**
     * Kept across view recreation so the inflated layout and its loaded data are reused.
     */
    public View rootView = null;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private ShopTaoCanRecycleViewAdapater adapter;
    private LoadingFooter loadingFooter;
    private String shopId = "";
    /**
     * Total reported by the server; it keeps its last value if parsing fails.
     */
    private int totalCount = 0;
    private int page = 1;
    /**
     * While true, the touch listener consumes every touch on the list.
     */
    private boolean loading = false;
    private List<ShopProductsEntity.ProductsBean> products = new ArrayList<ShopProductsEntity.ProductsBean>();
    private boolean refresh = true;
    private View emptyView;

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {

        @Override
        public void onFooterClick(View footerView) {
            super.onFooterClick(footerView);

            // loading view has been clicked
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            ++page;
            refresh = false;
            loadingFooter.setState(LoadingFooter.State.Loading);
            loadProducts();
        }
    };

    @Override
    public void onRefreshData() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The first call inflates the layout, reads the shop id and loads page 1. Later calls
        // return the cached view after detaching it from its old parent, which is needed before it
        // can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(rootView);
            refresh = true;
            page = 1;
            loadProducts();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    private void loadProducts() {
        // Without a shop id no request is sent and the empty view is shown instead.
        if (StringUtils.isEmptyString(shopId)) {
            hideLoading();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("uid", UserManager.getUserId());
        params.put("shop_id", shopId);
        params.put("page", page);
        params.put("limit", 20);
        ShopRepository.getInstance(getActivity()).getProducts(params, new HttpCallback<MJBaseHttpResult<ShopProductsEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ShopProductsEntity> mjBaseHttpResult, String s) {
                // Responses without data leave the list as it is; for a later page the page number
                // is rolled back and the footer returns to Normal so it can be tapped again.
                if (mjBaseHttpResult.getData() != null) {
                    updateProducts(mjBaseHttpResult.getData());
                } else if (!refresh) {
                    --page;
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            }

            @Override
            public void onFailure(String s) {
                // A failed refresh changes nothing. A failed later page rolls page back, so the
                // next footer tap asks for the same page.
                if (!refresh) {
                    --page;
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            }
        });
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives "0"; with no arguments at all shopId stays "", which
            // loadProducts treats as no shop.
            shopId = args.getString("shop_id", "0");
        }
    }

    public static ShopProductsFragment newInstance(String shopId) {
        ShopProductsFragment shopProducts = new ShopProductsFragment();
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        shopProducts.setArguments(args);
        return shopProducts;
    }

    private void updateProducts(ShopProductsEntity shopProductsEntity) {
        try {
            hideLoading();
            if (shopProductsEntity == null) {
                return;
            }
            try {
                totalCount = Integer.parseInt(shopProductsEntity.getTotoal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // On a refresh both the adapter and the local products copy are emptied before the new
            // page is added.
            if (refresh) {
                adapter.clear();

                if (products != null) {
                    products.clear();
                }
            }
            loading = false;
            if (StringUtils.isNotEmptyList(shopProductsEntity.getProducts())) {
                products.addAll(shopProductsEntity.getProducts());
                adapter.addData(shopProductsEntity.getProducts());
            }
            // Example: with a total of 25, 20 loaded items keep the footer Normal for another page
            // and 25 set it to TheEnd. When everything fits in three or fewer items, the footer
            // stays Normal instead.
            if (adapter.getData().size() >= totalCount) {
                if (adapter.getData().size() <= 3) {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                } else {
                    loadingFooter.setState((LoadingFooter.State.TheEnd), true);
                }
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            // The empty view and the list swap visibility depending on whether the adapter holds
            // any data.
            if (StringUtils.isNotEmptyList(adapter.getData())) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initViews(View contentView) {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        emptyView = contentView.findViewById(R.id.loading_info);

        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return loading;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ShopTaoCanRecycleViewAdapater();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created and attached only once. Its taps go to
        // loadMoreListener.onFooterClick, which runs the page-advance logic above.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            loadingFooter.setOnClickListener(loadMoreListener::onFooterClick);
            adapter.addFooterView(loadingFooter);
        }
    }
}
