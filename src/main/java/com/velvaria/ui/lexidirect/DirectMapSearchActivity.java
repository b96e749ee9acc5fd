/*
 * A search screen that looks up either albums or single photos, depending on the "type" extra, and
 * shows the results in a two-column staggered list that loads more pages as the user scrolls. At
 * creation it wires the views, loads the saved keyword history and requests hot keywords. Typing
 * keeps the shared keyword current, and the keyboard search action, a history tap and a hot tag
 * tap all lead to startSearch, which resets pageNum to 1 and sends the request for the current
 * type. Replies arrive as messages on the handler, which passes the body, or an empty string on
 * failure, to the matching parse method.
 */
package com.velvaria.ui.lexidirect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.KeywordHistoryAdapter;
import com.velvaria.adapter.HotKeywordAdapter;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.DirectGealleyMapDetail;
import com.velvaria.entity.DirectGealleySlingDetail;
import com.velvaria.entity.DirectGeallryMapHotSearch;
import com.velvaria.entity.GalleyPhotosBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.recycler.DirectGealleyMapAdapter;
import com.velvaria.ui.lexidirect.recycler.DirectGealleySlingAdapter;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 套图搜索页面
 */
public class DirectMapSearchActivity extends BaseActivity {
    /**
     * Success and failure codes handed to ApiClient with each request; the handler switches on
     * them, so each pair must stay distinct from the others.
     */
    private static final int MSG_HOT_SEARCH_OK = 0x110000;//搜索热词返回
    private static final int MSG_HOT_SEARCH_FAIL = 0x110001;
    private static final int MSG_MAP_OK = 0x110002;//套图列表返回
    private static final int MSG_MAP_FAIL = 0x110003;
    private static final int MSG_SLING_OK = 0x110004;//图片列表返回
    private static final int MSG_SLING_FAIL = 0x110005;
    private RecyclerView recyclerView;
    private MyGridView hotSearchGridView;
    private EditText searchEditText;
    private LinearLayout noMessageLayout;
    private ScrollView messageScrollLayout;
    private RelativeLayout searchHomeLayout;
    private TextView cancelButton;
    private ImageView clearButton;
    private MyListView historyListView;
    private KeywordHistoryAdapter historyAdapter;
    private RelativeLayout emptyImgLayout;
    private TextView clearHistoryButton;
    /**
     * Replaced by each album reply that parses; read only inside handleAlbumsResult.
     */
    private DirectGealleyMapDetail mapDetail = new DirectGealleyMapDetail();
    /**
     * Replaced by each photo reply; set to null when parsing throws.
     */
    private DirectGealleySlingDetail slingDetail = new DirectGealleySlingDetail();
    private List<GalleyPhotosBean> albumList = new ArrayList<>();
    /**
     * Read from the intent at creation. Only "map" and "sling" pick an adapter and a request, and
     * it is compared with equals on itself wherever the request type is chosen.
     */
    private String searchType = "";                                         //直通车搜索分类标识，map套图列表页 sling单图列表页
    /**
     * Page of the current search. startSearch sets it to 1, the scroll listener raises it before
     * each next-page request, and an empty reply on a later page lowers it again.
     */
    private int pageNum = 1;                                        //页数
    /**
     * Kept equal to the input text by onTextChanged, and also set directly on tag and history taps
     * just before startSearch.
     */
    private String keyword = "";                                     //搜索关键字
    private DirectGeallryMapHotSearch hotSearchResult = new DirectGeallryMapHotSearch();
    /**
     * Newest entries come first, because new keywords are inserted at index 0. The list is changed
     * in place (add, clear) and the history adapter is then notified.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Names of the hot tags, cleared and refilled by parseHotSearch and read by position in the
     * grid's click listener.
     */
    private List<String> hotSearchTags = new ArrayList<>();
    private HotKeywordAdapter hotSearchAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * The album or photo adapter chosen by searchType; parse methods clear it on page 1 and append
     * on later pages.
     */
    private LoadMoreAdapter wholeAdapter;
    /**
     * Footer whose state (Normal, Loading, TheEnd) decides whether scrolling may request another
     * page.
     */
    private LoadingFooter loadingFooter;
//==============================生命周期==============================================================

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.search_map_layout);
        recyclerView = findViewById(R.id.recyclerview);
        hotSearchGridView = findViewById(R.id.hot_search_listview);
        searchEditText = (EditText) findViewById(R.id.search);
        noMessageLayout = findViewById(R.id.none_message_layout);
        messageScrollLayout = findViewById(R.id.message_scroll_layout);
        searchHomeLayout = (RelativeLayout) findViewById(R.id.search_home_layout);
        cancelButton = (TextView) findViewById(R.id.quxiao);
        clearButton = (ImageView) findViewById(R.id.clear);
        historyListView = (MyListView) findViewById(R.id.current_search_listview);
        emptyImgLayout = (RelativeLayout) findViewById(R.id.emptry_img_layout);
        clearHistoryButton = (TextView) findViewById(R.id.clear_history);
        searchType = getIntent().getStringExtra("type");
        // The saved history replaces the empty default only when it has entries.
        if (StringUtils2.isNotEmpty(ScreenUtils.getSearchHistory())) {
            searchHistory = ScreenUtils.getSearchHistory();
        }
        // The history adapter is built on the history list even when it starts empty, so that
        // entries added later are shown. historyAdapter is still null-checked wherever it is notified.
        if (searchHistory != null) {
            historyAdapter = new KeywordHistoryAdapter(searchHistory, DirectMapSearchActivity.this);
            historyListView.setAdapter(historyAdapter);
        }
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A tap at a position outside searchHistory does nothing.
                if (searchHistory.size() > position) {
                    // setText also fires onTextChanged, which updates keyword; tapping history
                    // searches again but does not reorder or add history entries.
                    searchEditText.setText(searchHistory.get(position));
                    keyword = searchHistory.get(position);
                    startSearch();
                }
            }
        });
        hotSearchAdapter = new HotKeywordAdapter(hotSearchTags, DirectMapSearchActivity.this);
        hotSearchGridView.setAdapter(hotSearchAdapter);
        // Requested once per creation; the reply fills hotSearchTags through the handler.
        requestHotSearch();
        initSearchInput();
        hotSearchGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The grid positions match hotSearchTags, which parseHotSearch keeps in the same
                // order as the adapter data.
                searchEditText.setText(hotSearchTags.get(position));
                keyword = hotSearchTags.get(position);
                startSearch();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The keyboard is hidden first, and finish waits 500 ms on a main-thread Handler.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
