/*
 * Shows two feed lists as swipeable tabs under a title bar whose back button closes the screen.
 * initView fills the fragment list once, with type 5 at index 0 and type 11 at index 1, and then
 * calls setupTabs. setupTabs adds the two tab titles, attaches the pager adapter and links the
 * indicator to the pager and titles. TabPagerAdapter reads the activity's fragments and tabTitles
 * lists directly, so both lists must stay index-aligned. Both helper methods touch the bound view
 * fields, so they can only run after the views have been bound.
 */
package com.velvaria.ui.lexidirect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.inspiration.fragment.LiveShowFeedFragment2;

import com.velvaria.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

public class DirectSweetDynamicActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.cotegaryTabLinear)
    public LinearLayout cotegaryTabLinear;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    /**
     * Tab labels, read by position in getPageTitle and passed to the indicator, so entry i must
     * label fragment i.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Pages for the pager, in tab order; the list object never changes, only its contents.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    public Context context;

    private TabPagerAdapter pagerAdapter;

    private IndicatorBinder presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_more_daren;
    }

    /**
     * Inner class, so it reads the outer activity's fragments and tabTitles lists directly instead
     * of holding its own copies.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list size, which is 2 once initView has run.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the count return null, e.g. position 2 with two fragments.
            return (getCount() > position) ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Not bounds-checked, so tabTitles needs at least as many entries as there are
            // fragments.
            return tabTitles.get(position);
        }
    }

    public DirectSweetDynamicActivity() {
        // Created at construction, before any view exists; it only gets the indicator, pager and
        // titles later in setupTabs.
        presenter = new IndicatorBinder(this);
    }

    private void initTitleBar() {
        titlebar.setTitle("蜜匠");
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closes the screen, then reports the click to Sensors Data auto-tracking.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    private void setupTabs() {
        tabTitles.add("蜜匠动态");
        tabTitles.add("策划师动态");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2 and only two pages, both fragments stay attached while the user
        // swipes.
        viewPager.setOffscreenPageLimit(2);
        // Called after both titles are added, so the indicator gets the full title list and
        // follows the pager's page changes.
        presenter.withIndicator(magicIndicator).withViewPager(viewPager).withTitles(tabTitles);
    }


    @Override
    public void initView() {
        context = this;
        initTitleBar();
        // The size check keeps a repeated initView from adding a second pair of fragments.
        if (fragments != null && fragments.size() == 0) {
            //5.蜜匠 11.策划
            fragments.add(LiveShowFeedFragment2.newInstance(5));
            fragments.add(LiveShowFeedFragment2.newInstance(11));
        }
        setupTabs();
    }

    @Override
    public void initData() {

    }
}
