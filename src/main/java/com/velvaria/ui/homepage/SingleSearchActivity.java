/*
 * Runs a search screen for one category: the intent supplies a category (shop, product or case),
 * an optional starting term and an optional jump descriptor, and the first page is requested as
 * soon as data initialization runs. Every request goes through loadSearchList, whose success
 * callback passes the result to showSearchResult, which replaces or appends rows depending on
 * isRefresh. The keyboard's search key starts a fresh page-1 search with keyword, while scrolling
 * to the end raises page and repeats the term kept in searchedKeyword. Tapping a row opens the
 * hotel, shop, product or case page for the active category.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import search.guide.SearchRequestManager;
import com.velvaria.ui.homepage.adapter.HomeMutilRecycleAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.json.JsonUtil;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页搜索列表
 */
public class SingleSearchActivity extends BaseNewActivity {
    /**
     * Intent extra keys read in initView; the type extra carries one of the SearchType codes.
     */
    public static final String SINGLE_SEARCH_TYPE = "single_search_type";
    public static final String SINGLE_SEARCH_TYPE_KEYWORD = "single_search_type_keyword";
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;

    @BindView(R.id.emptyName)
    TextView emptyName;

    private Context context;
    /**
     * Term the search key submits; seeded from the intent in initView.
     */
    private String keyword = "";
    /**
     * Term of the latest fresh search; load-more pages reuse it, so typing in the box does not
     * change the term of an ongoing paging sequence.
     */
    private String searchedKeyword = "";
    /**
     * 1-based page of the last request; load-more increments it before sending, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    /**
     * Server-reported total for the active category, compared with the adapter's row count to
     * decide whether more pages exist.
     */
    private int totalCount = 0;

    private HomeMutilRecycleAdapter adapter;

    /**
     * Category codes sent as the type parameter when no jump descriptor is present, and used to
     * choose which count, list and click target apply.
     */
    public interface SearchType {
        int TYPE_SHOP = 2;  //商家
        int TYPE_PRODUCT = 7;  //产品
        int TYPE_CASE = 8;  //案例
    }

    /**
     * If the intent has no type extra this becomes 0, which matches no SearchType code, so no rows
     * are added and taps do nothing.
     */
    private int searchType = -1;
    private String initialKeyword = ""; //初始的搜索词（有的跳转带进来了）

    private LoadingFooter footer;


    /**
     * Returned by the list's touch listener: true swallows every touch on the list, false lets
     * scrolling work normally.
     */
    private boolean touchBlocked = false;

    /**
     * Optional descriptor from the intent; when present it is sent as JSON in place of the numeric
     * type.
     */
    private JumpBean jumpBean = null;
    /**
     * True for a fresh search (replace rows, record searchedKeyword), false for load-more (append
     * rows, roll back page on failure).
     */
    private boolean isRefresh = true;


    @Override
    protected int initLayout() {
        return R.layout.activity_home_search_list;
    }

