/*
 * Runs the search guide screen, where the user types a keyword, taps a hot key or taps a past
 * search. The server then returns matching categories, and the screen opens HomePageAllInActivity
 * with a category and the keyword. initData restores saved history, builds the three adapters and
 * then calls setupSearchListeners, loadHotKeys and setupItemClickListeners. Each keystroke sends a
 * type-ahead request whose reply fills the recommendation list and sets typeBean, which the
 * keyboard search action later forwards. Hot-key and history taps request with source 1 and jump
 * straight to the first match. keyWord and historyList are shared by these paths, and history is
 * saved through ScreenUtils whenever it changes.
 */
package com.velvaria.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.velvaria.entity.TypeBean;
import com.velvaria.entity.home.HotKeyEntity;
import com.velvaria.entity.search.TypeBeanListBean;
import com.velvaria.ui.BaseNewActivity;
import app.wedding.network.RequestManager;
import search.guide.SearchRequestManager;
import com.velvaria.ui.search.adapter.SearchRecommendAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.MyGridView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageSearchGuideActivity extends BaseNewActivity {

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
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.llhot)
    LinearLayout llHot;
    /** 输入框的关键字 */
    private String keyWord = "";
    /** 历史搜索数据 */
    private List<String> historyList = new ArrayList<>();
    /** 搜索热词 */
    private List<HotKeyEntity.HotKey> hotKeyList = new ArrayList<>();
    /**
     * Built over historyList; every change made to that list here is followed by
     * notifyDataSetChanged.
     */
    HistorySearchAdapter historyAdapter;
    HotSearchAdapter hotAdapter;
    private Context context;
    /**
     * Last hot-key reply; item clicks index into its list rather than into hotKeyList.
     */
    private HotKeyEntity.HotKeys hotKeys;
    /** 推荐分类列表 */
    SearchRecommendAdapter recommendAdapter;
    /**
     * Read from the "jumpbean" extra; when present, its JSON replaces the default type filter in
     * loadHotKeys.
     */
    private JumpBean jumpBean = null;
    private int searchFrom = 1;
    /**
     * Category forwarded by the keyboard search action. It is a fresh TypeBean until a type-ahead
     * reply sets it to that reply's first item, and it keeps the last such value after the text
     * changes.
     */
    private TypeBean typeBean = new TypeBean();

    @Override
    protected int initLayout() {
        return R.layout.activity_hpage_new_search;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        jumpBean = (JumpBean) intent.getSerializableExtra("jumpbean");
        // A missing extra gives 1, which is sent as "from" in the hot-key request.
        searchFrom = intent.getIntExtra("serarFrom", 1);

        // Stored history replaces the empty list only when it is non-empty, so historyList is
        // never null afterwards.
        if (CheckUtils.isNotEmpty(ScreenUtils.getSearchHistory())) {
            historyList = ScreenUtils.getSearchHistory();
        }
        if (CheckUtils.isNotEmpty(historyList)) {
            llHository.setVisibility(View.VISIBLE);
        } else {
            llHository.setVisibility(View.GONE);
        }
        historyAdapter = new HistorySearchAdapter(historyList, this);
        recerentSearchListview.setAdapter(historyAdapter);
        hotAdapter = new HotSearchAdapter(hotKeyList, this);
        hotSearchListview.setAdapter(hotAdapter);
        //系统推荐的
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setItemPrefetchEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleShop.setLayoutManager(manager);
        recommendAdapter = new SearchRecommendAdapter(context);
        recycleShop.setAdapter(recommendAdapter);
        // A tap on a recommendation forwards that row's own TypeBean, not typeBean, together with
        // the current keyWord.
        recommendAdapter.setOnItemClickListener((view, position) -> {
            if (CheckUtils.isNotEmpty(recommendAdapter.getData())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeBean",(Serializable) recommendAdapter.getData().get(position));
                bundle.putString("keyWord",keyWord);
                openActivity(HomePageAllInActivity.class, bundle);
            }
        });
        // Listeners are attached only after the adapters exist, because their handlers reach
        // recommendAdapter, hotAdapter and historyAdapter.
        setupSearchListeners();
        loadHotKeys();
        setupItemClickListeners();
    }

    private void setupSearchListeners() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes the search action; any other action returns false and is left to
        // the system.
        search.setOnEditorActionListener((view, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager im = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                result = true;
                if (CheckUtils.isAvailable(this)) {
                    // The keyword is taken from the box as it is now, so a cleared box searches nothing.
                    keyWord = search.getText().toString();
                    if (CheckUtils.hasText(keyWord)) {
                        // listSize counts the history entries equal to the keyword, and only zero
                        // matches adds it at the front and saves the list. For example, with
                        // history [shoes, hats], the keyword hats gives 1 and no change, while
                        // gloves gives [gloves, shoes, hats].
                        int listSize = 0;
                        if (CheckUtils.isNotEmpty(historyList)) {
                            for (int i = 0; i < historyList.size(); i++) {
                                if (CheckUtils.hasText(historyList.get(i))) {
                                    if (keyWord.equals(historyList.get(i))) {
                                        listSize++;
                                    }
                                }
                            }
                        }
                        if (listSize == 0) {
                            historyList.add(0, "" + keyWord);
                            ScreenUtils.saveSearchHistory(historyList);
                        }
                        // The history section is shown again because it may have been hidden while
                        // the list was empty.
                        if (historyAdapter != null) {
                            historyAdapter.notifyDataSetChanged();
                            if (historyAdapter.getData() != null && CheckUtils.isNotEmpty(historyAdapter.getData())) {
                                llHository.setVisibility(View.VISIBLE);
                            } else {
                                llHository.setVisibility(View.GONE);
                            }
                        }
                        // Results open with typeBean as left by the last type-ahead reply, not
                        // with a fresh lookup for this keyword.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("typeBean", typeBean);
                        bundle.putString("keyWord", keyWord);
                        openActivity(HomePageAllInActivity.class, bundle);
                    }
                }
            }
            return result;
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides every panel and starts a type-ahead request with source 0;
                // the list or the empty view appears only when handleSearchResult gets the reply.
                if (CheckUtils.hasText(s.toString())) {
                    keyWord = s.toString();
                    messageScrollLayout.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    recycleShop.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                    searchKeyword(keyWord, 0);
                } else {
                    // Empty text, including the clear button's setText(""), brings back the hot
                    // and history panels and hides the keyboard.
                    messageScrollLayout.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    recycleShop.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

    }

    private void setupItemClickListeners() {
        hotSearchListview.setOnItemClickListener(this::onHotKeyItemClick);
        recerentSearchListview.setOnItemClickListener(this::onHistoryItemClick);
    }

    // 热词项点击处理

    final void onHotKeyItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hotKeys' list, the same list showHotKeys hands to hotAdapter.
        // Source 1 jumps straight to results, and hot-key picks are not added to history.
        if (hotKeys != null && CheckUtils.isNotEmpty(hotKeys.getHotKeys())) {
            if (CheckUtils.hasText(hotKeys.getHotKeys().get(position).getHot_key())) {
                keyWord = hotKeys.getHotKeys().get(position).getHot_key();
                searchKeyword(hotKeys.getHotKeys().get(position).getHot_key(), 1);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    // 历史项点击处理
    final void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a past search runs it again with source 1 and leaves its place in history
        // unchanged.
        if (historyList != null && CheckUtils.isNotEmpty(historyList)) {
            if (CheckUtils.hasText(historyList.get(position))) {
                keyWord = historyList.get(position);
                searchKeyword(historyList.get(position), 1);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * 查询搜索关键字
     */
    private void searchKeyword(String keyword, final int source) {
        SearchRequestManager.getInstance(context).getGuideSearchList(keyword, new HttpCallback<MJBaseHttpResult<TypeBeanListBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<TypeBeanListBean> result, String method) {
                // A type-ahead reply is used only while its keyword still equals keyWord, so
                // replies to earlier keystrokes are dropped. If the user types a and then ab, and
                // the reply for a arrives last, it is ignored. Replies with a non-zero error, and
                // failures, change nothing.
                if (result.getError() == 0 && (source != 0 || keyword.equals(keyWord))) {
                    handleSearchResult(result.getData(), source);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void loadHotKeys() {
        // The type filter is jumpBean's JSON when one was passed in, otherwise the fixed "2,7,8".
        // The reply goes to showHotKeys without checking its error code.
        Map<String, Object> params = new HashMap(16);
        params.put("from", searchFrom);
        if (jumpBean != null) {
            params.put("type",JsonParser.getInstance().toJson(jumpBean));
        } else {
            params.put("type", "2,7,8");
        }
        RequestManager.getInstance(context).requestHotKeys(params, new HttpCallback<MJBaseHttpResult<HotKeyEntity.HotKeys>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotKeyEntity.HotKeys> result, String msg) {
                showHotKeys(result.getData());
            }

            @Override
            public void onFailure(String error) {
                
            }
        });
    }

    private void handleSearchResult(TypeBeanListBean data, int source) {
        // Null data is ignored for either source.
        if (data != null) {
            if (source == 0) {
                if (CheckUtils.isNotEmpty(data.getList())) {
                    messageScrollLayout.setVisibility(View.GONE);
                    recycleShop.setVisibility(View.VISIBLE);
                    emptyName .setVisibility(View.GONE);
                    recommendAdapter.clear();
                    recommendAdapter.setKeyword(keyWord);
                    recommendAdapter.addData(data.getList());
                    // The first match becomes typeBean so the keyboard search action can forward
                    // it.
                    typeBean = data.getList().get(0);
                } else {
                    // An empty list shows the no-data view in place of both the guide panels and
                    // the list.
                    messageScrollLayout.setVisibility(View.GONE);
                    recycleShop.setVisibility(View.GONE);
                    emptyName .setVisibility(View.VISIBLE);
                }
            } else if (CheckUtils.isNotEmpty(data.getList())) {
                typeBean = data.getList().get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeBean", typeBean);
                bundle.putString("keyWord", keyWord);
                openActivity(HomePageAllInActivity.class, bundle);
            }
        }
    }

    private void showHotKeys(HotKeyEntity.HotKeys keysBean) {
        // A null reply leaves the hot section as it was. A non-empty list replaces both hotKeyList
        // and the adapter's data, while an empty one leaves the section shown with its earlier
        // items.
        if (keysBean != null) {
            llHot.setVisibility(View.VISIBLE);
            hotKeys = keysBean;
            if (hotKeys != null) {
                if (CheckUtils.isNotEmpty(hotKeys.getHotKeys())) {
                    hotKeyList = hotKeys.getHotKeys();
                    hotAdapter.setData(hotKeys.getHotKeys());
                }
            } else {
                llHot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reached through the debounced listeners that the view binding attaches to clear, quxiao and
     * clear_history.
     */
    @OnClick({R.id.clear, R.id.quxiao, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Emptying the text triggers afterTextChanged, which restores the guide panels.
                search.setText("");
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.quxiao:
                finish();
                break;
            case R.id.clear_history:
                // The list is cleared in place, so historyAdapter keeps the same list, and the
                // empty list is saved to replace the stored history.
                if (CheckUtils.isNotEmpty(historyList)) {
                    historyList.clear();
                    ScreenUtils.saveSearchHistory(historyList);
                }
                llHository.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is set in initView; pending requests under the tags "postHotKey" and
        // "getGuideSearchList" are cancelled.
        if (context != null) {
            RequestManager.getInstance(context).cancelRequests("postHotKey");
            SearchRequestManager.getInstance(context).cancelRequests("getGuideSearchList");
        }
    }
}
