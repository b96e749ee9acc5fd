package com.velvaria.ui.lexidirect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The result pages of a tabbed search, one fragment a tab; the tab titles live in the indicator.
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
