package com.velvaria.widget.listener;

/**
 * Told which photo of a gallery was tapped.
 */
public interface PhotoSelectListener {
	void onPhotoSelected(int position);
}
