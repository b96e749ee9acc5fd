/*
 * Shows the lucky-day calendar screen, whose content is filled by the injected DiesFaustusServices
 * working with the injected DiesFaustusElement. On creation the activity passes itself and the
 * element to the services under the "lucky_day" key, and the back button closes it.
 */
package com.velvaria.ui.homepage;

import android.os.Bundle;
import android.view.View;

import com.velvaria.R;
import com.velvaria.element.DiesFaustusElement;
import com.velvaria.sevices.DiesFaustusServices;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * ClassName: DiesFaustusActivity
 * @Description: 黄历 好日子
 */
@ContentView(R.layout.popupwindow_calendar)
public class DiesFaustusActivity extends BaseActivity {
    @Injection
    DiesFaustusServices dServices;
    @Injection
    DiesFaustusElement dElement;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The services receive this activity, the element, a null argument, two false flags and
        // the "lucky_day" key, in that order.
        dServices.initDiesFaustusServices(this, dElement, null, false, false,"lucky_day");
    }

    @Override
    public void releaseMemory() {

    }
    /**
     * my_back is the only id bound here, so the default branch does nothing.
     */
    @OnClick({R.id.my_back})
    public void strt(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            default:
                break;
        }
    }
}
