/*
 * Hosts five bottom tabs and puts the fragment of the chosen tab into the content frame, keying
 * each fragment by its tab's label text. A switch starts from a tab click, from a broadcast sent
 * by other screens, or from navigateToTab. Each of these paths records sourcePage and the current
 * index, begins a transaction in fragmentTransaction, restyles the bar in updateTabState, then
 * detaches the old fragment and attaches or adds the new one in updateContent, which commits.
 * currentTag, currentIndex, pendingSubTab and the force flags are static, so they outlive one
 * activity instance, and instance lets static helpers such as updateViewHome reach the live one.
 * Icons and label colors come from AppCache's home menu list when it holds five entries, and from
 * bundled drawables and fixed colors otherwise.
 */
package com.velvaria.ui.homepage;


import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceHomePage;
import com.velvaria.entity.shence.ShenceUserProfileParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.talnoto.fragment.TalnoToFragment;
import com.velvaria.manager.SessionState;
import com.velvaria.ui.homepage.weddingtools.InvitationHomeFragment;
import com.velvaria.ui.personalcenter.fragment.PersonalHomeFragment;
import com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.inspiration.fragment.GalleryFragment;
import com.velvaria.ui.homepage.HomePageFragment;
import app.core.util.analytics.ShenceTracker;
import app.analytics.SensorsTracker;
import app.core.ActivityTracker;
import app.util.ImageManager;
import app.util.BottomMenuDialog;
import app.util.MessageBadgeManager;
import app.util.JumpRouter;
import app.util.ApiEndpoints;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;
import app.util.AppCache;
import app.util.UserManager;

import java.util.List;

/**
 * 首页底部导航容器，负责五个 Tab 对应 Fragment 的切换。
 */
public class HomePageFragmentActivity extends BaseActivity {

    /**
     * Each of the five tab views, index_view00 to index_view04, contains the same child ids, so
     * bindMenuViews must look up the icon and label inside each view rather than in the activity.
     */
    @BindView(R.id.index_view00)
    public View indexView00;
    @BindView(R.id.index_view01)
    public View indexView01;
    @BindView(R.id.index_view02)
    public View indexView02;
    @BindView(R.id.index_view03)
    public View indexView03;
    @BindView(R.id.index_view04)
    public View indexView04;
    /**
     * viewSend takes tab 2's slot while tab 2 is selected: updateTabState shows it and makes
     * indexView02 invisible, and refreshBottomMenu reverses both.
     */
    @BindView(R.id.view_send)
    public View viewSend;
    @BindView(R.id.text_send)
    public TextView textSend;
    @BindView(R.id.img_send)
    public ImageView imgSend;
    @BindView(R.id.index_bottom1)
    public LinearLayout indexBottom1;
    @BindView(R.id.content)
    public FrameLayout content;
    /**
     * Shown when a broadcast with the feedback history action arrives, and hidden again when the
     * user taps it.
     */
    @BindView(R.id.llXitieFeedback)
    public LinearLayout llXitieFeedback;

    /**
     * Both tracking objects are reused for every tab click; onViewClicked overwrites the button
     * name on baseParam before each report.
     */
    private ShenceHomePage homePage = new ShenceHomePage("MainPage"); // 神策-首页类
    private ShenceBaseParam baseParam = new ShenceBaseParam("首页", "首页-底部导航栏"); // 神策-基类

    private Activity activity;
    /**
     * 当前显示的fragment的Tag
     */
    private static String currentTag = "";
    /**
     * Index last passed to selectTab or navigateToTab; dispatchKeyEvent reads it.
     */
    private static int currentIndex;
    /**
     * 点击底部导航时是否强制刷新
     */
    private static boolean forceReload = false;

    /**
     * 是否强制重建Fragment
     */
    private static boolean forceRebuild = false;

    /** 记录从其他页面跳转时需要进入的子Tab索引 */
    private static int pendingSubTab = -1;
    
    /**
     * Set in bindMenuViews; selectTab returns early while it is null, and navigateToTab and
     * findFragmentByTag need it to be set already.
     */
    private FragmentManager fragmentManager;
    /**
     * The open transaction that the tab-switch helpers add attach, add and detach steps to;
     * commitPendingTransaction commits it and clears it only when it holds steps.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Overwritten on every tab switch with the tracking page name of the chosen tab, or with
     * positionFrom where navigateToTab allows it.
     */
    public static String sourcePage = "";

    /** The running home container, for screens that switch its tab; null when it is gone. */
    public static HomePageFragmentActivity instance;

    /** How the user arrived at the screens opened from here (read by PromotionDetailActivity). */
    public static SessionState sessionState = new SessionState();

    /** Live-show pager tab that the live-show main page opens at on its next resume; -1 for none. */
    public static int liveTabIndex = -1;

