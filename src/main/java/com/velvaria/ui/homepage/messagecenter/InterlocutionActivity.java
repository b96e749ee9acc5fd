/*
 * Shows a paged list of question invitations fetched from the server, with pull-to-refresh and
 * load-more. initView checks that the app has started and otherwise reroutes through the welcome
 * flow; if it has started, it sets up the title and the list. initData sends a request whose reply
 * comes back to the handler as either the success code, which feeds onInterlocutionLoaded, or the
 * failure code, which rolls back the page counter. The page number, loading flag and footer state
 * are shared between the refresh callback, the scroll listener and the handler. A result from a
 * detail screen marks matching questions as replied.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.adapter.InterlocutionAdapter;
import com.velvaria.ui.personalcenter.LiveshowSendHistoryActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.network.ApiClient;
import app.push.PushClickHelper;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.MessageBadgeManager;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.analytics.EventTracker;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class InterlocutionActivity extends BaseActivity implements PtrHandler {
    @BindView(R.id.title)
    public InvitationTitleView title;

    @BindView(R.id.ptr_root)
    public LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.msg_interlocution_listview)
    public RecyclerView recyclerView;
    @BindView(R.id.layout)
    public View layout;
    @BindView(R.id.empty_name)
    public TextView emptyName;

    private  InterlocutionAdapter adapter;
    private  LoadingFooter footer;
    private JumpBean jumpBean;
    /**
     * True from the start of a request until the handler gets its reply; the list's touch listener
     * reads it.
     */
    private  boolean loading = false;
    /**
     * Page number sent to the server, starting at 1; refresh resets it, the scroll listener
     * increments it, and a failed reply decrements it.
     */
    private  int page = 1;
    /**
     * Total taken from the last non-empty reply, compared with the adapter's size to decide
     * whether the footer shows the end.
     */
    private int totalCount = 0;
    /**
     * Questions gathered across pages: a page-1 reply replaces the list and later pages append to
     * it.
     */
    private List<LiveNotifyInterlocution.Questions> questions = new ArrayList<>();
    /**
     * Message code the request posts on success; the handler switches on it.
     */
    private final int successWhat = 4456449;
    /**
     * Makes the blocking loading dialog appear only for the first request, not for refreshes or
     * later pages.
     */
    private boolean firstLoad = true;

    /**
     * Dispatches the success and failure codes that initData passes to ApiClient.request.
     */
    private  ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case successWhat:
                    onInterlocutionLoaded(msg.obj.toString());
                    // After each successful load the message badge status is fetched again.
                    MessageBadgeManager.getInstance().fetchMessageStatus(InterlocutionActivity.this);
                    break;
                // On failure a page load is undone so the same page is asked for next time: if
                // page 3 fails, page goes back to 2 and the footer returns to Normal, so scrolling
                // again retries page 3.
                case 7340035:
                    LoadingDialogHelper.getInstance().dismissLoading();
                    pflRoot.refreshComplete();
                    loading = false;
                    if (page > 1) {
                        page--;
                        footer.setState(LoadingFooter.State.Normal);
                    }
                    break;
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activitiy_notify_interlocution;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With page back at 1, onInterlocutionLoaded replaces the list instead of appending.
        page = 1;
        initData();
    }

    @Override
    public void initData() {
        if (firstLoad) {
            LoadingDialogHelper.getInstance().showLoading(this, "");
            firstLoad = false;
        }

        loading = true;
        // Each request asks for 10 items of the current page for the current user; the page goes
        // as a string.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("uid", UserManager.getUid());
        params.put("page", page + "");
        params.put("limit", 10);
        ApiClient.request(params, "zhibo/zhibo-getInviteQusetions", 0, handler, successWhat, 7340035, "", false);
    }

    @Override
    public void initView() {
        jumpBean = PushClickHelper.getJumpBean(this);
        // If both checks fail the list is never set up, and the push jump data is handed to the
        // welcome flow instead.
        if (StringUtils.isAppInitialized() || GaudetenetApplication.started) {
            initTitle();
            initRecyclerView();
        } else {
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
        }
    }

    private void initTitle() {
        title.setTitle("");
        title.setRightText("");
        title.setLeftListener(view -> onBackClick(view));
        title.setRightListener(view -> onHistoryClick(view));
    }

    private void initRecyclerView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //加载时不能滑动
                if (loading) {
                    // Returning true consumes the event.
                    return true;
                }
                return false;
            }
        });

        adapter = new InterlocutionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The footer is created and added only once, even if this runs again.
        if (footer == null) {
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer);
        }

        // The pull header ignores horizontal drags, can refresh again at once, and stays visible
        // while refreshing.
        pflRoot.disableWhenHorizontalMove(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Parses the reply and merges its questions into the list by page, then pushes the whole list
     * to the adapter again. If the list is still empty, the empty view is shown and the pull
     * layout is hidden. total_count is updated only when the reply has questions, so an empty
     * later page keeps the previous total.
     */
    private void onInterlocutionLoaded(String response) {
        LoadingDialogHelper.getInstance().dismissLoading();
        loading = false;
        pflRoot.refreshComplete();
        LiveNotifyInterlocution data = JsonParser.getInstance().fromJson(response, LiveNotifyInterlocution.class);
        if (StringUtils.isNotNull(data.getData())
                && StringUtils.isNotEmpty(data.getData().getQuestions())) {
            if (page == 1) {
                questions.clear();
                questions = data.getData().getQuestions();
            } else {
                questions.addAll(data.getData().getQuestions());
            }
            totalCount = data.getData().getTotal_count();
        }

        if (StringUtils.isNotEmpty(questions)) {
            adapter.clear();
            adapter.addData(questions);
        } else {
            layout.setVisibility(View.VISIBLE);
            emptyName.setText("\u6682\u65f6\u6ca1\u6709\u6536\u5230\u95ee\u7b54\u9080\u8bf7\u54e6~");
            pflRoot.setVisibility(View.GONE);
        }

        // With 20 items shown of a total of 25 the footer stays Normal; at 25 of 25, or 0 of 0, it
        // shows TheEnd.
        if (adapter.getData().size() >= totalCount) {
            footer.setState(LoadingFooter.State.TheEnd, true);
        } else {
            footer.setState(LoadingFooter.State.Normal);
        }
    }

    /**
     * Asks for the next page when scrolling nears the end.
     */
    private  EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            // The Loading state keeps repeated scroll events from sending duplicate requests, and
            // TheEnd stops requests once everything is shown.
            if (footer.getState() != LoadingFooter.State.Loading
                    && footer.getState() != LoadingFooter.State.TheEnd) {
                footer.setState(LoadingFooter.State.Loading);
                page++;
                initData();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            List<LiveNotifyInterlocution.Questions> newData = questions;
            boolean refresh = data.getExtras().getBoolean("true");
            String detailId = data.getExtras().getString("detailId");
            if (resultCode == 200 && refresh) {
                int length = newData.size();
                for (int i = 0; i < length; i++) {
                    if (detailId.equals(newData.get(i).getDetail_id())) {
                        newData.get(i).setReplied(1);
                    }
                }
                adapter.setData(newData);
            }
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Finishes the screen, then records the click for analytics.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHistoryClick(View view) {
        // Opens the send-history screen on the tab tagged 2 and records a tracking event.
        Bundle bundle = new Bundle();
        bundle.putInt("tabTag", 2);
        openActivity(LiveshowSendHistoryActivity.class, bundle);
        EventTracker.trackMessageDetailButton("", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // Cancels requests sent with an empty tag, as initData's are, plus pending badge-status
        // requests.
        super.onDestroy();
        ApiClient.cancel("");
        MessageBadgeManager.getInstance().cancelAllRequests();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
