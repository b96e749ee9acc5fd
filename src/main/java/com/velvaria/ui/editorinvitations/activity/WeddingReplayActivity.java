/*
 * Hosts the guest-reply screen as a ViewPager whose layout depends on the "comefrom" extra. With
 * "0" it builds two WeddingReplayFragment pages with a MagicIndicator header wired through
 * IndicatorBinder, and starts a badge-status fetch. With any other value, or none, it shows four
 * TextView headers over four factory-made fragments. Header taps and page swipes both go through
 * selectTab, which restyles the headers and moves the pager so the two stay in step. The view
 * fields are filled by WeddingReplayActivity_ViewBinding, and onDestroy cancels outstanding badge
 * requests.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.fragment.WeddingReplayFragment;
import com.velvaria.widget.InvitationTitleView;

import com.velvaria.ui.BaseFragment;
import app.core.base.pages.replay.TabFragmentFactory;
import app.analytics.EventTracker;
import app.util.JumpRouter;
import app.util.MessageBadgeManager;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * 婚礼回复activity
 */
public class WeddingReplayActivity extends BaseActivity {
  @BindView(R.id.titlebar)
  public InvitationTitleView titlebar;
  @BindView(R.id.view_pager)
  public ViewPager             viewPager;
  @BindView(R.id.bless_title)
  public TextView blessTitle;
  @BindView(R.id.bless_title_line)
  public TextView blessTitleLine;
  @BindView(R.id.attend_title)
  public TextView attendTitle;
  @BindView(R.id.attend_title_line)
  public TextView attendTitleLine;
  @BindView(R.id.gift_title)
  public TextView giftTitle;
  @BindView(R.id.gift_cash_title)
  public TextView giftCashTitle;
  @BindView(R.id.gift_title_line)
  public TextView giftTitleLine;
  @BindView(R.id.gift_cash_title_line)
  public TextView giftCashTitleLine;
  /**
   * Holds the four text headers; visible only in four-tab mode, while magicIndicator is visible
   * only in replay mode.
   */
  @BindView(R.id.new_tab_layout)
  public RelativeLayout    newTabLayout;
  @BindView(R.id.magic_indicator)
  public MagicIndicator    magicIndicator;
  /**
   * Tab constants are pager positions; positions 2 and 3 are written as bare literals in onClick
   * and selectTab.
   */
  private static final int                               TAB_BLESS  = 0;    //祝福
  private static final int                               TAB_ATTEND = 1;    //出席
  /**
   * pagerAdapter, titles and fragments are created only in four-tab mode, and replayFragments and
   * replayAdapter only in replay mode; the other group stays null.
   */
  private              TitledFragmentAdapter             pagerAdapter;      //tab模式适配
  private              List<String>                      titles;
  private              List<Fragment>                    fragments;
  private              List<BaseFragment>                replayFragments;          //Fragment列表
  private              ReplayFragmentAdapter             replayAdapter;                       //回复列表的适配
  /**
   * Updated by selectTab; only read once, in setupViewPager, to pick the opening page.
   */
  private              int                               currentTab = TAB_BLESS;   //当前所在tab
  /**
   * Built with the activity when the instance is created, but attached to views only in
   * setupReplayPager.
   */
  private              IndicatorBinder tabNavigator           = new IndicatorBinder(this);
  /**
   * Only "0" selects replay mode, so this default and any other value give the four-tab layout.
   */
  private              String                            comeFrom = "1";
  @Override
  public int initLayout() {
    return R.layout.invitation_replay;
  }

