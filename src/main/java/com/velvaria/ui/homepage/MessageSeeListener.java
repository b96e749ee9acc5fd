package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: see on the top message strip opens the message centre.
 */
final class MessageSeeListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    MessageSeeListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMessageCenterClicked(v);
    }
}
