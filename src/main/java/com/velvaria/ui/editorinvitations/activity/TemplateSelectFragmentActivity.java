/*
 * Five-tab picker that shows four TemplateSelectNewFragment pages, for the types "1" to "4", and a
 * TemplateVideoFragment in a ViewPager. Header clicks go through selectTab, which highlights the
 * header and moves the pager. Swipes come back through onPageSelected into selectTab, so the
 * headers and pages stay in step. The template id, invitation id, sort_after value and hasVideo
 * flag from the intent are passed to every page. onDestroy cancels two named service requests.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateSelectFragmentActivity extends BaseNewActivity {

    @BindView(R.id.singlePic)
    TextView singleTitleView;
    @BindView(R.id.singlePicSelect)
    TextView singleTitleLineView;
    @BindView(R.id.twoPic)
    TextView twoTitleView;
    @BindView(R.id.twoPicSelect)
    TextView twoTitleLineView;
    @BindView(R.id.threePic)
    TextView threeTitleView;
    @BindView(R.id.threePicSelect)
    TextView threeTitleLineView;
    @BindView(R.id.select_video)
    TextView selectVideo;
    @BindView(R.id.more_select_video)
    TextView selectVideoLine;
    @BindView(R.id.morePic)
    TextView moreTitleView;
    @BindView(R.id.morePicSelect)
    TextView moreTitleLineView;
    @BindView(R.id.invitation_select_viewpager)
    ViewPager viewPager;
    /**
     * Page index 0 to 4, matching the order in which setupViewPager adds the fragments; index 4 is
     * the video page.
     */
    private int currentTab = 0;
    private List<Fragment> fragments;
    private String templateId;
    private String instId;
    public String sortAfter = "";
    private boolean hasVideo = false;

    @Override
    protected int initLayout() {
        return R.layout.invitation_template_select_view;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightStatusBar(this);
        fragments = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            hasVideo = getIntent().getBooleanExtra("hasVideo", false);
            templateId = getIntent().getExtras().getString("templateId");
            instId = getIntent().getExtras().getString("instId");
            sortAfter = getIntent().getExtras().getString("sort_after");
            // Runs only when extras exist; setupViewPager applies currentTab to the pager again
            // once the adapter is attached.
            selectTab(currentTab);
        }
    }

    @Override
    protected void initData() {
        setupViewPager();
    }

    /**
     * Each header maps to the page index of its fragment, and the back view just finishes the
     * screen.
     */
    @OnClick({R.id.pager_back, R.id.singlePic, R.id.twoPic, R.id.morePic, R.id.threePic, R.id.select_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pager_back:
                finish();
                break;
            case R.id.singlePic:
                selectTab(0);
                break;
            case R.id.twoPic:
                selectTab(1);
                break;
            case R.id.threePic:
                selectTab(2);
                break;
            case R.id.morePic:
                selectTab(3);
                break;
            case R.id.select_video:
                selectTab(4);
                break;
        }
    }

    /**
     * Greys every header first, then colours the chosen title red, shows its underline and moves
     * the pager; an index outside 0 to 4 leaves all headers greyed and the pager unmoved.
     */
    private void selectTab(int position) {
        resetTabStyles();
        switch (position) {
            case 0:
                singleTitleView.setTextColor(Color.parseColor("#e94653"));
                singleTitleLineView.setVisibility(View.VISIBLE);
                twoTitleLineView.setVisibility(View.GONE);
                moreTitleLineView.setVisibility(View.GONE);
                threeTitleLineView.setVisibility(View.GONE);
                selectVideoLine.setVisibility(View.GONE);
                currentTab = 0;
                // When called from onPageSelected this targets the page already showing, so it
                // doesn't move the pager again.
                viewPager.setCurrentItem(currentTab);
                break;
            case 1:
                twoTitleView.setTextColor(Color.parseColor("#e94653"));
                singleTitleLineView.setVisibility(View.GONE);
                twoTitleLineView.setVisibility(View.VISIBLE);
                moreTitleLineView.setVisibility(View.GONE);
                threeTitleLineView.setVisibility(View.GONE);
                selectVideoLine.setVisibility(View.GONE);
                currentTab = 1;
                viewPager.setCurrentItem(currentTab);
                break;
            case 2:
                threeTitleView.setTextColor(Color.parseColor("#e94653"));
                singleTitleLineView.setVisibility(View.GONE);
                twoTitleLineView.setVisibility(View.GONE);
                moreTitleLineView.setVisibility(View.GONE);
                threeTitleLineView.setVisibility(View.VISIBLE);
                selectVideoLine.setVisibility(View.GONE);
                currentTab = 2;
                viewPager.setCurrentItem(currentTab);
                break;
            case 3:
                moreTitleView.setTextColor(Color.parseColor("#e94653"));
                singleTitleLineView.setVisibility(View.GONE);
                twoTitleLineView.setVisibility(View.GONE);
                moreTitleLineView.setVisibility(View.VISIBLE);
                threeTitleLineView.setVisibility(View.GONE);
                selectVideoLine.setVisibility(View.GONE);
                currentTab = 3;
                viewPager.setCurrentItem(currentTab);
                break;
            case 4:
                selectVideo.setTextColor(Color.parseColor("#e94653"));
                singleTitleLineView.setVisibility(View.GONE);
                twoTitleLineView.setVisibility(View.GONE);
                moreTitleLineView.setVisibility(View.GONE);
                threeTitleLineView.setVisibility(View.GONE);
                selectVideoLine.setVisibility(View.VISIBLE);
                currentTab = 4;
                viewPager.setCurrentItem(currentTab);
                break;
        }
    }

    /**
     * Restores the unselected look: grey text on all five titles and every underline hidden.
     */
    private void resetTabStyles() {
        singleTitleView.setTextColor(Color.parseColor("#666666"));
        twoTitleView.setTextColor(Color.parseColor("#666666"));
        moreTitleView.setTextColor(Color.parseColor("#666666"));
        threeTitleView.setTextColor(Color.parseColor("#666666"));
        selectVideo.setTextColor(Color.parseColor("#666666"));
        singleTitleLineView.setVisibility(View.GONE);
        twoTitleLineView.setVisibility(View.GONE);
        threeTitleLineView.setVisibility(View.GONE);
        moreTitleLineView.setVisibility(View.GONE);
        selectVideoLine.setVisibility(View.GONE);
    }

    /**
     * Replaces the fragment list, attaches the pager adapter, restores currentTab and adds the
     * listener that mirrors swipes into the headers; each call adds one more listener.
     */
    private void setupViewPager() {
        if (CheckUtils.isNotEmpty(fragments)) {
            fragments.clear();
        }
        fragments = new ArrayList<>();
        fragments.add(TemplateSelectNewFragment.newInstance(templateId, "1", "", sortAfter, instId));
        fragments.add(TemplateSelectNewFragment.newInstance(templateId, "2", "", sortAfter, instId));
        fragments.add(TemplateSelectNewFragment.newInstance(templateId, "3", "", sortAfter, instId));
        fragments.add(TemplateSelectNewFragment.newInstance(templateId, "4", "", sortAfter, instId));
        // The video page also receives "4" as its type, plus the hasVideo flag from the intent.
        fragments.add(TemplateVideoFragment.newInstance(templateId, "4", sortAfter, instId, hasVideo));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the service's pending requests under these two tags when the screen is
        // destroyed.
        InvitationService.getInstance(this).cancelRequest("addInstItem");
        InvitationService.getInstance(this).cancelRequest("getGettempitemsCopy");
    }

}
