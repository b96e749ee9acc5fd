/*
 * Defines the callback reporting whether parsing a gif succeeded, with a status code.
 */
package com.velvaria.chatmgr.d3View.gifView;

public interface GifAction {
	/**
	 * 回调函数
	 */
	public void parseOk(boolean isInitSuccess, int parseStatus);
}
