package com.velvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerel.wkxannotationlib.view.ViewUtils;

import butterknife.ButterKnife;

/**
 * Base of the paged fragments (tabs of a pager or of a scrollable header). The content view comes
 * from createContentView (or its other names); the fragment is told when it becomes visible, the
 * first time it does, and when it is hidden; its pending requests are cancelled when it goes.
 */
public class BaseFragment2 extends BaseFragment {

    private boolean visible = false;
    private boolean firstVisibleDone = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater);
        if (view == null) {
            view = onCreateContentView(inflater);
        }
        if (view == null) {
            view = onCreateView(inflater);
        }
        if (view == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ViewUtils.inject(this, view);
        ButterKnife.bind(this, view);
        return view;
    }

    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    public View onCreateContentView(LayoutInflater inflater) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    /** The view that a scrollable header layout scrolls together with. */
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPaused();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopped();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
        if (hidden) {
            onFragmentHidden();
        }
    }

    private void changeVisibility(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        onVisibleChanged();
        if (nowVisible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstVisible();
                lazyLoad();
                onLazyLoad();
                onLoadVisible();
            }
            onVisible();
            onFragmentVisible();
            onShow();
        } else {
            onInvisible();
            onFragmentInvisible();
            onHide();
        }
    }

    @Override
    public void onDestroy() {
        onCancelRequest();
        cancelRequest();
        cancelPendingRequests();
        super.onDestroy();
    }

    public void onVisibleChanged() {
    }

    public void onFirstVisible() {
    }

    public void lazyLoad() {
    }

    public void onLazyLoad() {
    }

    public void onLoadVisible() {
    }

    public void onVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onShow() {
    }

    public void onInvisible() {
    }

    public void onFragmentInvisible() {
    }

    public void onFragmentHidden() {
    }

    public void onHide() {
    }

    public void onPaused() {
    }

    public void onStopped() {
    }

    public void onCancelRequest() {
    }

    public void cancelRequest() {
    }

    public void cancelPendingRequests() {
    }

    /** Hooks that the fragments' own refresh and loading code calls and overrides. */
    public void onRefresh() {
    }

    public void onRefreshData() {
    }

    public void onReload() {
    }

    public void reloadData() {
    }

    public void refreshData() {
    }

    public void onPullRefresh() {
    }

    public void onRefreshFinished() {
    }

    public void onDataLoaded() {
    }

    public void onReset() {
    }

    public void loadData() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onPageEnd() {
    }

    public void onLiveShowBack() {
    }
}
