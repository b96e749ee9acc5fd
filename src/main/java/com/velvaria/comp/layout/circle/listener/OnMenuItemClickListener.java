/*
 * Menu click callbacks: one for the centre view and one for an item view with its position.
 */
package com.velvaria.comp.layout.circle.listener;

import android.view.View;

public interface OnMenuItemClickListener {
		void itemCenterClick(View view);
		void itemClick(View view, int position);
}
