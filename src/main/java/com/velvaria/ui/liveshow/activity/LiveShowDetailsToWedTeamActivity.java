/*
 * Loads one wedding-team member's profile by zhibo_id and shows it in a header, with a two-page
 * pager of works and news below. Network replies come back as handler messages, and each message
 * code routes to its own handle method, which updates the views and the shared state fields. The
 * pager fragments are built only after the detail reply has been parsed, so the fragments list is
 * empty until then. Follow, reservation, phone, edit and share actions all read the playerEntity
 * and followState left by that reply. The edit screen's result patches the header fields in place.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.LiveShowWedTeamPlayerNewEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowSelectedWorksFragment;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import com.velvaria.ui.BaseFragment2;
import app.liveshow.detail.LiveShowNewsFragment;
import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import app.util.JumpRouter;
import app.util.UserManager;
import app.util.ResourceUtils;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import app.http.HttpCallback;
import app.callback.manager.ShareManager;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PtrHandler so a pull refresh is passed to the fragment on the current page, and
 * OnPageChangeListener so the tab text colours and underlines follow swipes.
 */
public class LiveShowDetailsToWedTeamActivity extends BaseActivity implements PtrHandler, ViewPager.OnPageChangeListener {
    /**
     * Tags the detail and reservation requests so onDestroy can cancel them together; the follow
     * request goes through HttpRequest under its own "follow" tag instead.
     */
    private static final String REQUEST_TAG = LiveShowDetailsToWedTeamActivity.class.getName();
    /**
     * 传参
     */
    private final String keyZhiboId = "zhibo_id", keyZhiboUid = "zhibo_uid", keyIcon = "icon";
    /**
     * genderMan and genderWoman are matched against the detail reply's gender, while genderManText
     * is matched against the "sex" extra returned by the edit screen.
     */
    private final String genderMan = "man", genderManText = "男", genderWoman = "woman";
    /**
     * typeFollow and typeUnfollow are the "type" values sent to zhibo/care, and flagSuccess is the
     * "flag" value that marks a successful reservation.
     */
    private final String typeFollow = "1", typeUnfollow = "0", falseMessage = "false", flagSuccess = "1", flagOn = "1", stateOn = "1";
    /**
     * Distinct message codes; the handler picks the reply parser by matching msg.what against
     * them.
     */
    private static final int MSG_USER_DETAIL = 8454145, MSG_FOLLOW = 8454146, MSG_RESERVE = 8454147;
    @BindView(R.id.pfl_root)
    public LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    //用户头像
    @BindView(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    //等级标识
    @BindView(R.id.iv_class)
    public ImageView ivClass;
    //用户姓名
    @BindView(R.id.tv_realname)
    public TextView tvRealname;
    //用户性别
    @BindView(R.id.img_sex)
    public ImageView sexImg;
    //用户角色
    @BindView(R.id.tv_work_title)
    public TextView tvWorkTitle;
    //成员签名
    @BindView(R.id.desc)
    public TextView tvDesc;
    //服务理念
    @BindView(R.id.service)
    public TextView tvService;
    //直播数、关注数、案例数
    @BindView(R.id.zhibo_count)
    public TextView zhiboCount;
    @BindView(R.id.zans_count)
    public TextView dianzanCount;
    @BindView(R.id.cases_count)
    public TextView casesCount;
    //关注按钮
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.view_send)
    public View viewSend;
    @BindView(R.id.rl_details)
    public RelativeLayout rlDetails;
    @BindView(R.id.head_layout)
    public LinearLayout headLayout;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R.id.scrollableLayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    //作品 日志
    @BindView(R.id.tv_news)
    public TextView tvNews;
    @BindView(R.id.tv_newser)
    public TextView tvNewser;
    //作品、日志 线
    @BindView(R.id.tv_news_line)
    public View tvNewsLine;
    @BindView(R.id.tv_newser_line)
    public View tvNewserLine;
    //viewpager
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    // 参数
    private LiveShowDetailsToWedTeamActivity activity;
    /**
     * Created in initViewPager once the detail reply has been parsed.
     */
    private FragmentAdapter pagerAdapter;
    /**
     * Both stay empty when the intent lacks the extra, and in that case requests send an empty
     * zhibo_id.
     */
    private String zhiboId = "", iconUrl = "";
    /**
     * Starts as a fresh entity rather than null, and handleUserDetail replaces it with the parsed
     * reply, which may be null.
     */
    private LiveShowWedTeamPlayerNewEntity playerEntity = new LiveShowWedTeamPlayerNewEntity();
    /**
     * followState is passed to requestFollow to choose the request type, and is overwritten by
     * each follow reply and by updateFollowState.
     */
    private String userUid = "",//用户的uid
            followState = "",//该用户是否被关注；0:未关注;1:已关注
            extraInfo = "";
    private String nickname = "";//用户昵称
    private String roleId = "";//用户角色
    private String intro = "";//服务理念
    private String realName = "";//真实姓名
    private String gender = "";//性别
    private String sign = "";//用户签名
    /**
     * Mirrors gz_num so follow replies can adjust the shown count by one without another detail
     * request.
     */
    private int followCount = 0;//关注数
    /**
     * Empty until initViewPager replaces it; the adapter and onRefreshBegin read this field
     * directly.
     */
    private List<BaseFragment2> fragments = new ArrayList();
    /**
     * Each reply's msg.obj is turned into a string and parsed by the matching method, so a null
     * obj here would throw before parsing.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_USER_DETAIL:
                    handleUserDetail(msg.obj.toString());
                    break;
                case MSG_FOLLOW:
                    handleFollowResult(msg.obj.toString());
                    break;
                case MSG_RESERVE:
                    handleReserveResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * True when the profile's uid equals the logged-in user's id; onClick uses it to open the edit
     * screen instead of sending a follow request.
     */
    private boolean isSelf = false;

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_detail_team;
    }

    @Override
    public void initView() {
        // Set before initIntentData, because loading the icon there passes activity as the
        // context.
        activity = this;

        // Fills zhiboId, which requestUserDetail later sends as zhibo_id.
        initIntentData();

        initTitleBar();

        initRefresh();

    }

    /**
     * 接受传递过来的参数
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // Each extra is optional; a missing one leaves its field at the empty default.
        if (intent != null) {
            if (intent.hasExtra(keyZhiboId)) {
                zhiboId = intent.getStringExtra(keyZhiboId);
            }
            if (intent.hasExtra(keyZhiboUid)) {
                userUid = intent.getStringExtra(keyZhiboUid);
                // When either id is empty, the button text and bar visibility stay as the layout
                // defines them until the detail reply arrives.
                if (StringUtils.isNotEmpty(userUid) && StringUtils.isNotEmpty(UserManager.getUserId())) {
                    if (userUid.equals(UserManager.getUserId())) {// 屏蔽关注按钮和预约按钮
                        isSelf = true;
                        // Viewing one's own profile hides the bottom bar holding the reservation
                        // and phone buttons, and shows the send view.
                        bottomLayout.setVisibility(View.GONE);
                        viewSend.setVisibility(View.VISIBLE);
                        tvDetail.setText("编辑");
                    } else {
                        isSelf = false;
                        tvDetail.setText("关注");
                        bottomLayout.setVisibility(View.VISIBLE);
                        viewSend.setVisibility(View.GONE);
                    }
                }
            }
            if (intent.hasExtra(keyIcon)) {
                iconUrl = intent.getStringExtra(keyIcon);
                // Shows the intent's icon at once; handleUserDetail later reloads the image from
                // the reply's face URL.
                ImageManager.getInstance().loadCircleImage(activity, iconUrl, ivUserIcon);
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // 详情隐藏
        rlDetails.setVisibility(View.GONE);
        // 支持再次下拉刷新
        pflRoot.setEnabledNextPtrAtOnce(true);
        //  上次更新文本视图，需要设置一个以便显示相对的最后更新时间
        pflRoot.setLastUpdateTimeRelateObject(this);
        // 下拉监听
        pflRoot.setPtrHandler(this);
        // 刷新时是否保持Header
        pflRoot.setKeepHeaderWhenRefresh(true);

    }

    @Override
    public void initData() {
        // The only place the detail request starts; the header and pager are filled when its reply
        // arrives.
        requestUserDetail();
    }

    /**
     * The list order fixes the page indexes: index 0 is the selected-works page and index 1 is the
     * news page, matching the tab handling in onClick and onPageSelected. It calls
     * playerEntity.getUser() repeatedly, so a reply without a user throws here; that exception is
     * caught by handleUserDetail's catch block.
     */
    private List<BaseFragment2> createFragments() {
        List<BaseFragment2> baseFragments2 = new ArrayList<>();// 作品、日志
        LiveShowNewsFragment newsFragment = LiveShowNewsFragment.newInstance(zhiboId);
        BaseFragment2 liveShowSelectedWorksFragment = LiveShowSelectedWorksFragment.newInstance(playerEntity.getUser().getUid(), playerEntity.getUser().getRole_id(), playerEntity.getZhibo_num(), playerEntity.getGz_num(), playerEntity.getUser().getNickname(), zhiboId, playerEntity.getUser().getFace(), playerEntity.getUser().getMobile());

        baseFragments2.add(liveShowSelectedWorksFragment);
        baseFragments2.add(newsFragment);
        return baseFragments2;
    }

    /**
     * Reads the outer fragments field on every call, so the count follows whatever list
     * initViewPager last assigned.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or past the count instead of indexing out of range.
            return getCount() > position ? fragments.get(position) : null;
        }
    }

    @OnClick({R.id.tv_news, R.id.tv_newser, R.id.mianfei_yuyue, R.id.phone_consultation, R.id.tv_detail, R.id.view_send})
    public void onClick(View view) {
        switch (view.getId()) {
            /**
             *免费预约
             */
            case R.id.mianfei_yuyue:
                // Reservation only goes out for a logged-in user; the loading dialog it shows is
                // dismissed in handleReserveResult.
                if (StringUtils.isLoggedIn()) {
                    requestReserve();
                }
                break;
            case R.id.phone_consultation:
                // Dials only when the parsed user has a non-empty mobile number.
                if (playerEntity != null) {
                    if (playerEntity.getUser() != null && StringUtils.isNotEmpty(playerEntity.getUser().getMobile())) {
                        UserManager.callPhone(this, playerEntity.getUser().getMobile());
                    }

                }
                break;
            case R.id.view_send:
                if (StringUtils.isLoggedIn()) {
                    JumpRouter.openLiveShowSendMessage(this, "","", "", "0", "", "", "婚礼人详情");
                }
                break;
            case R.id.tv_detail:
                if (StringUtils.isLoggedIn()) {
                    // The edited fields come back through onActivityResult.
                    if (isSelf && playerEntity != null) {
                        openActivityResult(PersonalData.class, null);
                    } else {
                        // A rapid repeat tap returns before any request or broadcast is sent.
                        if (StringUtils.isFastClick()) {
                            return;
                        }
                        // Sends the current followState so the server toggles it. The
                        // "wed_update_follow" broadcast goes out straight away, before the reply
                        // has arrived.
                        requestFollow(zhiboId, followState);
                        Intent intent = new Intent();
                        intent.setAction("wed_update_follow");
                        sendBroadcast(intent);
                    }
                }
                break;
            // 作品
            case R.id.tv_news:
                // The works tab maps to page 0. setCurrentItem below also fires onPageSelected
                // after the listener is registered, which applies the same styling again.
                setTabColors(ContextCompat.getColor(activity, R.color.color_fe6e5d), ContextCompat.getColor(activity, R.color.color_333333));

                viewPager.setCurrentItem(0, false);
                tvNewsLine.setVisibility(View.VISIBLE);
                tvNewserLine.setVisibility(View.GONE);
                break;
            // 日志
            case R.id.tv_newser:
                setTabColors(ContextCompat.getColor(activity, R.color.color_333333), ContextCompat.getColor(activity, R.color.color_fe6e5d));


                viewPager.setCurrentItem(1, false);
                tvNewsLine.setVisibility(View.GONE);
                tvNewserLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 获取婚礼人详情数据
     */
    private void requestUserDetail() {
        // The loading dialog opened here is dismissed at the start of handleUserDetail.
        LoadingDialogHelper.getInstance().showLoading(this, ResourceUtils.getString2(R.string.tips_loadind));
        Map map = new HashMap(16);
        // uid is the viewer's own id; the profile being viewed is identified by zhibo_id.
        map.put("uid", UserManager.getUserId());
        map.put("zhibo_id", zhiboId);
        ApiClient.request(map, "planner/planner-getUserDetail", 0, handler, MSG_USER_DETAIL, REQUEST_TAG, false);
    }

    /**
     * 关注/取消关注
     */
    private void requestFollow(String zibo_id, String is_gz) {
        Map map = new HashMap(16);
        map.put("uid", UserManager.getUserId());
        map.put("zhibo_id", zibo_id);
        // Inverts the current state: for example, "1" (already followed) sends type "0", while
        // "0", "" or any other value sends type "1".
        map.put("type", "1".equals(is_gz) ? typeUnfollow : typeFollow);
        HttpRequest.requestData(map, "zhibo/care", 0, handler, MSG_FOLLOW, "follow", false);
    }


    /**
     * 免费预约接口
     */
    private void requestReserve() {
        // Dismissed in handleReserveResult when the reply is handled.
        LoadingDialogHelper.getInstance().showLoading(this, getResources().getString(R.string.tips_loadind));
        Map map = new HashMap(16);
        map.put("member_id", UserManager.getUserId());
        // Uses the uid from the intent, replaced by the detail response's uid once it loads.
        map.put("couple_uid", userUid);
        // Posted as a form request, unlike the detail and follow calls.
        ApiClient.requestPost(map, "zhibo-yuyue.html", 0, handler, MSG_RESERVE, REQUEST_TAG, false);
    }

    /**
     * 处理婚礼人详情接口数据
     */
    private void handleUserDetail(String str) {
        // The dialog is dismissed and the details block is shown before parsing, so both happen
        // even when the reply cannot be parsed.
        LoadingDialogHelper.getInstance().dismiss();
        rlDetails.setVisibility(View.VISIBLE);

        try {
            // Any exception from parsing or from the getUser() calls below is caught at the end,
            // which leaves the pager unbuilt.
            playerEntity = JsonParser.getInstance().parseObject(str, LiveShowWedTeamPlayerNewEntity.class);
            if (playerEntity != null) {
                nickname = playerEntity.getUser().getNickname();
                roleId = playerEntity.getUser().getRole_id();
                intro = playerEntity.getUser().getIntro();
                iconUrl = playerEntity.getUser().getFace();
                realName = playerEntity.getUser().getRealname();
                gender = playerEntity.getUser().getGender();
                sign = playerEntity.getUser().getDesc();
                // The reply's uid overrides the uid taken from the intent, and requestReserve
                // sends this value later.
                userUid = playerEntity.getUser().getUid();
                // "1" means the viewer already follows this member; this drives both the button
                // style and the next follow request type.
                followState = playerEntity.getIs_gz();


                tvRealname.setText(StringUtils.isNotEmpty(nickname) ? nickname : "暂无昵称");
                titlebar.setTitle(StringUtils.isNotEmpty(nickname) ? nickname : "暂无昵称");
                // 角色
                tvWorkTitle.setText(UserManager.getRoleName(roleId));
                // 服务理念
                tvService.setText(StringUtils.isNotEmpty(intro) ? ("       " + intro) : "      该用户很懒，还没有填写服务理念");
                ImageManager.getInstance().loadCircleImage(activity, iconUrl, ivUserIcon);

                UserManager.setUserBadge(ivClass, playerEntity.getUser().getGrade(), playerEntity.getUser().getFrom(), roleId, 0);
                // Any gender other than the two known values leaves the sex icon unchanged.
                if (genderMan.equals(gender)) {
                    sexImg.setBackgroundResource(R.drawable.boy);
                } else if (genderWoman.equals(gender)) {
                    sexImg.setBackgroundResource(R.drawable.girl);
                }
                tvDesc.setText(StringUtils.isNotEmpty(sign) ? sign : "该用户很懒，还没有填写个人介绍");
                zhiboCount.setText(StringUtils.isNotEmpty(playerEntity.getZhibo_num()) ? playerEntity.getZhibo_num() : "0");
                // gz_num is shown as given and also parsed into followCount; for example, "12"
                // gives 12. A non-numeric value is still displayed, but followCount keeps its
                // previous value.
                if (StringUtils.isNotEmpty(playerEntity.getGz_num())) {
                    dianzanCount.setText(playerEntity.getGz_num());
                    try {
                        followCount = Integer.parseInt(playerEntity.getGz_num());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    dianzanCount.setText("0");
                    followCount = 0;
                }
                casesCount.setText(StringUtils.isNotEmpty(playerEntity.getCases_num()) ? playerEntity.getCases_num() : "0");

                // Repeats the own-profile check from initIntentData using the reply's uid, and
                // also styles the follow button from is_gz.
                if (StringUtils.isNotEmpty(userUid) && StringUtils.isNotEmpty(UserManager.getUserId())) {
                    if (userUid.equals(UserManager.getUserId())) {// 屏蔽关注按钮和预约按钮
                        isSelf = true;
                        viewSend.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        tvDetail.setText("编辑");
                    } else {
                        isSelf = false;
                        viewSend.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        if ("1".equals(playerEntity.getIs_gz())) {
                            tvDetail.setText("已关注");
                            tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                            tvDetail.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                        } else {
                            tvDetail.setText("关注");
                            tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.common_title_color));
                            tvDetail.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);

                        }
                    }

                } else {
                    isSelf = false;
                    viewSend.setVisibility(View.GONE);
                    if ("1".equals(playerEntity.getIs_gz())) {
                        tvDetail.setText("已关注");
                    } else {
                        tvDetail.setText("关注");
                    }
                }

                // Runs only after every header field is set, because createFragments reads
                // playerEntity.
                initViewPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注接口数据处理
     */
    private void handleFollowResult(String str) {
        // The "data" field holds a nested JSON string; its is_gz value is the state after the
        // toggle.
        try {
            JSONObject jsonObject = new JSONObject(str);
            String status = jsonObject.optString("data");// 状态

            String message = jsonObject.optString("message");// 提示信息
            if (StringUtils.isNotEmpty(status)) {
                JSONObject dataObject = new JSONObject(status);
                //  0未关注1已关注
                String is_gz = dataObject.optString("is_gz");
                if (StringUtils.isNotEmpty(is_gz)) {
                    followState = is_gz;
                    // Worked example: with followCount 12, a reply of "0" shows 11 and a reply of
                    // "1" shows 13. Any non-empty value other than "0" counts as followed.
                    if ("0".equals(followState)) {// 关注-1
                        dianzanCount.setText((followCount - 1) + "");
                        followCount--;
                        tvDetail.setText("关注");
                        tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.common_title_color));
                        tvDetail.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                    } else {//关注+1
                        dianzanCount.setText((followCount + 1) + "");
                        followCount++;
                        tvDetail.setText("已关注");
                        tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        tvDetail.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                    }

                }
            }
            // The server message is shown whether or not "data" was present; a reply that fails
            // JSON parsing shows nothing.
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Indicator
     */
    private void setTabColors(int firstTabColor, int secondTabColor) {
        tvNews.setTextColor(firstTabColor);
        tvNewser.setTextColor(secondTabColor);
    }

    /**
     * Points the scrollable header at the visible page's fragment so header scrolling tracks that
     * page's content.
     */
    @Override
    public void onPageSelected(int position) {
        // 设置Scrollableview
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));

        switch (position) {
            case 0:
                tvNewsLine.setVisibility(View.VISIBLE);
                tvNewserLine.setVisibility(View.GONE);
                setTabColors(ContextCompat.getColor(activity, R.color.color_fe6e5d), ContextCompat.getColor(activity, R.color.color_333333));
                break;
            case 1:
                tvNewsLine.setVisibility(View.GONE);
                tvNewserLine.setVisibility(View.VISIBLE);
                setTabColors(ContextCompat.getColor(activity, R.color.color_333333), ContextCompat.getColor(activity, R.color.color_fe6e5d));
                break;
            default:
                break;
        }

    }

    /**
     * Keeps both pages alive with an offscreen limit of 2, and opens on page 1, the news page.
     */
    private void initViewPager() {
        fragments = createFragments();
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        setTabColors(ContextCompat.getColor(activity, R.color.color_333333), ContextCompat.getColor(activity, R.color.color_fe6e5d));

        // The listener is not registered yet, so this jump fires no onPageSelected; the styling
        // and scroll container for page 1 are therefore set by hand here and below.
        viewPager.setCurrentItem(1, false);
        tvNewsLine.setVisibility(View.GONE);
        tvNewserLine.setVisibility(View.VISIBLE);

        // Registered after the first setCurrentItem, so only later tab taps and swipes reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
        // 设置Scrollableview
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(1));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titlebar.setvisible(0, 0, 0, 8);
        // The right-hand text acts as the share button; its listener does nothing until the reply
        // supplies share data.
        titlebar.showRightText("分享");

        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        titlebar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerEntity != null && playerEntity.getShare() != null) {
                    share(playerEntity.getShare(), v);
                }
            }
        });
    }

    /**
     * 分享
     */
    private void share(ShareBean liveShareEntity, View view) {
        ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle(liveShareEntity.getShare_title());
        shareSDKState.setContent(liveShareEntity.getShare_content());
        // The image URL is set only when share_photo is non-empty.
        if (StringUtils.isNotEmpty(liveShareEntity.getShare_photo())) {
            shareSDKState.setImageurl(liveShareEntity.getShare_photo());
        }
        ShenceSharePage shenceSharePage = new ShenceSharePage();
        // Tags the shared page with the member's nickname and zhiboId alongside the share bean.
        shenceSharePage.setShare_type("新人说");
        shenceSharePage.setType_name(nickname);
        shenceSharePage.setType_id(zhiboId);
        shenceSharePage.setShareBean(liveShareEntity);

        // The share result map is handed to onShareResult.
        UserManager.share(this, liveShareEntity.getShare_link(), "婚礼人详情-分享", shareSDKState, shenceSharePage, map -> {
            onShareResult(map);
        });
    }

    /**
     * 分享回调
     */
    private void onShareResult(Map map) {
        // Only a result whose "oper_key" is "complete" is handled. For WechatMoments the toast
        // waits for the ShareManager callback, while other platforms toast at once.
        // shareToPlatform then runs for every completed share, and this assumes the map carries a
        // non-null "platform" entry.
        if ("complete".equals(map.get("oper_key"))) {
            if (map.get("platform").equals("WechatMoments")) {
                ShareManager.getInstance(activity).register(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String msg, String id) {
                        handleShareCallback(msg);
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                });
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
            }
            String sharePlatform = map.get("platform").toString();

            if (playerEntity != null) {
                UserManager.shareToPlatform(activity, sharePlatform, playerEntity.getShare());
            }

        }
    }

    /**
     * 处理分享成功回执
     */
    private void handleShareCallback(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String message = jsonObject.optString("message");
            // An empty message or the literal "false" falls back to the default success toast.
            if (StringUtils.isNotEmpty(message) && !"false".equals(message)) {
                VerifyCodeTimer.showToastLong(message, 1);
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 当前列表刷新
        if (fragments.size() > viewPager.getCurrentItem()) {
            fragments.get(viewPager.getCurrentItem()).refresh();
        }

    }

    /**
     * 刷新结束隐藏下拉刷新三角
     */
    public void finishRefresh() {
        // Null check lets this run even when the views are not bound; refreshComplete collapses
        // the pull header.
        if (pflRoot != null) {
            pflRoot.refreshComplete();
        }
    }

    /**
     * Takes the state before the toggle and flips it: "1" becomes "0" and the count drops by one,
     * while "0" becomes "1" and the count rises by one. Other values change nothing. The count is
     * re-read from dianzanCount's text, so that text must hold an integer or Integer.parseInt
     * throws; for example, "12" with input "1" shows 11.
     */
    public void updateFollowState(String is_guanzhu) {
        if ("1".equals(is_guanzhu)) {
            followState = "0";
            tvDetail.setText("关注");
            tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.common_title_color));
            tvDetail.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
            followCount = Integer.parseInt(dianzanCount.getText().toString());
            dianzanCount.setText((followCount - 1) + "");
            followCount--;
        } else if ("0".equals(is_guanzhu)) {
            followState = "1";
            tvDetail.setText("已关注");
            tvDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            tvDetail.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
            followCount = Integer.parseInt(dianzanCount.getText().toString());
            dianzanCount.setText((followCount + 1) + "");
            followCount++;

        }
    }

    /**
     * 免费预约结果
     */
    private void handleReserveResult(String str) {
        // A success message appears only when flag is "1" and the message is non-empty; every
        // other reply is handled silently.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            JSONObject jsonObject = new JSONObject(str);
            String message = jsonObject.optString("message");
            String flag = jsonObject.optString("flag");
            if (flagSuccess.equals(flag) && StringUtils.isNotEmpty(message)) {
                UserManager.showMessage(activity, "预约成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tagged requests still in flight, then removes the share callbacks registered
        // under those two keys.
        ApiClient.cancelRequests(REQUEST_TAG);
        ShareManager.getInstance(activity).removeCallback("zhiboShareCall");
        ShareManager.getInstance(activity).removeCallback("shareCall");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the pull-to-refresh frame that the content cannot be pulled down.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; requestCode 0 identifies the edit-screen result.
        if (-1 == resultCode) {
            if (requestCode == 0) {
                if (data == null) {
                    return;
                }
                // Any of these extras may be null; the isNotEmpty checks below skip null text, but
                // any sex value other than genderManText shows the girl icon.
                iconUrl = data.getStringExtra("iconUrl");
                nickname = data.getStringExtra("nickname");
                roleId = data.getStringExtra("zhibo_role");
                sign = data.getStringExtra("sign");
                intro = data.getStringExtra("intro");
                gender = data.getStringExtra("sex");

                ImageManager.getInstance().loadCircleImage(activity, iconUrl, ivUserIcon);
                if (genderManText.equals(gender)) {
                    sexImg.setBackgroundResource(R.drawable.boy);
                } else {
                    sexImg.setBackgroundResource(R.drawable.girl);
                }
                if (StringUtils.isNotEmpty(nickname)) {
                    tvRealname.setText(nickname);
                }
                if (StringUtils.isNotEmpty(roleId)) {
                    tvWorkTitle.setText(UserManager.getRoleName(roleId));
                }
                if (StringUtils.isNotEmpty(sign)) {
                    tvDesc.setText(sign);
                }
                if (StringUtils.isNotEmpty(intro)) {
                    // Sets intro without the leading indent that handleUserDetail adds.
                    tvService.setText(intro);
                }
            }
        }
    }
}
