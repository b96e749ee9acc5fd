/*
 * Notification tab of the message center with two lists. The first is a single page of question
 * invitations, fetched through ApiClient and delivered to a main-thread Handler. The second is a
 * paged list of comment and reply notifications, fetched through RequestManager with a loading
 * footer. The fields page, loading and totalCount tie the endless-scroll listener to each request
 * and its callbacks, so one page loads at a time and paging stops once the list reaches the
 * server's total. Both adapters receive this fragment. Its public methods build name links, open
 * rewards, mark best answers and show the reply dialog, and onDestroy cancels requests and pending
 * messages.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.adapter.NotifySystemAdapter;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.entity.LiveShowNotifyEntity;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveShowRewardListActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.link.ClickableLinkSpan;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.model.HttpResponse;
import app.list.base.EndlessScrollListener;
import app.util.ApiEndpoints;
import app.util.JumpRouter;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.wedding.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的通知页：上方为收到的问答邀请（HeadViewAdapter），下方为收到的评论与回复通知
 * （NotifySystemAdapter，分页加载）。通知行上的回复、打赏、设为优质回答与用户主页都由本页处理。
 */
public class NotifyFragment extends BaseFragment {

    private static final String TAG = "NotifyFragment";
    /**
     * Result codes given to ApiClient.request and dispatched by handler; MSG_FAIL falls to the
     * default branch, so a failure changes nothing on screen.
     */
    private static final int MSG_QUESTIONS_OK = 0x7b0001;
    private static final int MSG_BEST_OK = 0x7b0002;
    private static final int MSG_FAIL = 0x7b0003;
    private static final int LIMIT = 20;

    private View rootView;
    private HeadViewAdapter headAdapter;
    private NotifySystemAdapter notifyAdapter;
    private LoadingFooter footer;
    /**
     * 1-based page of notifications last requested; it is raised before a load and lowered again
     * if that load fails.
     */
    private int page = 1;
    private int totalCount = 0;
    /**
     * True while a notification request is in flight, so the scroll listener does not start
     * another.
     */
    private boolean loading = false;

