/*
 * Shows a paged, pull-to-refresh list of articles for the category given in the cat_id extra, with
 * the title extra as its heading. initData requests one page of 20 for the current page.
 * Pull-to-refresh resets to page 1 and scrolling to the end advances the page, and both then call
 * initData. renderArticles replaces the list on a first page and appends on later pages, then
 * marks the footer TheEnd once the adapter holds total_count items. The footer's Loading state
 * blocks overlapping load-more requests, and a failed load-more moves page back so the next scroll
 * asks for the same page again.
 */
package com.velvaria.ui.homepage.weddingtools;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.ArticleNewBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.wedding.network.RequestManager;
import com.velvaria.ui.homepage.adapter.WeddingArticleAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingArticleActivity extends BaseNewActivity implements PtrHandler {
    /**
     * One-based page number sent with each request. Only onLoadMore, onRefreshBegin and the
     * failure rollback change it.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list rather than extend it. It starts true so
     * the first load replaces, refresh sets it, and load-more clears it.
     */
    private boolean isFirstPage = true;
    private WeddingArticleAdapter adapter;
    /**
     * Collects every article added to the adapter and is cleared with it when a first page
     * arrives.
     */
    List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList<>();
    private int totalCount = 0;
    private String catId = "";
    private String title = "";
    private Context context;
    private LoadingFooter loadingFooter;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.data_load_error)
    LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    @Override
    protected void initView() {
        context = this;
        Intent intent=getIntent();
        if(intent!=null){
            // If an extra is missing, getStringExtra returns null and replaces the empty default,
            // so cat_id is then sent as null.
            catId=intent.getStringExtra("cat_id");
            title=intent.getStringExtra("title");
        }
        setupTitleBar();
        setupRecyclerView();

    }

    @Override
    protected int initLayout() {
        return R.layout.wedding_tools_article;
    }

    private void setupRecyclerView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new WeddingArticleAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The null check adds the footer only once, even if setup runs again.
        if (null == loadingFooter) {
            loadingFooter = new LoadingFooter(context);
            adapter.addFooterView(loadingFooter);
        }
        // Registering this activity as PtrHandler routes pulls through checkCanDoRefresh and
        // onRefreshBegin. The header stays visible while a refresh is in progress.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    private void setupTitleBar() {
        // Hides the layout's separate title view, so the heading comes only from titlebar.
        findViewById(R.id.title).setVisibility(View.GONE);
        titlebar.setTitle(title);
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("cat_id", catId);
        RequestManager.getInstance(context).requestCompanions(map, new HttpCallback<MJBaseHttpResult<ArticleNewBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ArticleNewBean> response, String date) {
                // A non-zero error code goes through onFailure(null), so server errors get the
                // same cleanup as network failures.
                if (response.getError() == 0) {
                    renderArticles(response.getData());
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                pflRoot.refreshComplete();
                // Rollback happens only while a load-more is in flight. For example, if loading
                // page 3 fails, page returns to 2, and the next scroll increments it to 3 again. A
                // failed refresh leaves page at 1.
                if (loadingFooter.getState() == LoadingFooter.State.Loading) {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    if (!isFirstPage) {
                        page--;
                    }
                }
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            boolean isTure = data.getExtras().getBoolean("isTure");
            List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> listData = (List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean>) data.getExtras().getSerializable("listData");
            // Replaces only the adapter contents, and only when resultCode is 200, isTure is set
            // and the list is non-empty. The articles field, page and footer keep their state.
            if (resultCode == 200 && isTure){
                if (CheckUtils.isNotEmpty(listData)) {
                    adapter.clear();
                    adapter.addAll(listData);
                }
            }
        }
    }


    private void renderArticles(ArticleNewBean data) {
        // The refresh header is closed before the null check, so it also closes when the data is
        // null.
        pflRoot.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> list1 = new ArrayList<>();
        if (data == null) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }
        List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> dataList = data.getArticles();
        try {
            // A null or non-numeric total_count throws NumberFormatException, which is caught, so
            // totalCount keeps its previous value.
            totalCount = Integer.parseInt(data.getTotal_count());
            String total=data.getTotal_count();
            // The empty view replaces the list only when the total is exactly "0" and this is page
            // 1.
            if ("0".equals(total)&&page==1){
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (isFirstPage) {
            if (adapter != null) {
                adapter.clear();
            }
            if (CheckUtils.isNotEmpty(articles)) {
                articles.clear();
            }
        }
        if (CheckUtils.isNotEmpty(data.getCate())) {
            adapter.setMenu(data.getCate());
        }
        if (CheckUtils.isNotEmpty(dataList)) {
            articles.addAll(dataList);
            adapter.addAll(dataList);
        }
        // Example: with total_count 45, the adapter holds 40 items after page 2 (footer stays
        // Normal) and 45 after page 3 (footer becomes TheEnd). If totalCount is still 0, any size
        // satisfies this, so the footer ends immediately.
        if (adapter.getDataList().size() >= totalCount) {
            loadingFooter.setState(LoadingFooter.State.TheEnd, true);
        }else {
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
        LoadingDialogHelper.getInstance().dismiss();
    }
    /**
     * onLoadMore returns early while the footer shows Loading or TheEnd, so at most one page
     * request is pending and none follow the last page.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is marked Loading before the page advances, so later scroll callbacks are
            // dropped until renderArticles or onFailure resets the state.
            loadingFooter.setState(LoadingFooter.State.Loading);
            page++;
            isFirstPage = false;
            initData();
        }
    };


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when PtrDefaultHandler reports the content as scrolled to
        // its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page and isFirstPage are reset before the request, so its response replaces the list
        // instead of being appended.
        page = 1;
        isFirstPage = true;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is null only if initView never ran. Otherwise pending getCompanions requests are
        // cancelled.
        if(context != null){
            RequestManager.getInstance(context).cancelRequests("getCompanions");
        }
    }
}
