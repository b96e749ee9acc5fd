package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: the bell in the top bar opens the message centre for a signed-in user.
 */
final class NotifyClickListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    NotifyClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopMessageClicked(v);
    }
}
