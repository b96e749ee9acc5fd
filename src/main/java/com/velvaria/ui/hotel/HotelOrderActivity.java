/*
 * Shows a product screen whose vertical RecyclerView has one header holding a horizontal carousel
 * of new products, a horizontal list of hot products, and a vertical DiscreteScrollView pager of
 * products sized to the screen height. initView builds all adapters and the header through initRv
 * and initHeader. initData requests the product lists and hands them to applyEntity, which fills
 * the three header adapters and reveals the list. Scroll listeners on the outer list and on the
 * pager share scrollOffset, maxScrollOffset and selectedPosition to switch the pager's setNo flag,
 * so that flag depends on how far the outer list has scrolled. A loading dialog is shown for the
 * request and is dismissed on each of the three outcomes.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.direct.api.DirectRequestManager;
import app.util.AppCache;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.DirectProductRecycleAdapater;
import com.velvaria.ui.lexidirect.adapter.product.HotprodsAdapter;
import com.velvaria.ui.lexidirect.adapter.product.NewProdsAdapter;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.discretescrollview.DSVOrientation;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderActivity extends BaseActivity {
    public LinearLayoutManager layoutManager;
    @BindView(R.id.recycle_recommend)
    public RecyclerView recyclerView;
    @BindView(R.id.img_touback)
    public ImageView imgBack;
    @BindView(R.id.titlebar)
    public InvitationTitleView titleBar;
    public DiscreteScrollView hotProductView;
    public RecyclerView headRecycler;
    public DiscreteScrollView sideScroll;
    public DirectProductRecycleAdapater sideAdapter;
    public DirectProductRecycleAdapater mainAdapter;
    public NewProdsAdapter newProdsAdapter;
    public HotprodsAdapter hotProdsAdapter;
    /**
     * Adapter position at which the last pager scroll started; updateScrollGate reads it to keep
     * the flag set while the pager rests on its first item.
     */
    private int selectedPosition = 0;
    /**
     * Captured from the first outer scroll event, and lowered to the current range when that range
     * drops below it; 0 means it has not been measured yet.
     */
    public int maxScrollOffset = 0;
    /**
     * Outer list offset from the latest onScrolled call, compared against maxScrollOffset in
     * updateScrollGate.
     */
    private int scrollOffset = 0;
    /**
     * Starts as an empty entity so the refill in onScrolled has an entity before any data arrives;
     * applyEntity replaces it with the response.
     */
    private DirectProductListEntity listEntity = new DirectProductListEntity();

    @Override
    public int initLayout() {
        return R.layout.activity_hotel_order_layout;
    }

    @Override
    public void initData() {
        // The dialog is dismissed in applyEntity, or in the callback when no data arrives.
        LoadingDialogHelper.getInstance().showLoading(this,"努力加载中...");
        // The request uses the cached shop id and the current city's id; this callback is the only
        // place data enters the screen.
        DirectRequestManager.getInstance(this).getZhiyinHotProducts(AppCache.getDirectCityShopId(), AppCache.getNewCurrCity().getCity_id(), new HttpCallback<MJBaseHttpResult<DirectProductListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectProductListEntity> data, String errorLogCode) {
                // An error code of 0 means data came back; any other code only closes the dialog,
                // leaving the list hidden as initRv left it.
                if (data.getError() == 0) {
                    applyEntity(data.getData());
                } else {
                    LoadingDialogHelper.getInstance().dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorLogCode) {
                LoadingDialogHelper.getInstance().dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        initRv();
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v){
        // Finishes first, then reports the click to the analytics helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The vertical product pager may only scroll once the outer list has been scrolled to its end
    private void updateScrollGate(float offset, RecyclerView.ViewHolder currentItemHolder, RecyclerView.ViewHolder newCurrent) {
        // While the outer list is short of its measured end, the flag is set no matter how the
        // pager moves; for example, scrollOffset 300 with maxScrollOffset 800 gives setNo(true).
        if (scrollOffset < maxScrollOffset) {
            sideScroll.setNo(true);
            return;
        } else {
            // Past that point, moving forward (say from item 2 to item 3) clears the flag, resting
            // on item 0 after a scroll that also started at 0 sets it, and any other move clears
            // it.
            if (currentItemHolder.getLayoutPosition() < newCurrent.getLayoutPosition()) {
                sideScroll.setNo(false);
            } else if (newCurrent.getLayoutPosition() == 0 && selectedPosition == 0) {
                sideScroll.setNo(true);
            } else {
                sideScroll.setNo(false);
            }
        }
    }

    private void initHeader() {
        // Inflated without a parent, then added as the header of mainAdapter, so the pager and
        // both product lists scroll as the outer list's first item.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_hotel_youhui_order, null);
        mainAdapter.addHeaderView(headView);
        hotProductView = headView.findViewById(R.id.recycler_hot_product);
        headRecycler = headView.findViewById(R.id.head_rv);
        sideScroll = headView.findViewById(R.id.disargee);
        sideScroll.setOrientation(DSVOrientation.VERTICAL);
        // Starts with the flag set, matching the state the gates use while the outer list has not
        // reached its end.
        sideScroll.setNo(true);
        sideScroll.setCondition(1);
        sideScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewGroup.LayoutParams param = sideScroll.getLayoutParams();
        param.height = AppCache.getScreenHeight();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        sideScroll.setLayoutParams(param);

        newProdsAdapter = new NewProdsAdapter(this);
        hotProductView.setOrientation(DSVOrientation.HORIZONTAL);
        hotProductView.setCondition(0);
        hotProductView.setAdapter(newProdsAdapter);

        // sideAdapter is attached empty here; applyEntity fills it later, and onScrolled may
        // reattach it.
        sideScroll.setAdapter(sideAdapter);
        hotProdsAdapter = new HotprodsAdapter(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        headRecycler.setLayoutManager(linearLayout);
        headRecycler.setAdapter(hotProdsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name, this is the first visible item position; with the header at
                // position 0, it stays 0 until the header scrolls fully away.
                int lastChildView = manager.findFirstVisibleItemPosition();
                View lastChildBottom = manager.findViewByPosition(lastChildView);
                int heght = lastChildBottom.getHeight();
                // Remaining scroll range is the measured height of the first child on screen minus
                // the list's own height; for example, a 2400 px header in a 1600 px list gives
                // 800.
                int totalItemCount = recyclerView.getChildAt(0).getMeasuredHeight() - recyclerView.getMeasuredHeight();
                // Offset is estimated as position times item height minus the item's top; at
                // position 0 it is just -top, so a header whose top is at -300 gives 300.
                int scroffset = lastChildView * heght - lastChildBottom.getTop();

                scrollOffset = scroffset;
                if (maxScrollOffset == 0) {
                    // The first scroll event records the range; later events can only lower it,
                    // through the check below.
                    maxScrollOffset = recyclerView.getChildAt(0).getMeasuredHeight() - recyclerView.getMeasuredHeight();
                }

                // Reaching or passing the range clears the flag: in the example above, top -800
                // gives 800 >= 800 and setNo(false), while top -300 gives 300 and setNo(true).
                if (scroffset >= totalItemCount) {
                    sideScroll.setNo(false);
                } else {
                    sideScroll.setNo(true);
                }
                // When the measured range is larger than the current one, sideAdapter is refilled
                // from listEntity and reattached once, and the current range is kept as the new one.
                if (maxScrollOffset > totalItemCount) {
                    maxScrollOffset = totalItemCount;
                    sideAdapter.clear();
                    sideAdapter.addData(listEntity.getProducts());
                    sideScroll.setAdapter(sideAdapter);
                }
            }
        });
        // Every pager scroll event reruns the gate against the latest outer offset.
        sideScroll.addScrollListener((offset, currentItemHolder, newCurrent) -> {
            updateScrollGate(offset, currentItemHolder, newCurrent);
        });
        sideScroll.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder,
                                      int adapterPosition) {
                // Remembers where the pager scroll began, and sets the flag at once when that is
                // the first item.
                selectedPosition = adapterPosition;
                if (adapterPosition == 0) {
                    sideScroll.setNo(true);
                }
            }

            @Override
            public void onScroll(float scrollPosition, @NonNull RecyclerView.ViewHolder currentHolder,
                                 @NonNull RecyclerView.ViewHolder newCurrent) {
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }
        });

    }

    private void applyEntity(DirectProductListEntity entity) {
        // Dismissed before the null check so the dialog closes even when the response has no
        // entity.
        LoadingDialogHelper.getInstance().dismissLoading();
        listEntity = entity;
        if (entity == null) {
            return;
        }
        // The list stays hidden until a response entity arrives.
        recyclerView.setVisibility(View.VISIBLE);
        // Each header section is filled only when StringUtils.isNotEmpty accepts its list; a
        // missing section leaves that adapter empty.
        if (StringUtils.isNotEmpty(listEntity.getNew_prods())) {
            newProdsAdapter.addData(listEntity.getNew_prods());
        }

        if (StringUtils.isNotEmpty(listEntity.getHot_prods())) {
            hotProdsAdapter.addData(listEntity.getHot_prods());
        }
        // Falls back to a fresh list when there are no products, so the marker is still appended
        // and the pager gets at least that one item.
        List<ProductsEntity> productsEntities = new ArrayList<>();
        if (StringUtils.isNotEmpty(listEntity.getProducts())) {
            productsEntities = listEntity.getProducts();
        }

        // Marker item closing the product list
        ProductsEntity entity1 = new ProductsEntity();
        entity1.setLast(true);
        // When products are present, productsEntities is the same list object getProducts
        // returned, so the marker is added to that list rather than to a copy.
        productsEntities.add(entity1);
        sideAdapter.addData(productsEntities);
    }

    private void initRv() {
        // Hidden until applyEntity runs, so a failed request leaves the list hidden.
        recyclerView.setVisibility(View.GONE);
        // Both adapters must exist before initHeader, which adds the header to mainAdapter and
        // attaches sideAdapter to the pager.
        sideAdapter = new DirectProductRecycleAdapater(this,"");
        mainAdapter = new DirectProductRecycleAdapater(this,"");
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The image back button is hidden; leaving the screen goes through the title bar instead.
        imgBack.setVisibility(View.GONE);

        titleBar.setTitle("预约领取");
        // A click anywhere on the title bar view finishes the activity, not only a tap on a back
        // icon.
        titleBar.setOnClickListener(v -> onBackClicked(v));
        initHeader();
    }
}
