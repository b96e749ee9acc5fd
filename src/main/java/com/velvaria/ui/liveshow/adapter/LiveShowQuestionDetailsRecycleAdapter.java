/*
 * Renders a list of LiveShowDetailsBean rows, each with an author header, text content, a zan
 * counter, a comment counter and a nested comment list, and lets the user zan, reply, copy or
 * delete. Taps send requests through RequestManager tagged with ZAN_REQUEST, COMMENT_REQUEST or
 * DELETE_REQUEST. Replies arrive as Messages on the ActivityHandler built in the constructor,
 * which routes each one to its response handler. The handlers edit detailItems in place and call
 * updateDetailItems to redraw. Row indexes remembered at tap time (zanPosition, replyPosition) and
 * the caller-supplied detailId tie a response back to its row, and the Context must be an Activity
 * because it is cast to one.
 */
package com.velvaria.ui.liveshow.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CommentEntity;
import com.velvaria.entity.CommentsBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.UserCommentNewListView;

import app.core.net.RequestManager;
import app.list.base.BaseRecyclerAdapter;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.TimeFormatUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowQuestionDetailsRecycleAdapter extends BaseRecyclerAdapter<LiveShowDetailsBean> {


    /**
     * Rows the response handlers edit. bindItem reassigns it to getData() on every bind, so edits
     * show on screen only when this is the same list getData() returns.
     */
    private List<LiveShowDetailsBean> detailItems = new ArrayList<>();
    private Context context;
    private Dialog replyDialog;
    private EditText replyEditText;
    /**
     * Scratch flag for bindComments, overwritten for each row it binds.
     */
    private boolean hasComments = false;
    /**
     * Index of the row that shows the llOtherQuestion header. 0 means unset, which sends bindItem
     * to its fallback where row 0 shows that header instead.
     */
    private int otherQuestionPosition = 0;

    /**
     * Parent detail id: sent with zan and comment requests and used as the draft cache key for
     * row-level replies; empty until setDetailId is called.
     */
    private String detailId = "";
    /**
     * Trimmed text of the open reply dialog, updated on each keystroke; only a non-empty value is
     * posted.
     */
    private String replyDraft;
    /**
     * replyOneView is visible while the draft is empty and replyTwoView while it is not; only
     * replyTwoView posts the reply.
     */
    private TextView replyOneView;
    private TextView replyTwoView;
    /**
     * Long-press menu currently shown; a new menu dismisses the previous one, so at most one
     * exists at a time.
     */
    private PopupWindow copyPopup;
    private int selectedPosition = -1;
    /**
     * Row index of the last zan tap; handleZanResponse updates whichever row this holds when the
     * reply arrives.
     */
    private int zanPosition;
    /**
     * Text the popup's copy button puts on the clipboard, set each time the menu opens.
     */
    private String copiedText;
    /**
     * Row index, as a string, of the last posted reply; handleCommentResponse falls back to it
     * when the server returns no position.
     */
    private String replyPosition;

    /**
     * The handler is built here, so the context must already be an Activity; newHandler casts it.
     */
    public LiveShowQuestionDetailsRecycleAdapter(Context context) {
        this.context = context;
        this.handler = newHandler();
        replyDraft = "";
        replyPosition = "";
        zanPosition = 0;
        copiedText = "";
    }


    /**
     * Rule for the two header badges when otherQuestionPosition is set: row 0 shows
     * llPerfectAnswer, the row equal to otherQuestionPosition shows llOtherQuestion, and every
     * other row hides both. Example with otherQuestionPosition 3: row 0 shows perfect, rows 1 and
     * 2 show none, row 3 shows other, row 4 and later show none. Both views are hidden first so a
     * recycled holder never keeps a badge from its earlier row.
     */
    private void bindQuestionBadge(int position, ViewHolder holder) {
        holder.llPerfectAnswer.setVisibility(View.GONE);
        holder.llOtherQuestion.setVisibility(View.GONE);
        if (position == 0) {
            holder.llPerfectAnswer.setVisibility(View.VISIBLE);
            holder.llOtherQuestion.setVisibility(View.GONE);
        } else if (position > 0 && position < otherQuestionPosition) {
            holder.llPerfectAnswer.setVisibility(View.GONE);
            holder.llOtherQuestion.setVisibility(View.GONE);
        } else if (position == otherQuestionPosition) {
            holder.llPerfectAnswer.setVisibility(View.GONE);
            holder.llOtherQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.llPerfectAnswer.setVisibility(View.GONE);
            holder.llOtherQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next bind. Passing 0 selects bindItem's fallback, where row 0 shows
     * llOtherQuestion.
     */
    public void setOtherQuestionPosition(int num) {
        this.otherQuestionPosition = num;
    }

    /**
     * Must be called before any zan or reply, since requests and draft keys read detailId at send
     * time.
     */
    public void setDetailId(String id) {
        this.detailId = id;
    }

    /**
     * comment_id is sent only when non-empty. The reply comes back through handler under
     * ZAN_REQUEST and is handled by handleZanResponse.
     */
    private void requestZan(String detailId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getUid());
        params.put("detail_id", detailId);
        if (StringUtils.isNotEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        RequestManager.requestData(params, "zhibo/zan", 0, handler, ZAN_REQUEST, "zan", false);
    }

    /**
     * 处理点赞返回数据
     */
    private void handleZanResponse(String msgStr) {
        // On error "0", marks the row at zanPosition as zanned and adds one to agree_num, for
        // example "4" becomes "5", then redraws. Any other error value shows a fixed failure
        // toast. is_zan is set before the count is parsed, so an empty or non-numeric agree_num
        // throws into the catch with is_zan already "1" and no redraw.
        try {
            JSONObject zanObj = new JSONObject(msgStr);
            String error = zanObj.optString("error");
            String message = zanObj.optString("message");
            if ("0".equals(error)) {
                detailItems.get(zanPosition).setIs_zan("1");
                int dianzanCount = Integer.valueOf(detailItems.get(zanPosition).getAgree_num()) + 1;
                detailItems.get(zanPosition).setAgree_num("" + dianzanCount);
                updateDetailItems(detailItems);
                // The server's message is shown only when present; success with no message stays
                // silent.
                if (StringUtils.isNotEmpty(message)) {
                    VerifyCodeTimer.showToast(message, 1);
                }
            } else {
                VerifyCodeTimer.showToast("点赞失败，请联系管理员", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the index within the row's nested comment list, dataPosition is the row index,
     * and isOwnQuestion is true when the long-press came from the row's own content (bindItem)
     * rather than a nested comment (bindComments). Any popup still open is dismissed first, so
     * there is only one menu at a time.
     */
    private void showCommentLongClickMenu(View parentLayout, String copyContent, boolean isDeleteShow, final String
            commentId, final int position, final int dataPosition, final boolean isOwnQuestion) {
        copiedText = copyContent;
        if (copyPopup != null) {
            copyPopup.dismiss();
            copyPopup = null;
        }
        LayoutInflater copyInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popRoot = (ViewGroup) copyInflater.inflate(R.layout.pop_longclick_copy, null);
        copyPopup = new PopupWindow(popRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The menu key closes the popup and consumes the event; other keys pass through.
        popRoot.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (copyPopup.isShowing()) {
                        copyPopup.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // A touch on the full-screen root closes the popup; returning false leaves the event
        // unconsumed.
        popRoot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (copyPopup.isShowing()) {
                    copyPopup.dismiss();
                }
                return false;
            }
        });

        Button copyBtn = (Button) popRoot.findViewById(R.id.btn_copy);
        Button cancleBtn = (Button) popRoot.findViewById(R.id.btn_cancel);
        Button deleteBtn = (Button) popRoot.findViewById(R.id.btn_delete);
        View lineView = popRoot.findViewById(R.id.view_line);
        // Delete and its divider appear only when the caller found the content to be the current
        // user's.
        deleteBtn.setVisibility(isDeleteShow ? View.VISIBLE : View.GONE);
        lineView.setVisibility(isDeleteShow ? View.VISIBLE : View.GONE);


        // Copies the copiedText field, which this call has just set to copyContent.
        copyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("copyTxt", copiedText));
                copyPopup.dismiss();
            }
        });
        // For row content, the whole row is removed at once and the delete request is sent without
        // waiting for its reply. For a nested comment, a null list or an index past its end does
        // nothing. Otherwise the comment is removed and comment_num drops by one, for example "3"
        // to "2". If comment_num fails to parse, the comment is still removed locally but there is
        // no redraw and no delete request, because both come after the parse.
        deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isOwnQuestion) {
                    requestDeleteComment(commentId);
                    detailItems.remove(dataPosition);
                    notifyDataSetChanged();
                } else {
                    if (detailItems.get(dataPosition).getComments() == null) {
                        return;
                    }
                    if (detailItems.get(dataPosition).getComments().size() <= position) {
                        return;
                    }
                    detailItems.get(dataPosition).getComments().remove(position);
                    try {
                        int commentCount = Integer.parseInt(detailItems.get(dataPosition).getComment_num()) - 1;
                        detailItems.get(dataPosition).setComment_num("" + commentCount);
                        updateDetailItems(detailItems);
                        requestDeleteComment(commentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                copyPopup.dismiss();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPopup.dismiss();
            }
        });
        // Focusable and outside-touchable with a transparent background, so outside taps and the
        // back key can close the popup.
        copyPopup.setFocusable(true);
        copyPopup.setOutsideTouchable(true);
        copyPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Centred over the window that holds parentLayout; the popup fills it because it was sized
        // MATCH_PARENT both ways.
        copyPopup.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * The three request codes differ only in the last digit; newHandler dispatches on them via
     * msg.what.
     */
    private static final int DELETE_REQUEST = 0x00900005;

    /**
     * 删除自己的评论
     */
    private void requestDeleteComment(String commentId) {
        // Sends only uid and comment_id; the local list has already been changed by the delete
        // button's listener, so the reply is used only for a toast.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getUid());
        params.put("comment_id", commentId);
        RequestManager.requestData(params, "zhibo/comment/delete", 0, handler, DELETE_REQUEST, "delete",
                false);

    }

    /**
     * Unlike the other handlers, reads a nested "data" object and its flag. Flag "1" shows the
     * server's message, any other non-empty flag shows a fixed failure toast, and an empty flag
     * shows nothing. Data that is not a JSON object throws JSONException, which is caught.
     */
    private void handleDeleteResponse(String msgStr) {
        try {
            JSONObject deleteObj = new JSONObject(msgStr);
            String dataStr = deleteObj.optString("data");
            JSONObject commentObj = new JSONObject(dataStr);
            String flag = commentObj.optString("flag");
            String message = commentObj.optString("message");
            if (StringUtils.isNotEmpty(flag)) {
                if ("1".equals(flag)) {
                    VerifyCodeTimer.showToast(message, 1);
                } else {
                    VerifyCodeTimer.showToast("删除失败", 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布评论
     */
    private void requestPostComment(String detailId, String commentId, String replyDraft, String position) {
        // position is the row index, echoed back by the server so handleCommentResponse can find
        // the row. comment_id is added only when non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("detail_id", detailId);
        params.put("uid", UserManager.getUid());
        params.put("position", position);
        params.put("comment", replyDraft);
        if (StringUtils.isNotEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        RequestManager.requestData(params, "zhibo/comment", 1, handler, COMMENT_REQUEST,
                "", false);
    }


    /**
     * 显示回复评论框
     */
    public void showReplyDialog(final CommentsBean commentsBean, final String position) {
        // Builds a fresh dialog each time, dismissing any one still showing. The draft is restored
        // from AppCache: under "comment" keyed by the comment_id when that id is non-empty,
        // otherwise under "dongtai" keyed by detailId. The same key is written back as the user
        // types and cleared on send.
        replyDraft = "";
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        replyDialog = new Dialog(context, R.style.BackDialog);
        View contentView = LinearLayout.inflate(context, R.layout.liveshow_notify_comment_dialog, null);
        replyEditText = (EditText) contentView.findViewById(R.id.reply_content_dialog);
        replyOneView = (TextView) contentView.findViewById(R.id.reply_one_dialog);
        replyTwoView = (TextView) contentView.findViewById(R.id.reply_two_dialog);
        replyDialog.setContentView(contentView);
        String replyHint = "";
        if (commentsBean.getUser() != null && StringUtils.isNotEmpty(commentsBean.getUser().getNickname())) {
            replyHint = commentsBean.getUser().getNickname();
        }
        // The hint is "回复:" followed by the nickname, or just "回复:" when there is no user or
        // nickname.
        replyHint = "回复:" + replyHint;
        replyEditText.setHint(replyHint);
        if (StringUtils.isNotEmpty(detailId)) {
            if (StringUtils.isNotEmpty(AppCache.getCommentData(context, "dongtai", detailId))) {
                replyDraft = AppCache.getCommentData(context, "dongtai", detailId);
            }
        }
        // A non-empty comment_id overrides the detailId draft, resetting it to "" first, so a
        // reply to a comment never shows the row-level draft.
        if (StringUtils.isNotEmpty(commentsBean.getComment_id())) {
            replyDraft = "";
            if (StringUtils.isNotEmpty(AppCache.getCommentData(context, "comment", commentsBean.getComment_id()))) {
                replyDraft = AppCache.getCommentData(context, "comment", commentsBean.getComment_id());
            }
        }
        // A restored draft is shown with the cursor at its end, and the send view replaces the
        // placeholder view.
        if (StringUtils.isNotEmpty(replyDraft)) {
            replyEditText.setText(replyDraft);
            replyEditText.setSelection(replyDraft.length());
            replyOneView.setVisibility(View.GONE);
            replyTwoView.setVisibility(View.VISIBLE);
        } else {
            replyOneView.setVisibility(View.VISIBLE);
            replyTwoView.setVisibility(View.GONE);
        }

        // The dialog spans the full screen width and sits at the bottom; this needs context to be
        // an Activity for ScreenUtils.
        WindowManager.LayoutParams dialogParams = replyDialog.getWindow().getAttributes();
        dialogParams.width = ScreenUtils.getScreenWidth((Activity) context);
        replyDialog.getWindow().setAttributes(dialogParams);
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        // onTextChanged keeps a trimmed copy for the send check, while afterTextChanged saves the
        // untrimmed text under the same cache key chosen above, so a dismissed dialog keeps its
        // draft.
        replyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                replyDraft = s.toString().trim();
                if (StringUtils.isNotEmpty(replyDraft)) {
                    replyOneView.setVisibility(View.GONE);
                    replyTwoView.setVisibility(View.VISIBLE);
                } else {
                    replyOneView.setVisibility(View.VISIBLE);
                    replyTwoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(commentsBean.getComment_id())) {
                    AppCache.saveCommentData(context, "comment", s.toString(),
                            commentsBean.getComment_id());
                } else {
                    AppCache.saveCommentData(context, "dongtai", s.toString(), detailId);
                }
            }
        });

        replyTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped, and nothing happens without a network or with a
                // blank draft; a whitespace-only draft trims to empty and is never sent.
                if (StringUtils.isFastClick()) {
                    return;
                }
                if (StringUtils.isNetworkAvailable()) {
                    if (StringUtils.isNotEmpty(replyDraft)) {
                        // The cache entry is cleared before sending, so a later dialog for the
                        // same key starts empty even if the request fails.
                        if (StringUtils.isNotEmpty(commentsBean.getComment_id())) {
                            AppCache.saveCommentData(context, "comment", "",
                                    commentsBean.getComment_id());
                        } else {
                            AppCache.saveCommentData(context, "dongtai", "", detailId);
                        }
                        if (replyDialog != null && replyDialog.isShowing()) {
                            replyDialog.dismiss();
                            replyDialog = null;
                        }
                        // Stored so the response can still find the row if the server omits
                        // position.
                        replyPosition = position;
                        requestPostComment(detailId, commentsBean.getComment_id(),
                                replyDraft, position + "");
                    }
                }
            }
        });
        replyDialog.show();
        showSoftKeyboardDelayed();
    }

    /**
     * 延时显示软键盘
     */
    private void showSoftKeyboardDelayed() {
        // Waits 300 ms after the dialog is shown before asking the input method to show the
        // keyboard for the edit text.
        replyEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) replyEditText.getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.showSoftInput(replyEditText, 0);
            }
        }, 300);
    }

    /**
     * 刷新数据
     */
    public void updateDetailItems(List<LiveShowDetailsBean> detailItemsBeans) {
        // Takes the list by reference and redraws every row. The handlers pass detailItems itself,
        // so this only triggers the redraw.
        detailItems = detailItemsBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        if (StringUtils.isListEmpty(detailItems)) {
            detailItems.clear();
        }
        detailItems = getData();
        if (StringUtils.isListEmpty(detailItems)) {
            return;
        }
        if (position >= detailItems.size()) {
            return;
        }
        // With otherQuestionPosition unset (0), row 0 shows llOtherQuestion and every other row
        // shows neither badge.
        if (otherQuestionPosition != 0) {
            bindQuestionBadge(position, holder);
        } else {
            if (position == 0) {
                holder.llPerfectAnswer.setVisibility(View.GONE);
                holder.llOtherQuestion.setVisibility(View.VISIBLE);
            } else {
                holder.llPerfectAnswer.setVisibility(View.GONE);
                holder.llOtherQuestion.setVisibility(View.GONE);
            }
        }
        final LiveShowDetailsBean detailBean = detailItems.get(position);
        final UserBaseBean user = detailBean.getUser();
        // With no user, the avatar, nickname and tag are left as the recycled holder had them.
        if (user != null) {
            ImageManager.getInstance().loadCircleImageWithPlaceholder(context, user.getFace(),
                    holder.ivUserIcon, R.drawable.user_icon);
            user.getIs_operation();
            holder.tvUserNickname.setText(user.getNickname());
            // For "member" users, classify "1" and "2" each pick a tag image, and any other
            // non-empty value hides the tag. An empty classify leaves the tag unchanged. Users
            // with any other "from" value always get the shop tag.
            if ("member".equals(user.getFrom())) {
                if (StringUtils.isNotEmpty(user.getClassify())) {
                    if ("1".equals(user.getClassify())) {
                        holder.ivIDTag.setVisibility(View.VISIBLE);
                        holder.ivIDTag.setImageResource(R.drawable.shuo_tag_daren);
                    } else if ("2".equals(user.getClassify())) {
                        holder.ivIDTag.setVisibility(View.VISIBLE);
                        holder.ivIDTag.setImageResource(R.drawable.shuo_tag_geren);
                    } else {
                        holder.ivIDTag.setVisibility(View.GONE);
                    }
                }


            } else {
                holder.ivIDTag.setVisibility(View.VISIBLE);
                holder.ivIDTag.setImageResource(R.drawable.shuo_tag_shop);
            }

        }
        // An empty create_time leaves the time text from the holder's previous row.
        if (StringUtils.isNotEmpty(detailBean.getCreate_time())) {
            String time = TimeFormatUtils.formatTime(detailBean.getCreate_time());
            holder.tvWeddingTime.setText(time);
        }
        if (StringUtils.isNotEmpty(detailBean.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(R.color.color_666666);
            holder.tvContent.setTextSize(13);
            holder.tvContent.setText(detailBean.getContent());
            // Delete is offered only when the content's author uid equals the logged-in uid.
            // isOwnQuestion is passed as true, so delete removes the whole row rather than one
            // comment.
            holder.tvContent.setOnItemLongClickListener(new ExpandTextView.OnItemLongClickListener() {
                @Override
                public void onLongClick(View v) {
                    boolean isDeleteShow = false;
                    if (user != null && StringUtils.isNotEmpty(user.getUid())) {
                        if (user.getUid().equals(UserManager.getUid())) {
                            isDeleteShow = true;
                        }
                    }
                    showCommentLongClickMenu(v, detailBean.getContent(), isDeleteShow,
                            detailBean.getComment_id(), 0, position, true);
                }
            });

        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        // A count is shown only when agree_num is non-empty and not "0", with the icon chosen by
        // is_zan being "1"; otherwise the text falls back to "点赞".
        if (StringUtils.isNotEmpty(detailBean.getAgree_num()) && !"0".equals(detailBean.getAgree_num())) {
            holder.tvDianzan.setText(detailBean.getAgree_num());
            Drawable drawable = null;
            if (StringUtils.isNotEmpty(detailBean.getIs_zan()) && "1".equals(detailBean.getIs_zan())) {
                drawable = ContextCompat.getDrawable(context, R.drawable.dianzan02);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.zan);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvDianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.tvDianzan.setText("点赞");
        }

        // A zan request is sent only when is_zan is exactly "0". Any other value, including null
        // or empty, shows the already-zanned toast. zanPosition is recorded so the reply updates
        // this row.
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNetworkAvailable()) {
                    if ("0".equals(detailBean.getIs_zan())) {
                        zanPosition = position;
                        requestZan(detailId, detailBean.getComment_id());
                    } else {
                        VerifyCodeTimer.showToast("您已经点过赞了~", 1);
                    }
                }
            }
        });

        // A null or "0" count shows the "评论" label; any other value, even an empty string, is
        // shown as it is.
        if (detailBean.getComment_num() == null || "0".equals(detailBean.getComment_num())) {
            holder.tvPinglun.setText("评论");
        } else {
            holder.tvPinglun.setText(detailBean.getComment_num());
        }
        // A row-level reply is sent as a reply to a CommentsBean carrying the row's own comment_id
        // and the author's nickname. The draft key and the request's comment_id therefore both use
        // the row's id.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNetworkAvailable()) {
                    if (detailBean == null || detailBean.getUser() == null) {
                        return;
                    }
                    CommentsBean newBeanData = new CommentsBean();
                    newBeanData.setComment_id(detailBean.getComment_id());
                    UserBaseBean userSelf = new UserBaseBean();
                    userSelf.setNickname(detailBean.getUser().getNickname());
                    newBeanData.setUser(userSelf);
                    showReplyDialog(newBeanData, position + "");
                }

            }
        });
        bindComments(position, holder, detailBean);
        // Tapping the header opens the author's profile; a row without a user ignores the tap.
        holder.llAnswerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean.getUser() == null) {
                    return;
                }
                JumpRouter.openUserProfile(context, detailBean.getUser(), "问答详情");
            }
        });
    }

    /**
     * 评论回复数据
     */
    private void bindComments(final int position, final ViewHolder commentHolder, final
    LiveShowDetailsBean detailBean) {
        hasComments = StringUtils.isListNotEmpty(detailBean.getComments()) && detailBean.getComments().size() > 0;
        if (hasComments) {
            final List<CommentsBean> comments = detailBean.getComments();
            if (comments.size() > 5) {
                commentHolder.expand.setVisibility(View.VISIBLE);
                commentHolder.expand.setText("全部"+comments.size()+"条回复");
                commentHolder.close.setVisibility(View.GONE);
                commentHolder.commentList.setOverFive(true);
                commentHolder.expand.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both toggles call setDatas again after changing the overFive flag so the
                        // list redraws in its new mode.
                        commentHolder.commentList.setOverFive(false);
                        commentHolder.commentList.setDatas(comments);
                        if (commentHolder.expand.getVisibility() == View.VISIBLE) {
                            commentHolder.expand.setVisibility(View.GONE);
                        }
                        if (commentHolder.close.getVisibility() == View.GONE) {
                            commentHolder.close.setVisibility(View.VISIBLE);
                        }
                    }
                });
                commentHolder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentHolder.commentList.setOverFive(true);
                        commentHolder.commentList.setDatas(comments);
                        if (commentHolder.close.getVisibility() == View.VISIBLE) {
                            commentHolder.close.setVisibility(View.GONE);
                        }
                        if (commentHolder.expand.getVisibility() == View.GONE) {
                            commentHolder.expand.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // Toggles are hidden explicitly because a recycled holder may still show them from
                // a row with more than five comments.
                commentHolder.commentList.setOverFive(false);
                commentHolder.expand.setVisibility(View.GONE);
                commentHolder.close.setVisibility(View.GONE);
            }
            commentHolder.commentList.setOnItemClickListener(new UserCommentNewListView.OnItemClickListener() {
                @Override
                public void onItemClick(int onItemposition) {
                    // The index is checked against comments, the row's live list, because a delete
                    // from the menu can shrink it.
                    if (StringUtils.isNetworkAvailable() && StringUtils.isListNotEmpty(comments) && onItemposition < comments
                            .size()) {
                        final CommentsBean commentsBean = comments.get(onItemposition);
                        showReplyDialog(commentsBean, position + "");
                    }
                }
            });

            commentHolder.commentList.setOnItemLongClickListener(new UserCommentNewListView.OnItemLongClickListener() {

                @Override
                public void onItemLongClick(View view, int onItemposition) {
                    if (StringUtils.isNetworkAvailable() && StringUtils.isListNotEmpty(comments) && onItemposition < comments
                            .size()) {
                        final CommentsBean commentBean = comments.get(onItemposition);
                        boolean isDeleteShow = false;
                        if (commentBean.getUser() != null && StringUtils.isNotEmpty(commentBean.getUser().getUid())) {
                            if (commentBean.getUser().getUid().equals(UserManager.getUid())) {
                                isDeleteShow = true;
                            }
                        }
                        // onItemposition becomes the comment index and position the row index for
                        // the menu's delete logic.
                        showCommentLongClickMenu(view, commentBean.getContent(), isDeleteShow, commentBean.getComment_id
                                (), onItemposition, position, false);
                    }

                }
            });

            commentHolder.commentList.setDatas(comments);
        }
        commentHolder.commentListLayout.setVisibility(hasComments ? View.VISIBLE : View.GONE);
    }

    /**
     * Public, unlike the other two codes; all three are matched against msg.what in newHandler.
     */
    public static final int ZAN_REQUEST = 0x00900001;
    private static final int COMMENT_REQUEST = 0x00900004;

    /**
     * 处理回复评论返回数据
     */
    private void handleCommentResponse(String msgStr) {
        // On error "0", parses data into a CommentEntity and finds the row from its position, or
        // from replyPosition when that is empty. It then adds one to comment_num, where an empty
        // count is treated as 0 so "" becomes "1". The new comment is appended, creating the list
        // if it is null, and the rows are redrawn. A row index past the list end skips the update
        // but still shows the message. Any other error value shows a fixed failure toast.
        try {
            JSONObject commentObj = new JSONObject(msgStr);
            String message = commentObj.optString("message");
            String commentStr = commentObj.optString("data");
            //成功回调
            if ("0".equals(commentObj.optString("error"))) {
                //解析内容
                CommentEntity commentEntity = JsonParser.getInstance().fromJson(commentStr, CommentEntity.class);
                String dataPosition = commentEntity.getPosition();
                CommentsBean commentsBean = commentEntity.getComment();
                if (commentsBean != null) {
                    int detailPosition = 0;
                    if (StringUtils.isNotEmpty(dataPosition)) {
                        detailPosition = Integer.parseInt(dataPosition);
                    } else {
                        detailPosition = Integer.parseInt(replyPosition);
                    }

                    if (detailItems.size() > 0 && detailPosition < detailItems.size()) {
                        int origincommentnum = 0;
                        if (StringUtils.isNotEmpty(detailItems.get(detailPosition).getComment_num())) {
                            origincommentnum = Integer.parseInt(detailItems.get(detailPosition)
                                    .getComment_num());
                        }
                        origincommentnum += 1;
                        detailItems.get(detailPosition).setComment_num("" + origincommentnum);
                        if (detailItems.get(detailPosition).getComments() == null) {
                            detailItems.get(detailPosition).setComments(new ArrayList<CommentsBean>());
                        }

                        // A comment returned without a user uid gets the current uid, so
                        // bindComments offers delete on the user's own new reply.
                        UserBaseBean userBaseBean = commentsBean.getUser();
                        if (userBaseBean == null) {
                            userBaseBean = new UserBaseBean();
                        }
                        if (StringUtils.isEmpty(userBaseBean.getUid())) {
                            userBaseBean.setUid(UserManager.getUid());
                            commentsBean.setUser(userBaseBean);
                        }
                        detailItems.get(detailPosition).getComments().add(commentsBean);
                        updateDetailItems(detailItems);
                    }

                }
                if (StringUtils.isNotEmpty(message)) {
                    VerifyCodeTimer.showToast(message, 1);
                }
            } else {
                VerifyCodeTimer.showToast("回复失败，请检查网络.", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ActivityHandler handler;

    private ActivityHandler newHandler() {
        // Each message's obj is the response body as text, routed by its request code; unknown
        // codes are ignored.
        return new ActivityHandler((Activity) context) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case COMMENT_REQUEST:
                        handleCommentResponse(msg.obj.toString());
                        break;
                    case ZAN_REQUEST:
                        handleZanResponse(msg.obj.toString());
                        break;
                    case DELETE_REQUEST:
                        handleDeleteResponse(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not read.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_liveshow_answer, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_perfect_answer)
        public LinearLayout llPerfectAnswer;
        @BindView(R.id.ll_other_question)
        public LinearLayout llOtherQuestion;
        @BindView(R.id.iv_user_icon)
        public ImageView ivUserIcon;
        @BindView(R.id.tv_user_nickname)
        public TextView tvUserNickname;
        @BindView(R.id.tv_wedding_time)
        public TextView tvWeddingTime;
        @BindView(R.id.ll_answer_header)
        public LinearLayout llAnswerHeader;
        @BindView(R.id.tv_content)
        public ExpandTextView tvContent;
        @BindView(R.id.gift_layout)
        public LinearLayout giftLayout;
        @BindView(R.id.tv_dasahng)
        public TextView tvDasahng;
        @BindView(R.id.tv_pinglun)
        public TextView tvPinglun;
        @BindView(R.id.comment_layout)
        public LinearLayout commentLayout;
        @BindView(R.id.tv_dianzan)
        public TextView tvDianzan;
        @BindView(R.id.zan_layout)
        public LinearLayout zanLayout;
        @BindView(R.id.comment_list)
        public UserCommentNewListView commentList;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.ll_answer_item)
        public LinearLayout llAnswerItem;
        @BindView(R.id.comment_list_layout)
        public LinearLayout commentListLayout;
        /**
         * expand and close are the two toggles bindComments uses for lists of more than five
         * comments; at most one of them is visible.
         */
        @BindView(R.id.expand)
        public TextView expand;
        @BindView(R.id.close)
        public TextView close;
        @BindView(R.id.iv_idtag)
        public ImageView ivIDTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
