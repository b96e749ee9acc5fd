/*
 * Startup screen that hands itself and its injected view holder to LaunchHelper.launch, and
 * records a first-entry flag when memory is released.
 */
package com.velvaria.ui.login;

import android.os.Bundle;

import com.velvaria.R;
import com.velvaria.holders.GuideViewHolder;
import com.velvaria.logic.account.LaunchHelper;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.PreferencesManager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;

@ContentView(R.layout.guide_mainpage)
public class LogoActivity extends BaseActivity {
    @Injection
    private GuideViewHolder startupConfig;
    @Injection
    private LaunchHelper appInitializer;


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        setRightSlipdingClose();
        appInitializer.launch(this, startupConfig, this);
    }

    @Override
    public void releaseMemory() {
        String version = Utils.getCurrentVersion(getApplicationContext());
        // Stores true for "isFirstEnter" under the current version name, or under "wkxUserId" when
        // the version lookup is empty.
        PreferencesManager.getInstance().putBoolean(getApplicationContext(), "isFirstEnter", Utils.isEmpty(version) ? "wkxUserId" : version, true);
    }
}
