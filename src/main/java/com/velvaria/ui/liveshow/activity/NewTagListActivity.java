package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.NewTagListFragment;
import com.velvaria.widget.CommonTitleView;

/**
 * One tag's list (Top20, 婚前必问...) opened from the live-show feed header. The extras "isZhibo",
 * "activityflag" and "typeTagId" go unchanged to NewTagListFragment, which picks the request from
 * them; "tagName" is the title.
 */
public class NewTagListActivity extends BaseNewActivity {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    private String isZhibo = "";
    private String activityFlag = "";
    private String tagName = "";
    private String typeTagId = "";
    private NewTagListFragment fragment;

    @Override
    protected int initLayout() {
        return R.layout.layout_special_question;
    }

    @Override
    protected void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isZhibo = getIntent().getStringExtra("isZhibo");
            activityFlag = getIntent().getStringExtra("activityflag");
            tagName = getIntent().getStringExtra("tagName");
            typeTagId = getIntent().getStringExtra("typeTagId");
        }
        titlebar.setTitle(tagName == null ? "" : tagName);
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(v -> finish());
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = NewTagListFragment.newInstance(isZhibo, activityFlag, typeTagId);
        ft.replace(R.id.content_layout, fragment);
        ft.commit();
    }

    /** The fragment loads only when its host asks (reloadData); its views exist once onStart has run. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragment.reloadData();
    }
}
