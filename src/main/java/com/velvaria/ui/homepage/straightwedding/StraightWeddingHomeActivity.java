package com.velvaria.ui.homepage.straightwedding;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.fragment.DirectHomeFragment;

/**
 * 直销平台首页: hosts the direct-sale home in fLayout, in its form with a back arrow instead of
 * the city picker.
 */
public class StraightWeddingHomeActivity extends BaseActivity {

    @BindView(R.id.f_layout)
    FrameLayout fLayout;

    @Override
    public int initLayout() {
        return R.layout.straight_wedding_home_activity;
    }

    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.f_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.f_layout, DirectHomeFragment.Companion.newInstance("显示返回键"))
                    .commit();
        }
    }
}
