/*
 * Hosts LiveShowWedDaRenTabFragment in the fl_cotent container, below a title bar whose left
 * button closes the screen. initView sets up the status bar and title, then adds the fragment.
 * initData is empty, so all content comes from the fragment.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.widget.CommonTitleView;

public class LiveShowMyFollowActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.fl_cotent)
    FrameLayout flCotent;
    /**
     * Keeps a reference to the instance placed into fl_cotent.
     */
    LiveShowWedDaRenTabFragment tabFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_follow;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTranslucentBar(this,40);
        initTitleBar();
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm =getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        tabFragment =LiveShowWedDaRenTabFragment.newInstance("","1");
        // replace is used rather than add, so running initFragment again still leaves one fragment
        // in the container. commit schedules the change instead of applying it immediately.
        ft.replace(R.id.fl_cotent,tabFragment);
        ft.commit();
    }

    private void initTitleBar() {
        titlebar.setTitle(getResources().getString(R.string.str_my_follo));
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }
}
