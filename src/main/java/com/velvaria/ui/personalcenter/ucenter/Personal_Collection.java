/*
 * Activity whose setup and memory-release hooks are both empty, so it adds nothing to
 * BaseActivity.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.os.Bundle;

import com.velvaria.ui.BaseActivity;

public class Personal_Collection extends BaseActivity {
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void releaseMemory() {

    }
}
