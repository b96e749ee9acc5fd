package com.velvaria.ui;

import android.view.View;

import com.velvaria.widget.scrollablelayout.ScrollableHelper;

/**
 * Base of the paged fragments (tabs of a pager or of a scrollable header): a BaseFragment that
 * names the view that a scrollable header scrolls with, and loads and refreshes its data.
 */
public class BaseFragment2 extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /** The view that a scrollable header layout scrolls together with. */
    @Override
    public View getScrollableView() {
        return null;
    }

    /** Loads the fragment's data once its view is made. */
    @Override
    public void initData() {
        loadData();
    }

    public void loadData() {
    }

    public void refreshData() {
    }

    /** A pull on the host page: the fragment reloads its list through reloadData or refreshData. */
    public void refresh() {
        reloadData();
        refreshData();
    }
}
