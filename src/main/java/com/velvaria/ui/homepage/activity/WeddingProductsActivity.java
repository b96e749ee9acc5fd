/*
 * Shows the wedding home screen: a pull-to-refresh list whose header holds a category grid and an
 * endlessly looping topic gallery, and whose rows each show two hot products. onPreOnCreate shows
 * a loading dialog and starts the category and topic requests. A successful category response
 * starts the hot-product request, and the first successful hot-product response builds the header
 * and attaches the list adapter. Handlers on the main looper fill the shared functions, topics and
 * hotProducts lists, which the three inner adapters read. Pulling up loads the next page while
 * fewer than totalCount products are held.
 */
package com.velvaria.ui.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WeddingProductFunction;
import com.velvaria.entity.WeddingProductTopci;
import com.velvaria.entity.WeddingProducts;
import com.velvaria.entity.task.RequestWeddingFunctionProductTask;
import com.velvaria.entity.task.RequestWeddingProductHotTask;
import com.velvaria.entity.task.RequestWeddingTopicProductTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚庆首页
 */
@ContentView(R.layout.wedding_products_views)
public class WeddingProductsActivity extends BaseActivity {

    @ViewInject(R.id.product_listView)
    private PullToRefreshListView pullListView;

    /**
     * Inner list of pullListView. Its tag is 1 until the header is attached and 2 afterwards, and
     * loadHotProducts reads it so the header is built only once.
     */
    ListView listView;

    /**
     * Null until the first successful hot-product load builds the header. The pull listeners check
     * it before forcing the tag to 2.
     */
    View headerView;

    private FunctionGridAdapter functionAdapter;

    private TopicGalleryAdapter topicAdapter;

    private HotProductAdapter hotAdapter;

    private GridView functionGrid;

    private Gallery topicGallery;

    private String catId;

    private String catName;

    private String pendingText;

    /**
     * Total number of hot products reported by the last response. Pull-up compares
     * hotProducts.size() with it to decide whether another page exists.
     */
    private int totalCount;

    private String advId;

    // 记录当前页
    public int page = 1;

    public int pageSize = 0;

    public String[] extraParams = null;

    // 滚动过的上一位置
    private int lastFirstPosition = 0;

    // 判断是否显示下拉刷新显示文字
    private boolean scrollDown = false;

    private String topicType = "2";

    private String hotType = "4";

    private int[] functionIcons = {R.drawable.hunsha, R.drawable.lifu, R.drawable.hunxie,
            R.drawable.peishi, R.drawable.shoushi, R.drawable.hunq, R.drawable.jiaju,
            R.drawable.miyue};

    /**
     * Replaced on each category response. The grid adapter and the grid click listener both index
     * it by grid position, so list order is display order.
     */
    private List<WeddingProductFunction> functions = new ArrayList<WeddingProductFunction>();

    /**
     * Only ever appended to, page after page, and never cleared. Indices 2n and 2n+1 fill row n of
     * the list.
     */
    private List<WeddingProducts> hotProducts = new ArrayList<WeddingProducts>();

    /**
     * Replaced on each topic response. The gallery maps its very large positions onto this list by
     * taking them modulo its size.
     */
    private List<WeddingProductTopci> topics = new ArrayList<WeddingProductTopci>();

