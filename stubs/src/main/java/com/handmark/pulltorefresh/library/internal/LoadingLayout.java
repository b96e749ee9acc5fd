// Small replacement of Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's callers: only the members they use.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * Header or footer of a pull-to-refresh view: an optional drawable, the state text and the
 * "last updated" text.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final ImageView mImage;
	private final TextView mText;
	private final TextView mSubText;

	private CharSequence mPullLabel = "下拉刷新";
	private CharSequence mRefreshingLabel = "正在加载...";
	private CharSequence mReleaseLabel = "松开刷新";

	public LoadingLayout(Context context, boolean footer) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		if (footer) {
			mPullLabel = "上拉加载更多";
		}
		mImage = new ImageView(context);
		// No image shows until setLoadingDrawable gives one, and a drawable is never animated,
		// whereas the library's layout starts with a default arrow or spinner and rotates or
		// animates it while pulling and refreshing.
		mImage.setVisibility(View.GONE);
		addView(mImage);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		mText = new TextView(context);
		mSubText = new TextView(context);
		mSubText.setVisibility(View.GONE);
		texts.addView(mText);
		texts.addView(mSubText);
		addView(texts);
		pullToRefresh();
	}

	public final void pullToRefresh() {
		mText.setText(mPullLabel);
	}

	public final void releaseToRefresh() {
		mText.setText(mReleaseLabel);
	}

	public final void refreshing() {
		mText.setText(mRefreshingLabel);
	}

	public final void reset() {
		mText.setText(mPullLabel);
	}

	public CharSequence getText() {
		return mText.getText();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubText.setText(label);
		mSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mImage.setImageDrawable(drawable);
		mImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
		mText.setText(pullLabel);
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mText.setTypeface(tf);
	}
}
