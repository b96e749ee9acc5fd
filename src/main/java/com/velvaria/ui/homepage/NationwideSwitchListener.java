package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: switch in the city-not-open dialog moves the home feed to nationwide.
 */
final class NationwideSwitchListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    NationwideSwitchListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwitchToNationwideClicked(v);
    }
}
