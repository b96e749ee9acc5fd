/*
 * Drives the personal-centre tab: it fetches the signed-in user's profile, draws the counters,
 * level and entry rows, and lets a member change their avatar. The profile reply arrives on
 * loadHandler, is parsed into member by parseUserResponse and drawn by bindUserInfo, which also
 * copies the non-empty fields into the stored user info; a broadcast caught by refreshReceiver
 * repeats the same load. The avatar flow spans several activity results that share uploadFile,
 * cropUri and cameraUri: the picker dialog leads to a camera capture or a gallery pick, both feed
 * a crop, and the crop result is uploaded by uploadAvatar. Row clicks are routed by view id in
 * handleClick, and the two receivers registered in createContentView are removed in onDestroy.
 */
package com.velvaria.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.listener.CommonListener;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserPersonalCenterEntity;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionCallback;
import com.velvaria.permission.PermissionRequest;
import com.velvaria.permission.PermissionRationaleListener;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.liveshow.activity.LiveShowChongzhiActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyFollowActivity;
import com.velvaria.ui.personalcenter.MyCardActivity;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.ui.personalcenter.ucenter.PersonalSetup;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.utils.DialogManager;
import app.analytics.EventTracker;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.FilePathResolver;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.DisplayUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ImagePathUtil;
import com.velvaria.utils.UserUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;
import com.ralrafen.internal.utils.CaptureHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment {

    /**
     * The full class name; it also forms the request tag in loadUserData together with getId().
     */
    private static final String TAG = "com.velvaria.ui.homepage.PersonalCenterFragment";

    @ViewInject(R.id.line_update_note)//分割线
    View line_update_note;
    @ViewInject(R.id.tv_invatation)//个人邀请
    TextView tv_invatation;
    private View rootView;
    private Fragment mFragment;
    @ViewInject(R.id.user_center_linear)//获取全部内容
            LinearLayout linear;

    @ViewInject(R.id.user_center_scrollview)  //全部的滑动控件
            ScrollView scrollview;
    @ViewInject(R.id.userData_layout)  //编辑资料布局
            LinearLayout userData_layout;
    @ViewInject(R.id.img_edite)  //编辑
            ImageView img_edite;
    @ViewInject(R.id.editDataLayout)  //编辑按钮
            RelativeLayout editDataLayout;
    @ViewInject(R.id.textView8)
    TextView titlelabel;   //标题
    @ViewInject(R.id.bianji_layout)  //编辑布局
            LinearLayout bianjiLayout;

    //这部分是等级经验布局
    @ViewInject(R.id.level_layout)//等级布局布局
            LinearLayout levelLayout;
    @ViewInject(R.id.level_progress)//经验值
            ProgressBar levelProgress;

    //头像
    @ViewInject(R.id.user_center_image)
    ImageView photo;

    //昵称
    @ViewInject(R.id.user_center_title_name)
    TextView nickName;
    @ViewInject(R.id.user_level)//头像等级
            ImageView userLevelImage;
    @ViewInject(R.id.nick_name)//头像等级名称
            TextView userLevelTitle;

    @ViewInject(R.id.upgrade_integration)//下一等级积分获取方式
            TextView nextIntegration;
    @ViewInject(R.id.upgrade_experience)//攻略提示
            TextView upgradeExperience;
    @ViewInject(R.id.gold)//金币数
            TextView goldNumber;
    @ViewInject(R.id.dzan_ups_count)//点赞升降数字
            TextView dzan_ups_count;
    @ViewInject(R.id.qingtie_tag)//帖子信息情况
            TextView qingtie_tag;

    @ViewInject(R.id.user_log)//登录区头像
            ImageView user_log;
    @ViewInject(R.id.login_regsiter)//登录注册布局
            LinearLayout login_regsiter;
    @ViewInject(R.id.ll_complete)//完成度布局
            LinearLayout ll_complete;

    @ViewInject(R.id.share_get_point)//分享红点
            TextView share_get_point;

    @ViewInject(R.id.titlebar)
    CommonTitleView titlebar;

    @ViewInject(R.id.zhibo_layout)//直播布局
            LinearLayout zhibo_layout;

    @ViewInject(R.id.user_center_update)//升级布局
            RelativeLayout user_center_update;

    @ViewInject(R.id.zhibo_tag)//直播状态
            TextView zhibo_tag;

    @ViewInject(R.id.rank_count)//排名数字
            TextView rank_count;
    @ViewInject(R.id.rank_image)//排名升降图片
            ImageView rank_image;
    @ViewInject(R.id.rank_ups_count)//排名升降数字
            TextView rank_ups_count;

    @ViewInject(R.id.point_count)//积分数字
            TextView point_count;
    @ViewInject(R.id.point_image)//积分升降图片
            ImageView point_image;
    @ViewInject(R.id.point_ups_count)//积分升降数字
            TextView point_ups_count;

    @ViewInject(R.id.dzan_count)//点赞数字
            TextView dzan_count;
    @ViewInject(R.id.dzan_image)//点赞升降图片
            ImageView dzan_image;

    @ViewInject(R.id.countView)//消息数
            TextView countView;

    /**
     * Created once by registerMessageReceiver and set back to null in onDestroy, so a null value
     * means no message receiver is registered.
     */
    private MessageUpdateReceiver receiver;

    /**
     * The profile currently on screen; bindUserInfo, handleClick and openLiveShow all read it.
     * loadUserData and the what -1 branch reset it to a fresh bean rather than leaving it null,
     * while a parsed reply stores whatever getMember returns.
     */
    private UserPersonalCenterEntity.MemberBean member = new UserPersonalCenterEntity.MemberBean();

    /**
     * Compared with the member type: a type of "0" keeps the upgrade row hidden in bindUserInfo.
     */
    private final String NONE_TYPE = "0";
    /**
     * Compared with the stored user's is_zy value to decide whether the live-show row is shown.
     */
    private final String YES_TYPE = "1";

    public static final int MAX_ITEMS = 3;
    public static final String IMAGE_MIME_TYPE = "image/*";

    /**
     * Holds the last trimmed customer-service number passed to UserUtils.callPhone.
     */
    private String customerPhone = "";

    private Bitmap headBitmap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds the page once and reuses the cached rootView on later calls, so view injection and
     * ShareSDK setup happen only on the first call. Everything after the if/else runs on every
     * call: scroll to the top, title bar, receivers, edit rights and a fresh profile request.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        mFragment = this;
        // The first call inflates the layout and fills every @ViewInject field from it; the fields
        // keep pointing at the same views afterwards because the view tree is never re-inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_center_view, null);
            ViewUtils.inject(this, rootView);
            ShareSDK.initSDK(getActivity());
            StatusBarUtils.setStatusBar(getActivity(), null);
        } else {
            //缓存的rootView需要判断是否已经被加过parent
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Resets the scroll position each time the page is shown again from the cache.
        scrollview.smoothScrollTo(0, 0);
        // The level bar works in percent, so the value parsed from the member's percent string in
        // bindUserInfo maps straight onto it.
        levelProgress.setMax(100);

        setupTitleBar();
        registerMessageReceiver();
        registerRefreshReceiver();
        //如果是普通用户不能编辑资料
        if (ScreenUtils.getUserInfo() == null) {
            // With no stored user info the editing title, icon, avatar and edit row are enabled;
            // bindUserInfo repeats this decision with the freshly loaded origin.
            titlelabel.setVisibility(View.VISIBLE);
            img_edite.setVisibility(View.VISIBLE);
            photo.setClickable(true);
            editDataLayout.setClickable(true);
        } else {
            // A stored user whose origin is anything other than "member" cannot edit data or the
            // avatar: the title label and edit icon are hidden and both the avatar and the edit
            // row stop taking clicks.
            if (!"member".equals(ScreenUtils.getUserInfo().getFrom())) {
                titlelabel.setVisibility(View.GONE);
                img_edite.setVisibility(View.GONE);
                photo.setClickable(false);
                editDataLayout.setClickable(false);
            } else {
                titlelabel.setVisibility(View.VISIBLE);
                img_edite.setVisibility(View.VISIBLE);
                photo.setClickable(true);
                editDataLayout.setClickable(true);
            }
        }

        // Loaded last, once the views are injected and the edit state is set, because the reply
        // binds straight into these views.
        loadUserData();
        return rootView;
    }

    /**
     * Paired with receiver in onDestroy: it only unregisters when this flag is true and the
     * receiver is non-null, and clears the flag afterwards.
     */
    private boolean messageReceiverRegistered = true;//标记消息接收器是否已注册

    /**
     * Registers at most one message receiver, since a non-null receiver returns early; the
     * receiver is handed countView so it can update the unread count shown on the title bar.
     */
    public void registerMessageReceiver() {
        if (receiver != null) {
            return;
        }
        messageReceiverRegistered = true;
        receiver = new MessageUpdateReceiver(countView);
        IntentFilter filter = new IntentFilter("ChatNewMsg");
        // Registered on the fragment's context with the "ChatNewMsg" action, the same action the
        // title bar's message button broadcasts.
        getContext().registerReceiver(receiver, filter);
    }

    private boolean refreshReceiverRegistered = false;//标记刷新接收器是否已注册

    /**
     * Lets other screens ask this page to reload: a broadcast whose action is the class name
     * string triggers loadUserData.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.velvaria.ui.homepage.PersonalCenterFragment")) {
                loadUserData();
            }
        }
    };

    /**
     * Called from createContentView on every pass, so reusing the cached view registers the same
     * receiver object again; onDestroy unregisters it once when refreshReceiverRegistered is true.
     */
    public void registerRefreshReceiver() {
        refreshReceiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.homepage.PersonalCenterFragment");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * 设置titlebar
     */
    private void setupTitleBar() {
        // Left side opens settings, right side opens the message centre; both act only when
        // StringUtils2.isClickAllowed returns true.
        titlebar.setTitle("个人中心");
        titlebar.setvisible(0, 0, 0, View.GONE);
        titlebar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isClickAllowed()) {
                    countView.setVisibility(View.GONE);
                    // Hides the local unread badge, then broadcasts "ChatNewMsg" app-wide before
                    // opening the message centre, so the fragment's own MessageUpdateReceiver and
                    // any other listeners for that action hear about it.
                    Intent intent = new Intent("ChatNewMsg");
                    GaudetenetApplication.getInstance().sendBroadcast(intent);
                    openActivity(MessageCenterActivity.class);
                }
            }
        });
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isClickAllowed()) {
                    openActivity(PersonalSetup.class);
                }
            }
        });
        titlebar.setLeftIcon(R.drawable.settings);
        titlebar.setLeftText("设置");
        titlebar.setShareIcon(R.drawable.ico_message_red);
        titlebar.showRightText("消息");
    }

    /**
     * Tears down in the reverse of setup: ShareSDK stops, the shared DialogManager is cleared of
     * the binding made in onResume, then both receivers are unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getActivity());
        DialogManager.getInstance().clear();
        // Unregistering is wrapped so that an exception from the context here only logs a stack
        // trace and does not stop the fragment's destruction.
        try {
            if (receiver != null && messageReceiverRegistered) {
                getContext().unregisterReceiver(receiver);
                // Nulling the receiver lets a later registerMessageReceiver create and register a
                // new one.
                receiver = null;
            }
            messageReceiverRegistered = false;
            if (refreshReceiver != null && refreshReceiverRegistered) {
                getContext().unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
            refreshReceiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载个人中心用户基本信息
     */
    private void loadUserData() {
        // Only a signed-in user with a non-empty uid triggers a network request; the reply comes
        // back on loadHandler.
        if (StringUtils2.isNotEmpty(UserUtils.getUid())) {
            String url = "ucenter-newUcenter.html";
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", UserUtils.getUid());
            ApiClient.request(params, url, 1, loadHandler, 0, TAG + getId(), true);
        } else {//未登录
            //清除参数
            member = null;
            // Signed out: a fresh empty bean makes bindUserInfo draw the signed-out layout with
            // zeroed counters.
            member = new UserPersonalCenterEntity.MemberBean();
            bindUserInfo();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * True until the first reply has been parsed and bound; parseUserResponse uses it to dismiss
     * the shared loading dialog only on that first load.
     */
    private boolean firstLoad = true;

    /**
     * Receives the profile request result: what 0 carries the response text in msg.obj, what -1
     * resets member and draws the signed-out layout, and any other what is ignored. The same
     * handler is passed to UserUtils.reportShare in shareApp.
     */
    private ActivityHandler loadHandler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    //清除参数
                    member = null;
                    member = new UserPersonalCenterEntity.MemberBean();
                    bindUserInfo();
                    break;
                // The content container is made visible before parsing, so it stays visible even
                // if parsing then throws and is caught.
                case 0:
                    linear.setVisibility(View.VISIBLE);
                    parseUserResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 解析个人中心用户基本信息response
     */
    private void parseUserResponse(String response) {
        // Any exception from parsing or binding, including a NumberFormatException from a bad
        // number in bindUserInfo, is caught here and only logged.
        try {
            // Dismissed before parsing, so a reply that fails to parse still closes the first-load
            // dialog.
            if (firstLoad)
                LoadingDialogManager.getInstance().dismiss();
            UserPersonalCenterEntity result = JsonParser.getInstance().fromJson(response, UserPersonalCenterEntity.class);
            // Replaces the previous profile; a null member from the reply makes bindUserInfo fall
            // back to the signed-out layout.
            member = result.getMember();
            bindUserInfo();
            // Set only after binding returns normally, so a throw during binding leaves firstLoad
            // true for the next reply.
            firstLoad = false;
        } catch (Exception e) {
            // Member and the views keep whatever state was reached before the exception.
            e.printStackTrace();
        }
    }

    /**
     * 绑定个人中心用户基本信息
     */
    private void bindUserInfo() {
        // The signed-out layout is chosen by the face value, not the uid: a null member or one
        // without a face shows the login area and resets every counter to "0" with the trend
        // images hidden.
        if (member == null || !StringUtils2.isNotEmpty(member.getFace())) {
            photo.setImageResource(R.drawable.touxiang);
            user_log.setImageResource(R.drawable.touxiang);
            photo.setVisibility(View.VISIBLE);
            nickName.setVisibility(View.INVISIBLE);
            login_regsiter.setVisibility(View.VISIBLE);
            userData_layout.setVisibility(View.GONE);
            bianjiLayout.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);
            goldNumber.setText("0");
            rank_count.setText("0");
            rank_ups_count.setVisibility(View.GONE);
            rank_image.setVisibility(View.GONE);
            point_count.setText("0");
            point_ups_count.setVisibility(View.GONE);
            point_image.setVisibility(View.GONE);
            dzan_count.setText("0");
            dzan_ups_count.setVisibility(View.GONE);
            dzan_image.setVisibility(View.GONE);
            qingtie_tag.setVisibility(View.GONE);
        } else {
            // Reapplies the edit rule from createContentView using the member's own origin, since
            // the stored info may not yet reflect this reply.
            if (!member.getFrom().equals("member")) {
                titlelabel.setVisibility(View.GONE);
                photo.setClickable(false);
                editDataLayout.setClickable(false);
            } else {
                titlelabel.setVisibility(View.VISIBLE);
                photo.setClickable(true);
                editDataLayout.setClickable(true);
            }
            // Merges the reply into the stored user info field by field, writing only non-empty
            // values so a blank field in the reply never clears a stored one; with no stored info
            // a new bean is started.
            UserBaseBean userInfo = ScreenUtils.getUserInfo();
            if (userInfo == null) userInfo = new UserBaseBean();
            if (StringUtils2.isNotEmpty(member.getFace())) userInfo.setFace(member.getFace());
            if (StringUtils2.isNotEmpty(member.getZhibo_id())) userInfo.setZhibo_id(member.getZhibo_id());
            if (StringUtils2.isNotEmpty(member.getFrom())) userInfo.setFrom(member.getFrom());
            if (StringUtils2.isNotEmpty(member.getType())) userInfo.setRole_id(member.getType());
            if (StringUtils2.isNotEmpty(member.getNick_name())) userInfo.setNickname(member.getNick_name());
            if (StringUtils2.isNotEmpty(member.getShop_link())) userInfo.setShop_link(member.getShop_link());
            if (StringUtils2.isNotEmpty(member.getIs_zy())) userInfo.setIs_zy(member.getIs_zy());
            if (StringUtils2.isNotEmpty(member.getShop_id())) userInfo.setShop_id(member.getShop_id());
            // Hotel id and shop id both land in the shop id; when both are present the hotel id
            // wins because it is written second.
            if (StringUtils2.isNotEmpty(member.getHotel_id())) userInfo.setShop_id(member.getHotel_id());
            if (StringUtils2.isNotEmpty(member.getCat_title())) userInfo.setShop_type(member.getCat_title());

            // Saved before the live-show check, which reads the user back through
            // ScreenUtils.getUser.
            ScreenUtils.saveUserInfo(userInfo);
            // The live-show row appears only when is_zy equals "1".
            if (YES_TYPE.equals(ScreenUtils.getUser().getIs_zy())) {
                zhibo_layout.setVisibility(View.VISIBLE);
            } else {
                zhibo_layout.setVisibility(View.GONE);
            }

            // The upgrade row and its divider show only for a "member" origin whose type is not
            // "0"; that case also labels the invite row "邀请新人", every other case "邀请好友".
            if ("member".equals(member.getFrom()) && !NONE_TYPE.equals(member.getType())) {
                line_update_note.setVisibility(View.VISIBLE);
                user_center_update.setVisibility(View.VISIBLE);
                tv_invatation.setText("邀请新人");
            } else {
                line_update_note.setVisibility(View.GONE);
                user_center_update.setVisibility(View.GONE);
                tv_invatation.setText("邀请好友");
            }
            // The avatar is drawn in two places, the profile header and the login-area image.
            ImageLoader2.display(ToastUtils.imageOptions(100), photo, member.getFace(), null);
            ImageLoader2.display(ToastUtils.imageOptions(100), user_log, member.getFace(), null);
            String userNickName = member.getNick_name();
            // A member with a face but no nickname still gets the login area and has the data,
            // edit and level blocks hidden.
            if (StringUtils2.isEmpty(userNickName)) {
                nickName.setVisibility(View.INVISIBLE);
                login_regsiter.setVisibility(View.VISIBLE);
                userData_layout.setVisibility(View.GONE);
                bianjiLayout.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
            } else {
                nickName.setVisibility(View.VISIBLE);
                login_regsiter.setVisibility(View.GONE);
                userData_layout.setVisibility(View.VISIBLE);
                bianjiLayout.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.VISIBLE);
                nickName.setText(userNickName);
                // The percent text has every "%" removed before parsing, so "45%" becomes "45" and
                // the bar shows 45 of 100; a non-numeric remainder throws out of this method.
                if (StringUtils2.isNotEmpty(member.getPercent())) {
                    String str = member.getPercent();
                    str = str.replaceAll("%", "");
                    levelProgress.setProgress(Integer.parseInt(str));
                } else {
                    levelProgress.setProgress(0);
                }
                // Grades "1" to "5" pick a level badge; any other grade leaves the badge image as
                // it was.
                if("1".equals(member.getGrade())){
                    userLevelImage.setImageResource(R.drawable.c_lv01);
                }else if("2".equals(member.getGrade())){
                    userLevelImage.setImageResource(R.drawable.c_lv02);
                }else if("3".equals(member.getGrade())){
                    userLevelImage.setImageResource(R.drawable.c_lv03);
                }else if("4".equals(member.getGrade())) {
                    userLevelImage.setImageResource(R.drawable.c_lv04);
                }else if("5".equals(member.getGrade())) {
                    userLevelImage.setImageResource(R.drawable.c_lv05);
                }
                if (StringUtils2.isNotEmpty(member.getTitle())) {
                    userLevelTitle.setText(member.getTitle());
                } else {
                    userLevelTitle.setText("");
                }
                if (StringUtils2.isNotEmpty(member.getNextgrade())) {
                    nextIntegration.setText(member.getNextgrade());
                } else {
                    nextIntegration.setText("");
                }
                if (StringUtils2.isNotEmpty(member.getNextgrade())) {
                    nextIntegration.setText(member.getNextgrade());
                } else {
                    nextIntegration.setText("");
                }
                if (StringUtils2.isNotEmpty(member.getRuletitle())) {
                    upgradeExperience.setText(member.getRuletitle());
                } else {
                    upgradeExperience.setText("");
                }
                // Empty counts fall back to "0" so the counters never show blank text.
                if (StringUtils2.isNotEmpty(member.getGold_num())) {
                    goldNumber.setText(member.getGold_num());
                } else {
                    goldNumber.setText("0");
                }
                // The live-show label offers to enter an existing room when a zhibo_id exists,
                // otherwise to create one.
                if (StringUtils2.isNotEmpty(member.getZhibo_id())) {
                    zhibo_tag.setText("进入新人说");
                } else {
                    zhibo_tag.setText("创建新人说");
                }
                if (StringUtils2.isNotEmpty(member.getSort_num())) {
                    rank_count.setText(member.getSort_num());
                } else {
                    rank_count.setText("0");
                }
                // The rank change shows its absolute value with a colour and arrow: "-3" gives "3"
                // with the falling image in green, "4" gives "4" with the rising image in red, and
                // "0" hides both. A non-numeric value throws, since this block has no local catch.
                if (StringUtils2.isNotEmpty(member.getSort_up())) {
                    int sortUp = Math.abs(Integer.parseInt(member.getSort_up()));
                    rank_ups_count.setText(sortUp + "");
                    if (Integer.parseInt(member.getSort_up()) > 0) {
                        rank_image.setVisibility(View.VISIBLE);
                        rank_ups_count.setVisibility(View.VISIBLE);
                        rank_image.setImageResource(R.drawable.shangsheng);
                        rank_ups_count.setTextColor(Color.parseColor("#ed281f"));
                    } else if (Integer.parseInt(member.getSort_up()) == 0) {
                        rank_image.setVisibility(View.GONE);
                        rank_ups_count.setVisibility(View.GONE);
                    } else {
                        rank_image.setVisibility(View.VISIBLE);
                        rank_ups_count.setVisibility(View.VISIBLE);
                        rank_image.setImageResource(R.drawable.xiajiang);
                        rank_ups_count.setTextColor(Color.parseColor("#399a67"));
                    }
                } else {
                    rank_image.setVisibility(View.GONE);
                    rank_ups_count.setVisibility(View.GONE);
                }
                // Point and like counts follow the same empty-to-"0" rule as the gold count.
                if (StringUtils2.isNotEmpty(member.getPoint())) {
                    point_count.setText(member.getPoint());
                } else {
                    point_count.setText("0");
                }
                // A negative value hides the image and label, as zero does. A non-numeric value
                // is caught here, so
                // binding continues, unlike the rank value above.
                if (StringUtils2.isNotEmpty(member.getPoint_up())) {
                    try {
                        if (Integer.parseInt(member.getPoint_up()) > 0) {
                            point_image.setVisibility(View.VISIBLE);
                            point_ups_count.setVisibility(View.VISIBLE);
                            point_ups_count.setText(member.getPoint_up());
                        } else {
                            point_image.setVisibility(View.GONE);
                            point_ups_count.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    point_image.setVisibility(View.GONE);
                    point_ups_count.setVisibility(View.GONE);
                }
                if (StringUtils2.isNotEmpty(member.getDz_num())) {
                    dzan_count.setText(member.getDz_num());
                } else {
                    dzan_count.setText("0");
                }
                // The same rule as points: a negative value hides the trend and a non-numeric
                // value is caught locally.
                if (StringUtils2.isNotEmpty(member.getDz_up())) {
                    try {
                        if (Integer.parseInt(member.getDz_up()) > 0) {
                            dzan_image.setVisibility(View.VISIBLE);
                            dzan_ups_count.setVisibility(View.VISIBLE);
                            dzan_ups_count.setText(member.getDz_up());
                        } else {
                            dzan_image.setVisibility(View.GONE);
                            dzan_ups_count.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    dzan_image.setVisibility(View.GONE);
                    dzan_ups_count.setVisibility(View.GONE);
                }
                //帖子相关信息情况
                String tiezi = "";
                // Builds the post summary from two optional counts, adding a "、" separator only
                // when both are present: dm "5" and zf "2" give "5条弹幕、2条反馈", zf "2" alone gives
                // "2条反馈", and with neither the label is shown with empty text.
                if (StringUtils2.isNotEmpty(member.getDm_num())) {
                    tiezi += member.getDm_num() + "条弹幕";
                }

                if (StringUtils2.isNotEmpty(member.getZf_num())) {
                    if (StringUtils2.isNotEmpty(tiezi)) {
                        tiezi += "、" + member.getZf_num() + "条反馈";
                    } else {
                        tiezi += member.getZf_num() + "条反馈";
                    }
                }

                qingtie_tag.setText(tiezi);
                qingtie_tag.setVisibility(View.VISIBLE);

                // The profile-completion prompt disappears only when face, wedding date and
                // nickname are all non-empty; any one missing shows it.
                if (StringUtils2.isNotEmpty(member.getFace())
                        && StringUtils2.isNotEmpty(member.getWedding_date())
                        && StringUtils2.isNotEmpty(member.getNick_name())) {
                    ll_complete.setVisibility(View.GONE);
                } else {
                    ll_complete.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Kept as a field because the button listeners created in showAvatarPickerDialog dismiss it;
     * each call replaces it with a new dialog.
     */
    private Dialog dialog;

    /**
     * 显示上传头像选择对话框
     */
    private void showAvatarPickerDialog() {
        // Reuses a shared popup layout: the sex section is hidden and only the upload section with
        // camera, gallery and cancel buttons is shown.
        dialog = new Dialog(getActivity(), R.style.NobackDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_popupwindows, null);
        dialog.setContentView(view);
        LinearLayout ll_popup_sex = (LinearLayout) dialog.findViewById(R.id.ll_popup_sex);
        LinearLayout ll_popup_upload = (LinearLayout) dialog.findViewById(R.id.ll_popup);
        ll_popup_sex.setVisibility(View.GONE);
        ll_popup_upload.setVisibility(View.VISIBLE);
        Button bt1 = (Button) dialog.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) dialog.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) dialog.findViewById(R.id.item_popupwindows_cancel);
        // The camera button asks for the camera permission with request code 500 and closes the
        // sheet at once; the capture itself starts later in permissionCallback once the result
        // comes back through onRequestPermissionsResult.
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When a rationale is required, PermissionHelper's rationale dialog is shown
                // before the system request.
                PermissionHelper
                        .with(PersonalCenterFragment.this)
                        .requestCode(500)
                        .permission(new String[]{Manifest.permission.CAMERA})
                        .rationale(new PermissionRationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, PermissionRequest rationale) {
                                PermissionHelper.rationaleDialog(getActivity(), rationale).show();
                            }
                        })
                        .send();
                dialog.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The gallery button opens any image picker; its result arrives in
                // onActivityResult under PICK_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(IMAGE_MIME_TYPE);
                startActivityForResult(intent, PICK_REQUEST);
                dialog.dismiss();

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Tapping the sheet's root view outside the buttons closes it as well.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is resized after show(): it is stretched to the full screen width and pinned
        // to the bottom so it reads as a bottom sheet.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = DisplayUtils.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private CaptureHelper mMatisseHelper;
    /**
     * Request codes for onActivityResult: 1 for the gallery pick, 2 for the camera, while the crop
     * uses the literal 3 in cropImage and cropPickedImage.
     */
    private final int PICK_REQUEST = 0x0001;
    private final int CAMERA_REQUEST = 0x0002;

    private String cropFileName;
    /**
     * The file that uploadAvatar sends; the camera path sets it to the captured or rotated image,
     * the gallery path to the copy made in the crop folder.
     */
    private File uploadFile;
    /**
     * The capture target, created once in permissionCallback and reused for later captures.
     */
    private Uri cameraUri;
    /**
     * File uri of uploadFile; when the crop returns no bitmap in its extras, onActivityResult
     * reads the image back from this uri.
     */
    private Uri cropUri;

    /**
     * Dispatches by request code through a fixed chain: gallery (1) or camera (2) leads to a crop
     * started with code 3, and only a successful crop result leads to an upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result needs both RESULT_OK and non-null data, because the picked uri is read
        // from it.
        if (PICK_REQUEST == requestCode && data != null && resultCode == Activity.RESULT_OK) {
            resolveBitmapFromGallery(data);
        } else if (CAMERA_REQUEST == requestCode && resultCode == Activity.RESULT_OK) {
            // The camera writes to cameraUri itself, so its result is used without reading the
            // returned intent.
            if (!StringUtils2.isEmpty(cameraUri)) {
                // The rotated copy is produced on every capture, but it is used only when the
                // photo's recorded rotation is non-zero; a rotation of 0 keeps the original path.
                String path = ImagePathUtil.rotateImage(cameraUri.getPath(), getContext());
                String cameraPath = ImagePathUtil.readDegree(cameraUri.getPath()) == 0 ? cameraUri.getPath() : path;
                uploadFile = new File(cameraPath);
                cropUri = Uri.fromFile(uploadFile);
                // The crop intent receives a MediaStore content uri for the file instead of its
                // file uri; see queryImageUri for how it is found or created.
                Uri uri = queryImageUri(getActivity().getApplicationContext(), uploadFile);
                cropPickedImage(uri);
            }
        } else if (requestCode == 3) {
            // A crop cancelled without data returns here, before anything is uploaded.
            if (data == null) {
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                // Cleared first so a bitmap from an earlier crop never stands in for this one.
                cropBitmap = null;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    cropBitmap = extras.getParcelable("data");
                }
                // Because applyCropExtras asks for no data in the result, the bitmap usually comes
                // from reading the cropped file back through cropUri.
                if (cropBitmap == null) {
                    try {
                        cropBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (cropBitmap != null) {
                    photo.setImageBitmap(cropBitmap);
                }
                // The upload runs even when no bitmap could be read; uploadAvatar then checks the
                // file itself.
                uploadAvatar();
            }
        }
    }

    /**
     * Maps a file path to a MediaStore image uri: an existing row whose data column equals the
     * absolute path gives the images base uri with that row's id appended, e.g. id 42 yields
     * ".../images/media/42". With no row, an existing file is inserted as a new row and the
     * insert's uri is returned; a missing file gives null.
     */
    public static Uri queryImageUri(Context context, File ImageFile) {
        String filePath = ImageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri =null;
        // Only the first matching row is used if several rows hold the same path.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);

        } else {
            if (ImageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            } else {
                uri = null;
            }
        }
        // The cursor is closed on both branches once the uri has been decided.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 调用相机
     */
    private void openCamera(Uri photoFileName) {
        // The camera app writes the full-size photo to the given uri; onActivityResult then works
        // from cameraUri rather than from the returned intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileName);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Only builds the path: a name like "JPEG_<date>_<time>.jpg" in the external storage root. The
     * file itself is written by the camera app through the output uri.
     */
    private File createImageFile() throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        String path = Environment.getExternalStorageDirectory().toString();
        File imageFile = new File(path, imageFileName);
        return imageFile;
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // Used for the gallery path; it grants the crop app read and write access because it may
        // receive a FileProvider content uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The output uri equals the input uri, so the crop overwrites the image it was given,
        // which is the file later uploaded.
        applyCropExtras(intent, uri);
        startActivityForResult(intent, 3);
    }

    /**
     * Used for the camera path with the MediaStore uri from queryImageUri; unlike cropImage it
     * adds no uri permission flags.
     */
    private void cropPickedImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_MIME_TYPE);
        applyCropExtras(intent, uri);
        startActivityForResult(intent, 3);
    }


    /**
     * 配置裁剪参数
     *
     * @param intent
     * @param uri
     */
    private void applyCropExtras(Intent intent, Uri uri) {
        // Asks the crop app for a square 1:1 selection scaled to 300 by 300 pixels, written as
        // JPEG to the output uri.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        // With return-data false the bitmap is not expected in the result extras, which is why
        // onActivityResult falls back to reading cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Filled in onActivityResult from the crop result and shown in the avatar view before the
     * upload begins.
     */
    private Bitmap cropBitmap;

    /**
     * Copies the picked image into the app's crop folder so the crop and the upload both work on a
     * private copy instead of the gallery original.
     */
    private void resolveBitmapFromGallery(Intent data) {
        // The copy's path is external storage plus the crop folder, cropFileName and ".jpg";
        // uploadFile and cropUri both point at it afterwards.
        cropPath = Environment.getExternalStorageDirectory().toString()
                + "/exampleapp/crop/" + cropFileName + ".jpg";
        Uri uri = data.getData();
        if (uri != null) {
            // Turns the picker's content uri into a file-system path through FilePathResolver so
            // it can be copied.
            pickedPath = resolveFilePath(uri);
            //把系统拿到的头像copy到自定义的crop目录
            FileUtil.copyFile(pickedPath, cropPath);
            // Set before the crop starts, because the crop's result handler and uploadAvatar rely
            // on these fields.
            uploadFile = new File(cropPath);
            cropUri = Uri.fromFile(uploadFile);
            // From Android 7 a file uri may not leave the app: the crop gets the copy by the FileProvider.
            cropImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(getActivity(), "com.mj.fileprovider", uploadFile) : cropUri);
        } else {
            // A pick result without a uri only shows a short toast; no crop or upload follows.
            Toast.makeText(getActivity(), "没有选择文件",
                    Toast.LENGTH_SHORT).show();
        }

    }

    private String resolveFilePath(Uri uri) {
        return FilePathResolver.getPath(getActivity(), uri);
    }

    /**
     * Target path of the gallery copy, rebuilt on every gallery pick.
     */
    private String cropPath = "";
    /**
     * Source path resolved from the picked uri.
     */
    private String pickedPath = "";


    @Override
    public void onResume() {
        super.onResume();
        // Binds the shared DialogManager to the current activity and unread badge on every resume;
        // onDestroy clears it.
        DialogManager.getInstance().bind(getActivity(), countView);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // The loading dialog is shown before the file check, so every exit path below dismisses
        // it.
        LoadingDialogManager.getInstance().show(getActivity(),
                ResourceUtils.getString(R.string.tips_uploading_user_icon));
        try {
            // A missing or zero-length file stops the upload with a "文件不存在" toast.
            if (!uploadFile.exists() || uploadFile.length() <= 0) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.show("文件不存在", 1);
                return;
            }
            // A new client per upload posts the file as multipart form data together with the
            // origin "ucenter" and the user's uid.
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("uploadfile", uploadFile);
            params.put("file_from", "ucenter");
            params.put("uid", UserUtils.getUid());

            client.post(AppConfig.API_URL + "upload-uploadfile.html", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseBody) {
                            String imgUrl = "";
                            UserBaseBean userData = null;
                            LoadingDialogManager.getInstance().dismiss();
                            try {
                                // The reply must hold a "result" object with a "target_path"
                                // string; a missing key raises JSONException and shows "上传失败！".
                                JSONObject result = new JSONObject(responseBody).getJSONObject("result");
                                userData = ScreenUtils.getUserInfo();
                                // The full avatar address is the fixed file host prefix followed
                                // by target_path; it is saved into the stored user info before the
                                // view is refreshed.
                                imgUrl = "https://files.exampleapp.example/" + result.getString("target_path");

                                userData.setFace(imgUrl);
                                ScreenUtils.saveUserInfo(userData);
                                ToastUtils.show("设置成功", 1);
                                imgUrl = "https://files.exampleapp.example/" + result.getString("target_path");
                                if (StringUtils2.isNotEmpty(imgUrl)) {
                                    // refresh is used rather than display so the avatar view is
                                    // redrawn with the new image.
                                    ImageLoader2.refresh(ToastUtils.refreshImageOptions(100), photo, imgUrl, null);
                                }
                            } catch (JSONException e) {
                                ToastUtils.show("上传失败！", 1);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error,
                                              String responseBody) {
                            // A transport failure closes the loading dialog and shows "上传失败"
                            // before the base handler runs.
                            LoadingDialogManager.getInstance().dismiss();
                            ToastUtils.show("上传失败", 1);
                            super.onFailure(error, responseBody);
                        }

                        @Override
                        public void onProgress(long totalSize,
                                               long bytesWritten, long fileSize) {
                            super.onProgress(totalSize, bytesWritten, fileSize);
                            int progress = (int) (bytesWritten * 1.0 / totalSize * 100);
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * The injection library routes clicks on every listed id to this method; each case below
     * matches one of them.
     */
    @OnClick({R.id.qingtie_layout, R.id.user_center_update, R.id.zhibo_layout, R.id.editDataLayout, R.id.user_center_image,
            R.id.user_login, R.id.user_register, R.id.upgrade_experience, R.id.send_liveshow_layout, R.id.follow_layout,
            R.id.card_layout, R.id.my_assets_layout, R.id.my_recharge_layout, R.id.shoucang_layout, R.id.invite_people_layout,
            R.id.user_center_share, R.id.user_center_customer})
    public void handleClick(View view) {
        switch (view.getId()) {
            // Most rows open their screen only when StringUtils2.isClickAllowed returns true; the
            // login, register and share rows skip that check.
            case R.id.qingtie_layout:
                if (StringUtils2.isClickAllowed()) {
                    openActivity(WeddingInvitationsActivity.class);
                }
                break;
            case R.id.user_center_update:
                if (StringUtils2.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "");
                    // Opens the common web page with an empty title and the upgrade page under
                    // WEB_URL.
                    bundle.putString("connet", AppConfig.WEB_URL + "app-lst.htm");
                    openActivity(WebCommonActivity.class, bundle);
                }
                break;
            case R.id.zhibo_layout:
                // The live-show row needs a non-empty member because openLiveShow copies its
                // fields.
                if (StringUtils2.isClickAllowed() && StringUtils2.isNotEmpty(member)) {
                    openLiveShow();
                }
                break;
            case R.id.editDataLayout:
                // Editing data and changing the avatar need a member with the "member" origin,
                // matching the clickable state set in bindUserInfo.
                if (StringUtils2.isClickAllowed() && member != null && member.getFrom().equals("member")) {
                    openActivity(PersonalData.class);
                }
                break;
            case R.id.user_center_image:
                if (StringUtils2.isClickAllowed() && member != null && member.getFrom().equals("member")) {
                    showAvatarPickerDialog();
                }
                break;

            // Login and register both go to the same login screen with the flag true.
            case R.id.user_login:  //登录
                ShopNavigator.toLogin(true);
                break;
            case R.id.user_register:  //注册
                ShopNavigator.toLogin(true);
                break;
            case R.id.upgrade_experience: //积分,等级,特权,攻略
                // The upgrade hint opens the rules page only when the member carries a rule url;
                // the page title is fixed.
                if (StringUtils2.isClickAllowed() && StringUtils2.isNotEmpty(member) && StringUtils2.isNotEmpty(member.getRuleurl())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", member.getRuleurl());
                    bundle.putSerializable("tiTle", "#积分,等级,特权,攻略#");
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
                break;
            case R.id.send_liveshow_layout://发布新人说
                if (StringUtils2.isClickAllowed()) {
                    ShopNavigator.toPublishLiveShow(getContext(), "", "0");
                }
                break;
            case R.id.follow_layout://我的关注
                if (StringUtils2.isClickAllowed()) {
                    openActivity(LiveShowMyFollowActivity.class);
                }
                break;
            case R.id.card_layout://会员卡
                if (StringUtils2.isClickAllowed()) {
                    openActivity(MyCardActivity.class);
                }
                break;
            case R.id.my_assets_layout://我的资产
                if (StringUtils2.isClickAllowed()) {
                    openActivity(LiveShowMyAssetsActivity.class);
                }
                break;
            case R.id.my_recharge_layout:  //充值
                // The recharge screen receives the recharge options and gold count already loaded
                // in member, so it starts from the page's current data.
                if (StringUtils2.isClickAllowed() && StringUtils2.isNotEmpty(member)) {
                    //进入当前界面的充值界面
                    ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> mrechargeList = member.getRechargeList();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rechargelist", mrechargeList);
                    bundle.putSerializable("gold_num", member.getGold_num());
                    openActivity(LiveShowChongzhiActivity.class, bundle);
                }
                break;
            case R.id.shoucang_layout: //收藏
                if (StringUtils2.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Index 0 selects which section of the collection screen opens first.
                    bundle.putInt("index", 0);
                    openActivity(LiveShowCollectionNewActivity.class, bundle);
                }
                break;
            case R.id.invite_people_layout:
                if (StringUtils2.isClickAllowed()) {
                    // Opens the invite page under WEB_URL with an empty title.
                    ShopNavigator.toWebPage(getActivity(), AppConfig.WEB_URL + "ucenter/invite-invite", "", null);
                }
                break;
            case R.id.user_center_share:
                shareApp();
                break;
            case R.id.user_center_customer:
                if (member != null) {
                    // Dials only when the phone is non-null, non-empty and not the literal text
                    // "null"; otherwise a toast says the service number is unavailable.
                    if (!(member.getPhone() == null || member.getPhone().length() == 0) && !member.getPhone().equals("null")) {
                        // Trimmed so stray spaces around the number are not passed to the dialer.
                        customerPhone = member.getPhone().trim();
                        UserUtils.callPhone(getActivity(), customerPhone);
                    } else {
                        ToastUtils.show("暂未获取到客服电话！", 1);
                    }
                }
                break;
        }
    }

    /**
     * 分享应用
     */
    private void shareApp() {
        //第三方分享
        ShareSDKState shareSDKState = new ShareSDKState();
        // ShareSDKState carries the text shown in the share sheet; the ShareBean below repeats the
        // same title and content for reporting after a completed share.
        shareSDKState.setTitle("示例App-这个APP筹备婚礼真心不错，婚礼至少省5000！");
        shareSDKState.setContent("奔！走！相！告！，这个备婚APP不错，选酒店，订婚庆、婚车，购婚品一站备齐，还有一大波备婚干货，准备结婚的小伙伴们强力推荐！");
        //未发请求的分享数据Model
        final ShareBean share = new ShareBean();
        share.setShare_content("奔！走！相！告！，这个备婚APP不错，选酒店，订婚庆、婚车，购婚品一站备齐，还有一大波备婚干货，准备结婚的小伙伴们强力推荐！");
        share.setShare_title("示例App-这个APP筹备婚礼真心不错，婚礼至少省5000！");
        share.setShare_photo("");
        share.setShare_link("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria");
        // The callback acts only when "oper_key" is "complete"; other outcomes change nothing on
        // the page.
        UserUtils.share(getActivity(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria", shareSDKState,
                new CommonListener() {
                    @Override
                    public void onResult(Map<String, Object> paramMap) {
                        if ("complete".equals(paramMap.get("oper_key"))) {
                            EventTracker.track("appShare");
                            // A completed share hides the share red dot, logs the "appShare"
                            // event, and reports the share with the chosen platform's name.
                            share_get_point.setVisibility(View.GONE);
                            String title = paramMap.get("platform").toString();
                            // loadHandler is passed as the handler for the share report.
                            UserUtils.reportShare(loadHandler, title, share);
                        }
                    }
                });
    }

    /**
     * Tells BaseFragment which view is this page's scroll view.
     */
    @Override
    public int getScrollViewId() {
        return R.id.user_center_scrollview;
    }

    /**
     * 进入直播间
     */
    private void openLiveShow() {
        // Builds a fresh user bean from member's non-empty fields instead of using the stored user
        // info, so the live room receives the profile exactly as last loaded.
        UserBaseBean userBaseBean = new UserBaseBean();
        if (StringUtils2.isNotEmpty(member.getUid())) userBaseBean.setUid(member.getUid());
        if (StringUtils2.isNotEmpty(member.getFrom())) userBaseBean.setFrom(member.getFrom());
        if (StringUtils2.isNotEmpty(member.getNick_name()))
            userBaseBean.setNickname(member.getNick_name());
        if (StringUtils2.isNotEmpty(member.getFace())) userBaseBean.setFace(member.getFace());
        if (StringUtils2.isNotEmpty(member.getZhibo_id()))
            userBaseBean.setZhibo_id(member.getZhibo_id());
        // The room title is the member's nickname, set only when a uid is present.
        if (StringUtils2.isNotEmpty(member.getUid()))
            userBaseBean.setZhibo_title(member.getNick_name());
        if (StringUtils2.isNotEmpty(member.getType())) userBaseBean.setRole_id(member.getType());
        if (StringUtils2.isNotEmpty(member.getIs_zy()))
            userBaseBean.setIs_zy(member.getIs_zy());

        if (StringUtils2.isNotEmpty(member.getCat_title())) {
            userBaseBean.setShop_type(member.getCat_title());
        }
        if (StringUtils2.isNotEmpty(member.getShop_link())) {
            userBaseBean.setShop_link(member.getShop_link());
        }
        if (StringUtils2.isNotEmpty(member.getShop_id())) {
            userBaseBean.setShop_id(member.getShop_id());
        }
        // As in bindUserInfo, a hotel id replaces the shop id when both exist.
        if (StringUtils2.isNotEmpty(member.getHotel_id())) {
            userBaseBean.setShop_id(member.getHotel_id());
        }

        ShopNavigator.toLiveRoom(getActivity(), userBaseBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every permission result to PermissionHelper, which calls permissionCallback; only
        // request code 500, the camera, is acted on there.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Handles the camera permission result for request code 500; other codes are ignored.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionSucceed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 500) {
                // The capture file is created only once, so later captures reuse the same path and
                // overwrite the earlier photo.
                if (cameraUri == null) {
                    try {
                        cameraUri = Uri.fromFile(createImageFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // An IOException above only logs, in which case openCamera is called with
                // cameraUri still null.
                openCamera(cameraUri);
            }
        }


        @Override
        public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 500) {
                // A settings dialog is offered only when the denial is permanent; an ordinary
                // denial just leaves the camera closed.
                if (PermissionHelper.hasAlwaysDeniedPermission(mFragment, deniedPermissions)) {
                    PermissionHelper.defaultSettingDialog(mFragment, 500).show();
                }
            }
        }
    };


}
