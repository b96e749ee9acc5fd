/*
 * Searches cases page by page and shows them in a list with pull-to-refresh and load-more on
 * scroll. Search actions, text edits and pulls reset to page 1 and replace the list, while
 * scrolling near the end appends the next page. Every request captures a sequence number, and only
 * the newest reply is applied, through showCases or resetAfterError. page, isRefresh, keyword and
 * requestSeq are shared by all these paths and set before each requestCases call.
 */
package com.velvaria.ui.search.activity;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import search.guide.SearchRequestManager;
import com.velvaria.ui.search.adapter.SearchCaseListRecycleAdapter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.widget.IstPtrHeader;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class CaseSearchActivity extends BaseNewActivity implements PtrHandler {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.no_date_layout)
    View emptyName;
    @BindView(R.id.recycle_list)
    RecyclerView recycleCase;
    @BindView(R.id.clear)
    TextView clear;
    /**
     * Created in initRecyclerView, which has to run before any listener calls setKeyword or a
     * reply reaches showCases.
     */
    private SearchCaseListRecycleAdapter adapter;
    @BindView(R.id.pfl_root)
    PtrFrameLayout pflRoot;
    /**
     * Stays empty until the user types, and while empty no "kw" parameter is sent.
     */
    private String keyword = "";
    private LoadingFooter loadingFooter;

    @Override
    protected int initLayout() {
        return R.layout.activity_case_search;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The list and footer must exist before the first request, because its reply writes to
        // both.
        initRecyclerView();
        initSearchView();
        requestCases();
    }

    private void initSearchView() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 当按了搜索之后关闭软键盘
                ((InputMethodManager) search.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is taken from the box as it is now and the search restarts at page 1.
                keyword = search.getText().toString();
                page = 1;
                // A true isRefresh makes showCases clear the list before adding the results.
                isRefresh = true;
                adapter.setKeyword(keyword);
                requestCases();
                return true;
            }
            // Returning false leaves other editor actions to the default handling.
            return false;
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a new page-1 request. Because each request bumps
                // requestSeq, typing "ab" quickly discards the reply for "a" if it arrives after
                // the "b" request was sent.
                if (CheckUtils.isNotEmpty(s.toString())) {
                    keyword = s.toString();
                    clear.setVisibility(View.VISIBLE);
                    recycleCase.setVisibility(View.VISIBLE);
                    emptyName.setVisibility(View.GONE);

                    page = 1;
                    isRefresh = true;
                    adapter.setKeyword(keyword);
                    requestCases();
                } else {
                    // An emptied box hides both the list and the empty view and sends no request.
                    clear.setVisibility(View.GONE);
                    recycleCase.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getWindow().getDecorView().getWindowToken(),
                            0);
                }
            }
        });
    }

    /**
     * While true, the list's touch listener consumes every touch; both reply paths reset it to
     * false.
     */
    private boolean isLoading = false;

    private void initRecyclerView() {
        recycleCase.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recycleCase.setOnTouchListener(
                    (v, event) -> isLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCase.setLayoutManager(layoutManager);
        adapter = new SearchCaseListRecycleAdapter(this);
        adapter.setKeyword("");
        recycleCase.setAdapter(adapter);
        recycleCase.addOnScrollListener(loadMoreListener);
        // The null check keeps the footer from being added twice.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(this);
            adapter.addFooterView(loadingFooter);
        }
        IstPtrHeader header = new IstPtrHeader(this);
        pflRoot.setHeaderView(header);
        pflRoot.addPtrUIHandler(header);
        // Makes checkCanDoRefresh and onRefreshBegin below drive pull-to-refresh.
        pflRoot.setPtrHandler(this);
        // The header stays visible until refreshComplete is called in showCases or
        // resetAfterError.
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setBackgroundResource(R.color.color_f8f8f8);
    }

    /**
     * True means the next result replaces the list and false means it is appended; only onLoadMore
     * sets it to false.
     */
    private boolean isRefresh = true;

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Skips when a page is already loading or the end was reached, so at most one
            // load-more request is pending and none goes past the last page.
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);

            // The page is advanced before the request, and resetAfterError steps it back on
            // failure. For example, a failed page 3 returns page to 2, so the next scroll asks for
            // page 3 again.
            page++;
            isRefresh = false;
            requestCases();
        }
    };
    private int page = 1;
    /**
     * The server's total count of cases, used to decide when the footer shows the end.
     */
    private int totalCount = 0;
    /**
     * Incremented on every request, and replies carrying an older number are ignored.
     */
    private int requestSeq = 0;

    private void requestCases() {
        final int seq = ++requestSeq;
        Map<String, Object> params = new HashMap(16);
        params.put("page", page);
        // Twenty results per page, with fixed type and from values sent on every request.
        params.put("limit", 20);
        params.put("type", 8);
        params.put("from", "1");
        if (CheckUtils.isNotEmpty(keyword)) {
            params.put("kw", keyword);
        }
        SearchRequestManager.getInstance(CaseSearchActivity.this).postShopArticleShuoList(params, new HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ShopArticleShuoMergeEntity> object, String message) {
                if (seq != requestSeq) {
                    return;
                }
                // Any non-zero error code is handled exactly like a network failure.
                if (object.getError() == 0) {
                    showCases(object.getData());
                } else {
                    resetAfterError();
                }
            }

            @Override
            public void onFailure(String error) {
                if (seq != requestSeq) {
                    return;
                }
                resetAfterError();
            }
        });
    }

    private void resetAfterError() {
        isLoading = false;
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        // Only a failed load-more rolls the page back, and a refresh stays at page 1.
        if (!isRefresh && page > 1) {
            page--;
        }
        // Setting the footer back to Normal lets onLoadMore try again.
        loadingFooter.setState(LoadingFooter.State.Normal);
    }

    private void showCases(ShopArticleShuoMergeEntity entity) {
        isLoading = false;
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        // A null entity closes the spinners but leaves the list and footer as they were.
        if (null != entity) {
            try {
                // A count that does not parse is swallowed, and totalCount keeps its previous
                // value.
                totalCount = Integer.valueOf(CheckUtils.emptyToZero(entity.getCase_count()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isRefresh) {
                adapter.clearData();
            }
            if (CheckUtils.hasItems(entity.getCases())) {
                adapter.addData(entity.getCases());
            }
            // For example, with a total of 45 and 20 per page, the list holds 20, then 40, then
            // 45, and the end state is set after page 3. A total of 0 sets the end state at once.
            if (adapter.getDataList().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            // The empty view is shown only when the merged list has no items.
            if (CheckUtils.hasItems(adapter.getDataList())) {
                emptyName.setVisibility(View.GONE);
                recycleCase.setVisibility(View.VISIBLE);
            } else {
                emptyName.setVisibility(View.VISIBLE);
                recycleCase.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh is allowed only when the content can be pulled down, that is, when the list is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh keeps the current keyword and reloads from page 1.
        page = 1;
        isRefresh = true;
        requestCases();
    }

    @OnClick({R.id.clear, R.id.quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing the text runs afterTextChanged's empty branch, which hides the list and
                // the clear button.
                search.setText("");
                ((InputMethodManager) this.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        this.getWindow().getDecorView().getWindowToken(),
                        0);
                break;
            case R.id.quxiao:
                finish();
                break;
            default:
                break;
        }
    }
}
