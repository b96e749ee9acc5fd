package com.velvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmerel.wkxannotationlib.view.ViewUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. A fragment builds its view in createView (or, in other forms,
 * layout or createContentView); its annotated views are then injected, and eventDispose sets it up
 * once the view is created (by default through initData). The fragment is told when it becomes
 * visible, the first time it does, and when it is hidden; its pending requests are cancelled when
 * it goes.
 */
public class BaseFragment extends Fragment {

    /** True until the fragment has built its view for the first time. */
    protected boolean firstShow = true;

    private Unbinder unbinder;

    private boolean visible = false;
    private boolean firstVisibleDone = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater);
        if (view == null) {
            view = layout(inflater);
        }
        if (view == null) {
            view = createContentView(inflater);
        }
        if (view == null) {
            view = onCreateContentView(inflater);
        }
        if (view == null) {
            view = onCreateView(inflater);
        }
        if (view == null) {
            view = initView(inflater);
        }
        if (view == null) {
            view = initRootView(inflater);
        }
        injectViews(view);
        return view;
    }

    /** Binds the fragment's annotated views and clicks in its content view. */
    protected void injectViews(View view) {
        if (view != null) {
            ViewUtils.inject(this, view);
            try {
                unbinder = ButterKnife.bind(this, view);
            } catch (IllegalStateException e) {
                // The fragment binds its views into a view of its own (a header it inflates later).
                unbinder = null;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setListeners();
        onViewReady();
        onInit();
        eventDispose();
    }

    public View createView(LayoutInflater inflater) {
        return null;
    }

    public View layout(LayoutInflater inflater) {
        return null;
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

    public View initView(LayoutInflater inflater) {
        return null;
    }

    public View initRootView(LayoutInflater inflater) {
        return null;
    }

    public void eventDispose() {
        initData();
    }

    public void initData() {
    }

    /** The id of the view that holds the page, for fragments that swap in a no-network view. */
    public int getCommonViewPageId() {
        return 0;
    }

    /** Lets go of what the fragment holds, when it is destroyed. */
    public void releaseMemory() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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
            onPageShown();
        } else {
            onInvisible();
            onFragmentInvisible();
            onHide();
            onPageHidden();
            onHidden();
            onLazyStop();
            stopLoad();
        }
    }

    @Override
    public void onDestroy() {
        onCancelRequest();
        cancelRequest();
        cancelRequests();
        cancelAllRequests();
        cancelPendingRequests();
        releaseMemory();
        releaseResources();
        release();
        releaseHandler();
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

    public void onPullRefresh() {
    }

    public void onRefreshFinished() {
    }

    public void onDataLoaded() {
    }

    public void onReset() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onPageEnd() {
    }

    public void onLiveShowBack() {
    }

    public void onViewReady() {
    }

    public void onInit() {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onHidden() {
    }

    public void onLazyStop() {
    }

    public void stopLoad() {
    }

    public void cancelRequests() {
    }

    public void cancelAllRequests() {
    }

    public void releaseResources() {
    }

    public void release() {
    }

    public void releaseHandler() {
    }

    /** Hooks that the fragments' own code calls and overrides. */
    public void reloadPage() {
    }

    public void uiRefrsh() {
    }

    public void onLoadError() {
    }

    public void onHeaderClick() {
    }

    public void onEmptyCallback() {
    }

    public void setCanRefresh(boolean canRefresh) {
    }

    public void pullToRefresh() {
    }

    public void refreshComplete() {
    }

    public void onRefreshComplete() {
    }

    public void onPageSelected() {
    }

    public void notifyActivityRefresh() {
    }

    public void initAdapter() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public int getScrollViewId() {
        return 0;
    }

    public View getScrollView() {
        return null;
    }

    public View getContentView() {
        return getView();
    }

    /** A key the activity hands on to the fragment; true when the fragment used it. */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
