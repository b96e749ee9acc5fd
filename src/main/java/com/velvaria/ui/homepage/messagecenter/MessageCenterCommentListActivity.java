/*
 * Shows a paged, pull-to-refresh list of message-center comment entries and lets the user reply to
 * one from a bottom dialog. initView reads receiveType from the intent extras. That value picks
 * the right-hand title action (the tabTag passed to LiveshowSendHistoryActivity) and, in
 * loadComments, which list request is made; initData then loads page 1. Pulling down resets page
 * and refreshing before loading, while scrolling near the end bumps page and appends;
 * onCommentsLoaded merges each page into the adapter and sets the footer and empty state. A row's
 * reply tap goes through onItemReply to showReplyDialog, whose send button calls submitReply and
 * then sendReply, which chooses a question or a notify reply request.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowNotifyEntity;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.messagecenter.adapter.McenterCommentListAdapter;
import com.velvaria.ui.personalcenter.LiveshowSendHistoryActivity;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.IstPtrHeader;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics.EventTracker;
import app.list.base.EndlessScrollListener;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.wedding.network.RequestManager;

import app.http.HttpCallback;
import app.http.model.HttpResponse;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own PtrHandler, so the pull-to-refresh frame asks checkCanDoRefresh here and calls
 * onRefreshBegin here.
 */
