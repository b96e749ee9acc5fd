/*
 * Shows a three-page personal screen (posts, replies, followed items) in a ViewPager, with a text
 * tab and an underline bar for each page. Tab taps go through onClick to selectTab, and swipes
 * reach selectTab through the pager's page-change listener, so both paths share one routine that
 * repaints the tabs and moves the pager. The order of the fragments list fixes the page indices 0,
 * 1 and 2 that onClick and selectTab use. onCreate must run initViews before selectTab(0), because
 * selectTab reads the tab, line and pager fields that initViews fills.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.forum.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：我的帖子、我的回复、我的关注
 */
public class PersonalModifyPost extends FragmentActivity implements View.OnClickListener {
    //分别为三个标签页所对应的fragment
    private PersonalModifyMyPostFragment postFragment;
    private PersonalModifyReplyPostFragment replyFragment;
    private PersonalModifyAttentionFragment attentionFragment;
    /**
     * Holds the three fragments in page order, and the adapter builds its pages from this list, so
     * an index here equals a pager index and a selectTab index.
     */
    private List<Fragment> fragments;

    //用于切换显示三个标签页的PagerView
    private ViewPager pager;

    //三个标签页导航内容
    private TextView myPostTab;
    private TextView myReplyTab;
    private TextView myAttentionTab;

    //对应标签页的底部横线
    private TextView myPostLine;
    private TextView myReplyLine;
    private TextView myAttentionLine;

    //顶部返回按钮
    private ImageView backButton;

    private ImageView avatarView;

    /**
     * Looks views up in the layout inflated by setContentView, builds the pager and wires the
     * listeners; findViewById finds nothing before the layout is set, so this is only called from
     * onCreate after setContentView.
     */
    private void initViews() {

        //初始化各个标签页所对应的Fragment
        pager = (ViewPager) findViewById(R.id.personal_vpager);

        postFragment = new PersonalModifyMyPostFragment();
        replyFragment = new PersonalModifyReplyPostFragment();
        attentionFragment = new PersonalModifyAttentionFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(postFragment);
        fragments.add(replyFragment);
        fragments.add(attentionFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // A limit equal to the page count (3) keeps every fragment alive off screen, so switching
        // tabs does not rebuild their views.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Clears any page transformer on each selection, so pages slide with the default
                // animation.
                pager.setPageTransformer(true, null);
                // Keeps the highlight in step with swipes; selectTab then sets the page the pager
                // is already on, so no page change follows.
                selectTab(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });

        //初始化三个标签页导航内容
        myPostTab = (TextView) findViewById(R.id.my_post);
        myReplyTab = (TextView) findViewById(R.id.my_reply);
        myAttentionTab = (TextView) findViewById(R.id.my_attention);

        //绑定事件方法
        myPostTab.setOnClickListener(this);
        myReplyTab.setOnClickListener(this);
        myAttentionTab.setOnClickListener(this);

        //初始化标签页对应的底部横线
        myPostLine = (TextView) findViewById(R.id.my_post_line);
        myReplyLine = (TextView) findViewById(R.id.my_reply_line);
        myAttentionLine = (TextView) findViewById(R.id.my_attention_line);

        //默认显示第一个标签页，所以第一个标签页底部横线为红色高亮
        myPostLine.setBackgroundColor(Color.parseColor("#ff3366"));
        myReplyLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        myAttentionLine.setBackgroundColor(Color.parseColor("#f0f0f0"));


        //初始化顶部的返回按钮
        backButton = (ImageView) findViewById(R.id.personal_post_back);
        backButton.setOnClickListener(this);
    }

    //选择当前的标签页
    private void selectTab(int index) {
        // Every tab first goes back to grey text and a light underline, so only the chosen index
        // ends up painted; an index outside 0 to 2 leaves all three tabs unhighlighted and the
        // pager where it is.
        resetTabs();
        switch (index) {
            case 0://如果点击的是我的帖子
                myPostTab.setTextColor(Color.parseColor("#fe6e5d"));
                myPostLine.setBackgroundColor(Color.parseColor("#fe6e5d"));
                myReplyLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
                myAttentionLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
                // Moving the pager here is what lets a tab tap change pages; when the call comes
                // from a swipe, the pager is already on this item.
                pager.setCurrentItem(0);
                break;

            case 1://如果点击的是我的回复

                myReplyTab.setTextColor(Color.parseColor("#fe6e5d"));
                myPostLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
                myReplyLine.setBackgroundColor(Color.parseColor("#fe6e5d"));
                myAttentionLine.setBackgroundColor(Color.parseColor("#f0f0f0"));

                pager.setCurrentItem(1);
                break;

            case 2://如果点击的是我的关注

                myAttentionTab.setTextColor(Color.parseColor("#fe6e5d"));
                myPostLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
                myReplyLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
                myAttentionLine.setBackgroundColor(Color.parseColor("#fe6e5d"));
                pager.setCurrentItem(2);
                break;

        }
    }

    //重置(标签页的色彩)
    private void resetTabs() {
        myPostTab.setTextColor(Color.parseColor("#666666"));
        myReplyTab.setTextColor(Color.parseColor("#666666"));
        myAttentionTab.setTextColor(Color.parseColor("#666666"));
        myPostLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        myReplyLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        myAttentionLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    //实现标签页各个元素的事件方法(在initViews方法内绑定)
    @Override
    public void onClick(View v) {
        // The back button closes the activity, and each tab id maps to the index of its fragment
        // in the fragments list.
        switch (v.getId()) {
            //如果点击的是顶部的返回按钮
            case R.id.personal_post_back:
                finish();
                break;

            //如果点击的是我的帖子栏目
            case R.id.my_post:
                selectTab(0);
                break;

            //如果点击的是我的回复栏目
            case R.id.my_reply:
                selectTab(1);
                break;

            //如果点击的是我的关注栏目
            case R.id.my_attention:
                selectTab(2);

                break;

        }
    }

    //进入个人帖子页面的入口方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; the platform requires this request before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_modify_post);

        initViews();//初始化各个视图

        //默认显示个人帖子栏目
        selectTab(0);
    }


}
