package com.velvaria.chatmgr.util.wheel;

/**
 * Wheel adapter interface.
 */

public interface WheelAdapter {
	
	public int getMaximumLength();
	
	/**
	 * Valid indexes for getItem run from 0 to this count minus one.
	 */
	public int getItemsCount();
	
    /**
     * Gets the text of the item at the specified position.
     *
     * @param index The position of the item within the adapter's data set.
     * @return a String corresponding to the data at the specified position.
     */
	public String getItem(int index);

}
