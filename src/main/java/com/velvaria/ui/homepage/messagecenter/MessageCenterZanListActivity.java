/*
 * Shows a paged, pull-to-refresh list of likes in the message center, reusing the comment list
 * layout and McenterCommentListAdapter in its type 1 mode. initData loads page 1 through
 * requestZanList. Pulling down resets to page 1 and clears the list before adding, while scrolling
 * near the end advances the page and appends. onZanListLoaded merges each page, sets the footer to
 * TheEnd once the adapter holds at least the reported total, and shows an empty message when there
 * are no rows. There is no reply dialog and no right-hand title action.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.messagecenter.adapter.McenterCommentListAdapter;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.IstPtrHeader;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.EndlessScrollListener;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.wedding.network.RequestManager;

import app.http.HttpCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * @类名描述：消息中的赞的页面
 */
public class MessageCenterZanListActivity extends BaseActivity implements
        PtrHandler {

    @BindView(R.id.title_view)
    public InvitationTitleView titleView;
    @BindView(R.id.pfl_root)
    public PtrFrameLayout pflRoot;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.empty_name)
    public TextView emptyName;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    private McenterCommentListAdapter adapter;
    private LoadingFooter footer;

    /**
     * Server-reported total; paging ends once the adapter holds at least this many rows.
     */
    private int totalCount = 0;
    /**
     * 1-based page sent with each request; it is rolled back by one when a load-more request
     * fails.
     */
    private int page = 1;
    /**
     * While true, onRecyclerTouch consumes touches; onZanListLoaded resets it to false.
     */
    private boolean loading = false;
    /**
     * True for page-1 loads so the old rows are cleared; load-more sets it to false so rows are
     * appended.
     */
    private boolean refreshing = true;

    @Override
    public int initLayout() {
        return R.layout.messagecenter_activity_comment_list;
    }

    @Override
    public void initView() {
        // Only a back action is set on the title; there is no right-hand action here.
        titleView.setTitle("");
        titleView.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onRecyclerTouch(v, event);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Type 1 selects the adapter's like-list mode, and no reply listener is attached.
        adapter = new McenterCommentListAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The footer is attached only once, and its state gates the scroll listener.
        if (footer == null) {
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer);
        }
        IstPtrHeader header = new IstPtrHeader(this);
        pflRoot.setHeaderView(header);
        pflRoot.addPtrUIHandler(header);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setBackgroundResource(R.color.color_f8f8f8);
    }

    private boolean onRecyclerTouch(View v, MotionEvent event) {
        if (loading) {
            return true;
        }
        return false;
    }

    /**
     * Near the list end, skips while the footer is Loading or TheEnd; otherwise it marks Loading,
     * advances page and loads with refreshing false.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (footer.getState() == LoadingFooter.State.Loading
                    || footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            page++;
            refreshing = false;
            loadZanList();
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starting over at page 1 with refreshing true makes onZanListLoaded replace the rows.
        page = 1;
        refreshing = true;
        loadZanList();
    }

    @Override
    public void initData() {
        loadZanList();
    }

    private void loadZanList() {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        // Page size is fixed at 20, and both values are sent as strings.
        RequestManager.getInstance(this).requestZanList("" + page, "20",
                new HttpCallback<MJBaseHttpResult<McenterCommentListEntity>>() {

                    @Override
                    public void onSuccess(
                            MJBaseHttpResult<McenterCommentListEntity> result, String url) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // An error code other than 0, or absent data, falls through to this
                        // callback's onFailure with the server message.
                        if (result.getError() == 0 && result.getData() != null) {
                            onZanListLoaded(result.getData());
                        } else {
                            onFailure(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoadingDialogHelper.getInstance().dismiss();
                        pflRoot.refreshComplete();
                        // For example, a failed page 4 returns page to 3 and the footer to Normal,
                        // so the next scroll asks for page 4 again; a failed page 1 leaves page at
                        // 1.
                        if (page > 1) {
                            page--;
                            footer.setState(LoadingFooter.State.Normal);
                        }
                    }
                });
    }

    private void onZanListLoaded(McenterCommentListEntity data) {
        loading = false;
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        if (data == null) {
            return;
        }
        // An exception while reading the total keeps the old totalCount.
        try {
            totalCount = data.getTotal_count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (refreshing) {
            adapter.clear();
        }
        List<McenterCommentListEntity.McenterCommentEntity> tliveshow = data.getList();
        if (StringUtils.isNotEmptyList(tliveshow)) {
            adapter.addData(tliveshow);
        }
        // For example, with a total of 20 and a first page of 20 rows, 20 >= 20 shows TheEnd at
        // once; a total of 0 with no rows also ends paging and shows the empty view.
        if (adapter.getData().size() >= totalCount) {
            footer.setState(LoadingFooter.State.TheEnd, true);
        } else {
            footer.setState(LoadingFooter.State.Normal);
        }
        if (StringUtils.isNotEmptyList(adapter.getData())) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyName.setText("还没有消息哦~");
            recyclerView.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under this tag when the activity is destroyed.
        RequestManager.getInstance(this).cancelRequests("getMessageCenterZanList");
    }
}
