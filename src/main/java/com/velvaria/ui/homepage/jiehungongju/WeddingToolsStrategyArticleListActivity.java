/*
 * Shows a paged list of articles for one category whose id and title arrive as intent extras, and
 * opens a detail screen when a row is tapped. onPreOnCreate wires up the pull-to-refresh list and
 * starts the first request, and loadArticles sends page and limit values to the server. The reply
 * comes back through a main-looper Handler that appends to the shared articles list and either
 * attaches or refreshes ArticleAdapter. A pull up asks for the next page only while fewer articles
 * are held than the server's total and no request is in flight. Scroll callbacks track the scroll
 * direction so the pull labels match the end being dragged.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.WeddingToolsStrategyArticleItem;
import com.velvaria.entity.task.WeddingToolsStrategyArticlesTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.utils.ImageLoader2;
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

/**
 * 婚礼攻略文章列表
 */
@ContentView(R.layout.wedding_tools_strategy_article_list)
public class WeddingToolsStrategyArticleListActivity extends BaseActivity {

    /**
     * Wraps the real ListView; listView is taken from it in onPreOnCreate and must be set before
     * any reply is handled.
     */
    @ViewInject(R.id.find_relistView)
    private PullToRefreshListView refreshView;

    private ListView listView;

    /**
     * Created before the first request, but only attached to listView once the first page comes
     * back non-empty.
     */
    private ArticleAdapter adapter;

    /**
     * Holds every article fetched so far, in page order; later pages are appended, and adapter
     * positions index straight into it.
     */
    private List<WeddingToolsStrategyArticleItem> articles = new ArrayList<WeddingToolsStrategyArticleItem>(4);
    /**
     * The server's total article count, parsed from each reply and compared with articles.size()
     * to decide whether more pages exist.
     */
    private int totalCount;

    // 此 show_type 使用大图布局
    private String showType = "1";

    private static final String MEDIA_TYPE_NONE = "0";// 没有影音

    private static final String MEDIA_TYPE_SHIP = "1";// 视频

    private static final String MEDIA_TYPE_MUSIC = "2";// 音频

    /**
     * Sent as the request's limit parameter, so each page asks for up to 20 articles.
     */
    private String pageSize = String.valueOf(20);

    /**
     * One-based page index; it starts at 1 and is only ever incremented, by the pull-up handler.
     */
    private int page = 1;

    /**
     * True from the time a request is sent until its reply is handled or sending throws; the
     * pull-up handler reads it so two page requests never overlap.
     */
    private boolean loading = false;

    /**
     * First visible row seen at the last scroll-state change, used to tell whether the list moved
     * down or up.
     */
    private int lastFirstVisiblePosition = 0;

    /**
     * Chooses which labels updateLoadingLabels sets: true for the footer (load more), false for
     * the header (refresh).
     */
    private boolean scrollDown = false;

    private String categoryId = "";

    private String categoryTitle = "";

    @ViewInject(R.id.cate_title)
    TextView cateTitle;

