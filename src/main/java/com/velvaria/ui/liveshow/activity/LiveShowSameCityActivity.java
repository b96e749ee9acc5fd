/*
 * Hosts a screen with a back-only title bar whose body is
 * DirectSweetCommonFragment.newInstance(6). initView sets the status bar and title and shows a
 * loading dialog. initData places the fragment into content_layout.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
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

public class LiveShowSameCityActivity extends BaseNewActivity {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    Context context;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(LiveShowSameCityActivity.this, 40);
        context=this;
        initTitleBar();
        // The loading dialog is opened here. This class never dismisses it.
        LoadingDialogManager.getInstance().show(this, getString(R.string.tips_loadind));
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_special_question;
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add leaves a single fragment in content_layout even if initData runs
        // again.
        ft.replace(R.id.content_layout, DirectSweetCommonFragment.newInstance(6));
        ft.commit();
    }

    /**
     * 初始化title
     */
    private void initTitleBar() {
        titlebar.setTitle("本地热门");
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to VdsAgent before the screen closes.
                VdsAgent.onClick(this, v);
                LiveShowSameCityActivity.this.finish();
            }
        });
    }
}
