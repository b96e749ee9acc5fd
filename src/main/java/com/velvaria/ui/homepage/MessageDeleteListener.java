package com.velvaria.ui.homepage;

import android.view.View;

/**
 * Home tab: the close icon on the top message strip hides it.
 */
final class MessageDeleteListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    MessageDeleteListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMessageCloseClicked(v);
    }
}