    /** Told by the city choice when the user picks a city. */
    public interface CityListener {
        void onCityChanged();
    }

    /**
     * The bottom labels follow the new city at once; the home and live-show tabs compare the
     * stored city with the one they loaded for when they resume, and reload.
     */
    public static CityListener cityListener = new CityListener() {
        @Override
        public void onCityChanged() {
            // Only the label changes here. Because tab 1's tag is its label, a city whose getIs_jm
            // value flips makes the next switch to tab 1 find no fragment under the new tag, so a
            // fresh GalleryFragment is created.
            updateFragmentTitle("1");
        }
    };

    /** Reloads the home tab's feeds when the stored city is not the one it loaded for. */
    public static void updateViewHome() {
        // Static callers may run after onDestroy has cleared instance, or before bindMenuViews has
        // set the manager.
        if (instance == null || instance.fragmentManager == null) {
            return;
        }
        // The home fragment is registered under tab 0's label text.
        Fragment home = instance.fragmentManager.findFragmentByTag(instance.getTabTitle(0));
        // A detached fragment has no view, so only a home fragment that is currently showing is
        // refreshed.
        if (home instanceof HomePageFragment && home.getView() != null) {
            ((HomePageFragment) home).refreshCity();
        }
    }

    /** Refreshes a bottom tab's label; only tab "1" (planning or guide) depends on the city. */
    public static void updateFragmentTitle(String index) {
        // Any other index is ignored, and nothing happens while no instance is live.
        if (instance != null && "1".equals(index)) {
            instance.refreshGuideLabel();
        }
    }

    /**
     * Icon and label of each tab, from tab 0 (home) to tab 4; newPeopleLabel belongs to tab 2.
     */
    private ImageView homeIcon, guideIcon, askIcon, toolIcon, centerIcon;
    private TextView homeLabel, guideLabel, newPeopleLabel, toolLabel, centerLabel;

    private final String defaultStatus = "1";
    
    // 帖子弹窗
    private BottomMenuDialog postDialog;

    @Override
    public int initLayout() {
        return R.layout.homepage_fragment_view;
    }

    @Override
    public void initView() {
        setRightSlipdingClose();
        // activity must be set before bindMenuViews, which reads resources through it.
        this.activity = this;
        // Published before the tabs are built, so static helpers can reach this instance from then
        // on.
        instance = this;
        bindMenuViews();
        // Registered here and unregistered in onDestroy.
        registerTabReceiver();
        // The screen width and height are cached in AppCache on each creation.
        AppCache.savePointX(ScreenUtils.getScreenWidth(this));
        AppCache.savePointY(ScreenUtils.getScreenHeight(this));
        UserBaseBean bean = AppCache.getUserBean();
        // Tracker login and the user profile both come from the cached user bean; its fields go to
        // ShenceUserProfileParam in this order.
        SensorsTracker.login2(bean.getUid());
        ShenceUserProfileParam param = new ShenceUserProfileParam(bean.getRealname(), bean.getWedding_date(), bean.getGender(), bean.getMobile(), bean.getNickname(), bean.getSignupTime());
        ShenceTracker.ShenceTracker.setUserProfile(param);
        // The welcome and login screens are closed by class name once the home container exists.
        ActivityTracker.getInstance().finishActivityByName("com.velvaria.ui.WelcomeActivity");
        ActivityTracker.getInstance().finishActivityByName("com.velvaria.ui.login.UserLoginActivity");
    }

    @Override
    public void initData() {
    }

