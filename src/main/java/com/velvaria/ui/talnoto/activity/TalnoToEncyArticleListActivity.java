/*
 * Shows the articles of one encyclopedia block as a list that grows as it is scrolled. initView
 * reads the block ids, the title and positionFrom from the intent and sets up the list. initData
 * loads page 1, and the scroll listener requests the next page when the last article is visible.
 * loadPage sends cate_id, label_id, page and limit through TalnoToModel, and its success callback
 * fills the articles list that ArticleAdapter reads directly. page only moves forward when a page
 * has arrived, so a failed request leaves it on the last good page.
 */
package com.velvaria.ui.talnoto.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.article.ArticleBean;
import com.velvaria.entity.article.ArticleListBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.widget.CommonTitleView;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpCallback;
import app.util.JumpRouter;
import talnoto.model.TalnoToModel;

/**
 * The articles of one encyclopedia block ("新人必读" banner): extras cateId and labelId pick the
 * block, title heads the screen, positionFrom is handed on to the article page. Articles load 20 a
 * page; the next page loads when the list reaches its end. A tap opens the article.
 */
public class TalnoToEncyArticleListActivity extends BaseNewActivity {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.rv_article_list)
    RecyclerView articleList;

    private String cateId;
    private String labelId;
    private String positionFrom;
    /**
     * Last page that came back successfully; a scroll request asks for page + 1.
     */
    private int page = 1;
    /**
     * Set while a request is out, so scrolling does not start a second one.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Shared with ArticleAdapter, which is an inner class and binds its rows straight from this
     * list.
     */
    private final List<ArticleBean> articles = new ArrayList<>();
    private final ArticleAdapter adapter = new ArticleAdapter();

    @Override
    protected int initLayout() {
        return R.layout.activity_talnoto_ency_article_list;
    }

    @Override
    protected void initView() {
        cateId = getIntent().getStringExtra("cateId");
        labelId = getIntent().getStringExtra("labelId");
        positionFrom = getIntent().getStringExtra("positionFrom");
        String title = getIntent().getStringExtra("title");
        // A missing title extra leaves the title bar empty instead of passing null.
        titlebar.setTitle(title == null ? "" : title);
        titlebar.setLeftOnclickListener(v -> finish());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        articleList.setLayoutManager(layoutManager);
        articleList.setAdapter(adapter);
        articleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With 20 articles loaded, the condition holds once position 19 is visible, which
                // requests page 2.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= articles.size() - 1) {
                    loadPage(page + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    private void loadPage(final int pageToLoad) {
        loading = true;
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("cate_id", cateId);
        map.put("label_id", labelId);
        map.put("page", pageToLoad);
        map.put("limit", PAGE_SIZE);
        TalnoToModel.Factory.obtain(this).getEncyclopediaArticleBlockList(map,
                new HttpCallback<MJBaseHttpResult<ArticleListBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<ArticleListBean> result, String url) {
                        loading = false;
                        // A missing result, an error code other than 0, or missing data changes
                        // nothing but the flag. The next scroll to the end then requests the same
                        // page again.
                        if (result == null || result.getError() != 0 || result.getData() == null) {
                            return;
                        }
                        List<ArticleBean> list = result.getData().getList();
                        // Page 1 replaces the list; later pages append to it.
                        if (pageToLoad == 1) {
                            articles.clear();
                        }
                        if (list != null) {
                            articles.addAll(list);
                        }
                        // 20 articles mean there may be another page, while 12 articles or a null
                        // list stop further requests.
                        hasMore = list != null && list.size() >= PAGE_SIZE;
                        page = pageToLoad;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // As with an error result, page stays where it was and the same page is
                        // requested again on the next scroll.
                        loading = false;
                    }
                });
    }

    class ArticleAdapter extends RecyclerView.Adapter<ArticleHolder> {
        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_talnoto_ency_article, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            final ArticleBean article = articles.get(position);
            holder.title.setText(article.getTitle());
            holder.views.setText(String.valueOf(article.getViews()));
            // The listener is set on every bind and captures this row's article, so a recycled row
            // opens the article it currently shows.
            holder.itemView.setOnClickListener(v -> JumpRouter.openArticleDetail(
                    TalnoToEncyArticleListActivity.this, article.getId(), "", null, article.getTitle(), positionFrom));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }

    static class ArticleHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView views;

        ArticleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_article_title);
            views = itemView.findViewById(R.id.tv_article_views);
        }
    }
}
