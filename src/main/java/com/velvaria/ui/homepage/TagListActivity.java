/*
 * Shows the questions for one tag in two swipeable pages, a featured list and a newest list, each
 * a LiveshowQuestionTagFragment built with the tag id from the intent, while the intent's tag text
 * becomes the title. Two text tabs switch pages without animation, and swiping recolors the tabs,
 * so the highlighted tab follows the visible page either way. A send icon is shown only to users
 * whose profile marks them as a member with role id "0", and it opens the question editor after a
 * login check.
 */
package com.velvaria.ui.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.LiveshowQuestionTagFragment;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class TagListActivity extends BaseNewActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.tv_jing)
    TextView tvJing;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_send)
    ImageView viewSend;
    private String tag = "";
    private String tagId = "";
    /**
     * Page fragments in tab order: index 0 is featured, index 1 is newest; the pager adapter reads
     * this list directly.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private TagPagerAdapter pagerAdapter;

    public class TagPagerAdapter extends FragmentStatePagerAdapter {
        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (getCount() > position) return fragments.get(position);
            return null;
        }


        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_question_tag;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        tagId = getIntent().getStringExtra("tag_id");
        initTitleBar();
    }

    @Override
    protected void initData() {
        initViewPager();
        // The send icon shows only when from equals "member" and role id equals "0"; any other or
        // empty value hides it.
        if (CheckUtils.isNotEmpty(ScreenUtils.getUserInfo().getFrom()) && "member".equals(ScreenUtils.getUserInfo().getFrom()) && CheckUtils.isNotEmpty(ScreenUtils.getUserInfo().getRole_id()) && "0".equals(ScreenUtils.getUserInfo().getRole_id())) {
            viewSend.setVisibility(View.VISIBLE);
        } else {
            viewSend.setVisibility(View.GONE);
        }
    }


    private void initTitleBar() {
        // An empty or missing tag gives an empty title.
        titlebar.setTitle(CheckUtils.isNotEmpty(tag) ? tag : "");
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initViewPager() {
        // Builds the pages only once; a second call with a filled list leaves the pager as it is.
        if (fragments != null && fragments.size() == 0) {
            fragments.add(LiveshowQuestionTagFragment.newInstance(tagId, "jing"));
            fragments.add(LiveshowQuestionTagFragment.newInstance(tagId, "new"));
            tvJing.setText("精选");
            tvNew.setText("最新");
            pagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
            // A limit of 2 keeps both pages attached while the other is visible, so switching tabs
            // does not rebuild them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs on every page change, by swipe or by setCurrentItem; the selected tab gets color_fe6e5d
     * and the other color_333333.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                updateTabColors(R.color.color_fe6e5d, R.color.color_333333);

                break;
            case 1:
                updateTabColors(R.color.color_333333, R.color.color_fe6e5d);

                break;
        }


    }

    /**
     * Applies the first color to the featured tab and the second to the newest tab.
     */
    private void updateTabColors(int jingColor, int newColor) {
        tvJing.setTextColor(ContextCompat.getColor(this, jingColor));
        tvNew.setTextColor(ContextCompat.getColor(this, newColor));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.tv_new, R.id.tv_jing, R.id.view_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                // Switches without scroll animation and recolors the tabs directly.
                viewPager.setCurrentItem(1, false);
                updateTabColors(R.color.color_333333, R.color.color_fe6e5d);

                break;
            case R.id.tv_jing:
                viewPager.setCurrentItem(0, false);
                updateTabColors(R.color.color_fe6e5d, R.color.color_333333);
                break;
            case R.id.view_send:
                // Opens the question editor only for a logged-in user.
                if (CheckUtils.isLogin() && CheckUtils.isLogin()) {
                    ActivityRouter.openQuestionEditor(this, "", "1");
                }
                break;
        }
    }
}
