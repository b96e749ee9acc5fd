/*
 * Shows a screen of five swipeable tabs, one per role code, each page a DirectFourKimFragment
 * built with that code. initView sets the title bar and reads the optional "role_id" extra into
 * roleId. initData then fills the parallel tabTitles and fragments lists, attaches
 * PersonPagerAdapter to the ViewPager, binds the MagicIndicator tab strip through IndicatorBinder,
 * and opens the tab matching roleId. Because initData reads roleId, initView must run before it
 * for the preselection to take effect.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.fragment.DirectFourKimFragment;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment;

import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

public class WedPersonListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.cotegary_tab_linear)
    public LinearLayout cotegaryTabLinear;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    private PersonPagerAdapter pagerAdapter;
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Indexed in step with tabTitles: pager position i shows fragments.get(i) under
     * tabTitles.get(i).
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    //角色code
    private final String roleCode2 = "2";//主持
    private final String roleCode5 = "5";//化妆
    private final String roleCode3 = "3";//摄影
    private final String roleCode4 = "4";//摄像
    private final String roleCode1 = "1";//策划
    private final String roleCode0 = "0";

    private IndicatorBinder indicatorHelper = new IndicatorBinder(WedPersonListActivity.this);
    /**
     * Set from the "role_id" extra in initView; it stays empty when the intent carries no extras.
     */
    private String roleId = ""; //选中哪个tab



    @Override
    public void initData() {
        // The empty-list check makes setup run once, so a repeated initData call does not add
        // duplicate tabs or fragments.
        if (tabTitles != null && tabTitles.size() == 0) {
            tabTitles.add("主持人");
            tabTitles.add("化妆师");
            tabTitles.add("摄影师");
            tabTitles.add("摄像师");
            tabTitles.add("策划师");
            // The codes here follow the same order as the titles above and the index mapping
            // below. Reordering one list without the others puts the wrong page under a tab.
            fragments.add(DirectFourKimFragment.newInstance(2));
            fragments.add(DirectFourKimFragment.newInstance(5));
            fragments.add(DirectFourKimFragment.newInstance(3));
            fragments.add(DirectFourKimFragment.newInstance(4));
            fragments.add(DirectFourKimFragment.newInstance(1));

            pagerAdapter = new PersonPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // A limit of 5 with five pages keeps every fragment alive once created, so switching
            // tabs does not rebuild pages.
            viewPager.setOffscreenPageLimit(5);
            //选项卡
            indicatorHelper.bindIndicator(magicIndicator)
                    .bindViewPager(viewPager)
                    .setAdjustMode(true)
                    .setTitles(tabTitles);
            // Maps roleId to a page: "5" gives 1, "3" gives 2, "4" gives 3 and "1" gives 4. "2"
            // and any unknown code stay at 0. For example, role_id "4" opens the fourth tab.
            int currentIndex = 0;
            if (StringUtils.isNotEmpty(roleId) && !roleCode2.equals(roleId)) {
                if (roleCode5.equals(roleId)) {
                    currentIndex = 1;
                } else if (roleCode3.equals(roleId)) {
                    currentIndex = 2;
                } else if (roleCode4.equals(roleId)) {
                    currentIndex = 3;
                } else if (roleCode1.equals(roleId)) {
                    currentIndex = 4;
                }
            }
            //选择页
            if (StringUtils.isNotEmpty(roleId) && !roleCode0.equals(roleId)) {
                viewPager.setCurrentItem(currentIndex);
            }
        }
    }

    @Override
    public void initView() {
        initTitleBar();
        // Extras are checked first, so roleId keeps its empty default when no bundle was passed.
        if (getIntent() != null && getIntent().getExtras() != null) {
            roleId = getIntent().getStringExtra("role_id");
        }
    }

    private void initTitleBar() {
        titlebar.setTitle("婚礼人");
        titlebar.setLeftListener(v ->onBackClick(v));
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Closes the screen, then reports the click to Sensors Data auto-tracking.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_more_daren;
    }

    /**
     * Serves pages straight from the activity's fragments list and titles from tabTitles, so both
     * lists must keep the same length.
     */
    public class PersonPagerAdapter extends FragmentPagerAdapter {

        public PersonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null rather than throwing for a position past the end of the list.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }



    }
}
