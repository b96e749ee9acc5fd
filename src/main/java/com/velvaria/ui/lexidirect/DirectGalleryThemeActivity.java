/*
 * Shows a gallery filtered by a tag passed in the launching intent, under a transparent title bar
 * that carries the tag's name. initView reads the extras, hides the layout's own bar, then hosts a
 * GalleryFragment built from the tag id, and the back arrow closes the screen.
 */
package com.velvaria.ui.lexidirect;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import app.inspiration.fragment.GalleryFragment;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DirectGalleryThemeActivity extends BaseActivity {

    public InvitationTitleView titleView;

    /**
     * These start empty but are overwritten whenever an intent is present, so they become null if
     * the extra is absent.
     */
    private String tagId = "";
    private String tagName = "";

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_follow;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (this.getIntent() != null) {
            tagId = this.getIntent().getStringExtra("tagId");
            tagName = this.getIntent().getStringExtra("tagName");
        }
        // the layout's bar of the live-show screens gives way to this screen's own, over its cover
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        (titleView = (InvitationTitleView) findViewById(R.id.title_view)).setTransparent(true);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTitle(tagName);
        titleView.setLeftListener(view -> onLeftClick(view));
        getDataView();

    }

    private void getDataView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // tagId must already be read from the intent, which is why initView calls this last.
        GalleryFragment timeTodayFragment = GalleryFragment.newInstance("3",tagId,"");
        ft.replace(R.id.fl_cotent, timeTodayFragment);
        ft.commit();
    }

    public void setTitleTransparent(Boolean isTran) {
        // A null argument leaves the current transparency unchanged.
        if(isTran != null) {
            titleView.setTransparent(isTran);
        }
    }

    @SensorsDataInstrumented
    private void onLeftClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
