/*
 * Search screen for shops and hotels that shows saved history and hot keywords while the box is
 * empty, and runs a paged shop search when the keyboard search key, a hot keyword or a history
 * entry is used. Each of those entry points sets keyword, resets page to 1 and firstPage to true,
 * then calls loadShops, whose response goes to showShops to fill the RecyclerView. The endless
 * scroll listener requests later pages by incrementing page with firstPage false, so showShops
 * appends instead of replacing. initData must build the recycler, adapter and footer before any
 * load, because showShops and the scroll listener dereference them. onDestroy cancels both request
 * kinds by tag.
 */
package com.velvaria.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.HistorySearchAdapter;
import com.velvaria.adapter.HotSearchAdapter;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.home.HotKeyEntity;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.wedding.network.RequestManager;
import com.velvaria.ui.homepage.adapter.HomeMutilRecycleAdapter;
import search.guide.SearchRequestManager;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.MyGridView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category 找商家搜索
 */
public class ShopSearchActivity extends BaseNewActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.hot_search_listview)
    MyGridView hotSearchListview;
    @BindView(R.id.recerent_search_listview)
    MyGridView recerentSearchListview;
    @BindView(R.id.message_scroll_layout)
    ScrollView messageScrollLayout;
    @BindView(R.id.recycle_list)
    RecyclerView recycleShop;
    @BindView(R.id.no_date_layout)
    View emptyName;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.quxiao)
    TextView cancel;
    @BindView(R.id.llhository)
    LinearLayout llHository;
    @BindView(R.id.llhot)
    LinearLayout llHot;
    private Context context;
    /**
     * Holds the last non-empty text seen by the watcher; clearing the box does not reset it, so
     * later scroll loads still use the previous term.
     */
    private String keyword = "";
    HistorySearchAdapter historyAdapter;
    /**
     * Starts empty and is replaced by stored history in initData when any exists; the keyboard
     * search prepends new terms to it and persists it.
     */
    private List<String> historyList = new ArrayList<>();
    HotSearchAdapter hotAdapter;
    private List<HotKeyEntity.HotKey> hotKeyList = new ArrayList<>();
    /**
     * Last hot-keyword response; onHotKeyItemClick looks up the tapped keyword in its list by grid
     * position.
     */
    private HotKeyEntity.HotKeys hotKeys;
    /**
     * Optional "jumpbean" extra; when present it is serialized to JSON and sent as "type" in both
     * requests in place of their defaults.
     */
    private JumpBean jumpBean = null;
    private HomeMutilRecycleAdapter adapter;
    private LoadingFooter footer;
    /**
     * "serarFrom" extra, default 1, sent as "from" only by loadHotKeys; loadShops always sends
     * "1".
     */
    private int fromType = 1;
    /**
     * One-based page for loadShops: reset to 1 by each new search, incremented by the scroll
     * listener, decremented when a later page fails.
     */
    private int page = 1;
    /**
     * Total reported by the server; showShops compares the adapter's list size against it to
     * decide when the footer reaches TheEnd.
     */
    private int shopCount = 0;
    /**
     * Returned by the recycler's touch listener, so while it is true touches are consumed before
     * the RecyclerView sees them.
     */
    private boolean touchIntercepted = false;
    /**
     * True means the next showShops result replaces the list; false means it is appended.
     */
    private boolean firstPage = true;

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View footers) {
            super.onLoadMore(footers);
            // The footer state is the guard against duplicate requests: nothing loads while a page
            // is in flight or after TheEnd. From page 1 with the footer Normal, a scroll sets
            // Loading, page 2, firstPage false, then reloads the current keyword.
            if (footer.getState() != LoadingFooter.State.Loading && footer.getState() != LoadingFooter.State.TheEnd) {
                footer.setState(LoadingFooter.State.Loading);
                page++;
                firstPage = false;
                loadShops(keyword);
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        jumpBean = (JumpBean) intent.getSerializableExtra("jumpbean");
        fromType = intent.getIntExtra("serarFrom", 1);
        // Stored history replaces the field only when it has entries; otherwise the initial empty
        // list is kept for the adapter.
        if (CheckUtils.hasItems(ScreenUtils.getSearchHistory())) {
            historyList = ScreenUtils.getSearchHistory();
        }
        if (CheckUtils.hasItems(historyList)) {
            llHository.setVisibility(View.VISIBLE);
        } else {
            llHository.setVisibility(View.GONE);
        }
        historyAdapter = new HistorySearchAdapter(historyList, this);
        recerentSearchListview.setAdapter(historyAdapter);

        hotAdapter = new HotSearchAdapter(hotKeyList, this);
        hotSearchListview.setAdapter(hotAdapter);
        // setupRecycler must run before loadHotKeys and any search, since it creates the adapter
        // and footer used by showShops.
        setupSearchListeners();
        setupRecycler();

        loadHotKeys();
        setupItemListeners();
    }

    /**
     * 初始店铺列表
     */
    private void setupRecycler() {
        recycleShop.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recycleShop.setOnTouchListener((v, event) -> touchIntercepted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Prefetch is turned off so the layout manager does not bind items ahead of scrolling.
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleShop.setLayoutManager(layoutManager);
        adapter = new HomeMutilRecycleAdapter(context);
        recycleShop.setAdapter(adapter);
        recycleShop.addOnScrollListener(scrollListener);
        // The footer is created once and added as the adapter's footer view; its state drives the
        // paging guard and the end-of-list display.
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.addFooterView(footer);
        }
        // Only ShopsBean rows are clickable; shop_or_hotel "1" opens the hotel detail by hotel id,
        // "2" opens the shop detail by shop id, and any other value is ignored.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter != null && adapter.getDataList() != null && adapter.getDataList().get(position) != null
                    && adapter.getDataList().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
                ShopArticleShuoMergeEntity.ShopsBean bean = (ShopArticleShuoMergeEntity.ShopsBean) adapter.getDataList().get(position);
                if ("1".equals(bean.getShop_or_hotel())) {
                    ActivityRouter.openHotelDetail(context, bean.getHotel().getHotel_info().getHotel_id());
                } else if ("2".equals(bean.getShop_or_hotel())) {
                    ActivityRouter.openShopDetail(context, bean.getShop().getShop_info().getShop_id());
                }
            }
        });
    }

    /**
     * Search listeners
     */
    private void setupSearchListeners() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key is always consumed (returns true), even when offline or the keyword is
        // empty, in which case only the keyboard is hidden.
        search.setOnEditorActionListener((v, actionId, e) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) (search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken()
                        , InputMethodManager.HIDE_NOT_ALWAYS);
                if (CheckUtils.isNetworkAvailable(ShopSearchActivity.this)) {
                    if (CheckUtils.hasText(keyword)) {
                        // Counts exact matches so a term is added only when absent. With history
                        // ["cake","dress"], searching "veil" saves ["veil","cake","dress"], while
                        // searching "cake" leaves the order unchanged.
                        int isFound = 0;
                        if (CheckUtils.hasItems(historyList)) {
                            for (int i = 0; i < historyList.size(); i++) {
                                if (CheckUtils.hasText(historyList.get(i))) {
                                    if (keyword.equals(historyList.get(i))) {
                                        isFound++;
                                    }
                                }
                            }
                        }
                        if (isFound == 0) {
                            historyList.add(0, "" + keyword);
                            ScreenUtils.saveSearchHistory(historyList);
                        }
                        if (historyAdapter != null) {
                            historyAdapter.notifyDataSetChanged();
                            if (historyAdapter.getData() != null && CheckUtils.hasItems(historyAdapter.getData())) {
                                llHository.setVisibility(View.VISIBLE);
                            } else {
                                llHository.setVisibility(View.GONE);
                            }
                        }
                        // Resetting paging makes showShops clear the previous results instead of
                        // appending to them.
                        page = 1;
                        firstPage = true;
                        loadShops(keyword);
                    }
                }
                return true;
            }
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
                // Any text hides the history/hot panel and the results until a search runs;
                // setText in the item-click handlers also fires this, and showShops later makes
                // the list visible again. Empty text brings the panel back and hides the keyboard.
                if (CheckUtils.hasText(s.toString())) {
                    keyword = s.toString();
                    messageScrollLayout.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    recycleShop.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                } else {
                    messageScrollLayout.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    recycleShop.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    private void setupItemListeners() {

        hotSearchListview.setOnItemClickListener((parent, view, position, id) -> onHotKeyItemClick(parent, view, position, id));


        recerentSearchListview.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClick(parent, view, position, id));


    }

    /**
     * The position indexes hotKeys' list directly, so the grid's order must match the response.
     * Unlike the keyboard search, this path does not add the keyword to history.
     */
    final void onHotKeyItemClick(AdapterView parent, View view, int position, long id) {
        if (hotKeys != null) {
            if (CheckUtils.hasItems(hotKeys.getHotKeys())) {
                if (CheckUtils.hasText(hotKeys.getHotKeys().get(position).getHot_key())) {
                    search.setText(hotKeys.getHotKeys().get(position).getHot_key());
                    keyword = hotKeys.getHotKeys().get(position).getHot_key();
                    page = 1;
                    firstPage = true;
                    loadShops(hotKeys.getHotKeys().get(position).getHot_key());
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }

        }
    }

    /**
     * Same flow as a hot keyword but reads from historyList; the tapped entry keeps its place in
     * history.
     */
    final void onHistoryItemClick(AdapterView parent, View view, int position, long id) {
        if (historyList != null) {
            if (CheckUtils.hasItems(historyList)) {
                if (CheckUtils.hasText(historyList.get(position))) {
                    search.setText(historyList.get(position));
                    keyword = historyList.get(position);
                    page = 1;
                    firstPage = true;
                    loadShops(historyList.get(position));
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

            }

        }
    }

    /**
     * Sends page, a fixed limit of 20, "type" (the jumpBean JSON or 2), "from" "1", and "kw" only
     * when the term has text. The response data goes straight to showShops, which shows the empty
     * view when it is null.
     */
    private void loadShops(String CS) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("page", page);
        map.put("limit", 20);
        if (jumpBean != null) {
            map.put("type", JsonParser.getInstance().toJson(jumpBean).toString());
        } else {
            map.put("type", 2);
        }
        map.put("from", "1");
        if (CheckUtils.hasText(CS)) {
            map.put("kw", CS);
        }

        SearchRequestManager.getInstance(context).postShopArticleShuoList(map, new HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ShopArticleShuoMergeEntity> result, String msg) {
                showShops(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                // A failure dismisses the loading dialog; a failed next page also steps the page
                // back and frees the footer, so scrolling can ask for it again.
                LoadingDialogHelper.getInstance().dismiss();
                // A failed first-page search leaves page at 1 and the current list as it was.
                if (!firstPage && page > 1) {
                    page--;
                    footer.setState(LoadingFooter.State.Normal);
                }
            }
        });
    }

    /**
     * 加载动态标签
     */
    private void loadHotKeys() {
        // Hot keywords default to type "2,7,8" when no jumpBean was passed; a failed request is
        // ignored, and the hot section keeps its layout visibility.
        Map<String, Object> map = new HashMap<>(16);
        map.put("from", fromType);
        if (jumpBean != null) {
            map.put("type", JsonParser.getInstance().toJson(jumpBean));
        } else {
            map.put("type", "2,7,8");
        }
        RequestManager.getInstance(context).requestHotKeys(map, new HttpCallback<MJBaseHttpResult<HotKeyEntity.HotKeys>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotKeyEntity.HotKeys> result, String msg) {
                showHotKeys(result.getData());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * The list visibility follows only whether the response is null; a non-null response with no
     * shops still shows the list.
     */
    private void showShops(ShopArticleShuoMergeEntity entity) {

        if (entity != null) {
            emptyName.setVisibility(View.GONE);
            recycleShop.setVisibility(View.VISIBLE);
            try {
                // On a bad number shopCount keeps its earlier value, which is 0 before any parse
                // succeeds and makes the footer show TheEnd immediately.
                shopCount = Integer.parseInt(entity.getShop_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Only a new search clears the adapter; later pages append.
            if (firstPage) {
                if (adapter != null) {
                    adapter.clear();
                }
            }
            if (CheckUtils.hasItems(entity.getShops())) {
                adapter.addAll(entity.getShops());
            }
            // With shopCount 45: a list of 20 or 40 sets the footer to Normal so scrolling can
            // load more, and a list of 45 sets it to TheEnd.
            if (adapter.getDataList().size() >= shopCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Normal);
            }
        } else {
            emptyName.setVisibility(View.VISIBLE);
            recycleShop.setVisibility(View.GONE);
        }
    }

    /**
     * 展示热搜词
     */
    private void showHotKeys(HotKeyEntity.HotKeys entity) {
        // A non-null response shows the hot section and is kept for click lookups; the grid data
        // is replaced only when the list has entries, and a null response changes nothing.
        if (entity != null) {
            llHot.setVisibility(View.VISIBLE);
            hotKeys = entity;
            if (hotKeys != null) {
                //根據data是否有值来显示数据

                if (CheckUtils.hasItems(hotKeys.getHotKeys())) {

                    hotKeyList = hotKeys.getHotKeys();
                    hotAdapter.setData(hotKeys.getHotKeys());
                }

            } else {
                llHot.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Clearing the text fires the watcher, which restores the history/hot panel; "quxiao" closes
     * the screen.
     */
    @OnClick({R.id.clear, R.id.quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                search.setText("");
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.quxiao:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * After the base teardown, both request managers are asked to cancel pending work under these
     * tags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (context != null) {
            SearchRequestManager.getInstance(context).cancelRequests("postShopArticleShuoList");
            RequestManager.getInstance(context).cancelRequests("postHotKey");
        }
    }
}
