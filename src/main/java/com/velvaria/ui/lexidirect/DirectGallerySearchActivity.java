/*
 * Search screen for galleries, showing hot keywords from the server and recent searches from
 * AppCache. initView loads the history, wires the search box, and requests gallery/search/hotkey.
 * The response goes through the handler to handleHotSearchData, which replaces the hot list. A
 * search can come from the keyboard action, a hot item or a recent item. Each one sets keyword and
 * calls showSearchFragment, which swaps a keyword-filtered GalleryFragment into f_layout. Typing
 * hides the suggestion panels, and clearing the text shows them again.
 */
package com.velvaria.ui.lexidirect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.velvaria.entity.DirectGalleryHotSearchBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.net.HttpRequest;
import app.inspiration.fragment.GalleryFragment;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectGallerySearchActivity extends BaseActivity {

    private static final int MSG_SUCCESS = 0x110000;// 成功获取
    private static final int MSG_FAILURE = 0x110001;// 获取失败

    /**
     * Set to this in initView, before anything uses it as a Context.
     */
    private DirectGallerySearchActivity context;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.clear)
    public TextView clear;
    @BindView(R.id.quxiao)
    public TextView quxiao;
    @BindView(R.id.hot_search_listview)
    public MyGridView hotSearchListview;
    @BindView(R.id.current_search_listview)
    public MyListView currentSearchListview;
    @BindView(R.id.llrecent)
    public LinearLayout llrecent;
    @BindView(R.id.none_message_layout)
    public LinearLayout noneMessageLayout;
    @BindView(R.id.message_scroll_layout)
    public ScrollView messageScrollLayout;

    /**
     * Replaced by the cached history in initRecentSearches when one exists. New searches are
     * pushed onto the front of this list.
     */
    private List<String> recentSearches = new ArrayList<>();
    /**
     * Kept in sync by the text watcher and the item clicks. showSearchFragment reads it.
     */
    private String keyword = "";
    private List<String> hotSearches = new ArrayList<>();
    private HistorySearchAdapter historySearchAdapter;
    private HistorySearchAdapter currentSearchAdapter;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private DirectGalleryHotSearchBean hotSearchBean;

    /**
     * Both outcomes dismiss the loading dialog. A failure passes an empty string, so the hot list
     * is left as it is.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case MSG_SUCCESS:
                    onHotSearchResponse(DirectGallerySearchActivity.this, msg.obj.toString());
                    break;
                case MSG_FAILURE:
                    onHotSearchResponse(DirectGallerySearchActivity.this, "");
                    break;
            }
        }
    };




    @Override
    public int initLayout() {
        return R.layout.direct_gallery_search_layout;
    }

    private void bindSearchInput() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The listener's return value decides whether the IME action is consumed.
        search.setOnEditorActionListener((arg0, arg1, arg2) -> onSearchAction(arg0, arg1, arg2));
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any non-empty text hides both the empty-state and the suggestion panels and
                // shows the clear button. Empty text shows both panels again and hides the
                // keyboard.
                keyword = s.toString();
                if (StringUtils.isNotEmpty(keyword)) {
                    noneMessageLayout.setVisibility(View.GONE);
                    messageScrollLayout.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    quxiao.setText("返回");
                } else {
                    noneMessageLayout.setVisibility(View.VISIBLE);
                    messageScrollLayout.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    quxiao.setText("返回");
                    hideKeyboardFromActivity(context);

                }
                // Keeps the cursor at the end, including after text set from an item click.
                search.setSelection(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void initHotSearchList() {
        // Built on the empty initial hotSearches list. The response later calls updateData on it.
        historySearchAdapter = new HistorySearchAdapter(hotSearches, context);
        hotSearchListview.setAdapter(historySearchAdapter);
        hotSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboardFromActivity(context);
                // Setting the text also fires the text watcher. keyword is assigned again here to
                // be explicit.
                search.setText(hotSearches.get(i));
                keyword = hotSearches.get(i);
                showSearchResult(context);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }


        });
        // Sends no parameters. onDestroy cancels the request by the search_hotkey tag.
        HttpRequest.requestDataHasError(new HashMap<String, String>(), "gallery/search/hotkey", 0, handler,
                MSG_SUCCESS, MSG_FAILURE, "search_hotkey", true);

    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromActivity(DirectGallerySearchActivity context) {
        context.hideKeyboard();
    }


    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 初始化最近搜索数据
     */
    private void initRecentSearches() {
        // The recent list and its click handler are set up only when history exists. Otherwise
        // currentSearchAdapter stays null.
        if (StringUtils.isListNotEmpty(AppCache.getMapSearchHistory())) {
            recentSearches = AppCache.getMapSearchHistory();
            llrecent.setVisibility(View.VISIBLE);
            currentSearchAdapter = new HistorySearchAdapter(recentSearches, context);
            currentSearchListview.setAdapter(currentSearchAdapter);
            currentSearchListview.setOnItemClickListener((parent, view, position, id) -> onRecentItemClick(parent, view, position, id));
        } else {
            llrecent.setVisibility(View.GONE);
        }
    }

    private boolean onSearchAction(TextView arg0, int arg1, KeyEvent arg2) {
        // Only the search action is handled and returns true. Any other action returns false, so
        // the editor applies its default behaviour.
        switch (arg1) {
            case EditorInfo.IME_ACTION_SEARCH:
                InputMethodManager imm;
                if (search.getContext() != null && getCurrentFocus() != null
                        && (imm = (InputMethodManager) search.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE)) != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                if(StringUtils.isNotNull(context)){
                    // Nothing happens for an empty keyword except hiding the keyboard.
                    if (StringUtils.isNotEmpty(keyword)) {
                            int flag = 0;
                            if (StringUtils.isListNotEmpty(hotSearches)) {
                                // A keyword equal to a hot keyword is not added to history. With
                                // hot keywords sofa and bed, searching bed sets flag to 1 and
                                // skips saving, while lamp is saved at index 0. Earlier recent
                                // entries are not checked, so repeating lamp adds it twice.
                                for (int i = 0; i < hotSearches.size(); i++) {
                                    if (StringUtils.isNotEmpty(hotSearches.get(i))) {
                                        if (keyword.equals(hotSearches.get(i))) {
                                            flag++;
                                            break;
                                        }
                                    }
                                }
                                if (flag == 0) {
                                    recentSearches.add(0, "" + keyword);
                                    AppCache.saveMapSearchHistory(recentSearches);
                                }
                            } else {
                                recentSearches.add(0, "" + keyword);
                                AppCache.saveMapSearchHistory(recentSearches);
                            }
                            // Refreshes the recent section only when it was built in
                            // initRecentSearches. Its visibility follows whether the adapter's
                            // data has entries.
                            if (currentSearchAdapter != null) {
                                currentSearchAdapter.notifyDataSetChanged();
                                if (currentSearchAdapter.getData() != null
                                        && StringUtils.isListNotEmpty(currentSearchAdapter.getData())) {
                                    llrecent.setVisibility(View.VISIBLE);
                                } else {
                                    llrecent.setVisibility(View.GONE);
                                }
                            }
                        showSearchResult(context);
                    }
                }

                return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onRecentItemClick(AdapterView parent, View view, int position, long id) {
        hideKeyboard();
        // The bounds check guards the text update only; the search still runs with the current
        // keyword.
        if (recentSearches.size() > position) {
            search.setText(recentSearches.get(position));
            keyword = recentSearches.get(position);
        }
        showSearchResult(context);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public  static void showSearchResult(DirectGallerySearchActivity context){
        context.showSearchFragment();
    }

    /**
     * Each call replaces the fragment in f_layout with a new GalleryFragment built from the
     * current keyword. The first argument is passed as given.
     */
    private void showSearchFragment(){
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        GalleryFragment galleryFragment = GalleryFragment.newInstance("2",   "", keyword);
        transaction.replace(R.id.f_layout, galleryFragment);
        transaction.commit();
    }

    @OnClick({R.id.clear, R.id.quxiao,R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quxiao:
                hideKeyboard();
                finish();
                break;
            case R.id.clear_history:
                // Clears the list in place and saves the now-empty history.
                if (StringUtils.isListNotEmpty(recentSearches)) {
                    recentSearches.clear();
                    AppCache.saveMapSearchHistory(recentSearches);
                }
                if (currentSearchAdapter != null) {
                    currentSearchAdapter.notifyDataSetChanged();
                    if (currentSearchAdapter.getData() != null&& StringUtils.isListNotEmpty(currentSearchAdapter.getData())) {
                        llrecent.setVisibility(View.VISIBLE);
                    } else {
                        llrecent.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.clear:
                // Empty text triggers the watcher, which shows the suggestion panels again.
                search.setText("");
                hideKeyboard();
                break;
        }
    }

    @Override
    public void initView() {
         context = this;
        // Must run before bindSearchInput and initHotSearchList, because the listeners and the
        // handler depend on the adapters and views prepared here.
        initRecentSearches();
        bindSearchInput();
        initHotSearchList();
    }

    @Override
    public void initData() {

    }


    private void handleHotSearchData(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        hotSearchBean = JsonParser.getInstance().fromJson(data, DirectGalleryHotSearchBean.class);
        if (hotSearchBean == null) {
            return;
        }
        // An empty or missing hotkey list leaves the current hot keywords in place.
        if (StringUtils.isListNotEmpty(hotSearchBean.getHotkey_list())) {
            if (hotSearches.size() > 0) {
                hotSearches.clear();
            }
            // The field now points to the parsed list, so item clicks index the same data the
            // adapter shows after updateData.
            hotSearches = hotSearchBean.getHotkey_list();
            historySearchAdapter.updateData(hotSearches);
        }
    }

   public static void onHotSearchResponse(DirectGallerySearchActivity context, String data){
        context.handleHotSearchData(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpRequest.cancelRequest("search_hotkey");
        // Removing pending messages stops the handler from reaching views after destroy.
        this.handler.removeCallbacksAndMessages(null);
    }
}
