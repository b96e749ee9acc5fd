/*
 * Fills the about screen with the app's version name and, for one specific account, the install
 * channel. It then sets up a title bar whose left button closes the screen. All of this happens in
 * onPreOnCreate. An exception while reading the package info or the user data is swallowed and
 * skips the rest of that block, but the title bar and status bar are still set up.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.meituan.android.walle.WalleChannelReader;

@ContentView(R.layout.personal_about_us)
public class PersonalAboutUs extends BaseActivity {

	@ViewInject(R.id.app_version_code)
	TextView versionText;
	@ViewInject(R.id.titlebar)
	CommonTitleView titleBar;
	@ViewInject(R.id.tv_app_channel)
	TextView channelText;
	String channel;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		// Stays empty if the package lookup throws, and in that case the version text is never
		// set.
		String appVersionName = "";
		String appPackageName = getPackageName();

		try {
			appVersionName = getPackageManager().getPackageInfo(appPackageName,
					0).versionName;
			versionText.setText("星语"+appVersionName);
			// 仅对指定账号显示渠道来源
			if ( ScreenUtils.getUserInfo() != null && StringUtils2.isNotEmpty(ScreenUtils.getUserInfo().getMobile()) && ScreenUtils.getUserInfo().getMobile().equals("13000000000") ){
				channelText.setVisibility(View.VISIBLE);
				// When the channel reader gives null or an empty string, the label falls back to
				// android: no channel shows 渠道来源：android.
				String channelName = WalleChannelReader.getChannel(GaudetenetApplication.getAppContext());
				channelText.setText("渠道来源："+(StringUtils2.isNullOrEmpty(channelName)?"android": channelName) );
			}else {
				// Hidden for every other account, including when no user is logged in or the
				// mobile number is empty.
				channelText.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		setupTitleBar();
		StatusBarUtils.setStatusBar(this,40);
	}

	@Override
	public void releaseMemory() {


	}

	private void setupTitleBar(){
		titleBar.setTitle("关于星语");
		titleBar.setvisible(0, 0, 8, 8);
		titleBar.setLeftOnclickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});
	}
	



	
}
