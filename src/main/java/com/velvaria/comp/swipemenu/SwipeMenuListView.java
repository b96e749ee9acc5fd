/*
 * Wraps any adapter set on the list so that each row becomes a HorizontalScrollView holding the
 * row's own view at the list's width, followed by one TextView per menu item. MenuAdapter forwards
 * everything to the wrapped adapter except getView. getView reuses a SwipeRow, asks the wrapped
 * adapter for the content, builds a fresh SwipeMenu through the creator and binds them. SwipeRow
 * snaps a released swipe fully open or closed and reports it through OnSwipeListener, while taps
 * on actions go to OnMenuItemClickListener and close the row.
 */
package com.velvaria.comp.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows can be swiped left to show the actions that the SwipeMenuCreator made for
 * them; a tap on an action reports the row, the menu and the action's index.
 */
public class SwipeMenuListView extends ListView {

	/**
	 * Receives the row position, the menu built for that row and the index of the tapped action in
	 * its item list.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * onSwipeStart comes on each touch down in a row and onSwipeEnd on each release or cancel.
	 * onSwipeComplete follows onSwipeEnd only when the row snapped open.
	 */
	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);

		void onSwipeComplete(int position);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter is passed on unwrapped, which clears the list.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	/** Wraps each row of the given adapter in a horizontally scrolling row with its menu. */
	private class MenuAdapter implements ListAdapter {

		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final SwipeRow row;
			View contentConvert = null;
			// A recycled row hands its previous content view to the wrapped adapter as
			// convertView, so that adapter's own recycling keeps working.
			if (convertView instanceof SwipeRow) {
				row = (SwipeRow) convertView;
				contentConvert = row.content;
			} else {
				row = new SwipeRow(getContext());
			}
			View content = mAdapter.getView(position, contentConvert, row.container);
			// The menu is rebuilt on every getView; without a creator it stays empty and the row
			// shows only its content.
			SwipeMenu menu = new SwipeMenu(getContext());
			if (mMenuCreator != null) {
				mMenuCreator.create(menu);
			}
			row.bind(content, menu, position);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// The view types are the wrapped adapter's; every type is wrapped in a SwipeRow, which
			// getView checks with instanceof.
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}

	private class SwipeRow extends HorizontalScrollView {

		/**
		 * Lays out the content and then the actions in one horizontal line, which the scroller
		 * moves over to uncover the actions.
		 */
		final LinearLayout container;
		View content;
		int position;

		SwipeRow(Context context) {
			super(context);
			setHorizontalScrollBarEnabled(false);
			container = new LinearLayout(context);
			container.setOrientation(LinearLayout.HORIZONTAL);
			addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		void bind(View content, final SwipeMenu menu, final int position) {
			this.content = content;
			this.position = position;
			// A recycled row still holds its previous content and actions, which would otherwise
			// pile up.
			container.removeAllViews();
			// The content takes the list's full width so that the actions start just off screen.
			// Before the list is laid out its width is 0, so the screen width is used instead.
			int width = SwipeMenuListView.this.getWidth() > 0 ? SwipeMenuListView.this.getWidth()
					: getResources().getDisplayMetrics().widthPixels;
			container.addView(content, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
			// The row's scroller takes the touches, so the row's click and long click are passed
			// on to the list's own listeners here.
			content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(SwipeRow.this, position, getItemIdAtPosition(position));
				}
			});
			content.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					OnItemLongClickListener l = getOnItemLongClickListener();
					return l != null && l.onItemLongClick(SwipeMenuListView.this, SwipeRow.this, position,
							getItemIdAtPosition(position));
				}
			});
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				final int index = i;
				SwipeMenuItem item = menu.getMenuItems().get(i);
				TextView tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER);
				tv.setText(item.getTitle());
				tv.setTextColor(item.getTitleColor());
				if (item.getTitleSize() > 0) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				}
				tv.setBackground(item.getBackground());
				if (item.getIcon() != 0) {
					tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
				}
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
						// After an action is tapped, the row scrolls back closed.
						smoothScrollTo(0, 0);
					}
				});
				// The action's width is in pixels, so a width of 0 gives a zero-wide action.
				container.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
			}
			// A reused row may still be scrolled open from its last use, so every bind starts it
			// closed.
			scrollTo(0, 0);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// The row sees the down here even when its content or an action goes on to handle it.
			if (ev.getAction() == MotionEvent.ACTION_DOWN && mOnSwipeListener != null) {
				mOnSwipeListener.onSwipeStart(position);
			}
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// HorizontalScrollView handles the release first, and its result is kept while
					// the row snaps.
					boolean result = super.onTouchEvent(ev);
					// The actions' total width is the container's width minus the content's: 1280
					// px minus 1080 px gives 200.
					int menuWidth = container.getWidth() - (content == null ? 0 : content.getWidth());
					// The row snaps open past half of that width: with 200 px, scrollX 120 opens
					// to 200 and 90 closes to 0.
					boolean open = getScrollX() > menuWidth / 2;
					smoothScrollTo(open ? menuWidth : 0, 0);
					if (mOnSwipeListener != null) {
						mOnSwipeListener.onSwipeEnd(position);
						if (open) {
							mOnSwipeListener.onSwipeComplete(position);
						}
					}
					return result;
				default:
					break;
			}
			return super.onTouchEvent(ev);
		}
	}
}
