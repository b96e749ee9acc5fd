/*
 * Hosts five swipeable pages under a tab strip: four role lists built by DirectFourKimFragment
 * with different role arguments, plus DirectFourKimDynamicFragment. initView sets up the title bar
 * and tab strip, fills tabTitles and fragments in matching order, attaches the pager adapter and
 * then links the strip to the pager. A role_id extra chooses the page to open first.
 * TabPagerAdapter serves pages and titles from those two lists by index.
 */
package com.velvaria.ui.lexidirect;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.lexidirect.fragment.DirectFourKimDynamicFragment;
import com.velvaria.ui.lexidirect.fragment.DirectFourKimFragment;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.InvitationTitleView;

import java.util.ArrayList;
import java.util.List;

public class DirectFourKimActivity extends BaseNewActivity {
    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    Context context;
    @BindView(R.id.cotegary_tab_linear)
    LinearLayout cotegaryTabLinear;
    private CategoryTabStrip tabStrip;
    @BindView(R.id.tabs_head)
    LinearLayout tabsHead;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles in page order (host, makeup artist, photographer, videographer, dynamic); index i
     * must describe fragments.get(i).
     */
    List<String> tabTitles=new ArrayList<>();
    /**
     * Pages in tab order; the pager adapter reads them by position.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_more_daren;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        context = this;
        StatusBarUtils.setStatusBarAlpha(this, 40);
        initTitleBar();
        initTabStrip();
        // Optional extra that selects the starting tab.
        String role_id = getIntent().getStringExtra("role_id");
        tabTitles.add("主持人");
        tabTitles.add("化妆师");
        tabTitles.add("摄影师");
        tabTitles.add("摄像师");
        tabTitles.add("动态");
        // Each role fragment gets the same number that role_id uses to select its tab, so role_id
        // "5" opens the makeup artist page built with 5.
        fragments.add(DirectFourKimFragment.newInstance(2));
        fragments.add(DirectFourKimFragment.newInstance(5));
        fragments.add(DirectFourKimFragment.newInstance(3));
        fragments.add(DirectFourKimFragment.newInstance(4));
        fragments.add(new DirectFourKimDynamicFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 covers all four neighbouring pages, so every page is kept alive when it
        // scrolls off screen.
        viewPager.setOffscreenPageLimit(5);
        int index=0;
        // Maps role_id to a tab index; for example "3" gives index 2, the photographer tab, and
        // "99" gives the dynamic tab. Any other value leaves index at 0.
        if (role_id!=null) {
            if (role_id.equals("2")) {
                index=0;
            } else if (role_id.equals("5")) {
                index=1;
            } else if (role_id.equals("3")) {
                index=2;
            } else if (role_id.equals("4")) {
                index=3;
            } else if (role_id.equals("99")) {
                index=4;
            }
        }
        // The page is switched only for a non-empty role_id other than "0"; otherwise the pager
        // stays on its first page.
        if (StringUtils2.isNotEmpty(role_id)&&!role_id.equals("0")){
            viewPager.setCurrentItem(index);
        }

        // Called after the adapter is set, so the strip can read the page count and titles from
        // it.
        tabStrip.setViewPager(viewPager,null);
    }
    private void initTitleBar() {
        titlebar.setTitle("四大金刚");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * Inflates the tab strip layout into cotegaryTabLinear and gives each tab a fifth of the
     * screen width, so the five tabs fill one row.
     */
    private void initTabStrip() {
        // Build and add tab strip programmatically
        final LinearLayout.LayoutParams lpTab = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.cotegary_tab, null);
        view.setLayoutParams(lpTab);
        cotegaryTabLinear.addView(view);

        tabStrip = (CategoryTabStrip) view.findViewById(R.id.category_strip);
        tabStrip.setTabSize(DensityUtils.getScreenWidth(this) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the page count yield null instead of an index error.
            if (this.getCount()>position){
                return fragments.get(position);
            }else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Titles come from tabTitles at the same index as the page.
         */
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
