/*
 * Defines the callback that is notified when a gif image is clicked.
 */
package com.velvaria.chatmgr.d3View.expression;

/**
 * gif图点击
 * 
 */
public interface ExpressionListener {
	void clickGif(String path);
}
