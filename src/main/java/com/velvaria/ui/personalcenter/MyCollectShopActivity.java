/*
 * Shows the user's saved shops by placing a Personal_Center_business_fragment in temp_layout_three
 * of the shared direct-comment-list layout. A title bar sits on top, and its left button closes
 * the activity. initView does the title bar, status bar and fragment setup, and initData is empty.
 */
package com.velvaria.ui.personalcenter;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.homepage.Personal_Center_business_fragment;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.widget.CommonTitleView;

public class MyCollectShopActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;


    @Override
    protected void initView() {
        setupTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
        // The fragment goes into temp_layout_three.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a repeated initView leaves
        // exactly one business fragment.
        beginTransaction.replace(R.id.temp_layout_three, new Personal_Center_business_fragment());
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
        titlebar.setTitle("我收藏的商家");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The click is reported to the analytics agent before finish closes the screen.
                finish();
            }
        });
    }


}
