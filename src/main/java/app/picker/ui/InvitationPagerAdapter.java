/*
 * Gives a tab pager its pages from two parallel lists fixed at construction: page i shows the
 * fragment at index i and takes its title from index i of the titles list.
 */
package app.picker.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the invitation home: one fragment a tab, titled by the tab names in the same order.
 */
public class InvitationPagerAdapter extends FragmentPagerAdapter {

    /**
     * May be null or shorter than fragments; getPageTitle then shows empty text for pages without
     * a title.
     */
    private final List<String> titles;
    private final List<Fragment> fragments;

    public InvitationPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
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
        // A null fragment list gives an empty pager instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index past the titles gives "" instead of throwing; e.g. three fragments and two
        // titles give page 2 an empty tab.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
