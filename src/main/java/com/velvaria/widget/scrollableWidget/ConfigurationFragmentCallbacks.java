/*
 * Callbacks for reporting a friction change and for opening an activity or a dialog.
 */
package com.velvaria.widget.scrollableWidget;

import android.content.Intent;

public interface ConfigurationFragmentCallbacks {
	void onFrictionChanged(float friction);

	void openActivity(Intent intent);

	void openDialog(float positiveValue);
}