    /**
     * The order matters: the views are found first because selectTab(0) styles the bar through
     * these fields, and the code after it overwrites part of that styling.
     */
    private void bindMenuViews() {
        homeIcon = indexView00.findViewById(R.id.my_button_describe_imageview);
        homeLabel = indexView00.findViewById(R.id.my_button_describe_textview);
        guideIcon = indexView01.findViewById(R.id.my_button_describe_imageview);
        guideLabel = indexView01.findViewById(R.id.my_button_describe_textview);
        askIcon = indexView02.findViewById(R.id.my_button_describe_imageview);
        newPeopleLabel = indexView02.findViewById(R.id.my_button_describe_textview);
        toolIcon = indexView03.findViewById(R.id.my_button_describe_imageview);
        toolLabel = indexView03.findViewById(R.id.my_button_describe_textview);
        centerIcon = indexView04.findViewById(R.id.my_button_describe_imageview);
        centerLabel = indexView04.findViewById(R.id.my_button_describe_textview);

        fragmentManager = getSupportFragmentManager();

        // selectTab runs updateTabState, which already sets labels, icons and colors; the lines
        // below set the labels and icons again. When the menu list has five entries, they keep the
        // colors set there.
        selectTab(0);

        homeLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_home));
        // Tab 1's label depends on the city: "1" from getIs_jm gives the cehua string, and
        // anything else gives the zhiyin string. getTabTitle makes the same choice for the tag.
        if ("1".equals(AppCache.getNewCurrCity().getIs_jm())) {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_cehua));
        } else {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_zhiyin));
        }
        newPeopleLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_newpeople));
        toolLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_tool));
        centerLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_center));

        // 获取图片
        List<DataSyncEntity.HomeMenu> list = AppCache.getHomeMenus();
        // Exactly five menu entries are required. Tab 0 gets its selected image because tab 0 was
        // just selected, and the others get their normal photo.
        if (list != null && 5 == list.size()) {
            ImageManager.getInstance().loadCenterCropImageCached(activity, list.get(0).getSelected(), homeIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, list.get(1).getPhoto(), guideIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, list.get(2).getPhoto(), askIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, list.get(3).getPhoto(), toolIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, list.get(4).getPhoto(), centerIcon);
        } else {
            // Without a full menu list, bundled drawables are used, with tab 0 drawn in its
            // selected style and color.
            homeIcon.setImageResource(R.drawable.sy_bianqian_home02);
            guideIcon.setImageResource(R.drawable.sy_biaoqian_faxian01);
            askIcon.setImageResource(R.drawable.sy_zhibo);
            toolIcon.setImageResource(R.drawable.sy_biaoqian_gongju);
            centerIcon.setImageResource(R.drawable.sy_biaoqian_my01);
            homeLabel.setTextColor(Color.parseColor("#dc1414"));
            guideLabel.setTextColor(Color.parseColor("#999999"));
            newPeopleLabel.setTextColor(Color.parseColor("#999999"));
            toolLabel.setTextColor(Color.parseColor("#999999"));
            centerLabel.setTextColor(Color.parseColor("#999999"));
        }
    }

    // 注册广播监听器
    private void registerTabReceiver() {
        // One receiver handles two actions, each named after a screen class.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.homepage.HomePageFragmentActivity");
        filter.addAction("com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity");
        // From API 33 the exported flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(tabReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(tabReceiver, filter);
        }
    }

    private BroadcastReceiver tabReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.velvaria.ui.homepage.HomePageFragmentActivity".equals(action)) {
                // 首页不在栈顶时，关闭栈中其他页面
                if (!HomePageFragmentActivity.this.getClass().getName().equals(ActivityTracker.getInstance().getTopActivity().getClass().getName())) {
                    // Every tracked activity of another class is finished, leaving only instances
                    // of this container.
                    List<Activity> list = ActivityTracker.getInstance().getActivityStack();
                    for (Activity item : list) {
                        if (!item.getClass().getName().equals(HomePageFragmentActivity.this.getClass().getName())) {
                            item.finish();
                        }
                    }
                }
                // Missing extras default to tab 0 and sub tab 0; positionFrom stays null when it
                // is absent.
                int index = intent.getIntExtra("index", 0);
                int currentItem = intent.getIntExtra("currentItem", 0);
                String positionFrom = intent.getStringExtra("positionFrom");
                navigateToTab(index, currentItem, positionFrom);
            } else if ("com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity".equals(action)) {
                // The second action only reveals the feedback entry; no tab changes.
                llXitieFeedback.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment under currentTag, the one now showing; hidden tabs do
        // not receive them.
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
            if (null != fragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced instance, so this one clears the field only
        // if it still holds this instance.
        if (instance == this) {
            instance = null;
        }
        // unregisterReceiver throws when the receiver is not registered; the exception is caught
        // and printed so destruction continues.
        try {
            if (tabReceiver != null) {
                unregisterReceiver(tabReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city may have changed while another screen was on top, so tab 1's label is
        // recomputed on every resume.
        refreshGuideLabel();
        // Each resume stores the current time as the login time and asks for fresh message status.
        AppCache.saveLoginTime(System.currentTimeMillis());
        MessageBadgeManager.getInstance().fetchMessageStatus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // An open post dialog is closed when the activity stops; the next tap on viewSend builds a
        // new one.
        if (postDialog != null && postDialog.isShowing()) {
            postDialog.dismiss();
        }
    }

    /**
     * Adds steps to the pending transaction without committing. A detached fragment is reattached,
     * a new one is added under tag and put on the back stack with that tag, and one already added
     * and attached needs nothing. Null is ignored, which covers an unknown tag from
     * createFragmentForTag.
     */
    public void showFragment(int viewId, Fragment fragment, String tag) {
        if (fragment != null) {
            if (fragment.isDetached()) {
                ensureTransaction();
                fragmentTransaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                ensureTransaction();
                fragmentTransaction.add(viewId, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
            }
        }
    }

    /**
     * Detaching keeps the fragment in the manager under its tag but destroys its view, so a later
     * showFragment reattaches it instead of creating another.
     */
    public void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isDetached()) {
            ensureTransaction();
            fragmentTransaction.detach(fragment);
        }
    }

    /**
     * Returns the registered fragment, or a new one built by createFragmentForTag that is not
     * added yet; showFragment must add it.
     */
    public Fragment findFragmentByTag(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return null != fragment ? fragment : createFragmentForTag(activity, tag);
    }

    /**
     * 切换底部 Tab，同时记录 sourcePage 和当前 Tab。
     */
    public void selectTab(int index) {
        // Until bindMenuViews has set the manager there is nothing to switch.
        if (fragmentManager == null) {
            return;
        }
        switch (index) {
            case 0:
                sourcePage = "首页";
                break;
            case 1:
                sourcePage = "首页-底部导航栏-婚庆服务";
                break;
            case 2:
                sourcePage = "首页-底部导航栏-问呗";
                break;
            case 3:
                sourcePage = "首页-底部导航栏-请帖制作";
                break;
            case 4:
                sourcePage = "首页-底部导航栏-我的";
                break;
            default:
                sourcePage = "首页";
                break;
        }

        // The transaction begun here is shared by the following steps. ensureTransaction reuses
        // it, so the transition that ensureTransaction sets is not applied to it.
        currentIndex = index;
        fragmentTransaction = fragmentManager.beginTransaction();
        updateTabState(index);
        updateContent(index);
    }

    /**
     * 计算 Tab 对应的 Tag 字符串。
     */
    public String getTabTitle(int index) {
        // The returned text is both the visible label and the fragment tag in the manager; any
        // index outside 0 to 4 gives an empty string.
        switch (index) {
            case 0:
                return activity.getResources().getString(R.string.str_bottom_menu_home);
            case 1:
                // Tab 1's tag follows the current city, so two calls can return different tags.
                if ("1".equals(AppCache.getNewCurrCity().getIs_jm())) {
                    return activity.getResources().getString(R.string.str_bottom_menu_cehua);
                } else {
                    return activity.getResources().getString(R.string.str_bottom_menu_zhiyin);
                }
            case 2:
                return activity.getResources().getString(R.string.str_bottom_menu_newpeople);
            case 3:
                return activity.getResources().getString(R.string.str_bottom_menu_tool);
            case 4:
                return activity.getResources().getString(R.string.str_bottom_menu_center);
            default:
                return "";
        }
    }

    private void commitPendingTransaction() {
        // An empty transaction is not committed and stays in the field until the next selectTab or
        // navigateToTab replaces it. After a commit the field is cleared, so ensureTransaction
        // starts a new transaction.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            // commitAllowingStateLoss still commits after the activity state has been saved, for
            // example when the broadcast switches tabs while the activity is stopped.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction = null;
        }
    }

    private FragmentTransaction ensureTransaction() {
        // Creates a transaction only when none is open; the transition is set only on transactions
        // begun here.
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(4097);
        }
        return fragmentTransaction;
    }

    public void showPostDialogIfAllowed() {
        // Taps that StringUtils.isFastClick reports as too fast are dropped.
        if (StringUtils.isFastClick()) {
            return;
        }
        showPostDialog();
    }

    private void showPostDialog() {
        // A dialog still showing is dismissed and replaced, so at most one is open.
        if (postDialog != null && postDialog.isShowing()) {
            postDialog.dismiss();
            postDialog = null;
        }
        postDialog = new BottomMenuDialog(activity, R.style.NobackDialog);
        Window window = postDialog.getWindow();
        // Without a window, the new dialog stays in postDialog but is never shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // dialog动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog spans the full screen width, sits at the bottom and uses the dialogWindowAnim
        // animation.
        wl.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(wl);
        postDialog.show();
        // Listeners are set after show. Each of the four actions opens its target only after
        // checkLogin passes, reports the tap with its button name, and always calls
        // trackViewOnClick.
        postDialog.setPostClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    // The post, question and topic actions pass the same arguments to
                    // openLiveShowSendMessage except the first, the fourth and the last: post
                    // passes "" and "0", question "" and "1", and topic "1" and "0".
                    JumpRouter.openLiveShowSendMessage(activity, "", "", "", "0", "", "", "问呗-底部悬浮-发帖");
                    ShenceBaseParam baseParam = new ShenceBaseParam("首页-底部导航栏-问呗", "问呗-底部悬浮");
                    baseParam.setButtonName("发帖");
                    ShenceAskPage askPage = new ShenceAskPage("AskMainPage");
                    ShenceTracker.ShenceTracker.trackAskPageClick(baseParam, askPage);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        postDialog.setQuestionClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    JumpRouter.openLiveShowSendMessage(activity, "", "", "", "1", "", "", "问呗-底部悬浮-提问");
                    ShenceBaseParam baseParam = new ShenceBaseParam("首页-底部导航栏-问呗", "问呗-底部悬浮");
                    baseParam.setButtonName("提问");
                    ShenceAskPage askPage = new ShenceAskPage("AskMainPage");
                    ShenceTracker.ShenceTracker.trackAskPageClick(baseParam, askPage);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        postDialog.setTopicClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    JumpRouter.openLiveShowSendMessage(activity, "1", "", "", "0", "", "", "问呗-底部悬浮-参与话题");
                    ShenceBaseParam baseParam = new ShenceBaseParam("首页-底部导航栏-问呗", "问呗-底部悬浮");
                    baseParam.setButtonName("参与话题");
                    ShenceAskPage askPage = new ShenceAskPage("AskMainPage");
                    ShenceTracker.ShenceTracker.trackAskPageClick(baseParam, askPage);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The fourth action is a method reference to openPointsMall.
        postDialog.setTaskClickListener(this::openPointsMall);
    }

    @SensorsDataInstrumented
    private void openPointsMall(View v) {
        if (StringUtils.checkLogin()) {
            // ApiEndpoints.POINTS_MALL_URL is a format string that is filled with the user id from
            // UserManager.
            JumpRouter.openWebPageSimple(activity, String.format(ApiEndpoints.POINTS_MALL_URL, UserManager.getUserId()), "积分商城", null);
            ShenceBaseParam baseParam = new ShenceBaseParam("首页-底部导航栏-问呗", "问呗-底部悬浮");
            baseParam.setButtonName("做任务赢积分");
            ShenceAskPage askPage = new ShenceAskPage("AskMainPage");
            ShenceTracker.ShenceTracker.trackAskPageClick(baseParam, askPage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back press is consumed, so the default back handling never runs. The first press
        // sets exitPending and shows a toast, a second press within 2000 ms finishes every tracked
        // activity, and after 2000 ms the flag clears.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Tab 2 and the other tabs take the same steps.
            if(2 == currentIndex) {
                if(exitPending) {
                    ActivityTracker.getInstance().finishAll();
                } else {
                    exitPending = true;
                    VerifyCodeTimer.showToast("再按一次退出程序", Toast.LENGTH_LONG);
                    // Handler() binds to the current thread's looper, which for a key event is the
                    // main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            } else {
                if(exitPending) {
                    ActivityTracker.getInstance().finishAll();
                } else {
                    exitPending = true;
                    VerifyCodeTimer.showToast("再按一次退出程序", Toast.LENGTH_LONG);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Set by the first back press and cleared 2000 ms later by the posted runnable.
     */
    private boolean exitPending = false;

    /** 将底部菜单重置为未选中状态。 */
    private void refreshBottomMenu() {
        // Gives every tab its unselected look; updateTabState calls this first and then highlights
        // one tab.
        homeLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_home));
        if ("1".equals(AppCache.getNewCurrCity().getIs_jm())) {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_cehua));
        } else {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_zhiyin));
        }
        newPeopleLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_newpeople));
        // Restores tab 2's own view and hides viewSend, undoing what selecting tab 2 does.
        indexView02.setVisibility(View.VISIBLE);
        viewSend.setVisibility(View.GONE);
        // The server menu is used only with exactly five entries. Each getColor must be a string
        // that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (StringUtils.isListNotEmpty(AppCache.getHomeMenus()) && 5 == AppCache.getHomeMenus().size()) {
            DataSyncEntity.HomeMenu homeMenu0 = AppCache.getHomeMenus().get(0);
            DataSyncEntity.HomeMenu homeMenu1 = AppCache.getHomeMenus().get(1);
            DataSyncEntity.HomeMenu homeMenu2 = AppCache.getHomeMenus().get(2);
            DataSyncEntity.HomeMenu homeMenu3 = AppCache.getHomeMenus().get(3);
            DataSyncEntity.HomeMenu homeMenu4 = AppCache.getHomeMenus().get(4);
            // A null entry returns with the labels updated, but the icons and colors are left as
            // the previous selection drew them.
            if (null == homeMenu0 || null == homeMenu1 || null == homeMenu2 || null == homeMenu3 || null == homeMenu4) {
                return ;
            }
            ImageManager.getInstance().loadCenterCropImageCached(activity, homeMenu0.getPhoto(), homeIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, homeMenu1.getPhoto(), guideIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, homeMenu2.getPhoto(), askIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, homeMenu3.getPhoto(), toolIcon);
            ImageManager.getInstance().loadCenterCropImageCached(activity, homeMenu4.getPhoto(), centerIcon);
            homeLabel.setTextColor(Color.parseColor(homeMenu0.getColor()));
            guideLabel.setTextColor(Color.parseColor(homeMenu1.getColor()));
            newPeopleLabel.setTextColor(Color.parseColor(homeMenu2.getColor()));
            toolLabel.setTextColor(Color.parseColor(homeMenu3.getColor()));
            centerLabel.setTextColor(Color.parseColor(homeMenu4.getColor()));
        } else {
            // Without a full menu list, every tab gets its bundled unselected drawable and one
            // fixed color.
            homeIcon.setImageResource(R.drawable.sy_bianqian_home01);
            guideIcon.setImageResource(R.drawable.sy_biaoqian_faxian01);
            askIcon.setImageResource(R.drawable.sy_zhibo);
            toolIcon.setImageResource(R.drawable.sy_biaoqian_gongju);
            centerIcon.setImageResource(R.drawable.sy_biaoqian_my01);
            homeLabel.setTextColor(Color.parseColor("#999999"));
            guideLabel.setTextColor(Color.parseColor("#999999"));
            newPeopleLabel.setTextColor(Color.parseColor("#999999"));
            centerLabel.setTextColor(Color.parseColor("#999999"));
            toolLabel.setTextColor(Color.parseColor("#999999"));
        }

    }

    public void refreshGuideLabel() {
        // Null-checked so that a call made before bindMenuViews has found the label does nothing.
        if (null == guideLabel) {
            return;
        }
        if ("1".equals(AppCache.getNewCurrCity().getIs_jm())) {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_cehua));
        } else {
            guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_zhiyin));
        }
    }

    private void updateTabState(int index) {
        // All tabs are reset first, so only the chosen one ends up highlighted.
        refreshBottomMenu();
        switch (index) {
            case 0:
                // Each case uses the entry at its own index, with a size check for indexes above
                // 0. It falls back to a bundled selected drawable and a fixed color when the list
                // is missing or too short, and unlike refreshBottomMenu it does not need all five
                // entries. For example, with a two-entry list, selecting tab 3 shows
                // sy_biaoqian_gongju02.
                if (AppCache.getHomeMenus() != null && StringUtils.isListNotEmpty(AppCache.getHomeMenus())) {
                    DataSyncEntity.HomeMenu homeMenu = AppCache.getHomeMenus().get(0);
                    // A null entry returns at once, skipping the label text set further down in
                    // this case.
                    if (null == homeMenu) {
                        return;
                    }
                    ImageManager.getInstance().loadCenterCropImageCached(activity, AppCache.getHomeMenus().get(0).getSelected(), homeIcon);
                    homeLabel.setTextColor(Color.parseColor(AppCache.getHomeMenus().get(0).getSelected_color()));
                } else {
                    homeIcon.setImageResource(R.drawable.sy_bianqian_home02);
                    homeLabel.setTextColor(Color.parseColor("#dc1414"));
                }

                if ("1".equals(AppCache.getNewCurrCity().getIs_zy())) {
                    homeLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_home));
                } else {
                    homeLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_home));
                }

                break;
            case 1:
                if ("1".equals(AppCache.getNewCurrCity().getIs_jm())) {
                    guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_cehua));
                } else {
                    guideLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_zhiyin));
                }
                if (AppCache.getHomeMenus() != null && StringUtils.isListNotEmpty(AppCache.getHomeMenus()) && AppCache.getHomeMenus().size() > 1) {
                    DataSyncEntity.HomeMenu homeMenu = AppCache.getHomeMenus().get(1);
                    if (null == homeMenu) {
                        return;
                    }
                    ImageManager.getInstance().loadCenterCropImageCached(activity, AppCache.getHomeMenus().get(1).getSelected(), guideIcon);
                    guideLabel.setTextColor(Color.parseColor(AppCache.getHomeMenus().get(1).getSelected_color()));
                } else {
                    guideIcon.setImageResource(R.drawable.sy_biaoqian_faxian02);
                    guideLabel.setTextColor(Color.parseColor("#dc1414"));
                }
                break;
            case 2:
                if (AppCache.getHomeMenus() != null && StringUtils.isListNotEmpty(AppCache.getHomeMenus()) && AppCache.getHomeMenus().size() > 2) {
                    DataSyncEntity.HomeMenu homeMenu = AppCache.getHomeMenus().get(2);
                    if (null == homeMenu) {
                        return;
                    }
                    ImageManager.getInstance().loadCenterCropImageCached(activity, AppCache.getHomeMenus().get(2).getSelected(), askIcon);

                    newPeopleLabel.setTextColor(Color.parseColor(AppCache.getHomeMenus().get(2).getSelected_color()));
                } else {
                    // Tab 2 has no bundled selected icon here, so without a menu entry its icon
                    // stays as refreshBottomMenu set it.
                    newPeopleLabel.setTextColor(Color.parseColor("#dc1414"));
                }
                newPeopleLabel.setText(activity.getResources().getString(R.string.str_bottom_menu_newpeople));
                // INVISIBLE, unlike GONE, keeps tab 2's space in the bar.
                indexView02.setVisibility(View.INVISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (AppCache.getHomeMenus() != null && StringUtils.isListNotEmpty(AppCache.getHomeMenus()) && AppCache.getHomeMenus().size() > 3) {
                    DataSyncEntity.HomeMenu homeMenu = AppCache.getHomeMenus().get(3);
                    if (null == homeMenu) {
                        return;
                    }
                    ImageManager.getInstance().loadCenterCropImageCached(activity, AppCache.getHomeMenus().get(3).getSelected(), toolIcon);
                    toolLabel.setTextColor(Color.parseColor(AppCache.getHomeMenus().get(3).getSelected_color()));
                } else {
                    toolIcon.setImageResource(R.drawable.sy_biaoqian_gongju02);
                    toolLabel.setTextColor(Color.parseColor("#dc1414"));
                }
                break;
            case 4:
                if (AppCache.getHomeMenus() != null && StringUtils.isListNotEmpty(AppCache.getHomeMenus()) && AppCache.getHomeMenus().size() > 4) {
                    DataSyncEntity.HomeMenu homeMenu = AppCache.getHomeMenus().get(4);
                    if (null == homeMenu) {
                        return;
                    }
                    ImageManager.getInstance().loadCenterCropImageCached(activity, AppCache.getHomeMenus().get(4).getSelected(), centerIcon);
                    centerLabel.setTextColor(Color.parseColor(AppCache.getHomeMenus().get(4).getSelected_color()));
                } else {
                    centerIcon.setImageResource(R.drawable.sy_biaoqian_my02);
                    centerLabel.setTextColor(Color.parseColor("#dc1414"));
                }
                break;
        }
    }

    private void updateContent(int index) {
        String tag = getTabTitle(index);
        Fragment fragmentTag = fragmentManager.findFragmentByTag(tag);

        // Reselecting the tab already shown does nothing unless a force flag is set; the
        // transaction begun by the caller then stays open and uncommitted.
        if (fragmentTag != null && TextUtils.equals(tag, currentTag) && !forceReload && !forceRebuild) {
            return;
        }

        // Both flags are cleared before the switch, so each one applies to a single switch.
        forceReload = false; // 重置标志位
        forceRebuild = false; // 重置重建标志

        // oldFragment is the fragment to show: the one registered for the tag, or a freshly built
        // one.
        Fragment oldFragment = findFragmentByTag(tag);

        // currentTag is empty until the first switch, when there is nothing to hide.
        if (StringUtils.isNotEmpty(currentTag)) {
            Fragment hiddenFragment = findFragmentByTag(currentTag);
            hideFragment(hiddenFragment);
        }

        // The show step follows the hide step in the same transaction, and currentTag is updated
        // before the commit. For example, going from tab 0 to tab 4 the first time builds a
        // PersonalHomeFragment, detaches the home fragment, adds the new one with a back stack
        // entry, sets currentTag to the center label and commits.
        showFragment(R.id.content, oldFragment, tag);
        currentTag = tag;
        commitPendingTransaction();
    }

    /**
     * Static and keyed only by label text, so it can be called without an activity instance. Both
     * tab 1 labels map to the inspiration GalleryFragment (type "1", with the tag header). An unknown tag returns null, which showFragment
     * ignores.
     */
    public static Fragment createFragmentForTag(Context context, String tag) {
        Fragment fragment = null;
        if (TextUtils.equals(tag, context.getString(R.string.str_bottom_menu_home))) {
            fragment = HomePageFragment.newInstance();
        }
        if (TextUtils.equals(tag, context.getString(R.string.str_bottom_menu_tool))) {
            fragment = InvitationHomeFragment.Companion.createInstance();
        } else if (TextUtils.equals(tag, context.getString(R.string.str_bottom_menu_center))) {
            fragment = PersonalHomeFragment.Companion.newInstance();
        } else if (TextUtils.equals(tag, context.getString(R.string.str_bottom_menu_zhiyin))) {
            fragment = GalleryFragment.newInstance("1", "", "");
        } else if (TextUtils.equals(tag, context.getString(R.string.str_bottom_menu_cehua))) {
            fragment = GalleryFragment.newInstance("1", "", "");
        } else if (TextUtils.equals(tag, context.getResources().getString(R.string.str_bottom_menu_newpeople))) {
            // Passes the sub tab stored by navigateToTab. Calls through selectTab pass -1.
            fragment = TalnoToFragment.Companion.newInstance(pendingSubTab);
        }
        return fragment;
    }

    /**
     * 导航到指定底部 Tab，并通过广播通知问呗页或请帖页切换子 Tab。
     */
    public void navigateToTab(int index, int subTabIndex, String positionFrom) {
        // For tabs 1 and 2, a non-empty positionFrom replaces the default page name.
        switch (index) {
            case 0:
                sourcePage = "首页";
                break;
            case 1:
                if (StringUtils.isEmpty(positionFrom)) {
                    sourcePage = "首页-底部导航栏-婚庆服务";
                } else {
                    sourcePage = positionFrom;
                }
                break;
            case 2:
                if (StringUtils.isEmpty(positionFrom)) {
                    sourcePage = "首页-分类-婚礼问答";
                } else {
                    sourcePage = positionFrom;
                }
                break;
            case 3:
                sourcePage = "首页-底部导航栏-请帖制作";
                break;
            case 4:
                sourcePage = "首页-底部导航栏-我的";
                break;
            default:
                sourcePage = "首页";
                break;
        }

        // 记录目标子Tab索引，供 createFragmentForTag 创建时读取
        pendingSubTab = subTabIndex;

        // Requires bindMenuViews to have run, since fragmentManager is used here without a null
        // check.
        fragmentTransaction = fragmentManager.beginTransaction();
        updateTabState(index);
        updateContent(index);
        // Reset straight after the switch, so later selectTab calls build TalnoToFragment with -1.
        // The value is read only when updateContent builds a new fragment for tab 2.
        pendingSubTab = -1;

        // An already registered fragment never sees pendingSubTab, so tabs 2 and 3 also get a
        // broadcast with the sub tab and the source page. For example, navigateToTab(2, 1, null)
        // sets sourcePage to "首页-分类-婚礼问答", builds TalnoToFragment with 1 if none is registered,
        // and broadcasts currentItem 1 with that page name.
        if (index == 2) {
            Intent intent = new Intent("com.velvaria.ui.talnoto.fragment.TalnoToFragment");
            intent.putExtra("currentItem", subTabIndex);
            intent.putExtra("positionFrom", sourcePage);
            activity.sendBroadcast(intent);
        } else if (index == 3) {
            // For tab 3, positionFrom replaces the source page set above when it is not empty.
            if (StringUtils.isNotEmpty(positionFrom)) {
                sourcePage = positionFrom;
            }
            Intent intent = new Intent("com.velvaria.ui.homepage.weddingtools.InvitationHomeFragment");
            intent.putExtra("currentItem", subTabIndex);
            intent.putExtra("positionFrom", sourcePage);
            activity.sendBroadcast(intent);
        }
    }

    @OnClick({R.id.index_view00, R.id.index_view01, R.id.index_view02, R.id.index_view03, R.id.index_view04, R.id.view_send, R.id.llXitieFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_send:
                // Only a user whose from is "member" and whose role_id is "0" gets the post menu;
                // others go straight to the post page after checkLogin, with the same arguments as
                // the dialog's post action.
                if (StringUtils.isNotEmpty(AppCache.getUserBean().getFrom()) && "member".equals(AppCache.getUserBean().getFrom()) &&
                        StringUtils.isNotEmpty(AppCache.getUserBean().getRole_id()) && "0".equals(AppCache.getUserBean().getRole_id())) {
                    showPostDialogIfAllowed();
                } else {
                    if (StringUtils.checkLogin()) {
                        JumpRouter.openLiveShowSendMessage(this, "", "", "", "0", "", "", "问呗-底部悬浮-发帖");
                    }
                }
                break;
            case R.id.index_view00:
                // Each tab click reports the tab through the shared tracking objects before
                // switching.
                baseParam.setButtonName("首页");
                ShenceTracker.ShenceTracker.trackHomePageClick(baseParam, homePage);
                selectTab(0);
                break;
            case R.id.index_view01:
                // The tracked name for tab 1 is always the cehua string, whatever label the city
                // gives the tab.
                baseParam.setButtonName(activity.getResources().getString(R.string.str_bottom_menu_cehua));
                ShenceTracker.ShenceTracker.trackHomePageClick(baseParam, homePage);
                selectTab(1);
                break;
            case R.id.index_view02:
                baseParam.setButtonName("问呗");
                ShenceTracker.ShenceTracker.trackHomePageClick(baseParam, homePage);
                selectTab(2);
                // After switching to tab 2, a broadcast with the TalnoToHomeFragment action is
                // also sent.
                sendBroadcast(new Intent("com.velvaria.ui.talnoto.fragment.TalnoToHomeFragment"));
                break;
            case R.id.index_view03:
                baseParam.setButtonName("请帖制作");
                ShenceTracker.ShenceTracker.trackHomePageClick(baseParam, homePage);
                selectTab(3);
                break;
            case R.id.index_view04:
                baseParam.setButtonName("我的");
                ShenceTracker.ShenceTracker.trackHomePageClick(baseParam, homePage);
                selectTab(4);
                break;
            case R.id.llXitieFeedback:
                // The entry is hidden before the history screen opens, so it stays hidden until
                // the next feedback broadcast.
                llXitieFeedback.setVisibility(View.GONE);
                openActivity(InvitationFeedbackHistoryActivity.class);
                break;
        }
    }

}