    @Override
    protected void initView() {
        // Kept so listeners and request managers created later can use this activity as their
        // context.
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            searchType = intent.getIntExtra(SINGLE_SEARCH_TYPE, 0);
            initialKeyword = intent.getStringExtra(SINGLE_SEARCH_TYPE_KEYWORD);
            jumpBean = (JumpBean) intent.getSerializableExtra("jumpbean");
            // The text watcher is not attached yet, so setText below does not update keyword. It
            // has to be seeded here for the search key to reuse the initial term.
            keyword = initialKeyword;
            etSearch.setText(initialKeyword);
        }
        // Runs even when the intent is null, in which case keyword stays empty.
        initSearchInput();
    }

    @Override
    protected void initData() {
        // Adapter and footer must exist before the first load, because showSearchResult and the
        // failure path write to them.
        initRecycler();
        // isRefresh starts true, so this first request records initialKeyword as searchedKeyword
        // and replaces the rows.
        loadSearchList(initialKeyword);
    }


    private void initRecycler() {
        recycleList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recycleList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchBlocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleList.setLayoutManager(layoutManager);
        adapter = new HomeMutilRecycleAdapter(context);
        recycleList.setAdapter(adapter);
        recycleList.addOnScrollListener(loadMoreListener);
        // Adds the footer only once, so a repeated call does not stack footers.
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.addFooterView(footer);
        }
        adapter.setOnItemClickListener(new LoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each branch checks the row's class before casting, so a row of another type is
                // ignored instead of throwing ClassCastException.
                if (adapter != null && adapter.getDataList() != null) {
                    if (SearchType.TYPE_SHOP == searchType) {

                        if (adapter.getDataList().get(position) == null || !(adapter.getDataList().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean)) {
                            return;
                        }
                        ShopArticleShuoMergeEntity.ShopsBean shopsEntity = (ShopArticleShuoMergeEntity.ShopsBean) adapter.getDataList().get(position);
                        // Shop rows carry a kind flag: "1" opens the hotel page by hotel id, "2"
                        // opens the shop page by shop id, and any other value does nothing.
                        if (("1").equals(shopsEntity.getShop_or_hotel())) {
                            ActivityRouter.openHotel(context, shopsEntity.getHotel().getHotel_info().getHotel_id());
                        } else if (("2").equals(shopsEntity.getShop_or_hotel())) {
                            ActivityRouter.openShop(context, shopsEntity.getShop().getShop_info().getShop_id());
                        }

                    } else if (SearchType.TYPE_PRODUCT == searchType) {
                        if (adapter.getDataList().get(position) == null || !(adapter.getDataList().get(position) instanceof ProductsEntity)) {
                            return;
                        }
                        ProductsEntity productsEntity = (ProductsEntity) adapter.getDataList().get(position);
                        ActivityRouter.openProduct(context, productsEntity.getProduct_info().getId());
                    } else if (SearchType.TYPE_CASE == searchType) {
                        if (adapter.getDataList().get(position) == null || !(adapter.getDataList().get(position) instanceof DirectCaseListEntity.CasesBean)) {
                            return;
                        }
                        DirectCaseListEntity.CasesBean caseBean = (DirectCaseListEntity.CasesBean) adapter.getDataList().get(position);
                        ActivityRouter.openCase(context, caseBean.getAlbumId());
                    }


                }


            }
        });
    }


    /**
     * The footer state acts as a lock, so only one page request runs at a time and nothing is
     * requested after the last page.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (footer.getState() == LoadingFooter.State.Loading || footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            // Example: after the first page, page goes from 1 to 2; if the request fails,
            // onFailure puts it back to 1 and resets the footer so the next scroll retries.
            page = page + 1;
            isRefresh = false;
            // Uses searchedKeyword rather than keyword, so later pages match the term that
            // produced page one.
            loadSearchList(searchedKeyword);

        }
    };


    /**
     * 加载请求数据
     *
     * @param keyword
     */
    private void loadSearchList(String keyword) {
        // Parameters: page, a fixed page size of 20, the category or jump descriptor, a constant
        // from value, and kw only when the term is non-empty.
        Map<String, Object> map = new HashMap<>(16);
        map.put("page", page);
        map.put("limit", 20);
        if (null != jumpBean) {
            map.put("type", JsonUtil.getInstance().toJson(jumpBean).toString());

        } else {
            map.put("type", searchType);
        }
        map.put("from", "1");
        // Only fresh searches record the term, so load-more keeps the term of the search that
        // started the paging.
        if (isRefresh) {
            searchedKeyword = keyword;
        }

        if (CheckUtils.isNotEmpty(keyword)) {
            map.put("kw", keyword);//关键字
        }
        // Success goes straight to showSearchResult; failure only rolls back load-more state, so a
        // failed fresh search leaves the old rows on screen.
        SearchRequestManager.getInstance(context).postShopArticleShuoList(map, new HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ShopArticleShuoMergeEntity> result, String toastMessage) {
                showSearchResult(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                // A fresh search has nothing to roll back; load-more undoes its page increment and
                // unlocks the footer.
                if (!isRefresh) {
                    page = page - 1;
                    footer.setState(LoadingFooter.State.Normal);
                }
            }
        });
    }


    /**
     * 展示填充搜索结果
     */
    private void showSearchResult(ShopArticleShuoMergeEntity data) {
        // A null payload hides the list and shows the empty message; a non-null payload with no
        // rows still shows the list, with no rows.
        if (data != null) {
            emptyName.setVisibility(View.GONE);
            recycleList.setVisibility(View.VISIBLE);
            try {
                // Takes the count for the active category; a count that is not a number is logged
                // and the previous totalCount is kept.
                if (SearchType.TYPE_SHOP == searchType) {
                    totalCount = Integer.parseInt(data.getShop_count());

                } else if (SearchType.TYPE_PRODUCT == searchType) {
                    totalCount = Integer.parseInt(data.getProduct_count());

                } else if (SearchType.TYPE_CASE == searchType) {
                    totalCount = Integer.parseInt(data.getCase_count());

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Clears only on a fresh search; load-more appends to the existing rows.
            if (isRefresh && adapter != null) {
                adapter.clear();
            }

            if (SearchType.TYPE_SHOP == searchType) {
                if (CheckUtils.isNotEmptyList(data.getShops())) {
                    adapter.addAll(data.getShops());
                }
            } else if (SearchType.TYPE_PRODUCT == searchType) {
                if (CheckUtils.isNotEmptyList(data.getProducts())) {
                    adapter.addAll(data.getProducts());
                }
            } else if (SearchType.TYPE_CASE == searchType) {
                if (CheckUtils.isNotEmptyList(data.getCases())) {
                    adapter.addAll(data.getCases());
                }
            }
            // Example: total 45 at 20 per page; after page 3 the adapter holds 45 rows, 45 >= 45,
            // so the footer switches to TheEnd and loadMoreListener stops requesting.
            if (adapter.getDataList().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);

            } else {
                footer.setState(LoadingFooter.State.Normal);

            }
        } else {
            emptyName.setVisibility(View.VISIBLE);
            recycleList.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化搜索框：软键盘搜索键触发搜索，输入变化时更新关键字和清除按钮
     */
    private void initSearchInput() {
        // Shows a search action key on the soft keyboard; its action id is handled below.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean bRet = false;
                // Hides the keyboard whenever the search key is pressed, even if no search
                // follows.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searches only when a network is available and keyword is non-empty;
                    // otherwise the key still consumes the action.
                    if (CheckUtils.isNetworkAvailable(SingleSearchActivity.this) && CheckUtils.isNotEmpty(keyword)) {
                        // Resets to a fresh first-page search, so the results replace the list.
                        isRefresh = true;
                        page = 1;
                        loadSearchList(keyword);
                    }
                    bRet = true;
                }
                return bRet;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword changes only on non-empty text, so clearing the box keeps the last
                // keyword for the search key. Load-more uses searchedKeyword.
                if (CheckUtils.isNotEmpty(s.toString())) {
                    keyword = s.toString();
                    ivClear.setVisibility(View.VISIBLE);

                    emptyName.setVisibility(View.GONE);
                } else {
                    // Emptying the box hides the clear button and the keyboard but leaves the
                    // current results on screen.
                    ivClear.setVisibility(View.GONE);
                    emptyName.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        //取消请求
        if (context != null) {
            // Cancels pending list requests registered under this name when the screen is
            // destroyed.
            SearchRequestManager.getInstance(context).cancelRequests("postShopArticleShuoList");
        }

    }

    @OnClick({R.id.ivClear, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClear:
                // Clearing the text runs the empty branch of afterTextChanged, which hides the
                // clear button while keyword keeps its last value.
                etSearch.setText("");
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
        }
    }

}
