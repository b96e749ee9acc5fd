/*
 * Shows a paged list of article search results for a keyword passed in the launching intent. It
 * supports pull-to-refresh, loading more on scroll, and a search box for new keywords. initData
 * sends one request for the current keyword and page. The handler passes a successful answer to
 * handleSearchResult and a failure to restoreAfterFailedLoad. The page and isRefresh fields are
 * shared by every entry point: pull-to-refresh and the keyboard search button reset them to 1 and
 * true, while the scroll listener advances page and sets isRefresh false, so the result handler
 * knows whether to replace the list or append to it.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.Searcher;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.SearchMoreArticleAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonUtil;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoreArticleActivity extends BaseNewActivity implements PtrHandler {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pfl_root)
    LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.header_back)
    ImageView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.quxiao)
    TextView quXiao;
    /**
     * Page number of the current or next request, starting at 1. It is lowered again after a
     * failed load-more so that the same page is retried.
     */
    private int page = 1;
    /**
     * True when the pending request's results should replace the list; false when they are
     * appended to what is already shown.
     */
    private boolean isRefresh = true;
    private SearchMoreArticleAdapter articleAdapter;
    private LoadingFooter loadingFooter;
    List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList();
    /**
     * Total match count from the last parsed result, compared with the adapter's size to decide
     * whether more pages exist.
     */
    private int articleCount = 0;
    private Context context;
    private Searcher searcher;
    /**
     * Message code handed to the request helper for results; it must match the first case in the
     * handler's switch.
     */
    private final int searchMessageWhat = 2293764;
    private List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> searchedArticles = new ArrayList<>();
    /**
     * Sent as kw in every request. It starts from the intent extra and then follows every edit of
     * the search box through the text watcher.
     */
    private String keyword = "";

    @Override
    protected void initView() {
        context = this;
        // The text is set before setupViews adds the text watcher, so this initial value neither
        // hides the list nor shows the clear button.
        keyword = getIntent().getStringExtra("more_article");
        search.setText(keyword);
        setupViews();
    }

    @Override
    protected int initLayout() {
        return R.layout.search_more_article;
    }

    @Override
    protected void initData() {
        LoadingDialogHelper.getInstance().show(context, "正在加载中...");
        // Builds one request for up to 20 articles for the current keyword and page. Both handler
        // codes are passed along, and they match the two cases the handler switches on.
        Map map = new HashMap();
        map.put("kw", keyword);
        map.put("limit", 20);
        map.put("page", page);
        map.put("from", 2);
        map.put("type", "3");
        RequestHelper.requestDataHasError(map, "search", 1, handler, searchMessageWhat, 7340035, "SearchMoreArticle", false);

    }

    private void setupViews() {
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        articleAdapter = new SearchMoreArticleAdapter(context);
        recyclerView.setAdapter(articleAdapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // Guarded so that the footer is created and attached only while none exists yet.
        if (null == loadingFooter) {
            loadingFooter = new LoadingFooter(context);
            articleAdapter.addFooterView(loadingFooter);
        }

        // Makes the pull-to-refresh frame call back into this activity's checkCanDoRefresh and
        // onRefreshBegin, and keeps its header visible while a refresh runs.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMoreArticleActivity.this.finish();
            }
        });
        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                SearchMoreArticleActivity.this.finish();
            }
        });
        setupSearchInput();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setText("");
            }
        });
    }

    /**
     * Receives the request outcome. The first case reads the raw response from msg.obj as text;
     * any other code is ignored.
     */
    private UiHandler handler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2293764:
                    handleSearchResult(msg.obj.toString());
                    break;
                // Ends the refresh and the dialog. The list stays as it was, and a failed page load
                // can be tried again.
                case 7340035:
                    pflRoot.refreshComplete();
                    LoadingDialogHelper.getInstance().dismiss();
                    restoreAfterFailedLoad();
                    break;
            }
        }
    };

    /**
     * Only acts when the footer is still Loading, which means a load-more was in flight. The
     * footer goes back to Normal so scrolling can retry. For a next-page fetch, page is stepped
     * back: a failed page 3 leaves page at 2, so the next scroll asks for 3 again. Refreshes keep
     * page at 1.
     */
    private void restoreAfterFailedLoad() {
        if (loadingFooter.getState() == LoadingFooter.State.Loading) {
            loadingFooter.setState(LoadingFooter.State.Normal);
            if (!isRefresh && page > 1) {
                page -= 1;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        boolean isTrue = data.getExtras().getBoolean("isTure");
        List commonlyUsed = (List) data.getExtras().getSerializable("listData");
        if (resultCode == 200 && isTrue && CheckUtils.isNotEmpty(commonlyUsed)) {
            articleAdapter.clear();
            articleAdapter.addData(commonlyUsed);
        }
    }

    /**
     * refreshComplete runs first so the pull header closes whatever the outcome. An empty response
     * only dismisses the dialog and leaves the list as it is.
     */
    private void handleSearchResult(String result) {
        pflRoot.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        if (!CheckUtils.isEmpty(result)) {
            try {
                searcher = JsonUtil.getInstance().fromJson(result, Searcher.class);
                LoadingDialogHelper.getInstance().dismiss();
                searchedArticles = searcher.getArticles();
            } catch (Exception e) {
                e.printStackTrace();
                searcher = null;
            }
            // searcher is null if parsing fails. The dialog still has to be dismissed.
            if (searcher == null) {
                LoadingDialogHelper.getInstance().dismiss();
                restoreAfterFailedLoad();
                return;
            }
            try {
                // With no matches on the first page, the list is swapped for the empty view. On
                // later pages, a zero count leaves the list in place.
                articleCount = searcher.getArticle_count();
                if (searcher.getArticle_count() == 0 && page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // On a refresh, the old items are cleared before the new page is added, so results
            // from a new keyword never mix with the previous keyword's.
            if (isRefresh) {
                if (articleAdapter != null) {
                    articleAdapter.clear();
                }
                if (CheckUtils.isNotEmpty(articles)) {
                    articles.clear();
                }
            }
            if (CheckUtils.isNotEmpty(searchedArticles)) {
                articles.addAll(searchedArticles);
                articleAdapter.addData(searchedArticles);
            }
            // Once the adapter holds at least articleCount items, the footer shows the end marker,
            // which stops further load-more calls. For example, with articleCount 45 and 20 items
            // added per page, sizes 20 and 40 keep it Normal and size 45 turns it to TheEnd.
            if (articleAdapter.getData().size() >= articleCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            LoadingDialogHelper.getInstance().dismiss();
        } else {
            LoadingDialogHelper.getInstance().dismiss();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        isRefresh = true;
        initData();
    }

    private void setupSearchInput() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action starts a search. It reuses the keyword kept by
                // the text watcher and restarts at page 1. Without a network nothing is sent, but
                // the action is still reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm =
                            (InputMethodManager) search.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (CheckUtils.isNetworkAvailable(SearchMoreArticleActivity.this)) {
                        page = 1;
                        isRefresh = true;
                        initData();
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While the box holds text, the old result list stays hidden until the next result
                // makes it visible again. Emptying the box shows the list right away.
                keyword = charSequence.toString();
                if (CheckUtils.hasText(keyword)) {
                    recyclerView.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    quXiao.setText("取消");
                    emptyLayout.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    quXiao.setText("取消");
                    emptyLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private String tempKeyword = "";

    private String tempText = "";

    /**
     * Asks for the next page when the list scrolls toward its end. A running load or the end
     * marker stops it, so only one page is fetched at a time. The footer is set to Loading before
     * the request so that restoreAfterFailedLoad can recognise a failed fetch.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading ||
                    loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            page += 1;
            isRefresh = false;
            initData();
        }
    };

}
