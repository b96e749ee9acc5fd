/*
 * Shows the user's saved live shows by loading LiveShowWedDaRenTabFragment into temp_layout_three
 * of the shared direct-comment-list layout. A title bar whose left button closes the screen sits
 * above it. initView does all the setup, and initData is empty.
 */
package com.velvaria.ui.personalcenter;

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

public class MyCollectLivingshowActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    @Override
    protected void initView() {
        setupTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The two strings go to the fragment's factory unchanged. replace drops any fragment
        // already in the container, so repeated setup leaves only one.
        beginTransaction.replace(R.id.temp_layout_three, LiveShowWedDaRenTabFragment.newInstance("isZhibo","2"));
        beginTransaction.commit();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_direct_comment_list;
    }

    @Override
    protected void initData() {

    }

    private void setupTitleBar() {
        titlebar.setTitle("我收藏的直播");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The analytics agent logs the click before the screen closes.
                finish();
            }
        });
    }
}
