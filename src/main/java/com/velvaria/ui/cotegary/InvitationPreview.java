/*
 * Activity whose layout is given by the ContentView annotation; its releaseMemory and
 * onPreOnCreate overrides have empty bodies.
 */
package com.velvaria.ui.cotegary;

import android.os.Bundle;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;

@ContentView(R.layout.invitation_preview)
public class InvitationPreview extends BaseActivity {

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

    }
}
