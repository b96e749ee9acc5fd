/*
 * Fills two lists page by page. Page 0 comes from a raw JSON request whose reply arrives on the
 * main-thread handler, and page 1 from the profile repository's callback. The two pages share
 * parallel arrays, indexed by PAGE_POSTS and PAGE_REPLIES, that hold the adapter, the next page
 * number, the server total and an in-flight flag. initData starts the first load of each page,
 * after which the pager's scroll listener requests more rows. Each successful bind adds rows and
 * moves that page's counter on, and onDestroy cancels both requests and drops queued messages.
 */
package com.velvaria.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.entity.MineAnswerBean;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.InvitationTitleView;

import app.http.HttpCallback;
import app.profile.ProfileRepository;
import app.util.JumpRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * 我发出的内容：第一页为我发布的直播动态（zhibo-myDetail.html），第二页为我发出的回复/回答
 * （mijwed/me/sendReply）。打开时的 "tabTag"：0 显示动态，1、2（评论回复、问答）显示回复。
 */
public class LiveshowSendHistoryActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.cotegary_tab_linear)
    public LinearLayout cotegaryTabLinear;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    private static final int PAGE_POSTS = 0;
    private static final int PAGE_REPLIES = 1;
    private static final int LIMIT = 20;
    private static final int MSG_POSTS_SUCCEED = 0x7a0001;
    private static final int MSG_POSTS_ERROR = 0x7a0002;
    private static final String TAG_POSTS = "LiveshowSendHistoryActivity";

    /**
     * Index 0 of every array is the posts list and index 1 the replies list. pages starts at 1
     * because the first request asks for page 1, and a page number of 1 also tells the adapter to
     * replace its rows instead of appending.
     */
    private final HistoryAdapter[] adapters = {new HistoryAdapter(), new HistoryAdapter()};
    private final int[] pages = {1, 1};
    private final int[] totals = {0, 0};
    /**
     * Blocks a second request for the same page while one is in flight. Every handled reply and
     * failure clears it, so the list can load again afterwards.
     */
    private final boolean[] loading = {false, false};
    private int tabTag = 0;

    /**
     * Runs on the main looper, so bindPosts and the adapter update happen on the UI thread.
     * msg.obj is read as the reply's JSON text through toString.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_POSTS_SUCCEED) {
                bindPosts(msg.obj == null ? null : msg.obj.toString());
            } else if (msg.what == MSG_POSTS_ERROR) {
                loading[PAGE_POSTS] = false;
            }
            return true;
        }
    });

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_send_history;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tabTag = bundle.getInt("tabTag", 0);
        }
        titlebar.setTitle(getString(R.string.blockers_send_history_title));
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setAdapter(new HistoryPagerAdapter());
        String[] titles = {getString(R.string.blockers_send_history_posts), getString(R.string.blockers_send_history_replies)};
        // The order of the titles must match the page indices, with posts at 0 and replies at 1.
        new IndicatorBinder(this).attachIndicator(magicIndicator).attachViewPager(viewPager).setTitles(titles);
        // Any tabTag other than 0 selects the replies page, so both 1 and 2 open the second page.
        viewPager.setCurrentItem(tabTag == 0 ? PAGE_POSTS : PAGE_REPLIES);
    }

    @Override
    public void initData() {
        // Both requests go out as soon as the screen opens, whichever page is shown.
        loadPage(PAGE_POSTS);
        loadPage(PAGE_REPLIES);
    }

    private void loadPage(int page) {
        // The scroll listener can call this many times while a request is running, and a load
        // already running for this page turns the call into a no-op.
        if (loading[page]) {
            return;
        }
        loading[page] = true;
        if (page == PAGE_POSTS) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", CommonUtils.getUserId());
            params.put("page", pages[PAGE_POSTS]);
            params.put("limit", LIMIT);
            // The handler and the two message codes passed here are the ones handleMessage checks.
            // TAG_POSTS is the tag that onDestroy cancels by.
            BaseRequest.requestData(params, "zhibo-myDetail.html", 0, handler, MSG_POSTS_SUCCEED, MSG_POSTS_ERROR, TAG_POSTS, false, false);
        } else {
            ProfileRepository.getInstance(this).getMineAnswerList(pages[PAGE_REPLIES], LIMIT, new HttpCallback<MJBaseHttpResult<MineAnswerBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<MineAnswerBean> result, String url) {
                    // The flag is cleared before the result is checked. A refused reply (non-zero
                    // error) adds no rows and keeps the page number, but the next downward scroll
                    // can try again.
                    loading[PAGE_REPLIES] = false;
                    if (result != null && result.getError() == 0) {
                        bindReplies(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    loading[PAGE_REPLIES] = false;
                }
            });
        }
    }

    private void bindPosts(String json) {
        // Cleared first so that a null payload or a null parse result, which both return early
        // below, does not leave the list stuck loading.
        loading[PAGE_POSTS] = false;
        LiveShowItemEntity entity = json == null ? null : GsonImpl.get().toObject(json, LiveShowItemEntity.class);
        if (entity == null) {
            return;
        }
        totals[PAGE_POSTS] = entity.getCount();
        List<HistoryItem> items = new ArrayList<>();
        if (entity.getRet_detail_items() != null) {
            for (LiveShowItemEntity.RetDetailItemsBean bean : entity.getRet_detail_items()) {
                // A post with a null or empty title shows its content instead.
                String title = bean.getTitle() != null && bean.getTitle().length() > 0 ? bean.getTitle() : bean.getContent();
                items.add(new HistoryItem(bean.getDetail_id(), title, bean.getDateline()));
            }
        }
        // The first page replaces the list and later pages are appended. The counter then
        // advances, so after page 1 has been bound the next request asks for page 2.
        adapters[PAGE_POSTS].add(items, pages[PAGE_POSTS] == 1);
        pages[PAGE_POSTS]++;
    }

    private void bindReplies(MineAnswerBean data) {
        if (data == null) {
            return;
        }
        try {
            // total_count arrives as a string. A non-numeric value keeps the previous total, which
            // is 0 at first, and with a total of 0 the scroll listener never asks for more rows.
            totals[PAGE_REPLIES] = Integer.parseInt(data.getTotal_count());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        List<HistoryItem> items = new ArrayList<>();
        if (data.getList() != null) {
            for (MineAnswerBean.MineAnwserListBean bean : data.getList()) {
                // A reply without its post gets a null detailId, so tapping its row does nothing.
                // A missing event shows as empty text and an empty date.
                String detailId = bean.getDetail() == null ? null : bean.getDetail().getDetail_id();
                String content = bean.getEvent() == null ? "" : bean.getEvent().getContent();
                String date = bean.getEvent() == null ? "" : bean.getEvent().getDateline();
                items.add(new HistoryItem(detailId, content, date));
            }
        }
        adapters[PAGE_REPLIES].add(items, pages[PAGE_REPLIES] == 1);
        pages[PAGE_REPLIES]++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled by their tags and queued handler messages are removed, so a
        // late posts reply is not bound after the screen is destroyed.
        BaseRequest.client.cancelRequest(TAG_POSTS);
        ProfileRepository.getInstance(this).cancelRequests("getMineAnswerList");
        handler.removeCallbacksAndMessages(null);
    }

    /** One line of the history: the post (or the post replied to), its text and date. */
    private static class HistoryItem {
        final String detailId;
        final String text;
        final String date;

        HistoryItem(String detailId, String text, String date) {
            this.detailId = detailId;
            this.text = text;
            this.date = date;
        }
    }

    /**
     * Each pager page is a RecyclerView built on demand around the adapter held in the field array
     * at that index. Its rows therefore survive the page being destroyed and rebuilt.
     */
    private class HistoryPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return adapters.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            RecyclerView list = new RecyclerView(container.getContext());
            final LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
            list.setLayoutManager(manager);
            list.setAdapter(adapters[position]);
            // 滑到底部时加载下一页，直到取满服务器给出的总数
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls count. For example, with 20 rows held and a total of
                    // 45, scrolling down until row 19 is visible requests the next page, and once
                    // 45 rows are held the condition fails.
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= adapters[position].getItemCount() - 1
                            && adapters[position].getItemCount() < totals[position]) {
                        loadPage(position);
                    }
                }
            });
            container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<HistoryItem> items = new ArrayList<>();

        void add(List<HistoryItem> more, boolean replace) {
            if (replace) {
                items.clear();
            }
            items.addAll(more);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // Converts 15dp to pixels, so at density 2.0 the padding is 30 px.
            int pad = (int) (15 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final HistoryItem item = items.get(position);
            TextView tv = (TextView) holder.itemView;
            // The date goes on a second line when present, and a null text shows as empty.
            tv.setText((item.text == null ? "" : item.text) + (item.date == null ? "" : "\n" + item.date));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on every bind because holders are reused. Rows
                    // without a post id do nothing when tapped.
                    if (item.detailId != null && item.detailId.length() > 0) {
                        JumpRouter.openLiveShowNotifyDetail(LiveshowSendHistoryActivity.this, item.detailId, "我发出的");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