public class MessageCenterCommentListActivity extends BaseActivity implements
        PtrHandler {

    /**
     * These public view fields are assigned by MessageCenterCommentListActivity_ViewBinding from
     * the layout returned by initLayout.
     */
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
     * Trimmed text of the reply field; the dialog's TextWatcher updates it and submitReply sends
     * it as the comment.
     */
    private String replyText = "";
    /**
     * replyOneView is shown while the reply text is empty, and replyTwoView, the one that submits,
     * is shown while it has text.
     */
    private TextView replyOneView;
    private TextView replyTwoView;
    private EditText replyEditText;
    /**
     * Holds at most one reply dialog: showReplyDialog dismisses an open one before building a new
     * one, and submitReply clears it before sending.
     */
    private Dialog dialog;

    /**
     * Server-reported total, compared with the adapter's size in onCommentsLoaded to decide
     * whether more pages remain.
     */
    private int totalCount = 0;
    /**
     * 1-based page number sent with each list request; it is incremented before a load-more and
     * rolled back when that load fails.
     */
    private int page = 1;
    /**
     * While true, onRecyclerTouch consumes touches; onCommentsLoaded sets it back to false.
     */
    private boolean loading = false;
    /**
     * True for page-1 loads (the first load or a pull-down) so the adapter is cleared before new
     * rows are added; false for appended pages.
     */
    private boolean refreshing = true;
    /**
     * 0, the default and also the value kept when the intent has no extras, loads
     * requestCommentList; any other value loads requestReplyAnswer.
     */
    private int receiveType = 0;

    @Override
    public int initLayout() {
        return R.layout.messagecenter_activity_comment_list;
    }

    @Override
    public void initView() {
        // Without extras, receiveType stays 0 and no right-hand title listener is set, but the
        // list still loads.
        Bundle xbundle = getIntent().getExtras();
        if (xbundle != null) {
            receiveType = xbundle.getInt("receiveType", 0);
            // The two branches differ only in tabTag, 0 here and 1 below, which is handed to
            // LiveshowSendHistoryActivity in its bundle.
            if (receiveType == 0) {
                titleView.setTitle("");
                titleView.setRightText("");
                final Bundle bundle = new Bundle();
                bundle.putInt("tabTag", 0);
                titleView.setRightListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openActivity(LiveshowSendHistoryActivity.class, bundle);
                        EventTracker.trackMessageDetailButton("", "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                titleView.setTitle("");
                titleView.setRightText("");
                final Bundle bundle = new Bundle();
                bundle.putInt("tabTag", 1);
                titleView.setRightListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openActivity(LiveshowSendHistoryActivity.class, bundle);
                        EventTracker.trackMessageDetailButton("", "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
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
        // Routes list touches to onRecyclerTouch, which consumes them while a load is marked in
        // progress.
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
        // Type 0 is passed to the adapter here; the like list builds the same adapter with 1.
        adapter = new McenterCommentListAdapter(this, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The footer is created and attached only once, so the adapter never gets a second footer;
        // its state is the guard used by scrollListener.
        if (footer == null) {
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer);
        }
        // The header is both set as the frame's header view and registered as a UI handler, so it
        // is drawn and also notified of pull and refresh progress.
        IstPtrHeader header = new IstPtrHeader(this);
        pflRoot.setHeaderView(header);
        pflRoot.addPtrUIHandler(header);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setBackgroundResource(R.color.color_f8f8f8);

        // Reply taps arrive with the adapter position, which onItemReply uses to index
        // adapter.getData().
        adapter.setOnReplyListener(new McenterCommentListAdapter.OnReplyListener() {
            @Override
            public void onReply(int position) {
                MessageCenterCommentListActivity.this.onItemReply(position);
            }
        });
    }

    /**
     * Returning true consumes the event, so the list ignores touches while loading is true.
     */
    private boolean onRecyclerTouch(View v, MotionEvent event) {
        if (loading) {
            return true;
        }
        return false;
    }

    /**
     * Calls onLoadNextPage when the list scrolls near its end; the argument 2 is passed to
     * EndlessScrollListener unchanged.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips while a page is already loading or the last page has been reached, so repeated
            // scroll callbacks can't request the same page twice or go past the end.
            if (footer.getState() == LoadingFooter.State.Loading
                    || footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            // page advances before the request, e.g. from 1 to 2; the failure path in loadComments
            // steps it back to 1, so the same page is asked for again on the next scroll.
            page++;
            refreshing = false;
            loadComments();
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        // Allows a refresh only when PtrDefaultHandler reports that the content can be pulled
        // down, that is, the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starting over at page 1 with refreshing set makes onCommentsLoaded replace the rows
        // instead of appending.
        page = 1;
        refreshing = true;
        loadComments();
    }

    @Override
    public void initData() {
        // The first load uses the field defaults, page 1 with refreshing true.
        loadComments();
    }

    private void onItemReply(int position) {
        // Does nothing when the adapter has no data; position is used directly as an index into
        // that list.
        if (StringUtils.isNotEmptyList(adapter.getData())) {
            McenterCommentListEntity.McenterCommentEntity entity =
                    adapter.getData().get(position);
            LiveShowNotifyEntity.Messages eventEntity = entity.getEvent();
            if (eventEntity == null) {
                return;
            }
            // An is_question value of "1" sends the reply through requestQuestionReply in
            // sendReply; any other value, including null, uses requestNotifyReply.
            boolean isQuestion = "1".equals(eventEntity.getIs_question());
            String detailId = eventEntity.getDetail_id();
            String zhiboId = eventEntity.getUser().getZhibo_id();
            // The nickname of the event's user becomes the hint of the reply field.
            String nickName = eventEntity.getUser().getNickname();
            String commentId = eventEntity.getComment_id();
            showReplyDialog(isQuestion, nickName, detailId, zhiboId, commentId);
        }
    }

    public void showReplyDialog(final boolean isQuestion, String hint, final String detail_id,
                                final String zhibo_id, final String commentId) {
        // Each new dialog starts with empty reply text.
        this.replyText = "";
        // Dismisses a dialog that is still open, so only one reply dialog is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(MessageCenterCommentListActivity.this, R.style.BackDialog);
        View xview = LinearLayout.inflate(MessageCenterCommentListActivity.this,
                R.layout.liveshow_notify_comment_dialog, null);
        replyEditText = (EditText) xview.findViewById(R.id.reply_content_dialog);
        replyOneView = (TextView) xview.findViewById(R.id.reply_one_dialog);
        replyTwoView = (TextView) xview.findViewById(R.id.reply_two_dialog);
        dialog.setContentView(xview);

        // An empty or missing hint leaves the buffer empty, so the field's hint becomes an empty
        // string rather than null.
        StringBuffer sBuffer = new StringBuffer();
        if (StringUtils.isNotEmpty(hint)) {
            sBuffer.append(hint);
        }
        String nickName = sBuffer.toString();
        replyEditText.setHint(nickName);
        // Picks which reply button shows from the current text; the TextWatcher below keeps that
        // choice in step as the user types.
        if (StringUtils.isNotEmpty(replyText)) {
            replyEditText.setText(replyText);
            replyEditText.setSelection(replyText.length());
            replyOneView.setVisibility(View.GONE);
            replyTwoView.setVisibility(View.VISIBLE);
        } else {
            replyOneView.setVisibility(View.VISIBLE);
            replyTwoView.setVisibility(View.GONE);
        }
        // Stretches the dialog to the full screen width and pins it to the bottom edge.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(MessageCenterCommentListActivity.this);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        replyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stores the trimmed text, so input made only of spaces counts as empty and keeps
                // the submitting button hidden.
                replyText = s.toString().trim();
                if (StringUtils.isNotEmpty(replyText)) {
                    replyOneView.setVisibility(View.GONE);
                    replyTwoView.setVisibility(View.VISIBLE);
                } else {
                    replyOneView.setVisibility(View.VISIBLE);
                    replyTwoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only replyTwoView submits, and it is visible only while the text is non-empty; the ids
        // captured from the tapped row are passed through unchanged.
        replyTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReply(isQuestion, detail_id, zhibo_id, commentId, view);
            }
        });
        dialog.show();
        // The keyboard is requested after show(), once the reply field belongs to a shown dialog.
        showSoftKeyboard();
    }

    /**
     * Waits 300 ms on a java.util.Timer thread, then asks the input method manager to show the
     * keyboard for replyEditText.
     */
    private void showSoftKeyboard() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) replyEditText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyEditText, 0);
            }
        }, 300);
    }

    @SensorsDataInstrumented
    private void submitReply(boolean isQuestion, String detail_id, String zhibo_id,
                             String commentId, View view) {
        // Sends only when StringUtils.isClickAllowed() passes and the trimmed reply is non-empty;
        // otherwise the dialog stays open. The click is tracked in both cases.
        if (StringUtils.isClickAllowed() && StringUtils.isNotEmpty(replyText)) {
            // The dialog is closed before the request starts, and no result path reopens it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            sendReply(isQuestion, detail_id, zhibo_id, replyText, commentId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the request body from the row's ids, the member id, nickname and logo from
     * UserManager, and the comment text.
     */
    private void sendReply(boolean isQuestion, String detail_id,
                           String zhibo_id, String comment, String commentId) {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("detail_id", detail_id);
        params.put("zhibo_id", zhibo_id);
        params.put("member_id", UserManager.getMemberId());
        params.put("nickname", UserManager.getNickname());
        params.put("logo", UserManager.getLogo());
        params.put("comment", comment);
        // comment_id is sent only when the row supplied a non-empty one.
        if (StringUtils.isNotEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        // Both branches only show a toast with the server message or the failure text; the list is
        // not reloaded after a reply.
        if (isQuestion) {
            RequestManager.getInstance(this).requestQuestionReply(
                    params, new HttpCallback<HttpResponse>() {
                        @Override
                        public void onSuccess(HttpResponse result,
                                              String url) {
                            VerifyCodeTimer.showToast(result.getMessage(), 1);
                        }

                        @Override
                        public void onFailure(String msg) {
                            VerifyCodeTimer.showToast(msg, 1);
                        }
                    });
        } else {
            RequestManager.getInstance(this).requestNotifyReply(
                    params, new HttpCallback<HttpResponse>() {
                        @Override
                        public void onSuccess(HttpResponse result,
                                              String url) {
                            VerifyCodeTimer.showToast(result.getMessage(), 1);
                        }

                        @Override
                        public void onFailure(String msg) {
                            VerifyCodeTimer.showToast(msg, 1);
                        }
                    });
        }
    }

    private void loadComments() {
        // The loading dialog shows for every page load, including appended pages and pull-down
        // refresh, and every callback path dismisses it.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        if (receiveType == 0) {
            // Page size is fixed at 20, and both page and size are sent as strings.
            RequestManager.getInstance(this).requestCommentList("" + page, "20",
                    new HttpCallback<MJBaseHttpResult<McenterCommentListEntity>>() {

                        @Override
                        public void onSuccess(
                                MJBaseHttpResult<McenterCommentListEntity> result, String url) {
                            LoadingDialogHelper.getInstance().dismiss();
                            // A non-zero error or missing data is handled by calling this
                            // callback's own onFailure with the server message.
                            if (result.getError() == 0 && result.getData() != null) {
                                onCommentsLoaded(result.getData());
                            } else {
                                onFailure(result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            LoadingDialogHelper.getInstance().dismiss();
                            // Ends the pull-to-refresh animation even when the load fails.
                            pflRoot.refreshComplete();
                            // Rolls back a failed load-more. For example, a failed page 3 leaves
                            // page at 2 and the footer back at Normal, so the next scroll asks for
                            // page 3 again; a failed page 1 stays at 1.
                            if (page > 1) {
                                page--;
                                footer.setState(LoadingFooter.State.Normal);
                            }
                        }
                    });
        } else {
            // Same handling as the branch above, but against requestReplyAnswer for any non-zero
            // receiveType.
            RequestManager.getInstance(this).requestReplyAnswer("" + page, "20",
                    new HttpCallback<MJBaseHttpResult<McenterCommentListEntity>>() {

                        @Override
                        public void onSuccess(
                                MJBaseHttpResult<McenterCommentListEntity> result, String url) {
                            LoadingDialogHelper.getInstance().dismiss();
                            if (result.getError() == 0 && result.getData() != null) {
                                onCommentsLoaded(result.getData());
                            } else {
                                onFailure(result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            LoadingDialogHelper.getInstance().dismiss();
                            pflRoot.refreshComplete();
                            if (page > 1) {
                                page--;
                                footer.setState(LoadingFooter.State.Normal);
                            }
                        }
                    });
        }
    }

    /**
     * Merges one page into the adapter, then sets the footer and the empty state from the combined
     * list.
     */
    private void onCommentsLoaded(McenterCommentListEntity data) {
        loading = false;
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        if (data == null) {
            return;
        }
        // If reading the total throws, totalCount keeps its previous value.
        try {
            totalCount = data.getTotal_count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A page-1 load clears the old rows first; load-more pages are appended to them.
        if (refreshing) {
            adapter.clear();
        }
        List<McenterCommentListEntity.McenterCommentEntity> tliveshow = data.getList();
        if (StringUtils.isNotEmptyList(tliveshow)) {
            adapter.addData(tliveshow);
        }
        // For example, with totalCount 45 and pages of 20, pages 1 and 2 give 40 rows, so the
        // footer stays Normal; page 3 adds 5 to make 45, so the footer becomes TheEnd and
        // scrollListener stops loading. An empty result with totalCount 0 also ends paging.
        if (adapter.getData().size() >= totalCount) {
            footer.setState(LoadingFooter.State.TheEnd, true);
        } else {
            footer.setState(LoadingFooter.State.Normal);
        }
        // With no rows at all, the list is hidden and the empty view shows a fixed message.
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
        // Cancels pending requests filed under these three tag strings when the activity is
        // destroyed.
        RequestManager.getInstance(this).cancelRequests("getMessageCenterCommentList");
        RequestManager.getInstance(this).cancelRequests("liveshowQuestionReply");
        RequestManager.getInstance(this).cancelRequests("liveshowNotifyReply");
    }
}
