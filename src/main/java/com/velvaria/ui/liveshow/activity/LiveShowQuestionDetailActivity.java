/*
 * Shows one question with its author, photos, favorite count and a paged list of answers, and lets
 * the reader answer, favorite, share or (as author) delete it. Every server call is made through
 * HttpRequest with a message code, and the shared ActivityHandler routes each reply by that code
 * to one handle method that updates the views. initView must run first, because initRecyclerView
 * binds the header views that handleDetailResponse later writes to. Paging state (page,
 * commentCount, the footer state) is shared between the scroll listener, the detail handler and
 * the comment handler. Leaving by back or by the title bar sets result code 200, carrying detailId
 * and whether an answer was posted.
 */
package com.velvaria.ui.liveshow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceQuestionParam;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowQuestionDetailsRecycleAdapter;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.velvaria.widget.menu.GuideView;

import app.core.net.HttpRequest;
import app.shop.comment.PhotoGridAdapter;
import com.velvaria.utils.json.JsonParser;

import app.core.util.analytics.ShenceTracker;
import app.list.base.EndlessScrollListener;
import app.push.PushClickHelper;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.TimeUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.sample.ImagePagerActivity;
import uk.co.senab.photoview.sample.ImageZoomActivity;

/**
 * Implements View.OnClickListener so that the header's user row and share row, registered in
 * bindViews, both land in onClick.
 */
