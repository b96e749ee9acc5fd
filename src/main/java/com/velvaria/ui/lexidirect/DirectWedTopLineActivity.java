/*
 * Shows a paged list of headline articles with a separate featured article in a list header, and
 * supports pull-to-refresh and load-more. A page request goes out through ApiClient with the
 * current page number, and the reply comes back as a handler message. handleArticleResponse parses
 * it, clears the list on page 1, moves the first article into topArticle when needTopArticle is
 * set, appends the rest and updates the footer; bindTopArticle then fills the header. Scrolling
 * near the end advances page, while a refresh resets page to 1 and needTopArticle to true. Tapping
 * an article opens WebMarriageActivity for a result, and onActivityResult can replace the list or
 * the featured article.
 */
package com.velvaria.ui.lexidirect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.ArticleNewBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.PtrHeader;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.webview.WebMarriageActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectWedTopLineActivity extends BaseNewActivity implements PtrHandler {

    /**
     * True from the moment a request is sent until its reply is handled; while it is true the
     * touch listener consumes every touch, so the list cannot be scrolled mid-load.
     */
    private boolean loading = false;
    /**
     * Gate for pull-to-refresh: when it is false, checkCanDoRefresh refuses every pull.
     */
    private boolean canRefresh = true;
    /**
     * One-based page sent with each request. It goes up on load-more and is reset to 1 on refresh;
     * when a later page's reply is empty or cannot be parsed it is stepped back so the same page
     * is asked for again.
     */
    private int page = 1;

    /**
     * Message code handed to ApiClient with each request; the case label in the handler uses the
     * same value, so the two must change together.
     */
    private final int requestWhat = 2293763;
    /**
     * Receives the ApiClient reply. The loading dialog is dismissed for any message code, but only
     * the request code is parsed and rendered.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            LoadingDialogManager.getInstance().dismissLoading();
            switch (message.what) {
                case 2293763:
                    // Parsing has to run before bindTopArticle, because it may replace topArticle,
                    // which the header reads.
                    handleArticleResponse(message.obj.toString());
                    bindTopArticle();
                    break;
                default:
                    break;
            }
        }
    };
    private TopLineAdapter adapter;
    private RecyclerView recyclerView;
    WrapContentLinearLayoutManager layoutManager;
    private LoadingFooter loadingFooter;
    private LexiPtrClassicFrameLayout ptrLayout;
    private RelativeLayout emptyLayout;
    private Context context;
    private boolean initialLoad = true;

    /**
     * Points at the adapter's data list after the first row bind, and row click handlers index
     * into it by position.
     */
    List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList<>();
    /**
     * Starts as a bean with no data, so the header stays hidden until a reply or an activity
     * result supplies an id or a title.
     */
    NotifyLexiRecommendEntity.DetailsBean.ArticleBean topArticle = new NotifyLexiRecommendEntity.DetailsBean.ArticleBean();
    private View headerView;
    /**
     * True for the first load and after each refresh; the first article of that reply becomes
     * topArticle instead of a list row, and the flag is cleared.
     */
    private boolean needTopArticle = true;
    /**
     * Server-reported article total, header article included; the footer switches to its end state
     * by comparing the list size against it.
     */
    private int totalCount = 0;
    ArticleNewBean articleData = new ArticleNewBean();
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    /**
     * Bound to the same v_scroll view that initRecyclerView also looks up into recyclerView.
     */
    @BindView(R.id.v_scroll)
    RecyclerView wedTopListView;

    @Override
    protected void initView() {
        context = this;
        StatusBarUtils.setStatusBar(this, 40);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected int initLayout() {
        return R.layout.direct_wed_top_line;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.v_scroll);
        ptrLayout = (LexiPtrClassicFrameLayout) findViewById(R.id.pflRoot);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptry_img_layout);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return loading; // 忙的时候，不能屏幕移动
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The layout manager and the loading footer take their context from BMapManager rather
        // than from this activity.
        layoutManager = new WrapContentLinearLayoutManager(BMapManager.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TopLineAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // These null checks add the header and footer at most once, so a repeated call does not
        // stack duplicate header or footer views.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.activity_direct_wed, null);
            adapter.addHeaderView(headerView);
        }
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(BMapManager.getContext());
            adapter.addFooterView(loadingFooter);
        }

        // The activity is its own PtrHandler, so pulls are vetted by checkCanDoRefresh and start
        // onRefreshBegin. The header stays shown while refreshing and is released by
        // refreshComplete in handleArticleResponse.
        PtrHeader header = new PtrHeader(context);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(this);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Fills the header's featured-article block from topArticle, or hides the block when
     * topArticle has neither an id nor a title.
     */
    private void bindTopArticle() {
        final FrameLayout layout = (FrameLayout) headerView.findViewById(R.id.direct_layout);
        final ImageView image = (ImageView) headerView.findViewById(R.id.direct_img);
        TextView title = (TextView) headerView.findViewById(R.id.diret_title);
        TextView viewNum = (TextView) headerView.findViewById(R.id.direct_view_num);
        TextView useNum = (TextView) headerView.findViewById(R.id.direct_use_num);

        if (StringUtils2.isEmpty(topArticle.getId()) && StringUtils2.isEmpty(topArticle.getTitle())) {
            layout.setVisibility(View.GONE);
        } else {
            title.setText(topArticle.getTitle());
            viewNum.setText("浏览" + topArticle.getView_num());
            useNum.setText("有用" + topArticle.getZan_num());

            // The image is stretched to the full screen width, and its height is scaled to keep
            // the bitmap's aspect ratio. For example, a 750x500 bitmap on a 1080-wide screen gives
            // 1080*500/750 = 720. Multiplying before dividing keeps integer precision.
            ImageLoader.getInstance().loadBitmap(this, topArticle.getThumb(), new BitmapCallback() {
                @Override
                public void callback(Bitmap result) {
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    int imgWidth = result.getWidth();
                    int imgHeight = result.getHeight();
                    int screenW = ScreenUtils.getScreenWidth();//图片宽度就是屏幕宽度
                    int height = screenW * imgHeight / imgWidth;
                    params.height = height;
                    params.width = screenW;
                    image.setLayoutParams(params);
                    image.setImageBitmap(result);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    String link = topArticle.getLink();
                    // A link containing "http" is used as it is; any other link is appended to the
                    // base URL, so "/a/1" becomes base URL + "/a/1".
                    bundle.putString("connet", link.contains("http") ? link : GaudetenetApplication.getBaseUrl() + link);
                    bundle.putSerializable("share_content_new", topArticle.getShare());
                    bundle.putBoolean("is_article", true);
                    bundle.putString("browse", topArticle.getView_num());
                    bundle.putString("useful", topArticle.getZan_num());
                    bundle.putString("id", topArticle.getId());
                    bundle.putString("className", "DirectWedTopLineActivity");
                    // The featured article goes back under "dataBean", which onActivityResult
                    // reads to refresh the header. List rows send "listData" instead.
                    bundle.putSerializable("dataBean", topArticle);
                    openActivityResult(WebMarriageActivity.class, bundle);

                }
            });

            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多
     */
    EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() != LoadingFooter.State.Loading && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                // The footer is set to Loading before page is raised, so a second scroll event
                // arriving before the reply is rejected by the check above.
                loadingFooter.setState(LoadingFooter.State.Loading);
                page++;
                needTopArticle = false;//加载更多的时候，不需要显示置顶数据
                initialLoad = false;//第一次是初始化进来，后面不是初始化了，为false
                initData();

            }
        }
    };

    @Override
    protected void initData() {
        LoadingDialogManager.getInstance().showLoading(this, "努力加载中...");
        loading = true;
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);

        ApiClient.request(param, "article/article-getArticlesByTagname", 0,
                handler, requestWhat, "", false);
    }

    private void initTitleBar() {
        titlebar.setTitle("备婚头条");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Ends any running refresh and re-enables touches first, whatever the outcome, so that a
     * failed load does not leave the list frozen.
     */
    private void handleArticleResponse(String response) {
        ptrLayout.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        loading = false;
        List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articleList = new ArrayList<>();
        // An empty reply goes to the else branch at the end, which steps page back and resets the
        // footer without touching the list.
        if (!StringUtils2.isEmpty(response)) {
            try {
                articleData = JsonParser.getInstance().fromJson(response, ArticleNewBean.class);
                articleList = articleData.getArticles();
            } catch (Exception e) {
                e.printStackTrace();
                articleData = null;
            }

            // A parse failure or a null result from the parser stops here, so the same page can be
            // requested again.
            if (articleData == null) {
                if (page > 1) {
                    page--;
                }
                loadingFooter.setState(LoadingFooter.State.Normal);
                return;
            }
            try {
                // A total_count that is missing or not numeric lands in the catch, so totalCount
                // keeps its previous value and the empty view is left as it was.
                totalCount = Integer.parseInt(articleData.getTotal_count());
                // The empty view is shown only when page 1 reports zero articles, and hidden for a
                // nonzero count. A later page with zero leaves the current list visible.
                if (articleData.getTotal_count().equals("0")) {
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (page == 1) {//第一次加载数据的时候，需要清空list
                if (adapter != null) {
                    adapter.clearData();
                }
                if (StringUtils2.isNotEmpty(articles)) {
                    articles.clear();
                }
            }

            if (StringUtils2.isNotEmpty(articleList)) {
                // Only the first page after an initial load or a refresh feeds the header. For
                // example, if that page returns 10 articles, article 0 becomes topArticle and 9
                // rows are added.
                if (needTopArticle) {//需要置顶数据
                    needTopArticle = false;
                    topArticle = articleList.get(0);
                    articleList.remove(0);

                }
                adapter.addAll(articleList);

            }
            // The minus one accounts for the article moved to the header. With a total of 21, the
            // footer reaches TheEnd once the list holds 20 rows. A total of 0 gives -1, so the
            // footer ends at once.
            if (adapter.getDataList().size() >= totalCount - 1) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            LoadingDialogManager.getInstance().dismissLoading();

        } else {
            if (page > 1) {
                page--;
            }
            loadingFooter.setState(LoadingFooter.State.Normal);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        needTopArticle = true;
        page = 1;

        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) return;
        boolean isTure = data.getExtras().getBoolean("isTure");
        List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> listData = (List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean>) data.getExtras().getSerializable("listData");
        NotifyLexiRecommendEntity.DetailsBean.ArticleBean dataBean = (NotifyLexiRecommendEntity.DetailsBean.ArticleBean) data.getExtras().getSerializable("dataBean");
        if (resultCode == 200 && isTure) {
            if (StringUtils2.isNotEmpty(listData)) {
                adapter.clearData();
                adapter.addAll(listData);
            } else if (StringUtils2.isNotEmpty(dataBean)) {
                topArticle = null;
                topArticle = dataBean;
                bindTopArticle();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a late reply from reaching views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Renders the article rows; the header and footer are attached to it from initRecyclerView.
     */
    public class TopLineAdapter extends LoadMoreAdapter<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> {

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(DirectWedTopLineActivity.this).inflate(R.layout.direct_top_line_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Repoints the activity's articles field at the adapter's current list, so the click
            // handlers below read the same data the rows show.
            articles = getDataList();

            if (StringUtils2.isNotEmpty(articles)) {
                NotifyLexiRecommendEntity.DetailsBean.ArticleBean current = articles.get(position);
                if (current != null) {
                    viewHolder.title.setText(current.getTitle());
                    viewHolder.viewNum.setText("浏览" + current.getView_num());
                    viewHolder.useNum.setText("有用" + current.getZan_num());

                    ImageLoader.getInstance().displayImage(DirectWedTopLineActivity.this, articles.get(position).getThumb(), viewHolder.img, R.drawable.holder_mj_small);
                    // The listener captures the position from bind time and reads the article from
                    // articles when it is clicked.
                    viewHolder.articleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            String link = articles.get(position).getLink();
                            bundle.putString("connet", link.contains("http") ? link : GaudetenetApplication.getBaseUrl() + link);
                            bundle.putSerializable("share_content_new", articles.get(position).getShare());
                            bundle.putBoolean("is_article", true);
                            bundle.putString("browse", articles.get(position).getView_num());
                            bundle.putString("useful", articles.get(position).getZan_num());
                            bundle.putString("id", articles.get(position).getId());
                            bundle.putString("className", "DirectWedTopLineActivity");
                            // The whole list is sent so that the result can hand it back under
                            // "listData" and onActivityResult can reload it.
                            bundle.putSerializable("listData", (Serializable) getDataList());
                            openActivityResult(WebMarriageActivity.class, bundle);
                        }
                    });
                }
            }

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            ImageView img;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.view_num)
            TextView viewNum;
            @BindView(R.id.use_num)
            TextView useNum;
            @BindView(R.id.article_item)
            RelativeLayout articleItem;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields through the generated ViewHolder binding class.
                ButterKnife.bind(this, view);
            }
        }

    }
}