//先隐藏键盘
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Empty text fires onTextChanged, which shows the history and hot panels again and
                // hides this button.
                searchEditText.setText("");
            }
        });
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (StringUtils2.isNotEmpty(searchHistory)) {
                    // The shared list is emptied in place and the empty list is saved, so it stays
                    // cleared the next time the screen opens.
                    searchHistory.clear();
                    ScreenUtils.saveSearchHistory(searchHistory);
                }
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
        // Two vertical columns. With GAP_HANDLING_NONE items are not moved to close gaps on their
        // own; the scroll listener calls invalidateSpanAssignments when the scroll state changes.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Only these two values set wholeAdapter; the footer and setAdapter below use whichever
        // was chosen.
        if (searchType.equals("map")) {
            searchEditText.setHint("搜索套图");
            wholeAdapter = new DirectGealleyMapAdapter(DirectMapSearchActivity.this);
        } else if (searchType.equals("sling")) {
            searchEditText.setHint("搜索单图");
            wholeAdapter = new DirectGealleySlingAdapter(DirectMapSearchActivity.this, "search");
        }
        recyclerView.setAdapter(wholeAdapter);
        // The footer is created once and appended after the results of the chosen adapter.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(BMapManager.getContext());
            wholeAdapter.addFooterView(loadingFooter);
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The task runs on the Timer's own thread 558 ms after start. Each onStart schedules one
        // more task on the same timer.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
            }
        }, 558);
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any keyboard task still pending; the field is then nulled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
//======================================搜索热词==========================================

    /**
     * 搜索热词
     */
    private void requestHotSearch() {
        Map<String, Object> params = new HashMap<>();
        // No parameters are sent; the reply comes back as MSG_HOT_SEARCH_OK or
        // MSG_HOT_SEARCH_FAIL.
        ApiClient.sendRequest(params, "album/album-getHotSearch", 0, handler, MSG_HOT_SEARCH_OK, MSG_HOT_SEARCH_FAIL, "directmain", true);
    }

    /**
     * An empty string (failure) leaves the old tags untouched. Otherwise the list is rebuilt from
     * each tag's name in order, e.g. tags named A and B give [A, B], and the adapter is only
     * updated when at least one name was added.
     */
    private void parseHotSearch(String result) {
        if (!StringUtils2.isEmpty(result)) {
            hotSearchResult = JsonParser.getInstance().fromJson(result, DirectGeallryMapHotSearch.class);
            if (hotSearchResult != null) {
                if (hotSearchResult.getTags() != null) {
                    if (hotSearchTags.size() > 0) {
                        hotSearchTags.clear();
                    }
                    for (int i = 0; i < hotSearchResult.getTags().size(); i++) {
                        hotSearchTags.add(hotSearchResult.getTags().get(i).getName());
                    }
                    if (StringUtils2.isNotEmpty(hotSearchTags)) {
                        hotSearchAdapter.setData(hotSearchTags);
                    }
                }
            }
        }
    }
    //======================================请求套图列表==========================================

    /**
     * 请求套图列表
     */
    private void requestAlbums(String keyword) {
        // Only kw and page vary between calls; the other filters are sent as empty strings.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserUtils.getUid());
        params.put("album_id", "");
        params.put("color_id", "");
        params.put("tag_id", "");
        params.put("kw",keyword );
        params.put("page", pageNum);
        params.put("limit", "");
        ApiClient.sendRequest(params, "album/album-getAlbums", 0, this.handler, MSG_MAP_OK, MSG_MAP_FAIL, "directmain", true);
    }


    /**
     * An empty response means failure or no body. The empty image is shown when it was page 1 or
     * nothing is held yet, and a later page is stepped back, so page 3 failing leaves pageNum at 2
     * and the next scroll asks for 3 again.
     */
    private void handleAlbumsResult(String response) {
        // Reset first so scrolling can load again, unless the end check below sets TheEnd.
        loadingFooter.setState(LoadingFooter.State.Normal);
        if (StringUtils2.isEmpty(response)) {
            if (pageNum == 1 || StringUtils2.isEmpty(wholeAdapter.getDataList())) {
                messageScrollLayout.setVisibility(View.GONE);
                searchHomeLayout.setVisibility(View.GONE);
                emptyImgLayout.setVisibility(View.VISIBLE);
            }
            if (pageNum > 1) {
                pageNum--;
            }
            return;
        }
        mapDetail = JsonParser.getInstance().fromJson(response, DirectGealleyMapDetail.class);
        if (mapDetail != null) {
            messageScrollLayout.setVisibility(View.GONE);
            searchHomeLayout.setVisibility(View.VISIBLE);
            emptyImgLayout.setVisibility(View.GONE);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            // Page 1 replaces earlier results; later pages are appended.
            if (pageNum == 1) {
                if (wholeAdapter != null) {
                    wholeAdapter.clearData();
                }
            }
//直通车相册接口,
            if (StringUtils2.isNotEmpty(mapDetail.getAlbums())) {
                List<GalleyPhotosBean> albums = mapDetail.getAlbums();
                for (int z = 0; z < albums.size(); z++) {
                    // An album with no photo list gets a one-entry list wrapping its single photo,
                    // so every album added has a photos list.
                    if (StringUtils2.isEmpty(albums.get(z).getPhotos())) {
                        List<GalleyPhotosBean.AlbumsPhotosBean> photos = new ArrayList<>();
                        PhotosBean photo = albums.get(z).getPhoto();
                        GalleyPhotosBean.AlbumsPhotosBean photosBean = new GalleyPhotosBean.AlbumsPhotosBean();
                        photosBean.setPhoto(photo);
                        photos.add(photosBean);
                        albums.get(z).setPhotos(photos);
                    }
                }
                wholeAdapter.addData(mapDetail.getAlbums());
            }
            // When the adapter holds at least total_count items the footer turns TheEnd and no
            // more pages are requested; e.g. total_count "40" with 40 items held stops loading.
            if (StringUtils2.isNotEmpty(mapDetail.getTotal_count())) {
                if (wholeAdapter.getDataList().size() >= Integer.parseInt(mapDetail.getTotal_count())) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                }
            }
        }
    }

    /**
     * 请求套图照片
     */
    private void requestPhotos(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("color_id", "");
        params.put("tag_id", "");
        params.put("kw", keyword);//搜索
        params.put("page", pageNum);
        // Photos are requested 20 per page, unlike albums, which send an empty limit.
        params.put("limit", 20);
        ApiClient.sendRequest(params, "album/album-getPhotos", 0, this.handler, MSG_SLING_OK, MSG_SLING_FAIL, "directmain", true);
    }

    /**
     * Unlike the album path, an empty or failed response only resets the footer and steps a later
     * page back here. The empty image is not shown, and the current results remain.
     */
    private void handleSlingResult(String response) {
        loadingFooter.setState(LoadingFooter.State.Normal);
        // A failed later page is stepped back, so the next scroll retries the same page number.
        if (StringUtils2.isEmpty(response) && pageNum > 1) {
            pageNum--;
        }
        if (!StringUtils2.isEmpty(response)) {
            try {
                // If parsing throws, the exception is logged and slingDetail is cleared.
                slingDetail = JsonParser.getInstance().fromJson(response, DirectGealleySlingDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                slingDetail = null;
            }

            if (slingDetail != null) {
                messageScrollLayout.setVisibility(View.GONE);
                searchHomeLayout.setVisibility(View.VISIBLE);
                emptyImgLayout.setVisibility(View.GONE);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                if (pageNum == 1) {
                    if (wholeAdapter != null) {
                        wholeAdapter.clearData();
                    }
                }
                if (StringUtils2.isNotEmpty(slingDetail.getPhotos())) {
                    wholeAdapter.addData(slingDetail.getPhotos());
                }

                // Same end check as the album path, but with false as the footer's second
                // argument.
                if (StringUtils2.isNotEmpty(slingDetail.getTotal_count())) {
                    if (wholeAdapter.getDataList().size() >= Integer.parseInt(slingDetail.getTotal_count())) {
                        loadingFooter.setState(LoadingFooter.State.TheEnd, false);
                    }
                }
            }
        }

    }
//=======================消息处理==============================================================

    /**
     * 处理数据的消息处理
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        // 关闭自定义加载提示对话框
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is dismissed for every message, the hot-search replies included.
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case MSG_HOT_SEARCH_OK:
                    parseHotSearch(msg.obj.toString());
                    break;
                case MSG_HOT_SEARCH_FAIL:
                    // Failures pass an empty string so each parse method takes its empty-response
                    // branch.
                    parseHotSearch("");
                    break;
                case MSG_MAP_OK:
                    handleAlbumsResult(msg.obj.toString());
                    break;
                case MSG_MAP_FAIL:
                    handleAlbumsResult("");
                    break;
                case MSG_SLING_OK:
                    handleSlingResult(msg.obj.toString());
                    break;
                case MSG_SLING_FAIL:
                    handleSlingResult("");
                    break;
            }

        }
    };

    /**
     * The base listener calls onLoadNextPage as the list nears its end.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override

        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Loading blocks a second request while one page is in flight; TheEnd blocks requests
            // once all items are held.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // pageNum only goes back to 1 when startSearch runs. A failed page steps it back by one.
            pageNum++;
            loadingFooter.setState(LoadingFooter.State.Loading);
            if (searchType.equals("map")) {
                requestAlbums(keyword);
            } else if (searchType.equals("sling")) {
                requestPhotos(keyword);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            layoutManager.invalidateSpanAssignments();
        }
    };
    Timer timer = new Timer();

    /**
     * 初始化搜索输入框
     */

    private void initSearchInput() {

        // Makes the keyboard's action key a search key, handled by the listener below.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //软键盘输入监听
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed with true; any other action
                // returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) searchEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // An empty keyword still consumes the action but neither saves history nor
                    // searches.
                    if (StringUtils2.isNotEmpty(DirectMapSearchActivity.this) && StringUtils2.isNotEmpty(keyword)) {

                        // Counts history entries equal to the keyword. With history [cat, dog],
                        // "dog" gives 1 and nothing is added; "fox" gives 0 and the list becomes
                        // [fox, cat, dog]. An existing entry is not moved to the front.
                        int keywordNum = 0;

                        if (StringUtils2.isNotEmpty(searchHistory)) {

                            for (int i = 0; i < searchHistory.size(); i++) {

                                if (StringUtils2.isNotEmpty(searchHistory.get(i))) {

                                    if (keyword.equals(searchHistory.get(i))) {
                                        keywordNum++;
                                    }
                                }
                            }

                        }

                        if (keywordNum == 0) {
                            searchHistory.add(0, "" + keyword);
                            ScreenUtils.saveSearchHistory(searchHistory);
                        }

                        if (historyAdapter != null) {
                            historyAdapter.notifyDataSetChanged();
                        }
                        startSearch();
                    }
                    return true;
                }
                return false;
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {


            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including setText from taps and the clear button.
                keyword = s.toString();
                // Non-empty text hides the history and hot panels and shows the clear button;
                // empty text brings the panels back. Both branches hide the empty image.
                if (StringUtils2.isNotEmpty(keyword)) {
                    noMessageLayout.setVisibility(View.GONE);
                    messageScrollLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    cancelButton.setText("取消");
                    emptyImgLayout.setVisibility(View.GONE);
                } else {
                    noMessageLayout.setVisibility(View.VISIBLE);
                    messageScrollLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    cancelButton.setText("取消");
                    emptyImgLayout.setVisibility(View.GONE);
                }
                // Keeps the cursor at the end after programmatic setText.
                searchEditText.setSelection(s.length());
            }


            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override

            public void afterTextChanged(Editable s) {

            }

        });

    }


    /**
     * Public entry for a new search. It shows the loading dialog, which the handler dismisses on
     * the reply, and restarts at page 1 so the parse methods replace rather than append.
     */
    public void startSearch() {
        LoadingDialogManager.getInstance().show(DirectMapSearchActivity.this, getString(R.string.tips_loadind));
        pageNum = 1;
        if (searchType.equals("map")) {
            requestAlbums(keyword);
        } else if (searchType.equals("sling")) {
            requestPhotos(keyword);
        }
    }
}
