/*
 * Shows a paged list of prize topics under a single header row, loading pages of 20 from the
 * shuo/topics endpoint. initData sends the request for the current page. The reply comes back
 * through the handler either as JSON, which applyTopicsData parses into the adapter, or as an
 * error code that rolls back a failed page. The endless scroll listener advances the page,
 * switches from replacing the list to appending, and calls initData again; the footer state
 * (Loading, Normal, TheEnd) keeps it from firing twice or going past the last topic. Tapping the
 * header opens the ad link or the lucky_jump target, and tapping a topic logs an analytics click
 * and opens that topic.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceHuatiParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.net.HttpRequest;
import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 有奖话题列表
 */
public class LiveShowTopicListActivity extends BaseActivity implements PtrHandler {

    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.pflRoot)
    public LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.emptyLayout)
    public View emptyLayout;

    private Context context;
    /**
     * Message code for a successful topics reply. Because it is a final int with a constant
     * initializer, it can serve as a case label in the handler's switch.
     */
    private final int requestWhat = 0x230004;
    private TopicListAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1, is raised by the scroll listener,
     * and is lowered again when a next-page request fails.
     */
    private int page = 1;
    private LoadingFooter footer;
    /**
     * When true, the next reply replaces the list instead of appending to it. The scroll listener
     * sets it to false before requesting later pages.
     */
    private boolean resetOnLoad = true;
    /**
     * Copy of what has been added to the adapter; it is cleared and extended in step with the
     * adapter.
     */
    public List<LiveShowMainHomeHeaderEntity.TopicsBean> topics = new ArrayList<>();
    /**
     * Total topic count reported by the server. It is compared with the number of loaded rows to
     * decide when the footer shows the end.
     */
    private int topicCount = 0;
    private final String onStatus = "1";      //活动1进行中, 0已结束
    private final String endedStatus = "0";      //活动1进行中, 0已结束

    public LiveShowMainHomeHeaderEntity headerEntity = new LiveShowMainHomeHeaderEntity();
    public LiveShowMainHomeHeaderEntity.AdsBean adsBean;
    private JumpBean luckyJump;

    /**
     * Analytics source label passed in by the caller. A default label is used when the extra is
     * missing.
     */
    private String positionFrom = "";

    @Override
    public int initLayout() {
        return R.layout.wedding_tools_article;
    }

    @Override
    public void initView() {
        this.context = this;

        // Extras are optional. Without them, adsBean stays null and positionFrom keeps its empty
        // value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            adsBean = (LiveShowMainHomeHeaderEntity.AdsBean) extras.getSerializable("winnerlist");
            positionFrom = extras.getString("positionFrom", "问呗-有奖话题-更多");
        }

        initTitleBar();
        setupViews();
    }

    private void initTitleBar() {
        titlebar.setTitle("有奖话题");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(view -> onBackClick(view));
        findViewById(R.id.titlebar).setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupViews() {
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TopicListAdapter(context);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);
        // The footer is added only once; the null check stops a second setupViews call from adding
        // another.
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.addFooterView(footer);
        }

        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        // This replaces the activity as the pull handler. Its checkCanDoRefresh returns false, so
        // a pull gesture does not start a refresh.
        pflRoot.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void initData() {
        // Sends the current page with a limit of 20. The tag topics is what onDestroy cancels.
        Map map = new HashMap<>(16);
        map.put("page", page);
        map.put("limit", 20);
        // requestWhat delivers the JSON body. Code 7340035 finishes the refresh, dismisses the
        // dialog and takes back a failed next page, leaving the list untouched.
        HttpRequest.requestDataHasError(map, "shuo/topics", 0, handler, requestWhat, 7340035, "topics", false);
    }

    private void applyTopicsData(String msgStr) {
        // Ends any refresh indicator first, so it stops on every path, including the early returns
        // below.
        pflRoot.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);

        // Starts empty, so a parse failure below adds no rows.
        List<LiveShowMainHomeHeaderEntity.TopicsBean> topicsTmps = new ArrayList<>();
        // An empty body only dismisses the loading dialog. The list, page and footer keep their
        // state.
        if (StringUtils.isEmpty(msgStr)) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }

        try {
            // If parsing throws, headerEntity keeps its earlier value and topicsTmps stays empty.
            headerEntity = JsonParser.getInstance().fromJson(msgStr, LiveShowMainHomeHeaderEntity.class);
            topicsTmps = headerEntity.getTopics();
            luckyJump = headerEntity.getLucky_jump();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Guards only against a null result from the parser.
        if (headerEntity == null) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }

        try {
            // A count that is not a number leaves topicCount as it was. The empty layout appears
            // only when the first page reports exactly "0".
            topicCount = Integer.parseInt(headerEntity.getTopic_count());

            if ("0".equals(headerEntity.getTopic_count()) && page == 1) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        // On a first-page load, the adapter and the copy are emptied before the new rows go in.
        if (resetOnLoad) {
            if (adapter != null) adapter.clear();
            if (StringUtils.isNotEmptyList(topics)) topics.clear();
        }

        if (StringUtils.isNotEmptyList(topicsTmps)) {
            topics.addAll(topicsTmps);
            adapter.addData(topicsTmps);
        }

        // Example with topicCount 45 and 20 per page: after pages 1 and 2 there are 20 and 40
        // rows, so the footer stays Normal. Page 3 brings the total to 45 and sets TheEnd, and the
        // scroll listener then stops requesting.
        if (adapter.getData().size() >= topicCount) {
            //设置到底啦
            footer.setState(LoadingFooter.State.TheEnd, true);
        } else {
            footer.setState(LoadingFooter.State.Normal);
        }

        LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll any further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 before requesting again.
        page = 1;
        initData();
    }

    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases dismiss the loading dialog. Any other code only reaches the base
            // handleMessage.
            switch (msg.what) {
                case requestWhat:
                    //话题列表查询
                    applyTopicsData(msg.obj.toString());
                    break;
                case 7340035:
                    pflRoot.refreshComplete();
                    // Only a failed next-page request leaves the footer in Loading, so only then
                    // is page stepped back. For example, a failed page 3 returns page to 2, and
                    // the next scroll asks for page 3 again.
                    if (footer != null && footer.getState() == LoadingFooter.State.Loading) {
                        page--;
                        footer.setState(LoadingFooter.State.Normal);
                    }
                    LoadingDialogHelper.getInstance().dismiss();
                    break;
            }
        }
    };

    //话题列表适配器
    public class TopicListAdapter extends BaseRecyclerAdapter<LiveShowMainHomeHeaderEntity.TopicsBean> {
        //header类型
        private static final int TYPE_HEAD = 1;
        //内容体类型
        private static final int TYPE_BODY = 2;
        //header数量
        private int headerCount = 1;
        //话题数据
        public List<LiveShowMainHomeHeaderEntity.TopicsBean> items = new ArrayList<>();

        private Context context;

        public TopicListAdapter(Context context) {
            this.context = context;
        }

        private int getDataCount() {
            return getData().size();
        }

        /**
         * With headerCount at 1, position 0 is the header and positions from 1 on are topics.
         */
        private boolean isHeaderPosition(int position) {
            return headerCount != 0 && position < headerCount;
        }

        @Override
        public int getBaseViewType(int position) {
            if (isHeaderPosition(position)) {
                return TYPE_HEAD;
            }

            return TYPE_BODY;
        }

        @Override
        public int getItemCount() {
            // One header row plus one row per topic; topic i sits at adapter position i + 1.
            return headerCount + getDataCount();
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.rootView.setOnClickListener(view -> onHeaderClick(view));
            } else if (holder instanceof Holder) {
                Holder lh = (Holder) holder;
                // Re-read from the adapter's data on every bind.
                items = getData();
                // After this check, adapter position 3 maps to items index 2, because the header
                // takes position 0.
                if (StringUtils.isEmptyList(items)) {
                    return;
                }

                //实际数据索引
                final LiveShowMainHomeHeaderEntity.TopicsBean itemBean = items.get(position - headerCount);
                if (StringUtils.isNotEmpty(itemBean.getPhoto())) {
                    ImageManager.getInstance().loadImageWithListener(context, itemBean.getPhoto(), lh.icon, R.drawable.holder_mj_normal);
                }

                // The value "1" shows the in-progress style, and any other non-empty value shows
                // the ended style. An empty value leaves whatever status the recycled row last
                // showed.
                if (StringUtils.isNotEmpty(itemBean.getIs_on())) {
                    if (onStatus.equals(itemBean.getIs_on())) {
                        lh.status.setText("进行中");
                        lh.status.setBackgroundResource(R.drawable.shape_10_fb9a00);
                    } else {
                        lh.status.setBackgroundResource(R.drawable.shape_10_999999);
                        lh.status.setText("已结束");
                    }
                }

                // Empty names or counts are skipped, so the row keeps its previous text for those
                // fields.
                if (StringUtils.isNotEmpty(itemBean.getName())) lh.name.setText(itemBean.getName());
                if (StringUtils.isNotEmpty(itemBean.getNum())) lh.num.setText(itemBean.getNum() + "人参与");

                // The position recorded for analytics is the adapter position, so the first topic
                // reports 1, not 0.
                lh.rootView.setOnClickListener(view -> onTopicClick(position, itemBean, view));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Both layouts are inflated on each call, and only the one matching viewType is
            // returned. A type other than the two defined ones yields null.
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootViewBody = inflater.inflate(R.layout.topic_list_body_item, parent, false);
            View rootViewHead = inflater.inflate(R.layout.topic_list_head, parent, false);

            if (viewType == TYPE_HEAD) {
                return new HeaderHolder(rootViewHead);
            } else if (viewType == TYPE_BODY) {
                return new Holder(rootViewBody);
            }

            return null;
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.topic_icon)
            public ImageView icon;
            @BindView(R.id.status)
            public TextView status;
            @BindView(R.id.topic_name)
            public TextView name;
            @BindView(R.id.join_num)
            public TextView num;

            public View rootView;

            public Holder(View itemView) {
                super(itemView);
                // Fills the four annotated fields through the matching ViewBinding; a row layout
                // lacking one of those ids fails here.
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }
        }

        public class HeaderHolder extends RecyclerView.ViewHolder {
            public View rootView;

            public HeaderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }
        }

        /**
         * 头部布局点击
         */
        @SensorsDataInstrumented
        private void onHeaderClick(final View view) {
            //点击header item
            if (LiveShowTopicListActivity.this.adsBean != null && StringUtils.isNotEmpty(LiveShowTopicListActivity.this.adsBean.getLink())) {
                // An ad link passed in through the intent takes priority. The lucky_jump from the
                // latest reply is used only when there is no usable link, and with neither, the
                // tap is only tracked.
                JumpRouter.openWebPageSimple(context, LiveShowTopicListActivity.this.adsBean.getLink(), LiveShowTopicListActivity.this.adsBean.getTitle(), null);
            } else if (luckyJump != null) {
                JumpRouter.handleJump(context, luckyJump);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 话题点击
         */
        @SensorsDataInstrumented
        private void onTopicClick(int position, LiveShowMainHomeHeaderEntity.TopicsBean itemBean, final View view) {
            // The click event carries the caller's positionFrom as its source, along with the list
            // position and the topic's id and name.
            ShenceBaseParam param = new ShenceBaseParam(getPositionFrom(LiveShowTopicListActivity.this), "话题列表");
            param.setIndex(position);

            ShenceAskPage page = new ShenceAskPage("HuatiListPage");
            ShenceHuatiParam huatiParam = new ShenceHuatiParam();
            huatiParam.setHuatiId(itemBean.getTopic_id());
            huatiParam.setHuatiTitle(itemBean.getName());
            page.setHuatiParam(huatiParam);
            ShenceTracker.INSTANCE.trackClick(param, page);

            // Navigation happens after the analytics event, and the view click is reported to the
            // auto-tracker last.
            JumpRouter.openLiveShowHotTopic(context, itemBean.getTopic_id(), "话题列表");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * These static accessors give the inner scroll listener access to private state.
     */
    public static String getPositionFrom(LiveShowTopicListActivity activity) {
        return activity.positionFrom;
    }

    public static JumpBean getLuckyJump(LiveShowTopicListActivity activity) {
        return activity.luckyJump;
    }

    public static void onTopicsResponse(LiveShowTopicListActivity activity, String string) {
        activity.applyTopicsData(string);
    }

    public static boolean setFirstPage(LiveShowTopicListActivity activity, boolean isFirstPage) {
        // Returns the value just assigned.
        return activity.resetOnLoad = isFirstPage;
    }

    public static LoadingFooter getFooter(LiveShowTopicListActivity activity) {
        return activity.footer;
    }

    public static int nextPage(LiveShowTopicListActivity activity) {
        // Post-increment: returns the old page number and leaves the field one higher; for
        // example, 1 is returned and page becomes 2.
        return activity.page++;
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View loadMorelayout) {
            super.onLoadNextPage(loadMorelayout);
            // Skips while a request is pending or when all topics are loaded, so repeated scroll
            // callbacks cannot stack requests or go past the end.
            if (getFooter(LiveShowTopicListActivity.this).getState() == LoadingFooter.State.Loading || getFooter(LiveShowTopicListActivity.this).getState() == LoadingFooter.State.TheEnd) {
                return;
            }

            // Set to Loading before the request, so both the guard above and the failure branch in
            // the handler see it.
            getFooter(LiveShowTopicListActivity.this).setState(LoadingFooter.State.Loading);

            nextPage(LiveShowTopicListActivity.this);
            // Later pages are appended to the list instead of replacing it.
            setFirstPage(LiveShowTopicListActivity.this, false);
            initData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and cancelling the tagged request stops a late reply from
        // touching views after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        HttpRequest.cancelRequest("topics");
    }
}
