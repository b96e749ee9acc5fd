/*
 * Shows a paged, pull-to-refresh list of users matching a search keyword, with a follow toggle on
 * each row, and opens a user's live, shop or hotel page on tap. The keyword comes from the
 * launching intent and the search box. searchUsers posts the request, and the reply returns
 * through the handler as message 1 to handleSearchResult. That method replaces or appends rows by
 * the refreshing flag and sets the footer to TheEnd once the list holds user_count rows.
 * Load-more, pull-to-refresh and the keyboard search key share the page and refreshing fields, and
 * each sets them before calling searchUsers. A follow tap stores its row index in
 * selectedPosition, which handleFollowResult reads when the FOLLOW_WHAT reply arrives.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.Searcher;
import com.velvaria.network.RequestClient;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreUserActivity extends BaseNewActivity implements PtrHandler {

    public static final String CLASS_NAME = "com.velvaria.ui.homepage.SearchMoreUserActivity";
    /**
     * Message what-code for follow replies, passed to requestData and matched in the handler; it
     * must differ from 1, the code used for search replies.
     */
    public static final int FOLLOW_WHAT = 0x800002;
    /**
     * Page index used for the first request and for every reset.
     */
    private final int firstPage = 1;
    @BindView(R.id.refresh_more_user)
    RecyclerView recyclerView;
    @BindView(R.id.header_back)
    ImageView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.quxiao)
    TextView quXiao;
    /**
     * Footer row whose state gates load-more: Loading and TheEnd both block further page requests.
     */
    private LoadingFooter loadingFooter;
    private MoreUserAdatper adapter;
    /**
     * Current search text, updated on each keystroke by the text watcher; used both as the request
     * keyword and to highlight matches in names.
     */
    private String keyword = "";
    /**
     * Row index of the last follow tap; handleFollowResult checks it against users.size() before
     * writing.
     */
    private int selectedPosition = 0;
    /**
     * Reassigned to the adapter's data list on each bind, so it is the list the follow reply and
     * the row listeners index into.
     */
    private List<Searcher.UsersBean> users = new ArrayList<>();
    private Searcher searcher;
    /**
     * Total matches reported by the server; once the adapter holds at least this many rows the
     * footer goes to TheEnd.
     */
    private int userCount = 0;
    /**
     * When true, the next search reply replaces the list; when false, it is appended. Load-more
     * sets false, pull-to-refresh and the search key set true.
     */
    private boolean refreshing = true;
    /**
     * One-based page index sent to the server; advanced only by load-more and reset by
     * pull-to-refresh and the search key.
     */
    private int page = 1;
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Skipping while Loading avoids requesting a page twice; skipping at TheEnd stops
            // requests once all user_count rows are shown.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            // page advances before the request; if that reply fails to parse, handleSearchResult
            // steps it back, e.g. a failed page 3 returns page to 2 so the next scroll asks for 3
            // again.
            page++;
            refreshing = false;
            searchUsers(keyword, page);
        }
    };
    @BindView(R.id.no_date_layout)
    LinearLayout noDateLayout;
    @BindView(R.id.pfl_root)
    LexiPtrClassicFrameLayout pflRoot;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Routes RequestClient replies by msg.what: 1 goes to the search handler, FOLLOW_WHAT to the
     * follow handler, other codes are ignored.
     */
    private UiHandler handler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleSearchResult(msg.obj.toString());
                    break;
                case FOLLOW_WHAT:
                    handleFollowResult(msg.obj.toString());
                    break;
                default:
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.search_more_user;
    }

    @Override
    protected void initView() {
        // The keyword arrives under the "more_user" extra; it is set into the box before
        // setupSearch attaches the text watcher, so onTextChanged does not run for it.
        keyword = getIntent().getStringExtra("more_user");
        search.setText(keyword);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MoreUserAdatper();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is added once; load-more and handleSearchResult read and set its state.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(this);
            adapter.addFooterView(loadingFooter);
        }
        pflRoot.disableWhenHorizontalMove(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        // This activity is the PtrHandler, so a pull calls checkCanDoRefresh and onRefreshBegin
        // below.
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        // refreshing starts true, so this first reply replaces the empty list.
        searchUsers(keyword, firstPage);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchMoreUserActivity.this.finish();
            }
        });
        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                SearchMoreUserActivity.this.finish();
            }
        });
        setupSearch();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clearing the text runs onTextChanged, which hides this icon; no new search is
                // sent.
                search.setText("");
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setupSearch() {
        // Typing alone never sends a request; the keyboard search key or a pull-to-refresh is what
        // searches with the updated keyword.
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // With no network the action is still consumed, but nothing is sent and page
                    // keeps its value.
                    if (CheckUtils.isNetworkConnected(SearchMoreUserActivity.this)) {
                        page = firstPage;
                        refreshing = true;
                        searchUsers(keyword, firstPage);
                    }
                    // Returning true consumes the search action; other actions return false and
                    // fall through.
                    result = true;
                }
                return result;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                // Both branches set the same label and hide the empty layout; only the clear
                // icon's visibility depends on whether text is present.
                if (CheckUtils.isNotEmpty(keyword)) {
                    clear.setVisibility(View.VISIBLE);
                    quXiao.setText("取消");
                    noDateLayout.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.GONE);
                    quXiao.setText("取消");
                    noDateLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requests one page of up to 20 users for key; the reply arrives as message 1 on handler. The
     * page parameter shadows the field, so callers keep the field in step themselves.
     */
    public void searchUsers(String key, int page) {
        // The loading dialog is dismissed in handleSearchResult, whether or not the reply parses.
        LoadingDialogHelper.getInstance().show(this, "正在加载中...");
        Map<String, Object> params = new HashMap<>();
        params.put("kw", key);
        params.put("limit", 20);
        params.put("page", page);
        params.put("from", 2);
        params.put("type", "4");
        // The what-code 1 passed here must match the search case in the handler.
        RequestClient.requestData2(params,
                "search", 1, handler, 1, "SearchMoreUser", false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = firstPage;
        refreshing = true;
        searchUsers(keyword, page);
    }

    /**
     * Sends a follow toggle for the row's zhibo_id: isGz "1" sends type "0", any other value,
     * including null, sends type "1". The reply comes back as FOLLOW_WHAT.
     */
    private void followUser(String autoRole, String isGz) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("zhibo_id", autoRole);
        params.put("type", "1".equals(isGz) ? "0" : "1");
        RequestClient.requestData(params, "zhibo/care", 0,
                handler, FOLLOW_WHAT, "follow", false);
    }

    /**
     * Reads is_gz from the nested data object, writes it onto the row at selectedPosition and
     * redraws the list; the message is shown as a toast whenever the outer JSON parses, even if
     * data is empty.
     */
    private void handleFollowResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.optString("data");
            String msg = jsonObject.optString("message");
            if (CheckUtils.isNotEmpty(data)) {
                JSONObject dataObject = new JSONObject(data);
                String isgz = dataObject.optString("is_gz");
                if (CheckUtils.isNotEmpty(isgz)) {
                    // Guards against the list having shrunk since the tap, e.g. after a refresh;
                    // the redraw still happens.
                    if (selectedPosition < users.size()) {
                        users.get(selectedPosition).setIs_gz(isgz);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            ToastUtils.show(msg, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleSearchResult(String result) {
        // Ends any pull-to-refresh animation before parsing, so a failed reply does not leave the
        // header running.
        pflRoot.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        // Defaults to empty, so a reply without users still clears the list on refresh.
        List<Searcher.UsersBean> theUsers = new ArrayList<>();
        try {
            searcher = JsonParser.getInstance().parse(result, Searcher.class);
            if (CheckUtils.hasItems(searcher.getUsers())) {
                theUsers = searcher.getUsers();
            }
            userCount = searcher.getUser_count();
            // Clears only when refreshing; a load-more reply is appended after the existing rows.
            if (refreshing)
                if (adapter != null)
                    adapter.clear();
            if (CheckUtils.hasItems(theUsers))
                adapter.addAll(theUsers);
            // E.g. user_count 45 with 20 per page: after pages 1 and 2 the list holds 40 rows and
            // the footer stays Normal; page 3 adds 5, reaching 45, and the footer becomes TheEnd.
            if (adapter.getDataList().size() >= userCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            LoadingDialogHelper.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogHelper.getInstance().dismiss();
            // Only a failed load-more rolls back page and reopens the footer; a refresh that fails
            // while parsing leaves the existing rows, since clearing comes after the parse.
            if (!refreshing) {
                page--;
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        }
    }

    /**
     * Row adapter on LoadMoreAdapter, which holds the data list and the footer; each row shows the
     * name with the keyword highlighted, avatar, follow button, tags and a wedding-date line.
     */
    class MoreUserAdatper extends LoadMoreAdapter<Searcher.UsersBean> {

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_user_item, parent, false);
            return new UserHolder(v);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            UserHolder holder = (UserHolder) viewHolder;
            // Keeps the activity's users field pointing at the adapter's list, so follow replies
            // and the row listeners index the rows being shown.
            users = getDataList();
            holder.user_name.setText(users.get(position).getUser().getNickname());
            String text = users.get(position).getUser().getNickname();
            // Colors the first case-sensitive occurrence of keyword, e.g. nickname "annabel" with
            // keyword "nab" gives index 2 and a span over 2 to 5; an empty keyword matches at 0
            // with zero length, so nothing is colored.
            int keyLength = keyword.length();
            int index = text.indexOf(keyword);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (index != -1) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3344)),
                        index, index + keyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.user_name.setText(style);

            ImageLoader.getInstance().load(SearchMoreUserActivity.this,
                    users.get(position).getUser().getFace(), holder.user_img);
            // Only is_gz "1" shows the followed style; any other value, including null, shows the
            // follow style.
            if ("1".equals(users.get(position).getIs_gz())) {
                holder.user_followimg.setText("已关注");
                holder.user_followimg.setTextColor(getResources().getColor(R.color.color_999999));
                holder.user_followimg.setBackgroundResource(R.drawable.shape_stroke_cccccc);
            } else {
                holder.user_followimg.setText("+关注");
                holder.user_followimg.setTextColor(getResources().getColor(R.color.white));
                holder.user_followimg.setBackgroundResource(R.drawable.shape_stroke_ff3344);
            }
            // Tag icons and the class label are set from the user's vip, grade, from, role_id and
            // classify fields.
            UserUtils.showUserTags(holder.ivClass, holder.vip, holder.ivIDTag,
                    users.get(position).getUser().getVip(), users.get(position).getUser().getGrade(),
                    users.get(position).getUser().getFrom(), users.get(position).getUser().getRole_id(),
                    users.get(position).getUser().getClassify());

            // A future wedding date in yyyy-MM-dd HH:mm:ss is shown trimmed to yyyy-MM-dd; a past
            // or unparsable date shows the completed text, and an empty one shows the not-set
            // text.
            String weddingText = "";
            if (CheckUtils.isNotEmpty(users.get(position).getUser().getWedding_date())) {
                try {
                    Date d = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date td = sdf.parse(users.get(position).getUser().getWedding_date());
                    // compareTo above 0 means the date is after now; a date equal to now counts as
                    // completed.
                    if (td.compareTo(d) > 0) {
                        weddingText = "婚期:" + DateUtils2.convert("yyyy-MM-dd HH:mm:ss", users.get(position).getUser().getWedding_date(), "yyyy-MM-dd");
                    } else {
                        weddingText = "婚礼已完成";
                    }
                } catch (ParseException e) {
                    weddingText = "婚礼已完成";
                    e.printStackTrace();
                }
                holder.tv_date.setText(weddingText);
            } else {
                weddingText = "未设置婚期";
                holder.tv_date.setText(weddingText);
            }
            // Listeners are set on each bind so they capture this row's position; the follow tap
            // records it for handleFollowResult.
            holder.user_followimg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectedPosition = position;
                    followUser(users.get(position).getUser().getZhibo_id(), users.get(position).getIs_gz());
                }
            });
            // Members with a non-empty role_id open openLive, or openLiveRoom when role_id is "0";
            // an empty role_id does nothing. Other users open a page only when shop_id is
            // non-empty.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if ("member".equals(users.get(position).getUser().getFrom())) {
                        if (CheckUtils.isNotEmpty(users.get(position).getUser().getRole_id())) {
                            if (!"0".equals(users.get(position).getUser().getRole_id())) {
                                ActivityRouter.openLive(SearchMoreUserActivity.this, users.get(position).getUser().getZhibo_id(), users.get(position).getUser().getUid());
                            } else {
                                ActivityRouter.openLiveRoom(SearchMoreUserActivity.this, users.get(position).getUser().getZhibo_id(), "");
                            }
                        }
                    } else {
                        if (!CheckUtils.isEmpty(users.get(position).getUser().getShop_id())) {
                            // A hotel's page opens when the listed user is a hotel.
                            if ("hotel".equals(users.get(position).getUser().getFrom())) {
                                ActivityRouter.openHotelShop(SearchMoreUserActivity.this, users.get(position).getUser().getShop_id());
                                return;
                            }
                            ActivityRouter.openShop(SearchMoreUserActivity.this, users.get(position).getUser().getShop_id());
                        }
                    }
                }
            });
        }

        /**
         * Holds one row's views; ButterKnife.bind fills the annotated fields through the row's
         * binding class.
         */
        class UserHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView user_img;
            @BindView(R.id.tv_title)
            TextView user_name;
            @BindView(R.id.temp_user_followimg)
            TextView user_followimg;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_class)
            TextView ivClass;
            @BindView(R.id.ivIDTag)
            ImageView ivIDTag;
            @BindView(R.id.vip)
            ImageView vip;

            View rootView;

            public UserHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Kept as the whole row so the tap listener can be attached to it.
                rootView = itemView;
            }
        }
    }

}
