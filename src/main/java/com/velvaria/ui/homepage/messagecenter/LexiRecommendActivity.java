/*
 * Hosts three recommendation pages in a ViewPager, with live at index 0, activity at 1 and article
 * at 2, each with a tab label and a red dot. initPager reads the saved red-dot types, shows the
 * matching dots, opens the tab of the last saved type and removes that type from the saved list.
 * It then may show dots again from the read-message counts before it builds the pages. Afterwards,
 * each page selection hides its tab's dot, drops the matching types and saves the list through
 * ScreenUtils, while tab clicks only recolor the labels and move the pager. redDotTypes is the
 * state shared by these steps.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LexiRecommendActivity extends BaseNewActivity implements ViewPager.OnPageChangeListener {
    private RecommendPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.tv_zhibo)
    TextView tvZhibo;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_reddot_zhibo)
    TextView tv_reddot_zhibo;
    @BindView(R.id.tv_reddot_activity)
    TextView tv_reddot_activity;
    @BindView(R.id.tv_reddot_article)
    TextView tv_reddot_article;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starts empty and is replaced by the saved list only when one exists. removeRedDot and
     * clearActivityRedDot edit it in place and save it back, so with no saved list they save an
     * empty one.
     */
    List<String> redDotTypes = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_notify_recommend;
    }

    @Override
    protected void initView() {
        // Binding has to come before initTitleBar and initPager, which both use the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, 40);
        initTitleBar();
        initPager();
    }

    @Override
    protected void initData() {

    }
    private void initTitleBar() {
        titlebar.setTitle("蜜匠推荐");
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LexiRecommendActivity.this.finish();
            }
        });
    }

    private void initPager() {
        // Index of the page opened first; it stays 0 (live) when no red-dot types are saved.
        int current = 0;
        if (StringUtils2.isNotEmpty(ScreenUtils.getRedDotTypes())){
            redDotTypes = ScreenUtils.getRedDotTypes();
            // Saved types map to tabs as follows: "1" and "2" to activity, "3" to article, and "4"
            // to live.
            if (redDotTypes.contains("1") || redDotTypes.contains("2")){
                tv_reddot_activity.setVisibility(View.VISIBLE);
            }else{
                tv_reddot_activity.setVisibility(View.GONE);
            }
            if (redDotTypes.contains("3")){
                tv_reddot_article.setVisibility(View.VISIBLE);
            }else{
                tv_reddot_article.setVisibility(View.GONE);
            }
            if (redDotTypes.contains("4")){
                tv_reddot_zhibo.setVisibility(View.VISIBLE);
            }else{
                tv_reddot_zhibo.setVisibility(View.GONE);
            }
            // 打开最后一条红点所属的页签
            String lastType = redDotTypes.get(redDotTypes.size()-1);
            // Example: saved types ["3","1"] show the activity and article dots. The last entry
            // "1" opens tab 1, hides its dot and leaves ["3"] saved.
            if ("1".equals(lastType) || "2".equals(lastType)) {
                tv_reddot_activity.setVisibility(View.GONE);
                //清空红点
                clearActivityRedDot();
                current = 1;
                setTabColors(R.color.color_333333,R.color.color_fe6e5d,R.color.color_333333);

            }else if ("3".equals(lastType)) {
                tv_reddot_article.setVisibility(View.GONE);
                //清空红点
                removeRedDot("3",redDotTypes);
                current = 2;
                setTabColors(R.color.color_333333,R.color.color_333333,R.color.color_fe6e5d);

            }else {
                // Any last type other than "1", "2" or "3" lands here and opens the live tab, but
                // only "4" entries are removed.
                removeRedDot("4",redDotTypes);
                tv_reddot_zhibo.setVisibility(View.GONE);
                current = 0;
                setTabColors(R.color.color_fe6e5d,R.color.color_333333,R.color.color_333333);

            }
        }

        //提示消息
        if (StringUtils2.isNotEmpty(ScreenUtils.getMessageIsRead())) {
            // This runs after the first tab is chosen above, so a nonzero count can show a dot
            // again on the tab that opens first.
            MessageIsRead isRead = ScreenUtils.getMessageIsRead();

            // Only checked when the first message has exactly three details, read as types "1",
            // "2", "3" for live, activity and article. Each detail with a count other than "0"
            // shows its own dot.
            if (StringUtils2.isNotEmpty((Object) isRead.getMessages()) && StringUtils2.isNotEmpty(isRead.getMessages().get(0)) && StringUtils2.isNotEmpty(isRead.getMessages().get(0).getDetails()) && isRead.getMessages().get(0).getDetails().size() == 3) {
                if (StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(0).getType()).equals("1") && !StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(0).getCount()).equals("0")) {
                    tv_reddot_zhibo.setVisibility(View.VISIBLE);
                }
                if (StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(1).getType()).equals("2") && !StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(1).getCount()).equals("0")) {
                    tv_reddot_activity.setVisibility(View.VISIBLE);
                }
                if (StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(2).getType()).equals("3") && !StringUtils2.emptyIfNull(isRead.getMessages().get(0).getDetails().get(2).getCount()).equals("0")) {
                    tv_reddot_article.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each page is created with a type string "1", "2" or "3", in the same order as the tabs.
        fragments.add(LiveshowLexiRecomendFragment.newInstance("1"));
        fragments.add(LiveshowLexiRecomendFragment.newInstance("2"));
        fragments.add(LiveshowLexiRecomendFragment.newInstance("3"));
        pagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all three pages alive, so swiping between them does not recreate
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added only after the initial page is set, so onPageSelected does not run
        // for that page. This is why initPager hides and clears the first tab's dot itself.
        viewPager.setCurrentItem(current);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page, whether by swipe or by a tab click, hides its dot, removes its saved
        // types and recolors the labels.
        switch (position) {
            case 0:
                tv_reddot_zhibo.setVisibility(View.GONE);
                //去除直播的红点
                removeRedDot("4",redDotTypes);
                setTabColors(R.color.color_fe6e5d,R.color.color_333333,R.color.color_333333);
                break;
            case 1:
                tv_reddot_activity.setVisibility(View.GONE);
                //清空红点
                clearActivityRedDot();
                setTabColors(R.color.color_333333,R.color.color_fe6e5d,R.color.color_333333);
                break;
            case 2:
                tv_reddot_article.setVisibility(View.GONE);
                //清空红点
                removeRedDot("3",redDotTypes);
                setTabColors(R.color.color_333333,R.color.color_333333,R.color.color_fe6e5d);
                break;
        }

    }

    /**
     * Removes every entry equal to typeNull, not just the first. It uses the iterator so that
     * removal during iteration does not throw ConcurrentModificationException, then saves the
     * whole list.
     */
    private void removeRedDot(String typeNull, List<String> redDotTypes) {
        Iterator<String> iterator =  redDotTypes.iterator();
        while (iterator.hasNext()){
            String type = iterator.next();
            if (type.equals(typeNull)){
                iterator.remove();
            }
        }
        ScreenUtils.saveRedDotTypes(redDotTypes);
    }
    /**
     * Works like removeRedDot but removes both activity types "1" and "2" in one pass, always on
     * the redDotTypes field.
     */
    private void clearActivityRedDot() {
        Iterator<String> iterator =  redDotTypes.iterator();
        while (iterator.hasNext()){
            String type = iterator.next();
            if (type.equals("1") || type.equals("2")){
                iterator.remove();
            }
        }
        ScreenUtils.saveRedDotTypes(redDotTypes);
    }
    /**
     * Arguments are color resource ids for the live, activity and article labels; each caller
     * passes color_fe6e5d for the selected tab and color_333333 for the others.
     */
    private void setTabColors(int zhiboColor,int activityColor,int articleColor) {
        tvZhibo.setTextColor(getResources().getColor(zhiboColor));
        tvActivity.setTextColor(getResources().getColor(activityColor));
        tvArticle.setTextColor(getResources().getColor(articleColor));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class RecommendPagerAdapter extends FragmentStatePagerAdapter {
        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Clicking a tab recolors the labels and scrolls the pager. Dot clearing happens in
     * onPageSelected, which does not run when the tab already shown is clicked.
     */
    @OnClick({R.id.tv_zhibo, R.id.tv_activity, R.id.tv_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhibo:
                setTabColors(R.color.color_fe6e5d,R.color.color_333333,R.color.color_333333);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_activity:
                setTabColors(R.color.color_333333,R.color.color_fe6e5d,R.color.color_333333);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_article:
                setTabColors(R.color.color_333333,R.color.color_333333,R.color.color_fe6e5d);
                viewPager.setCurrentItem(2, true);
                break;
        }
    }
}
