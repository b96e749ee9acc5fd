/*
 * Single-method callback that receives a View when more content should load.
 */
package com.velvaria.ui.findbusinesses.recyclerloadmore;

import android.view.View;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {
	public void onLoadMore(View view);
}
