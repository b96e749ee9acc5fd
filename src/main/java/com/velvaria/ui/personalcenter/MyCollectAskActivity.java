/*
 * Hosts a LiveShowWedDaRenTabFragment under a title bar whose left button closes the activity.
 * initView sets up the title bar and translucent status bar, then replaces whatever is in the
 * temp_layout_three container with a fragment created with "isQuestion" and "2". The layout
 * returned by initLayout must contain both the titlebar and that container.
 */
package com.velvaria.ui.personalcenter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.widget.CommonTitleView;

public class MyCollectAskActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    @Override
    protected void initView() {
        initTitleBar();
        StatusBarUtils.setTranslucentStatus(this, 40);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Using replace rather than add means only one fragment stays in the container, even if a
        // fragment was already there.
        fragmentTransaction.replace(R.id.temp_layout_three, LiveShowWedDaRenTabFragment.newInstance("isQuestion", "2"));
        // commit schedules the transaction, so the fragment is attached later on the main thread
        // rather than before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_direct_comment_list;
    }

    @Override
    protected void initData() {

    }

    private void initTitleBar() {
        titlebar.setTitle("我收藏的问答");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before closing the activity.
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }
}
