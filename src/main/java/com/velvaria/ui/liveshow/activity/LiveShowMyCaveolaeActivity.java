package com.velvaria.ui.liveshow.activity;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment;
import com.velvaria.widget.CommonTitleView;

/**
 * The wedding people of one role, opened from the role grid of the live-show home with the extras
 * "roleid" and "rolename". LiveShowWedDaRenTabFragment lists them: with a flag other than "1"
 * (my follows) or "2" (favourites) it loads the role list for typeId as roleid.
 */
public class LiveShowMyCaveolaeActivity extends BaseNewActivity {

    /** The flag that makes LiveShowWedDaRenTabFragment list one role's people. */
    private static final String FLAG_ROLE_LIST = "0";

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.fl_cotent)
    FrameLayout flCotent;

    private String roleId = "";
    private String roleName = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_follow;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            roleId = getIntent().getStringExtra("roleid");
            roleName = getIntent().getStringExtra("rolename");
        }
        titlebar.setTitle(roleName == null ? "" : roleName);
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(v -> finish());
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_cotent, LiveShowWedDaRenTabFragment.newInstance(roleId, FLAG_ROLE_LIST));
        ft.commit();
    }
}