    private Dialog replyDialog;
    /**
     * Trimmed text of the open reply dialog; it is reset to empty for each new dialog.
     */
    private String replyText = "";

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive while the fragment is not added are dropped.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case MSG_QUESTIONS_OK:
                    onQuestionsLoaded(msg.obj == null ? null : msg.obj.toString());
                    break;
                case MSG_BEST_OK:
                    notifyAdapter.setSelectedAsBest();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Paging listener; each new page is requested only through onLoadNextPage below.
     */
    private final EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Ignored while a load is running or once the footer shows the end; otherwise the page
            // number advances and the next page is fetched.
            if (loading || footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            page++;
            loadNotifies();
        }
    };

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_message_notify, null);

        RecyclerView questionList = (RecyclerView) rootView.findViewById(R.id.rv_notify_questions);
        questionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionList.setNestedScrollingEnabled(false);
        // The adapters hold this fragment so that their rows can reach the public methods below.
        headAdapter = new HeadViewAdapter(this);
        questionList.setAdapter(headAdapter);

        RecyclerView notifyList = (RecyclerView) rootView.findViewById(R.id.rv_notify_list);
        notifyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        notifyAdapter = new NotifySystemAdapter(this);
        notifyAdapter.setOnItemClickListener(new NotifySystemAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(LiveShowNotifyEntity.Messages item) {
                openDetail(item);
            }
        });
        footer = new LoadingFooter(getActivity());
        // The footer is a row of the adapter, so its state shows below the last notification.
        notifyAdapter.addFooterView(footer);
        notifyList.setAdapter(notifyAdapter);
        notifyList.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public void initData() {
        loadQuestions();
        // Resetting to page 1 makes onNotifiesLoaded clear old rows before it adds the first page.
        page = 1;
        loadNotifies();
    }

    /** 问答邀请，与 InterlocutionActivity 同一接口的第一页。 */
    private void loadQuestions() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("uid", UserManager.getUid());
        params.put("page", "1");
        params.put("limit", 10);
        // The response reaches handler as MSG_QUESTIONS_OK, with its body in msg.obj.
        ApiClient.request(params, "zhibo/zhibo-getInviteQusetions", 0, handler, MSG_QUESTIONS_OK, MSG_FAIL, TAG, false);
    }

    private void onQuestionsLoaded(String response) {
        LiveNotifyInterlocution data = response == null ? null
                : JsonParser.getInstance().fromJson(response, LiveNotifyInterlocution.class);
        // Cleared first, so a reload replaces the invitations instead of appending to them.
        headAdapter.clear();
        if (data != null && data.getData() != null && StringUtils.isNotEmpty(data.getData().getQuestions())) {
            headAdapter.addData(data.getData().getQuestions());
        }
        headAdapter.notifyDataSetChanged();
    }

    /** 收到的评论与回复，每条的 event 即一行通知。 */
    private void loadNotifies() {
        loading = true;
        RequestManager.getInstance(getActivity()).requestCommentList("" + page, "" + LIMIT,
                new HttpCallback<MJBaseHttpResult<McenterCommentListEntity>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<McenterCommentListEntity> result, String url) {
                        loading = false;
                        // Only an error code of 0, with the fragment still added, feeds the list.
                        if (isAdded() && result != null && result.getError() == 0) {
                            onNotifiesLoaded(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loading = false;
                        // Stepping back lets the next scroll request the same page again; page 1
                        // is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        footer.setState(LoadingFooter.State.Normal);
                    }
                });
    }

    private void onNotifiesLoaded(McenterCommentListEntity data) {
        if (page == 1) {
            notifyAdapter.clearData();
        }
        if (data == null) {
            return;
        }
        // The total comes with every page and decides the footer state below.
        totalCount = data.getTotal_count();
        List<LiveShowNotifyEntity.Messages> messages = new ArrayList<>();
        // Entries without an event are skipped, so a page may add fewer rows than it returned.
        if (StringUtils.isNotEmptyList(data.getList())) {
            for (McenterCommentListEntity.McenterCommentEntity entity : data.getList()) {
                if (entity.getEvent() != null) {
                    messages.add(entity.getEvent());
                }
            }
        }
        notifyAdapter.addData(messages);
        notifyAdapter.notifyDataSetChanged();
        // With a total of 45 and 20 per page, pages 1 and 2 leave 20 and 40 rows with the footer
        // Normal. Page 3 brings the count to 45 and sets TheEnd, which stops the scroll listener.
        if (notifyAdapter.getDataList().size() >= totalCount) {
            footer.setState(LoadingFooter.State.TheEnd, true);
        } else {
            footer.setState(LoadingFooter.State.Normal);
        }
    }

    private void openDetail(LiveShowNotifyEntity.Messages item) {
        if (StringUtils.isEmpty(item.getDetail_id())) {
            return;
        }
        // Questions open their own detail screen; every other item goes through JumpRouter with
        // the message-center source label.
        if (item.getDetail() != null && "1".equals(item.getDetail().getIs_question())) {
            Intent intent = new Intent(getActivity(), LiveShowQuestionDetailActivity.class);
            intent.putExtra("detail_id", item.getDetail_id());
            startActivity(intent);
        } else {
            JumpRouter.openLiveShowNotifyDetail(getActivity(), item.getDetail_id(), "消息中心");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The question detail answers request 200; the invitations are read again to show the
        // answered state.
        if (requestCode == 200) {
            loadQuestions();
        }
    }

    /**
     * 评论者昵称：点击进入该用户主页。
     */
    public SpannableString buildNameSpan(String name, final String zhiboId, final String roleId, final String from,
                                         final String shopId, final String isZy, final String shopLink,
                                         final String nickname) {
        // The whole name is one link in the given colour. A tap opens the user's page, with a null
        // nickname turned into an empty string.
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableLinkSpan(getResources().getColor(R.color.color_fe6e5d)) {
            @Override
            public void onClick(View view) {
                goUserHome(StringUtils.nullToEmpty(nickname), from, shopId, zhiboId, roleId, isZy, shopLink);
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void goUserHome(String nickname, String from, String shopId, String zhiboId, String roleId,
                           String isZy, String shopLink) {
        // Copies the commenter's fields into a UserBaseBean for ShopNavigator.
        UserBaseBean user = new UserBaseBean();
        user.setNickname(nickname);
        user.setFrom(from);
        user.setShop_id(shopId);
        user.setZhibo_id(zhiboId);
        user.setRole_id(roleId);
        user.setIs_zy(isZy);
        user.setShop_link(shopLink);
        ShopNavigator.openUserPage(getActivity(), user);
    }

    /**
     * 打赏：打开该条内容的打赏榜，在那里选择礼物并支付。
     */
    public void reward(String uid, String zhiboId, String detailId, String commentId) {
        Intent intent = new Intent(getActivity(), LiveShowRewardListActivity.class);
        // The detail id is sent under both detail_id and dSdetailId, next to the uid and the zhibo
        // id.
        intent.putExtra("detail_id", detailId);
        intent.putExtra("dSUid", uid);
        intent.putExtra("dSzhiboId", zhiboId);
        intent.putExtra("dSdetailId", detailId);
        startActivity(intent);
    }

    /**
     * 设为优质回答，成功后该行标记为优质。
     */
    public void setBestAnswer(String commentId, String detailId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("uid", UserManager.getUid());
        params.put("comment_id", commentId);
        params.put("detail_id", detailId);
        // On success, the handler calls setSelectedAsBest on the notification adapter to mark the
        // row.
        ApiClient.request(params, ApiEndpoints.bestCommentPath, 1, handler, MSG_BEST_OK, MSG_FAIL, TAG, false);
    }

    /**
     * 回复框：isQuestion 为 true 时回复问答，否则回复动态。
     */
    public void showReplyDialog(final boolean isQuestion, String hint, final String detailId, final String zhiboId,
                                final String commentId) {
        replyText = "";
        // Only one reply dialog exists at a time: a dialog that is showing is closed before the
        // new one is built.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
        replyDialog = new Dialog(getActivity(), R.style.BackDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.liveshow_notify_comment_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.reply_content_dialog);
        final TextView replyOne = (TextView) view.findViewById(R.id.reply_one_dialog);
        final TextView replyTwo = (TextView) view.findViewById(R.id.reply_two_dialog);
        replyDialog.setContentView(view);
        editText.setHint(StringUtils.nullToEmpty(hint));
        replyOne.setVisibility(View.VISIBLE);
        replyTwo.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = replyDialog.getWindow().getAttributes();
        // The dialog fills the screen width and sits at the bottom of the screen.
        lp.width = ScreenUtils.getScreenWidth(getActivity());
        replyDialog.getWindow().setAttributes(lp);
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace alone keeps the send button hidden and
                // replyOne shown.
                replyText = s.toString().trim();
                boolean hasText = StringUtils.isNotEmpty(replyText);
                replyOne.setVisibility(hasText ? View.GONE : View.VISIBLE);
                replyTwo.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        replyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(replyText)) {
                    // The dialog is dismissed before sending, and the text sent is the one
                    // captured at tap time.
                    replyDialog.dismiss();
                    sendReply(isQuestion, detailId, zhiboId, replyText, commentId);
                }
            }
        });
        replyDialog.show();
    }

    private void sendReply(boolean isQuestion, String detailId, String zhiboId, String comment, String commentId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("detail_id", detailId);
        params.put("zhibo_id", zhiboId);
        params.put("member_id", UserManager.getMemberId());
        params.put("nickname", UserManager.getNickname());
        params.put("logo", UserManager.getLogo());
        params.put("comment", comment);
        // comment_id is sent only when it is present.
        if (StringUtils.isNotEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        HttpCallback<HttpResponse> callback = new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse result, String url) {
                // Success shows the server's message as a toast; failures are silent.
                VerifyCodeTimer.showToast(result.getMessage(), 1);
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        // isQuestion chooses the question-reply request or the notify-reply request; both take the
        // same parameters.
        if (isQuestion) {
            RequestManager.getInstance(getActivity()).requestQuestionReply(params, callback);
        } else {
            RequestManager.getInstance(getActivity()).requestNotifyReply(params, callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
        // Cancels ApiClient calls tagged with TAG and clears queued handler messages, so no late
        // result reaches this fragment. It then cancels the named RequestManager requests.
        ApiClient.cancel(TAG);
        handler.removeCallbacksAndMessages(null);
        RequestManager.getInstance(getActivity()).cancelRequests("getMessageCenterCommentList");
        RequestManager.getInstance(getActivity()).cancelRequests("liveshowQuestionReply");
        RequestManager.getInstance(getActivity()).cancelRequests("liveshowNotifyReply");
    }
}
