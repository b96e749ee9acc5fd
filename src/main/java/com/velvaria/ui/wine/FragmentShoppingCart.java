/*
 * Shows the wine_cart_fragment layout as a fragment with no logic of its own; layout inflates it
 * and runs view injection, and releaseMemory frees nothing.
 */
package com.velvaria.ui.wine;

import android.view.LayoutInflater;
import android.view.View;

import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.zenmerel.wkxannotationlib.view.ViewUtils;

public class FragmentShoppingCart extends BaseFragment{
	 
	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_cart_fragment, null);
		ViewUtils.inject(this , view);
		return view;
	}

	@Override
	public void releaseMemory() {
	}
}
