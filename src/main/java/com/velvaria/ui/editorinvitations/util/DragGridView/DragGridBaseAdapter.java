package com.velvaria.ui.editorinvitations.util.DragGridView;

/**
 * Callbacks a drag grid uses to reorder items and hide the dragged one.
 */
public interface DragGridBaseAdapter {

	/**
	 * 重新排列数据
	 * 
	 * @param oldPosition
	 * @param newPosition
	 */
	public void reorderItems(int oldPosition, int newPosition);

	/**
	 * 设置某个item隐藏
	 * 
	 * @param hidePosition
	 */
	public void setHideItem(int hidePosition);
}
