package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: the city label in the top bar opens the city choice.
 */
final class CityClickListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    CityClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCityClicked(v);
    }
}