  @Override
  public void initView() {
    initTitleBar();
    // The extra must be read before the branch below, because comeFrom decides which adapter and
    // header are set up.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("comefrom")) {
        comeFrom = bundle.getString("comefrom");
      }
    }

    if(comeFrom.equals("0")){
      replayFragments = new ArrayList<>();
      newTabLayout.setVisibility(View.GONE);
      magicIndicator.setVisibility(View.VISIBLE);
      setupReplayPager();
      // Started only in replay mode; onDestroy cancels requests in both modes.
      MessageBadgeManager.getInstance().fetchMessageStatus(this);
    }else{
      fragments = new ArrayList<>();
      titles = new ArrayList<>();
      newTabLayout.setVisibility(View.VISIBLE);
      magicIndicator.setVisibility(View.GONE);
      // Fragments must be added before setupViewPager, since the adapter's getCount reads
      // fragments.size() as soon as it is attached.
      addFragments();
      setupViewPager();
    }
  }

  @OnClick({R.id.bless_title, R.id.attend_title,
      R.id.gift_title,R.id.gift_cash_title})
  public void onClick(View v) {
    // Header ids map to pager positions 0 to 3 in the order addFragments creates them; for example
    // gift_cash_title calls selectTab(3), which shows the fragment from create(4).
    switch (v.getId()) {
      case R.id.bless_title:
        selectTab(TAB_BLESS);
        break;
      case R.id.attend_title:
        selectTab(TAB_ATTEND);
        break;
      case R.id.gift_title:
        selectTab(2);
        break;
      case R.id.gift_cash_title:
        selectTab(3);
        break;
      default:
        break;
    }
  }

  private void initTitleBar() {
    // 设置中间标题文字
    titlebar.setTitle("");
    // 设置左边按钮点击事件
    titlebar.setLeftListener(v -> onBackClick(v));
    // 设置右边按钮文字和点击事件
    titlebar.setRightText("");
    titlebar.setRightListener(v -> onHelpClick(v));
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onHelpClick(View view) {
    // Leaves this screen for a home tab, then records a tracking event with two empty arguments.
    JumpRouter.openHomeTab(this,false,"宾客回复-我的请帖");
    EventTracker.trackMessageDetailButton("","");
  }

  @Override
  public void initData() {
  }

  /**
   * 添加fragemnt
   */
  private void addFragments() {
    // The size check stops a second call from appending another four fragments; in replay mode
    // fragments is null and nothing is added.
    if (fragments!=null&&fragments.size() == 0) {
      fragments.add(TabFragmentFactory.factory.create(1));
      fragments.add(TabFragmentFactory.factory.create(2));
      fragments.add(TabFragmentFactory.factory.create(3));
      fragments.add(TabFragmentFactory.factory.create(4));
    }
  }

  /**
   * 初始化ViewPager
   */
  private void setupViewPager() {
    // One title per fragment: getPageTitle indexes titles by position, so fewer entries than
    // fragments would make get throw.
    titles.add("");
    titles.add("");
    titles.add("");
    titles.add("");
    pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // currentTab is still TAB_BLESS here, so page 0 opens; the listener is set afterwards, so this
    // first selection does not pass through selectTab.
    viewPager.setCurrentItem(currentTab);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageSelected(int arg0) {
        // Keeps the headers in step with swipes; ViewPager ignores a request for the page it
        // already shows, so selectTab's setCurrentItem does not loop back here.
        selectTab(arg0);
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {

      }
    });
  }

  /**
   * 宾客回复--》宾客回复列表
   */
  private void setupReplayPager(){
    // Clearing first means a repeated call still leaves exactly two pages.
    if(StringUtils.isNotEmpty(replayFragments)){
      replayFragments.clear();
    }
    replayFragments.add(WeddingReplayFragment.newInstance(0));
    replayFragments.add(WeddingReplayFragment.newInstance(1));
    replayAdapter = new ReplayFragmentAdapter(getSupportFragmentManager());
    // A limit of 2 covers both pages, so neither reply list is destroyed when it scrolls off
    // screen.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(replayAdapter);
    viewPager.setCurrentItem(0);
    // One indicator title per page, in the same order as replayFragments.
    String titleArr[] = {"",""};
    tabNavigator.attachIndicator(magicIndicator)
        .attachViewPager(viewPager)
     .setTitles(titleArr);

  }

  /**
   * Highlights the chosen header (red text, bold, underline visible) and moves the pager to the
   * same position; any index outside 0 to 3 leaves all headers greyed and neither the pager nor
   * currentTab changes.
   */
  private void selectTab(int index) {
    // Resetting first guarantees an unmatched index leaves no stale highlight from the previous
    // tab.
    resetTabStyles();
    switch (index) {
      case TAB_BLESS:
        blessTitle.setTextColor(getResources().getColor(R.color.color_dc0000));
        attendTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftCashTitle.setTextColor(getResources().getColor(R.color.color_848488));
        blessTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        attendTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftCashTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        blessTitleLine.setVisibility(View.VISIBLE);
        attendTitleLine.setVisibility(View.INVISIBLE);
        giftTitleLine.setVisibility(View.INVISIBLE);
        giftCashTitleLine.setVisibility(View.INVISIBLE);
        currentTab = TAB_BLESS;
        viewPager.setCurrentItem(TAB_BLESS);
        break;
      case TAB_ATTEND:
        blessTitle.setTextColor(getResources().getColor(R.color.color_848488));
        attendTitle.setTextColor(getResources().getColor(R.color.color_dc0000));
        giftTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftCashTitle.setTextColor(getResources().getColor(R.color.color_848488));
        blessTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        attendTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        giftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftCashTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        blessTitleLine.setVisibility(View.INVISIBLE);
        attendTitleLine.setVisibility(View.VISIBLE);
        giftTitleLine.setVisibility(View.INVISIBLE);
        giftCashTitleLine.setVisibility(View.INVISIBLE);
        currentTab = TAB_ATTEND;
        viewPager.setCurrentItem(TAB_ATTEND);
        break;
      case 2:
        blessTitle.setTextColor(getResources().getColor(R.color.color_848488));
        attendTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftTitle.setTextColor(getResources().getColor(R.color.color_dc0000));
        giftCashTitle.setTextColor(getResources().getColor(R.color.color_848488));
        blessTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        attendTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        giftCashTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        blessTitleLine.setVisibility(View.INVISIBLE);
        attendTitleLine.setVisibility(View.INVISIBLE);
        giftTitleLine.setVisibility(View.VISIBLE);
        giftCashTitleLine.setVisibility(View.INVISIBLE);
        currentTab = 2;
        viewPager.setCurrentItem(2);
        break;
      case 3:
        blessTitle.setTextColor(getResources().getColor(R.color.color_848488));
        attendTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftTitle.setTextColor(getResources().getColor(R.color.color_848488));
        giftCashTitle.setTextColor(getResources().getColor(R.color.color_dc0000));
        blessTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        attendTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        giftCashTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        blessTitleLine.setVisibility(View.INVISIBLE);
        attendTitleLine.setVisibility(View.INVISIBLE);
        giftTitleLine.setVisibility(View.INVISIBLE);
        giftCashTitleLine.setVisibility(View.VISIBLE);
        currentTab = 3;
        viewPager.setCurrentItem(3);
        break;
    }
  }

  /**
   * Puts all four headers into the unselected look: grey text, normal weight, underline hidden but
   * still taking space.
   */
  private void resetTabStyles() {
    blessTitle.setTextColor(getResources().getColor(R.color.color_848488));
    attendTitle.setTextColor(getResources().getColor(R.color.color_848488));
    giftTitle.setTextColor(getResources().getColor(R.color.color_848488));
    giftCashTitle.setTextColor(getResources().getColor(R.color.color_848488));
    blessTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    attendTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    giftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    giftCashTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    blessTitleLine.setVisibility(View.INVISIBLE);
    attendTitleLine.setVisibility(View.INVISIBLE);
    giftTitleLine.setVisibility(View.INVISIBLE);
    giftCashTitleLine.setVisibility(View.INVISIBLE);
  }

  /**
   * 四个标签页的适配器
   */
  public class TitledFragmentAdapter extends FragmentPagerAdapter {


    public TitledFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // No null check, because this adapter is only attached after fragments has been created.
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Positions at or past the count return null instead of throwing.
      if (getCount() > position) {
        return fragments.get(position);
      } else {
        return null;
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Depends on titles holding an entry for every fragment position.
      return titles.get(position);
    }
  }

  /**
   * 宾客回复列表的适配器
   */
  public class ReplayFragmentAdapter extends FragmentPagerAdapter {

    public ReplayFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // Reports zero pages when replayFragments was never created, as in four-tab mode.
      return replayFragments == null ? 0 :replayFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      if (getCount() > position) {
        return replayFragments.get(position);
      } else {
        return null;
      }
    }


  }


  @Override
  public void onDestroy() {
    super.onDestroy();


   // Runs after super.onDestroy in both modes, including when no fetch was ever started.
   MessageBadgeManager.getInstance().cancelAllRequests();
  }
}
