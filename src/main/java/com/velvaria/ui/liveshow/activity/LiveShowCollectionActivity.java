/*
 * Shows a collection screen as four swipeable tabs. initView fills a title list and a fragment
 * list in the same order and puts the fragments into a ViewPager through TabPagerAdapter. It then
 * links that pager to a tab strip, which initTabStrip inflates into its container. The adapter
 * serves the prebuilt fragments by index and reads each title by the same index.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowWedDaRenEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.homepage.Personal_Center_business_fragment;
import com.velvaria.ui.homepage.Personal_Center_hotel_fragment;
import com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment;
import com.velvaria.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页
 */
public class LiveShowCollectionActivity extends BaseNewActivity {

    @BindView(R.id.cotegary_tab_linear)
    LinearLayout cotegaryTabLinear;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.tabs_head)
    LinearLayout tabsHead;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Inflated by initTabStrip, which initView calls before setViewPager uses this field.
     */
    private CategoryTabStrip categoryTabStrip;

    private TabPagerAdapter pagerAdapter;
    private Context context;
    private LiveShowWedDaRenEntity wedDaRenEntity = new LiveShowWedDaRenEntity();
    private static final int TAB_WHAT = 7413761;
    /**
     * fragments and tabTitles are parallel lists: index i holds the title for fragment i, and
     * getPageTitle reads tabTitles with indexes bounded by the size of fragments.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    private Personal_Center_hotel_fragment hotelFragment;
    private Personal_Center_business_fragment businessFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_more_daren;
    }

    @Override
    protected void initView() {
        context = this;
        initTitleBar();
        initTabStrip();
        tabTitles.add("直播");
        tabTitles.add("问答");
        tabTitles.add("商家");
        tabTitles.add("酒店");

        // The first two tabs use the same fragment class and differ only in the first newInstance
        // argument.
        fragments.add(LiveShowWedDaRenTabFragment.newInstance("isZhibo", "2"));
        fragments.add(LiveShowWedDaRenTabFragment.newInstance("isQuestion", "2"));
        fragments.add(new Personal_Center_business_fragment());
        fragments.add(new Personal_Center_hotel_fragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the other three pages, so once created, all four fragments stay
        // attached while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Called after setAdapter so that the strip can read the page titles from the adapter.
        categoryTabStrip.setViewPager(viewPager, null);
    }

    @Override
    protected void initData() {

    }

    private void initTitleBar() {
        titlebar.setTitle("收藏");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the index, or null past the end; no new fragment
            // is created here.
            return getCount() > position ?
                    fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    private void initTabStrip() {
        LinearLayout.LayoutParams tabStripLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabStripLP.topMargin = 0;
        // Inflated without a parent, so the XML root's layout params are not applied; the code
        // sets MATCH_PARENT width and WRAP_CONTENT height before adding the view to the container.
        View tabStripView = LayoutInflater.from(context).inflate(R.layout.cotegary_tab, null);
        tabStripView.setLayoutParams(tabStripLP);
        cotegaryTabLinear.addView(tabStripView);
        categoryTabStrip = (CategoryTabStrip) tabStripView.findViewById(R.id.category_strip);
    }
}
