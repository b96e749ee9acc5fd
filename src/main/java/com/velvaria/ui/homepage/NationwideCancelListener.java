package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: cancel in the city-not-open dialog only refreshes the city.
 */
final class NationwideCancelListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    NationwideCancelListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onDismissClicked(v);
    }
}
