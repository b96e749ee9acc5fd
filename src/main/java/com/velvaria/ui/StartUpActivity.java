/*
 * Startup entry screen: before normal creation it records the device's screen height and width in
 * UserManager, then hands off to Welcome and finishes itself.
 */
package com.velvaria.ui;
import com.velvaria.utils.SystemCommonUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.util.UserManager;

import java.util.List;

public class StartUpActivity extends BaseActivity {
	public static final String  CLASS_NAME = "com.velvaria.ui.StartUpActivity";
	private void launchWelcome() {
		Intent intent = new Intent(StartUpActivity.this, Welcome.class);
		startActivity(intent);
		// Finishing here removes this screen from the back stack, so pressing back from Welcome
		// does not return to a blank startup screen.
		this.finish();
	}

	private boolean isAppTaskRootOnly() {
		boolean isTaskRoot = true;

		String packageName = getPackageName();
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> appTasks = am.getRunningTasks(1024);

		if (!appTasks.isEmpty()) {
			int size = appTasks.size();
			for (int i = 0; i < size; i++) {
				ActivityManager.RunningTaskInfo task = appTasks.get(i);
				if (packageName.equals(task.baseActivity.getPackageName())) {
					if (task.numActivities != 1) {
						isTaskRoot = false;
					}
					break;
				}
			}
		}
		return isTaskRoot;
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		setRightSlipdingClose();

		// Screen size is cached in UserManager before the first real screen opens, so later
		// screens can read it without a Context.
		UserManager.setScreenHeight(SystemCommonUtil.getScreenHeight(StartUpActivity.this));
		UserManager.setScreenWidth(SystemCommonUtil.getScreenWidth(StartUpActivity.this));
		launchWelcome();
	}

	@Override
	public void refresh(Object... param) {

	}

	@Override
	public void releaseMemory() {
	}

}
