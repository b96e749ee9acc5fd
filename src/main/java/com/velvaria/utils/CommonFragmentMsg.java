/*
 * Callback that passes a value, a second string and a wine set list.
 */
package com.velvaria.utils;

import com.velvaria.entity.WineSetEntity;

import java.util.ArrayList;

public interface CommonFragmentMsg {
	public void transfermsg(String value,String class2,ArrayList<WineSetEntity> wine);
}
