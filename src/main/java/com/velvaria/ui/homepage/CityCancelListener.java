package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: cancel in the located-city dialog keeps the current city.
 */
final class CityCancelListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    CityCancelListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onKeepLocationClicked(v);
    }
}
