/*
 * Lists gallery items for one tag. initView reads the tag id, name, color and a type from the
 * intent. It sets the title, colors it only for type 2, and makes the back button finish the
 * activity. A tag-filtered GalleryFragment is added to f_layout only when none is there yet.
 */
package com.velvaria.ui.lexidirect;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.inspiration.fragment.GalleryFragment;

public class DirectGalleryTagActivity extends BaseActivity {

    public InvitationTitleView titlebar;
    private String tagId = "";
    private String tagColor = "";
    private String tagName = "";
    private int type=1;

    @Override
    public int initLayout() {
        return R.layout.direct_activity_tag;
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            tagId = getIntent().getStringExtra("tagId");
            tagColor = getIntent().getStringExtra("tagColor");
            tagName = getIntent().getStringExtra("tagName");
            // Defaults to 1 when the extra is absent, which leaves the title color unchanged.
            type=getIntent().getIntExtra("type",1);
        }
        titlebar = (InvitationTitleView) findViewById(R.id.titlebar);
       titlebar.setTitle(tagName);
       if(type==2){
           titlebar.setHeaderTitleColor(tagColor);
       }
        titlebar.setLeftListener(view-> onBackClicked(view));
        // After recreation the fragment manager may already hold a restored fragment. The check
        // keeps a second one from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.f_layout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            GalleryFragment galleryFragment = GalleryFragment.newInstance("2", tagId, "");
            transaction.add(R.id.f_layout, galleryFragment);
            transaction.commit();
        }
    }

    @Override
    public void initData() {

    }


}
