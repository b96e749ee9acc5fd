/*
 * Runs the live show home screen. The first call to layout inflates and caches the root view,
 * binds views, and builds the title bar, tab strip and role grid. Each later call reuses that view
 * and registers the broadcast receivers and pull-to-refresh again. eventDispose requests the home
 * data; the handler hands the JSON to setMianRespose, which fills the news row, banner slider and
 * role grid, and on first load builds one LiveShowTabFragment per tab type inside the ViewPager.
 * The filter buttons and a broadcast call initFragment, which sets the public static filter state
 * and notifies the tab fragments by broadcast. Pull-to-refresh is passed on to the current tab
 * fragment, and refreshComplete hides the header again.
 */
package com.velvaria.ui.liveshow.fragment;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.entity.LiveShowMainEntity;
import com.velvaria.entity.LiveTabsEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.liveshow.activity.LiveShowMyCaveolaeActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播主页
 */
public class LiveShowMainFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, PtrHandler, ViewPager.OnPageChangeListener {
    /**
     * Used as the request tag in getMianRequest; the same string is the broadcast action that
     * makes receiverMSG reload the home data.
     */
    public static final String TAG = "com.velvaria.ui.liveshow.fragment.LiveShowMainFragment";

    /**
     * Label of the selected filter, written by initFragment; setMianRespose and initFragment
     * compare it with R.string.str_mine to decide whether the top tips row shows.
     */
    public static String whose = "大家的";
    /**
     * Overwritten with retDetailBean.getType() on every parsed response.
     */
    public static String peopleType = "0";
    /**
     * Set true in onPause and set false on first inflation, on page selection and whenever
     * initFragment broadcasts to the tab fragments.
     */
    public static boolean isPause = false;
    /**
     * Rebuilt from each successful response to describe the user's own live room, then sent as an
     * extra in the broadcast from initFragment.
     */
    public static LiveShowItemEntity.RetDetailItemsBean detailItemsBean = null;

    private CommonFragementPagerAdapter adapter;

    /**
     * Cached root view; once inflated it is returned on every later layout call, so bindings and
     * child views persist.
     */
    private View newsLayout = null;
    /**
     * Guards unregistering: onDestroy clears it after unregistering, and InitReceiverMsg sets it
     * back when it registers again.
     */
    private boolean isReceiver = true;
    private boolean isReresh = false;
    /**
     * True only during the layout call that inflated the view, until setMianRespose consumes it;
     * it drives the loading dialog and the first tab build.
     */
    private boolean isFirstIn = false;
    private MessageUpdateReceiver newMsgReceiver;
    /**
     * Replaced by the response's list in setMianRespose, so the adapter only sees new data through
     * setData.
     */
    private List<LiveShowMainEntity.RetDetailBean.RoleListBean> roleList = new ArrayList<>();
    private JObsAdapter jObsAdapter = null;

    /**
     * Read directly by the pager adapter and by pull-to-refresh; its indices must match tablist.
     */
    private final List<BaseNewFragment> fragmentList = new ArrayList<>();
    private List<LiveTabsEntity.DetailBean> tablist = new ArrayList<>();
    private List<LiveShowMainEntity.RetDetailBean.AdvListBean> liveShowadvLunBoLists = new ArrayList<>();
    private List<LiveShowMainEntity.RetDetailBean.DongtaiBean> mDongtaiBeanList = new ArrayList<>();

