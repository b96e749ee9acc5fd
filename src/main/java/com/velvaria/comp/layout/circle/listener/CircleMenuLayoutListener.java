/*
 * Listener for a circular menu that receives a selected item string and a today-button click with
 * a string for now.
 */
package com.velvaria.comp.layout.circle.listener;

public interface CircleMenuLayoutListener{
	public void onItemSelected(String string);
	public void onTodayButtonClick(String nowString);
}
