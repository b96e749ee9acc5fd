/*
 * Shows one wedding-product category as a paged, two-column list that can be pulled down to reload
 * and pulled up to load more. onPreOnCreate reads cat_id and cat_name from the intent and asks for
 * page 1 through loadProducts. A main-looper handler appends each page to the shared products list
 * and records the server total, and the inner adapter draws two products per row from that list.
 * Pull-up asks for the next page while fewer than totalCount products are held, and pull-down
 * clears the list and reloads page 1. Tapping a cell opens the detail screen with that product's
 * click URL.
 */
package com.velvaria.ui.homepage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WeddingProducts;
import com.velvaria.entity.task.RequestWeddingProductListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wedding_products_lists)
public class WeddingProductListsActivity extends BaseActivity {
    /**
     * Reads products directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private WeddingProductsAdapter adapter;
    @ViewInject(R.id.product_listView)
    private PullToRefreshListView refreshView;
    /**
     * The ListView wrapped inside refreshView, taken from getRefreshableView in onPreOnCreate.
     */
    ListView listView;
    @ViewInject(R.id.liebiao_title)
    TextView titleView;
    /**
     * First visible position at the last scroll-state change, compared with the current one to
     * tell the scroll direction.
     */
    private int lastFirstPosition = 0;
    /**
     * Picks which pull labels setPullLabels updates: true means the footer (pull-up) side, false
     * the header (pull-down) side.
     */
    private boolean scrolledDown = false;
    private String catId;
    private String catName;
    /**
     * Total product count reported by the server; pull-up compares products.size() against it to
     * decide whether another page exists.
     */
    private int totalCount;
    /**
     * Sent as the "page" parameter; pull-down sets it back to 1 and pull-up raises it by one.
     */
    public int pageNumber = 1;
    private int pageSize = 20;
    private int pageLimit = 20;

