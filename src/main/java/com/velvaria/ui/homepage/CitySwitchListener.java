package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: "switch" in the located-city dialog makes the located city the current one.
 */
final class CitySwitchListener implements View.OnClickListener {
    private final HomePageFragment fragment;
    private final String city;

    CitySwitchListener(HomePageFragment fragment, String city) {
        this.fragment = fragment;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        fragment.onCitySelected(city, v);
    }
}
