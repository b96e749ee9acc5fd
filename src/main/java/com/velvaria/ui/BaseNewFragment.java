/*
 * Abstract base fragment that gives subclasses empty initView, initData and initListener hooks to
 * override, and takes on the ScrollableHelper.ScrollableContainer type.
 */
package com.velvaria.ui;

import com.velvaria.widget.scrollablelayout.ScrollableHelper;

public abstract class BaseNewFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer{

    public void initView() {
    }

    @Override
    public void initData() {
    }

    public void initListener() {
    }
}