    /**
     * Results are not returned here: the handler appends them to products when the response
     * arrives.
     */
    public void loadProducts(String cat_id,String catName,int pageNumber) {
        RequestWeddingProductListTask productTask = null;
        // Bound to the main looper, so handleMessage can touch views and the products list
        // whatever thread the task uses.
        productTask =new RequestWeddingProductListTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Dismissed on every response, so the dialog shown in onPreOnCreate closes after
                // the first reply.
                LoadingDialogManager.getInstance().dismissDialog();
                RequestWeddingProductListTask task = (RequestWeddingProductListTask) message.obj;
                // 0 means a page arrived, -1 shows a no-data toast, and any other value does
                // nothing.
                switch (task.isDataExist()) {
                    case 0:
                        // Pages accumulate here, which is why pull-down clears the list before
                        // asking for page 1 again.
                        products.addAll(task.getProductlists());
                        // A count that is null or not a plain integer makes parseInt throw
                        // NumberFormatException inside the handler.
                        totalCount = Integer.parseInt(task.getCount());
                        // Selects position products.size() / 2, so 40 products select position 20.
                        listView.setSelection(products.size() / 2);
                        adapter.notifyDataSetChanged();
                        break;
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                }
            }
        }, 1);

        try {
            // Keys and values pair up by index; the page number is sent as a string.
            String[] keys = new String[]{"cat_id","cat_name","page"};
            Object[] values;
            values = new Object[]{cat_id,catName,pageNumber+""};
            productTask.sendRequest("market/wedding-productList.html",1, keys, values,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据滑动方向设置上拉加载或下拉刷新的提示文字
     */
    public void setPullLabels(boolean scrolledDown) {
        // getLoadingLayoutProxy(false, true) reaches only the end (footer) layout and (true,
        // false) only the start (header) one, so each call relabels one side.
        if (scrolledDown) {
            refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            refreshView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }


    @Override
    public void releaseMemory() {
    }

    private List<WeddingProducts> products = new ArrayList<WeddingProducts>();

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        LoadingDialogManager.getInstance().showDialog(this,"正在加载中...");
        // The intent must carry extras holding both keys; getExtras() returns null when there are
        // none.
        catId = (String) getIntent().getExtras().getSerializable("cat_id");
        catName = (String) getIntent().getExtras().getSerializable("cat_name");
        titleView.setText(catName + "列表");
        // The handler runs on the main looper, so its callback cannot run before this method
        // returns, and adapter and listView below are assigned by then.
        loadProducts(catId,catName,pageNumber);
        adapter = new WeddingProductsAdapter();
        // BOTH enables pull-down at the top and pull-up at the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        listView.setDivider(getResources()
                .getDrawable(R.color.bottomline));
        // A 0.1 dp divider converted to pixels for this screen's density.
        listView.setDividerHeight(Utils.diptopx(this, 0.1f));
        listView.setFocusable(false);
        listView.setAdapter(adapter);//添加适配
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);
        // 下来刷新上拉加载
        refreshView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 下拉刷新
                        setPullLabels(scrolledDown);
                        // Waits 1500 ms before acting, so the refreshing indicator stays visible
                        // for a moment.
                        WeddingProductListsActivity.this.refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageNumber = 1;
                                // With pageNumber 1 and pageSize 20 the product is 20, which is
                                // not below 10, so the else branch clears the list and reloads
                                // page 1.
                                if (pageNumber * pageSize < 10) {
                                    pageNumber += 1;
                                } else {
                                    products.clear();
                                    loadProducts(catId,catName,pageNumber);
                                    adapter.notifyDataSetChanged();
                                    // Ends the refresh animation as soon as the request is sent;
                                    // the rows update later when the handler appends the reply.
                                    WeddingProductListsActivity.this.refreshView.onRefreshComplete();
                                }
                            }
                        }, 1500);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 上拉加载
                        setPullLabels(scrolledDown);
                        WeddingProductListsActivity.this.refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For example, 20 of 35 loaded asks for page 2, while 35 of 35
                                // ends the refresh and shows the last-page toast.
                                if (products.size() < totalCount) {
                                    pageNumber += 1;
                                    loadProducts(catId,catName,pageNumber);
                                    adapter.notifyDataSetChanged();
                                    WeddingProductListsActivity.this.refreshView.onRefreshComplete();
                                } else {
                                    WeddingProductListsActivity.this.refreshView.onRefreshComplete();
                                    ToastUtil.showToast("已是最后一页了", 1);
                                }
                            }
                        }, 1500);

                    }
                });

        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // 根据第一个可见项的变化判断滑动方向
                if (view.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView
                            .getFirstVisiblePosition();
                    // Equal positions leave scrolledDown as it was and only update
                    // lastFirstPosition.
                    if (currentFirstVisibleItem > lastFirstPosition) {
                        scrolledDown = true;
                        setPullLabels(scrolledDown);
                    } else if (currentFirstVisibleItem < lastFirstPosition) {
                        scrolledDown = false;
                        setPullLabels(scrolledDown);
                    }
                    lastFirstPosition = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Re-applies the stored direction's labels on each scroll callback.
                setPullLabels(scrolledDown);
            }
        });

        refreshView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Reaching the last item counts as scrolling down, so the footer labels
                        // are the ones updated next.
                        scrolledDown = true;
                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.function_back)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.function_back:
                finish();
                break;
        }
    }

    /**
     * Lays products out two per row: row n shows products 2n and 2n+1.
     */
    class WeddingProductsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Each row holds two products, and an odd count rounds up, so 21 products give 11
            // rows.
            return (products.size() + 1) / 2;
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder;
            // A recycled row reuses its holder, so views are looked up and injected only when a
            // row is first created.
            if (convertView == null) {
                holder = new ProductViewHolder();
                convertView = Utils.LoadXmlView(WeddingProductListsActivity.this, R.layout.wedding_products_list_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }
            // Row 3 shows products 6 (left) and 7 (right).
            final WeddingProducts product = products.get(position * 2);
            holder.leftPrice.setText("￥" + product.getPrice());
            holder.leftTitle.setText(product.getTitle());
            // When isNotEmpty is false the view count shows "0".
            if (StringUtil.isNotEmpty(product.getViews())) {
                holder.leftViews.setText(product.getViews());
            } else {
                holder.leftViews.setText("0");
            }
            ImageLoader2.displayImage(ToastUtil.getContext(), holder.leftImage, product.getPhoto(), null);
            // With an odd count the last row has no right product: for 21 products, row 10 needs
            // index 21, which is not below 21, so product1 is null.
            final WeddingProducts product1 = position * 2 + 1 < products.size() ? products.get(position * 2 + 1) : null;
            // INVISIBLE, unlike GONE, keeps the right cell's space in the layout.
            holder.rightItemLayout.setVisibility(product1 == null ? View.INVISIBLE : View.VISIBLE);
            if (product1 != null) {
                holder.rightPrice.setText("￥" + product1.getPrice());
                holder.rightTitle.setText(product1.getTitle());
                if (StringUtil.isNotEmpty(product1.getViews())) {
                    holder.rightViews.setText(product1.getViews());
                } else {
                    holder.rightViews.setText("0");
                }
                ImageLoader2.displayImage(ToastUtil.getContext(), holder.rightImage, product1.getPhoto(), null);
            }

            // Listeners are set again on every bind so a recycled row opens the product it now
            // shows.
            holder.leftItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", product.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });

            // Captures this bind's product1; when it is null the right cell is INVISIBLE.
            holder.rightItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", product1.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });
            return convertView;
        }

        /**
         * Left fields bind product 2n and right fields product 2n+1; ViewUtils.inject fills them
         * from the row layout.
         */
        class ProductViewHolder {
            @ViewInject(R.id.hot_image)
            ImageView leftImage;
            @ViewInject(R.id.hot_title)
            TextView leftTitle;
            @ViewInject(R.id.hot_price)
            TextView leftPrice;
            @ViewInject(R.id.hot_views)
            TextView leftViews;
            @ViewInject(R.id.hot_image01)
            ImageView rightImage;
            @ViewInject(R.id.hot_title01)
            TextView rightTitle;
            @ViewInject(R.id.hot_price01)
            TextView rightPrice;
            @ViewInject(R.id.hot_views01)
            TextView rightViews;
            @ViewInject(R.id.hot_wedding_left)
            public LinearLayout leftItemLayout;
            @ViewInject(R.id.hot_wedding_right)
            public LinearLayout rightItemLayout;
        }

    }
}
