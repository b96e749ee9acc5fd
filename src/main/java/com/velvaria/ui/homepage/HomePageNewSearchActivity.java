/*
 * Runs the keyword search screen: it shows hot keywords from the server and the locally saved
 * search history as tappable tags, sends a search when a tag or the keyboard search key is used,
 * and shows up to four result sections (users, feed posts, questions, articles) in list views.
 * Every network reply comes back through the one UiHandler, which dispatches on the message code
 * to the hot-key, search or follow handler. searchKeyword is shared state: the text watcher keeps
 * it in step with the input box, and the requests, the "more" rows and all four adapters read it.
 * handleSearchResponse replaces the four result lists and builds new adapters, and the adapters
 * and item-click listeners read those same fields.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.Searcher;
import com.velvaria.entity.home.HotKeyEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.FlowLayout;
import com.velvaria.widget.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面的tag布局
 * 点击之后会显示相关的用户, 直播, 问答这条数据
 */
public class HomePageNewSearchActivity extends BaseNewActivity {

    public static final String className = "com.velvaria.ui.homepage.HomePageNewSearchActivity";
    /**
     * These fields are assigned by ButterKnife from the activity's layout; initView and every
     * handler use them directly, so binding has to happen before any of them runs.
     */
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.quxiao)
    TextView quXiao;
    @BindView(R.id.hot_search)
    FlowLayout hotSearch;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.current_search)
    FlowLayout currentSearch;
    @BindView(R.id.none_message_layout)
    LinearLayout noMessageLayout;
    /**
     * messageScrollView holds the hot-key and history tags and is shown while the input is empty;
     * searchScrollView holds the result sections and is shown once a search returns hits in any
     * section.
     */
    @BindView(R.id.message_scroll_layout)
    ScrollView messageScrollView;
    @BindView(R.id.search_scroll_layout)
    ScrollView searchScrollView;
    /**
     * noDateLayout is shown only when all four result counts are zero; toSendQsLayout is shown
     * once any section has results and is hidden again on every text change.
     */
    @BindView(R.id.no_date_layout)
    RelativeLayout noDateLayout;
    @BindView(R.id.to_send_qs_layout)
    RelativeLayout toSendQsLayout;
    @BindView(R.id.user_listview)
    MyListView userListview;
    @BindView(R.id.livingshow_listview)
    MyListView livingshowListView;
    @BindView(R.id.ask_listview)
    MyListView askListView;
    @BindView(R.id.article_listview)
    MyListView articleListview;
    /**
     * Each "more" row is shown when its section's count is at least 3 and opens a full list for
     * the current keyword.
     */
    @BindView(R.id.user_search_more)
    RelativeLayout userSearchMore;
    @BindView(R.id.livingshow_search_more)
    RelativeLayout livingshowSearchMore;
    @BindView(R.id.ask_search_more)
    RelativeLayout askSearchMore;
    @BindView(R.id.article_search_more)
    RelativeLayout articleSearchMore;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.livingshow_layout)
    LinearLayout livingshowLayout;
    @BindView(R.id.ask_layout)
    LinearLayout askLayout;
    @BindView(R.id.article_layout)
    LinearLayout articleLayout;

    /**
     * Current query text, updated by the text watcher on every edit and by tag taps. It starts as
     * an empty string rather than null because the adapters call length() and indexOf with it.
     */
    private String searchKeyword = "";
    /**
     * Last hot tag inflated; only used while the tag loop builds and wires each tag.
     */
    private TextView hotTagView;
    private TextView historyTagView;
    /**
     * Index in users of the row whose follow button was tapped last; handleFollowResponse writes
     * the new follow state back to that entry.
     */
    private int clickedPosition = 0;
    private UserSearchAdapter userAdapter;
    private ArticleSearchAdapter articleAdapter;
    private ShowSearchAdapter livingAdapter;
    private AskSearchAdapter askAdapter;
    /**
     * Last parsed search reply; replaced by each handled search response.
     */
    private Searcher searchResult = new Searcher();
    /**
     * Newest-first list of past queries; every change is saved through
     * ScreenUtils.saveSearchHistory, and the history tags are built from the saved list.
     */
    private List<String> searchHistory = new ArrayList<String>();
    private List<HotKeyEntity.HotKey> hotKeys = new ArrayList<>();
    /**
     * Result lists behind the four adapters; handleSearchResponse replaces each with the list from
     * the reply, and getCount, getView and the item-click listeners all index these fields
     * directly.
     */
    private List<Searcher.UsersBean> users = new ArrayList<>();
    private List<LiveShowDetailsBean> livingShows = new ArrayList<>();
    private List<LiveShowDetailsBean> questions = new ArrayList<>();
    private List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList<>();

    /**
     * Message codes handed to RequestHelper and matched in the handler's switch; they share one
     * handler, so the three have to stay distinct.
     */
    public final int msgSearch = 0x800003;
    public final int msgFollow = 0x800002;
    public final int msgHotKey = 0x800001;

    /**
     * The activity itself, kept in a field so anonymous listeners can pass it where this would
     * mean the listener.
     */
    private Context context = this;

    /**
     * Layout id handed to BaseNewActivity through this override; the bound views above come from
     * it.
     */
    @Override
    protected int initLayout() {
        return R.layout.new_search_layout;
    }

    @Override
    protected void initView() {
        // Any touch on the results area hides the keyboard first, then the event is passed to the
        // activity's onTouchEvent, whose return value decides whether the touch counts as
        // consumed.
        searchScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HomePageNewSearchActivity.hideKeyboard(searchScrollView, context);
                return onTouchEvent(event);
            }
        });

        // Hot keys load asynchronously; their tags are added later, when handleHotKeyResponse runs
        // on the reply.
        requestHotKeys();

        // The saved history replaces the empty default only when it has entries, so searchHistory
        // stays a usable list when nothing is saved.
        if (CheckUtils.isNotEmpty(ScreenUtils.getSearchHistory())) {
            searchHistory = ScreenUtils.getSearchHistory();
        }
        if (CheckUtils.isNotEmpty(searchHistory)) {
            clearHistory.setVisibility(View.VISIBLE);
            tvSearchHistory.setVisibility(View.VISIBLE);
            // One tag per saved query in stored order, which is newest first because new queries
            // are inserted at index 0.
            for (int i = 0; i < searchHistory.size(); i++) {
                historyTagView = (TextView) getLayoutInflater().inflate(R.layout.flow_textview_search, currentSearch, false);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // MarginLayoutParams margins are in pixels, not dp, so the spacing between tags
                // changes with screen density.
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                layoutParams.topMargin = 20;
                historyTagView.setLayoutParams(layoutParams);
                historyTagView.setText(searchHistory.get(i));
                currentSearch.addView(historyTagView);
                // The loop index is copied into a final local so each listener captures its own
                // tag's position.
                final int index = i;
                historyTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a history tag searches for that entry without adding it to
                        // history again.
                        searchKeyword = searchHistory.get(index);
                        // setText fires the text watcher, which sets searchKeyword again and hides
                        // the idle panels.
                        search.setText(searchKeyword);
                        searchLiveShow(searchHistory.get(index));
                        noMessageLayout.setVisibility(View.GONE);
                        messageScrollView.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
                    }
                });
            }
        }
        // Wires the input box, the "more" rows and the list item clicks; each call sets up
        // separate views.
        setupSearchInput();
        setMoreClickListeners();
        setupItemClickListeners();
    }

    /**
     * Wires the keyboard search key to run a search and a text watcher that switches between the
     * idle panel and the results area.
     */
    private void setupSearchInput() {
        // The keyboard shows a search key, and onEditorAction receives IME_ACTION_SEARCH when it is
        // pressed.
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isConsumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Without a network connection the key is consumed but no request is sent and
                    // no message is shown.
                    if (CheckUtils.isNetworkAvailable(HomePageNewSearchActivity.this)) {
                        // An empty or blank keyword sends nothing.
                        if (CheckUtils.hasText(searchKeyword)) {
                            // num counts history entries equal to the keyword, and the keyword is
                            // added only when num is 0. With history ["cake", "dress"], keyword
                            // "dress" gives num 1 and leaves the list unchanged, while "veil"
                            // gives num 0 and the list becomes ["veil", "cake", "dress"].
                            int num = 0;
                            if (CheckUtils.isNotEmpty(searchHistory)) {
                                for (int i = 0; i < searchHistory.size(); i++) {
                                    if (CheckUtils.hasText(searchHistory.get(i))) {
                                        if (searchKeyword.equals(searchHistory.get(i))) {
                                            num++;
                                        }
                                    }
                                }
                            }
                            if (num == 0) {
                                // Inserted at the front and saved at once, which keeps the stored
                                // list newest first; nothing here trims its length.
                                searchHistory.add(0, "" + searchKeyword);
                                ScreenUtils.saveSearchHistory(searchHistory);
                            }
                            // The search runs whether or not the keyword was new to history.
                            searchLiveShow(searchKeyword);
                        }
                    }
                    // The search action is reported as consumed whether or not a request was sent,
                    // so the editor does not handle it further.
                    isConsumed = true;
                }
                return isConsumed;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchKeyword follows every edit, so a later search key press, a "more" tap or
                // the row highlighting uses the text as currently typed.
                searchKeyword = s.toString();
                // Non-empty text hides the idle panel and the no-results and ask areas but leaves
                // the results area alone; empty text shows the idle panel again and hides the
                // results.
                if (CheckUtils.hasText(searchKeyword)) {
                    noMessageLayout.setVisibility(View.GONE);
                    messageScrollView.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    quXiao.setText("取消");
                    noDateLayout.setVisibility(View.GONE);
                    toSendQsLayout.setVisibility(View.GONE);
                } else {
                    noMessageLayout.setVisibility(View.VISIBLE);
                    messageScrollView.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    quXiao.setText("取消");
                    searchScrollView.setVisibility(View.GONE);
                    noDateLayout.setVisibility(View.GONE);
                    toSendQsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Row taps open the item's detail page; each listener indexes the current result list by the
     * tapped position.
     */
    private void setupItemClickListeners() {
        userListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Searcher.UsersBean userDetailsBean = users.get(position);
                // Members open one of two live pages: a role id other than "0" opens the live home
                // with zhibo id and uid, "0" opens the member live page; a member with no role id
                // does nothing on tap.
                if ("member".equals(userDetailsBean.getUser().getFrom())) {
                    if (CheckUtils.hasText(users.get(position).getUser().getRole_id())) {
                        if (!"0".equals(userDetailsBean.getUser().getRole_id())) {
                            ActivityRouter.openLiveHome(context, userDetailsBean.getUser().getZhibo_id(), userDetailsBean.getUser().getUid());
                        } else {
                            ActivityRouter.openMemberLive(context, userDetailsBean.getUser().getZhibo_id(), "");
                        }
                    }
                } else {
                    // Non-member results open a shop page by shop_id, a hotel's page when the result
                    // is a hotel.
                    if ("hotel".equals(userDetailsBean.getUser().getFrom()))
                        ActivityRouter.openHotelShop(context, userDetailsBean.getUser().getShop_id());
                    else
                        ActivityRouter.openShop(context, userDetailsBean.getUser().getShop_id());
                }
            }
        });

        livingshowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A post row passes its detail id and the author's nickname to the detail screen.
                LiveShowDetailsBean liveShowDetailsBean = livingShows.get(position);
                Intent intent = new Intent(HomePageNewSearchActivity.this, LiveShowNotifyDetailNewActivity.class);
                intent.putExtra("detail_id", liveShowDetailsBean.getDetail_id());
                intent.putExtra("detail_username", liveShowDetailsBean.getUser().getNickname());
                startActivity(intent);
            }
        });

        askListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowDetailsBean askDatailBean = questions.get(position);
                // A question without a detail id is not opened.
                if (CheckUtils.hasText(askDatailBean.getDetail_id()))
                    ActivityRouter.openQuestionDetail(context, askDatailBean.getDetail_id());
            }
        });

        articleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotifyLexiRecommendEntity.DetailsBean.ArticleBean nlArticleItem = articles.get(position);
                Bundle b_an = new Bundle();
                // A link with "http" anywhere in it is used as is; any other link is treated as
                // relative and prefixed, so "/article/5" becomes the application's HTTP prefix
                // followed by "/article/5".
                String shareLinkString = nlArticleItem.getLink();
                if (!shareLinkString.contains("http")) {
                    shareLinkString = GaudetenetApplication.getHttpPrefixJava() + shareLinkString;
                }
                ActivityRouter.openWebView(context, shareLinkString, "", nlArticleItem.getShare());
            }
        });
    }

    /**
     * Handles the clear, cancel, ask-question and clear-history buttons by view id.
     */
    @OnClick({R.id.clear, R.id.quxiao, R.id.to_send_qs, R.id.clear_history})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Clearing the text fires the watcher, which shows the idle panel and hides the
                // results.
                search.setText("");
                // Old history tags are removed first so the rebuild does not duplicate them;
                // reloading from storage picks up queries saved during this visit.
                currentSearch.removeAllViews();
                if (CheckUtils.isNotEmpty(ScreenUtils.getSearchHistory())) {
                    searchHistory = ScreenUtils.getSearchHistory();
                }
                if (CheckUtils.isNotEmpty(searchHistory)) {
                    clearHistory.setVisibility(View.VISIBLE);
                    tvSearchHistory.setVisibility(View.VISIBLE);
                    for (int i = 0; i < searchHistory.size(); i++) {
                        historyTagView = (TextView) getLayoutInflater().inflate(R.layout.flow_textview_search, currentSearch, false);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = 10;
                        layoutParams.rightMargin = 10;
                        layoutParams.topMargin = 20;
                        historyTagView.setLayoutParams(layoutParams);
                        historyTagView.setText(searchHistory.get(i));
                        currentSearch.addView(historyTagView);
                        final int index = i;
                        historyTagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchKeyword = searchHistory.get(index);
                                search.setText(searchKeyword);
                                searchLiveShow(searchHistory.get(index));
                                noMessageLayout.setVisibility(View.GONE);
                                messageScrollView.setVisibility(View.GONE);
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
                            }
                        });
                    }
                }
                break;
            case R.id.quxiao:
                // The keyboard is asked to hide first, and finish runs 500 ms later on a new
                // Handler.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500);
                break;
            case R.id.clear_history:
                if (CheckUtils.isNotEmpty(searchHistory)) {
                    // The emptied list is saved so the cleared history stays cleared on the next
                    // visit.
                    searchHistory.clear();
                    ScreenUtils.saveSearchHistory(searchHistory);
                }
                // Tags and both history labels are removed or hidden even when the list was
                // already empty.
                if (currentSearch != null)
                    currentSearch.removeAllViews();
                clearHistory.setVisibility(View.GONE);
                tvSearchHistory.setVisibility(View.GONE);
                break;
            case R.id.to_send_qs:
                // Opens the ask-question page only when CheckUtils.isLoggedIn returns true;
                // otherwise the tap does nothing here.
                if (CheckUtils.isLoggedIn()) {
                    ActivityRouter.openAskQuestion(context, "", "1");
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A one-thread pool is created on each start and runs one task 558 ms later that asks the
        // input method to show the keyboard for the search box. The task runs on the pool's
        // thread, not the main thread, and checks search for null before using it.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        service.schedule(new TimerTask() {
            @Override
            public void run() {
                if (search != null) {
                    InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(search, 0);
                }
            }
        }, 558, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All request replies arrive here on msg.what; msg.obj holds the reply text and must be
     * non-null, since toString is called on it before any check. Only the search reply is checked
     * for text before it is handled.
     */
    private UiHandler handler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgSearch:
                    String searchResponse = msg.obj.toString();
                    if (CheckUtils.hasText(searchResponse)) {
                        handleSearchResponse(searchResponse);
                    }
                    break;
                case msgFollow:
                    String followResponse = msg.obj.toString();
                    handleFollowResponse(followResponse);
                    break;
                case msgHotKey:
                    String hotKeyResponse = msg.obj.toString();
                    handleHotKeyResponse(hotKeyResponse);
                    break;
            }
        }
    };

    /**
     * Value sent as "from" with both the hot-key and the search request.
     */
    private int searchFrom = 2;

    /**
     * Asks search/hotkey for hot keywords with the same from and type values as the search; the
     * reply arrives as msgHotKey.
     */
    private void requestHotKeys() {
        // The initial capacity of 16 only sizes the map; the few entries fit without resizing.
        Map<String, Object> params = new HashMap<>(16);
        params.put("from", searchFrom);
        params.put("type", "3,4,5,6");
        RequestHelper.requestDataNoToast(params, "search/hotkey", 1, handler, msgHotKey, "querykey", false);
    }

    /**
     * Parses the hot-key reply and adds one styled tag per key to hotSearch. A parse failure is
     * logged and the existing hotKeys list is used instead.
     */
    private void handleHotKeyResponse(String hotKeyResponse) {
        if (!CheckUtils.isEmpty(hotKeyResponse)) {
            HotKeyEntity hotKeyEntity = null;
            try {
                hotKeyEntity = JsonParser.getInstance().fromJson(hotKeyResponse, HotKeyEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hotKeyEntity != null) {
                // A reply with no hot keys keeps the previous hotKeys list.
                if (CheckUtils.isNotEmpty(hotKeyEntity.getData().getHotKeys())) {
                    hotKeys = hotKeyEntity.getData().getHotKeys();
                }
            }
            if (CheckUtils.isNotEmpty(hotKeys)) {
                for (int i = 0; i < hotKeys.size(); i++) {
                    hotTagView = (TextView) getLayoutInflater().inflate(R.layout.flow_textview_hot, hotSearch, false);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 10;
                    layoutParams.rightMargin = 10;
                    layoutParams.topMargin = 20;
                    hotTagView.setLayoutParams(layoutParams);
                    hotTagView.setText(hotKeys.get(i).getHot_key());
                    // A color value of 1 gives the red background and text; any other value gets
                    // the normal style.
                    if (hotKeys.get(i).getColor() == 1) {
                        hotTagView.setBackgroundResource(R.drawable.hot_search_items_red);
                        hotTagView.setTextColor(context.getResources().getColor(R.color.color_ff3344));
                    } else {
                        hotTagView.setBackgroundResource(R.drawable.hot_search_items);
                        hotTagView.setTextColor(context.getResources().getColor(R.color.color_222222));
                    }
                    hotSearch.addView(hotTagView);
                    final int index = i;
                    hotTagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hot-tag taps search and add the key to history the same way the
                            // search key does, with the same duplicate check, but without the
                            // network check.
                            searchKeyword = hotKeys.get(index).getHot_key();
                            search.setText(searchKeyword);
                            searchLiveShow(hotKeys.get(index).getHot_key());
                            int num = 0;
                            if (CheckUtils.isNotEmpty(searchHistory)) {
                                for (int i = 0; i < searchHistory.size(); i++) {
                                    if (CheckUtils.hasText(searchHistory.get(i))) {
                                        if (searchKeyword.equals(searchHistory.get(i))) {
                                            num++;
                                        }
                                    }
                                }
                            }
                            if (num == 0) {
                                searchHistory.add(0, "" + searchKeyword);
                                ScreenUtils.saveSearchHistory(searchHistory);
                            }
                            // The idle panel is hidden directly since a search is now running.
                            noMessageLayout.setVisibility(View.GONE);
                            messageScrollView.setVisibility(View.GONE);
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Applies one search reply: replaces the four result lists, then for each section with a
     * non-zero count shows it, binds a fresh adapter and shows its "more" row when the count is at
     * least 3, the limit sent in searchLiveShow. A user_count of 7 shows the returned rows plus
     * "more"; a count of 2 shows its rows with "more" hidden.
     */
    private void handleSearchResponse(String searchResponse) {
        searchResult = JsonParser.getInstance().fromJson(searchResponse, Searcher.class);
        // Closes the loading dialog that searchLiveShow opened.
        LoadingDialogHelper.getInstance().dismiss();
        // The results area starts hidden and each non-empty section shows it again, so a reply
        // with all counts zero leaves it hidden.
        searchScrollView.setVisibility(View.GONE);
        users = searchResult.getUsers();
        livingShows = searchResult.getShuos();
        questions = searchResult.getQuestions();
        articles = searchResult.getArticles();
        // The reply's counts, not the list sizes, decide whether a section is shown.
        if (searchResult.getUser_count() != 0) {
            userLayout.setVisibility(View.VISIBLE);
            messageScrollView.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.VISIBLE);
            // A new adapter per reply; it reads users, which was just replaced above.
            userAdapter = new UserSearchAdapter(this);
            toSendQsLayout.setVisibility(View.VISIBLE);
            if (searchResult.getUser_count() >= 3) {
                userSearchMore.setVisibility(View.VISIBLE);
            } else {
                userSearchMore.setVisibility(View.GONE);
            }
            userListview.setAdapter(userAdapter);
        } else {
            userLayout.setVisibility(View.GONE);
        }

        if (searchResult.getShuo_count() != 0) {
            livingshowLayout.setVisibility(View.VISIBLE);
            messageScrollView.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.VISIBLE);
            toSendQsLayout.setVisibility(View.VISIBLE);
            livingAdapter = new ShowSearchAdapter(this);
            if (searchResult.getShuo_count() >= 3) {
                livingshowSearchMore.setVisibility(View.VISIBLE);
            } else {
                livingshowSearchMore.setVisibility(View.GONE);
            }
            livingshowListView.setAdapter(livingAdapter);
        } else {
            livingshowLayout.setVisibility(View.GONE);
        }

        if (searchResult.getQuestion_count() != 0) {
            askLayout.setVisibility(View.VISIBLE);
            messageScrollView.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.VISIBLE);
            toSendQsLayout.setVisibility(View.VISIBLE);
            askAdapter = new AskSearchAdapter(this);
            if (searchResult.getQuestion_count() >= 3) {
                askSearchMore.setVisibility(View.VISIBLE);
            } else {
                askSearchMore.setVisibility(View.GONE);
            }
            askListView.setAdapter(askAdapter);
        } else {
            askLayout.setVisibility(View.GONE);
        }

        if (searchResult.getArticle_count() != 0) {
            articleLayout.setVisibility(View.VISIBLE);
            messageScrollView.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.VISIBLE);
            toSendQsLayout.setVisibility(View.VISIBLE);
            articleAdapter = new ArticleSearchAdapter(this);
            if (searchResult.getArticle_count() >= 3) {
                articleSearchMore.setVisibility(View.VISIBLE);
            } else {
                articleSearchMore.setVisibility(View.GONE);
            }
            articleListview.setAdapter(articleAdapter);
        } else {
            articleLayout.setVisibility(View.GONE);
        }
        // Only when all four counts are zero is the no-results layout shown; the next text change
        // hides it again.
        if (searchResult.getShuo_count() == 0 && searchResult.getUser_count() == 0 && searchResult.getQuestion_count() == 0 && searchResult.getArticle_count() == 0) {
            noDateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the follow reply to the row saved in clickedUserHolder and to users at
     * clickedPosition, then refreshes the list and shows the reply's message. An is_gz of "0"
     * restores the unfollowed look; any other non-empty value marks the user followed.
     */
    private void handleFollowResponse(String followResponse) {
        try {
            JSONObject jsonObject = new JSONObject(followResponse);
            // optString returns "" for a missing key, so a reply without data skips the row
            // update.
            String info = jsonObject.optString("data");
            String message = jsonObject.optString("message");
            if (CheckUtils.hasText(info)) {
                JSONObject data = new JSONObject(info);
                String is_gz = data.optString("is_gz");
                if (CheckUtils.hasText(is_gz)) {
                    if ("0".equals(is_gz)) {
                        // The holder is restyled at once, and the new is_gz is stored in users so
                        // the getView pass from notifyDataSetChanged draws the same state.
                        clickedUserHolder.userFollowImg.setText("关注");
                        clickedUserHolder.userFollowImg.setTextColor(ContextCompat.getColor(context, R.color.common_title_color));
                        clickedUserHolder.userFollowImg.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                        users.get(clickedPosition).setIs_gz("0");
                    } else {
                        clickedUserHolder.userFollowImg.setText("已关注");
                        clickedUserHolder.userFollowImg.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        clickedUserHolder.userFollowImg.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                        users.get(clickedPosition).setIs_gz("1");
                    }
                }
                // Runs whenever data has text, even if is_gz is missing.
                userAdapter.notifyDataSetChanged();
            }
            // The server's message is shown whenever the reply parses as JSON, including when data
            // is empty.
            ToastUtils.show(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog and requests page 1 with at most 3 hits per type for keyword kw; the
     * reply arrives as msgSearch, and handleSearchResponse closes the dialog.
     */
    public void searchLiveShow(String kw) {
        LoadingDialogHelper.getInstance().show(HomePageNewSearchActivity.this, "正在加载中...");
        final Map<String, Object> params = new HashMap<>(16);
        params.put("kw", kw);
        params.put("limit", 3);
        params.put("page", 1);
        params.put("from", searchFrom);
        params.put("type", "3,4,5,6");
        RequestHelper.requestData2(params, "search", 1, handler, msgSearch, "LiveShowSearch", false);
    }

    /**
     * Each "more" row opens its full-list activity with searchKeyword under its own extra key, so
     * it carries the input text at the time of the tap, which may differ from the last search if
     * the user has edited since.
     */
    public void setMoreClickListeners() {
        userSearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageNewSearchActivity.this, SearchMoreUserActivity.class);
                intent.putExtra("more_user", searchKeyword);
                startActivity(intent);
            }
        });

        livingshowSearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageNewSearchActivity.this, SearchMoreLivingActivity.class);
                intent.putExtra("more_livingshow", searchKeyword);
                startActivity(intent);
            }
        });

        askSearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageNewSearchActivity.this, SearchMoreAskActivity.class);
                intent.putExtra("more_ask", searchKeyword);
                startActivity(intent);
            }
        });

        articleSearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageNewSearchActivity.this, SearchMoreArticleActivity.class);
                intent.putExtra("more_article", searchKeyword);
                startActivity(intent);
            }
        });

    }

    /**
     * Holder of the row whose follow button was tapped last; set together with clickedPosition and
     * read by handleFollowResponse.
     */
    private UserSearchAdapter.UserHolder clickedUserHolder = null;

    /**
     * Sends a follow toggle for zhibo_id: type is "0" when the user is followed now (is_gz "1")
     * and "1" otherwise, so is_gz "1" sends 0 and null or "0" sends 1. The reply arrives as
     * msgFollow.
     */
    private void requestFollow(String zhibo_id, final String is_gz) {
        final Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserUtils.getUid());
        params.put("zhibo_id", zhibo_id);
        String type = "1".equals(is_gz) ? "0" : "1";
        params.put("type", type);
        RequestHelper.requestData(params, "zhibo/care", 0, handler, msgFollow, "follow", false);
    }

    /**
     * Lists users from the outer users field, drawing each row's highlighted nickname, badges,
     * avatar, follow button and wedding-date line.
     */
    class UserSearchAdapter extends BaseAdapter {

        private Context context;

        public UserSearchAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the outer field on each call rather than a copy taken at construction.
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UserHolder holder;
            final UserHolder userHolder;
            // Rows are recycled: a new view gets a UserHolder stored as its tag and a reused view
            // returns it, so every view below has to be set for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.search_user_item, null);
                holder = new UserHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UserHolder) convertView.getTag();
            }
            String s = users.get(position).getUser().getNickname();
            // Colours the first match of the keyword in the nickname. Nickname "Rose Studio" with
            // keyword "Studio" gives start 5 and a red span from 5 to 11; indexOf gives -1 when
            // there is no match, and then no span is added.
            int searchSize = searchKeyword.length();
            int start = s.indexOf(searchKeyword);
            SpannableStringBuilder userName = new SpannableStringBuilder(s);
            if (start != -1) {
                userName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_ff3344)), start, start + searchSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.userName.setText(userName);
            // UserUtils.setUserBadges fills the three badge views from vip, grade, from, role id
            // and classify.
            UserUtils.setUserBadges(holder.ivClass, holder.vip, holder.ivIDTag, users.get(position).getUser().getVip(),
                    users.get(position).getUser().getGrade(),
                    users.get(position).getUser().getFrom(), users.get(position).getUser().getRole_id(), users.get(position).getUser().getClassify());

            ImageLoader.getInstance().loadAvatar(HomePageNewSearchActivity.this, users.get(position).getUser().getFace(), holder.userImg);
            // is_gz "1" draws the followed state; any other value, including null, draws the
            // follow button.
            if ("1".equals(users.get(position).getIs_gz())) {
                holder.userFollowImg.setText("已关注");
                holder.userFollowImg.setTextColor(ContextCompat.getColor(this.context, R.color.color_999999));
                holder.userFollowImg.setBackgroundResource(R.drawable.shape_stroke_cccccc);
            } else {
                holder.userFollowImg.setText("+关注");
                holder.userFollowImg.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                holder.userFollowImg.setBackgroundResource(R.drawable.shape_stroke_ff3344);
            }
            // Final copy so the click listener captures this row's holder.
            userHolder = holder;
            holder.userFollowImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A follow tap needs a login; it sends the row's current is_gz and records
                    // position and holder for the reply.
                    if (CheckUtils.isLoggedIn()) {
                        requestFollow(users.get(position).getUser().getZhibo_id(), users.get(position).getIs_gz());
                        clickedPosition = position;
                        clickedUserHolder = userHolder;
                    }
                }
            });

            // With two or fewer users the last row's divider is painted white and the others grey;
            // with three or more this code leaves the divider as it is.
            if (users.size() <= 2) {
                if (position == users.size() - 1) {
                    holder.bottomLine.setBackgroundResource(R.color.white);
                } else {
                    holder.bottomLine.setBackgroundResource(R.color.color_eeeeee);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }

            // A parseable date later than now shows the formatted day; a past date or a parse
            // failure shows the completed text, and a missing date shows the not-set text.
            if (CheckUtils.hasText(users.get(position).getUser().getWedding_date())) {
                String textStr = "";
                try {
                    Date nowTime = new Date();
                    // The stored value has to match yyyy-MM-dd HH:mm:ss; a date-only string fails
                    // to parse and is shown as completed.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = sdf.parse(users.get(position).getUser().getWedding_date());
                    int res1 = date1.compareTo(nowTime);
                    if (res1 > 0) {//婚期未到
                        // DateUtils2.formatDate converts the full timestamp to yyyy-MM-dd for the
                        // label.
                        textStr = "婚期:" + DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss", users.get(position).getUser().getWedding_date(), "yyyy-MM-dd");
                    } else {
                        textStr = "婚礼已完成";
                    }
                } catch (ParseException e) {
                    textStr = "婚礼已完成";
                    e.printStackTrace();
                }
                holder.tv_date.setText(textStr);
            } else {
                holder.tv_date.setText("未设置婚期");
            }
            return convertView;
        }

        class UserHolder {
            @BindView(R.id.iv_icon)
            ImageView userImg;
            @BindView(R.id.tv_title)
            TextView userName;
            @BindView(R.id.temp_user_followimg)
            TextView userFollowImg;
            @BindView(R.id.tv_class)
            TextView ivClass;
            @BindView(R.id.ivIDTag)
            ImageView ivIDTag;
            @BindView(R.id.vip)
            ImageView vip;
            @BindView(R.id.bottom_line)
            View bottomLine;
            @BindView(R.id.tv_date)
            TextView tv_date;

            public UserHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Lists feed posts from livingShows: author avatar, badges and highlighted nickname, the
     * wedding-date line, like, comment and reward counts, and the post text with the keyword
     * highlighted.
     */
    class ShowSearchAdapter extends BaseAdapter {

        private Context context;

        public ShowSearchAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return livingShows.size();
        }

        @Override
        public Object getItem(int position) {
            return livingShows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LivingHolder livingHolder;
            // Same recycling as the user rows: the holder rides on the row view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.search_livingshow_item, null);
                livingHolder = new LivingHolder(convertView);
                convertView.setTag(livingHolder);
            } else {
                livingHolder = (LivingHolder) convertView.getTag();
            }
            ImageLoader.getInstance().loadAvatar(HomePageNewSearchActivity.this, livingShows.get(position).getUser().getFace(), livingHolder.livingImg);
            UserUtils.setUserBadges(livingHolder.ivClass, livingHolder.vip, livingHolder.ivIDTag, livingShows.get(position).getUser().getVip(),
                    livingShows.get(position).getUser().getGrade(),
                    livingShows.get(position).getUser().getFrom(), livingShows.get(position).getUser().getRole_id(), livingShows.get(position).getUser().getClassify());
            String s = livingShows.get(position).getUser().getNickname();
            int searchSize = searchKeyword.length();
            int start = s.indexOf(searchKeyword);
            SpannableStringBuilder livingName = new SpannableStringBuilder(s);
            if (start != -1) {
                livingName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_ff3344)), start, start + searchSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            livingHolder.livingName.setText(livingName);

            // Wedding-date line works as in the user rows: a future date shows the day, a past or
            // unparseable one the completed text.
            if (CheckUtils.hasText(livingShows.get(position).getUser().getWedding_date())) {
                String textStr = "";
                try {
                    Date nowTime = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = sdf.parse(livingShows.get(position).getUser().getWedding_date());
                    int res1 = date1.compareTo(nowTime);
                    if (res1 > 0) {//婚期未到
                        textStr = "婚期:" + DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss", livingShows.get(position).getUser().getWedding_date(), "yyyy-MM-dd");
                    } else {
                        textStr = "婚礼已完成";
                    }
                } catch (ParseException e) {
                    textStr = "婚礼已完成";
                    e.printStackTrace();
                }
                livingHolder.livingTrends.setText(textStr);
            } else {
                livingHolder.livingTrends.setText("未设置婚期");
            }
            // A count is shown only when it has text and is not "0"; otherwise the action word is
            // shown instead. The like icon is set only when is_zan has text: "0" gives the plain
            // icon, anything else the liked one.
            if (CheckUtils.hasText(livingShows.get(position).getZan_num()) && !"0".equals(livingShows.get(position).getZan_num())) {
                livingHolder.zanNum.setText(livingShows.get(position).getZan_num());
                if (CheckUtils.hasText(livingShows.get(position).getIs_zan())) {
                    if ("0".equals(livingShows.get(position).getIs_zan())) {
                        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.zan);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without bounds the icon would not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        livingHolder.zanNum.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.dianzan02);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        livingHolder.zanNum.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            } else {
                livingHolder.zanNum.setText("点赞");
            }
            // The comment count is shown when it is non-null and not "0"; otherwise the comment
            // word is shown.
            if (livingShows.get(position).getComment_num() != null && !"0".equals(livingShows.get(position).getComment_num())) {
                livingHolder.commentNum.setText(livingShows.get(position).getComment_num());
            } else {
                livingHolder.commentNum.setText("评论");
            }

            // The reward count follows the same rule as the like count.
            if (CheckUtils.hasText(livingShows.get(position).getReward_num()) && !"0".equals(livingShows.get(position).getReward_num())) {
                livingHolder.tvDashang.setText(livingShows.get(position).getReward_num());
            } else {
                livingHolder.tvDashang.setText("打赏");
            }
            // The post text gets a full-width space and a normal space in front, and the keyword
            // is searched in that prefixed string, so the span offsets already include the
            // two-character prefix: content "ab cake" with keyword "cake" gives start 5.
            String textStr = "　 " + livingShows.get(position).getContent();
            int searchSize2 = searchKeyword.length();
            int start2 = textStr.indexOf(searchKeyword);
            SpannableStringBuilder content = new SpannableStringBuilder(textStr);
            if (start2 != -1) {
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_ff3344)), start2, start2 + searchSize2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            livingHolder.livingshowContent.setText(content);
            // Divider colouring follows the same two-or-fewer rule as the user list.
            if (livingShows.size() <= 2) {
                if (position == livingShows.size() - 1) {
                    livingHolder.bottomLine.setBackgroundResource(R.color.white);
                } else {
                    livingHolder.bottomLine.setBackgroundResource(R.color.color_eeeeee);
                    livingHolder.bottomLine.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        class LivingHolder {
            @BindView(R.id.iv_icon)
            ImageView livingImg;
            @BindView(R.id.tv_title)
            TextView livingName;
            @BindView(R.id.tv_date)
            TextView livingTrends;
            @BindView(R.id.livingshow_content)
            TextView livingshowContent;
            @BindView(R.id.tv_dianzan)
            TextView zanNum;
            @BindView(R.id.tv_pinglun)
            TextView commentNum;
            @BindView(R.id.tv_dasahng)
            TextView tvDashang;
            @BindView(R.id.tv_class)
            TextView ivClass;
            @BindView(R.id.ivIDTag)
            ImageView ivIDTag;
            @BindView(R.id.vip)
            ImageView vip;
            @BindView(R.id.view2)
            View bottomLine;

            public LivingHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Lists questions: the latest reply or an invitation to answer, the first photo, a title line
     * led by an icon span, the reply count with the latest answerer, and up to three tags.
     */
    class AskSearchAdapter extends BaseAdapter {

        private Context context;

        public AskSearchAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AskHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_liveshow_ask_item, null);
                holder = new AskHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AskHolder) convertView.getTag();
            }
            LiveShowDetailsBean questionItem = questions.get(position);

            // 添加未回答，添加是否有人回答
            holder.tvAskContent.setVisibility(View.VISIBLE);
            // A question with a latest reply shows its text and hides the answer prompt; one
            // without shows the invitation text and the prompt.
            if (CheckUtils.isNotEmpty(questionItem.getNew_reply())) {
                if (CheckUtils.hasText(questionItem.getNew_reply().getContent())) {
                    holder.tvAskContent.setText(questionItem.getNew_reply().getContent());
                    holder.toAnswer.setVisibility(View.GONE);
                }
            } else {
                holder.tvAskContent.setText("还没有人回答这个问题哦，快去抢沙发吧！");
                holder.toAnswer.setVisibility(View.VISIBLE);
            }

            // Only the first photo's thumbnail is shown, with holder_mj_normal as the loader's
            // placeholder.
            if (CheckUtils.isNotEmpty(questionItem.getPhotos()) && questionItem.getPhotos().size() > 0) {
                if (CheckUtils.hasText(questionItem.getPhotos().get(0).getThumbnail())) {
                    ImageLoader.getInstance().loadImage(context, questionItem.getPhotos().get(0).getThumbnail(), holder.askPic, R.drawable.holder_mj_normal);
                    holder.askPic.setVisibility(View.VISIBLE);
                }
            } else {
                holder.askPic.setVisibility(View.GONE);
            }

            if (CheckUtils.hasText(questionItem.getTitle())) {
                SpannableString str = null;
                // Operator accounts get a longer prefix when AppConfig.showOperationMark is on;
                // both prefixes start with the two-character placeholder word.
                if (questionItem.getUser().getIs_operation() > 0 && AppConfig.showOperationMark) {
                    str = new SpannableString("图片** " + questionItem.getTitle());
                } else {
                    str = new SpannableString("图片 " + questionItem.getTitle());
                }
                // The icon is sized 20 dp square, converted to pixels by UserUtils.dp2px.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ask);
                drawable.setBounds(0, 0, UserUtils.dp2px(context, 20), UserUtils.dp2px(context, 20));
                LiveShowQuestionDetailActivity.CenteredImageSpan span = new LiveShowQuestionDetailActivity.CenteredImageSpan(drawable);
                // The image span covers the two placeholder characters, so the ask icon, centred
                // by CenteredImageSpan, is drawn in place of that word.
                str.setSpan(span, 0, "图片".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The keyword is located in the placeholder, a space and the title: title "cake?"
                // with keyword "cake" gives start 3, just past the placeholder and its space.
                String s = "图片 " + questionItem.getTitle();
                int searchSize = searchKeyword.length();
                int start = s.indexOf(searchKeyword);
                if (start != -1) {
                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_ff3344)), start, start + searchSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvAskTitle.setText(str);
            }
            // A missing or "0" reply count hides the replies area; otherwise the count line is
            // built around reply_count and the latest answerer is shown.
            if (CheckUtils.isEmpty(questionItem.getReply_count()) || "0".equals(questionItem.getReply_count())) {
                holder.secondContentLayout.setVisibility(View.GONE);
            } else {
                holder.secondContentLayout.setVisibility(View.VISIBLE);
                if (CheckUtils.hasText(questionItem.getReply_count())) {
                    holder.answerNum.setText("等" + questionItem.getReply_count() + "个回答");
                    holder.answerNum.setVisibility(View.VISIBLE);
                } else {
                    holder.answerNum.setVisibility(View.VISIBLE);
                }
                // A latest reply with a user shows that user's nickname, or a fallback text, and
                // face, or the default icon.
                if (CheckUtils.isNotEmpty(questionItem.getNew_reply())) {
                    if (CheckUtils.isNotEmpty(questionItem.getNew_reply().getUser())) {
                        if (CheckUtils.hasText(questionItem.getNew_reply().getUser().getNickname())) {
                            holder.answerName.setText(questionItem.getNew_reply().getUser().getNickname());
                        } else {
                            holder.answerName.setText("该用户未设置昵称");
                        }
                        if (CheckUtils.hasText(questionItem.getNew_reply().getUser().getFace())) {
                            ImageLoader.getInstance().loadUserIcon(context, questionItem.getNew_reply().getUser().getFace(), holder.answerIcon, R.drawable.user_icon);
                        } else {
                            holder.answerIcon.setImageResource(R.drawable.user_icon);
                        }
                    } else {
                        // A latest reply without a user hides the whole replies area.
                        holder.secondContentLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Tags fill from the right, and the first tag always goes in the third slot: one tag
            // uses slot three, two use slots two and three, three use all slots. Tags [A, B] show
            // B in slot two and A in slot three; any other count hides the tag row.
            if (CheckUtils.isNotEmpty(questionItem.getTaggeds())) {
                switch (questionItem.getTaggeds().size()) {
                    case 1:
                        holder.askTagLayout.setVisibility(View.VISIBLE);
                        holder.askTagOne.setVisibility(View.GONE);
                        holder.askTagTwo.setVisibility(View.GONE);
                        holder.askTagThree.setVisibility(View.VISIBLE);
                        holder.askTagThree.setText(questionItem.getTaggeds().get(0).getName());
                        break;
                    case 2:
                        holder.askTagLayout.setVisibility(View.VISIBLE);
                        holder.askTagOne.setVisibility(View.GONE);
                        holder.askTagTwo.setVisibility(View.VISIBLE);
                        holder.askTagThree.setVisibility(View.VISIBLE);
                        holder.askTagTwo.setText(questionItem.getTaggeds().get(1).getName());
                        holder.askTagThree.setText(questionItem.getTaggeds().get(0).getName());
                        break;
                    case 3:
                        holder.askTagLayout.setVisibility(View.VISIBLE);
                        holder.askTagOne.setVisibility(View.VISIBLE);
                        holder.askTagTwo.setVisibility(View.VISIBLE);
                        holder.askTagThree.setVisibility(View.VISIBLE);
                        holder.askTagOne.setText(questionItem.getTaggeds().get(2).getName());
                        holder.askTagTwo.setText(questionItem.getTaggeds().get(1).getName());
                        holder.askTagThree.setText(questionItem.getTaggeds().get(0).getName());
                        break;
                    default:
                        holder.askTagLayout.setVisibility(View.GONE);
                        holder.askTagOne.setVisibility(View.GONE);
                        holder.askTagTwo.setVisibility(View.GONE);
                        holder.askTagThree.setVisibility(View.GONE);
                        break;
                }
            }
            return convertView;
        }

        class AskHolder {
            @BindView(R.id.tv_ask_title)
            TextView tvAskTitle;
            @BindView(R.id.tv_ask_content)
            TextView tvAskContent;
            @BindView(R.id.to_answer)
            TextView toAnswer;
            @BindView(R.id.tl_title)
            LinearLayout tlTitle;
            @BindView(R.id.ask_pic)
            ImageView askPic;
            @BindView(R.id.second_content_layout)
            LinearLayout secondContentLayout;
            @BindView(R.id.answer_num)
            TextView answerNum;
            @BindView(R.id.answer_icon)
            ImageView answerIcon;
            @BindView(R.id.answer_name)
            TextView answerName;
            @BindView(R.id.ask_tag_one)
            TextView askTagOne;
            @BindView(R.id.ask_tag_two)
            TextView askTagTwo;
            @BindView(R.id.ask_tag_three)
            TextView askTagThree;
            @BindView(R.id.ask_tag_layout)
            LinearLayout askTagLayout;

            public AskHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists articles: highlighted title, a view-count line and a thumbnail.
     */
    class ArticleSearchAdapter extends BaseAdapter {

        private Context context;

        public ArticleSearchAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public Object getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArticleHolder holder;
            // Same holder-on-tag recycling as the other adapters.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.wedding_article_items, null);
                holder = new ArticleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ArticleHolder) convertView.getTag();
            }
            NotifyLexiRecommendEntity.DetailsBean.ArticleBean nlArticleItem = articles.get(position);
            // Title and view count are cleared when missing so a recycled row shows no stale text;
            // highlighting works as in the user rows.
            if (CheckUtils.hasText(nlArticleItem.getTitle())) {
                String s = nlArticleItem.getTitle();
                int searchSize = searchKeyword.length();
                int start = s.indexOf(searchKeyword);
                SpannableStringBuilder articleTitle = new SpannableStringBuilder(s);
                if (start != -1) {
                    articleTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_ff3344)), start, start + searchSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvTitle.setText(articleTitle);
            } else {
                holder.tvTitle.setText("");
            }
            if (CheckUtils.hasText(nlArticleItem.getView_num())) {
                // The count follows the views label, so a view_num of 120 shows that label then
                // 120.
                holder.tvViewNum.setText("浏览" + nlArticleItem.getView_num());
            } else {
                holder.tvViewNum.setText("");
            }

            // The thumbnail is loaded only when present, with holder_mj_normal as the placeholder.
            if (CheckUtils.hasText(nlArticleItem.getThumb())) {
                ImageLoader.getInstance().loadImage(context, nlArticleItem.getThumb(), holder.img, R.drawable.holder_mj_normal);
            }
            return convertView;
        }

        class ArticleHolder {
            @BindView(R.id.img)
            ImageView img;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_view_num)
            TextView tvViewNum;

            public ArticleHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Clears focus when the view is an EditText, then asks the input method to hide the keyboard
     * for the view's window. A null view or service ends in a NullPointerException that is caught
     * and only logged.
     */
    public static void hideKeyboard(View v, Context context) {
        if (v instanceof EditText) {
            v.clearFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
