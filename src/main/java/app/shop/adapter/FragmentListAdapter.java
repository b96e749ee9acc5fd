/*
 * Backs a fragment pager with a fixed list of fragments; a null list counts as empty, and getItem
 * returns null for any position past the end.
 */
package app.shop.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import com.velvaria.ui.BaseFragment2;

import java.util.List;

/**
 * The list is stored as given and never modified here, so the pager reflects whatever the caller's
 * list holds.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
	private List<BaseFragment2> fragments; // 保存的fragment

	public FragmentListAdapter(FragmentManager fm, List<BaseFragment2> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		return getCount() > arg0 ? fragments.get(arg0) : null;
	}

}
