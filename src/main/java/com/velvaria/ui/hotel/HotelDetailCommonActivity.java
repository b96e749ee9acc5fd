/*
 * Reads the intent extras in initView, then fills the titles array and the four fragments in
 * matching order. Both are handed to a FragmentPagerAdapter, which the TabLayout mirrors. The
 * comment count lives in commentNum. onCommentDeleted, the ShopCommentFragment.CommentCallback
 * hook, lowers it, rewrites titles[TAB_COMMENT] and notifies the adapter so the tab labels are
 * rebuilt. A page-view event is sent at the end of initView with the hotel name as its detail
 * title.
 */
package com.velvaria.ui.hotel;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvaria.R;
import com.velvaria.entity.hotel.HtDetailVo;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.fragment.ShopCommentFragment;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;
import com.velvaria.ui.hotel.fragment.HotelHomePageFragment;
import com.velvaria.ui.hotel.fragment.HotelMenuListFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;

/**
 * 酒店详情选项卡: a hotel's pages (主页, 场地, 菜单, 评价) in tabs, opened on "tabIndex". Each page loads
 * its own content; the 评价 title carries "commentNum" and follows deletions.
 */
public class HotelDetailCommonActivity extends BaseActivity implements ShopCommentFragment.CommentCallback {
    /**
     * Index of the 评价 tab in both titles and fragments, which are filled in the same order.
     */
    private static final int TAB_COMMENT = 3;

    private String hotelId;
    private String hotelName;
    /** The show type the router passes; the four tabs are the same for every type. */
    private int activityType;
    private int tabIndex;
    private String positionFrom;
    /**
     * Starts from the "commentNum" extra, 0 if absent, and afterwards only goes down, never below
     * 0.
     */
    private int commentNum;
    /** The hotel as the opening screen had it; may be null. */
    private HtDetailVo hotelInfo;

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed like fragments. getPageTitle reads from here, so a changed entry shows only after
     * the adapter is notified.
     */
    private final String[] titles = new String[4];
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_hotel_detail_common;
    }

    @Override
    protected void initView() {
        hotelId = getIntent().getStringExtra("hotelId");
        hotelName = getIntent().getStringExtra("hotelName");
        activityType = getIntent().getIntExtra("activityType", 0);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        positionFrom = getIntent().getStringExtra("positionFrom");
        commentNum = getIntent().getIntExtra("commentNum", 0);
        hotelInfo = (HtDetailVo) getIntent().getSerializableExtra("hotelInfo");
        // A missing id becomes an empty string, so each fragment factory below receives a non-null
        // id.
        if (hotelId == null) {
            hotelId = "";
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils.isNotEmpty(hotelName) ? hotelName : "");

        titles[0] = "主页";
        titles[1] = "场地";
        titles[2] = "菜单";
        // The comment title is derived from commentNum, the same way onCommentDeleted recomputes
        // it later.
        setCommentTitle();
        fragments.add(HotelHomePageFragment.newInstance(hotelId));
        fragments.add(HotelHallListFragment.newInstance(hotelId, hotelName == null ? "" : hotelName));
        fragments.add(HotelMenuListFragment.newInstance(hotelId));
        fragments.add(ShopCommentFragment.newInstance("", "", hotelId));

        ViewPager viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive around whichever one is selected, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // An out-of-range "tabIndex" is ignored and the pager stays on 主页; e.g. 3 opens 评价, and 5
        // stays on 主页.
        if (tabIndex >= 0 && tabIndex < fragments.size()) {
            viewPager.setCurrentItem(tabIndex);
        }

        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom == null ? "" : positionFrom, "酒店详情选项卡");
        ShenceWeddingPage page = new ShenceWeddingPage("HotelDetailPage");
        page.setDetailTitle(hotelName);
        ShenceTracker.trackPage(baseParam, page);
    }

    private void setCommentTitle() {
        // e.g. a count of 12 gives "评价(12)", while 0 gives plain "评价".
        titles[TAB_COMMENT] = commentNum > 0 ? "评价(" + commentNum + ")" : "评价";
    }

    @Override
    public void onCommentDeleted() {
        // The guard keeps the count at 0 when there are more deletions than the starting count.
        if (commentNum > 0) {
            commentNum--;
        }
        setCommentTitle();
        if (pagerAdapter != null) {
            // A TabLayout set up with setupWithViewPager watches the adapter and rebuilds its tabs
            // from getPageTitle on this notification.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
