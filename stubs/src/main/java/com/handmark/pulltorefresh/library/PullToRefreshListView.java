// Small replacement of Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's callers: only the members they use.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView; also reports the list's scroll offset to a PullToScrollChangeListener.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	private PullToScrollChangeListener mScrollViewListener;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public void setScrollViewListener(PullToScrollChangeListener listener) {
		mScrollViewListener = listener;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new InternalListView(context, attrs);
		lv.setId(android.R.id.list);
		// As the library does: the frame of the list's loading header is its first row (not selectable), so the
		// callers' rows start at position 1.
		lv.addHeaderView(new FrameLayout(context), null, false);
		return lv;
	}

	class InternalListView extends ListView {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			if (mScrollViewListener != null) {
				mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}
}
