/*
 * Shows one forum thread: a header with the thread's title, author, body, counts and embedded
 * images, then a pull-to-refresh list of replies, with controls to like, share, reply and change
 * the sort order. onPreOnCreate wires every listener, builds both adapters and the header, then
 * calls loadThreadDetail for page 1. That request's main-thread handler either replaces (page 1)
 * or appends to (later pages) the shared lists topicPosts, replyPosts and forumMembers, and fills
 * the header once. togglePostUp and sendReply post to the server and then patch those same lists
 * in place, so the adapter shows the change without a reload. replyMode, replyTargetPostId and
 * replyTargetIndex carry the reply target from the adapter callback or the edit-box click to the
 * send button, and the static pending fields let other screens request a reload when this one
 * resumes.
 */
package com.velvaria.ui.forum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.TopicThreadAdapter;
import com.velvaria.adapter.PushThreadsAdapter;
import com.velvaria.callback.ShareCallback;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.ForumThreads;
import com.velvaria.entity.ForumTopicGuanggao;
import com.velvaria.entity.ForumTopicMember;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.HttpTopicDetialTask;
import com.velvaria.entity.task.HttpTopicTask;
import com.velvaria.photo.ForumReplyTopicActivity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.login.LoginActivity;
import app.util.AnalyticsUtil;
import com.velvaria.utils.CallbackHolder.ItemActionListener;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageDownloadTask;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.KeyboardUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * onPreOnCreate uses the injected views such as refreshListView and rootLayout straight away, so
 * they must already be bound from this layout when it runs.
 */
@ContentView(R.layout.forum_topic_activity)
public class ForumTopicActivity extends BaseActivity{

