/*
 * Shows a four-page guide in a ViewPager with one indicator image per page and two buttons to
 * leave it. initData must run its steps in order: the fragment list is filled first, the
 * indicators are built from that list, and the buttons are then set from the stored user info.
 * Page changes come from swiping and from indicator taps. Both go through selectIndicator, which
 * keeps currentPage and the single enabled indicator in step. Either button marks the guide as
 * shown and finishes, and onDestroy stores a first-enter flag keyed by the app version name.
 */
package com.velvaria.ui.login;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.fragment.GuidePageLastFragment;
import com.velvaria.ui.login.fragment.GuidePageNormalFragment;
import com.velvaria.utils.PrefsHelper;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every indicator image, so onClick only handles views that carry
 * an Integer page tag.
 */
public class GuideActivity extends BaseNewActivity implements View.OnClickListener {


    private int pageIndex;
    /**
     * Page count; index 3, the last page when this is 4, gets the last-page fragment.
     */
    private static final int PAGE_COUNT = 4;
    /**
     * Shared by the adapter, the indicators and the page listener; list order is page order.
     */
    private final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    @BindView(R.id.whatsnew_viewpager)
    ViewPager whatsnewViewpager;
    @BindView(R.id.ll_rect_container)
    LinearLayout llRectContainer;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    /**
     * Index of the page whose indicator is enabled; reset to 0 when the indicators are built.
     */
    private int currentPage;
    private GuidePagerAdapter pagerAdapter;
    @BindView(R.id.iv_pass)
    ImageView ivPass;

    @Override
    protected void initView() {
        setRightSlipdingClose();
    }
    @Override
    protected int initLayout() {
        return R.layout.guide_mainpage;
    }

    @Override
    protected void initData() {
        // setupIndicators sizes itself from fragments, so setupPager has to run first.
        setupPager();
        setupIndicators();
        updateStartButtons();
    }

    private void setupPager() {
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Pages 0 to 2 get a normal fragment built with their own index.
            if (i != 3) {
                fragments.add(GuidePageNormalFragment.newInstance(i));
            } else  {
                fragments.add(GuidePageLastFragment.newInstance());
            }

        }
        if(fragments.size() == 0){
            StringUtils2.markGuideShown();
            openActivity(HomePageFragmentActivity.class);
        }
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        whatsnewViewpager.setAdapter(pagerAdapter);
        whatsnewViewpager.addOnPageChangeListener(new PageChangeListener());
        // A limit of PAGE_COUNT - 1, here 3, keeps all four fragments attached, so their
        // animations can be stopped and restarted without the pages being recreated.
        whatsnewViewpager.setOffscreenPageLimit(PAGE_COUNT - 1);
        whatsnewViewpager.setCurrentItem(0);
    }

    private void setupIndicators() {
        llRectContainer.removeAllViews();
        // All indicators share one 28 x 7 dp size; each also gets 18 dp of left padding, which
        // spaces them apart.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dip2px(this, 28), DensityUtils.dip2px(this, 7));
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(DensityUtils.dip2px(this,18),0,0,0);
            if (params != null) {
                imageView.setLayoutParams(params);
            }
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            // Every indicator starts disabled; the enabled state marks the current page, and only
            // index 0 is enabled at the end of this method.
            imageView.setEnabled(false);
            imageView.setOnClickListener(this);
            // The tag holds the page index that onClick reads back.
            imageView.setTag(i);
            imageView.setImageResource(R.drawable.guide_page_rectangle_selector);
            llRectContainer.addView(imageView);
        }
        currentPage = 0;
        llRectContainer.getChildAt(currentPage).setEnabled(true);
    }

    private void updateStartButtons() {
        // With no user info or an empty uid, the skip button is shown and the go button shows the
        // login image; otherwise the go button shows the start image and the skip button is hidden
        // but keeps its layout space.
        if(ScreenUtils.getUserInfo() == null || !StringUtils2.isNotEmpty(ScreenUtils.getUserInfo().getUid())){
            ivPass.setVisibility(View.VISIBLE);
            ivGo.setImageResource(R.drawable.ic_guide_login);
        }else{
            ivGo.setImageResource(R.drawable.ico_guide_start);
            ivPass.setVisibility(View.INVISIBLE);
        }


    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // selectIndicator sets currentPage to position when they differ, so the stop and init
            // calls below both act on the fragment at position.
            selectIndicator(position);
            if(fragments.get(currentPage) instanceof GuidePageNormalFragment){
                ((GuidePageNormalFragment)fragments.get(currentPage)).stopAnimation();
            }else if(fragments.get(currentPage) instanceof GuidePageLastFragment){
                ((GuidePageLastFragment)fragments.get(currentPage)).stopAnimation();
            }
            if(fragments.get(currentPage) instanceof GuidePageNormalFragment){
                ((GuidePageNormalFragment)fragments.get(currentPage)).initAnimation();
            }else if(fragments.get(currentPage) instanceof GuidePageLastFragment){
                ((GuidePageLastFragment)fragments.get(currentPage)).initAnimation();
            }
            // Keeps currentPage equal to position even when selectIndicator left it unchanged.
            currentPage = position;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is stored under the current version name, with a fixed key used when the
        // version name is empty.
        String versionName = Utils.getCurrentVersion(getApplicationContext());
        PrefsHelper.getInstance().putBoolean(getApplicationContext(),
                "isFirstEnter",
                Utils.isEmpty(versionName) ? "wkxUserId"
                        : versionName, true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Tags are set in setupIndicators, so the cast only holds for indicator views.
        int targetPage = (Integer) v.getTag();
        goToPage(targetPage);
        selectIndicator(targetPage);
    }

    private void goToPage(int targetPage) {
        // Out-of-range indexes are ignored and the pager stays on its current page.
        if (targetPage >= 0 && targetPage < fragments.size()) {
            whatsnewViewpager.setCurrentItem(targetPage);
        }
    }

    private void selectIndicator(int checkedId) {
        // Does nothing when the page is already current; otherwise it enables the new indicator,
        // disables the old one, then records the new index.
        if (checkedId >= 0 && checkedId <= fragments.size() && currentPage != checkedId) {
            llRectContainer.getChildAt(checkedId).setEnabled(true);
            llRectContainer.getChildAt(currentPage).setEnabled(false);
            currentPage = checkedId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through GuideActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go, R.id.iv_pass})
    public void onViewClicked(View view) {
        // Both buttons mark the guide as shown and finish. Skip opens the home page, and go hands
        // off to ShopNavigator.navigate(false).
        switch (view.getId()) {
            case R.id.iv_pass:
                StringUtils2.markGuideShown();
                openActivity(HomePageFragmentActivity.class);
                finish();
                break;
            case R.id.iv_go:
                StringUtils2.markGuideShown();
                ShopNavigator.navigate(false);
                finish();

                break;
        }
    }


    /**
     * Serves pages straight from the activity's fragments list.
     */
    public class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or past the list size.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }
}
