package com.velvaria.ui;

/**
 * Base of the newer screens: the layout comes from initLayout, views are bound by ButterKnife, and
 * initView then initData set the screen up.
 */
public abstract class BaseNewActivity extends BaseActivity {

    @Override
    protected abstract int initLayout();

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initData();
}
