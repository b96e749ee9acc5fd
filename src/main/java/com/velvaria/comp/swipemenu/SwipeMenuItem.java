/*
 * Holds the look of one swipe-menu action, which SwipeMenuListView turns into a centred TextView.
 * It carries the title, the title colour, a background drawable, an icon resource drawn above the
 * title and a width in pixels used for the action's layout params.
 */
package com.velvaria.comp.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a swipe menu: its title, colours and width.
 */
public class SwipeMenuItem {

	private final Context mContext;
	private String title;
	private Drawable background;
	private int titleColor;
	/**
	 * Used as sp, and only when above 0.
	 */
	private int titleSize;
	private int width;
	/**
	 * Drawable resource id, where 0 means no icon.
	 */
	private int icon;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
