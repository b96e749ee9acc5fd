/*
 * Shows a screen with a title bar and a back button that finishes the activity, and places
 * DirectSweetCommonFragment, created with argument 2, into content_layout. The loading dialog is
 * shown in initView, and nothing in this class dismisses it.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.lexidirect.fragment.DirectSweetCommonFragment;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.widget.CommonTitleView;

public class LiveShowSpecialQuestionActivity extends BaseNewActivity {

Context context;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    @Override
    protected void initView() {
        // Makes the status bar translucent, passing 40, before the title bar is set up.
        StatusBarUtils.setTranslucent(this, 40);
        context =this;
        initTitleBar();
        // The dialog stays visible after this call; this class has no matching dismiss.
        LoadingDialogManager.getInstance().show(this,getString(R.string.tips_loadind));
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_special_question;
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // replace rather than add, so running this again swaps the fragment instead of stacking a
        // second one in content_layout.
        tx.replace(R.id.content_layout, DirectSweetCommonFragment.newInstance(2));
        tx.commit();
    }
    private void initTitleBar() {
        titlebar.setTitle("全国精选");
        titlebar.setvisible(0,0,8,8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

    }
}
