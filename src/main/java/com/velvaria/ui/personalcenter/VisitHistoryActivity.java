/*
 * Shows three pages of visited content, one shop list and two live-show tabs, in a ViewPager under
 * a title bar with a tab indicator strip. initView only sets up the title bar, while initData
 * fills the fragment list and then the title list, attaches the pager adapter and binds the
 * indicator. The inner adapter reads the activity's fragments and titles lists directly, so the
 * two lists must line up by index and be filled before the adapter is set.
 */
package com.velvaria.ui.personalcenter;

import androidx.fragment.app.FragmentPagerAdapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.personalcenter.fragment.LiveShowTabFragment;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.personalcenter.fragment.ShopFragment;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * The bound view fields are public so the generated binding class in the same package can assign
 * them.
 */
public class VisitHistoryActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.cotegary_tab_linear)
    public LinearLayout cotegaryTabLinear;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Created in initTabs; it stays null until initData has run.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Built at field initialization with this activity; initTabs chains it to the indicator, the
     * pager and the titles.
     */
    private IndicatorBinder indicatorHelper = new IndicatorBinder(this);
    /**
     * Index i of fragments and index i of titles describe the same page; the adapter relies on
     * this pairing.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_more_daren;
    }

    @Override
    public void initView() {
        initTitleBar();

    }

    @Override
    public void initData() {
        initFragments();
        initTabs();
    }

    /**
     * The left button finishes the activity first and then reports the click to the Sensors
     * analytics helper.
     */
    private void initTitleBar() {
        titlebar.setTitle("我看过的");
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initFragments() {
        // Returns early once the list has content, so calling this again adds no duplicate pages.
        if (fragments == null || fragments.size() != 0) return;
        // All three pages get "101"; the two live-show tabs differ only by their first argument,
        // "1" or "2".
        fragments.add(ShopFragment.Companion.newInstance("101"));
        fragments.add(LiveShowTabFragment.newInstance("1", "101"));
        fragments.add(LiveShowTabFragment.newInstance("2", "101"));

    }

    /**
     * Must run after initFragments, because the adapter's count comes from fragments.size(); the
     * size check likewise keeps a second call from adding duplicate titles.
     */
    private void initTabs() {
        if (titles == null || titles.size() != 0) return;
        titles.add("商家");
        titles.add("新人说");
        titles.add("问答");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The indicator gets three titles, matching the three fragments, so its tabs and the
        // pager's pages agree by index.
        indicatorHelper
                .bindIndicator(magicIndicator)
                .bindViewPager(viewPager)
                .setTitles(titles);
        // The tab container is shown only after the adapter and indicator are both in place.
        cotegaryTabLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's fragments and titles instead of
     * keeping its own copies.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position at or beyond the count; with three fragments, position 3
            // yields null.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles without a bounds check, so titles needs at least as many entries as
            // fragments.
            return titles.get(position);
        }
    }

}