    /**
     * Starts non-null so the click handlers can read it before any response arrives.
     */
    private LiveShowMainEntity mainEntity = new LiveShowMainEntity();
    private LiveShowMainEntity.RetDetailBean retDetailBean = new LiveShowMainEntity.RetDetailBean();

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // Reset on every call; only the inflating branch turns it back on.
        isFirstIn = false;
        if (newsLayout == null) {
            isPause = false;
            newsLayout = inflater.inflate(R.layout.frgment_liveshow_mian, null);
            ButterKnife.bind(this, newsLayout);
            isFirstIn = true;
            initView();
        } else {
            // A view can have only one parent, so the cached view is detached from the old
            // container before it is returned; removeAllViews clears every child of that parent.
            if (newsLayout.getParent() != null) {
                ((ViewGroup) newsLayout.getParent()).removeAllViews();
            }
        }
        // Runs on every layout call; InitReceiverMsg drops receivers it still holds before
        // registering them again.
        InitReceiverMsg();
        // Resumes the banner scrolling that onStop paused.
        if (marqueeRelayout != null) {
            marqueeRelayout.startAutoScroll();
        }
        return newsLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge each time the fragment resumes.
        CommonUtils.showNotifyTip(getContext(), countView);
    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        // The loading dialog appears only on first inflation; setMianRespose stops it. Later calls
        // refresh without a dialog.
        if (isFirstIn) {
            ProgressDialogUtil.getInstance().startLoad(getActivity(), ContextHelper.getStringResource(R.string.tips_loadind));
        }
        // The home request is sent on every eventDispose, not only the first.
        getMianRequest();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeRelayout != null) {
            marqueeRelayout.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; any exception here is printed and ignored.
        try {
            // Each receiver is unregistered through the same context type that InitReceiverMsg
            // used to register it.
            if (newMsgReceiver != null && isReceiver) {
                getContext().unregisterReceiver(newMsgReceiver);
                newMsgReceiver = null;
            }
            if (receiverMSG != null && isReceiver) {
                getActivity().unregisterReceiver(receiverMSG);
                receiverMSG = null;
            }

            // Stops a later call from unregistering the same receivers twice.
            isReceiver = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.marquee_relayout)
    InfiniteIndicatorLayout marqueeRelayout;
    @BindView(R.id.iv_news_icon)
    ImageView ivNewsIcon;
    @BindView(R.id.ll_news)
    RelativeLayout llNews;

    @BindView(R.id.gv_jobs)
    GridView gvJobs;

    /**
     * Called once, right after the freshly inflated view is bound.
     */
    protected void initView() {
        initTitleBar();
        initScrollable();

        // Five fixed columns of 42dp icons.
        gvJobs.setNumColumns(5);
        int bothmagin = DisplayUtil.dip2px(getActivity(), 20) * 2;
        int itemWidth = DisplayUtil.dip2px(getActivity(), 42) * 5;
        // Screen width minus 20dp margins on both sides and five icon widths; at density 1 on a
        // 360px screen, 360 - 40 - 210 = 110px.
        int horizontalSpacing = DisplayUtil.getScreenWidth(getActivity()) - bothmagin - itemWidth;
        // The leftover width is split over the four gaps between five columns, so 110 / 4 gives
        // 27px in integer division.
        gvJobs.setHorizontalSpacing(horizontalSpacing / 4);
        gvJobs.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 10));
        jObsAdapter = new JObsAdapter(getActivity(), R.layout.adapter_liveshow_superman, roleList);
        gvJobs.setAdapter(jObsAdapter);
        // Clicks are handled on each item's image in JObsAdapter.convert, so this listener does
        // nothing.
        gvJobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Binds each role's name and icon into the grid; tapping the image either toggles the grid
     * height or opens that role's room list.
     */
    class JObsAdapter extends BaseListAdapter<LiveShowMainEntity.RetDetailBean.RoleListBean> {

        /**
         * Reassigned on every convert call; each holds only the most recently bound cell.
         */
        private TextView mTextView;
        private ImageView mImageView;
        private List<LiveShowMainEntity.RetDetailBean.RoleListBean> list;

        public JObsAdapter(Context context, int layoutId, List<LiveShowMainEntity.RetDetailBean.RoleListBean> list) {
            super(context, layoutId, list);
            this.list = list;
        }

        @Override
        public void convert(CommonViewHolder viewHolder, final LiveShowMainEntity.RetDetailBean.RoleListBean bean, final int position) {

            mTextView = viewHolder.getTextView(R.id.tv);
            mImageView = viewHolder.getImageView(R.id.img);

            mTextView.setText(bean.getName());

            // Loads the role icon with the portrait display option built for size 100.
            ImageUtils.loadImage(Tools.getPortraitIconOption(100), mImageView, bean.getIcon(), null);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the "-1" item at position 9 toggles expanding / collapsing the role grid
                    if (position == 9 && "-1".equals(bean.getId())) {
                        // Extra rows beyond the collapsed height: with 15 roles, 15 / 5 is 3 and
                        // minus one is 2, so the expanded height is 2 * 80 + 150 = 310dp.
                        int flagSize = (int) Math.ceil(roleList.size() / 5);
                        flagSize -= 1;
                        RotateAnimation rotateAnimation;
                        // Heights under 152dp count as collapsed (the collapsed height is 150dp),
                        // so the grid expands and the arrow turns 0 to 180 degrees; otherwise the
                        // grid shrinks back and the arrow turns 180 to 360.
                        if (gvJobs.getHeight() < DisplayUtil.dip2px(getActivity(), 152)) {
                            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation = new ExpandCollapseAnimation(gvJobs, DisplayUtil.dip2px(getActivity(), 150),
                                    DisplayUtil.dip2px(getActivity(), (flagSize * 80 + 150)));
                        } else {
                            rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation = new ExpandCollapseAnimation(gvJobs, DisplayUtil.dip2px(getActivity(), (flagSize * 80 + 150)),
                                    DisplayUtil.dip2px(getActivity(), 150));
                        }

                        // setFillAfter keeps the arrow in its rotated position once the 400ms turn
                        // ends.
                        rotateAnimation.setDuration(400);
                        rotateAnimation.setFillAfter(true);
                        v.setAnimation(rotateAnimation);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                // The height stays after clearing because applyTransformation
                                // wrote it into the layout params.
                                gvJobs.clearAnimation();
                            }

                        });
                        // Clears any earlier animation before the new one starts.
                        gvJobs.clearAnimation();
                        gvJobs.startAnimation(animation);
                        // Stores the grid height from just before the new animation begins.
                        org = gvJobs.getHeight();

                    } else {
                        // Every other tap logs an analytics event and opens
                        // LiveShowMyCaveolaeActivity with the id and name taken from roleList at
                        // the tapped position.
                        AnalyticsUtil.onEvent(getActivity(), "live_show_wedding_people_botton");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LiveShowMyCaveolaeActivity.class);
                        intent.putExtra("roleid", "" + roleList.get(position).getId());
                        intent.putExtra("rolename", "" + roleList.get(position).getName());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * 监听是否接收到修改内容页面的消息
     */
    public BroadcastReceiver receiverMSG = new BroadcastReceiver() {
        // Handles two actions: the TAG action reloads the home data, and the tab refresh action
        // switches to the "theirs" filter.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowMainFragment")) {
                getMianRequest();
            }
            //切换tab栏
            else if (action.equals("broadcast_refresh_liveshowmain_tab")) {
                initFragment(R.color.color_333333, R.color.color_333333, R.color.color_fe6e5d, getResources().getString(R.string.str_theirs));
            }
        }
    };

    /**
     * Called from layout on every view creation; besides the receivers it hooks this fragment into
     * pflRoot as the pull-to-refresh handler.
     */
    public void InitReceiverMsg() {
        // If receivers are still held from an earlier layout call, they are removed before
        // registering again so none are registered twice.
        if (isReceiver && newMsgReceiver != null) {
            getContext().unregisterReceiver(newMsgReceiver);
            getActivity().unregisterReceiver(receiverMSG);
            newMsgReceiver = null;
        }
        isReceiver = true;
        if (newMsgReceiver == null) {
            // MessageUpdateReceiver gets countView so the badge updates when a "ChatNewMsg"
            // broadcast arrives.
            newMsgReceiver = new MessageUpdateReceiver(countView);
            getContext().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowMainFragment");
        intentFilter.addAction("broadcast_refresh_liveshowmain_tab");
        // receiverMSG is registered on the activity and listens for both actions in one filter.
        getActivity().registerReceiver(receiverMSG, intentFilter);

        // With this fragment as PtrHandler, pflRoot calls checkCanDoRefresh and onRefreshBegin;
        // the header stays visible while refreshing until refreshComplete is called.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    private void initTitleBar() {
        titlebar.setTitle(getResources().getString(R.string.str_zhiboTitle));
        titlebar.setvisible(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        // The right icon opens the message center; the listener is set below.
        titlebar.setShareIcon(R.drawable.tongzhi);
        //双击返回顶端
        titlebar.setDoubleclickListener(new View.OnTouchListener() {
            // Double-tap detection: count 1 waits for the first ACTION_DOWN and records its time,
            // count 2 compares. Taps at t and t+600ms give 600 < 1000, so the layout scrolls to
            // the top and the TOP broadcast tells the tab lists to do the same. Casting millis to
            // int truncates, but int subtraction wraps, so the gap between two close taps is still
            // right. State resets after every second tap, and true consumes the touch.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (count == 1) {
                        count++;
                        firClick = (int) System.currentTimeMillis();//记录第一次点击的时间
                    } else if (count == 2) {
                        secClick = (int) System.currentTimeMillis();//记录第二次点击的时间
                        if (secClick - firClick < 1000) {//判断两次点击的时间间隔（默认1秒）
                            scrollableLayout.scrollTo(0, 0);
                            Intent intent = new Intent("com.velvaria.ui.liveshow.fragment.TabFragment.TOP");
                            getActivity().sendBroadcast(intent);
                        }
                        count = 1;
                        firClick = 0;
                        secClick = 0;
                    }
                }
                return true;
            }
        });

        // Only logged-in users reach the message center; the badge is hidden on entry.
        titlebar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录不能进入消息列表
                if (ValidateUtil.checkUserLogin()) {
                    countView.setVisibility(View.GONE);
                    openActivity(MessageCenterActivity.class);
                }
            }
        });
    }

    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.rl_superman)
    RelativeLayout rlSuperman;
    @BindView(R.id.iv_darenbang_icon)
    ImageView ivDarenbangIcon;
    @BindView(R.id.cotegary_tab_linear)
    LinearLayout cotegaryTabLinear;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.tabs_head)
    LinearLayout tabsHead;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pflRoot;
    @BindView(R.id.iv_edite)
    ImageView ivEdite;
    @BindView(R.id.ll_top_tips)
    LinearLayout llTopTips;
    @BindView(R.id.iv_newshot)
    ImageView ivNewshot;
    @BindView(R.id.iv_darenhot)
    ImageView ivDarenhot;
    @BindView(R.id.countView)
    TextView countView;
    /**
     * Created in initScrollable from the cotegary_tab layout and bound to viewPager once tabs are
     * built in setMianRespose.
     */
    private CategoryTabStrip tabs;

    /**
     * Holds the grid height stored when the expand or collapse animation starts.
     */
    int org = 0;

    /**
     * Adds the tab strip view to cotegaryTabLinear and sets the click handler on the top tips row.
     */
    private void initScrollable() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 0;
        View viewItem = LayoutInflater.from(getActivity()).inflate(R.layout.cotegary_tab, null);
        viewItem.setLayoutParams(lp);
        cotegaryTabLinear.addView(viewItem);
        tabs = (CategoryTabStrip) viewItem.findViewById(R.id.category_strip);
        // Each tab is 76dp wide and as tall as the strip.
        tabs.setLayoutParamsWRAP_CONTENT(DisplayUtil.dip2px(getActivity(), 76), LinearLayout.LayoutParams.MATCH_PARENT);

        llTopTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the login check, opens the question editor for the user's own live room,
                // using the id stored from the last response, with type, type_id and is_own all
                // "0".
                if (ValidateUtil.checkUserLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("zhibo_id", FileManagement.getUserliveshowid());
                    bundle.putString("type_id", "" + "0");
                    bundle.putString("is_own", "0");
                    openActivity(LiveShowSendQuestionNewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Double-tap state for the title bar; count 1 means no first tap is pending.
     */
    int firClick = 0;
    int secClick = 0;
    int count = 1;

    /**
     * 直播首页（包含直播间的列表数据）
     */
    private void getMianRequest() {
        // The current user id is the only request parameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", CommonUtils.getUserId());
        // The result comes back to myHandler as a message with what DATA_MAIN_SUCCEED and the
        // response text in msg.obj.
        BaseRequest.requestData(map, "zhibo-zhiboIndex.html", 0, myHandler, DATA_MAIN_SUCCEED, TAG, false);
    }

    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Any other message code is ignored.
                case DATA_MAIN_SUCCEED:
                    setMianRespose(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    public static final int DATA_MAIN_SUCCEED = 0x700001;//直播主页

    /**
     * 设置直播首页
     * ret_data:
     * 直播主页获取成功
     */
    private void setMianRespose(String msgStr) {
        // Any exception during parsing or view updates is printed, and the remaining steps of this
        // update are skipped.
        try {
            // The dialog is closed before parsing so a bad response does not leave it showing.
            ProgressDialogUtil.getInstance().stopLoad();
            mainEntity = GsonImpl.get().toObject(msgStr, LiveShowMainEntity.class);

            // Nothing changes when the response has no ret_detail.
            if (mainEntity != null && mainEntity.getRet_detail() != null) {

                // The old lists are cleared, then the fields are pointed at the response's own
                // lists.
                roleList.clear();
                liveShowadvLunBoLists.clear();
                retDetailBean = mainEntity.getRet_detail();
                roleList = retDetailBean.getRoleList();
                liveShowadvLunBoLists = retDetailBean.getAdvList();
                // Only the first news item is kept and shown; an empty list leaves the previous
                // news in place.
                if (ValidateUtil.isNotEmptyCollection(retDetailBean.getDongtai())) {
                    if (mDongtaiBeanList != null) {
                        mDongtaiBeanList.clear();
                    }
                    mDongtaiBeanList.add(retDetailBean.getDongtai().get(0));
                    LiveShowMainEntity.RetDetailBean.DongtaiBean dongtaiBean = retDetailBean.getDongtai().get(0);
                    tvNews.setText(dongtaiBean.getTitle());
                    ImageUtils.loadImageGlide(getActivity(), dongtaiBean.getPhoto(), ivNewsIcon, R.color.backgroud_common_image);
                }
                tvDaren.setText(retDetailBean.getDoyenstitle());
                ImageUtils.loadImageGlide(getActivity(), retDetailBean.getDoyenspic(), ivDarenbangIcon, R.color.backgroud_common_image);

                if (ValidateUtil.isNotEmptyCollection(liveShowadvLunBoLists)) {
                    loadhomeGalleryHelper();
                }

                // Moving the last role: with 13 roles, a copy of index 12 is inserted at 9, making
                // 14 entries, then the last is removed, so the old last item sits at 9 and the old
                // 9 to 11 shift to 10 to 12. With 11 or fewer roles the last entry is simply
                // dropped, so 8 roles show as 7.
                if (ValidateUtil.isNotEmptyCollection(roleList)) {
                    if (roleList.size() > 11) {//大于11个需要移动数据
                        roleList.add(9, roleList.get(roleList.size() - 1));
                    }
                    roleList.remove(roleList.size() - 1);
                    jObsAdapter.setData(roleList);

                }

                peopleType = retDetailBean.getType();
                ivEdite.setVisibility(View.VISIBLE);
                // For a "member" owner the title is the nick name, is_business is "0" and the type
                // comes from the response; otherwise the title comes from the response,
                // is_business is "1" and the type is "-1". The second setType call replaces the
                // first.
                detailItemsBean = new LiveShowItemEntity.RetDetailItemsBean();
                detailItemsBean.setZhibo_id(retDetailBean.getZhibo_id());
                detailItemsBean.setFace(retDetailBean.getFace());
                detailItemsBean.setNick_name(retDetailBean.getNick_name());
                detailItemsBean.setTitle(retDetailBean.getFrom().equals("member") ? retDetailBean.getNick_name() : retDetailBean.getTitle());
                detailItemsBean.setType_name("");
                detailItemsBean.setUser_type_name(retDetailBean.getZhibo_role_name());
                detailItemsBean.setType(retDetailBean.getType() == null ? "0" : retDetailBean.getType());
                detailItemsBean.setIs_master("1");
                detailItemsBean.setIs_business(retDetailBean.getFrom().equals("member") ? "0" : "1");
                detailItemsBean.setType(retDetailBean.getFrom().equals("member") ? retDetailBean.getType() : "-1");
                detailItemsBean.setFrom(retDetailBean.getFrom());
                detailItemsBean.setHotel_id(retDetailBean.getHotel_id());
                detailItemsBean.setShop_id(retDetailBean.getShop_id());
                detailItemsBean.setIs_jing("0");//默认不是精华
                detailItemsBean.setUid(CommonUtils.getUserId());
                detailItemsBean.setClient(true);

                // Stored so the top tips click, the edit button and initFragment can read the
                // user's live room id later.
                FileManagement.setUserliveshowid(retDetailBean.getZhibo_id());
                FileManagement.setUserliveshowFrom(retDetailBean.getFrom());
                FileManagement.setUserliveshowtype(retDetailBean.getType());
                FileManagement.setShopTitle(retDetailBean.getTitle());
                FileManagement.setShopId(retDetailBean.getShop_id());
                FileManagement.setHotelId(retDetailBean.getHotel_id());
                // The tips row appears only under the "mine" filter when the user has no live room
                // id.
                if (whose.equals(getResources().getString(R.string.str_mine))) {
                    if (ValidateUtil.isEmptyString(retDetailBean.getZhibo_id())) {
                        llTopTips.setVisibility(View.VISIBLE);
                    } else {
                        llTopTips.setVisibility(View.GONE);
                    }
                } else {
                    llTopTips.setVisibility(View.GONE);
                }

                // Tabs and pages are built only on first load or while tablist is empty; later
                // refreshes keep the existing pager and fragments.
                if (isFirstIn || ValidateUtil.isEmptyCollection(tablist)) {
                    isFirstIn = false;
                    // An empty typeList leaves tablist as it was.
                    if (tablist != null && ValidateUtil.isNotEmptyCollection(retDetailBean.getTypeList())) {
                        tablist.clear();
                        tablist.addAll(retDetailBean.getTypeList());
                    }

                    if (ValidateUtil.isNotEmptyCollection(fragmentList)) {
                        fragmentList.clear();
                    }
                    // One page per tab id, in tablist order, so the same index matches the page
                    // title and the analytics event.
                    for (int i = 0; i < tablist.size(); i++) {
                        fragmentList.add(LiveShowTabFragment.newInstance(tablist.get(i).getId()));
                    }
                    // Child fragment manager, because the pages are nested inside this fragment.
                    adapter = new CommonFragementPagerAdapter(getChildFragmentManager());
                    viewPager.setAdapter(adapter);
                    // ViewPager raises any limit below 1 to 1.
                    viewPager.setOffscreenPageLimit(0);
                    viewPager.addOnPageChangeListener(this);
                    // The first page's fragment becomes the scroll container, matching the pager's
                    // starting page.
                    scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
                    tabs.setViewPager(viewPager, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @BindView(R.id.tv_daren)
    TextView tvDaren;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_followed)
    TextView tvFollowed;
    @BindView(R.id.tv_theirs)
    TextView tvTheirs;

    @OnClick({R.id.ll_news, R.id.iv_edite, R.id.rl_superman, R.id.tv_theirs, R.id.tv_followed, R.id.tv_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            // Needs a login and a non-empty user id; type_id is added only when the current page
            // index is inside tablist.
            case R.id.iv_edite:
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isEmptyString(CommonUtils.getUserId())) {
                        Tools.showPrompt("数据获取失败,请重新登录", 1);
                    } else {
                        AnalyticsUtil.onEvent(getActivity(), "live_show_home_create");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        bundle.putString("zhibo_id", FileManagement.getUserliveshowid());
                        if (ValidateUtil.isNotEmptyCollection(tablist) && viewPager != null) {
                            if (viewPager.getCurrentItem() < tablist.size()) {
                                bundle.putString("type_id", "" + tablist.get(viewPager.getCurrentItem()).getId());
                            }
                        }
                        bundle.putString("is_own", "0");
                        openActivity(LiveShowSendQuestionNewActivity.class, bundle);
                    }
                }
                break;
            //达人榜
            case R.id.rl_superman:
                // Opens the leaderboard page only when the response gave a non-empty URL.
                if (retDetailBean != null && ValidateUtil.isNotEmptyString(retDetailBean.getDoyensurl())) {
                    AnalyticsUtil.onEvent(getActivity(), "live_show_daren_bang");
                    Bundle dataBag = new Bundle();
                    dataBag.putString("connet", retDetailBean.getDoyensurl());
                    dataBag.putString("titleText", retDetailBean.getDoyenstitle());
                    dataBag.putSerializable("share_content", retDetailBean.getDoyens_share());
                    openActivity(WebCommonActivity.class, dataBag);
                }
                break;
            case R.id.ll_news:
                // Uses the single news item kept by setMianRespose and opens it only if it has a
                // URL.
                if (!ValidateUtil.isEmptyCollection(mDongtaiBeanList)) {
                    LiveShowMainEntity.RetDetailBean.DongtaiBean dongtaiBean = mDongtaiBeanList.get(0);
                    if (ValidateUtil.isNotEmptyString(dongtaiBean.getUrl())) {
                        AnalyticsUtil.onEvent(getActivity(), "live_show_guide");
                        Bundle dataBag = new Bundle();
                        dataBag.putString("connet", dongtaiBean.getUrl());
                        dataBag.putString("titleText", dongtaiBean.getTitle());
                        openActivity(WebCommonActivity.class, dataBag);
                    }
                }
                break;
            // Each filter button marks itself with color_fe6e5d and the other two with
            // color_333333; "mine" and "followed" need a login, "theirs" does not.
            case R.id.tv_mine:
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "live_show_home_my");
                    initFragment(R.color.color_fe6e5d, R.color.color_333333, R.color.color_333333, getResources().getString(R.string.str_mine));
                }
                break;
            case R.id.tv_theirs:
                initFragment(R.color.color_333333, R.color.color_333333, R.color.color_fe6e5d, getResources().getString(R.string.str_theirs));
                break;
            case R.id.tv_followed:
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "live_show_home_follow");
                    initFragment(R.color.color_333333, R.color.color_fe6e5d, R.color.color_333333, getResources().getString(R.string.str_followed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies a filter: stores its label, recolors the three buttons, returns the pager to the
     * first page, updates the tips row and tells the tab fragments by broadcast.
     */
    private void initFragment(int tvMineColor, int tvFollowColor, int tvTheirsColor, String ose) {
        whose = ose;

        tvMine.setTextColor(getResources().getColor(tvMineColor));
        tvFollowed.setTextColor(getResources().getColor(tvFollowColor));
        tvTheirs.setTextColor(getResources().getColor(tvTheirsColor));

        viewPager.setCurrentItem(0);

        if (whose.equals(getResources().getString(R.string.str_mine))) {
            if (ValidateUtil.isEmptyString(FileManagement.getUserliveshowid())) {
                llTopTips.setVisibility(View.VISIBLE);
            } else {
                llTopTips.setVisibility(View.GONE);
            }
        } else {
            llTopTips.setVisibility(View.GONE);

        }
        // The broadcast is sent only once tab pages exist, carrying the latest detailItemsBean.
        if (fragmentList.size() > 0) {
            isPause = false;
            Intent intent = new Intent("com.velvaria.ui.liveshow.fragment.TabFragment");
            intent.putExtra("detailItemsBean", detailItemsBean);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * 检查是否能够刷新了
     */
    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // A pull is allowed only when ScrollableLayout reports it is at the top and the default
        // content check also passes.
        return scrollableLayout.isCanPullToRefresh() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    /**
     * 执行刷新操作
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Refresh is passed to the visible tab fragment's pullToRefresh; an index past
        // fragmentList does nothing.
        if (fragmentList.size() > viewPager.getCurrentItem()) {
            fragmentList.get(viewPager.getCurrentItem()).pullToRefresh();
        }
    }

    @BindView(R.id.live_view_pager)
    ViewPager viewPager;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        isPause = false;
        // Keeps the outer ScrollableLayout scrolling the selected tab's list.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(position));

        youmenEventClick(position);
    }

    /**
     * Maps a tab id to an analytics event name; for example "2" gives "live_show_tab_shop", and
     * any id not listed falls back to "live_show_tab_new".
     */
    private void youmenEventClick(int position) {
        String tabId = tablist.get(position).getId();
        String eventId;
        if ("-1".equals(tabId)) {
            eventId = "live_show_tab_hot";
        } else if ("1".equals(tabId)) {
            eventId = "live_show_tab_hotel";
        } else if ("2".equals(tabId)) {
            eventId = "live_show_tab_shop";
        } else if ("4".equals(tabId)) {
            eventId = "live_show_tab_suits";
        } else if ("5".equals(tabId)) {
            eventId = "live_show_tab_car";
        } else if ("6".equals(tabId)) {
            eventId = "live_show_tab_things";
        } else if ("7".equals(tabId)) {
            eventId = "live_show_tab_other";
        } else if ("7".equals(tabId)) {
            eventId = "live_show_tab_picture";
        } else {
            eventId = "live_show_tab_new";
        }
        AnalyticsUtil.onEvent(getActivity(), eventId);
    }

    /**
     * Ends the pull-to-refresh header; pflRoot is null until the view is bound.
     */
    public void refreshComplete() {
        if (pflRoot != null) {
            pflRoot.refreshComplete();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages are the fragmentList entries and titles come from tablist at the same index, so both
     * lists must stay the same length.
     */
    public class CommonFragementPagerAdapter extends FragmentStatePagerAdapter {
        public CommonFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the page count returns null instead of a fragment.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tablist.get(position).getName();

        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

    }

    /**
     * The grid animation most recently created by the adapter's toggle click.
     */
    Animation animation;

    /**
     * Animates a view's layout height linearly between two pixel values over 300ms.
     */
    protected class ExpandCollapseAnimation extends Animation {
        private final View mTargetView;
        private final int mStartHeight;
        private final int mEndHeight;

        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            mTargetView = view;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(300);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // At density 2, going from 150dp (300px) to 310dp (620px), the halfway point of 0.5
            // gives 300 + 320 * 0.5 = 460px.
            final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            mTargetView.getLayoutParams().height = newHeight;
            mTargetView.requestLayout();
        }

        @Override
        public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Builds the banner slides from liveShowadvLunBoLists and starts auto-scrolling, or hides the
     * banner when the list is empty.
     */
    public void loadhomeGalleryHelper() {

        if (ValidateUtil.isNotEmptyCollection(liveShowadvLunBoLists)) {
            marqueeRelayout.setVisibility(View.VISIBLE);
            if (marqueeRelayout != null) {
                // Runs before the slides for the current list are added.
                marqueeRelayout.removeRecyleAdapter();

                if (ValidateUtil.isNotEmptyCollection(liveShowadvLunBoLists)) {
                    for (LiveShowMainEntity.RetDetailBean.AdvListBean HomeAdvertisingEntityArr : liveShowadvLunBoLists) {
                        DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                        String imageUrl = HomeAdvertisingEntityArr.getThumb();
                        // A thumbnail path that does not contain "http" gets a fixed host prefix.
                        if (ValidateUtil.isNotEmptyString(imageUrl) && !imageUrl.contains("http")) {
                            imageUrl = "http://files.media.example/" + imageUrl;
                        }
                        textSliderView.image(imageUrl).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                        // The bundle carries the raw thumbnail, link and title so onSliderClick
                        // can open the page.
                        textSliderView.getBundle().putString("extra", HomeAdvertisingEntityArr.getThumb());
                        textSliderView.getBundle().putString("html", HomeAdvertisingEntityArr.getLink());

                        textSliderView.getBundle().putString("titleText", HomeAdvertisingEntityArr.getTitle());
                        marqueeRelayout.addSlider(textSliderView);
                    }
                }

                marqueeRelayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
                marqueeRelayout.setStopScrollWhenTouch(true);
                // Scrolling pauses while the banner is touched, because setStopScrollWhenTouch is
                // true.
                marqueeRelayout.startAutoScroll();
            }
        } else {
            marqueeRelayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Only a slide with a non-empty link opens HotelDetailBookCommon, with connetState 2 plus
        // the slide's title and link.
        if (marqueeRelayout != null && slider != null && slider.getBundle() != null
                && ValidateUtil.isNotEmptyString(slider.getBundle().getString("html"))) {
            AnalyticsUtil.onEvent(getActivity(), "live_show_lunbo_picture");
            Bundle data = new Bundle();
            data.putInt("connetState", 2);
            data.putString("titleText", slider.getBundle().getString("titleText"));
            data.putString("connet", slider.getBundle().getString("html"));
            openActivity(HotelDetailBookCommon.class, data);
        }
    }

}
