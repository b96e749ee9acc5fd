/*
 * Scroll callbacks for position changes and for reaching the bottom, plus vertical moves given as
 * last, current and history Y and a top margin.
 */
package com.velvaria.comp.scroll.listener;

public abstract interface VelvariaScrollViewListener 
{
	public abstract void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	public abstract void onScrollToBottom();
	public abstract void onMoveVertical(float lastY,float cuurrentY,float historyY,float topMargin);
}
