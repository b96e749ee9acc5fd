/*
 * Pager adapter that shows a caller-supplied list of fragments, one page per entry, in list order.
 */
package app.shop.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class ShopFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public ShopFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Only the caller's list reference is stored, so the page count and contents follow that
        // list.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the default PagerAdapter behaviour, which treats every existing page as
        // keeping its position.
        return super.getItemPosition(object);
    }
}