    /**
     * Inflated in onPreOnCreate and added as the ListView header before any adapter is set. It
     * holds the thread summary views that loadThreadDetail fills once.
     */
    private View headView;
    @ViewInject(R.id.forum_topic_name)
    TextView titleView;
    @ViewInject(R.id.forum_topic_back)
    ImageView backButton;
    @ViewInject(R.id.forum_topic_listview)
    PullToRefreshListView refreshListView;
    /**
     * 用来判断是否第一次加载
     * */
    private boolean firstLoad = true;
    /**
     * 用来判断是否更新过列表的头部数据
     */
    private boolean headerBound = false;
    /**
     * Set in loadThreadDetail to the face of the member whose uid equals the thread author's uid.
     * If several members match, the last one in forumMembers wins.
     */
    String authorFace;
    /**记录排序方式　*/
    private String sortKey = "";
    /**帖子的Id　*/
    private String threadId = "";
    /**被回复的帖子在列表中的位置*/
    private int replyTargetIndex;
    /**帖子的回复的的主贴的ID*/
    private String replyTargetPostId;
    /**回复方式：0为回复楼主，1为回复评论*/
    private int replyMode = 0;
    /**页码定义*/
    private int pageNo = 1;
    /**小组成员区域的数据设置*/
    private PushThreadsAdapter memberAdapter = null;
    /**帖子评论的数据设置*/
    private TopicThreadAdapter postAdapter;
    /**数据缓存*/
    private ArrayList<ForumTopicMember> topicMembers = new ArrayList<ForumTopicMember>();
    private ArrayList<ForumTopicMember> topicMembersBackup = new ArrayList<ForumTopicMember>();
    private ArrayList<ForumTopicMember> topicMembersExtra = new ArrayList<ForumTopicMember>();
    private String uid;
    /**　用来设置是否向下滚动　*/
    private boolean scrollingDown = false;
    /**　用来保存上次滑动的位置　　*/
    private int lastFirstVisible = 0;
    /**　当前的页码　*/
    private String currentPage = "";
    /**　帖子的数量　*/
    private String postsCount = "";
    /** reply_topic回复字段　*/
    public static final String REPLY_TOPIC_OPER = "reply_topic";
    /**返回本页面时用来刷新列表的数据　*/
    public static boolean pendingRefresh = false;
    /**
     * Written by another screen together with pendingRefresh. When onResume takes them, the post
     * goes into topicPosts and replyPosts and the member into forumMembers, so the three lists
     * grow in step.
     */
    public static ForumTopicPosts pendingPost;
    public static ForumMember pendingMember;
    /**从本地获取用户的Uid*/
    private String currentUid;
    /**当前帖子的主题信息　*/
    ForumThreads thread;
    /**帖子中出现的用户*/
    ArrayList<ForumMember> forumMembers;
    /**帖子的回复列表*/
    ArrayList<ForumTopicPosts> topicPosts;
    /**　用来记录回复帖子的主贴*/
    ArrayList<ForumTopicPosts> replyPosts;
    /**
     * The inner ListView of refreshListView, taken in onPreOnCreate. Its header view takes
     * position 0, so setSelection positions are counted with the header included.
     */
    ListView listView;
    @ViewInject(R.id.reply_picture)
    ImageView replyPicture;
    public static ForumTopicMember sharedMember;
    /**
     * Header views looked up from headView in onPreOnCreate and filled only on the first
     * successful loadThreadDetail, guarded by headerBound.
     */
    ImageView logoView;
    TextView forumTitleView;
    TextView authorNameView;
    TextView datelineView;
    TextView descView;
    TextView replyCountView;
    TextView praiseCountView;
    TextView defaultSortView;
    TextView bestCommendsView;
    TextView bestNewView;
    TextView onlyHomeView;
    /*****动态添加的线性布局*****/
    LinearLayout photoListLayout;
    /******根布局的layout**********/
    @ViewInject(R.id.alllayout)
    LinearLayout rootLayout;
    @ViewInject(R.id.top)
    ImageView topButton;
    @ViewInject(R.id.dianzan)
    ImageView likeButton;
    @ViewInject(R.id.share)
    ImageView shareButton;
    /**
     * Like icon in the header. togglePostUp switches it together with likeButton whenever the
     * thread itself is liked or unliked.
     */
    ImageView praiseImage;
    @ViewInject(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @ViewInject(R.id.tanchu_layout)
    LinearLayout popupLayout;
    @ViewInject(R.id.reply_two)
    EditText replyEditText;
    @ViewInject(R.id.reply_tiezi_one)
    TextView replyHintOne;
    @ViewInject(R.id.reply_tiezi_two)
    TextView replySendButton;
    /**
     * A new dialog is built on every showReplyDialog call, so this field always refers to the one
     * most recently shown.
     */
    Dialog replyDialog;
    @Override
    public void releaseMemory() {
    }

    /**
     * Builds a ShareSDKState with a fixed title and content and hands it to UserUtil.share along
     * with a download link. Nothing is returned; the callback only records an analytics event.
     */
    private void shareApp() {
        ShareSDKState state = new ShareSDKState();
        state.setTitle("良缘网-这个APP筹备婚礼真心不错，婚礼至少省5000！");
        state.setContent("奔！走！相！告！，这个备婚APP不错，选酒店，订婚庆、婚车，购婚品一站备齐，还有一大波备婚干货，准备结婚的小伙伴们强力推荐！");
        UserUtil.share(this,"http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria", state, new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> data) {

                // Only a "complete" oper_key counts as a share. Calling equals on the literal also
                // keeps a missing key from throwing.
                if("complete".equals(data.get("oper_key"))){


                    AnalyticsUtil.report("appShare");

                }
            }
        });
    }

    /**
     * Requests the same thread-detail endpoint as loadThreadDetail, but through
     * HttpTopicDetialTask, and feeds its member list into memberAdapter. i is the page number: 1
     * replaces topicMembers, any other value appends to it. A user who is not logged in is sent as
     * uid "0".
     */
    public void loadTopicDetail(final int i) {
        if (UserManager.getUserInfo() != null && !com.zenmerel.wkxannotationlib.utils.Utils.isEmpty(UserUtil.getUid())) {
            currentUid = UserUtil.getUid();
        } else {
            currentUid = "0";
        }
        // The handler is bound to the main looper, so the view and adapter updates below run on
        // the UI thread whichever thread the task replies from.
        HttpTopicDetialTask task = new HttpTopicDetialTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                HttpTopicDetialTask topicDetialTask = (HttpTopicDetialTask) msg.obj;
                // isDataExist drives the outcome: -1 shows a no-data toast, 0 means success, and
                // any other value is treated as a network error.
                switch (topicDetialTask.isDataExist()) {
                    case -1:
                        ToastUtil.show("暂无数据",1);
                        break;
                    case 0:
                        titleView.setText(topicDetialTask.getTitle());
                        currentPage = topicDetialTask.getCurrentPage();
                        postsCount = topicDetialTask.getPosts_count();
                        if (i == 1) {
                            // After the clear, the field is pointed at the task's own list. Later
                            // page appends therefore go into that list, not into the one created
                            // at field initialisation.
                            topicMembers.clear();
                            topicMembers = topicDetialTask.getTopicMember();
                        } else {
                            topicMembers.addAll(topicDetialTask.getTopicMember());
                        }
                        memberAdapter.updateList(topicMembers);
                        memberAdapter.notifyDataSetChanged();
                        refreshListView.onRefreshComplete();
                        break;
                    default:
                        ToastUtil.show("网络异常",1);
                        break;
                }
            }
        }, 2);
        try {
            // Keys and values are paired by position, so both arrays must keep the same length and
            // order: thread_id, page, channel 2, uid, sort.
            task.sendRequest("shequ/data-showThreadDetail.html", 2,
                    new String[]{"thread_id","page","channel","uid","sort"},
                    new Object[]{threadId,i,2,currentUid,sortKey}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads an image on a new thread and shows it at full screen width. The height comes from
     * the width and height arguments, not from the bitmap, so the aspect ratio the caller passes
     * is the one kept.
     */
    public void loadScaledImage(final ImageView imageView, final int width,final int height, String path, int type, int resId) {
        // A no-argument Handler binds to the looper of the calling thread. The method must
        // therefore be called from a thread with a looper, normally the main thread, for the
        // callback to reach the ImageView.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                // The 3 passed to ImageDownloadTask below is the message code checked here; the
                // two must stay equal or the bitmap is never applied.
                if (msg.what == 3) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        int bitmapWidth = bitmap.getWidth();
                        DisplayMetrics dm= new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        imageView.setImageBitmap(bitmap);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // The multiplication happens before the integer division: with screenWidth
                        // 1080, width 500 and height 300, 1080*300/500 gives a height of 648.
                        // Width must not be zero.
                        params.height = screenWidth*height/width;
                        params.width = screenWidth;
                        imageView.setLayoutParams(params);
                    }
                }
            }
        };
        String string = "http://files.wedding.example/"+path;
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(string,3,ForumTopicActivity.this,handler);
        Thread thread = new Thread(imageDownloadTask);
        thread.start();
    }

    /**
     * Likes or unlikes a post for the current user. A position of -1 means the thread itself (the
     * bottom like button); a position of 0 or more is an index into topicPosts. The server replies
     * with the operation it applied ("up" or "down") and the new count in "ups". The handler then
     * updates the matching local item instead of reloading the thread.
     */
    public void togglePostUp(final String postId, final int position) {
        LoadingDialogManager.getInstance().show(ForumTopicActivity.this, "");
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest up = (ApiRequest)msg.obj;
                switch (up.isDataExist()) {
                    case -1:
                        ToastUtil.show("暂无数据",1);
                        break;
                    case 0:
                        AppConfig.forumDataChanged = 1;
                        if ("up".equals(up.getResultValue("operation"))) {
                            if(position == 0){
                                topicPosts.get(position).setIs_uped(1);
                            }else if(position > 0){
                                topicPosts.get(position).setIs_uped(1);
                            }else {
                                // The thread's count is adjusted locally by one: for example, "12"
                                // becomes "13". parseInt throws NumberFormatException if
                                // recommands is not a plain integer.
                                thread.setRecommands(""+ (Integer.parseInt(thread.getRecommands())+1));
                                praiseImage.setImageResource(R.drawable.hunq_dianzan02);
                                praiseCountView.setText(thread.getRecommands());
                                likeButton.setImageResource(R.drawable.hunq_dianzan02);
                            }
                            ToastUtil.show("点赞成功",1);
                        } else if ("down".equals(up.getResultValue("operation"))) {
                            if(position == 0){
                                topicPosts.get(position).setIs_uped(0);
                            }else if(position > 0){
                                topicPosts.get(position).setIs_uped(0);
                            }else {
                                thread.setRecommands(""+ (Integer.parseInt(thread.getRecommands())-1));
                                praiseImage.setImageResource(R.drawable.hunq_dianz);
                                praiseCountView.setText(thread.getRecommands());
                                likeButton.setImageResource(R.drawable.hunq_dianz);
                            }
                            ToastUtil.show("取消点赞",1);
                        }
                        // Only replies take the server's "ups" value. The thread's own count was
                        // already moved by one above, and position -1 must not index topicPosts.
                        if(position >= 0){
                            topicPosts.get(position).setRecommands(up.getResultValue("ups"));
                            postAdapter.updateList(topicPosts,forumMembers,replyPosts);
                            postAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        ToastUtil.show("网络异常",1);
                        break;
                }
            }
        },2);
        try {
            // Result keys have to be registered before sendRequest, because the handler reads them
            // back through getResultValue.
            apiRequest.addResultKey("operation");
            apiRequest.addResultKey("ups");
            apiRequest.sendRequest("shequ/data-upPost.html",2,new String[]{"post_id","uid"}
                    ,new Object[]{postId,UserUtil.getUid()},null);
        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        }
    }

    /**
     * Click handler bound by annotation to four ids. reply_picture does nothing here because
     * replyPicture gets its own listener in onPreOnCreate. forum_post opens the reply screen with
     * the thread's pid and index 0. edit_reply switches the inline box back to replying to the
     * thread's author.
     */
    @OnClick({R.id.forum_post,R.id.forum_topic_back,R.id.edit_reply,R.id.reply_picture})
    public void onclick(View v) {
        switch(v.getId()) {
            case R.id.reply_picture:
                break;
            case R.id.forum_post:
                // thread stays null until the first loadThreadDetail succeeds, so both the login
                // check and this null check must pass before the reply screen opens.
                if(StringUtil.checkLogin() && StringUtil.isNotEmpty(thread)){
                    Intent intent = new Intent(ForumTopicActivity.this, ForumReplyTopicActivity.class);
                    intent.putExtra("operType",REPLY_TOPIC_OPER);
                    intent.putExtra("thredParentId",thread.getPid());
                    intent.putExtra("thredParentIndex",0);
                    startActivity(intent);
                }
                break;
            case R.id.forum_topic_back:
                finish();
                break;
            case R.id.edit_reply:
                replyMode = 0;
                if(StringUtil.isNotEmpty(thread)){
                    replyTargetPostId = thread.getPid();
                    replyEditText.setHint("回复楼主");
                }
                break;
        }
    }

    public void showReplyDialog(final String postId, final String authorName, final int mode) {
        replyDialog = new Dialog(this,R.style.MyDialog);
        replyDialog.setContentView(R.layout.forum_topic_dialog);
        ImageView sendButton = (ImageView)replyDialog.findViewById(R.id.comment_send);
        TextView unameView = (TextView)replyDialog.findViewById(R.id.send_uname);
        if (mode == 0) {
            unameView.setVisibility(View.GONE);
        } else {
            unameView.setVisibility(View.VISIBLE);
            unameView.setText("@"+authorName);
        }
        final EditText contentEdit = (EditText)replyDialog.findViewById(R.id.send_content);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = contentEdit.getText().toString();
                // Empty input only shows a toast and keeps the dialog open. Text made only of
                // spaces is not trimmed here, so it still gets sent.
                if (replyContent == null || replyContent.length() == 0) {
                    ToastUtil.show("请输入回复内容",1);
                    return;
                }
                replyDialog.dismiss();
                sendReply(postId, replyContent, mode, authorName, 1);
            }
        });
        // The window attributes are changed after show() so the dialog spans the full display
        // width and sits at the bottom, above the soft keyboard that is opened next.
        replyDialog.show();
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = replyDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = display.getWidth(); //宽度设置为屏幕
        replyDialog.getWindow().setAttributes(p); //设置生效
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        KeyboardUtil.showSoftInput(contentEdit);
    }

    /**
     * Posts a reply to postId. On success it builds a local ForumTopicPosts from the server's
     * reply_post_id, the current user and "just now", and adds a ForumMember for the current user,
     * so the adapter shows the reply without a reload. The floor is the list size plus one: with 7
     * posts, the new one gets floor "8".
     */
    public void sendReply(final String postId, final String content, int operType, final String authorName, int isMain) {
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()){
           @Override
           public void handleMessage(Message msg) {
               super.handleMessage(msg);
               LoadingDialogManager.getInstance().dismiss();
               ApiRequest rcp = (ApiRequest)msg.obj;
               switch (rcp.isDataExist()) {
                   case -1:
                       ToastUtil.show("暂无数据",1);
                       break;
                   case 0:
                       AppConfig.forumDataChanged = 1;
                       // replyMode 0 is a reply to the thread. Its rela_id is "0", it is added to
                       // both topicPosts and replyPosts, and the list scrolls to the last
                       // replyPosts index.
                       if(replyMode == 0){
                           ForumTopicPosts replyPost = new ForumTopicPosts();
                           replyPost.setRecommands("0");
                           replyPost.setContent(content);
                           replyPost.setRela_id("0");
                           replyPost.setPid(rcp.getResultValue("reply_post_id"));
                           replyPost.setIs_uped(0);
                           replyPost.setUid(UserUtil.getUid());
                           replyPost.setDateline("刚刚");
                           replyPost.setChannel("2");
                           replyPost.setFloor((topicPosts.size()+1)+"");
                           topicPosts.add(replyPost);

                           replyPosts.add(replyPost);
                           ForumMember forumMember = new ForumMember();
                           forumMember.setUid(UserUtil.getUid());
                           forumMember.setUname(UserUtil.getUserName());
                           forumMember.setFace(UserUtil.getFace());
                           forumMembers.add(forumMember);
                           postAdapter.updateList(topicPosts,forumMembers,replyPosts);
                           postAdapter.notifyDataSetChanged();
                           if(StringUtil.isNotEmpty(replyPosts)){
                               listView.setSelection(replyPosts.size()-1);
                           }
                       } else{
                           // replyMode 1 is a reply to a comment. Its rela_id is the pid of
                           // replyPosts at replyTargetIndex, so that index must still be valid. It
                           // goes only into topicPosts, and the list returns to the target
                           // comment.
                           ForumTopicPosts replyPost = new ForumTopicPosts();
                           replyPost.setRecommands("0");
                           replyPost.setContent(content);
                           replyPost.setRela_id(replyPosts.get(replyTargetIndex).getPid());
                           replyPost.setPid(rcp.getResultValue("reply_post_id"));
                           replyPost.setIs_uped(0);
                           replyPost.setUid(UserUtil.getUid());
                           replyPost.setDateline("刚刚");
                           replyPost.setChannel("2");
                           replyPost.setFloor((topicPosts.size()+1)+"");
                           topicPosts.add(replyPost);
                           ForumMember forumMember = new ForumMember();
                           forumMember.setUid(UserUtil.getUid());
                           forumMember.setUname(UserUtil.getUserName());
                           forumMember.setFace(UserUtil.getFace());
                           forumMembers.add(forumMember);
                           postAdapter.updateList(topicPosts,forumMembers,replyPosts);
                           postAdapter.notifyDataSetChanged();

                           listView.setSelection(replyTargetIndex);
                       }
                       // toggleSoftInput flips the keyboard state. Since the keyboard is open
                       // while the user types the reply, this normally hides it, and the global
                       // layout listener then restores the bottom bar.
                       InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                       imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                       ToastUtil.show("回复成功",1);
                       break;
                   default:
                       ToastUtil.show("网络异常",1);
                       break;
               }
           }
        },2);
        try {
            apiRequest.addResultKey("reply_post_id");
            // Keys and values are paired by position; channel is always 2.
            apiRequest.sendRequest("shequ/data-replyPost.html",2,
                    new String[]{"postId","realname","uid","comment","channel"},
                    new Object[]{postId, UserUtil.getUserName(),UserUtil.getUid(),content,2}
                    ,null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }

    /**
     * getLoadingLayoutProxy(start, end) picks which loading layout gets the labels. true sets the
     * bottom pull-up "load more" labels, false sets the top pull-down "refresh" labels.
     */
    public void setLoadingLabels(boolean flag) {
        if (flag) {
            refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }
    }

    /**
     * Main loader for the thread and its replies. Page 1 replaces forumMembers, topicPosts and
     * replyPosts; any other page appends to them. The header is filled only once, so re-sorting or
     * paging never rebuilds it. A user who is not logged in is sent as uid "0".
     */
    public void loadThreadDetail(final int i) {
        if (UserManager.getUserInfo() != null && !com.zenmerel.wkxannotationlib.utils.Utils.isEmpty(UserUtil.getUid())) {
            currentUid = UserUtil.getUid();
        } else {
            currentUid = "0";
        }
        HttpTopicTask task = new HttpTopicTask(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                HttpTopicTask threadTask = (HttpTopicTask) msg.obj;
                switch (threadTask.isDataExist()) {
                    case -1:
                        ToastUtil.show("暂无数据",1);
                        break;
                    case 0:
                        thread = threadTask.getForumThreads();
                        currentPage = threadTask.getCurrentPage();
                        postsCount = threadTask.getPosts_count();
                        if (i == 1) {
                            forumMembers = threadTask.getForumMembers();
                            topicPosts = threadTask.getForumTopicPostses();
                            replyPosts = threadTask.getForumTopicReplyPostses();
                            postAdapter.updateList(topicPosts, forumMembers, replyPosts);

                            // The adapter is attached only on the first page-1 load, after
                            // addHeaderView has already run in onPreOnCreate. Before Android 4.4,
                            // a header had to be added before setAdapter.
                            if (firstLoad) {
                                firstLoad = false;
                                listView.setAdapter(postAdapter);
                            }
                        } else {
                            // Appends assume that a page-1 load has already created these lists.
                            // Pages after 1 are requested only from the pull-up handler, which
                            // itself reads topicPosts.
                            forumMembers.addAll(threadTask.getForumMembers());
                            topicPosts.addAll(threadTask.getForumTopicPostses());
                            replyPosts.addAll(threadTask.getForumTopicReplyPostses());
                        }
                        postAdapter.updateList(topicPosts, forumMembers, replyPosts);
                        postAdapter.notifyDataSetChanged();

                        // headerBound makes this block run once. Later loads therefore do not add
                        // the embedded images to photoListLayout a second time.
                        if (StringUtil.isNotEmpty(thread) && !headerBound) {
                            headerBound = true;
                            forumTitleView.setText(thread.getTitle());
                            ImageLoader2.displayImage(ToastUtil.getImageOptions(100),logoView,thread.getMembers().getFace(), null);
                            authorNameView.setText(thread.getMembers().getUname());
                            datelineView.setText(thread.getDateline());
                            descView.setText(thread.getForumTopicHomePostses().getContent());
                            replyCountView.setText(thread.getReplies());
                            praiseCountView.setText(thread.getRecommands());
                            titleView.setText(thread.getTitle());
                            if (thread.getIs_uped() == 0) {
                                praiseImage.setImageResource(R.drawable.hunq_dianz);
                            } else {
                                praiseImage.setImageResource(R.drawable.hunq_dianzan02);
                            }
                            for (int j = 0; j < forumMembers.size(); j++) {
                                if (forumMembers.get(j).getUid().equals(thread.getUid())) {
                                    authorFace = forumMembers.get(j).getFace();
                                }
                            }
                            List<ForumTopicGuanggao> guanggaolist = thread.getForumTopicHomePostses().getGuanggaos();
                            if(StringUtil.isNotEmpty(guanggaolist)){
                                // Each embedded image takes the container's layout-param width and
                                // wraps its height, with a 5 dp top margin between images.
                                int width = photoListLayout.getLayoutParams().width;

                                for (int i = 0; i < guanggaolist.size(); i++) {
                                     final   ImageView imageView = new ImageView(ForumTopicActivity.this);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(0, UserUtil.dip2px(ForumTopicActivity.this,5.0F), 0, 0);
                                    imageView.setLayoutParams(layoutParams);
                                    ImageLoader2.loadImage(ForumTopicActivity.this,ToastUtil.getDefaultImageOptions() ,imageView, guanggaolist.get(i).getPath(), null);
                                    photoListLayout.addView(imageView);
                                }
                                photoListLayout.setVisibility(View.VISIBLE);
                            }else{
                                photoListLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        ToastUtil.show("网络异常",1);
                        break;
                }
            }
        }, 2);
        // Unlike loadTopicDetail, a failure here also closes the loading dialog and shows a
        // network-error toast, so the initial "loading" dialog does not stay up.
        try {
            task.sendRequest("shequ/data-showThreadDetail.html", 2,
                    new String[]{"thread_id","page","channel","uid","sort"},
                    new Object[]{threadId,i,2,currentUid,sortKey}, null);
        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常",1);
        }
    }

    /**
     * Set when an adapter callback sends the user to the login screen. onResume then reloads page
     * 1 so the like and reply state matches the logged-in user.
     */
    private boolean reloadOnResume = false;
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        this.setRightSlipdingClose();
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        // Without a non-empty Thread_id extra, threadId stays "" and that empty id is what the
        // requests send.
        if(getIntent().hasExtra("Thread_id") && StringUtil.isNotEmpty(getIntent().getStringExtra("Thread_id"))){
            threadId = getIntent().getExtras().getString("Thread_id");
        }
        // BOTH enables both pull-down and pull-up on the list.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        //监听软键盘的显示和隐藏
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int h = rootLayout.getRootView().getHeight() - listView.getHeight();
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(  r);  //这句话不能省略
                int screenHeight = rootLayout.getRootView().getHeight();
                int heightDiffernce = screenHeight - (r.bottom - r.top);
                boolean allowShow = heightDiffernce > 100; //先假定软键盘的高度为l00
                if (allowShow) {
                    //软键盘显示
                    bottomLayout.setVisibility(View.GONE);
                    popupLayout.setVisibility(View.VISIBLE);

                } else {
                    //软键盘隐藏

                    bottomLayout.setVisibility(View.VISIBLE);

                    popupLayout.setVisibility(View.GONE);

                }
            }
        });
        // Smooth scrolling alone may stop short of the top, so setSelection(0) after 400 ms snaps
        // the list exactly to the first row.
        topButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        listView.setSelection(0);
                    }
                }, 400);
            }
        });

        // Passing -1 selects the thread branch of togglePostUp, which updates the thread's count
        // and both like icons.
        likeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(StringUtil.checkLogin()){
                    if(thread != null){
                        togglePostUp(thread.getPid(), -1);
                    }
                }
            }

        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareSDKState state = new ShareSDKState();
                shareApp();
            }
        });
        replyPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtil.checkLogin() && thread != null){
                    Intent intent = new Intent(ForumTopicActivity.this,ForumReplyTopicActivity.class);
                    intent.putExtra("operType",REPLY_TOPIC_OPER);
                    intent.putExtra("thredParentId",thread.getPid());
                    intent.putExtra("thredParentIndex",0);
                    startActivity(intent);
                }
            }
        });

        // The send button appears only while the trimmed text is not blank. Otherwise the hint
        // view shows, and tapping it gives a "no content yet" toast.
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if(s.toString().trim()!=null && !s.toString().trim().equals("") && !StringUtil.isBlank(s.toString().trim())){
                  replyHintOne.setVisibility(View.GONE);
                  replySendButton.setVisibility(View.VISIBLE);
                }else{
                    replyHintOne.setVisibility(View.VISIBLE);
                    replySendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends the inline box's text to replyTargetPostId with the current replyMode. That target
        // stays null until edit_reply is clicked or a comment's reply callback sets it. The box is
        // cleared at once, before the server answers.
        replySendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.checkLogin()) {
                    sendReply(replyTargetPostId, replyEditText.getText().toString().trim(), 0, UserUtil.getUserName(), replyMode);
                    replyEditText.setText("");
                }
            }
        });

        replyHintOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "您还没有输入内容";
                Toast.makeText(com.velvaria.ui.forum.ForumTopicActivity.this,str,Toast.LENGTH_SHORT).show();
            }
        });

        // Callback from the reply list. j 0 likes the post with id s at index i; j 1 targets
        // replyPosts at index i for an inline reply. A login state of 0 instead opens the login
        // screen and marks a reload for onResume.
        postAdapter = new TopicThreadAdapter(this,new ForumTopicInterface.AdapterCallBack() {
            @Override
            public void callBack(int i, int j, String s, String s1) {
                if(UserManager.getLoginState() == 0){
                    reloadOnResume = true;
                    openActivity(LoginActivity.class);
                } else{
                    if (j == 0) {
                        togglePostUp(s,i);
                    }else if(j == 1){
                        // The hint uses the name of the member whose uid matches the comment's
                        // author; if several match, the last one wins.
                        for(int ii =0;ii<forumMembers.size();ii++){
                            if(replyPosts.get(i).getUid().equals(forumMembers.get(ii).getUid())){
                                String str = "回复"+forumMembers.get(ii).getUname()+": ";
                                replyEditText.setHint(str);
                            }
                        }
                        replyMode = 1;
                        replyTargetPostId = s;
                        replyTargetIndex = i;
                        // This toggle opens the keyboard, and the global layout listener then
                        // swaps in the input row.
                        InputMethodManager m = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Callback from the member list. j 0 likes the item with id s; j 1 opens the reply dialog
        // and passes i as its mode, so an i of 0 hides the @name line.
        memberAdapter = new PushThreadsAdapter(this,new ForumTopicInterface.AdapterCallBack() {
            @Override
            public void callBack(int i, int j, String s, String s1) {
                if(UserManager.getLoginState() == 0){
                    reloadOnResume = true; //跳转到登陆页面的跳转
                    openActivity(LoginActivity.class);
                }else{
                    if (j == 0) {
                        togglePostUp(s,i);
                    }else if (j == 1){
                        showReplyDialog(s, s1, i);
                    }
                }
            }
        });
        // The header must be added before the first setAdapter in loadThreadDetail.
        headView = LayoutInflater.from(this).inflate(R.layout.forum_topic_head_view, null);
        listView.addHeaderView(headView);

        logoView = (ImageView)headView.findViewById(R.id.logo);
        forumTitleView = (TextView)headView.findViewById(R.id.forum_title);
        authorNameView = (TextView)headView.findViewById(R.id.name);
        datelineView = (TextView)headView.findViewById(R.id.dateline);
        descView = (TextView)headView.findViewById(R.id.desc);
        replyCountView = (TextView)headView.findViewById(R.id.user_replyes);
        praiseCountView = (TextView)headView.findViewById(R.id.user_praise);
        defaultSortView = (TextView)headView.findViewById(R.id.defaults);
        bestCommendsView = (TextView)headView.findViewById(R.id.best_commends);
        bestNewView = (TextView)headView.findViewById(R.id.best_new);
        onlyHomeView = (TextView)headView.findViewById(R.id.only_home);
        photoListLayout = (LinearLayout)headView.findViewById(R.id.list_photo);
        praiseImage = (ImageView)headView.findViewById(R.id.user_praise_image);
        // Each sort button sets sortKey ("", "ups", "newest" or "author"), resets to page 1 and
        // reloads, which replaces the lists. It then highlights itself and greys out the other
        // three.
        defaultSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortKey = "";
                pageNo = 1;
                loadThreadDetail(pageNo);
                defaultSortView.setTextColor(Color.parseColor("#fe6e5d"));
                bestCommendsView.setTextColor(Color.parseColor("#A0A0A0"));
                bestNewView.setTextColor(Color.parseColor("#A0A0A0"));
                onlyHomeView.setTextColor(Color.parseColor("#A0A0A0"));
            }
        });
        bestCommendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortKey = "ups";
                pageNo = 1;
                loadThreadDetail(pageNo);
                defaultSortView.setTextColor(Color.parseColor("#A0A0A0"));
                bestCommendsView.setTextColor(Color.parseColor("#fe6e5d"));
                bestNewView.setTextColor(Color.parseColor("#A0A0A0"));
                onlyHomeView.setTextColor(Color.parseColor("#A0A0A0"));
            }
        });
        bestNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortKey = "newest";
                pageNo = 1;
                loadThreadDetail(pageNo);
                defaultSortView.setTextColor(Color.parseColor("#A0A0A0"));
                bestCommendsView.setTextColor(Color.parseColor("#A0A0A0"));
                bestNewView.setTextColor(Color.parseColor("#fe6e5d"));
                onlyHomeView.setTextColor(Color.parseColor("#A0A0A0"));
            }
        });
        onlyHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortKey = "author";
                pageNo = 1;
                loadThreadDetail(pageNo);
                onlyHomeView.setTextColor(Color.parseColor("#fe6e5d"));
                defaultSortView.setTextColor(Color.parseColor("#A0A0A0"));
                bestCommendsView.setTextColor(Color.parseColor("#A0A0A0"));
                bestNewView.setTextColor(Color.parseColor("#A0A0A0"));
            }
        });
        String score = AnalyticsUtil.getScore("replyThread");
        if(score!=null){
            String hint = "賺"+score+"积分";
        }
        listView.setDivider(getResources().getDrawable(R.color.bottomline));

        listView.setDividerHeight(Utils.diptopx(this, 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        memberAdapter.updateList(topicMembers);

        // The first load is page 1. Its handler closes the loading dialog opened at the top of
        // this method.
        loadThreadDetail(pageNo);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pull) {

                // Pull-down does not reload. It only sets the labels and ends the refresh
                // animation after 1.5 s.
                setLoadingLabels(scrollingDown);
                refreshListView.postDelayed(new Runnable() {
                    public void run() {
                        refreshListView.onRefreshComplete();
                    }

                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pull) {

                setLoadingLabels(scrollingDown);
                // After 1.5 s, loads the next page while the server's total exceeds the replies
                // held. For example, a postsCount of "45" with 20 loaded moves pageNo to 2.
                // Integer.valueOf throws if the count is not numeric.
                refreshListView.postDelayed(new Runnable() {
                    public void run() {
                        if(postsCount != null && currentPage !=null &&postsCount.length() !=0 && currentPage.length()!= 0){
                            int count = Integer.valueOf(postsCount);
                            int num = Integer.valueOf(currentPage);
                            if (count > topicPosts.size()) {
                                pageNo ++;
                                loadThreadDetail(pageNo);
                            } else {
                                ToastUtil.show("已是最后一页了",1);
                            }
                        }
                        // The refresh animation ends right away, without waiting for the page
                        // request to return.
                        refreshListView.onRefreshComplete();
                    }

                }, 1500);
            }
        });
        // Tracks the scroll direction by comparing the first visible position with the last one
        // seen, and switches the loading labels to match. The int the list passes as the second
        // argument here is the scroll state.
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {


            public void onScrollStateChanged (AbsListView view,int firstVisibleItem) {
                if(view.getId() == listView.getId()){
                    final int current = listView.getFirstVisiblePosition();
                    if (current > lastFirstVisible) {
                        scrollingDown = true;
                        setLoadingLabels(scrollingDown);
                    } else if (current < lastFirstVisible) {
                        scrollingDown = false;
                        setLoadingLabels(scrollingDown);
                    }
                    lastFirstVisible = current;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                setLoadingLabels(scrollingDown);
            }
        });
        // Reaching the last item counts as scrolling down, so the next pull shows the load-more
        // labels.
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                scrollingDown = true;
            }

        });
    }

    /**
     * Either flag reloads page 1 and is then cleared. When pendingPost is set and pendingRefresh
     * is still true at the third check, the post gets the next floor number and is appended
     * locally, as sendReply does. super.onResume runs last.
     */
    @Override
    protected void onResume() {
        if (reloadOnResume) {
            pageNo = 1;
            loadThreadDetail(pageNo);
            reloadOnResume = false;
        }
        if (pendingRefresh) {
            pageNo = 1;
            loadThreadDetail(pageNo);
            pendingRefresh = false;
        }
        if(pendingPost!=null && pendingRefresh){
            pendingPost.setFloor((topicPosts.size() + 1) + "");
            topicPosts.add(pendingPost);
            replyPosts.add(pendingPost);
            forumMembers.add(pendingMember);
            postAdapter.updateList(topicPosts,forumMembers,replyPosts);
            postAdapter.notifyDataSetChanged();
            if(StringUtil.isNotEmpty(replyPosts))
            listView.setSelection(replyPosts.size()-1);
            pendingRefresh = false;
        }
        super.onResume();
    }
}