public class LiveShowQuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;//标题栏
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_reply_content)
    public TextView tvReplyContent;
    @BindView(R.id.emptry_layout)
    public View emptryLayout;
    /**
     * Inflated once in initRecyclerView and added to the adapter as its header. Every question
     * view bound in bindViews lives inside it, not in the activity layout.
     */
    private View headerView;
    /**
     * Built from the push click data; when present, its detail_id replaces the one read from the
     * intent.
     */
    private JumpBean jumpBean;


    private TextView replyOneView;//未输入评论时显示
    private TextView replyTwoView;//已输入评论时显示
    private EditText replyEditText;//评论输入框
    private Dialog replyDialog;//评论输入弹窗
    private GuideView guideView;


    private LinearLayout userLayout;
    private ImageView avatarView;
    private TextView gradeView;
    private TextView nicknameView;
    private TextView weddingDateView;
    private TextView createTimeView;
    private TextView questionTitleView;
    private TextView questionContentView;
    private FrameLayout photosContainer;
    private ImageView singlePicView;
    private ImageView longPicMarkView;
    private ImageView longPicView;//长图.
    private MyGridView picGridView;
    private PhotoGridAdapter picAdapter;//九宫格.

    private LinearLayout collectLayout;//收藏.
    private TextView collectCountView;
    private LinearLayout shareLayout;
    private RelativeLayout answerListLayout;
    private TextView answerCountView;
    private TextView tempView;
    private ImageView collectImageView;
    private ImageView vipView, badgeView;
    private ImageView hiddenImageView;

    /**
     * Replaced from each detail response and stays null until the first successful load, so a tap
     * on the user row does nothing before then.
     */
    private UserBaseBean user = null;
    /**
     * Taken from each detail response; the share row is inert while it is null, and
     * onShareComplete passes it on to UserManager.share.
     */
    private ShareBean shareBean = null;

    /**
     * Starts as the intent extra or the push parameter and is overwritten by the server's
     * detail_id after each load. It is the key for the cached answer draft and is sent with
     * comment and favorite requests.
     */
    private String detailId = "";
    /**
     * One-based page number sent to question/detail. The scroll listener increments it before each
     * request, a successful answer resets it to 1, and page 1 is the only page that clears the
     * list.
     */
    private int page = 1;


    /**
     * Message codes handed to HttpRequest and matched in the handler; a detail request reports
     * success and failure under these two separate codes.
     */
    private static final int CODE_DETAIL_LOADED = 9699329;//获取详情成功
    private static final int CODE_DETAIL_LOAD_ERROR = 9699330;//获取详情失败

    /**
     * The favorite-add reply uses this code, while the favorite-delete reply uses the literal code
     * in cancelCollect; both reach handleCollectResult.
     */
    private static final int CODE_COLLECT_ADD = 9437203;
    private static final int CODE_COMMENT_ADD = 9437188;
    private final int deleteRequestCode = 9437187;


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private LiveShowQuestionDetailsRecycleAdapter adapter;
    private LoadingFooter loadingFooter;
    /**
     * Replaced by every page's response, so loading a later page also rebinds the header from that
     * page's data.
     */
    private LiveShowDetailsBean detailBean;//获取的数据实体.
    /**
     * Filled only while handling page 1 and kept for later pages, so its size still marks where
     * the other answers start.
     */
    private List<LiveShowDetailsBean> bestAnswers;//最佳回答
    /**
     * List position passed in by the opener, -1 when absent; it is sent back to the server as
     * item_position on delete.
     */
    private int position = -1;
    /**
     * When it equals "LiveshowPublishSuccessActivity", the title bar's back button opens the home
     * page instead of returning a result.
     */
    private String fromPage = "";
    /**
     * Set only after the server accepts an answer; both back paths report it in the "true" extra.
     */
    private boolean commentPosted = false;
    private LiveShowQuestionDetailActivity hostActivity = null;
    /**
     * Local copy of the favorite count, set from favorite_count on each load and moved by one on
     * each favorite reply. For example, a loaded "5" becomes 6 after an add, and a cancel that
     * takes it from 1 to 0 shows the "收藏" label instead of a number.
     */
    private int collectCount = 0;//用来给收藏加1减1
    private boolean hasBestAnswers = false;
    /**
     * Added to the comment request as "seek" only when it is not empty.
     */
    private String seek = "";
    /**
     * Analytics source; when it is non-empty, page-open and answer-button events are tracked.
     */
    private String positionFrom="";

    /**
     * Receives every network reply on the activity's handler. msg.obj's string form is the raw
     * JSON body.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_COMMENT_ADD:
                    handleCommentResponse(msg.obj.toString());
                    break;
                case CODE_DETAIL_LOADED:
                    handleDetailResponse(msg.obj.toString());
                    break;
                case CODE_DETAIL_LOAD_ERROR:
                    // An empty string is how handleDetailResponse recognises a failed load and
                    // shows the empty layout.
                    handleDetailResponse("");
                    break;
                case CODE_COLLECT_ADD:
                    handleCollectResult(msg.obj.toString());
                    break;
                case 8388616:
                    handleCollectResult(msg.obj.toString());
                    break;
                case deleteRequestCode:
                    handleDeleteResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * request detail
     */
    private void getRequest() {
        // Requests one page of 20 rows; the reply comes back to the handler as CODE_DETAIL_LOADED
        // or, on failure, CODE_DETAIL_LOAD_ERROR.
        Map map = new HashMap(16);
        map.put("uid", UserManager.getUid());
        map.put("detail_id", detailId);
        map.put("page", page);
        map.put("limit", 20);
        HttpRequest.requestDataHasError(map, "question/detail", 0, handler, CODE_DETAIL_LOADED, CODE_DETAIL_LOAD_ERROR, "", false);
    }

    @Override
    public int initLayout() {
        return R.layout.liveshow_question_detail;
    }

    @Override
    public void initView() {
        jumpBean = PushClickHelper.getJumpBean(this);
        // A user who is not logged in, while the application flag is off, is sent back to the
        // welcome flow with the jump data, and no views are set up.
        if (!StringUtils.isLogin() && !GaudetenetApplication.enabled) {// 是否登陆并且设置enabled
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
            return;
        }
        hostActivity = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The id arrives as a Serializable extra and is cast to String.
            detailId = (String) intent.getSerializableExtra("detail_id");
            position = intent.getIntExtra("position", -1);
            fromPage = intent.getStringExtra("from");
            positionFrom = intent.getStringExtra("positionFrom");
        }
        // The page-start event uses the intent's detailId, read before the push parameters can
        // replace it.
        if (StringUtils.isNotEmpty(positionFrom)) {
            ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "问答详情");
            baseParam.setPageStart(Boolean.TRUE);
            ShenceAskPage askPage = new ShenceAskPage("QuestionDetailPage");
            ShenceQuestionParam questionParam = new ShenceQuestionParam();
            questionParam.setQuestion_id(detailId);
            askPage.setQuestionParam(questionParam);
            ShenceTracker.INSTANCE.track(baseParam, askPage);
        }
        // Push parameters take priority over the intent extras for which question is shown.
        if (jumpBean != null) {
            detailId = jumpBean.getParams().get("detail_id");
        }
        initTitleBar();
        initRecyclerView();
    }
    @Override
    public void initData() {
        // The loading dialog is dismissed at the start of handleDetailResponse, on both the
        // success and the error path. The retry button calls this method again with the current
        // page value.
        LoadingDialogHelper.getInstance().show(hostActivity, getString(R.string.tips_loadind));
        getRequest();
    }


    /**
     * Looks every view up in the inflated header, so it must run before the adapter shows the
     * header and before any detail response arrives.
     */
    private void bindViews(View view) {
        userLayout = (LinearLayout) view.findViewById(R.id.user_layout);
        avatarView = (ImageView) view.findViewById(R.id.avatarView);
        gradeView = (TextView) view.findViewById(R.id.gradeView);
        nicknameView = (TextView) view.findViewById(R.id.nicknameView);
        weddingDateView = (TextView) view.findViewById(R.id.weddingDateView);
        createTimeView = (TextView) view.findViewById(R.id.create_time);//创建时间.
        questionTitleView = (TextView) view.findViewById(R.id.tv_question_title);
        questionContentView = (TextView) view.findViewById(R.id.tv_question_content);

        photosContainer = (FrameLayout) view.findViewById(R.id.photos_container);
        singlePicView = (ImageView) view.findViewById(R.id.single_pic_view);
        longPicMarkView = (ImageView) view.findViewById(R.id.long_pic_mark);
        longPicView = (ImageView) view.findViewById(R.id.long_pic_view);
        picGridView = (MyGridView) view.findViewById(R.id.pic_gridview);

        collectLayout = (LinearLayout) view.findViewById(R.id.collect_layout);
        collectCountView = (TextView) view.findViewById(R.id.to_collect);
        shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        answerListLayout = (RelativeLayout) view.findViewById(R.id.answer_list);
        answerCountView = (TextView) view.findViewById(R.id.answer_count);
        tempView = (TextView) view.findViewById(R.id.temp_view);
        collectImageView = (ImageView) view.findViewById(R.id.collect_img);
        vipView = (ImageView) view.findViewById(R.id.vip_view);
        badgeView = (ImageView) view.findViewById(R.id.badge_view);
        hiddenImageView = (ImageView) view.findViewById(R.id.tag_hiddenimg);
        hiddenImageView.setVisibility(View.GONE);

        userLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Removes any compound drawables the layout defines on the answer count text.
        answerCountView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Total answer count from comment_num. handleDetailResponse compares it with the adapter's row
     * count to decide whether more pages remain.
     */
    private int commentCount = 0;

    /**
     * 初始化recyclerview.
     */
    private void initRecyclerView() {
        // The footer's state is the paging gate that the scroll listener checks and that
        // handleDetailResponse updates.
        loadingFooter = new LoadingFooter(this);
        headerView = LayoutInflater.from(hostActivity).inflate(R.layout.liveshow_question_detail_header, null, false);
        bindViews(headerView);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(hostActivity);
        recyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        adapter = new LiveShowQuestionDetailsRecycleAdapter(hostActivity);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(scrollListener);

        // Footer and header are attached after the adapter is set on the RecyclerView.
        adapter.addFooterView(loadingFooter);
        adapter.addHeaderView(headerView);
    }

    //    分享回调
    private void onShareComplete(Map map) {
        // Only a "complete" result counts. Its platform value and the current shareBean go to
        // UserManager.share after the success toast.
        if ("complete".equals(map.get("oper_key"))) {
            VerifyCodeTimer.showToast("分享成功", Toast.LENGTH_LONG);
            String flatform = map.get("platform").toString();
            UserManager.share(hostActivity, flatform, shareBean);
        }
    }

    /**
     * Loads the next page when the list nears its end. A Loading or TheEnd footer blocks the call,
     * so only one page request is in flight and none is sent after the last page. For example,
     * with page 1 shown and the footer Normal, a scroll sets Loading and requests page 2.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            page++;
            getRequest();
        }
    };

    /**
     * Trimmed text of the answer box. The send button checks it and submits it, and it is restored
     * from the "dongtai" cache entry keyed by detailId.
     */
    private String draftComment = "";

    /**
     * 评论弹框
     */
    private void showReplyDialog() {
        // An answer dialog that is already open is closed and replaced, so only one exists at a
        // time.
        if (null != replyDialog && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        draftComment = "";
        replyDialog = new Dialog(this, R.style.BackDialog);
        View mainLayout = LinearLayout.inflate(this, R.layout.liveshow_notify_comment_dialog, null);
        replyEditText = (EditText) mainLayout.findViewById(R.id.reply_content_dialog);
        // A saved draft is restored only when detailId is known and the cache holds non-empty text
        // for it.
        if (StringUtils.isNotEmpty(detailId) && StringUtils.isNotEmpty(AppCache.getCommentData(hostActivity, "dongtai", detailId))) {
            draftComment = AppCache.getCommentData(hostActivity, "dongtai", detailId);
        }
        replyOneView = (TextView) mainLayout.findViewById(R.id.reply_one_dialog);
        replyTwoView = (TextView) mainLayout.findViewById(R.id.reply_two_dialog);
        replyOneView.setText("回答");

        replyDialog.setContentView(mainLayout);
        // With a draft, the send view replaces the "回答" prompt at once, matching what the text
        // watcher does while typing.
        if (StringUtils.isNotEmpty(draftComment)) {
            replyEditText.setText(draftComment);
            replyEditText.setSelection(draftComment.length());
            replyOneView.setVisibility(View.GONE);
            replyTwoView.setVisibility(View.VISIBLE);
        } else {
            replyOneView.setVisibility(View.VISIBLE);
            replyTwoView.setVisibility(View.GONE);
        }
        // Stretches the dialog to the full screen width and pins it to the bottom.
        WindowManager.LayoutParams params = replyDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);//设置弹框宽度填充屏幕
        replyDialog.getWindow().setAttributes(params);
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed, so whitespace-only input keeps the prompt visible and cannot be
                // sent.
                draftComment = s.toString().trim();
                if (StringUtils.isNotEmpty(draftComment)) {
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
                if (StringUtils.isNotEmpty(detailId)) {
                    AppCache.saveCommentData(hostActivity, "dongtai", s.toString(), detailId);
                }
            }
        });
        replyTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap within the click interval is ignored.
                if (StringUtils.isFastClick()) {
                    return;
                }
                // The cached draft is cleared and the dialog closed before the request is sent, so
                // the next dialog opens empty whatever the server answers.
                if (StringUtils.isNotEmpty(draftComment)) {
                    AppCache.saveCommentData(hostActivity, "dongtai", "", detailId);
                    if (replyDialog != null && replyDialog.isShowing()) {
                        replyDialog.dismiss();
                        replyDialog = null;
                    }
                    requestComment(draftComment);
                }
            }
        });
        // Back or an outside tap cancels the dialog, and flashInputMethod then clears the
        // keyboard.
        replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                flashInputMethod();
            }
        });
        replyDialog.show();//显示弹窗
        showReplyKeyboard();
    }

    private void requestComment(String commentString) {
        // The reply comes back under CODE_COMMENT_ADD and is handled in handleCommentResponse.
        Map map = new androidx.collection.ArrayMap<>();
        map.put("detail_id", detailId);
        map.put("uid", UserManager.getUid());
        map.put("comment", commentString);
        if (!seek.equals("")) {
            map.put("seek", seek);
        }
        HttpRequest.requestData(map, "zhibo/comment", 1, handler, CODE_COMMENT_ADD, "", false);
    }

    /**
     * Waits 768 ms on a one-thread scheduler and then forces the soft keyboard shown and hidden
     * again against tvReplyContent's window, leaving it closed.
     */
    private void flashInputMethod() {
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(tvReplyContent, InputMethodManager.SHOW_FORCED);//强制显示输入法
                imm.hideSoftInputFromWindow(tvReplyContent.getWindowToken(), 0);//隐藏输入法
            }
        }, 768, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Under ScheduledThreadPoolExecutor's default policy, the already-delayed task still runs
        // after shutdown, and the pool's thread ends once it has run.
        scheduler.shutdown();
    }

    /**
     * Removes the question from favorites under item type "zhibo"; the reply comes back under the
     * literal code matched in the handler.
     */
    private void cancelCollect(String detail_id) {
        Map map = new HashMap(16);
        map.put("uid",UserManager.getUid());
        map.put("item_id",detail_id);
        map.put("item_type","zhibo");
        HttpRequest.requestData(map, "member/favorite/delete", 0, handler, 8388616, "cancleCollect", false);
    }

    /**
     * Adds the question to favorites under item type "zhibo"; the reply is routed to
     * handleCollectResult as well.
     */
    private void addCollect(String detail_id) {
        Map map = new HashMap(16);
        map.put("uid",UserManager.getUid());
        map.put("item_id",detail_id);
        map.put("item_type","zhibo");
        HttpRequest.requestData(map, "member/favorite/add", 0, handler, CODE_COLLECT_ADD, "questionCollect", false);
    }

    // 收藏、取消收藏返回参数返回处理
    private void handleCollectResult(String response) {
        try {
            JSONObject jb = new JSONObject(response);
            String message = jb.optString("message");
            String data = jb.optString("data");
            JSONObject dataObject = new JSONObject(data);
            if ("1".equals(dataObject.optString("is_favorite"))) {
                collectCount++;
                collectCountView.setText(collectCount + "");
                collectImageView.setImageResource(R.drawable.had_collect);
                detailBean.setIs_favorite("1");
            } else {
                collectCount--;
                if (collectCount != 0) {
                    collectCountView.setText(collectCount + "");
                } else {
                    collectCountView.setText("收藏");
                }
                collectImageView.setImageResource(R.drawable.collect);
                detailBean.setIs_favorite("0");
            }
            VerifyCodeTimer.showToast(message, Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the intent's list position as text, for example "-1" when the opener passed
     * none.
     */
    private void requestDeleteDetail(String detail_id, String position) {
        Map map = new androidx.collection.ArrayMap<>();
        map.put("uid", UserManager.getUid());
        map.put("detail_id", detail_id);
        map.put("item_position", position);
        HttpRequest.requestData(map, "zhibo/detail/delete", 0, handler, deleteRequestCode, "delete", false);
    }

    /**
     * A flag of "1" notifies the list page by broadcast and closes the page 2000 ms later. Any
     * other non-empty flag shows the server's msg, and an empty flag shows nothing.
     */
    private void handleDeleteResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String position = jsonObject.optString("item_position");
            if (StringUtils.isNotEmpty(flag)) {
                if ("1".equals(flag)) {
                    UserManager.showMessage(this, "删除成功");
                    sendBroadcast(new Intent("com.velvaria.ui.liveshow.fragment.TabFragment"));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);//延迟关闭页面
                } else {
                    VerifyCodeTimer.showToast(msg, Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back from a publish-success flow opens the home page. Any other origin returns result 200 to
     * the caller, exactly as onKeyDown does.
     */
    private void initTitleBar() {
        titlebar.setTitle("问答详情");
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("LiveshowPublishSuccessActivity".equals(fromPage)) {
                    openActivity(HomePageFragmentActivity.class);
                } else {
                    Intent intent = new Intent(LiveShowQuestionDetailActivity.this, InterlocutionActivity.class);
                    // Both branches put the same detailId; only the boolean "true" extra differs.
                    if (commentPosted) {
                        intent.putExtra("true", true);
                        intent.putExtra("detailId", detailId);
                    } else {
                        intent.putExtra("true", false);
                        intent.putExtra("detailId", detailId);
                    }
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }

    // 显示图片
    private void showPhotos(final LiveShowDetailsBean itemBean) {
        // Lays out one of three photo forms: a single image sized by its aspect ratio, a
        // long-image box when the height is at least three times the width, or a grid for two or
        // more photos. No photos hides the container.
        final List<PhotosBean> photos = itemBean.getPhotos();
        if (StringUtils.isNotEmptyList(photos) && photos.size() > 0) {
            photosContainer.setVisibility(View.VISIBLE);
            if (photos.size() == 1) {
                picGridView.setVisibility(View.GONE);
                singlePicView.setVisibility(View.VISIBLE);
                //目标单图宽高.
                int imageWidth = 0;
                int imageHeight = 0;
                try {
                    // The sizes arrive as strings. A parse failure leaves 0, which becomes 500, so
                    // a photo with unreadable sizes is treated as a 500×500 square.
                    imageWidth = Integer.valueOf(photos.get(0).getWidth());
                    imageHeight = Integer.valueOf(photos.get(0).getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (imageWidth == 0) {
                    imageWidth = 500;
                }
                if (imageHeight == 0) {
                    imageHeight = 500;
                }
                int picHeight, picWidth;
                ViewGroup.LayoutParams singlePicParams = singlePicView.getLayoutParams();
                // A landscape image is 230 dp wide with its height scaled to match. For example,
                // 1000×500 at 690 px wide becomes 345 px high.
                if (imageHeight < imageWidth) {//横图.
                    picWidth = ScreenUtils.dp2px(hostActivity, 230);
                    picHeight = imageHeight * picWidth / imageWidth;
                    singlePicParams.height = picHeight;
                    singlePicParams.width = picWidth;
                    singlePicView.setLayoutParams(singlePicParams);
                    ImageManager.getInstance().loadFitCenterImageWithPlaceholder(hostActivity, photos.get(0).getThumbnail(), singlePicView, R.drawable.holder_mj_normal);
                } else if (imageHeight >= imageWidth) {//长图
                    // Integer division decides the long case. For example, 1000×2900 gives 2 and a
                    // normal portrait image, while 1000×3000 gives 3 and the long-image box.
                    int ratio = imageHeight / imageWidth;
                    if (ratio >= 3) {//小于3倍不认为是长图.
                        picHeight = ScreenUtils.dp2px(hostActivity, 230);
                        // The long-image box is 230 dp high and one third as wide, whatever the
                        // real ratio is.
                        picWidth = picHeight / 3;
                        singlePicParams.height = picHeight;
                        singlePicParams.width = picWidth;
                        singlePicView.setLayoutParams(singlePicParams);
                        longPicView.setLayoutParams(singlePicParams);
                        longPicView.setVisibility(View.VISIBLE);//长图View
                        singlePicView.setVisibility(View.GONE);//隐藏单图.
                        longPicMarkView.setVisibility(View.VISIBLE);//显示长图标志.
                        ImageManager.getInstance().loadCenterCropImageCached(hostActivity, photos.get(0).getThumbnail(), longPicView);
                        longPicView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the path is empty, the array still goes to the pager with a
                                // null entry.
                                String[] urls = new String[1];
                                if (StringUtils.isNotEmpty(photos.get(0).getPath())) {
                                    urls[0] = photos.get(0).getPath();
                                }
                                Intent intent = new Intent(hostActivity, ImagePagerActivity.class);
                                intent.putExtra("image_urls", urls);
                                intent.putExtra("image_index", 0);
                                hostActivity.startActivity(intent);
                            }
                        });
                    } else {//显示单图.
                        picHeight = ScreenUtils.dp2px(hostActivity, 230);
                        picWidth = imageWidth * picHeight / imageHeight;
                        singlePicParams.height = picHeight;
                        singlePicParams.width = picWidth;
                        singlePicView.setLayoutParams(singlePicParams);
                        ImageManager.getInstance().loadFitCenterImageWithPlaceholder(hostActivity, photos.get(0).getThumbnail(), singlePicView, R.drawable.holder_mj_normal);
                        longPicView.setVisibility(View.GONE);//隐藏长图View.
                        singlePicView.setVisibility(View.VISIBLE);//单图.
                    }
                }
                // Attached in every single-photo case, including the long case where singlePicView
                // is hidden and longPicView handles taps instead.
                singlePicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(hostActivity, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", photos.get(0).getPath());
                        hostActivity.startActivity(intent);
                    }
                });
            } else {
                picGridView.setVisibility(View.VISIBLE);
                singlePicView.setVisibility(View.GONE);
                // Cell width is the screen width less 42 dp, split three ways. The grid is three
                // cells high plus 12 dp, or two cells plus 6 dp for exactly four photos, which use
                // two columns. Width is set equal to height to keep the grid square. For example,
                // 1080 px at 3× gives cells of 318 px and a 990 px grid.
                int width = (ScreenUtils.getScreenWidth(hostActivity) - ScreenUtils.dp2px(hostActivity, 42)) / 3;
                int height = width * 3 + ScreenUtils.dp2px(hostActivity, 12);
                if (photos.size() == 4) {
                    picGridView.setNumColumns(2);
                    height = width * 2 + ScreenUtils.dp2px(hostActivity, 6);
                } else {
                    picGridView.setNumColumns(3);
                }
                ViewGroup.LayoutParams gridviewParams = picGridView.getLayoutParams();
                gridviewParams.height = height;
                gridviewParams.width = height;
                picGridView.setLayoutParams(gridviewParams);
                picGridView.setHorizontalSpacing(ScreenUtils.dp2px(hostActivity, 8));
                picGridView.setVerticalSpacing(ScreenUtils.dp2px(hostActivity, 8));
                picAdapter = new PhotoGridAdapter(hostActivity, R.layout.adapter_liveshow_pic, photos);
                picGridView.setAdapter(picAdapter);
            }
        } else {
            photosContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every answer row loaded so far, across pages; it is emptied when page 1 is loaded again.
     */
    public List<LiveShowDetailsBean> answerList = new ArrayList<LiveShowDetailsBean>();

    /**
     * handle detail json to dataBean.
     *
     * @param response json.
     */
    private void handleDetailResponse(String response) {
        // Binds the question header, then merges the page's answers into the adapter and sets the
        // footer state. Any exception thrown while binding is caught at the end, which stops the
        // rest of the binding for that response.
        LoadingDialogHelper.getInstance().dismiss();
        if (null != emptryLayout) {
            emptryLayout.setVisibility(View.GONE);
        }
        // A failed load shows the empty layout and the "no answers" text, and marks the footer as
        // ended so scrolling stops requesting.
        if (StringUtils.isEmpty(response)) {
            if (null != emptryLayout) {
                emptryLayout.setVisibility(View.VISIBLE);
            }
            if (null != tempView) {
                tempView.setVisibility(View.VISIBLE);
            }
            loadingFooter.setState(LoadingFooter.State.TheEnd, false);
            return;
        }
        try {
            // A null parse result returns after the loading dialog is already gone, with nothing
            // else changed.
            detailBean = JsonParser.getInstance().fromJson(response, LiveShowDetailsBean.class);
            if (null == detailBean) {
                return;
            }
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
            user = detailBean.getUser();
            shareBean = detailBean.getShare();
            //绑定userTag.
            if (StringUtils.isNotNull(user)) {
                if (StringUtils.isNotEmpty(user.getFace())) {
                    ImageManager.getInstance().loadCircleImage(hostActivity, user.getFace(), avatarView);//头像.
                }
                if (StringUtils.isNotEmpty(user.getGrade()) && StringUtils.isNotEmpty(user.getFrom()) && StringUtils.isNotEmpty(user.getRole_id())) {
                    UserManager.bindUserTags(gradeView, vipView, badgeView, user.getVip(), user.getGrade(), user.getFrom(), user.getRole_id(), user.getClassify());
                }
                if (StringUtils.isNotEmpty(user.getNickname())) {
                    user.getIs_operation();
                    nicknameView.setText(user.getNickname());
                }
                if (StringUtils.isNotEmpty(user.getVip()) && vipView != null) {
                    if (user.getVip().equals("1")) {
                        vipView.setVisibility(View.VISIBLE);
                    } else {
                        vipView.setVisibility(View.GONE);
                    }
                }
                // The delete icon is shown only when the logged-in uid equals the author's uid.
                // The listener is attached in both cases, but it cannot be reached while the
                // button is hidden.
                if (StringUtils.isNotEmpty(user.getUid()) && UserManager.getUid().equals(user.getUid())) {
                    titlebar.setRightVisibility(View.VISIBLE);
                    titlebar.setRightIcon(R.drawable.delete_question);
                } else {
                    titlebar.setRightVisibility(View.GONE);
                }
                titlebar.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new WhiteNormaleActionDialog(LiveShowQuestionDetailActivity.this).builder()
                                .setTitle("提示")
                                .setContent("确认删除吗？")
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends the server's detail id with the list position the
                                        // page was opened with.
                                        requestDeleteDetail(detailBean.getDetail_id(), position + "");
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                });

            }
            if (StringUtils.isNotEmpty(detailBean.getTitle())) {
                // The leading "图片" characters only hold the place for the 20 dp question icon,
                // which is drawn over them by CenteredImageSpan.
                SpannableString spannableString = new SpannableString("图片 " + detailBean.getTitle());
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ask);
                drawable.setBounds(0, 0, UserManager.dp2px(this, 20), UserManager.dp2px(this, 20));
                ImageSpan imageSpan = new CenteredImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, "图片".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                questionTitleView.setText(spannableString);
            }
            if (user != null && StringUtils.isNotEmpty(user.getWedding_date())) {
                String wedding_time = detailBean.getUser().getWedding_date();
                // Drops the last eight characters of the wedding date. A shorter value throws, and
                // the outer catch then abandons the rest of the binding.
                weddingDateView.setText("婚期：" + wedding_time.substring(0, wedding_time.length() - 8));
            } else {
                weddingDateView.setText("未设置婚期");
            }
            if (StringUtils.isNotEmpty(detailBean.getCreate_time())) {
                // The raw time is shown first and then immediately replaced by TimeUtils'
                // formatted form.
                createTimeView.setText(detailBean.getCreate_time());
                String time = TimeUtils.formatTime(detailBean.getCreate_time());
                createTimeView.setText(time);
            }
            if (questionContentView != null) {
                if (StringUtils.isNotEmpty(detailBean.getContent())) {
                    questionContentView.setVisibility(View.VISIBLE);
                    questionContentView.setText(detailBean.getContent());
                } else {
                    questionContentView.setVisibility(View.GONE);
                }
            }
            showPhotos(detailBean);
            // An empty or "0" count shows the "收藏" label and starts collectCount at 0. A
            // non-numeric count throws and is caught by the outer handler.
            if (StringUtils.isNotEmpty(detailBean.getFavorite_count()) && !"0".equals(detailBean.getFavorite_count())) {
                collectCountView.setText(detailBean.getFavorite_count());
                collectCount = Integer.valueOf(detailBean.getFavorite_count());
            } else {
                collectCountView.setText("收藏");
                collectCount = 0;
            }
            if (StringUtils.isNotEmpty(detailBean.getIs_favorite()) && !"0".equals(detailBean.getIs_favorite())) {
                collectImageView.setImageResource(R.drawable.had_collect);
            } else {
                collectImageView.setImageResource(R.drawable.collect);
            }
            // From here on, the draft cache, favorite requests and sharing use the id returned by
            // the server.
            detailId = detailBean.getDetail_id();
            // Reads detailBean at click time, so the is_favorite value written by
            // handleCollectResult decides whether the next tap adds or cancels.
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isDoubleClick()) {
                        return;
                    }
                    if (StringUtils.isFastClick()) {
                        if ("0".equals(detailBean.getIs_favorite())) {
                            addCollect(detailBean.getDetail_id());
                        } else {
                            cancelCollect(detailBean.getDetail_id());
                        }
                    }
                }
            });

            try {
                // A missing comment_num becomes "", which fails to parse, so commentCount keeps
                // its previous value.
                commentCount = Integer.parseInt(StringUtils.nullToEmpty(detailBean.getComment_num()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Page 1 starts a fresh list and takes a new snapshot of the best answers, for example
            // after a reload triggered by a posted answer.
            if (page == 1) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(answerList)) {
                    answerList.clear();
                }
                //头部最佳回答列表
                if (StringUtils.isNotEmptyList(detailBean.getBest_answers())) {
                    bestAnswers = new ArrayList<LiveShowDetailsBean>();
                    bestAnswers.addAll(detailBean.getBest_answers());
                    hasBestAnswers = true;
                }
            }
            // 回答列表.
            if (StringUtils.isNotEmptyList(detailBean.getAnswers()) || StringUtils.isNotEmptyList(detailBean.getBest_answers())) {
                List<LiveShowDetailsBean> pageRows = new ArrayList<LiveShowDetailsBean>();
                if (StringUtils.isNotEmptyList(bestAnswers)) {
                    if (page == 1) {
                        pageRows.addAll(bestAnswers);
                    }
                    if (StringUtils.isNotEmptyList(detailBean.getAnswers())) {
                        pageRows.addAll(detailBean.getAnswers());
                    }
                    adapter.setOtherQuestionPosition(bestAnswers.size());
                } else {
                    pageRows.addAll(detailBean.getAnswers());
                    adapter.setOtherQuestionPosition(0);
                }
                answerList.addAll(pageRows);
                adapter.addData(pageRows);
                if (StringUtils.isNotEmpty(detailBean.getDetail_id())) {
                    adapter.setDetailId(detailBean.getDetail_id());
                } else {
                    adapter.setDetailId("");
                }
            }

            // The answer-list heading and the "no answers" text appear only while the adapter
            // holds no rows.
            if (null != answerListLayout && null != tempView) {
                if (StringUtils.isNotEmptyList(adapter.getData())) {
                    answerListLayout.setVisibility(View.GONE);
                    tempView.setVisibility(View.GONE);
                } else {
                    answerListLayout.setVisibility(View.VISIBLE);
                    tempView.setVisibility(View.VISIBLE);
                }
            }
            // More pages remain while the total exceeds the rows shown, and best answers count as
            // rows. For example, with comment_num 45, 22 rows leave the footer Normal; 45 rows end
            // it with its end view (true), and a total of 0 ends it without (false).
            if (commentCount > adapter.getData().size()) {
                loadingFooter.setState(LoadingFooter.State.Normal);
            } else {
                if (commentCount < 1) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, false);
                } else {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handle comment response
     *
     * @param response json
     */
    private void handleCommentResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            String data = jsonObject.optString("data");
            String error = jsonObject.optString("error");

            // Only error "0" counts as success. It marks commentPosted for the result intent and
            // reloads the detail from the first page. Any other or missing error shows the
            // network-failure toast.
            if ("0".equals(error)) {
                commentPosted = true;
                page = 1;
                getRequest();
                // The server's message is shown only when it is non-empty; the reload runs either
                // way.
                if (StringUtils.isNotEmpty(message)) {
                    VerifyCodeTimer.showToast(message, Toast.LENGTH_LONG);
                }
            } else {
                VerifyCodeTimer.showToast("回复失败，请检查网络.", Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the keyboard 558 ms after the dialog is shown, on the main thread.
     */
    private void showReplyKeyboard() {
        // postDelayed on the view runs the request on the main thread once the dialog has had time
        // to attach its window.
        replyEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) replyEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(replyEditText, 0);// 显示键盘
            }
        }, 558);
    }

    /**
     * Retry reloads using the current page value. The bottom bar tracks the "回答" button event when
     * a source is known, then opens the answer dialog; a fast repeat tap is ignored.
     */
    @OnClick({R.id.iv_retry, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retry:
                initData();
                break;
            case R.id.ll_bottom:
                if (StringUtils.isFastClick()) {
                    return;
                }
                if (StringUtils.isNotEmpty(positionFrom)) {
                    ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "问答详情");
                    baseParam.setButtonName("回答");
                    ShenceAskPage askPage = new ShenceAskPage("QuestionDetailPage");
                    ShenceQuestionParam questionParam = new ShenceQuestionParam();
                    questionParam.setQuestion_title(detailBean.getTitle());
                    questionParam.setQuestion_id(detailBean.getDetail_id());
                    askPage.setQuestionParam(questionParam);
                    ShenceTracker.INSTANCE.track(baseParam, askPage);
                }
                showReplyDialog();
                break;
        }
    }

    /**
     * Handles the header rows registered in bindViews; each returns quietly while the data it
     * needs has not loaded yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_layout:
                if (user == null) {
                    return;
                }
                JumpRouter.openUserProfile(hostActivity, user, "问答详情");
                break;
            case R.id.share_layout:
                if (shareBean == null) {
                    return;
                }
                shareDetail(shareBean.getShare_link(), shareBean.getShare_title(), shareBean.getShare_content(), shareBean.getShare_photo());
                break;
            default:
                break;
        }
    }

    /**
     * Passes the image to the share state only when one is given. The analytics name is the title
     * view's text, so it includes the "图片 " prefix that holds the icon. The share dialog's
     * callback goes to onShareComplete.
     */
    public void shareDetail(String shareUrl, String title, String content, String imgUrl) {
        ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle(title);
        shareSDKState.setContent(content);
        if (StringUtils.isNotEmpty(imgUrl)) {
            shareSDKState.setImageurl(imgUrl);
        }
        ShenceSharePage shenceSharePage = new ShenceSharePage();
        shenceSharePage.setShare_type("问答");
        shenceSharePage.setType_name(questionTitleView.getText().toString());
        shenceSharePage.setType_id(detailId);
        shenceSharePage.setShareBean(shareBean);
        UserManager.showShareDialog(hostActivity, shareUrl, "问答详情-分享", shareSDKState, shenceSharePage, map -> {
            onShareComplete(map);
        });
    }

    /**
     * Back always returns result 200 with detailId and the commentPosted flag, and does not check
     * fromPage as the title bar does. Returning false after finish means the super handler is not
     * called for back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, InterlocutionActivity.class);
            if (commentPosted) {
                intent.putExtra("true", true);
                intent.putExtra("detailId", detailId);
            } else {
                intent.putExtra("true", false);
                intent.putExtra("detailId", detailId);
            }
            setResult(200, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws its drawable vertically centred in the line, and getSize adjusts the line metrics so
     * the surrounding text centres on the icon.
     */
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Offsets the drawable by half the spare line height. For example, with top 0, bottom
            // 80 and a 60 px drawable, it is drawn 10 px down.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The line is made exactly as tall as the drawable and shifted up by a quarter of
                // the font height. For example, a 60 px drawable with 40 px font height gives an
                // ascent of -40 and a descent of 20.
                fm.ascent = -(drHeight / 2) - fontHeight / 4;
                fm.top = fm.ascent;
                fm.bottom = drHeight / 2 - fontHeight / 4;
                fm.descent = fm.bottom;
            }
            // Advance width is the drawable's right bound, which is 20 dp for the title icon.
            return rect.right;
        }
    }

    /**
     * Holds a single checked flag that starts false.
     */
    public class CheckState {
        /*false未选中true选中*/
        private boolean checked = false;

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Clears both the state and the radio button to unchecked; nothing here ever sets either of
     * them to true.
     */
    public void setRadioChecked(CheckState checkState, RadioButton radioButton) {
        checkState.setChecked(false);
        radioButton.setChecked(false);
    }
}
