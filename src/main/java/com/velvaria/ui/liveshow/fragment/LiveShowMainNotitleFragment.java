/*
 * Hosts a two-page ViewPager of LiveShowTabNotitleFragment lists under a custom header that has a
 * search icon, a message icon with an unread count, two clickable tab titles and a MagicIndicator
 * strip. The first time the fragment becomes visible, initTabs builds the pages and wires the
 * pager, and a MessageUpdateReceiver holding the count view is registered for "ChatNewMsg"
 * broadcasts. Tab title clicks, pager swipes and the pending index applied in onResume all end in
 * selectTab, which recolors the header and stores currentTab, keeping the header, the pager and
 * currentTab in step. onDestroy clears the shared message count and unregisters the receiver.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LiveTabsEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.HomePageNewSearchActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.utils.CheckUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.MessageCountManager;

import java.util.ArrayList;
import java.util.List;

import magicindicator.MagicIndicator;
import indicator.IndicatorBinder;

/**
 * 直播间主类 (无标题Fragment)
 */
public class LiveShowMainNotitleFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tongzhi)
    ImageView tongzhi;
    @BindView(R.id.live_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs_head)
    LinearLayout tabsHead;
    @BindView(R.id.app_bar)
    FrameLayout appbar;
    @BindView(R.id.ll_search)
    ImageView topSearch;
    @BindView(R.id.tv_count)
    TextView countView;
    @BindView(R.id.tab_one_title)
    TextView tabOne;
    @BindView(R.id.tab_one_title_line)
    TextView tabOneLine;
    @BindView(R.id.tab_two_title)
    TextView tabTwo;
    @BindView(R.id.tab_two_title_line)
    TextView tabTwoLine;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private IndicatorBinder indicatorHelper = new IndicatorBinder(getActivity());
    /**
     * Kept across view recreation so the same bound views, pages and adapter are reused instead of
     * being inflated again.
     */
    private View rootView;
    private MessageUpdateReceiver messageReceiver;

    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, 0 or 1; selectTab is the only method that writes it.
     */
    private int currentTab = 0;
    // 存储所有Fragment
    private final List<BaseFragment> tabFragments = new ArrayList<>();
    // 存储所有标题
    private List<LiveTabsEntity.DetailBean> tabDetails = new ArrayList<>();

    private boolean loaded = true;
    /**
     * A value of -1 means no page change is waiting to be applied.
     */
    private int pendingTab = 0;

    public boolean isLoaded() {
        return loaded;
    }

    public static LiveShowMainNotitleFragment newInstance(int resId) {
        Bundle args = new Bundle();
        args.putInt("type", resId);
        LiveShowMainNotitleFragment fragment = new LiveShowMainNotitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        //判断rootView是否已被创建
        if (rootView == null) {
            // The view is inflated with no parent and bound only on this first pass, so the fields
            // keep pointing at these same views for the fragment's life.
            rootView = inflater.inflate(R.layout.fragment_liveshow_mian_notitle, null);
            ButterKnife.bind(this, rootView);
        } else {
            //把已被创建的rootView从其父组件中移除掉
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        // On a reused root, the branch above empties the old parent first, because a View that
        // still has a parent cannot be attached to a new container.
        return rootView;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // initTabs runs only once because of its empty-list guard, and registerMessageReceiver
        // registers only once because of its null guard.
        initTabs();
        registerMessageReceiver();
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentTab() {
        // Must run after initTabs has filled tabFragments, because currentTab is used directly as
        // an index into that list.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
            if (tabFragments.get(currentTab) instanceof LiveShowTabNotitleFragment) {
                ((LiveShowTabNotitleFragment) tabFragments.get(currentTab)).refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示消息数目
        MessageCountManager.getInstance().showCount(countView);
        // HomePageFragmentActivity.liveTabIndex is a static request to open a given page, with -1
        // meaning none. It is applied and then reset to -1 so it takes effect once; if the page
        // changes, onPageSelected runs selectTab to update the header.
        pendingTab = HomePageFragmentActivity.liveTabIndex;
        if (pendingTab != -1) {
            viewPager.setCurrentItem(pendingTab);
            pendingTab = -1;
            HomePageFragmentActivity.liveTabIndex = -1;
        }
    }

    /**
     * 设置tabs页码的viewpager
     */
    private void initTabs() {

        // Pages are built only while the list is empty, so a second visible event finds two
        // entries and skips the whole block without adding duplicate pages.
        if (tabDetails != null && tabDetails.size() == 0) {
            tabDetails.add(new LiveTabsEntity.DetailBean("新人说", 4));
            tabDetails.add(new LiveTabsEntity.DetailBean("问答", 2));

            for (int i = 0; i < tabDetails.size(); i++) {
                // Each DetailBean's changeid is passed to LiveShowTabNotitleFragment.newInstance;
                // GrowingIO receives one instance built from it and the pager receives another.
                GrowingIO.getInstance().trackFragment(getActivity(), LiveShowTabNotitleFragment.newInstance(tabDetails.get(i).getChangeid()));
                tabFragments.add(LiveShowTabNotitleFragment.newInstance(tabDetails.get(i).getChangeid()));
            }
            // The child fragment manager makes the pages belong to this fragment rather than to
            // the activity.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // This listener is what keeps the header styling and currentTab in step when the user
            // swipes.
            viewPager.addOnPageChangeListener(this);
            // 绘制自定义的titleView
            List<String> strings = new ArrayList<>();
            // These titles repeat the names in tabDetails and must stay in the same order as the
            // pages.
            strings.add("新人说");
            strings.add("问答");
            // The indicator follows the pager itself, in addition to the two title TextViews that
            // selectTab styles.
            indicatorHelper.bindIndicator(magicIndicator).bindViewPager(viewPager).setAdjustMode(true)
                    .setTitles(strings);
            viewPager.setCurrentItem(currentTab);
        }
    }

    /**
     * Reads both outer lists: getCount uses tabFragments and getPageTitle indexes tabDetails, so
     * the two lists must always have the same length.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or beyond the page count.
            return getCount() > position ? tabFragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabDetails.get(position).getName();
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }

    private UiHandler tabHandler = new UiHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    /**
     * Read together with messageReceiver in onDestroy and set to false there.
     */
    private boolean receiverRegistered=true;

    @Override
    public void onFragmentHidden() {

    }

    /**
     * 设置接收消息类
     */
    public void registerMessageReceiver() {
        // A receiver that already exists makes any later call a no-op, so a single instance is
        // ever created.
        if (messageReceiver != null) {
            return;
        }
        receiverRegistered=true;
        messageReceiver = new MessageUpdateReceiver(countView);
        // Registration needs an attached Context, so nothing is registered while getContext
        // returns null.
        if (getContext() != null) {
            getContext().registerReceiver(messageReceiver, new IntentFilter("ChatNewMsg"));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy from failing on it.
        try {
            MessageCountManager.getInstance().clear();
            if (messageReceiver != null&&receiverRegistered) {
                if (getContext() != null) {
                    getContext().unregisterReceiver(messageReceiver);
                }
                messageReceiver = null;
            }
            receiverRegistered=false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_search, R.id.iv_message, R.id.tab_one_title, R.id.tab_two_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                // Opening messages requires a logged-in user and a click that is not a rapid
                // repeat; the count badge is hidden before the message center opens.
                if (CheckUtils.isLoggedIn() && !CheckUtils.isFastClick()) {
                    EventTracker.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "xinrencommunity_common_message");
                    countView.setVisibility(View.GONE);
                    openActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.ll_search:
                if (!CheckUtils.isFastClick()) {
                    EventTracker.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "xinrencommunity_common_search");
                    startActivity(new Intent(getActivity(), HomePageNewSearchActivity.class));
                }
                break;
            case R.id.tab_one_title:
                // Title clicks go through selectTab, which moves the pager; if the page changes,
                // onPageSelected then calls selectTab again with the same index, leaving the same
                // result.
                selectTab(0);
                break;
            case R.id.tab_two_title:
                selectTab(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page records its own analytics event before the header is updated; any other
        // position is ignored.
        switch (position) {
            case 0:
                EventTracker.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "xinrencommunity_tab_post");
                selectTab(position);
                break;
            case 1:
                EventTracker.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "xinrencommunity_tab_Q&A");
                selectTab(position);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /***
     * 选中指定的tab
     * @param position
     */
    private void selectTab(int position) {
        // Example: position 1 colors tab two with color_ff3344 and tab one with color_222222,
        // shows only tab two's underline, and sets currentTab to 1.
        resetTabColors();
        switch (position) {
            case 0:
                tabOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ff3344));
                tabTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_222222));
                tabOneLine.setVisibility(View.VISIBLE);
                tabTwoLine.setVisibility(View.INVISIBLE);
                this.currentTab = 0;
                // Setting the page that is already shown does not fire onPageSelected again, so a
                // call that comes from onPageSelected does not loop.
                viewPager.setCurrentItem(this.currentTab);
                break;
            case 1:
                tabOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_222222));
                tabTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ff3344));
                tabOneLine.setVisibility(View.INVISIBLE);
                tabTwoLine.setVisibility(View.VISIBLE);
                this.currentTab = 1;
                viewPager.setCurrentItem(this.currentTab);
                break;
        }
    }

    /***
     * 重置第一个tab的状态
     */
    private void resetTabColors() {
        // Only the first tab's color and underline are reset here; each case in selectTab then
        // sets the color and underline of both tabs.
        tabOne.setTextColor(Color.parseColor("#222222"));
        tabOneLine.setVisibility(View.GONE);
    }
}
