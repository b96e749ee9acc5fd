package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: the search field in the top bar opens the search entry.
 */
final class SearchClickListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    SearchClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchClicked(v);
    }
}
