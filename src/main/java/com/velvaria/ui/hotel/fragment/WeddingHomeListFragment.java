/*
 * Shows a city-specific list of directly sold products in a RecyclerView that ends with a "more"
 * footer, filled from a product request. createView builds the view once, creates the
 * ActivityHandler, records the current city in cityId and sends the first request. The handler
 * passes the response string to showProductList, which parses it, fills the adapter and closes the
 * loading dialog that requestProductList opened. A visible hint with a changed city calls
 * refreshList, and cancelRequests cancels by the same tag the request uses.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.hotel.adapter.WeddingListRecycleAdapter;
import com.velvaria.ui.lexidirect.DirectProductListActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class WeddingHomeListFragment extends BaseNewFragment {

    View rootView = null;
    RelativeLayout rootLayout;
    /**
     * Returned by the list's touch listener, so while it is true every touch on the RecyclerView
     * is consumed; it starts false, so touches reach the list.
     */
    private boolean scrollLocked = false;
    RecyclerView recyclerView;
    WeddingListRecycleAdapter adapter;
    View emptyView;
    RelativeLayout bottomMoreLayout;

    /**
     * Last parsed response; the click listener reads it at tap time, so positions match the newest
     * load.
     */
    private DirectProductListEntity productList;
    private Context context;

    private ActivityHandler handler = null;
    /**
     * Message id that links the product request to the matching case in the handler.
     */
    private final int loadMessageWhat = 0x60009;
    /**
     * While true, the next response clears the adapter and scrolls to the top before adding
     * products, so the response replaces the list.
     */
    private boolean refreshOnNextLoad = true;
    /**
     * City id sent with every request; createView sets it before the first request, so a later
     * visible hint for the same city does not reload.
     */
    private String cityId="";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Refetches only when the page becomes visible with a city different from the one last
            // requested. Before createView has built the views it waits, and createView sends the
            // first request itself.
            if (rootView != null && !ScreenUtils.getCurrentCity().getCity_id().equals(cityId)){
                cityId = ScreenUtils.getCurrentCity().getCity_id();
                refreshList();
            }
        }
    }
    public static WeddingHomeListFragment newInstance() {
        Bundle args = new Bundle();
        WeddingHomeListFragment fragment = new WeddingHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        context = getActivity();

        // The view is built only once; on later calls the cached view is detached from its old
        // parent so it can be attached again, and no request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            initViews(rootView);
            // The handler, views and cityId must all be ready before requestProductList, which
            // uses the handler, hides recyclerView and sends cityId.
            initMessageHandler();
            cityId = ScreenUtils.getCurrentCity().getCity_id();
            requestProductList();
        }else{
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Sends the request and then marks the next response as a replacement; it needs the views from
     * createView, because requestProductList touches recyclerView.
     */
    public void refreshList() {
        requestProductList();
        refreshOnNextLoad = true;
    }

    private void initMessageHandler() {
        handler = new ActivityHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                // Only loadMessageWhat is handled, with msg.obj taken to be the response body as a
                // String.
                switch (msg.what) {
                    case loadMessageWhat:
                        showProductList((String) msg.obj);
                        break;
                }
            }
        };
    }


    private void  initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        emptyView = view.findViewById(R.id.emptry_img_layout);
        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return scrollLocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new WeddingListRecycleAdapter(getActivity());
        // The footer takes the position just after the last product, which the click listener uses
        // to tell it apart from product items.
        bottomMoreLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inclue_home_bottom_more, null);
        bottomMoreLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        adapter.addFooterView(bottomMoreLayout);
        WrapContentLinearLayoutManager linearlayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearlayoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void requestProductList() {
        // A loading dialog opens with every request; showProductList closes it on both the success
        // path and the exception path.
        LoadingDialogManager.getInstance().showLoading(getActivity(), this.getString(R.string.tips_loadind));
        recyclerView.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        // The tag passed here is the one cancelRequests uses to cancel this request.
        ApiClient.request(params, "ziying/product-getProducts", 0, handler, loadMessageWhat, "HOTEL_HOME_WEDDING_RECOMEND", false);
    }

    private void showProductList(String str) {
        // Both views are hidden first, so after parsing exactly one of them is made visible,
        // unless an exception interrupts and leaves both hidden.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        try {
            productList = JsonParser.getInstance().parse(str, DirectProductListEntity.class);
            if (productList != null) {
                recyclerView.setVisibility(View.VISIBLE);
                if (refreshOnNextLoad) {
                    adapter.clearData();
                    recyclerView.smoothScrollToPosition(0);
                }
                adapter.addData(productList.getProducts());
                // Set again on every load. Example: with 2 products, positions 0 and 1 open the
                // product detail for that product's id through ShopNavigator, and position 2, the
                // footer, opens DirectProductListActivity.
                adapter.setOnItemClickListener(new LoadMoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // the position after the last product is the "more" footer
                        if (productList.getProducts().size() != position) {
                            ShopNavigator.openProductDetail(context, productList.getProducts().get(position).getProduct_info().getId());
                        } else {
                            openActivity(DirectProductListActivity.class);
                        }
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            LoadingDialogManager.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
        }


    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void cancelRequests() {
        ApiClient.cancelRequest("HOTEL_HOME_WEDDING_RECOMEND");
    }
    }
