/*
 * Callback that fills in the SwipeMenu it is given.
 */
package com.velvaria.comp.swipemenu;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu); 
}
