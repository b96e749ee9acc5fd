package com.velvaria.chatmgr.util.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a wheel. Registered observers are told when the underlying data changes.
 */
public interface WheelViewAdapter {


	public int getItemsCount();

	/**
	 * Index runs from 0 to getItemsCount() minus one. convertView may be null or of the wrong
	 * type, as with getEmptyItem.
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets a View that displays an empty wheel item placed before the first or after
	 * the last wheel item.
	 * @param convertView the old view to reuse if possible. Note: You should check that this View
	 *        is non-null and of an appropriate type before using. If it is not possible to 
	 *        convert this view to display the correct data, this method can create a new view.
	 * @param parent the parent that this view will eventually be attached to
	 * @return the View corresponding to the empty item.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver(DataSetObserver)}.
	 * @param observer the object to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);

}
