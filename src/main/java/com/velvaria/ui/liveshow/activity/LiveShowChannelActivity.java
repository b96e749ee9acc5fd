/*
 * Shows a content channel page: a header with the channel's image, blurred background, description
 * and view count, above a ViewPager of three tabs inside a ScrollableLayout. readIntent copies the
 * launch extras into the type fields, and showChannelInfo fills the header from them.
 * setupTabsAndPages builds titles and fragments and binds the tab indicator. It also sets the
 * header collapse height and scroll styling, then attaches the pager. onPageSelected keeps the
 * scroll container, the send button and page tracking in step with the tab. callBack fills in any
 * header value the intent left empty.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.weddingtools.ArticleListFragment;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import com.velvaria.ui.BaseFragment2;
import app.liveshow.detail.LiveShowContentRefreshFragment;
import app.core.util.analytics.ShenceTracker;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

import app.callback.OperationCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * 内容聚合频道页面  有 问呗;婚礼百科;新人说
 */
public class LiveShowChannelActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OperationCallback {
    @BindView(R.id.flayout)
    public FrameLayout flayout;
    @BindView(R.id.img_channel_bg)
    public ImageView imgChannelBg;
    @BindView(R.id.img_channel)
    public ImageView imgChannel;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.view_send)
    public TextView viewSend;
    @BindView(R.id.relayput_title)
    public RelativeLayout relayputTitle;
    @BindView(R.id.img_title_back)
    public TextView imgTitleBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    /**
     * Switched between transparent and white in the scroll listener, together with the title bar
     * background.
     */
    @BindView(R.id.fl_live_show_channel)
    public View fakeStatusBar;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Set in initView and used for the ImageManager loads, so it is null until initView has run.
     */
    private Context context;
    private String typeId = "";
    private String typeName = "";
    private String typePhoto = "";
    private String typeDesc = "";
    private String typeViews = "";
    private String positionFrom = "";
    /**
     * Sent to the send screen as "1" when true, "0" otherwise; updated in onPageSelected.
     */
    private boolean isFirstTab = true;//是否为第一个栏目(问呗)
    //导航 adapter
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Same order as titles; onPageSelected and the adapter index both lists by the same pager
     * position.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private IndicatorBinder navigator = new IndicatorBinder(this);
    private boolean isQuestion = false;
    public List<String> titles = new ArrayList<>();
    /**
     * Read from "jump_type"; ViewPager clamps it into 0..2, so for example 5 opens the last tab.
     */
    private int jumpType = 0;//初始显示的栏目位置

    @OnClick({R.id.view_send, R.id.img_title_back})
    public void onClick(View v) {
        // Any click that isFastClick reports as too quick is dropped before the switch.
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_send:
                if (StringUtils.checkLogin()) {
                    if (!StringUtils.checkLogin()) {
                    } else {
                        // Passes the current channel id and name; isFirstTab tells the send screen
                        // whether the first tab is selected.
                        JumpRouter.openLiveShowSendMessage(this, "", "", "", isFirstTab ? "1" : "0", typeId, typeName, "内容聚合-发布按钮");
                    }
                }
                break;
            case R.id.img_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_channel;
    }

    @Override
    public void initData() {
        setupTabsAndPages();
    }

    /**
     * Must run after fragments is filled, because the adapter's count reads that list directly.
     */
    private void setupViewPager() {
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager());
        //预加载数
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Added before setCurrentItem so that a move to jumpType can reach onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(jumpType);
    }

    @Override
    public void initView() {
        context = this;
        // Runs before showChannelInfo so the header uses the extras; setupTabsAndPages also needs
        // typeId, typeName and positionFrom from here.
        readIntent();
        showChannelInfo();
        //设置透明状态栏
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transcolor), 0);
        StatusBarUtils.setupStatusBar(this);
    }

    /**
     * Only non-empty values are applied, so empty ones keep the layout defaults until callBack
     * supplies them.
     */
    private void showChannelInfo() {
        flayout.setVisibility(View.VISIBLE);
        relayputTitle.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(typeName)) {
            tvTitleName.setText(typeName);
        }
        if (!StringUtils.isEmpty(typePhoto)) {
            ImageManager.getInstance().loadImageWithPlaceholder(context, typePhoto, imgChannel);
            ImageManager.getInstance().loadImage(context, typePhoto.toString(), imgChannelBg);
        }
        if (!StringUtils.isEmpty(typeDesc)) {
            tvIntroduction.setText(typeDesc);
        }
        if (!StringUtils.isEmpty(typeViews)) {
            // For example typeViews "1200" shows "人气 1200".
            tvHot.setText("人气 " + typeViews);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without "type_id" no extra is read, so every type field stays "" and jumpType stays 0.
        if (intent == null) return;
        if (intent.hasExtra("type_id")) {
            typeId = intent.getStringExtra("type_id");//栏目id
            typeName = intent.getStringExtra("type_name");//栏目名称
            typePhoto = intent.getStringExtra("type_photo");//栏目图标
            typeDesc = intent.getStringExtra("type_desc");//栏目简介
            typeViews = intent.getStringExtra("type_views");//栏目热度
            isQuestion = intent.getBooleanExtra("is_question", false);
            jumpType = intent.getIntExtra("jump_type", 0);
            if (StringUtils.isNotEmpty(typeName)) {
                tvTitleName.setText(typeName);
            }
            if (intent.hasExtra("positionFrom")) {
                positionFrom = intent.getStringExtra("positionFrom");
            }
        }
    }

    //安装titles和fragments
    private void setupTabsAndPages() {
        // Clearing first lets a repeated call still end with exactly three titles and three
        // fragments.
        if (StringUtils.hasItems(titles)) {
            //清空titles数据
            titles.clear();
        }
        titles.add("问呗");
        titles.add("婚礼百科");
        titles.add("新人说");
        if (StringUtils.hasItems(fragments)) {
            //清空fragments数据
            fragments.clear();
        }
        // Index 0, the first tab; index 1 is the article list, on which onPageSelected hides the
        // send button.
        fragments.add(LiveShowContentRefreshFragment.newInstanceWithIndex(typeId, "106", positionFrom));
        fragments.add(ArticleListFragment.Companion.newInstance("-1", typeId, positionFrom, "内容聚合-婚礼百科", typeName));
        fragments.add(LiveShowContentRefreshFragment.newInstance(typeId, "new", typeName, positionFrom));
        navigator.bindIndicator(magicIndicator)
                .bindViewPager(viewPager)
                .setSelectedColor(R.color.color_222222)
                .setNormalColor(R.color.color_848488)
                .setTitles(titles);
        //顶部测量一下 整个高度
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        relayputTitle.measure(widthSpec, heightSpec);
        // Collapsed header height in px: 44dp of title bar plus the status bar dimension, e.g.
        // 132px at density 3.0 plus that dimension.
        final int headMeasureHeight = ScreenUtils.dip2px(this, 44.0F) + (int) getResources().getDimension(R.dimen.statusbar_view_height);
        scrollableLayout.setHeadMeasureHeight(headMeasureHeight);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // With flayout 600px tall and a 200px head, a scroll below 400 keeps the
                // transparent bar with white text. From 400 on it switches to a white bar with
                // dark text.
                if (currentY < flayout.getMeasuredHeight() - headMeasureHeight) {
                    relayputTitle.setBackgroundResource(R.drawable.ico_homepage_top_mb);
                    imgTitleBack.setTextColor(Color.WHITE);
                    tvTitleName.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tvTitleName.setVisibility(View.VISIBLE);
                    fakeStatusBar.setBackgroundResource(R.color.transcolor);
                } else {
                    relayputTitle.setBackgroundResource(R.color.white);
                    imgTitleBack.setTextColor(Color.parseColor("#333333"));
                    tvTitleName.setTextColor(Color.parseColor("#000000"));
                    tvTitleName.setVisibility(View.VISIBLE);
                    fakeStatusBar.setBackgroundResource(R.color.white);
                }
            }
        });
        // Sets page 0 as the scroll container directly; onPageSelected switches it when another
        // page is selected.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        setupViewPager();
    }

    @Override
    public void callBack(Map<String, Object> data) {
        flayout.setVisibility(View.VISIBLE);
        relayputTitle.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(typeName)) {
            tvTitleName.setText(data.get("type_type").toString());
        }
        if (StringUtils.isEmpty(typePhoto)) {
            ImageManager.getInstance().loadImageWithPlaceholder(context, data.get("photo").toString(), imgChannel);
            ImageManager.getInstance().loadImage(context, data.get("photo").toString(), imgChannelBg);
        }
        if (StringUtils.isEmpty(typeDesc)) {
            tvIntroduction.setText(data.get("desc").toString());
        }
        if (StringUtils.isEmpty(typeViews)) {
            tvHot.setText("人气 " + data.get("views_num").toString());
        }
    }

    @Override
    public void onPageScrolled(int position, float posOffset, int posOffsetPix) {

    }

    @Override
    public void onPageSelected(int position) {
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        isFirstTab = (position == 0 ? true : false);
        // The send button shows on tabs 0 and 2 and is hidden only on tab 1.
        viewSend.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        ShenceBaseParam pram = new ShenceBaseParam(positionFrom, "内容聚合-" + titles.get(position));
        ShenceAskPage page = new ShenceAskPage("ContentTabPage");
        ShenceTracker.INSTANCE.trackPage(pram, page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads the outer fragments list live, so its count follows whatever setupTabsAndPages put
     * there.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end gets null instead of an index exception.
            if (getCount() > position) {
                return fragments.get(position);
            } else {
                return null;
            }
        }
    }
}