    /**
     * Sends one request for the current page; the result arrives later on the main looper.
     */
    public void loadArticles() {
        WeddingToolsStrategyArticlesTask articleTask = new WeddingToolsStrategyArticlesTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared first, so any reply, including an empty one, lets the next pull-up fetch
                // again.
                loading = false;
                WeddingToolsStrategyArticlesTask task = (WeddingToolsStrategyArticlesTask) msg.obj;
                // Result code -1 shows a no-data toast; code 0 carries data; any other code is
                // ignored.
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        // A missing total count is treated like no data, and nothing is appended.
                        if (StringUtil.isNotEmpty(task.getTotalCount())) {
                            totalCount = Integer.parseInt(task.getTotalCount());
                            articles.addAll(task.getArticles());
                            // The first page attaches the adapter, and later pages only notify it.
                            // For example, with totalCount 45, page 1 brings 20 and attaches, and
                            // page 2 brings 20 more (40 in all) and calls notifyDataSetChanged.
                            if (StringUtil.isNotEmptyCollection(articles) && page == 1) {
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        }
                        break;
                }
            }
        }, 1);
        loading = true;
        try {
            // Parameter names and values are matched by index: cat_id gets categoryId, page gets
            // page, and limit gets pageSize.
            articleTask.sendRequest("article-getstrategylist.html", 1, new String[] { "cat_id", "page", "limit" }, new Object[] { categoryId, page, pageSize }, null);
        } catch (Exception e) {
            // Reset when sending throws, so a later pull-up can try again.
            loading = false;
            e.printStackTrace();
        }
    }

    /**
     * Shows the image at uri in the given view, using the big-image display options.
     */
    protected void loadThumbnail(final ImageView imageImage, final String uri) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            DisplayMetrics dm = new DisplayMetrics();
                            DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
                            int screenWidth = mDisplayMetrics.widthPixels;
                            int screenHeight = mDisplayMetrics.heightPixels;
                            imageImage.setImageBitmap(bitmap);
                            ViewGroup.LayoutParams lp = imageImage.getLayoutParams();
                            // When a message with what 2 carries a bitmap, the view becomes
                            // screen-wide at a 720:420 ratio; for example, a 1080 px wide screen
                            // gives 1080 * 420 / 720 = 630 px of height.
                            lp.height = screenWidth * 420 / 720;
                            lp.width = screenWidth;
                            imageImage.setLayoutParams(lp);
                        }
                        break;
                }
            }
        };
        String imageUrl = "http://files.example/" + uri;
        ImageLoader2.displayImage(this, ToastUtil.getBigImageOptions(), imageImage, uri, null);
    }

    /**
     * Only the proxy for the matching end is changed, so header and footer labels are set on their
     * own and can differ.
     */
    public void updateLoadingLabels(boolean scrollDown) {
        // Down
        if (scrollDown) {
            refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
            // Up
        } else {
            refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            refreshView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Both extras are read as Serializable and cast to String; the category id is needed
        // before loadArticles builds its request.
        categoryId = (String) this.getIntent().getExtras().getSerializable("cat_id");
        categoryTitle = (String) this.getIntent().getExtras().getSerializable("cat_title");
        cateTitle.setText(categoryTitle);
        adapter = new ArticleAdapter();
        // The first request is sent before listView is assigned below; this works only because the
        // reply is handled later through the main looper.
        loadArticles();
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        // Turns 0.1 dp into pixels for a hairline divider.
        listView.setDividerHeight(Utils.diptopx(this, 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                updateLoadingLabels(scrollDown);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page >= 1) {
                            WeddingToolsStrategyArticleListActivity.this.refreshView
                                    .onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                updateLoadingLabels(scrollDown);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With totalCount 45, pull-ups move from 20 held to page 2, from 40 held
                        // to page 3, and at 45 held show the last-page toast.
                        if (articles.size() < totalCount) {
                            // While a request is in flight the pull just closes without moving the
                            // page, so the same page is never skipped or fetched twice.
                            if (!loading) {
                                page++;
                                loadArticles();
                            }
                            WeddingToolsStrategyArticleListActivity.this.refreshView
                                    .onRefreshComplete();
                        } else {
                            WeddingToolsStrategyArticleListActivity.this.refreshView
                                    .onRefreshComplete();
                            ToastUtil.showToast("已是最后一页了", 1);
                        }
                    }
                }, 1500);
            }
        });
        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Reapplies labels for the current direction on every scroll tick, which keeps
                // them in line with the end being pulled.
                updateLoadingLabels(scrollDown);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView
                            .getFirstVisiblePosition();
                    // A larger first visible row means the list moved down. If the row is the
                    // same, scrollDown keeps its previous value.
                    if (currentFirstVisibleItem > lastFirstVisiblePosition) {
                        scrollDown = true;
                        updateLoadingLabels(scrollDown);
                    } else if (currentFirstVisibleItem < lastFirstVisiblePosition) {
                        scrollDown = false;
                        updateLoadingLabels(scrollDown);
                    }
                    lastFirstVisiblePosition = currentFirstVisibleItem;
                }
            }
        });
        refreshView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row forces the footer-style labels, since the next pull there
                // is a load-more.
                scrollDown = true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are shifted by one, so position 1 maps to articles[0]. This
                // relies on a single header row sitting ahead of the data rows.
                WeddingToolsStrategyArticleItem article = articles
                        .get(position - 1);
                // Copies each field into the item type the detail screen reads; id is used both as
                // article_id and as id.
                HomePageSelectArticleItems items = new HomePageSelectArticleItems();
                items.setTitle(article.getTitle());
                items.setArticle_id(article.getId());
                items.setDateline(article.getDateline());
                items.setDesc(article.getDesc());
                items.setFrom_channel(article.getFrom_channel());
                items.setId(article.getId());
                items.setMedia_type(article.getMedia_type());
                items.setShow_type(article.getShow_type());
                items.setThumb(article.getThumb());
                items.setViews(article.getViews());
                Bundle bundle = new Bundle();
                bundle.putSerializable("article", items);
                openActivity(HomePageArticleDetailActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.strategy_back})
    public void onclick(View v) {
        // Taps that isFastClick reports as too quick are dropped, so finish is not triggered
        // twice.
        if (StringUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.strategy_back:
                finish();
                break;
        }
    }

    class ArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when there is no list, so the adapter can be attached before any data
            // exists.
            return articles != null ? articles.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since articles carry no separate numeric key
            // here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parsent) {
            ViewHolder holder = null;
            // Rows are recycled. A new row inflates the layout and has its views injected into a
            // ViewHolder kept as the tag, and a reused row just reads the tag back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = Utils.LoadXmlView(
                        WeddingToolsStrategyArticleListActivity.this,
                        R.layout.homepage_hunshasheying_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WeddingToolsStrategyArticleItem article = articles.get(position);
            // Only one of the two layouts is visible, but both are filled below, so a recycled row
            // can switch layout without being inflated again.
            if (article.getShow_type().equals(showType)) {
                holder.smallLayout.setVisibility(View.GONE);
                holder.bigLayout.setVisibility(View.VISIBLE);
            } else {
                holder.smallLayout.setVisibility(View.VISIBLE);
                holder.bigLayout.setVisibility(View.GONE);
            }
            // The small thumbnail is requested even when the row shows the big layout.
            ImageLoader2.loadImage(ToastUtil.getSmallImageOptions(),
                    holder.smallImage, article.getThumb(), null);
            holder.titleText.setText(article.getTitle());
            holder.timeText.setText(article.getDateline());
            holder.viewsText.setText(article.getViews());
            holder.smallFromChannel.setText(article.getFrom_channel());
            // The big image is loaded when the thumb is non-empty and cleared otherwise.
            if (StringUtil.isNotEmpty(article.getThumb()))
                loadThumbnail(holder.bigImage, article.getThumb());
            else
                holder.bigImage.setImageBitmap(null);
            holder.bigContent.setText(article.getTitle());
            holder.bigTime.setText(article.getDateline());
            holder.bigViews.setText(article.getViews());
            holder.bigFromChannel.setText(article.getFrom_channel());
            // Media type "0" hides both overlay icons, "1" shows the video icon, and "2" shows the
            // audio icon. Any other value leaves the icons exactly as the recycled row had them.
            if (MEDIA_TYPE_NONE.equals(article.getMedia_type())) {
                holder.smallSkipImage.setVisibility(View.GONE);
                holder.bigSkipImage.setVisibility(View.GONE);
            } else if (MEDIA_TYPE_SHIP.equals(article.getMedia_type())) {
                holder.smallSkipImage.setVisibility(View.VISIBLE);
                holder.smallSkipImage.setImageResource(R.drawable.sy_ship);
                holder.bigSkipImage.setVisibility(View.VISIBLE);
                holder.bigSkipImage.setImageResource(R.drawable.sy_ship);
            } else if (MEDIA_TYPE_MUSIC.equals(article.getMedia_type())) {
                holder.smallSkipImage.setVisibility(View.VISIBLE);
                holder.smallSkipImage
                        .setImageResource(R.drawable.sy_yinyue);
                holder.bigSkipImage.setVisibility(View.VISIBLE);
                holder.bigSkipImage
                        .setImageResource(R.drawable.sy_yinyue);
            }
            return convertView;
        }

        /**
         * Fields are filled by ViewUtils.inject from the ViewInject ids when a row is inflated.
         */
        class ViewHolder {
            @ViewInject(R.id.small_image)
            ImageView smallImage;
            @ViewInject(R.id.small_skip_image)
            ImageView smallSkipImage;
            @ViewInject(R.id.from_channel_small)
            TextView smallFromChannel;
            @ViewInject(R.id.title)
            TextView titleText;
            @ViewInject(R.id.time)
            TextView timeText;
            @ViewInject(R.id.views)
            TextView viewsText;
            @ViewInject(R.id.big_skip_image)
            ImageView bigSkipImage;
            @ViewInject(R.id.big_Image)
            ImageView bigImage;
            @ViewInject(R.id.big_Content)
            TextView bigContent;
            @ViewInject(R.id.big_time)
            TextView bigTime;
            @ViewInject(R.id.big_views)
            TextView bigViews;
            @ViewInject(R.id.from_channel_big)
            TextView bigFromChannel;
            @ViewInject(R.id.small_layout)
            LinearLayout smallLayout;
            @ViewInject(R.id.big_Layout)
            LinearLayout bigLayout;
        }
    }

    /**
     * Releases nothing; the articles list and adapter stay held by the activity.
     */
    @Override
    public void releaseMemory() {

    }
}
