/*
 * Converts dip to pixels; adding 0.5 before the int cast rounds the result, so 3 dip at density
 * 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.velvaria.widget.scrollableWidget;

import android.content.Context;
import android.content.res.Resources;

class DipUtils {

	private DipUtils() {
	}

	static int dipToPx(Context context, int dip) {
		Resources r = context.getResources();
		float scale = r.getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
