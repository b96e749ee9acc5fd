package app.encyclopedia.fragment;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import java.util.List;

import app.core.util.analytics.ShenceTracker;

/**
 * Reports each article tab the encyclopedia pager turns to, named by its title, the way the
 * tab's other taps are reported ("百科-tab页" on the BaikeMainPage).
 */
class TalnoToPageChangeListener implements ViewPager.OnPageChangeListener {

    private final List<String> titles;

    TalnoToPageChangeListener(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (titles == null || position < 0 || position >= titles.size()) {
            return;
        }
        ShenceBaseParam baseParam = new ShenceBaseParam(HomePageFragmentActivity.sourcePage, "百科-tab页");
        baseParam.setButtonName(titles.get(position));
        ShenceTracker.trackClick(baseParam, new ShenceAskPage("BaikeMainPage"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