    /**
     * Builds the header from the current lists and wires both adapters. loadHotProducts calls it
     * only while the list tag is 1, so topics may or may not have arrived yet.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.wedding_product_headview, null);
        functionGrid = (GridView) headerView.findViewById(R.id.products_function);
        topicGallery = (Gallery) headerView.findViewById(R.id.function_gallery);

        functionAdapter = new FunctionGridAdapter(this);
        functionGrid.setAdapter(functionAdapter);
        functionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the grid position, which is the same as the index into functions.
                WeddingProductFunction function = functions.get(arg2);
                catId = function.getCat_id();
                catName = function.getCat_name();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cat_id", catId);
                bundle.putSerializable("cat_name", catName);
                openActivity(WeddingProductListsActivity.class, bundle);
            }
        });

        topicAdapter = new TopicGalleryAdapter();
        topicGallery.setAdapter(topicAdapter);
        if (topics.size() > 0) {
            // Starts near the middle of the Integer.MAX_VALUE range on a multiple of the topic
            // count, so the first topic shows and the gallery can scroll both ways. With 4 topics,
            // 1073741823 % 4 is 3, so the selection is 1073741820, which maps to index 0.
            topicGallery.setSelection(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % topics.size());
        }
        topicGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Turns the gallery position back into a topic index, for example 1073741821 % 4 =
                // 1.
                WeddingProductTopci tropic = topics.get(arg2 % topics.size());
                advId = tropic.getAdv_id();
                Bundle bundle = new Bundle();
                bundle.putSerializable("adv_id", advId);
                openActivity(WeddingProductGalleryActivity.class, bundle);
            }
        });
    }

    /**
     * Requests the category list. On success it stores the result and chains into loadHotProducts;
     * on failure it shows a toast and closes the loading dialog.
     */
    public void loadFunctions() {

        RequestWeddingFunctionProductTask task = new RequestWeddingFunctionProductTask(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RequestWeddingFunctionProductTask task = (RequestWeddingFunctionProductTask) msg.obj;
                // 0 stores the result. -1 and a failed request show a "no data" toast.
                switch (task.isDataExist()) {
                    default:
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        LoadingDialogManager.getInstance().dismiss();
                        break;

                    case 0: {
                        functions.clear();
                        functions.addAll(task.getFunctions());
                        // Hot products are requested only after categories succeed. If the
                        // category request fails, the list stays empty and no header is built.
                        loadHotProducts();
                    }
                        break;
                }
            }
        }, 1);

        // If sendRequest throws, no handler callback will come, so the dialog has to be closed
        // here.
        try {
            task.sendRequest("market/wedding-getCat.html", 1,
                    null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    /**
     * up true relabels the bottom (pull-up) loading layout; false relabels the top (pull-down)
     * one. Each call changes only one end.
     */
    public void updateRefreshLabels(boolean up) {
        if (up) {
            pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }

    /**
     * Runs alongside loadFunctions and never touches the loading dialog. A failure only shows the
     * no-data toast.
     */
    public void loadTopics() {
        RequestWeddingTopicProductTask task = new RequestWeddingTopicProductTask(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RequestWeddingTopicProductTask task = (RequestWeddingTopicProductTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        break;

                    case 0: {
                        topics.clear();
                        topics.addAll(task.getProducttopics());
                        // topicAdapter is null until the header is built. If topics arrive first,
                        // initHeaderViews later reads the filled list and sets the selection
                        // itself.
                        if (topicAdapter != null) {
                            topicAdapter.notifyDataSetChanged();
                            if (topics.size() > 0) {
                                topicGallery.setSelection(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % topics.size());
                            }
                        }
                    }
                        break;
                }
            }
        }, 1);

        try {
            task.sendRequest("market/wedding-topic.html",
                    1, new String[] {
                            "city_id"
                    }, new Object[] {
                            UserUtil.getCityId()
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page named by the page field and appends the results to hotProducts. A failed
     * request or an exception undoes the page increment made by pull-up, without letting page go
     * below 1.
     */
    public void loadHotProducts() {

        RequestWeddingProductHotTask task = new RequestWeddingProductHotTask(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RequestWeddingProductHotTask task = (RequestWeddingProductHotTask) msg.obj;
                switch (task.isDataExist()) {
                    default:
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), 1);
                        LoadingDialogManager.getInstance().dismiss();
                        // Rolls back the page++ made in onPullUpToRefresh, so the next pull asks
                        // for the same page again.
                        if (page > 1) {
                            page--;
                        }
                        break;

                    case 0: {
                        // counts must be a decimal integer string, or parseInt throws
                        // NumberFormatException inside the handler.
                        totalCount = Integer.parseInt(task.getCounts());
                        hotProducts.addAll(task.getProducthots());
                        hotAdapter.notifyDataSetChanged();
                        // The loading dialog shown in onPreOnCreate is dismissed here, or when a
                        // request fails.
                        LoadingDialogManager.getInstance().dismiss();
                        // Only the first successful load, while the tag is still 1, builds the
                        // header, adds it before setAdapter, and sets the tag to 2. Later pages
                        // just notify the adapter.
                        if (listView.getTag().equals(1)) {
                            initHeaderViews();
                            listView.addHeaderView(headerView);
                            listView.setAdapter(hotAdapter);
                            listView.setTag(2);
                        }
                    }
                        break;
                }
            }
        }, 1);
        try {
            task.sendRequest("market/wedding-hotProduct.html",
                    1,
                    new String[] {
                                    "city_id", "page"
                    }, new Object[] {
                                    UserUtil.getCityId(), page + ""
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public int getCommonViewPageId() {
        return R.id.product_listView;
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The dialog is shown only when a network is available. The request callbacks and failure
        // paths close it.
        if (StringUtil.isNetworkAvailable(this)) {
            LoadingDialogManager.getInstance().show(this, "正在加载中...");
        }
        // Both requests start before hotAdapter and listView are assigned below. Their results
        // arrive through handlers on the main looper, so they run after this method returns.
        loadFunctions();
        loadTopics();
        hotAdapter = new HotProductAdapter();
        // BOTH lets the list be pulled down and pulled up.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();
        listView.setDivider(WeddingProductsActivity.this.getResources().getDrawable(
                R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(this, 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateRefreshLabels(scrollDown);
                if (headerView != null) {
                    listView.setTag(2);
                }
                // A pull-down reloads nothing. After 1.5 seconds it only ends the refresh
                // animation, since page never drops below 1.
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page >= 1) {
                            pullListView.onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateRefreshLabels(scrollDown);
                if (headerView != null) {
                    listView.setTag(2);
                }
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with 20 of 25 products loaded, page goes from 2 to 3 and
                        // the next page is requested. With 25 of 25 loaded, it shows the last-page
                        // toast instead.
                        if (hotProducts.size() < totalCount) {
                            page++;
                            loadHotProducts();
                            // The refresh animation ends right away, without waiting for the
                            // response to arrive.
                            pullListView.onRefreshComplete();
                        } else {
                            pullListView.onRefreshComplete();
                            ToastUtil.showToast("已是最后一页了", 1);
                        }
                    }
                }, 1500);
            }
        });
        pullListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                updateRefreshLabels(scrollDown);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemId = view.getId();

                if (itemId == listView.getId()) {
                    // Compares the first visible position with the one from the last scroll-state
                    // change. A larger value means scrolling toward the end, so the pull-up labels
                    // are set; a smaller value sets the pull-down labels.
                    int firstPos = listView.getFirstVisiblePosition();
                    if (firstPos > lastFirstPosition) {
                        scrollDown = true;
                        updateRefreshLabels(scrollDown);
                    } else if (firstPos < lastFirstPosition) {
                        scrollDown = false;
                        updateRefreshLabels(scrollDown);
                    }
                    lastFirstPosition = firstPos;
                }
            }
        });
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last item marks the direction as down, so the next label update
                // targets the pull-up end.
                scrollDown = true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, which resets the tag to 1. The pull listeners set it back to 2 once
        // headerView exists.
        listView.setTag(1);
    }

    /**
     * Gives the header grid one cell per category, with an icon chosen by position and the
     * category name as the label.
     */
    class FunctionGridAdapter extends BaseAdapter {

        Context context;

        public FunctionGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return functions.size();
        }

        @Override
        public Object getItem(int arg0) {
            return functions.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FunctionViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new FunctionViewHolder();
                convertView = Utils.LoadXmlView(context, R.layout.wedding_function_grid_items);
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FunctionViewHolder) convertView.getTag();
            }
            // functionIcons has 8 entries matched by position; from the ninth category on they
            // repeat from the first. The server's order decides which icon each category gets.
            viewHolder.icon.setImageResource(functionIcons[position % functionIcons.length]);
            viewHolder.label.setText(functions.get(position).getCat_name());
            return convertView;
        }

        class FunctionViewHolder {
            @ViewInject(R.id.function_image)
            ImageView icon;

            @ViewInject(R.id.funtion_text)
            TextView label;
        }
    }

    /**
     * Repeats the topics without end: each position is taken modulo topics.size().
     */
    class TopicGalleryAdapter extends BaseAdapter {

        // 无限循环展示,无数据时不展示
        @Override
        public int getCount() {
            return topics.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int arg0) {
            return topics.get(arg0 % topics.size());
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TopicViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new TopicViewHolder();
                convertView = Utils.LoadXmlView(WeddingProductsActivity.this,
                        R.layout.wedding_functions_gallery_items);
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TopicViewHolder) convertView.getTag();
            }

            // Reduces the position to a real topic index. getCount returns 0 for an empty list, so
            // this division never runs on zero.
            WeddingProductTopci tropic = topics.get(position % topics.size());
            if (topics.get(0) != null) {
                viewHolder.title.setText(tropic.getTitle());
                ImageLoader2.displayImage(ToastUtil.getTopicImageOptions(), viewHolder.image,
                        tropic.getThumb(), null);

            }
            return convertView;
        }

        class TopicViewHolder {

            @ViewInject(R.id.function_gallery_image)
            ImageView image;

            @ViewInject(R.id.function_gallery_title)
            TextView title;

        }
    }

    /**
     * Lays out hotProducts two per row: row n shows indices 2n and 2n+1.
     */
    class HotProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Each row shows two products, so the row count is half the list, rounded up. With 7
            // products there are 4 rows and the last row shows only the seventh.
            return (hotProducts.size() + 1) / 2;
        }

        @Override
        public Object getItem(int arg0) {
            return hotProducts.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ProductViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ProductViewHolder();
                convertView = Utils
                        .LoadXmlView(WeddingProductsActivity.this, R.layout.wedding_products_list_items);
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProductViewHolder) convertView.getTag();
            }

            // The left slot always exists, because getCount rounds up and row n exists only if
            // index 2n does.
            final WeddingProducts product = hotProducts.get(position * 2);
            viewHolder.leftPrice.setText("￥" + product.getPrice());
            viewHolder.leftTitle.setText(product.getTitle());
            viewHolder.leftViews.setText(product.getViews());
            ImageLoader2.displayImage(ToastUtil.getHotImageOptions(), viewHolder.leftImage,
                    product.getPhoto(), null);

            final WeddingProducts product01 = position * 2 + 1 < hotProducts.size()
                    ? hotProducts.get(position * 2 + 1) : null;
            // INVISIBLE, not GONE, keeps the empty right slot's space in the row when the product
            // count is odd.
            viewHolder.rightLayout.setVisibility(product01 != null ? View.VISIBLE : View.INVISIBLE);
            if (product01 != null) {
                viewHolder.rightPrice.setText("￥" + product01.getPrice());
                viewHolder.rightTitle.setText(product01.getTitle());
                viewHolder.rightViews.setText(product01.getViews());
                ImageLoader2.displayImage(ToastUtil.getHotImageOptions(), viewHolder.rightImage,
                        product01.getPhoto(), null);
            }

            // Listeners are set again on every call because row views are recycled. This way each
            // click opens the product that is shown now.
            viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", product.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });

            viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", product01.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });
            return convertView;
        }

        class ProductViewHolder {

            @ViewInject(R.id.hot_wedding_left)
            public LinearLayout leftLayout;

            @ViewInject(R.id.hot_wedding_right)
            public LinearLayout rightLayout;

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

        }

    }

    @OnClick({
            R.id.function_back
    })
    public void onclick(View v) {
        // The back button closes this screen.
        switch (v.getId()) {
            case R.id.function_back:
                this.finish();
                break;

        }

    }

    @Override
    public void releaseMemory() {

    }

}
