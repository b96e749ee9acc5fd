/*
 * Feeds a ViewPager from two caller-owned lists, with fragment and title matched by position.
 */
package ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvaria.ui.BaseFragment;

import java.util.List;

/**
 * Article list pages of the encyclopedia tab, one a label, titled by the label names.
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public ArticlePagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager instead of a crash.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments, so with three fragments and two titles, page 2 gets
        // an empty title.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
