/*
 * Creates one coupon fragment per entry of TAGS, shows them in a ViewPager and keeps the three tab
 * labels in step with it. A label click moves the pager, and a page change recolours the labels.
 * The fragments array always holds the instances the pager really uses, so refreshUsedFragment
 * reaches the live used-coupons page.
 */
package com.velvaria.ui.personalcenter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的卡券: the user's coupons in three tabs, each a MyCardFragment whose tag is sent to the server
 * as the coupon type ("1" not used yet, "2" used, "3" expired).
 */
public class MyCardActivity extends BaseActivity {

    private static final String[] TAGS = {"1", "2", "3"};

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.tv_card_unused)
    TextView tvUnused;
    @BindView(R.id.tv_card_used)
    TextView tvUsed;
    @BindView(R.id.tv_card_expired)
    TextView tvExpired;
    @BindView(R.id.vp_card)
    ViewPager viewPager;

    private final MyCardFragment[] fragments = new MyCardFragment[TAGS.length];

    @Override
    protected int initLayout() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void initView() {
        titlebar.setTitle(getString(R.string.account_card_title));
        titlebar.setRightVisibility(View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = MyCardFragment.newInstance(TAGS[i]);
        }
        // A limit of TAGS.length - 1, here 2, keeps every one of the three pages alive, so no
        // fragment loses its view when the user switches tabs.
        viewPager.setOffscreenPageLimit(TAGS.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager may return restored
                // fragments instead of the ones made above. Storing the returned instance keeps
                // fragments pointing at the pages actually shown.
                MyCardFragment fragment = (MyCardFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first label at start, because setting the adapter does not call
        // onPageSelected for the first page.
        selectTab(0);
    }

    @OnClick({R.id.tv_card_unused, R.id.tv_card_used, R.id.tv_card_expired})
    public void onTabClick(View v) {
        if (v.getId() == R.id.tv_card_unused) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_card_used) {
            viewPager.setCurrentItem(1);
        } else {
            // Any other clicked view, which with the bound ids can only be tv_card_expired,
            // selects the third page.
            viewPager.setCurrentItem(2);
        }
    }

    private void selectTab(int position) {
        TextView[] tabs = {tvUnused, tvUsed, tvExpired};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#ff3344") : Color.parseColor("#333333"));
        }
    }

    /**
     * Reloads the used-coupons tab after a coupon has been used from the not-used tab.
     */
    public void refreshUsedFragment() {
        MyCardFragment used = fragments[1];
        // The refresh is skipped while that page has no view yet, so it runs only on a page that
        // has been created.
        if (used != null && used.getView() != null) {
            used.onLazyLoad();
        }
    }
}
