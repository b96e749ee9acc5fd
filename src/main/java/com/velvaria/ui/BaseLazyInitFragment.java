package com.velvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the tab fragments that are built from a layout: the view is inflated from getLayoutId
 * and handed to initViews, and the data is loaded through lazyLoad the first time the tab is
 * shown.
 */
public abstract class BaseLazyInitFragment extends BaseFragment {

    /** The layout of the fragment's view. */
    public abstract int getLayoutId();

    /** Sets up the views of the freshly inflated layout. */
    public void initViews(View view) {
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
