package app.shop.ui;

import a.o.a.h_2;
import a.o.a.m_2;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The list is kept as given, not copied, so later changes to it show up in getCount and getItem.
 */
public class ShopFragmentAdapter extends m_2 {
    private List<Fragment> fragments;
    public ShopFragmentAdapter(h_2 fm, List<Fragment> fragments) {
        super(fm);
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
        return super.getItemPosition(object);
    }
}
